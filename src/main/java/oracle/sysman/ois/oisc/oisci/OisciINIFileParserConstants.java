/*
 * Token kinds for the INI file parser, numbered from 0. Each number indexes tokenImage for its
 * printable form, and DEFAULT names the lexical state.
 */
package oracle.sysman.ois.oisc.oisci;

public interface OisciINIFileParserConstants {

  int EOF = 0;
  int LINE_COMMENT = 1;
  int SECTION_LITERAL = 2;
  int VAR_VALUE_LITERAL = 3;
  int VARIABLE_LITERAL = 4;
  int VALUE_LITERAL = 5;
  int EQUAL = 6;
  int SPACE = 7;
  int EOL = 8;

  int DEFAULT = 0;

  String[] tokenImage = {
    "<EOF>",
    "<LINE_COMMENT>",
    "<SECTION_LITERAL>",
    "<VAR_VALUE_LITERAL>",
    "<VARIABLE_LITERAL>",
    "<VALUE_LITERAL>",
    "\"=\"",
    "<SPACE>",
    "<EOL>",
  };

}
