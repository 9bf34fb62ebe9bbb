/*
 * Holds the English text for the JEWT components (wizard, font pane, color chooser, shuttle, pivot
 * menus and dialogs) as key/value pairs that ResourceBundle lookups read through
 * ListResourceBundle. Keys carry a component prefix such as "WIZARD." or "FONTPANE.", with a few
 * plain keys like "OK", "CANCEL" and "HELP". ResourceBundle.getBundle finds this class by its
 * fully qualified name as the base bundle, which a locale-specific bundle can stand in front of.
 * Values with braces are MessageFormat patterns that callers fill in with arguments.
 */
package oracle.bali.ewt.resource;

import java.util.ListResourceBundle;

/**
 * A ResourceBundle with the English JEWT strings.
 */
public class JEWTBundle extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this to build its key lookup table, and it returns the shared static
   * array itself. Each row is a {key, value} pair with the key in column 0 and the value in column
   * 1, and both columns hold Strings. A getString or getObject call for a key that no row names
   * throws MissingResourceException, unless a parent bundle holds that key.
   */
  public Object[][] getContents()
  {
    return contents;
  }
  
  static final Object[][] contents = {
  {"WIZARD.TITLE_FINISH", "{0} - Finish"},
  {"COLORCHOOSER.COLOR_SELECTOR", "&All Colors:"},
  {"PAGEITEM.SELECT_DIALOG_TITLE", "Choose Value"},
  {"COLORPICKERPANE.TITLE", "Select Color"},
  {"FONTPANE.SIZE", "&Size:"},
  {"PIVOT.MENU_SWAP", "Swap With"},
  {"WIZARD.TITLE_DASH", "{0} - {1}"},
  {"FONTPANE.SEMI_CONDENSED", "Semi Condensed"},
  {"CUSTOMCOLORPANE.COLOR_NAME", "&Name:"},
  {"FONTPANE.JUSTIFY_END", "End"},
  {"WIZARD.CLOSE", "&Close"},
  {"COLORCHOOSER.BRIGHTNESS_LABEL", "Br&ightness (%):"},
  {"COLORPALETTE.COLOR_NAME", "Color Name:"},
  {"PIVOT.MENU_AFTER", "After {0}"},
  {"FONTPANE.CONDENSED", "Condensed"},
  {"JEWTDIALOG.YES", "&Yes"},
  {"FONTPANE.BORDER_COLOR", "Bo&rder:"},
  {"COLORCHOOSER.HUE_DESCRIPTION", "Hue"},
  {"SHUTTLE.REMOVE_ALL", "Rem&ove All"},
  {"FONTPANE.JUSTIFY_MIDDLE", "Middle"},
  {"FONTPANE.JUSTIFY_START", "Start"},
  {"FONTPANE.JUSTIFY_CENTER", "Center"},
  {"COLORCHOOSER.HTML_LABEL", "RGB He&x:"},
  {"SHUTTLE.COPY", "&Copy"},
  {"CUSTOMCOLORPANE.STANDARD_PALETTE", "&Palette:"}, 
  {"SHUTTLE.REORDER_TOP", "&Top"},
  {"COLORCHOOSER.BLUE_LABEL", "&Blue:"},
  {"PIVOT.MENU_BEFORE", "Before {0} "},
  {"PIVOT.MENU_ROW", "Row Header"},
  {"PIVOT.MENU_COLUMN", "Column Header"},
  {"FONTPANE.JUSTIFY_FULL", "Justify"},
  {"FONTPANE.STYLE", "Style:"},
  {"COLORCHOOSER.GREEN_LABEL", "&Green:"},
  {"COLORCHOICE.DEFAULT", "&Default"},
  {"COLORCHOOSER.BLUE_DESCRIPTION", "Blue"},
  {"COLORPALETTE.EDIT_COLOR", "&Edit Custom Color..."},
  {"COLORPALETTE.COLOR_PALETTE_TITLE", "Color Palette Editor"},
  {"FONTPANE.ITALIC", "Italic"},
  {"WIZARD.TITLE_OTHER", "{0} - Step {1,number,integer} of {2,number,integer}"},
  {"FONTPANE.ALIGNMENT", "Alignment"},
  {"SHUTTLE.REORDER_DOWN", "Do&wn"},
  {"FONTPANE.UNDERLINE", "Underline"},
  {"FONTPANE.EXAMPLE_TEXT", "Aaa Bbb Ccc"},
  {"COLORCHOICE.NONE", "&None"},
  {"COLORCHOOSER.GREEN_DESCRIPTION", "Green"},
  {"COLORCHOOSER.TITLE", "Color Chooser"},
  {"FONTPANE.FONT", "&Font:"},
  {"SHUTTLE.REORDER_BOTTOM", "Botto&m"},
  {"WIZARD.FINISH", "&Finish"},
  {"FONTPANE.JUSTIFY_TOP", "Top"},
  {"COLORCHOOSER.SAT_DESCRIPTION", "Saturation"},
  {"COLORPALETTE.NO_COLOR", "No Color"},
  {"FONTPANE.EXAMPLE", "Example:"},
  {"SHUTTLE.FROM_HEADER", "A&vailable:"},
  {"FONTPANE.EXPANDED", "Expanded"},
  {"SHUTTLE.COPY_ALL", "Copy A&ll"},
  {"COLORCHOOSER.LUM_DESCRIPTION", "Luminance"},
  {"COLORPICKERPANE.COLOR_LABEL", "C&olor:"},
  {"COLORCHOICE.CUSTOM_TOOLTIP", "Custom: Red: {0,number,integer}, Green: {1,number,integer}, Blue: {2,number,integer}"},
  {"COLORCHOICE.AUTOMATIC", "&Automatic"},
  {"FONTPANE.STRIKETHRU", "Strikethrough"},
  {"FONTPANE.JUSTIFY_RIGHT", "Right"},
  {"COLORCHOICE.DEFAULT_TOOLTIP", "Default: Red: {0,number,integer}, Green: {1,number,integer}, Blue: {2,number,integer}"},
  {"WIZARD.TITLE_WELCOME", "{0} - Welcome"},
  {"WIZARD.SKIP_NEXT_TIME_TEXT", "&Skip this Page Next Time"},
  {"CUSTOMCOLORPANE.TITLE", "Select Custom Color"},
  {"COLORCHOOSER.YELLOW_LABEL", "&Yellow (%):"},
  {"COLORCHOOSER.HUE_LABEL", "H&ue (\u00b0):"},
  {"FONTPANE.WIDTH", "S&pacing"},
  {"JEWTDIALOG.NO", "&No"},
  {"WIZARD.APPLY", "&Apply"},
  {"SHUTTLE.BUTTON_TOOL_TIP", "{0} ({1})"},
  {"COLORCHOICE.NO_COLOR", "&Transparent"},
  {"COLORCHOOSER.SELECTED_COLOR", "New:"},
  {"FONTPANE.TEXT_COLOR", "&Text:"},
  {"SHUTTLE.TO_HEADER", "&Selected:"},
  {"WIZARD.SAVE", "&Save"},
  {"SHUTTLE.MOVE", "A&dd"},
  {"CANCEL", "Cancel"},
  {"COLORCHOOSER.SAT_LABEL", "&Saturation (%):"},
  {"WIZARD.PREV", "&Back"},
  {"PIVOT.MENU_PIVOT", "Pivot To"},
  {"COLORCHOOSER.RED_DESCRIPTION", "Red"},
  {"COLORCHOOSER.YELLOW_DESCRIPTION", "Yellow"},
  {"COLORCHOOSER.MAGENTA_LABEL", "&Magenta (%):"},
  {"COLORCHOOSER.COLOR_NAME", "Color &Name:"},
  {"SHUTTLE.REMOVE", "&Remove"},
  {"FONTPANE.JUSTIFY_BOTTOM", "Bottom"},
  {"FONTPANE.BOLD", "Bold"},
  {"FONTPANE.BACKGROUND_COLOR", "&Background:"},
  {"FONTPANE.NORMAL", "Normal"},
  {"CUSTOMCOLORPANE.CUSTOM_PALETTE", "Cus&tom:"},
  {"PAGEITEM.SELECT_LABEL", "Choose a &Value for {0}:"},
  {"SHUTTLE.MOVE_ALL", "Add A&ll"},
  {"WIZARD.HELP", "&Help"},
  {"FONTPANE.SUBSCRIPT", "Subscript"},
  {"JEWTDIALOG.CLOSE", "&Close"},
  {"COLORPALETTE.AVAILABLE_COLORS", "Available &Colors"},
  {"OK", "OK"},
  {"COLORCHOOSER.ORIGINAL_COLOR", "Curr&ent:"},
  {"COLORCHOICE.EDIT_COLOR", "&Custom..."},
  {"FONTPANE.JUSTIFY_LEFT", "Left"},
  {"FONTDIALOG.TITLE", "Font Chooser"},
  {"VALIDATION.MESSAGES", "&Messages:"},
  {"COLORPALETTE.TOOLTIP", "Red: {0,number,integer}\nGreen: {1,number,integer}\nBlue: {2,number,integer}"},
  {"COLORPALETTE.CUSTOM_COLORS", "C&ustom Colors"},
  {"WIZARD.CANCEL", "Cancel"},
  {"COLORCHOOSER.MAGENTA_DESCRIPTION", "Magenta"},
  {"FONTPANE.SEMI_EXPANDED", "Semi Expanded"},
  {"FONTPANE.SUPERSCRIPT", "Superscript"},
  {"CUSTOMCOLORPANE.CUSTOM_BUTTON", "A&dd to Custom"},
  {"PIVOT.MENU_PAGING", "Paging Component"},
  {"WIZARD.NEXT", "&Next"},
  {"SHUTTLE.REORDER_UP", "&Up"},
  {"COLORCHOOSER.CYAN_DESCRIPTION", "Cyan"},
  {"FONTPANE.SHOW_ACTUAL", "&Actual Font Size"},
  {"COLORCHOOSER.RED_LABEL", "&Red:"},
  {"COLORCHOOSER.CYAN_LABEL", "&Cyan (%):"},
  {"COLORCHOOSER.BRIGHTNESS_DESCRIPTION", "Brightness"},
  {"HELP", "&Help"},
  {"PIVOT.MENU_LEVEL", "Level {0}"},
  {"COLORCHOOSER.LUM_LABEL", "&Luminance (%):"},
  {"WIZARD.WELCOME", "Welcome"},
  {"FONTPANE.COLOR", "Color"},
  };
}
