package oracle.sysman.ois.oisc.oiscs;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * This class represents the information of a
 * Dependeee. It has component external name, component internal name,
 * component OiiiCompInstallID and component path.
 * 
 */
public class OiscsComponentPathInfo implements Serializable, Cloneable
{

  /**
   * SerialVersionUID
   */
  static final long serialVersionUID = 1849392789430682626L;

  /**
   * Component Internal Name
   */
  private String m_sInternalName;

  /**
   * Component Name
   */
  private String m_name;

  /**
   * Component OiiiCompInstallID
   */
  private OiiiCompInstallID m_compId;

  /**
   * Target installation dir
   */
  private String m_path;

  /**
   * Is dependee location unspecified
   */
  private boolean m_bIsDepLocUnspecified = false;

  /**
   * Depedent variable association definition
   * 
   * This hash table maps from component variable
   * to vector of text variables that are defined to be
   * in associated with this component variable.
   */
  private transient Hashtable m_oDepVarAssocTable;

  /**
   * Dependee -> configuration tools to suppress mapping
   */
  private transient Hashtable m_oDepSuppressConfigTools;

  /**
   * Constructor
   * 
   * @param name
   *          reference
   * @param path
   *          for the component
   * @param compId
   *          the component id class
   */
  public OiscsComponentPathInfo(String name, String path, OiiiCompInstallID compId)
  {
    // The inverted flag field starts false, so objects built by this constructor or the
    // four-argument one report their location as specified.
    m_name = name;
    m_path = path;
    m_compId = compId;
  }

  /**
   * Constructor
   * 
   * @param name
   *          component name
   * @param path
   *          component path
   * @param compId
   *          component id
   * @param sInternalName
   *          component internal name
   */
  public OiscsComponentPathInfo(String name,
                                String path,
                                OiiiCompInstallID compId,
                                String sInternalName)
  {
    m_name = name;
    m_path = path;
    m_compId = compId;
    m_sInternalName = sInternalName;
  }

  /**
   * Constructor
   * 
   * @param sName
   * @param compId
   */
  public OiscsComponentPathInfo(String sName, OiiiCompInstallID compId)
  {
    // Sets the path to "." and then marks it unspecified, so a location the caller never gave is
    // not counted as specified.
    this(sName, ".", compId);
    setIsDepLocSpecified(false);
    setDefaultValues();
  }

  /**
   * Returns default value for specified member.
   * 
   * @return the default value of specified member, or null if it has none.
   */
  public Object getDefaultValue(int memberID)
  {
    // Only member ID 69 has a default, the string "."; every other ID yields null.
    switch (memberID)
    {
      case 69:

        return ".";

      default:

        return null;
    }
  }

  /**
   * Sets up all the default values for members.
   */
  public void setDefaultValues()
  {
    // The one-argument setDepLocation marks the location specified whenever it changes the path;
    // passing false here resets that, so a default value never counts as specified.
    setDepLocation((String) getDefaultValue(69), false);
  }

  /**
   * Is the dependee location specified?
   * 
   * @return true if the dependee location is specified
   */
  public boolean isDepLocationSpecified()
  {
    // !!!must return other way around
    return !m_bIsDepLocUnspecified;
  }

  /**
   * Sets whether dependee location is specified or not.
   * 
   * @param bSpecified
   *          true if dependee location is specified.
   */
  public void setIsDepLocSpecified(boolean bSpecified)
  {
    // !!!set other way around
    m_bIsDepLocUnspecified = !bSpecified;
  }

  /**
   * Resets target location.
   * 
   * @param sName
   *          new target location.
   * @param bSpecified
   *          true if target location is specified.
   */
  public void setDepLocation(String sName, boolean bSpecified)
  {
    // The flag must be set after the path, because the one-argument form sets it to true whenever
    // the path changes and would otherwise override bSpecified.
    setDepLocation(sName);
    setIsDepLocSpecified(bSpecified);
  }

