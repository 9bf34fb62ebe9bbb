/*
 * Token kind numbers 0 to 69, lexical state numbers 0 to 11 and a printable image for each token
 * kind, used by the parser of the silent operations specification file. tokenImage is indexed by
 * token kind, so tokenImage[VERSION] is "\"Ver\"" and tokenImage[LBRACE] is "\"{\"". Quoted
 * entries are literal text, while angle-bracketed ones name a pattern.
 */
package oracle.sysman.ois.oisc.oiscq;

/**
 * This interface defines the parsing keywords that are used
 * by the class "OiscqSilentOpsParser" in parsing the silent operations
 * specification file
 */

public interface OiscqSilentOpsParserConstants {

    /* RegularExpression Id. */
    int EOF = 0;
    /**
     * Kinds 1 to 4 have no named constant; tokenImage shows them as space, tab, newline and
     * carriage return.
     */
    int HASH_LINE_COMMENT = 5;
    int HASH_LINE_COMMENT_EOF = 6;
    int VERSION = 7;
    int ASSIGN1 = 8;
    int SPACE1 = 9;
    int VERSION_11 = 10;
    int VERSION_VALUE_LITERAL = 11;
    int VERSION_22 = 12;
    int COMPS_TABLE = 13;
    int IMPLIBS_TABLE = 14;
    int COMPS1_TABLE = 15;
    int IMPORT = 16;
    int LIBRARIES_TABLE = 17;
    int LIB_TYPE = 18;
    int DEPENDENCIES_TABLE = 19;
    int ACTIONS_SECTION = 20;
    int OPTIONS_SECTION = 21;
    int IMPORT_FILEMAP = 22;
    int IMPORT_FILEMAP_OPTS = 23;
    int IMPORT_FILEMAP_OPTS_VALUES = 24;
    int UPDATE_DEPENDENCY_REFS = 25;
    /**
     * BUILD_NUMBER1 and BUILD_NUMBER, kinds 26 and 46, share the image "BUILD_NUMBER", so only the
     * kind number tells them apart.
     */
    int BUILD_NUMBER1 = 26;
    int SET_TOP_LEVEL = 27;
    int VERIFY_CMP_OPTS = 28;
    int GENERATE_TRANSLATIONS = 29;
    int IGNORE_BUGLIST_WARNING = 30;
    int STAGE_CMP_OPTS = 31;
    int VERIFY_STAGE = 32;
    int POST_STAGE = 33;
    int SET_CLONABLE = 34;
    int GENERATE_FASTCOPY = 35;
    int MAPFILE_LOCATION = 36;
    int SLV_BEGIN = 37;
    int DEFAULTIFY_FILEGROUPS = 38;
    int SLV_END = 39;
    int VERIFY_ONLY = 40;
    int TREAT_WARNINGS_AS_ERRORS = 41;
    int CONFIG_PROP_FILE = 42;
    int OUTPUT_LOG_FILE = 43;
    int VARIABLE_PROPERTIES = 44;
    int STAGE_LOCATION = 45;
    int BUILD_NUMBER = 46;
    int PLATFORMS = 47;
    int ARCHIVE_OPTION = 48;
    int ARCHIVE_OPTION_VALUE = 49;
    int DELETE_COMPS = 50;
    int ARRANGE_TOP_LEVEL = 51;
    int REGENERATE_CONFIG = 52;
    int UPDATE_CONFIG = 53;
    int CDMAKER_SECTION = 54;
    /**
     * The punctuation kinds 55 to 57 are the single-character literals "{", "," and "}".
     */
    int LBRACE = 55;
    int COMMA = 56;
    int RBRACE = 57;
    int CD_LABEL = 58;
    int DISK_SPACE = 59;
    int RESERVE_SPACE = 60;
    int COMPS = 61;
    /**
     * ASSIGN, at kind 62, is the literal "=", while ASSIGN1, at kind 8, is defined by a pattern;
     * tokenImage shows the difference as quotes versus angle brackets.
     */
    int ASSIGN = 62;
    int OPEN_SQR_BRC = 63;
    int CLOSE_SQR_BRC = 64;
    int BOOLEAN = 65;
    int STRING_LITERAL = 66;
    int QUOTED_STRING = 67;
    int UNQUOTED_STRING = 68;
    /**
     * LIST, kind 69, is the highest kind and the last tokenImage entry, so the array holds 70
     * entries, one per kind from 0.
     */
    int LIST = 69;

