/*
 * Backs one constant node in the tree. Selecting the node looks up the constant by its label, then
 * shows it on a constants page in the detail pane. Before the selection leaves the node, the page
 * is asked to apply its edits, and the move is cancelled if apply reports -1. Nodes of type
 * BASE_CONSTANTS skip the apply step and get a fresh page with its controls disabled. Delete
 * commands go to the variable manager, and other commands are passed to the parent node's proxy.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.event.Cancelable;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;

public class OisuiConstantProxy extends OisuaBaseProxy
{

    private OisuiConstantsPage m_ConstPage;
    private OiscsConstant m_oConstant;
    private OiscsInstallComponent m_oComponent;
    /**
     * Type code that marks a read-only base-constant node; the five-argument constructor leaves
     * m_iType at 0.
     */
    public static final int BASE_CONSTANTS = 4;
    private int m_iType;

    public OisuiConstantProxy(DataDrivenTree tree, TreeItem parent, TreeDataSource ds,
                              OiscsInstallComponent oComp, OiscsConstant v)
    {
        super(tree, parent, ds, oComp);
        m_oConstant = v;
        m_oComponent = oComp;
        // The editable page is shared: it is the app container's CONSTANT_PANEL object, which
        // base-constant nodes replace with their own page in treeSelectionChanged.
        m_ConstPage = (OisuiConstantsPage)m_appContainer.getRhsObject(OisuaAppContainer.CONSTANT_PANEL);
    }

    public OisuiConstantProxy(DataDrivenTree tree, TreeItem parent, TreeDataSource ds,
                              OiscsInstallComponent oComp, OiscsConstant v, int itype)
    {
        super(tree, parent, ds, oComp);
        m_oConstant = v;
        m_oComponent = oComp;
        m_ConstPage = (OisuiConstantsPage)m_appContainer.getRhsObject(OisuaAppContainer.CONSTANT_PANEL);
        m_iType = itype;
    }

    public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
    {
        // Base nodes are shown with their controls disabled, so nothing is applied when the
        // selection leaves them.
        if (m_iType != BASE_CONSTANTS)
        {
            // A -1 from applyChanges vetoes the move by cancelling the event. On success, the
            // enable-detail listener is removed from the component manager, undoing the add made
            // when this node was selected.
            if (applyChanges() == -1)
            {
                ((Cancelable)evt).cancel();
            }
            else
            {
                m_appContainer.getComponentManager().removeEnableDetailListener();
            }
        }
    }

    public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
    {
        super.treeSelectionChanged(evt, node);
        Object app = getTree().getAppComponent();

        if(app instanceof TreeDetailAppComponent)
        {
            TreeDetailAppComponent view = (TreeDetailAppComponent)app;

            // The first constant whose name equals the node label replaces m_oConstant; if none
            // matches, or getConstants returns null, the constructor's constant is kept.
            OiscuUniqueVector vars = getConstants();

            if (vars != null) {
                for (int index = 0; index < vars.size(); index++)
                {
                    if(((OiscsConstant)vars.elementAt(index)).getName().equals(node.getLabel()))
                    {
                        m_oConstant = (OiscsConstant)vars.elementAt(index);
                        break;
                    }
                }
            }

            // Base constants get a new, read-only page each time
            if (m_iType == BASE_CONSTANTS)
            {
                Frame f = m_appContainer.getContainer().getFrame();
                m_ConstPage = new OisuiConstantsPage(f, m_oComponent);
                m_ConstPage.setObjects(m_oComponent, m_oConstant);
                // The new page is disabled, so base values can be viewed but not edited.
                m_ConstPage.enableControls(false);
                view.getTreeDetail().showComponent(m_ConstPage);
            }
            else
            {
                // The shared page is refilled with this node's constant and registered with the
                // component manager before it is shown; doLayout and validate then fit it to the
                // pane.
                m_ConstPage.setObjects(m_oComponent, m_oConstant);
                m_appContainer.getComponentManager().addEnableDetailListener(m_ConstPage);
                view.getTreeDetail().showComponent(m_ConstPage);
                // force re-layout
                m_ConstPage.doLayout();
                m_ConstPage.validate();
            }
        }
    }

    private OiscuUniqueVector getConstants()
    {
        // Only type code 0 has a list: a patch yields its base constants and any other component
        // its own constants. Every other code, BASE_CONSTANTS included, gives null, which skips
        // the name lookup.
        switch (m_iType)
        {
            case 0:
                if (m_oComponent instanceof OiscsPatch)
                {
                    return ((OiscsPatch)m_oComponent).getIdentifierManager().getBaseConstants();
                }
                return m_oComponent.getIdentifierManager().getConstants();
            default:
                return null;
        }
    }

    public void commandIssued(BitSet command)
    {
        // Delete is handed to the variable manager together with this node's component and
        // constant.
        if(command.equals(OisuaMenuManager.EDIT_DELETE))
        {
			OisuiVariableManager vm = m_appContainer.getVariableManager();
            vm.onDeleteIdentifier(m_oComponent, m_oConstant);
        }
        else
        {
            // don't know what to do send it up the chain
            OisuaBaseProxy bp = (OisuaBaseProxy)m_parent.getProxy();

            // The parent's proxy is cast to OisuaBaseProxy, so any parent of a constant node must
            // supply one.
            bp.commandIssued(command);
        }
    }

    /**
     * Focus and clipboard actions do nothing for a constant node.
     */
    public void focusGained(FocusEvent evt)
    {}

    public void cut(Object o)
    {}

    public void copy(Object o)
    {}

    public void paste(Object o)
    {}

    protected void setMenuMask()
    {
        // For an imported component the whole mask is replaced by OisuaMenuManager.getBitMask();
        // otherwise the delete bit is OR-ed into the existing mask, keeping the bits already set.
        if(m_oComponent != null && m_oComponent.isImported())
        {
            m_rMenuMask = OisuaMenuManager.getBitMask();
        }

        else
        {
            m_rMenuMask.or(OisuaMenuManager.EDIT_DELETE);
        }
    }

    public int applyChanges()
    {
        // When applyChangesOnDelete() is true, the page is not asked to apply and 0 lets the move
        // go ahead; otherwise the page's -1 is passed back so that treeSelectionChanging can
        // cancel.
        if (OisuaAppContainer.applyChangesOnDelete())
        {
            return 0;
        }
        if (m_ConstPage.apply() == -1)
        {
            return -1;
        }
        return 0;
    }


}
