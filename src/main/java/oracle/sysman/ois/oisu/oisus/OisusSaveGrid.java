/*
 * Shows the selected components in a two-column grid, one for the component and one for its save
 * file location, with a browse button below. The constructor builds the header labels and a data
 * source, then calls init, which builds the table, scroll box, description label and button, and
 * can run again to replace them. setObject merges the data source's component-to-location table
 * into a kept table, swaps in the new component references and rebuilds through init. The browse
 * handler writes a chosen location into the selected row, and validateSaved gathers error messages
 * for duplicate, empty or rejected locations before the caller goes on.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridToolTipClient;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.ewt.header.Header;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.Painter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * Registers itself as the action listener of the browse button created in init, so actionPerformed
 * only acts when that button is the event source.
 */
public class OisusSaveGrid extends EwtContainer implements OisuaIRefreshable, ActionListener{

    /**
     * Components shown as rows; replaced by setObject, and when null init stops after clearing the
     * old widgets.
     */
    private OiscuUniqueVector m_oSelectedComps;
    /**
     * Both handlers are recreated on every init run, so refresh and onEnter always talk to the
     * current grid's editors.
     */
    private CellInputHandler m_oComponentNameInputHandler;
    private CellInputHandler m_oSaveLocationInputHandler;

    /**
     * Default widths for the name and location columns; getColumnsWidth overwrites this array in
     * place with the live widths, so a later init rebuild applies the widths the user last dragged
     * to.
     */
    private int [] colSize = {100, 200}; 
    private SpreadTable m_oGrid = null;
    private OneDDataSource cds;
    private OneDDataSource rds;
    /**
     * Row data for the grid; setObject replaces it with a new source seeded from
     * m_oCompLocationTable.
     */
    private OisusSaveGridDataSource ds;
    private PushButton m_assignDestBtn;
    private EwtContainer btnPanel;
    private EwtContainer gridPanel;
    private SingleRowSelection selection;
    private Frame m_frame;
    private MultiLineLabel m_descLabel;
    
    /**
     * Column indices, also used to index colSize and the header label array.
     */
    private static final int COMPONENTNAME = 0;
    private static final int COMPONENTLOCATION = 1;
    /**
     * Keeps component-to-location pairs across setObject calls, so locations already chosen
     * survive when the selection changes.
     */
    private Hashtable m_oCompLocationTable = new Hashtable();

    /**
     * m_frame is set before the data source is built because the source receives it, and cds must
     * exist before init hands it to the SpreadTable.
     */
    public OisusSaveGrid(Frame frame, OiscuUniqueVector comps, Object cmdHandler) {
        m_oSelectedComps = comps;
        cds = getColumnHeaderDataSource();
        m_frame = frame;
        ds = new OisusSaveGridDataSource(m_frame, m_oSelectedComps, true);
        init();
    }

