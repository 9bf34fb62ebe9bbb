/*
 * Runs from the command line to rewrite a stored install unit, either into text form or, with the
 * library-section option, into a new .prp file with its component library sections dropped. main
 * checks the arguments and file names, normalizes and canonicalizes both paths, and gets the
 * shared component and patch managers. It then opens the input through the component manager and
 * saves it at the output path. For the library-section run it also upgrades libraries, reopens the
 * written file, resets each library alias to its full name, rewrites references to the old alias
 * and saves again. Errors print a message, then exit the VM or return, as the static exit flag
 * decides.
 */
package oracle.sysman.ois.oisc.oiscq;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StreamCorruptedException;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscm.OiscmPatchManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressMessagesFile;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * class that converts between text and binary form of an install component
 */
public class OiscqTextBinaryConverter
{

    /** conversion options */

    static public final int TOTEXT = 0;
    static public final int TOBINARY = 1;
    static public final int LIBSEC = 1;

    /**
     * Static, so it keeps its value across calls to main. Each run sets it again from the
     * arguments, to TOTEXT or LIBSEC, before any use. It drives the extension checks and the flag
     * passed to openInstallUnit.
     */
    private static int m_iConvertOption = TOTEXT;

    private boolean m_iCurrentType = false;
    
    private boolean m_iConvertType = true;

    /** log error state */
    private boolean m_bErr = false;

    /** name of input file */
    private static String m_sInputFile = null;

    /** name of output file */
    private static String m_sOutputFile = null;

    /**
     * Tells whether the System.exit() calls get executed or not.
     * System.exit() throws the run-time exception SecurityException if
     * not allowed to exit VM.
     */
    private static boolean s_bExitOnError=true;

    /**
     * Shared by every run of main. It is obtained once the arguments pass, handed to the patch
     * manager, and used to open, close and reopen install units.
     */
    private static OiscmComponentManager m_oComponentManager;
    /**
     * Obtained only after the component manager exists, and linked to it through
     * setComponentManager; main makes no other use of it.
     */
    private static OiscmPatchManager     m_oPatchManager;

