/*
 * Numbers the token kinds and the four lexical states used by the ascii file map parser, and gives
 * tokenImage, a printable form for each token kind. Token kinds and lexical states are separate
 * numbering spaces.
 */
package oracle.sysman.ois.oisc.oiscs;

public interface OiscsAsciiFileMapParserConstants {

  int EOF = 0;
  int HASH_LINE_COMMENT = 5;
  int VERSION_LITERAL = 6;
  int VERSION = 7;
  int ASSIGN1 = 8;
  int SPACE1 = 9;
  int VERSION_21 = 10;
  int VERSION_VALUE_LITERAL = 11;
  int HASH_LINE_COMMENT_BELOW_21 = 16;
  int TRUE = 17;
  int FALSE = 18;
  int NOT_SPECIFIED = 19;
  int SECTION_LITERAL = 20;
  int ASSIGN = 21;
  int VAR_VALUE_LITERAL = 22;
  int VALUE_LITERAL = 23;
  int SPACE = 24;
  int CHARACTER_LITERAL = 25;
  int STRING_LITERAL = 26;
  int HASH_LINE_COMMENT1 = 31;
  int FILES_SECTION_LITERAL_21 = 32;
  int SECTION_LITERAL_21 = 33;
  int VAR_VALUE_LITERAL_21 = 34;
  int HASH_LINE_COMMENT_21 = 39;
  int NOT_SPECIFIED_21 = 40;
  int CHARACTER_LITERAL_21 = 41;
  int STRING_LITERAL_21 = 42;
  /**
   * Lexical state numbers 0 to 3; DEFAULT sharing 0 with the EOF token kind is no clash, since the
   * two are used in different places.
   */
  int DEFAULT = 0;
  int DATA_STATE_BELOW_21 = 1;
  int DATA_STATE_21 = 2;
  int FILE_PROPERTY_STATE_21 = 3;

  /**
   * Indexed by token kind, e.g. entry 5 is "<HASH_LINE_COMMENT>" for HASH_LINE_COMMENT = 5; the
   * kinds with no named constant (1–4, 12–15, 27–30, 35–38) are the space, tab, newline and
   * carriage-return literals, and the last index is 42.
   */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "<HASH_LINE_COMMENT>",
    "<VERSION_LITERAL>",
    "\"Ver\"",
    "<ASSIGN1>",
    "<SPACE1>",
    "<VERSION_21>",
    "<VERSION_VALUE_LITERAL>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "<HASH_LINE_COMMENT_BELOW_21>",
    "\"true\"",
    "\"false\"",
    "<NOT_SPECIFIED>",
    "<SECTION_LITERAL>",
    "<ASSIGN>",
    "<VAR_VALUE_LITERAL>",
    "<VALUE_LITERAL>",
    "<SPACE>",
    "<CHARACTER_LITERAL>",
    "<STRING_LITERAL>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "<HASH_LINE_COMMENT1>",
    "<FILES_SECTION_LITERAL_21>",
    "<SECTION_LITERAL_21>",
    "<VAR_VALUE_LITERAL_21>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "<HASH_LINE_COMMENT_21>",
    "<NOT_SPECIFIED_21>",
    "<CHARACTER_LITERAL_21>",
    "<STRING_LITERAL_21>",
  };

}
