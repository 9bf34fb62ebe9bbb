/*
 * Reads component descriptions from an XML input file and writes them out again as a comps.xml
 * inventory document under a home directory. The entry point parses the arguments and calls
 * readComponentDetailsFromXML, which fills componentsDetails through XMLReader. It then calls
 * generateXML, which uses that list, so the read must come first. generateXML works out the home
 * path, creates the inventory/ContentsXML directories, and writes one COMP element per component
 * through updateComponentDetailsToXML. Most failures print a message and end the process with exit
 * code 3.
 */
package oracle.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

/*
 * This class generates an XML file from an array of components
 * 
 */

public class XMLGenerator
{
	
	/**
	 * Holds the Component objects from the last parse, in document order; element 0 also supplies
	 * the default home path.
	 */
	ArrayList componentsDetails = new ArrayList();
	
	/**
	 * Set from the command line; when true, each step prints progress to standard output.
	 */
	boolean verbose= false;
	
	/*
	 * Generates XML tags for all the components and 
	 * writes to an XML file.
	 */
	private void generateXML(String oraHomePath)
	{
		PrintWriter out = null;
		String home_loc="";
		int isOK = 0;
		String set_filename = "";
		// Platform separator, so the inventory path is built with the native separator, e.g.
		// "inventory/ContentsXML" on Unix.
		String delimiter = System.getProperty("file.separator");
		String inv_loc = "inventory"+delimiter+"ContentsXML";
		
		  if (verbose)
		  {
			  System.out.println("Number of components "+componentsDetails.size()+"\n");
		  }
		  // With an empty list, home_loc stays "" and the output falls back to comps.xml in the
		  // working directory.
		  if(componentsDetails.size()!=0)
		  {
			Component comp = (Component)componentsDetails.get(0);
			if(comp!=null)	
			{
				// An explicit path wins over the first component's INST_LOC; otherwise that
				// component's own value becomes the home.
				if(oraHomePath==null || oraHomePath.length()==0)
				{
					home_loc = comp.install_loc;
				}
				else
				{
					home_loc = oraHomePath;
					// Component 0 is updated here because the write loop further down overwrites
					// install_loc only for components 1 and up.
					comp.install_loc = home_loc;
				}
				// The chosen home must be non-empty and must already exist, or the run stops with
				// exit code 3 before any file is opened.
				if(home_loc!=null && home_loc.length()!=0)
				{
					File file = new File(home_loc);
					if(file.exists() == false)
					{
						System.out.println("Specify the valid installed Oracle Home/Product Home path");
						System.exit(3);
					}
					
				}
				else
				{
					System.out.println("Specify the valid installed Oracle Home/Product Home path");
					System.exit(3);
				}
			}
		  }
		  //If Home location is Specified create Set_Filename in that path
		  if(home_loc.length()!=0)
		  {
			// isOK becomes 1 only once inventory/ContentsXML exists under the home, found or
			// created; any mkdir failure leaves it 0.
			File file = new File(home_loc+delimiter+"inventory");
			if(file.exists() == false)
			{
				System.out.println("Directory does not exist");
				File file1 = new File(home_loc+delimiter+"inventory");
				// mkdir creates one level at a time, so inventory must be made before ContentsXML
				// inside it.
				if(file1.mkdir())
				{
					System.out.println("Directory created");
					File file2 = new File(home_loc+delimiter+inv_loc);
					if(file2.mkdir())
					{
						isOK = 1;
					}
				}
				else
				{
					System.out.println("Directory creation failed");
				}
			}
			else
			{
				File file2 = new File(home_loc+delimiter+inv_loc);
				if(file2.exists() == false)
				{
					if(file2.mkdir())
					{
						isOK = 1;
					}
				}
				else
				{
					isOK = 1;
				}
			}
			
		  }
		  try
		  {
			  
			  //If Location is specified and Directory Structure is created
			  //Set_Filename will be created else it will be created in current Path
			  if(isOK ==1)
			  {
				  // For home "/u01/app", this gives "/u01/app/inventory/ContentsXML/comps.xml" on
				  // Unix.
				  set_filename = home_loc+delimiter+inv_loc+delimiter+"comps.xml";
			  }
			  else
			  {
				  // Fallback when no home is set or the directories could not be made: a relative
				  // name resolves against the working directory.
				  set_filename = "comps.xml";
			  }
			  // FileOutputStream truncates an existing comps.xml rather than appending to it.
			  out = new PrintWriter(new FileOutputStream(set_filename));
		  }
		  catch(Exception ex)
		  {
			  System.out.println("Error while creating Comps.xml: "+ex.getMessage());
			  System.exit(3);
		  }
			  
		  out.println("<?xml version=\"1.0\" standalone=\"yes\"?>");
		  out.println("<PRD_LIST>");
		  out.println("<TL_LIST>");
		  
		  if(componentsDetails.size()!=0)
		  {	
			  if(verbose)
				  System.out.println("Write component 0");
			  // The first component is written with whatever install_loc it already has, either
			  // its own or the one set above.
			  updateComponentDetailsToXML(out, (Component)componentsDetails.get(0));
		  }
		  
		  if(componentsDetails.size() > 1)
		  {	
			  for(int i = 1; i<componentsDetails.size();i++)
			  {
				  if(verbose)
					  System.out.println("Write component "+i);
				  Component comp = (Component)componentsDetails.get(i);
				  // Every later component is stamped with the resolved home, replacing any
				  // INST_LOC read from the input.
				  comp.install_loc = home_loc;
				  updateComponentDetailsToXML(out, comp);
			  }
		  }
		  
		  out.println("</TL_LIST>");
		  out.println("<ONEOFF_LIST>");
		  out.println("</ONEOFF_LIST>");
		  out.println("</PRD_LIST>");
		  // Closing flushes the PrintWriter; without it, buffered output may never reach the file.
		  out.close();
		  System.out.println("Created the "+set_filename+" file successfully");
		
	}
	
