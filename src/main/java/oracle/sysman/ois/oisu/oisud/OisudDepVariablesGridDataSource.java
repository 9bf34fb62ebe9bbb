package oracle.sysman.ois.oisu.oisud;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisur.OisurSelectListener;

/**
* OisudDepVariablesGridDataSource - Class used as a datasource for the Grid
* that displays the variables used for dependency checks
*/
class OisudDepVariablesGridDataSource implements TwoDDataSource, OisurSelectListener
{
  private ListenerManager _manager;
  private int _columns;
  private int _rows;
  private boolean _editable;

  private Vector _other;

  private OiscuUniqueVector _oVariables;
  private OiscsInstallComponent _oComponent;
  private OiscsInstallComponent _oDepComponent;

  private String m_sSelectItem = "None";

  static final int NAME = 0;
  static final int TYPE = 1;
  static final int EXPORTED = 2;
  static final int VARIABLE = 3;


  /**
  * Constructor - Creates a TwoDDataSource
  *
  * @param oComp InstallComponent object whose variables will be listed.
  * @param editable True if the datasource is editable
  * @param oDepComp dependee component whose exported variables are shown
  */
  public OisudDepVariablesGridDataSource(OiscsInstallComponent oComp, boolean editable, OiscsInstallComponent oDepComp)
  {
    _editable = editable;
    // With a null oComp the constructor returns at once, so rows and columns stay 0 and the grid
    // is empty. Otherwise oDepComp must be non-null, since its variables are read next.
    if (oComp == null) return;
    // Rows are the dependee's exported variables as they were when this data source was built.
    // Later changes to the dependee do not change the row count.
    _oVariables = getExportedVariables(oDepComp);
    _rows = _oVariables.size();
    // Four columns, indexed 0 to 3 by NAME, TYPE, EXPORTED and VARIABLE.
    _columns = 4;
    _oComponent = oComp;
    _oDepComponent = oDepComp;
  }

  /**
  * getColumnCount
  * Return the number of columns that we have
  *
  * @return - number of columns in the grid
  */
  public int getColumnCount()
  {
    return _columns;
  }

  /**
   * getRowCount
   *  Return the number of rows that we have
   *
   * @return - number of rows in the grid
   */
  public int getRowCount()
  {
    return _rows;
  }

  /**
   * Gets the data corresponding to the row and column
   *
   * @param columnIndex The column index
   * @param rowIndex The row index
   * @return The data
   *
   */
  public Object getData(int columnIndex, int rowIndex)
  {
    if (columnIndex < (getColumnCount()) && rowIndex < (getRowCount()))
    {
      Object data = null;

      OiscsVariable oVar = (OiscsVariable)_oVariables.elementAt(rowIndex);

      // Get the appropriate data
      switch (columnIndex)
      {
        case NAME:
          data = oVar.getName();
          break;
        case TYPE:
          // Type codes map as 1 String, 2 Number, 3 Boolean and 4 String List. Any other code,
          // such as 0 for an untyped variable, leaves the cell null.
          if (oVar.getType() == 1)
            data = new String("String");
          else if (oVar.getType() == 2)
            data = new String("Number");
          else if (oVar.getType() == 4)
            data = new String("String List");
          else if (oVar.getType() == 3)
            data = new String("Boolean");
          break;
        case EXPORTED:
          data = new Boolean(oVar.isExported());
          break;
      } // switch

      // Shows the name of the first variable of the edited component that is associated with oVar.
      // findDependeeVariable throws when there is no association, so the loop moves on to the next
      // variable.
      if (columnIndex == VARIABLE)
      {
        OiscuUniqueVector vars =
             _oComponent.getIdentifierManager().getVariables();
        int nSize = vars.size();
        OiscsVariable compVar;
        int i;
        for (i=0; i < nSize; i++)
        {
          // Check if this variable is associated with oVar
          compVar = (OiscsVariable)vars.elementAt(i);

          try
          {
            compVar.findDependeeVariable(oVar);
            data = compVar.getName();
            break;
          }
          catch(OiscuNoSuchObjectException unSoEx)
          {
            OiscuDebug.log(oVar.getName() + " not a subcomponent variable of " + compVar.getName());
          }
        } // for
        // i equals nSize only when no break happened, that is, when no association was found or
        // the component has no variables.
        if (i == nSize) data = new String("None");
      }

      return data;
    } // if columnIndex < columnCount && rowIndex < rowCount
    else
    {
      throw new IllegalArgumentException();
    }

  } // getData