    /**
     * Safe to call more than once: on a rebuild the previous label, grid panel and button panel
     * are removed first so the BorderLayout regions are not left holding the old widgets.
     */
    private void init() {
        setLayout(new BorderLayout(10, 10));
        if (m_oGrid != null) {
            remove(m_descLabel);
            remove(gridPanel);
            remove(btnPanel);
            m_oComponentNameInputHandler = null;
            m_oSaveLocationInputHandler = null;
        }
        // With no component list, a rebuild leaves the container empty and the first call adds
        // nothing.
        if (m_oSelectedComps == null) {return;}
        // The null third argument means the table gets no row header source.
        m_oGrid = new SpreadTable( ds, cds, null);
        m_oGrid.setScrollByColumn(true);
        m_oGrid.setScrollByRow(true);

        Header hdr = m_oGrid.getColumnHeader();
        if (hdr == null) {
            if(OiscuDebug.s_debug) {
                OiscuDebug.log("OisusSaveGrid :: Header is NULL");
            }
        } else {
            hdr.setCanMoveItems(true);
            hdr.setCanResizeItems(true);
            hdr.setDrawSelected(false);
        }
        m_oGrid.setHorizontalSeparatorsVisible(true);
        m_oGrid.setVerticalSeparatorsVisible(true);
        m_oGrid.setColumnWidth(COMPONENTNAME, colSize[COMPONENTNAME]);
        m_oGrid.setColumnWidth(COMPONENTLOCATION, colSize[COMPONENTLOCATION]);
        Grid grid = m_oGrid.getGrid();
        grid.setToolTipValue(GridToolTipClient.getToolTipClient());
        setComplexAppearance(grid);
        // Cells default to a non-editing handler; only the location column gets a text field, so
        // names stay read-only.
        grid.setDefaultInputHandler(NullInputHandler.getCellInputHandler());
        m_oComponentNameInputHandler = NullInputHandler.getCellInputHandler();
        m_oSaveLocationInputHandler = TextFieldInputHandler.createTextFieldInputHandler();
        grid.setColumnCellInputHandler(COMPONENTNAME, m_oComponentNameInputHandler);
        grid.setColumnCellInputHandler(COMPONENTLOCATION, m_oSaveLocationInputHandler);
        // Single-row selection keeps the browse button's target to one row at a time.
        selection = new SingleRowSelection();
        selection.setParent(grid);
        grid.setGridSelection(selection);
        /* Create the container for the browse button and add its listener. */
        
        btnPanel = new EwtContainer();
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints btnCons = new GridBagConstraints();
        btnPanel.setLayout(gbl);
        btnCons.weightx = 1.0;
        btnCons.weighty = 1.0;
        btnCons.gridy = 0;
        btnCons.anchor = GridBagConstraints.NORTHWEST;
        btnCons.gridwidth = GridBagConstraints.RELATIVE;
        
        /* Last column constraints. */
        btnCons.gridx = 1;
        btnCons.anchor = GridBagConstraints.NORTHWEST;
        m_assignDestBtn = OisurUIWidgetFactory.getButton("S_STAGE_WIZARD_SAVE_BROWSE_BUTTON",
                                           OisurUIWidgetFactory.BUTTON_LEFTMOST | OisurUIWidgetFactory.BUTTON_RIGHTMOST);

        gbl.setConstraints(m_assignDestBtn, btnCons);
        btnPanel.add(m_assignDestBtn);
        
        m_assignDestBtn.addActionListener(this);
        Component comp = m_oGrid;
        // The scroll box wraps the table and fills the one-cell grid panel in the center region.
        TableScrollBox scroll = new TableScrollBox(comp, 0, 0);
        gridPanel = new EwtContainer();
        gridPanel.setLayout(new GridLayout(1,1));
        gridPanel.add(scroll);
        m_descLabel = new MultiLineLabel(WordWrapper.getTextWrapper(),
               OisruUIResourceLoader.getString("S_STAGE_WIZARD_SAVE_TOP_MESSAGE"));
        add(BorderLayout.NORTH, m_descLabel);
        add(BorderLayout.CENTER, gridPanel);
        add(BorderLayout.SOUTH, btnPanel);

        if(m_oSelectedComps.size()>0)
        {
            m_oGrid.getGrid().getFocusCell();
        }
        // The first row starts selected and the button is enabled only when there is at least one
        // row to act on.
        if (ds.getRowCount() > 0) {
            selection.setRowSelected(0,true);
            m_assignDestBtn.setEnabled(true);
        } else
            m_assignDestBtn.setEnabled(false);
    }

    /**
     * Reads from the current data source, so after setObject it reflects the rebuilt source rather
     * than m_oCompLocationTable directly.
     */
    public Hashtable getTableOfNewToSaveCompsAndLocs()
    {
        return ds.getCompLocationTable();
    }

    /**
     * Pairs each key with its location by advancing the keys and elements enumerations of the same
     * table together. For an equal key already kept, the old entry is removed and the new key put
     * back; e.g. if A' is stored and A equals it with "/x", the table ends with A mapped to "/x".
     */
    public void setObject(OiscuUniqueVector oObject)
    {
        m_oSelectedComps = oObject;

        Hashtable table = ds.getCompLocationTable();
        Enumeration locs = table.elements();
        Enumeration e = table.keys();
        while(e.hasMoreElements())
        {
            OiscsInstallUnit comp = (OiscsInstallUnit) e.nextElement();
            String location = (String) locs.nextElement();
            boolean did = false;
            Enumeration enm = m_oCompLocationTable.keys();
            while(enm.hasMoreElements())
            {
                OiscsInstallUnit component = (OiscsInstallUnit)enm.nextElement();
                if(component.equals(comp))
                {
                    m_oCompLocationTable.remove(component);
                    // Removing before putting matters because Hashtable.put on an equal key
                    // replaces only the value and keeps the old key object.
                    m_oCompLocationTable.put(comp, location);
                    did = true;
                    break;
                }
            }
            if(!did)
                m_oCompLocationTable.put(comp, location);
        }

        updateComponentReferences(m_oCompLocationTable, m_oSelectedComps);

        ds = new OisusSaveGridDataSource(m_frame, m_oSelectedComps, true, m_oCompLocationTable);
        init();
    }