    /**
     ******************************************************************************
     * main module
     *
     * @param  argv  - [ -t | {-removeLibSections} ] masterlist outputfile
     * 
     *  -t                   : converts the input file to the output file (.prp)
     *  -removeLibSections   : converts the binary file to a new binary file removing component library sections 
     *                         and aliasing them properly
     *
     * @exception Exception
     */
	public static void main ( String[] argv ) throws Exception
    {
        // Usage text, printed on each argument or file-name error below.
        String sFormat = OisrbResourceLoader.getString("S_SILENT_INVALID_FORMAT_FOR_CONVERSION");
		String[] args = null;

        // Tested on the raw arguments before checkCommandLineArguments sees them. With exiting
        // disabled the run just returns here, as on the other error paths.
        if (argv.length < 3) {
            System.err.println(sFormat);
			if(!s_bExitOnError) {
				return;
			} else {
				System.exit(1);
			}
        }

		// -------------------------------------------------------------------
		// Check command-line arguments
		// -------------------------------------------------------------------
		try {
			// See if any command-line arguments are corrupted
			args = OiscuHelper.checkCommandLineArguments(argv);
		}
		catch (OiscuTextException msgNumber) {
            // The exception text is printed as it is; no usage text follows it.
            System.err.println(msgNumber.getMessage());
			if(!s_bExitOnError) {
				return;
			} else {
				System.exit(1);
			}
		}

        // The checked array can differ in length from argv, so the count is tested again, and
        // exactly three entries are accepted.
        if (args.length < 3) {
            System.err.println(sFormat);
			if(!s_bExitOnError) {
				return;
			} else {
				System.exit(1);
			}
        } else if (args.length > 3) {
            // handle improper number of arguments here.. 
			// Error while converting, Extra argument(s) : args[3] ......
			String sExtraArgList = "";
			// Gathers each extra entry from index 3 onward into one string for the message; with
			// five arguments that is args[3] followed by args[4].
			for (int iArg=3; iArg < args.length; iArg++) {
				sExtraArgList = sExtraArgList + args[iArg] + "" ;

			}
			// One-element array that fills the placeholder in the resource text.
			String[] asElems = {sExtraArgList};
			String sExtraArg = OisrbResourceLoader.getString("S_SILENT_EXTRA_ARGUMENTS_FOR_CONVERSION", asElems);
            System.err.println(sExtraArg);
            System.err.println(sFormat);
			if(!s_bExitOnError) {
				return;
			} else {
				System.exit(1);
			}
        }

        // Flags are compared without regard to case. -removeLibSections is accepted only as the
        // first entry, while -t may be first or second, so both '-t in.prp out.prp' and 'in.prp -t
        // out.prp' select text conversion.
        if (args[0].equalsIgnoreCase("-removeLibSections")) {
            m_iConvertOption = LIBSEC;
        } else if (args[0].equalsIgnoreCase("-t") || args[1].equalsIgnoreCase("-t")) {
            m_iConvertOption = TOTEXT;
        } else {
            System.err.println(sFormat);
			if(!s_bExitOnError) {
				return;
			} else {
				System.exit(1);
			}
        }

        // get the input and output filename
        if (args[0].equalsIgnoreCase("-t") || args[0].equalsIgnoreCase("-removeLibSections")) {
            // When a flag comes first, the input is the second entry; otherwise -t sat second and
            // the input is the first. The output is always the third entry.
            m_sInputFile = args[1];
        } else {
            m_sInputFile = args[0];
        }
        m_sOutputFile = args[2];


        // lastIndexOf searches the whole path, so a dot in a directory name counts when the file
        // name itself has none.
        int iInputFileExt  = m_sInputFile.lastIndexOf(".");
        int iOutputFileExt = m_sOutputFile.lastIndexOf(".");

        // find a check for valid extension
        if (iInputFileExt != -1) {
            // Rejects short extensions that hold wildcards. For 'in.p*' the extension 'p*' has two
            // characters and contains '*', so the usage text is printed. 'in.prp*' has a
            // four-character extension and passes this check.
            String sInputFileExt = m_sInputFile.substring(iInputFileExt+1);

            if (sInputFileExt.length() < 4) {
                if (sInputFileExt.indexOf("*") != -1 || sInputFileExt.indexOf("?") != -1) {
                    System.err.println(sFormat);
                    if(!s_bExitOnError) {
                        return;
				    } else {
					    System.exit(1);
				    }
                }
            }
        }

        
        // find a check for valid extension
        if (iOutputFileExt != -1) {
            // Same wildcard rule as for the input name.
            String sOutputFileExt = m_sOutputFile.substring(iOutputFileExt+1);

            if (sOutputFileExt.length() < 4) {
                if (sOutputFileExt.indexOf("*") != -1 || sOutputFileExt.indexOf("?") != -1) {
                    System.err.println(sFormat);
                    if(!s_bExitOnError) {
                        return;
				    } else {
					    System.exit(1);
				    }
                }
            }
        }

        // System specific replacement of file separators here to work on Windows 
        //  the slashes / and \ have to be replace by the one used in the system
        //  this is system specific and hard coded ...
        String spathSeparator = System.getProperty("file.separator", "/");
        // The property falls back to '/' if unset, and only its first character is used.
        char sPathSeparatorChar = spathSeparator.charAt(0);
        // Both slash kinds are mapped, so 'dir\sub/a.prp' becomes 'dir/sub/a.prp' on a system
        // whose separator is '/'.
        m_sInputFile = m_sInputFile.replace('/', sPathSeparatorChar);
        m_sInputFile = m_sInputFile.replace('\\', sPathSeparatorChar);
        m_sOutputFile = m_sOutputFile.replace('/', sPathSeparatorChar);
        m_sOutputFile = m_sOutputFile.replace('\\', sPathSeparatorChar);
        
        // conversion starts from here
        OiscuDebug.initialize();
        // Progress messages from the managers go to standard output through this writer.
        OiscuProgressMessagesFile mesgFile = new OiscuProgressMessagesFile(new OutputStreamWriter (System.out));
        try {
            // Unlike the argument errors, a failure here ends the run without printing anything.
            m_oComponentManager = OiscmComponentManager.getComponentManager(mesgFile);
        } catch (OiscuTextException e) {
            if(!s_bExitOnError) {
                return;
            } else {
                System.exit(1);
            }
        }

		// --------------------------------
		// Canonicalize filename as requested
		// --------------------------------
		File fFileinput = new File ( m_sInputFile );
        // getCanonicalPath may throw IOException, which is not caught here and leaves main through
        // its throws clause. The File objects are rebuilt from the canonical paths, so the checks
        // and messages below use those.
        m_sInputFile = fFileinput.getCanonicalPath();
        fFileinput = new File ( m_sInputFile );
		File fFileoutput = new File ( m_sOutputFile );
        m_sOutputFile = fFileoutput.getCanonicalPath();
        fFileoutput = new File ( m_sOutputFile );
        
        System.out.println("Input file : " + fFileinput.getPath());
        System.out.println("Output file : " + fFileoutput.getPath());
        // if the input file does not exist we don't need to continue
        if (!fFileinput.exists() || fFileinput.isDirectory()) {
            // Printed to standard output, unlike most other errors, which go to standard error.
            System.out.println(OisrbResourceLoader.getString("S_NO_INPUT_FILE"));
            if(!s_bExitOnError) {
                return;
            } else {
                System.exit(1);
            }
        }

        //if the output file should prompt user for replacement.. here we just notify the user
        if (fFileoutput.exists()) {
            // Only a notice: save later writes over the existing output without asking.
            System.out.println(OisrbResourceLoader.getString("S_REPLACE_FILE"));
        }

        // The patch manager is created after the component manager and linked to it before any
        // install unit is opened.
        m_oPatchManager = OiscmPatchManager.getPatchManager(mesgFile);
        m_oPatchManager.setComponentManager(m_oComponentManager);
        if (OiscuDebug.s_debug) {
            OiscuDebug.log("finished startup....");
        }

        // Always true at this point, since the option check above leaves only TOTEXT or LIBSEC.
        if (m_iConvertOption == TOTEXT || m_iConvertOption == LIBSEC) {
            // make sure if it is end with the extension prp
            if (!m_sOutputFile.endsWith(".prp")) {
                // endsWith is case-sensitive, so an output named 'out.PRP' is refused.
                System.err.println(OisrbResourceLoader.getString("S_INVALID_FILE_EXTN"));
                if(!s_bExitOnError) {
                    return;
                } else {
                    System.exit(1);
                }
            }

            // for removing the library sections the input file has to end with the extension .prp
            if (m_iConvertOption == LIBSEC && !m_sInputFile.endsWith(".prp")) {
                // Only the library-section run demands a .prp input; text conversion accepts any
                // input name.
                System.err.println(OisrbResourceLoader.getString("S_INVALID_INPUT_FILE_EXTN"));
                if(!s_bExitOnError) {
                    return;
                } else {
                    System.exit(1);
                }
            }

            try {
                OiscsInstallUnit oComponent = null;
                try {
                    // The second argument is true for text conversion and false for the
                    // library-section run; this is the only place the two modes differ when
                    // opening.
                    oComponent = m_oComponentManager.openInstallUnit(m_sInputFile, m_iConvertOption == TOTEXT);
                } catch (StreamCorruptedException e) {
                    // StreamCorruptedException is a subclass of IOException, so it has to be
                    // caught first. Both handlers print the same message naming the input file.
                    String[] arg = {m_sInputFile};
                    String msg = MessageFormat.format(OisrbResourceLoader.getString("S_STREAM_CORRUPTED_ERROR_CONVERT"), arg);
                    System.err.println(msg);
                    if(!s_bExitOnError) {
                        return;
                    } else {
                        System.exit(1);
                    }
                } catch (IOException e) {
                    String[] arg = {m_sInputFile};
                    String msg = MessageFormat.format(OisrbResourceLoader.getString("S_STREAM_CORRUPTED_ERROR_CONVERT"), arg);
                    System.err.println(msg);
                    if(!s_bExitOnError) {
                        return;
                    } else {
                        System.exit(1);
                    }
                }
                // A read failure above prints a message and ends the run with an error status; so
                // does an input that reads as no component. In either case nothing is written.
                if (oComponent == null && s_bExitOnError) {
                    System.exit(1);
                }
                // With exiting disabled, a null unit skips all saving and goes straight to the
                // normal ending.
                if (oComponent != null) {
                    // Points the opened unit at the output path, so the following save writes
                    // there and leaves the input as it was.
                    oComponent.setLocation(m_sOutputFile);
                    OiscmComponentManager.save(oComponent);
                    // Success text for text conversion; the library-section run replaces it just
                    // below.
                    String msg = OisrbResourceLoader.getString("S_TEXT_CONVERSION_SUCCESS");
                    if (m_iConvertOption == LIBSEC) {
                        msg = OisrbResourceLoader.getString("S_REMOVE_LIB_SEC");
                        // Test for a known oComponent 
                        if (oComponent.isComponent() || oComponent.isPatch()) {
                            int iInstallPhase;
                            // The cast holds because only components and patches reach this point;
                            // other unit kinds are saved without any library work.
                            OiscsInstallComponent oComp = (OiscsInstallComponent) oComponent;
                            // One error list per install phase, indices 0 to 2. Each list starts
                            // with room for two messages and grows by two.
                            Vector[] errMsgList = new Vector[3];
                            for (iInstallPhase = 0; 
                                 iInstallPhase < 3; 
                                 iInstallPhase++) {
                                errMsgList[iInstallPhase] = new Vector(2, 2);
                            } // End For
                            // Fills the phase lists with error messages, which are then printed to
                            // standard error phase by phase, in order 0, 1, 2.
                            oComp.getFlowManager().upgradeToHeighestVersionLibs(errMsgList);
                            for (iInstallPhase = 0; 
                                iInstallPhase < 3; 
                                iInstallPhase++) {
                                Vector vErrors = errMsgList[iInstallPhase];
                                int iErrSiz = vErrors.size();
                                if (iErrSiz > 0) {
                                    for (int i=0; i<iErrSiz; i++) {
                                        System.err.println((String) vErrors.elementAt(i));
                                    }
                                }
                            } // End For
                            // The upgraded unit is saved, every open unit is closed, and the
                            // output file is opened again. The alias pass below therefore works on
                            // the unit as read back from the written file.
                            OiscmComponentManager.save(oComponent);
                            m_oComponentManager.closeAll();
                            try {
                                oComponent = m_oComponentManager.openInstallUnit(m_sOutputFile, m_iConvertOption == TOTEXT);
                            } catch (StreamCorruptedException e) {
                                // A failure to reopen is only reported, naming the input file, and
                                // the run carries on.
                                String[] arg = {m_sInputFile};
                                String msg1 = MessageFormat.format(OisrbResourceLoader.getString("S_STREAM_CORRUPTED_ERROR_CONVERT"), arg);
                                System.err.println(msg1);
                            } catch (IOException e) {
                                String[] arg = {m_sInputFile};
                                String msg1 = MessageFormat.format(OisrbResourceLoader.getString("S_STREAM_CORRUPTED_ERROR_CONVERT"), arg);
                                System.err.println(msg1);
                            }
                            if (oComponent != null) {
                                // Test for a known oComponent 
                                if (oComponent.isComponent() || oComponent.isPatch()) {
                                    // Saved once before library sections are switched off; the
                                    // save at the end of the run then writes the unit without
                                    // them.
                                    OiscmComponentManager.save(oComponent);
                                    
                                    OiscsInstallComponent oComp1 = (OiscsInstallComponent) oComponent;
                                    // From here the final save leaves out library sections, unless
                                    // an alias change fails below and turns them back on.
                                    oComp1.setSaveLibSections(false);

                                    // Catalog lists of query, action and dialog libraries. Any of
                                    // them may be null, and a null list is left out of the pass.
                                    OiscfComponentCatalog oCompCatalog = oComp1.getComponentCatalog();
                                    // set the alias name as the full name for all the libraries in the component
                                    OiscuUniqueVector vQueryLibs = oCompCatalog.getQueryLibs();
                                    OiscuUniqueVector vActionLibs = oCompCatalog.getActionLibs();
                                    OiscuUniqueVector vDialogLibs = oCompCatalog.getDialogLibs();

                                    // All identifier variables. Their alias references are
                                    // rewritten only for libraries in the first list of the pass.
                                    OiscuUniqueVector vIden = oComp1.getIdentifierManager().getAllVariables();
                                    
                                    // The four flows that are scanned for alias references:
                                    // dialogs, install phase one, link phase and install phase
                                    // two.
                                    OiscuFlow oDialogsFlow = oComp1.getFlowManager().getDialogs();
                                    OiscuFlow oPhase1Flow = oComp1.getFlowManager().getInstallPhaseI();
                                    OiscuFlow oLinkFlow = oComp1.getFlowManager().getLinkPhase();
                                    OiscuFlow oPhase2Flow = oComp1.getFlowManager().getInstallPhaseII();
                                    
                                    OiscuFlow oFlow = oDialogsFlow;

                                    // make one pass for all libraries
                                    Vector vAllLibs = new Vector(3);  // 3 means the number of library types 
                                    // Only non-null lists are added, so index 0 holds the query
                                    // libraries when they exist and otherwise the next non-null
                                    // list.
                                    if ( vQueryLibs != null) {
                                        vAllLibs.addElement(vQueryLibs);
                                    }
                                    if ( vActionLibs != null) {
                                        vAllLibs.addElement(vActionLibs);
                                    }
                                    if ( vDialogLibs != null) {
                                        vAllLibs.addElement(vDialogLibs);
                                    }
                                    for (int i=0; i<vAllLibs.size(); i++) {
                                        OiscuUniqueVector vLibs = (OiscuUniqueVector) vAllLibs.elementAt(i);
                                        for (int j=0; j<vLibs.size(); j++) {
                                            OiscfComponentCatalogItem oCatalogItem = (OiscfComponentCatalogItem) vLibs.elementAt(j);
                                            String sAlias = oCatalogItem.getAlias();
                                            String sOldAlias = sAlias;
                                            String sLibName = oCatalogItem.getName();
                                            // A library whose alias already equals its name is
                                            // left alone. For a catalog item named 'libA' with
                                            // alias 'a1', the alias becomes 'libA' and each 'a1'
                                            // reference found is rewritten to 'libA'.
                                            if (!sAlias.equals(sLibName)) {
                                                // reset this library alias
                                                sAlias = sLibName;
                                                try {
                                                    // Throws OiscuTextException for an unusable name.
                                                    // That skips the alias change and every reference
                                                    // update for this library.
                                                    OiscfComponentCatalog.validateAliasName(sAlias);
                                                    // set the library for the alias name
                                                    oCatalogItem.setAlias(sAlias);

                                                    // Identifier variables are updated only while the
                                                    // first list is walked.
                                                    if (i == 0) {
                                                        // need to correct the names in the identifiers too
                                                        for (int m=0; m<vIden.size(); m++) {
                                                            OiscsVariable var = (OiscsVariable) vIden.elementAt(m);
                                                            var.changingAliasName(sOldAlias, sAlias);
                                                        }
                                                    }

                                                    // we need to change all the callers in the action calls
                                                    for (int a=0; a<4; a++) {
                                                        // a picks the flow: 0 is dialogs, 1 phase one, 2 the
                                                        // link phase and 3 phase two. A null flow is
                                                        // skipped.
                                                        if (a == 0) {
                                                            oFlow = oDialogsFlow;
                                                        } else if (a == 1) {
                                                            oFlow = oPhase1Flow;
                                                        } else if (a == 2) {
                                                            oFlow = oLinkFlow;
                                                        } else {
                                                            oFlow = oPhase2Flow;
                                                        }
                                                        if (oFlow != null) {
                                                            OiscuIterator iterActions = new OiscuIterator (oFlow);
                                                            if (oFlow.size() > 0) {
                                                                // The loop starts from getFirstBlock and runs
                                                                // exactly oFlow.size() times, taking getNextBlock at
                                                                // the end of each pass.
                                                                OiscfIBlock cBlock = iterActions.getFirstBlock();
                                                                OiscfActionWrapper oAction;
                                                                OiscfCalculation    oWrapper;
                                                                OiscfDialogWrapper  oDlgWrapper;
                                                                OiscfConditionWrapper oWrp;

                                                                // block types: 5 calculation, 2 dialog, 0 condition, 1 action
                                                                for (int b=0; b<oFlow.size(); b++) {
                                                                    // Each known block type is cast to its wrapper and
                                                                    // told to replace the old alias with the new one.
                                                                    // Blocks of any other type are passed over
                                                                    // unchanged.
                                                                    int iBlockType = cBlock.getBlockType ();
                                                                    if (iBlockType == 5) {
                                                                        oWrapper = (OiscfCalculation) cBlock;
                                                                        // make the change of the free text here
                                                                        oWrapper.changingAliasName(sOldAlias, sAlias);
                                                                    } else if (iBlockType == 2) {
                                                                        oDlgWrapper = (OiscfDialogWrapper) cBlock;
                                                                        // make the change of the free text here
                                                                        oDlgWrapper.changingAliasName(sOldAlias, sAlias);
                                                                    } else if (iBlockType == 0) {
                                                                        oWrp = (OiscfConditionWrapper) cBlock;
                                                                        // make the change here
                                                                        oWrp.changingAliasName(sOldAlias, sAlias);
                                                                    } else if (iBlockType == 1) {
                                                                        oAction = (OiscfActionWrapper) cBlock;
                                                                        // make the change here
                                                                        oAction.changingAliasName(sOldAlias, sAlias);
                                                                    } 

                                                                    // Advanced for every block, whatever its type, so
                                                                    // the number of steps matches oFlow.size().
                                                                    cBlock = iterActions.getNextBlock();
                                                                } //for iterActions
                                                            } // oFlow.size()
                                                        } // for the flow null check
                                                    }
                                                } // try block
                                                catch (OiscuTextException e) {
                                                    // the alias could not be changed, so keep the library sections when saving
                                                    oComp1.setSaveLibSections(true);
                                                    // print the error message
                                                    String[] arg = {m_sOutputFile};
                                                    // The message names the output file. The
                                                    // library-section flag stays on for the rest of the
                                                    // run, and the remaining libraries are still
                                                    // processed.
                                                    String sErrMsg = MessageFormat.format(OisrbResourceLoader.getString("S_ALIAS_GEN_ERROR_CONVERT"), arg);
                                                    System.err.println(sErrMsg);
                                                } // catch block
                                            } // if
                                        } // for j
                                    } // for i
                                } // end if isComponent() || isPatch()
                            } // end if oComponent != null
                        } // end if oComponent.isComponent() || isPatch()
                    }
                    // Final save at the output path. For the library-section run it writes the
                    // alias changes and the chosen library-section setting; for text conversion it
                    // repeats the save made above.
                    OiscmComponentManager.save(oComponent);
                    // Printed only when this point is reached without an exception.
                    System.out.println(msg);
                } // end if oComponent != null
            } // end try
            catch (StreamCorruptedException e) {
                // Errors that escape the conversion block are reported with the output file name,
                // and control then falls through to the normal ending below.
                String[] arg = {m_sOutputFile};
                String msg = MessageFormat.format(OisrbResourceLoader.getString("S_STREAM_CORRUPTED_ERROR_CONVERT"), arg);
                System.err.println(msg);
            }
            catch (IOException e) {
                String[] arg = {m_sOutputFile};
                String msg = MessageFormat.format(OisrbResourceLoader.getString("S_STREAM_CORRUPTED_ERROR_CONVERT"), arg);
                System.err.println(msg);
            }
            catch (OiscuTextException e) {
                String[] arg = {m_sOutputFile};
                String msg = MessageFormat.format(OisrbResourceLoader.getString("S_STREAM_CORRUPTED_ERROR_CONVERT"), arg);
                System.err.println(msg);
            }
        }
        // Reached after success and also after the failures reported by the catch blocks above;
        // exits with status 0 when exiting is enabled.
        if(s_bExitOnError) {
            System.exit(0);
        } else {
            return;
        }
    } // main(...)
    
	/**
	 *	Get status of member variable that determines whether System.exit() get executed or not.
	 */
    public static boolean getExitOnError() {
        // Returns the flag that main tests before each System.exit call.
        return s_bExitOnError;
    }

	/**
	 *	Change member variable that determines whether System.exit() get executed or not.
	 *
	 *	@param bNewStatus		New value of s_bExitOnError
	 */
    public static void setExitOnError(boolean bNewStatus) {
        // main calls System.exit only while this flag is true; otherwise its error paths return or
        // skip ahead. The flag is static, so it stays set for later calls to main.
        s_bExitOnError = bNewStatus;
    }

} // end public class OiscqTextBinaryConverter
