/*
 * Parses a file map with SAX and replays it as builder calls. init comes first. Then each exclude,
 * exclude dir or macro element gives its add call. Each entry gives createNewGroup, followed by
 * addInclude for each include, or addEmptyDir at its end if it had none. The inner Handler is
 * content, lexical and declaration handler at once: declaration events fill a table of system ids
 * that later entity-start events look up. Source and destination text is held in handler fields,
 * so an include sees only those read earlier in its entry. Every failure becomes one
 * OiscuFatalException naming the file.
 */
package oracle.sysman.ois.oisc.oiscx;

import java.io.File;
import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DeclHandler;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a file map, the XML form that OiscxFileMapWriter writes, and hands what it finds to a
 * builder: excludes, macros, and for each entry its source, destination and include elements.
 * The platform group and platform specific parts of the map are external entities of the main
 * file (s_NAME.map.xml, ss_NAME.map.xml); the builder is told of each entity as it is entered.
 */
public class OiscxFileMapReader implements java.io.Serializable
{
    /**
     * Receives every callback. Each parse call starts it again with init.
     */
    private OiscxComponentBuilder m_oBuilder;

    /**
     * @param oBuilder the builder that receives the contents of the map
     */
    public OiscxFileMapReader(OiscxComponentBuilder oBuilder)
    {
        m_oBuilder = oBuilder;
    }

    /**
     * Reads a file map. With an import file, that file is read and its contents are added to
     * the file map the component already has; otherwise the map of the component, sLocation
     * plus ".map.xml", is read into a new file map.
     * @param sImportFile the file map to import, or null
     * @param sLocation the location of the component's map, without ".map.xml"
     * @throws OiscuFatalException if the map cannot be read or holds a wrong entry
     */
    public void parse(String sImportFile, String sLocation) throws OiscuFatalException
    {
        boolean bImport = (sImportFile != null);
        // An import path is used as given, and sLocation is then ignored.
        File oFile = new File(bImport ? sImportFile : sLocation + OiscxFileMapWriter.MAP_FILE_EXT);
        // A new Handler for each call, so its entity table and flags never carry over from one
        // parse to the next.
        Handler oHandler = new Handler();

        // Called before parsing. If the parse later fails, the builder keeps whatever calls it
        // already received before the exception.
        m_oBuilder.init(bImport);
        try
        {
            // A new factory with default settings, which are non-validating and not namespace
            // aware. Elements therefore arrive with their qualified names in sName.
            SAXParser oParser = SAXParserFactory.newInstance().newSAXParser();
            XMLReader oReader = oParser.getXMLReader();
            // A parser that does not know this feature throws. That is ignored here, and its
            // reported system ids may then be resolved URIs.
            try
            {
                // Report the entity locations as written, not made absolute.
                oReader.setFeature("http://xml.org/sax/features/resolve-dtd-uris", false);
            }
            catch (SAXException e)
            {
            }
            // These must be set on the XMLReader itself. SAXParser.parse with a DefaultHandler
            // registers only content, DTD, entity-resolver and error handling. Without the
            // declaration handler, m_hEntities stays empty and addEntity is never called.
            oReader.setProperty("http://xml.org/sax/properties/lexical-handler", oHandler);
            oReader.setProperty("http://xml.org/sax/properties/declaration-handler", oHandler);
            oParser.parse(oFile, oHandler);
        }
        catch (SAXParseException e)
        {
            // If the parse exception wraps another exception, that one's message is reported
            // instead of the parser's own, together with the line number.
            Exception oCause = e.getException();
            String[] asElems = { oFile.getPath(), String.valueOf(e.getLineNumber()),
                                 (oCause != null) ? oCause.getMessage() : e.getMessage() };
            throw new OiscuFatalException("S_FILEMAP_READ_ERROR", asElems);
        }
        catch (Exception e)
        {
            // Other failures carry no position, such as parser setup, I/O, or a SAXException from
            // the handler. For these, line "0" is reported.
            String[] asElems = { oFile.getPath(), "0", e.getMessage() };
            throw new OiscuFatalException("S_FILEMAP_READ_ERROR", asElems);
        }

        // A map without entries or excludes gives the component a default file map; an empty
        // import leaves the component's map as it is.
        if (!oHandler.m_bContents && !bImport)
            m_oBuilder.createEmptyFilemap();
    }

