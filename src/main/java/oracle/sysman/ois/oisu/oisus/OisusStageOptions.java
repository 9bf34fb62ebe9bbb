/*
 * Builds the staging options panel. With iType 1 it shows a warning note, then three checkboxes
 * (treat warnings as errors, notify after verification, generate translations area) with the
 * archive choices below them. Any other iType shows only the archive choices. The archive choices
 * are three mutually exclusive checkboxes in one group, which getArchiveOption reads back as an
 * int code. The boolean getters read checkbox states at call time, and the three option checkboxes
 * exist only when the page was built with iType 1.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

public class OisusStageOptions extends EwtContainer
{

  private LWCheckbox m_oTreatWarningAsErrors;
  private LWCheckbox m_oGenerateTranslationsArea;
  private LWCheckbox m_oInimateAfterVerification;
  private LWCheckbox m_oStageInstaller;
  private MultiLineLabel m_labelErrorHandlingText;
  private LWTextField m_editErrorMsg;
  private LWCheckboxGroup m_cbgGroup;
  /**
   * Archive choices in display order: use defaults, force archive, force unarchive.
   */
  private LWCheckbox[] m_cbError = new LWCheckbox[3];
  private Frame m_oFrame;
  /**
   * Codes returned by getArchiveOption; -1 means no checkbox in the group is selected.
   */
  private static final int REMOVE = 0;
  private static final int SELECT = 1;
  private static final int UNSELECT = 2;
  
  public OisusStageOptions(Frame f, int  iType)
  {
    setLayout(new BorderLayout(5,5));
    OisusStageOptions oFrame = this;
    EwtContainer archive =createArchiveOptionsPage();
    // Created for every iType, unchecked.
    m_oStageInstaller = new LWCheckbox(OisruUIResourceLoader.getString("S_STAGE_WIZARD_STAGE_OPTIONS_STAGE_THE_INSTALLER"),false);
    if (1 == iType)
    {
      EwtContainer panel = new EwtContainer();
      EwtContainer options = new EwtContainer();
      EwtContainer warning = new EwtContainer();

      // Two equal rows: the option checkboxes on top and the archive choices below.
      panel.setLayout(new GridLayout(2,1,5,5));
      options.setLayout(new GridLayout(3,1, 5,5));
      warning.setLayout(new BorderLayout(5,5));

      
      MultiLineLabel warningText = new MultiLineLabel(
                             WordWrapper.getTextWrapper(),
                             OisruUIResourceLoader.getString("S_STAGE_WIZARD_STAGE_OPTIONS_TREAT_WARNINS_AS_ERRORS_MESSAGE"));
      warningText.setPreferredAspectRatio(0.0f);
      
      m_oTreatWarningAsErrors = new LWCheckbox(
                      OisruUIResourceLoader
                           .getString("S_STAGE_WIZARD_STAGE_OPTIONS_TREAT_WARNINS_AS_ERRORS"),false);

      options.add(m_oTreatWarningAsErrors);

      m_oInimateAfterVerification = new LWCheckbox(
                      OisruUIResourceLoader
                              .getString("S_STAGE_WIZARD_STAGE_OPTIONS_INTIMATE_AFTER_VERIFICATION_IS_OVER"),false);
      options.add(m_oInimateAfterVerification);

      // This is the only option that starts checked.
      m_oGenerateTranslationsArea = new LWCheckbox(
                                       OisruUIResourceLoader
                                              .getString("S_STAGE_WIZARD_STAGE_OPTIONS_GENERATE_TRANSLATIONS_AREA"),true);


      options.add(m_oGenerateTranslationsArea);
      add("North",warningText);
      warning.add("North",options);
      panel.add(warning);
      panel.add(archive);
      add("Center",panel);
      warning.invalidate();
    }
    else
    {
      add("North",archive);
    }
    // Invalidate and then validate so the layout is computed for the parts just added, followed by
    // a repaint.
    archive.invalidate();
    oFrame.validate();
    oFrame.repaint();
  }

  /**
   * Returns the state of the notify-after-verification checkbox.
   */
  public boolean pauseBeforeStage()
  {
    return m_oInimateAfterVerification.getState();
  }

  public boolean generateTranslationsArea()
  {
    return m_oGenerateTranslationsArea.getState();
  }

  public boolean treatWarningsAsErrors()
  {
    return m_oTreatWarningAsErrors.getState();
  }

  public boolean getInstaller()
  {
      return m_oStageInstaller.getState();
  }

  /**
   * Maps the selected checkbox by position: index 0 gives REMOVE (0), index 1 gives UNSELECT (2),
   * index 2 gives SELECT (1), and no selection gives -1.
   */
  public int getArchiveOption() 
  {
    LWCheckbox  cbSelected =  m_cbgGroup.getSelectedCheckbox();
    if(cbSelected == m_cbError[0] )
    {
      return REMOVE;
    }
    else if(cbSelected == m_cbError[1] )
    {
      return UNSELECT;
    }
    else if(cbSelected == m_cbError[2] )
    {
      return SELECT;
    }
    else
    {
      return -1;
    }
  }
  private EwtContainer createArchiveOptionsPage()
  {
    String sRemove, sTitle, sSelect, sUnselect;

    EwtContainer pnlArchiveOptions = new EwtContainer();
    pnlArchiveOptions.setLayout(new BorderLayout(5,5));
    EwtContainer messageInternalNamePanel  = new EwtContainer();
    messageInternalNamePanel.setLayout(new BorderLayout(5,5));

    sTitle   = OisruUIResourceLoader.getString("S_STAGE_ARCHIVE_OPTIONS");
    sRemove   = OisruUIResourceLoader.getString("S_STAGE_USEDEFAULTS");
    sSelect = OisruUIResourceLoader.getString("S_STAGE_FORCE_ARCHIVE");
    sUnselect       =  OisruUIResourceLoader.getString("S_STAGE_FORCE_UNARCHIVE");
    EwtContainer dummyPanel = new EwtContainer();
    dummyPanel.setLayout(new BorderLayout(5,5));
    EwtContainer errorPanel = new EwtContainer();
    errorPanel.setLayout(new GridLayout(3,1,5,5));

    m_labelErrorHandlingText =  new MultiLineLabel(
                             WordWrapper.getTextWrapper(), sTitle);
    m_labelErrorHandlingText.setPreferredAspectRatio(0.0f);
    messageInternalNamePanel.add("North",m_labelErrorHandlingText);

    m_cbgGroup = new LWCheckboxGroup();
    // All three share m_cbgGroup, so selecting one clears the others; the first starts selected,
    // so getArchiveOption returns REMOVE until the user changes it.
    m_cbError[0] = new LWCheckbox(sRemove,m_cbgGroup,true);
    m_cbError[1] =  new LWCheckbox(sSelect,m_cbgGroup,false);
    m_cbError[2] = new LWCheckbox(sUnselect,m_cbgGroup,false);
    errorPanel.add(m_cbError[0]);
    errorPanel.add(m_cbError[1]);
    errorPanel.add(m_cbError[2]);
    dummyPanel.add("North",errorPanel);
    messageInternalNamePanel.add("Center",dummyPanel);
    pnlArchiveOptions.add("North",messageInternalNamePanel);
    return pnlArchiveOptions;
  }
  /**
   * Shows a page built with iType 1 in a 600 by 480 dialog owned by a new frame.
   */
  public static void main(String[] argv)
  {
    Frame f = new Frame("MY sdfsdf");
    OisusStageOptions opt = new OisusStageOptions(f,1);
    Dialog dlg = new Dialog(f);
    dlg.setSize(600,480);
    dlg.add(opt);
    dlg.show();
  }
}
