package oracle.sysman.ois.oisc.oiscf;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscd.OiscdICompareDiffable;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsISerializable;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifierManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuDiffObjMismatchException;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/**
 * Name-Value pairs class for properties used in <i>Properties</i> element of
 * <i>ObjectDef</i> element This class also supports variable identifiers
 * e.g.%&lt;variableName&gt;%
 */
public class OiscfPropertyValue implements OiscsISerializable, Cloneable, OiscsICopiable, OiscdICompareDiffable
{

  /**
   * Fixed so that streams written by earlier builds of this class still deserialize; changing it
   * makes them fail with InvalidClassException.
   */
  static final long serialVersionUID = -6223369336022836857L;

  /**
   * Null value
   */
  public final static int NULL    = -1;

  /**
   * Java primitive value e.g. boolean ,integers ,
   * String{iValueType=LITERAL}.
   * Value can be String, Integer or Boolean
   */
  public final static int    LITERAL = 0;

  /**
   * User-defined objects : Installer Variables,Constants, system variables
   * {iValueType=VARIABLE}. Value can be OiscsInstallerVariable,OiscsINamable,OiscsVariable
   */
  public final static int    VARIABLE = 1;

  /**
   * Dynamic Expressions e.g. %SYSTEM.PATH%-^DOT^zip{iValueType=EXPRESSION}
   * Value can be String or OiscuExpression
   */
  public final static int    EXPRESSION = 2;

  /**
   * MIN_VALUE and MAX_VALUE bound the type codes NULL through EXPRESSION that setType accepts; a
   * new type constant outside -1..2 needs these widened.
   */
  private final static int MIN_VALUE = -1;
  private final static int MAX_VALUE = 2;

  /** property name */
  private String            m_sPropertyName;

  /** property value */
  private Object            m_sValue;

  /** IN/OUT property flag */
  private Boolean           m_bInOut;

  /** type - LITERAL,VARIABLE etc */
  private int     m_nType;

  /** update status */
  private int     m_nValueType;

  /** description */
  private String            m_sDescription  = "";

  /** Internal name */
  private String            m_sInternalName = "";

  /** Implicit argument */
  private boolean           m_bImplicit     = false;

  /** Default value for Property Value */
  private Object            m_oDefaultValue;

  /** Optional Value */
  private boolean           m_bOptional  = false;

  /** Array of Platforms on which this property is applicable */
  int      m_iaPlatforms[] = new int[0];

  /**
   * Constructor ... for our purposes
   * @param  propertyName  Name of tag property
   */
  public OiscfPropertyValue(String propertyName)
  {
    m_sPropertyName = propertyName;
    // The flag starts as non-null false, so isSimilar takes its first branch unless setInOut(null)
    // is called later.
    m_bInOut = new Boolean(false);
    // Every constructor starts with a placeholder OiscfObject rather than null; initReadObject
    // restores the same placeholder after deserialization.
    m_oDefaultValue = new OiscfObject();// dummy default object
  }

  /**
   * Constructor ... for our purposes
   * @param  propertyName  Name of tag property
   * @param bOptional optional
   */
  public OiscfPropertyValue(String propertyName,
                            boolean bOptional)
  {
    m_sPropertyName = propertyName;
    m_bOptional = bOptional;
    m_bInOut = new Boolean(false);
    m_oDefaultValue = new OiscfObject();// dummy default object
  }

  /**
   * Constructor ... for our purposes
   * @param   propertyName name of property
   * @param   value        value of property
   * @param   type         type of value
   */
  public OiscfPropertyValue(String propertyName,
                            Object value,
                            int type)
  {
    m_sPropertyName = propertyName;
    m_sValue = value;
    m_bInOut = new Boolean(false);
    // Constructors that take a value set the update status to 1, while the name-only constructors
    // leave it at 0. The type is taken as given here, not derived from the value as setValue does.
    m_nValueType = 1;
    m_nType = type;
    m_bOptional = false;
    m_oDefaultValue = new OiscfObject();// dummy default object
  }

