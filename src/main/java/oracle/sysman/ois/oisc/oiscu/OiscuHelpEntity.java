package oracle.sysman.ois.oisc.oiscu;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscs.OiscsComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsITextualize;
import oracle.sysman.ois.oisc.oiscs.OiscsIVerifiable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Holds one help file name per platform id under a common ID. Only setHelpFor adds entries, and it
 * never stores a null or empty name, so every value is a non-empty string, though it may be all
 * blanks.
 */
public class OiscuHelpEntity
  implements Serializable, Cloneable, OiscsIVerifiable, OiscsICopiable,
             OiscsITextualize
{
    /**
     * getFileID appends the platform number to this ID, so it is part of every generated file ID.
     */
    private String m_sID = " DEFAULT_HELP_ID";
    /**
     * Separator used inside the generated help section. It is always CRLF, whatever line.separator
     * is; the section's final line end comes from println.
     */
    private final static String EOL="\r\n";

  /**
  * <b>HTML_EXTN</b> string const Is for HTML extension (glob)
  */

  public static final String HTML_EXTN = "*.html";

  /**
   * <b>SUPPORTED_EXTNS</b> as a static final string array const
   * List of HTML extensions that are supported HTML or HTM
   */

  public static final String[] SUPPORTED_EXTNS =
    { "HTML",
      "HTM",
    };


  /**
   * Keys are Integer platform ids and values are full help file names. getFileInfos, getSLVs and
   * the text generation cast the keys to Integer.
   */
  private Hashtable m_oPlatHelpTable = new Hashtable(2);
   static final long serialVersionUID = 1839143493666471070L;

  /**
   * <b>OiscuHelpEntity</b> is the default constructor.
   */
  public OiscuHelpEntity()
  {
  }

  /**
   * <b>OiscuHelpEntity</b> is a constructor taking an id.
   * @param sID a String
   */
  public OiscuHelpEntity(String sID)
  {
    m_sID = sID;
  }

  /**
   * <b>getID</b> is used to get a string uniquely identifying this object.
   * @return a String
   */
  public String getID()
  {
    return m_sID;
  }

  /**
   * <b>getHelpFileNameFor</b> gets the help file name for the platform represented
   * by <i>plat</i>
   * @param plat an int
   * @return a String
   */
  public String getHelpFileNameFor(int plat)
  {
    return (String) m_oPlatHelpTable.get(new Integer(plat));
  }

  /**
   * <b>setHelpFor</b> maps the help file name represented by <i>fileName</i> for the
   * platform represented by <i>plat</i>
   * @param plat an int
   * @param fileName a String
   */
  public void setHelpFor(int plat, String fileName)
  {
    // A null or empty name removes the platform's entry rather than storing it, so
    // getHelpFileNameFor then returns null. A name made of blanks is stored and is only rejected
    // by validation.
    if (fileName == null || fileName.length() == 0 )
    {
       m_oPlatHelpTable.remove( new Integer( plat ) );
    }
    else
    {
      m_oPlatHelpTable.put(new Integer(plat), fileName);
    }
  }

  /**
   * Validates the file_name entered as HelpFileName
   * @param plat int. the Platfrom id for which the HelpFile is associated
   * @param fileName String. the HelpFileName entered by the user
   * throws OiscuTextException with the error message if invalid helpfile
   * Validates the Help file entered by user. Checks for the non-empty file name
   * the file should have .html or .htm as extension.
   */
  public void validateHelpFileName(int plat, String fileName)
                                                 throws OiscuTextException
  {
    // Null or empty means "no help file", matching setHelpFor, so it passes without error.
    if (fileName == null || fileName.length() == 0 )
    {
       return;
    }

    // validate the given HelpFileName
    // 1. not blank
    // 2. fileName should have .html or .htm as extension.

    if (fileName.trim().length() == 0)
    {
        Object []args = {OiscsPlatform.getPlatformCommonName(plat)};
        throw new OiscuTextException("S_EMPTY_HELP_FILE",args);
    }
    else
    {
        int lastIndexForExtn=fileName.lastIndexOf('.');

        // A name ending in a dot, such as "index.", has no extension and is rejected.
        if (lastIndexForExtn==fileName.length()-1)
        {
          Object []args = {OiscsPlatform.getPlatformName(plat)};
          throw new OiscuTextException("S_INVALID_HELP_FILE_EXTN",args);
        }
        else
        {
          // Upper-casing makes the check case-insensitive: "Index.Htm" yields "HTM" and is
          // accepted.
          String file_extn = fileName.substring(lastIndexForExtn+1,
                                      fileName.length()).toUpperCase();

           // Only the first two entries of SUPPORTED_EXTNS are tested. Adding an extension there
           // also needs this condition and the matching one in verify changed.
           if (!(file_extn.equals(OiscuHelpEntity.SUPPORTED_EXTNS[0])) &&
               !(file_extn.equals(OiscuHelpEntity.SUPPORTED_EXTNS[1])))
           {
            Object []args = {OiscsPlatform.getPlatformName(plat)};
            throw new OiscuTextException("S_INVALID_HELP_FILE_EXTN",args);
           }
        }
    }
  }

  /**
   * <b>getFileInfos</b> gets an <code>Enumeration</code> of the platforms
   * that have a help file in this <code>OiscuHelpEntity</code>.
   * @return an Enumeration
   */
  public Enumeration getFileInfos()
  {
    return m_oPlatHelpTable.keys();
  }

  /**
   * <b>getFileID</b> gets the <i>id</i> of the help file for the
   * given <code>Integer</code> platform <i>plat</i>
   * @param plat an Integer
   * @return a String
   */
  public String getFileID(Integer plat)
  {
    // For ID "HELP" and platform 3 the result is "HELP3".
    return new StringBuffer().append(m_sID).append(plat.intValue()).toString();
  }

  /**
   * <b>getFileID</b> gets the <i>id</i> of the help file for the
   * given platform <i>plat</i>
   * @param plat an int
   * @return a String
   */
  public String getFileID(int plat)
  {
    return new StringBuffer().append(m_sID).append(plat).toString();
  }

  /**
   * <b>getFileName</b> gets the name of the help file for the
   * given <code>Integer</code> platform <i>plat</i>
   * @param plat an Integer
   * @return a String
   */
  public String getFileName(Integer plat)
  {
    String fileName = getHelpFileNameFor( plat.intValue());
    if( fileName == null )
    {
      return null;
    }
    // Returns only the file-name part of the stored path, via OiscuHelper.extractFilename. Returns
    // null when the platform has no entry.
    return OiscuHelper.extractFilename(fileName);
  }

  /**
   * <b>getFileName</b> gets the name of the help file for the
   * given platform <i>plat</i>
   * @param plat an int
   * @return a String
   */
  public String getFileName(int plat)
  {
    String fileName = getHelpFileNameFor(plat);
    if( fileName == null)
    {
      return null;
    }
    return OiscuHelper.extractFilename(fileName);
  }


  /**
   * getFullFileName() gets the fully qualified help file associated with the
   * give platform.
   * @param plat an Integer
   * @return a String
   */
  public String getFullFileName(Integer plat)
  {
    // Returns the stored name unchanged, unlike getFileName, which reduces it to the file-name
    // part.
    return (String)m_oPlatHelpTable.get(plat);
  }

  /**
   * getFullFileName() gets the fully qualified help file associated with the
   * give platform.
   * @param plat an int
   * @return a String
   */
  public String getFullFileName(int plat)
  {
    return (String)m_oPlatHelpTable.get(new Integer(plat));
  }

  /**
   * <b>toString</b> prints out the contents of this
   * <code>OiscuHelpEntity</code> as a string.
   * @return a String
   */
  public String toString()
  {
    StringBuffer strBuf = new StringBuffer();
    // Each row shows the file ID (the ID followed by the platform number) and the full stored
    // name.
    strBuf.append(new StringBuffer().append("ID is :").append(this.getID()).append("\n").toString());
    strBuf.append("Platform\tFilename\n");

    Enumeration files = getFileInfos();
    while( files.hasMoreElements())
    {
      Integer plat = (Integer)files.nextElement();
      String helpID = getFileID( plat );
      getFileName( plat);
      strBuf.append(new StringBuffer().append(helpID).
                                       append("\t").
                                       append( getFullFileName( plat ) ).
                                       append("\n").toString());
    }
    return strBuf.toString();
  }

  /**
   * <b>setID</b> set ID.
   * @param id a String
   */
  public void setID(String id)
  {
    m_sID = id;
  }

  /**
   * <b>Clone</b>
   */
   public Object clone()
   {
      try
       {
        OiscuHelpEntity help = (OiscuHelpEntity) super.clone();

        help.m_sID = m_sID;
        // The table is copied so the clone's mappings can change independently. The String values
        // are shared, which cannot cause problems because strings are immutable.
        help.m_oPlatHelpTable =(Hashtable) m_oPlatHelpTable.clone();

        return help;
        }
        catch (CloneNotSupportedException e)
        {
            // this should never happen since we implement Cloneable
           throw new InternalError();
        }
    }

    public void updateSLVs(OiscuISLVizer oSLVizer)
    {
       Enumeration keys = m_oPlatHelpTable.keys();

       while(keys.hasMoreElements())
       {
         // Every stored file name, across all platforms, is handed to the SLVizer.
         oSLVizer.addSLVFrom(( String ) m_oPlatHelpTable.get (keys.nextElement()));
       }
    }

    /**
     *  <b>getSLVs</b>
     *  returns the SLV list from the help files
     *  @param oSLVizer: this is used to get the value from the raw string
     *  @param platforms:  supported platforms
     *  @param platformSLVlist:  helpfile's SLV list that matches with platform list
     *  @param otherSLVList:  helpfile's other SLV list
     */

    public void getSLVs(OiscuISLVizer oSLVizer,  int[] platforms,
                                                 Vector platformSLVlist,
                                                 Vector otherSLVList)
    {
       Enumeration keys = m_oPlatHelpTable.keys();
       Vector vSLVList = null;
       while(keys.hasMoreElements())
       {
         Integer platID = (Integer)keys.nextElement();
         int val = platID.intValue();

         // Relies on getSLVNames returning a non-null Vector.
         vSLVList = oSLVizer.getSLVNames(( String )m_oPlatHelpTable.get(platID));

         for (int i = 0, nSize = vSLVList.size(); i < nSize; i++)
         {
             // All SLV names of one file go to the same list, chosen by whether that file's
             // platform is in 'platforms'. A file shared by several platforms contributes its
             // names once per platform, so both lists can hold duplicates.
             if (OiscuHelper.containsPlat( val, platforms))
             {
                 platformSLVlist.addElement(vSLVList.elementAt(i));
             }
             else
             {
                 otherSLVList.addElement(vSLVList.elementAt(i));
             }
         }
       }
    }

   /** verify (see OiscsIVerifiable) logs an error for each given platform
     * whose help file name is blank, does not have one of the extensions in
     * OiscuHelpEntity.SUPPORTED_EXTNS, does not exist or is a directory.
     * The file name is SLV substituted when oHintObj is an OiscuISLVizer.
    */

    public void verify(Object oHintObj, int[] plats,
                       OiscgIMessageListener ml, int[] aiFdbk,
                       OiscmThreadStatus oThreadStatus)
      throws OiscmAbortException
    {
      // The thread status is consulted once, before any platform is checked, not once per
      // platform.
      oThreadStatus.canContinue();
      OiscuISLVizer oSLVizer = null;
      if (oHintObj instanceof OiscuISLVizer)
          {
              oSLVizer = (OiscuISLVizer) oHintObj;
          }
      int i;
      for (i=0; i< plats.length; i++)
      {
        // Platforms without an entry are skipped and produce no error.
        String filename = getHelpFileNameFor(plats[i]);

        if (filename != null)
        {
          filename= new String( filename);
        }

        if (filename != null)
          {
            File file = null;
            if (oSLVizer != null)
            {
              // The extension, existence and directory checks use the path after SLV substitution.
              // The blank check below uses the raw name.
              file = new File(oSLVizer.getSubstitutedString(filename));
            }
            else
            {
              file = new File(filename);
            }

            if (filename.trim().length() == 0)
            {
                Object []args = {OiscsPlatform.getPlatformCommonName(plats[i])};
                String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_EMPTY_HELP_FILE"),args);

                OiscuErrorInformation err = new OiscuErrorInformation(this,0,sMsg);

                OiscuHelper.logError(err,ml,aiFdbk);

            }
            else
            {
                boolean bError = false;
                String errMsg = "";

                String filePath = file.getPath();

                int lastIndexForExtn = filePath.lastIndexOf('.');

                if (lastIndexForExtn == filePath.length()-1)
                {
                    Object []args = {OiscsPlatform.getPlatformName(plats[i])};
                    errMsg = OisrbResourceLoader.getString("S_INVALID_HELP_FILE_EXTN",args);
                    bError = true;
                }
                else
                {
                    String file_extn = filePath.substring(lastIndexForExtn+1,filePath.length()).toUpperCase();

                     if (!(file_extn.equals(OiscuHelpEntity.SUPPORTED_EXTNS[0])) &&
                       !(file_extn.equals(OiscuHelpEntity.SUPPORTED_EXTNS[1])))
                       {
                           Object []args = {OiscsPlatform.getPlatformName(plats[i])};
                           errMsg = OisrbResourceLoader.getString("S_INVALID_HELP_FILE_EXTN",args);
                           bError = true;
                       }
                    else
                        bError = false;
                }

                // Checks run in the order extension, existence, directory, so each platform logs
                // at most one error. An unsupported extension is reported even when the file is
                // also missing.
                if(bError)
                {
                    bError = false;

                    // Extension messages are prefixed with the substituted path. The missing-file
                    // message has the path appended instead.
                    OiscuErrorInformation err = new OiscuErrorInformation(this,0,file.getPath() + " : " + errMsg);

                    OiscuHelper.logError(err,ml,aiFdbk);
                }
                else if (!file.exists())
                {
                    OiscuErrorInformation err = new OiscuErrorInformation(this,0,
                                         (OisrbResourceLoader.getString("S_FILE_NOT_EXIST") +
                                                               file.getPath()));

                    OiscuHelper.logError(err,ml,aiFdbk);
                }
                else if (file.isDirectory())
                {
                  Object []args = {file.getPath()};
                  String sMsg = MessageFormat.format((OisrbResourceLoader.getString("S_HELP_FILE_CANNOT_BE_DIRECTORY")),args);

                  OiscuErrorInformation err = new OiscuErrorInformation(this,0,sMsg);

                  OiscuHelper.logError(err,ml,aiFdbk);
                }
            }
        }

     }

    }

    // Brings the help file entries in line with the platforms of 'oComp'
    // (an OiscsComponent or OiscsInstallUnit): entries for platforms the
    // component no longer has are removed.
    public void updatePlatformInfo(Object oComp)
    {
        // A null component leaves the table unchanged.
        if ( oComp == null)
        {
            return;
        }
        int[] aiCompPlats = null;

        if (oComp instanceof OiscsComponent)
        {
            aiCompPlats = ((OiscsComponent)oComp).getPlatforms();
        }
        else if (oComp instanceof OiscsInstallUnit)
        {
            aiCompPlats = ((OiscsInstallUnit)oComp).getPlatforms();
        }

        // --1. Track which component platforms already have an entry
        boolean[] abCompPlatsVisited =
                                    new boolean[aiCompPlats.length];

        // --1a. Go through all file infos
        Enumeration oFilePlats = getFileInfos();
        boolean bPlatfound = false;
        while(oFilePlats.hasMoreElements())
        {
            Integer oPlat = (Integer)oFilePlats.nextElement();
            // --3. For each file plat info, check if there is a matching
            //      value in the component
            bPlatfound = false;
            for(int i = 0; i < aiCompPlats.length; ++i)
            {
                if(aiCompPlats[ i ] == oPlat.intValue())
                {
                    // The break stops at the first match. If the component lists a platform twice,
                    // only the first copy is flagged; the second is found in the table later and
                    // left alone.
                    abCompPlatsVisited[i] = true;

                    // Flag found
                    bPlatfound = true;
                    break;
                } // --end if match found
            } // --end loop on all plat vals in component

            // --3b. Remove entries for platforms no longer in the component
            if ( !bPlatfound )
            {
                // Entries for platforms the component no longer has are dropped. Matching entries
                // keep their file names.
                m_oPlatHelpTable.remove( oPlat );
            }
        }

        // --4. Now for each unvisited platform, check if it is present
        //      - if present, continue
        //      - if absent, set an empty help file name for the comp plat

        for(int i = 0; i < abCompPlatsVisited.length; ++i)
        {
            boolean bPlatFound = false;

            if ( !abCompPlatsVisited[ i ] )
            {
                // --4. Check hashed plats...
                oFilePlats = getFileInfos();
                while(oFilePlats.hasMoreElements())
                {
                    Integer oPlat = (Integer)oFilePlats.nextElement();
                    if(aiCompPlats[i] == oPlat.intValue())
                    {
                        bPlatFound = true;
                    }
                }
                // An unvisited platform has no entry at this point, since every entry matching a
                // component platform was flagged above. The call below therefore creates nothing.
                if ( !bPlatFound )
                {
                    // ....an empty name leaves the platform without an entry
                    try
                    {
                        setHelpFor(aiCompPlats[i],"");
                        validateHelpFileName(aiCompPlats[i],"");
                    }
                    catch(OiscuTextException ex)
                    {
                        // ...empty string, so should not throw any exceptions
                    }
                }
            }
        }
        oFilePlats = getFileInfos();
        while(oFilePlats.hasMoreElements())
        {
            Integer oPlat = (Integer)oFilePlats.nextElement();
        }
    }

    /**
     * Two entities are equal when their IDs match and both tables hold the same platform-to-name
     * pairs, in any order.
     */
    public boolean equals(Object oOther)
    {
        if ( oOther == null )
        {
            return false;
        }
        if ( !(oOther instanceof OiscuHelpEntity) )
        {
            return false;
        }
        OiscuHelpEntity ohe = (OiscuHelpEntity)oOther;
        if ( !m_sID.equals(ohe.m_sID) )
        {
            return false;
        }
        if ( m_oPlatHelpTable.size() != ohe.m_oPlatHelpTable.size() )
        {
            return false;
        }

        Enumeration keys = m_oPlatHelpTable.keys();
        // Because the sizes are equal, finding every key of this table in the other with an equal
        // value is enough to prove the tables equal.
        while (keys.hasMoreElements())
        {
          Integer key = (Integer) keys.nextElement();
          if ( !ohe.m_oPlatHelpTable.containsKey(key) )
          {
            return false;
          }
          if ( !m_oPlatHelpTable.get(key).equals(ohe.m_oPlatHelpTable.get(key)))
          {
            return false;
          }
        }

        return true;
    }

  public OiscsICopiable createCopy(OiscsInstallComponent oComp,
                                   Vector vNameTables,
                                   Vector vMLs,
                                   OiscmThreadStatus oThreadStatus)
    throws OiscmAbortException
  {
    return (OiscsICopiable)null;
  }

	/**
	  * generateText() generates help entity text based on the user
	  * preferences
	  * @param      pw PrintWriter object
	  * @param iProperty 27 (component help) | 28 (install type help) | 29 (dialog help)
	  */

	 public void generateText(PrintWriter pw, int iProperty)
	 {
		 PrintWriter pWriter = pw;

		 // 27, 28 and 29 choose the section. Any other value writes nothing.
		 switch (iProperty)
		 {
		   case 27:
			 generateComponentHelp(pWriter);
			 break;
		   case 28:
			 generateInstallTypeHelp(pWriter);
			 break;
		   case 29:
			 generateDialogHelp(pWriter);
			 break;
		   default:
			 break;
		 }

	 }//end of generateText(PrintWriter aMsWriter, int iProps)

	 /**
	   * generateText() generates text representation in a file of the
	   * current object
	   */
	 public void generateText(String sLocation)
	 {
		 String sFileLocation = sLocation;

		 try
		 {
		   PrintWriter pWriter = new PrintWriter(
							 new BufferedWriter(
							 new FileWriter(sFileLocation)));
		   // The file form always writes the component help section. FileWriter replaces any
		   // existing file, and an IOException is only logged.
		   generateText(pWriter, 27);
		   pWriter.flush();
		   pWriter.close();
		 }
		 catch (IOException e)
		 {
		   OiscuDebug.log(e);
		 }

	 }//end of generateText(String sLocation)

	 /**
	  * generateComponentHelp() generates text for Component_Help section
	  * @param      pw PrintWriter object
	  */
	 public void generateComponentHelp(PrintWriter pw)
	 {
		 pw.println();
		 pw.println("Component_Help=");
		 generateTextComSection(pw);
	 }//end of generateComponentHelp(PrintWriter pw)
	 /**
	  * getPlatformsHelpFile() groups the given platforms by their help file
	  * and returns a Hashtable with the help file names as keys and vectors
	  * of platform ids as values
	  * @param plats the enumeration of Platform Id's
	  */

	 private Hashtable getPlatformsHelpFile(Enumeration plats)
	 {
							// Groups platforms by file. If platforms 1 and 2 both map to "a.html",
							// the result is {"a.html"=[1, 2]}. A null enumeration yields null.
							Hashtable val = new Hashtable();
							if(plats!=null)
							{
								while (plats.hasMoreElements())
								{
								Integer iPlat = (Integer) plats.nextElement();
								// Keys come from this table, so the name is never null and each
								// platform lands in exactly one group.
								String key = this.getFullFileName(iPlat.intValue());


								if (val.containsKey(key))
								{
								Vector v = (Vector) val.get(key);
								v.addElement(iPlat);
								}
								else
								{
								Vector v = new Vector();
								v.addElement(iPlat);
								val.put(key,v);
								}

								}
								return val;
							}
							else
								return null;
	 }

	 /**
	  * generateInstallTypeHelp() generates text for InstallType_Help section
	  * @param      pw PrintWriter object
	  */
	 public void generateInstallTypeHelp(PrintWriter pw)
	 {
		 pw.println();
		 pw.println("InstallType_Help=");
		 generateTextComSection(pw);
	 }//end of generateInstallTypeHelp(PrintWriter pw)

	 /**
	  * generateDialogHelp() generates text for each component.
	  * @param      pw PrintWriter object
	  */
	 public void generateDialogHelp(PrintWriter pw)
	 {
		 // Unlike the other two sections, no header line is written.
		 generateTextComSection(pw);
	 }

	 /**
	  * generateTextComSection() gives text representation for help files
	  * and Platforms for a component section
	  * @param pw PrintWriter object
	  */
	 private void generateTextComSection(PrintWriter pw)
	 {
		 //iterate through files
		 Enumeration files = getFileInfos();
		 //get valid Hashtable with Platform id values
		 Hashtable hPlatFiles = getPlatformsHelpFile(files);
		 generateTextHelpSection(hPlatFiles,pw);
	 }//end of generateTextComSection(PrintWriter pw)
	 /**
			  * generateTextHelpSection() will take HelpIni file and Platform id's values then
			  * collect the files by Platfrom id and generates a seperate section for each file
			  * with the corresponding Platforms as a list
			  * @param pw PrintWriter
			  * @param hPlatFiles HashTable
			  */
	 public static void generateTextHelpSection(Hashtable hPlatFiles,PrintWriter pw)
	 {
		// Builds the bracketed group list. With two files the result is "\t[<plats1> :
		// <path1>,\r\n\t<plats2> : <path2>]". Groups follow Hashtable key order, which is not
		// defined.
		boolean bFirstFile = true;
		String sWriteAsText="\t[";
		int count=0;

		//Now let's iterate through files
		Enumeration ePlat = hPlatFiles.keys();
		while (ePlat.hasMoreElements())
		{
			String filename = (String) ePlat.nextElement();
			Vector val = (Vector) hPlatFiles.get(filename);

			//every file after the first one starts on an indented line
			if ( !bFirstFile )
			 sWriteAsText = sWriteAsText + "\t";
			bFirstFile = false;
			sWriteAsText = sWriteAsText + OiscuHelper.getPlatformsShortNamesinBraces(val,null) +" : ";
			//The help Path should contain a SLV for the user defined loaction
			sWriteAsText = sWriteAsText + OiscuHelper.getTextPathForFilesWithSLVs(filename) + ",";
			sWriteAsText = sWriteAsText + EOL;
		}//end of while (ePlat.hasMoreElements())
		// Drops the ",\r\n" after the last group. With no files the index is -1 and the output is
		// just "\t[]".
		int iLength = sWriteAsText.lastIndexOf(","+EOL);
		if(iLength>0)
		{
		sWriteAsText = sWriteAsText.substring(0,iLength);
		}
		sWriteAsText = sWriteAsText + "]";

		//now finally print the text to the writer
		 pw.println(sWriteAsText);

	 }//end of generateTextHelpSection(Hashtable hPlatFiles,PrintWriter pw)

}//end of class OiscuHelpEntity
