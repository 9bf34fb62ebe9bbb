/*
 * Adds variables and constants through dialogs and deletes identifiers for an install component,
 * then updates the shared tree so the change shows at once. Each add runs a dialog and reads back
 * the created object. If there is one, it freezes repaints, refreshes the component's variables or
 * constants label node, then focuses, selects and scrolls to the new item before repainting.
 * Deletion checks variable associations, may ask the user through an alert, and removes the
 * identifier from the component's identifier manager. It then refreshes the parent node while
 * keeping its expanded states; listeners are kept in a list created on first use.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Frame;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeable;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;

public class OisuiVariableManager implements OisuaPropertyChangeable {

    /**
     * Owner frame for every dialog and alert this manager opens.
     */
    private Frame m_oFrame;
    /**
     * Stays null until the first listener is added, so both removal and notification must allow
     * for null.
     */
    private Vector m_oListeners;
    /**
     * Captured once at construction; the methods also fetch the tree manager again locally and use
     * both for tree calls.
     */
    private OisuaTreeManager m_treeManager;

    public OisuiVariableManager(Frame f) {
        m_oFrame = f;
        m_treeManager = OisuaTreeManager.getTreeManager();
    }

    /**
     * setVariableNode ignores a null result, so a dialog that yields no variable leaves the tree
     * untouched.
     */
    public void onAddVariable(OiscsInstallComponent curComp) {
        OisuiVariableDialog d = new OisuiVariableDialog(m_oFrame, curComp);
        d.runWizard();
        OiscsVariable oVar = (OiscsVariable)d.getObject();
        setVariableNode(oVar); // Set the node
    }

    /**
     * Same flow with an explicit variable type; the created variable, or null, is also returned so
     * the caller can use it.
     */
    public OiscsVariable onAddVariable(OiscsInstallComponent curComp, int iType) {
        OisuiVariableDialog d = new OisuiVariableDialog(m_oFrame, curComp, "variable", iType, false);
        d.runWizard();
        OiscsVariable oVar = (OiscsVariable)d.getObject();
        setVariableNode(oVar); // Set the node
        return oVar;
    }

    private void setVariableNode(OiscsVariable oVar) {
        if (oVar != null) {
            OisuaTreeManager oTreeMgr = OisuaTreeManager.getTreeManager();
            // Retrieve the current component item for repaint of item for click for new
            TreeItem treeItem = oTreeMgr.getCurrentComponentItem();
            TreeDetailAppComponent appComponent = (TreeDetailAppComponent) oTreeMgr.getTree().getAppComponent();
            // Repaints stay frozen while the tree is expanded, refreshed and reselected, so the
            // steps appear as one update; the unfreeze below must always follow.
            appComponent.freezeRepaints();
            // Expanding the component item makes its label children available to the child lookups
            // below.
            if (!treeItem.isExpanded()) {
                treeItem.setExpanded(true);
            }
            oTreeMgr.getExpandedStates("varLabel");
            
            // The focused item decides which label node is refreshed; its type is the label passed
            // to the refresh.
            TreeItem origItem = (TreeItem)oTreeMgr.getTree().getFocusedItem();
            String label = origItem.getType();
            
            if (treeItem != null) {
                
                //Now make sure that we always select "varLabel" node
                if (label != "userDefinedVarLabel" && label != "varLabel") {
                    // When focus is on neither variables label, for example on a constant, the
                    // component's "varLabel" child is used instead.
                    origItem = oTreeMgr.getChildOfType(treeItem, "varLabel");
                    label = "varLabel";
                }
                
                // Refreshes the label node so the new variable appears among its children before
                // it is looked up by name.
                m_treeManager.refreshNodeForCurrentComponent(label);
                
                origItem.setExpanded(true); //expand the focused node now also
                
                TreeItem selItem = null;
                //At first level, either select userdefined or standard node
                if (origItem.getType() == "varLabel") {
                    // Under "varLabel" the first child may be a "userDefinedVarLabel" group; if
                    // so, the new variable is searched there, otherwise directly under "varLabel".
                    // With focus already on "userDefinedVarLabel", the search runs on that node's
                    // own children.
                    TreeItem firstChildItem = (TreeItem)origItem.getItem(0);
                    firstChildItem.setExpanded(true);
                    if (firstChildItem.getType() == "userDefinedVarLabel") {
                        selItem = oTreeMgr.getChildOfType(firstChildItem, "variable", oVar.getName());

                    } else {
                        selItem = oTreeMgr.getChildOfType(origItem, "variable", oVar.getName());
                    }
                } else {
                    selItem = oTreeMgr.getChildOfType(origItem, "variable", oVar.getName());
                }
                
                // Focus, selection and scrolling all target the same item, so the new variable
                // ends up highlighted and on screen.
                oTreeMgr.getTree().setFocusedItem(selItem);
                oTreeMgr.getTree().getSelection().selectItem(selItem);
                oTreeMgr.getTree().makeVisible(selItem);
            }
            
            // A variable has a translatable constant (removed with it on deletion), so the
            // constants node is refreshed too when it is expanded.
            oTreeMgr.refreshNodeForCurrCompIfExpanded("constLabel");

            appComponent.unfreezeRepaints();
            appComponent.repaint();
        }
    }

    public void onDeleteIdentifier(OiscsInstallComponent oComp, OiscsIdentifier oId) {
        try {
            OisuaTreeManager oTreeMgr = OisuaTreeManager.getTreeManager();
            // An empty message means nothing depends on the identifier and it is deleted at once
            // without asking.
            String sMsg = oId.checkVarAssocs();
            if (sMsg.equals("")) {
                oId.delete();
            } else {
                int decide = 1;
                Object[] errArgs = {sMsg};
                String msg =
                        MessageFormat.format(OisruUIResourceLoader.getString("S_VARIABLE_BEING_REFERENCED_BY_DEPENDEES"),
                                             errArgs);
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(msg, OisruUIResourceLoader.getString("S_ERROR"),
                                              0, 1);

                // Status 1 removes the associations and deletion continues; status 2 returns and
                // the identifier stays. Any other status goes on with the deletion without
                // removing the associations.
                decide = oAlert.getAlertStatus();
                switch (decide) {
                case 1:
                    oId.removeVarAssociations();
                    break;
                case 2:
                    return;
                }
                oAlert.dispose();
            }
            // Cleanup, observer removal and removal from the identifier manager happen only when a
            // component is given.
            if (oComp != null) {
                oId.cleanup();
                OiscsVariable oVar = null;
                if (oId instanceof OiscsVariable) {
                    oVar = (OiscsVariable)oId;
                    // The component is passed to registerObserver with false for variables only,
                    // before every observer is removed.
                    oVar.registerObserver(oComp, false);
                }
                oId.removeAllObservers();
                oComp.getIdentifierManager().removeIdentifier(oId);

                //after the variable, remove the associated translatable constant too
                if (oVar != null) {
                    oComp.getIdentifierManager().removeIdentifier(oVar.getTranslatableConstant());
                }
            }
            
            // The deleted item was the focused one, so its parent is the label node that must be
            // refreshed.
            TreeItem selItem = (TreeItem)oTreeMgr.getTree().getFocusedItem();
            selItem = (TreeItem)selItem.getParent();
            String label = selItem.getType();
            if (oId instanceof OiscsVariable) {
                
                // Expanded states are saved before the refresh and restored after it, so the
                // refresh does not collapse open subtrees; the saved set matches the kind of
                // identifier.
                Vector expVector = oTreeMgr.getExpandedStates("varLabel");
                m_treeManager.refreshNodeForCurrentComponent(label);
                oTreeMgr.restoreExpandedStates(expVector, "varLabel");
            } else if (oId instanceof OiscsConstant) {
                Vector expVector = oTreeMgr.getExpandedStates("constLabel");
                m_treeManager.refreshNodeForCurrentComponent(label);
                oTreeMgr.restoreExpandedStates(expVector, "constLabel");
            }

        } catch (OiscuCantModifyObjectExcpn e) {
            // Raised by any step in the try, this shows the message and skips the tree refresh
            // there.
            OisuaAppContainer.showErrorMessage(e.getMessage(),
                                               OisruUIResourceLoader.getString("S_REFERENCING_ERROR"),
                                               0
            );
        }
        // Runs after a normal deletion and after the error message; only the status 2 return skips
        // it.
        OisuaTreeManager oTreeMgr = OisuaTreeManager.getTreeManager();
        oTreeMgr.refreshNodeForCurrCompIfExpanded("constLabel");
    }

    public OiscsConstant onAddConstant(OiscsInstallComponent oComp) {
        // The constant is read only after show returns; a null constant leaves the tree as it was.
        OisuiConstantDialog oDlg = new OisuiConstantDialog(m_oFrame, oComp);
        oDlg.show();
        oDlg.requestFocus();
        OiscsConstant oCon = oDlg.getConstant();
        
        if (oCon != null) {
            OisuaTreeManager oTreeMgr = OisuaTreeManager.getTreeManager();
            // Retrieve the current component item for repaint or item for click for new
            TreeItem treeItem = oTreeMgr.getCurrentComponentItem();
            TreeDetailAppComponent appComponent = (TreeDetailAppComponent) oTreeMgr.getTree().getAppComponent();
            // Mirrors setVariableNode, using "constLabel", "userDefinedConstLabel" and "constant"
            // in place of the variable node types.
            appComponent.freezeRepaints();
            if (!treeItem.isExpanded()) {
                treeItem.setExpanded(true);
            }
            if (treeItem != null) {
                oTreeMgr.getExpandedStates("constLabel");
                
                TreeItem origItem = (TreeItem)oTreeMgr.getTree().getFocusedItem();
                String label = origItem.getType();
                
                
                //Now make sure that we always select "constLabel" node
                if (label != "userDefinedConstLabel" && label != "constLabel") {
                    // Focus outside the constants labels falls back to the component's
                    // "constLabel" child.
                    origItem = oTreeMgr.getChildOfType(treeItem, "constLabel");
                    label = "constLabel";
                }
                m_treeManager.refreshNodeForCurrentComponent(label);
                
                origItem.setExpanded(true); //expand the focused node now also
                
                TreeItem selItem = null;
                //At first level, either select userdefined or standard node
                if (origItem.getType() == "constLabel") {
                    // A leading "userDefinedConstLabel" group holds the new constant; without it,
                    // the constant is looked up directly under "constLabel".
                    TreeItem firstChildItem = (TreeItem)origItem.getItem(0);
                    firstChildItem.setExpanded(true);
                    if (firstChildItem.getType() == "userDefinedConstLabel") {
                        selItem = oTreeMgr.getChildOfType(firstChildItem, "constant", oCon.getName());

                    } else {
                        selItem = oTreeMgr.getChildOfType(origItem, "constant", oCon.getName());
                    }
                } else {
                    selItem = oTreeMgr.getChildOfType(origItem, "constant", oCon.getName());
                }
                
                oTreeMgr.getTree().setFocusedItem(selItem);
                oTreeMgr.getTree().getSelection().selectItem(selItem);
                oTreeMgr.getTree().makeVisible(selItem);
            }
            appComponent.unfreezeRepaints();
            appComponent.repaint();
        }
        // Reads the dialog's constant again, so the caller gets the same value tested above, which
        // may be null.
        return oDlg.getConstant();
    }

    public void addPropertyChangeListener(OisuaPropertyChangeListener l) {
        if (m_oListeners == null) {
            // Starts with room for one listener and grows by one per added element beyond that.
            m_oListeners = new Vector(1, 1);
        }
        // Duplicates are not checked, so a listener added twice is notified twice.
        m_oListeners.addElement(l);
    }

    public void removePropertyChangeListener(OisuaPropertyChangeListener l) {
        if (m_oListeners != null) {
            // Removes only the first matching entry and does nothing when no listener was ever
            // added.
            m_oListeners.removeElement(l);
        }
    }

    /**
     * Notifies the registered listeners of a property change.
     * @param
     *  oComp - The install component whose property has changed
     *  o     - The identifier whose property has changed
     *  change - the property that has changed: 0 = added, 1 = deleted, 2 = label changed
     **/
    private void callListener(OiscsInstallComponent oComp, Object o, int change) {
        if (m_oListeners == null) {
            return;
        }
        // The size is read once, before the switch, and bounds the loop over the listeners.
        int n = m_oListeners.size();

        // A change code other than 0, 1 or 2 notifies nobody.
        switch (change) {
        case 0:

            for (int i = 0; i < n; i++) {
                Object obj = m_oListeners.elementAt(i);
                // Entries that are not OisuaPropertyChangeListener instances are skipped rather
                // than cast.
                if (obj instanceof OisuaPropertyChangeListener) {
                    OisuaPropertyChangeListener l = (OisuaPropertyChangeListener)obj;
                    l.itemAdded(oComp, o);
                }
            }
            break;
        case 1:

            for (int i = 0; i < n; i++) {
                Object obj = m_oListeners.elementAt(i);
                if (obj instanceof OisuaPropertyChangeListener) {
                    OisuaPropertyChangeListener l = (OisuaPropertyChangeListener)obj;
                    l.itemDeleted(oComp, o);
                }
            }
            break;
        case 2:

            for (int i = 0; i < n; i++) {
                Object obj = m_oListeners.elementAt(i);
                if (obj instanceof OisuaPropertyChangeListener) {
                    OisuaPropertyChangeListener l = (OisuaPropertyChangeListener)obj;
                    l.labelChanged(oComp, o);
                }
            }
            break;
        }
    }
}
