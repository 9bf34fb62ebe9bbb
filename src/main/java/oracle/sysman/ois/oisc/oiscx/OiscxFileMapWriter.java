package oracle.sysman.ois.oisc.oiscx;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsIncludeEntry;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.oix.oixw.OixwXmlWriterOps;

/**
 * Class <b>OiscxFileMapWriter</b> defines methods to output a FileMap object into a file
 * as an XML stream.
 *
 * <P><PRE><B>
 *   INTERFACE 
 *
 *   Related Objects     : OiscsFileMap
 *   Wrapper Objects     : Stream
 * </B></PRE>
 */
public class OiscxFileMapWriter 
{
    // ------------------------------------------------- variable fields ---------------------------------------------
    
    OutputStream                m_oOut;
    /**
     * The indent grows by four spaces per level, and only write() applies it.
     */
    String                      m_sIndent = "";
    String                      m_sMapLoc;
    String                      m_sFilemapSchemaLoc;
    
    public static final String  XML_HEADER_STRING = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\n";
    /**
     * The XML Schema instance namespace, bound to the xsi prefix on the root element.
     */
    public static final String  XSI_NAMESPACE_URI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String  DOCTYPE = "DOCTYPE";
    public static final String  FILEMAP = "filemap";
    public static final String  ENTITY = "ENTITY";
    public static final String  SYSTEM = "SYSTEM";
    public static final String  ENTITY_OSD = "osd";
    public static final String  ENTITY_SUBOSD = "subosd";
    public static final String  MACROS = "macros";
    /**
     * File names are "<loc>.map.xml" for the main map, "s_<name>.map.xml" for the platform group
     * file and "ss_<name>.map.xml" for the platform file, all in the same directory.
     */
    public static final String  MAP_FILE_EXT = ".map.xml";
    public static final String  PLATFORMGROUP_FILE_PREFIX = "s_";
    public static final String  PLATFORM_FILE_PREFIX = "ss_";
    
    // -------------------------------------------------- public methods ---------------------------------------------
 
    public OiscxFileMapWriter ( String sSaveLoc ) throws IOException
    {
        // The output file is sSaveLoc plus ".map.xml". sSaveLoc is also the base for the s_ and
        // ss_ file names used later.
        m_oOut = new BufferedOutputStream ( new FileOutputStream ( sSaveLoc + 
                                                                   OiscxFileMapWriter.MAP_FILE_EXT ));
        m_sMapLoc=sSaveLoc;

        //The file map schema location is taken from the SchemaLoc system property.
        m_sFilemapSchemaLoc= System.getProperty ( "SchemaLoc" );
    }
    
    public static StringBuffer getBeginElement ( String sElementName )
    {
        StringBuffer    element = new StringBuffer( "<" );
        element.append( sElementName );
        element.append( ">" );
        return element;
    }

    public static StringBuffer getEndElement ( String sElementName )
    {
        StringBuffer    element = new StringBuffer ( "</" );
        element.append( sElementName );
        // End tags and empty tags end with a newline; start tags from getBeginElement do not.
        element.append( ">" + "\n" );
        return element;
    }

    public static StringBuffer getEmptyElement ( String sElementName )
    {
        StringBuffer    element = new StringBuffer ( "<" );
        element.append( sElementName );
        element.append( "/>" + "\n" );
        return element;
    }
    
    public static void addAttribute ( StringBuffer sElement, String sAttName, String sAttVal )
    {
        // Inserts the attribute before the last '>' in the buffer, or before the '/' of an empty
        // tag: "<include/>\n" becomes "<include pattern=\"x\"/>\n". Call this only on a bare start
        // tag or empty tag; once content or an end tag is appended, the last '>' belongs to that.
        // The buffer must contain '>' at an index above 0. The value is escaped for XML.
        int     pos = sElement.lastIndexOf ( ">" );
        if ( sElement.charAt ( pos - 1 ) == '/' )
            pos--;  // don't insert before a slash (empty element tag)
        sElement.insert ( pos, new StringBuffer()
                               .append( " " )
                               .append( sAttName )
                               .append( "=\"" )
                               .append( OixwXmlWriterOps.encodeSplChars( sAttVal ) )
                               .append( "\"" ).toString() );
    }

