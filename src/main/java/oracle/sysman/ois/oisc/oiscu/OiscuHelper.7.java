package oracle.sysman.ois.oisc.oiscu;

import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenManager;
import oracle.sysman.ois.oisc.oiscp.OiscpCharCollector;
import oracle.sysman.ois.oisc.oiscp.OiscpGenericToken;
import oracle.sysman.ois.oisc.oiscp.OiscpIEditable;
import oracle.sysman.ois.oisc.oiscp.OiscpToken;
import oracle.sysman.ois.oisc.oiscp.OiscpTokenizer;
import oracle.sysman.ois.oisc.oiscp.TokenMgrError;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentFileManager;
import oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;

/**
 * A set of static helpers for building unique name suffixes, tokenizing and
 * rewriting text, mapping and looking up component file types, and comparing
 * component state.
 */
public final class OiscuHelper
{
  
  /**
   * Helper function used by components to get the default suffix of the object
   * to be added.
   *
   * If no object is contained this will return start,
   * otherwise will return next available suffix such that the name of the
   * object formed using the suffix does not conflict with any name of an
   * objects currently contained.
   *
   * Names are taken from getDisplayName() for OiscfIVisible objects, from
   * getAlias() for catalog items and from toString() otherwise.
   *
   * The children contained in list are searched in order to determine the next
   * available name
   *
   * @param list  The vector of objects that currently reside in the container
   * @param prefix  The name prefix of the object to add
   * @param start The name suffix to start out with
   * 
   * @return      The next available suffix such that the object name does not
   *              conflict with objects currently residing in the container
   */
  public static long getDefaultSuffix(OiscuUniqueVector list,String prefix,
                                      long start) 
  {
    long suffix = start;
  
    // A null or empty list leaves start as the result.
    if(list== null)
    {
      return suffix;  
    }
      
    int listSize = list.size();

    String[] names = new String[listSize];

    if ( (list != null) && (listSize != 0) )
    {
      // get next available suffix
      for (int i = 0; i < listSize; i++)
      {
        names[i] = new String();

        Object obj = list.elementAt(i);
        if (obj instanceof OiscfIVisible)
        {
          names[i] = ( (OiscfIVisible) obj).getDisplayName();
        }
        else if (obj instanceof OiscfComponentCatalogItem)
        { // need to check for aliases used in imported installer files
          // within import process
          names[i] = ( (OiscfComponentCatalogItem) obj).getAlias();
        }
        else
        {
          names[i] = obj.toString();
        }
      }
      suffix = getNextSuffix(names,prefix,suffix);
    }    
    return suffix;
  }

  /** 
   * Gets the next available number such that the name of the object formed
   * using the base name and the number does not conflict with an objects 
   * name currently available.
   *
   * @param names array of base names of the objects currently in the 
   *                container
   * @param lcPrefix prefix of the object to add
   * @param start number to start searching at
   * @return next available number such that the object name does not conflict
   *                with objects currently residing in the container
   */
  public static long getNextSuffix(String[] names,String lcPrefix,long start)
  {
    String remaining = new String();
    int nSize = Integer.MAX_VALUE;

    // Candidate suffixes are tried upward from start. The first one that no name "prefix + number"
    // uses is returned. For example, names {"Var1", "var2", "VarX"}, prefix "VAR" and start 1 give
    // 3.
    for (int i = (int)start;i<nSize;i++)
    {
      int j = 0;

      // With no names, every suffix is free, so start is returned.
      if(names== null)
      {
        // return next suffix
        return start;        
      }

      int nameLength = names.length;

      for (j = 0; j < nameLength; j++)
      {
        // The prefix match ignores case, so "VAR2" and "var2" both block suffix 2.
        if (names[j].toLowerCase().startsWith(lcPrefix.toLowerCase()))
        {
          remaining = names[j].substring(lcPrefix.length(),
                                         names[j].length());

          // get suffix
          try
          {
            // The rest of the name is compared by numeric value, so "Var01" also blocks suffix 1.
            // A name equal to the prefix leaves an empty rest, which fails to parse and blocks
            // nothing.
            if (Long.parseLong(remaining) == i)
            {
              // cannot use this name
              break;
            }
          }
          catch (NumberFormatException nfe)
          {
            // the rest of the name is not a number, so it does not conflict
          }

        }
      }

      // check to see if a search was performed and it completed with no match
      if (j >= names.length)
      {
        // return next suffix
        return i;
      }
    }
    // Reached only after every int candidate up to Integer.MAX_VALUE - 1 is taken.
    return 0;
  }
  
