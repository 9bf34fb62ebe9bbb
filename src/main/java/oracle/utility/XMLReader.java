/*
 * Builds a list of Component objects from an XML file using a SAX1 callback handler. parse
 * configures a non-validating parser and hands the input to a fresh handler instance. As the
 * parser walks the document, that handler collects each element's text in a buffer and, when a
 * known element closes, stores the trimmed text in the matching field of the current component.
 * Closing a COMP element adds that component to the list, which parse then returns.
 */
package oracle.utility;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

//Extends HandlerBase, the default handler for SAX1
 
public class XMLReader extends HandlerBase
{

	/**
	 * When true, parsing prints trace lines.
	 */
	boolean verbose = false;
	/**
	 * Input element names; each field-level name maps to exactly one Component field in
	 * endElement.
	 */
	private final String XMLCOMPONENTS ="COMPONENTS";
	private final String XMLCOMP = "COMP";
	private final String XMLNAME ="NAME";
	private final String XMLVERSION ="VERSION";
	private final String XMLEXTNAME = "EXTNAME";
	private final String XMLBUILDNUMBER ="BUILDNUMBER";
	private final String XMLREPVER = "REP_VER";
	private final String XMLRELEASE = "RELEASE";
	private final String XMLINVLOC = "INV_LOC";
	private final String XMLLANGS = "LANGS";
	private final String XMLXMLINVLOC = "XML_INV_LOC";
	private final String XMLACTINSTVER = "ACT_INST_VER";
	private final String XMLDEINST_VER = "DEINST_VER";
	private final String XMLINSTALLTIME = "INSTALL_TIME";
	private final String XMLINSTLOC = "INST_LOC";
	private final String XMLDESC = "DESC";
	private final String XMLDESCID = "DESCID";
	private final String XMLOSPVER = "OSP_VER";
	private final String XMLBOOKNAME = "BOOK_NAME";
	private final String XMLLANGIDX = "LANG_IDX";
	private final String XMLLANGBITSET = "LANG_BIT_SET";
	private final String XMLPREREQDEF = "PRE_REQ_DEF";
	private final String XMLPRODHOMEDEF = "PROD_HOME_DEF";
	private final String XMLPLATLIST = "PLAT_LIST";
	private final String XMLPLATSETIDX = "PLATSET_IDX";
	private final String XMLPLATBITSET = "PLAT_BITSET";
	private final String XMLHOMEIDX = "HOME_IDX";
	
	
	/**
	 * The component being filled; it is replaced at each COMP start, so field elements are
	 * assigned to the most recent COMP.
	 */
	Component comp=null; 
	ArrayList compsList = new ArrayList();
	/**
	 * Character data since the last element start; endElement reads it as the text of the element
	 * that just closed.
	 */
	StringBuffer saxText = new StringBuffer();
	
	
	XMLReader(boolean verbose)
	{
		this.verbose = verbose;
	}
	
	XMLReader()
	{
	}
	

	/**
	 * Standalone trace run: parses the file named by the first argument with verbose output and
	 * prints any exception.
	 */
	public static void main(String args[])
	{
		XMLReader xmlSaxReader = new XMLReader(true);
		String[] attrs = new String[args.length-1];
		try {
			xmlSaxReader.parse(args[0]);
			
		} catch (Exception e)
		{
			System.out.println("Exception:"+e);
		}
		
	}
	
	
	
