/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiil;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An action or query of a library: its arguments, the exceptions it raises, its return type
 * (null for none), the platforms it runs on (none: all) and whether users see it.
 */
public class OiilActionInfo extends OiilLibElemInfo
{
   static final long serialVersionUID = 1L;

   private Vector m_vArguments = new Vector();
   private Vector m_vExceptions = new Vector();
   private Class m_oReturnType;
   private int[] m_aiPlatforms;
   private boolean m_bVisible;

   public OiilActionInfo(String sName, String sInternalName, String sDescription, Class oReturnType,
                         int[] aiPlatforms, boolean bVisible, boolean bDeprecated,
                         String sDeprecatedDescription)
   {
      super(sName, sInternalName, sDescription, bDeprecated, sDeprecatedDescription);
      m_oReturnType = oReturnType;
      m_aiPlatforms = (aiPlatforms == null) ? new int[0] : aiPlatforms;
      m_bVisible = bVisible;
   }

   public void addArgument(OiilActionArg oArg)
   {
      m_vArguments.addElement(oArg);
   }

   public void addException(OiilExceptionInfo oException)
   {
      m_vExceptions.addElement(oException);
   }

   public Enumeration getAllArguments()
   {
      return m_vArguments.elements();
   }

   public int getNumberOfArguments()
   {
      return m_vArguments.size();
   }

   public OiilActionArg getArgument(int i)
   {
      return (OiilActionArg) m_vArguments.elementAt(i);
   }

   public Enumeration getAllExceptions()
   {
      return m_vExceptions.elements();
   }

   public int getNumberOfExceptions()
   {
      return m_vExceptions.size();
   }

   public OiilExceptionInfo getException(int i)
   {
      return (OiilExceptionInfo) m_vExceptions.elementAt(i);
   }

   public Class getReturnType()
   {
      return m_oReturnType;
   }

   public int[] getPlatforms()
   {
      return m_aiPlatforms;
   }

   public boolean isActionSupportedOnAllPlatforms()
   {
      return m_aiPlatforms.length == 0;
   }

   public boolean isActionSupportedOnPlatform(int iPlatform)
   {
      if (isActionSupportedOnAllPlatforms())
         return true;
      for (int i = 0; i < m_aiPlatforms.length; i++)
      {
         if (m_aiPlatforms[i] == iPlatform)
            return true;
      }
      return false;
   }

   public boolean isVisible()
   {
      return m_bVisible;
   }
}
