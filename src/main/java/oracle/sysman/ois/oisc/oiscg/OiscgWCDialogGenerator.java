/*
 * Generates Java source text for the wizard dialogs of an install component. For each dialog,
 * generateScripts writes an initialize_<class> method and a getNext_<class> method to the caller's
 * writer. It also appends a dispatch branch keyed on the dialog class name to two shared buffers,
 * which the constructor opens and getInitializeDialogMethod and getGetNextMethod close, so those
 * getters belong after every dialog has been generated. getInitChainElements walks the component's
 * dialog flow and emits code that builds the wizard chain from dialog, condition and calculation
 * blocks, reading the class names that generateScripts stored on each dialog wrapper. Indentation
 * of emitted per-dialog code follows m_iTabCntr, which the brace helpers raise and lower in pairs.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * Class to generate code for all the dialogs in the wizard phase.
 * It obtains the pertinent property information from OiscfDialogWrapper object.
 */
class OiscgWCDialogGenerator
{
    /**
     * Both dispatch buffers are opened here, before any dialog branch can be appended; tabs(int)
     * reads no instance state, so running them before m_oStager is assigned changes nothing.
     */
    public OiscgWCDialogGenerator(OiscgStager oStager)
    {
        initInitializeDialogMethod();
        initGetNextMethod();
        m_oStager = oStager;
    }

    /**
     * Generates scripts for the specified dialog.
     * @param oDialogWrapper the dialog wrapper
     * @param sLocation the jpt wizard location
     * @param sNextDialogName the name of the next dialog
     * @param fp the buffered writer object
     * @return the script
     */
    public String generateScripts(OiscsInstallComponent oComponent,
                                  OiscfDialogWrapper oDialogWrapper,
                                  String sLocation,
                                  String sNextDialogName,
                                  BufferedWriter fp)

            throws IOException, OiscuTextException
    {
        // The helper methods read the component, wrapper and location from these fields instead of
        // taking parameters, so one instance generates one dialog at a time and each call
        // overwrites the previous dialog's state.
        m_oComponent = oComponent;
        m_oDialogWrapper = oDialogWrapper;
        m_sLocation = new String(sLocation);

        new String(m_oDialogWrapper.getDialogName());
        // The class name is the suffix of both generated method names and the key compared in both
        // dispatch branches; storing it on the wrapper lets getInitChainElements emit the same
        // name for this dialog later.
        m_sClassName = OiscgWCGenerator.getBlockClassName(oComponent, oDialogWrapper);
        m_sFileName = new String(m_sLocation + "/" +
                "CompDialogs.java" +
                ".java");
        oDialogWrapper.setClassName(m_sClassName);
        // The buffer is reused: each piece is written to fp and then cleared, so the generated
        // text reaches the caller only through fp and the returned string holds what remains after
        // the last clear, which is empty.
        StringBuffer sCode = new StringBuffer(25);

        {
            // The initialize method comes before getNext in the output, and each one registers its
            // dispatch branch in its own buffer as it is built.
            sCode.append(getInitializeMethod());
            fp.write(sCode.toString(), 0, sCode.length());
            sCode.delete(0, sCode.length());
            sCode.append(generateGetNext(sNextDialogName));
            fp.write(sCode.toString(), 0, sCode.length());
            sCode.delete(0, sCode.length());

        }
        return sCode.toString();
    }

    /**
     * Tabulation
     * @param nTabs Number of tabs required
     * @return Tabs
     */
    private String tabs(int nTabs)
    {
        // Four spaces per level, independent of m_iTabCntr; for example tabs(3) gives twelve
        // spaces, the fixed indent of statements inside a dispatch branch.
        String sTabs = new String("");
        for (int i=0; i < nTabs; i++)
            sTabs = sTabs + "    ";
        return new String (sTabs);
    }

