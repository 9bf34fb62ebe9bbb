/*
 * Holds the English user-interface texts for the stage verifier: dialog titles and descriptions,
 * menu choices, button and field labels, progress texts, and result, warning and error messages.
 * Each entry is a key paired with its text, and a caller fetches a text by key through the
 * standard ResourceBundle lookup. Error and warning texts start with an "OSP-5xxxx:" code, while
 * titles, labels and success notes have none. Some texts carry numbered placeholders such as {0}
 * and {1} that a caller fills in before display, and some contain "\n" to break lines inside a
 * dialog.
 */
package oracle.sysman.oiv.oivr.oivru;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass it is found by ResourceBundle.getBundle under its class name.
 * Texts for another locale would come from a sibling class whose name adds the locale suffix, and
 * any key missing there falls back to this class. Asking for a key that no class in that chain
 * defines makes getString throw MissingResourceException, so a key renamed here must also be
 * renamed wherever it is read.
 */
public class OivruUIRes extends ListResourceBundle{

  /**
   * Returns the shared static table itself rather than a copy. ResourceBundle reads it once, when
   * it builds its key lookup, and every later lookup goes through that lookup.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row is {key, text}. A null key or null text makes the bundle fail as soon as
   * ResourceBundle builds its lookup from this table. Placeholders follow java.text.MessageFormat.
   * For example, S_RESP_SUCCESS formatted with a directory as {0} and 3 as {1} reads "3 response
   * file template(s) generated successfully at" followed by that directory. In any text that is
   * formatted this way, a single quote has to be doubled to show up in the output. The memory
   * message is built from literals joined at compile time into one string with embedded line
   * breaks.
   */
  static final Object[][] contents =
  {
    // main dialog
    {"S_MAIN_DLG_NAME", "Stage Verifier"},
    {"S_PROGRESS_TITLE", "Progress Message Window: {0}"},
    { "S_SIZE_ERROR", "OSP-50000:One or more errors occured while updating sizes. Please check the messages."},
    { "S_ERROR_TITLE", "Error"},
    { "S_SIZE_SUCCESS", "Sizes updated successfully."},  
    {"S_SIZE_SUCCESS_WITH_WARNINGS","OSP-50001:Sizes updated successfully. One or more warnings were reported, please check the messages."},
    {"S_SIZE_SUCCESS_TITLE", "Update Sizes"},
    { "S_RESP_ERROR", "OSP-50002:One or more errors occured while generating response files. Please check the messages."},
    { "S_NO_RESPONSE_FILE_GENERATED", "OSP-50003:No response file templates generated. The staging area may not contain any top-level components."},
    { "S_NO_RESP_WITH_WARNINGS", "OSP-50004:No response file templates generated. One or more warnings were reported, please check the messages."},
    { "S_RESP_SUCCESS", "{1} response file template(s) generated successfully at {0}."},
    { "S_RESP_SUCCESS_WITH_WARNINGS", "OSP-50005:{1} response file template(s) generated successfully at {0}. One or more warnings were reported, please check the messages."},
    {"S_RESP_SUCCESS_TITLE", "Generate Response Files"},
    {"S_TOPLEVEL_DLG_NAME", "Arrange Toplevel Components"},
    {"S_TOPLEVEL_DESC", "Arrange the top level components in the order you prefer. "},
    {"S_MAIN_DLG_DESC", "What do you want to do with the above staging area? "},
    {"S_CHOICE_SIZE", "Update sizes"},
    {"S_CHOICE_TOPLEVEL", "Arrange Toplevel Components"},
    {"S_CHOICE_DELETE", "Delete Component"},
    {"S_CHOICE_RESPONSE", "Generate Response File Templates"},
    {"S_CHOICE_MAKE_TEMPLATE", "Generate Make XML Template"},
    {"S_CHOICE_GENERATE_MASTER", "(Re)Generate Master Aggregate XML"},
    {"S_CHOICE_UPDATE_GEN_MASTER", "(Re)Generate & Update Master Aggregate XML"},
    {"S_CHOICE_UPDATE_MASTER", "Update Master Aggregate XML"},
    {"S_CONFIG_MASTER_DESC", "Select the components for which you want to generate/update the Master XML"},
    {"S_CONFIG_GENERATECONFIG_SUCCESS","(Re)Generation of Configuration Aggregates completed successfully"},
    {"S_CONFIG_GENERATE_TITLE","(Re)Generation of Configuration Aggregates"},
    {"S_CONFIG_UPDATE_TITLE", "Updation of Configuration Aggregates"},
    {"S_CONFIG_UPDATECONFIG_SUCCESS","Updation of Configuration Aggregates completed successfully."},
    {"S_REGEN_UPDATE_SUCCESS","Regeneration and Updation of Configuration Aggregates completed successfully."},
    {"S_REGEN_UPDATE_TITLE","Regeneration and Updation of Configuration Aggregates"},
    {"S_CHOICE_UPDATE_LIBRARIES", "Update Libraries"},
    {"S_UPDATE_LIBRARY_SUCCESS", "Update of libraries successful."},
    {"S_UPDATE_LIBRARY_SUCCESS_TITLE", "Update Libraries"},
    {"S_STAGE_LOCATION", "Staging area Location: "},
    {"S_STAGE_LOCATION_DESC", "Please enter the location of the staging area you want to work on."},
    {"S_INVREAD_ERROR", "OSP-50006:Unable to read from the staging area specified. Please check if it is a valid products.xml file."},
    {"S_STAGE_LOCATION_EMPTY", "OSP-50007:Empty location specified."},
    {"S_STAGE_LOCATION_ERROR", "OSP-50008:Problem in opening the staging area. Please check the location you specified."},
    {"S_DELETE_DLG_NAME", "Delete Components"},
    {"S_DELETE_DESC", "Select the components that you want to delete. Note that removing components from staging area may break the dependency structure. "},
    {"S_WARNING_DELETE_COMPONENTS","OSP-50009:One or more components have been selected for deletion. This will permanently remove the selected components from the staging area. This may also break the dependency structure of the staging area.\nThe only way to add these components into the staging area is by restaging the component(s).\nDo you wish to continue?"},
    {"S_CHOICE_MERGE", "Merge Staging Area"},
    {"S_MERGE_ERROR", "OSP-50010:One or more errors occured while merging stage. Please check the messages."},
    { "S_MERGE_SUCCESS", "Merge of stage successful."},  
    {"S_MERGE_SUCCESS_TITLE", "Merge Stage"},
    {"S_ERROR_DELETE_MERGED_COMP", "OSP-50011:{0} has been merged with its component, cannot delete.\n"},
    // error messages
    { "S_ERROR_DELETE", "OSP-50012:Atleast one component has to be selected"},
    { "S_USE_CONVERT_UTILITY", "OSP-50013:Cannot perform post stage operations on binary staging area. Please convert the staging area to xml and then try the operation."},
    
    //Buttons
    { "S_BUTTON_OK", "OK" }, 
    {"S_BUTTON_CANCEL", "Cancel"},
    {"S_BUTTON_HELP","Help"},
    {"S_BUTTON_EXIT","Exit"},
    {"S_BUTTON_BROWSE","Browse..."},  
    {"S_BUTTON_DELETE","Delete"},
    {"S_BUTTON_CLOSE", "Close"},  
    {"S_BUTTON_MODIFY", "Modify Stage"},

    // labels
    {"S_LABEL_MOVE", "Move"},

    {"S_BUTTON_UP","Up"},
    {"S_BUTTON_DOWN","Down"},
    {"S_LOAD_STAGE_INV_PROGRESS_TITLE", "Loading stage inventory"},
    {"S_UPDATE_STAGE_INV_PROGRESS_TITLE", "Updating stage inventory"},
    {"S_UPDATE_STAGE_INV_PROGRESS_STATUS1", "Updating stage inventory. Please wait."},
    {"S_UPDATE_STAGE_INV_PROGRESS_STATUS2", "Cleaning up stage inventory. Please wait"},
    // Multi-disk
    {"S_CD_LABEL", "Disk Label: "},
    {"S_SPACE_LABEL", "Space on each disk:"},
    {"S_SPACE_MB_SIZE", "MB"},
    {"S_SPACE_KB_SIZE", "KB"},
    {"S_ADDITIONAL_SPACE_LABEL", "Reserve space on disk 1:"},  
    {"S_SPACE_OPTIONS", "Space options"},
    {"S_CD_LABEL_EMPTY","Specify a non-empty value for Disk Label."},
    {"S_FIRST_CD_SIZE","The reserved space for the first disk should not exceed the space on each disk."},
    {"S_CD_SIZE_ZERO", "Specify a non-zero size for space on each disk."},
    {"S_CDOPT_TITLE", "Disk Stage Options"},
    {"S_CDOPT_SUMMARY_TITLE","Multidisk Stage Summary"},
    {"S_CDOPT_PROGRESS_TITLE", "Progress Message Window:Multidisk Stage"},
    //Memory error
    {"S_NOT_ENOUGH_MEMORY_FOR_OPERATION", "OSP-50014:Not enough memory for this operation to complete.\n" +
      "\n" +
      "Save your work and try running Oracle Software Packager again after allocating more memory in your run file, osp.bat or osp.sh.\n" +
      "You can use the following options for the java executable:\n" +
      "   -ms<number>       set the initial Java heap size\n" +
      "   -mx<number>       set the maximum Java heap size."},

    {"S_CONFIG_GENERATECONFIG_ERROR","OSP-50015:One or more errors encountered during (re)generating the configuration aggregates. Please check the messages"},
    {"S_CONFIG_UPDATECONFIG_ERROR","OSP-50016:One or more errors encountered during Updation of the configuration aggregates. Please check the messages"},
    {"S_CONFIG_GENERATECONFIG_WARNING","OSP-50015:One or more warnings encountered during (re)generating the configuration aggregates. Please check the messages"},
    {"S_CONFIG_UPDATECONFIG_WARNING","OSP-50016:One or more warnings encountered during Updation of the configuration aggregates. Please check the messages"},
    {"S_DEFAULT_FASTCOPY","Default generate fastcopy information"},
    {"S_NEVER_FASTCOPY","Do not generate fastcopy information"},
    {"S_USERDEFINED_ORDER_NUMBERS","Use pre-defined order numbers"},
    {"S_DEFAULT_ORDER_NUMBERS",     "Generate default order numbers"},
    {"S_CONFIGURATION","Configuration"},
    {"S_USER_CONFIGDEP_LOCATION_ERROR","OSP-50017:Problem in opening the user-defined config dep properties file. Please check the location you specified."},
    {"S_USER_CONFIGDEP_PROP_LOC","User-def config prop file loc: "},
    {"S_WARN_REG_UPDATE"," OSP-50018:Regenerate and update will not happen for \"{0}\"  as it is not selected by user for regenerate."},
    {"S_UPDATE_CONFIG_PROP_FILE_NOEXISTS","OSP-50019:The file \"{0} \" does not exists and hence master aggregate is generated using the default properties file {1} "},
    {"S_UPDATE_CONFIG_WITH_DEF_PROP_FILE" ,"Updation of Master XML for selected component started using default properties file {0} " },
    {"S_UPDATE_CONFIG_USER_PROP_FILE" ,                     "Updation of Master XML for Selected Components Started using user-defined properties file {0}"},
    {"S_INVALID_FILE_EXTN" , "OSP-50020:File \"{0}\" of invalid extension specified.Please specify file of \".properties\" extension."},
    {"S_CONFIG_PROP_FILE_EMPTY","OSP-50021:Empty Config prop file location specified."},
    {"S_CONFIG_PROP_FILE_LOC_ERROR" ,"OSP-50022:Problem in opening the file specified. Please check the location you specified"},
    {"S_CONFIIG_PROP_FILE_LABEL","Enter the User-defined path"},
    {"S_INFORMATION","Information"},
    {"S_ERROR","Error"},
    {"S_WARNING","Warning"},
    {"S_MAKE_TEMPLATE_ERROR", "OSP-50023:One or more errors occured while generating make template in stage. Please check the messages."},
    {"S_MAKE_TEMPLATE", "Make template generation in stage successful."},
    {"S_MAKE_TEMPLATE_SUCCESS_TITLE", "Make Template in Stage"}
  };
}
