/*
 * Supplies the English text for the packager's user interface as a Java resource bundle: each
 * entry pairs a lookup key with the label, tooltip, wizard text, status line or error text shown
 * for it. Callers never read the table directly. They go through the standard ResourceBundle
 * lookup, which asks getContents for the pairs once and answers later key queries from its own
 * map. The class holds no behaviour beyond that single static table. Editing text therefore means
 * changing the value half of a pair and leaving the key exactly as spelled.
 */
package oracle.sysman.ois.oisr.oisru;

import java.util.ListResourceBundle;

/** Title: OisruUIResource
 *         This class is used to get the Ui Resource strings
 */

public class OisruUIResource extends ListResourceBundle
{
	
	/**
	 * Key/value pairs read by ListResourceBundle: column 0 is the key String and column 1 is the
	 * value returned for it. A null in either column makes the bundle throw NullPointerException
	 * when it builds its map. Keys are matched exactly, case and spelling included, so
	 * "SAVE_TITLE" and "CLEAR_COMPILATION_WINODW" must be requested as written here. When a key
	 * appears twice, the bundle's map keeps the later pair. For example, "S_PATCH_VERSION" is
	 * first given "Patch Version" and later "Version", so a lookup returns "Version". Values are
	 * returned verbatim, including leading or trailing spaces and newlines: "S_MENU_STAGE" yields
	 * "Stage" followed by six spaces. Values split with "+" are constant expressions, so each is
	 * joined into one String when compiled. Brace tokens such as {0} are left unfilled by the
	 * bundle, and a key missing from this table makes getString throw MissingResourceException
	 * unless a parent bundle supplies it.
	 */
	static final Object[][] contents = {

		// BEGIN STATIC TEXT

		// Generic Static Texts

		/**
		 * S_OK - The label for the OK button
		 */
		{"S_OK","OK"},

		/**
		 * S_CLOSE - The label for the CLOSE button
		 */
		{"S_CLOSE","Close"},

		/**
		 * S_CANCEL - The label for the CANCEL button
		 */
		{"S_CANCEL","Cancel"},

		/**
		 * S_HELP - The label for the Help button
		 */
		{"S_HELP","Help"},

		/**
		 * S_NEWLINE - The newline "character"
		 */
		{"S_NEWLINE", "\n"},

		/**
		 * S_WIZ_STEP - The word to use when saying, e.g., Step 1 of n.
		 * Use this where the word "Step" comes before the number.
		 */
		{"S_WIZ_STEP", ", Step"},

		/**
		 * S_WIZ_OF - The word to use when saying "of" in, e.g., Step 1 of n
		 */
		{"S_WIZ_OF", " of "},

		/**
		 * S_WIZ_COLON - The colon to be used after a prompt, e.g., "Step 1 of 6: "
		 */
		{"S_WIZ_COLON", ": "},

		/**
		 * S_COMMA - A comma
		 */
		{"S_COMMA", ", "},

		/**
		 * S_DESCRIPTION - The word 'Description' to be replaced when it is to
		 * be used as a label in the component wizard
		 */
		{"S_DESCRIPTION", "Description:"},

		/**
		 * S_ADD_FILES_DLG_NAME - The dialog name used by OisruUIManager to
		 * store the mapping between the name and actions/mediators.
		 */
		{"S_ADD_FILES_DLG_NAME", "Add Files Dialog"},

		/**
		 * S_ADD_DIR_DLG_NAME - The dialog name used by OisruUIManager to
		 * store the mapping between the name and actions/mediators.
		 */
		
		{"S_ADD_DIR_DLG_NAME", "Add Directory Dialog"},
		/**
		 * S_INFORMATION - the information tag to be used for messages
		 */
		{"S_INFORMATION", "Information"},

		/**
		 * S_ERROR - The error tag to be used for messages
		 */
		{"S_ERROR", "Error"},

		/**
		 * S_WARNING - The warning tag to be used for messages
		 */
		{"S_WARNING", "Warning"},

		/**
		 * S_FATAL - The fatal tag to be used for messages
		 */
		{"S_FATAL", "Fatal"},

		/**
		 * S_BUG - The bug tag to be used for messages
		 */
		{"S_BUG", "Bug"},

		/**
		 * S_DUPLICATE_FILE_ERROR_DLG_TITLE - the string shown on the
		 * duplicate file error dialog
		 */
		{"S_DUPLICATE_FILE_ERROR_DLG_TITLE", "OSP-30000:Duplicate File Entry Error"}, 
        
		/**
		 * S_CONFIRMATION - The confirmation tag to be used for messages
		 */
		{"S_CONFIRMATION", "Confirmation"},

		/**
		 * S_DEPENDEE - The label used for dependees
		 */
		{"S_DEPENDEE", "\nDependee "},

		/**
		 * S_NONE_SELECTED - The confirmation tag to be used when individual rules are not satisfied
		 */
		{"S_NONE_SELECTED", " Nothing selected \n"},

		/**
		 * S_COMPONENT - The COMPONENT text...
		 */
		{"S_COMPONENT", "Component"},

		/**
		 * S_PATCH - The PATCH text...
		 */
		{"S_PATCH", "Patch"},
    
		/**
		 * S_PATCHSET - The PatchSet text...
		 */
		{"S_PATCHSET", "Patchset"},
    
		/**
		 * S_HELP_TITLE - The title on help viewer
		 */
		{"S_HELP_TITLE", "Oracle Software Packager Online Help"},


		/**
		 * Descriptions for variables shown in the flow chart
		 */
		{"S_NAVIGATOR_LABEL", "label"},
		{"S_NAVIGATOR_COMPONENT", "component"},
		{"S_NAVIGATOR_GROUP", "file group"},
		{"S_NAVIGATOR_LANGUAGE_GROUP", "language group"},
		{"S_NAVIGATOR_DEPRULE", "dependency rule"},
		{"S_NAVIGATOR_DEPENDEE_COMPONENT", "dependee component"},
		{"S_NAVIGATOR_DEPMODE", "install type"},
		{"S_NAVIGATOR_ACTION", "action"},
		{"S_NAVIGATOR_VARIABLE", "variable"},
		{"S_NAVIGATOR_DIALOG", "dialog"},
		{"S_NAVIGATOR_CONFIG_TOOL", "configuration tool"},
		{"S_NAVIGATOR_README_FILE", "readme file"},
    {"S_NAVIGATOR_CONDITION", "condition"},
    {"S_NAVIGATOR_COMMENT", "comment"},
    {"S_NAVIGATOR_CALCULATION", "code block"},
    {"S_NAVIGATOR_FLOW_ITEM", "flow item"},
    {"S_NAVIGATOR_PLATFORM_GROUP", "platform group"},
    {"S_NAVIGATOR_HELP", "help"},
    {"S_NAVIGATOR_INSTALLER_VARIABLE", "installer variable"},

		/**
      		* S_INITIALIZING - Initialising the application.
		*/
		{"S_INITIALIZING", "Initializing..."},

		/**
      		* S_OSP_EXIT - Closing the application.
		*/
		{"S_OSP_EXIT", "Exiting Oracle Software Packager"},

		/**
      		* S_READY - Initialization is done and we are ready to start.
		*/
		{"S_READY", "Ready"},

		/**
      		* S_RESTORING_PREVIOUS_STATUS - Retoring the status from previous session
		*/
		{"S_RESTORING_PREVIOUS_STATUS", "Restoring previous session status..."},

		/**
		 * A series of messages to be displayed in the status transcript
		 * For those messages not indicating a complete action, the
		 * label is formatted to display as Verb-ing. Some of the
		 * messages already indicate the complete action and have NOT
		 * been given the added suffix, nor have they had the first letter
		 * capitalized (EXIT is an example). Some of the messages are
		 * dialog titles, and are shown at the time of dialog display...
		 * these are usually formatted as Noun Noun
		 */
		{"S_ABOUT_STATMESSAGE", "About Software Packager"},
		{"S_NEW_STATMESSAGE", "Creating new component..."},
		{"S_OPEN_STATMESSAGE", "Opening component:"},
		{"S_OPENING_STATMESSAGE", "Opening component..."},
		{"S_IMPORT_STATMESSAGE", "Importing..."},
		{"S_ADDFILEGROUPS_STATMESSAGE", "Adding filegroups..."},
		{"S_ADDFILES_STATMESSAGE", "Adding files..."},
		{"S_ADDFILESTOGROUP_STATMESSAGE", "Adding files to group..."},
		{"S_ADDVARIABLE_STATMESSAGE", "Adding variable..."},
		{"S_ADDDEPENDENCY_STATMESSAGE", "Adding dependency..."},
		{"S_ADDDEPENDENCYGROUP_STATMESSAGE", "Adding dependency group..."},
		{"S_ADDDEPENDENCYTOGROUP_STATMESSAGE", "Adding dependency to group..."},
		{"S_ADDDEPMODE_STATMESSAGE", "Adding install type..."},
		{"S_ADDDIALOG_STATMESSAGE", "Adding dialog..."},
		{"S_ADDDECISION_STATMESSAGE", "Adding condition..."},
		{"S_ADDLOOP_STATMESSAGE", "Adding loop..."},
		{"S_ADDCOMMENT_STATMESSAGE", "Adding comment..."},
		{"S_ADDACTION_STATMESSAGE", "Adding action..."},
		{"S_ADDCALCULATION_STATMESSAGE", "Adding code block..."},
		{"S_STAGE_STATMESSAGE", "Staging..."},
		{"S_STAGEALL_STATMESSAGE", "Staging all components..."},
		{"S_SAVE_STATMESSAGE", "Saving..."},
		{"S_SAVEALL_STATMESSAGE", "Saving all components..."},
		{"S_SAVEAS_STATMESSAGE", "Save As"},
		{"S_EXPORTFILE_STATMESSAGE", "Save As"},
		{"S_SAVE_RESULTS_BUTTON", "Save" },
		{"S_SAVEALL_RESULTS_BUTTON", "Save All" },
		{"S_EXIT_STATMESSAGE", "Exit"},
		{"S_DELETE_STATMESSAGE", "Deleting"},
		{"S_COPY_STATMESSAGE", "Copying"},
		{"S_MOVE_STATMESSAGE", "Moving"},
		{"S_CLOSE_STATMESSAGE", "Closing component..."},
		{"S_CLOSEALL_STATMESSAGE", "Closing all components..."},
		{"S_VERIFY_STATMESSAGE", "Verifying component..."},
		{"S_DIFFTOOL_STATMESSAGE", "Comparing..."},
	    {"S_STAGE_MESSAGE_SAVE", "Save messages to..."},

		/**
		 * Error texts
		 */
		{"S_SERIALISATION_ERROR", "OSP-30001:{0}: \nThe file specified is either corrupt or not a valid component file. "},
		{"S_STREAM_CORRUPTED_ERROR", "OSP-30002:{0}: \nThe file specified is either corrupt or not a valid component file: "},
    		{"S_NOT_ENOUGH_MEMORY_AT_STARTUP", "OSP-30003:Not enough memory for the application to run.\n\nTry allocating more memory in your run file, osp.bat, or osp.sh. You can use the following options for the Java executable:\n   -ms<number>       set the initial Java heap size\n   -mx<number>       set the maximum Java heap size"},
    		{"S_NOT_ENOUGH_MEMORY_FOR_OPERATION", "OSP-30004:Not enough memory for this operation to complete.\n\nSave your work and try running Oracle Software Packager again after allocating more memory in your run file, osp.bat, or osp.sh.\nYou can use the following options for the Java executable:\n   -ms<number>       set the initial Java heap size\n   -mx<number>       set the maximum Java heap size"},
    		{"S_IO_EXCEPTION", "OSP-30005:An exception occurred while opening file."},
		{"S_IO_CONFIGSPEC_EXCEPTION", "OSP-30006:An exception occurred while opening data file:\n\n"},
    		{"S_IO_EXCEPTION_DEPENDEE_NOT_FOUND", "OSP-30007:Could not open dependee component: {1} ."},
    		{"S_IO_EXCEPTION_DEPENDEE_NOT_FOUND_FILENAME", "File name: {1}" },
    		{"S_CLASSNOTFOUND_EXCEPTION", "OSP-30008:Class not found."},
    		{"S_ILLEGAL_COMP_LOCATION", "OSP-30009:The component location specified is illegal. Specify the products.jar or products.xml for importing a component."},
    		{"S_ILLEGAL_COMP_LOCATION_SPECIFIED", "OSP-30010:{0}: \nThe component location specified is illegal. Specify the products.jar or products.xml for importing a component."},


		/**
		 * Errors that aren't fatal are displayed here. The string has one token ("{0}" for example)
		 * where the specific error condition text can be placed
		 */
		{"S_OPEN_DEPENDEE_TITLE", "Open Dependees"},
		{"S_FOLLOWING_ERRORS_DETECTED", "OSP-30011:The following errors were detected:\n\n"},
		{"S_FOLLOWING_ERROR_DETECTED",	"OSP-30012:The following error was detected:\n\n"},
		{"S_CONTINUE", "Do you wish to continue?"},
		{"S_NOTHING_TO_SAVE",	"OSP-30013:Nothing to save. Either the open components are imported or are read-only components."},
		{"S_OSP_RENAMED_TEXTFILE", "OSP-30014:Text file cannot have a file name different from the component's internal name. File name will get renamed. If file of same name exists, do you want to replace?"},
		{"S_OSP_CANNOT_RENAME_TEXTFILE", "OSP-30015:Component cannot be saved as text file, as text file with same name already exists."},
		{"S_VARIABLE_BEING_REFERENCED_BY_DEPENDEES",
            "OSP-30016:Variable being referenced by the following dependees: \n{0} \nDo you want to delete the variable?" },
		{"S_DESUPPORTED_FORMAT_NOT_PRP",
		"OSP-30017:{0}: Is not a valid file name\nOnly text components can be opened in OSP. Please use convert utility to convert to text format." },

		{ "S_SAVE_CMPS_LOC_SAME", "OSP-30018:{0} is specified for another component. Do you want to replace it?"},
		{ "S_SAVE_PATCHES_LOC_SAME", "OSP-30019:{0} is specified for another patch. Do you want to replace it?"},
		{ "S_SAVE_PATCHSETS_LOC_SAME", "OSP-30020:{0} is specified for another patchset. Do you want to replace it?"},
		{ "S_APPINITERROR", "OSP-30021:Application initialization error."},
		/**
		 * Application name...
		 */
		{"S_PRODUCT_TITLE", "Oracle Software Packager"},

		/**
		 * Specifies that the component is unsaved - used in the
		 * title bar.
		 */
		{"S_UNSAVED_COMPONENT", "(not yet saved)"},

		/**
		 * Specifies that the component is imported - used in the
		 * title bar.
		 */
		{"S_IMPORTED_COMPONENT", "(imported component)"},

		/**
		 * Text for the Quick Tour
		 */
		{"S_QUICK_TOUR", "Oracle Software Packager Quick Tour to be implemented shortly.\n Read ExternalSpecs.doc "},
		/**
		 * Title of the Quick Tour
		 */
		{"S_QUICK_TOUR_TITLE", "Quick Tour"},

		/**
		 * The different phases of an installation flow
		 */
		{"S_INTERVIEW_STAGE", "Interview Phase"},
		{"S_INSTALLATION1", "Installation Phase I"},
		{"S_LINK_PHASE", "Link Phase"},
		{"S_INSTALLATION2", "Installation Phase II"},

		/**
		 * Common words shared by overloaded interface methods
		 */
		{"S_COMPONENTS", "Components"},
		{"S_FILEGROUPS", "FileGroups"},
		{"S_DEPENDENCY", "Dependency"},
		{"S_DEPMODE", "Install Type"},
		{"S_TOOLS", "Configuration Tools"},
		{"S_README_FILES", "Release Notes"},
		{"S_INSFLOW", "Installation Phases"},
		{"S_HELP", "Help"},
		{"S_ACTION", "Actions"},
		{"S_VARIABLE", "Variables"},
		{"S_CONSTANTS", "Constants"},
		{"S_INSTALLER_VARIABLE", "Installer Variables"},
		{"S_DIALOG", "Dialogs"},
		{"S_CONDITION", "Conditions"},
		{"S_COMMENT", "Comments"},
		{"S_CALCULATION", "Code Blocks"},

		/**
		 * Names associated with the major panels in the Oracle Software Packager interface (used
		 * as indices into message dispatch tables).
		 */
		{"S_INSFLOW_0", "Interview Phase"},
		{"S_INSFLOW_1", "Installation Phase I"},
		{"S_INSFLOW_2", "Link Phase"},
		{"S_INSFLOW_3", "Installation Phase II"},
		{"S_TARGET_COMPONENTS", "Target Component"},
		
		
		/**
		 * Menu items
		 */
		{"S_MENU_NEW", "New"},
		{"S_MENU_NEW_COMP", "New Component"},
		{"S_MENU_NEW_PATCH", "New Patch"},
		{"S_MENU_NEW_PATCHSET", "New PatchSet"},
		{"S_MENU_OPEN", "Open"},
		{"S_MENU_OPEN_COMP", "Open Component"},
		{"S_MENU_OPEN_PATCH", "Open Patch"},
		{"S_MENU_OPEN_PATCHSET", "Open PatchSet"},
		{"S_MENU_IMPORT", "Import"},
		{"S_MENU_IMPORT_COMP", "Import Component"},
		{"S_MENU_IMPORT_PATCH", "Import Patch"},
		{"S_MENU_IMPORT_PATCHSET", "Import PatchSet"},
		{"S_MENU_CREATE_LIKE", "Replicate"},
		{"S_MENU_CLOSE", "Close"},
		{"S_MENU_CLOSE_ALL", "Close All"},
		{"S_MENU_SAVE", "Save"},
		{"S_MENU_SAVE_ALL", "Save All"},
		{"S_MENU_SAVEAS", "Save As..."},
		{"S_MENU_PRINT_TIME_LOG", "Print Time Log"},
		{"S_MENU_VERIFY", "Verify"},
		{"S_MENU_VERIFY_STAGE_AREA", "Verify Staging Area"},
		{"S_MENU_CD_MAKER", "Make CD Stage"},
		{"S_MENU_STAGE", "Stage      "},
                {"S_MENU_MESG_VERIFY", "Verify Translations"},
		{"S_MENU_MESG_STAGE", "Stage Translations"},
		{"S_MENU_MESG_VERIFY_STOP", "Stop Verify Translations"},
		{"S_MENU_MESG_STAGE_STOP", "Stop Stage Translations"},
		{"S_NO_COMP_SELECTION_IN_STAGING", "OSP-30022:No install objects selected for staging, or \nno install objects support the platforms selected for staging."},
		{"S_MERGED_COMP_NOT_BUNDLED", "Bundle imported component {0} and its merged patch version {1}\n"},
		{"S_MENU_STAGE_STOP", "Stop Stage"},
		{"S_MENU_VERIFY_STOP", "Stop Verify"},
		{"S_MENU_STAGE_ALL", "Stage All"},
		{"S_CANCEL_STAGE", "OSP-30023:The component currently being staged will not be available in the stage area. Are you sure you want to stop the staging process?"},
		{"S_CANCEL_VERIFY", "OSP-30024:Are you sure you want to stop the verification process?"},
		{"S_CANCEL_STAGE_TITLE", "Stop Staging" },
		{"S_CANCEL_VERIFY_TITLE", "Stop Verification" },
		{"S_VERIFY_THREAD_CAN_NOT_CREATED", "OSP-30025:Verification could not be started, due to lack of system resources." },

		{"S_CANCEL_TRANSLATIONS_STAGE", "OSP-30026:The component currently being translated and staged will not be available in the stage area. Are you sure you want to stop staging the translation?"},
		{"S_CANCEL_TRANSLATIONS_STAGE_TITLE", "Stop Translation Staging" },
		{"S_CANCEL_TRANSLATION_VERIFICATION", "OSP-30027:Are you sure you want to stop the verification process?"},
		{"S_CANCEL_TRANSLATION_VERIFICATION_TITLE", "Stop Translation Verification" },
		{"S_MENU_STAGE_ALL", "Stage All"},
		{"S_MENU_GEN_INSFLOW_INFO", "Textualize Install Flow..."},
		{"S_MENU_EXIT", "Exit"},

		{"S_MENU_FILE", "File"},
		{"S_MENU_EDIT", "Edit"},
		{"S_MENU_FILES", "FileGroups"},
		{"S_MENU_DEPS", "Dependencies"},
		{"S_MENU_INSTALLATION", "Installation"},
		{"S_MENU_LIBRARIES", "Libraries"}, 
		{"S_MENU_POST_INSTALLATION", "Post-Installation"},
		{"S_MENU_STAGEING", "Staging"},
		{"S_MENU_HELP", "Help"},

		{"S_MENU_CUT", "Cut"},
		{"S_MENU_COPY", "Copy"},
		{"S_MENU_PASTE", "Paste"},
		{"S_MENU_DELETE", "Delete"},
		{"S_MENU_MOVE", "Move"},
		{"S_MENU_WIZARD_SETTINGS", "Wizard Settings"},
    {"S_MENU_UPDATE_SLVS", "Update Source Location Variables"},
		{"S_MENU_SUPRESS_WARNINGS", "Suppress Code Blk Compiler Warnings"},
    {"S_MENU_SHOW_WARNINGS", "Display Code Blk Compiler Warnings"},

		{"S_MENU_LANG_GROUPS", "Add Language Group"},
		{"S_MENU_FILE_GROUPS", "Add File Group"},
		{"S_MENU_ADD_FILES_TO_GROUP", "Add Files to Group"},
	   	{"S_MENU_ADD_FILES_WIZARD","Add Files"},
		{"S_MENU_ADD_FILES_FROM_LIST", "Add Files from Filemap"},
		{"S_MENU_EXPORT_FILEMAP","Export Filemap"},  
		{"S_MENU_ADD_DEPENDENCY", "Add Dependency"},
		{"S_MENU_ADD_DEPTOGROUP", "Add Dependency To Group"},
		{"S_MENU_ADD_DEPENDENCY_GROUP", "Add Dependency Group"},
		{"S_MENU_ADD_DIALOG", "Add Dialog"},
		{"S_MENU_ADD_ACTION", "Add Action"},
	        {"S_MENU_ADD_CALCULATION", "Add Code Block"},
		{"S_MENU_ADD_DECISION", "Add Condition"},
    		{"S_MENU_ADD_CONSTANT", "Add Constant"},
		{"S_MENU_ADD_VARIABLE", "Add Variable"},
		{"S_MENU_ADD_DEPMODE", "Add Install Type"},
		{"S_MENU_ADD_COMMENT", "Add Comment"},
               	{"S_MENU_LIBRARIES_DIALOGS", "Dialog Catalog..."}, 
               	{"S_MENU_LIBRARIES_ACTIONS", "Action Catalog..."},
               	{"S_MENU_LIBRARIES_QUERIES", "Queries Catalog..."},
               	{"S_MENU_FULL_UPGRADE_LIBRARIES", "Full Automatic Upgrade..."},
		{"S_MENU_UPGRADE_LIBRARIES", "Upgrade Library References..."}, 
		{"S_MENU_CONFIG_TOOL","Add Config Tools"},
		{"S_MENU_EXPORT_CONFIG_TOOL","Export Config Tool"},
		{"S_MENU_READMES", "Add ReadMe"},
		{"S_MENU_STAGE_MENU_STAGE", "Stage      "},
		{"S_MENU_STAGE_MENU_RESTAGE", "Re-Stage"},
		{"S_MENU_STAGE_MENU_VERIFY", "Verify Component    "},
		{"S_MENU_STAGE_MENU_REVERIFY", "Verify Component"},
		{"S_MENU_STAGE_MENU_VERIFY_STAGING_AREA", "Verify Staging Area"},
		{"S_MENU_TOOLS", "Tools"},
		{"S_MENU_TOOL_DIFF", "Diff Tool"},
		{"S_MENU_CONTENTS", "Contents"},
		{"S_MENU_INDEX", "Index"},
		{"S_MENU_SEARCH", "Search for Help on..."},
		{"S_MENU_ABOUT", "About Software Packager..."},

        /**
	 *  Tool tips
	 */
	{"S_TOOL_TIP_NEW", "create a new component"},
	{"S_TOOL_TIP_OPEN", "open a saved component"},
	{"S_TOOL_TIP_CLOSE", "close the selected component"},
	{"S_TOOL_TIP_SAVE", "save the selected component"},
	{"S_TOOL_TIP_STAGE", "stage the selected component"},
	{"S_TOOL_TIP_VERIFY_STAGE_AREA", "verify staging area and update component size"},
	{"S_TOOL_TIP_STAGE_STOP", "stop staging"},
	{"S_TOOL_TIP_IMPORT", "import a staged component"},
	{"S_TOOL_TIP_DELETE", "delete"},
	{"S_TOOL_TIP_COPY", "copy"},
	{"S_TOOL_TIP_MOVE", "move"},
	{"S_TOOL_TIP_ADD_FILES", "add files"},
	{"S_TOOL_TIP_ADD_FILE_GROUPS", "add a file group"},
	{"S_TOOL_TIP_ADD_FILES_TO_GROUP", "add files to group"},
	{"S_TOOL_TIP_ADD_DEPENDENCY", "add dependencies"},
	{"S_TOOL_TIP_ADD_DEPENDENCY_GROUP", "add a dependency group"},
	{"S_TOOL_TIP_ADD_DEPMODE", "add an installation type"},
	{"S_TOOL_TIP_ADD_DIALOG", "add a dialog to the interview phase"},
	{"S_TOOL_TIP_ADD_ACTION", "add an action to the install phase"},
	{"S_TOOL_TIP_ADD_DECISION", "add a condition to the installation flow"},
	{"S_TOOL_TIP_ADD_COMMENT", "add a comment to the installation flow"},
	{"S_TOOL_TIP_ADD_CALCULATION", "add a code block to the installation flow"},
	{"S_TOOL_TIP_ADD_VARIABLE", "add a variable"},
	{"S_TOOL_TIP_TOOLS_WIZ", "add a configuration tool"},
	{"S_TOOL_TIP_README_WIZ", "add a README file"},
	{"S_TOOL_TIP_HELP", "help"},

	/**
	 * Group Titles for the Component Attribute Tables and
	 * the corresponding tabbed panel names
	 */
	{"S_COMP_NAME_GTITLE", "Component Name"},
	{"S_COMP_INAME_GTITLE", "Internal Name"},
	{"S_COMP_VERSION_GTITLE", "Version"},
	{"S_COMP_RVERSION_GTITLE", "Replace Version"},
    
	{"S_COMP_MOH_OPTIONS_RHS_TITLE", "Home Options"},
	{"S_COMP_PROD_HOME_CALUCULATION", "Location Calculation"},
	{"S_COMP_PROD_HOME_VALIDATION", "Location Validation"},

	{"S_COMP_RHS_PAGE_TITLE_DESCRIPTION", "Description"},
	{"S_COMP_RHS_PAGE_TITLE_TOP_LEVEL", "Global Attributes"},

	{"S_COMP_INAME_GTITLE", "Internal Name"},

	{"S_COMP_NAME_TTITLE", "General"},
	{"S_COMP_PLATFORM_TTITLE", "Platforms"},
	{"S_COMP_LANGUAGES_TTITLE", "Languages"},
	{"S_COMP_STAGE_PROPERTIES_TITLE", "Stage Properties"},
	{"S_COMP_LIBRARIES_TITLE", "Libraries"},

	/**
	 * Labels for RHS panel
	 */
	 {"S_COMP_NAME_RHS_TITLE", "Component Name:"},
	 {"S_COMP_INAME_RHS_TITLE", "Internal Name:"},
	 {"S_COMP_VERSION_RHS_TITLE", "Version:"},
	 {"S_COMP_MAPLOC_RHS_TITLE", "Mapfile Location:"},
	 {"S_COMP_RVERSION_RHS_TITLE", "Replace Version:"},
	 {"S_COMP_RELEASE_RHS_TITLE", "Release:"},
   
	 {"S_COMP_STAGE_PROPERTIES_PLATFORMS", "Staged Platforms"},
	 {"S_COMP_STAGE_PROPERTIES_STAGEAREA", "Stage Area:"},
	 {"S_COMP_STAGE_PROPERTIES_HEADING", "This page describes the properties of the component in the staging area."},
    
	 /**
	  * Component Libraries grid labels
	  */
	 {"S_COMP_LIB_HDR_LIB_TYPE", "Type"},
	 {"S_COMP_LIB_HDR_LIB_ALIAS", "Alias"},
	 {"S_COMP_LIB_HDR_LIB_NAME", "Name"},
	 {"S_COMP_LIB_HDR_LIB_AVAIL_VERSIONS", "Available Versions"},
	 {"S_COMP_LIB_HDR_LIB_PLATFORMS", "Platforms"},
	 {"S_COMP_LIB_HDR_LIB_REFERENCE_COUNT", "Reference Count"},
	 {"S_COMP_LIB_HDR_LIB_CURRENT_VERSION", "Current Version"},
	 {"S_COMP_LIB_HDR_LIB_CURRENT_ALIAS", "Current Alias"},

	 {"S_COMP_LIB_VIEW_LABEL1", "View Libraries by "},
	 {"S_COMP_LIB_VIEW_LABEL2", "Type(s):"},

	 {"S_REMOVE_UNREFERENCED_LIBRARY", "Remove Library"},
	 {"S_CONFIRM_REMOVE_LIBS", "Do you want to remove selected libraries?"},
	 {"S_COMP_LIB_UPGRADE_QUESTION", "OSP-30029:Different versions have been chosen for some libraries. Do you want to update libraries?"},
	 {"S_COMP_LIB_UPGRADE_TITLE", "Upgrade Libraries"},
	 {"S_COMP_LIB_ALIAS_TITLE", "Library Alias"},
	 {"S_REMOVE_LIBRARIES_TITLE", "Remove Library"},
	 {"S_UNABLE_TO_REMOVE_LIBS", "OSP-30030:Libraries used by the component/patch cannot be deleted.\nThe following libraries were not removed:"},


	 /**
	 * A series of title and text strings used in the contents tab of PropTabGenerator.
	 * Each group of strings is accompanied by a comment indicating the component that uses them.
	 *
	 * Define 'Create Component Wizard' pages and descriptions
	 */
	 {"S_COMP_WIZ_PAGE_TITLE_INTRO", "Introduction"},
	 {"S_COMP_WIZ_PAGE_TITLE_NAME", "Name"},
	 {"S_COMP_WIZ_PAGE_TITLE_VERSION", "Version"},
	 {"S_COMP_WIZ_PAGE_TITLE_REPLVER", "Replace Version"},
	 {"S_COMP_WIZ_PAGE_TITLE_PLATFORMS", "Platforms"},
	 {"S_COMP_WIZ_PAGE_TITLE_LANGS", "Languages"},
	 {"S_COMP_WIZ_PAGE_MOH_OPTIONS", "Oracle Home Compliance"},
	 {"S_COMP_WIZ_PAGE_PROD_HOME_CALCULATION", "Product Location Calculation"},
	 {"S_COMP_WIZ_PAGE_PROD_HOME_VALIDATION", "Product Location Validation"},
	 {"S_COMP_WIZ_PAGE_TITLE_DESCRIPTION", "Description"},
	 {"S_COMP_WIZ_PAGE_TITLE_TOP_LEVEL", "Global Attributes"},

	 {"S_COMPONENT_WIZ_INTRODUCTION",
        "A component is the smallest unit that can be installed using the Oracle Universal Installer.\n\n" +
	        "This wizard takes you through the steps to create a new component." },
		{"S_COMPONENT_WIZ_TITLE", "Create Component Wizard" },

		{"S_COMP_NAME_TITLE",
        "Every component has a name visible to the user, which is translated into " +
        "different languages when the component is translated.\n" +
        "What is the name of your component?" },

		{"S_COMP_NAME_TEXT", "What is the name of your component?" },

		{"S_COMP_INAME_TITLE",
        "Every component has an internal name which uniquely identifies the component and is " +
        "never translated or seen by the user. The internal name can contain only alphanumeric characters, underscores, and periods. " +
				"It must begin with an alphabetic character and it should not have any numeric character after a period."+
				"\nWhat is the internal name of your component?" },

		{"S_COMP_INAME_TEXT", "What is the internal name of your component?" },

		{"S_COMP_VERSION_TITLE",
        "Every component has a version associated with it. This number allows the "+
        "component to be uniquely identified to the user and allows for tracking of new versions as they are released." },

		{"S_COMP_RELEASE_TITLE", "What is the release level of your component?"},

		{"S_COMP_LOCATION_BUTTON_LABEL", "Browse..." },
		
		/**
		 * ToolTips for the Component Attribute Tables
		 */
		{"S_COMP_NAME_TOOL_TIP", "component name visible to the user"},
		
		{"S_COMP_INAME_TOOL_TIP", "component internal name uniquely identifies the component - not seen by the user"},
		
		{"S_COMP_VERSION_TOOL_TIP", "component version allows for unique identification"},
		{"S_COMP_MAPLOC_TOOL_TIP", "component map file location"},
		
		{"S_COMP_RELEASE_TOOL_TIP", "release level for your component"},
		{"S_REPLACEVERSION_MAX_TOOL_TIP",
			"Versions have up to five numbers, separated by a period, with an optional letter " +
		    "after the last number."},

		{"S_COMP_DESCRIPTION_TOOL_TIP", "the description of your component"},

		/**
		 * ToolTips for the Patch Attribute Tables
		 */

		{"S_PATCH_INTERNAL_NAME_TOOL_TIP", "patch internal name uniquely identifies the patch - not seen by the user"},
		
		{"S_PATCH_EXTERNAL_NAME_TOOL_TIP", "patch name visible to the user"},
		
		{"S_PATCH_VERSION_TOOL_TIP", "patch version allows for unique identification"},
		{"S_PATCH_MAPLOC_TOOL_TIP", "patch map file location"},
    
		{"S_PATCH_DESCRIPTION_TOOL_TIP", "the description of your patch"},
		{"S_PATCH_STAGE_PROPERTIES_HEADING", "This page describes the properties of the patch in the staging area."},
		{"S_PATCHSET_STAGE_PROPERTIES_HEADING", "This page describes the properties of the patchset in the staging area."},

		{"S_COMP_VERSION_TEXT",
        "Versions have up to five numbers, separated by a period, with an " +
        "optional letter after the last number. For example, 1.0, 2.3.4, 1.23a and " +
        "10.20.30.40.50a are all valid version numbers.\nWhat is the version of your component?" },

		{"S_COMP_RELEASE_TEXT", "" },

		{"S_COMP_RVERSION_TITLE", "Replace Version:" },

		{"S_COMP_RVERSION_TEXT", "When your component is installed, if there is an earlier "+
        "version already installed, what should happen?"},

	
		{"S_COMP_PLATFORM_TITLE", "Platforms:" },
		{"S_COMP_PLATFORM_ALL", "Available Platforms:" },
		{"S_COMP_PLATFORM_SELECTED", "Selected Platforms:" },

		{"S_COMP_PLATFORM_TEXT", "On which platforms does your component run?" },

		{"S_COMP_LANGUAGES_TITLE", "Languages:" },
		{"S_COMP_LANGUAGES_ALL", "Available Languages:" },
		{"S_COMP_LANGUAGES_SELECT", "Selected Languages:" },

		{"S_COMP_LANGUAGES_TEXT", "To which languages should your component be translated?" },

		{"S_COMPONENT_WITH_SAME_ID_EXISTS", "OSP-30031:Component with same or a compatible component ID already open.\nChange component's internal name or version, or use platforms that do not overlap."},

		{"S_COMP_DEF_PROD_HOME_TITLE", "Default Value for PROD_HOME: " },
		{"S_COMP_DEF_PROD_HOME_TEXT", "The value of PROD_HOME is used as the default installation location " +
			"for your component on the target machine. You can modify this value at install " +
			"time." },

		{"S_PATCHSET_WITH_SAME_ID_EXISTS", "OSP-30032:Patchset with same internal name and version already exists."},

		{"S_COMP_TOP_LEVEL_TITLE", "Is this a top-level component?"},

		{"S_COMP_TOP_LEVEL_TEXT", "A top-level component is presented as a selectable, " +
		"installable component on the available components page during installation."},

		{"S_COMP_CLONABLE_TITLE", "Is this component clonable?"},

		{"S_COMP_CLONABLE_TEXT", "In order for a component to be clonable, you must ensure " +
		"that the component contains the necessary actions required to be executed at clone " +
		"time to fix up the home. You must also ensure that the machine-specific variables " +
		"defined in the install scripts are flagged and appropriate arguments are passed to the config tools so they are invoked appropriately at clone time."},

		{"S_COMP_DESCRIPTION_LABEL", "Description:" },
		{"S_COMP_DESCRIPTION_TEXT", "What is the description of your component?" },

		{"S_COMPONENT_COMPATIBILITY_BREAK", "OSP-30033:This change can affect other components that depend on this component.\n\nChange properties anyway?"},
    		{"S_PATCH_COMPATIBILITY_BREAK", "OSP-30034:This change can affect other components that depend on this patch.\n\nChange properties anyway?"},

		{"S_COMPONENT_PLATFORMS_NOT_CHANGED", "OSP-30035:Unable to modify component platforms due to the following errors:\n"},

    		/**
		 * Patch attribute tables
		 */

		{"S_NO_COMP_SELECTED","OSP-30036:No component is selected. Please select a component for which you wish to create a patch."},
		{"S_PATCH_NAME", "Patch Name"},
		{"S_PATCH_NAME_RHS_TITLE", "Name:"},
		{"S_COMPONENT_NAME", "Component Name"},
		{"S_PATCH_VERSION", "Patch Version"},
		{"S_COMPONENT_VERSION", "Component Version"},
		{"S_PROPERTIES", "Properties"},
		{"S_WORKING_PLATFORMS", "Working Platforms"},
		{"S_PATCH_LANGUAGES", "Languages"},
		{"S_NUMBER_OF_PATCHES", "# Patches"},
		{"S_PATCH_DESCRIPTION_LABEL", "What is the description of your patch?"},
		/**
		 * Dependee Dailog Related labels
		 */
	
		{"S_DEPENDEE_NAME_TITLE", "Dependee Name"},
		{"S_DEPENDEE_VERSION_TITLE", "Version"},
		{"S_DEPENDEE_UP_VERSION_TITLE", "Upgraded Version"},
    		{"S_PLATFORMS_PATCH", "On which platforms does your patch run?"},

		/**
		 * Patch selection dialog related messages.
		 */
	
		{"S_AVALIABLE_COMP_FOR_PATCH", " Available Component Selection"},
		{"S_COMPONENT_SELECTION_PATCH", "Select the component for which you want to create a patch."},
		{"S_PATCH_PROPERTY_TITLE", "Patch Property Dialog"},
		{"S_PATCH_PROPERTY_INTERNAL_NAME","The internal name of the component is:"},
		{"S_PATCH_PROPERTY_COMPONENT_VERSION", "The version of the component is:"},
		{"S_PATCH_PROPERTY_PATCH_VERSION", "The version of the patch is:"},

		/**
		 * PatchSet Info
		 */

		{"S_PATCHSET_INTERNAL_NAME", "Patchset Internal Name"},
		{"S_PATCHSET_NAME", "Patchset Name"},
		{"S_PATCHSET_VERSION", "Patchset Version"},
    
		/**
		 * A series of title and text strings used in the contents tab of PropTabGenerator.
		 * Each group of strings is accompanied by a comment indicating the component that uses them.
		 *
		 * Dialog Wizard Strings
		 */
            
		{"S_DIALOG_WIZ_NO_DESCRIPTION", "No Description" },
		{"S_DIALOG_WIZ_NO_DIALOG_NAME_SPECIFIED", "Dialog name should not be empty." },
        
		{"S_DIALOG_WIZ_NO_DIALOG_NAME_EXISTS", "Dialog with the same name already exists." },

		{"S_DIALOG_WIZ_INVALID_DIALOG_NAME", "Dialog name is invalid. It must begin with an alphabetic character or underscore and may contain alphanumeric characters and underscores." },

		{"S_DIALOG_WIZ_DIALOG_DESCRIPTION", "Dialog Description" },
		{"S_DIALOG_WIZ_DIALOG_PREVIEW", "Dialog Preview" },
		{"S_DIALOG_WIZ_TITLE", "Create Dialog Wizard" },
		{"S_DIALOG_TAB_TITLE", "Edit Dialog" },
		{"S_DIALOG_WIZ_INTRODUCTION",
			 "Dialogs are used in the Interview Phase of installation to " +
			 "obtain information from the user.\n\n" +
			 "Select a pre-defined dialog from a dialog library then customize it for " +
			 "your component's installation.\n\n" +
			 "Additional dialog libraries can be created by installation developers.\n\n" +
			 "This wizard takes you through the steps to create a dialog and customize it to your needs."
		},
		{"S_DIALOG_WIZ_INTRO_TITLE", "Introduction"},
		{"S_DIALOG_WIZ_SELECT_TITLE", "Dialog Selection"},
		{"S_DIALOG_WIZ_CUST_TITLE", "Dialog Customization"},
		{"S_DIALOG_WIZ_RET_TITLE", "Dialog Return Value"},
		{"S_DIALOG_WIZ_HELP_TITLE", "Dialog Help"},
        {"S_DIALOG_WIZ_DEFAULT_VALUE", "Default Value"},

		{ "S_DIALOG_NAME","Name shown in flow chart:"},
		{ "S_DIALOG_IMP","Dialog Library Management..."},
	       	{ "S_DIALOG_NAME_ERROR","Enter a label for the dialog."},
	       	{ "S_SELECT_DIALOG", "Select a dialog:"},
		{ "S_DIALOG_CATALOG","Dialog Catalog"},
		{ "S_DIALOG_DESC","Dialog Description"},
		{ "S_IMPORT_LIBRARIES","Import Libraries"},
		{ "S_NO_DIALOG_SELECTED","No dialog is selected."},

		{ "S_LIB_UPGRADE_RESULT_DLG_TITLE","Library Upgrade Results Dialog"},
		{ "S_NO_LIBS_TO_UPGRADE_DLG_TITLE","No libraries to update."},
		{ "S_LIB_UPGRADE_DLG_TITLE","Library Upgrade Dialog"},
		{ "S_DIALOG_LIB_UPGRADE_TITLE","Dialog Library"},
		{ "S_ACTION_LIB_UPGRADE_TITLE","Action Library"},
		{ "S_QUERY_LIB_UPGRADE_TITLE","Query Library"},
		{ "S_LIB_UPGRADE_WIZ_COMPONENT_SEL_PAGE", "Components Selection"},
		{ "S_LIB_UPGRADE_WIZ_UPGRADE_PAGE", "Components Selection"},
		{ "S_FULL_LIB_UPGRADE_DLG_TITLE","Full Library Upgrade Dialog"},
		{ "S_FULL_LIB_UPGRADE_DLG_UPGRADE_BTN","Upgrade"},
		
		{ "S_LIB_UPGRADE_DESC_TEXT","This grid shows all open components. \nSelect the components for which you want to upgrade the libraries."},

		{ "S_LIB_UPGRADE_WIZ_COMPONENT_SEL_PAGE", "Components Selection"},
		{ "S_LIB_UPGRADE_WIZ_UPGRADE_PAGE", "Upgrade"},

		{ "S_LIB_UPGRADE_WIZ_INTRODUCTION",
			 "Components use libraries for dialogs, actions, and queries. " +
			 "Whenever newer versions of these libraries are available, " +
			 "you can upgrade your components to use them.\n\n" +
			 "This wizard takes you through the steps to upgrade the libraries referenced by selected components."
		},
                {"S_LIB_UPGRADE_WIZ_INTRO_TITLE", "Introduction"},
		{"S_LIB_UPGRADE_WIZ_ATLEAST_ONE_COMP_SEL", "No components selected."}, 
		{"S_LIB_UPGRADE_HDR_LIB_TYPE", "Library Type"},
		{"S_LIB_UPGRADE_HDR_NAME", "Library Name"},
		{"S_LIB_UPGRADE_HDR_CURR_VER", "Current Version"},
		{"S_LIB_UPGRADE_HDR_UPGRADE_Y_N", "Upgrade"},
		{"S_LIB_UPGRADE_HDR_CHNG_TO_VER", "Change to version:"},
		{"S_LIB_UPGRADE_WAIT_TEXT", "Parsing the component for library usage. " +
										"Please wait..."},
		{"S_LIB_UPGRADE_NO_LIB_TO_UPGRADE_TEXT", "No library used in \"{0}\" " +
											"needs to be upgraded."},
		{"S_LIB_UPGRADE_IN_PROGRESS_TEXT", "Library version upgrade in-progress..."},
		{"S_LIB_UPGRADE_DONE_SUCESSFULLY_TEXT","Library version upgrade has completed " +
                           							"successfully."},
		{"S_LIB_UPGRADE_NO_COMP_SEL", "<<NO COMPONENT SELECTED>>"}, 

		/**
		 * Common Labels used accross the app
		 */               
               
		{"S_ADD_OFFSET_DIALOG_TITLE", "Add Offset Dialog"},	               
		{"S_EDIT_OFFSET_DIALOG_TITLE", "Edit Offset Dialog"},
		{"S_OFFSET_HEADER_TEXT", "\nEnter the offset for destination variables in component. " +
									"Enter a number(in bytes) or use a number " +
									"constant or variable."  },  
	
		
       		{ "S_VARIABLE_NAME_LABEL", "Offset Variable"},
	       	{ "S_CONSTANTOFF_NAME_LABEL", "Offset"},
	       	{ "S_DESTOFFSET_TYPE", "Offset Type"},               
                       
       		/**
      	 	* Define dialogs and alerts.
                 */

		{"S_CONSTANT_DEFN_DIALOG_TITLE", "Add Constant Dialog"},
		{"S_CONSTANT_NAME_LABEL", "Name: "},
		{"S_CONSTANT_NAME_TEXT", "Constants in a component are used during its install, " +
									"similar to how they are used in programming. " +
									"Constants provide the same value to a variable " +
									"each time the variable is used." },
		{"S_CONSTANT_TYPE_LABEL", "Type: "},
		{"S_CONSTANT_TYPE_TEXT", "" },
		{"S_CONSTANT_VALUE_LABEL", "Value: "},
		{"S_CONSTANT_VALUE_TEXT", "Is the value the same for all platforms?"},
		{"S_CONSTANT_TYPE_TRANSLATABLE", "Translate"},
		{"S_CONSTANT_PLATFORM", "Platform"},
		{"S_PLATFORM_DEPENDENT", "<Platform Dependent>"},
		{"S_CANT_CHANGE_CONSTANT_TYPE", "OSP-30037:Cannot change type for this constant because it is translatable." },
		{"S_CANNOT_CHANGE_TRANSLATE_ATTRIB", "OSP-30038:Cannot change the translate attribute for this constant." },
		{"S_CANT_CHANGE_CONSTANT_VALUE", "OSP-30039:{0}: Cannot change value for this constant."},
		{"S_CONSTANT_TYPE_CHANGE_ALERT", "OSP-30040:This change will delete both platform-specific and platform-independent {0} type data. Do you want to proceed anyway?" },
		/**
		 * Assignment Dialog strings.
		 */

		{"S_ASSIGN_DEFN_DIALOG_TITLE", "Specify Build Number Dialog"},
		{"S_ASSIGN_NAME_TEXT", "Enter the build number for the selected install unit(s) to be staged."},
		{"S_ASSIGN_NAME_LABEL", "Build Number: "},
		{"S_ASSIGN_VALUE_NOT_SPECIFIED", "OSP-30041:No value specified for the build number."},
		{"S_ASSIGN_INVALID_CHARACTERS", "OSP-30042:Invalid characters specified. Only positive integers are allowed for the build number. The limit for the build number is 0 to 2147483647, inclusive."},
		{"S_ASSIGN_VALUETYPE_MISMATCH", "OSP-30043:Incorrect format specified for number value. The limit for numbers is 0 to 2147483647, inclusive."},

		/**
		 * Variable Wizard strings.
		 */

		{"S_VARIABLE_WIZ_INTRODUCTION",
			"Variables in a component are used during its install, similar to how they " +
            "are used in programming. Variables save information, are used to drive " +
            "the install by receiving information from users through dialogs, and are used " +
			"in calculations and comparisons.\nThis wizard takes you through the steps to create " +
			"a new variable." },
		{"S_VARIABLE_WIZ_TITLE", "Create Variable Wizard"},
		{"S_VAR_NAME_TITLE", "Name: "},
		{"S_VAR_NAME_TEXT", "What is the name of your new variable?" },
		{"S_VAR_TYPE_TITLE", "Type: "},
		{"S_VAR_TYPE_TEXT", "Each variable must have an associated type that " +
            "determines the type of data that can be stored in the variable.\n" +
            "What type of data should this variable hold?" },
		{"S_VAR_EXPORT_TITLE", "Scope:"},
		{"S_VAR_CLONE", "Clone"},
		{"S_VAR_EXPORT_TEXT", "Variable marked as public is allowed to be set by the dependent component through variable association."},
		{"S_VAR_SECURE_TEXT", "Variable marked as secure will prevent installer from logging its value during installation of the component."},
		{"S_VAR_FORCE_TRANSLATE_TEXT", "Variable marked as force translate will be translated by default."},
		{"S_VAR_CLONE_TEXT", "Variable marked as clone will be calculated during install time as well as clone time."},
		{"S_VAR_RESPONSETYPE_TEXT", "Specify if the variable has to be generated in the response file."},
		{"S_VAR_RESPONSETYPE_TITLE", "Generate in Response file:"},
		{"S_VAR_SECURE", "Secure"},
		{"S_VAR_FORCE_TRANSLATE", "Force Translate"},
		{"S_VAR_PUBLIC", "Public"},
		{"S_VAR_DESCRIPTION", "Description (mandatory for public variables):\n" },
		{"S_VAR_FORCED_TITLE", "Value Usage:"},
		{"S_VAR_FORCED_TEXT", "Selecting the box makes the calculated value the final value. Otherwise the calculated value is used as the default value."},
		{"S_CANNOT_ADD_VARIABLE", "OSP-30044:Variable with this name already exists." },
		{"S_MESSAGE_PUBLIC_VARIABLE",
            "OSP-30045:Description is mandatory for public variables. \n " },
		{"S_VAR_TGEN", "General"},
		{"S_VAR_TCALC", "Calculation"},
		{"S_VAR_TVAL", "Validation"},
		{"S_VAR_TERROR", "Error Handling"},
		{"S_VAR_CALC", "Calculation:"},
		{"S_VAR_VAL", "Validation:"},
		{"S_VAR_ITITLE", "Insert"},
		{"S_VAR_ASSIGN", "Assignment"},
	        {"S_VAR_COND", "Condition"},
	        {"S_VAR_RET", "Return"},
		{"S_CALC_NAME", "Code Block Name: " },
		{"S_NO_FUNCN_QUERY_AVAILABLE", "OSP-30046:No function or query available to edit." },
		{"S_CALC_VALIDATION_WILL_BE_DELETED", "OSP-30047:By changing the type you will lose the " +
			"calculation and validation methods, Do you want to proceed anyway?" },
		{"S_PREREQ_VAR_ERROR_TEXT", "Pre-requisite condition is condition that should be satisfied " +
							"before the installation. When pre-requisite condition fails what " +
							"do you want to do?" },
		{"S_PREREQ_VAR_ERROR_REMOVE", "Remove this component from the dependency tree"},
		{"S_PREREQ_VAR_ERROR_UNSELECT", "Unselect this component in the dependency tree"},
		{"S_PREREQ_VAR_ERROR_FAIL_WITH_ERROR", "Fail installation with an error message"},
		
		/**
         *Installation Type Specific Labels
		 */
		{"S_INSTALLATION_TYPE_INTRO_GTITLE", "Introduction"},
		{"S_INSTALLATION_TYPE_NAME_GTITLE", "Installation Type"},
		{"S_INSTALLATION_NPROD_GTITLE", "# Components"},
		{"S_INSTALLATION_NSIZE_GTITLE", "Maximum Size"},

		/**
         *Dependency Related Labels
		 */
		{"S_DEPENDENCY_NAME_GTITLE", "Dependency Group"},
		{"S_DEPENDENCY_TYPE_GTITLE", "Type"},
		{"S_DEPENDENCY_NCOMP_GTITLE", "# Components"},
		{"S_DEPENDENCY_TYPE_ALL", "Required"},
		{"S_DEPENDENCY_TYPE_ZERO_OR_MORE", "Optional"},
		{"S_DEPENDENCY_TYPE_EXACTLY_ONE", "Exactly One"},
		{"S_DEPENDENCY_TYPE_ONE_OR_MORE", "One or More"},

    		{"S_RECTIFY_INCONSISTENT_DEPENDENCY", "OSP-30048:Some of the dependency information for this component has been corrupted. Do you want to rectify it? " +
                "\n\nNote: This may affect the selection for the install types, please verify after rectifying." },

		/**
		 * Dependencies labels
		 */
		{"S_DEP_LABEL_NAME", "Name:" },
		{"S_DEP_LABEL_TYPE", "Type:" },
		{"S_DEP_LABEL_EXPAND", "Expand during installation" },
		{"S_DEP_LABEL_COMPONENT", "Component:" },



		/**
		 * Dependency Wizard Strings
		 */

		{"S_DEPENDENCY_WIZ_INTRODUCTION",
			"Components can depend on other components. This means that the components " +
            "that are depended upon are optionally installed as part of the installation " +
            "of this component.\n" +
            "Component dependencies are specified in dependency groups. Each dependency group " +
            "has a type associated with it: 'Required', 'Optional', and 'One or more'.\n\n" +
			"This wizard takes you through the steps to create a dependency group." },
		{"S_DEPENDENCY_WIZ_TITLE", "Create Dependency Group Wizard" },

		{"S_DEPRULE_NAME_TITLE",
            "Every dependency group (except for \"All\") has a name, so you can keep track of " +
            "the dependencies you specify." },
		{"S_DEPRULE_NAME_TEXT", "What is the name of the new dependency group?" },

		{"S_DEPRULE_TYPE_TITLE", "Dependency Type:" },
		{"S_DEPRULE_TYPE_TEXT", "What type of dependency should this group have?" },

		{"S_DEPRULE_DEPENDEE_SHUTTLE",
            "Select the components to be part of this group. " +
            "The Available Components list shows currently open components." },

		{"S_DEPRULE_DEPENDEE_COMP_AVAIL_TEXT", "Available Components" },
		{"S_DEPRULE_DEPENDEE_COMP_SEL_TEXT", "Selected Components" },

		{"S_WARNING_CHANGING_DEP_TYPE", "OSP-30049:Changing the dependency type affects the selections in the install types.\nDo you want to change the dependency type?"},
		{"S_DEP_WIZ_TITLE", "Add Dependency Wizard"},
		{"S_DEP_WIZ_INTRO_TITLE", "Add dependency Wizard: Step 1 of 5 - Introduction"},
		{"S_DEP_WIZ_COMP_SEL_TITLE", "Add Dependency Wizard: Step 2 of 5 - Component Selection"},
		{"S_DEP_WIZ_TYPE_TITLE", "Add Dependency Wizard: Step 3 of 5 - Group Type"},
		{"S_DEP_WIZ_GROUP_NAME_TITLE", "Add Dependency Wizard: Step 4 of 5 - Group Selection"},
		{"S_DEP_WIZ_SUMMARY_TITLE", "Add Dependency Wizard: Step 5 of 5 - Summary"},
		{"S_DEP_WIZ_TYPE_LABEL", "How do you depend on these components?"},
		{"S_DEP_WIZ_GRP_SEL_LABEL", "Specify the name of the group.\nThis name is used at install time."},
		{"S_DEP_WIZ_GRP_SEL_NEW", "Create new group"},
		{"S_DEP_WIZ_GRP_SEL_EXIST", "Select existing group"},
		{"S_DEP_WIZ_GRP_SEL_EXIST_NAME", "Name:"},
		{"S_DEP_WIZ_GRP_SEL_EXIST_GRP_CONTENT", "Show content..."},
		{"S_TEXT_EXPAND_GROUP", "Do you want this group to be expanded on the component selection screen in the Oracle Universal Installer?"},
		{"S_DEP_WIZ_SUM_LABEL", "Do you want to add more dependencies to this or any other dependency group?"},
		{"S_DEP_WIZ_SUM_CONTINUE", "Specify more dependencies"},

		{"S_DEP_GRP_WIZ_TITLE", "Add Dependency Group Wizard"},
		{"S_DEP_GRP_WIZ_INTRO_TITLE", "Add Dependency Group Wizard: Step 1 of 5 - Introduction"},
		{"S_DEP_GRP_WIZ_GROUP_NAME_TITLE", "Add Dependency Group Wizard: Step 2 of 5 - Group Specification"},
		{"S_DEP_GRP_WIZ_TYPE_TITLE", "Add Dependency Group Wizard: Step 3 of 5 - Group Type"},
		{"S_DEP_GRP_WIZ_COMP_SEL_TITLE", "Add Dependency Group Wizard: Step 4 of 5 - Component Selection"},
		{"S_DEP_GRP_WIZ_SUMMARY_TITLE", "Add Dependency Group Wizard: Step 5 of 5 - Summary"},
		{"S_DEP_GRP_WIZ_TYPE_LABEL", "What is the type of the dependency group?"},
		{"S_DEP_GRP_WIZ_GRP_SEL_LABEL", "Enter the name of the dependency group you want to create."},
		{"S_DEP_GRP_WIZ_SUM_LABEL", "You have successfully created a dependency group of type..."},
		{"S_DEP_GRP_WIZ_SUM_CONTINUE", "Specify more dependency groups"},
    

		{"S_DEP_WIZ_INTRO", "Introduction"},
		{"S_DEP_WIZ_COMP_SEL", "Component Selection"},
		{"S_DEP_WIZ_GROUP_TYPE", "Group Type"},
		{"S_DEP_WIZ_GROUP_NAME", "Group Selection"},
		{"S_DEP_WIZ_SUMMARY", "Summary"},
		{"S_DEP_WIZ_EXPAND_GROUP", "Expand dependency group"},
		{"S_DEP_WIZ_DUMMY", "Dummy"},

		{"S_NO_DEP_GROUP_SPECIFIED", "OSP-30050:No group selected/specified."},
		{"S_NOT_ALL_DEPS_ADDED", "One or more components could not be added to this dependency group."},

		/**
		 * Variable wizard page titles.
		 */
		{"S_VAR_WIZ_INTRO", "Introduction"},
		{"S_VAR_WIZ_NAME", "Name"},
		{"S_VAR_WIZ_SCOPE", "Scope"},
		{"S_VAR_WIZ_CALC", "Calculation"},
		{"S_VAR_WIZ_VALIDATION", "Validation"},

		/**
		 * Messages for Adding Dependency
		 */
          
		{"S_CYCLIC_DEPENDENCY", "OSP-30051:Cyclic dependencies are not allowed."},
		{"S_NOT_DEPENDEE_COMPONENT", "OSP-30052:This component does not depend on the component you tried to open."},
    	{"S_DEPENDEE_VARS_NOT_FOUND", "OSP-30053:The variable associations for the following variables " +
			"will be removed either because they are not present in the dependee component \"{1}\" or there is a type mismatch:" +
			"\n{0}." },
    		{ "S_DEPENDEE_COMPATIBLE", "A compatible version of the dependee was found in place of the actual dependee." +
                                                               "\nDo you want to change the dependency to this compatible component?"},


		{"S_DEP_WIZ_COMP_SEL_NEW", "New Component..."},
		{"S_DEP_WIZ_COMP_SEL_OPEN", "Open..."},
		{"S_DEP_WIZ_COMP_SEL_IMPORT", "Import..."},
		{"S_DEP_WIZ_GRP_TYPE0", "Required"},                      // All
		{"S_DEP_WIZ_GRP_TYPE1", "Optional"},           // Zero or more
		{"S_DEP_WIZ_GRP_TYPE2", "One or more"},           // one or more
		{"S_DEP_WIZ_GRP_TYPE3", "Exactly one of"},           // one or exactly
		{"S_DEP_WIZ_GRP_TYPE_TEXT0", "All components in the group are installed when the " +
                                                                 "component is installed.\n" +
                                                                 "There is only one \"Required\" dependency group in a component."},
		{"S_DEP_WIZ_GRP_TYPE_TEXT1", "Any of the components in this group can be installed."},
		{"S_DEP_WIZ_GRP_TYPE_TEXT2", "At least one of the components shown in this group needs " +
                                                                 "to be installed, but more than one can be installed, if desired."},
		{"S_DEP_WIZ_GRP_TYPE_TEXT3", "Of all of the components shown in this group, one and " +
																							"only one can be installed."},
		{"S_DEP_WIZ_GRP_SEL_NEW_NAME", "Name:"},
		{"S_DEP_WIZ_SUM_OPTION", "What do you want to do now?"},
		{"S_DEP_WIZ_SUM_EXIT", "Exit wizard"},

		{"S_DEP_COMP_LIST_TITLE", "Dependee Components List"},
		{ "S_DEP_COMP_LIST_LABEL1", "Components contained in "},
		{ "S_DEP_COMP_LIST_LABEL2", ":"},


		/**
		 * Titles for the File Group Attribute Tables and the
		 * corresponding tab panel names.
		 */
	
		{"S_GROUP_GNAME", "Name"},
		{"S_GROUP_GTYPE", "Type"},
		{"S_GROUP_EXPRESSIONS", "Associated Regular Expression"},
		{"S_GROUP_GDIR", " # Directories"},
		{"S_GROUP_GSIZE", "Size"},

		{"S_FILEGROUPS", "FileGroups"},
		{"S_DESTINATION_OFFSET", "Destination Offsets"},
	
		{"S_GROUP_TGEN", "General"},
		{"S_GROUP_TFILES", "Contents"},
		{"S_GROUP_STAGE_LOCATION", "Stage Property"},
	

		{"S_GROUP_PLATFORMS", "Platforms apply to all files"},
		{"S_GROUP_LANGUAGES", "Languages apply to all files"},
	
		{"S_DESTVAR_NAME", "Destination Variable"},
		{"S_OFFSET", "Offset"},

		/**
		 * DestOffsetGridObjects file table column header labels
		 */
		{"S_EDIT_FILE", "Edit"},

               /**
		* Remove/Remove All of file grid Alert Dialog
		*/

		{"S_CONFIRM_REMOVE_FILES", "Do you want to remove the selected file(s)?"},
	
		{"S_CONFIRM_REMOVE_ALL_FILES", "Do you want to remove all the files?"},
	
		{"S_CONFIRM_REMOVE_DIR", "Do you want to remove the selected directory(s)?"},
	
		{"S_CONFIRM_REMOVE_ALL_DIR", "Do you want to remove all the directories?"},
	
		{"S_REMOVE_FILES", "Remove"},
		{"S_REMOVE_ALL_FILES", "Remove all"},
	
		{"S_SHOW_FILES", "Show files"},
	
		{"S_SHOW_DIRECTORIES", "Show directories"},
	
		/**
		 * file table column header labels
		 */
	
		{"S_FILES_GRID_HEADER_SOURCE", "Source"},
		{"S_FILES_GRID_HEADER_DESTINATION", "Destination"},
		{"S_FILES_GRID_HEADER_STAGE_LOCATION", "Staging Location"},
		{"S_FILES_GRID_HEADER_PLATFORMS", "Platforms"},
		{"S_FILES_GRID_HEADER_LANGUAGES", "Languages"},
		{"S_FILES_GRID_HEADER_SIZE", "Size"},

	
		/**
		 * Labels for the Language Group Attribute Tables and the
		 * corresponding tab panel names.
		 */
		{"S_LGROUP_TGEN", "General"},
		{"S_LGROUP_TLANG", "Languages"},
		{"S_LGROUP_TFILES", "Assign files"},

		{"S_NO_FILES_ADDED", "No files have been added."},
		{"S_NO_GRP_LANGS_SPECIFIED", "No languages are specified for the group."},
	
		/**
		 * Labels and tooltips for file groups.
		 */
		{"S_FILE_ASSIGN_TITLE", "Add translatable files to group and assign them to languages."},
		{"S_FILE_ASSIGN_TEXT", "Choose the files that should go to this group." },
		{"S_GROUP_LABEL", "Group Name:" },
		{ "S_GROUP_SOURCE_LABEL", "Source:"},
		{"S_GROUP_DESTINATION_LABEL", "Destination:" },
		{"S_GROUP_INCLUDE_PATTERN", "Filters:" },
		{"S_GROUP_PERMISSIONS", "Filegroup Permissions:" },
		{ "S_FILE_LANGUAGE", "Language:" },
		{ "S_FILE_ZERO_BYTES", "Stage as zero bytes" },
		{ "S_FILE_RECURSE", "Recurse subdirectories" },

    		{"S_FILE_COPYAS_DLL", "Copy as Dll"},
    		{"S_FILE_COPYAS_TEXT", "Copy as Text"},

		{"S_GROUP_OPTIONAL_ATTRIBUTES", "Optional properties"},
		{"S_FILE_OSD", "OS dependent" },
		{"S_FILE_GENERIC", "All Platforms" },
		{"S_FILE_ALL", "All Files:" },
		{"S_FILE_SELECTED", "Selected Files:" },
		{"S_FILE_ASSIGN_ERROR", "Not all files are assigned groups. Do you want to remove them from the list?" },
		{"S_FILES_NO", "# Files:" },
		{"S_DIR_NO", "# Directories:" },
		{"S_GROUP_SIZE", "Group Size:" },
		{"S_REMOVE_BTN", "Remove" },
		{"S_ADD_BTN", "Add File" },
		{"S_ADD_DIR_BTN", "Add Directory" },
		{"S_FILES_LABEL", "Files" },
		{"S_ALREADY_PRESENT_IN_LIST", "Selection contained files that are already present in the list." },
		{"S_GROUP_LANGUAGES_TEXT", "Select the languages to which your translatable files belong." },
		{"S_GROUP_LANGUAGES_ALL", "Component Languages:" },
		{"S_GROUP_LANGUAGES_SELECT", "Selected Languages:" },
		{"S_FILESELECTION_TEXT", "You can choose any files you want to be part of this group. " +
							"All of these files are copied to the final staging area when the component is staged. \n\n" +
							"Click the Add button to add more files from different locations. " +
							"Click the Remove button to remove selected files."},
		{"S_NEW_GRP_LABEL", "Create new group" },
		{"S_EXISTING_GRP_LABEL", "Select existing group" },
		{"S_GRP_SELECTION_TEXT", "Every group has a name. This name uniquely identifies the group during the installation phase." },
		{"S_DUPLICATE_FILE", "OSP-30055:{0}: \nFile with the same name already exists in the group. " +
							"\nAdding this file to the file group will overwrite the existing platforms and languages for the file." +
							"\n\nAre you sure you want to add this file?" },
    	{"S_DUPLICATE_DIR", "OSP-30056:{0}: \nDirectory with the same name already exists in the group. " +
							"\nAdding this directory to the file group will overwrite the existing platforms,languages,filters " +
                     	   	"and recurse option for the directory." +
							"\n\nAre you sure you want to add this directory?" },

		{"S_GENERIC_PLATFORM_TEXT", "Groups may contain platform-specific files that must be " +
								"separated into platform sub-groups. " +
								"During a particular install, only the specified platform sub-groups are installed. " +
                "\n\n Does this group contain platform specific files?"},
		{"S_FILE_GRP_PLATFORM_TEXT", "To which platforms do the files in this group belong?" },
		{"S_FILE_GRP_PLATFORM_ALL", "Available Platforms:" },
		{"S_FILE_GRP_PLATFORM_SELECTED", "Selected Platforms:" },
		{"S_FILE_PLATFORM_TEXT", "Choose the platforms for this file." },
		{"S_FILE_LANGUAGES_TEXT", "Choose the languages for this file." },
		{"S_FILE_LANGUAGES_ALL", "Available Languages:" },
		{"S_FILE_LANGUAGES_SELECTED", "Selected Languages:" },
		{"S_SPECIFY_LANGUAGES", "Specify languages for the files." },
		{"S_SPECIFY_PLATFORMS", "Specify platforms for the files." },
		{"S_GROUP_PLATFORM_PROPERTY", "All platforms of the group are set to all files." },
		{"S_GROUP_LANGUAGE_PROPERTY", "All languages of the group are set to all files." },
    		{"S_GROUP_PROPERTIES_PANEL", "Group Properties: "},

    		{"S_GROUP_ARCHIVE_UNARCHIVE_DESCRIPTION", "You can either archive the files in the group or leave them unarchived " +
							"in the location you specify. The unarchive location is the directory name for this group which will " +
							"ultimately go under <Stage location>\\...\\DataFiles\\Expanded" },
		{ "S_GROUP_ARCHIVE", "Archive the group at staging" },
		{ "S_GROUP_UNARCHIVE", "Do not archive the group at staging" },
		{ "S_GROUP_UNARCHIVE_DIRECTORY", "Unarchive location for the group: " },

		{"S_FILE_GRP_WIZ_SUM_LABEL", "Do you want to add more files to this group?" },
		{"S_FILE_GRP_WIZ_SUM_CONTINUE", "Add more files" },
		{"S_FILE_GRP_WIZ_SUM_EXIT", "Exit wizard" },
		{"S_YES" , "Yes"},
		{"S_NO", "No"} ,
	
		/**
		 * Labels for the File Group Wizard.
		 */
		{"S_GRP_TYPE_TEXT", "Groups may contain translated files that must be " +
								"separated into language sub-groups. " +
								"During a particular install, only the language sub-groups for the " +
								"chosen languages are installed. " +
                "\n\n Does this group need language sub-groups?"},
		{"S_FILE_GROUP_INTRODUCTION",
			"Components contain files. All files are contained within groups, and those " +
            "groups are acted upon during the installation of the component. " +
            "Typically, this means copying the files to a particular location. \n\n" +
			"This wizard takes you through creating a file group, then adding files to " +
            "it." },
		{"S_FILE_GROUP_SUMMARY",
            "When you click Finish, this group is created. In addition, an action is created to " +
            "copy this group to the Oracle Home directory when this component is installed. " +
            "You can change this action in the installation phases flow diagram." },

		{"S_SUMMARY_FILE_GROUP_START", "You have requested that the following group be " +
                 						"created: \n\n\nName: "},
		{"S_SUMMARY_TRAN_YES", "Translatable: Yes"},
		{ "S_SUMMARY_GRP_LANGUAGES", "Languages:  " },
		{"S_SUMMARY_LIST_OF_GRP_FILES", "List of Files:"},
		{"S_SUMMARY_TRAN_NO", "Translatable: No"},
		{"S_SUMMARY_FILE_GROUP_END",
            "When you click Finish, this group is created. In addition, an action is created " +
            "to copy this group to the Oracle Home directory when this component is installed. " +
            "You can change this action in the installation phases flow diagram." },

		{"S_INTRODUCTION", "Introduction"},
		{"S_SUMMARY", "Summary"},
		{"S_FILE_SELECTION", "File Selection"},
		{"S_GROUP_SELECTION", "Group Selection"},
		{"S_GROUP_PLATFORM", "Group Platforms"},
		{"S_GROUP_LANGUAGE", "Group Language"},
		{"S_GROUP_PROPERTY", "Group Property"},
		{"S_GROUP_PLATFORM_CLASSIFICATION", "Platform File Classification"},
		{"S_GROUP_LANGUAGE_CLASSIFICATION", "Language File Classification"},
		{"S_GROUP_TYPE", "Group Type"},
		{"S_LANGUAGE_LIST", "Language List"},

		{"S_ASSIGN_FILE", "Assign files to language groups."},
		{"S_FILE_GROUPS_WIZARD_TITLE", "Add FileGroups Wizard" },
		{"S_GRP_NAME_LABEL", "What is the name of the group you want to create?" },
		{"S_ADD_FILES_WIZARD_TITLE", "Add Files Wizard" },
		{"S_ADD_FILES_INTRODUCTION",
            "Components contain files. All files are contained within filegroups, "+
            "and those groups are acted upon during the installation of the component. " +
            "Typically, this means copying the files to a particular location. \n\n" +
					"This wizard takes you through adding files and creating a file group or using an existing one, then adding files to the group." },
	{"S_SUMMARY_ADD_FILES",
            "When you click Finish, the files are added to the group you have selected. " +
            "In addition, if the group is new, an action is  created to " +
            "copy this group to the Oracle Home directory when this component is installed. " +
            "You can change this action in the installation phases flow diagram." },

        {"S_FILEMAP_ALERT_REPLACE", "Replace"},
        {"S_FILEMAP_ALERT_REPLACE_ALL",	"Replace All"},
        {"S_FILEMAP_ALERT_UPDATE", "Update"},
        {"S_FILEMAP_ALERT_UPDATE_ALL", "Update All"},
        {"S_ADD_LANG_GRP_FILE_DLG", "Add files to language group"},
        {"S_ADD_GRP_FILE_DLG", "Add files to group"},

		/**
		 * InstallationType Attribute Labels
		 */

		{"S_INSTALLATION_TYPE_HDR_SELECTED", "Selected"},
		{"S_INSTALLATION_TYPE_HDR_COMP", "Component"},
		{"S_INSTALLATION_TYPE_HDR_VERSION", "Version"},
		{"S_INSTALLATION_TYPE_HDR_TYPE", "Type"},
		{"S_INSTALLATION_TYPE_WIZARD_TITLE", "Create Installation Type Wizard"},
		{"S_INSTALLATION_TYPE_WIZARD_NAME_PAGE_TITLE", "Name"},
		{"S_INSTALLATION_TYPE_WIZARD_DETAIL_PAGE_TITLE", "Details"},
		{"S_INSTALLATION_TYPE_WIZARD_TEXT",
            "Installation types allow you to group selections of components from within " +
            "dependency groups to aid the user in choosing which options they want.\n" +
            "You are provided with default installation types: minimum, typical, complete, " +
            "and custom, but you can add to and remove from this list.\n" +
            "For each installation type, you can make choices for the user, as the dependency " +
            "group allows." },
		{"S_INSTALLATION_TYPE_NAME_TITLE", "Installation Type:"},
		{"S_INSTALLATION_TYPE_NAME_TEXT",
		   "What is the name of the new installation type you want to define?" },
		{"S_INSTALLATION_TYPE_NAME_LABEL", "Name:" },
		{"S_INSTALLATION_TYPE_DESC_LABEL", "Description:" },
		{"S_INSTALLATION_TYPE_NAME_DESC_TEXT","Specify the name and description of the install type." },
		{"S_INSTALLATION_TYPE_DEP_GR_TEXT","Select each dependency group and " +
                                                                       "either choose to let the user decide which components to install " +
                                                                       "or decide now for the user." },
		{"S_INSTALLATION_TYPE_DEP_GR_TITLE","Dependency Group:" },
		{"S_INSTALLATION_TYPE_DEP_GR_TITLE_TOOLTIP","Dependency Group" },
		{"S_INSTALLATION_TYPE_DEP_GR_TYPE_TEXT","Dependency Group Type:" },
		{"S_INSTALLATION_TYPE_DEP_GR_TYPE_TEXT_TOOLTIP","Dependency Group Type " },
		{"S_INSTALLATION_TYPE_ASK_TEXT","What components from this group should be installed " +
										"when the user chooses this installation type?" },
		{"S_INSTALLATION_TYPE_ASK_TITLE","Let the user decide at install time" },
		{"S_INSTALLATION_TYPE_DECIDE_NOW_TITLE","Decide now for the user" },
		{"S_INSTALLATION_TYPE_SELECTED_COMP_GRID_TEXT","Check the \"Selected\" column for each " +
							"component (turn the red X into a green checkmark) that should be " +
                            "installed. Then, select the Install type for that component. The " + 
                            "component is installed with that type, if selected here." },

		{"S_INSTALLATION_TYPE_VALIDATE_ERROR","The selection of the following components is violating " + 
											  "at least one dependency rule for this component:\n" },

               
		/**
		 * Labels for the Installation Type Wizard.
	 	 */

		{"S_DEP_MODE_NAME_TTITLE", "General"},
		{"S_DEP_MODE_DETAIL_TTITLE", "Installation Type Detail"},
		{"S_DEP_MODE_EXPAND_TTITLE", "Expand Group"},
  

		/**
		 * Labels for the Variable Attribute Tables.
		 */

		{"S_VAR_GNAME",            "Name"},
		{"S_VAR_GTYPE",            "Type"},
		{"S_VAR_GPUBLIC",          "Public"},
		{"S_VAR_GCOMPUTEATCLONE",  "Compute At Clone"},
		{"S_VAR_GREF",             "# References"},
		{"S_VAR_GDLG",             "# Dialogs"},
		{"S_VAR_GACT",             "# Actions"},
		{"S_VAR_GVAR",             "# Child Variables"},
		{"S_VAR_GTRANSLATE",       "Translate"},
		{"S_VAR_GVALUE",           "Value"},


		/**
		 * Variable Types
		 */
		{"S_STRING",		"String"},
		{"S_NUMBER",		"Number"},
		{"S_STRINGLIST",	"String List"},
		{"S_BOOLEAN",		"Boolean"},
		{"S_VAR_SELECT",	"Stage"},
		{"S_VAR_VERSION",	"Version"},
		{"S_VAR_BUILD",		"Build Number"},
		{"S_VAR_STAGE",		"Stage Status"},

		{"S_COMPONENT_NOT_AVAILABLE", "Component is not available. You can locate this component using the Locate button."},
		{"S_LOCATE","Locate"},
		{"S_LIBRARY_NOT_FOUND_UPGRADE_OR_IMPORT","OSP-30057:Library {0}, version {1}, used by the {2} - {3}, is not available. Import the library or upgrade it to a compatible version."},
		{"S_LIBRARY_ALIAS_NOT_FOUND_UPGRADE_OR_IMPORT","OSP-30058:The library with the alias {0}, used by the {1} - {2}," +
				                                       " is not available. Import the library or upgrade it to a compatible version."},
		{"S_LIBRARY_NOT_FOUND_UPGRADE_OR_IMPORT_DEFAULT", "OSP-30059:The library that is used by the {0} - {1}, is not available. Upgrade the libraries." },
		{"S_LIBRARY_NOT_FOUND_UNABLE_TO_CREATE_DIALOG","OSP-30060:Unable to create dialog. Check if the library {0}.{1} is available. \n Either import or change the library." },
		{"S_LIBRARY_NOT_FOUND_IMPORT_OR_CHANGE", "OSP-30061:Missing library {0}.{1}. Either import or change the library."},
		{"S_DIALOG_ELEMENT", "Dialog"},
		{"S_ACTION_ELEMENT", "Action"},

		{"S_WIZ_INTRODUCTION", "Do not display this page next time"},
		{"S_NO_PLATFORMS_FOR_COMPONENT", "OSP-30062:No platforms are selected for the component."},
	
		/**
		 * Action wizard strings.
		 */

		{"S_ACTION_DEFAULT", "Action"},
		{"S_ACTION_WIZ", "Actions are the operations that perform an installation. " +
            "Actions include copying files, setting environment variables, and other " +
            "tasks.\n\n" +
            "Select a pre-defined action from an action library, then customize it for your " +
            "component's install.\nAdditional action libraries can be created by installation developers.\n\n" +
            "This wizard takes you through the steps to create an action and customize it to your needs."},
		{"S_ACTION_WIZ_INTRO", "Introduction"},
		{"S_ACTION_WIZ_LABEL", "Action Properties"},
		{"S_ACTION_WIZ_SELECT", "Select Action"},
		{"S_ACTION_WIZ_PROP", "Action Parameters"},
		{"S_ACTION_WIZ_EXCPN", "Set Exception Handling Information"},
		{"S_ACTION_WIZ_ACTION_NAME_EXISTS", "OSP-30063:Action with the same name already exists." },
		{"S_ACTION_WIZ_TITLE", "Create Action Wizard" },
		{"S_ACTION_WIZ_LABEL_TXT", "Enter the label that you would like to associate with this action." },
		{"S_ACTION_WIZ_ACTION_LABEL", "Action Label" },
		{"S_ACTION_WIZ_INVALID_ACTION_NAME", "OSP-30064:Action name is invalid. It must begin with an alphabetic character or underscore and may contain alphanumeric characters and underscores." },
		{"S_ACTION_WIZ_EXECUTE_INSTALL", "Execute at install time" },
		{"S_ACTION_WIZ_EXECUTE_DEINSTALL", "Reverse operation at de-install time" },
		{"S_ACTION_WIZ_EXECUTE_CLONE", "Execute at clone time" },
		{"S_ACTION_LIBRARY_NOT_FOUND_UPGRADE_OR_IMPORT", "OSP-30065:The library {0} {1} that is present in the action {2} is not available. Import the library or upgrade it to a compatible version."},
		{"S_QUERY_LIBRARY_NOT_FOUND_UPGRADE_OR_IMPORT", "OSP-30066:The library {0} {1} that contains this query {2} is not available. Import the library or upgrade it to a compatible version."},
		{"S_ACTION_WIZ_QUERY_LABEL", "Query Label"},
              
		/** 
	      	* Action properties and parameters screen
	      	*/
		{"S_ACTION_WIZ_ACTION_NAME", "Action:        "},
		{"S_ACTION_WIZ_ACTION_DESC", "Description: "},
		{"S_ACTION_WIZ_ACTION_PLATS", "Platforms: \n "},
		{"S_ACTION_WIZ_ACTION_ALLPLATS", "All Platforms"},
		{"S_ACTION_WIZ_SELECT_ACTION", "Select an action."},
		{"S_ACTION_WIZ_SELECT_QUERY", "Select a query."},
		{"S_ACTION_WIZ_IMPORT_ACTION_LIBRARY", " Action Library Management"},
		{"S_ACTION_WIZ_LOCATE_LIBRARY", "Locate Library"},
		{"S_ACTION_WIZ_ACTION_LIBRARY", "Action Libraries"},
		{"S_ACTION_WIZ_ARGNAME", "Select the parameter whose value is to be set."},
		{"S_ACTION_WIZ_PARAM_DESC", "Parameter Description"},
		{"S_ACTION_WIZ_PARAM_TYPE", "The parameter can be either one of the following:"},
		{"S_ACTION_WIZ_PARAM_TYPE1", "Use a variable"},
		{"S_ACTION_WIZ_PARAM_TYPE2", "Provide a value now"},
		{"S_ACTION_WIZ_PARAM_VARVAL", "--None--"},
		{"S_ACTION_WIZ_GROUP_NAME", "Select file group"},
		{"S_ACTION_WIZ_LANG_GROUP_NAME", "Select language group"},
		{"S_ACTION_WIZ_PARAM_VALUE", "Enter the value to be assigned to the parameter."},
		{"S_ACTION_WIZ_UNABLE_TO_ADD_ACTION", "OSP-30067:Unable to add action to flow."},
		{"S_ACTION_WIZ_ACTION_NAME_EMPTY", "OSP-30068:Action name should not be empty."},
		{"S_ACTION_WIZ_QUERY_NAME_EMPTY", "OSP-30069:Query name should not be empty."},
		{"S_ACTION_WIZ_ACTION_EMPTY", "OSP-30070:No action is selected."},
		{"S_ACTION_WIZ_QUERY_EMPTY", "OSP-30071:No query is selected."},
                {"S_ACTION_WIZ_UNABLE_TO_ADD_LIBRARY", "OSP-30072:Unable to add library."},
                {"S_ACTION_WIZ_NEW_VAR", "New"},
                {"S_ACTION_WIZ_EDIT_VAR", "Edit"},
                {"S_ACTION_WIZ_NEW_FILE_GRP", "New File Group"},
                {"S_ACTION_WIZ_PLATFORM_NOT_SUPPORTED", "OSP-30073:The selected action is not supported for platforms where the component is to be installed."}, 
   	        {"S_ACTION_WIZ_EDITORLABEL", "Enter the parameter for the selected argument."},
   	        {"S_ACTION_NOT_SUPPORTED", "OSP-30074:This action is not supported for platforms set for the component."},
   	        {"S_ACTION_WIZ_PARAM_OPTIONAL", "\nThis parameter is optional."},
   	        {"S_ACTION_WIZ_PARAM_MANDATORY", "\nThis parameter is mandatory."},
   	        {"S_ACTION_WIZ_PARAM_NOT_APPLICABLE", "\nThis parameter is not applicable."},

			/**
			 * Configuration Tool wizard related strings.
			 */
	
	        {"S_CONFIG_TOOL_WIZ_ARGNAME", "Select the parameter whose value is to be set."},
		{"S_CONFIG_TOOL_WIZ_EDITORLABEL", "Enter the parameter for the selected argument."},
	        {"S_CONFIG_TOOL_WIZ_PARAM_OPTIONAL", "\nThis parameter is optional."},
	        {"S_CONFIG_TOOL_WIZ_PARAM_MANDATORY", "\nThis parameter is mandatory."},
	        {"S_CONFIG_TOOL_WIZ_PARAM_NOT_APPLICABLE", "\nThis parameter is not applicable."},
				{"S_CONFIG_TOOL_WIZ_PARAM_DESC", "Parameter Description"},

				{"S_CONFIG_TOOL_ARGUMENT_HEADER_NAME" , "Argument Name"},
				{"S_CONFIG_TOOL_ARGUMENT_HEADER_TYPE" , "Type"},
				{"S_COMPONENT_CONFIGTOOLS_VARASSOC", "Variable Association" },
				{"S_COMPONENT_CONFIGTOOLS_AGGRXML","Aggregate XML" },
        // Querry Property Dailog tittle
       	{"S_QUERY_PROPERTY_DIALOG", "Query Arguments Dialog" },
        {"S_FUNCTION_PROPERTY_DIALOG", "Function Arguments Dialog" },
	
	        /**
                 * Exception wizard strings
                 */
        {"S_EXCPN_WIZ_EXCEPTION", "Exception"},
        {"S_EXCEP_WIZ_FAIL_WITH_MESSAGE", "Fail with message"},
        {"S_EXCEP_WIZ_ALLOW_USER_OPTION", "Allow user to"},
        {"S_EXCPN_WIZ_IGNORE", "Ignore"},
        {"S_EXCPN_WIZ_PROPAGATE_EXCPN", "Propagate this error"},
        {"S_EXCPN_WIZ_CONTINUE", "Use default and continue"},
        {"S_EXCEPN_WIZ_MSG", "Message"},
				{"S_EXCPN_WIZ_ALLOW_USER_RETRY", "Retry"},
				{"S_EXCPN_WIZ_ALLOW_USER_IGNORE", "Ignore"},
        {"S_EXCPN_WIZ_ALLOW_USER_CONTINUE", "Use default and continue"},
        {"S_EXCPN_WIZ_ALLOW_USER_PROPAGATE", "Propagate"},
        {"S_EXCPN_WIZ_INVALID_SEL", "Invalid set of options."},
	       {"S_EXCPN_WIZ_DEFAULT_MSG", "Use default"},
        {"S_EXCPN_WIZ_USER_MSG", "Specify message"},
				{"S_EXCPN_MSG_DLG_TITLE", "Specify exception message"},
								{"S_EXCPN_WIZ_USER_MESG_BUTTON", "Specify"},
							
	/**
         * Wizard Settings Dialog Text
         */

		{"S_WIZARD_SETTINGS_TITLE", "Wizard Settings Wizard"},
		{"S_WIZARD_SETTINGS_WELCOME", "Welcome Wizard"},
		{"S_WIZARD_SETTINGS_COMPONENT", "Component Wizard"},
		{"S_WIZARD_SETTINGS_ADD_FILES", "Add Files Wizard"},
		{"S_WIZARD_SETTINGS_ACTION", "Action Wizard"},
		{"S_WIZARD_SETTINGS_DIALOG", "Dialog Wizard"},
		{"S_WIZARD_SETTINGS_QUERIES", "Queries Wizard"},
		{"S_WIZARD_SETTINGS_FUNCN", "Function Wizard"},
		{"S_WIZARD_SETTINGS_CODEBLOCK", "Code Block Wizard"},
		{"S_WIZARD_SETTINGS_DEP", "Dependency Wizard"},
		{"S_WIZARD_SETTINGS_DEPGROUP", "Dependency Group Wizard"},
		{"S_WIZARD_SETTINGS_INSTALL", "Install Type Wizard"},
		{"S_WIZARD_SETTINGS_CONFIG", "ConfigTool Wizard"},
		{"S_WIZARD_SETTINGS_README", "Readme Wizard"},
		{"S_WIZARD_SETTINGS_VARIABLE", "Variable Wizard"},
		{"S_WIZARD_SETTINGS_STAGE", "Stage Wizard"},
	        {"S_WIZARD_SETTINGS_VERIFY","Verify Wizard"},
                {"S_WIZARD_SETTINGS_MESG_STAGE", "Stage Translations Wizard"},
 				{"S_WIZARD_SETTINGS_MESG_VERIFY", "Verify Translations Wizard" },
		{"S_WIZARD_SETTINGS_PATCH", "Patch Wizard"}, 
		{"S_WIZARD_SETTINGS_PATCHSET", "PatchSet Wizard"},
		{"S_WIZARD_SETTINGS_LIBUPGRADE", "Library Upgrade Wizard"},
		{"S_WIZARD_SETTINGS_DLG_USER_ACTION", "Show Introduction Pages"},

		/**
	        * Welcome Dialog Text
		*/

		{"S_WELCOME_DLG_TITLE", "Welcome"},
		{"S_WELCOME_DLG_GENERAL_INFO", "Welcome to Oracle Software Packager"},
		{"S_WELCOME_DLG_USER_ACTION", "What would you like to do?"},
		{"S_WELCOME_DLG_NEW", "Create a new component"},
		{"S_WELCOME_DLG_OPEN", "Open an existing component"},
		{"S_WELCOME_DLG_IMPORT", "Import a component from a staging area"},
		{"S_WELCOME_DLG_TOUR", "Learn more about Oracle Software Packager by taking the Guided Tour."},
		{"S_WELCOME_DLG_OK", "OK"},
		{"S_WELCOME_DLG_CANCEL", "Cancel"},
		{"S_WELCOME_DLG_HELP", "Help"},

        /**
	 *Add Files Dialog - in the Add Files Wizard
	 */
       
	{"S_ADD_FILES_GENERAL_INFO", "To accelerate the process of adding many files " +
                             "at once to the group, you can choose to either add only the file you " +
                             "selected, or you can choose files of different types from the current " +
                             "directory."},

	{"S_ADD_DIR_GENERAL_INFO"," Please specify a filter or filters " + 
				  		 "(seperated by semicolons, e.g., *.class; *.dll) in the 'Filters' " +
							"combobox for this directory . If you do not wish to specify " +
							"a filter, all the files in the directory will be included " +
							"in the file group. You may also choose to recurse this " +
							"directory to include files from sub-directories using the " +
							"same filter(s)."},

	////////////////////F O R  W A R N I N G S///////////////////////////////////////
	{"S_ADD_DIR_NO_FILTER", "All files under the directory will be selected as " +
							"no filter is specified."},

	{"S_ADD_FILES_NO_FILTER", "All files will be selected, as no filter was specified."	
    },

	{"S_ADD_DIR_DEFAULT_FILTER", "The list of specified filters includes *.* ( or ) * . " +
							"All other filters will be overridden."	
    },

	{"S_ADD_FILES_OPTIONS", "Options"},
	{"S_ADD_FILES_SEL_TYPE1", "Add all files of the following type from this directory ("},
	{"S_ADD_FILES_SEL_TYPE2", "):"},
	{"S_ADD_FILES_RECURSE", "Recurse subdirectories"},
	{"S_ADD_FILES_IGNORE_CASE", "Ignore case (unchecking this causes only lower case files to "+
		 						"be added on conflict.)     "},
	{"S_ADD_FILES_THIS1", "Add this file ("},
	{"S_ADD_FILES_THIS2", ") only"},
	{"S_ADD_ALL_FILES1", "*.bin"},
	{"S_ADD_ALL_FILES2", "*.dll"},
	{"S_ADD_ALL_FILES3", "*.exe"},
	{"S_ADD_ALL_FILES4", "*.gif"},
	{"S_ADD_ALL_FILES5", "*.html"},
	{"S_ADD_ALL_FILES6", "*.java"},
	{"S_ADD_ALL_FILES7", "*"},
	{"S_ADD_FILES_TITLE1", "Add Files - <"},
	{"S_ADD_FILES_TITLE2", ">"},
	{"S_ADD_FILES_TITLE3", "Add Directories - <"},
	{"S_ADD_ALL_FILTERS", "*.txt, *.bin, *.dll, *.exe, *.gif, *.html, *.java, *.class,*.jpeg,*.bmp,*"},
	
	{"S_SOURCE_LOCATION_VARIABLES_TITLE", "Assign Source Location Variables" },
	///////////////////////////////////////////////////////////////////////////////
		
	{"S_STAGE_SELECTION_TITLE", "Select Components to Stage"},
	{"S_STAGE_SELECTION_TEXT", "Available Components: "},
	{"S_STAGE_TITLE", "Staging Location"},
    {"S_INSTALLFLOW_TITLE", "Text Install-Flow Location"},
	{"S_STAGE_DEP", "Do you want to stage dependee components also?"},
    
	{"S_STAGE_MSG_WINDOW", "Message Window"},
	{"S_STAGE_MSG_VERIFY", "verifying Component "},
    
    {"S_TITLE_TEXT_INST_FLOW", "Textualize Install Flow"},
	{"S_COMPONENT_MSG_GENFLOW", "generating install flow text representation for "},
        
	{"S_STAGE_MSG_STAGE", "staging component "},
	{"S_STAGE_MSG_DEP", "staging dependee components..."},
	{"S_STAGE_NO_COMP", "No components are open to stage."},
	{"S_STAGE_MSG_SUCCESS", "Staging was successful."},
	{"S_STAGE_MSG_FAILED", "Staging failed."},
	{"S_STAGE_MSG_ERROR_TAG", "Error: "},
	{"S_STAGE_MSG_WARNING_TAG", "Warning: "},
	{"S_STAGE_MSG_ERRORS_TAG", "Errors: "},
	{"S_STAGE_MSG_WARNINGS_TAG", "Warnings: "},
	{"S_STAGE_COMP_REMOVAL_WARNING", "OSP-30075:The following components are already " +
			"staged on the selected staging area and will be removed as they cannot " +
                         	"coexist with the components being staged. Do you wish to continue?"},
	{"S_STAGE_COMP_MERGE_OR_REPLACE_WARNING", "OSP-30076:The following components are already staged on " + 
                                                  "the selected staging area.\nDo you wish to continue?"},
	{"S_VERIFY_MSG_VERIFY", "Verifying component:"},
    {"S_GENFLOW_MSG_SUCCESS", "Successfully generated install flow text representation."},
    {"S_GENFLOW_MSG_FAILED", "Generation of install flow text representation Failed."},

	{"S_VERIFY_MSG_SUCCESS", "Verification completed successfully."},
	{"S_VERIFY_MSG_FAILED", "Verification failed."},
	{"S_STAGEALL_MSG_FAILED_FOR_ATLEAST_ONE", "Staging failed for at least one component."},
	{"S_STAGEALL_MSG_STAGE", "staging all  components"},
	{"S_STAGEALL_MSG_SUCCESS", "All components staged successfully.\n" +
		"You should \"Verify Staging Area\" before using it, this is also required to update the sizes.\n"},

	{"S_STAGE_STGINV_RENAME", "The stgInv.jar that exists in the stage area will be renamed to " +
                       		  "products.jar."},
    {"S_OSP_CANT_STAGE_RUNNING_ON_JRE", "OSP-30077:In order to stage a component you should have JDK 1.1.4 or higher installed on your machine. Please make sure that the JDK is installed and the JDK's 'bin' directoryis in the system path."},
    {"S_OSP_CANT_STAGE_TITLE", "Stage Error"},

	{"S_STAGE_OPTIMUM_STAGE_DESCRIPTION", "optimum stage for patches (description)"},
	{"S_STAGE_OPTIMUM_STAGE_CHECKBOX_MSG", "Do you want to create optimum stage area for patches?"},
	
	{"S_ABOUT_TITLE", "About Software Packager"},
	{"S_ABOUT",
	 "Oracle Software Packager: Version {0} Production\n" +
		 "Copyright (c) 1999, 2005, Oracle. All rights reserved."},

	/**
        * MRU related labels and messages
        */
	
	{"S_MRU_ERROR", "file does not exist:"},

	{"S_OPEN_COMP_TITLE", "Location"},
	{"S_IMPORT_COMP_TITLE", "Staged Inventory Location"},

	{"S_EXIT_MSG", "Do you want to save before exiting?"},

	{"S_EXIT1_MSG", "Do you want to exit?            "},
	
	{"S_EXIT_MSG_ON_SAVE_ERROR", "OSP-30078:Errors occurred while saving some components.\nDo you still want to exit?"},

	{"S_DEF_COMP_NAME", "untitled"},
	{"S_ACTION_WIZ_LOAD_LIBRARY", "Import Action Library"},

	{"S_OPENDEPENDEES", "Do you want to open the dependees of this component?"},
	{"S_OPEN_DEPENDEES_TITLE", "Open Dependees"},

	{"S_DESUPPORTED_FORMAT", "OSP-30079:Only text components can be opened in OSP. Please use the convert utility to convert to text format."},
	{"S_PATH_INVALID", "OSP-30080:Invalid Path."},
	{"S_FILE_INVALID", "OSP-30081:Invalid or corrupted file." },
	{"S_FILE_NOT_FOUND","OSP-30082:File not found." },
	{"S_OSP_CANT_IMPORT_TITLE", "Import Error"},
	{"S_OSP_CANT_IMPORT_DEPENDEE", "OSP-30083:At least one component should be selected to open the dependees."},
	{"S_OSP_CANT_IMPORT", "OSP-30084:At least one component should be selected to get imported."},
    	{"S_OSP_CANT_IMPORT_COMPONENT", "OSP-30085:No component is available for import."},
	{"S_OSP_CANT_IMPORT_PATCH", "OSP-30086:No patch is available for import."},
	{"S_OSP_CANT_IMPORT_PATCHSET", "OSP-30087:No patchset is available for import."},
	{"S_CONFIGSPEC_FILE_NOT_FOUND", "OSP-30088:Data file not found.\n\n"},

	{"S_IMPORT_SELECTION", "Available Components:"},
	{"S_IMPORT_SELECTION_TITLE", "Import Components"},
	{"S_IMPORT_DEPENDEES", "Import Dependees"},
	{"S_IMPORT_HDR_SELECTED", "Selected"},
	{"S_IMPORT_HDR_TYPE", "Type"},
	{"S_IMPORT_HDR_NAME", "Internal Name"},
	{"S_IMPORT_HDR_EXTNAME", "Name"},
	{"S_IMPORT_HDR_VERSION", "Version"},
	{"S_IMPORT_HDR_PLATFORMS", "Platforms"},
	{"S_IMPORT_TYPE_COMP", "Component"},
	{"S_IMPORT_TYPE_PATCH", "Patch"},
	{"S_IMPORT_TYPE_PATCHSET", "PatchSet"},

	{"S_SAVECOMPONENT", "Do you want to save changes made to the component?"},
	{"S_CANNOT_SAVE", "OSP-30089:Cannot save to file:"},
		
	{"S_CANNOT_SAVE_ERRORS", "OSP-30090:Errors occurred during save:"},
	{"S_CANNOT_SAVE_CAUSES", "OSP-30091:Cannot save \"{0}\" to file \"{1}\".\n" +
		"Insufficient disk space or write permission not available."},
	{"S_SAVE", "Do you want to save changes made to the component(s)?"},

	{"SAVE_TITLE", "Save"},
	{"S_SAVE_COMP_TITLE", "Save Component"},
	{"S_SAVE_COMPONENTS_TITLE", "Save Components"},
	{"S_SAVE_PATCH_TITLE", "Save Patch"},
	{"S_SAVE_PATCHES_TITLE", "Save Patches"},
	{"S_SAVE_PATCHSET_TITLE", "Save PatchSet"},
	{"S_SAVE_PATCHSETS_TITLE", "Save PatchSets"},
	{"SAVE_PATH_DOES_NOT_EXISTS", "OSP-30092:Path does not exist."},
	{"SAVE_EMPTY_FILE_NAME", "OSP-30093:The specified file name is empty.\nEnter a valid file name."},
	{"S_CMP_FILE_EXTENSION", "cmp"},
    	{"S_LIBRARY_SAVE_ERROR", "OSP-30094:Error saving library catalog. \nDo you still want to exit?"},

	/**
 	 * Property related labels for Argument Options dailog common to actions and config tool
 	 */
	 {"S_PROPERTY_VALUE_GRID_PROP"	, "Property"},
	 {"S_PROPERTY_VALUE_GRID_TYPE"   , "Type"},
	 {"S_PROPERTY_VALUE_GRID_MANDATORY" , "Argument Type"},
	 {"S_PROPERTY_VALUE_GRID_MANDATORY_ARGUMENT" , "Mandatory" },
	 {"S_PROPERTY_VALUE_GRID_OPTIONAL_ARGUMENT" , "Optional" },

	 {"S_DIALOG_CUSTOMIZATION_PROPS_DESC_TEXT" , "Select the property you wish to customize and " +
				 "provide your own value." },
	 {"S_DIALOG_CUSTOMIZATION_PROPS_DETAIL_TEXT" , "You can provide the value for this property so " +
		"it always appears the same, or you can use a NON-SECURE VARIABLE, which means the property takes on the value of a variable " +
		"when the installation is running." },
	 {"S_DIALOG_CUSTOMIZATION_PROPS_PROVIDE_VALUE_TEXT" , "Provide a value now" },
	 {"S_DIALOG_CUSTOMIZATION_PROPS_USE_VAR_TEXT" , "Use a variable" },
	 {"S_DIALOG_PROPS_NONE_VAL" , "None" },
	 {"S_DIALOG_RETURNPAGE_PROPS_DESC_TEXT" , "Select each property which can be customized and " +
				 "provide your own value."},
	 {"S_DIALOG_RETURNPAGE_PROPS_DETAIL_TEXT" , "You can provide the value for this property now so it " +
				 "always appears the same, or you can use a variable, which means the property takes on the value of a variable when " +
				 "the installation is running."},
	 {"S_DIALOG_RETURNPAGE_PROPS_SPECIFIY_DEFAULT_VAR_VALUE_TEXT" , "Specify default for the variable"},
	 {"S_DIALOG_RETURNPAGE_PROPS_SELECT_VAR_TEXT" , "Select a variable:"},
	 {"S_DIALOG_RETURNPAGE_PROPS_USE_VAR_TEXT" , "Use variable value" },
	 {"S_DIALOG_RETURNPAGE_PROPS_DEFAULT_VALUE" , "Default value" },

       /**
        * Dependency Trees dialog labels.
        */

	{"S_LOCATEDEP_DLG_TITLE", "Locate Component"},
	{"S_LOCATEDLG_TEXT", "OSP-30095:Component \"{0}\" depends on {1}. " +
		"\nCould not find dependee {1} ({2}).\n\n" +
		"Locate: Locate the component/patch or a  \"products.jar\" or \"products.xml\" file on the disk.\n\n" +
		"Remove: Remove the dependency.\n\n" +
		"Cancel: Will cancel the locating operation. You can locate the dependee at a later time."},
	{"S_LOCATEDLG_MESG", "OSP-30096:Component \"{0}\" depends on {1}. Could not find dependee {1} ({2})."
             },  
	{"S_OPEN_COMP", "Open the component \n" },  
	{"S_IMPORT_COMP", "Import component from staging area \n" },  
	{"S_DONT_OPEN_DEPENDEE", "Do not open this dependee \n"},
	{"S_DONT_OPEN_ALL_DEPENDEES", "Do not open any more dependees for this dependent \n"},
	{"S_INVALID_DEPENDEE", "OSP-30097:Error in reading the component or patch : \n"},
     {"S_LOCATEDLG_NOTE", "Note: You will not be able to associate variables or \n           suppress post install tools of the dependee \n" },
	{"S_LOCATEDLG_TEXT_FOR_PATCH", "Patch \"{0}\" depends on {1}. " +
				"\nCould not find dependee {1} ({2}).\n\n" +
				"Locate: Locate the  component/patch or a  \"products.jar\" or \"products.xml\" file on the disk.\n\n" +
				"Cancel: Will cancel the locating operation. You can locate the dependee at a later time."},
	{"S_LOCATEDLG_MESG_FOR_PATCH", "Patch \"{0}\" depends on {1}. " +
				"\nCould not find dependee {1} ({2}).\n" },


	{"S_LOCATE_LOCATEDLG", "Locate"},
        {"S_REMOVE_LOCATEDLG", "Remove"},
	{"S_FILE_DOESNT_EXISTS", "OSP-30098:The specified file does not exist."},
	
	/**
         *Code Block Wizard Strings
         */

       {"S_CODEBLKWIZ_TEXT","A code block is used for calculations involving component " +
                          "variables, local variables, functions, and queries.\n\n" +
                          "This wizard helps in creating and editing a code block."},
       {"S_CODEBLKWIZ_INTRO_PAGE","Introduction"},
       {"S_CODEBLKWIZ_NAME_PAGE","Code Block Name"},
       {"S_CODEBLKWIZ_EDITOR_PAGE","Code Editor"},
       {"S_CODEBLKWIZ_TITLE","Code Block Wizard"},
       {"S_CODEBLKWIZ_NAME_TEXT","Every code block has a name. "},
       {"S_CODEBLKWIZ_EDITOR_PAGE","Code Editor"},
       {"S_CODEBLKWIZ_EDITOR_TEXT","Specify code for this block."},
       {"S_CODEBLKWIZ_NO_NAME_SPECIFIED","OSP-30099:Code block name should not be empty."},

       /**
        * Query Wizard Strings
        */

       {"S_QUERYWIZ_DEFVAL_DESC_TEXT","You can provide the default return value for this query now so it always " +
                                "appears the same, or you can use a variable, which means the default return value takes on the value of a variable " +
                                "when the installation is running."},
        {"S_QUERYWIZ_DEFVAL_CHOOSE_TYPE_TEXT","Choose Type:"},
        {"S_QUERYWIZ_DEFVAL_PROVIDE_VALUE_TEXT","Provide a value now"},
        {"S_QUERYWIZ_DEFVAL_USE_VAR_TEXT","Use a variable"},
		{"S_QUERYWIZ_DEFVAL_RETURN_TYPE","\n\nThe query returns "},
        {"S_QUERYWIZ_TEXT","This wizard helps edit a query."},
        {"S_QUERYWIZ_INTRO_PAGE","Introduction"},
        {"S_QUERYWIZ_SELECT_PAGE","Select Query"},
        {"S_QUERYWIZ_PROPERTIES_PAGE","Properties"},
        {"S_QUERYWIZ_DEFVAL_PAGE","Default Return Value"},
        {"S_QUERYWIZ_EXCEPTION_PAGE","Exception(s) Raised"},
        {"S_QUERYWIZ_TITLE","Query Wizard"},

		{ "S_QUERY_WIZ_QUERY_EMPTY", "No query is selected."},
		{ "S_QUERY_WIZ_QUERY_NAME", "Query:        "},
		{ "S_QUERY_WIZ_QUERY_DESC", "Description: "},
		{ "S_QUERY_WIZ_QUERY_PLAT", "Platforms:   \n "},
		{ "S_QUERY_WIZ_QUERY_ALLPLAT", "All Platforms"},
		{ "S_QUERY_WIZ_SELECT_QUERY", "Select a query."},
		{ "S_QUERY_WIZ_IMPORT_QUERY_LIBRARY", "Query Library Management"},
		{ "S_QUERY_WIZ_QUERY_LIBRARY", "Query Libraries"},
		{ "S_QUERY_WIZ_LOAD_LIBRARY", "Import Query Library"},
		{ "S_QUERY_NOT_SUPPORTED", "OSP-30100:This query is not supported for platforms set for the component."},  

		/**
		 * Function wizard strings
		 */

		{"S_FUNCNWIZ_TEXT","This wizard helps edit a function."},
		{"S_FUNCNWIZ_INTRO_PAGE","Introduction"},
		{"S_FUNCNWIZ_SELECT_PAGE","Select Function"},
		{"S_FUNCNWIZ_PROPERTIES_PAGE","Properties"},
		{"S_FUNCNWIZ_TITLE","Function Wizard"},

		{ "S_FUNCN_WIZ_FUNCN_EMPTY", "OSP-30101:No function is selected."},
		{ "S_FUNCN_WIZ_FUNCN_NAME", "Function:         "},
		{ "S_FUNCN_WIZ_FUNCN_DESC", "Description: "},
		{ "S_FUNCN_WIZ_SELECT_FUNCN", "Select a function."},

		{ "S_ERRORS_ENCOUNTERED_TITLE", "OSP-30102:Error in Expression"},
		{ "S_FUNCTIONS", "Functions"},

        /**
         * Configuration Tool Wizard Strings.
         */
        
		{ "S_TOOLWIZ_TITLE", "Configuration Tool Wizard" },
		{ "S_TOOLWIZ_TEXT",
            "This wizard takes you through a series of steps to specify a configuration " +
            "tool for the component." },
		{ "S_TOOLWIZ_INTRO_PAGE", "Introduction" },
		{ "S_TOOLWIZ_NAME_PAGE_TITLE", "Name" },
		{ "S_TOOLWIZ_LOCATION_PAGE_TITLE", "Location" },
		{ "S_TOOLWIZ_PARAMETER_PAGE_TITLE", "Parameters" },
		{ "S_IMPCOMP_CFGTOOL_DETAILS_MISSING",
            "Because this is an imported component, the configuration tool details are not " +
            "available for modification." },
		{ "S_CONFIG_TOOL_NAME_UNSPECIFIED", "OSP-30103:No name was specified for the configuration tool." },
		{ "S_UPDATE_CONFIG_TOOL_NAME_DESC", 
		"A new configuration tool has been specified. " +
        "The name and description specified differ from that of this tool. " +
        "Do you wish to use the name and description specified for this tool?" },
		{ "S_TOOLWIZ_PARAMETER_PAGE_EDIT_LABEL", "Parameters "},
		{ "S_TOOLWIZ_PARAMETER_PAGE_DESC_TEXT",
            "Specify the parameters used to start the tool." },
		{ "S_TOOLWIZ_LOCATION_PAGE_PATH_DESC_TEXT",
            "Specify the location of the configuration tool." },
		{ "S_TOOLWIZ_LOCATION_PAGE_PATH_LABEL", "Path" },
		{ "S_TOOLWIZ_LOCATION_PAGE_BROWS_BTN_TEXT", "Browse..." },
		{ "S_TOOLWIZ_BROWSE_DLG_TITLE", "Locate the tool's path." },
		{ "S_TOOLWIZ_BROWSE_DLG_GR_CHOICE_TEXT",
            "Choose a group to show its files." },
		{ "S_TOOLWIZ_BROWSE_DLG_DESC_TEXT",
            "Choose a file from the list box to specify the path of the tool." },
		{ "S_TOOLWIZ_NAME_DESC_TEXT",
            "Specify the name and description of the configuration tool." },
		{ "S_TOOLWIZ_NAME_EDIT_NAME_LABEL", "Name:" },
		{ "S_TOOLWIZ_NAME_EDIT_DESCRIPTION_LABEL", "Description:" },

		/**
         * ReadMe Wizard Strings
		 */

		{ "S_README_WIZ_TITLE", "Release Notes Wizard" },
		{ "S_README_WIZ_TEXT",
            "This wizard takes you through a series of steps to specify a readme " +
            "file for the component." },
		{ "S_README_WIZ_CHECK_BOX_PLATFORM_TITLE_SAME", "Same as file"},
		{ "S_README_WIZ_CHECK_BOX_PLATFORM_TITLE_DIFF", "Different from file"},
		{ "S_README_WIZ_PLATFORM_SHUTTLE_LHS_TITLE", "Component Platforms"},
		{ "S_README_WIZ_PLATFORM_SHUTTLE_RHS_TITLE", "Release Note Platforms"},
		{ "S_README_WIZ_PLATFORM_SHUTTLE_DESCRIPTION", "Release Note Platform selection"},
		{ "S_README_WIZ_INTRO_PAGE", "Introduction" },
		{ "S_README_WIZ_NAME_PAGE_TITLE", "Name" },
		{ "S_README_WIZ_PLATFORM_PAGE_TITLE", "Platform" },
		{ "S_README_WIZ_LOCATION_PAGE_TITLE", "Location" },
		{ "S_README_WIZ_DISPLAY_TOOL_PAGE_TITLE", "Display Tool" },
		{ "S_README_WIZ_LOCATION_PAGE_PATH_DESC_TEXT",
            "Specify the location of the readme file." },
		{ "S_README_WIZ_LOCATION_PAGE_PATH_LABEL", "Path" },
		{ "S_README_WIZ_LOCATION_PAGE_BROWS_BTN_TEXT", "Browse..." },
		{ "S_README_WIZ_DISPLAY_TOOL_PAGE_EDIT_LABEL", "Display Tool" },
		{ "S_README_WIZ_DISPLAY_TOOL_PAGE_DESC_TEXT",
            "Specify the display tool to show the readme file. " },
		{ "S_README_WIZ_BROWSE_DLG_TITLE", "Locate the release notes." },
		{ "S_README_WIZ_BROWSE_DLG_GR_CHOICE_TEXT",
            "Choose a group to show its files." },
		{ "S_README_WIZ_BROWSE_DLG_DESC_TEXT",
            "Choose a file from the list box to specify the readme file." },
		{ "S_README_WIZ_NAME_DESC_TEXT",
            "Specify the name and description of the readme file." },
		{ "S_README_WIZ_NAME_EDIT_NAME_LABEL", "Name:" },
		{ "S_README_WIZ_NAME_EDIT_DESCRIPTION_LABEL", "Description:" },
    
    /**
         * Common strings for suppression 
         */
   	{ "S_README_SUPPRESS_DESC_TEXT","Select a readme file in the dependee component " +
                           "to suppress it at the post-installation phase of the component." },
   	{ "S_README_SUPPRESS_GROUP_BORDER_TEXT", "Dependee Component Release Notes" },		
   	{ "S_README_ORDERING_DESC_TEXT","Order the readme files for this component." },
   	{ "S_TOOL_SUPPRESS_DESC_TEXT","Check a tool in the dependee component " +
                           "to suppress it at the post-installation phase of the component." },
   	{ "S_TOOL_SUPPRESS_LABEL_TEXT", "Select dependee." },
   	{ "S_TOOL_SUPPRESS_GROUP_BORDER_TEXT", "Dependee Component Tools" },
   	{ "S_TOOL_ORDERING_DESC_TEXT","Order the configuration tools for this component." },
   
	{ "S_TOOL_SUPPRESS_TTITLE", "Suppress"},               
	{ "S_TOOL_ORDERING_TTITLE", "Order" },
	{ "S_README_SUPPRESS_TTITLE", "Suppress"},               
	{ "S_README_ORDERING_TTITLE", "Order" },              

		/**
		 * Configuration tools wizard related strings.
	     */
       
		{"S_CONFIG_SPEC_HEADING","Each configuration tool has a data file that describes launch and " + 
                           "argument options." + "Specify where the configuration specification file (or data file) is located."},
		{"S_CONFIG_SPEC_FILE", "File: "},

   	{"S_CONFIG_POST_REQ_FAIL","Recommended Tool" },
   	{"S_CONFIG_POST_REQ_CONTINUE","Optional Tool" },
   	{"S_CONFIG_POST_REQ_DESC","Upon failure of a Recommended configuration tool, " +
      "Oracle Universal Installer will inform the user that a recommended tool has failed, " +
      "and that the tool is recommended to be run for the installation to be complete. " +
      "The user will be given the option to retry this tool from OUI or it can be " +
      "run at the user's convenience later.\n\n" +
      "On failure of an Optional tool the remaining tools are run and a status is logged " +
      "for the tool failure. Please specify the type for this tool:\n" },

   	{"S_PROVIDE_CONDN_VAR_TOOL", "Please provide variable for conditional launch of tool." },
	{ "S_VALUES_NOT_SPECIFIED", "OSP-30104:Values to some locations are not specified. " +
                           	"You need to specify values to all the locations to continue." },
	{ "S_SPECFILE_NOT_SPECIFIED", "OSP-30105:Please specify location for the specifications file." },
	{ "S_TOOLNAME_INVALID", "OSP-30106:The file specified is not in the valid configuration specifications format.\n" },
	{ "S_COMMAND_VALUES_NOT_SPECIFIED", "OSP-30107:Values to some commands are not specified. " +
                           "You need to specify values to all the commands to continue." },
   	{"S_CONFIG_COMMAND_ARRAY_DESC", "Parameters to configuration tools can either be specified through a string array or as \n " +
                 	"a list of arguments.\n" },

	{"S_CONFIG_COMMAND_ARRAY_SPECIFIED", "Use string array to hold parameters" },
	{"S_CONFIG_COMMAND_ARRAY_NOTSPECIFIED", "Pass all parameters as a list (default)" },
	{"S_CONFIG_TYPE_JAVA","Config tool type: Java"},
	{"S_CONFIG_TYPE_NATIVE","Config tool type: Native"},
   
		/**
		 * Message Staging Wizard Strings
		 */
		
		{"S_MESG_WIZARD_STAGE_TITLE", "Staging Translations Wizard"},
		{"S_MESG_WIZARD_VERIFY_TITLE", "Verification Translations Wizard"},
		{"S_MESG_WIZARD_INTRODUCTION_TITLE", "Introduction"},
		{"S_MESG_WIZARD_INTRODUCTION", "This wizard takes you through the steps to stage translations."},
		{"S_MESG_WIZARD_LOCATION", "Locations for stage area and translations area:"},
		{"S_MESG_WIZARD_LANGUAGE_INFORMATION", "Languages to stage translations for:"},
		{"S_MESG_WIZARD_COMPONENT_SELECTION", "Component selections"},
		{"S_MESG_WIZARD_SUMMARY", "Summary"},
		{"S_MESG_WIZARD_SILENT", "Specification File"},
		{"S_MESG_WIZARD_READBACK_FAIL", "OSP-30108:unable to read from the specified stage area"},
		{"S_MESG_VERIFY_WIZ_INTRODUCTION", "This wizard takes you through the steps to verify translations."},

		/**
		 * Message staging wizard summary dialog
		 */
		{"S_MESG_SUMMARY_STAGE_LOCATION_TITLE", "Stage Area:"},
		{"S_MESG_SUMMARY_TRANSLATION_LOCATION_TITLE", "Translations Area:"},
		{"S_MESG_SUMMARY_COMPONENTS_TO_BE_STAGED", "Translations for the following components will be merged into the stage area: \n"},
		{"S_MESG_SUMMARY_VERIFY_COMPONENTS_TO_BE_VERIFIED", "The following components will be verified for translations:\n"},

		/**
		 * Message staging wizard location page
		 */
		{"S_MESG_LOCATIONS_LABEL_STAGE","Staging Area:"},
		{"S_MESG_LOCATIONS_LABEL_TRANSLATIONS","Translations Area:"},
		{"S_MESG_LOCATIONS_DESCRIPTION","Pick the staging and translations areas."},
		{"S_MESG_TRANS_TITLE", "Translations Area"},
  		{"S_MESG_SILENT_TEXT", "You can specify a file into which staging information will be " +
                                "generated, which can be used for " +
                                "staging translations in silent mode."},

		/**
		 * Message staging wizard results dialog
		 */
		{"S_MESG_STAGE_RESULTS_WINDOWS_CLOSE_BUTTON_TITLE", "Close Mesg"},
		{"S_MESG_STAGE_RESULTS_WINDOWS_RETURN_TO_WIZARD_BUTTON_TITLE",
                     "Return to Translation Wizard"},


		/**
		 * Staging wizard texts
		 */

		{"S_NO_LANG_SELECTED", "OSP-30109:At least one language must be selected."},
		{ "S_STAGE_LOCATION_LOCATION_IS_EMPTY", "OSP-30110:Staging location is missing." },
		{ "S_STAGE_LOCATION_DIRECTORY_COULD_NOT_BE_CREATED",
            "OSP-30111:Directory could not be created at specified location." },
        { "S_STAGE_LOCATION_DIRECTORY_DOESNT_EXIST", "OSP-30112:Directory does not exist. Would you like to create it? " },
		{ "S_STAGE_LOCATION_IS_NOT_DIRETORY", "OSP-30113:Entered location is not a valid directory." },
		{ "S_STAGE_LOCATION_CAN_NOT_WRITE_INTO_DIRETORY", "OSP-30114:Entered location is not writable, check the permissions." },
		{ "S_STAGE_LOCATION", "Where would you like your component to be staged? " },
		{ "S_STAGE_LOCATION_LABEL", "Path:" },
		{ "S_STAGE_LOCATION_BUTTON_LABEL", "Browse..." },
		{ "S_STAGE_PLATFORM_TEXT", "Choose the platforms for which the selected " +
                               		"components should be staged." },
		{ "S_STAGE_OPTIONS_STAGE_INSTALLER_OPTION",
                         "You have the option of staging the Oracle Universal Installer along with your " +
                         "component. Not staging the installer saves you space. " +
						 "If you do not include the installer with your component, the user must have the installer " +
						 "on their system before they can install your component. " +
						 "Would you like the Oracle Universal Installer to be available " +
						 "from the staging area?"},

		{ "S_STAGE_WIZARD_COMPONENT_SELECTION_TOP_MESSAGE" ,
                                "This tree shows open components, along with the components on " +
                                "which they depend. Which components do you want to stage?"},
		{ "S_STAGE_WIZARD_COMPONENT_SELECTION_BOTTOM_MESSAGE" ,
                                "A component must be open in order to be staged. Not staging a " +
                                "component that is required by another component results in an error." },
		{ "S_STAGE_WIZARD_SAVE_TOP_MESSAGE" ,"Some of the components you have chosen have " +
						 "not yet been saved. Provide a location where they should be saved. \n" },
		{ "S_STAGE_WIZARD_SAVE_BOTTOM_MESSAGE" , "All components will be saved when you click Finish." },
        { "S_STAGE_WIZARD_SOURCE_LOCATION_VARIABLE_TOP_MESSAGE" , "When you specified the source locations " +
                                                                  "for your files, variables were used. Provide " +
                                                                  "values for those variables now."
          },
        {"S_STAGE_WIZARD_STAGE_OPTIONS_TREAT_WARNINS_AS_ERRORS_MESSAGE",
		"There is the option to treat verification warnings as errors; " +
                                                                                                 "selecting this will not allow staging to " +
			 		                                                                         "proceed when there are verification warnings." },

		{ "S_STAGE_WIZARD_STAGE_OPTIONS_INTIMATE_AFTER_VERIFICATION_MESSAGE",
                       	  "There is the option to receive an alert after component " +
                       	  "verification is complete; selecting this will alert the user " +
                       	  "when verification is complete." },

		{ "S_STAGE_WIZARD_STAGE_OPTIONS_GENERATE_TRANSLATIONS_AREA", "Generate translations area" },


		{ "S_STAGE_WIZARD_COMPONENTS", "Components" },
		{ "S_STAGE_WIZARD_COMPS_SAVE_LOCATION", "Components Save Location" },
		{ "S_STAGE_WIZARD_TITLE", "Staging Wizard" },
		{ "S_STAGE_WIZARD_INTRODUCTION", "Introduction" },
		{ "S_STAGE_WIZARD_LOCATION", "Location" },
		{ "S_STAGE_WIZARD_PLATFORM_INFORMATION", "Platforms" },
		{ "S_STAGE_WIZARD_PLATFORM_INFORMATION", "Platform Selection" },
		{ "S_STAGE_WIZARD_COMPONENT_SELECTION", "Components Selection" },
		{ "S_STAGE_WIZARD_SAVE", "Save Components" },
		{ "S_STAGE_WIZARD_SOURCE_LOCATION_VARIABLE", "Source Location Variables" },
		{ "S_STAGE_WIZARD_STAGE_ACTIONS", "Stage Actions" },
		{ "S_STAGE_WIZARD_STAGE_OPTIONS", "Stage Options" },
		{ "S_STAGE_WIZARD_ARCHIVE_OPTIONS", "Archive Options" },
		{ "S_STAGE_WIZARD_SILENT", "Silent Staging Specifications" },
		{ "S_STAGE_WIZARD_SUMMARY", "Summary" },
		{ "S_STAGE_WIZARD_COMPONENT_SELECTION_OPEN_BUTTON", "Open..." },
		{ "S_STAGE_WIZARD_COMPONENT_SELECTION_IMPORT_BUTTON", "Import ..." },
		{ "S_SELECTALL", "Select All"},
		{ "S_STAGEALL", "Stage All"},
		{ "S_DESELECTALL", "De-Select All"},

        { "S_STAGE_WIZARD_COMPONENT_SELECTION_TOP_LEVEL_VALIDATION_MSG", 
         "is selected, but the same component in the component's hierarchy " +
         "is deselected, which is inconsistent."},
        { "S_STAGE_WIZARD_COMPONENT_SELECTION_TOP_LEVEL_VALIDATION_DESCREPENCIES_QUERY", 
         " Do you want to select components at the parent level also?\n"},
        { "S_STAGE_WIZARD_COMPONENT_SELECTION_VALIDATE_DEPS_WITHOUT_HIGHER_LEVEL_FIRST", 
         "Dependee component "},
        { "S_STAGE_WIZARD_COMPONENT_SELECTION_VALIDATE_DEPS_WITHOUT_HIGHER_LEVEL_SECOND", 
         "is selected, whereas the parent component is deselected, "},
        { "S_STAGE_WIZARD_COMPONENT_SELECTION_VALIDATE_DEPS_WITHOUT_HIGHER_LEVEL_THIRD", 
         "which is inconsistent."},
        { "S_STAGE_WIZARD_COMPONENT_SELECTION_VALIDATE_DEPS_WITHOUT_HIGHER_LEVEL_QUERY", 
         "\n Do you want to select components at the parent level? \n"},
		{ "S_STAGE_WIZARD_ASSIGN_BUILD_FOR_IMPORTED_COMPONENTS", 
         "OSP-30115:Build number cannot be assigned for imported components."},

		/**
		 * Stage options wizard strings
		 */

		{ "S_STAGE_ARCHIVE_OPTIONS", "Specify archive options for staging" },
		{ "S_STAGE_USEDEFAULTS", "Use defaults" },
		{ "S_STAGE_FORCE_ARCHIVE", "Force archive" },
		{ "S_STAGE_FORCE_UNARCHIVE", "Force unarchive" },

		/**
	  	 * Stage Silent strings
		 */

  		{ "S_STAGE_SILENT_TEXT", "You can specify a file into which staging information will be " +
								  "generated, which can be used for " +
								  "staging in silent mode."},
		{ "S_STAGE_TRANSLATIONS_SILENT_TEXT", "You can specify a file into which staging " +
								  "translations information will be " +
								  "generated, which can be used for " +
								  "staging translations in silent mode."},
                { "S_STAGE_SILENT_OPTION", "Generate file" },

		/**
		 * Incremental staging options strings.
		 */
		{ "S_STAGE_WIZARD_INCR_STG_OPT_PAGE_TITLE","Restage Options"},
		{ "S_STAGE_WIZARD_INCR_STG_OPT_TITLE","Some components have already been staged to this location."},
		{ "S_STAGE_WIZARD_INCR_STG_OPT_HINT","Would you like to stage all or part of your components?"},
		{ "S_STAGE_WIZARD_INCR_STG_OPT_FULL_RESTG","Full restage"},
		{ "S_STAGE_WIZARD_INCR_STG_OPT_INCR_RESTG","Partial restage"},
		{ "S_STAGE_WIZARD_INCR_STG_OPT_RESTG","Restage all modified components."},
		{ "S_STAGE_WIZARD_INCR_STG_OPT_UDT_MOD","Select elements to restage for all modified components."},
		{ "S_STAGE_WIZARD_INCR_STG_OPT_UDT_PER_COMP","Select elements to restage for each modified component."},

		{ "S_VERIFY_WIZARD_INCR_STG_OPT_PAGE_TITLE","Re-verify Options"},
		{ "S_VERIFY_WIZARD_INCR_STG_OPT_TITLE","Some components have already been verified."},
		{ "S_VERIFY_WIZARD_INCR_STG_OPT_HINT","Would you like to verify all or part of your components?"},
		{ "S_VERIFY_WIZARD_INCR_STG_OPT_FULL_RESTG","Full re-verification"},
		{ "S_VERIFY_WIZARD_INCR_STG_OPT_INCR_RESTG","Partial re-verification"},
		{ "S_VERIFY_WIZARD_INCR_STG_OPT_RESTG","Re-verify all modified components."},
		{ "S_VERIFY_WIZARD_INCR_STG_OPT_UDT_MOD","Select elements to re-verify for all modified components."},
		{ "S_VERIFY_WIZARD_INCR_STG_OPT_UDT_PER_COMP","Select elements to re-verify for each modified component."},

		{ "S_STAGE_WIZARD_UPDT_ALL_PAGE_TITLE","Update All Components"},
		{ "S_STAGE_WIZARD_UPDT_ALL_TITLE","Update elements of all modified components."},
		{ "S_STAGE_WIZARD_UPDT_ALL_HINT","You may select one or all of the elements to be updated"+
			 " for all the components.\nWhat elements do you want updated for all components?"},
		{ "S_STAGE_WIZARD_UPDT_ALL_COMP_PROPS","Component Properties"},
		{ "S_STAGE_WIZARD_UPDT_ALL_INST_FLOW","Installation Flow"},
		{ "S_STAGE_WIZARD_UPDT_ALL_DATA_FILES","Data Files"},
		{ "S_STAGE_WIZARD_UPDT_ALL_MSG_FILES","Message Files"},

		{ "S_STAGE_WIZARD_UPDT_MOD_PER_COMP_PAGE_TITLE","Component Modification"},
		{ "S_STAGE_WIZARD_UPDT_MOD_PER_COMP_TITLE","Update elements on a per-component basis."},
		{ "S_STAGE_WIZARD_UPDT_MOD_PER_COMP_HINT","Modifications to be updated"},

		/**
		 * Stage Wizard names of tools
		 */

		{"S_STAGE_WIZARD_TOOL","Staging Wizard"},
        {"S_VERIFY_WIZARD_TOOL","Verify Wizard"},
	    {"S_VERIFY_WIZ_INTRODUCTION", "This wizard takes you through the steps to verify your component. " +
			"All components are verified before staging, to check its integrity."},
		
		{"S_STAGE_WIZ_INTRODUCTION", "This wizard will take you through the process of " +
			"staging your component. Staging takes all the data you have provided " +
			"about your component and copies it into a single location. Your " +
			"component will then be installable using the Oracle Universal " +
			"Installer from that location. Before staging, your component " +
			"will be verified to ensure that it is completely and correctly " +
			"constructed."},

		{ "S_STAGE_WIZARD_SOURCE_LOCATION_VARIABLE_SET_VALUE_BUTTON", "Assign Value" },
		{ "S_STAGE_WIZARD_ASSIGN_VALUE_BUTTON", "Assign Build Number" },
		{ "S_SELECT", "Select" },
		{ "S_STAGE_WIZARD_SOURCE_LOCATION_VARIABLE_DIRECTORY_BROWSE_DIALOG_HEADER", "Source Location Variable" },
		{ "S_STAGE_WIZARD_STAGE_OPTIONS_TREAT_WARNINS_AS_ERRORS", "Treat warnings as errors" },
		{ "S_STAGE_WIZARD_STAGE_OPTIONS_INTIMATE_AFTER_VERIFICATION_IS_OVER", "Pause before staging" },
		{ "S_STAGE_WIZARD_STAGE_OPTIONS_STAGE_THE_INSTALLER", "Stage the Installer" },
		{ "S_STAGE_WIZARD_SAVE_BROWSE_BUTTON", "Browse..." },

		{ "S_STAGE_INTIMATION_TITLE", "Verification Complete" },
		{ "S_STAGE_INTIMATION_MESSAGE", "Verification is complete.\nContinue staging?" },
		{ "S_STAGE_VERIFICATION_MESSAGE", "Verification is complete. You can check verification results in results information window."},
		{ "S_STAGE_COMP_SELECTION_MESSAGE", 
				"The following table shows all the install units that can be staged " +
                  "for the selected platforms. For install units that are not imported, " + 
                  "a build number may be assigned. Select the install units for staging " + 
                  "and assign build numbers if required."},
		{ "S_VERIFY_COMP_SELECTION_MESSAGE", 
				"The following table shows all the install units that can be verified " +
                  "for the selected platforms. Select the install units to be verified. "},

		{ "S_STAGE_COMPONENTS_COULD_NOT_SAVE", "OSP-30116:could not save component." },


		// Stage results
		{ "S_STAGE_STATUS_PENDING", "Pending..." },
		{ "S_STAGE_STATUS_FAILED", "Failed" },
		{ "S_STAGE_STATUS_SUCCEEDED", "Succeeded" },
		{ "S_STAGE_STATUS_WARNINGS", "Warnings..." },
		{ "S_STAGE_STATUS_IN_PROGRESS", "In progress..." },
		{ "S_STAGE_STATUS_INTERUPTED", "Interrupted..." },
		{ "S_STAGE_RESULTS_TAB_CONTROL_VERIFY_PAGE", "Verification Messages" },
		{ "S_STAGE_RESULTS_TAB_CONTROL_STAGE_PAGE", "Staging Messages" },

		// Stage Summary
		{ "S_STAGE_SUMMARY_TITLE", "Staging Summary Dialog" },
		{ "S_STAGE_SUMMARY_DESC", "Staging complete. See staging results window for details.\n" },
        { "S_STAGE_SUMMARY_VERIFICATION_REMINDER", "\nMake sure that you verify the staging area.\n"},

		// Stage results dialog
		{ "S_STAGE_RESULTS_WINDOWS_TITLE", "Staging Results" },
		{ "S_STAGE_RESULTS_WINDOWS_CLOSE_BUTTON_TITLE", "      Close     " },
		{ "S_STAGE_RESULTS_WINDOWS_RETURN_TO_WIZARD_BUTTON_TITLE", "Return to Wizard" },

		//Staging Summary
		{ "S_STAGE_SUMMARY_STAGE_LOCATION_TITLE", "Staging Location:" },
		{ "S_STAGE_SUMMARY_COMPONENTS_TO_BE_STAGED", "The following components will be staged: \n" },
		{ "S_STAGE_SUMMARY_COMPONENTS_LOCATION", "  Location: " },

		//Verification Summary
  		{ "S_VERIFY_SUMMARY_COMPONENTS_TO_BE_VERIFIED", "The following components will be verified: \n" },
  		{ "S_VERIFY_SUMMARY_COMPONENTS_TITLE", "Components:" },
  		//Source Location Variables
		{ "S_SRC_LOC_VAR_VAL_DESC_TEXT", "Specify the source location for files." },
		{ "S_SRC_LOC_VAR_VAL_EMPTY", "Specify the value for all source location variables.\n" +
                               		"Spaces are not considered."},
		{ "S_SRC_LOC_VARIABLE_HEADER_TEXT" ,"Variable" },
		{ "S_SRC_LOC_VALUE_HEADER_TEXT", "Value"},
		{ "S_STAGE_SLV_VALUE_NOT_DEFINED_FOR_STAGE", "OSP-30117:Value not defined for Source Location Variable \"{0}\" in component \"{1}.\""},
		
 		/**
                   *File Map related string
                 */

		{"S_ASCII_FILEMAP_WAIT_TEXT", "Parsing the file. Please wait..." },
		{"S_ASCII_FILEMAP_DESC_TEXT", "Select available files"},
		{"S_ASCII_FILEMAP_AVAILABLE_LIST_TEXT", "Available Files:"},
		{"S_ASCII_FILEMAP_SELECTED_LIST_TEXT", "Selected Files:"},
		{"S_INVALID_FILEMAP_FORMAT", "The ASCII filemap is invalid."},

		{"S_NO_FILE_GROUP_PRESENT", "OSP-30118:Cannot export filemap because there is no file group present."},
		{"S_NO_FILEGROUP", "OSP-30119:No filegroups present in filemap {0}"},
		{"S_UPDATE", "OSP-30120:This component already contains a group called \"{0}\" with {1} file(s).\n" +
                			"Would you like to replace the existing group with a new group: \"{2}\" with {3} file(s)?" },
		{"S_UPDATE_TITLE", "Confirm Group Replace"},

 		/**
		 * Error messages
		 */
		 {"S_ACTION_LIB_MISSING_INIT","OSP-30121:Library \"fileActions\" is missing from catalog. " +
                     		 "It is required for creating default copy actions. Please add it to the catalog."},
		 {"S_ACTION_LIB_MISSING","OSP-30122:Library \"fileActions\" is missing from catalog." +
                   				" Default copy action not added"},
		 {"S_INCONSISTENT_LANGUAGE_IN_IMPORT_TITLE","Language Inconsistency"},
		 {"S_INCONSISTENT_LANGUAGE_IN_IMPORT_NOT_IN_COMP","OSP-30123:Files with the following languages " +
                	"(which are not included in the component) are imported:\n{0}\n"},
		 {"S_INCONSISTENT_LANGUAGE_IN_IMPORT_NOT_SUPORTED","OSP-30124:Files with the following languages " +
                 	"(which are not supported by OSP) are imported:\n{0}\n"},

		 {"S_NON_COMP_PLATFORM_IN_IMPORT_TITLE","OSP-30125:Update on Group Platforms"},
		 {"S_NON_COMP_PLATFORMS_IMPORTED","OSP-30126:Groups with the following platforms (which are not included " +
                                                                    	"in the component) are imported:\n{0}\n"},

		/**
		 * Updating SLV messages
		 */
		 {"S_SLVS_UPDATED", "OSP-30127:Source Location Variables updated."},
                 {"S_SLV_UPDATE_TITLE", "Update"},
		
		 {"S_VARIABLE_DEFAULT", "variable"},
		 {"S_DIALOG_DEFAULT", "dialog"},
		 {"S_FILEGROUP_DEFAULT", "filegroup"},
		 {"S_DEPENDENCY_DEFAULT", "dependency"},
		 {"S_INSTALL_TYPE_DEFAULT", "installtype"},
		 {"S_CONFIG_TOOL_DEFAULT", "configtool"},
		 {"S_README_DEFAULT", "readme"},
		 {"S_CALCULATION_DEFAULT", "calculation"},
		 {"S_CONDITION_DEFAULT", "condition"},
        {"S_CODEBLOCK_DEFAULT", "code"},
        {"S_COMMENT_DEFAULT", "comment"},
        {"S_WHILE_DEFAULT", "loop"},

		/**
		 * Messages for delete operation from Component Navigator
		 */

		 {"S_CONFIRM_DELETE_DIALOG_TITLE", "Confirm Delete"},
		 {"S_CONFIRM_DELETE_MESSAGE", "OSP-30128:\nAre you sure you want to delete {0} \"{1}\"?"},
		 {"S_FORCE_DELETE", "OSP-30129:\nThere are some items objecting to this change.\n" +
                               "Are you sure you want to delete them?"},
		 {"S_ONLY_ACTIONS_OBJECT", "OSP-30130:The following actions do not support the platforms:\n"},
		 {"S_ACTIONS_FORCE_DELETE", "OSP-30131:\nDelete all the above actions? \n" +
                        "(If 'NO,' the platforms will also remain unchanged.) \n"},
		 {"S_REFERENCING_ERROR", "OSP-30132:Reference Error"},
		 {"S_GROUPNAME_INVALID_MORECHARS", "OSP-30133:Group Naming Error"},

		{"S_AJANTA_NOT_INSTALLED_POPERLY", "OSP-30134:Fatal error: Could not find property \"osp.properties.file.\"\n\"Oracle Software Packager\" is not installed properly."},

		{"S_BOOTSTRAP_DLL_NOT_FOUND", "OSP-30135:Could not find library: {0}" },
	     	{"S_OLDER_INSTALLER_DETECTED","OSP-30136:Cannot run OSP: OUI {0} installed is older than required {1}."},
		{"S_NEWER_INSTALLER_DETECTED", "OSP-30137:Warning: Found OUI version {0} instead of {1}, may lead to some unexpected behaviour." },
		/**
		 * ApplicationUI
		 */
		{ "CLEAR_COMPILATION_WINODW","Clear" },
		{ "CLOSE_COMPILATION_WINODW","Close" },

		{ "S_GRID_HEADER_TOOLTIP", "Click on the column header to sort." },
		
		/**
		 * Global Librraies
		 */

		{ "S_CATALOG_LIBRARY_DLG_NAME", "Dialog Libraries" },
	    	{ "S_CATALOG_LIBRARY_QUERY_NAME", "Query Libraries" },
	    	{ "S_CATALOG_LIBRARY_ACTION_NAME", "Action Libraries" },
	    
	    	{ "S_CATALOG_LIBRARY_MGMT_DLG_TITLE", "Library Management Dialog for " },
	    	{ "S_CATALOG_LIBRARY_MGMT_DLG_IMPORT_LIB_BTN_TEXT" , "Import New Library..."},
	    	{ "S_CATALOG_LIBRARY_MGMT_DLG_IMPORT_LIB_DLG_TEXT" , "Import New Library"},
	            { "S_CATALOG_LIBRARY_MGMT_DLG_REMOVE_LIB_BTN_TEXT" , "Remove Library..."},
	    	{ "S_CATALOG_LIBRARY_MGMT_DLG_REMOVE_LIB_MSG_TEXT" , "Do you want to remove the library from the catalog?"},
	    	{ "S_CATALOG_LIBRARY_MGMT_DLG_RSESET_ALIAS_BTN_TEXT" , "Reset Alias"},
	    	{ "S_CATALOG_LIBRARY_MGMT_DLG_CLOSE_BTN_TEXT" , "Close"},
	    	{ "S_CATALOG_LIBRARY_MGMT_DLG_HINT_TEXT" , "Available Libraries:"},
	    
		{ "S_CATALOG_LIBRARY_MGMT_HEADER_TOOLTIP", "Click on the column header to sort." },

	   	{ "S_CATALOG_LIBRARY_MGMT_DLG_HDR_LIB_TEXT" , "Library Name"},
	    	{ "S_CATALOG_LIBRARY_MGMT_DLG_HDR_VERSION_TEXT" , "Version"},
	    	{ "S_CATALOG_LIBRARY_MGMT_DLG_HDR_PLATFORM_TEXT" , "Platforms Supported"},
	    	{ "S_CATALOG_LIBRARY_MGMT_DLG_HDR_ALIAS_TEXT" , "Alias"},
	    	{ "S_CATALOG_LIBRARY_UPDATE" , "OSP-30138:The imported library updates the existing library."},
	    	{ "S_CATALOG_LIBRARY_UPDATE_TITLE" , "Update"},
		{ "S_CATALOG_LIBRARY_LOWER_VERSION" , "OSP-30139:Ignoring library {0} of version {1} as higher version is present in the catalog."},
		{ "S_CATALOG_LIBRARY_INCOMPATIBLE" , "OSP-30140:Ignoring library {0} of version {1} as it is incompatible version."},
		{ "S_REPLACE_LIB_IN_CATALOG" , "OSP-30141:Replacing {0} of version {1} with version {2}."},
		{ "S_CATALOG_LIBRARY_IMPORT_DLG_TITLE" , "Library Import Dialog for "},
                { "S_CATALOG_LIBRARY_IMPORT_DLG_HINT_TEXT" , "Every library has an alias which is used as a shortcut when referencing components of that library."},
                { "S_CATALOG_LIBRARY_IMPORT_DLG_ALIAS_LABEL_TEXT" , "Alias:"},
	    	{ "S_CATALOG_LIBRARY_IMPORT_DLG_LIBRARY_HINT_TEXT" , "Specify the library to be imported."},
	    	{ "S_CATALOG_LIBRARY_IMPORT_DLG_LIB_JAR_LABEL_TEXT" , "Library JAR File:"},
	    	{ "S_CATALOG_LIBRARY_IMPORT_DLG_LIB_JAR_BROWSE_BTN_TEXT" , "Browse..."},
	    
		{ "S_BUTTONPANEL_INSERT", "Insert..." },
		{ "S_BUTTONPANEL_LIBMGMT", "Library Catalog" },
		{ "S_BUTTONPANEL_EDIT", "Edit" },
		{ "S_BUTTONPANEL_COMPILE", "Compile" },
		{ "S_BUTTONPANEL_BROWSE", "Browse..." },
		{ "S_MENUPANEL_NEWLOCVAR", "Local Variable" },
        	{ "S_MENUPANEL_NEWLOCVAR_NEW", "New..." },
		{ "S_MENUPANEL_NEWLOCVAR_BOOL", "Boolean" },
		{ "S_MENUPANEL_NEWLOCVAR_STRING", "String" },
		{ "S_MENUPANEL_NEWLOCVAR_NUMBER", "Number" },
		{ "S_MENUPANEL_NEWLOCVAR_STRINGLIST", "Stringlist" },
		{ "S_MENUPANEL_NEWLOCVAR_OTHERS", "More..." },
		{ "S_MENUPANEL_NEWCMPVAR", "Component Variable" },
		{ "S_MENUPANEL_NEWCMPVAR_NEW", "New..." },
		{ "S_MENUPANEL_NEWCMPVAR_OTHERS", "More..." },
		{ "S_MENUPANEL_NEWCMPCONST", "Component Constant" },
		{ "S_MENUPANEL_NEWCMPCONST_NEW", "New..." },
        { "S_MENUPANEL_NEWCMPCONST_OTHERS", "More..." },
        { "S_MENUPANEL_INSERT_FUNCTION", "Function..." },
		{ "S_MENUPANEL_INSERT_QUERY", "Query..." },
		{ "S_MENUPANEL_INSERT_CONDITION", "Condition" },
		{ "S_MENUPANEL_INSERT_COMMENT", "Comment" },
		{ "S_MENUPANEL_INSERT_LOOP", "Loop" },
		{ "S_MENUPANEL_INSERT_BREAK", "Break" },
		{ "S_MENUPANEL_INSERT_CONTINUE", "Continue" },
		{ "S_MENUPANEL_INSERT_RETURN", "Return" },
	
		/**
		 * Edit file/dir
		 */
		{ "S_FILTER", "Filters" },
		{ "S_EDIT_FILE_HEADING", "Specify the source location of the file."},	
		{ "S_EDIT_FILE_DESCRIPTION", "Source File" },
		{ "S_EDIT_DIR_HEADING", "Specify the location of the directory."},
		{ "S_EDIT_FILTER_DESCRIPTION", "Specify filters (separated by semicolons) for the directory entry."},
		{ "S_EDIT_DIR_DESCRIPTION", "Directory Location"},
 		{ "S_SOURCE_FILE_NAME_BAD", "OSP-30142:Empty or invalid file name for file source location is not allowed." },
		{ "S_SOURCE_FILE_NAME_NOT_UNIQUE", "OSP-30143:This file already exists in this filegroup." },

		{ "S_DEST_DIR_INVALID_ENTRY", "OSP-30144:File cannot be specified for directory entry. The previously saved entries will be used." },
		{ "S_DEST_FILE_EMPTY", "OSP-30145:Destination file name is empty for row {0}. The previously saved entries will be used." },
		{ "S_DEST_DIR_EMPTY_FOR_FILE", "OSP-30146:Destination path is empty for row {0}. The previously saved entries will be used." },
		{ "S_DEST_PATH_EMPTY", "OSP-30147:Destination path is empty for row {0}. The previously saved entries for the path and pathname will be used." },
		{ "S_DEST_PATHNAME_EMPTY", "OSP-30148:Destination file name is empty for row {0}. The previously saved entries for the path and pathname will be used." },
		{ "S_DEST_PATH_DUPLICATE", "OSP-30149:Duplicate destination path and file name at row {0}." },
		{ "S_NO_PLATFORMS_CHOSEN", "OSP-30150:At least one platform must be selected." },
		{ "S_NO_LANGUAGES_CHOSEN", "OSP-30151:At least one language must be selected." },
    	{ "S_UNARCHIVED_STAGE_LOCATION_NOT_SPECIFIED","OSP-30152:The location of the file, if staged unarchived, " +
                                     "is not specified. Do you want to use the default value?"},
    	{ "S_UNARCHIVED_STAGE_LOCATION_DESCRIPTION","If the file belongs to an unarchive group or the component " +
										"is staged with a forced unarchive option, this file will be copied " +
                                        "as is into the staging area. This staging location is relative to " +
										"the directory specified for the group.\n" +
                                        "Specify the location relative to the group directory where this " +
										"file must be staged." },
    	{ "S_UNARCHIVED_STAGE_LOCATION_NOT_RELATIVE","OSP-30153:The unarchived stage location should be a " +
										"relative path."},
    	{ "S_UNARCHIVED_STAGE_LOCATION_LABEL", "Unarchived Stage Location: "},
        
		{"S_VARIABLE_SELECTION_TITLE","Available Variables"},
		{"S_VARIABLE_SELECTION","Select a variable."},
		{"S_LOCAL_SELECTION_TITLE","Available Local Variables", },
		{"S_LOCAL_SELECTION","Select a local variable."},
		{"S_CONSTANT_SELECTION_TITLE","Available Constants", },
		{"S_CONSTANT_SELECTION","Select a constant."},

		/**
		 * Messages for Code Block (a.k.a calculation)
		 */
		
		{ "S_CODEBLKWIZ_GRP_SEL_LABEL", "" },
		{ "S_CODEBLKWIZ_NAME", "Code Block Name" },
		{ "S_CODEBLKWIZ_NAME_EXISTS", "OSP-30154:Code block with the same name already exists." },
		{ "S_CODEBLKWIZ_INVALID_BLOCKNAME", "OSP-30155:Code block name is invalid. It must begin with an alphabetic character or underscore and may contain alphanumeric characters and underscores." },
        	{ "S_CONDITION_NAME", "Condition " },
		{ "S_CONDITION_TITLE","Condition Editor" },
		{ "S_CONDITION_NAME_EXISTS", "OSP-30156:Condition with the same name already exists. " },
		{ "S_CONDITION_NAME_EMPTY", "OSP-30157:Condition name should not be empty. " },
		{ "S_CONDITION_INVALID_BLOCKNAME", "OSP-30158:Condition name is invalid. It must begin with an alphabetic character or underscore and may contain alphanumeric characters and underscores." },

		{ "S_COMMENT_NAME", "Comment " },
		{ "S_COMMENT_NAME_EXISTS", "OSP-30159:Comment block with the same name already exists. " },
		{ "S_COMMENT_NAME_EMPTY", "OSP-30160:Comment name should not be empty. " },
		{ "S_COMMENT_INVALID_BLOCKNAME", "OSP-30161:Comment name is invalid. It must begin with an alphabetic character or underscore and may contain alphanumeric characters and underscores." },
        	{ "S_CODEBLOCK_LEXICALERRORS_PRESENT", "OSP-30162:Lexical Error: There may be a missing or escaped quote <\">; value may not be saved if the error is not fixed." },
        	{ "S_CODEBLOCK_CODE_LEXICALERRORS_PRESENT", "OSP-30163:Lexical Error: There may be a missing or escaped quote <\">." },
		{"S_CODEBLOCK_COMPILATIONERRORS_PRESENT","OSP-30164:Compilation errors/warnings are present in code block. For detailed error messages click the \"Compile\" button." },
		{"S_EXPRESSION_COMPILATIONERRORS_PRESENT","OSP-30165:Compilation errors are present in expression. For detailed error messages click the \"Compile\" button." },
		{"S_EXPRESSIONDLG_COMPILATIONERRORS_PRESENT","OSP-30166:Compilation errors/warnings are present. Do you want to correct them now?" },
		
		{ "S_COMPILATION_RESULTS", "Compilation Complete" },
		{ "S_COMPILATION_RESULTS_WITHERRORS", "{0} Errors, {1} Warnings" },
		{ "S_COMPILE_RESULTS", "Compilation Results"},
		{ "S_LOADING_RESULTS", "loading messages"},
		
		/**
		 * Messages for releasing ORACLE_HOME and APPLTOP
		 */
		{"S_COMP_ORACLE_HOME_DESCRIPTION", "Where should your component be installed?" },
		{"S_ORACLE_HOME", "In an Oracle Home (ORACLE_HOME component)" },
		{"S_COMP_SINGLE_ORACLE_HOME", "In a single Oracle Home (single ORACLE_HOME component)"},
		{"S_COMP_MULTIPLE_ORACLE_HOME", "In different Oracle Homes (multiple ORACLE_HOME component)"},
		{"S_COMP_NON_ORACLE_HOME", "Not in an Oracle Home  (non-ORACLE_HOME component)"},
		{"S_APPL_TOP_HOME", "In an Appltop home (APPLTOP component)"},
		{"S_EDITFILE_WIZARD_TITLE", "Edit File Wizard" },

        // File Grid Panel

        {"S_EDIT_FILE_SOURCE_TITLE", "File Source Location" },
        {"S_EDIT_FILE_DESTINATION_TITLE", "File Destination" },
        {"S_EDIT_FILE_PLATFORM_TITLE", "File Platforms" },
        {"S_EDIT_FILE_LANGUAGE_TITLE", "File Languages" },
        {"S_EDIT_FILE_STAGE_LOCATION_TITLE", "Stage Location" },
        {"S_FILE_DESTINATION_ADD", "Add Destination" },
        {"S_FILE_DESTINATION_REMOVE", "Remove Destination" },

	    /**
         * Platforms and Language dialogs
         */

		{"S_ADD_FILE_WIZARD_PLATFORM_PAGE_TITLE" , "Platforms" },
		{"S_ADD_FILE_WIZARD_LANGUAGE_PAGE_TITLE" , "Languages" },
		{"S_ADD_FILE_WIZARD_CHECK_BOX_PLATFORM_TITLE_SAME", "Same as component"},
		{"S_ADD_FILE_WIZARD_CHECK_BOX_PLATFORM_TITLE_DIFF", "Different from the component"},
		{"S_ADD_FILE_WIZARD_CHECK_BOX_LANGUAGE_TITLE_SAME", "Same as component"},
		{"S_ADD_FILE_WIZARD_CHECK_BOX_LANGUAGE_TITLE_DIFF", "Different from the component"},
		{"S_ADD_FILE_WIZARD_PLATFORM_SHUTTLE_LHS_TITLE", "Component Platforms"},
		{"S_ADD_FILE_WIZARD_PLATFORM_SHUTTLE_RHS_TITLE", "Group Platforms"},
		{"S_ADD_FILE_WIZARD_PLATFORM_SHUTTLE_DESCRIPTION", "Group Platform Selection"},
		{"S_ADD_FILE_WIZARD_LANGUAGE_SHUTTLE_LHS_TITLE", "Component Languages"},
		{"S_ADD_FILE_WIZARD_LANGUAGE_SHUTTLE_RHS_TITLE", "Group Languages"},
		{"S_ADD_FILE_WIZARD_LANGUAGE_SHUTTLE_DESCRIPTION", "Group Languages Selection"},


		{"S_RHS_PLATFORM_PAGE_TITLE" , "Platforms" },
		{"S_RHS_LANGUAGE_PAGE_TITLE" , "Languages" },
		{"S_RHS_CHECK_BOX_PLATFORM_TITLE_SAME", "Same as component"},
		{"S_RHS_CHECK_BOX_PLATFORM_TITLE_DIFF", "Different from the component"},
		{"S_RHS_CHECK_BOX_LANGUAGE_TITLE_SAME", "Same as component"},
		{"S_RHS_CHECK_BOX_LANGUAGE_TITLE_DIFF", "Different from the component"},
		{"S_RHS_PLATFORM_SHUTTLE_LHS_TITLE", "Component Platforms"},
		{"S_RHS_PLATFORM_SHUTTLE_RHS_TITLE", "Group Platforms"},
		{"S_RHS_PLATFORM_SHUTTLE_DESCRIPTION", "Group Platform Selection"},
		{"S_RHS_LANGUAGE_SHUTTLE_LHS_TITLE", "Component Languages"},
		{"S_RHS_LANGUAGE_SHUTTLE_RHS_TITLE", "Group Languages"},
		{"S_RHS_LANGUAGE_SHUTTLE_DESCRIPTION", "Group Languages Selection"},
		{"S_CANT_DELETE_OH", "OSP-30167:Please remove all ORACLE_HOME references to make it a NOH component.\n{0}"},
		{"S_CANT_DELETE_ATOP", "OSP-30168:Please remove all APPLTOP references to make it an Oracle Home product.\n{0}"},
		{"S_CANT_CONVERT_ATOP_TO_NOH", "OSP-30169:Please remove all APPLTOP references to make it a Non Oracle Home product.\n{0}"},
		{"S_NOH_INVENTORY_LOCATION_REFERNCE", "OSP-30170:Please check PROD_HOME calculation for references to INVENTORY_LOCATION.\nAre you sure you want to make this component an ApplTop product?\n"},
		{"S_NOH_TO_OH_REFERENCE", "OSP-30171:Please check PROD_HOME calculation for references to INVENTORY_LOCATION.\nAre you sure you want to make this component an Oracle Home product?\n"},
		{"S_OH_HOME_LOCATION_REFERNCE", "OSP-30172:Please check PROD_HOME calculation for references to ORACLE_HOME.\nAre you sure you want to make this component an Application Top product?\n"},
		{"S_ORACLE_HOME_ALREADY_USED_MESSAGE", "OSP-30173:Variable ORACLE_HOME is already being referenced."},
		{"S_ORACLE_HOME_ARE_YOU_SURE_QUERY", "OSP-30174:ORACLE_HOME variables will get deleted.\nThis could result in compilation errors in the component.\nAre you sure you want to make this component \n" + "a Non-Oracle Home product?\n"},
		{"S_APPLTOP_HOME_ARE_YOU_SURE_QUERY", "OSP-30175:APPLTOP variables will get deleted.\nThis could result in compilation errors in the component.\nAre you sure you want to make this component \n" + "an Oracle Home product?\n"},
		{"S_APPLTOP_TONOH_HOME_ARE_YOU_SURE_QUERY", "OSP-30176:APPLTOP variables will get deleted.\nThis could result in compilation errors in the component.\nAre you sure you want to make this component \n" + "an Oracle Home product?\n"},
		{"S_APPL_TOP_ARE_YOU_SURE_QUERY", "OSP-30177:APPLTOP variables will get deleted.\nThis could result in compilation errors in the component.\nAre you sure you want to make this component \n" + "a Non-Oracle Home product?\n"},
		{"S_APPL_TOP_TONOH_ARE_YOU_SURE_QUERY", "OSP-30178:APPLTOP variables will get deleted.\nThis could result in compilation errors in the component.\nAre you sure you want to make this component \n" + "Non-Oracle Home product?\n"},

		
		{"S_CONFIGURATION_TOOL_PRE_REQUISITE_USER_DECIDES", "User decides (from launch page)"},
		{"S_CONFIGURATION_TOOL_PRE_REQUISITE_ONEXIT", "Launch on exit"},
		{"S_CONFIGURATION_TOOL_PRE_REQUISITE_ALWAYS_LAUNCH","Always launch"},
		{"S_CONFIGURATION_TOOL_PRE_REQUISITE_AUTO_LAUNCH_IF","Auto launch if"},
		{"S_CONFIGURATION_TOOL_PRE_REQUISITE_AUTO_LAUNCH_IS_TRUE","is TRUE"},
		{"S_CONFIGURATION_TOOL_PRE_REQUISITE_AUTO_LAUNCH_IS_FALSE", "Do not add to launch palette if condition is FALSE"},
		{"S_CONFIGURATION_TOOL_PRE_REQUISITE_BUTTON_LABEL","Add Variable"},
		{"S_CONFIGURATION_TOOL_PRE_REQUISITE_TITLE","Tool may be launched for different reasons " +
                                         "during post installation. Please specify when this tool should be executed.  "},
		{"S_CONFIGURATION_TOOL_PRE_REQUISITE_ONINSTALL","Only if launched at install time"},
		{"S_CONFIGURATION_TOOL_PRE_REQUISITE_DEINSTALL_TITLE", "Tool may be launched to deconfigure the component before " +
                                                 "deinstallation. Please specify when this tool should be executed.  "},
		{"S_CONFIGURATION_TOOL_PRE_REQUISITE_INSTALL_INVOKE","Do not invoke at install time"},
		{"S_CONFIGURATION_TOOL_PRE_REQUISITE_DEINSTALL_INVOKE", "Do not invoke at deinstall time"},

		{"S_CONFIGURATION_TOOL_SPECIFICATION_FILE","Data File Specifications"},
		{"S_CONFIGURATION_TOOL_PRE_REQUISITE","Pre-requisite Condition"},
		{"S_CONFIGURATION_TOOL_POST_REQUISITE","Post-requisite Behavior"},
		{"S_CONFIGURATION_TOOL_PRE_REQUISITE_FOR_DEINSTALL","Pre-requisite Deinstall Condition"},
		{"S_CONFIGURATION_TOOL_COMMAND_FILE_LOCATION", "Command File Location"},
		{"S_CONFIGURATION_TOOL_INTERACTIVE_INSTALL","Interactive Install Mode"},
		{"S_CONFIGURATION_TOOL_SILENT_INSTALL","Silent Install Mode"},
		{"S_CONFIGURATION_TOOL_INTERACTIVE_DEINSTALL","Interactive Deinstall Mode"},
		{"S_CONFIGURATION_TOOL_SILENT_DEINSTALL","Silent Deinstall Mode"},

		{"S_CONFIGURATION_TOOL_CLONE_VALUE","Clone Mode"},
    	{"S_CONFIGURATION_TOOL_CLUSTER_VALUE","AddNode Mode"},
 
		/**
		 * Messages for the diff tool
		 */

		{"S_DIFF_COMP_SEL_TEXT", "Specify two CMP files to find the difference between " +
					 			"the installation definitions in the files."},
		{"S_DIFF_COMP_SEL_FIRST_FILE", "First File"},
		{"S_DIFF_COMP_SEL_SECOND_FILE", "Second File."},
		{"S_DIFF_COMP_SEL_TEXT", "Specify two component files to find the differences between " +
					 			"the installation definitions in the files."},
		{"S_DIFF_COMP_SEL_FIRST_FILE", "First File"},
		{"S_DIFF_COMP_SEL_SECOND_FILE", "Second File"},
				
		{"S_DIFF_PROPERTY_TEXT", "Select the properties you want to find the difference between."},

		/**
		 * Labels for translated string of different types of components to find the differences
		 */
		
		{"S_COMP_PROPERTY", "Component Property"},
		{"S_FILEMAP", "Filemap"},
		{"S_DEPENDENGY_GROUP", "Dependency Groups"},
		{"S_INSTALL_TYPE", "Install Types"},
		{"S_VARIABLES", "Variables"},
		{"S_CONFIG_TOOLS", "Config Tools"},
		{"S_READMES", "Readmes"},

		/**
		 * Labels for wizard panel
		 */
		{"S_DIFF_COMP_SEL_PAGE_TITLE", "Component Selection"},
		{"S_DIFF_PROPERTY_PAGE_TITLE", "Property Selection"},
		{"S_DIFF_TOOL_PAGE_TEXT", "This is a tool to find the differences between two installation definitions."},
		{"S_DIFF_TOOL_TITLE", "Installation Diff Tool"},

		{"S_INSTALLER_VARIABLE_READONLY","OSP-30179:Installer variables cannot be deleted."},
		{"S_HELP_PLAT_FILENAME_GRID_TEXT", "Specify the help files for different platforms."},
		{"S_HELP_PLATFORM_HEADER_TEXT", "Platform"},
		{"S_HELP_FILE_HEADER_TEXT", "Help File"},
		{"S_HELP_ITEMS_TEXT", "Specify help for following items:"},
		{"S_ADD_HELP_FILE", "Add help file."},
		{"S_FLOW_ITEM_PROPERTIES", "Properties"},
		{"S_COMP_TOP_LEVEL_HELP", "Component Top Level"},
		{"S_COMP_INSTALLTYPE_HELP", "Component Install Type"},

		/**
		 * Messages related to Patches and Patch View.
		 */


		{"S_ALREADY_EXISTS_PATCH","OSP-30180:A patch with version {0} for component {1} already exists. Specify a different version."},
		{"S_PATCH_WIZ_TITLE","New Patch Wizard"}, 
		{"S_PATCHES", "Patches"},
		{"S_PATCHSET", "PatchSet"},
		{"S_PATCH_WIZ_INTRODUCTION", "Patches are created to fix bugs in the released product. " +
							"A patch is associated with the component it patches. A patch can be" +
							" installed along with a component or as part of a patchset. "},
		{"S_PATCH_WIZ_INTRODUCTION_TITLE", "Introduction"},
		{"S_PATCH_WIZ_COMPONENT_SELECTION", "Component Selection"},
		{"S_PATCH_WIZ_PLATFORM_SELECTION", "Platform Selection"},
		{"S_PATCH_WIZ_NAME_VERSION", "Name and Version" },
		{"S_PATCH_WIZ_PATCH_DESCRIPTION", "Patch Description"},
		{"S_PATCH_WIZ_LANGUAGES", "Patch Languages"},
		{"S_PATCH_WIZ_PATCH_SUMMARY", "Patch Summary"},
		{"S_PATCH_SET_WIZ_SUMMARY", "PatchSet Summary"},
		{"S_SAVE_PATCH_TITLE", "Save Patch"},
		{"S_SAVE_PATCHSET_TITLE", "Save PatchSet"},
		{"S_OPEN_PATCH_TITLE", "Patch Location"},
		{"S_OPEN_PATCHSET_TITLE", "PatchSet Location"},

		/**
         	* Patch creation wizard related
         	*/
     
		{"S_CREATEPATCH_WIZARD_DESCRIPTION_PAGE","Patch Description"},
		{"S_CREATEPATCH_WIZARD_VERSION_PAGE","Version..."},
		{"S_CREATEPATCH_WIZARD_NAME_PAGE","Name..."},
		{"S_CREATEPATCH_WIZRAD_NAMEVERSION_PAGE_INTERNALNAME_LABEL","Internal Name "},
		{"S_CREATEPATCH_WIZRAD_NAMEVERSION_PAGE_EXTERNNALNAME_LABEL","External Name "},
		{"S_CREATEPATCH_WIZRAD_NAMEVERSION_PAGE_PATCHVERSIONNAME_LABEL","Patch Version   "},
		{"S_CREATEPATCH_WIZRAD_NAMEVERSION_PAGE_COMPONENTVERSIONNAME_LABEL","Component Version "},
		{"S_CREATEPATCH_WIZRAD_NAMEVERSION_PAGE_COMPONENTNAME_LABEL","Component Name "},
		{"S_CREATEPATCH_WIZARD_NAMEVERSION_PAGE_COLUMNNAME_COMP","Component"},
		{"S_CREATEPATCH_WIZARD_NAMEVERSION_PAGE_COLUMNNAME_VERSION","Version"},


		/**
		 * Messages related to PatchSet
		 */
		{"S_DEF_PATCHSET_NAME", "PatchSet"}, 
		{"S_PATCH_SET_WIZ_TITLE", "New PatchSet Wizard"}, 
		{"S_PATCH_SET_WIZ_INTRODUCTION", "PatchSet is a collection of patches. " +
							"These patches in a patchset can be different versions associated " +
							"with one component and/or multiple components."},
		{"S_PATCH_SET_WIZ_INTRODUCTION_TITLE", "Introduction"},
		{"S_PATCH_SET_WIZ_NAME_VERSION",  "PatchSet Name and Version"},
		{"S_PATCH_SET_WIZ_DESCRIPTION", "PatchSet Description"},
		{"S_PATCH_SET_WIZ_SELECTION", "Patches Selection"},
		{"S_PATCH_SET_AVAILABLE_PATCHES", "Available Patches"},
		{"S_PATCH_SET_SELECTED_PATCHES", "Selected  Patches"},
		{"S_WRONG_TYPE_FOR_PATCH", "OSP-30181:The file you tried to open is not a patch."},
		{"S_PATCH_SET_PATCH_SELECTION", "Select the patches  for the patchset."},
		{"S_PATCH_SET_INTERNAL_LABEL", "Every patchset has an internal name never seen by the user. " +
						"What is the internal name of your patchset?"
						},
		{"S_PATCH_SET_EXTERNAL_LABEL", "Every patchset has a name visible to the user. " +
						"What is the name of your patchset?"
						},
		{"S_PATCH_SET_VERSION_LABEL", "Every patchset has a version associated with it. " +
						"What is the version of your patchset?"
		 					},
		{"S_PATCH_SET_NUMBER_OF_PATCHES_LABEL", "Number of Patches"},
		{"S_PATCH_SET_DESCRIPTION_LABEL", "What is the description of your patchset?"},
		{"S_PATCH_SET_EXTERNAL_RHS_LABEL", "Patchset Name:" },
		{"S_PATCH_SET_ROLL_BACK_LABEL", "OUI should allow this patchset to be rollbacked."},
		{"S_USER_DEFINED", "User Defined"},
		{"S_USER_DEFINED_VARIABLES", "UserDefinedVariables"},
		{"S_BASE_DEFINED_VARIABLES", "ComponentVariables"},
		{"S_USER_DEFINED_CONSTANTS", "UserDefinedConstants"},
		{"S_BASE_DEFINED_CONSTANTS", "ComponentConstants"},
		{"S_PATCH_SET_WIZ_OPEN_BUTTON", "Open Patch..."},
		{"S_PATCH_SET_WIZ_IMPORT_BUTTON", "Import Patch..."},
		{"S_PATCH_SET_WIZ_NEW_PATCH_BUTTON", "New Patch..."},
		{"S_SAVEPATCHSETS", "Do you want to save changes made to the patchset(s)?"},
		{"S_PATCH_IDENTIFERS_NAME", "Name"},
		{"S_PATCH_IDENTIFERS_USER_DEFINED", "User Defined"},
		{"S_SAVEPATCHES", "Do you want to save changes made to the patch(es)?"},
		{"S_SAVE_CMP_PATCHES", "Do you want to save changes made to the patch(es) of component {0}?"},
		{"S_SAVE_PATCH_PATCHSETS", "Do you want to save changes made to the patches and patchsets?"},
		{"S_PATCH_SET_TAB_PANEL_NAME_GENERAL", "General"},
		{"S_DS_ALERT_WRONG_ENTRY", "OSP-30182:Only integer constants, integer variables, and integers are allowed for destination offsets. Please enter the correct value."},
		{"S_DS_ALERT_REMOVE_ALL", "Do you want to remove all offset(s)?"},
		{"S_DS_ALERT_REMOVE", "Do you want to remove the selected offset(s)?"},
		{"S_DS_ALERT_LOAD_VARS", "OSP-30183:This operation might load all the component variables. Do you want to continue with the delete?"},
		{"S_OFFSET_ADD", "Add Offset"},
		{"S_OFFSET_EDIT", "Edit Offset"},
		{ "S_PATCH_SET_NAME", "Name" },
                { "S_PATCH_VERSION", "Version"},
		{ "S_PATCH_INTERNAL_LABEL", "Internal Name" },
		{ "S_PATCH_EXTERNAL_LABEL", "External Name" },
		{ "S_PATCH_VERSION_LABEL", "Version" },
		{ "S_PATCH_MAPLOC_LABEL", "Mapfile Location" },
                { "S_PATCH_ATTRIBUTE_LABEL", "Patch Level" },
		{ "S_PATCH_DESC_LABEL", "Description" },
		{ "S_PATCH_NAME_TTITLE", "General" },
		{ "S_PATCH_PLATFORM_TTITLE", "Platforms" },
		{ "S_PATCH_LANGUAGE_TTITLE", "Languages" },
		{ "S_PATCH_LIBRARIES_TITLE", "Libraries" },
  		{ "S_PATCH_STAGE_PROPERTIES_PLATFORMS", "Staged Platforms" },
		{ "S_PATCH_WITH_EMPTY_VERSION_IN_PATCHSET", "OSP-30184:Patch without version cannot be included in patchset." },
		{ "S_PATCH_WITH_EMPTY_PLATFORMS_IN_PATCHSET", "OSP-30185:Patch without platform cannot be included in patchset." },
		{ "S_NOCOMPONENTS_IN_STAGELOCATION", "OSP-30186:No components present in stage area." },
		{ "S_LIB_DEPRECATED", " ( Deprecated ) " },
		{ "S_NON_EMPTY_STG_DIR", "OSP-30187:The location pointed seems to be a stage area of a different format. " +
				"This area could get corrupted and become unusable. Do you wish to change the location?" },

		{ "S_IMPORT_INFO_NOT_LOADED", "This information is not loaded for imported components" },		


		{ "S_NO_FILES_SELECTED", "OSP-30188:No Files selected."},
		{ "S_NO_FILEGROUP_SELECTED", "OSP-30189:No filegroup is selected."},
		{ "S_VALUE_NOT_SPECIFIED_FOR_ARGS", "OSP-30190:You need to specify values to all the required " +
					"arguments to move ahead. Values not specified for arguments : \n"},
		{ "S_PROVIDE_VALUE_CONDITIONAL_LAUNCH", "OSP-30191:Please provide variable for conditional launch of tool."},
		{ "S_RENAME_STGINV", "OSP-30192:The stgInv.jar that exists in the stage area which will be" +
						 " renamed to products.jar"},

		{ "S_ALERT_SIMILAR_COMP_IN_STAGE", "OSP-30193:{0} \"{1}\" version \"{2}\" with platform definition \"{3}\" already " +
				 "exists in the shiphome. You cannot stage the same {0} with a different platform" +
				 " definition.  If you need to stage this "+
				 "{0} with the new platform definition then delete the {0} from the shiphome first " +
				 "and then proceed with the stage." },

		/**
		 * Column headers, menu items and alerts that the user interface reads
		 */
		{"S_DEPENDEE_NAME_GTITLE", "Name"},
		{"S_UPGRADED_DEPENDEE_VERSION_TITLE", "Upgraded Version"},
		{"S_GROUP_GFILES", " # Files"},
		{"S_NOT_JAR_FILE", "{0} is not a jar file."},
		{"S_UNKNOWN", "Unknown"},
		{"S_MENU_ADD_LOOP", "Add Loop"},
		{"S_MESG_STAGE_INTIMATION_TITLE", "Verification Complete"},
		{"S_MESG_STAGE_INTIMATION_MESSAGE", "Verification of the translations found errors.\nContinue staging?"},

		{"S_LOG_ALERT_WARNING", "WARNING:"},
		{"S_LOG_ALERT_ERROR", "SEVERE:"},
		{"S_LOG_INFO", "INFO:"}
	};

	/**
	 * Hands ListResourceBundle the shared static array itself, not a copy. The bundle reads it
	 * once, on the first key lookup, to build its internal map. Changes made to the array after
	 * that first lookup are not seen by that bundle instance.
	 */
	public Object[][] getContents() { return contents; }

    /**
     * The body is empty. Running the class only triggers class initialization, which builds the
     * static contents array, and then returns without output.
     */
    public static void main(String[] args)
	{
	}
}