    /**
     * Tabulation
     * @return Tabs
     */
    private String tabs()
    {
        String sTabString = new String();

        // The width is m_iTabCntr times TAB_SIZE spaces; with the starting counter of 1 that is 4
        // spaces, and after one open brace it is 8; a counter of zero or below gives an empty
        // string because the loop never runs.
        for(int iNumOfTabs = m_iTabCntr * TAB_SIZE,  i = 0; i < iNumOfTabs; sTabString =
                sTabString + " ", i++);


        return sTabString;



    }


    /**
     * Senders a String with a { sign.
     */
    private String insertOpenBrace()
    {
        // The brace is indented at the current level and the counter is raised afterwards, so the
        // lines that follow sit one level deeper; every call needs a matching insertCloseBrace or
        // later output stays over-indented.
        String sBuffer = tabs() + '{' + EOL;
        m_iTabCntr++;


        return sBuffer;



    }


    /**
     * Senders a String with a } sign.
     */

    private String insertCloseBrace()
    {
        // The counter drops before the indent is computed, so the closing brace lines up with its
        // opening brace.
        m_iTabCntr--;

        return tabs() + '}' + EOL;



    }


    /**
     * Generates code for loading the bean
     * @return the bean loading code
     */

    private String generateLoadBean()
    {
        // Emits statements that build a library ID for the dialog's bean, then set the panel class
        // name, that library ID and the component-dialog flag on ois_generated_dlg.
        StringBuffer sCode = new StringBuffer("");

        sCode.append(tabs() + "//Load and instantiate bean "+ EOL);
        OiscfCatalog oCatalog = OiscfCatalog.getCatalog();
        OiiiLibraryID lid = m_oDialogWrapper.getLibraryID();
        // The wrapper's library ID is replaced by the entry the catalog returns, so the emitted
        // name and versions are those of the catalog's library, not the wrapper's.
        lid = oCatalog.getAvailableLibrary(lid, 2) ;

        // The emitted constructor receives the name, the version and the replace version, each
        // version as its string form wrapped in a new OiiiVersion, plus an empty Vector.
        sCode.append(tabs() + "libID = new OiiiLibraryID(\"");
        sCode.append(lid.getName());
        sCode.append("\", new OiiiVersion(\"");
        sCode.append(lid.getVersion().toString());
        sCode.append("\"), new Vector(), new OiiiVersion(\"");
        sCode.append(lid.getReplaceVersion().toString());
        sCode.append("\"));");
        sCode.append(EOL);
        sCode.append(tabs() + "ois_generated_dlg.setWizPanelClassName(\"");
        sCode.append(m_oDialogWrapper.getBeanName());
        sCode.append("\");");
        sCode.append(EOL);
        sCode.append(tabs() + "ois_generated_dlg.setDlgLibId(");
        sCode.append("libID");
        sCode.append(");");
        sCode.append(EOL);
        sCode.append(tabs() + "ois_generated_dlg.setComponentDialog(true);");
        sCode.append(EOL);
        return sCode.toString();
    }


    /**
     * Initializes the the Dialog properties
     * @return the dialog properties initialization code
     */


