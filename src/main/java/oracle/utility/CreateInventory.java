/*
 * Reads component descriptions from one or more XML files into a list, then writes a comps.xml
 * inventory under <home>/inventory/ContentsXML. main sets the instance flags from the leading
 * options and calls readComponentDetailsFromXML once per file, in command-line order. It then
 * calls generateXML, so the list must be complete before any output is written. generateXML
 * prepares the directories, backs up an existing comps.xml and writes the PRD_LIST skeleton,
 * delegating each COMP element to updateComponentDetailsToXML. Element 0 of the shared list gets
 * special treatment: it supplies the home path when none is given, and with -t it becomes the
 * parent of all the others.
 */
package oracle.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Utility to create a basic inventory based on an input xml file containing 
 * description of the component.
 * 
 * Usage:
 *       % java oracle.utility.CreateInventory [-v] [-t] [-d] [-n]
 *                                  <ORACLE_HOME | path to the product home dir>
 *                                  <component file xml> [<component file xml> ...]
 *       where,
 *        -v indicates verbose, and is an optional parameter
 *        -t indicates that the first component lists is a top level component, and 
 *           the other components listed are to be its sub components. 
 *           The -t option needs to be specified only if such a grouping is desired. 
 *           The absence of -t indicates that each components is a top level component, and so 
 *           will be added as such to comps.xml leaving dependencies unspecified/undefined,
 *           and the OUI may not behave as expected. 
 *        -d indicates that components currently in the inventory must be deleted.
 *        -n indicates that no backup should be made of any existing inventory comps.xml.
 *           
 *        ORACLE_HOME path to the product home dir must not contain '.' after its first character.
 *        component file is a xml file.
 *        
 *        Once the comps.xml file is created, this is to be used as a template to create a product specific
 *        inventory.
 *        
 *        The inventory directory created, and should be used to create the inventory.jar as follows:
 *        e.g:
 *            % jar cvf inventory.jar inventory/
 * 
 *        Sample component xml file content.
 *        <?xml version="1.0"?> 
 *        <!DOCTYPE COMPONENT [ 
 *           <!ELEMENT COMPONENT (NAME,VERSION)> 
 *              <!ELEMENT NAME (#PCDATA)> 
 *              <!ELEMENT VERSION (#PCDATA)>
 *           <!ATTLIST BUILD_NUMBER> 
 *        ]> 
 *        <COMPONENT BUILD_NUMBER="97"> 
 *           <NAME>oracle.sysman.top</NAME>  
 *           <VERSION>11.1.0.0.0</VERSION>  
 *           <REP_VERSION>0.0.0.0.0</REP_VERSION> 
 *        </COMPONENT>
 *  
 */
public class CreateInventory
{

   // internal list to hold the component details
   ArrayList componentsDetails = new ArrayList();
  
   /**
    * Set by -t: component 0 is written alone in TL_LIST with the others listed as its
    * dependencies, and the rest go in COMP_LIST with a REF back to component 0.
    */
   boolean componentsWithToplevel = false;

   /**
    * Set by -d: generateXML skips the home checks and component output, writes a comps.xml with no
    * COMP elements, and exits with status 3 if inventory or ContentsXML is missing.
    */
   boolean deleteComponents = false;
   
   /**
    * Set by -v; also selects the verbose XMLReader constructor when parsing.
    */
   boolean verbose = false;

   /**
    * Cleared by -n; when true, an existing comps.xml is renamed to a timestamped name before it is
    * replaced.
    */
   boolean makeBackup = true;
   /**
    * Generates the xml file with the component details
    */
   private void generateXML( String ohome )
   {
      
      String homeDirPath = "";
      String xmlFilePath = "";
      PrintWriter outWriter = null;
      boolean invDirExists = false;

      // All paths are joined with the platform separator; on Unix a home of /opt/prod gives
      // /opt/prod/inventory/ContentsXML/comps.xml.
      String fileSeparator = System.getProperty( "file.separator" );
      String inventory = "inventory";
      
      File homeDir;
      
      String contentsXML = inventory + fileSeparator + "ContentsXML";
      Date dat = new Date();
      SimpleDateFormat fmt = null;
      String bdat = "";
      // The formatted time is only used as the suffix of the backup file name,
      // comps.xml.<day><month><year>_<hh:mm:ss>.
      fmt = new SimpleDateFormat( "ddMMMyyyy_HH:mm:ss" );
      bdat = fmt.format(dat);
      
      // A non-empty home argument takes priority; with an empty one, homeDirPath stays empty
      // unless component 0 supplies its install_loc below.
      if ( ohome != null && ohome.length() != 0 )
         homeDirPath = ohome;

      // In delete mode the component list is not consulted and the home is not checked for
      // existence here.
      if( !deleteComponents )
      {
         if ( verbose) 
            System.out.println( "Number of components " + componentsDetails.size() + "\n" );
         if ( componentsDetails.size() != 0 )
         {
            // Component 0 carries the home: a given argument is stored into its install_loc,
            // otherwise its install_loc becomes the home.
            Component cd = (Component)componentsDetails.get(0);
            if ( cd != null )
            {
               if ( ohome != null && ohome.length() != 0 )
               {
                  homeDirPath = ohome;
                  cd.install_loc = homeDirPath;
               }
               else
                  homeDirPath = cd.install_loc;

               // If home supplied does not exist then exit the program     
               if ( homeDirPath != null && homeDirPath.length() != 0 )
               {
                  homeDir = new File( homeDirPath );
                  if ( !homeDir.exists()  )
                  {
                     System.out.println( "Specify the valid installed Oracle Home/Product Home path" );
                     System.exit(3);
                  }
               }
               else
               {
                  System.out.println( "Specify the valid installed Oracle Home/Product Home path" );
                  System.exit(3);
               }
            }
         }
      }
      
      // An empty home path skips all directory work, so invDirExists stays false and comps.xml is
      // written in the current directory.
      if ( homeDirPath.length() != 0 )
      {
         homeDir = new File( homeDirPath + fileSeparator+ inventory );
         // If inventory is missing, delete mode exits because there is no file to delete.
         // Otherwise inventory and then ContentsXML are created one level at a time with mkdir,
         // which needs the home to exist.
         if ( !homeDir.exists() )
         {
            if( deleteComponents )
            {
               System.out.println( homeDirPath + fileSeparator + 
                     inventory + " directory does not exist. No file to delete" );
               System.exit(3);
            }
            else 
            {
               if ( verbose ) 
                  System.out.println( homeDirPath + fileSeparator + 
                     inventory + " directory does not exist" );
               // A failed mkdir only prints a message; invDirExists stays false, which later
               // selects the local comps.xml.
               if ( homeDir.mkdir() )
               {
                  if ( verbose )
                     System.out.println( homeDirPath + fileSeparator + 
                        inventory + " created" );
                  homeDir = new File( homeDirPath + fileSeparator + contentsXML);
                  if ( homeDir.mkdir() )
                  { 
                     if ( verbose )
                        System.out.println( homeDirPath + fileSeparator +
                           contentsXML + " created" );
                     invDirExists = true;
                  }
                  else
                  {
                     System.out.println( homeDirPath + fileSeparator +
                           contentsXML + " directory creation failed" );
                  }
               }
               else
               {
                  System.out.println( homeDirPath + fileSeparator + 
                        inventory + " directory creation failed" );
               }
            } 
          }
          else 
          {
             File cFile = new File(homeDirPath + fileSeparator + contentsXML );
             if( cFile.exists() )
             {
                File compsFile = new File( homeDirPath + fileSeparator +
                   contentsXML + fileSeparator + "comps.xml" );
                // An existing comps.xml is renamed before being replaced; with -n it stays in
                // place and is truncated when the new file is opened.
                if( compsFile.exists() )
                {
                   if( makeBackup )
                   {
                      if( !compsFile.renameTo( new File( homeDirPath + fileSeparator + contentsXML + fileSeparator + "comps.xml." + bdat) ) )
                      {
                         System.out.println( "WARNING. Unable to backup existing comps.xml." );
                      }
                      else if( verbose )
                         System.out.println( "Backed up comps.xml to comps.xml." + bdat );
                   }
                   // The warning depends only on the list being empty, so it can appear in delete
                   // mode too.
                   if( componentsDetails.size() == 0 )
                   {
                      System.out.println( "WARNING. Replacing existing comps.xml file with blank comps.xml file as there are no components defined in the xml file supplied." );
                   }
                }
                if ( verbose) System.out.println( "Inventory directory already exists" );
                // Set even when the backup rename failed, so writing still targets ContentsXML.
                invDirExists = true;
             }
             else
             {
                // Delete mode needs an existing ContentsXML; otherwise the directory is created
                // under the existing inventory directory.
                if( deleteComponents )
                {
                   System.out.println( homeDirPath + fileSeparator + 
                         contentsXML + " directory does not exist. No file to delete" );
                   System.exit(3);
                }
                else 
                {
                   if ( verbose) System.out.println( homeDirPath + fileSeparator + 
                      contentsXML + " directory does not exist" );
                   if( new File( homeDirPath + fileSeparator + contentsXML ).mkdir() )
                   {
                      if ( verbose ) System.out.println( homeDirPath + fileSeparator + 
                         contentsXML + " created" );
                      invDirExists = true;
                   }
                   else
                   {
                      System.out.println( homeDirPath + fileSeparator + 
                      contentsXML + " directory creation failed" );
                   }
                }
             }
          }
      }
      try 
      {
         if( invDirExists )
            xmlFilePath = homeDirPath + fileSeparator + contentsXML + 
               fileSeparator + "comps.xml";
         else 
         {
            System.out.println( "Inventory directory does not exist and could not be created. Creating comps.xml locally." );
            xmlFilePath = "comps.xml";
         }
         // FileOutputStream creates the file or truncates an existing one; any failure to open it
         // exits with status 3.
         outWriter = new PrintWriter(new FileOutputStream( xmlFilePath ));
      }
      catch ( Exception err)
      {
         System.out.println( "Error while creating Comps.xml: " + err.getMessage() );
         System.exit(3);
      }
      // The file is a PRD_LIST holding TL_LIST, an optional COMP_LIST and an empty ONEOFF_LIST;
      // delete mode writes TL_LIST with nothing in it.
      outWriter.println("<?xml version=\"1.0\" standalone=\"yes\"?>" );
      outWriter.println("<PRD_LIST>");
      
      outWriter.println("<TL_LIST>");
      
      if( !deleteComponents ) 
      {
         // Write 0th component first
         
         if( componentsDetails.size() != 0 )
         {
            if ( verbose )
            {
               if ( componentsWithToplevel )
                 System.out.println( "Write top level component" );
               else
                 System.out.println( "Write component 0" );
            }
            // Component 0 is passed goGetOthers true, so under -t it is the element that receives
            // the dependency lists.
            updateComponentDetailsToXML( outWriter, 
                  ((Component)componentsDetails.get(0)), true );
         }


         // Under -t, TL_LIST is closed after the top component and COMP_LIST is opened for the
         // rest; without -t every component stays inside TL_LIST.
         if ( componentsWithToplevel )
            outWriter.println("</TL_LIST>");

         // Write the rest of the components now ...

         if ( componentsWithToplevel )
            outWriter.println("<COMP_LIST>");

         if ( componentsDetails.size() > 1 )
         {
            if ( verbose && componentsWithToplevel ) System.out.println( "Write " + componentsDetails.size() + " sub components" );
            for(int i = 1; i < componentsDetails.size(); i++ )
            {
               if ( verbose ) System.out.println( "Write component " + i );
               Component subComp = (Component)componentsDetails.get(i);
               // Each later component gets the resolved home as its install location, replacing
               // any parsed value.
               subComp.install_loc = homeDirPath;
               // Sub components are passed false so only the top component lists dependencies;
               // without -t each is passed true, which still yields empty dependency lists because
               // componentsWithToplevel is false.
               if ( componentsWithToplevel )
                  updateComponentDetailsToXML( outWriter, subComp, false );
               else
                  updateComponentDetailsToXML( outWriter, subComp, true );
            }
         }
      }
      // This closes whichever list is still open: COMP_LIST in top level mode when not deleting,
      // TL_LIST otherwise.
      if ( componentsWithToplevel && !deleteComponents )
         outWriter.println("</COMP_LIST>");
      else
         outWriter.println("</TL_LIST>");

      outWriter.println("<ONEOFF_LIST>");
      outWriter.println("</ONEOFF_LIST>");
      outWriter.println("</PRD_LIST>");

      // Closing flushes the buffered PrintWriter output to the file.
      outWriter.close();
      if( deleteComponents )
         System.out.println( "Deleted components in the " + xmlFilePath + " file successfully" );
      else
         System.out.println( "Created the " + xmlFilePath + " file successfully" );
   }
   
   /**
    * Writes one COMP element for the given component. When goGetOthers is set
    * and a top level component is requested, the remaining components are
    * listed as its dependencies.
    */
   void updateComponentDetailsToXML( PrintWriter outWriter, 
         Component cd, boolean goGetOthers )
   {
      // The REF target is component 0 under -t, otherwise the component itself. For the list [top,
      // a, b] with -t, writing a gives a REF to top.
      Component topComponent = (Component)null;
      
      if ( componentsWithToplevel )
         topComponent = (Component)componentsDetails.get(0);
      else
         topComponent = cd;
      // The dependency loops run from 1 to this index inclusive; for three components that covers
      // indices 1 and 2.
      int lastIndex = componentsDetails.size()-1;
      // For the sample name oracle.sysman.top and version 11.1.0.0.0 this gives
      // Components/oracle.sysman.top/11.1.0.0.0/1/ and Components21/oracle.sysman.top/11.1.0.0.0/.
      if( cd.invLocation == null )
      {
         cd.invLocation = "Components/" + cd.name + "/" + cd.version + "/1/";
         cd.xml_invLocation = "Components21/" + cd.name + "/" + cd.version + "/";
      }
      // Field values are concatenated into the attributes as they are, without XML escaping, so
      // they must already be valid attribute text.
      outWriter.println( "<COMP NAME=\"" + cd.name + "\" VER=\"" + cd.version +
            "\" BUILD_NUMBER=\"" + cd.buildnumber + "\" REP_VER=\"" + cd.repVersion +
            "\" " + " RELEASE=\"" + cd.release + "\" INV_LOC=\"" +
            cd.invLocation + "\"" + " LANGS=\"" + cd.langs + "\" XML_INV_LOC=\"" + 
            cd.xml_invLocation + "\"" + " ACT_INST_VER=\"" + cd.act_inst_ver +
            "\" DEINST_VER=\"" + cd.deinst_ver + "\" INSTALL_TIME=\"" + 
            cd.install_time + "\"" + " INST_LOC=\"" + cd.install_loc + "\"" + ">"); 

      outWriter.println( "<EXT_NAME>" );
      outWriter.println( cd.extName );
      outWriter.println( "</EXT_NAME>" );
      outWriter.println( "<DESC>" );
      if ( cd.desc == null && cd.extName != null )
         outWriter.println( "Installs " + cd.extName );
      else
         outWriter.println( cd.desc );
      outWriter.println( "</DESC>" );
      outWriter.println( "<DESCID>" );
      outWriter.println( cd.descID );
      outWriter.println( "</DESCID>" );
      outWriter.println( "<STG_INFO OSP_VER=\"" + cd.ospVersion + "\" />" );
      // The jar info and location entries are fixed empty placeholders that do not depend on the
      // component.
      outWriter.println( "<CMP_JAR_INFO>" );
      outWriter.println( "<INFO NAME=\"\" VAL=\"\" />" );
      outWriter.println( "<INFO NAME=\"\" VAL=\"\" />" );
      outWriter.println( "<INFO NAME=\"\" VAL=\"\" />" );
      outWriter.println( "</CMP_JAR_INFO>" );
      outWriter.println( "<LOC_INFO INST_DFN_LOC=\"\"  JAR_NAME=\"\" />" );
      if ( cd.book_name == null && cd.name != null )
         outWriter.println( "<BOOK NAME=\"" + cd.name + ".hs\"/>" );
      else
         outWriter.println( "<BOOK NAME=\"" + cd.book_name + "\"/>" );
      outWriter.println( "<PRE_REQ DEF=\"" + cd.pre_req_def + "\"/>" ); 
      outWriter.println( "<PROD_HOME DEF=\"" + cd.prod_home_def + "\"/>" ); 
      outWriter.println( "<LANG_IDX_MAP>" );
      // The language list repeats the same langs value that was written in the LANGS attribute.
      outWriter.println( "<LANG LIST=\"" + cd.langs + "\"/>" ); 
      outWriter.println( "<LANGSET IDX=\"" + cd.lang_idx + "\" BITSET=\"" + 
            cd.lang_bit_set + "\" />" ); 
      outWriter.println( "</LANG_IDX_MAP>" );
      outWriter.println( "<PLAT_IDX_MAP>" );
      outWriter.println( "<PLAT LIST=\"" + cd.plat_list + "\"/>" ); 
      outWriter.println( "<PLATSET IDX=\"" + cd.platset_idx + "\" BITSET=\"" +
            cd.platset_bitset + "\"/>" );
      outWriter.println( "</PLAT_IDX_MAP>" );
      outWriter.println( "<DST_IDX_MAP>" );
      outWriter.println( "<DST LIST=\"\"/>" );
      outWriter.println( "</DST_IDX_MAP>" );

      // A dependency block is written only for a component called with goGetOthers when at least
      // one other component exists; every other case writes empty lists.
      if ( goGetOthers && componentsDetails.size() > 1 )
      {
         // Each sub component is listed twice: inside the Optional dependency group with its
         // platform list, and in the plain DEP_LIST with the group name and its home index.
         if ( componentsWithToplevel )
         {
            if ( verbose ) System.out.println( "This is a top level component and other components processed should be added as sub components" );

            outWriter.println("<DEP_GRP_LIST>");
            outWriter.println("<DEP_GRP NAME=\"Optional\" EXT_NAME=\"Installable Components\" TYPE=\"O\">");
            outWriter.println("<DEP_LIST>");

            for(int i = 1; i <= lastIndex; i++)
            {
               Component subComp = (Component)componentsDetails.get(i);
               if ( verbose ) System.out.println( "Added as sub component " + subComp.name );
               outWriter.println("<DEP NAME=\"" + subComp.name + "\" " + "VER=\"" + 
                     subComp.version + "\" " + "PLAT=\"" + subComp.plat_list + "\"" +
                     " />"); 
             }
                                                                                            
             outWriter.println("</DEP_LIST>");
             outWriter.println("</DEP_GRP>");
             outWriter.println("</DEP_GRP_LIST>");

             outWriter.println("<DEP_LIST>");
                                                                                            
             for(int i = 1; i <= lastIndex; i++)
             {
               Component subComp = (Component)componentsDetails.get(i);
               outWriter.println("<DEP NAME=\"" + subComp.name + "\" " + "VER=\"" + 
                     subComp.version + "\"" + " DEP_GRP_NAME=\"Optional\" " +
                     "HOME_IDX=\"" + subComp.home_idx + "\" />"); 
             }

             outWriter.println("</DEP_LIST>");
         }
         else
         {
            if ( verbose )  System.out.println( "All components added as separate top level components" );
            outWriter.println("<DEP_GRP_LIST/>");
            outWriter.println("<DEP_LIST/>");
         }
       }
       else
       {
          if ( verbose )  System.out.println( "Either no other components processed or this is not the top level" );
          outWriter.println("<DEP_GRP_LIST/>");
          outWriter.println("<DEP_LIST/>");
       }
       // Every COMP references topComponent, so under -t all sub components point back to
       // component 0.
       outWriter.println( "<REF_LIST>" );
       outWriter.println( "<REF NAME=\"" + topComponent.name + "\" VER=\"" + 
             topComponent.version + "\" HOME_IDX=\"" + topComponent.home_idx 
             + "\"/>" ); 
       outWriter.println( "</REF_LIST>" );
       // Install type and FILESIZEINFO are fixed text, identical for every component.
       outWriter.println("<INST_TYPE_LIST>");
       outWriter.println("<INST_TYPE NAME=\"Custom\" " +
             "NAME_ID=\"Custom\" DESC_ID=\"Custom_DESC\"" + "/>");
       outWriter.println("</INST_TYPE_LIST>");
       
       outWriter.println("<FILESIZEINFO>");
       outWriter.println("<DEST VOLUME=\"%ORACLE_HOME%\" SPACE_REQ=\"2110\"/>");
       outWriter.println("<DEST VOLUME=\"%INVENTORY_LOCATION%\" SPACE_REQ=\"2000\"/>");
       outWriter.println("</FILESIZEINFO>");

       outWriter.println( "</COMP>" );
   }

   /**
    * Reads and parses the XML file passed to the program 
    * and extracts component details into an internal 
    * list. Must be called before the generateXML method
    */
   private void readComponentDetailsFromXML( String xmlFile )
   {
      // Holds what one file yields; only named components are copied into the shared list.
      ArrayList cdetails = new ArrayList();

      XMLReader xmlParser = null;

      // The verbose flag chooses which XMLReader constructor is used.
      if ( verbose )
         xmlParser = new XMLReader(true);
      else
         xmlParser = new XMLReader();
      try 
      {
         if ( verbose ) System.out.println( "Parsing " + xmlFile );
         cdetails = xmlParser.parse( xmlFile );
         // An empty result adds nothing, and processing continues with the next file.
         if ( cdetails.isEmpty() ) 
         {
            System.out.println( "Unable to parse " + xmlFile );
         }
         else 
         {
            // Named components are appended in file order, so the first component of the first
            // file becomes component 0. Unnamed ones are reported and skipped.
            for( int cct = 0;cct < cdetails.size(); cct ++ )
            {
               String cname = ((Component)cdetails.get(cct)).name;
               if ( cname != null ) 
               {
                  componentsDetails.add((Component)cdetails.get(cct));
                  if ( verbose ) System.out.println( "added component " + cname + 
                     "to componentsDetails" );
               }
               else
               { 
                  System.out.println( "ERROR! No name supplied for the component. This component cannot be processed.");
               }
            }
          }
      }
      catch( IndexOutOfBoundsException ie )
      {
         // Errors are printed and not rethrown, so a bad file does not stop later files or the
         // write step.
         System.out.println( "Problem getting inital element from " + xmlFile );
      }
      catch ( Exception e)
      {
         System.out.println( "Exception:" + e );
      }
   }
   
   /**
    * Program driver, which invokes the XML parser , 
    * and generates the inventory comps.xml
    */
   public static void main(String[] args )
   {
      String componentFiles[]; 
      String lhome = ""; 

      String fileSeparator = System.getProperty( "file.separator" );

      CreateInventory ci = new CreateInventory();
      // Counts the leading arguments that are not component files: each option plus the home path.
      int argsDropped = 0;

      if( args.length > 0 )
      { 
         // Check for minimal parameters
         if ( args.length < 2 )
         {
            System.out.println( "Usage: <Oracle Home path> <XML component file>" );
            System.exit(-1);
         }

         argsDropped = 1; // Oracle_Home

         int ii = 0;

         // Leading arguments starting with '-' are options, and only their second character is
         // checked, so "-vt" sets only verbose. For "-v -t /opt/prod a.xml b.xml", ii ends at 2,
         // argsDropped at 3, the home is /opt/prod and the files are a.xml and b.xml.
         while ( args[ii].charAt(0) == '-' )
         {
            if ( args[ii].charAt(1) == 'v' )
            {
               ci.verbose = true;
            }

            if ( args[ii].charAt(1) == 't' )
            {
               if ( ci.verbose )
               {
                 System.out.println("Generating a top level component and sub components\n" );
               }
               ci.componentsWithToplevel = true;
            }

            if ( args[ii].charAt(1) == 'd' )
            {
               System.out.println( "Utility will delete any components currently in the inventory." );
               if ( ci.verbose )
               {
                 System.out.println("comps.xml will be removed and replaced with a comps.xml which contains no components\n" );
               }
               ci.deleteComponents = true;
            }

            if ( args[ii].charAt(1) == 'n' )
            {
               System.out.println( "Utility will not make a backup of existing inventory." );
               if ( ci.verbose )
               {
                  System.out.println("comps.xml will be removed and no backup of any existing file will be created\n" );
               }
               ci.makeBackup = false;
            }
            ii++;
            argsDropped++;
         }
         lhome = args[ii];
         
         // A '.' anywhere after the first character rejects the home, so "./prod" passes but
         // "/opt/prod.1" is refused.
         if ( lhome.indexOf( "." ) > 0 )
         {
            System.out.println( "Please provide ORACLE_HOME" );
            System.exit(-1);
         }
         
         if ( ci.verbose )
         {
            System.out.println( "ORACLE_HOME set to " + lhome );
         }
      }
      else
      {
         System.out.println( "Usage: <Oracle Home path> <XML component file>" );
         System.exit(-1);
      }

      // allocated only after the arguments were checked, so an empty command line shows the usage
      componentFiles = new String[args.length - argsDropped];

      // Copies the arguments after the options and home; "-d /opt/prod" leaves no files, which
      // suits delete mode.
      System.arraycopy(args, argsDropped, componentFiles, 0, (args.length - argsDropped ));

      // Files are read in command-line order, which fixes the order of the components; each
      // "Reading" line is printed after its file has been parsed.
      for( int i = 0; i < (args.length - argsDropped); i++ )
      {
         ci.readComponentDetailsFromXML( componentFiles[i] );
         System.out.println( "Reading " + componentFiles[i] );
      }
      // The inventory is written once, after every file has been read.
      ci.generateXML( lhome );
   } // main
}
