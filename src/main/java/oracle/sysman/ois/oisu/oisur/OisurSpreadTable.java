/*
 * Wraps an EWT SpreadTable in a TableScrollBox and keeps its own copy of the column count, data
 * sources, input handlers, widths, separators, tooltip and selection mode, so all of them can be
 * pushed to the table together. The constructor creates the table and scroll box. initData then
 * stores the configuration, and init places the scroll box in the center and applies every stored
 * setting through setGridProperties. Later setters update the stored value and forward it to the
 * table, several only when it changed. Header clicks sort the data source by the clicked column,
 * passing a per-column flag that flips after each click.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.grid.GridToolTipClient;
import oracle.ewt.grid.MultipleRowSelection;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderEvent;
import oracle.ewt.header.HeaderSelectListener;
import oracle.ewt.painter.Painter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableCellSelectListener;
import oracle.ewt.table.TableColSelectListener;
import oracle.ewt.table.TableEditListener;
import oracle.ewt.table.TableFocusListener;
import oracle.ewt.table.TableMoveListener;
import oracle.ewt.table.TableResizeListener;
import oracle.ewt.table.TableRowSelectListener;
import oracle.ewt.table.TableScrollBox;
import oracle.ewt.table.TableScrollListener;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisum.OisumCompsGrid;

public class OisurSpreadTable extends EwtContainer
  implements HeaderSelectListener
{
  /**
   * Created once in the constructor and not reassigned afterwards, though many methods still test
   * it for null.
   */
  private SpreadTable           m_oGrid                   = null;
  /**
   * One handler per column index; initData may store null, and then the handler setters skip their
   * per-column work.
   */
  private CellInputHandler[]    m_aoInputHandler          = new CellInputHandler[ 0 ];
  private OisurTwoDDataSource   m_oDataSrc                = null;
  private OneDDataSource        m_oColumnHeaderDataSrc    = null;
  private OneDDataSource        m_oRowHeaderDataSrc       = null;
  private String                m_sToolTip                = OisruUIResourceLoader.getString( "S_GRID_HEADER_TOOLTIP" );

  private boolean[]             m_abEnableColumns         = new boolean[ 0 ];
  /**
   * Per-column flag passed to sort and flipped after each header click; initData rebuilds it with
   * iCols entries.
   */
  private boolean[]             m_abColumnOrdering        = new boolean[ 0 ];
  private int                   m_iColCount               = 0;
  private boolean               m_bMultipleSelection      = false;
  private int[]                 m_aiColSize               = new int[ 0 ];
  private int                   m_iDefColWidth            = 5;
  private boolean               m_bHShowSeparators        = true;
  private boolean               m_bVShowSeparators        = true;
  /**
   * Replaced by a new object on every setMultipleSelection call, so getSelection returns whichever
   * one was installed last.
   */
  private GridSelection         m_oGridSelection          = new SingleRowSelection();
  private TableScrollBox        m_oScrollBox              = null;

  public OisurSpreadTable()
    throws OiscuTextException
  {
    // The null tooltip keeps the resource-loaded default held in m_sToolTip.
    this( 0, null, null, null, null, new boolean[0], new int[0], null, 5, true, true, false );
  }

  public OisurSpreadTable( int iCols, OneDDataSource colHeader, OneDDataSource rowHeader, OisurTwoDDataSource dataSrc,
                           CellInputHandler[] hndlrs, boolean[] enableCols, int[] colSize,String tooltip, int defColWidth,
                           boolean bShowHSeperator, boolean bShowVSeperator, boolean bMultiSelect )
    throws OiscuTextException
  {
    m_oGrid = new SpreadTable();
    // initData later calls setMultipleSelection, which installs a fresh selection object in place
    // of this one.
    m_oGrid.getGrid().setGridSelection( m_oGridSelection );
    Component cGrid = m_oGrid;
    m_oScrollBox = new TableScrollBox( cGrid, 0, 0 );
    initData( iCols, colHeader, rowHeader, dataSrc, hndlrs, enableCols, colSize, tooltip, defColWidth,
              bShowHSeperator, bShowVSeperator, bMultiSelect );
  }

  public void initData( int iCols, OneDDataSource colHeader, OneDDataSource rowHeader, OisurTwoDDataSource dataSrc,
                           CellInputHandler[] hndlrs, boolean[] enableCols, int[] colSize,String tooltip, int defColWidth,
                           boolean bShowHSeperator, boolean bShowVSeperator, boolean bMultiSelect )
    throws OiscuTextException
  {

    m_oGrid.setScrollByRow( true );
    m_oGrid.setScrollByColumn( true );

    // Zero columns is accepted; a negative count throws before any field is changed.
    if( iCols >= 0 )
    {
      m_iColCount = iCols;
      m_oDataSrc = dataSrc;
      m_oColumnHeaderDataSrc = colHeader;
      m_oRowHeaderDataSrc = rowHeader;
      m_aoInputHandler = hndlrs;
      m_abEnableColumns = enableCols;
      m_bMultipleSelection = bMultiSelect;
      // Every flag starts false, so the first click on any column passes false to sort.
      m_abColumnOrdering = new boolean[iCols];

      for( int i = 0; i < m_abColumnOrdering.length; i++) m_abColumnOrdering[i] = false;

      m_aiColSize = colSize;

      if (tooltip != null)
      {
        m_sToolTip = tooltip;
      }

      m_iDefColWidth = defColWidth;
      m_bHShowSeparators = bShowHSeperator;
      m_bVShowSeparators = bShowVSeperator;
      // init must come last because it pushes every field stored above into the table.
      init();
    }
    else
    {
      throw new OiscuTextException( "S_ILLEGAL_NUMBER_OF_COLUMNS" );
    }
  }

    /**
    * Enables or disables the Table (Scrollbox & SpreadTable).
    */
    public void setEnabledTable( boolean flag )
    {
      m_oGrid.setEnabled( flag );
	  m_oScrollBox.setEnabled(flag);
    }

    /**
    * Enables or disables the Spread Table only. Does not touch the Scrollbox.
    */
    public void setEnabled( boolean flag )
    {
        m_oGrid.setEnabled( flag );
    }

    public void addCellSelectListener( TableCellSelectListener lstnr )
    {
      if( m_oGrid != null )
      {
        m_oGrid.addCellSelectListener( lstnr );
      }
    }

    public void removeCellSelectListener( TableCellSelectListener lstnr )
    {
      if( m_oGrid != null )
      {
        m_oGrid.removeCellSelectListener( lstnr );
      }
    }

    public void addColSelectListener( TableColSelectListener lstnr )
    {
      if( m_oGrid != null )
      {
        m_oGrid.addColSelectListener( lstnr );
      }
    }

    public void removeColSelectListener( TableColSelectListener lstnr )
    {
      if( m_oGrid != null )
      {
        m_oGrid.removeColSelectListener( lstnr );
      }
    }

    public void addEditListener( TableEditListener lstnr )
    {
      if( m_oGrid != null )
      {
        m_oGrid.addEditListener( lstnr );
      }
    }

    public void removeEditListener( TableEditListener lstnr )
    {
      if( m_oGrid != null )
      {
        m_oGrid.removeEditListener( lstnr );
      }
    }

    public void addFocusListener( TableFocusListener lstnr )
    {
      if( m_oGrid != null )
      {
        m_oGrid.addFocusListener( lstnr );
      }
    }

    public void removeFocusListener( TableFocusListener lstnr )
    {
      if( m_oGrid != null )
      {
        m_oGrid.removeFocusListener( lstnr );
      }
    }

    public void addMoveListener( TableMoveListener lstnr )
    {
      if( m_oGrid != null )
      {
        m_oGrid.addMoveListener( lstnr );
      }
    }

    public void removeMoveListener( TableMoveListener lstnr )
    {
      if( m_oGrid != null )
      {
        m_oGrid.removeMoveListener( lstnr );
      }
    }

    public void addResizeListener( TableResizeListener lstnr )
    {
      if( m_oGrid != null )
      {
        m_oGrid.addResizeListener( lstnr );
      }
    }

    public void removeResizeListener( TableResizeListener lstnr )
    {
      if( m_oGrid != null )
      {
        m_oGrid.removeResizeListener( lstnr );
      }
    }

    public void addRowSelectListener( TableRowSelectListener lstnr )
    {
      if( m_oGrid != null )
      {
        m_oGrid.addRowSelectListener( lstnr );
      }
    }

    public void removeRowSelectListener( TableRowSelectListener lstnr )
    {
      if( m_oGrid != null )
      {
        m_oGrid.removeRowSelectListener( lstnr );
      }
    }
  
    public void addScrollListener( TableScrollListener lstnr )
    {
      if( m_oGrid != null )
      {
        m_oGrid.addScrollListener( lstnr );
      }
    }

    public void removeScrollListener( TableScrollListener lstnr )
    {
      if( m_oGrid != null )
      {
        m_oGrid.removeScrollListener( lstnr );
      }
    }

    public void setDefaultColumnWidth( int colWidth )
    {

      // An unchanged width does nothing, not even a call to the table.
      if( colWidth != m_iDefColWidth )
      {
        m_iDefColWidth = colWidth;

        if( m_oGrid != null )
        {
          m_oGrid.setDefaultColumnWidth( m_iDefColWidth );
        }
      }
    }

    public void setColumnPainter( int col, Painter painter )
    {
      // Columns at or beyond the configured count are ignored.
      if( col < m_iColCount )
      {
        m_oGrid.getGrid().setColumnPainter( col, painter );
      }
    }

    public void setHorizontalSeparatorsVisible( boolean bShowSeparators )
    {

      if( m_bHShowSeparators != bShowSeparators )
      {
        m_bHShowSeparators = bShowSeparators;

        if( m_oGrid != null )
        {
          m_oGrid.setHorizontalSeparatorsVisible( bShowSeparators );
        }
      }
    }

    public void setVerticalSeparatorsVisible( boolean bShowSeparators )
    {

      if( m_bVShowSeparators != bShowSeparators )
      {
        m_bVShowSeparators = bShowSeparators;

        if( m_oGrid != null )
        {
          m_oGrid.setVerticalSeparatorsVisible( bShowSeparators );
        }
      }
    }

    /**
     * Sources are compared by identity, and the table only receives them when one differs or a
     * stored source was null; passing the same three objects again leaves the table alone. Column
     * widths are reapplied either way, and an OiscuTextException from a length mismatch is dropped
     * without effect.
     */
    public void setDataSources( OisurTwoDDataSource datasrc, OneDDataSource colHeaders, OneDDataSource rowHeaders )
    {

      boolean bDataSrcDiff = false;

      if( m_oDataSrc == null )
      {
        m_oDataSrc = datasrc;
        bDataSrcDiff = true;
      }
      else
      {
        bDataSrcDiff |= (m_oDataSrc != datasrc);
        m_oDataSrc = datasrc;
      }

      if( m_oColumnHeaderDataSrc == null )
      {
        m_oColumnHeaderDataSrc = colHeaders;
        bDataSrcDiff = true;
      }
      else
      {
        bDataSrcDiff |= (m_oColumnHeaderDataSrc != colHeaders);
        m_oColumnHeaderDataSrc = colHeaders;
      }

      if( m_oRowHeaderDataSrc == null )
      {
        m_oRowHeaderDataSrc = rowHeaders;
        bDataSrcDiff = true;
      }
      else
      {
        bDataSrcDiff |= (m_oRowHeaderDataSrc != rowHeaders);
        m_oRowHeaderDataSrc = rowHeaders;
      }

      if( bDataSrcDiff && (m_oGrid != null) )
      {
        m_oGrid.setDataSources( m_oDataSrc, m_oColumnHeaderDataSrc, m_oRowHeaderDataSrc );
      }

      if( m_aiColSize != null )
      {
        try
        {
          setColumnWidths( m_aiColSize );
        }
        catch( OiscuTextException e )
        {}
      }
    }

    /**
     * Routed through setDataSources so the identity check and width reapplying also hold for a
     * single source change.
     */
    public void setColumnHeaderDataSource( OneDDataSource colHeaders )
    {
      setDataSources( m_oDataSrc, colHeaders, m_oRowHeaderDataSrc );
    }

    public void setRowHeaderDataSource( OneDDataSource rowHeaders )
    {
      setDataSources( m_oDataSrc, m_oColumnHeaderDataSrc, rowHeaders );
    }

    public void setDataSource( OisurTwoDDataSource datasrc )
    {
        setDataSources( datasrc, m_oColumnHeaderDataSrc, m_oRowHeaderDataSrc );
    }

    public void setInputHandler( int col, CellInputHandler hndlr )
      throws OiscuTextException
    {

      Grid grid = null;

      if( m_oGrid != null )
      {
        grid = m_oGrid.getGrid();
        // Each call resets the grid's default handler to the null handler, even when the column is
        // out of range.
        grid.setDefaultInputHandler( NullInputHandler.getCellInputHandler() );
      }

      // With no handler array stored the call returns before the range check, so no exception is
      // thrown.
      if (m_aoInputHandler == null) return;

      if( col >= 0 && col < m_aoInputHandler.length )
      {
        // Passing the handler already held for the column leaves the grid untouched.
        if (m_aoInputHandler[col] != hndlr)
        {
          m_aoInputHandler[col] = hndlr;

          if( (grid != null) && (m_aoInputHandler != null) )
          {
            grid.setColumnCellInputHandler( col, m_aoInputHandler[col] );
          }
        }
      }
      else
        throw new OiscuTextException( "S_ILLEGAL_COLUMN_REFERENCED" );
    }

    public GridSelection getSelection()
    {
      return m_oGridSelection;
    }

    public void setInputHandlers( CellInputHandler[] hndlrs )
      throws OiscuTextException
    {

      // A different array is accepted only with exactly one entry per column; null or the stored
      // array just reapplies the stored handlers.
      if( (m_aoInputHandler != null) && (hndlrs != null) && (m_aoInputHandler != hndlrs) )
      {
        if (m_iColCount != hndlrs.length) throw new OiscuTextException ("S_ILLEGAL_COLUMN_REFERENCED");
        m_aoInputHandler = hndlrs;
      }

      if( m_oGrid != null )
      {
        Grid grid = m_oGrid.getGrid();
        grid.setDefaultInputHandler( NullInputHandler.getCellInputHandler() );

        if( m_aoInputHandler != null )
        {
          // Bounded by both the array length and the column count, so a longer stored array from
          // initData is cut to the column count.
          for( int i = 0; (i < m_aoInputHandler.length) && (i < m_iColCount); i++ )
          {
            grid.setColumnCellInputHandler( i, m_aoInputHandler[i] );
          }
        }
      }
    }

    public void setToolTip( String sToolTip )
    {

    // A non-null tooltip replaces the stored one only when one is already stored; passing null
    // keeps the current text.
    if (sToolTip != null && m_sToolTip != null)
      {
        if( !m_sToolTip.equals( sToolTip ) )
        {
          m_sToolTip = sToolTip;
        }
      }

      if( m_oGrid != null )
      {
        Grid grid = m_oGrid.getGrid();

        // The column header only gets the tooltip, and this object as its select listener, when
        // OisumCompsGrid.isTooltipSpecified is set, so header-click sorting depends on that flag.
        if(OisumCompsGrid.isTooltipSpecified )
        {
           Header hdr = m_oGrid.getColumnHeader();
  
           if( hdr == null )
           {
              if( OiscuDebug.s_debug )
              {
                 OiscuDebug.print( "Header is NULL" );
              }
           }
           else
           {
              // Removing before adding keeps repeated setToolTip calls from registering this
              // listener more than once.
              hdr.removeSelectListener( this );
              hdr.addSelectListener( this );
              hdr.setToolTipValue ( m_sToolTip );
           }
        }

        grid.setToolTipValue( GridToolTipClient.getToolTipClient() );
      }

    }

    public void setMultipleSelection( boolean bMultiSelect )
    {
      m_bMultipleSelection = bMultiSelect;

      if( m_oGrid != null )
      {
        Grid grid = m_oGrid.getGrid();

        if( grid != null )
        {
          if( m_bMultipleSelection )
          {
            // A fresh object is built on every call, so selections held by the previous object are
            // not copied over.
            m_oGridSelection = new MultipleRowSelection();
          }
          else
          {
            m_oGridSelection = new SingleRowSelection();
          }

          m_oGridSelection.setParent( grid );
          grid.setGridSelection( m_oGridSelection );
        }
      }
    }

    public void setAppearance( boolean[] bEnableCols )
      throws OiscuTextException
    {
      setEnableColumns( bEnableCols );
    }

    public void setColumnWidths( int[] colWidths )
      throws OiscuTextException
    {

      // Returns quietly while the table reports no columns, before the length is checked.
      if( m_oGrid.getGrid().getColumnCount() <= 0 ) return;
      if( colWidths != null )
      {
        // The stored widths change only after the length matches the configured column count.
        if (m_iColCount != colWidths.length) throw new OiscuTextException ("S_ILLEGAL_COLUMN_REFERENCED");
        m_aiColSize = colWidths;

        for (int i = 0; i < m_aiColSize.length;i++)
        {
          m_oGrid.setColumnWidth( i, m_aiColSize[i] );
        }
      }
    }

    public void setEnableColumns( boolean[] bEnableCols )
      throws OiscuTextException
    {
      // Only replaces the stored array after its length is checked; null or the same array does
      // nothing.
      if( (m_abEnableColumns != null) && (bEnableCols != null) && (m_abEnableColumns != bEnableCols) )
      {
        if( m_iColCount != bEnableCols.length )
        {
          throw new OiscuTextException( "S_ILLEGAL_COLUMN_REFERENCED" );
        }
        else
        {
          m_abEnableColumns = bEnableCols;
        }
      }
    }

    private void setGridProperties()
      throws OiscuTextException
    {
      // Sources are set before setColumnWidths, which returns early while the table has no
      // columns, and setMultipleSelection swaps in a fresh selection object.
      if( m_oGrid != null )
      {
        m_oGrid.setDataSources( m_oDataSrc, m_oColumnHeaderDataSrc, m_oRowHeaderDataSrc );
        m_oGrid.setDefaultColumnWidth( m_iDefColWidth );
        setColumnWidths( m_aiColSize );
        setToolTip( m_sToolTip );
        setInputHandlers( m_aoInputHandler );
        setMultipleSelection( m_bMultipleSelection );
        setAppearance( m_abEnableColumns );
        m_oGrid.setHorizontalSeparatorsVisible( m_bHShowSeparators );
        m_oGrid.setVerticalSeparatorsVisible( m_bVShowSeparators );
      }
    }

    public void setRowSelected( int row, boolean b )
    {
      // Rows at or past the data source's row count are ignored, as is any row when no data source
      // is set.
      if( (m_oDataSrc != null) && (m_oDataSrc.getRowCount() > row) )
      {
        m_oGridSelection.setRowSelected( row, b );
      }
    }

    public void setScrollByColumn( boolean b )
    {
        m_oGrid.setScrollByColumn( b );
    }

    public void setScrollByRow( boolean b )
    {
        m_oGrid.setScrollByRow( b );
    }

    private void init()
      throws OiscuTextException
    {
        setLayout( new BorderLayout() );
        setGridProperties();
        // removeAll before add leaves the scroll box as the only child when initData runs again.
        removeAll();
        add( "Center", m_oScrollBox );
    }

    /**
     * Validates the wrapped table and its grid instead of this container's own children.
     */
    public void validate()
    {
        if( m_oGrid != null )
        {
            m_oGrid.validate();
            m_oGrid.getGrid().validate();
        }
    }

   public Grid getGrid()
   {
     if(m_oGrid != null)
     {
       return m_oGrid.getGrid();
     }
     return null;
   }

  public void setColumnVisible(int col, boolean bVisible)
  {
    if(m_oGrid != null)
    {
      m_oGrid.setColumnVisible(col, bVisible);
    }
  }

  public void itemDeselected(HeaderEvent e)
  {}

  public void itemDeselecting(HeaderEvent e)
  {}

  // Sorts by the clicked column, toggling the order on each click.
  public void itemSelected(HeaderEvent evt)
  {
    // The header item index serves both as the sort column and as the flag index; the flag is read
    // before it flips, so repeated clicks on one column pass false, true, false.
    m_oDataSrc.sort( evt.getHeaderItem(), m_abColumnOrdering[evt.getHeaderItem()]);
    m_abColumnOrdering[evt.getHeaderItem()] = !m_abColumnOrdering[evt.getHeaderItem()];
  }

  public void itemSelecting(HeaderEvent e)
  {}

  /**
   * A main method for test purposes.
   */
  public static void main(String[] args)
  {
    Frame f = new Frame();
    try
    {
      Dialog dlg = new Dialog(f);
      dlg.setSize(480,320);
      // A Dialog built on a Frame is modeless, so show returns at once and the program exits right
      // after displaying it.
      dlg.show();
      System.exit(0);
    }
    catch (Exception e)
    {
      System.exit(0);
    }
  }
}