  /**
   * Replaces all occurrence of sOrig in source with sFinal and returns the
   * new string.
   * sSource is returned unchanged if sSource, sOrig or sFinal is null
   * or sOrig is empty.
   *
   * @param sSource the original string an instance of which occurs in the string
   * @param sOrig occurrences of this are removed
   * @param sFinal replaces sOrig
   * @return a new string resulting from the replacement
   */
  public static String replace(String sSource, String sOrig,
                               String sFinal) 
  {
    if(sSource != null && sOrig != null && sFinal != null && sOrig.length() != 0)
    {
      String source = new String(sSource);
      int origLength = sOrig.length();

      int index = source.indexOf(sOrig);

      while (index != -1)
      {
        String newSource = new StringBuffer().append(
                                               source.substring(0, index)).
            append(sFinal).append(source.substring(index + origLength)).
            toString();

        source = newSource;

        // continue after the inserted text so it is not replaced again
        index = source.indexOf(sOrig, index + sFinal.length());
      }

      return source;
    }
    else
    {
      return sSource;
    }
  }

  public static Vector tokenize(String sText)
    throws TokenMgrError
  {
    return tokenize(null, sText);
  }

  /**
   * Tokenizes a string.
   *
   * @param oLexicalAnalyser If null, a new lexical analyser is created and used.
   * @param sText string text to be tokenized
   */
  public static Vector tokenize(OiscpALTokenManager oLexicalAnalyser,String sText)
      throws TokenMgrError
  {
    // A null text gives an empty vector, so callers can iterate the result without a null check.
    if (sText != null)
    {
      if (oLexicalAnalyser == null)
      {
        // create a lexical analyser
        oLexicalAnalyser = new OiscpALTokenManager(new OiscpCharCollector());
      }

      // call the lexical analyser
      try
      {
      return oLexicalAnalyser.processData(sText);
      }
      catch (TokenMgrError err)
      {
        throw err;
      }
    }
    else
    {
      //make the lexical analyser return nothing
      return new Vector(0);
    }
  }
  
  /**
   * tokenizes the text of an expression or a variable value
   */
  public static Vector tokenize(OiscsInstallComponent oComp,
                                OiscpIEditable oEditable) 
      throws TokenMgrError
  {
    if (oEditable != null)
    {
      OiscpALTokenManager oLexicalAnalyser = new OiscpALTokenManager(new
          OiscpCharCollector());

      try
      {
      return oLexicalAnalyser.processData(new OiscpTokenizer().getEditableString(oEditable));
      }
      catch (TokenMgrError err)
      {
        throw err;
      }
    }
    else
    {
      //make the lexical analyser return nothing
      return new Vector(0);
    }
  }