	/**
	 * Each call uses a new handler, so results never mix with an earlier call's list or with this
	 * instance's own fields.
	 */
	public ArrayList parse(String file) throws IOException, SAXException, ParserConfigurationException
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// External general and parameter entities are disabled, so entity references are not
		// loaded from other files or URLs.
		factory.setValidating(false);
		// Do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();
		InputSource is = new InputSource(new FileReader(file));
		// A system id with the absolute path gives the parser a base location for the input.
		is.setSystemId("file://" + new File(file).getAbsolutePath());
		if(verbose)
			System.out.println("Processing "+is);
		XMLReader xmlSaxReader = new XMLReader(verbose);
		parser.parse(is, xmlSaxReader);
		if(verbose)
			System.out.println("Number of components parsed is "+xmlSaxReader.compsList.size());
		return xmlSaxReader.compsList;
	}
	
	
	public void startElement(String name, AttributeList attributes)
	{
		// Reset on every element start, so the text seen at an end tag covers only content after
		// the most recent start tag.
		saxText.setLength(0);
		if(name.equals(XMLCOMPONENTS))
		{
			if(verbose)
				System.out.println("Processing components");
		}
		else if(name.equals(XMLCOMP))
		{
			// Each COMP start discards the previous reference; that component is kept only if its
			// end tag already added it to the list.
			comp = new Component(true);
			if(verbose)
				System.out.println("Created a new Component");
		}
	}
	
	/**
	 * Names outside the known set, including COMPONENTS, change nothing.
	 */
	public void endElement(String name) throws org.xml.sax.SAXException
	{
		if(name.equals(XMLNAME))
		{
			// Values are trimmed, so surrounding whitespace and newlines in the input are dropped.
			comp.name = saxText.toString().trim();
			if(verbose)
				System.out.println("Component name set to "+comp.name);
		}
		else if(name.equals(XMLVERSION))
		{
			comp.version = saxText.toString().trim();
		}
		else if(name.equals(XMLEXTNAME))
		{
			comp.extName= saxText.toString().trim();
		}
		else if(name.equals(XMLBUILDNUMBER))
		{
			comp.buildnumber= saxText.toString().trim();
		}
		else if(name.equals(XMLREPVER))
		{
			comp.repVersion= saxText.toString().trim();
		}
		else if(name.equals(XMLRELEASE))
		{
			comp.release= saxText.toString().trim();
		}
		else if(name.equals(XMLINVLOC))
		{
			comp.invLocation= saxText.toString().trim();
		}
		else if(name.equals(XMLLANGS))
		{
			comp.langs= saxText.toString().trim();
		}
		else if(name.equals(XMLXMLINVLOC))
		{
			comp.xml_invLocation= saxText.toString().trim();
		}
		else if(name.equals(XMLACTINSTVER))
		{
			comp.act_inst_ver= saxText.toString().trim();
		}
		else if(name.equals(XMLDEINST_VER))
		{	
			comp.deinst_ver= saxText.toString().trim();
		}
		else if(name.equals(XMLINSTALLTIME))
		{
			comp.install_time= saxText.toString().trim();
		}
		else if(name.equals(XMLINSTLOC))
		{
			comp.install_loc= saxText.toString().trim();
		}
		else if(name.equals(XMLDESC))
		{
			comp.desc= saxText.toString().trim();
		}
		else if(name.equals(XMLDESCID))
		{
			comp.descID= saxText.toString().trim();
		}
		else if(name.equals(XMLOSPVER))
		{
			comp.ospVersion= saxText.toString().trim();
		}
		else if(name.equals(XMLBOOKNAME))
		{
			comp.book_name= saxText.toString().trim();
		}
		else if(name.equals(XMLLANGIDX))
		{
			comp.lang_idx= saxText.toString().trim();
		}
		else if(name.equals(XMLLANGBITSET))
		{
			comp.lang_bit_set= saxText.toString().trim();
		}
		else if(name.equals(XMLPREREQDEF))
		{
			comp.pre_req_def= saxText.toString().trim();
		}
		else if(name.equals(XMLPRODHOMEDEF))
		{
			comp.prod_home_def= saxText.toString().trim();
		}
		else if(name.equals(XMLPLATLIST))
		{	
			comp.plat_list= saxText.toString().trim();
		}
		else if(name.equals(XMLPLATSETIDX))
		{
			comp.platset_idx= saxText.toString().trim();
		}
		else if(name.equals(XMLPLATBITSET))
		{
			comp.platset_bitset= saxText.toString().trim();
		}
		else if(name.equals(XMLHOMEIDX))
		{
			comp.home_idx= saxText.toString().trim();
		}
		else if(name.equals(XMLCOMP))
		{
			// A component enters the list only when its COMP end tag is seen.
			compsList.add(comp);
		}
		
		else if(name.equals(XMLCOMPONENTS))
		{
		}
	}
	
	/* OVERRIDE THE CHARACTERS CALL*/
    public void characters(char ch[], int start, int length)
    {
    	// The parser may deliver one text node in several chunks, so text is appended rather than
    	// assigned.
    	saxText.append(ch, start, length);	
    
    }

}