    private String generatePropertyInit()
    {
        // Two buffers keep every in-only element ahead of every in-out element in the generated
        // method, whatever order the properties have in the wrapper.
        StringBuffer sDlgInElems = new StringBuffer();
        StringBuffer sDlgInOutElems = new StringBuffer();

        // A fresh expression generator is created on each call, sharing this component and stager,
        // with its tab counter set to 4.
        OiscgExpCalcGenerator expcalcgen = new OiscgExpCalcGenerator(m_oComponent,m_oStager);
        expcalcgen.setTabCntr(4);



        sDlgInElems.append("\n");
        sDlgInElems.append(tabs() + "//Initialize array for Dlg elements which'll not return any value, like static labels" + EOL);
        // The value variable is declared once at the head of the in-only section; because the
        // in-out section is appended after it, both sections assign and reuse that one variable.
        sDlgInElems.append(tabs() + "Object value;" + EOL);

        sDlgInOutElems.append("\n");
        sDlgInOutElems.append(tabs() + "//Initialize array for Dlg elements which'll return some value into variables" + EOL);

        int maxElements = m_oDialogWrapper.getSize();
        // Each property is classified by type: a NULL property becomes an in-element with a null
        // value, an EXPRESSION property becomes an in-out or in-element depending on getInOut, and
        // any other type produces no code.
        for (int i = 0; i < maxElements; i++)
        {
            OiscfPropertyValue opv = m_oDialogWrapper.getProperty(i);

            if (opv.getType() == OiscfPropertyValue.NULL)
            {
                sDlgInElems.append(tabs() + "ois_generated_dlg.addInElem(new OiisDlgInElem")
                        .append("(\"")
                        .append(opv.getInternalName())
                        .append("\",")
                        .append("null")
                        .append(")")
                        .append(");" +EOL);
            }
            else if (opv.getType() == OiscfPropertyValue.EXPRESSION)
            {
                // When the expression contains secured variables, a trailing ",true" argument is
                // added to the emitted element constructor.
                boolean bSecure = OiscuHelper.containsSecuredVariables
                                  ((OiscuExpression)opv.getValue(),
                                   m_oComponent);
                if (opv.getInOut())
                {


                    // An expression default is rendered by the expression generator, which leaves
                    // the name of its result in the first slot of sexprn; that name is then
                    // assigned to value.
                    if (opv.getDefaultValue() instanceof OiscuExpression)
                    {
                        Vector sexprn = new Vector(1);
                        sDlgInOutElems.append(
                                expcalcgen.generateExpressionObject((OiscuExpression)opv.getDefaultValue(),
                                                                    sexprn));
                        String sTemp = ((String)sexprn.elementAt(0));
                        sDlgInOutElems.append(EOL);
                        sDlgInOutElems.append(tabs() + "value" + " = " +
                                              sTemp + ";" + EOL);
                    }
                    // In an in-out property the first term of the value expression is cast to
                    // OiscsVariable, so that term must be a variable; its name is the one passed
                    // to OiisDlgInOutElem.
                    OiscuExpression oe = ((OiscuExpression)opv.getValue());
                    OiscsVariable v = (OiscsVariable)oe.getAt(0);

                    sDlgInOutElems.append(tabs() + "ois_generated_dlg.addInOutElem(new OiisDlgInOutElem")
                            .append("(\"")
                            .append(opv.getInternalName())
                            .append("\",")
                            .append("\"")
                            .append(v.getName())
                            .append("\",");
                    // An OiscfObject default passes a literal null and never the secure flag; any
                    // other default passes value, followed by ",true" when the expression is
                    // secured.
                    if (opv.getDefaultValue() instanceof OiscfObject)
                        sDlgInOutElems.append("null");
                    else
                    {
                        sDlgInOutElems.append("value");
                        if (bSecure)
                            sDlgInOutElems.append(",true");
                    }

                    sDlgInOutElems.append("));");
                    sDlgInOutElems.append(EOL);
                }
                else
                {
                    // Call calculation generator



                    Vector sexprn = new Vector(1);
                    // For an in-only property the value expression itself is rendered, assigned to
                    // value and passed with false as the second constructor argument.
                    sDlgInElems.append(expcalcgen.generateExpressionObject((OiscuExpression)opv.getValue(),
                            sexprn));
                    String sTemp = ((String)sexprn.elementAt(0));



                    sDlgInElems.append(tabs() + "value" + " = " + sTemp + ";" + EOL);
                    sDlgInElems.append(tabs() + "ois_generated_dlg.addInElem(new OiisDlgInElem")
                            .append("(\"")
                            .append(opv.getInternalName())
                            .append("\",false,")
                            .append("value");

                    if (bSecure)
                        sDlgInElems.append(",true");

                    sDlgInElems.append("));");
                    sDlgInElems.append(EOL);

                }
            }
        }
        // In-only elements are concatenated before in-out elements.
        StringBuffer sCode = new StringBuffer();
        sCode.append(sDlgInElems);
        sCode.append(sDlgInOutElems);
        return sCode.toString();
    }