  /**
   * Tokenizes sCode and replaces each identifier token equal to sOldName
   * (ignoring case) by sNewName; returns the rebuilt text, or null if sCode
   * is null.
   */
  public static String changingIdenName(String sCode, String sOldName,
                                        String sNewName, 
                                        OiscsIdentifier oIdentifier)
  {
    String sText = null;
    
    if ( sCode != null )
    {
      // Non-null code always gives a non-null result; empty code gives "".
      sText = "";
      // parse expression again
      Vector vTokens = tokenize(sCode);
      int iSize = vTokens.size();

      for (int i = 0; i < iSize; i++)
      {
        boolean bNameFound = false;
        OiscpToken o = (OiscpToken) vTokens.elementAt(i);
        if (o instanceof OiscpGenericToken)
        {
          OiscpGenericToken oTkn = (OiscpGenericToken) o;
          // Only identifier tokens are renamed. Other tokens, including literals that spell the
          // old name, are written back through textualize(), so the rest of the code keeps its
          // text.
          if (oTkn.kind == 103)
          {
            // it is a token
            String sValue = oTkn.image;
            if (sValue.equalsIgnoreCase(sOldName))
            {
              bNameFound = true;
            }
          }

        }
        if (bNameFound)
        {
          sText = sText + sNewName;
        } else
        {
          sText = sText + o.textualize();
        }
      }
    }
    return sText;
}

/**
 * Helper function used to determine if the specified component is open,
 * or used by another component used by this component.
 *
 * The component itself is skipped if it is contained in the containerComps
 * vector; only other components with a compatible ID count.  This is used
 * specifically for imports to avoid import of duplicate dependees.
 *
 * @param comp  The component whose openness is to be checked
 * @param containerComps  The vector of components used by this component
 * 
 * @return      true if another component contained within containerComps
 *              vector has an ID compatible to that of comp
 */
public static boolean componentOpen(OiscsInstallComponent comp,
                                    OiscuUniqueVector containerComps)
{

  if (containerComps == null || comp == null)
  {
    return false;
  }

  int numComps = containerComps.size();
  OiiiCompInstallID compID = comp.getID();

  for (int i = 0; i < numComps; i++)
  {
    OiscsInstallUnit tcomp = (OiscsInstallUnit) containerComps.
        elementAt(i);
    // This is a reference comparison, so only this same object is skipped. A distinct component
    // with an equal ID still counts as open.
    if (tcomp == comp)
    {
      // the component itself does not count
      continue;
    }
    if (tcomp.getID().isCompatible(compID))
    {
      return true;
    }
  }

  return false;
}

public static boolean isImportedComponentOpen(OiscsInstallComponent comp,OiscuUniqueVector components)
{

  if (components == null || comp == null)
  {
    return false;
  }

  int numComps = components.size();
  OiiiCompInstallID compID = comp.getID();

  for (int i = 0; i < numComps; i++)
  {
    OiscsInstallUnit tcomp = (OiscsInstallUnit) components.elementAt(i);

    // look for a component with an equal and compatible ID
    if (tcomp.getID().equals(compID) && tcomp.getID().isCompatible(compID))
    { 
      // if both components are imported, the component is only open when
      // their staged platforms are identical
      if(comp.isImported() && tcomp.isImported())
      {
        try
        {
          if(compare(comp.getStagedPlatforms(),tcomp.getStagedPlatforms())!=0)
          {
            return false;
          }
        }
        catch(OiscuTextException ex)
        {
          return true;
        }
      }
      return true;
    }
  }

  return false;
}


/**
 * This function will replace the component ID in the depInfo if it matches
 * compID with the given newCompID
 */
public static void replaceDepInfo(OiscsDependeeInfoObject depInfo,
                                  OiiiCompInstallID
                                  compID,OiiiCompInstallID newCompID)
    throws OiscuTextException
{
  // The match uses equalsWithPlatInt, so this is not plain equality. A dependee that does not
  // match is left unchanged.
  if(depInfo.getCompID().getID().equalsWithPlatInt(compID))
  {
    try
    {
      depInfo.getCompID().setID(newCompID);
    }
    catch(OiscuTextException oiscuEx)
    {
    // A failure is reported under this message key, and the original exception is not attached.
    throw new OiscuTextException("S_CANNOT_UPDATE_DEPENDEE_ID_FOR_VARIABLE");
    }
  }
}

/**
 * Make a valid variable internal name out of the given name
 */
public static String makeInternalName(String sName) 
{
  // find and replace all characters that are not digits or valid identifier starts (except $) with _
  if ( sName != null && sName.length() != 0 )
  {
    char[] acTarget = sName.toCharArray();
    char cTarget;
    int i;
    for ( i = 0; i < acTarget.length; i++ )
    {
      cTarget = acTarget[i];
      // Digits and identifier-start characters are kept, except '$', which is replaced like any
      // other character.
      if (!Character.isDigit(cTarget) && (!Character.isJavaIdentifierStart(cTarget) || cTarget == '$')) 
      {
        acTarget[i] = '_';
      }
    }
    // A leading digit gets an extra "_" prefix. For example, "1a-b$" becomes "_1a_b_".
    return ((acTarget.length > 0) && Character.isDigit(acTarget[0]))? ("_" + new String(acTarget)): new String(acTarget);
  }
  // A null or empty name is returned as given.
  return sName;
}


/**
 * utility method to for back conversion between cm string type and definition type
 * @param type - definition type
 * @return the corresponding cm string type, or -1 if there is none
 */
public static int mapToCMType (int type) 
{
  // Definition types without a case here give -1. Several definition types share one cm type, so
  // the mapping cannot be inverted.
  int retType = -1;
  switch (type)
  {
  case 0:
    retType = 6;
    break;
  case 1:
    retType = 5;
    break;
  case 2:
    retType = 3;
    break;
  case 3:
  case 4:
  case 6:
  case 14:
    retType = 7;
    break;
  case 8:
  case 9:
    retType = 9;
    break;
  case 11:
  case 12:
    retType = 1;
    break;
  case 13:
    retType = 4;
    break;
  case 20:
    retType = 6;
    break;
  case 21:
    retType = 5;
    break;
  default:
    break;
  }
  return retType;
}