   /**
   * Constructor ... for our purposes
   * @param   propertyName name of property
   * @param   value        value of property
   * @param   type         type of value
   * @param bOptional optional
   */
  public OiscfPropertyValue(String propertyName,
                            Object value,
                            int type,
                            boolean bOptional)
  {
    m_sPropertyName = propertyName;
    m_sValue = value;
    m_bInOut = new Boolean(false);
    m_nValueType = 1;
    m_nType = type;
    m_bOptional = bOptional;
    m_oDefaultValue = new OiscfObject();// dummy default object
  }

  /**
   * Constructor ... for our purposes
   * @param propertyName  name
   * @param value         value
   * @param inOut         in-out/in/out
   * @param valType       update status
   * @param type          literal/varible/expression
   */
  public OiscfPropertyValue(String propertyName,
                            Object value,
                            Boolean inOut,
                            int valType,
                            int type)
  {
    m_sPropertyName = propertyName;
    m_sValue = value;
    // The flag is stored as passed and may be null; m_bOptional keeps its default of false.
    m_bInOut = inOut;
    m_nValueType = valType;
    m_nType = type;
    m_oDefaultValue = new OiscfObject();// dummy default object
  }


  /**
   * sets property name
   * @param   propertyName name
   */
  public void setProperty(String propertyName)
  {
    m_sPropertyName = propertyName;
  }

  /**
   * sets Internal name
   * @param sName the name
   */
  public void setInternalName(String sName)
  {
    if (sName != null)
    {
      // A null name is stored as "", so isSimilar and compareTo can call methods on
      // m_sInternalName without a null check.
      m_sInternalName = new String(sName);
    }
    else
    {
      m_sInternalName = "";
    }
  }

  /**
   * gets Internal name
   * @return Internal name
   */
  public String getInternalName()
  {
    return m_sInternalName;
  }

  /**
   * sets value. Automatically sets the type if value is a variable,
   * a user-defined object, an OiscuExpression or anything else (literal)
   * @param   value object
   */
  public void setValue(Object value)
  {
    // The type is derived from the value's runtime class, and the first matching test wins. A null
    // value matches none of them and becomes LITERAL, though isValueEmpty still reports it as
    // empty.
    if (value instanceof OiscsVariable)
    {
      if (m_sValue != value)
      {
      }
      // set the variable with value
      m_nType = VARIABLE;
    }
    else if (value instanceof OiscfObject)
    {
      m_nType = NULL;
    }
    else if (value instanceof OiscuExpression)
    {
      m_sValue = value;
      m_nType = EXPRESSION;
    }
    else
    {
      // consider it as a literal
      m_nType = LITERAL;
    }
    // finally set the value
    m_sValue = value;
  }


  /**
   * sets value of IN/OUT status.
   * A non-null false value also resets the default value to an empty object;
   * a null value clears the flag without touching the default value.
   * @param   inOut IN/OUT flag
   */
  public void setInOut(Boolean inOut)
  {
    if (inOut != null)
    {
      m_bInOut = inOut;
      if (inOut == true)
      {

        if (m_bInOut != true)
        {
          m_oDefaultValue = new OiscfObject();// reset default object
        }
      }
      else
      {
        m_oDefaultValue = new OiscfObject();// reset default object
      }

    }
    else
    {
      // A null flag leaves the default value untouched and sends isSimilar to its second branch.
      m_bInOut = null;
    }
  }

  /**
   * Sets the update status
   * @param   valType - Update status
   */
  public void setValueType(int valType)
  {
    m_nValueType = valType;
  }

  /**
   * sets type - literal,expression,variables etc
   * @param type The type to set.
   * @throws OiscuTextException invalid types
   */
  public void setType(int type) throws OiscuTextException
  {
    // Callers in this class catch this exception and only log it, so an out-of-range type stops a
    // copy at this step.
    if ((type < MIN_VALUE) || (type > MAX_VALUE))
    {
      throw new OiscuTextException("S_INVALID_VALUE_TYPE");
    }
    else
    {
      m_nType = type;
    }
  }

