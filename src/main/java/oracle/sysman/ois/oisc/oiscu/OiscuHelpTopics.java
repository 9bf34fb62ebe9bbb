/*
 * Holds public string constants that other code reads by field name; each value is a fixed
 * identifier, and there are no methods or state. Most values are a mixed-case name that differs
 * from the field name (S_EDITEXPRESSION holds "OisuiEditCondition"), while two fields hold their
 * own field name as the value.
 */
package oracle.sysman.ois.oisc.oiscu;

/**
 * Every field is a static final String set from a literal, so Java inlines each value into the
 * classes that read it, and a changed value only takes effect once those classes are recompiled.
 */
public class OiscuHelpTopics
{
   /**
    * Each value in the class is distinct, so no two fields resolve to the same identifier; values
    * that share a prefix, such as "OisudDependencyWizard" and "OisudDependencyWizardGroup", are
    * still different strings.
    */
   public static final String S_VERIFY_WIZARD            = "OisusVerifyWizard";
   public static final String S_QUERYFNPROPERTIESDIALOG            = "OisuiQueryFnPropertiesDialog";
   public static final String S_LIB_REPLACE_WIZ          = "OisuiLibReplaceWizard";
   public static final String S_LIBMGMT                  = "OisuiLibMgmtDialog";
   public static final String S_LIBIMPORT                = "OisuiLibImportDialog";
   public static final String S_LIB_FULL_REPLACE                = "OisuiFullLibUpgradeDialog";

   public static final String S_ADDCODE_WIZARD           = "OisuiCodeBlockWizard";
   public static final String S_ASCIIFILEMAPDLG           = "OisugAsciiFileMapDlg";
   public static final String S_IMPORTSELECTION          = "OisuaImportSelection";
   public static final String S_STAGESELECTION          = "OisuaStageSelection";
   public static final String S_WELCOMEDIALOG           = "OisuaWelcomeDialog";
   public static final String S_COMPONENT_WIZARD         = "OisucCompWizard";
   public static final String S_ADDDEPENDENCY_WIZARD     = "OisudDependencyWizard";
   /**
    * Field names and values do not always line up: this field holds "OisudDepModeWizard", and
    * S_ASSIGNDESTINATION_DLG holds "OisugFilesGrid", so trace usage by the value as well as by the
    * field name.
    */
   public static final String S_ADDINSTALLTYPE_WIZARD   = "OisudDepModeWizard";
   public static final String S_ADDFILESOPTIONSDIALOG    = "OisugAddFilesOptionsDialog";
   public static final String S_ADDFILES                 = "OisugAddFilesWizard";
   public static final String S_ADDFILESTOGROUP_WIZARD   = "OisugAddGroupFilesDlg";
   public static final String S_ADDDIALOG_WIZARD         = "OisuiDialogWizard";
   public static final String S_ADDFILEGROUP_WIZARD      = "OisugAddFileGroupsWizard";
   public static final String S_FILESOURCEVARDLG         = "OisugFileSourceVarDlg";
   public static final String S_ADDACTION_WIZARD         = "OisuiActionWizard";
   public static final String S_EDITEXPRESSION           = "OisuiEditCondition";
   public static final String S_ADDFUNCN_WIZARD          = "OisuiFuncnWizard";
   public static final String S_ADDQUERY_WIZARD          = "OisuiQueryWizard";
   public static final String S_CREATEVAR                = "OisuiVariableDialog";
   public static final String S_CONSTANT_DIALOG          = "OisuiConstantDialog";
   public static final String S_ASSIGNBUILD_DIALOG       = "OisusAssignBuildDialog";
   public static final String S_LOCATE_DEPENDEE_DIALOG   = "OisudLocateDependeeDlg";
   public static final String S_ADDCONFIGTOOL_WIZARD     = "OisupConfigToolWizard";
   public static final String S_ADDREADME_WIZARD     = "OisupReadmeWizard";
   public static final String S_RESULTS_DIALOG = "OisusResultsDlg";
   public static final String S_STAGE_WIZARD            = "OisusStageWizard";
   public static final String S_STAGE_TRANSLATION_WIZARD            = "OisumMessagesStageWizard";
   public static final String S_VERIFY_TRANSLATION_WIZARD            = "OisumMessagesVerifyWizard";
   public static final String S_ADDDEPENDENCYGRP_WIZARD               = "OisudDependencyWizardGroup";


   public static final String S_EDITCALCULATION  = "OisuiEditCalculation";
   public static final String S_ASSIGNDESTINATION_DLG  = "OisugFilesGrid";
   public static final String S_EDIT_FILE_WIZ          = "OisugEditFileWizard";
   public static final String S_VARIABLE_SEL_DLG         = "OisueVariableSelection";

   public static final String S_PATCH_WIZARD             = "OisuhPatchWizard";
   public static final String S_PATCHSET_WIZARD             = "OisuhPatchSetWizard";
   public static final String S_EDIT_COMMENT= "OisuiEditComment";
   /**
    * Unlike the surrounding fields, this value and the next repeat the field name itself, so
    * renaming either field without editing its literal leaves the value as it was.
    */
   public static final String S_ADDDIROPTIONSDIALOG = "S_ADDDIROPTIONSDIALOG";
   public static final String S_ADD_DESTN_OFFSETS = "S_ADD_DESTN_OFFSETS";
   public static final String S_PATCH_PROPERTY_DLG = "OisuhPatchCreatePropertiesPanel";
   public static final String S_WIZARD_SETTINGS    = "OisuaWizardSettings";
}
