/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;

/**
 * The jar modifiers of one staging run, one per jar file, so that all the jars are written,
 * committed or reverted together. A state set on the pool is set on every modifier in it (see
 * OiixJarModifier); modifiers taken from the pool are opened.
 */
public class OiixJarModifierPool
{
   private static OiixJarModifierPool s_oPool = new OiixJarModifierPool();

   private Hashtable m_htModifiers = new Hashtable();

   public static OiixJarModifierPool getJarModifierPool()
   {
      return s_oPool;
   }

   /**
    * Returns the modifier of a jar, creating and opening it if the pool has none.
    */
   public synchronized OiixJarModifier get(String sJar) throws IOException
   {
      String sKey = new File(OiixPathOps.getNativeForm(sJar)).getAbsolutePath();
      OiixJarModifier oModifier = (OiixJarModifier) m_htModifiers.get(sKey);
      if (oModifier == null)
      {
         oModifier = new OiixJarModifier(sJar);
         oModifier.open();
         m_htModifiers.put(sKey, oModifier);
      }
      return oModifier;
   }

   /**
    * Sets the state of every modifier of the pool; all are set even when some fail.
    * @throws IOException naming the jars that failed
    */
   public synchronized void setState(int iState) throws IOException
   {
      StringBuffer sbFailed = new StringBuffer();
      for (Enumeration e = m_htModifiers.elements(); e.hasMoreElements();)
      {
         OiixJarModifier oModifier = (OiixJarModifier) e.nextElement();
         try
         {
            oModifier.setState(iState);
         }
         catch (IOException | OiifbCancelException ex)
         {
            sbFailed.append(oModifier.getPath()).append(": ").append(ex.getMessage()).append('\n');
         }
      }
      if (sbFailed.length() > 0)
         throw new IOException(sbFailed.toString());
   }

   /** Forgets all modifiers. */
   public synchronized void clearPool()
   {
      m_htModifiers.clear();
   }
}
