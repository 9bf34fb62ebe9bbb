package oracle.sysman.ois.oisc.oiscu;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiPatchSetInstallID;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageAreaControl;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.ois.oisc.oiscf.OiscfIAnalyzable;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscg.OiscgReadBack;
import oracle.sysman.ois.oisc.oiscg.OiscgStagerOps;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;

public final class OiscuHelper {

  /**
   * The method checks if one Vector is contained in the other i.e.
   * containsVector(Vector v1, Vector v2) --> v2 is contained in v1
   * Returns true in case of:
   * 1. Both are null
   * 2. Both are empty
   * 3. If all the elements of v2 are present in v1
   */
  public static boolean containsLanguages(OiscuUniqueVector lang1, OiscuUniqueVector lang2) {
    // Three cases arise
    // 1. Both are null
    // 2. One or the other is null
    // 3. Both are NOT null
    // Case 3 is further handled as follows:
    // 3.1 Length of elements to be checked is 0
    // 3.2 Length of elements to be checked is greater than 0
    boolean bContainsLangs = true;
    if (lang1 == null) {
      if (lang2 == null) // returns true only if both are null
        return true;
      else
        return false;
    } else {
      if (lang2 == null)
        return false;
    }
    // An empty lang2 yields true. Each element is matched by equals through indexOf.
    for (int i = 0; i < lang2.size(); i++) {
      Object lang = lang2.elementAt(i);
      if (lang1.indexOf(lang) == -1) {
        bContainsLangs = false;
        break;
      }
    }
    return bContainsLangs;
  }

/**
   * The method checks if one Vector contains any of platforms from other
   * Returns true in case of:
   * 1. Both are null
   * 2. Both are not null and atleast one platform is common
   */
  public static boolean containsAnyOfPlatforms(Vector plats1, Vector plats2) {

    boolean bContainsPlats = false;
    if (plats1 == null) {
      return (plats2 == null);
    }
    else{
      if (plats2 == null)
        return false;
    }
    // An empty plats2 yields false. Elements of plats2 must be Integers, or the cast throws
    // ClassCastException.
    for (int i = 0; i < plats2.size(); i++) {
      Integer plat2 = (Integer) plats2.elementAt(i);
      if (plats1.indexOf(plat2) != -1) {
        bContainsPlats = true;
        break;
      }
    }
    return bContainsPlats;
  }

  /**
   * The method checks if one Vector contains any of languages from other
   * Returns true in case of:
   * 1. Both are null
   * 2. Both are not null and atleast one language is common
   */
  public static boolean containsAnyOfLanguages(Vector langs1, Vector langs2) {

    boolean bContainsLangs = false;
    if (langs1 == null) {
      return (langs2 == null);
    }
    else{
      if (langs2 == null)
        return false;
    }
    // An empty langs2 yields false. Elements of langs2 must be Locales, or the cast throws
    // ClassCastException.
    for (int i = 0; i < langs2.size(); i++) {
      Locale lang2 = (Locale) langs2.elementAt(i);
      if (langs1.indexOf(lang2) != -1) {
        bContainsLangs = true;
        break;
      }
    }
    return bContainsLangs;
  }

/**
 * This static method converts a vector to an integer array
 *
 * @param 	vin	The vector to be converted to an integer array
 * @return	The integer array that it contains
 */
  public static int[] VectortoInt(OiscuUniqueVector vin) {
    if (vin == null)
      return null;
    return (vectortoInt(vin.toVector()));
  }

  public static int[] vectortoInt(Vector vin) {
  if(vin == null)
  return null;
 int len = vin.size();
 int iVect[] = new int[len];

 for(int i=0;i<len;i++)
  iVect[i] = (Integer)((Integer)vin.elementAt(i)).intValue();
 return iVect;
}

  public static String removeExtraCharsAddedWhileText(String s) {
    String sInput = s;
    int size = sInput.length();
    StringBuffer formatted = new StringBuffer("");
    for (int i = 0; i < size ; i++) {
      if (sInput.charAt(i) == '\\') {
        // A doubled backslash becomes one. A backslash before any other character is kept along
        // with that character, so the characters a\\b become a\b, while a\tb stays unchanged.
        if (sInput.charAt(i + 1) == '\\') {
          formatted.append("\\");
          i++;
        }
        else {
          formatted.append("\\");
          formatted.append(sInput.charAt(i + 1));
          i++;
        }
      }
      else {
        formatted.append(sInput.charAt(i));
      }
    }
    return formatted.toString();
  }

/**
 * This static method converts a vector of strings to a comma separated string
 *
 * @param 	vin	The vector to be converted
 * @return	The comma separated string, or an empty string for a null or empty vector
 */

