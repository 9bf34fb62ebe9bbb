/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.io.Serializable;

/**
 * A dotted version number such as 10.2.0.1.0, with an optional build number.
 * Missing trailing parts count as zero, so "1.0" equals "1.0.0.0.0".
 */
public class OiiiVersion implements Serializable
{
   static final long serialVersionUID = 1L;

   /** Number of parts of the standard form. */
   private static final int STANDARD_PARTS = 5;

   private int[] m_aiParts;
   private int m_iBuildNumber;

   /**
    * Parses the version; an empty or null text is the zero version. Parts that are not numbers
    * count as zero (use validate to check a text first).
    */
   public OiiiVersion(String sVersion)
   {
      m_aiParts = parse(sVersion);
   }

   private static int[] parse(String sVersion)
   {
      if (sVersion == null || sVersion.trim().length() == 0)
         return new int[] {0};
      String[] saParts = sVersion.trim().split("\\.", -1);
      int[] aiParts = new int[saParts.length];
      for (int i = 0; i < saParts.length; i++)
      {
         try
         {
            aiParts[i] = Integer.parseInt(saParts[i].trim());
         }
         catch (NumberFormatException e)
         {
            aiParts[i] = 0;
         }
      }
      return aiParts;
   }

   /**
    * Returns true if the text is a version: numbers separated by single dots.
    */
   public static boolean validate(String sVersion)
   {
      return sVersion != null && sVersion.trim().matches("\\d{1,9}(\\.\\d{1,9})*");
   }

   /**
    * Returns the version in standard form: every part without leading zeros, padded with zero
    * parts to five parts. "" and "0.0" both give 0.0.0.0.0.
    */
   public static OiiiVersion getStandardForm(String sVersion)
   {
      int[] aiParts = parse(sVersion);
      OiiiVersion oVer = new OiiiVersion("");
      oVer.m_aiParts = new int[Math.max(STANDARD_PARTS, aiParts.length)];
      System.arraycopy(aiParts, 0, oVer.m_aiParts, 0, aiParts.length);
      return oVer;
   }

   /**
    * Returns true if a version of the array is earlier than oVer, or if oVer or the array is
    * null.
    */
   public static boolean isInstVersionPreX(OiiiVersion oVer, OiiiVersion[] aoVersions)
   {
      if (oVer == null || aoVersions == null)
         return true;
      for (int i = 0; i < aoVersions.length; i++)
      {
         if (oVer.laterThan(aoVersions[i]))
            return true;
      }
      return false;
   }

   /**
    * Compares part by part; a null version counts as the zero version.
    */
   public int compareTo(OiiiVersion oOther)
   {
      int[] aiOther = (oOther == null) ? new int[] {0} : oOther.m_aiParts;
      int iLen = Math.max(m_aiParts.length, aiOther.length);
      for (int i = 0; i < iLen; i++)
      {
         int a = (i < m_aiParts.length) ? m_aiParts[i] : 0;
         int b = (i < aiOther.length) ? aiOther[i] : 0;
         if (a != b)
            return (a < b) ? -1 : 1;
      }
      return 0;
   }

   /**
    * Returns true if this version is strictly later than the other one.
    */
   public boolean laterThan(OiiiVersion oOther)
   {
      return compareTo(oOther) > 0;
   }

   /**
    * Equal versions have the same parts, missing parts being zero. A string is compared as the
    * version it parses to, and null as the zero version.
    */
   public boolean equals(Object o)
   {
      if (o == null || o instanceof String)
         return compareTo(new OiiiVersion((String) o)) == 0;
      if (!(o instanceof OiiiVersion))
         return false;
      return compareTo((OiiiVersion) o) == 0;
   }

   public int hashCode()
   {
      int iLen = m_aiParts.length;
      while (iLen > 0 && m_aiParts[iLen - 1] == 0)
         iLen--;
      int iHash = 0;
      for (int i = 0; i < iLen; i++)
         iHash = iHash * 31 + m_aiParts[i];
      return iHash;
   }

   /**
    * Returns the dotted form of the version.
    */
   public String getVerString()
   {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < m_aiParts.length; i++)
      {
         if (i > 0)
            sb.append('.');
         sb.append(m_aiParts[i]);
      }
      return sb.toString();
   }

   public String toString()
   {
      return getVerString();
   }

   public int getBuildNumber()
   {
      return m_iBuildNumber;
   }

   /**
    * Sets the build number.
    * @throws OiiiVersionFormatException if the number is negative
    */
   public void setBuildNumber(int iBuildNumber) throws OiiiVersionFormatException
   {
      if (iBuildNumber < 0)
         throw new OiiiVersionFormatException("Invalid build number " + iBuildNumber);
      m_iBuildNumber = iBuildNumber;
   }
}