    /**
     * Generates code for the current dialog.
     * @return  the code
     */
    private String getInitializeMethod()
    {
        // The generated method is named initialize_<ClassName> and takes the chain element; its
        // body sets the help ID, then initializes the properties, then loads the bean.
        StringBuffer sCode = new StringBuffer("");
        String sMethodName = new StringBuffer()
                .append("initialize_")
                .append(m_sClassName).toString();
        sCode.append(tabs() + EOL +
                     tabs() + "/**\n" +
                     tabs() + " *initializes the dialog for diplay\n" +
                     tabs() + " *@param ois_generated_dlg the dialog object\n" +
                     tabs() + " *@throws OiifbCancelException if a query fails and the user opts to cancel the operation\n" +
                     tabs() + " */\n");
        sCode.append(tabs() + "public void ")
                .append(sMethodName)
                .append(" (OiifbCompWizChainDlgElem ois_generated_dlg) ")
                .append("throws OiifbCancelException,OiisDialogLoadingException")
                .append(EOL);
        sCode.append(insertOpenBrace());

        // The help ID joins "_WCE_", the component internal name, the standard form of its version
        // and the class name with underscores; internal name X, version V and class C give
        // "_WCE_X_V_C".
        sCode.append(tabs() + "ois_generated_dlg.setHelpID(")
                .append("\"")
                .append("_WCE_")
                .append(new StringBuffer()
                           .append(m_oComponent.getInternalName())
                           .append("_")
                           .append(OiiiVersion.
                                   getStandardForm(m_oComponent.getVersion()).toString())
                           .append("_")
                           .toString())
                .append(m_sClassName)
                .append("\"")
                .append(");")
                .append(EOL);
        sCode.append(generatePropertyInit());
        sCode.append(EOL);
        {
            sCode.append(generateLoadBean());
            sCode.append(EOL);
        }
        sCode.append(insertCloseBrace());

        // The dispatch branch uses fixed indentation; when the dialog name equals this class name,
        // the branch calls the initialize method on the chain element found by getWCEIndex and
        // returns, so no later branch is tested.
        m_sInitializeDialogMethod.append(tabs(2) + "if (ois_generated_dialogName.equals (\""
                                         + m_sClassName + "\"))\n");
        m_sInitializeDialogMethod.append(tabs(2) + "{\n");
        m_sInitializeDialogMethod.append(tabs(3) + sMethodName +
                                         " ((OiifbCompWizChainDlgElem) getChainElementAt (getWCEIndex (\""
                                         + m_sClassName + "\")));\n");
        m_sInitializeDialogMethod.append(tabs(3) + "return;\n");

        m_sInitializeDialogMethod.append(tabs(2) + "}\n");
        return sCode.toString();
    }



    /**
     * Generates the getNext method for the current dialog and
     * adds its dispatch to the getNextDialog method.
     * @param next the next dialog to be displayed
     * @return the code generated.
     */
    private String generateGetNext(String next)
    {
        // The generated getNext_<ClassName> method returns the chain index of the following
        // dialog.
        StringBuffer sCode = new StringBuffer();

        String sMethodName = new StringBuffer()
                .append("getNext_")
                .append(m_sClassName)
                .toString();

        sCode.append(EOL);
        sCode.append(tabs() + "public int ")
                .append(new StringBuffer()
                           .append(sMethodName)
                           .append(" ()").toString());
        sCode.append(EOL);
        sCode.append(insertOpenBrace());

        // next must not be null; an empty name marks the last dialog, and the generated method
        // returns OiifbCondIterator.DONE.
        if (next.length() == 0) // No more dialogs.
        {
            sCode.append(tabs() + "return OiifbCondIterator.DONE;");
            sCode.append(EOL);
        }
        else
        {
            // Otherwise the generated code looks up the next dialog's index by class name and, if
            // the lookup throws, prints a message and returns -1.
            sCode.append(tabs() + "try");
            sCode.append(EOL);
            sCode.append(insertOpenBrace());
            sCode.append(tabs() + "return getWCEIndex(\"");
            sCode.append(next);
            sCode.append("\");");
            sCode.append(EOL);
            sCode.append(insertCloseBrace());

            sCode.append(tabs() + "catch(Exception e)");
            sCode.append(EOL);
            sCode.append(insertOpenBrace());
            sCode.append(tabs() + "System.out.println(\"Error finding dialog\");");
            sCode.append(EOL);
            sCode.append(insertCloseBrace());

            sCode.append(tabs() + "return -1;");
            sCode.append(EOL);
        }

        sCode.append(insertCloseBrace());

        // The dispatch branch makes getNextDialog return the result of this dialog's getNext
        // method when the names match.
        m_sGetNextMethod.append(tabs(2) + "if (ois_generated_dialogName.equals (\""
                                + m_sClassName + "\"))\n");
        m_sGetNextMethod.append(tabs(2) + "{\n");
        m_sGetNextMethod.append(tabs(3) + "return " + sMethodName + " ( );\n");

        m_sGetNextMethod.append(tabs(2) + "}\n");
        return sCode.toString();
    }

