/*
 * Supplies the fixed child categories shown beneath a component node in a data-driven tree, such
 * as file groups, dependencies, variables, tools, help and install flow. populateItemList adds
 * nine labelled items, each with a type key. internal_createStaticItem then turns each key into a
 * TreeParentNode holding a data source and proxy built for the same component. getImage maps an
 * item index to an icon, and dispose releases the component references and walks the children that
 * were actually instantiated.
 */
package oracle.sysman.ois.oisu.oisuh;

import java.awt.Image;

import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.EmptyDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.StaticItemSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeParentNode;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaHelpLabelProxy;
import oracle.sysman.ois.oisu.oisuc.OisucComponentProxy;
import oracle.sysman.ois.oisu.oisud.OisudDepModeLabelDataSource;
import oracle.sysman.ois.oisu.oisud.OisudDepModeLabelProxy;
import oracle.sysman.ois.oisu.oisud.OisudDependencyLabelDataSource;
import oracle.sysman.ois.oisu.oisud.OisudDependencyLabelProxy;
import oracle.sysman.ois.oisu.oisug.OisugFileGroupLabelDataSource;
import oracle.sysman.ois.oisu.oisug.OisugFileGroupLabelProxy;
import oracle.sysman.ois.oisu.oisui.OisuiConstantLabelDataSource;
import oracle.sysman.ois.oisu.oisui.OisuiInstFlowLabelDataSource;
import oracle.sysman.ois.oisu.oisui.OisuiInstFlowLabelProxy;
import oracle.sysman.ois.oisu.oisui.OisuiInstVariableLabelDataSource;
import oracle.sysman.ois.oisu.oisui.OisuiVariableLabelDataSource;
import oracle.sysman.ois.oisu.oisui.OisuiVariableLabelProxy;
import oracle.sysman.ois.oisu.oisup.OisupConfigToolLabelDataSource;
import oracle.sysman.ois.oisu.oisup.OisupConfigToolLabelProxy;

public class OisuhPatchVersionDataSource extends StaticItemSource
{


	/**
	 * Taken from the tree's app component in the constructor and used only as the image source in
	 * getImage; the cast there fails if that component is not an OisuaAppContainer.
	 */
	OisuaAppContainer m_appContainer;
	OiscsInstallComponent 	m_oComponent;





	public OisuhPatchVersionDataSource(DataDrivenTree tree, OiscsInstallComponent component )
   {
      super(tree);

      m_oComponent = component;
      // Unsorted, so the categories appear in the order populateItemList adds them.
      setSorted(false);
      m_appContainer = (OisuaAppContainer)getTree().getAppComponent();


   }


