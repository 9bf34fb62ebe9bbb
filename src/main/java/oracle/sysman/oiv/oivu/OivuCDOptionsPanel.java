/*
 * Builds a lightweight form for disk staging options: a disk label field, a disk size in
 * megabytes, an optional extra reserved size for the first disk, and a pair of radio buttons
 * choosing whether a fast-copy catalog file is generated. Callers fill the form through the set
 * methods, read it back through the get methods, and call validateInputs before accepting the
 * values. That method passes the trimmed label and both sizes to the stage verifier and shows any
 * rejection message in an alert over the owning frame. The panel listens to its own checkbox so
 * that the reserved-size field can be edited only while the box is ticked.
 */
package oracle.sysman.oiv.oivu;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.NumberTextField;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.sysman.oii.oiiz.OiizStageVerifier;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;

public class OivuCDOptionsPanel extends LWContainer implements ItemListener {

  /**
   * Owner frame handed to the error alert in validateInputs, so that messages appear over the
   * window that holds the panel.
   */
  private Frame m_oFrame;

  final private int             CONTENT_GAP = 3;

  private LWTextField           m_oCDLabel;
  private NumberTextField       m_oCDSize;
  private NumberTextField       m_oFirstCDSize;
  private LWCheckbox            m_oFirstCD;
  private LWChoice              m_oMBChoice;

  /**
   * Return values of getFastcopyOption: the first radio button maps to DEFAULT_GENERATE_FASTCOPY,
   * and anything else maps to NEVER_GENERATE_FASTCOPY.
   */
  public static final int NEVER_GENERATE_FASTCOPY=0;
  public static final int DEFAULT_GENERATE_FASTCOPY=1;

  private LWCheckboxGroup       m_cbgFastcopy;
  /**
   * Index 0 holds the default button, which starts selected, and index 1 holds the never button;
   * getFastcopyOption relies on this order.
   */
  private LWCheckbox[]          m_cbFastcopy = new LWCheckbox[2];

  public OivuCDOptionsPanel(Frame f) {

    m_oFrame = f;
    this.setBorderPainter( new FixedBorderPainter(10, 10, 0, 10) );

    // Initialize the controls that go on the dialog
    //
    initControls();
  }

