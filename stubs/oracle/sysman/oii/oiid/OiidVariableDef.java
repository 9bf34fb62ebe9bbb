/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiid;

/**
 * The definition of a variable the installer itself provides.
 */
public class OiidVariableDef
{
   private String m_sName;
   private int m_iType;
   private String m_sDescription;
   private String m_sExtendsFrom;
   private boolean m_bReadOnly;
   private boolean m_bShownInTree;
   private boolean m_bValidationRequired;
   private boolean m_bCalculationRequired;
   private boolean m_bFailureHandled;
   private boolean m_bIgnoreAtVerify;

   OiidVariableDef(String sName, int iType, String sDescription, String sExtendsFrom,
                   boolean bReadOnly, boolean bShownInTree, boolean bValidationRequired,
                   boolean bCalculationRequired, boolean bFailureHandled, boolean bIgnoreAtVerify)
   {
      m_sName = sName;
      m_iType = iType;
      m_sDescription = sDescription;
      m_sExtendsFrom = sExtendsFrom;
      m_bReadOnly = bReadOnly;
      m_bShownInTree = bShownInTree;
      m_bValidationRequired = bValidationRequired;
      m_bCalculationRequired = bCalculationRequired;
      m_bFailureHandled = bFailureHandled;
      m_bIgnoreAtVerify = bIgnoreAtVerify;
   }

   public String getName()
   {
      return m_sName;
   }

   /** Returns the type: 1 string, 2 number, 3 boolean, 4 string list. */
   public int getType()
   {
      return m_iType;
   }

   public String getDescription()
   {
      return m_sDescription;
   }

   /** Returns the class that the variable's generated class extends. */
   public String getExtendsFrom()
   {
      return m_sExtendsFrom;
   }

   public boolean isReadOnly()
   {
      return m_bReadOnly;
   }

   public boolean isShownInTree()
   {
      return m_bShownInTree;
   }

   public boolean isValidationRequired()
   {
      return m_bValidationRequired;
   }

   public boolean isCalculationRequired()
   {
      return m_bCalculationRequired;
   }

   public boolean isFailureHandled()
   {
      return m_bFailureHandled;
   }

   public boolean getIgnoreAtVerify()
   {
      return m_bIgnoreAtVerify;
   }
}
