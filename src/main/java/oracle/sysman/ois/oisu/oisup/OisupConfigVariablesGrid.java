/*
 * Shows a component's configuration-variable associations as a five-column spread table inside a
 * detail panel. The constructor and setObjects both run init. init drops any grid widgets added
 * earlier, builds a fresh row source for the current component, wraps the table in a scroll box
 * inside an inner container, and leaves the table disabled. The column constants index both the
 * header labels and the colexpSize width array, so all three must stay in the same order.
 * getColumnsWidth copies the user's current widths back into that shared array.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.ewt.painter.Painter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurEnableDetailListener;

public class OisupConfigVariablesGrid
  extends    OisurDetailPanel
  implements OisuaIRefreshable
           , OisurEnableDetailListener
{
  //////////////////   Attributes /////////////////////////////

   private
   OiscsInstallComponent m_oComponent;

   /**
    * Null until init first runs, which is how init tells whether there is an old table to remove.
    */
   private
   SpreadTable m_oGrid = null;

   private
   TableScrollBox m_sScrollPanel = null;

   private
   EwtContainer m_GridPanel = null;

   private
   TwoDDataSource ds;

   private
   OneDDataSource cds;

   static final int COMPONENT1= 0;

   static final int NAME= 1;

   static final int EQUAL= 2;

   static final int COMPONENT2= 3;

   static final int VARIABLE= 4;

   /**
    * Starting column widths in pixels, indexed by the column constants. getColumnsWidth overwrites
    * these entries, so a later init reuses whatever widths were last read back.
    */
   private int[] colexpSize ={120,120,30,120,120};

  private boolean m_bEditable = false;
  private Frame m_frame;

  ///////////////////////////////  Constructors  /////////////////////////
  public
  OisupConfigVariablesGrid( Frame frame, OiscsInstallComponent o, boolean editable )
  {
     m_oComponent = o;
     m_bEditable  = editable;
     m_frame      = frame;
     init();
  }


  ////////////////////////////// Public Methods    ///////////////////////
  private void init()
  {
     setLayout( new BorderLayout( 10, 10 ));

     // Clears widgets from an earlier call, so that rerunning init through setObjects does not
     // stack several grids in the panel.
     if ( null != m_oGrid)
     {
        remove( m_oGrid );
     }

     if ( null != m_sScrollPanel )
     {
        remove( m_sScrollPanel );
     }

     if ( null != m_GridPanel )
     {
        remove( m_GridPanel );
     }

     cds =  getColumnHeaderDataSource();

     // A new row source is built on every call, so the rows reflect the component as it stands
     // when init runs.
     ds = new OisupConfigVariablesGridDataSource( m_oComponent );

     // create the spreadtable  & scroll panel
     m_oGrid = new SpreadTable( ds , cds , null );

     Component cGrid = ( java.awt.Component) m_oGrid;
     m_sScrollPanel = new TableScrollBox( cGrid, 0, 0 );

     // The default width only matters for a column beyond the five that are sized explicitly
     // below.
     m_oGrid.setDefaultColumnWidth( 80 );
     m_oGrid.setHorizontalSeparatorsVisible( false );
     m_oGrid.setVerticalSeparatorsVisible( false );

     Grid grid = m_oGrid.getGrid();

     m_oGrid.setColumnWidth( COMPONENT1, colexpSize[COMPONENT1] );
     m_oGrid.setColumnWidth( NAME, colexpSize[NAME]);
     m_oGrid.setColumnWidth( EQUAL, colexpSize[EQUAL]);
     m_oGrid.setColumnWidth( COMPONENT2, colexpSize[COMPONENT2]);
     m_oGrid.setColumnWidth( VARIABLE, colexpSize[VARIABLE]);

     grid.setDefaultInputHandler( TextFieldInputHandler.getCellInputHandler() );

    // create container to hold the scroll panel
     m_GridPanel = new EwtContainer();
      m_GridPanel.setLayout( new BorderLayout( 5, 5 ));
      m_GridPanel.add( BorderLayout.CENTER, (Component)m_sScrollPanel );

       setLayout( new BorderLayout( 10, 10) );
      add( BorderLayout.CENTER, (Component)m_GridPanel );

      // Goes through enableControls, so the newly built table starts disabled until a caller
      // enables it.
      setEnabled( false );
    }

  public void
  setObjects( Object oObject )
  {
    // Replacing the component rebuilds the whole grid. A value that is not an
    // OiscsInstallComponent throws ClassCastException here.
    m_oComponent = (OiscsInstallComponent)oObject;
    init();
  }

  public void setEditable( boolean editable )
  {
    m_bEditable = editable;
  }

  private void setComplexAppearance( Grid grid )
  {

     boolean[] abEnableColumns = new boolean[5];

     abEnableColumns[COMPONENT1]= false;

     abEnableColumns[NAME]= false;

     abEnableColumns[EQUAL]= false;

     abEnableColumns[COMPONENT2]= false;

     abEnableColumns[VARIABLE]= false;

   }

  private void
  setSeparators( Grid grid, Painter painter  )
  {
      grid.setHorizontalSeparatorPainter( painter );
      grid.setVerticalSeparatorPainter( painter );
  }

   private OneDDataSource
   getColumnHeaderDataSource()
   {
      // Labels are in column-constant order. The blank third label heads the column in which the
      // data source shows "=" between the two sides.
      String[] items = new String[] {
         "Component"             ,
         "Variable name"         ,
         ""                    ,
         "Component"             ,
         "Variable name"
       };

       return new ArrayOneDDataSource( items );
   }

   /**
    * Reads each column's current width from the grid into colexpSize and returns that same array,
    * not a copy. A caller's changes to the returned array therefore alter the widths used by the
    * next init.
    */
   public int[] getColumnsWidth()
   {
     Grid grid = m_oGrid.getGrid();

     for ( int i = 0 ; i < colexpSize.length ; i++ )
         colexpSize[i] = grid.getColumnWidth( i );

     return colexpSize;
   }

  public void refresh()
  {

  }

  public void enableControls( boolean bEnable )
  {
     // m_oGrid is null until init() has created it
    if ( null != m_oGrid)
      m_oGrid.setEnabled( bEnable );
  }

  /**
   * Acts on the inner table through enableControls rather than on the panel itself.
   */
  public void setEnabled( boolean bEnable )
  {
    enableControls( bEnable );
  }

  /**
   * Reports 0 after calling setValues, which has no body in this class.
   */
  public int apply()
  {
      setValues();
      return 0;
  }

  public void setValues()
  {
  }

  public OiscsInstallComponent getComponent()
  {
    return m_oComponent;
  }

}