    /**
     * Appends code to the CompDialogs.java file in the location.
     * @param sCode the code to append
     * @throws IOException
     */
    private void appendToFile(String sCode) throws IOException
    {
        // The file is opened read-write, the pointer skipped to its length, and the text written
        // at the end; writeBytes keeps only the low byte of each char, so characters above U+00FF
        // are not written intact.
        RandomAccessFile f =
                new RandomAccessFile(m_sLocation + "/" + "CompDialogs.java","rw");
        f.skipBytes((int)f.length());
        f.writeBytes(sCode);
        f.close();
    }


    /**
     * Initialize the initialize_dialog method
     */
    private void initInitializeDialogMethod()
    {
        // The javadoc, signature and opening brace of initializeDialog go first;
        // getInitializeMethod appends one branch per dialog, and getInitializeDialogMethod closes
        // the method.
        m_sInitializeDialogMethod = new StringBuffer (25);
        m_sInitializeDialogMethod.append ("\n\n");
        m_sInitializeDialogMethod.append ( tabs (1) + "/**\n" +
                                           tabs (1) + " *calls method to initialize the appropriate dialog\n" +
                                           tabs (1) + " *@param ois_generated_dialogName the name of dialog\n" +
                                           tabs (1) + " *@throws OiifbCancelException if a query fails and the user opts to cancel the operation\n" +
                                           tabs (1) + " */\n");
        m_sInitializeDialogMethod.append (tabs (1) +
                                          "public void initializeDialog (String ois_generated_dialogName)\n" +
                                          tabs (2) + "throws OiifbCancelException,OiisDialogLoadingException\n" +
                                          tabs (1) +  "{\n");
    }

    /**
     *
     * @return String For the initialize_dialog method
     */
    String getInitializeDialogMethod ()
    {
        // A missing or empty buffer yields "". Otherwise the appended return lets the generated
        // method end quietly when no branch matches, and the brace closes it; each call appends
        // these lines again, so the method is finished by a single call.
        if( (m_sInitializeDialogMethod == null) || (m_sInitializeDialogMethod.length () == 0))
            return "";

        m_sInitializeDialogMethod.append (tabs (2) + "return;\n");

        m_sInitializeDialogMethod.append (tabs (1) + "}\n");
        return m_sInitializeDialogMethod.toString ();

    }




    /**
     * Initialize the getNextDialog method
     */
    private void initGetNextMethod ()
    {
        // The getNextDialog header is opened here; generateGetNext appends one branch per dialog
        // and getGetNextMethod closes the method.
        m_sGetNextMethod = new StringBuffer (25);
        m_sGetNextMethod.append ("\n\n");
        m_sGetNextMethod.append ( tabs (1) + "/**\n" +
                                  tabs (1) + " *returns the index of the next flow item in the wizard chain for the specified dialog\n" +
                                  tabs (1) + " *@param ois_generated_dialogName the name of the dialog\n" +
                                  tabs (1) + " *@return the index of the next flow item in the wizard chain for the specified dialog\n"+
                                  tabs (1) + " */\n");
        m_sGetNextMethod.append ( tabs (1)  + "public int getNextDialog (String ois_generated_dialogName)\n" +
                                  tabs (1) + "{\n");
    }