  /**
   * Gets the component install ID.
   * 
   * @return the component install ID.
   */
  public OiiiCompInstallID getOiiiCompInstallID()
  {
    // Builds a new OiiiCompInstallID from the stored ID's getters, so the caller does not get
    // m_compId itself, unlike getDepID. Throws NullPointerException if no ID was set.
    return new OiiiCompInstallID(m_compId.getName(),
                                 m_compId.getVersion(),
                                 m_compId.getPlatforms(),
                                 m_compId.getReplaceVersion(),
                                 m_compId.getCompType(),
                                 m_compId.getHomeType(),
                                 m_compId.getReleaseLevel());
  }

  /**
   * Returns a cloned instance
   * 
   * @return clone of this instances
   */
  public Object clone()
  {
    OiscsComponentPathInfo oCPI = null;
    try
    {
      // The shallow copy shares m_compId and both association tables with the original. Since this
      // class is Cloneable the catch should not run; if it did, null is returned after logging.
      oCPI = (OiscsComponentPathInfo) super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      OiscuDebug.log(e);
    }
    return oCPI;
  }

  /**
   * Returns the component Name
   * 
   * @return component name
   */
  public String getDepExtName()
  {
    return m_name;
  }

  /**
   * Returns the component internal Name
   * 
   * @return component internal name
   */
  public String getDepInternalName()
  {
    return m_sInternalName;
  }

  /**
   * Returns the target component path
   * 
   * @return component target location
   */
  public String getDepLocation()
  {
    return m_path;
  }

  /**
   * Returns the component ID
   * 
   * @return component ID
   */
  public OiiiCompInstallID getDepID()
  {
    return m_compId;
  }

  /**
   * Sets the name of the component
   * 
   * @param sExtName
   *          component name
   */
  public void setDepExtName(String sExtName)
  {
    m_name = sExtName;
  }

  /**
   * Sets the internal name of the component
   * 
   * @param sIntName
   *          component internal name
   */
  public void setDepIntName(String sIntName)
  {
    m_sInternalName = sIntName;
  }

  /**
   * Sets the location of the component
   * 
   * @param sLocation
   *          where component would be registered.
   */
  public void setDepLocation(String sLocation)
  {
    // Setting the same non-null path again returns early and leaves the specified flag unchanged;
    // a null on either side always assigns and marks the location specified.
    if (sLocation != null && m_path != null)
    {
      if (m_path.equals(sLocation)) return;
    }
    m_path = sLocation;
    setIsDepLocSpecified(true);
  }

  /**
   * Sets the component install ID
   * 
   * @param oCID
   *          component id
   */
  public void setDepID(OiiiCompInstallID oCID)
  {
    m_compId = oCID;
  }

  /**
   * Creates dependee info object based on given text item.
   * 
   * @param sName
   *          text item name.
   * @param iType
   *          text dep mapping value, from 0 to 2.
   * @return dependee info object, or null if the type is out of range.
   */
  public OiscsDependeeInfoObject createDependeeInfoObject(String sName, int iType)
  {
    // Only types 0, 1 and 2 are accepted; any other value yields null.
    if (iType < 0)
    {
      return null;
    }
    else if (iType > 2)
    {
      return null;
    }

    OiscsCompIDWrapper oCompIDWrapper = new OiscsCompIDWrapper(m_compId);
    OiscsDependeeInfoObject oDepInfoObject = null;
    try
    {
      oDepInfoObject = new OiscsDependeeInfoObject(iType, sName, oCompIDWrapper);
    }
    catch (OiscuTextException e)
    {
      // A failed construction is only logged, so callers can receive null here too.
      OiscuDebug.log(e);
    }
    return oDepInfoObject;
  }

