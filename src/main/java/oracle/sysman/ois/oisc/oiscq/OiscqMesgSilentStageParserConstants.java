/*
 * Token kind numbers, lexical state numbers and a printable image for each token kind, used by the
 * parser of the message stage specification file.
 */
package oracle.sysman.ois.oisc.oiscq;

/**
 * This interface defines the parsing keywords that are used
 * by the class "OiscqMesgSilentStageParser" in parsing the silent message
 * stage specification file
 **/

public
interface OiscqMesgSilentStageParserConstants {

  /**
   * Kinds 1–4, 9–12 and 26–29 have no named constant; tokenImage shows each of those groups as
   * space, tab, newline and carriage return.
   */
  int EOF = 0;
  int HASH_LINE_COMMENT = 5;
  int VERSION = 6;
  int ASSIGN = 7;
  int VERSION_LITERAL = 8;
  int HASH_LINE_COMMENT1 = 13;
  int VERIFY_ONLY = 14;
  int BOOLEAN = 15;
  int TREAT_WARNINGS_AS_ERRORS = 16;
  int OUTPUT_LOG_FILE = 17;
  int STAGE_LOCATION = 18;
  int TRANSLATIONS_AREA = 19;
  int LANGUAGES = 20;
  int COMPS = 21;
  int STRING_LITERAL = 22;
  int ASSIGN1 = 23;
  int QUOTED_STRING = 24;
  int UNQUOTED_STRING = 25;
  int HASH_LINE_COMMENT2 = 30;
  int VALID_STRING_LITERAL = 31;
  int INTERNAL_NAME = 32;
  int STRING_LITERAL1 = 33;
  int COMP_VERSION = 34;

  int DEFAULT = 0;
  int GENERAL = 1;
  int COMPONENTS = 2;

  /**
   * The index equals the token kind, so tokenImage[VERSION] is "\"Ver\"" and
   * tokenImage[VERSION_LITERAL] is "\"1.0\""; quoted entries are literal text, while
   * angle-bracketed ones name a pattern.
   */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "<HASH_LINE_COMMENT>",
    "\"Ver\"",
    "\"=\"",
    "\"1.0\"",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "<HASH_LINE_COMMENT1>",
    "\"VERIFY_ONLY\"",
    "<BOOLEAN>",
    "\"TREAT_WARNINGS_AS_ERRORS\"",
    "\"OUTPUT_LOG_FILE\"",
    "\"STAGE_LOCATION\"",
    "\"TRANSLATIONS_AREA\"",
    "\"LANGUAGES\"",
    "<COMPS>",
    "<STRING_LITERAL>",
    "<ASSIGN1>",
    "<QUOTED_STRING>",
    "<UNQUOTED_STRING>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "<HASH_LINE_COMMENT2>",
    "<VALID_STRING_LITERAL>",
    "<INTERNAL_NAME>",
    "<STRING_LITERAL1>",
    "<COMP_VERSION>"
  };

}