 public static String vectortoString(Vector vin) {
  if(vin == null)
    return "";
  int len = vin.size();
  if (len == 0)
    return "";
  StringBuffer strBuf = new StringBuffer("");

  for(int i=0;i<len;i++)
  {
    // Elements must be Strings, or the cast throws ClassCastException.
    String sActualStr = (String)vin.elementAt(i);
    sActualStr = sActualStr.trim();
    strBuf = strBuf.append((String)vin.elementAt(i));
    strBuf = strBuf.append(",");
  }
  // Each element got a trailing comma, and the last one is cut here, so ["a","b"] gives "a,b".
  String sValue = strBuf.toString();
  if (sValue.endsWith(",")) {
    int iLength = sValue.length();
    sValue = sValue.substring(0, iLength-1);
  }
  return sValue;
}

/**
 * This static method check whether oracle.sysman.ois.oisc.oiscu.OiscuExpression contains any Query
 * object.
 *
 * @param 	exp	The Expression to be checked
 * @return	true if OiscuExpression object constains any oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper
 */
  public static boolean expressionContainsQuery(OiscuExpression exp) {
    Vector expVector = exp.getValue();
    int size = expVector.size();
    for(int i = 0; i < size; i++) {
      // Returns at the first query wrapper. Every element must be an OiscfIAnalyzable, or the cast
      // throws ClassCastException.
      OiscfIAnalyzable item = (OiscfIAnalyzable)expVector.elementAt(i);
      if(item instanceof OiscfQueryWrapper)
        return true;
    }
    return false;
  }

  public static void isAssignmentSecure(OiscuExpression exp, Object var, OiscsInstallComponent oComp)
    throws OiscuTextException {
    int iRetValue = 0;
    Vector vExp = new Vector();
    int nExpSize = 0;

    // A secured target variable may receive any value, so the expression is not examined.
    if(var != null && var instanceof OiscsVariable && ((OiscsVariable)var).isSecured()) {
      return;
    }

    if(exp != null) {
      vExp    = exp.getValue();
      if (containsSecuredVariables(exp,oComp)){
        nExpSize = vExp.size();
        OiscuUniqueVector vRefVars = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable");
        Object obj = new Object();
        // iRetValue records why the check failed: 1 means a secured variable appears directly in
        // the expression, and 2 means one is referenced through a query. The first hit ends the
        // scan.
        for(int i=0; i < nExpSize; i++) {
          obj = vExp.elementAt(i);

          if(obj instanceof OiscsVariable) {
            if (((OiscsVariable)obj).isSecured()) {
              iRetValue = 1;
              break;
            }
          }
          else if (obj instanceof OiscfQueryWrapper) {
            OiscfQueryWrapper query = (OiscfQueryWrapper)obj;
            query.getRefVars(oComp,vRefVars);
            int len = vRefVars.size();
            for(int j = 0; j < len; j++) {
              if (((OiscsVariable) vRefVars.elementAt(j)).isSecured()) {
                iRetValue  = 2;
                break;
              }
            }
            if (iRetValue != 0)
              break;
          }
        }//End of For
      }//if (containsSecuredVariables(exp,oComp))
    }//End of if(exp != null)

    // A non-null var means an assignment. A null var means the expression is an action argument,
    // which gets its own messages.
    switch(iRetValue) {
      case 1 :
          if(var != null)
          throw new OiscuTextException("S_INSECURE_ASSIGNMENT");
          else if(vExp != null && nExpSize >= 1)
          throw new OiscuTextException("S_ACTION_ARG_HAS_SECUREVAR");
          else
            return;
      case 2 :
        if(var != null)
          throw new OiscuTextException("S_INSECURE_QUERY_ASSIGNMENT");
        else
          throw new OiscuTextException("S_INSECURE_ACTIONARG_QUERY_ASSIGNMENT");
      default:
        return;
    }

  }