  /**
   * selectionGained
   *
   * @param oHandler Choice input handler
   * @param rowIndex row index
   * @param columnIndex column index
   */
  public void selectionGained(ChoiceInputHandler oHandler, int rowIndex, int columnIndex)
  {
    if (columnIndex < (getColumnCount()) && rowIndex < (getRowCount()))
    {
      OiscsVariable oVar = (OiscsVariable)_oVariables.elementAt(rowIndex);

      if (columnIndex == VARIABLE)
      {
        // Get all the variables defined in the component that is getting edited
        OiscuUniqueVector vCompVars = _oComponent.getIdentifierManager().getVariables();
        int nSize = vCompVars.size(), j = 0;
        // One slot more than the component's variable count, so "None" always fits after every
        // possible match.
        String[] sItems = new String[nSize + 1];
        // An untyped dependee variable (type 0) is offered only "None".
        if (oVar.getType() != 0)
        {
          for (int i=0; i < nSize; i++)
          {
            OiscsVariable o = (OiscsVariable)vCompVars.elementAt(i);
            // Offers component variables of the same type, and untyped ones, which setData gives
            // this variable's type when one is chosen.
            if (oVar.getType() == o.getType() || o.getType() == 0)
            {
              sItems[j] = new String(o.getName());
              j++;
            }
          } // for
        }
        sItems[j] = "None"; j++;

        // Trims to the filled length. For example, 5 component variables with 2 matches give a
        // 6-slot array and a 3-item list: the two names, then "None".
        String[] sItems1 = new String[j];
        for (int i=0; i<j; i++)
          sItems1[i] = sItems[i];

        oHandler.setItems(sItems1);
      }
    } // if columnIndex < columnCount && rowIndex < rowCount
    else
    {
      throw new IllegalArgumentException();
    }
  }


  /**
  * Sets the data corresponding to the row and column
  * Associate the variable to the new value
  *
  * @param columnIndex The column index
  * @param rowIndex The row index
  * @param data The data
  */
  public void setData(int columnIndex, int rowIndex, Object data)
  {
    // When not editable, every edit is dropped without notice and no cell is repainted.
    if (_editable)
    {
      OiscsVariable oVar = (OiscsVariable)_oVariables.elementAt(rowIndex);

      switch (columnIndex)
      {
        // Every column lands here. Only a String in the VARIABLE column changes associations, but
        // any column is repainted.
        default:
          // Variable
          if (columnIndex == VARIABLE && data instanceof String)
          {
            // Get all the variables defined in the component that is getting edited
            OiscuUniqueVector vCompVars = _oComponent.getIdentifierManager().getVariables();
            int nSize = vCompVars.size();
            OiscsVariable compVar = null;
            OiscuUniqueVector oDepVars = null;

            //      Iterate & find the variable thats corresponding to this variable
            //      If there's a variable associated with this then make sure that the
            //      assoc is removed
            for (int i=0; i < nSize; i++)
            {
              compVar = (OiscsVariable)vCompVars.elementAt(i);

              try
              {
                compVar.findDependeeVariable(oVar);
                compVar.removeDepAssocVariable(oVar);
              }
              catch(OiscuNoSuchObjectException unSoEx)
              {
                // Not found: meaning can proceed with logic.
              } // catch
            } // for

            //      If this entry in the new value i.e. one of the collection
            //      of parent variables then add the variable/oVar to the compVar.depAssocVariables
            String sVarName = (String)data;
            // A choice that does not resolve to a variable of the component, such as "None",
            // leaves oVar unassociated after the removal loop above.
            OiscsIdentifier oParent = _oComponent.getIdentifierManager().getIdentifier(sVarName);
            if (oParent != null && oParent instanceof OiscsVariable)
            {
              // If the parent doesnt have a type then set the parent type to the
              // subcomp variable
              if (oParent.getType() == 0)
              {
                try
                {
                  oParent.setType(oVar.getType());
                }
                catch(OiscuCantModifyObjectExcpn mooe)
                {
                  OiscuDebug.log(mooe);
                }
                catch(OiscuEnumException ee)
                {
                  OiscuDebug.log(ee);
                }
              } // parent has no type

              ((OiscsVariable)oParent).addDepAssocVariable(oVar);
            } // oParent != null

          } // if column == VARIABLE && data is a String

          // _manager stays null until the first listener is added, and then there is no one to
          // notify.
          if (_manager != null)
          {
            _invalidateCell(columnIndex, rowIndex);
          }

        break;
      } // switch (columnIndex)
    }
  } // setData

