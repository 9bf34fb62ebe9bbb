/*
 * Holds the element and attribute names used in file-map, language-map and languages documents,
 * plus integer codes for include-file categories and bit masks for language categories. It has
 * only static constants and cannot be instantiated.
 */
package oracle.sysman.ois.oisc.oiscx;

/**
 * <p>Title: OiscxConstants</p>
 */
public class OiscxConstants
{
    // Tags for the FileMap block

    public static final String FILEMAP_GENERIC = "filemap_generic";
    public static final String FILEMAP_OSD     = "filemap_osd";

    /**
     * EXCLUDE_ATTR_PATTERN and INCLUDE_ATTR_PATTERN below have the same value, pattern, so the
     * attribute name alone does not tell an exclude from an include.
     */
    public static final String FILEMAP_EXCLUDE = "exclude";
    public static final String FILEMAP_EXCLUDE_DIR = "exclude_directory";
    public static final String EXCLUDE_ATTR_PATTERN = "pattern";

    public static final String FILEMAP_ENTRY = "entry";

    public static final String FILEMAP_MACROS = "macros";
    public static final String MACRO_ELEMENT  = "macro";
    public static final String MACRO_ATTRIBUTE_NAME = "name";
    public static final String MACRO_ATTRIBUTE_VALUE = "value";

    public static final String ENTRY_SOURCE = "source";
    public static final String ENTRY_DEST   = "destination";
    public static final String EXCLUDE_PATTERN = "exclude_pattern";


    public static final String ENTRY_INCLUDE             = "include";
    public static final String INCLUDE_ATTR_PATTERN      = "pattern";
    public static final String INCLUDE_ATTR_FILE         = "file";
    public static final String INCLUDE_ATTR_RENAME       = "rename";
    public static final String INCLUDE_ATTR_PERMISSION   = "permission";
    public static final String INCLUDE_ATTR_RECURSE      = "recurse";
    public static final String INCLUDE_ATTR_CHECKVER     = "checkver";
    public static final String INCLUDE_ATTR_ARCHIVE      = "archive";
    public static final String INCLUDE_ATTR_ASTEXT       = "astext";
    public static final String INCLUDE_ATTR_LANGS        = "langs";
    public static final String INCLUDE_ATTR_STAGEDIR     = "stagedir";
    public static final String INCLUDE_ATTR_COPYZERO     = "copyAsZeroBytes";
    public static final String INCLUDE_ATTR_INSTANTIATE = "instantiate";

    public static final String TRUE = "true";
    public static final String FALSE = "false";


    // Tags for the NLS RTL block

    public static final String NLSRTL_MAP = "languagemap";
    public static final String NLSRTL_MAPENTRY = "mapping";

    // Tags for the languages file
    public static final String LANGUAGES_ELEMENT = "languages";
    public static final String  LANGUAGE_ENTRY = "language";

    public static final String ATTR_JAVA_LOCALEID = "JavaLocaleID";
    public static final String ATTR_NLSID         = "NLSRTLID";

    // Language category names
    public static final String ADMIN_LANGS   = "ADMIN_LANGUAGES";
    public static final String RUNTIME_LANGS = "RUNTIME_LANGUAGES";

    // Categories of include files.
    public static final int GENERIC = 0;
    /**
     * Unlike the language masks below, these are sequential codes, so PLATFORM_SPECIFIC (2) is not
     * the combination of the other two.
     */
    public static final int PLATFORMGROUP_SPECIFIC = 1;
    public static final int PLATFORM_SPECIFIC = 2;

    // bit-mask values for specifying the language categories
    public static final int NO_LANGS_SPECIFIED = 0;
    /**
     * Each category has its own bit, so a set of categories is their bitwise OR; e.g. admin plus
     * runtime is 1 | 2 = 3, (mask & CUSTOM_LANGS_SPECIFIED) != 0 tests for custom languages, and 0
     * means none were given.
     */
    public static final int ADMIN_LANGS_SPECIFIED = 1;
    public static final int RUNTIME_LANGS_SPECIFIED = 2;
    public static final int CUSTOM_LANGS_SPECIFIED = 4;

    /**
     * Constants are not designed to be instantiated.
     */
    private OiscxConstants()
    {
    }
}