    /**
     * map constant Component Definition file type to extensions used for text import of data
     */
    public static Vector getTextFileExtension (int cmType) 
    {
        // Unlisted types, such as 18, give an empty vector, not null.
        Vector vExts = new Vector(1,1);
        switch (cmType)
        {
            case 0:
                vExts.addElement(new String (".prp"));
                break;
            case 1:
            case 2:
                 vExts.addElement(new String(".dep"));
                 break;
            case 3:
                vExts.addElement(new String (".var"));
                break;
            case 4:
                vExts.addElement(new String (".map"));
                break;
            case 5:
                vExts.addElement(new String (".var"));
                break;
            case 6:
                vExts.addElement(new String (".var"));
                break;
            case 7:
                // Type 7 yields four extensions, in this order.
                vExts.addElement(new String(".ivw"));
                vExts.addElement(new String(".ip1"));
                vExts.addElement(new String(".ip2"));
                vExts.addElement(new String(".lkp"));
                break;
            case 8:
            case 9:
                vExts.addElement(new String(".cfg"));
                break;
            case 10:
            case 11:
            case 12:
            case 13:
                vExts.addElement(new String(".prp"));
                break;
            case 14:
                vExts.addElement(new String(".ivw"));
                break;
            case 15:
                vExts.addElement(new String(".ip1"));
                break;
            case 16:
                vExts.addElement(new String(".lkp"));
                break;
            case 17:
                vExts.addElement(new String(".ip2"));
                break;
            case 19:
                vExts.addElement(new String(".prp"));
                break;
            default:
                break;
        }
        return vExts;
    }
    