    /**
     * Replaces each stored key with the equal component object from the new selection while
     * keeping its location. References are collected first and the table is changed only
     * afterwards, so the keys enumeration is never walked while its own table is modified. Keys
     * with no equal component in the selection keep their entries.
     */
    private void updateComponentReferences(Hashtable oCompLocationTable, OiscuUniqueVector oSelectedComps)
    {
        int isize = oSelectedComps.size();
        Hashtable oReplaceRefsTable = new Hashtable();
        // ensure that the new InstallUnit objects present in the list are replaced in the hashtable
        for (int i = 0; i < isize; i++)
        {
            OiscsInstallUnit oComponent = (OiscsInstallUnit) oSelectedComps.elementAt(i);
            Enumeration enm = oCompLocationTable.keys();
            while(enm.hasMoreElements())
            {
                OiscsInstallUnit component = (OiscsInstallUnit)enm.nextElement();
                if(component.equals(oComponent))
                {
                    oReplaceRefsTable.put(component, oComponent); // store the reference
                }
            }
        }

        // replace the matching references in the hashtable
        Enumeration enm = oReplaceRefsTable.keys();
        while(enm.hasMoreElements())
        {
            OiscsInstallUnit component = (OiscsInstallUnit)enm.nextElement();
            String location = (String) oCompLocationTable.get(component);
            // Removing first is what swaps the key object; a plain put would keep the old
            // reference as key.
            oCompLocationTable.remove(component); // remove old entry

            OiscsInstallUnit oComponent = (OiscsInstallUnit)oReplaceRefsTable.get(component);
            oCompLocationTable.put(oComponent, location);
        }
    }


    private void setComplexAppearance( Grid grid ) 
    {
    }


    private void setSeparators(Grid grid, Painter painter) {
        grid.setHorizontalSeparatorPainter(painter);
        grid.setVerticalSeparatorPainter(painter);
    }


    /**
     * Labels are placed by the column constants, so the array order matches the grid columns.
     */
    private OneDDataSource getColumnHeaderDataSource() {
        String [] items = new String[2];
        items[COMPONENTNAME] = OisruUIResourceLoader.getString("S_STAGE_WIZARD_COMPONENTS");
        items[COMPONENTLOCATION] = OisruUIResourceLoader.getString("S_STAGE_WIZARD_COMPS_SAVE_LOCATION");
        return new ArrayOneDDataSource(items);
    }
    
    /**
     * Forwards to the data source when one exists.
     */
    public void OnFinish()
    {
        if(ds!= null) ds.OnFinish();
    }