    /**
     *
     * @return String For the getNext method
     */
    String getGetNextMethod ()
    {
        // The appended return -1 is what the generated getNextDialog yields for a name that
        // matches no branch; as with initializeDialog, each call appends the closing lines again.
        if( (m_sGetNextMethod == null) || (m_sGetNextMethod.length () == 0))
            return "";

        m_sGetNextMethod.append (tabs (2) + "return -1;\n");

        m_sGetNextMethod.append (tabs (1) + "}\n");
        return m_sGetNextMethod.toString ();
    }

    /**
     *
     * @return String For the getFirstDialog method
     */
    String getGetFirstDialogMethod (OiscfDialogWrapper oDialog)
    {
        // A non-null dialog produces a return of a new chain element named by its block class
        // name; a null dialog produces return null. The name is derived with m_oComponent, so a
        // component must have been set by an earlier generateScripts or getInitChainElements call.
        StringBuffer sGetFirstDialogMethod = new StringBuffer (25);
        sGetFirstDialogMethod.append ("\n\n");
        sGetFirstDialogMethod.append ( tabs (1) + "/**\n" +
                                       tabs (1) + " * @return the first dialog in the interview phase    \n"+
                                       tabs (1) + " */\n");
        sGetFirstDialogMethod.append ( tabs (1)  + "OiifbCompWizChainDlgElem getFirstDialog ()\n" +
                                       tabs (1) + "{\n");
        sGetFirstDialogMethod.append (tabs (2));

        if (oDialog != null)
        {
            String sDialogName = OiscgWCGenerator.
                                 getBlockClassName(m_oComponent, oDialog);
            sGetFirstDialogMethod.append ("return new OiifbCompWizChainDlgElem  (\"" +
                                          sDialogName + "\",this);\n");
        }
        else
            sGetFirstDialogMethod.append ("return null;\n");

        sGetFirstDialogMethod.append (tabs (1) + "}\n");
        return sGetFirstDialogMethod.toString ();
    }


