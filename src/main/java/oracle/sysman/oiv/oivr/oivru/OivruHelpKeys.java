package oracle.sysman.oiv.oivr.oivru;

/**
 * The <b>OivruHelpKeys</b> class holds the help keys need by the
 * Oracle Software Packager Verifier.
 *   
 */

public class OivruHelpKeys {
  // Help keys
  public static final String S_OIVU_STAGEVERIFY_DIALOG  = "OivuStageVerifyDialog";
  /**
   * The string values, not the constant names, are the keys; changing a value unlinks its help
   * topic.
   */
  public static final String S_OIVU_DELETE_DIALOG       = "OivuDeleteDialog";
  public static final String S_OIVU_TOPLEVEL_DIALOG     = "OivuTopLevelOrderDialog";
  public static final String S_OIVU_MAKE_CD_STAGE_DIALOG= "OivuCDStageDialog";
  
}
