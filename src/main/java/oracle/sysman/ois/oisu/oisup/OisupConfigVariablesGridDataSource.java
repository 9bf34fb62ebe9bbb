/*
 * Supplies the rows for the configuration-variable grid. For a top-level component, fillData walks
 * the component's association table, in which each key is a left-hand "component:variable" string
 * and each value is the matching right-hand one. It splits both at the colon and appends the
 * pieces through setData to four column vectors, one row per entry. For a component that is not
 * top-level, it removes the associations and leaves no rows. getData serves cells back from the
 * vectors, with a constant "=" in the middle column, and setData tells any registered listeners
 * which cell changed. Row order follows the Hashtable's enumeration order.
 */
package oracle.sysman.ois.oisu.oisup;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;

class OisupConfigVariablesGridDataSource
    implements TwoDDataSource
{
    private ListenerManager _manager;
    private int _columns;
    private int _rows;
    private Vector lhscomp;
    private Vector lhsvars;
    private Vector rhscomp;
    private Vector rhsvars;
    private OiscsInstallComponent _oComponent;

    static final int COMPONENT1= 0;

    static final int NAME= 1;

    static final int PUBLIC= 2;

    static final int COMPONENT2= 3;

    static final int VARIABLE= 4;

    private static final int COMPONENTNAME=0;

    private static final int VARIABLENAME=1;

    public
    OisupConfigVariablesGridDataSource( OiscsInstallComponent oComp )
    {
      // With a null component the vectors stay null and both counts stay 0, so the grid gets no
      // columns and no rows.
      if ( oComp == null )
         return;

      _columns = 5;
      _oComponent = oComp;
      lhscomp = new Vector();
      lhsvars = new Vector();
      rhscomp = new Vector();
      rhsvars = new Vector();
      fillData();
    }

    private void fillData()
    {
      // A component for which isComponent is false adds nothing, leaving zero rows.
      if ( null != _oComponent && _oComponent.isComponent() )
      {
        if (_oComponent.isTopLevel() )
        {
          OiscsDependencies deps = _oComponent.getDependencies();
          Hashtable configVars = deps.getConfigVariableAssociations();

          int i = 0;
          if ( null != configVars )
          {
            Enumeration enumeration = configVars.keys();
            while( enumeration.hasMoreElements() )
            {
                String lhs = (String)enumeration.nextElement();
                String rhs = (String)configVars.get( lhs );

                // setData appends rather than storing at row i. These calls must therefore run in
                // row order, once per column per row, so that each vector's index lines up with i.
                setData( COMPONENT1, i, getConfigData( lhs , COMPONENTNAME ) );
                setData( NAME , i, getConfigData( lhs, VARIABLENAME ) );
                // PUBLIC has no vector: setData ignores it, and getData returns "=" for that
                // column on every row.
                setData( PUBLIC , i, "=" );
         	      setData( COMPONENT2 , i, getConfigData( rhs, COMPONENTNAME ) );
         	      setData( VARIABLE , i, getConfigData( rhs, VARIABLENAME ) );
                i++;
            }
           }
          // For example, three associations fill rows 0 to 2 and give a row count of 3.
          _rows = i;
         }
        else
        {
          OiscsDependencies deps = _oComponent.getDependencies();
          // For a component that is not top-level, the associations are deleted from its
          // dependencies, so they are gone from the component itself and not just hidden from the
          // grid.
          deps.removeConfigVariableAssociations();
        }
      }
    }

    /**
     * Splits at colons and skips empty pieces. For example, "db:port" gives "db" for COMPONENTNAME
     * and "port" for VARIABLENAME, and "db" alone gives "db" and "". In "a:b:c", only "a" and "b"
     * are ever returned. A null name gives "", and a name made only of colons makes nextToken
     * throw NoSuchElementException.
     */
    private String getConfigData( String sName, int type )
    {
      if( sName!=null )
      {
        StringTokenizer strtok= new StringTokenizer( sName, ":" );

        if ( type == COMPONENTNAME )
          return strtok.nextToken();
        else if ( type == VARIABLENAME )
        {
          strtok.nextToken();
          if( strtok.hasMoreElements() )
            return strtok.nextToken();
        }
      }
      return "";
    }

    public int
    getColumnCount() {
        return _columns;
    }

    public int
    getRowCount() {
        return _rows;
    }

    /**
     * A row index at or beyond the vector sizes makes elementAt throw
     * ArrayIndexOutOfBoundsException. Any other column index returns null.
     */
    public Object getData(int columnIndex, int rowIndex) {
        Object data = null;

        switch(columnIndex) {
          case COMPONENT1: data =  (String)lhscomp.elementAt(rowIndex) ; break;
          case NAME:       data =  (String)lhsvars.elementAt(rowIndex) ; break;
          case PUBLIC:     data =  "="                              ; break;
          case COMPONENT2: data =  (String)rhscomp.elementAt(rowIndex) ; break;
          case VARIABLE:   data =  (String)rhsvars.elementAt(rowIndex) ; break;
          default: break;
        }
        return data;
    }

    public
    void selectionGained(ChoiceInputHandler oHandler,
                         int rowNumber, int columnNumber) {
    }

    public void
    setData(int columnIndex, int rowIndex, Object data) {
        switch(columnIndex) {
            case COMPONENT1: lhscomp.addElement(data) ;break;
            case NAME: lhsvars.addElement(data) ;break;
            case COMPONENT2: rhscomp.addElement(data) ;break;
            case VARIABLE: rhsvars.addElement(data) ;break;
            default: break;
        }
        // Change events go out only once a listener has registered. During construction none has,
        // so the initial fill sends no events.
        if (_manager != null) {
            _invalidateCell(columnIndex, rowIndex);
        }
    }

    public void
    addDataSourceListener(TwoDDataSourceListener listener) {
        // The listener manager is created on the first registration.
        if (_manager == null)
             _manager = new ListenerManager();
        _manager.addListener(listener);
    }

    public void
    removeDataSourceListener(TwoDDataSourceListener listener) {
        if (_manager != null) {
            _manager.removeListener(listener);
        }
    }

    private void
    _invalidateCell(int column, int row)
    {
     Enumeration e = _manager.getListeners();
     if (e == null) {
     return;
     }

     // The event covers exactly one column and one row, starting at the changed cell.
     TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
     2007,
     column, 1,
     row, 1);
     while (e.hasMoreElements())
     {
     TwoDDataSourceListener listener =
     (TwoDDataSourceListener)e.nextElement();
     listener.invalidateCells(event);
     }

     }

}