    /**
     * Retrieve initChain elements method.
     * It creates a method to create the wizard chain for the component.
     * @param oComponent install component which contains the wizard chain info.
     */
    public String getInitChainElements(OiscsInstallComponent oComponent)
    {
        // Emits initChainElements, which adds one chain element per dialog, condition or
        // calculation block in flow order; blocks of any other kind are skipped.
        m_oComponent = oComponent;

        StringBuffer sCode = new StringBuffer (25);
        int iBlockCount = 0;
        sCode.append("\n\n");
        sCode.append(tabs() + "/**\n");
        sCode.append(tabs() + "/*Initialize the wizard chain\n");
        sCode.append(tabs() + "*/\n");
        sCode.append(tabs() + "public void initChainElements()\n");
        sCode.append(insertOpenBrace());
        // contextList is set for each handled block; only calculations give it text, the
        // addVarUsed lines.
        String contextList = null;
        if( m_oComponent != null)
        {
            // With no component or no dialog flow, the emitted method has only its braces.
            OiscuFlow oDlgFlow = m_oComponent.getFlowManager().getDialogs();
            if (oDlgFlow != null)
            {
                OiscuIterator oDlgIterator = new OiscuIterator (oDlgFlow);
                sCode.append(tabs());
                // Both element variables are declared once in the generated method and reassigned
                // for each block.
                sCode.append("OiifbCompWizChainDlgElem ois_generated_chainDlgElem = null;\n");
                sCode.append(tabs());
                sCode.append("OiifbCompWizChainCondElem ois_generated_chainCondElem = null;\n\n");


                OiscfIBlock oBlock = oDlgIterator.getFirstBlock ();
                while (oBlock != null)
                {
                    String initString=null;
                    String elemName=null;
                    String sClassName = null;
                    if( oBlock instanceof OiscfDialogWrapper)
                    {
                        OiscfDialogWrapper oDlgWrapper = (OiscfDialogWrapper)oBlock;
                        sClassName = oDlgWrapper.getClassName();
                        initString = "OiifbCompWizChainDlgElem";
                        contextList="";
                        elemName= "ois_generated_chainDlgElem";
                    } else if(oBlock instanceof OiscfConditionWrapper)
                    {
                        OiscfConditionWrapper oWrapper = (OiscfConditionWrapper)oBlock;
                        sClassName = oWrapper.getClassName();
                        initString ="OiifbCompWizChainCondElem";
                        contextList="";
                        elemName= "ois_generated_chainCondElem";
                    }
                    else if (oBlock instanceof OiscfCalculation)
                    {
                        OiscfCalculation oWrapper = (OiscfCalculation)oBlock;
                        sClassName = oWrapper.getClassName();
                        initString ="OiifbCompWizChainCondElem";
                        elemName= "ois_generated_chainCondElem";
                        contextList=getContextVariablesCode(oWrapper,elemName);
                    }
                    else
                    {
                        // The iterator must advance before continue, or the loop would test the
                        // same block forever.
                        oBlock = oDlgIterator.getNextBlock ();
                        continue;
                    }
                    // For a dialog with class C this emits ois_generated_chainDlgElem = new
                    // OiifbCompWizChainDlgElem("C",this); followed by any addVarUsed lines and the
                    // addChainElement call.
                    sCode.append(tabs());
                    sCode.append(elemName + " = new ");
                    sCode.append(initString + "(\"");
                    sCode.append(sClassName);
                    sCode.append("\",this);\n");

                    sCode.append(contextList);
                    sCode.append(tabs() + "addChainElement("+elemName+");\n\n");


                    iBlockCount++;
                    oBlock = oDlgIterator.getNextBlock ();
                }
            }
        }

        sCode.append(insertCloseBrace());

        return sCode.toString();
    }

    /**
     * Context Variable code get generated.
     */
    private String getContextVariablesCode(OiscfCalculation oCalc,String name)
    {
        StringBuffer sb=new StringBuffer("");

        // Emits one addVarUsed line per variable that the calculation's flow modifies, in the
        // vector's order; variables A and B give name.addVarUsed("A"); and name.addVarUsed("B");.
        // With none, the result is "".
        OiscuUniqueVector ouv=OiscuHelper.getVariablesModified(oCalc.getFlow());
        if(ouv.isEmpty())
        {
            return sb.toString();
        }
        for(int i=0;i<ouv.size();i++)
        {
            OiscsVariable ov = (OiscsVariable)ouv.elementAt(i);
            String  varName= ov.getName();
            sb.append(tabs());
            sb.append(name+".addVarUsed(\"");
            sb.append(varName+"\");\n");
        }
        return sb.toString();

    }




    /**
     * Set by generateScripts and getInitChainElements, and read by getGetFirstDialogMethod and the
     * property generator.
     */
    private OiscsInstallComponent m_oComponent;
    private OiscfDialogWrapper    m_oDialogWrapper;
    /**
     * Base directory for the CompDialogs.java path built by appendToFile.
     */
    String                        m_sLocation;
    private String                m_sClassName;
    private String                m_sFileName;
    static int                    varNum = 0;
    /**
     * Per-dialog code ends lines with CR LF, while the dispatch and chain text use a bare "\n".
     */
    protected static final String EOL = "\r\n";
    private static final int TAB_SIZE = 4;
    /**
     * Starts at 1, so generated members are indented one level, and it returns to 1 after each
     * balanced method.
     */
    private int m_iTabCntr = 1;

    /**
     * Shared across dialogs: each generateScripts call appends one branch to each of these
     * dispatch bodies.
     */
    private StringBuffer m_sInitializeDialogMethod;
    private StringBuffer m_sGetNextMethod;

    private OiscgStager  m_oStager;

}
