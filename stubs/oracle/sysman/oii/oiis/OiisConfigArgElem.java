/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiis;

import java.util.Vector;

/**
 * An argument of a configuration tool: its switch, value, the platforms and the kinds of
 * session it is given in.
 */
public class OiisConfigArgElem
{
   private String m_sName;
   private String m_sSwitch;
   private String m_sValue;
   private String m_sLogValue;
   private boolean m_bSecure;
   private Vector m_vPlats;
   private boolean m_bInteractiveInstall;
   private boolean m_bSilentInstall;
   private boolean m_bInteractiveDeinstall;
   private boolean m_bSilentDeinstall;
   private boolean m_bClone;
   private boolean m_bAddNode;

   /** An argument of that internal name. */
   public OiisConfigArgElem(String sName)
   {
      m_sName = sName;
   }

   public String getName()
   {
      return m_sName;
   }

   /** Sets the switch written before the value on the command line. */
   public void setSwitch(String sSwitch)
   {
      m_sSwitch = sSwitch;
   }

   public void setValue(String sValue)
   {
      m_sValue = sValue;
   }

   /** Sets the text logged in place of the value, or null to log the value. */
   public void setLogValue(String sLogValue)
   {
      m_sLogValue = sLogValue;
   }

   /** Marks the value as one that is not to be shown in logs. */
   public void setSecure(boolean bSecure)
   {
      m_bSecure = bSecure;
   }

   /** Sets the platforms (Integer IDs) the argument is given on. */
   public void setPlats(Vector vPlats)
   {
      m_vPlats = vPlats;
   }

   /** Sets whether the argument is given in an interactive install. */
   public void setInteractiveInstall(boolean bInteractiveInstall)
   {
      m_bInteractiveInstall = bInteractiveInstall;
   }

   /** Sets whether the argument is given in a silent install. */
   public void setSilentInstall(boolean bSilentInstall)
   {
      m_bSilentInstall = bSilentInstall;
   }

   /** Sets whether the argument is given in an interactive deinstall. */
   public void setInteractiveDeinstall(boolean bInteractiveDeinstall)
   {
      m_bInteractiveDeinstall = bInteractiveDeinstall;
   }

   /** Sets whether the argument is given in a silent deinstall. */
   public void setSilentDeinstall(boolean bSilentDeinstall)
   {
      m_bSilentDeinstall = bSilentDeinstall;
   }

   /** Sets whether the argument is given in a clone. */
   public void setClone(boolean bClone)
   {
      m_bClone = bClone;
   }

   /** Sets whether the argument is given in adding a node. */
   public void setAddNode(boolean bAddNode)
   {
      m_bAddNode = bAddNode;
   }
}
