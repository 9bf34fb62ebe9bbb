/*
 * Maps a file type code of an install unit's text form to its extension. It then checks on disk
 * whether that file exists, building the file name from the unit's location.
 */
package oracle.sysman.ois.oisc.oiscx;

import java.io.File;

/**
 * Base of OiscxTextManager: knows the files of the text form of an install unit. Each part of
 * the unit is a file named after the unit with its own extension.
 */
public class OiscxTextManagerBase
{
    /**
     * Tells whether a file of the text form exists, without reporting anything when it does not.
     * The types are those of OiscxTextManager.checkAllRequiredFilesExist: 0 .prp, 1 .map,
     * 4 .var, 5 .cfg, 7 .ivw, 8 .ip1, 9 .ip2, 10 .lkp, 11 .dep and 13 .xml (config tools).
     * The extension is added to the unit's location (given with or without .prp) unless the
     * name already ends with it: "comp" and "comp.map" both check "comp.map" for type 1.
     * @param iFileType the type of the file
     * @param sTextFile the unit's location, or the file itself
     * @return true if the file exists
     */
    public static boolean checkForExistingFiles(int iFileType, String sTextFile)
    {
        String sExt;
        switch (iFileType)
        {
            case 0 :  sExt = ".prp"; break;
            case 1 :  sExt = ".map"; break;
            case 4 :  sExt = ".var"; break;
            case 5 :  sExt = ".cfg"; break;
            case 7 :  sExt = ".ivw"; break;
            case 8 :  sExt = ".ip1"; break;
            case 9 :  sExt = ".ip2"; break;
            case 10 : sExt = ".lkp"; break;
            case 11 : sExt = ".dep"; break;
            case 13 : sExt = ".xml"; break;
            // An unknown type gets an empty extension; since every string ends with "", the given
            // name is then checked as it is.
            default : sExt = ""; break;
        }

        String sFileName = sTextFile;
        if (!sFileName.endsWith(sExt))
        {
            // A location given as the .prp file loses that extension first, so "comp.prp" with
            // type 9 becomes "comp.ip2" rather than "comp.prp.ip2".
            if (sFileName.endsWith(".prp"))
                sFileName = sFileName.substring(0, sFileName.lastIndexOf(".prp"));
            sFileName += sExt;
        }
        // A relative name is resolved against the working directory, and a directory of that name
        // also counts as existing.
        return new File(sFileName).exists();
    }
}