    public void write ( String text ) throws IOException
    {
        // The indent is added once per call, so only the first line of multi-line text is
        // indented. The text is encoded as UTF-8, matching the XML header.
        m_oOut.write ( new StringBuffer().append( m_sIndent )
                                         .append( text ).toString().getBytes( "UTF-8" ) );
    }

    public void increaseIndent()
    {
        m_sIndent = new StringBuffer().append( m_sIndent )
                                      .append( "    " ).toString();
    }
    
    public void decreaseIndent()
    {
        if ( 0 == m_sIndent.length() ) return;
        // The indent only grows in steps of four spaces, so removing four keeps it aligned. The
        // guard makes extra calls at zero harmless.
        m_sIndent = m_sIndent.substring ( 4 );
    }
    
    
    // Saves contents of filemap to XML stream
    public void saveFileMap ( OiscsFileMap filemap ) throws IOException 
    {
        OiscsIncludeEntry           oInclude = null;
        OiscsIncludeEntry           oPrevIncl = null;
        String                      sOsd = "";
        String                      sMacros = "";
        String                      sSubOsd = "";
        int                         iPlatformTypes = 0;

        filemap.loadIncludeEntries();
        OiscuUniqueVector uvIncludes = filemap.getIncludeEntries();
        

        //sort entries by platform dependency
        try{
            // Reorders uvIncludes so that each dependency forms one run. The file switching below
            // relies on that order.
            iPlatformTypes = sortEntries(uvIncludes);
        }
        catch(OiscuCantModifyObjectExcpn e){
            //ignored, entries are written in their current order
        }
        

        write(XML_HEADER_STRING);

        String sEntitDecl = "<!DOCTYPE filemap [";

        // If extractFilename gives "foo", the SYSTEM id is "s_foo.map.xml". It has no directory
        // part. The file itself is written next to the main map (288), so the relative id resolves
        // to it.
        if((iPlatformTypes & 1) != 0){
               //entity that includes the platform group specific (osd) xml file
            sEntitDecl = sEntitDecl + "<!ENTITY osd SYSTEM \""+ OiscxFileMapWriter.PLATFORMGROUP_FILE_PREFIX + OiscuHelper.extractFilename(m_sMapLoc) + OiscxFileMapWriter.MAP_FILE_EXT +"\">";
               // &osd; is written into the main file just before </filemap> (256). This pulls the
               // platform group file into the root element.
               sOsd = "&" + OiscxFileMapWriter.ENTITY_OSD + ";\n";
           }
           if((iPlatformTypes & 2) != 0){
               //entity that includes the platform specific (subosd) xml file
               sEntitDecl = sEntitDecl+ "<!ENTITY subosd SYSTEM \"" + OiscxFileMapWriter.PLATFORM_FILE_PREFIX + OiscuHelper.extractFilename(m_sMapLoc) + OiscxFileMapWriter.MAP_FILE_EXT +"\">";
               // &subosd; goes at the end of the osd file (238), or into the main file when there
               // is no osd file (260).
               sSubOsd = sSubOsd+"&" + OiscxFileMapWriter.ENTITY_SUBOSD + ";\n";
           }

           String sMacroLoc = filemap.getMacroFileLoc();
           if(sMacroLoc != null){
               sEntitDecl = sEntitDecl + "<!ENTITY macros SYSTEM \"" + sMacroLoc + "\"> ";
               sMacros = "&" + OiscxFileMapWriter.MACROS + ";" + "\n";
           }

           sEntitDecl = sEntitDecl + "]>\n";

           write(sEntitDecl);
           
           StringBuffer sElement = getBeginElement ( OiscxFileMapWriter.FILEMAP );
           OiscxFileMapWriter.addAttribute ( sElement,
                                             "xmlns:xsi",
                                             OiscxFileMapWriter.XSI_NAMESPACE_URI );
           // Without the SchemaLoc property, no schema location attribute is written.
           if(null != m_sFilemapSchemaLoc)
           {
              // add the schema location to the filemap
           	OiscxFileMapWriter.addAttribute ( sElement,
                                             "\nxsi:noNamespaceSchemaLocation",
                                             m_sFilemapSchemaLoc );

           }

           // getBeginElement adds no newline, so one is appended here.
           write( sElement.toString() + "\n");

           // When no macro file is set, this writes only the indent, which is empty here.
           write (sMacros);    //write the macro entity

           OiscuUniqueVector exDirs = filemap.getExcludeDirs();

           for(int i=0; i<exDirs.size(); i++){
               String sAttVal = (String) (exDirs.elementAt(i));
               sElement = getEmptyElement ( "exclude_directory" );
               OiscxFileMapWriter.addAttribute (  sElement, 
                                                  "pattern", 
                                                  sAttVal );
               write(sElement.toString());
           }


           exDirs = filemap.getExcludeFilters();

           for(int i=0; i<exDirs.size(); i++){
               String sAttVal = (String) (exDirs.elementAt(i));
               sElement = getEmptyElement ( "exclude" );
               OiscxFileMapWriter.addAttribute (  sElement, 
                                                  "pattern", 
                                                  sAttVal );
               write(sElement.toString());
           }
           
           String      sAttVal;
        
           for( int i =0; i < uvIncludes.size(); i++ )
           {
               // Add entry attribute
               oInclude = (OiscsIncludeEntry) uvIncludes.elementAt(i);
               
               String path;
               
               // Consecutive entries for which isSameEntry holds share one <entry> with one source
               // and destination; only their include elements repeat. Testing i first keeps
               // isSameEntry and getPlatformDependency from being called on a null previous entry.
               if(   0 == i
                  || !oInclude.isSameEntry( oPrevIncl ) )
               {                  
                   /* if it's the first entry
                      OR if the previous platform dependence was different
                   */
                   if(     0 == i
                        || oInclude.getPlatformDependency() != oPrevIncl.getPlatformDependency())
                   {       

                       //1) If there was a previous entry, end its block tags
                       if(null!=oPrevIncl)
                       {
                           // Closes the section of the previous dependency in the file that is
                           // currently open.
                           if(oPrevIncl.getPlatformDependency() == OiscxConstants.GENERIC)
                           {
                               //this was generic section
                               sElement = getEndElement ( "filemap_generic" );
                               decreaseIndent();
                               write(sElement.toString());
                           }else
                           {
                               //this was osd or current platform specif section
                               write(sSubOsd);

                               //end filemap_osd
                               sElement = getEndElement ( "filemap_osd" );                       
                               decreaseIndent();
                               write(sElement.toString());
                           }
                       }

                       // 2) write filemap end tag and "entities" 
                       //A) first time we encounter platform specific entry
                       //B) platform dependency has changed
                       if((0 == i && oInclude.getPlatformDependency() != OiscxConstants.GENERIC)||
                                   (null!=oPrevIncl && oPrevIncl.getPlatformDependency()==OiscxConstants.GENERIC))
                       {
                           //this is the case when first entry is platform specific
                           //OR there is generic then change in platform dependence occures
                           if(!sOsd.equals("")){
                               // The main file references the osd file if there is one, otherwise
                               // the platform file directly.
                               write( sOsd);
                           }
                           else
                           {
                               write (sSubOsd);
                           }
                           //end filemap
                           sElement = getEndElement ( OiscxFileMapWriter.FILEMAP );
                           decreaseIndent();
                           write(sElement.toString());
                       }

                       if ( 
                            0 == oInclude.getPlatformDependency() )
                       {

                           //this is the case when the entry is generic
                           sElement = getBeginElement ( "filemap_generic");
                           write(sElement.toString());
                           increaseIndent();
                           write("\n");
                       }
                       if ( 
                            1 == oInclude.getPlatformDependency() )
                       {

                           //platform group specific entries go to the osd xml file

                           //close the current file and continue in the osd file
                           path = OiscuHelper.extractFilePath( m_sMapLoc );
                           if(path!= null && !path.equals(""))
                               path = path + File.separator;
                           String sFilename = path + PLATFORMGROUP_FILE_PREFIX + OiscuHelper.extractFilename(m_sMapLoc) + MAP_FILE_EXT;
                           // From here on, every write goes to the platform group file. The indent
                           // level carries over from the main file.
                           m_oOut.close();
                           m_oOut = new BufferedOutputStream ( new FileOutputStream ( sFilename ));

                           //create new entities
                           sElement = getBeginElement("filemap_osd" );
                           write(sElement.toString());
                           increaseIndent();
                           write("\n");
                       }
                       if ( 
                            2 == oInclude.getPlatformDependency() )

                       {

                           //platform specific entries go to the subosd xml file

                           //close the current file and continue in the subosd file
                           path = OiscuHelper.extractFilePath( m_sMapLoc );
                           if(path!= null && !path.equals(""))
                               path = path + File.separator;
                           String sFilename = path + PLATFORM_FILE_PREFIX + OiscuHelper.extractFilename(m_sMapLoc) + MAP_FILE_EXT;
                           // Closes the osd file, or the main file when there were no group
                           // entries.
                           m_oOut.close();
                           m_oOut = new BufferedOutputStream ( new FileOutputStream ( sFilename ));

                           //create new subosd entity
                           if(sOsd.equals(""))
                           {
                               sElement = getBeginElement("filemap_osd" );
                               write(sElement.toString());
                               increaseIndent();
                           }
                       }

                   }
                   sElement = getBeginElement ( "entry" );  
                   write(sElement.toString());
                   write("\n");
                   increaseIndent();

                   // Then add <source> element
                   sElement = getBeginElement ( "source" );
                   sElement.append( OixwXmlWriterOps.encodeSplChars( String.valueOf( oInclude.getSource() ) ) );
                   sElement.append( getEndElement ( "source" ) );
                   write(sElement.toString());


                   // Then add <destination> element
                   sElement = getBeginElement ( "destination" );
                   sElement.append( 
                                   OixwXmlWriterOps.encodeSplChars( String.valueOf( oInclude.getDestination() ) ) );
                   sElement.append( getEndElement ( "destination" ) );
                   write(sElement.toString());

               }
           
               // Empty-directory entries keep their <entry>, source and destination, but get no
               // <include>.
               if (!oInclude.isEmptyDir()) { // Do only if not an empty-dir entry

                   // Now write <include> element
                   sElement = getEmptyElement ( "include" );

                   // Add the 'file' attribute if it is an include-file type of filemap
                   // entry for this file.
                  try{
                       // If OiscuTextException is thrown, the include element is still written,
                       // just without file, pattern or recurse.
                       if ( oInclude.isIncludeFile() ) 
                       {
                           OiscxFileMapWriter.addAttribute (  
                                                           sElement,
                                                           "file",
                                                           oInclude.getIncludeFile() );

                           if ( null != ( sAttVal = oInclude.getDestRename() ) )
                               OiscxFileMapWriter.addAttribute ( 
                                                               sElement,
                                                               "rename", 
                                                               sAttVal );
                       }
                       else 
                       {    
                           OiscxFileMapWriter.addAttribute ( 
                                                           sElement,
                                                           "pattern",
                                                           oInclude.getIncludePattern() );
                           if ( oInclude.getRecurse() )
                               OiscxFileMapWriter.addAttribute ( 
                                                               sElement,
                                                               "recurse", "true" );
                           }
                      }catch(OiscuTextException e){} 

                   // Add the langs attribute if it exists
                   switch ( oInclude.getSpecifiedLangType() )
                   {
                       // Only types 1, 2 and 4 produce a langs attribute; any other type leaves it
                       // out.
                       case OiscxConstants.ADMIN_LANGS_SPECIFIED:
                           sAttVal = "ADMIN_LANGUAGES";
                           break;
                       case OiscxConstants.RUNTIME_LANGS_SPECIFIED:
                           sAttVal = "RUNTIME_LANGUAGES";
                           break;
                       case OiscxConstants.CUSTOM_LANGS_SPECIFIED:
                           sAttVal = oInclude.getLanguages();
                           break;
                       default:
                           sAttVal = "";
                       }
        
                       if ( sAttVal != "" ) 
                           OiscxFileMapWriter.addAttribute (  
                                                           sElement,
                                                           "langs",
                                                           sAttVal );

                   // Add the archive attribute if it exists
                   if ( oInclude.isArchiveSpecified() )
                   {
                       // This writes "true" or "false".
                       Boolean      bArchive = new Boolean( 
                                       oInclude.getArchive() );
                       OiscxFileMapWriter.addAttribute (  
                                                       sElement,
                                                       "archive",
                                                       bArchive.toString() );
                   }

                   // Add the permission attribute if it exists
                   if (   null != ( sAttVal = oInclude.getPermission() )
                       && !sAttVal.equals("744"))    // No point of default value
                       OiscxFileMapWriter.addAttribute (  
                                                       sElement,
                                                       "permission",
                                                       sAttVal );
                   // Add the Stageareapath
                   if (oInclude.isStageLocSpecified())
                       OiscxFileMapWriter.addAttribute (  
                                                       sElement,
                                                       "stagedir",
                                                       oInclude.getStageDir());

                   // Add the checkversion attribute if required
                   if ( oInclude.getChkVer() )
                           OiscxFileMapWriter.addAttribute (  
                                                       sElement,
                                                       "checkver",
                                                       "upgrade" );
       
                   // Add the "astext" attribute if required
                   if ( oInclude.getCopyAsText() )
                           OiscxFileMapWriter.addAttribute (  
                                                       sElement,
                                                       "astext",
                                                       "true" );

                   if ( oInclude.getCopyAsZeroBytes() )
                           OiscxFileMapWriter.addAttribute (  
                                                       sElement,
                                                       "copyAsZeroBytes",
                                                       "true" );

                   write(sElement.toString());

               }// if not an empty dir


               // Closes the <entry> when the next entry starts a new one or this is the last
               // entry. The size check keeps elementAt(i+1) in range.
               if(
                    uvIncludes.size()-1 == i || 
                    !oInclude.isSameEntry( 
                                          (OiscsIncludeEntry)(uvIncludes
                                          .elementAt(i+1))))
               {
                    //end entry
                    decreaseIndent();
                    sElement = getEndElement ( "entry" );
                    write(sElement.toString());
               }

               oPrevIncl = oInclude;
           }
        
           // oInclude is null only when there were no include entries.
           if(null!=oInclude)
           {
               if(oInclude.getPlatformDependency()==OiscxConstants.GENERIC)
               {

                   sElement = getEndElement ( "filemap_generic");
                   decreaseIndent();
                   write(sElement.toString());
                   write(sOsd);
                   // The root start tag never raised the indent, so the indent is empty here and
                   // the guard in decreaseIndent makes this call do nothing.
                   decreaseIndent();
                   sElement = getEndElement ( OiscxFileMapWriter.FILEMAP );
                   write(sElement.toString());
               }
               else if(oInclude.getPlatformDependency() == OiscxConstants.PLATFORMGROUP_SPECIFIC || "" == sOsd  )
               {
                   sElement = getEndElement ( "filemap_osd");
                   decreaseIndent();
                   write(sElement.toString());
               }
           }
           else
           {
               //this will be the case when no entries in the file map

               sElement = getEndElement ( OiscxFileMapWriter.FILEMAP );
               decreaseIndent();
               write(sElement.toString());
           }

    
       // Closes whichever file is current: the main, platform group or platform file.
       m_oOut.close();
    }