  /**
   * This method will setup component-variable association, so such
   * information can be used when text variable being updated.
   * 
   * @param oTextAssoc
   *          table mapping dependee variables to component variables
   * @param vOutErrors
   *          vector for gathering error messages
   * @param oComp
   *          component that contains this module dep info
   */
  public void setupDepVarAssoc(Hashtable oTextAssoc,
                               Vector vOutErrors,
                               OiscsInstallComponent oComp)
  {
    /**
     * Hashtable maps from component variable to Vector of associated text
     * variables.
     */
    if (oTextAssoc != null)
    {
      // Each call with a non-null table discards earlier associations. A null table keeps the
      // previous ones.
      m_oDepVarAssocTable = new Hashtable(2, 2f);

      // oComp must be non-null whenever oTextAssoc is.
      OiscsIdentifierManager oIDM = oComp.getIdentifierManager();

      Enumeration en = oTextAssoc.keys();

      while (en.hasMoreElements())
      {
        String sDepVar = (String) (en.nextElement());

        // Keys are dependee variables and values are component variables. Values must be non-null
        // Strings, or toLowerCase throws.
        String sCompVar = (String) oTextAssoc.get(sDepVar);
        // Make sure the component variable is as defined.
        // later not to compare with duplicates.
        sCompVar = sCompVar.toLowerCase();

        // Only component variables known to the identifier manager are recorded. Unknown ones
        // become a formatted message in vOutErrors, which must then be non-null.
        if (oIDM.containsVariable(sCompVar))
        {
          Vector vAssocVars = null;
          if (!m_oDepVarAssocTable.containsKey(sCompVar))
          {
            // Several dependee variables can share one component variable. For example, {a=X, b=x}
            // gives "x" -> [a, b]. Dependee names keep their case.
            vAssocVars = new Vector(2, 2);
            m_oDepVarAssocTable.put(sCompVar, vAssocVars);
          }
          else
          {
            vAssocVars = (Vector) m_oDepVarAssocTable.get(sCompVar);
          }
          // Make sure duplicates are not added.
          if (!vAssocVars.contains(sDepVar))
          {
            vAssocVars.addElement(sDepVar);
          }
        }
        else
        {
          /**
           * Compevent variable is missing report the error.
           * Missing component variable: '[{0}]'
           */
          Object[] args =
          {
            sCompVar
          };

          String sErr = OisrbResourceLoader.getString("S_TEXT_DEP_ASSOC_MISSING_DEPENDENT_VARIABLE");
          String sFormattedErr = java.text.MessageFormat.format(sErr, args);
          vOutErrors.addElement(sFormattedErr);
        }
      }

      OiscxTextManager.printInOutData(m_oDepVarAssocTable);
    }
  }

  /**
   * Does nothing.
   * 
   * @param oTextSuppress
   *          ignored
   */
  public void setupDepSuppressConfigTools(Vector oTextSuppress)
  {
  }

  /**
   * Does nothing.
   * 
   * @param oTextSuppess
   *          ignored
   */
  public void setupDepSuppressReadMes(Vector oTextSuppess)
  {
  }

