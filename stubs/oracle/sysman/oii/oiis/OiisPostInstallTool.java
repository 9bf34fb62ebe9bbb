/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiis;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A configuration tool of a component, which the installer starts after the install: the base
 * of the class generated for each tool, which sets the tool's properties and arguments.
 */
public class OiisPostInstallTool
{
   /** The context of the component of the tool. */
   protected OiisCompContext m_compContext;

   private boolean m_bInteractiveInstall;
   private boolean m_bInteractiveDeInstall;
   private boolean m_bSilentInstall;
   private boolean m_bSilentDeInstall;
   private boolean m_bClone;
   private boolean m_bAddNode;
   private boolean m_bToolJavaType;
   private boolean m_bInvokeAtInstall;
   private boolean m_bInvokeAtDeinstall;
   private boolean m_bUseCommandArray;
   private boolean m_bAutoLaunch;
   private boolean m_bAutoLaunchForDeinstall;
   private boolean m_bVisible;
   private boolean m_bRequired;
   private String m_sJavaToolClassName;
   private OiisVariable m_oAutoLaunchVariable;
   private OiisVariable m_oAutoLaunchDeinstallVariable;
   private Hashtable m_htPlatCommands = new Hashtable();
   private Vector m_vArguments = new Vector();

   /** Sets whether the tool runs in an interactive install. */
   public void setInteractiveInstall(boolean bInteractiveInstall)
   {
      m_bInteractiveInstall = bInteractiveInstall;
   }

   /** Sets whether the tool runs in an interactive deinstall. */
   public void setInteractiveDeInstall(boolean bInteractiveDeInstall)
   {
      m_bInteractiveDeInstall = bInteractiveDeInstall;
   }

   /** Sets whether the tool runs in a silent install. */
   public void setSilentInstall(boolean bSilentInstall)
   {
      m_bSilentInstall = bSilentInstall;
   }

   /** Sets whether the tool runs in a silent deinstall. */
   public void setSilentDeInstall(boolean bSilentDeInstall)
   {
      m_bSilentDeInstall = bSilentDeInstall;
   }

   /** Sets whether the tool runs when a home is cloned. */
   public void setClone(boolean bClone)
   {
      m_bClone = bClone;
   }

   /** Sets whether the tool runs when a node is added. */
   public void setAddNode(boolean bAddNode)
   {
      m_bAddNode = bAddNode;
   }

   /** Sets whether the tool is a Java class (not a command). */
   public void setToolJavaType(boolean bToolJavaType)
   {
      m_bToolJavaType = bToolJavaType;
   }

   /** Sets whether the tool is started at install. */
   public void setInvokeAtInstall(boolean bInvokeAtInstall)
   {
      m_bInvokeAtInstall = bInvokeAtInstall;
   }

   /** Sets whether the tool is started at deinstall. */
   public void setInvokeAtDeinstall(boolean bInvokeAtDeinstall)
   {
      m_bInvokeAtDeinstall = bInvokeAtDeinstall;
   }

   /** Sets whether the tool command is run as an array of arguments. */
   public void setUseCommandArray(boolean bUseCommandArray)
   {
      m_bUseCommandArray = bUseCommandArray;
   }

   /** Sets whether the tool is started without asking at install. */
   public void setAutoLaunch(boolean bAutoLaunch)
   {
      m_bAutoLaunch = bAutoLaunch;
   }

   /** Sets whether the tool is started without asking at deinstall. */
   public void setAutoLaunchForDeinstall(boolean bAutoLaunchForDeinstall)
   {
      m_bAutoLaunchForDeinstall = bAutoLaunchForDeinstall;
   }

   /** Sets whether the tool is shown to the user. */
   public void setVisible(boolean bVisible)
   {
      m_bVisible = bVisible;
   }

   /** Sets whether the tool must succeed. */
   public void setRequired(boolean bRequired)
   {
      m_bRequired = bRequired;
   }

   /** Sets the class of a tool of Java type. */
   public void setJavaToolClassName(String sClassName)
   {
      m_sJavaToolClassName = sClassName;
   }

   /** Sets the variable whose value tells whether the tool is started without asking at install. */
   public void setAutoLaunchVariable(OiisVariable oVar)
   {
      m_oAutoLaunchVariable = oVar;
   }

   /** Sets the variable whose value tells whether the tool is started without asking at deinstall. */
   public void setAutoLaunchDeinstallVariable(OiisVariable oVar)
   {
      m_oAutoLaunchDeinstallVariable = oVar;
   }

   /** Sets the command of the tool on a platform. */
   public void setSupportedPlatAndCommand(Integer oPlatform, String sCommand)
   {
      m_htPlatCommands.put(oPlatform, sCommand);
   }

   /** Adds an argument of the tool. */
   public void addArgument(OiisConfigArgElem oArg)
   {
      m_vArguments.addElement(oArg);
   }

   /** Returns the argument of that internal name, or null. */
   public OiisConfigArgElem getArgument(String sName)
   {
      for (int i = 0; i < m_vArguments.size(); i++)
      {
         OiisConfigArgElem oArg = (OiisConfigArgElem) m_vArguments.elementAt(i);
         if (oArg.getName().equals(sName))
            return oArg;
      }
      return null;
   }
}