  /**
   * return property name
   * @return name
   */
  public String getProperty()
  {
    return m_sPropertyName;
  }

  /**
   * return property description
   * @return descreption
   */
  public String getDescription()
  {
    return m_sDescription;
  }

  /**
   * sets description of property
   * @param d description
   */
  public void setDescription(String d)
  {
    // A null description is accepted here. clone and createCopy turn it into "", while copyFrom
    // throws NullPointerException on it.
    m_sDescription = d;
  }


  /**
   * return the value. Value can be;
   * <br>instance of OiscsVariable
   * <br>instance of OiscsConstant
   * <br>instance of OiscsINamable
   * <br>instance of Wrapper types (String,Integer,Boolean)
   * <br>User-defined object (OiscfObject)
   * <br>instance of OiscuExpression
   * @return The value
   */
  public Object getValue()
  {
    return m_sValue;
  }


  /*
  * Convenience API to check for Empty Value
  * It Checks both type and Value
  * @return true is Value is Empty (Null) else false
  */
  public boolean isValueEmpty()
  {
    // check for null type first
    if (m_nType == NULL)
    {
      return true;
    }

    // check for null value next
    Object oValue = getValue();
    if (oValue == null)
    {
      return true;
    }

    // check for null object value next
    if (oValue instanceof OiscfObject)
    {
      return true;
    }

    // not of null types
    if (oValue instanceof OiscsVariable)
    {
      return false;
    }


    if (oValue instanceof OiscuExpression)
    {
      return false;
    }

    // Only String literals count as non-empty. Integer, Boolean and String[] values fall through
    // and report empty, as does any other object.
    if (oValue instanceof String)
    {
      return false;
    }

    // consider everything else as Empty Value
    return true;
  }

  /**
   * return value of IN/OUT status.
   *
   * @return IN/OUT flag
   */
  public Boolean getInOut()
  {
    return m_bInOut;
  }

  /**
   * get update status
   * @return valType - update status
   */
  public int getValueType()
  {
    return m_nValueType;
  }

  /**
   * returns type
   * @return type
   */
  public int getType()
  {
    return m_nType;
  }

  /**
   * Returns whether the argument is an optional argument or not
   * @return boolean.  <BR>true - if Optional Argument
   *                   <BR>false - if Not Optional
   */
  public boolean isOptional()
  {
    return m_bOptional;
  }

  /**
   * Sets the isOptional Flag
   * @param bOptional flag
   */
  public void setOptional(boolean bOptional)
  {
    m_bOptional = bOptional;
  }

  /**
  * Checkes if this argument is Supported on any of the platforms
  * listed in the iPlatform array.
  * Returns TRUE if this argument is supported on any of the
  * specified platforms.
  * @param iPlatform array
  * @return boolean
  */

  public boolean isArgumentSupportedOnPlatforms(int iPlatform[])
  {
    // An empty array returns false, and a null array throws NullPointerException.
    for (int i = 0; i < iPlatform.length; i++)
    {
      if (isArgumentSupportedOnPlatform(iPlatform[i]) == true)
      {
        return true;
      }
    }
    return false;
  }

  /**
  * Checks if this argument is Supported on the given platform.
  * Returns TRUE if this argument is supported on the specified platform
  * @param iPlatform to be checked for
  * @return boolean
  */
  public boolean isArgumentSupportedOnPlatform(int iPlatform)
  {
    // A property with no platforms is supported on none.
    int iSizeOfPlatform = m_iaPlatforms.length;
    for (int i = 0; i < iSizeOfPlatform; i++)
    {
      if (iPlatform == m_iaPlatforms[i])
      {
        return true;
      }
    }
    return false;
  }

  /**
  * Sets the Platforms parameter for this property value
  * @param pts array
  */
  public void setPlatforms(int pts[])
  {
    // The caller's array is copied, so later changes to it do not affect this property; a null
    // array throws NullPointerException.
    int length = pts.length;
    m_iaPlatforms = new int[length];
    for (int i = 0; i < length; i++)
    {
      m_iaPlatforms[i] = pts[i];
    }
  }