    /**
     * Builds one message per problem found; an empty vector means every row passed, and it is also
     * what comes back when ds is null or has no rows. A row can add both a duplicate message and a
     * path message.
     */
    public Vector validateSaved()
     {
         Vector vect = new Vector();
         if(this.ds != null)
         {
           if(this.ds.getRowCount()>0)
           {
             int rowCount = this.ds.getRowCount();
             for(int i=0; i<rowCount; i++)
             {
                Object data = this.ds.getData(COMPONENTLOCATION, i); 
               // only compare for duplicates when a file name has been assigned for the component
                String sTempI = (String)data ;
               // Blank locations skip the duplicate check, so two empty rows are not reported as
               // the same file.
               if (sTempI != null && !sTempI.trim().equals(""))
               {  
                // Only earlier rows are compared, with exact case-sensitive equality, and the
                // first match stops the scan. E.g. rows 0 and 2 both "/a/f" give arguments (name
                // of row 2, "3", name of row 0, "1"), row numbers shown 1-based.
                for(int j=0; j<i; j++ )
                 {
                    String tempSaveValue = (String)this.ds.getData(COMPONENTLOCATION, j);
                   if (((String)data).equals(tempSaveValue))  {
                       String firstIndex = new Integer(i+1).toString();
                       String secondIndex = new Integer(j+1).toString();
                      
                       Object [] args = new Object [] {(String) this.ds.getData(COMPONENTNAME, i),firstIndex,
                                                      (String) this.ds.getData(COMPONENTNAME, j),secondIndex};
                       
                         String szErrMsg = MessageFormat.format(OisrbResourceLoader.getString
                                              ("S_LOCATION_SAVE_IS_SAME"),args);
                           
                        vect.addElement(szErrMsg);
                        break;
                     }
                 }
               }
                 if (data != null )
                 {
                     try
                     {
                         // validatePath rejects null or whitespace-only text; isCorrectPath then
                         // applies the data source's own checks, and either failure is reported
                         // with the component name in front.
                         validatePath((String) data);
                         OisusSaveGridDataSource.isCorrectPath((String) data);    
                     }
                     catch (OiscuTextException exp)
                     {
                         vect.addElement(new StringBuffer().append("Component \"").append((String) this.ds.getData(COMPONENTNAME, i)).append("\":  ").append(exp.getMessage()).toString());
                     }
                 }
                 else
                 {
                     Object [] args = new Object [] {(String) this.ds.getData(COMPONENTNAME, i) };
                     String szErrMsg = MessageFormat.format(OisrbResourceLoader.getString(
                         "S_LOCATION_SAVE_IS_EMPTY"),args);
                     
                     vect.addElement(szErrMsg);
                 }  
             }
           }
         }
        return vect;
    }

    /**
     * Throws with the empty-location key for null input and for text that is only whitespace; any
     * other text passes.
     */
    public static void validatePath ( String loc ) throws OiscuTextException
    {
        if (loc == null) throw new OiscuTextException("S_LOCATION_LOCATION_IS_EMPTY");
        String szLocation = new String ( loc );
        if ( szLocation.trim ( ).length ( ) == 0 )
        {
            throw new OiscuTextException("S_LOCATION_LOCATION_IS_EMPTY");
        }
    }

    public void actionPerformed(ActionEvent evt)
    {
        if(evt.getSource() == m_assignDestBtn)
        {
            // Nothing happens when no row is selected.
            int nSelItems[] = selection.getSelectedRows();
            if(nSelItems == null)
            {
                return;
            }
            //to commit the contents of cell 
            m_oGrid.getGrid().commitCellEdit();
            String sLocation = ds.getSelectedDestination(nSelItems);
            // The chooser opens at the parent of the current destination, e.g. "/a/b/comp" opens
            // at "/a/b"; without a separator the whole string is used.
            int lIndex = sLocation.lastIndexOf(File.separator);
            if(lIndex != -1)
                sLocation = sLocation.substring(0, lIndex);
            // Disabled while the dialog and alerts are open and re-enabled after the try/catch.
            m_assignDestBtn.setEnabled(false);
            String sStr = OisruUIResourceLoader.getString("S_STAGE_WIZARD_COMPS_SAVE_LOCATION");
            OisuaCursorManager oCursorMgr = OisuaCursorManager.getCursorManager();
            oCursorMgr.setBusyCursor();
            String location = OisuaUIHelper.getDirLocation(m_frame, sStr, sLocation);
            oCursorMgr.restoreCursor();
            // The data source's value for the selected component is appended to the chosen
            // directory; the result is used only when a directory was actually chosen.
            String sFilelocation = new StringBuffer().append(location).append(ds.getSelectedComponent(nSelItems)).toString();
            Cell cell = m_oGrid.getGrid().getFocusCell();
            String data = "";
            try
            {
                if (location != null && location.length() > 0)
                {
                    OisusSaveGridDataSource.isCorrectPath(sFilelocation);
                    ds.assignDestination(nSelItems, sFilelocation);
                    //save the last used location for open or save from this browse in the Default Info
                    OisuaDefaultInfo.setCompOpenOrSaved(location);
                    // Restarts the location editor on the focused row with the stored value so the
                    // text field shows the new path.
                    data = (String) ds.getData(COMPONENTLOCATION, cell.row);
                    m_oSaveLocationInputHandler.startEdit(m_oGrid.getGrid(), COMPONENTLOCATION, cell.row, data);
                }
            }
            catch (OiscuTextException exp)
            {
                // Only this replace-confirmation message offers a choice; any other failure is
                // shown and the row is left unchanged.
                if(exp.getMessage().equals(OisrbResourceLoader.getString("S_LOCATION_CONFIRM_REPLACE_FILE")))
                {
                    String sFileExists = OisrbResourceLoader.getString("S_FILE_LOCATION_IS_ALREADY_DEFINED");
                    OisuaAlerter oAlert = new OisuaAlerter(m_frame);
                    oAlert.displayProgressMessage(sFileExists,
                                                  OisruUIResourceLoader.getString("S_ERROR"),
                                                  0,
                                                  3);
                    switch(oAlert.getAlertStatus())
                    {
                    // Only alert status 1 assigns the destination despite the warning; any other
                    // status leaves the row as it was.
                    case 1:
                        ds.assignDestination(nSelItems, sFilelocation);
                        //save the last used location for open or save from this browse in the Default Info
                        OisuaDefaultInfo.setCompOpenOrSaved(location);
                        data = (String) ds.getData(COMPONENTLOCATION, cell.row);
                        m_oSaveLocationInputHandler.startEdit(m_oGrid.getGrid(), COMPONENTLOCATION, cell.row, data);
                        break;
                    }
                    oAlert.dispose();
                }
                else
                {
                    OisuaAlerter oAlert = new OisuaAlerter(m_frame);
                    oAlert.displayProgressMessage(exp.getMessage(),
                                                  OisruUIResourceLoader.getString("S_ERROR"),
                                                  0,
                                                  1);
                    oAlert.dispose();
                }                    
            }
            m_assignDestBtn.setEnabled(true);
        }
    }
    