    // Orders entries as generic, platform group specific, platform specific and
    // returns a bit mask: 1 = platform group entries present, 2 = platform entries present
    private int sortEntries (OiscuUniqueVector   uvIncludes) throws OiscuCantModifyObjectExcpn 
    {


       // Single pass that sorts the vector into three runs: generic (0), then platform group (1),
       // then platform (2). iGeneric and iPlatformGroupSpecific are the run lengths so far, so
       // they are also the insert positions. Example: [0, 2, 1, 0] ends as [0, 0, 1, 2] and
       // returns 3.
       int iGeneric = 0;
       int iPlatformGroupSpecific = 0;
       int iPlatformSpecific = 0;
       int iCurrentType = OiscxConstants.GENERIC;
       int iPlatformTypes = 0;

       for( int i=0; i< uvIncludes.size(); i++ )
               {
                   OiscsIncludeEntry       oInclude = (OiscsIncludeEntry) uvIncludes.elementAt(i);

                   // There is no else between the phase blocks. The entry that ends a phase falls
                   // through and is counted by the next phase in the same iteration.
                   if(iCurrentType == OiscxConstants.GENERIC)
                   {
                       // iCurrentType == 0 means we read generic values
                       if(oInclude.getPlatformDependency()==OiscxConstants.GENERIC)
                       {
                           iGeneric++;
                       }
                       else
                       {
                           iCurrentType = OiscxConstants.PLATFORMGROUP_SPECIFIC;
                       }
                   }
                   if(iCurrentType == OiscxConstants.PLATFORMGROUP_SPECIFIC)
                   {
                       //we are reading platform group specific values
                       if(oInclude.getPlatformDependency()==OiscxConstants.PLATFORMGROUP_SPECIFIC)
                       {
                           iPlatformGroupSpecific++;
                       }

                       if(oInclude.getPlatformDependency()==OiscxConstants.GENERIC) 

                       { //if we encounter generic values after platform specific move it before
                          //the platform specific values
                          uvIncludes.removeElementAt(i);
                          try {
                          // The insert index is never above i, so the entries in between shift
                          // right by one. The entry now at i+1 is still the unvisited next one, so
                          // the loop skips nothing.
                          uvIncludes.insertElementAt(oInclude,iGeneric);
                          } catch (OiscuCannotAddException e) {
                                     // The caller catches this and keeps the mask at 0, so no osd
                                     // or subosd entity is declared.
                                     throw new OiscuCantModifyObjectExcpn(null);
                          }
                          iGeneric++;
                       }

                       if(oInclude.getPlatformDependency()==OiscxConstants.PLATFORM_SPECIFIC)
                       {
                           iCurrentType = OiscxConstants.PLATFORM_SPECIFIC;
                       }
                   }

                   if(iCurrentType == OiscxConstants.PLATFORM_SPECIFIC)
                   {

                       if(oInclude.getPlatformDependency()==OiscxConstants.PLATFORM_SPECIFIC)
                       {
                           iPlatformSpecific++;
                       }

                       if(oInclude.getPlatformDependency()==OiscxConstants.PLATFORMGROUP_SPECIFIC) 
                       { 
                          //if we encounter platform group dependent values after platform specific move it before
                          //the platform specific values
                          uvIncludes.removeElementAt(i);	
                          try {
                          // Group entries found after platform entries go to the end of the group
                          // run, just before the first platform entry.
                          uvIncludes.insertElementAt(oInclude,(iGeneric + iPlatformGroupSpecific));
                          } catch (OiscuCannotAddException e) {
                                     throw new OiscuCantModifyObjectExcpn(null);
                          }
                          iPlatformGroupSpecific++;
                        }

                       if(oInclude.getPlatformDependency()==OiscxConstants.GENERIC)
                       {
                          //if we encounter generic values after platform specific move it before
                          //the platform specific values
                          uvIncludes.removeElementAt(i);
                          try {
                          uvIncludes.insertElementAt(oInclude,iGeneric);
                          } catch (OiscuCannotAddException e) {
                                     throw new OiscuCantModifyObjectExcpn(null);
                          }
                          iGeneric++;
                       }
                   }
       }


       // Bit 1 means a platform group file will be written, and bit 2 means a platform file will
       // be written.
       if(iPlatformGroupSpecific != 0) iPlatformTypes = iPlatformTypes | 1;
       if(iPlatformSpecific != 0) iPlatformTypes = iPlatformTypes | 2;

       return iPlatformTypes; 
       }
 
}