    /**
     * Turns the parser's events into calls on the builder.
     */
    private class Handler extends DefaultHandler implements LexicalHandler, DeclHandler
    {
        /** Location of each external entity, by name. */
        Hashtable        m_hEntities = new Hashtable();
        /** Text of the source or destination element being read, else null. */
        StringBuffer     m_sbText    = null;
        /**
         * Source and destination of the current entry. They are reset at each entry start and stay
         * "" if the entry lacks that element.
         */
        String           m_sSource   = "";
        String           m_sDest     = "";
        /**
         * Whether the current entry has had an include. At the entry's end this decides whether
         * addEmptyDir is called.
         */
        boolean          m_bInclude  = false;
        /** True once the map holds anything. */
        boolean          m_bContents = false;

        /**
         * The builder receives the parser's locator. SAX supplies it before the document's events,
         * and it gives the current position during each later callback.
         */
        public void setDocumentLocator(Locator locator)
        {
            m_oBuilder.setDocumentLocator(locator);
        }

        /**
         * Unknown elements, the root among them, are ignored. Macros do not set m_bContents, so a
         * map that holds only macros still counts as empty.
         */
        public void startElement(String sUri, String sLocal, String sName, Attributes attrs)
            throws SAXException
        {
            if (sName.equals(OiscxConstants.FILEMAP_EXCLUDE))
            {
                m_oBuilder.addExclude(attrs.getValue(OiscxConstants.EXCLUDE_ATTR_PATTERN));
                m_bContents = true;
            }
            else if (sName.equals(OiscxConstants.FILEMAP_EXCLUDE_DIR))
            {
                m_oBuilder.addExcludeDir(attrs.getValue(OiscxConstants.EXCLUDE_ATTR_PATTERN));
                m_bContents = true;
            }
            else if (sName.equals(OiscxConstants.MACRO_ELEMENT))
            {
                m_oBuilder.addMacro(attrs.getValue(OiscxConstants.MACRO_ATTRIBUTE_NAME),
                                    attrs.getValue(OiscxConstants.MACRO_ATTRIBUTE_VALUE));
            }
            else if (sName.equals(OiscxConstants.FILEMAP_ENTRY))
            {
                // Resetting here keeps one entry's source, destination and include flag from
                // leaking into the next. createNewGroup precedes every addInclude and addEmptyDir
                // of the entry.
                m_sSource = "";
                m_sDest = "";
                m_bInclude = false;
                m_bContents = true;
                m_oBuilder.createNewGroup();
            }
            else if (sName.equals(OiscxConstants.ENTRY_SOURCE) || sName.equals(OiscxConstants.ENTRY_DEST))
            {
                // A non-null buffer switches characters on. SAX may deliver the text in several
                // chunks, so it is gathered until the end tag.
                m_sbText = new StringBuffer();
            }
            else if (sName.equals(OiscxConstants.ENTRY_INCLUDE))
            {
                m_bInclude = true;
                m_oBuilder.addInclude(getIncludeData(attrs));
            }
        }