  private void initControls()
  {
    String text;

    LWLabel locLabel = new LWLabel(text=OivuResourceBundle.getString("S_CD_LABEL"));
    LWLabel tt = new LWLabel("");

    m_oCDLabel = new LWTextField();

    // Setup space optimization panel
    //
    LWContainer spacePanel = new LWContainer();
    spacePanel.setLayout( new GridBagLayout() );
    text = OivuResourceBundle.getString("S_SPACE_OPTIONS");
    spacePanel.setBorderPainter(UIManager.createGroupBoxPainter( text ) ) ;

    text = OivuResourceBundle.getString("S_SPACE_LABEL");
    LWLabel spaceLabel = new LWLabel(text);
    // Disk size starts at 600, the same value setDiskSize substitutes for zero; the float data
    // type lets getDiskSize cast the stored number to Float.
    m_oCDSize = new NumberTextField(new Float("600.00"), 6);
    m_oCDSize.setDataType(float.class);
    text = OivuResourceBundle.getString("S_SPACE_MB_SIZE");
    LWLabel mbLabel1 = new LWLabel(text);
    LWLabel mbLabel2 = new LWLabel(text);
    text = OivuResourceBundle.getString("S_ADDITIONAL_SPACE_LABEL");
    m_oFirstCD = new LWCheckbox(text);
    m_oFirstCD.addItemListener(this);
    // Reserved size starts at zero and disabled because the checkbox starts unticked;
    // itemStateChanged and setReservedSize are what enable it.
    m_oFirstCDSize = new NumberTextField(new Float("000.00"), 6);
    m_oFirstCDSize.setEnabled(false);
    m_oFirstCDSize.setDataType(float.class);

    // The panel's grid bag holds a single child, mainContainer, which stacks the label row, the
    // size group and the fast-copy buttons from top to bottom.
    setLayout(new GridBagLayout());
    Insets insets = new Insets(5,5,5,5);
    GridBagConstraints gbc = new GridBagConstraints();

    EwtContainer label_container = new EwtContainer();
    label_container.setLayout(new BorderLayout());
    label_container.add("West", locLabel);
    label_container.add("Center", m_oCDLabel);

    // Row 0 holds the size label, the size field and an MB label; row 1 holds the first-disk
    // checkbox, the reserved-size field and the other MB label. The one gbc is rewritten before
    // every add, and GridBagLayout keeps its own copy of the constraints, so components added
    // earlier keep their positions.
    spacePanel.add(spaceLabel, updateGridBagConstraints(gbc, 0, 0, 1, 1, 0.0, 0.0,GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0, 0));
    spacePanel.add(m_oCDSize, updateGridBagConstraints(gbc, 1, 0, 1, 1, 0.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.NONE, insets, 0, 0));
    spacePanel.add(mbLabel1, updateGridBagConstraints(gbc, 2, 1, 1, 1, 0.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
    spacePanel.add(m_oFirstCD, updateGridBagConstraints(gbc, 0, 1, 1, 1, 0.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.NONE, insets, 0, 0));
    spacePanel.add(m_oFirstCDSize, updateGridBagConstraints(gbc, 1, 1, 1, 1, 0.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
    spacePanel.add(mbLabel2, updateGridBagConstraints(gbc, 2, 0, 1, 1, 0.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));

    //set of radio button to set option about generation of catalog file for fast copy.
    m_cbgFastcopy = new LWCheckboxGroup();
    // Both buttons share one group, so selecting one clears the other.
    m_cbFastcopy[0] = new LWCheckbox(OivuResourceBundle.getString("S_DEFAULT_FASTCOPY"), m_cbgFastcopy, true);
    m_cbFastcopy[1] = new LWCheckbox(OivuResourceBundle.getString("S_NEVER_FASTCOPY"), m_cbgFastcopy, false);

    EwtContainer default_container = new EwtContainer();
    default_container.setLayout(new BorderLayout());
    default_container.add("Center", m_cbFastcopy[0]);
    default_container.add("South", m_cbFastcopy[1]);

    EwtContainer mainContainer = new EwtContainer();
    mainContainer.setLayout(new BorderLayout());
    mainContainer.add("North", label_container);
    mainContainer.add("Center", spacePanel);
    mainContainer.add("South", default_container);

    this.add(mainContainer);
  }

  /**
   * Returns 0 when the field holds no number, for example after the user clears it, so validation
   * sees a zero size instead of a null.
   */
  public float getDiskSize() {
    Float f = (Float)m_oCDSize.getNumber();
    if (f == null)
        return 0;
    return f.floatValue();
  }

  /**
   * A zero argument is treated as unset and replaced by the default: setDiskSize(0) shows 600.0,
   * while setDiskSize(650) shows 650.0.
   */
  public void setDiskSize(float fVal)
  {
    if (fVal == 0.0)
      fVal = 600f;
    Float f = new Float(fVal);
    m_oCDSize.setNumber(f);
  }

  /**
   * Reports the reserved size only while the checkbox is ticked; when it is unticked, the field's
   * value is ignored and the result is 0, and an empty field also gives 0.
   */
  public float getReservedSize()
  {
    if(m_oFirstCD.getState() == true)
    {
        Float f = (Float)m_oFirstCDSize.getNumber();
        if(f == null)
            return 0;
        return f.floatValue();
    }
    else
    {
        return 0;
    }
  }

  /**
   * A positive value ticks the checkbox and enables the field. Zero or a negative value is still
   * written to the field but leaves the checkbox and the field's enabled state as they were.
   */
  public void setReservedSize(float fVal)
  {
    Float f = new Float(fVal);

    if(fVal > 0)
    {
      m_oFirstCD.setState(true);
      m_oFirstCDSize.setEnabled(m_oFirstCD.getState());
    }

    m_oFirstCDSize.setNumber(f);
  }

  public String getDiskLabel()
  {
    return m_oCDLabel.getText();
  }

  public void setDiskLabel(String sLabel)
  {
     m_oCDLabel.setText(sLabel);
  }

  /**
   * The selected button is compared by identity with the first button, so any other outcome,
   * including no selection, keeps NEVER_GENERATE_FASTCOPY.
   */
  public int  getFastcopyOption()
  {
    LWCheckbox cbSelected = m_cbgFastcopy.getSelectedCheckbox();
    int fastcopyOption = OivuCDOptionsPanel.NEVER_GENERATE_FASTCOPY;
    if (cbSelected == m_cbFastcopy[0]) {
      fastcopyOption = OivuCDOptionsPanel.DEFAULT_GENERATE_FASTCOPY;
    }
    return fastcopyOption;
  }

  /**
   * The label is trimmed before checking, so a label of only spaces reaches the verifier as an
   * empty string. A verifier IOException is the only failure path: its message is shown in an
   * error alert and false is returned, which leaves the form open for correction.
   */
  public boolean validateInputs() {

    String sLabel = this.getDiskLabel().trim();
    boolean bRet = true;
    String sError = "";
    float nDiskSpace = (this.getDiskSize());
    float nReservedDiskSpace = (this.getReservedSize());

    try {
      OiizStageVerifier.validateCDStageInput( sLabel, nDiskSpace, nReservedDiskSpace);
    } catch (IOException e) {
      displayError( m_oFrame, e.getMessage() );
      return false;
    }

    return true;

  }

  /**
   * Keeps the reserved-size field enabled exactly while the first-disk checkbox is ticked; events
   * from other sources are ignored.
   */
  public void itemStateChanged(ItemEvent event) {

    if (event.getSource() == m_oFirstCD) {
      m_oFirstCDSize.setEnabled(m_oFirstCD.getState());
    }

  }

  public void displayError( Frame f, String s )
  {
      // The alert is created over the given frame and shows the message under the localized error
      // title.
      OisuaAlerter oAlert = new OisuaAlerter(f);
      oAlert.displayProgressMessage(s, OivuResourceBundle.getString("S_ERROR_TITLE"), 0, 1, 1);
  }

    /////////////////////////////////////////////////////////////////////////
  // The following utility function updates the originalGBC with the
  // new values and returns that originalGBC.

  static GridBagConstraints updateGridBagConstraints(GridBagConstraints originalGBC,
                          int gridx, int gridy,
                          int gridwidth, int gridheight,
                          double weightx, double weighty,
                          int anchor, int fill, Insets insets,
                          int ipadx, int ipady)
  {
    // The method changes and returns the object it is given rather than a copy; only a null
    // argument gets a fresh instance. The Insets object is stored by reference.
    GridBagConstraints gbc;

    if (originalGBC == null)
    {
      gbc = new GridBagConstraints();
    }
    else
    {
      gbc = originalGBC;
    }

    gbc.gridx      = gridx;
    gbc.gridy      = gridy;
    gbc.gridwidth  = gridwidth;
    gbc.gridheight = gridheight;
    gbc.weightx    = weightx;
    gbc.weighty    = weighty;
    gbc.anchor     = anchor;
    gbc.fill       = fill;
    gbc.insets     = insets;
    gbc.ipadx      = ipadx;
    gbc.ipady      = ipady;

    return gbc;
  }

  /**
   * Standalone preview: shows the panel inside a 305 by 275 modal dialog on a frame that is never
   * made visible.
   */
  public static void main(String[] argv) {

    Frame f = new Frame();
    BufferedDialog dlg = new BufferedDialog(f, "Disk Staging Options", true);
    OivuCDOptionsPanel panel = new OivuCDOptionsPanel(f);
    dlg.add(panel);
    dlg.setSize(305, 275);
    dlg.setVisible(true);

  }


}