  /**
   * Returns the platforms on which this property is applicable
   * @return Platform
   */
  public int[] getPlatforms()
  {
    // This returns the internal array itself, so callers that write to it change this property;
    // the copy routines below copy it first.
    return m_iaPlatforms;
  }

  /**
   * setting Implicit
   * @param im   boolean
   */
  public void setImplicit(boolean im)
  {
    m_bImplicit = im;
  }

  /**
   * Is Implicit
   * @return Implicit
   */
  public boolean isImplicit()
  {
    return m_bImplicit;
  }

  /**
   * copy the value from the incoming PropertyValue to me.
   * @param opv property value
   */
  void copyValue(OiscfPropertyValue opv)
  {
    // setValue re-derives the type from the copied object. Strings, wrappers and String[] elements
    // get fresh instances, and a null element in a String[] throws NullPointerException. Variables
    // and other objects are shared.
    if (opv.m_sValue instanceof String)
    {
      String val = (String)opv.getValue();
      setValue(new String(val));
    }
    else if (opv.m_sValue instanceof Integer)
    {
      Integer val = (Integer)opv.getValue();
      setValue(new Integer(val.intValue()));
    }
    else if (opv.m_sValue instanceof Boolean)
    {
      Boolean val = (Boolean)opv.getValue();
      setValue(new Boolean(val.booleanValue()));
    }
    else if (opv.m_sValue instanceof String[])
    {
      String[] val = (String[])opv.getValue();
      String[]newVal = new String[val.length];
      for (int i = 0; i < val.length; i++)
      {
        newVal[i] = new String(val[i]);
      }
      setValue(newVal);
    }
    else if (opv.m_sValue instanceof OiscsVariable)
    {
      setValue(opv.m_sValue);
    }
    else // everything else is passed by reference
    {
      setValue(opv.m_sValue);
    }
  }

  /**
   * copy the value and the flags from the incoming PropertyValue to me.
   * @param   opv property value
   */
  public void copyFrom(OiscfPropertyValue opv)
  {

    // setType runs first, but setValue then overrides the type from the value's class. For
    // example, a source of type EXPRESSION holding a String ends up LITERAL here.
    try
    {
      m_bOptional = opv.isOptional();
      setType(opv.getType());
      // A null property name or description in the source throws NullPointerException, which the
      // catch below does not intercept.
      setProperty(new String(opv.getProperty()));

      // copy value
      if (opv.m_sValue instanceof String)
      {
        String val = (String)opv.getValue();
        setValue(new String(val));
      }
      else if (opv.m_sValue instanceof Integer)
      {
        Integer val = (Integer)opv.getValue();
        setValue(new Integer(val.intValue()));
      }
      else if (opv.m_sValue instanceof Boolean)
      {
        Boolean val = (Boolean)opv.getValue();
        setValue(new Boolean(val.booleanValue()));
      }
      else if (opv.m_sValue instanceof String[])
      {
        String[] val = (String[])opv.getValue();
        String[]newVal = new String[val.length];
        for (int i = 0; i < val.length; i++)
        {
          newVal[i] = new String(val[i]);
        }
        setValue(newVal);
      }
      else if (opv.m_sValue instanceof OiscsVariable)
      {
        setValue(opv.m_sValue);
      }
      else // everything else is passed by reference
      {
        setValue(opv.m_sValue);
      }

      // copy the flags
      setInOut(opv.getInOut());
      setValueType(opv.getValueType());
      setDescription(new String(opv.getDescription()));

      // copy the platform additionally
      int plat[] = opv.getPlatforms();
      int newplat[] = new int[plat.length];
      for (int i = 0; i < plat.length; i++)
      {
        newplat[i] = plat[i];
      }
      setPlatforms(newplat);

      // Copy the internal name
      if (opv.getInternalName() != null)
      {
        setInternalName(new String(opv.getInternalName()));
      }
      else
      {
        setInternalName(null);
      }

      // Copy the implicit flag
      setImplicit(opv.isImplicit());
    }
    catch (OiscuTextException e)
    {
      // Fields copied before the failure keep their new values.
      OiscuDebug.log(e);
    }
  }