  /**
   * This method will be called each time when the text variable
   * gets created or updated.
   * 
   * @param oVar
   *          text variable (created or modified)
   */
  public void updateDepAssocForVar(OiscsVariable oVar)
  {
    if (oVar != null)
    {
      // The table is transient, so after deserialization it is null until setupDepVarAssoc runs
      // again. Until then, every update removes all associations for this component ID.
      if (m_oDepVarAssocTable != null)
      {
        String sVar = oVar.getName();
        // Lowercased to match the keys stored by setupDepVarAssoc.
        sVar = sVar.toLowerCase();
        Vector vTextDepInfo = new Vector(2, 2);

        Vector vTextAssocVars = (Vector) m_oDepVarAssocTable.get(sVar);
        // A variable with no entry leaves vTextDepInfo empty, so every old association below is
        // removed.
        if (vTextAssocVars != null)
        {
          int nDepVars = vTextAssocVars.size();
          for (int i = 0; i < nDepVars; i++)
          {
            String sDepVar = (String) vTextAssocVars.elementAt(i);

            // Associations created here always use type 0.
            OiscsDependeeInfoObject oDepInfo = createDependeeInfoObject(sDepVar, 0);

            vTextDepInfo.addElement(oDepInfo);
          }
        }
        // Old information from the text variable
        Vector vOldAssoc = oVar.getDependeeVariables(m_compId);
        // Now determine which old super text dep info should be deleted.
        Vector vOldToDelete = new Vector(2, 2);

        if (vOldAssoc != null)
        {
          int nOld = vOldAssoc.size();
          for (int i = 0; i < nOld; i++)
          {
            OiscsDependeeInfoObject oOldDepInfo = (OiscsDependeeInfoObject) vOldAssoc.elementAt(i);

            // Uses OiscsDependeeInfoObject.equals. Old entries that are also in the new set are
            // kept and not removed.
            if (!vTextDepInfo.contains(oOldDepInfo))
            {
              vOldToDelete.addElement(oOldDepInfo);
            }
          }
        }
        // Now delete the old super text deps which are not being re-added
        // (and have to be deleted).
        int nOldToDelete = vOldToDelete.size();
        // Stale entries are removed before new ones are added. Removal failures are ignored.
        for (int i = 0; i < nOldToDelete; i++)
        {
          try
          {
            OiscsDependeeInfoObject oOldDepInfo = (OiscsDependeeInfoObject) vOldToDelete.elementAt(i);

            oVar.removeDepAssocVariable(oOldDepInfo);
          }
          catch (OiscuNoSuchObjectException e)
          {
            // Ignored.
          }
        }
        // Now add the associations.
        int nTextDepInfo = vTextDepInfo.size();
        for (int i = 0; i < nTextDepInfo; i++)
        {
          OiscsDependeeInfoObject oNewDepInfo = null;
          try
          {
            oNewDepInfo = (OiscsDependeeInfoObject) vTextDepInfo.elementAt(i);

            // A failed add is skipped silently, and the remaining entries are still added.
            oVar.addDepAssocVariable(oNewDepInfo);
          }

          catch (OiscuCannotAddException e)
          {
            // No need to record the exception or report it.
          }
        }
      }
      else
      {
        oVar.removeAllDepAssocs(m_compId);
      }
    }
  }

  /**
   * Gets a string that reflects external variables if they exist.
   * 
   * @return string reflecting state of external variables.
   */
  public String getAssocVariablesString()
  {
    // Returns null when there is no table or it is empty.
    if (m_oDepVarAssocTable != null)
    {
      int nDepVarEntries = m_oDepVarAssocTable.size();
      if (nDepVarEntries > 0)
      {
        String sRet;

        // Each pair is written as dependee=component. For example, "x" -> [a, b] gives
        // "{a=x,b=x}". The order of keys follows Hashtable enumeration, not insertion order.
        StringBuffer sBuf = new StringBuffer("{");

        Enumeration en = m_oDepVarAssocTable.keys();
        while (en.hasMoreElements())
        {
          String sCompVar = (String) (en.nextElement());

          Vector vDepVars = (Vector) m_oDepVarAssocTable.get(sCompVar);

          int nDepVars = vDepVars.size();
          if (nDepVars > 0)
          {
            for (int i = 0; i < nDepVars; i++)
            {
              String sNextDepVar = (String) (vDepVars.elementAt(i));
              sBuf.append(sNextDepVar);
              sBuf.append("=");
              sBuf.append(sCompVar);
              sBuf.append(",");
            }
          }
        }

        sRet = sBuf.toString();

        // Clip last comma. If any...
        if (sRet.endsWith(","))
        {
          sRet = sRet.substring(0, sRet.length() - 1);
        }
        sRet = sRet + "}";
        return sRet;
      }
    }
    return null;
  }

  /**
   * This method compares input object and returns true if
   * input object has the same component ID, else returns false
   * 
   * @return true if component IDs are equal else false
   */
  public boolean equals(Object obj)
  {
    // Equality depends only on the component ID. Name, internal name, path and flag are ignored.
    if (!(obj instanceof OiscsComponentPathInfo)) return false;

    OiscsComponentPathInfo oCompInfo = (OiscsComponentPathInfo) obj;
    if (oCompInfo.getDepID().equals(m_compId)) return true;
    return false;
  }

}