    /**
     * Returns the colSize field itself after refreshing it from the grid, or its current contents
     * when no grid exists yet.
     */
    public int[] getColumnsWidth()
    {
        int iCount = 0;
        if (m_oGrid == null) return colSize;
        Grid grid = m_oGrid.getGrid();
        for(iCount = 0; iCount < 2; iCount++)
            colSize[iCount] = grid.getColumnWidth(iCount);
        return colSize;
    }
    
    /**
     * Caches the column widths, then writes the focused cell's editor value back into the grid's
     * data source. The value is written only when the handler for that column returns non-null.
     */
    public void refresh() {
        getColumnsWidth();
        // Returns early when there are no components, since the grid and focus cell are not relied
        // on then.
        if(m_oSelectedComps == null || m_oSelectedComps.size() == 0)
        {
            return;
        } 
        // commit the edit of the focused cell back into the data source
        Cell cell = m_oGrid.getGrid().getFocusCell();
        Object data = null;
                      
        if(cell.column == COMPONENTNAME)
            data = m_oComponentNameInputHandler.commitEdit(m_oGrid.getGrid(), cell.column, cell.row);
        if(cell.column == COMPONENTLOCATION)
            data = m_oSaveLocationInputHandler.commitEdit(m_oGrid.getGrid(), cell.column, cell.row);

        if(data != null)
            m_oGrid.getGrid().getDataSource().setData(cell.column, cell.row, data);
    }
    
    /**
     * Caches the widths, then starts editing both cells of the focused row with the values
     * currently in ds, so the location text field shows stored data.
     */
    public void onEnter()
    {
        getColumnsWidth();
        if(m_oSelectedComps == null || m_oSelectedComps.size() == 0)
        {
            return;
        }
        // start editing both cells of the focused row
        Cell cell = m_oGrid.getGrid().getFocusCell();
        Object data = null;

        data = ds.getData(COMPONENTNAME, cell.row);
        m_oComponentNameInputHandler.startEdit(m_oGrid.getGrid(), COMPONENTNAME, cell.row, data);
        data = ds.getData(COMPONENTLOCATION, cell.row);
        m_oSaveLocationInputHandler.startEdit(m_oGrid.getGrid(), COMPONENTLOCATION, cell.row, data);
        return;
    }

    
    /**
     * Enables the button only when the selection reports something selected and yields at least
     * one row index.
     */
    private void enableAssignDestBtn()
    {
        if(!selection.isSomethingSelected())
            m_assignDestBtn.setEnabled(false);
        else
        {
            int []selRows = selection.getSelectedRows();
            if(selRows == null || selRows.length <= 0)
                m_assignDestBtn.setEnabled(false);
            else
                m_assignDestBtn.setEnabled(true);
        }
    }
    
}