  public static Object checkDuplicatesInVector(Vector v) {
    if (v == null)
      return null;
    int nSize = v.size();

    Vector vUnqVector = new Vector(nSize);
    for (int i = 0; i < nSize; i++) {
      Object oElem = (Object)v.elementAt(i);
      // Returns the first element equal to an earlier one, e.g. the second a in [a, b, a]. A null
      // result means either no duplicate or a duplicated null. Vector.contains uses equals, so the
      // check is quadratic in the size.
      if (vUnqVector.contains(oElem)) {
        return oElem;
      }
      else
        vUnqVector.addElement(oElem);
    }
    return null;
  }

  public static void createDirectory(String dirname)
  {
    File file = new File(dirname);
    // mkdirs also creates missing parent directories, and its result is not checked.
    file.mkdirs();
  }

  /**
   * This static methods converts an int array to a OiscuUniqueVector.
   */
  public static OiscuUniqueVector IntArrtoOiscuUniqueVector(int vin[]) {
    if (vin == null)
      return null;
    int len = vin.length;
    OiscuUniqueVector Vect = new OiscuUniqueVector("java.lang.Integer", len, 2);

    for (int i=0; i<len; i++) {
      try {
        // Elements the vector refuses are skipped silently, so the result may be shorter than the
        // array.
        Vect.addElement(new Integer(vin[i]));
      }
      catch (OiscuCannotAddException e) {}
    }
    return Vect;
  }

  /**
   * This static method converts an int array to a Vector
   */
  public static Vector intArrtoVector(int vin[]) {
    if (vin == null)
      return null;
    int len = vin.length;
    Vector vect = new Vector(len);
    for (int i=0; i<len; i++) {
      vect.addElement(new Integer(vin[i]));
    }
    return vect;
  }

  /**
   * This static methods converts an array of Locales to an OiscuUniqueVector of Locales
   */
  public static OiscuUniqueVector LocaleArrtoVector(Locale vin[]) {
    if (vin == null)
      return null;

    int len = vin.length;
    OiscuUniqueVector vect = new OiscuUniqueVector("java.util.Locale");

    for (int i=0; i<len; i++) {
      try {
        // Refused Locales are only logged and skipped.
        vect.addElement(vin[i]);
      }
      catch (OiscuCannotAddException e) {
        OiscuDebug.print("Cannot add Locale");
      }
    }
    return vect;
  }

  public static  int[] vectorToIntArr(Vector vInts) throws OiscuTextException{
    if (vInts == null)
      return null;
    int len = vInts.size();
    int[] aiInts = new int[len];

    for (int i=0; i<len; i++) {
      Object o = (Object)vInts.elementAt(i);
      // A non-Integer element, including null, aborts with S_ERROR, since instanceof is false for
      // null.
      if(!(o instanceof Integer))
        throw new OiscuTextException("S_ERROR");
      Integer oInt = (Integer)o;
      aiInts[i] = oInt.intValue();
    }
    return aiInts;
  }

  public static Locale StringToLocale(String localeString) throws OiscuTextException{
    // StringTokenizer drops empty tokens, so "en__US" and "en_US" give the same Locale, and "" or
    // "_" yields no tokens and throws.
    StringTokenizer sToken = new StringTokenizer(localeString, "_");
    Vector language = new Vector();
    int i = 0;
    Locale langLocale = new Locale("en", "US");
    while (sToken.hasMoreTokens()) {
      language.addElement(sToken.nextToken());
    }
    // "fr" gives language "fr" with no country, and "en_US" gives language "en" with country "US".
    // Three or more parts, such as "a_b_c", throw S_LANGUAGE_ERROR.
    if (language.size() < 1 || language.size() > 2) {
      throw new OiscuTextException("S_LANGUAGE_ERROR");
    }
    else {
      if (language.size() == 1) {
        langLocale = new Locale((String)language.elementAt(0), "");
      }
      else{
        langLocale = new Locale((String)language.elementAt(0), (String)language.elementAt(1));
      }
    }
    return langLocale;
  }