	/*
	 * Generates the XML tags for component from the Object provided
	 */ 
	void updateComponentDetailsToXML(PrintWriter out, Component comp)
	{
		// A missing INV_LOC sets both locations, overwriting any XML_INV_LOC that was read. For
		// name "foo", version "1.0", they become "Components/foo/1.0/1/" and
		// "Components21/foo/1.0/".
		if(comp.invLocation==null)
		{
			comp.invLocation = "Components/"+comp.name+"/"+comp.version+"/1/";
			comp.xml_invLocation = "Components21/"+comp.name+"/"+comp.version+"/";
		}
		// Values are concatenated directly into the attributes, so a null field is written as the
		// text "null".
		out.println("<COMP" + " NAME=\"" + comp.name + "\"" +" VER=\"" + comp.version + "\"" + " BUILD_NUMBER=\"" + comp.buildnumber + "\"" +" REP_VER=\"" + comp.repVersion + "\"" + " "+ " RELEASE=\"" + comp.release + "\"" + " INV_LOC=\"" + comp.invLocation + "\"" +" LANGS=\"" + comp.langs + "\""+ " XML_INV_LOC=\"" + comp.xml_invLocation + "\"" +" ACT_INST_VER=\"" + comp.act_inst_ver + "\"" +" DEINST_VER=\"" + comp.deinst_ver + "\"" +" INSTALL_TIME=\"" + comp.install_time + "\"" + " INST_LOC=\"" + comp.install_loc + "\"" + ">");
		out.println("<EXT_NAME>"); out.println(comp.extName); out.println("</EXT_NAME>");
		// With no DESC, the text is derived as "Installs " plus the external name; when both are
		// null, "null" is printed.
		out.println("<DESC>"); if(comp.desc == null && comp.extName != null) out.println("Installs " + comp.extName); else out.println(comp.desc); out.println("</DESC>");
		out.println("<DESCID>"); out.println(comp.descID); out.println("</DESCID>");
		out.println("<STG_INFO OSP_VER=\"" + comp.ospVersion + "\" />");
		out.println("<CMP_JAR_INFO>");
		out.println("<INFO NAME=\"\" VAL=\"\" />");
		out.println("<INFO NAME=\"\" VAL=\"\" />");
		out.println("<INFO NAME=\"\" VAL=\"\" />");
		out.println("</CMP_JAR_INFO>");
		out.println("<LOC_INFO INST_DFN_LOC=\"\"  JAR_NAME=\"\" />");
		// Without BOOK_NAME, the book defaults to the component name plus ".hs", e.g. "foo.hs".
		if(comp.book_name == null && comp.name != null) out.println("<BOOK NAME=\"" + comp.name + ".hs\"/>");
		else out.println("<BOOK NAME=\"" + comp.book_name + "\"/>");
		out.println("<PRE_REQ DEF=\"" + comp.pre_req_def + "\"/>");
		out.println("<PROD_HOME DEF=\"" + comp.prod_home_def + "\"/>");
		out.println("<LANG_IDX_MAP>");
		out.println("<LANG LIST=\"" + comp.langs + "\"/>");
		out.println("<LANGSET IDX=\"" + comp.lang_idx + "\" BITSET=\"" + comp.lang_bit_set + "\" />");
		out.println("</LANG_IDX_MAP>");
		out.println("<PLAT_IDX_MAP>");
		out.println("<PLAT LIST=\"" + comp.plat_list + "\"/>");
		out.println("<PLATSET IDX=\"" + comp.platset_idx + "\" BITSET=\"" + comp.platset_bitset + "\"/>");
		out.println("</PLAT_IDX_MAP>");
		out.println("<DST_IDX_MAP>");
		out.println("<DST LIST=\"\"/>");
		out.println("</DST_IDX_MAP>");
		out.println("<DEP_GRP_LIST/>");
		out.println("<DEP_LIST/>");
		out.println("<REF_LIST>");
		out.println("<REF NAME=\"" + comp.name + "\" VER=\"" + comp.version + "\" HOME_IDX=\"" + comp.home_idx + "\"/>");
		out.println("</REF_LIST>");
		out.println("<INST_TYPE_LIST>");
		out.println("<INST_TYPE NAME=\"Custom\" NAME_ID=\"Custom\" DESC_ID=\"Custom_DESC\"/>");
		out.println("</INST_TYPE_LIST>");
		out.println("<FILESIZEINFO>");
		// These lines are constant text written identically for every component, independent of
		// the parsed data.
		out.println("<DEST VOLUME=\"%ORACLE_HOME%\" SPACE_REQ=\"2110\"/>");
		out.println("<DEST VOLUME=\"%INVENTORY_LOCATION%\" SPACE_REQ=\"2000\"/>");
		out.println("</FILESIZEINFO>");
		out.println("</COMP>");
	}