    /* Lexical state. */
    int CDMAKER = 0;
    /**
     * Lexical states are numbered separately from token kinds, and the two ranges overlap. DEFAULT
     * is 11, the highest state, while 0 belongs to CDMAKER.
     */
    int COMPONENT_SLVS = 1;
    int OPTIONS = 2;
    int COMPONENT_PROPERTIES = 3;
    int ACTIONS = 4;
    int DEPS_TABLE = 5;
    int LIBS_TABLE = 6;
    int COMPONENTS_TABLE = 7;
    int IMPORTLIBS_TABLE = 8;
    int DATA_STATE_11 = 9;
    int DATA_STATE_BELOW_11 = 10;
    int DEFAULT = 11;

    /* Literal token values. */
    String[] tokenImage = {
        "<EOF>",
        "\" \"",
        "\"\\t\"",
        "\"\\n\"",
        "\"\\r\"",
        "<HASH_LINE_COMMENT>",
        "<HASH_LINE_COMMENT_EOF>",
        "\"Ver\"",
        "<ASSIGN1>",
        "<SPACE1>",
        "<VERSION_11>",
        "<VERSION_VALUE_LITERAL>",
        "<VERSION_22>",
        "<COMPS_TABLE>",
        "<IMPLIBS_TABLE>",
        "<COMPS1_TABLE>",
        "\"IMPORT\"",
        "<LIBRARIES_TABLE>",
        "<LIB_TYPE>",
        "<DEPENDENCIES_TABLE>",
        "<ACTIONS_SECTION>",
        "<OPTIONS_SECTION>",
        "\"IMPORT_FILEMAP\"",
        "\"IMPORT_FILEMAP_OPTS\"",
        "<IMPORT_FILEMAP_OPTS_VALUES>",
        "\"UPDATE_DEPENDENCY_REFS\"",
        "\"BUILD_NUMBER\"",
        "\"SET_TOP_LEVEL\"",
        "\"VERIFY_CMP_OPTS\"",
        "\"GENERATE_TRANSLATIONS\"",
        "\"IGNORE_BUGLIST_WARNING\"",
        "\"STAGE_CMP_OPTS\"",
        "\"VERIFY_STAGE\"",
        "\"POST_STAGE\"",
        "\"SET_CLONABLE\"",
        "\"GENERATE_FASTCOPY\"",
        "\"MAPFILE_LOCATION\"",
        "<SLV_BEGIN>",
        "\"DEFAULTIFY_FILEGROUPS\"",
        "<SLV_END>",
        "\"VERIFY_ONLY\"",
        "\"TREAT_WARNINGS_AS_ERRORS\"",
        "\"CONFIG_PROP_FILE\"",
        "\"OUTPUT_LOG_FILE\"",
        "\"VARIABLE_PROPERTIES\"",
        "\"STAGE_LOCATION\"",
        "\"BUILD_NUMBER\"",
        "\"PLATFORMS\"",
        "\"ARCHIVE_OPTION\"",
        "<ARCHIVE_OPTION_VALUE>",
        "\"DELETE_COMPS\"",
        "\"ARRANGE_TOP_LEVEL\"",
        "\"REGENERATE_CONFIG\"",
        "\"UPDATE_CONFIG\"",
        "<CDMAKER_SECTION>",
        "\"{\"",
        "\",\"",
        "\"}\"",
        "\"LABEL\"",
        "\"DISKSPACE\"",
        "\"RESERVESPACE\"",
        "<COMPS>",
        "\"=\"",
        "\"[\"",
        "\"]\"",
        "<BOOLEAN>",
        "<STRING_LITERAL>",
        "<QUOTED_STRING>",
        "<UNQUOTED_STRING>",
        "<LIST>",
    };

}
