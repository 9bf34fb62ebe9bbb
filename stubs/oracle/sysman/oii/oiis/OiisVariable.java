/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;

/**
 * A variable of a component or of an installer session: its name, type (see OiisDataTypes),
 * description, flags and value.
 */
public class OiisVariable implements Serializable
{
   static final long serialVersionUID = 1L;

   String m_sName;
   int m_iType = 1;
   String m_sDescription;
   String m_sDescriptionID;
   boolean m_bExported;
   boolean m_bSecure;
   boolean m_bForceTranslate;
   boolean m_bComputeAtClone;
   boolean m_bGenerateRSP;
   Vector m_vChildVarElems = new Vector();
   private Object m_oValue;

   /** The values of a variable of each type (see OiisDataTypes) that has no calculation. */
   public static final String STRING_DEFAULT = "";
   public static final Integer NUMBER_DEFAULT = Integer.valueOf(0);
   public static final Boolean BOOL_DEFAULT = Boolean.FALSE;
   public static final String[] STRINGLIST_DEFAULT = new String[0];

   /** Creates a string variable without a value. */
   public OiisVariable(String sName)
   {
      m_sName = sName;
   }

   /**
    * Returns a text with each ${NAME} in it replaced by the value of the variable NAME of a
    * context; a name the context has no value for stays as it is.
    */
   public static String instantiate(String sText, OiisCompContext oContext)
   {
      StringBuffer sb = new StringBuffer();
      Matcher m = Pattern.compile("\\$\\{([^}]*)\\}").matcher(sText);
      while (m.find())
      {
         OiisVariable oVar = oContext.getVariable(m.group(1));
         String sValue = (oVar == null || oVar.getValue() == null) ? m.group() : oVar.getValue().toString();
         m.appendReplacement(sb, Matcher.quoteReplacement(sValue));
      }
      m.appendTail(sb);
      return sb.toString();
   }

   public String getName()
   {
      return m_sName;
   }

   public int getType()
   {
      return m_iType;
   }

   public String getDescription()
   {
      return m_sDescription;
   }

   /** Returns the resource ID of the description. */
   public String getDescriptionID()
   {
      return m_sDescriptionID;
   }

   public boolean getExported()
   {
      return m_bExported;
   }

   public boolean isSecure()
   {
      return m_bSecure;
   }

   public boolean isForceTranslate()
   {
      return m_bForceTranslate;
   }

   public boolean isComputeAtClone()
   {
      return m_bComputeAtClone;
   }

   /** Tells whether the variable goes into generated response files. */
   public boolean getGenerateRSP()
   {
      return m_bGenerateRSP;
   }

   /** Returns the variables of other components it is associated with (OiisChildVarElem). */
   public Enumeration getChildVarElems()
   {
      return m_vChildVarElems.elements();
   }

   public Object getValue()
   {
      return m_oValue;
   }

   public void setValue(Object oValue)
   {
      m_oValue = oValue;
   }

   /**
    * Sets the value given through the installer's API. A text is converted to the variable's
    * type: a number, true/false, or a string list written {"a","b"}.
    * @throws OiisVarSettingException if the value does not fit the type
    */
   public void setValueForAPIMode(Object oValue) throws OiifbCancelException, OiisVarSettingException
   {
      if (oValue instanceof String)
      {
         setValueForAPIMode((String) oValue);
         return;
      }
      boolean bFits = oValue == null || (m_iType == 1 && oValue instanceof String)
                      || (m_iType == 2 && oValue instanceof Number) || (m_iType == 3 && oValue instanceof Boolean)
                      || (m_iType == 4 && oValue instanceof String[]);
      if (!bFits)
         throw new OiisVarSettingException(m_sName + ": " + oValue.getClass().getName() + " does not fit its type");
      m_oValue = oValue;
   }

   public void setValueForAPIMode(String sValue) throws OiifbCancelException, OiisVarSettingException
   {
      String s = (sValue == null) ? "" : sValue.trim();
      switch (m_iType)
      {
         case 2:
            try
            {
               m_oValue = Integer.valueOf(s);
            }
            catch (NumberFormatException e)
            {
               throw new OiisVarSettingException(m_sName + ": " + sValue + " is not a number");
            }
            break;
         case 3:
            if (!s.equalsIgnoreCase("true") && !s.equalsIgnoreCase("false"))
               throw new OiisVarSettingException(m_sName + ": " + sValue + " is not true or false");
            m_oValue = Boolean.valueOf(s);
            break;
         case 4:
            m_oValue = OiisCompContext.parseStringList(s);
            break;
         default:
            m_oValue = sValue;
      }
   }
}