  public static OiscuUniqueVector cloneIntegerUniqueVector(OiscuUniqueVector intVector)
    throws OiscuTextException {
    // Only vectors declared for java.lang.Integer are accepted. Each element is copied into a new
    // Integer.
    if(!intVector.getElementClassName().equals("java.lang.Integer"))
      throw new OiscuTextException("S_NOT_AN_INTEGER_VECTOR");
    OiscuUniqueVector newVector = new OiscuUniqueVector("java.lang.Integer");
    int size = intVector.size();
    Integer newInt;
    for(int i = 0; i < size; i++) {
      newInt = new Integer(((Integer)intVector.elementAt(i)).intValue());
      try {
        newVector.addElement(newInt);
      }
      catch(OiscuCannotAddException e) {
        //Do nothing - Impossible
      }
    }
    return newVector;
  }

  public static OiscuUniqueVector convertVectortoUniqueVector(Vector vObject, String sClassName)
    throws OiscuTextException {
    OiscuUniqueVector newVector = new OiscuUniqueVector(sClassName);
    Object newObj;
    int size = vObject.size();
    for(int i = 0; i < size; i++) {
      newObj = vObject.elementAt(i);
      try {
        // One refused element aborts the whole conversion, so no partial vector is returned.
        newVector.addElement(newObj);
      }
      catch(OiscuCannotAddException e) {
  throw new OiscuTextException("Cannot Add Object");
      }
    }
    return newVector;
  }

  /**
   * This static method returns true if the source variable names in a filename are properly
   * delimited.
   *
   * @param		filename				file in which source var names to be checked
   * @param		cSrcVarStartDelimiter	start delimiter of a source variable name
   * @param		cSrcVarEndDelimiter		end delimiter of a source variable name
   */

  public static boolean validateFilename(String filename, char cSrcVarStartDelimiter,
                                         char cSrcVarEndDelimiter) {
    int nStartPos = 0;
    int nEndPos = 0;
    int nNextStartPos = 0;

    nStartPos = filename.indexOf(cSrcVarStartDelimiter, nEndPos);
    // Each start delimiter must be followed by an end delimiter with at least one character
    // between them, and the next start must come after that end. With '[' and ']', "a[b]c[d]"
    // passes, while "a[]b", "a[b[c]]" and "a[b" fail.
    while (nStartPos != -1) { // There is a src var name start
      nEndPos = filename.indexOf(cSrcVarEndDelimiter, nStartPos + 1);
      if ((nEndPos == -1) || (nEndPos == nStartPos + 1))
        return false;
      nNextStartPos = filename.indexOf(cSrcVarStartDelimiter, nStartPos + 1);
      if (nNextStartPos != -1) { // There is a next src var name start
        if (nNextStartPos < nEndPos) // End delimiter occurs after next start
          return false;
        else // next start occurs after the end delimiter
        {
          nEndPos = nNextStartPos + 1;
          nStartPos = nNextStartPos;
        }
      }
      else // There is no next start
      {
        nStartPos = -1;
        // nEndPos now points just past the last name's end delimiter, so the check below finds an
        // end delimiter left over after it; "a[b]c]" fails there.
        nEndPos++;
      }
    }
    if (filename.indexOf(cSrcVarEndDelimiter, nEndPos) != -1)
      return false; // found another end delimitor; unbalanced
    return true;
  }


  /**
   * This static method returns true if the source variable names in a filename are properly
   * delimited. It also adds the tokens to vTokens vecotr.
   *
   * @param		filename				file in which source var names to be checked
   * @param		cSrcVarStartDelimiter	start delimiter of a source variable name
   * @param		cSrcVarEndDelimiter		end delimiter of a source variable name
   * @param		vTokens					Vector to which the tokens will be added
   */