  /**
   * Java.lang.Object clone method implementation. This method is used to clone
   * us to another OiscfPropertyValue object. Expressions and exception handler
   * wrappers are cloned, other objects are shared by reference.
   * @return Object Cloned Object
   */
  public synchronized Object clone ()
  {
    // super.clone copies every field shallowly first, so anything not reassigned below stays
    // shared with the original. The default value is replaced with a new placeholder only when the
    // in/out flag is false; otherwise it stays shared.
    OiscfPropertyValue tempPair = null;

    try
    {
      tempPair = (OiscfPropertyValue) super.clone();
      // copy meta data

      tempPair.setOptional(m_bOptional);
      tempPair.setType(getType());
      tempPair.setProperty(new String(getProperty()));

      // copy value
      if (m_sValue instanceof OiscuExpression)
      {
        // Expressions and exception handler wrappers get their own clones; variables and unlisted
        // objects are shared.
        OiscuExpression exp = (OiscuExpression)((OiscuExpression)m_sValue).clone();
        tempPair.setValue(exp);
      }
      else if (m_sValue instanceof OiscfExcpnHndlrWrapper)
      {
        OiscfExcpnHndlrWrapper oehw = (OiscfExcpnHndlrWrapper) m_sValue;
        tempPair.setValue((OiscfExcpnHndlrWrapper) oehw.clone ());
      }
      else if (m_sValue instanceof String)
      {
        String val = (String)m_sValue;
        tempPair.setValue(new String(val));
      }
      else if (m_sValue instanceof Integer)
      {
        Integer val = (Integer)m_sValue;
        tempPair.setValue(new Integer(val.intValue()));
      }
      else if (m_sValue instanceof Boolean)
      {
        Boolean val = (Boolean)m_sValue;
        tempPair.setValue(new Boolean(val.booleanValue()));
      }
      else if (m_sValue instanceof String[])
      {
        String[] val = (String[])m_sValue;
        String[]newVal = new String[val.length];
        for (int i = 0; i < val.length; i++)
        {
          newVal[i] = new String(val[i]);
        }
        tempPair.setValue(newVal);
      }
      else if (m_sValue instanceof OiscsVariable)
      {
        tempPair.setValue(m_sValue);
      }
      else
        // everything else is passed by reference
      {
        tempPair.setValue(m_sValue);

      }

      // copy the flags
      tempPair.setInOut(getInOut());
      tempPair.setValueType(getValueType());
      if (getDescription() == null)
      {
        tempPair.setDescription(new String());
      }
      else
      {
        tempPair.setDescription(new String(getDescription()));
      }

      // copy the platform additionally
      int plat[] = getPlatforms();
      int newplat[] = new int[plat.length];
      for (int i = 0; i < plat.length; i++)
      {
        newplat[i] = plat[i];
      }
      tempPair.setPlatforms(newplat);

      // Copy the internal name
      if (m_sInternalName != null)
      {
        tempPair.setInternalName(new String(m_sInternalName));
      }
      else
      {
        tempPair.setInternalName(null);
      }

      // Copy the implicit flag
      tempPair.setImplicit(m_bImplicit);


    }
    catch (OiscuTextException e)
    {
      OiscuDebug.log(e);
    }
    catch (CloneNotSupportedException ee) {}
    // Because the class implements Cloneable, super.clone does not throw here. A logged
    // OiscuTextException returns a partly filled copy.
    return tempPair;
  }