	//use XML Reader to read the XML file
	private void readComponentDetailsFromXML(String file_name)
	{
		// The reader gets the same verbose flag, so parse progress is printed under the same
		// switch.
		XMLReader reader = null;
		ArrayList componentsList  = null;
		if(verbose)
      	  reader = new XMLReader(true);
		else
			reader = new XMLReader();
		
		try
		{
			if(verbose)
			{
				System.out.println("Parsing "+file_name);
			}
			componentsList = reader.parse(file_name);
			// The parsed list replaces componentsDetails outright rather than adding to it.
			componentsDetails = componentsList;
			
			if(!componentsDetails.isEmpty()) //If not empty, check every component has a name
			{
				for(int i = 0;i<componentsDetails.size();i++)
				{
					Component comp = (Component)componentsDetails.get(i);
					// A missing name only prints a warning; the component is kept and later
					// written with NAME="null".
					if(comp.name == null)
					{
					System.out.println("ERROR! No name supplied for the "+i+" component in file. "+
					"Please regnerate comps.xml after correcting file.");
					}
				}
			}
		}
		catch (Exception ex)
		{
			// On a parse failure the process exits before any comps.xml is written.
			System.out.println("Exception:"+ex);
			System.exit(3);
		}
		
	}
	

	/**
	 * Accepted forms are none (components.xml and the home from the file), input plus home path,
	 * and input plus home plus a third argument starting with '-' for verbose. A single argument
	 * exits with code 3.
	 */
	public static void main(String[] args)
	{
		
		XMLGenerator xml = null;
		String filename = "components.xml";
		String SetOraHome = "";
		if(args.length!=0)
		{
			filename = args[0];
			if(args.length < 2)
			{
				System.out.println(args.length+"Please provide Oracle Home path");
				System.exit(3);
			}
			else
			{
				SetOraHome = args[1];
			}
			
		}
		
		xml = new XMLGenerator();
		// The verbose switch is checked only when exactly three arguments are given.
		if(args.length==3)
		{
			if(args[2].charAt(0)=='-')
			{
				xml.verbose = true;
			}
		}
		xml.readComponentDetailsFromXML(filename);
		xml.generateXML(SetOraHome);
	}
}