  public static boolean validateFilenameForTokens(String filename, char cSrcVarStartDelimiter,
                                         char cSrcVarEndDelimiter,
                                         Vector vTokens) {

    int nStartPos = 0;
    int nEndPos = 0;
    int nNextStartPos = 0;

    nStartPos = filename.indexOf(cSrcVarStartDelimiter, nEndPos);
    while (nStartPos != -1) { // There is a src var name start
      nEndPos = filename.indexOf(cSrcVarEndDelimiter, nStartPos + 1);
      if ((nEndPos == -1) || (nEndPos == nStartPos + 1))
        return false;
      nNextStartPos = filename.indexOf(cSrcVarStartDelimiter, nStartPos + 1);
      if (nNextStartPos != -1) { // There is a next src var name start
        if (nNextStartPos < nEndPos) // End delimiter occurs after next start
          return false;
        else // next start occurs after the end delimiter
        {
          // Adds the name without its delimiters, e.g. "b" for "[b]". Names are added as the scan
          // passes them, so vTokens may already hold some names when the method returns false.
          String sub = filename.substring(nStartPos + 1, nEndPos);
          vTokens.addElement(sub);
          nEndPos = nNextStartPos + 1;
          nStartPos = nNextStartPos;
        }
      }
      else // There is no next start
      {
        nStartPos = -1;
        nEndPos++;
      }
    }
    if (filename.indexOf(cSrcVarEndDelimiter, nEndPos) != -1)
      return false; // found another end delimitor; unbalanced

    return true;
  }

  // If the component's NoOfStage is -1 (not staged), then we need to stage the component
  // for all the plaforms that are passed. If the component's NoOfStage>0, we need include
  // the existing platforms so that old platform does not get wipedout

 public static int[] getPlatformsToStage(OiscsInstallComponent oComp, int plats[], String m_sStgInvLocation)
    throws OiscuTextException{
    OiiiSourceAccess oSrcAccess = null;

    // Before proceeding, remove the file separator  at the end of the path, if any
    m_sStgInvLocation = OiscgStagerOps.formatPath(m_sStgInvLocation);

    int[] compPlats;
    // The comp may not be staged at all - so throws exception.
    try {
      // Platforms already staged take priority. getStagedPlatforms throws when the component was
      // never staged, and the declared platforms are used instead.
      compPlats = oComp.getStagedPlatforms();
    } catch(OiscuTextException e) {
      compPlats = oComp.getPlatforms();
    }

    if (plats == null)
      plats = compPlats;
    else
      plats = filterIntArr(plats, compPlats);

    OiiiCompInstallID compID = oComp.getID();

    OiiiStageCompInvEntry scie = null;
    // If the staging area does not exist,
    // returns those platforms which are passed.
    if(exists(m_sStgInvLocation)) {
      oSrcAccess = OiscgReadBack.getSourceAccess(m_sStgInvLocation);
      OiiiStageInventory si = oSrcAccess.getStageInventory();
      scie = si.getStageCompInvEntry(compID);
    }

    // A missing staging area and a component absent from it both return the requested platforms
    // unchanged.
    if(scie == null) // If the component is not in the staging area,
      // returns those platforms which are passed.
      return plats;
    //getPlatforms returns a Vector contatining Integers.
    Vector existingPlats = scie.getPlatforms();

    // convert this vector to an array.
    OiscuUniqueVector oPlatsToStage = null;

    if(existingPlats != null) {
      int iExistingPlatsCount = existingPlats.size();
      oPlatsToStage = new OiscuUniqueVector("java.lang.Integer", plats.length + iExistingPlatsCount, 0);

      // Start with the requested platforms, if any.
      if(plats != null && plats.length != 0)
        oPlatsToStage = IntArrtoOiscuUniqueVector(plats);

      // Platforms already staged are added after the requested ones, and anything the vector
      // refuses is skipped. This keeps the existing staging rather than replacing it.
      for (int i = 0; i < iExistingPlatsCount; i++) {
        try {
          oPlatsToStage.addElement((Integer) existingPlats.elementAt(i));
        } catch (OiscuCannotAddException e) {
          //Ignore
        }
      }

      int iPlatsToStageCount =  oPlatsToStage.size();
      int[] platsToStage = new int[iPlatsToStageCount];
      for (int i = 0; i < iPlatsToStageCount; i++) {
        platsToStage[i] = ((Integer) oPlatsToStage.elementAt(i)).intValue();

      }
      return platsToStage;
    }
    return plats;
  }

