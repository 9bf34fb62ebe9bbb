/*
 * Presents a component's dependency modes as tree children. Each index maps to the mode at that
 * index in the component's dependencies, labelled with its display name and a shared image. Each
 * created child node wraps a OisudDepModeProxy for that mode. m_depMode tracks the last mode read,
 * and clearing and refreshing fire events over the whole item range only while such a mode is
 * held.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.Image;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeChildNode;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItemData;
import oracle.sysman.ois.oisc.oiscs.OiscsDepMode;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;

/*
 * This class provides the tree data source for the dependency modes
 * of a component
 *
 */
public class OisudDepModeLabelDataSource extends OisuaTreeLabelDataSource
{

    /**
     * Constructor for OisudDepModeLabelDataSource
     * @param tree DataDrivenTree
     * @param oComp OiscsInstallComponent
     */
    public OisudDepModeLabelDataSource(DataDrivenTree tree,
                                       OiscsInstallComponent oComp)
    {
        super(tree);
        m_oComponent = oComp;
        // The tree's app component must be an OisuaAppContainer, or this cast throws.
        m_appContainer = (OisuaAppContainer)tree.getAppComponent();

        // This must come after m_oComponent is set, since populate reads it. A null component, or
        // one without dependencies, leaves the children vector unset.
        this.populate();
    }

    public DTreeItem createItem(DTreeDeferringParent parent, int index)
    {
        // A component without dependencies yields no item. Otherwise m_depMode is updated to the
        // mode being wrapped.
        OiscsDependencies oDeps = m_oComponent.getDependencies();
        if (oDeps == null)
        {
            return null;
        }
        m_depMode = oDeps.getDepModeAt(index);
        OisudDepModeProxy proxy = new OisudDepModeProxy(getTree(),
            (TreeItem)parent,
            null,
            m_oComponent,
            m_depMode);
        return new TreeChildNode(proxy, "depMode");
    }
    /**
   * internal_getItemCount
   *
   * @return int
   */
    protected int internal_getItemCount()
    {
        OiscsDependencies oDeps = m_oComponent.getDependencies();
        if (oDeps == null)
        {
            return 0;
        }
        // This equals the number of modes, or 0 when there are no dependencies.
        return oDeps.getDepModesSize();
    }
    /**
     * internal_getData
     *
     * @param index int
     * @return Object
     */
    protected Object internal_getData(int index)
    {
        OiscsDependencies oDeps = m_oComponent.getDependencies();
        if (oDeps == null)
        {
            return null;
        }
        // Reading data also records the mode in m_depMode, which the clear and refresh methods
        // test.
        m_depMode = oDeps.getDepModeAt(index);
        return new TreeItemData(null,
                                m_depMode.getDisplayName(),
                                m_depMode.getDisplayName(),
                                OisuaApplication.getImage(m_appContainer, "1720"));
    }
    /**
     * internal_setData
     */
    protected void internal_setData(int index, Object data)
    {

    }
    /**
     * internal_clearData
     */
    protected void internal_clearData()
    {
        // An event fires only if a mode has been created or read since the last clear.
        if (m_oComponent != null &&m_depMode != null)
        {
            // The event is sized by the current item count. m_depMode is cleared before
            // the event is processed, so listeners see no current mode.
            OneDDataSourceEvent evt = new OneDDataSourceEvent(this,
                2002,
                0,
                internal_getItemCount());
            m_depMode = null;
            processEvent(evt);
        }
    }
    /**
     * internal_refreshData
     */
    protected void internal_refreshData()
    {
        // The flag is captured before clearing, because clearing nulls m_depMode. Without it the
        // check below would always fail.
        boolean hadMode = m_depMode != null;
        this.internal_clearData();
        if (m_oComponent != null && hadMode)
        {
            // After the clear event, a second event over the same item range is sent.
            OneDDataSourceEvent evt = new OneDDataSourceEvent(this,
                2001,
                0,
                internal_getItemCount());
            processEvent(evt);
        }
    }
    /**
     * populate
     */

    protected void populate()
    {
       if (m_oComponent != null && m_oComponent.getDependencies() != null)
       {
           super.setChildrenVector(
           m_oComponent.getDependencies().getDepModeVector());
       }
    }

    protected void setImage(Image img)
    {

    }
    private OisuaAppContainer m_appContainer;
    private OiscsInstallComponent m_oComponent;
    /**
     * Holds the last mode touched by createItem or internal_getData, and is null after a clear.
     */
    OiscsDepMode m_depMode;

}
