/*
 * Runs the add, delete and export actions for an install component's configuration tools, using
 * the frame given at construction as the parent of its wizard and file dialogs. Add and delete
 * change the component's tool manager. They then refresh the current component's constants node if
 * it is expanded, and its configuration tool node always. Export writes one tool to a file the
 * user picks, and a lazily created listener list is kept alongside.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.FileDialog;
import java.awt.Frame;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeable;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.oiv.oivu.OivuFileDialog;

public class OisupConfigToolManager implements OisuaPropertyChangeable
{
  private Frame m_oFrame;

  private Vector m_oListeners;

  private OisuaTreeManager m_treeManager;

  /**
   * Constructor of class.
   * 
   * @param f
   *          parent frame for dialogs.
   */
  public OisupConfigToolManager(Frame f)
  {
    m_oFrame = f;
    // The tree manager is fetched once here and used for every refresh after an add or delete.
    m_treeManager = OisuaTreeManager.getTreeManager();
  }

  public void onAddConfigTool(OiscsInstallComponent curComp, OiscuUniqueVector oComponents)
  {
    if (curComp != null)
    {
      OisupConfigToolWiz toolWizard = new OisupConfigToolWiz(m_oFrame, curComp, oComponents);
      // The wizard's result is read after runWizard returns; anything other than a config tool,
      // including null, skips both the add and the refreshes.
      toolWizard.runWizard();
      Object tool = toolWizard.getObject();
      if (tool != null && tool instanceof OiscsConfigToolDetails)
      {
        try
        {
          curComp.getConfigToolManager().addConfigTool((OiscsConfigToolDetails) tool);
        }
        catch (OiscuCannotAddException expn)
        {
          // A rejected add only shows the error message; the two refreshes below still run.
          OisuaAppContainer.showErrorMessage(expn.getMessage());
        }
        m_treeManager.refreshNodeForCurrCompIfExpanded("constLabel");
        m_treeManager.refreshNodeForCurrentComponent("configToolLabel");
      }
    }
  }

  public void onDeleteConfigTool(OiscsInstallComponent oComp, OiscsConfigToolDetails oTool)
  {
    if ((oComp != null) && (oTool != null))
    {
      oComp.getConfigToolManager().removeConfigTool(oTool);
      m_treeManager.refreshNodeForCurrCompIfExpanded("constLabel");
      m_treeManager.refreshNodeForCurrentComponent("configToolLabel");
    }
  }

  public void onExportConfigTool(OiscsInstallComponent oComp, OiscsConfigToolDetails oTool)
  {

    if ((oComp != null) && (oTool != null))
    {
      // The dialog is built in load mode and switched to save before it is shown, opening in the
      // last remembered add-files directory. A null file name ends the export with no message.
      OivuFileDialog dlg = new OivuFileDialog(m_oFrame, OisruUIResourceLoader
          .getString("S_EXPORTFILE_STATMESSAGE"), FileDialog.LOAD);
      dlg.setMode(FileDialog.SAVE);
      dlg.setDirectory(OisuaDefaultInfo.getAddFilesLocation());
      dlg.show();
      String path = dlg.getDirectory();
      String sFile = dlg.getFile();
      if (sFile != null)
      {
        // The name is trimmed, and directory and name are joined with no separator added:
        // directory "/tmp/" and name " a.xml " give "/tmp/a.xml". A blank name shows an error and
        // leaves the remembered directory unchanged.
        sFile = sFile.trim();
        if (sFile.length() > 0)
        {
          OisuaDefaultInfo.setAddFilesLocation(path);
          sFile = path + sFile;
          oComp.getConfigToolManager().exportConfigTool(oTool, sFile);
        }
        else
        {
          OisuaAppContainer
              .showErrorMessage(OisruUIResourceLoader.getString("S_SOURCE_FILE_NAME_BAD"));
        }
      }
    }
  }

  public void addPropertyChangeListener(OisuaPropertyChangeListener l)
  {
    // The list is created on the first add. A null listener is stored but skipped by
    // callListener's type check.
    if (m_oListeners == null)
    {
      m_oListeners = new Vector(1, 1);
    }
    m_oListeners.addElement(l);
  }

  public void removePropertyChangeListener(OisuaPropertyChangeListener l)
  {
    if (m_oListeners != null)
    {
      m_oListeners.removeElement(l);
    }
  }

  // change: 0 = item added, 1 = item deleted, 2 = label changed
  private void callListener(OiscsInstallComponent oComp, Object o, int change)
  {
    // Nothing is notified before any listener is added. The size is read once, so listeners
    // appended during dispatch are not called in this pass, and an unknown change code notifies
    // nobody.
    if (m_oListeners == null)
    {
      return;
    }
    int n = m_oListeners.size();
    switch (change)
    {
    case ITEM_ADDED:
      for (int i = 0; i < n; i++)
      {
        Object obj = m_oListeners.elementAt(i);
        if (obj instanceof OisuaPropertyChangeListener)
        {
          OisuaPropertyChangeListener l = (OisuaPropertyChangeListener) obj;
          l.itemAdded(oComp, o);
        }
      }
      break;
    case ITEM_REMOVED:
      for (int i = 0; i < n; i++)
      {
        Object obj = m_oListeners.elementAt(i);
        if (obj instanceof OisuaPropertyChangeListener)
        {
          OisuaPropertyChangeListener l = (OisuaPropertyChangeListener) obj;
          l.itemDeleted(oComp, o);
        }
      }
      break;
    case LABEL_CHANGED:
      for (int i = 0; i < n; i++)
      {
        Object obj = m_oListeners.elementAt(i);
        if (obj instanceof OisuaPropertyChangeListener)
        {
          OisuaPropertyChangeListener l = (OisuaPropertyChangeListener) obj;
          l.labelChanged(oComp, o);
        }
      }
      break;
    }
  }

}