  public static Vector getPlatformsFromStageArea(OiscsInstallComponent oComp, String m_sStgInvLocation)
    throws OiscuTextException,OiscuNoSuchObjectException{
    // Null arguments return null. A missing staging area, or a component not in it, throws
    // OiscuNoSuchObjectException.
    if(oComp != null && m_sStgInvLocation != null) {
      m_sStgInvLocation = OiscgStagerOps.formatPath(m_sStgInvLocation);
      if(!exists(m_sStgInvLocation)) {
         throw new OiscuNoSuchObjectException("S_COMPONENT_NOT_FOUND_IN_STAGING_AREA",oComp.getDisplayName(), m_sStgInvLocation);
      }
    OiiiSourceAccess oSrcAccess = OiscgReadBack.getSourceAccess(m_sStgInvLocation);
    OiiiStageInventory si = oSrcAccess.getStageInventory();
    OiiiCompInstallID compID = oComp.getID();

    OiiiStageCompInvEntry scie = si.getStageCompInvEntry(compID);
    if (scie == null)
      throw new OiscuNoSuchObjectException("S_COMPONENT_NOT_FOUND_IN_STAGING_AREA",oComp.getDisplayName(),m_sStgInvLocation);
    else
      return (scie.getPlatforms());

    }
    return null;
  }

  public static Vector getCompatCompIDsFromStageArea(OiscuUniqueVector vComps, String m_sStgInvLocation)
    throws OiscuTextException,OiscuNoSuchObjectException{
    Vector vCompIDs = null;
    // Null arguments return null, and a missing staging area returns an empty vector. Otherwise
    // the IDs of compatible entries for all components are collected into one vector in component
    // order.
    if(vComps != null && m_sStgInvLocation != null) {
      if(!exists(m_sStgInvLocation)) {
         return new Vector(1,1); // Returns an empty vector if the staging area does not exist
      }
      OiiiStageAreaControl m_oiStageControl = null;
      m_sStgInvLocation = OiscgStagerOps.formatPath(m_sStgInvLocation);
      OiiiSourceAccess oSrcAccess = OiscgReadBack.getSourceAccess(m_sStgInvLocation);
      OiiiStageInventory si = oSrcAccess.getStageInventory();
      int nComps = vComps.size();
      vCompIDs = new Vector(nComps, 5);
      for(int i = 0; i < vComps.size(); i++){
        OiscsInstallComponent oComp = (OiscsInstallComponent)vComps.elementAt(i);
        OiiiCompInstallID compID = oComp.getID();
        Vector vCompInvEntries = si.getCompatCompEntries(compID);
        if (vCompInvEntries != null) {
          int nCompInvEntries = vCompInvEntries.size();
          for (int j = 0; j < nCompInvEntries; j++) {
             OiiiCompInvEntry cie = (OiiiCompInvEntry)vCompInvEntries.elementAt(j);
             vCompIDs.addElement(cie.getCompInstallID());
          }
        }
      }
      return vCompIDs;
    }
  return null;
  }


public static Vector computeSupportedPlats(OiscsInstallComponent oComp, int[] plats) {

    int[] compPlats;
    // The comp may not be staged at all - so throws exception.
    try {
      // Same fallback as in getPlatformsToStage: the declared platforms are used when nothing is
      // staged.
      compPlats = oComp.getStagedPlatforms();
    } catch(OiscuTextException e) {
      compPlats = oComp.getPlatforms();
    }
    if(plats == null)
      plats = compPlats;
    else
      plats = getSubsetPlatforms(plats, compPlats);

    return intArrtoVector(plats);
}

  /**
   *  This method fetches the entries from the stage area for a given component set.
   * @param vComps
   * @param m_sStgInvLocation - The staging area location
   * @param platsInWiz
   * @param oConflictsTable The table in which the list of conflicting entries from stage area
   *                        are populated for each component in given set of components.
   *            The key is the component and value is a vecoter of OiiiStageCompInvEntry.
   * @param oReplaceTable The vector in which entries to be replaced from the stage area
   *                      are populated.
   *            The key is the component and value is a vecoter of OiiiStageCompInvEntry.
   * @exception OiscuTextException
   * @exception OiscuNoSuchObjectException
   */