  /**
  * Tells the data source to add the given listener to the list of
  * listeners. If this is already a listener of this data source, this
  * method should do nothing.
  * @param The listener to add
  */
  public void addDataSourceListener(TwoDDataSourceListener listener)
  {
    if (_manager == null)
      _manager = new ListenerManager();

    _manager.addListener(listener);
  }

  /**
  * Tells the data source to remove the given listener from the list of
  * listeners. If this is not a listener of this data source, this method
  * should do nothing.
  * @param The listener to remove
  */
  public void removeDataSourceListener(TwoDDataSourceListener listener)
  {
    if (_manager != null) _manager.removeListener(listener);
  }

  /**
   * Invalidate a particular cell so that the grid knows to repaint it.
   *
   * @param column Column index
   * @param row Row index
   */
  private void _invalidateCell(int column, int row)
  {
    Enumeration e;
    TwoDDataSourceListener listener;

    // When the manager has no listener enumeration, nothing is notified.
    e = (Enumeration)_manager.getListeners();

    if (e == null)
    {
      return;
    }

    TwoDDataSourceEvent event =
    new TwoDDataSourceEvent(this,2007,column,1,row,1);

    while (e.hasMoreElements())
    {
      listener = (TwoDDataSourceListener)e.nextElement();
      listener.invalidateCells(event);
    }
  } // invalidateCell

   /**
    * getExportedVariables - get the list of exported variables
    *
    * @param oComp with exported properties to be listed
    */
   private OiscuUniqueVector getExportedVariables(OiscsInstallComponent oComp)
   {
     OiscuUniqueVector vars =
             oComp.getIdentifierManager().getVariables();
     OiscuUniqueVector expVars =
                 new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable");
     OiscsVariable var;

     for (int i=0, nVarSize = vars.size(); i<nVarSize; i++)
     {
       var = (OiscsVariable)vars.elementAt(i);
       if (var.isExported())
         try
         {
           expVars.addElement(var);
         } catch(Exception e) {}
     } // for

     return expVars;
   } // getExportedVariables()

   /**
    * cleanAssociatedVariable - for every variable of the edited component,
    *                           clean its associations with the dependee component.
    */
   private void cleanAssociatedVariable()
   {
     OiscuUniqueVector vars =
              _oComponent.getIdentifierManager().getVariables();
     OiscsVariable v;

     // Returns quietly when the component has no variable collection.
     if (vars == null) return;
     int n = vars.size();
     for (int i=0; i<n; i++)
     {
       v = (OiscsVariable)vars.elementAt(i);
       v.cleanAssociatedVariables(_oDepComponent);
     } // for
   } // cleanAssociatedVariables

} // class
