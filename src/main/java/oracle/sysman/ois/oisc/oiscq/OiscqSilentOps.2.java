package oracle.sysman.ois.oisc.oiscq;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscg.OiscgIStageStatusListener;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuParserOps;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressMessagesFile;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 *
 * This class provides static methods for Parsing and Staging locally from silent spec file using the parser OiscqSilentOpsParser.
 *
 */
public class OiscqSilentOps implements OiscgIStageStatusListener {

    /**
     * Every field is static, so all options parsed by main are shared process-wide and keep their
     * values if main runs again in the same JVM.
     */
    private static OiscmComponentManager m_oComponentManager;
    private static Vector m_vComponents = new Vector<>();
    /**
     * When false, every error path returns from main instead of calling System.exit(1), and a
     * normal run returns instead of calling System.exit(0).
     */
    private static boolean s_bExitOnError = true;

    private static boolean m_bDelete = false;
    private static boolean m_bArrange = false;
    private static boolean m_bGenResponseFile = false;

    private static boolean m_bMerge = false;
    private static boolean m_bMakeTemplate = false;
    private static boolean m_bUpdateLibraries = false;
 	private static boolean m_bGenerateConfigAggregate = false;
 	private static boolean m_bUpdateConfigAggregate = false;

    private static boolean m_bVerify = false;
    private static boolean m_bStage = false;
    private static boolean m_bUpdateSize = false;
    private static boolean m_bCDMaker = false;
    private static boolean m_bNone = false;

    private static String m_strOutLogLoc = null;
    private static String m_strStgLoc = null;
    /**
     * Stays null unless -platforms gives at least one convertible platform; null means no platform
     * override from the command line.
     */
    private static OiscuUniqueVector  m_PlatformsToStage =  null;

    /**
     * Set as soon as -action carries a value, because that value replaces every action flag rather
     * than adding to them.
     */
    private static boolean m_bCommandOveriding = false;
    private static boolean m_bIsVarPropsSetOnCmd = false;

