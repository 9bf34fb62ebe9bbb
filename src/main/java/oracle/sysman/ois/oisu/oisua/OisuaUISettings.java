package oracle.sysman.ois.oisu.oisua;

import java.awt.Color;
import java.io.Serializable;

/**
 * Title: Simple UI preferences class
 *   
 */
public class OisuaUISettings implements Serializable
{

    /**
     * is the intro wizard shown?
     */
  public static boolean m_bShowWelcomeWizard = true;
  /**
    * is the intro wizard shown?
    */
  public static boolean m_bShowFileGroupsWizardIntro = true;
  /**
   * is the intro wizard shown?
   */
  public static boolean m_bShowAddFilesWizardIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowCompWizardIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowDialogWizardIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowActionWizardIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowDepWizardIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowDepGroupWizardIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowInstallationTypeWizardIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowConfigToolWizardIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowReadmeWizardIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowVarWizardIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowStageWizardIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowVerifyWizardIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowMesgStageWizardIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowMesgVerifyWizardIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowQueryIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowFuncnIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowCodeBlockIntro = true;
  /**
  * does the user want large icons in the main window ?
  */
  public static boolean m_bShowLargeIcons = false;
  /**
  * should stage wizard mask save before stage?
  */
  public static boolean m_bSaveBeforeStage = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowFullLibUpgradeWizardIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowPatchWizardIntro = true;
  /**
  * is the intro wizard shown?
  */
  public static boolean m_bShowPatchSetWizardIntro = true;

  /**
     * background color of editable grid cells
     */
  public static Color m_colorEditableGridCellBackground = Color.white;

  /**
   * foreground color of editable grid cells
   */
  public static Color m_colorEditableGridCellForeground = Color.black;
  /**
       * background color of disabled grid cells
       */
  public static Color m_colorDisabledGridCellBackground = Color.lightGray;

  /**
   * foreground color of disabled grid cells
   */
  public static Color m_colorDisabledGridCellForeground = Color.black;
  /**
       * background color of selected grid cells
       */
  public static Color m_colorSelectedGridCellBackground = Color.blue;

  /**
   * foreground color of selected grid cells
   */
  public static Color m_colorSelectedGridCellForeground = Color.white;
}
