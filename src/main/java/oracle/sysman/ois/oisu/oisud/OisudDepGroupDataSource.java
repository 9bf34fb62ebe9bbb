package oracle.sysman.ois.oisu.oisud;

import java.awt.Image;
import java.util.Vector;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeChildNode;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItemData;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;

//**************************************************************************************
//
// C L A S S 
//
//**************************************************************************************

/**
 An implementation of OneDDataSource that is attached to a TreeItem. 
 */
public class OisudDepGroupDataSource extends OisuaTreeLabelDataSource
	implements OisuaPropertyChangeListener
{

	//**************************************************************************************
	//
	// P R I V A T E  Member Variables 
	//
	//**************************************************************************************

	/**
	 The dep.rule object represented by this data source. 
	 */
	private OiscsDepRule m_depRule;

	/**
	 The product component model object to which this single rule belongs.
	 Needed to match dependee ids against component model.
	 */
	private OiscsInstallComponent m_oComponent;

	/**
	 The application container, used to obtain images
	 */
	private OisuaAppContainer    m_appContainer;


	//**************************************************************************************
	//
	// P U B L I C	 
	//
	//**************************************************************************************


	//**************************************************************************************
	// Constructor
	//**************************************************************************************

	/**
	 Constructor.
	 
	 @param tree The attached tree
	 @param oComp The product component model object
	 @param rule The dep.rule model object
	 */
	public OisudDepGroupDataSource(DataDrivenTree tree, OiscsInstallComponent oComp,
	                               OiscsDepRule rule)
	{
		super(tree);
		m_depRule = rule;
		m_oComponent = oComp;
		// The tree's app component must be an OisuaAppContainer or this cast throws; child item
		// images are fetched from it.
		m_appContainer = (OisuaAppContainer)tree.getAppComponent();
		// populate() runs last because it reads m_depRule; calling it before the fields are
		// assigned would find a null rule and leave the children vector unset.
		populate();
	}

	/**
	 The number of dependee components defined in the rule
	 @return The number of dependee components defined in the rule
	 */
	protected int internal_getItemCount()
	{
		if (m_depRule == null) return 0;
		return m_depRule.size();
	}

	/**
	 Return the item that will be each child of this tree node
	 @param index Index
	 @return Tree item data for the dependee at the index, or null if the rule is empty
	 */
	protected Object internal_getData(int index)
	{
		if (m_depRule == null || m_depRule.size() == 0) return null;

		// An index past the rule's size rebuilds the children vector from the rule and answers
		// from the superclass, which reads the de-duplicated vector instead of the rule.
		if (index >= m_depRule.size())
		{
			populate();
			return super.getData(index);

		}

		Object obj = m_depRule.getDependeeComponentAt(index);
		if (!(obj instanceof OiiiCompInstallID) )
		{
			OiscuDebug.log(m_oComponent.getDisplayName()
			               + " Tree childitem is not a dependee");
		}
		OiiiCompInstallID compID = (OiiiCompInstallID)obj;
		// Null when m_oComponent is null or no component matches the id; the label then falls back
		// to the id's own name.
		OiscsInstallComponent oDepComp = getComponent(compID);

		if (oDepComp != null)
		{
			// Both text arguments carry the same name, and every child gets the same image whether
			// or not its component was found.
			return new TreeItemData(null, oDepComp.getDisplayName(), oDepComp.getDisplayName(),
			                        OisuaApplication.getImage(m_appContainer, "1716"));

		}
		else
		{
			return new TreeItemData(null, compID.getName(), compID.getName(),
			                        OisuaApplication.getImage(m_appContainer, "1716"));

		}
	}

	/**
	 Override to return the appropriate leaf items as children
	 @param parent The proxy for the dep.rule item
	 @param index Index of the dependee in the rule
	 @return leaf item data dSource
	 */
	public DTreeItem createItem(DTreeDeferringParent parent, int index)
	{
		// A null or empty rule yields no child node, so callers receive null.
		if (m_depRule != null && m_depRule.size() != 0)
		{
			Object obj = m_depRule.getDependeeComponentAt(index);
			if (!(obj instanceof OiiiCompInstallID) )
			{
				OiscuDebug.log(m_oComponent.getDisplayName()
				               + " Tree childitem is not a dependee");
			}
			TreeItem theParent = (TreeItem) parent;
			OisudDependeeProxy proxy= new OisudDependeeProxy(getTree(), theParent,
			                                           null,
			                                           m_oComponent,
			                                           m_depRule,
			                                           (OiiiCompInstallID)obj);
			// Each child is a leaf whose proxy holds the owning component, the rule and the
			// dependee id at this index.
			return new TreeChildNode(proxy, "dependee");
		}
		return null;
	}

	/**
	 This data source is immutable.
	 @param index Index
	 @param data Value
	 */
	protected void internal_setData(int index, Object data)
	{
	}

	/**
	 All children are immutable and are removable only by deleting the rule.
	 */
	protected void internal_clearData()
	{
		// Nothing is sent unless both model objects are set; the event spans the same range as the
		// add event in internal_refreshData, e.g. 0 to 3 for a rule with three dependees.
		if (m_oComponent == null || m_depRule == null) return;

		OneDDataSourceEvent evt =
		  new OneDDataSourceEvent(this, 2002, 0, m_depRule.size());
		processEvent(evt);
	}

	/**
	 Remove and re-add all children of the tree node
	 */
	protected void internal_refreshData()
	{
		/*
		First clear all children in the tree.
		Then add all children.
		 */
		internal_clearData();
		// The clear event above must go out before this add event so the children are removed and
		// then re-added, not doubled.
		if (m_oComponent == null || m_depRule == null) return;

		OneDDataSourceEvent evt =
		  new OneDDataSourceEvent(this, 2001, 0, m_depRule.size());
		processEvent(evt);
	}

	/**
	 Get the component model object for a dependee compid
	 @param compID Dependee compid
	 @return Dependee component model object
	 */
	private OiscsInstallComponent getComponent(OiiiCompInstallID compID)
	{
		OiscsInstallComponent oDepends = null;
		if (m_oComponent != null)
		{
			oDepends = OiscuHelper.getMatchingDependeeComponent(m_oComponent, compID);
		}
		return oDepends;
	}

	/**
	 The model has been updated
	 @param oComponent Parent component
	 @param o Child model object
	 */
	public void labelChanged(OiscsInstallComponent oComponent, Object o)
	{
		// Every model notification rebuilds all children, whatever component or object is passed.
		refresh();
	}

	/**
	 The model has been added
	 @param oComponent Parent component
	 @param o Child model object
	 */
	public void itemAdded(OiscsInstallComponent oComponent, Object o)
	{
		refresh();
	}

	/**
	 The model has been deleted
	 @param oComponent Parent component
	 @param o Child model object
	 */
	public void itemDeleted(OiscsInstallComponent oComponent, Object o)
	{
		refresh();
	}

	/**
	 Refresh the data source
	 */
	private void refresh()
	{
		internal_refreshData();
	}

	/**
	 Swap in newComp for oldComp
	 @param oldComp Old dependee
	 @param newComp Replacement
	 @see OisuaPropertyChangeListener#itemChanged(Object oldComp, Object newComp)
	 */
	public void itemChanged(Object oldComp, Object newComp)
	{
		// Does nothing until the node is attached. Every child must carry an OisudDependeeProxy
		// and oldComp must be an OiiiCompInstallID, or the casts throw; each child whose dependee
		// equals oldComp is switched to newComp.
		TreeItem tree = (TreeItem) getNode();
		if (tree != null)
		{
			int count = tree.getItemCount();
			for (int i = 0; i < count; i++)
			{
				TreeItem childItem = (TreeItem)tree.getItem(i);
				OisudDependeeProxy oProxy = (OisudDependeeProxy)childItem.getProxy();
				OiiiCompInstallID compID = (OiiiCompInstallID)oldComp;
				if (oProxy.getDependee().equals(compID) )
				{
					oProxy.setDependee((OiiiCompInstallID)newComp);
				}
			}
		}
	}

	/**
	 Fill the children vector with the unique dependee ids of the rule
	 */
	protected void populate()
	{
		if (m_depRule != null)
		{
			Vector tempVector = m_depRule.getOiisDepRule().getDepCompIds();
			// Create a new OiscuUniqueVector to hold the product dependencies
			// Use the tempVector as the container for the new vector
			OiscuUniqueVector vIdVector = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");
			// Ids are copied one by one into a vector typed by class name; an id the vector
			// refuses is skipped, so the children vector can hold fewer entries than the rule.
			int iSize = tempVector.size();
			for (int i = 0; i < iSize; ++i)
			{
				try
				{
					vIdVector.addElement(tempVector.elementAt(i));
				}
				catch (OiscuCannotAddException e)
				{
				}
			}

			// Replaces the whole children vector; a null rule leaves the previous vector in place.
			super.setChildrenVector(vIdVector);
		}
	}

	/**
	 Set image
	 @param img Image
	 */
	protected void setImage(Image img)
	{
	}
}