  /**
   * validate the % inside the string.
   * There should be even number of %'s.
   * Adjacent %% are condiered to be one literal %
   * @param src source buffer to parse inside for %
   * @param v vector to add the positions of collapsed %% pairs
   * @return string with %% being replace by single %
   */
  public static String validatePercent(String src,
                                       Vector v)
  {
    // The scan stops one short of the end, so the last character never starts a pair. Inside an
    // open variable, a % closes it without looking ahead. Example: "a%%b" becomes "a%b" and v gets
    // 1; "%%%%" becomes "%%" and v gets 0 and 1.
    String buff = new String(src);
    boolean flag = false;
    for (int i = 0; i < (buff.length() - 1); i++)
    {
      if (buff.charAt(i) == '%')
      {
        if (flag)
        {
          flag = false;
        }
        else
        {
          if (buff.charAt(i + 1) == '%')
          {
            // '%' followed by '%' remove one
            v.addElement(new Integer(i));
            // The recorded index is the position of the kept % in the shortened string, which is
            // what bCheckForPercent looks up. The loop bound shrinks with buff.
            buff = buff.substring(0, i + 1) + buff.substring(i + 2);
          }
          else
          {
            flag = true;
          }
        }
      }
    }
    return buff;
  }

  /**
   * Checks that the % signs enclosing variables are balanced. A literal %
   * can be written as %%.
   * @param strVal String to be checked for ODD % signs.
   * @param v Vector to collect the enclosed List of Variables
   * @return  boolean  TRUE if every variable is closed by a %.
   *                   <BR> FALSE if a variable is left open.
   */
  public static boolean bCheckForPercent(String strVal,
                                         Vector v)
  {
    // Example: "x%A%y%%z" collapses to "x%A%y%z" with 5 recorded. The % at 5 stays literal, v gets
    // "A", and the result is true.
    String buff = new String(strVal);
    Vector vect = new Vector();
    buff = validatePercent(buff, vect);
    boolean variable = false;
    String temp = new String();
    for (int i = 0; i < buff.length() ; i++)
    {
      if (buff.charAt(i) == '%')
      {
        if (variable)
        {
          v.addElement(temp);
          variable = false;
          temp = "";
        }
        else
        {
          // Integer.equals compares values, so a fresh Integer matches the recorded position.
          if (vect.contains(new Integer(i)))
          {
            variable = false;
          }
          else
          {
            variable = true;
          }
        }
      }
      else
      {
        if (variable)
        {
          char[] ch = new char[1];
          ch[0] = buff.charAt(i);
          temp += new String(ch);
        }
      }
    }

    // An unclosed variable gives false, but the names found before it stay in v; v is appended to
    // and never cleared.
    if (variable)
    {
      return false;
    }
    return true;
  }

  /**
   * @return  a string based on all the parameters.
   *
   */
  public String toString ()
  {
    // Only the name and flags are shown; value, default value, optional flag and platforms are
    // left out.
    return
    "N: [" + m_sPropertyName + "] " +
    ":IO [" + m_bInOut + "] " +
    ":T [" + getType() + "] " +
    ":VT [" + getValueType() + "] " +
    ":Desc[" + m_sDescription + "] " +
    ":interN [" + m_sInternalName + "]" +
    "] :Impl [" + m_bImplicit + "]";

  }

  /**
  * return true if this OiscfPropertyValue is similar to oPropVal,
  * For the same argument identified by the internalname specified
  * for tests OR and AND sets.
   * @param oPropVal property value to compare with
   * @return boolean
   */
  public boolean isSimilar(OiscfPropertyValue oPropVal)
  {
    // Similarity ignores the property name, value, type, optional flag and description. It
    // compares the in/out flag, update status, internal name, implicit flag and platforms.
    if (m_bInOut != null)
    {
      if(m_bInOut.equals(oPropVal.m_bInOut))
      {
        if (m_nValueType == oPropVal.m_nValueType)
        {
          // Case-insensitive, so "Arg1" matches "ARG1", whereas compareTo orders them
          // case-sensitively.
          if (m_sInternalName.equalsIgnoreCase(oPropVal.m_sInternalName))
          {
            if (m_bImplicit == oPropVal.m_bImplicit)
            {
              // both have no platforms, or they share at least one
              if ((oPropVal.m_iaPlatforms.length == 0 && m_iaPlatforms.length == 0) ||
                  (OiscuHelper.containsAPlatform(oPropVal.m_iaPlatforms, m_iaPlatforms) == true))
              {
                // the property name is not taken into consideration
                return true;
              }
            }
          }
        }
      }
    }
    else
    {
      if (oPropVal.m_bInOut == null)
      {
        if (m_nValueType == oPropVal.m_nValueType)
        {
          if (m_sInternalName.equalsIgnoreCase(oPropVal.m_sInternalName))
          {
            if (m_bImplicit == oPropVal.m_bImplicit)
            {
              // both have no platforms, or they share at least one
              if ((oPropVal.m_iaPlatforms.length == 0 && m_iaPlatforms.length == 0) ||
                  (OiscuHelper.containsAPlatform(oPropVal.m_iaPlatforms, m_iaPlatforms) == true))
              {
                // the property name is not taken into consideration
                return true;
              }
            }
          }
        }
      }
    }
    return false;
  }