   /**
    * The type keys tested here must match those passed to addItem in populateItemList. A key with
    * no branch leaves both the data source and the proxy null, and the node is still built with
    * those nulls.
    */
   protected DTreeItem internal_createStaticItem( String label, String type )
   {
      getNode().getIndex();

      DataDrivenTree tree = getTree();
      TreeItem parent = (TreeItem)getNode();
      String childType = type;
      TreeDataSource ds = null;
      OisuaBaseProxy proxy = null;
	  if( type.equals( "filegrpLabel" ) )
      {
         ds = new OisugFileGroupLabelDataSource( tree,m_oComponent);
         proxy = new OisugFileGroupLabelProxy( tree, parent, ds ,m_oComponent);

      }
      else if( type.equals("depLabel"))
      {
         ds = new OisudDependencyLabelDataSource( tree,m_oComponent);
         proxy = new OisudDependencyLabelProxy( tree, parent, ds ,m_oComponent);

      }
      else if( type.equals("depModeLabel"))
      {
         ds = new OisudDepModeLabelDataSource( tree,m_oComponent);
         proxy = new OisudDepModeLabelProxy( tree, parent, ds ,m_oComponent);

      }
      else if( type.equals("instVar"))
      {

	  	ds = new OisuiInstVariableLabelDataSource( tree,m_oComponent);
      	// Installer variables, constants and plain variables share one proxy class and differ only
      	// in the final int passed to it: 2, 0 and 1 here.
      	proxy = new OisuiVariableLabelProxy( tree, parent, ds ,m_oComponent,2);

      }
      else if( type.equals("constLabel"))
      {

	  	ds = new OisuiConstantLabelDataSource( tree,m_oComponent);
      	proxy = new OisuiVariableLabelProxy( tree, parent, ds,m_oComponent,0 );

      }
      else if( type.equals("varLabel"))
      {
	  	ds = new OisuiVariableLabelDataSource( tree,m_oComponent, 1 );
	  	proxy = new OisuiVariableLabelProxy( tree, parent, ds ,m_oComponent,1);

      }
      else if( type.equals("configToolLabel"))
      {

	  	ds = new OisupConfigToolLabelDataSource( tree,m_oComponent);
      	proxy = new OisupConfigToolLabelProxy( tree, parent, ds ,m_oComponent);

      }
	else if (type.equals("helpLabel"))
		{
		// The help category gets an EmptyDataSource, so it has no children.
		ds = new EmptyDataSource(tree);
		proxy = new OisuaHelpLabelProxy(tree, parent, ds, m_oComponent);

		}
	else if (type.equals("instPhasesLabel"))
			{

			ds = new OisuiInstFlowLabelDataSource(tree, m_oComponent);
			proxy = new OisuiInstFlowLabelProxy(tree, parent, ds,
												  m_oComponent);
			}

      return new TreeParentNode( ds, proxy, type );
   }
	protected void dispose()
	{
		super.internal_clearData();
		m_oComponent = null;
		m_appContainer = null;
		TreeParentNode   child = (TreeParentNode)getNode();
        // Only children that were actually instantiated are visited. Each has its component proxy
        // and patch version data source disposed, where it holds them.
        DTreeItem item = child.getNextInstantiatedChild( ( DTreeItem ) null ) ;
		while(item != null){
			child = ( TreeParentNode )item ;
			if( child == null  ) return;
			Object childProxy = child.getProxy();
			OisucComponentProxy proxy = ( childProxy instanceof OisucComponentProxy ) ? (OisucComponentProxy )childProxy : null;
			if( proxy != null )
				{
					proxy.dispose();
				}
			Object childDs = child.getDataSource();
			// Recursive dispose runs only for children whose data source is this class; category
			// nodes built above have other source types and are skipped here.
			OisuhPatchVersionDataSource ds = ( childDs instanceof OisuhPatchVersionDataSource ) ? (OisuhPatchVersionDataSource )childDs : null;
			if( ds != null )
			{
				ds.dispose();
			}
				proxy = null;
				ds = null;
				child = null;
				// The parent node is fetched again because the child variable was set to the
				// current item and then cleared.
				item = ((TreeParentNode)getNode()).getNextInstantiatedChild( item ) ;

			}



	}

   /**
    * Each label comes from the UI resources, and the second argument is the type key that
    * internal_createStaticItem switches on.
    */
   protected void populateItemList()
   {

      addItem( OisruUIResourceLoader.getString( "S_FILEGROUPS" ), "filegrpLabel" );
      addItem( OisruUIResourceLoader.getString( "S_DEPENDENCY" ), "depLabel");
      addItem( OisruUIResourceLoader.getString( "S_DEPMODE" ), "depModeLabel");
      addItem( OisruUIResourceLoader.getString( "S_CONSTANTS" ), "constLabel");
      addItem( OisruUIResourceLoader.getString( "S_INSTALLER_VARIABLE" ), "instVar");
      addItem( OisruUIResourceLoader.getString( "S_VARIABLE" ), "varLabel");
      addItem( OisruUIResourceLoader.getString( "S_TOOLS" ), "configToolLabel");
	  addItem( OisruUIResourceLoader.getString( "S_HELP" ), "helpLabel");
	  addItem( OisruUIResourceLoader.getString( "S_INSFLOW" ), "instPhasesLabel");



   }


   protected Image getImage(int nIndex)
   {
      // Indices 0 to 9 have icons of their own, although 3, 4 and 5 share one and 7 and 8 share
      // another; any other index gets the default icon.
      switch( nIndex )
      {

         case 0: return OisuaApplication.getImage( m_appContainer, "1707" );
         case 1: return OisuaApplication.getImage( m_appContainer, "1715" );
         case 2: return OisuaApplication.getImage( m_appContainer, "1718" );
         case 3: return OisuaApplication.getImage( m_appContainer, "1722" );

         case 4: return OisuaApplication.getImage( m_appContainer, "1722" );
         case 5: return OisuaApplication.getImage( m_appContainer, "1722" );
         case 6: return OisuaApplication.getImage( m_appContainer, "1726");
         case 7: return OisuaApplication.getImage( m_appContainer, "1730");
		 case 8: return OisuaApplication.getImage( m_appContainer,"1730");
		 case 9: return OisuaApplication.getImage( m_appContainer,"1746");


         default: return OisuaApplication.getImage( m_appContainer, "1703" );
      }
   }



	/**
	 * Left empty, so a refetch leaves the fixed category list as populateItemList built it.
	 */
	protected void internal_refetchData()
   	{
   }


}