  public static void getMatchingEntriesFromStageArea(OiscuUniqueVector vComps, String m_sStgInvLocation,
                                                   int[] platsInWiz,
                                                    Hashtable oConflictsTable,
                                                    Hashtable oReplaceTable)
                                        throws OiscuTextException, OiscuNoSuchObjectException {
    // If any argument is null or the staging area does not exist, the method returns without
    // touching either table.
    if(vComps != null && m_sStgInvLocation != null
       && oConflictsTable != null && oReplaceTable != null) {
      if(!exists(m_sStgInvLocation)) {
         return; // Nothing to match if the staging area does not exist
      }
      OiiiStageAreaControl m_oiStageControl = null;

      m_sStgInvLocation = OiscgStagerOps.formatPath(m_sStgInvLocation);
      try {
      OiiiSourceAccess oSrcAccess = OiscgReadBack.getSourceAccess(m_sStgInvLocation);
      OiiiStageInventory oStageInventory = oSrcAccess.getStageInventory();
      int nComps = vComps.size();
      OiscsInstallUnit oComponent = null;
      for(int i = 0; i < nComps; i++){
        oComponent = (OiscsInstallUnit)vComps.elementAt(i);
        OiiiStageCompInvEntry oStageCompInvEntry = null;
        // Patch sets are probed with no languages and an empty platform list. Other components are
        // probed with their own languages and the platforms from computeSupportedPlats.
        if(oComponent.isPatchSet()) {
           OiiiPatchSetInstallID psID = (OiiiPatchSetInstallID)oComponent.getID();
           OiiiCompInstallID compID = oComponent.getID();
           Vector langVect = null;
           Vector vSupportedPlats = new Vector();
           oStageCompInvEntry = new OiiiStageCompInvEntry(psID, m_sStgInvLocation,
                                                          ".", langVect, vSupportedPlats, ".");
        } // end if oComponent.isPatchSet()
        else{
          OiiiCompInstallID compID = oComponent.getID();
          Vector vSupportedPlats = computeSupportedPlats((OiscsInstallComponent)oComponent, platsInWiz);
          OiscuUniqueVector uvLanguages = oComponent.getLanguages();
          Vector langVect = uvLanguages.toVector();
          oStageCompInvEntry = new OiiiStageCompInvEntry(compID, m_sStgInvLocation,
                                                         ".", langVect,
                                                         vSupportedPlats, ".");
        }
        Vector vConflicts = oStageInventory.getConflCompEntries(oStageCompInvEntry);
        Vector vEntriesToReplace = oStageInventory.getReplTagCompEntries(oStageCompInvEntry);
        // Both tables get a value for every component, keyed by the component itself, and any
        // earlier value for the same key is overwritten.
        oConflictsTable.put(oComponent, vConflicts);
        oReplaceTable.put(oComponent, vEntriesToReplace);
      }
      } catch (NullPointerException e) {
        OiscuDebug.log(e);
        throw new OiscuTextException("S_STAGE_AREA_CORRUPT");
      }
    }
  }

  /**
   * API to list Platforms for given components from staging area
   * @param comps comps
   * @param m_sStgInvLocation m_sStgInvLocation
   *
   * @return Hashtable Key is corresp to the component and value is its staging platforms
   * @throws OiscuTextException
   */
  public static Hashtable getPlatformsFromStageArea(OiscuUniqueVector comps, String m_sStgInvLocation)
      throws OiscuTextException {
    Hashtable table = new Hashtable();
    // Null arguments return null, and a missing staging area returns an empty table. A component
    // without a staging entry maps to an empty Vector.
    if (comps != null && m_sStgInvLocation != null) {
      if (!exists(m_sStgInvLocation)) {
        return table; // Returns an empty table if the staging area does not exist
      }
      OiiiSourceAccess oSrcAccess = null;

      // Before proceeding, remove the file separator  at the end of the path, if any
      m_sStgInvLocation = OiscgStagerOps.formatPath(m_sStgInvLocation);
      oSrcAccess = OiscgReadBack.getSourceAccess(m_sStgInvLocation);
      OiiiStageInventory si = oSrcAccess.getStageInventory();

      Enumeration enumeration = comps.elements();
      while (enumeration.hasMoreElements()) {
        OiscsInstallComponent oComp = (OiscsInstallComponent)enumeration.nextElement();
        OiiiCompInstallID compID = oComp.getID();
        OiiiStageCompInvEntry scie = si.getStageCompInvEntry(compID);
        if (scie == null) {
          table.put(oComp, new Vector());
          continue;
        }

        table.put(oComp, scie.getPlatforms());
      }
      return table;
    }
    return null;
  }

}