  /**
   * Create and return a new Copy if this object
   * @param objOentityMgr Parent Entity mgr
   * @param vNameTables Table containing names of identifiers and their new clones
   * @param vMessageSets Table containing localized name spaces, passed on to copiable values
   * @param oThreadStatus : To check for abort status
   * @return OiscsICopiable A copy of this object
   * @throws OiscmAbortException Throws an Abort Exception
   */
  public OiscsICopiable createCopy( OiscsInstallComponent objOentityMgr,
                                    Vector vNameTables,
                                    Vector vMessageSets,
                                    OiscmThreadStatus oThreadStatus)
                                    throws OiscmAbortException
  {
    OiscfPropertyValue oPropertyCopy = null;
    // This runs outside the try, so a null entity manager throws NullPointerException before any
    // copying.
    OiscsIdentifierManager copyIdenMgr = objOentityMgr.getIdentifierManager();

    try
    {
      oPropertyCopy = (OiscfPropertyValue) super.clone();
      // copy meta data
      oPropertyCopy.setOptional(m_bOptional);
      oPropertyCopy.setType(getType());
      oPropertyCopy.setProperty(new String(getProperty()));

      // copy value
      if (m_sValue instanceof OiscsICopiable)
      {
        // OiscmAbortException from the nested copy is not caught and propagates to the caller.
        OiscsICopiable oCopyData =
            ((OiscsICopiable)m_sValue).createCopy(objOentityMgr,
                                                  vNameTables,
                                                  vMessageSets,
                                                  oThreadStatus);
        // Copiable values are tested first, so a value that is also a variable or constant takes
        // this path rather than a name-table lookup.
        oPropertyCopy.setValue(oCopyData);
      }
      else if (m_sValue instanceof String)
      {
        String val = (String)m_sValue;
        oPropertyCopy.setValue(new String(val));
      }
      else if (m_sValue instanceof Integer)
      {
        Integer val = (Integer)m_sValue;
        oPropertyCopy.setValue(new Integer(val.intValue()));
      }
      else if (m_sValue instanceof Boolean)
      {
        Boolean val = (Boolean)m_sValue;
        oPropertyCopy.setValue(new Boolean(val.booleanValue()));
      }
      else if (m_sValue instanceof String[])
      {
        String[] val = (String[])m_sValue;
        String[]newVal = new String[val.length];
        for (int i = 0; i < val.length; i++)
        {
          newVal[i] = new String(val[i]);
        }
        oPropertyCopy.setValue(newVal);
      }
      else if (m_sValue instanceof OiscsInstallerVariable)
      {
        // name table of installer variables
        Hashtable oInstVarTable = (Hashtable)vNameTables.elementAt(3);

        OiscsInstallerVariable oIVar = (OiscsInstallerVariable)m_sValue;
        String sNewName = (String)oInstVarTable.get(oIVar.getName());
        // vNameTables must hold a Hashtable at index 3 for installer variables, 4 for variables
        // and 5 for constants, each mapping an old name to a new one. The copy then resolves the
        // new name through the copy's identifier manager.
        oPropertyCopy.setValue(copyIdenMgr.getIdentifier(sNewName));
      }
      else if (m_sValue instanceof OiscsVariable)
      {
        // name table of variables
        Hashtable oVarTable = (Hashtable)vNameTables.elementAt(4);

        OiscsVariable oVar = (OiscsVariable)m_sValue;
        String sNewName = (String)oVarTable.get(oVar.getName());
        oPropertyCopy.setValue( copyIdenMgr.getIdentifier(sNewName));
      }
      else if (m_sValue instanceof OiscsConstant)
      {
        // name table of constants
        Hashtable oConstTable = (Hashtable)vNameTables.elementAt(5);

        OiscsConstant oConst = (OiscsConstant)m_sValue;
        String sNewName = (String)oConstTable.get(oConst.getName());
        oPropertyCopy.setValue(copyIdenMgr.getIdentifier(sNewName));
      }
      else
      // everything else is passed by reference
      {
        oPropertyCopy.setValue(m_sValue);
      }

      // copy the flags
      oPropertyCopy.setInOut(getInOut());
      oPropertyCopy.setValueType(getValueType());
      if (getDescription() == null)
      {
        oPropertyCopy.setDescription(new String());
      }
      else
      {
        oPropertyCopy.setDescription(new String(getDescription()));
      }

      // copy the platform additionally
      int plat[] = getPlatforms();
      int newplat[] = new int[plat.length];
      for (int i=0; i<plat.length; i++)
      {
        newplat[i] = plat[i];
      }
      oPropertyCopy.setPlatforms (newplat);

      // Copy the internal name
      if (m_sInternalName != null)
      {
         oPropertyCopy.setInternalName(new String(m_sInternalName));
      }
      else
      {
         oPropertyCopy.setInternalName(null);
      }

      // Copy the implicit flag
      oPropertyCopy.setImplicit (m_bImplicit);
    }
    catch (OiscuTextException e)
    {
      OiscuDebug.log(e);
    }
    catch (CloneNotSupportedException ee) {}
    // Returns null only if super.clone fails; a logged OiscuTextException returns a partly filled
    // copy.
    return oPropertyCopy;

  }

