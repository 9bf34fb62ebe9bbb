/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;

/**
 * The properties of a staged unit that the installer reads: its ID, languages, default home,
 * config tools, the libraries (OiiiLibraryID) each install phase uses per library type
 * (0 actions, 1 queries, 2 dialogs), and what its install jar holds.
 */
public class OiisCompProperties implements Serializable
{
   static final long serialVersionUID = 1L;

   private OiiiCompInstallID m_oCompInstallID;
   private Vector m_vSupportedLangs = new Vector();
   private String m_sLocation;
   private boolean m_bNoPreReqAvailable;
   private boolean m_bNoProdHomeAvailable;
   private String m_sHelpBookName;
   private Vector m_vConfigToolDetails = new Vector();
   private Vector m_vConfigToolsToSuppress = new Vector();
   /** Per library type: install phase (Integer) to the libraries it uses. */
   private Hashtable[] m_ahtLibraryDeps = {new Hashtable(), new Hashtable(), new Hashtable()};
   private OiisCompJarInfo m_oCompJarInfo;

   public OiisCompProperties(OiiiCompInstallID oID)
   {
      m_oCompInstallID = oID;
   }

   public OiiiCompInstallID getCompInstallID()
   {
      return m_oCompInstallID;
   }

   void setCompInstallID(OiiiCompInstallID oID)
   {
      m_oCompInstallID = oID;
   }

   public Vector getSupportedLangs()
   {
      return m_vSupportedLangs;
   }

   public void setSupportedLangs(Vector vLangs)
   {
      m_vSupportedLangs = (vLangs == null) ? new Vector() : new Vector(vLangs);
   }

   /** Sets the default location the unit is installed in. */
   public void setLocation(String sLocation)
   {
      m_sLocation = sLocation;
   }

   public void setNoPreReqAvailable(boolean b)
   {
      m_bNoPreReqAvailable = b;
   }

   public void setNoProdHomeAvailable(boolean b)
   {
      m_bNoProdHomeAvailable = b;
   }

   public void setHelpBookName(String sName)
   {
      m_sHelpBookName = sName;
   }

   /** Returns the config tools (OiisConfigToolDetails). */
   public Vector getConfigToolDetails()
   {
      return m_vConfigToolDetails;
   }

   public void setConfigToolDetails(Vector v)
   {
      m_vConfigToolDetails = (v == null) ? new Vector() : v;
   }

   /** Returns the config tools of other units not to run (OiiiConfigToolID). */
   public Vector getConfigToolsToSuppress()
   {
      return m_vConfigToolsToSuppress;
   }

   public void setConfigToolsToSuppress(Vector v)
   {
      m_vConfigToolsToSuppress = (v == null) ? new Vector() : v;
   }

   /** Records the libraries of a type that an install phase (a bit: 1, 2, 4, ...) uses. */
   public void setLibraryDeps(Vector vLibs, int iLibType, int iPhase)
   {
      m_ahtLibraryDeps[iLibType].put(Integer.valueOf(iPhase), new Vector(vLibs));
   }

   /** Returns the libraries of a type that any install phase uses, each once. */
   public Vector getLibraryDeps(int iLibType)
   {
      Vector v = new Vector();
      for (Enumeration e = m_ahtLibraryDeps[iLibType].elements(); e.hasMoreElements();)
      {
         Vector vPhase = (Vector) e.nextElement();
         for (int i = 0; i < vPhase.size(); i++)
         {
            if (!v.contains(vPhase.elementAt(i)))
               v.addElement(vPhase.elementAt(i));
         }
      }
      return v;
   }

   public OiisCompJarInfo getCompJarInfo()
   {
      return m_oCompJarInfo;
   }

   public void setCompJarInfo(OiisCompJarInfo oInfo)
   {
      m_oCompJarInfo = oInfo;
   }
}
