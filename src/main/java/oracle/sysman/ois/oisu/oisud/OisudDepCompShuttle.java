/*
 * Edits the dependees of one dependency rule through a two-table shuttle: the left table lists
 * candidate components and patches that pass the rule check, and the right table lists the rule's
 * current dependees with a name and a version column. The constructor builds both data sources,
 * fills them through initData, then builds the tables and pickers and takes a snapshot of the
 * right-hand rows. On each shuttle move, the right-hand data source is compared with that snapshot
 * to find the items just moved. Each such item is checked with canAddComponent; rejected items go
 * back to the left table, and accepted ones are written into the rule unless the shuttle runs in
 * wizard mode. Removals are mirrored into the rule the same way. After each move or remove the
 * snapshot is copied again.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.event.Cancelable;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridFocusListener;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.shuttle.Shuttle;
import oracle.ewt.shuttle.ShuttleEvent;
import oracle.ewt.shuttle.ShuttleListener;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.ois.oisu.oisur.OisurGridPicker;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;

/**
 * The OisudDepCompShuttle class implements a shuttle that is used
 * to add components to a Dependency Rule.
 *
 */
public class OisudDepCompShuttle extends EwtContainer
        implements ShuttleListener, GridFocusListener
{
/**
 * Attributes
 */
    Shuttle                         m_shuttle;          // the shuttle used by this implementation.
    /**
     * Owner window for the grid data sources and for the error dialogs that alertMessage builds.
     */
    Frame                           m_frame;
    OisurSpreadTable                m_allCompsSpreadTable;      // contains a scrollable list of available choices.
    OisurSpreadTable                m_selectedCompsSpreadTable; // contains a scrollable list of selected choices.
    /**
     * Backs the left table: candidate components and patches that the rule check accepts, rebuilt
     * by the initAllDataSource overloads.
     */
    OisudDepCompGridDataSource      m_allDataSource;
    /**
     * Backs the right table with the rule's dependees; it is told the rule and current component
     * and also receives every property-change listener registered here.
     */
    OisudDepCompGridDataSource      m_selDataSource;
    /**
     * Snapshot of the selected rows, cloned once the tables exist and copied again after every
     * move or remove; outside wizard mode, shuttleItemsMoved asks the selected source for rows not
     * in this snapshot to learn what was just moved.
     */
    OisudDepCompGridDataSource      m_copySelDataSource;
    
    /**
     * Component whose dependency rule is edited; the constructor reads its dependencies into
     * m_deps right away, so it must be non-null there even though later methods test it for null.
     */
    OiscsInstallComponent           m_oCurComp=null;
    /**
     * Candidate components; initAllDataSource casts each element to OiscsInstallComponent.
     */
    OiscuUniqueVector               m_oComponents=null;
    /**
     * Rule being edited; initData, setValues and setObject replace it.
     */
    OiscsDepRule                    m_depRule;
    /**
     * Dependencies of the component given to the constructor; setObject changes m_oCurComp but
     * leaves this field on the earlier component's dependencies.
     */
    OiscsDependencies               m_deps;
    /**
     * In wizard mode the version column cannot be edited and version edits are neither committed
     * nor validated; moving or removing items does not touch the rule, so rule entries are added
     * only by setValues.
     */
    boolean                         m_bWizard=false;   
/**
 * Constants
 */
    public    final static  int             ALL            = 0;
    public    final static  int             SELECTED       = 1;
    /**
     * ADDED and DELETED are the action codes that callListeners switches on.
     */
    public    final static  int             ADDED          = 0;
    public    final static  int             DELETED        = 1;
    /**
     * Column widths passed to both spread tables, name column first.
     */
    protected        int[]         m_aiColSize        = { 110, 70 };
    /**
     * Registered OisuaPropertyChangeListener objects, created on the first add; null means none
     * were ever added.
     */
    Vector                     m_oListeners = null;

    
/**
 * Column indices
 */
    public static final int NAME = 0;
    public static final int VERSION = 1;
/**
 *  Input Handlers for the Table cells.
 */
    CellInputHandler[] inputHndlrs = {
      NullInputHandler.getCellInputHandler(),
      TextFieldInputHandler.getCellInputHandler()
    };
    /**
    * Input Handlers for the Table cells.
    */
    CellInputHandler[] inputHndlrs1 = {
        NullInputHandler.getCellInputHandler(),
        NullInputHandler.getCellInputHandler()
    };

    /**
     * Tells each registered listener, in registration order, that m_oCurComp was added to or
     * deleted from m_depRule; an unknown action code is skipped for every listener.
     */
    private void callListeners(int nAction)
    {
        if(m_oListeners == null) return;
        Enumeration e = m_oListeners.elements();
        while(e.hasMoreElements())
        {
            OisuaPropertyChangeListener l = (OisuaPropertyChangeListener)e.nextElement();
            switch(nAction)
            {
                case ADDED:
                    l.itemAdded(m_oCurComp,m_depRule);
                    break;
                case DELETED:
                    l.itemDeleted(m_oCurComp,m_depRule);
                    break;
                default:
                    break;
            }

        }
    }
    /**
     * Registers the listener here and on the selected data source, so it hears changes reported by
     * either; adding the same listener twice registers it twice, because Vector keeps duplicates.
     */
    public void addPropertyChangeListener(OisuaPropertyChangeListener l)
    {
        if(m_oListeners == null)
        {
            m_oListeners = new Vector();
        }
        m_oListeners.addElement(l);
        m_selDataSource.addPropertyChangeListener(l);
    }
    /**
     * Removes the first registration of the listener here and on the selected source; if no
     * listener was ever added, it returns at once.
     */
    public void removePropertyChangeListener(OisuaPropertyChangeListener l)
    {
        if(m_oListeners == null)
            return;
        m_oListeners.removeElement(l);
        m_selDataSource.removePropertyChangeListener(l);
    }
    /**
     * The order of steps matters: initData needs both data sources to exist, and the snapshot is
     * cloned only after the selected source has been filled and its table built.
     */
    public OisudDepCompShuttle(Frame frame, OiscuUniqueVector oComponents, OiscsInstallComponent oCurComp, OiscsDepRule depRule,boolean bWizard)
    {
        m_frame = frame;
        m_oComponents = oComponents;
        m_oCurComp = oCurComp;
        m_deps = m_oCurComp.getDependencies();
        m_depRule = depRule;
        m_bWizard = bWizard;

        // Leaves 5-pixel gaps between layout regions; only the Center region is used.
        setLayout(new BorderLayout(5, 5));
        
        // create the shuttle and the datasources
        m_shuttle = new Shuttle();
        Vector allComponents = new Vector();
        Vector selectedComponents = new Vector();
                      
        
        // Both sources start from fresh empty vectors; only the selected one is given the rule and
        // current component.
        m_allDataSource = new OisudDepCompGridDataSource(frame,allComponents);
        m_selDataSource = new OisudDepCompGridDataSource(frame,selectedComponents);
        m_selDataSource.setDepRule(m_depRule);
        m_selDataSource.setCurrComp(m_oCurComp);

        // initialize all the elements.
        initData(depRule);      
             
        /*
         *  create the table used for all components.
         *
         */        
        getColumnHeaderDataSource();  
        m_selDataSource.setColumnComparator(0,null);
        m_allDataSource.setColumnComparator(1,null);
        
        try
        {
            // Both tables are two-column grids with the same headers and widths. The selected
            // table gets inputHndlrs1, where both columns use the null handler, in wizard mode.
            // Otherwise it gets inputHndlrs, with a text field on the version column, and that
            // array is also what focusCellChanging and setValues use to commit edits.
            m_allCompsSpreadTable = new OisurSpreadTable(2,
                                                        getColumnHeaderDataSource(),
                                                        null,
                                                        m_allDataSource,
                                                        null,
                                                        null,m_aiColSize,
                                                        null,10,false,false,true);

            // create the table for the items selected
            if(m_bWizard)
                m_selectedCompsSpreadTable = new OisurSpreadTable (2,getColumnHeaderDataSource(),null,
                                                                    m_selDataSource,
                                                                    inputHndlrs1,
                                                                    null, m_aiColSize,null,10,false,false,true);
            else
                m_selectedCompsSpreadTable = new OisurSpreadTable (2,getColumnHeaderDataSource(),null,
                                                                    m_selDataSource,
                                                                    inputHndlrs,
                                                                    null, m_aiColSize,null,10,false,false,true);
            m_selectedCompsSpreadTable.setScrollByColumn(false);
            m_allCompsSpreadTable.setScrollByColumn(false);     
        }
        catch(OiscuTextException e)
        {
            OiscuDebug.log(e);
        }              

        // Each picker displays and selects within the same table; only the selected side may be
        // reordered.
        OisurGridPicker fromPicker = new OisurGridPicker(m_allCompsSpreadTable, m_allCompsSpreadTable);
        fromPicker.setReorderable(false);
        OisurGridPicker toPicker = new OisurGridPicker(m_selectedCompsSpreadTable, m_selectedCompsSpreadTable);
        toPicker.setReorderable(true);

        // Header captions are looked up in the UI resource bundle.
        m_shuttle.setFromHeader(new LWLabel(OisruUIResourceLoader.getString("S_DEPRULE_DEPENDEE_COMP_AVAIL_TEXT") ));
        m_shuttle.setToHeader(new LWLabel(OisruUIResourceLoader.getString("S_DEPRULE_DEPENDEE_COMP_SEL_TEXT")));

        m_shuttle.setFromPicker(fromPicker);
        m_shuttle.setToPicker(toPicker);
        // This container receives the shuttle's move, remove and reorder events.
        m_shuttle.addShuttleListener(this);
        m_shuttle.setReorderingAllowed(true);

        add("Center", m_shuttle);

        // Because the snapshot is taken after initData, the first move is compared against the
        // rule's starting dependees.
        m_copySelDataSource = (OisudDepCompGridDataSource)m_selDataSource.clone();
        // Listens to focus changes in the selected grid so that focusCellChanging can refuse to
        // leave an invalid version.
        m_selectedCompsSpreadTable.getGrid().addFocusListener(this);
        if(m_allDataSource.getRowCount() > 0)
            m_allCompsSpreadTable.setRowSelected(0,true);
        
        // For an imported current component, both pickers start with nothing selected.
        if((m_oCurComp != null) && (m_oCurComp.isImported()))
        {
            fromPicker.deselectAll();
            toPicker.deselectAll();
        }
        
    }
    
    /**
     * Enables or disables both tables and the shuttle together.
     */
    public void setEnabledGrid(boolean flag)
    {
        m_allCompsSpreadTable.setEnabled(flag);
        m_selectedCompsSpreadTable.setEnabled(flag);
        m_shuttle.setEnabled(flag);
    }

    /**
     * Appends comp, or each element of comp when it is a Vector, after the last row of the chosen
     * table. Example: a table with 3 rows given a two-element Vector gets the new items in rows 3
     * and 4. The available list is then rebuilt to leave out everything now selected, and the
     * earlier row selection is restored.
     */
    public void addToComponentsDataSource(Object comp, int which, boolean bSelect)
    {
        OisudDepCompGridDataSource dataSource = null;
        OisurSpreadTable   oSpreadTable = null;

        if(which == OisudDepCompShuttle.ALL)
        {
            dataSource = m_allDataSource;
            oSpreadTable = m_allCompsSpreadTable;
        }
        else if(which == OisudDepCompShuttle.SELECTED)
        {
            dataSource = m_selDataSource;
            oSpreadTable = m_selectedCompsSpreadTable;
        }
        else return;
        if(dataSource == null) return;

        int nComps = dataSource.getRowCount();
        if(comp instanceof Vector)
        {
            Vector addedComps = (Vector)comp;
            int nAddedComps = addedComps.size();
            for(int i = 0; i < nAddedComps; i++)
                dataSource.setData(nComps + i,((Vector)comp).elementAt(i));
        }
        else
        {
            dataSource.setData(nComps,comp);
        }

        // The selection is read before the rebuild so it can be applied again by row number
        // afterwards; when nothing was selected, row 0 is selected instead.
        int[] nSelItems = oSpreadTable.getSelection().getSelectedRows();
        
        // Uses the Vector overload, which skips components already in the selected list.
        initAllDataSource(m_selDataSource.getComponents());
        
        if( (nSelItems == null) ||
            (nSelItems.length == 0) )
            {
                oSpreadTable.setRowSelected(0,true);
            }
        else
        {
            for(int k = 0; k < nSelItems.length; k++)
                oSpreadTable.setRowSelected(nSelItems[k],true);
        }

    }

    /**
     * Nothing happens once focus has moved; validation is done in focusCellChanging.
     */
    public void focusCellChanged(GridEvent event)
    {
    }

    /**
     * Runs before focus leaves a cell of the selected grid. For a version cell, the pending edit
     * is committed and checked with OiiiVersion.validate; an invalid value shows an alert and
     * cancels the focus change, so the user stays on the cell.
     */
    public void focusCellChanging(GridEvent event)
    {
        if(m_bWizard) return;
        Cell cell = m_selectedCompsSpreadTable.getGrid().getFocusCell();
        Object  data = null;

        if(cell != null)
        {
            if(cell.column == OisudDepCompShuttle.VERSION)
                data = inputHndlrs[OisudDepCompShuttle.VERSION].commitEdit(m_selectedCompsSpreadTable.getGrid(), OisudDepCompShuttle.VERSION, cell.row);

            // data stays null when the name column has focus, so only version cells are validated;
            // the cast expects the text-field handler to return a String.
            if( (data != null) && !OiiiVersion.validate((String)data))
            {
                alertMessage(OisrbResourceLoader.getString("S_VERSION_INVALID"));
                ((Cancelable)event).cancel();
            }
        }
    }
    /**
     * Writes the selected list into depRule and returns 0, or returns -1 after an alert. Outside
     * wizard mode it first commits any pending version edit to the data source and validates it,
     * so a bad version stops before the rule changes. At the end it restarts editing of the
     * focused row's version cell.
     */
    public int setValues(OiscsDepRule depRule) throws OiscuCannotAddException, OiscuEnumException, OiscuCantModifyObjectExcpn
    {
        Cell cell = m_selectedCompsSpreadTable.getGrid().getFocusCell();
        Object data = null;
        
        if( (cell != null) && (!m_bWizard) )
        {
            if(cell.column == OisudDepCompShuttle.VERSION)
                data = inputHndlrs[OisudDepCompShuttle.VERSION].commitEdit(m_selectedCompsSpreadTable.getGrid(),cell.column,cell.row);
            
            // setData here takes the column before the row.
            if(data != null)
                m_selectedCompsSpreadTable.getGrid().getDataSource().setData(cell.column, cell.row, data);
        }

        // The check runs for any focused cell; data is still null when the name column has focus.
        if( (cell != null) && (!m_bWizard) )
        {
            try
            {              
                ((OisudDepCompGridDataSource)m_selectedCompsSpreadTable.getGrid().getDataSource()).validateData(cell.column,cell.row,data);
            }
            catch (OiscuCannotAddException e)
            {
                alertMessage(e.getMessage());
                return -1;
            }
            catch (OiscuTextException e)
            {
                alertMessage(e.getMessage());
                return -1;
            }
        }
        
        // From here on, the passed rule replaces the rule used by this class and by the selected
        // source.
        m_depRule = depRule;

        String errors = new String("");
        m_selDataSource.setDepRule(m_depRule);
        int nComps = m_selDataSource.getRowCount();
        
        // Only OiscsInstallComponent rows are added to the rule and other row types are skipped;
        // an exception from addComponentToRule propagates to the caller and ends the loop.
        for(int i = 0; i < nComps; i++)
        {
            Object object = m_selDataSource.getData(i);

            if(object instanceof OiscsInstallComponent)
            {
                m_deps.addComponentToRule(depRule, (OiscsInstallComponent)object);
            }
        }
        
        if(!errors.equals(""))
        {
            alertMessage(errors);
            return -1;
        }
       // resume editing the version cell of the focused row
        if ( (cell != null)&&
            (!m_bWizard) )
        {
            // Reloads the stored version for the focused row and restarts its text editor, because
            // commitEdit above ended the edit.
            data = (String)m_selectedCompsSpreadTable.getGrid().getDataSource().getData(OisudDepCompShuttle.VERSION, cell.row);
            inputHndlrs[OisudDepCompShuttle.VERSION].startEdit(m_selectedCompsSpreadTable.getGrid(), OisudDepCompShuttle.VERSION, cell.row, data);
        }   

               return 0;
    }
    
    /**
     * Only the two move event IDs tested below are processed. Newly selected items are those not
     * in the snapshot outside wizard mode, or the whole selected list in wizard mode. Each
     * OiscsInstallComponent is checked, and a rejected one is taken out of the selected list,
     * appended to the available list and its reason collected. Outside wizard mode, accepted items
     * are added to the rule, and all collected reasons are shown together in one alert.
     */
    public void shuttleItemsMoved(ShuttleEvent event)
    {
        boolean canAdd = true;
        boolean added = false;
        if( (event.getID() == 2001) ||
            (event.getID() == 2000) )
        {
            String err = new String("");
            String errors = new String("");
            int rowAdjustment = 0;

            Vector newComps = new Vector();
            if(!m_bWizard)
                newComps = m_selDataSource.getNewComps(m_copySelDataSource);
            else
                newComps = m_selDataSource.getComponents();

            int nNewComps = newComps.size();

            for(int i = 0; i < nNewComps; i++)
            {
                Object compObj = newComps.elementAt(i);
                // TODO - what to do if an instance of OiiiCompInstallID is seen

                if(compObj instanceof OiscsInstallComponent)
                {
                    err = canAddComponent((OiscsInstallComponent)compObj);                        
                
                    if(!err.equals(""))
                    {
                        // Each failure adds its display name, a line break, the reason and another
                        // line break to the summary.
                        errors = errors + ((OiscsInstallComponent)compObj).getDisplayName() + ":\n" + err + "\n";
                        // Example: a rejected item at position 2 of the selected list is removed
                        // there and appended after the last available row, so it reappears at the
                        // bottom of the left table.
                        m_selDataSource.removeRows(m_selDataSource.getComponents().indexOf(compObj),1);
                        m_allDataSource.setData(m_allDataSource.getRowCount(),compObj);
                        if(m_bWizard)
                        {
                            // Steps the index back and lowers the count so the same index is read
                            // again, which covers the case where removing the row shortened
                            // newComps.
                            i--;
                            nNewComps--;
                        }
                    }
                    else if(!m_bWizard)
                    {
                        try
                        {
                            m_deps.addComponentToRule(m_depRule, (OiscsInstallComponent)compObj);
                            // Set only when the rule actually gained an entry; it triggers the
                            // tree refresh below.
                            added = true;
                        }
                        catch (OiscuEnumException e)
                        {    
                            errors = errors + ((OiscsInstallComponent)compObj).getDisplayName() + ":\n" + e.getMessage() + "\n";
                        }
                        catch (OiscuCannotAddException e)
                        {
                            // This failure gets its own alert at once instead of joining the
                            // summary.
                            alertMessage(e.getMessage());
                        }
                        catch (OiscuCantModifyObjectExcpn e)
                        {
                            errors = errors + ((OiscsInstallComponent)compObj).getDisplayName() + ":\n" + e.getMessage() + "\n";
                        }
                    }    
                } 
            }
                

            if(!errors.equals(""))
                 {
                     alertMessage(errors);
                     // After the alert, row 0 of the available table is selected if nothing there
                     // is selected.
                     int[]   nSelItems = m_allCompsSpreadTable.getSelection().getSelectedRows();
                     if( (nSelItems == null) ||
                         (nSelItems.length == 0) )
                         {
                             m_allCompsSpreadTable.setRowSelected(0,true);
                         }
                 }
                
        }

        // Refreshes the focused tree item only if it is expanded; the focused item is used without
        // a null test.
        if(added)
        {
            OisuaTreeManager treeManager = OisuaTreeManager.getTreeManager();        
            TreeItem grpItem = treeManager.getFocusedItem();
            if (grpItem.isExpanded())
                treeManager.getTree().refreshTree(grpItem);
        }
        // Takes the snapshot again so the next move reports only items moved after this one; this
        // runs for every event ID, handled or not.
        m_copySelDataSource.copyData(m_selDataSource);
        // Moves keyboard focus on from the shuttle, as AWT transferFocus does.
        m_shuttle.transferFocus();
    }
    
    /**
     * Outside wizard mode, mirrors removals into the rule by rule name. For one event ID, it walks
     * the available list and removes each entry's ID from the rule. For the other, it clears all
     * of the rule's dependees at once. In both cases, entries that are bare OiiiCompInstallID
     * objects are also dropped from the available list, and then the tree is refreshed.
     */
    public void shuttleItemsRemoved(ShuttleEvent event)
    {
        if(!m_bWizard)
        {
            boolean removed = false;
            if (event.getID() == 2004)
            {
                int rowAdjustment = 0;
                int initilaRowCount = m_allDataSource.getRowCount();
                for (int i = 0; i < initilaRowCount; i++)
                {
                    // rowAdjustment counts the rows already deleted, so i - rowAdjustment points
                    // at the next unvisited row. Example: with 4 rows where row 1 is a bare ID,
                    // after removing it, i = 2 reads index 1, which now holds the former row 2.
                    Object compObj = m_allDataSource.getData(i - rowAdjustment);
                    OiiiCompInstallID compID = null;

                    if (compObj instanceof OiscsInstallComponent)
                        compID = ((OiscsInstallComponent) compObj).getID();
                    else if (compObj instanceof OiiiCompInstallID)
                    {
                            compID = (OiiiCompInstallID) compObj;
                            m_allDataSource.removeRows(i - rowAdjustment, 1);
                            rowAdjustment++;
                    }
                    // Text and index errors are swallowed one entry at a time so the rest of the
                    // list is still processed.
                    try
                    {
                        m_deps.removeComponentFromRule(m_depRule.getName(), compID);
                        removed = true;
                    }
                    catch (OiscuTextException e)
                    {}
                    catch (ArrayIndexOutOfBoundsException e)
                    {}
                } 
            }
            else if (event.getID() == 2005)
            {
                // Removes every dependee of the rule by name in one call before tidying the list.
                m_deps.removeAllDependees(m_depRule.getName());
                removed = true;

                int rowAdjustment = 0;
                int initilaRowCount = m_allDataSource.getRowCount();
                for (int i = 0; i < initilaRowCount; i++)
                {
                    Object compObj = m_allDataSource.getData(i - rowAdjustment);

                    if (compObj instanceof OiiiCompInstallID)
                    {
                        m_allDataSource.removeRows(i - rowAdjustment, 1);
                        rowAdjustment++;
                    }
                }
            }        
            // Runs after either removal branch, and also for other event IDs outside wizard mode.
            OisuaTreeManager treeManager = OisuaTreeManager.getTreeManager();        
            TreeItem grpItem = treeManager.getFocusedItem();
            if (grpItem.isExpanded())
                treeManager.getTree().refreshTree(grpItem);
        }
        m_copySelDataSource.copyData(m_selDataSource);
        m_shuttle.transferFocus();
    }

    /**
     * Reorder events leave the rule's dependee order untouched in both modes.
     */
    public void shuttleItemsReordered(ShuttleEvent event)
    {
        if(!m_bWizard)
        {
            if (event.getID() == 2007)
            {
            }
            else if (event.getID() == 2006)
            {
            }
        }    
    }
            
    /**
     * Replaces the rule and refills both lists from it: the available list gets every candidate
     * the rule check accepts, and the selected list gets the rule's dependees. During construction
     * the table field is still null, so the row-0 selection is skipped there.
     */
    public void initData(OiscsDepRule depRule)
    {
        m_depRule = depRule;
        initAllDataSource(depRule);
        initSelectedDataSource(depRule);

        m_shuttle.forceButtonRefresh();         
        if( (m_allDataSource != null) &&
            (m_allCompsSpreadTable != null) &&
            (m_allDataSource.getRowCount() > 0) )
            m_allCompsSpreadTable.setRowSelected(0,true);
    }
    
    /**
     * Initializes the "All" data source.
     * @param selectedComponents Vector containing selected components.
     */

    private void initAllDataSource(Vector selectedComponents)
    {
        // Rebuilds the available list with each component, then each patch, that is not in
        // selectedComponents and that m_depRule accepts; a rejection from canAddComponentToRule
        // just leaves the item out. Rows are numbered from 0 without gaps. Example: with
        // components A, B and C, where B is selected and C is rejected, A lands in row 0 and the
        // first accepted patch lands in row 1.
        OiscuUniqueVector patches = OisuaPatchManager.getPatchManager(null).getPatches();
        
        // Without a current component, or with neither components nor patches, the existing rows
        // are kept unchanged.
        if(m_oCurComp == null) return;

        if( (m_oComponents == null) && (patches == null)) return;

        m_allDataSource.removeRows(0,m_allDataSource.getRowCount());

        int compsSize = 0;
        
        if(m_oComponents != null)
            compsSize = m_oComponents.size();
        

        int row = 0;
        
        // Reads the dependencies of whatever m_oCurComp is now, so this follows a setObject call.
        OiscsDependencies deps = m_oCurComp.getDependencies();  

        for(int i = 0; i < compsSize; i++)
        {
            OiscsInstallComponent comp = (OiscsInstallComponent)m_oComponents.elementAt(i);

            // Vector.contains compares by equals.
            if(selectedComponents.contains(comp)) continue;

            try
            {   
                deps.canAddComponentToRule(m_depRule,comp);
                m_allDataSource.setData(row++,comp);                    
            }
            catch(OiscuCannotAddException e)
            {}            
        }
       

            // ADD PATCHES
            if(patches != null)
                compsSize = patches.size();
            else
                compsSize = 0;

            for(int i = 0; i < compsSize; i++)
            {
                // Each patch element is cast to OiscsPatch and goes through the same rule check as
                // the components.
                OiscsPatch comp = (OiscsPatch)patches.elementAt(i);

                if(selectedComponents.contains(comp)) continue;

                try
                {
                    deps.canAddComponentToRule(m_depRule,comp);
                    m_allDataSource.setData(row++,comp); 
                }
                catch(OiscuCannotAddException e)
                {}
            }
        
    }
    /**
     * Initializes the "All" data source.
     * @param depRule OiscsDepRule containing information for
     * which components must be selectable.
     */
    private void initAllDataSource(OiscsDepRule depRule)
    {
        // Performs the same rebuild as the Vector overload, but excludes nothing for being
        // selected and checks against the given rule instead of m_depRule; initData calls it
        // before refilling the selected list.
        OiscuUniqueVector patches = OisuaPatchManager.getPatchManager(null).getPatches();
        
        if(m_oCurComp == null) return;

        if( (m_oComponents == null) && (patches == null)) return;

        m_allDataSource.removeRows(0,m_allDataSource.getRowCount());

        int compsSize = 0;
        
        if(m_oComponents != null)
            compsSize = m_oComponents.size();
        

        int row = 0;
        
        OiscsDependencies deps = m_oCurComp.getDependencies();  

        for(int i = 0; i < compsSize; i++)
        {
            OiscsInstallComponent comp = (OiscsInstallComponent)m_oComponents.elementAt(i);

            try
            {   
                deps.canAddComponentToRule(depRule,comp);
                m_allDataSource.setData(row++,comp);                    
            }
            catch(OiscuCannotAddException e)
            {}            
        }
       

            // ADD PATCHES
            if(patches != null)
                compsSize = patches.size();
            else
                compsSize = 0;

            for(int i = 0; i < compsSize; i++)
            {
                OiscsPatch comp = (OiscsPatch)patches.elementAt(i);

                try
                {
                    deps.canAddComponentToRule(depRule,comp);
                    m_allDataSource.setData(row++,comp); 
                }
                catch(OiscuCannotAddException e)
                {}
            }
        
    }
    /**
     * Empties the selected list and then, given a rule and a current component, fills row i with
     * the rule's i-th dependee. When OiscuHelper finds a matching component, that component is
     * shown; otherwise the rule's own dependee entry is stored.
     */
    private void initSelectedDataSource(OiscsDepRule depRule)
    {
        // Clearing comes before the null test, so a null rule leaves the list empty.
        m_selDataSource.removeRows(0,m_selDataSource.getRowCount());

        if( (depRule == null) || (m_oCurComp == null)) return;

        int numDependeeComps = depRule.size();

        OiscsInstallComponent comp = null;

        for (int i = 0; i < numDependeeComps; i++)
        {
            comp = OiscuHelper.getMatchingDependeeComponent(m_oCurComp,depRule.getDependeeComponentAt(i));
           
            if(comp != null)
                m_selDataSource.setData(i,comp);
            else
                m_selDataSource.setData(i,depRule.getDependeeComponentAt(i));                
        }  
    }

    /**
     * Header labels indexed by NAME and VERSION; each call builds a new data source.
     */
    private OneDDataSource getColumnHeaderDataSource()
    {
        String[] items = new String[2]; // name and version columns
        items[NAME] = "Name";
        items[VERSION] = "Version";
        return new ArrayOneDDataSource(items);
    }
    
    /**
     * Builds a row header of numRows single-space labels; for example, 3 gives three such labels
     * and 0 gives an empty source.
     */
    private OneDDataSource getRowHeaderDataSource(int numRows)
    {
        String[] items = new String[numRows];
        for (int i = 0; i < numRows; i++)
            items[i] = " ";
        return new ArrayOneDDataSource(items);
    }
    
    /**
     * Returns an empty string when comp may join the rule, and otherwise a message. When
     * OiscsDependencies.IsDependent reports a dependency between comp and the current component,
     * the cyclic-dependency text is returned. Otherwise, with a rule, the message of the rule
     * check's exception is returned; without a rule, the platform compatibility result is used.
     */
    private String canAddComponent(OiscsInstallComponent comp)
    {
        String errMsg = new String("");
        boolean canAdd = true;
        if(!OiscsDependencies.IsDependent(comp, m_oCurComp))
        {
            if(m_depRule != null)
            {
                try
                {
                    m_deps.canAddComponentToRule(m_depRule ,comp);
                }
                catch(OiscuCannotAddException e)
                {
                    errMsg = e.getMessage();
                }
                
            }
            else
            {
                // An empty result means compatible; a non-empty one is a resource key that is
                // turned into the message text.
                errMsg = m_deps.arePlatformsCompatible(comp.getID());
                if(!errMsg.equals(""))
                {
                    errMsg = OisrbResourceLoader.getString(errMsg);
                    canAdd = false;
                }    
            }

        }
        else
        {
            errMsg = OisruUIResourceLoader.getString("S_CYCLIC_DEPENDENCY");
            canAdd = false;
        }
        return errMsg;
    }

    /**
     * Swaps the rule and the current component without refilling the lists, telling the selected
     * source, or updating m_deps; a later initData call refills the lists from the new rule.
     */
    public void setObject(OiscsDepRule depRule, OiscsInstallComponent comp)
    {
        m_depRule = depRule;
        m_oCurComp = comp;
    }

    /**
     * Shows msg with the localized error title through an OisuaAlerter owned by m_frame, then
     * disposes the alerter.
     */
    private void alertMessage(String msg)
    {
        OisuaAlerter oAlert = new OisuaAlerter(m_frame);        
        oAlert.displayProgressMessage(msg, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);        
        oAlert.dispose();
    } 
}
