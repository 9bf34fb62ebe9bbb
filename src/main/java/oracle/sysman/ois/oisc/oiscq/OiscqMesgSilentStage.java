package oracle.sysman.ois.oisc.oiscq;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscg.OiscgIMesgStageStatusListener;
import oracle.sysman.ois.oisc.oiscg.OiscgReadBack;
import oracle.sysman.ois.oisc.oiscg.OiscgStageStatusEvent;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscs.OiscsStageCompIDWrapper;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuParserOps;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressMessagesFile;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

 /**
  * This is the class which verifies and stages the
  * messages for the translatable components using the
  * silent option.
  * The specification file is parsed, the components are matched
  * against the staging area and then verified or staged.
  * At the end statistics are displayed.
  */
public class OiscqMesgSilentStage
  implements OiscgIMesgStageStatusListener
{
//m=======================================================================
// members
//m=======================================================================

  private String m_sVersion = null; // version of tool

  /**
    * Verify only is true if this is verifyOnly. If it is then there will be no staging
    * @member
  */
  private boolean m_bVerifyOnly = false;
  private boolean m_bTreatWarningsAsErrors = false;
  private static String m_sOutputLogFile = null;

  /**
    * m_sStageLocation
    * @member
  */
  private String m_sStageLocation = null; // the stage location
  private String m_sTranslationsArea = null; // translations area, our input

  private OiscuUniqueVector m_oLanguagesToStage = null;

  /**
    * m_oCompIDWrappers vector.
    * @member
  */
  private OiscuUniqueVector m_oCompIDWrappers = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsCompIDWrapper");


  // the output file
  private OiscuProgressMessagesFile m_sMesgFile = null;
  private  static String m_strOutLogLoc = null;

//m=======================================================================
// private members
//m=======================================================================

  private boolean m_bErr = false; // is the getErrorString() valid?
  private boolean m_bErrResourceRequired = false; // do we need to translate the string from a resource?
  private String m_oErrString = null;
  private boolean m_bVerifyStageOver = false;

//========================================================================

  private static boolean s_bExitOnError = true;

  private static OiscmComponentManager m_oComponentManager;



//m=======================================================================
//m=======================================================================

  public static void main(String argv[]) throws OiscuParseException
  {

    Hashtable commandLineInputs;
    OiscqMesgSilentStageParser parser = null;
    FileInputStream file = null;


    boolean error = false;

    // check that we have at least 1 arg
    if (argv.length == 0)
    {
      // When s_bExitOnError is false, every failure returns from main instead of ending the JVM.
      // It must be set before main runs.
      System.err.println("Usage : mesgStager [-propertiesFile <osp.properties>] <specification_filename> [-output_log_file <logfile location>]");
      if(s_bExitOnError)
      {
        System.exit(1);
      }
      else
      {
        return;
      }
    }

		//Need to check Any kind of additional parameter
		String[] args = null;
		try
		{
			args = OiscuHelper.checkCommandLineArguments(argv);
		}
		catch(OiscuTextException e)
		{
			System.err.println(e.getMessage());
			if(s_bExitOnError)
			{
				System.exit(1);
			}
			else
			{
				return;
			}
		}

		//No specification file given.
		if (args.length == 0)
    {
      System.err.println("Usage : mesgStager [-propertiesFile <osp.properties>] <specification_filename> [-output_log_file <logfile location>]");
      if(s_bExitOnError)
      {
        System.exit(1);
      }
      else
      {
        return;
      }
    }

		//Make sure there are no additional params
		//Here, array would have 2 elements
		//[0] is Input Specification file (0th position)
		//[1] "-output_log_file"
		if( (args.length > 1) && (!args[1].equalsIgnoreCase("-output_log_file")) )
		{
      // Only the second argument is checked here. Any further ones are handled by the loop below.
      System.err.println(OisrbResourceLoader.getString("S_ADDITIONAL_PARAMETER"));
      System.err.println("Usage : mesgStager [-propertiesFile <osp.properties>] <specification_filename> [-output_log_file <logfile location>] ");
      if(s_bExitOnError)
      {
        System.exit(1);
      }
      else
      {
        return;
      }
		}

		//Parse the arguments
		int intArgPos = args.length;
		int intPos = -1;
		for(int j=0; j < intArgPos ; j++)
		{
			String str = args[j];
			if(str.trim().equalsIgnoreCase("-output_log_file"))
			{
				//Found, hence store the position,
				//the arguments from here on are checked below; a wrong one is only logged.
				intPos = j;
				break;
			}
		}//end of for

		String[] arrStr = null;
		if(intPos!=-1)
		{
			// Copies from the flag to the end. For args {spec, -output_log_file, x.log}, arrStr is
			// {-output_log_file, x.log}.
			arrStr = new String[args.length - intPos];
			System.arraycopy(args, intPos, arrStr, 0, arrStr.length);
			int iSize = arrStr.length;
			for(int j=0; j < iSize ; j++)
			{
				String str = arrStr[j];
				String strAction = null;
				if(str.trim().equalsIgnoreCase("-output_log_file"))
				{
					if(j+1 < iSize)
					{
						// A flag with no value after it leaves the location null.
						m_strOutLogLoc = arrStr[j+1].trim();
												// in case it's enclosed in double quotes or if wrong param is passed
						if(m_strOutLogLoc.startsWith("\""))
						{
							if(m_strOutLogLoc.endsWith("\""))
							{
								// Matching quotes are stripped. An opening quote without a closing
								// one is logged, and the value keeps its quote.
								m_strOutLogLoc = OiscuParserOps.trimQoutes(arrStr[j+1]);
							}
							else
							{
								Object oArgs[] = new Object[1];
								oArgs[0] = arrStr[j+1];
								String sMsg = java.text.MessageFormat.format(OisrbResourceLoader.getString("S_UNMATCHED_QUOTES"), oArgs);
							OiscuDebug.print(sMsg);
							}
						} // end of if(m_strOutLogLoc.startsWith("\""))
					} // end of if(j+1 < iSize)
					// skip the value of the option
					j++;
				} // end of if(str.trim().equalsIgnoreCase("-output_log_file"))
				else // inValid Argument : IT SHOULD NOT HAVE COME HERE
				{
					Object[] oArgs = new Object[1];
					oArgs[0] = str;
					String sMsg = java.text.MessageFormat.format(OisrbResourceLoader.getString("S_IGNORE_ENTRY"), oArgs);
					OiscuDebug.print(sMsg);
					// A stray argument after the value discards the location, even one already
					// read.
					m_strOutLogLoc = null;
					break;
				}
			} // end of for loop
		} // end of if(intPos!=-1)
    try
    {
      OiscuDebug.initialize();
      OiscuProgressMessagesFile tempListener = null;
			try
			{
			 // This listener only feeds the component manager, and open failures are ignored. The
			 // constructor opens the same path again for its own log.
			 if(m_strOutLogLoc != null)
				 tempListener = new OiscuProgressMessagesFile(m_strOutLogLoc);
			}
			catch(IOException e)
			{
			}
			catch(OiscuTextException e)
			{
			}
      try
      {
        // Sets the static manager that the constructor and stopOperation rely on.
        m_oComponentManager = OiscmComponentManager.getComponentManager(tempListener);
      }
      catch (OiscuTextException exp)
      {
        if(s_bExitOnError)
        {
          System.exit(1);
        }
        else
        {
          return;
        }

      }

      OiscuDebug.print("input file : " + args[0]);

      file = new FileInputStream(args[0]);

      commandLineInputs = new Hashtable();

      parser = new OiscqMesgSilentStageParser(file);

      parser.setCommandLineInputs(commandLineInputs);
    } catch (IOException e) {
      System.out.println(OisrbResourceLoader.getString("S_CANT_OPEN") + e.getMessage());
      try
      {
        if(file != null)
          file.close();
      }
      catch(IOException ex)
      {
      }
      if(s_bExitOnError)
      {
        System.exit(1);
      }
      else
      {
        return;
      }
    }

    try
    {
      parser.Input();
    }
    catch( ParseException e )
    {
      OiscuDebug.print(e.getMessage());
      OiscuDebug.print(OisrbResourceLoader.getString("S_PARSER_ERROR"));
      try
      {
        if(file != null)
          file.close();
      }
      catch(IOException ex)
      {
      }
      if(s_bExitOnError)
      {
        System.exit(1);
      }
      else
      {
        return;
      }
    }
    catch(OiscuParseException e)
    {
      OiscuDebug.print(e.getMessage());
      OiscuDebug.print(OisrbResourceLoader.getString("S_PARSER_ERROR"));
      try
      {
        if(file != null)
          file.close();
      }
      catch(IOException ex)
      {
      }
      if(s_bExitOnError)
      {
        System.exit(1);
      }
      else
      {
        return;
      }
    }

    // These errors are collected by the parser rather than thrown. They are printed and processing
    // continues.
    Vector errors = parser.getErrors();

    if (errors != null && errors.size() != 0) {
      int n = errors.size();
      for (int i=0;i<n; i++) {
        System.err.println( errors.elementAt(i));
      }
    }


    OiscqMesgSilentStage stager = new OiscqMesgSilentStage(parser);

    // True only when the specification names no components. The operation is then not started.
    if (stager.getError())
    {
      String errStr = stager.getErrorString();
      if(errStr != null)
      {
        // A null string means the message was already displayed.
        if(!stager.getIfErrResourceRequired())
          OiscuDebug.print(errStr);
        else
          OiscuDebug.print(OisrbResourceLoader.getString(errStr));
      }
      error = true;
      stager.cleanup();
    }
    if (!error)
    {
      stager.startOperation();
      try
      {
        // Runs only after startOperation has returned, so the manager is shut down after the run
        // ends.
        stager.stopOperation();
      }
      catch (OiscuTextException e)
      {
        if(s_bExitOnError)
        {
          System.exit(1);
        }
        else
        {
          return;
        }

      }

    }
  } // end of main(String argv[])

  /**
   * Constructor for the object. It sets up the
   * log output and takes the settings from the parser.
   */
  public OiscqMesgSilentStage(OiscqMesgSilentStageParser parser)
  {
    // 1. Initializations.

    boolean bLogFileSuccess = false;

    // A log location from the command line wins over the parser's log file. It is cleared here, so
    // a later instance falls back to the parser. An empty value leaves the static m_sOutputLogFile
    // as an earlier instance set it.
    if(m_strOutLogLoc != null)
    {
      if(!m_strOutLogLoc.equals(""))
        m_sOutputLogFile = m_strOutLogLoc;
      m_strOutLogLoc = null;
    }
    else
    {
      m_sOutputLogFile = parser.getLogFile();
    }
    if((m_sOutputLogFile != null) && (m_sOutputLogFile.trim().length() > 0))
    {
      try
      {
        m_sMesgFile = new OiscuProgressMessagesFile(m_sOutputLogFile);
        bLogFileSuccess = true;
      }
      catch (IOException e)
      {
        OiscuDebug.print(OisrbResourceLoader.getString("S_CANT_OPEN_FILE") +
                                      e.getMessage());
      }
      catch (OiscuTextException e)
      {
        OiscuDebug.print(OisrbResourceLoader.getString("S_CANT_MKDIR") +
                       e.getMessage());
      }
    }
    // Falls back to standard output, so m_sMesgFile is never null after construction.
    if(!bLogFileSuccess)
    {
      m_sMesgFile = new OiscuProgressMessagesFile(new OutputStreamWriter(System.out));
      if(m_sOutputLogFile != null && m_sOutputLogFile.trim().length() != 0)
      {
        display(OisrbResourceLoader.getString("S_UNABLE_CREATE_LOG_FILE") + m_sOutputLogFile);
      }
      display(OisrbResourceLoader.getString("S_STANDARD_LOG"));
    } // if(!bLogFileSuccess)
    // The static component manager must already be set, as main does before building an instance.
    m_oComponentManager.addMessageListener(m_sMesgFile);

    display("finished startup....");

    m_oCompIDWrappers = parser.getCompIDs();
    // now check if any components are supplied.
    if(!(m_oCompIDWrappers == null) && !(m_oCompIDWrappers.size() == 0))
    {
      m_bVerifyOnly = parser.getVerifyOnly();
      m_bTreatWarningsAsErrors = parser.getIfTreatWarningsAsErrors();
      m_sStageLocation = parser.getStageLocation();
      m_sTranslationsArea = parser.getTranslationsArea();
      m_oLanguagesToStage = parser.getLanguages();
      // this array or vector is only filled from the input spec file
      m_oCompIDWrappers = getCompIDWrappers(parser.getCompIDs(), m_sStageLocation);
    } // end of if
    else // no components supplied
    {
      m_sMesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_NO_COMP_FOR_STAGE"));
      // no error string, the message has already been displayed
      m_bErr = true;
      m_oErrString = null;
      m_bErrResourceRequired = false;
    }
  } // end of Constructor


  /**
   * Takes in a string array. Constructs a hashtable. The elements after the
   * first are joined and parsed as "key=value" pairs; each key is put into
   * the hashtable with its value. What this method returns is a hashtable that
   * is considered raw. It is just a string rendition
   * of whatever was on the command line.
   */
  public static Hashtable processCommandLine(String args[]) throws OiscuTextException {
    StringBuffer sbuf = new StringBuffer();
    Hashtable commandLineInputs = new Hashtable();
    // Index 0 is skipped. The rest is joined with spaces, so "a = b" and "a=b" both give a -> b.
    for (int i=1;i<args.length;++i) {
      sbuf.append(args[i]).append(" ");
    }
    String s = sbuf.toString();

    final int SEEK_LHS    = 0;
    final int SEEK_EQUALS = 1;
    final int SEEK_RHS    = 2;

    int state             = SEEK_LHS;
    String lhs            = new String();
    String rhs            = new String();
    int cnt               = 0;

    String delimiters     = "=\t\r\n ";
    // Delimiters come back as tokens. Spaces are skipped below, but a tab, CR or LF is a token and
    // is rejected wherever a key or value is expected. Keys and values therefore cannot contain
    // spaces or '='.
    StringTokenizer st    = new StringTokenizer(s,delimiters,true);

    while (st.hasMoreTokens()) {
      try {
        String next = st.nextToken();
        if (next.equals(" ")) {
          continue;
        }
        // cnt is the 1-based position of the non-space token and is reported in errors. For "a b",
        // "a" is token 1, and "b" arrives as token 2 while '=' is expected, so position 2 is
        // reported.
        ++cnt;
        switch (state) {
        case SEEK_LHS:
          if (delimiters.indexOf(next) != -1) {
            Object oArgs[] = new Object[2];
            oArgs[0] = next;
            oArgs[1] = Integer.toString(cnt);
            String sMsg = java.text.MessageFormat.format(OisrbResourceLoader.getString("S_ARG_ERROR"), oArgs);
            OiscuDebug.print(sMsg);
            String[] params = {next,(new Integer(cnt)).toString()};
            OiscuTextException e = new
              OiscuTextException("S_SILENT_INPUT_ERROR",
                                 params);
            throw e;
          }
          lhs = next;
          state = SEEK_EQUALS;
          break;
        case SEEK_EQUALS:
          if (!next.equals("=")) {
            Object oArgs[] = new Object[2];
            oArgs[0] = next;
            oArgs[1] = Integer.toString(cnt);
            String sMsg = java.text.MessageFormat.format(OisrbResourceLoader.getString("S_ARG_ERROR"), oArgs);
            OiscuDebug.print(sMsg);

            String[] params = {next,(new Integer(cnt)).toString()};
            OiscuTextException e = new
              OiscuTextException("S_SILENT_INPUT_ERROR",
                                 params);
            throw e;
          }
          state = SEEK_RHS;
          break;
        case SEEK_RHS:
          if (delimiters.indexOf(next) != -1) {
            Object oArgs[] = new Object[2];
            oArgs[0] = next;
            oArgs[1] = Integer.toString(cnt);
            String sMsg = java.text.MessageFormat.format(OisrbResourceLoader.getString("S_ARG_ERROR"), oArgs);
            OiscuDebug.print(sMsg);

            String[] params = {next,(new Integer(cnt)).toString()};
            OiscuTextException e = new
              OiscuTextException("S_SILENT_INPUT_ERROR",
                                 params);
            throw e;
          }
          rhs = next;
          state = SEEK_LHS;
          // For a duplicate key the later value replaces the earlier one.
          commandLineInputs.put(lhs,rhs);
          break;
        } // switch
      } // try
      catch (NoSuchElementException e) {
      } // catch

    } // while


    // Input that ends after a key or after '=' throws, naming that key. Empty input returns an
    // empty table.
    if (state != SEEK_LHS) {
      Object oArgs[] = new Object[1];
      oArgs[0] = lhs;
      String sMsg = java.text.MessageFormat.format(OisrbResourceLoader.getString("S_UNMATCHED"), oArgs);
      OiscuDebug.print(sMsg);
      String[] params = {lhs};
      OiscuTextException e = new OiscuTextException("S_SILENT_UNMATCHED", params);
      throw e;
    }

    Enumeration enumeration = commandLineInputs.keys();
    while (enumeration.hasMoreElements()) {
      String key = (String) enumeration.nextElement();
      if (OiscuDebug.s_debug) {
        OiscuDebug.print(key+" :: "+commandLineInputs.get(key));
      }
    }
    return commandLineInputs;
  } // end of processCommandLine(String args[])


  /**
   * operation : This method starts it all off. Calls stageComponents
   * and waits until verifying/staging is over.
  */
  public synchronized void startOperation()
  {
    // Reset before staging so that a flag left true by an earlier run cannot skip the wait.
    m_bVerifyStageOver = false;

    try
    {
      // With no wrappers, which includes null after a failed match, nothing is staged and no wait
      // happens.
      if((m_oCompIDWrappers != null) && (m_oCompIDWrappers.size() > 0))
      {
        display(OisrbResourceLoader.getString("S_START_VERIFYSTAGE"));

        stageComponents();
        // The flag is re-checked after every wake-up, and an interrupt is swallowed, so only an
        // event that sets the flag ends this loop. If the callback arrives on this thread while
        // stageComponents() runs, the monitor is re-entered, the flag is already true here, and no
        // wait happens.
        while (!m_bVerifyStageOver)
        {
          try
          {
            wait();
          }
          catch (InterruptedException e)
          {
          }
        } // while (!m_bVerifyStageOver)
      } // end of if
    }
    catch (OiscmAbortException ae)
    {
      OiscuDebug.print(OisrbResourceLoader.getString("S_ABORT_EXCEP_STAGE"));
    }
    OiscuDebug.log("finished verify/stage");
    // Reached on both normal completion and abort, so the log is closed either way.
    m_sMesgFile.close();
  }


  //-----------------------------------------------------------------
  //-----------------------------------------------------------------
  //-----------------------------------------------------------------

  public void stageComponents() throws OiscmAbortException
  {
    // Type 1 stages and type 0 only verifies. Only staging reorders the components by jar.
    int iType = 1; // stage uniform
    {
      if(m_bVerifyOnly)
      {
        iType = 0; // verify only
      }
      else // Need to Stage the Jars also and not <Just Verifying>
      {

        long t1 = 0L;
        if (OiscuDebug.s_debug)
        {
          t1 = System.currentTimeMillis();
        }
        arrangeComps();

        if (OiscuDebug.s_debug)
        {
          OiscuDebug.log( "Arranging " + m_oCompIDWrappers.size() +
            " comps took :" +
            (System.currentTimeMillis() - t1) + " ms.");
        }
      }
    }

    // Construct the listener list for the callback
    Vector vMSSLs = new Vector(1, 1);
    vMSSLs.addElement(this);
    boolean bGlobalizedPreTranl = false;
    m_oComponentManager.doMesgVerifyStage(m_oCompIDWrappers, m_sStageLocation,
                                          m_sTranslationsArea, m_bTreatWarningsAsErrors,
                                          bGlobalizedPreTranl,
                                          m_oLanguagesToStage.toVector(), vMSSLs,
                                          m_sMesgFile, iType);

  }


  public void generateReport()
  {
  }

  /**
   * operation : This method shuts down the component manager.
  */
  public void stopOperation() throws OiscuTextException
  {
    // Null when main never reached the component manager setup.
    if (m_oComponentManager != null) {
      m_oComponentManager.shutdown();
    }

    OiscuDebug.log("finished shutdown");
  }

  /**
   * This method takes the compIDs and stagelocation and create a suitable array to be used
   * by the component manager. In this case we do not know which jars to be
   * chosen. We check it against the staging area and take from there. Any comp in the
   * spec but not in the staging area is ignored.
   * Returns null if the staging area cannot be read or holds no components.
  */
  private OiscuUniqueVector getCompIDWrappers(OiscuUniqueVector oCompIDWrappers, String sStageLocation)
  {
    OiiiStageCompInvEntry oCompIDs[] = null;
    OiscuUniqueVector oCompIDsToStage = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsCompIDWrapper");
    OiscgReadBack oReadBack = new OiscgReadBack();
    OiiiSourceAccess oSrcAcc = null;
    OiiiStageInventory oStageInventory = null;

    try
    {
      try
      {
        // Get the composite source access. This must be disposed!!
        oSrcAcc = OiscgReadBack.getSourceAccess(sStageLocation);
        oStageInventory = oSrcAcc.getStageInventory();
        oCompIDs = OiscgReadBack.getAllComponentInventory(sStageLocation, oStageInventory);
      }
      catch (OiscuTextException e)
      {
        m_sMesgFile.displayProgressMessage(e.getMessage());
        return null;
      }
      if ((oCompIDs == null) || (oCompIDs.length <= 0))
      {
        m_sMesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_NO_COMP_STAGED") + sStageLocation);
        return null;
      }
      int nCompIDs = oCompIDWrappers.size();
      for (int j = 0; j < nCompIDs; j++)
      {
        OiscsStageCompIDWrapper oCompIDWrapper =
          (OiscsStageCompIDWrapper) oCompIDWrappers.elementAt(j);
        OiiiStageCompInvEntry oCompID2 = oCompIDWrapper.getStageCompInvEntry();

        boolean bCompFound = false;
        for (int i = 0; i < oCompIDs.length; i++)
        {
          OiiiStageCompInvEntry oCompID1 = oCompIDs[i];
          // An entry matches only with equal name, version and platforms. The first staged entry
          // that matches is used.
          if (oCompID1.getCompInstallID().getName().equals(oCompID2.getName()) &&
                oCompID1.getVersion().equals(oCompID2.getVersion()) &&
                OiixVectorOps.vectorsEqual(oCompID1.getPlatforms(), oCompID2.getPlatforms()))
          {
            try
            {
              oCompID1.getResourceBundle();
              // The wrapper is built from the staged entry, not the specification entry.
              oCompIDsToStage.addElement(new OiscsStageCompIDWrapper(oCompID1));
            }
            catch(OiscuCannotAddException e)
            {
              Object oArgs[] = new Object[1];
              oArgs[0] = oCompID1;
              String sMsg = java.text.MessageFormat.format(OisrbResourceLoader.getString("S_CANT_INCLUDE_FOR_STAGING"), oArgs);
              m_sMesgFile.displayProgressMessage(sMsg);
            }
            bCompFound = true; // the comp is found even if it could not be added
            break;
          }
        }
        if (!bCompFound)
        {

          Object oArgs[] = new Object[2];
          oArgs[0] = (oCompID2.getCompInstallID().getName());
          oArgs[1] = oCompID2.getVersion();
          String sMesg = java.text.MessageFormat.format(OisrbResourceLoader.getString("S_IGNORE_INSTALL_UNIT"), oArgs);
          // A component missing from the staging area is only reported and skipped. It is not an
          // error.
          display(sMesg);
        }
      }
    } // try
    finally
    {
      if(oSrcAcc != null)
        oSrcAcc.dispose();
    }
    return oCompIDsToStage;
  }

  /**
   * The method returns the error status.
   * It returns true if we got any errors itself.
   * Other classes can call this method to check
   * if everything is fine with this object.
   * Don't use any of the methods of this class if
   * this method returns true !!!
  */
  public boolean getError()
  {
    return m_bErr;
  }


  /**
   * The method is used to determine if the errString should
   * to be taken from some resource bundle instead of
   * being used directly.
  */
  public boolean getIfErrResourceRequired()
  {
    return m_bErrResourceRequired;
  }

  /**
   * The method returns the error string.
   *    if the errString is null then it can be ignored.
   *    it is assumed that it has already been printed somewhere.
   *    else go through the resource bundle,
   *    because most of the times these strings are picked
   *    up there.
  */
  public String getErrorString()
  {
    return m_oErrString;
  }

  /**
   * Cleans up after itself
  */
  public void cleanup()
  {
    m_sMesgFile.close();
  }

  /**
   * set up the error info. this is useful. so provision exists.
  */
  private void setErrorInfo(boolean error, boolean isResource, String errString)
  {
    m_bErr = error;
    m_bErrResourceRequired = isResource;
    m_oErrString = errString;
  }

  /**
   * display progress messages.
  */
  private void display(String s)
  {
    m_sMesgFile.displayProgressMessage(s);
  }

  /*
    This method arranges the compIDS according to the jars before they
    are sent over for processing. we do not sort the compIID. they are left
    alone in this respect.
    we just arrange according to the jars.
  */
  private void arrangeComps()
  {
    // a single pass algorithm based on hashtable
    // 1. Get all unique jar Names in the input comps.
    // 2. Create a corresponding number of buckets or vectors, one for each jar name
    //
    // 3. Move around the comps according to the jar they reside.
    // 4. Replace the comp array with the new order.

    Hashtable ht_Buckets = new Hashtable(10);
    for(int i = 0; i < m_oCompIDWrappers.size(); i++)
    {
      OiscsStageCompIDWrapper id = (OiscsStageCompIDWrapper)m_oCompIDWrappers.elementAt(i);
      String sJarName = id.getJarName();

      // A null bucket means the jar name is new. Hashtable rejects a null key, so every wrapper
      // must have a jar name.
      Vector vBucket = (Vector)ht_Buckets.get(sJarName); // this may return null in some cases
      if(vBucket == null )
      {
        Vector vNewBucket = new Vector();
        vNewBucket.addElement(id);
        ht_Buckets.put(sJarName, vNewBucket);
      }
      else
      {
        vBucket.addElement(id);
        ht_Buckets.put(sJarName, vBucket);
      }
    }
    // The vector is emptied and refilled bucket by bucket. Jar order follows Hashtable
    // enumeration, so it is not fixed, while order within one jar is kept. A wrapper whose add
    // throws is only logged, so it drops out of the run.
    m_oCompIDWrappers.removeAllElements();
    Enumeration enumeration = ht_Buckets.keys();
    while(enumeration.hasMoreElements())
    {
      Object key = enumeration.nextElement();
      Vector vIDs = (Vector)ht_Buckets.get(key);
      for(int i = 0; i < vIDs.size(); i++)
      {
        try
        {
          m_oCompIDWrappers.addElement(vIDs.elementAt(i));
        }
        catch(OiscuCannotAddException e)
        {
          Object oArgs[] = new Object[1];
          oArgs[0] = vIDs.elementAt(i);
          String sMesg = java.text.MessageFormat.format(OisrbResourceLoader.getString("S_CANT_ADD_COMP"), oArgs);
          OiscuDebug.log(sMesg + e.getMessage());
        }
      }
    } // end of while
  } // comps arranged



/**
 * Called back by the component manager. It is synchronized so that setting m_bVerifyStageOver and
 * calling notifyAll() happen under the same monitor that startOperation() waits on. Any event that
 * ends the run must set the flag before notifyAll(), or the waiting loop goes back to sleep.
 */
public synchronized void mesgStageStatusChanged( OiscgStageStatusEvent evt )
  {
    int evtID;
    int total;
    int nerrors;
    int nWarnings;

    Object source = evt.getSource();
    evtID = evt.getID();

    switch (evtID) {
    // Event 70 ends the wait only in verify-only mode. When staging, the wait goes on until event
    // 80, 160 or 170 arrives.
    case 70:
		  if (m_bVerifyOnly) {
			  m_bVerifyStageOver = true;
			  notifyAll();
		  }
		  break;
    case 80:
      m_bVerifyStageOver = true;
      notifyAll();
      break;
    case 160:
		  nerrors = evt.getNumErrors();
	   	nWarnings = evt.getNumWarnings();
      // This counts the wrappers left after matching against the staging area, not the components
      // named in the specification file.
      total = m_oCompIDWrappers.size();// the number of components sent for staging

		display(OisrbResourceLoader.getString("S_COMP_FOR_STAGE") + total);
		display(OisrbResourceLoader.getString("S_COMP_SUCCESS_STAGE") + nerrors);
		display(OisrbResourceLoader.getString("S_COMP_FAIL_STAGE") + nWarnings);
      m_bVerifyStageOver = true;
      notifyAll();
      break;

    case 170:
      m_bVerifyStageOver = true;
      notifyAll();
      break;
    default:
      break;
    }

  }


  public static boolean getExitOnError()
  {
    return s_bExitOnError;
  }

  public static void setExitOnError(boolean bNewStatus)
  {
    s_bExitOnError = bNewStatus;
  }



} // end of OiscqMesgSilentStage
