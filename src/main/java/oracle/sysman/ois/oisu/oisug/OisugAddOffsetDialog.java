/*
 * Modal dialog for adding or editing one destination offset pair of an install component: a chosen
 * variable paired with an offset that is either a named identifier or a whole number, plus an
 * offset type. Construction loads the component's variables and constants from its identifier
 * manager into two vectors, fills the choice lists from them and lays out the controls; the edit
 * constructor instead loads the selected pair's values. On OK, the input is checked against the
 * file map's existing pairs for the selected type, then resolved to an identifier or a parsed
 * integer. The result is written through the grid data source and the dialog closes; on a
 * validation error an alert is shown and the dialog stays open.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import oracle.ewt.EwtContainer;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.layout.EqualColumnLayout;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsDestLocVarOffsetPair;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifierManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLWIdentifier;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;

/**
 * Receives the OK panel's button events through actionPerformed and routes them to the OK, Cancel
 * and Help handlers.
 */
public class OisugAddOffsetDialog extends BufferedDialog implements
        ActionListener {

    /**
     * Component whose file map holds the existing offset pairs and whose identifier manager
     * supplies the variables and constants.
     */
    private OiscsInstallComponent m_oComponent;
    private OiscsConstant m_oConstant = null;
    /**
     * Parent frame, used as the owner of the error alerts.
     */
    private Frame m_oFrame;

    private MultiLineLabel m_lblHeader;
    private LWLabel m_labelVarName;
    private LWLabel m_labelType;
    private LWLabel m_labelConstName;
    private LWChoice m_choiceVar;
    /**
     * Offset entry listing type code 2 identifiers by display name; its selected text may also be
     * a whole number, which the OK handlers parse.
     */
    private ComboBox m_oOffsetConsts;
    private LWChoice m_Type;

    private EwtContainer m_pnlHeader;
    private EwtContainer m_pnlOffsetAssoc;
    private OisurOKPanel m_oOKPanel;

    /**
     * Variable identifiers filled in by getAllVariablesLW; type code 1 entries feed the variable
     * choice and type code 2 entries feed the offset list.
     */
    private OiscuUniqueVector m_oVarVect;
    /**
     * Constant identifiers filled in by getAllConstantsLW in the manager's order; only type code 2
     * entries reach the offset list.
     */
    private OiscuUniqueVector m_oVarConst;
    private TwoDDataSource m_oDataSrc;
    /**
     * Selects the edit flow; it must be set before createControls, which returns early in edit
     * mode.
     */
    private boolean bEdit;
    /**
     * Position of the pair being edited, passed unchanged to the data source's editOffsetPair
     * calls in onEdit.
     */
    private int m_oIntSel;
    /**
     * Pair loaded by editOffsetPair; onEdit skips it when looking for a reused variable, so saving
     * it with its own variable and type is not a clash.
     */
    private OiscsDestLocVarOffsetPair m_oEditingDestLocPair;

    /**
     * Constructor for adding a new destination offset.
     * 
     * @param oFrame
     *            parent Frame
     * @param oComponent
     *            Component
     * @param oDataSource
     *            DatSource
     */
    public OisugAddOffsetDialog(Frame oFrame, OiscsInstallComponent oComponent,
            TwoDDataSource oDataSource) {
        super(oFrame, true);
        m_oComponent = oComponent;
        m_oFrame = oFrame;
        setSize(325, 260);
        // The vectors are still null here, so the loaders create them on the first matching
        // identifier; if none match they stay null and both lists stay empty.
        createControls();
        layoutControls();
        // The data source is only read on OK, so assigning it after the controls are built is
        // enough; it must be an OisugDestinationOffsetGridDataSource or the cast on OK throws
        // ClassCastException.
        m_oDataSrc = oDataSource;
        bEdit = false;
        addWindowListener(new DlgWindowHandler());
        setTitle(OisruUIResourceLoader.getString("S_ADD_OFFSET_DIALOG_TITLE"));
        WindowUtils.centerWindow(this, getParent());
    }

    /**
     * Edit constructor: intSelectedIndex is the pair's position in the file map's full destination
     * offset list, used to load the pair and as the row passed to the data source on OK.
     */
    public OisugAddOffsetDialog(Frame oFrame, OiscsInstallComponent oComponent,
            TwoDDataSource oDataSource, boolean nothingReally,
            int intSelectedIndex) {
        super(oFrame, true);
        m_oComponent = oComponent;
        m_oFrame = oFrame;
        m_oIntSel = intSelectedIndex;
        setSize(325, 260);
        // Set before createControls so that it returns before adding every variable to the choice;
        // editOffsetPair then adds only the edited pair's variable, so the choice holds that
        // single entry.
        bEdit = true;
        // Created before loading; the loaders append to vectors that already exist, so they end up
        // holding the same identifiers as in add mode.
        m_oVarVect = new OiscuUniqueVector(
                "oracle.sysman.ois.oisc.oiscs.OiscsLWIdentifier");
        m_oVarConst = new OiscuUniqueVector(
                "oracle.sysman.ois.oisc.oiscs.OiscsLWIdentifier");
        createControls();
        layoutControls();
        // Must follow createControls, because it selects values in controls that must already
        // exist and be filled: the type entries come from createControls and the offsets from the
        // populateLHS call inside this method.
        editOffsetPair(intSelectedIndex);
        addWindowListener(new DlgWindowHandler());
        m_oDataSrc = oDataSource;
        setTitle(OisruUIResourceLoader.getString("S_EDIT_OFFSET_DIALOG_TITLE"));
        WindowUtils.centerWindow(this, getParent());

    }

    /**
     * Loads the pair at nSelIndex of the file map's full offset list, makes its variable the only
     * entry of the variable choice, fills the offset list, then selects the pair's offset display
     * value and type string by text.
     */
    public void editOffsetPair(int nSelIndex) {

        OiscsFileMap oFileMap = m_oComponent.getFileMap();
        OiscuUniqueVector oVect = oFileMap.getDestLocVarOffsetList();
        m_oEditingDestLocPair = (OiscsDestLocVarOffsetPair) oVect
                .elementAt(nSelIndex);

        m_choiceVar.addItem(m_oEditingDestLocPair.getDestLocVarName());
        String str = m_oEditingDestLocPair.getDestOffsetDisplayValue();
        // In edit mode this is the only call that fills the offset list, so the entries appear
        // once before the selection below.
        populateLHS();
        m_oOffsetConsts.select(str);
        m_Type.select(m_oEditingDestLocPair.getOffsetTypeString());
    }

    /**
     * Builds the labels and inputs and loads both identifier vectors; in add mode it also fills
     * the variable choice and the offset list.
     */
    private void createControls() {
        int iSize = 0, iDestCnt;
        m_lblHeader = new MultiLineLabel(WordWrapper.getTextWrapper(),
                OisruUIResourceLoader.getString("S_OFFSET_HEADER_TEXT"));
        m_labelVarName = new LWLabel(OisruUIResourceLoader
                .getString("S_VARIABLE_NAME_LABEL"));
        m_labelConstName = new LWLabel(OisruUIResourceLoader
                .getString("S_CONSTANTOFF_NAME_LABEL"));
        m_labelType = new LWLabel(OisruUIResourceLoader
                .getString("S_DESTOFFSET_TYPE"));
        m_choiceVar = new LWChoice();
        m_Type = new LWChoice();
        m_oOffsetConsts = new ComboBox(true);

        getAllVariablesLW();

        OiscsFileMap oFileMap = m_oComponent.getFileMap();
        OiscuUniqueVector oVectDestLocOffset = oFileMap
                .getDestLocVarOffsetList();

        iDestCnt = 0;
        if (oVectDestLocOffset != null) {
            iDestCnt = oVectDestLocOffset.size();
        }

        getAllConstantsLW();
        m_oOKPanel = new OisurOKPanel(this);
        // The selected index of m_Type is passed on OK as the argument of
        // getDestLocVarOffsetList(nType), so the order of these three calls decides which list is
        // checked for a reused variable.
        m_Type.add(OiscsDestLocVarOffsetPair.OFFSET_TYPES[OiscsDestLocVarOffsetPair.DEST_OFFSET]);
        m_Type.add(OiscsDestLocVarOffsetPair.OFFSET_TYPES[OiscsDestLocVarOffsetPair.NONINSTALL_OFFSET]);
        m_Type.add(OiscsDestLocVarOffsetPair.OFFSET_TYPES[OiscsDestLocVarOffsetPair.TEMP_OFFSET]);
        // Edit mode stops here; editOffsetPair fills the variable choice and the offset list
        // instead.
        if (bEdit == true) {
            return;
        }

        if (m_oVarVect != null) {
            iSize = m_oVarVect.size();
        }
        for (int nLoop = 0; nLoop < iSize; nLoop++) {
            OiscsLWIdentifier oID = (OiscsLWIdentifier) m_oVarVect
                    .elementAt(nLoop);
            // Only variables with type code 1 can be picked as the left-hand variable; type code 2
            // variables go to the offset list in populateLHS.
            if (oID.getType() == 1) {
                m_choiceVar.addItem(oID.getDisplayName());
            }
        }
        populateLHS();
    }

    /**
     * Adds every identifier whose isVariable is true to m_oVarVect through addAscending, creating
     * the vector on first use. An identifier refused with OiscuCannotAddException is skipped so
     * the rest still load; with no identifier manager or no list nothing is added.
     */
    private void getAllVariablesLW() {
        OiscsIdentifierManager oIM = m_oComponent.getIdentifierManager();
        OiscsLWIdentifier oID;
        if (oIM != null) {
            OiscuUniqueVector oLWVect = m_oComponent.getIdentifierManager()
                    .getAllLWIdentifiersUVect();
            if (oLWVect != null) {
                for (int nLoop = 0; nLoop < oLWVect.size(); nLoop++) {
                    oID = (OiscsLWIdentifier) oLWVect.elementAt(nLoop);
                    if (oID.isVariable()) {
                        try {
                            if (m_oVarVect == null) {
                                m_oVarVect = new OiscuUniqueVector(
                                        "oracle.sysman.ois.oisc.oiscs.OiscsLWIdentifier");
                            }
                            m_oVarVect.addAscending(oID);
                        } catch (OiscuCannotAddException eE) {
                            continue;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same scan as getAllVariablesLW but for isConstant, appended with addElement, so constants
     * keep the order the manager returns them in.
     */
    private void getAllConstantsLW() {
        OiscsIdentifierManager oIM = m_oComponent.getIdentifierManager();
        OiscsLWIdentifier oID;
        if (oIM != null) {
            OiscuUniqueVector oLWVect = m_oComponent.getIdentifierManager()
                    .getAllLWIdentifiersUVect();
            if (oLWVect != null) {
                for (int nLoop = 0; nLoop < oLWVect.size(); nLoop++) {
                    oID = (OiscsLWIdentifier) oLWVect.elementAt(nLoop);
                    if (oID.isConstant()) {
                        try {
                            if (m_oVarConst == null) {
                                m_oVarConst = new OiscuUniqueVector(
                                        "oracle.sysman.ois.oisc.oiscs.OiscsLWIdentifier");
                            }
                            m_oVarConst.addElement(oID);
                        } catch (OiscuCannotAddException eE) {
                            continue;
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the offset list with the display names of type code 2 identifiers, constants first and
     * then variables. It only appends, so a second call would list each entry twice.
     */
    private void populateLHS() {

        // Add offset constant identifiers
        int iSize = 0;

        if (m_oVarConst != null) {
            iSize = m_oVarConst.size();
        }
        for (int nLoop = 0; nLoop < iSize; nLoop++) {
            OiscsLWIdentifier oID = (OiscsLWIdentifier) m_oVarConst
                    .elementAt(nLoop);
            if (oID.getType() == 2) {
                m_oOffsetConsts.addItem(oID.getDisplayName());
            }
        }
        int intConstSize = iSize;
        // Add offset variable identifiers
        iSize = 0;
        if (m_oVarVect != null) {
            iSize = m_oVarVect.size();
        }
        for (int nLoop = 0; nLoop < iSize; nLoop++) {
            OiscsLWIdentifier oID = (OiscsLWIdentifier) m_oVarVect
                    .elementAt(nLoop);
            if (oID.getType() == 2) {
                m_oOffsetConsts.addItem(oID.getDisplayName());
            }
        }
    }

    /**
     * Labels go in a left column and their inputs in a center column, added in the same order so
     * each label lines up with its input: variable, offset, type. The header sits above them and
     * the OK panel below, inside a panel with a 10 pixel border.
     */
    private void layoutControls() {

        setLayout(new BorderLayout(5, 5));
        LWContainer pnlTopLevel = new LWContainer();
        LWContainer pnlLHS = new LWContainer();
        pnlLHS = new LWContainer(new EqualColumnLayout(13, 0, 0));
        LWContainer pnlRHS = null;
        pnlRHS = new LWContainer(new EqualColumnLayout(5, 0, 0));
        pnlLHS.add(m_labelVarName);
        pnlLHS.add(m_labelConstName);
        pnlLHS.add(m_labelType);

        pnlRHS.add(m_choiceVar);
        pnlRHS.add(m_oOffsetConsts);
        pnlRHS.add(m_Type);
        LWContainer pnlOffsetPair = new LWContainer();
        pnlOffsetPair.setLayout(new BorderLayout(10, 10));
        pnlOffsetPair.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
        pnlOffsetPair.add(m_lblHeader, BorderLayout.NORTH);
        pnlOffsetPair.add(pnlLHS, BorderLayout.WEST);
        pnlOffsetPair.add(pnlRHS, BorderLayout.CENTER);
        pnlOffsetPair.add(m_oOKPanel, BorderLayout.SOUTH);

        pnlTopLevel.add(pnlOffsetPair, BorderLayout.CENTER);
        add(pnlTopLevel);
    }

    /**
     * Returns the pair at nRow of the file map's full destination offset list, the same list that
     * editOffsetPair indexes.
     */
    public OiscsDestLocVarOffsetPair getAtRow(int nRow) {

        OiscsFileMap oFileMap = m_oComponent.getFileMap();
        OiscuUniqueVector oVectDestLocOffset = oFileMap
                .getDestLocVarOffsetList();
        return (OiscsDestLocVarOffsetPair) oVectDestLocOffset.elementAt(nRow);

    }

    /**
     * Closing the window from its frame disposes the dialog without saving, the same effect as
     * Cancel.
     */
    class DlgWindowHandler extends WindowAdapter {
        public void windowClosing(WindowEvent w) {
            ((BufferedDialog) (w.getSource())).dispose();

        }
    };

    private int setValues() {

        return 0;
    }

    public OiscsConstant getConstant() {
        return m_oConstant;
    }

    void onClickCancel() {
        dispose();
    }

    /**
     * Saves changes to the pair at m_oIntSel. A clash is another pair in the selected type's list
     * with the same variable and an offset type string equal ignoring case. The offset text is
     * then matched by display name against type code 2 constants, then type code 2 variables; if
     * neither matches it is parsed as an integer, and the data source's matching editOffsetPair
     * overload is called.
     */
    private void onEdit() {

        m_oComponent.getFileMap();
        String sType = m_Type.getSelectedItem();
        // With no variable selected nothing is saved and the dialog simply closes at the end.
        if (m_choiceVar.getSelectedItem() != null) {
            OiscsLWIdentifier oLid = m_oComponent.getIdentifierManager()
                    .getLWIdentifier(m_choiceVar.getSelectedItem());
            int nType = m_Type.getSelectedIndex();
            OiscsFileMap oFileMap = m_oComponent.getFileMap();
            oFileMap.getDestLocVarOffsetList(nType);
            OiscuUniqueVector oVect = oFileMap.getDestLocVarOffsetList(nType);

            int iSize = oVect.size();
            for (int nLoop = 0; nLoop < iSize; nLoop++) {
                OiscsDestLocVarOffsetPair oDestLocPair = (OiscsDestLocVarOffsetPair) oVect
                        .elementAt(nLoop);
                OiscsLWIdentifier oLHSVar = oDestLocPair.getDestLocVar();

                // The pair being edited is excluded, so keeping its own variable and type passes.
                if (!m_oEditingDestLocPair.equals(oDestLocPair)) {

                    if (oLHSVar.equals(oLid)) {
                        if (oDestLocPair.getOffsetTypeString()
                                .equalsIgnoreCase(m_Type.getSelectedItem())) {
                            String str = MessageFormat
                                    .format(
                                            OisrbResourceLoader
                                                    .getString("S_LHS_VAR_REUSED"),
                                            new String[] { oLid.getName(),
                                                    m_Type.getSelectedItem() });
                            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                            // After the alert, focus goes back to the offset field and show()
                            // keeps the modal dialog up; the return skips the dispose at the end.
                            oAlert.displayProgressMessage(str, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
                            oAlert.dispose();
                            m_oOffsetConsts.requestFocus();
                            this.show();
                            return;
                        }
                    }
                }
            }
            String str = m_oOffsetConsts.getSelectedItem();
            OiscsDestLocVarOffsetPair oDestLoc = null;
            int iDestSize = 0;
            if (m_oVarConst != null) {
                iDestSize = m_oVarConst.size();
            }
            boolean bFoundConst = false;
            boolean bFoundVar = false;
            for (int nLoop = 0; nLoop < iDestSize; nLoop++) {
                OiscsLWIdentifier oID = (OiscsLWIdentifier) m_oVarConst
                        .elementAt(nLoop);
                if (oID.getDisplayName().equals(str)
                        && (oID.getType() == 2)) {
                    bFoundConst = true;
                    OiscsLWIdentifier oOffsetLid = m_oComponent
                            .getIdentifierManager().getLWIdentifier(
                                    oID.getDisplayName());
                    // The cast requires the data source to be the destination offset grid source.
                    OisugDestinationOffsetGridDataSource oTmpDataSrc = (OisugDestinationOffsetGridDataSource) m_oDataSrc;
                    oTmpDataSrc.editOffsetPair(m_oIntSel, oID.getDisplayName(),
                            oOffsetLid, sType);
                    break;
                }
            }
            iDestSize = 0;
            if (m_oVarVect != null) {
                iDestSize = m_oVarVect.size();
            }
            for (int nLoop = 0; nLoop < iDestSize; nLoop++) {
                OiscsLWIdentifier oID = (OiscsLWIdentifier) m_oVarVect
                        .elementAt(nLoop);
                if (!oID.getDisplayName().equals(str)) {
                    bFoundVar = false;
                }
                if (oID.getDisplayName().equals(str)
                        && (oID.getType() == 2)) {
                    bFoundVar = true;
                    OiscsLWIdentifier oOffsetLid = m_oComponent
                            .getIdentifierManager().getLWIdentifier(
                                    oID.getDisplayName());
                    OisugDestinationOffsetGridDataSource oTmpDataSrc = (OisugDestinationOffsetGridDataSource) m_oDataSrc;
                    oTmpDataSrc.editOffsetPair(m_oIntSel, oID.getDisplayName(),
                            oOffsetLid, sType);
                    break;
                }
            }

            // Example: text 512 that matches no identifier parses to 512 and is saved as a numeric
            // offset; text abc that matches nothing throws NumberFormatException and brings up the
            // mismatch alert.
            int iCheck = 0;
            if ((bFoundVar == false) && (bFoundConst == false)) {
                try {
                    iCheck = Integer.parseInt(str);
                    OisugDestinationOffsetGridDataSource oTmpDataSrc = (OisugDestinationOffsetGridDataSource) m_oDataSrc;
                    oTmpDataSrc.editOffsetPair(m_oIntSel, iCheck, sType);
                } catch (NumberFormatException eNFE) {
                    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                    oAlert.displayProgressMessage(
                            OisrbResourceLoader
                                    .getString("S_NUMBER_VALUETYPE_MISMATCH"),
                            OisruUIResourceLoader.getString("S_ERROR"),
                            0, 1);
                    oAlert.dispose();
                    m_oOffsetConsts.requestFocus();
                    this.show();
                    return;
                }
            }
        }
        dispose();
    }

    /**
     * In edit mode this hands over to onEdit. In add mode it rejects the variable if any pair in
     * the selected type's list already uses it. Otherwise it builds a new pair from a type code 2
     * constant, a type code 2 variable or a parsed integer, sets its type string and appends it
     * through addDestinationOffset.
     */
    private void onClickOK() {

        if (bEdit == true) {
            onEdit();
            return;
        }
        m_oComponent.getFileMap();
        String sType = m_Type.getSelectedItem();
        if (m_choiceVar.getSelectedItem() != null) {
            OiscsLWIdentifier oLid = m_oComponent.getIdentifierManager()
                    .getLWIdentifier(m_choiceVar.getSelectedItem());
            int nType = m_Type.getSelectedIndex();
            OiscsFileMap oFileMap = m_oComponent.getFileMap();
            oFileMap.getDestLocVarOffsetList(nType);
            OiscuUniqueVector oVect = oFileMap.getDestLocVarOffsetList(nType);

            int iSize = oVect.size();
            for (int nLoop = 0; nLoop < iSize; nLoop++) {

                OiscsDestLocVarOffsetPair oDestLocPair = (OiscsDestLocVarOffsetPair) oVect
                        .elementAt(nLoop);
                OiscsLWIdentifier oLHSVar = oDestLocPair.getDestLocVar();

                // No pair is excluded and the type string is not compared here: any pair in this
                // list with the same variable is a clash.
                if (oLHSVar.equals(oLid)) {
                    String str = MessageFormat
                            .format(OisrbResourceLoader
                                    .getString("S_LHS_VAR_REUSED"), new String[] {
                                    oLid.getName(), m_Type.getSelectedItem() });
                    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                    oAlert.displayProgressMessage(str, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
                    oAlert.dispose();
                    m_oOffsetConsts.requestFocus();
                    this.show();
                    return;
                }
            }
            String str = m_oOffsetConsts.getSelectedItem();
            OiscsDestLocVarOffsetPair oDestLoc = null;
            int iDestSize = 0;
            if (m_oVarConst != null) {
                iDestSize = m_oVarConst.size();
            }
            boolean bFoundConst = false;
            boolean bFoundVar = false;
            for (int nLoop = 0; nLoop < iDestSize; nLoop++) {
                OiscsLWIdentifier oID = (OiscsLWIdentifier) m_oVarConst
                        .elementAt(nLoop);
                if (!oID.getDisplayName().equals(str)) {
                    bFoundConst = false;
                }
                if (oID.getDisplayName().equals(str)
                        && (oID.getType() == 2)) {
                    bFoundConst = true;
                    OiscsLWIdentifier oOffsetLid = m_oComponent
                            .getIdentifierManager().getLWIdentifier(
                                    oID.getDisplayName());
                    oDestLoc = new OiscsDestLocVarOffsetPair(oLid, oOffsetLid);
                    oDestLoc.setOffsetTypeString(sType);
                    break;
                }
            }
            iDestSize = 0;
            if (m_oVarVect != null) {
                iDestSize = m_oVarVect.size();
            }
            // Runs after the constant search, so when a variable with the same display name also
            // matches, its pair replaces the one built from the constant.
            for (int nLoop = 0; nLoop < iDestSize; nLoop++) {
                OiscsLWIdentifier oID = (OiscsLWIdentifier) m_oVarVect
                        .elementAt(nLoop);
                if (!oID.getDisplayName().equals(str)) {
                    bFoundVar = false;
                }
                if (oID.getDisplayName().equals(str)
                        && (oID.getType() == 2)) {
                    bFoundVar = true;
                    OiscsLWIdentifier oOffsetLid = m_oComponent
                            .getIdentifierManager().getLWIdentifier(
                                    oID.getDisplayName());
                    oDestLoc = new OiscsDestLocVarOffsetPair(oLid, oOffsetLid);
                    oDestLoc.setOffsetTypeString(sType);
                    break;
                }
            }
            OisuaCursorManager.getCursorManager();

            int iCheck = 0;
            // Example: entering 0 when no identifier is named 0 creates a pair with integer offset
            // 0; an unmatched non-numeric entry shows the alert and returns, leaving the dialog
            // open for correction.
            if ((bFoundVar == false) && (bFoundConst == false)) {
                try {
                    iCheck = Integer.parseInt(str);
                    oDestLoc = new OiscsDestLocVarOffsetPair(oLid, iCheck);
                    oDestLoc.setOffsetTypeString(sType);
                } catch (NumberFormatException eNFE) {
                    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                    oAlert.displayProgressMessage(
                            OisrbResourceLoader
                                    .getString("S_NUMBER_VALUETYPE_MISMATCH"),
                            OisruUIResourceLoader.getString("S_ERROR"),
                            0, 1);
                    oAlert.dispose();
                    m_oOffsetConsts.requestFocus();
                    return;
                }
            }
            if (oDestLoc != null) {
                OisugDestinationOffsetGridDataSource oTmpDataSrc = (OisugDestinationOffsetGridDataSource) m_oDataSrc;
                oTmpDataSrc.addDestinationOffset(oDestLoc);
            }
        }
        // Reached after a successful add, or when no variable was selected.
        dispose();
    }

    /**
     * Shows the S_ADD_DESTN_OFFSETS help topic under a busy cursor and restores the cursor once
     * showHelp returns.
     */
    void onClickHelp() {
        OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
        oCM.setBusyCursor();
        setHelpBook("Swpkg");
        setHelpTopic("S_ADD_DESTN_OFFSETS");
        showHelp();

        oCM.restoreCursor();
    }

    /**
     * Compares the event source with the OK panel's buttons by identity; an event from any other
     * source does nothing.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == m_oOKPanel.getOKButton()) {
            onClickOK();
        } else if (e.getSource() == m_oOKPanel.getCancelButton()) {
            onClickCancel();
        } else if (e.getSource() == m_oOKPanel.getHelpButton()) {
            onClickHelp();
        }
    }

}