    /**
     * map constant Component Definition file type to the entry names used in the binary component file
     */
    public static Vector getBinaryCompFileEntries (int cmType) 
    {
        // Unlisted types give an empty vector. Every key used must be present in m_oProps, because
        // a null value makes the String constructor throw NullPointerException.
        Vector vExts = new Vector(1,1);
        switch (cmType)
        {
            case 0:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("BasicProperties")));
                break;
            case 1:
            case 2:
                 vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("BasicProperties")));
                 break;
            case 3:
                vExts.addElement(new String ((String) OiscsComponentFileManager.m_oProps.get("CompVariables")));
                break;
            case 4:
                vExts.addElement(new String ((String) OiscsComponentFileManager.m_oProps.get("BasicProperties")));
                break;
            case 5:
                vExts.addElement(new String ((String) OiscsComponentFileManager.m_oProps.get("CompVariables")));
                break;
            case 6:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("BasicProperties")));
                break;
            case 7:
                // Type 7 yields all four flow phase entries, in phase order.
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase0")));
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase1")));
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase2")));
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase3")));
                break;
            case 9:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("ConfigTools")));
                break;
            case 10:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase0")));
                break;
            case 11:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("BasicProperties")));
                break;
            case 12:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("BasicProperties")));
                break;
            case 13:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("BasicProperties")));
                break;
            case 14:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase0")));
                break;
            case 15:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase1")));
                break;
            case 16:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase2")));
                break;
            case 17:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("FlowPhase3")));
                break;
            case 19:
                vExts.addElement(new String((String) OiscsComponentFileManager.m_oProps.get("CompCatalog")));
                break;
            default:
                break;
        }
        return vExts;
    }
    
  /**
   * Reformats a comma separated list of quoted strings; a token starting
   * with a backslash is joined with the following token.
   */
  public static String formatStringList(String sIn)
  {
    // sIn must not be null.
    String sActualStr = sIn.trim();

    StringTokenizer st = new StringTokenizer(sActualStr, ",");
    int iTokenCount = st.countTokens();
    String sBeforeComma = new String();
    String sAfterComma = new String();
    boolean bCommaInString = false;
    String newStr = new String();
    StringBuffer sLocalBuff = new StringBuffer("");

    for (int ibegin = 0; ibegin < iTokenCount; ibegin++)
    {
      String s = new String();
      // A backslash-led token read in the previous pass is combined here with the token after it.
      // Each pass therefore still consumes exactly one token of the count, so the loop stays
      // within iTokenCount.
      if (!bCommaInString)
      {
        s = st.nextToken().trim();
      } else
      {
        s = new StringBuffer().append(sBeforeComma).append(sAfterComma).
            toString();
        sBeforeComma = null;
        sAfterComma = null;
        bCommaInString = false;
      }

      // Each token must be at least two characters long. A token qualifies when its second and
      // last characters are double quotes. Tokens that neither qualify nor start with a backslash
      // are dropped from the result.
      if ( ( (s.trim().charAt(1) == '"') && (s.trim().charAt(s.trim().length() -
          1) == '"'))
        )
      {
        newStr = new StringBuffer().append(s.trim().
                                           substring(1, s.trim().length() - 2)).
            append("\"").toString();

        // append a comma unless this is the last token
        if (ibegin < iTokenCount - 1)
        {
          newStr = new StringBuffer().append(newStr).append(",").toString();
        }
        sLocalBuff.append(newStr);
      }
      else
      if (s.trim().charAt(0)=='\\')
      {
        // The comma that StringTokenizer removed is put back between the two halves. A
        // backslash-led token must be followed by another token, because nextToken() is called
        // here without a check.
        sBeforeComma = new StringBuffer().append(s).append(",").toString();
        sAfterComma = st.nextToken().trim();
        bCommaInString = true;
      }      
    }

    String sFinalStr = sLocalBuff.toString();

    return sFinalStr;
  }

  /**
   * replace problem characters with escape sequences
   * currently handles ", \, newline and tabs; carriage returns are kept as they are
   */
  public static String replaceSpecialCharsForGeneration(String s)
  {
    String sInput = s;
    // s must not be null.
    int size = sInput.length();
    StringBuffer formatted = new StringBuffer("");
    for (int i=0; i<size; i++) {
      if (sInput.charAt(i) == '\\') {
        if (i+1<size) {
          // A backslash that already starts a recognised escape is copied as a pair. This keeps
          // already-escaped text from being escaped twice. Any other backslash is doubled, so
          // "a\"b\x" becomes "a\"b\\x".
          if (sInput.charAt(i+1) == 'n' || sInput.charAt(i+1) == 't' ||
              sInput.charAt(i+1) == '"' || sInput.charAt(i+1) == '\\' ||
              sInput.charAt(i+1) == 'r')  {
            formatted.append("\\");
            formatted.append(sInput.charAt(i+1));
            i++;
          } else
          formatted.append("\\\\");
        } else {
          formatted.append("\\\\");
        }
      } else if (sInput.charAt(i) == '"') {
        formatted.append("\\\"");
      } else if (sInput.charAt(i) == '\n') {
        formatted.append("\\n");
      } else if (sInput.charAt(i) == '\t') {
        formatted.append("\\t");
      } else if (sInput.charAt(i) == '\r') {
        formatted.append(sInput.charAt(i));
      } else {
        formatted.append(sInput.charAt(i));
      }
    }
    return formatted.toString();
  }
  

  /**
   * Returns the part before the first '.' of the first current value token
   * in the given text, or null if there is none.
   */
  public static String getAliasFromText(String sData)
  {
    String sAlias=null;

    Vector vTokens = tokenize(sData);

    int iSize = vTokens.size();
    for (int i = 0; i < iSize; i++)
    {
      OiscpToken tkn = (OiscpToken)vTokens.elementAt(i);
      // Only the first current value token is used. Its text must contain a '.', because indexOf
      // returning -1 makes substring throw StringIndexOutOfBoundsException. A null text gives no
      // tokens, and the result is then null.
      if (tkn.kind == 102)
      {
        String sValue = tkn.textualize();
        sAlias = sValue.substring(0, sValue.indexOf('.'));      
        break;
      }
    }
    return sAlias;
  }

  /**
   * replace problem characters with escape sequences
   * currently handles \, newline, carriage returns, and tabs
   */
  public static String replaceSpecialCharsForGenerationOfStringList(String s)
  {
    String sInput = s;
    // s must not be null.
    int size = sInput.length();
    StringBuffer formatted = new StringBuffer("");
    for (int i=0; i<size; i++) {
      if (sInput.charAt(i) == '\\') {
        if (i+1<size) {
          if (sInput.charAt(i+1) == 'n' || sInput.charAt(i+1) == 't' ||
              sInput.charAt(i+1) == '"' || sInput.charAt(i+1) == '\\' ||
              sInput.charAt(i+1) == 'r')  {
            formatted.append("\\");
            formatted.append(sInput.charAt(i+1));
            i++;
          } else
          formatted.append("\\\\");
        } else {
          formatted.append("\\\\");
        }
      } else if (sInput.charAt(i) == '\n') {
        formatted.append("\\n");
      } else if (sInput.charAt(i) == '\t') {
        formatted.append("\\t");
      } else if (sInput.charAt(i) == '\r') {
        // Carriage returns are escaped here, while replaceSpecialCharsForGeneration keeps them
        // raw.
        formatted.append("\\r");
      } else {
        formatted.append(sInput.charAt(i));
      }
    }
    return formatted.toString();
  }
  
  public static boolean containsSecuredVariables(OiscuExpression oExp, OiscsInstallComponent oComp)
  {
    OiscuUniqueVector uVars = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable");
    
    if ( oExp == null )
    {
      return false;
    }
    
    int       i;
    OiscsVariable   oVar;
    int       iSize;
    boolean   bRet;
    
    // getRefVars fills uVars with the variables that the expression references in oComp.
    oExp.getRefVars(oComp, uVars);
    
    iSize = uVars.size();

    if ( iSize == 0 )  return false;
    
    bRet = false;

    for (i = 0; i < iSize; i++)
    {
      oVar = (OiscsVariable) uVars.elementAt(i);
      // The loop stops at the first secured variable found.
      if ( oVar.isSecured() )
      {
        bRet = true;
        break;
      }
    }

    return bRet;
  }
  

  
  public static String removeNewLines(String szText)
  {
    // Null or empty input gives "", never null.
    if( szText == null || szText.length() == 0 )
    {
      return new String("");
    }
    String  szRet = new String("");
    String  szTmp;
    int     i;
    
    szRet = szText;
    i = 0;
    // At most one line-break character is removed from each end. For example, "\r\nabc\r\n"
    // becomes "\nabc\r".
    if( szRet.startsWith("\n") || szRet.startsWith("\r") )
    {
      if( szRet.length() > 0 )
      {
        i++;
        try
        {
          szTmp = szRet.substring(i);
          szRet = szTmp;
        }
        catch(Exception ex)
        {
          szRet = szText;
        }
      }
    }
    i = szRet.length();
    if( szRet.endsWith("\n") || szRet.endsWith("\r") )
    {
      if( szRet.length() > 0 )
      {
        i--;
        try
        {
          szTmp = szRet.substring(0, i);
          szRet = szTmp;
        }
        catch(Exception ex)
        {
          szRet = szText;
        }
      }
    }
    return szRet;
  }
  
  
  
  public static boolean validateBlockName(String sName)
  {
    if( sName == null || sName.length() == 0 )   return false;
    int   nLength;
    int   nIndex;

    // the first character needs to be a letter or an underscore
    boolean bRetVal = true;

    // The first character must be a letter or underscore, so a name cannot start with a digit.
    if (!Character.isLetter(sName.charAt(0)) &&
        !(sName.charAt(0) == '_'))
    {
      return false;
    }

    nLength = sName.length();

    // the next characters need to be letters, numbers or underscores
    for (nIndex = 1; nIndex < nLength; ++nIndex)
    {
      // Character.isLetterOrDigit accepts non-ASCII letters and digits as well.
      if (Character.isLetterOrDigit(sName.charAt(nIndex)) ||
          (sName.charAt(nIndex) == '_'))
      {
        continue;
      } else
      {
        bRetVal = false;
        break;
      }
    }

    return bRetVal;
  }
  
  /**
   * Removes all carriage return characters from the given text.
   */
  public static String clearBoxChars(String sData)
  {
    StringBuffer  szRet = new StringBuffer("");
    if( sData == null || sData.length() == 0 )    return szRet.toString();
    
    try
    {
      int     iLen;
      int     i;
      char    ch;

      iLen = sData.length();
      for(i = 0; i < iLen; i++)
      {
        ch = sData.charAt(i);
        // Only '\r' is removed. Newlines and all other characters are kept.
        if( ch != '\r' )
          szRet.append(ch);
      }
    }
    catch(Exception ex)
    {
      szRet = new StringBuffer(sData);
    }
    
    return szRet.toString();
  }

  /**
   * remove line separators and escape double quotes that are not yet escaped;
   * escaped \n and \r sequences are kept
   */
  public static String replaceLineSeparatorQuotes(String oldText)
  {

      StringBuffer sb = new StringBuffer();
      int strSz;

      // A null text gives an empty string.
      if(oldText == null)
      {
        return new String();
      }
      else
      {
        strSz = oldText.length();
      }
      for(int i=0; i< strSz; i++)
      {
        // A CR LF or LF CR pair is dropped as one line break.
        if(( ( oldText.charAt(i) == '\r' ) && (i+1 < strSz) && (oldText.charAt(i+1) == '\n') )
        || ( ( oldText.charAt(i) == '\n' ) && (i+1 < strSz) && (oldText.charAt(i+1) == '\r') ) )
        {
          sb.append("");
          i++;
        }
        else if(oldText.charAt(i) == '\n')
        {
          sb.append("");
        }
        else if(( ( oldText.charAt(i) == '\\' ) && (i+1 < strSz) && (oldText.charAt(i+1) == 'n') )
        || ( ( oldText.charAt(i) == '\\' ) && (i+1 < strSz) && (oldText.charAt(i+1) == 'r') ) )
        {
          sb.append(oldText.charAt(i) );
          sb.append(oldText.charAt(i+1) );
          i++;
        }
        else if(( ( oldText.charAt(i) == '\\' ) && (i+1 < strSz) && (oldText.charAt(i+1) == '"') ))
        {
          // A backslash that comes before an escaped quote is written once more. For example, \\"
          // becomes \\\", which leaves the quote escaped.
          if(i > 0 && oldText.charAt(i-1) == '\\'){
              sb.append(oldText.charAt(i-1) );
          }
          sb.append(oldText.charAt(i) );
          sb.append(oldText.charAt(i+1) );
          i++;
        }
        else if(oldText.charAt(i) == '"')
        {
              // A bare quote is escaped so it can be embedded in a quoted string.
              sb.append("\\\"");
        }
        else
        {
          sb.append(oldText.charAt(i) );
        }
      }

      return sb.toString();
  }

    /**
     * replace line separators with the platform specific line separator;
     * escaped \n and \r sequences are kept
     */
    public static String replaceLineSeparator(String oldText)
    {
        StringBuffer sb = new StringBuffer();
        int strSz;

        if(oldText == null)
        {
            return new String();
        }
        else
        {
            strSz = oldText.length();
        }

        for(int i=0; i< strSz; i++)
        {
            // A CR LF or LF CR pair becomes one platform line separator, not two.
            if(( ( oldText.charAt(i) == '\r' ) && (i+1 < strSz) && (oldText.charAt(i+1) == '\n') )
                || ( ( oldText.charAt(i) == '\n' ) && (i+1 < strSz) && (oldText.charAt(i+1) == '\r') ) )
            {
                sb.append(System.getProperty("line.separator"));
                i++;
            }
            else if(oldText.charAt(i) == '\n')
            {
                sb.append(System.getProperty("line.separator"));
            }
            else if(( ( oldText.charAt(i) == '\\' ) && (i+1 < strSz) && (oldText.charAt(i+1) == 'n') )
                || ( ( oldText.charAt(i) == '\\' ) && (i+1 < strSz) && (oldText.charAt(i+1) == 'r') ) )
            {
                sb.append(oldText.charAt(i) );
                sb.append(oldText.charAt(i+1) );
                i++;
            }
            else
            {
                sb.append(oldText.charAt(i) );
            }
        }
        return sb.toString();
    }

}