    /**
     * Parses the command line, parses the spec file named by the first remaining argument, then
     * runs one staging operation. On an argument or parse error it prints a message and exits with
     * status 1, or returns when s_bExitOnError is false.
     */
    public  static void main(String argv[]) throws OiscuParseException {
        OiscqSilentOpsParser parser = null;
        FileInputStream file = null;

        if (argv.length != 0) {
            String args[] = null;
            String tempArgs[] = null;
            try {
                tempArgs = OiscuHelper.checkCommandLineArguments(argv);
                args = OiscuHelper.parseCmdLineVarProps(tempArgs);
                // parseCmdLineVarProps returns a shorter array when it takes variable-property
                // entries out, so a length difference alone shows they were given.
                if(args.length != tempArgs.length) {
                    m_bIsVarPropsSetOnCmd = true;
                }
            } catch (OiscuTextException e) {
                System.err.println(e.getMessage());
                if(!s_bExitOnError) {
                	return;
                }
                System.exit(1);
            }
            int argCount = args.length;
            // All arguments may be consumed by the two helper calls above, leaving no spec file
            // name, so the usage text is printed.
            if (argCount == 0) {
                System.err.println("Usage : ospSilent [-propertiesFile <osp.properties>] [-printTime [timelog_filename]] [-variablePropertiesFile <variable.properties>] <specification_filename> "+
                					"[-components <compkeyList>] \n"+
                					"where <compkeyList>  ->  <compkey> or {<compkey1>, <compkey2>, ...<compkeyN>} "+
                					"[-action <DELETE_COMPS|ARRANGE_TOP_LEVEL|VERIFY or STAGE|CDMAKER|UPDATE_SIZE|GENERATE_RESPONSE_FILE|MERGE_STAGE|MAKE_TEMPLATE|REGENERATE_CONFIG|UPDATE_CONFIG|UPDATE_LIBRARIES>]"+
                					"|[NONE] "+
                					"-output_log_file <logfile location> "+
                					"-stage_location <stage location> "+
                					"[-platforms <platformList> ]\n"+
                					"where <platformList> -> <platform> or {<platform1>, <platform2>....,<platformN>}");
                if(!s_bExitOnError) {
                	return;
                }
                System.exit(1);
            }

            // args[0] is the spec file, so only args[1] is checked here. Switches after it are
            // checked by the pair scan further down.
            if (argCount > 1) {
                if (!(args[1].equalsIgnoreCase("-components") ||
                	args[1].equalsIgnoreCase("-output_log_file") ||
                	args[1].equalsIgnoreCase("-stage_location") ||
                	args[1].equalsIgnoreCase("-action") ||
                	args[1].equalsIgnoreCase("-platforms") ||
                	args[1].equalsIgnoreCase("-variablePropertiesFile") ||
                	args[1].equalsIgnoreCase("-debug"))) {

                		Object[] oArgs = {args[1]};
                        String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_UNRECOG_SWITCH"), oArgs);
                        System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+sMsg);
                        if(!s_bExitOnError) {
                        	return;
                        }
                        System.exit(1);
                }

                // With more than three arguments, everything from args[2] on is joined with no
                // separator. For example "{a," and "b}" become "{a,b}". Later switches are joined
                // too, but only the -components branch reads the result.
                String input = "";
                if(argCount == 3) {
                    input = args[2];
                } else if (argCount > 3) {
                    // there are some spaces in the component or platform strings, re-construct the complete string
                    for(int j =2; j<args.length; j++) {
                        input = input + args[j];
                    }
                }

                // -debug is the only accepted switch that takes no value, so an empty value is an
                // error for every other switch.
                if(input.equals("") && !args[1].equalsIgnoreCase("-debug")) {
                    System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+OisrbResourceLoader.getString("S_EMPTY_COMP_FOR_STAGE"));
                    if(!s_bExitOnError) {
                    	return;
                    }
                    System.exit(1);
                }

                if (args[1].equalsIgnoreCase("-components")) {
                    // A leading quote is accepted only if a second quote occurs somewhere after
                    // it. An unmatched quote ends the run.
                    if(input.startsWith("\"")) {
                        int iIdx = 0;
                        iIdx =  input.indexOf("\"", 1);
                        if(iIdx != -1) {
                            input = OiscuParserOps.trimQoutes(input);
                        }else {
                            System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+OisrbResourceLoader.getString("S_UNMATCH_QUOTE"));
                            if(!s_bExitOnError) {
                            	return;
                            }
                            System.exit(1);
                        }
                    }
                    // Only the text between '{' and the first '}' is read. Anything after that
                    // brace is dropped, and an empty pair "{}" adds no components.
                    if (input.startsWith("{")) {

                        int idx = 0;
                        idx = input.indexOf("}" );
                        if (idx != -1)
                        {

                            String strCompKeys = input.substring(1, idx).trim();
                            StringTokenizer strTok = new StringTokenizer(strCompKeys, ",");

                            while (strTok.hasMoreTokens())
                            {

                                // Keys are trimmed, so "{ a , b }" gives "a" and "b". A repeated
                                // key is reported once per repeat and kept only once, in
                                // first-seen order.
                                String Token = strTok.nextToken();
                                Token = Token.trim();
                                if(m_vComponents != null) {
                                	if (m_vComponents.contains(Token)) {
                                    	Object[] oArgs = {Token};
                                    	String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_IGNORE_DUPLICATE_ENTRY"), oArgs);

                                    	System.err.println(sMsg);

                                	} else {
                                		m_vComponents.addElement(Token);
                                	}
                                }

                            }
                        }
                        else
                        {
                        	System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+OisrbResourceLoader.getString("S_UNMATCH_BRACE"));
                        	if(!s_bExitOnError) {
                            	return;
                            }
                        	System.exit(1);
                        }

                    } else {
                    	// A single key ending in '}' has no opening brace, so it is rejected in
                    	// the same way as a missing closing brace.
                    	if (input.endsWith("}")) {
                    		System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+OisrbResourceLoader.getString("S_UNMATCH_BRACE"));
                        	if(!s_bExitOnError) {
                            	return;
                            }
                        	System.exit(1);
                    	}
                    	m_vComponents.addElement(args[2].trim());
                    }
                }

            }

            // Starts the timer for the whole run; it is stopped and printed at the end of main,
            // after staging.
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.SILENT_OPERATIONS, OiscuTimeLogger.START);

             // need to parse the Platforms and outLocations
            int intArgPos = args.length;

            // Finds the first option switch after the components value, from where the rest is
            // read as switch/value pairs. -debug matches but does not start the scan, so with only
            // -debug present the pair scan is skipped.
            int intPos = -1;
            for(int j = 0 ; j < intArgPos ; j++) {
                String str = args[j];

                if (str.trim().equalsIgnoreCase("-output_log_file")) {
                    intPos = j;
                    break;
                }else if (str.trim().equalsIgnoreCase("-stage_location")) {
                    intPos = j;
                    break;
                }else if (str.trim().equalsIgnoreCase("-action")) {
                    intPos = j;
                    break;
                }else if (str.trim().equalsIgnoreCase("-platforms")) {
                    intPos = j;
                    break;
                }else if (str.trim().equalsIgnoreCase("-variablePropertiesFile")) {
                    intPos = j;
                    break;
                }else if (str.trim().equalsIgnoreCase("-debug")) {
                }
            }

            String[] arrStr = null;
	        if (intPos != -1) {
                arrStr = new String[args.length - intPos];
                System.arraycopy(args, intPos, arrStr, 0, arrStr.length);
                int iSize = arrStr.length;
                // Steps two at a time, switch then value. -debug steps back one so the next index
                // is the following switch, and a braced -platforms list moves j to just past the
                // list.
                for (int j =0 ; j<iSize; j = j+2) {
                    String str = arrStr[j];
                    String strAction = null;

                    if (str.trim().equalsIgnoreCase("-output_log_file")) {
                        if (j+1 < iSize) {
                            m_strOutLogLoc = arrStr[j+1].trim();

                            // Quotes are removed only when the value both starts and ends with
                            // one. Otherwise a debug message is printed and the value is kept with
                            // its leading quote.
                            if(m_strOutLogLoc.startsWith("\"")) {
                                if(m_strOutLogLoc.endsWith("\"")) {
                                    m_strOutLogLoc = OiscuParserOps.trimQoutes(arrStr[j+1]);
                                }else{
                                    Object[] sArgs = {arrStr[j+1]};
                                    String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_UNMATCHED_QUOTES"), sArgs);
                                    OiscuDebug.print(sMsg);
                                }
                            }
                        }
                    } else if (str.trim().equalsIgnoreCase("-stage_location")) {
                        if (j+1 < iSize) {
							m_strStgLoc = arrStr[j+1].trim();
                            if(m_strStgLoc.startsWith("\"")) {
                                if(m_strStgLoc.endsWith("\"")) {
                                    m_strStgLoc = OiscuParserOps.trimQoutes(arrStr[j+1]);
                                }else{
                                    Object[] sArgs = {arrStr[j+1]};
                                    String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_UNMATCHED_QUOTES"), sArgs);
                                    OiscuDebug.print(sMsg);
                                }
                            }
                        }
                    } else if (str.trim().equalsIgnoreCase("-variablePropertiesFile")) {
                        if (j+1 < iSize) {
                            String sVarPropsLoc = arrStr[j+1].trim();
                            if(sVarPropsLoc.startsWith("\"")) {
                                if(sVarPropsLoc.endsWith("\"")) {
                                    // The variable properties path is made absolute before it is
                                    // published as the system property "variable.properties", so
                                    // later readers do not depend on the working directory.
                                    sVarPropsLoc = OiixPathOps.getAbsolutePath(OiscuParserOps.trimQoutes(arrStr[j+1]));
                                    System.setProperty("variable.properties", sVarPropsLoc);
                                    m_bIsVarPropsSetOnCmd = true;
                                } else {
                                    Object[] sArgs = {arrStr[j+1]};
                                    String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_UNMATCHED_QUOTES"), sArgs);
                                    OiscuDebug.print(sMsg);
                                }
                            } else {
                                System.setProperty("variable.properties", OiixPathOps.getAbsolutePath(sVarPropsLoc));
                                m_bIsVarPropsSetOnCmd = true;
                            }
                        }
                    } else if (str.trim().equalsIgnoreCase("-action")) {

                        // A trailing -action with no value leaves every action flag as it was.
                        if (j+1 < iSize) {
                            strAction = arrStr[j+1];
                        }
                        if (strAction != null) {

                        	m_bCommandOveriding = true;

                            // Every action flag is cleared first, so the command-line action list
                            // replaces whatever was set before rather than merging with it.
                            m_bDelete = false;
                            m_bArrange = false;
                            m_bGenResponseFile = false;

                            m_bMerge = false;
                            m_bMakeTemplate = false;
                            m_bUpdateLibraries = false;

                            m_bVerify = false;
                            m_bStage = false;
                            m_bUpdateSize = false;
                            m_bCDMaker = false;

                            m_bGenerateConfigAggregate = false;

                            m_bUpdateConfigAggregate = false;
                            m_bNone = false;

                            // Matching is case-sensitive after trimming. Exactly "NONE" sets
                            // m_bNone and nothing else.
                            if (strAction.trim().equals("NONE")) {

                                m_bDelete = false;
             				    m_bArrange = false;
            				    m_bGenResponseFile = false;

            				    m_bMerge = false;
				                m_bMakeTemplate = false;
            				    m_bUpdateLibraries = false;

				                m_bVerify = false;
            				    m_bStage = false;
            				    m_bUpdateSize = false;
            				    m_bCDMaker = false;
				                m_bNone = true;
        				        m_bGenerateConfigAggregate = false;
        				        m_bUpdateConfigAggregate = false;

                            }else {
                                // Actions are separated by '|'. For example "STAGE|UPDATE_SIZE"
                                // sets m_bStage and m_bUpdateSize. Unknown tokens are passed over
                                // without a message.
                                StringTokenizer st = new StringTokenizer(strAction, "|");

                                // The "ignored" message names the whole action string, not the
                                // repeated token.
                                Object[] oArgs = {strAction};
                    		    String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_IGNORED"), oArgs);

                                while (st.hasMoreTokens()) {
                                	String strToken = st.nextToken();
                                    if (strToken.trim().equals("DELETE_COMPS")) {
                                        // A repeated action prints the ignored message, but the
                                        // flag still ends up set by the next line.
                                        if (m_bDelete) {
                                        	OiscuDebug.print(sMsg);
                                            m_bDelete = false;
                                        }

                                        m_bDelete = true;

                                    }
                                    if (strToken.trim().equals("ARRANGE_TOP_LEVEL")) {
                                        if (m_bArrange) {
                                        	OiscuDebug.print(sMsg);
                                            m_bArrange = false;
                                        }

                                        m_bArrange = true;
                                    }
                                    // VERIFY and STAGE exclude each other. A second one of either,
                                    // as in "VERIFY|STAGE", clears the action flags, sets m_bNone
                                    // and stops reading further tokens.
                                    if (strToken.trim().equals("VERIFY") || strToken.trim().equals("STAGE")) {
                                        if (m_bVerify || m_bStage) {
                                        	OiscuDebug.print(sMsg);
                                            m_bDelete = false;
                                            m_bArrange = false;
                                            m_bGenResponseFile = false;

                                            m_bMerge = false;
                                            m_bMakeTemplate = false;
                                            m_bMakeTemplate = false;

				                			m_bVerify = false;
            				            	m_bStage = false;
				                			m_bUpdateSize = false;
				                			m_bCDMaker = false;
                                        	m_bGenerateConfigAggregate = false;
                            	    		m_bUpdateConfigAggregate  = false;
           					            	m_bNone = true;
                                            break;
                                        }
                                        else
                                        	if (strToken.trim().equals("VERIFY")) {
                                        		m_bVerify = true;
            				            		m_bStage = false;
                                        	} else
                                        		if (strToken.trim().equals("STAGE")) {
                                        			m_bVerify = false;
            				            			m_bStage = true;
                                        		}
                                    }

                                    if (strToken.trim().equals("CDMAKER")) {
                                        if (m_bCDMaker) {
                                        	OiscuDebug.print(sMsg);
                                            m_bCDMaker = false;
                                        }

                                        m_bCDMaker = true;
                                    }

                                    if (strToken.trim().equals("UPDATE_SIZE")) {
                                        if (m_bUpdateSize) {
                                        	OiscuDebug.print(sMsg);
                                            m_bUpdateSize = false;
                                        }

                                        m_bUpdateSize = true;
                                    }

                                    if (strToken.trim().equals("GENERATE_RESPONSE_FILE")) {
                                        if (m_bGenResponseFile) {
                                        	OiscuDebug.print(sMsg);
                                            m_bGenResponseFile = false;
                                        }

                                        m_bGenResponseFile = true;
                                    }

                                    if (strToken.trim().equals("MERGE_STAGE")) {
                                        if (m_bMerge) {
                                        	OiscuDebug.print(sMsg);
                                            m_bMerge = false;
                                        }

                                        m_bMerge = true;
                                    }

                                    if (strToken.trim().equals("MAKE_TEMPLATE")) {
                                        if (m_bMakeTemplate) {
                                        	OiscuDebug.print(sMsg);
                                        }

                                        m_bMakeTemplate = true;
                                    }

                                    if (strToken.trim().equals("UPDATE_LIBRARIES")) {
                                        if (m_bUpdateLibraries) {
                                        	OiscuDebug.print(sMsg);
                                            m_bUpdateLibraries = false;
                                        }

                                        m_bUpdateLibraries = true;
                                    }
                                    if (strToken.trim().equals("REGENERATE_CONFIG")) {
                                        if (m_bGenerateConfigAggregate) {
                                            OiscuDebug.print("Warning: "+strAction+" will be ignored");
                                            m_bGenerateConfigAggregate = false;
                                        }
                                    }
                                    if (strToken.trim().equals("UPDATE_CONFIG")) {
                                        if (m_bUpdateConfigAggregate) {
                                            OiscuDebug.print("Warning: "+strAction+" will be ignored");
                                            m_bUpdateConfigAggregate = false;
                                        }
                                    }
									if (strToken.trim().equals("NONE")) {
                                        // NONE listed with other actions leaves m_bNone false when
                                        // any of those actions is already set.
                                        if ((m_bGenResponseFile ||
				                             m_bUpdateSize ||
				                             m_bMerge ||
				                             m_bMakeTemplate ||
				                             m_bUpdateLibraries ||
				                             m_bCDMaker ||
				                             m_bStage ||
				                             m_bVerify ||
				                             m_bArrange ||
				                             m_bDelete)) {
                                            m_bNone = false;
                                        }

                                    }
                                }
                            }
                        }
                    } else if (str.trim().equalsIgnoreCase("-platforms")) {
                        String input = "";
                        int k = 0;
                        // Collects platform tokens up to and including the first one ending in a
                        // quote or '}', joined with no separator. For example "{x," "y}" gives
                        // "{x,y}".
                        for(k = j+1; k<iSize; k++ ) {
                            if(!arrStr[k].endsWith("\"")) {
                                if(!arrStr[k].endsWith("}")) {
                                    input = input + arrStr[k];
                                }else{
                                    break;
                                }
                            }else{
                                break;
                            }

                        }
                        // If no token ended the list, k equals iSize and input holds every
                        // remaining token.
                        if(k < iSize) {
                            input = input + ((arrStr[k].endsWith("\"") || (arrStr[k].endsWith("}")))? arrStr[k]:"");
                        }

                        if(input.equals("")) {
                            System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+OisrbResourceLoader.getString("S_EMPTY_COMP_FOR_STAGE"));
                            if(!s_bExitOnError) {
                            	return;
                            }
                            System.exit(1);
                        }

                        if(input.startsWith("\"")) {
                            int iIdx = 0;
                            iIdx =  input.indexOf("\"", 1);
                            if(iIdx != -1) {
                                input = OiscuParserOps.trimQoutes(input);
                            } else {
                                System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+OisrbResourceLoader.getString("S_UNMATCH_QUOTE"));
                                if(!s_bExitOnError) {
                                	return;
                                }
                                System.exit(1);
                            }
                        }

                        if (input.startsWith("{")) {

                            int idx = 0;
                            idx = input.indexOf("}" );
                            if (idx != -1) {

                                // As with components, only the text up to the first '}' is used,
                                // split on commas and trimmed.
                                String strCompKeys = input.substring(1, idx).trim();

                                StringTokenizer strTok = new StringTokenizer(strCompKeys, ",");

                                while (strTok.hasMoreTokens())
                                {

                                    String Token = strTok.nextToken();
                                    Token = Token.trim();

                                    // The first token creates the platform vector and later tokens
                                    // are appended to it. A token that fails conversion drops the
                                    // whole override to null, so the next token starts a new
                                    // vector.
                                    if (m_PlatformsToStage == null) {
                                        try {
                                            m_PlatformsToStage = OiscuHelper.convertPlatformStringToVector(Token);
                                        } catch (OiscuTextException e) {
                                            OiscuDebug.print("S_SILENT_INVALID_STAGE_PLATFORMS\n Ignoring Override");
                                            m_PlatformsToStage = null;
                                        }

                                        // An empty conversion result is reported but kept as the
                                        // override.
                                        if((m_PlatformsToStage != null) && (m_PlatformsToStage.size() == 0 )) {
                                            OiscuDebug.print("S_SILENT_INVALID_STAGE_PLATFORMS\n Ignoring Override");
                                        }

                                    } else {
                                    	try {

                                    		m_PlatformsToStage.addElements(OiscuHelper.convertPlatformStringToVector(Token));

                                        } catch (OiscuTextException e) {
                                            OiscuDebug.print("S_SILENT_INVALID_STAGE_PLATFORMS\n Ignoring Override");
                                            m_PlatformsToStage = null;
                                        } catch (OiscuCannotAddException ae) {

                                        }

                                    }
                                }
                            }
                            else
                        	{
                        		System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+OisrbResourceLoader.getString("S_UNMATCH_BRACE"));
                        		if(!s_bExitOnError) {
                            		return;
                            	}
                        		System.exit(1);
                        	}
                            // Sets j to the index before the closing token, so after j += 2 the
                            // scan resumes right after the list. With
                            // "-platforms","{x,","y}","-action", k is 2, j becomes 1 and the next
                            // switch read is at index 3.
                            j = k-1;

                        } else {
                        	if (input.endsWith("}")) {
                    			System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+OisrbResourceLoader.getString("S_UNMATCH_BRACE"));
                    			if(!s_bExitOnError) {
                            		return;
                            	}
                        		System.exit(1);
                    		}
                    		try {
                                // A single platform is taken from the next argument only, and j
                                // then advances past it by the usual step of two.
                                m_PlatformsToStage = OiscuHelper.convertPlatformStringToVector(arrStr[j+1].trim());
                            } catch (OiscuTextException e) {
                                OiscuDebug.print("S_SILENT_INVALID_STAGE_PLATFORMS\n Ignoring Override");
                                m_PlatformsToStage = null;
                            }
                        }
                    } else if (str.trim().equalsIgnoreCase("-debug")) {
                        // -debug takes no value, so step back by one
                        j = j-1;
                    } else {
                        // An unknown switch in a switch position clears both locations and every
                        // action flag, then stops the scan. Components and platforms already read
                        // are kept.
                        Object[] oArgs = {str};
                        String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_IGNORE_ENTRY"), oArgs);
                        OiscuDebug.print(sMsg);
                        m_strOutLogLoc = null;
                        m_strStgLoc = null;
                        m_bDelete = false;
                        m_bArrange = false;
                        m_bMerge = false;
                        m_bMakeTemplate = false;
                        m_bGenResponseFile = false;
                        m_bVerify = false;
                        m_bStage = false;
                        m_bUpdateSize = false;
                        m_bCDMaker = false;
                        m_bGenerateConfigAggregate = false;
                        m_bUpdateConfigAggregate = false;
                        m_bNone = false;
                        break;
                    }
                }

            }

            // Debug output is set up only after argument parsing, so the messages printed during
            // parsing come before this initialisation.
            OiscuDebug.initialize();

            OiscuProgressMessagesFile tempListener = null;
            try {
                // A progress listener is created only when an output log location was given. If
                // creation throws, the listener stays null and the component manager is created
                // without it.
                if (m_strOutLogLoc != null) {
                    tempListener = new OiscuProgressMessagesFile("");
                }
            } catch (IOException e) {

            } catch (OiscuTextException e) {

            }

            //Create Component Manager
            try {
                // Failure to create the component manager ends the run without printing a message.
                m_oComponentManager = OiscmComponentManager.getComponentManager(tempListener);
            } catch (OiscuTextException e) {
                if(!s_bExitOnError) {
                	return;
                }
                System.exit(1);
            }

            try {
                OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.SILENT_PARSE_SPEC, OiscuTimeLogger.START);
                if(OiscuDebug.s_debug) {
                    OiscuDebug.log("Silent Spec File  : " + args[0]);
                }
                // The stream stays open for the parser. It is closed only on the failure paths
                // below.
                file = new FileInputStream(args[0]);
                OiscuDebug.print("Begin parsing..");
                parser = new OiscqSilentOpsParser(file);
                if(OiscuDebug.s_debug) {
                    // Parser tracing follows the debug setting.
                    parser.enable_tracing();
                }else{
                    parser.disable_tracing();
                }
            } catch (IOException e) {
                OiscuDebug.print(OisrbResourceLoader.getString("S_CANT_OPEN") + e.getMessage());
                try {
                    if(file != null) {
                        file.close();
                    }
                } catch (IOException ex1) {
                    //do nothing.
                }
                    if(!s_bExitOnError) {
                    	return;
                    }
                    System.exit(1);
            }
        } else {
            System.err.println("Usage : ospSilent [-propertiesFile <osp.properties>] [-printTime [timelog_filename]] [-variablePropertiesFile <variable.properties>] <specification_filename> "+
                					"[-components <compkeyList>] \n"+
                					"where <compkeyList>  ->  <compkey> or {<compkey1>, <compkey2>, ...<compkeyN>} "+
                					"[-action <DELETE_COMPS|ARRANGE_TOP_LEVEL|VERIFY or STAGE|CDMAKER|UPDATE_SIZE|GENERATE_RESPONSE_FILE|MERGE_STAGE|MAKE_TEMPLATE|REGENERATE_CONFIG|UPDATE_CONFIG|UPDATE_LIBRARIES>]"+
                					"|[NONE] "+
                					"-output_log_file <logfile location> "+
                					"-stage_location <stage location> "+
                					"[-platforms <platformList> ]\n"+
                					"where <platformList> -> <platform> or {<platform1>, <platform2>....,<platformN>}");
            if(!s_bExitOnError) {
            	return;
            }
            System.exit(1);
        }

        // parser is non-null here only because every failure above exits or returns before
        // reaching this point.
        try{
            // Parse the the spec.
            parser.Input();
        }catch(ParseException e) {
            String sMesg = e.getMessage();

            if (sMesg != null ) {
                OiscuHelper.logError(OisrbResourceLoader.getString("S_PARSE_EXCEPTION") + e.getMessage(),0);
            }

            if ( !(sMesg.indexOf("line") == -1) ) {
                // Keeps only the position part of a parser message. For example "Encountered "x"
                // at line 4, column 5." yields "line 4". This is done only when "line" appears
                // before the first comma.
                if ( (sMesg.indexOf(",") != -1) && sMesg.indexOf("line") < sMesg.indexOf(",") ) {
                    //It is a Parser found Exception. Get the part of the message
                    //such as "line 4, column 5".
                    String strErr = sMesg.substring(sMesg.indexOf("line"),sMesg.indexOf(","));
                    Object[] oArgs = {strErr};
                    String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_UNRECOG_TOKEN"), oArgs);
                    OiscuHelper.logError(sMsg,0);
                }
            }else {
                // Messages without a position get the generic parser error instead.
                OiscuHelper.logError(OisrbResourceLoader.getString("S_PARSER_ERROR"),0);
            }
                try {
                    if(file != null) {
                        file.close();
                    }
                } catch (IOException ex1) {
                    //do nothing.
                }
                if(!s_bExitOnError) {
                	return;
                }
                System.exit(1);
        }catch (TokenMgrError e) {
                OiscuHelper.logError(e.getMessage(),0);
                OiscuHelper.logError(OisrbResourceLoader.getString("S_PARSER_ERROR"),0);
                    try {
                        if(file != null) {
                            file.close();
                        }
                    } catch (IOException ex1) {
                        e.printStackTrace();
                    }
                    if(!s_bExitOnError) {
                    	return;
                    }
                    System.exit(1);
        }catch ( OiscuParseException e) {
           OiscuHelper.logError(e.getMessage(),0);
           OiscuHelper.logError(OisrbResourceLoader.getString("S_PARSER_ERROR"),0);
               try {
                   if(file != null) {
                       file.close();
                   }
               } catch (IOException ex1) {
                       e.printStackTrace();
               }
                   if(!s_bExitOnError) {
                   return;
                   }
                   System.exit(1);
           }

        //Checking for Duplicate Components
        Hashtable hDuplicateEntries = parser.getDuplicateComponents();
        // Duplicate component keys found in the spec are logged as errors, but the run still goes
        // on to staging.
        if(hDuplicateEntries.size() != 0) {
            Enumeration validCompKeys = hDuplicateEntries.keys();
               while(validCompKeys.hasMoreElements()) {
                   String compElem = (String)validCompKeys.nextElement();
                   Object[] oArgs = {compElem};
                   String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_DUPLICATE_COMP_KEY"), oArgs);
                   OiscuHelper.logError(sMsg, 0);
               }
        }

        OiscuDebug.print("Finished parsing..");

        OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.SILENT_PARSE_SPEC, OiscuTimeLogger.STOP);

        //Start the staging operation

        try {

            OiscqSilentOps stager = new OiscqSilentOps(parser);
            // The operation runs only if constructing the stager recorded no error. stopOperation
            // is called only after startOperation has returned.
            if(!stager.getError()) {
                stager.startOperation();
                try {
                    stager.stopOperation();
                }catch(OiscuTextException e) {
                    if(!s_bExitOnError) {
                    	return;
                    }
                	System.exit(1);
                }

            }else{
                String errStr = stager.getErrorString();
                if(errStr != null) {
                    // The stored error is either a ready message or a resource key, and
                    // getIfErrResourceRequired tells which one.
                    if(!stager.getIfErrResourceRequired()) {
                        OiscuHelper.logError(errStr,0);
                    } else {
                        OiscuHelper.logError(OisrbResourceLoader.getString(errStr),0);
                    }
                }
                stager.cleanup();
            }

        } catch (OiscuTextException e) {
            OiscuHelper.logError(e.getMessage(),0);
        } catch(Exception e) {
           OiscuHelper.logError(OisrbResourceLoader.getString("S_EXEC_EXCEPTION"),0);
           e.printStackTrace();
        }
        OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.SILENT_OPERATIONS, OiscuTimeLogger.STOP);
        OiscuTimeLogger.getTimeLogger().printTimeLog();
        OiscuDebug.log("Exiting...");
        // Exit status 0 is forced only when s_bExitOnError is true; otherwise main returns to its
        // caller.
        if(s_bExitOnError) {
        	System.exit(0);
        }
        return;
    }

}