        /**
         * The include data of an include element of the current entry.
         */
        private OiscxIncludeData getIncludeData(Attributes attrs)
        {
            OiscxIncludeData incl = new OiscxIncludeData();
            incl.m_source = m_sSource;
            incl.m_dest = m_sDest;

            // The file attribute wins: if it is present, any pattern is ignored. Example:
            // file="a.txt" with rename="b.txt" gives pattern "a.txt", m_bDirectory false and
            // rename "b.txt". Without rename, the rename is "a.txt".
            String sFile = attrs.getValue(OiscxConstants.INCLUDE_ATTR_FILE);
            if (sFile != null)
            {
                // A single file, copied under its own name unless renamed.
                incl.m_bDirectory = false;
                incl.m_sIncludePattern = sFile;
                String sRename = attrs.getValue(OiscxConstants.INCLUDE_ATTR_RENAME);
                incl.m_sDestRename = (sRename != null) ? sRename : sFile;
            }
            else
            {
                // A directory include keeps the OiscxIncludeData defaults of m_bDirectory true and
                // m_sDestRename "". A missing pattern becomes "".
                incl.m_sIncludePattern = getAttr(attrs, OiscxConstants.INCLUDE_ATTR_PATTERN);
            }
            incl.m_sPerm = getAttr(attrs, OiscxConstants.INCLUDE_ATTR_PERMISSION);
            incl.m_sChkver = getAttr(attrs, OiscxConstants.INCLUDE_ATTR_CHECKVER);
            incl.m_sLangs = getAttr(attrs, OiscxConstants.INCLUDE_ATTR_LANGS);
            incl.m_sStageDir = getAttr(attrs, OiscxConstants.INCLUDE_ATTR_STAGEDIR);
            incl.m_bRecurse = isTrue(attrs, OiscxConstants.INCLUDE_ATTR_RECURSE);
            incl.m_bArchive = isTrue(attrs, OiscxConstants.INCLUDE_ATTR_ARCHIVE);
            incl.m_bAsText = isTrue(attrs, OiscxConstants.INCLUDE_ATTR_ASTEXT);
            incl.m_bCopyAsZeroBytes = isTrue(attrs, OiscxConstants.INCLUDE_ATTR_COPYZERO);
            incl.m_bInstantiate = isTrue(attrs, OiscxConstants.INCLUDE_ATTR_INSTANTIATE);
            return incl;
        }

        private String getAttr(Attributes attrs, String sName)
        {
            String sValue = attrs.getValue(sName);
            // Missing attributes read as "", so these fields never hold null.
            return (sValue != null) ? sValue : "";
        }

        private boolean isTrue(Attributes attrs, String sName)
        {
            // An exact, case-sensitive match against OiscxConstants.TRUE. A missing attribute or
            // any other value gives false.
            return OiscxConstants.TRUE.equals(attrs.getValue(sName));
        }

        public void characters(char[] ach, int iStart, int iLength)
        {
            // Text outside source and destination elements, including whitespace between elements,
            // is dropped.
            if (m_sbText != null)
                m_sbText.append(ach, iStart, iLength);
        }

        public void endElement(String sUri, String sLocal, String sName) throws SAXException
        {
            if (sName.equals(OiscxConstants.ENTRY_SOURCE))
            {
                // Trimming removes the indentation and line breaks around the path. m_sbText is
                // non-null here because startElement created it for this element.
                m_sSource = m_sbText.toString().trim();
                m_sbText = null;
            }
            else if (sName.equals(OiscxConstants.ENTRY_DEST))
            {
                m_sDest = m_sbText.toString().trim();
                m_sbText = null;
            }
            else if (sName.equals(OiscxConstants.FILEMAP_ENTRY) && !m_bInclude)
            {
                // An entry without include elements is an empty directory.
                m_oBuilder.addEmptyDir(m_sSource, m_sDest);
            }
        }

        public void externalEntityDecl(String sName, String sPublicId, String sSystemId)
        {
            // Only external entity declarations arrive here. Their system ids are kept as the
            // parser reports them.
            m_hEntities.put(sName, sSystemId);
        }

        public void startEntity(String sName) throws SAXException
        {
            // Names not declared as external entities, such as "[dtd]" or internal entities, are
            // not in the table and are skipped.
            String sSystemId = (String) m_hEntities.get(sName);
            if (sSystemId != null)
                m_oBuilder.addEntity(sSystemId);
        }

        /**
         * The remaining lexical and declaration events are required by the interfaces but carry
         * nothing the builder uses.
         */
        public void endEntity(String sName) {}
        public void startDTD(String sName, String sPublicId, String sSystemId) {}
        public void endDTD() {}
        public void startCDATA() {}
        public void endCDATA() {}
        public void comment(char[] ach, int iStart, int iLength) {}
        public void elementDecl(String sName, String sModel) {}
        public void attributeDecl(String sElement, String sName, String sType, String sMode, String sValue) {}
        public void internalEntityDecl(String sName, String sValue) {}
    }
}