  /**
   * Initializes the object after it has been read
   * @param oHint Object for initialization
   */
  public void initReadObject(Object oHint)
  {
    // serialized data may leave the default value unset
    if (m_oDefaultValue == null)
    {
      // A stream that carries no default value leaves it null; this restores the placeholder every
      // constructor sets.
      m_oDefaultValue = new OiscfObject();
    }
  }

  /**
   * Custom deserialization routine.
   * @param s stream to read the object from
   * @throws ClassNotFoundException Class not found exception
   * @throws IOException Exception during object serialization
   */
  private void readObject(ObjectInputStream s)
  throws ClassNotFoundException, IOException
  {
    // standard reading from file
    s.defaultReadObject();
    // This must follow defaultReadObject, since it inspects the restored fields.
    initReadObject(null);
  }

  /**
   * sets this PropertyValue's default value
   * @param obj the default value
   */
  public void setDefaultValue(Object obj)
  {
    m_oDefaultValue = obj;
  }


  /**
   * returns this PropertyValue's default value
   * @return the default value
   */
  public Object getDefaultValue()
  {
    return m_oDefaultValue;
  }

  /**
   * Compare an object with this object by internal name
   * @param otherObject OiscuIComparable object
   * @return int  0 if objects are same
   * -ve if this object sorts before the other object(arg)
   * +ve if this object sorts after the other object(arg)
   * @throws OiscuDiffObjMismatchException Unknown Diff Object Mismatch
   */
  public int compareTo(OiscuIComparable otherObject)
  throws OiscuDiffObjMismatchException
  {
    int iCompareStatus = 0;

    if (otherObject instanceof OiscfPropertyValue)
    {
        // Ordering is by internal name only and case-sensitive, so "a" sorts before "b" and "B"
        // before "a".
        iCompareStatus = m_sInternalName.compareTo(((OiscfPropertyValue)otherObject).m_sInternalName);
    }
    else
    {
      throw new OiscuDiffObjMismatchException("Objects don't match. Expecting " +
                                              this.getClass() + " but got :" + otherObject.getClass());
    }

    return iCompareStatus;
  }


}
