package oracle.sysman.ois.oisu.oisui;

import java.awt.Frame;
import java.util.Enumeration;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.ComboBoxInputHandler;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlertMessage;
import oracle.sysman.ois.oisu.oisur.OisurComboSelectListener;

/**
 * Grid model with four fixed columns (name, type, translate flag, value) and one row per constant
 * of the current component; it also fills the chooser list for a row.
 */
class OisuiConstantsGridDataSource implements TwoDDataSource, OisurComboSelectListener
{
  private ListenerManager m_manager;
  private int m_columns;
  private int m_rows;
  private OiscuUniqueVector m_oConstants;
  private Frame m_oFrame;
  static final int NAME = 0;
  static final int TYPE = 1;
  static final int TRANSLATE = 2;
  static final int VALUE = 3;
  private int m_iShowConsts;

  /**
   * Constructor
   * @param oComp the Component whose constants will be displayed in the Table
   * @param f the Frame
   */
  public OisuiConstantsGridDataSource(OiscsInstallComponent oComp, Frame f, int iType)
  {
    m_oFrame = f;
    // Set the inital number of columns.
    m_columns = 4;
    // Must be set before setComponent, which reads it to choose which constant set of a patch to
    // show.
    m_iShowConsts = iType;
    setComponent(oComp);
  }

  /**
   * Get a reference to the current frame
   * @return a refernece to the current frame
   */
  public Frame getFrame()
  {
    return m_oFrame;
  }

  /**
   * Set the component whose constants are going to be displayed in the table
   * @param oComp the Component whose constants are going to be displayed in the table
   */
  public void setComponent(OiscsInstallComponent oComp)
  {
    // A null component leaves the current constants and row count unchanged.
    if (oComp == null)
    {
      return;
    }

    // For a patch, PATCH_CONSTANTS selects the component constants, BASE_CONSTANTS the base ones.
    if (oComp instanceof OiscsPatch)
    {
      if (m_iShowConsts == OisuiVariableLabelProxy.PATCH_CONSTANTS)
      {
        m_oConstants = ((OiscsPatch) oComp).getIdentifierManager().getCompConstants();
      }
      else if (m_iShowConsts == OisuiVariableLabelProxy.BASE_CONSTANTS)
      {
        m_oConstants = ((OiscsPatch) oComp).getIdentifierManager().getBaseConstants();
      }
    }
    else
    {
      m_oConstants = oComp.getIdentifierManager().getConstants();
    }

    m_rows = m_oConstants.size();
  }

  /**
   * Get the number of columns in the table.
   * @return the number of columns in the table
   */
  public int getColumnCount()
  {
    return m_columns;
  }

  /**
   * Get the number of rows in the table
   * @return the number of rows in the table
   */
  public int getRowCount()
  {
    // Recomputed on each call instead of using the count cached by setComponent, so changes to the
    // vector show up; a missing vector reads as an empty grid.
    if (m_oConstants == null)
    {
      m_rows = 0;
    }
    else
    {
      m_rows = m_oConstants.size();
    }

    return m_rows;
  }

  /**
   * This method is used by the client code to determine what data
   * should be placed in a given table cell.
   * It is called quite frequently when redraw operations occur so
   * shouldbe kept fast.
   * @param columnIndex the column index of the cell to be accessed.
   * @param rowIndex the row index of the cell to be accessed.
   * @return an Object representing the cell to be accessed
   */
  public Object getData(int columnIndex, int rowIndex)
  {
    if ((columnIndex >= getColumnCount()) ||
        (rowIndex >= getRowCount()) )
    {
      // We received an oob request.
      throw new IllegalArgumentException();
    }

    Object data = null;
    OiscsConstant oConst = (OiscsConstant) m_oConstants.elementAt(rowIndex);

    switch (columnIndex)
    {
    case NAME:
      data = oConst.getName();
      break;

    case TYPE:
      // Only the four type codes handled by setConstantType get a label; any other code leaves the
      // cell null.
      if (oConst.getType() == 1)
      {
        data = OiscsConstant.getTypeString(1);
      }
      else if (oConst.getType() == 2)
      {
        data = OiscsConstant.getTypeString(2);
      }
      else if (oConst.getType() == 4)
      {
        data = OiscsConstant.getTypeString(4);
      }
      else if (oConst.getType() == 3)
      {
        data = OiscsConstant.getTypeString(3);
      }
      break;

    case TRANSLATE:
      // The cell holds a Boolean, which setData casts back when the flag is edited.
      data = new Boolean(oConst.isTranslatable());
      break;

    case VALUE:
      // A platform-dependent constant shows the localized S_PLATFORM_DEPENDENT label instead of
      // its value; setConstantValue reads that same label back as the request to mark it
      // dependent.
      if(oConst.isPlatformIndependent())
      {
        data = oConst.getValue();
      }
      else
      {
        data =
            OisruUIResourceLoader.getString("S_PLATFORM_DEPENDENT");
      }
      break;

    default:
      break;
    }

    return data;
  }

  /**
   * Determine if data entered by the user is valid and can be used
   * in the cell.
   * @param columnIndex the column index of the cell to be accessed.
   * @param rowIndex the row index of the cell to be accessed.
   * @param data the object that the user has entered into the cell
   */
  public void validateData(int columnIndex, int rowIndex, Object data)
      throws OiscuTextException, OiscuEnumException,
      OiscuCantModifyObjectExcpn
  {
    if ((columnIndex >= getColumnCount()) ||
        (rowIndex >= getRowCount()) )
    {
      // We received an oob request.
      throw new IllegalArgumentException();
    }

    OiscsConstant oConst = (OiscsConstant) m_oConstants.elementAt(rowIndex);
    switch (columnIndex)
    {
    case TYPE:
      // Compares against the same localized labels setConstantType uses; text matching none of
      // them passes without a check.
      if (data.equals(OisruUIResourceLoader.getString("S_STRING")))
      {
        OiscsIdentifier.validateType(1);
      }
      else if (data.equals(OisruUIResourceLoader.getString("S_NUMBER")))
      {
        OiscsIdentifier.validateType(2);
      }
      else if (data.equals(OisruUIResourceLoader.getString("S_STRINGLIST")))
      {
        OiscsIdentifier.validateType(4);
      }
      else if (data.equals(OisruUIResourceLoader.getString("S_BOOLEAN")))
      {
        OiscsIdentifier.validateType(3);
      }
      break;

    // The translate is a boolean column so there's no way that
    // the data can be incorrect.
    case TRANSLATE:
      break;

    // Values are not checked here; validateConstantValue does that.
    case VALUE:
      break;

    default:
      break;
    }
  }

  /**
   * Once the table's data has been validated, this method is called to informa
   * the underlying data source the the validated data should be
   * actually set.
   * @param columnIndex the column index of the cell to be accessed.
   * @param rowIndex the row index of the cell to be accessed.
   * @param data the object that the user has entered into the cell
   */
  public void setData(int columnIndex, int rowIndex, Object data)
  {
    if ((columnIndex >= getColumnCount()) ||
        (rowIndex >= getRowCount()) )
    {
      // We received an oob request.
      throw new IllegalArgumentException();
    }

    OiscsConstant oConst = (OiscsConstant) m_oConstants.elementAt(rowIndex);

    switch (columnIndex)
    {
    case TYPE:
      // Errors from setType are shown as alerts inside setConstantType, so setData goes on to
      // invalidate the cell.
      setConstantType(oConst, (String) data);
      break;

    case TRANSLATE:

      // If oConst is always translatable, then the user shouldn't
      // be allowed to change oConst.isTranslatable() attribute
      if (oConst.isAlwaysTranslatable())
      {
        OisuaAlertMessage alert = new OisuaAlertMessage(m_oFrame,
            OisruUIResourceLoader.getString("S_CANNOT_CHANGE_TRANSLATE_ATTRIB"));
        alert.start();
        return;
      }

      // Only type 1, which setConstantType maps from S_STRING, takes a new translate flag; for
      // other types the edit is dropped but the cell is still invalidated.
      if (oConst.getType() == 1)
      {
        oConst.setTranslatable(((Boolean) data).booleanValue());
      }

      break;

    case VALUE:
      setConstantValue(oConst, (String) data);
      break;

    default:
      break;
    }

    // once we've modified an object, be sure to invalidate the cell.
    _invalidateCell(columnIndex, rowIndex);
  }

  //OisurComboSelectListener method implementation
  //ie., method used for Populating the List of values for the chooser
  public void selectionGained(ComboBoxInputHandler oChoiceHandler, int nRow, int nColumn)
  {
    // Only the row is checked, since the column is not used; the choice list depends on the
    // constant's type.
    if (nRow >= m_oConstants.size())
    {
      // We received an oob request.
      throw new IllegalArgumentException();
    }

    OiscsConstant cons = (OiscsConstant) m_oConstants.elementAt(nRow);
    oChoiceHandler.setItems(getValueList(cons));

  }



  /**
   * Add a listener interested in events from this data source.
   * @param listener the listener interested in events from this data source.
   */
  public void addDataSourceListener(TwoDDataSourceListener listener)
  {
    // The manager is created on the first listener; _invalidateCell treats a missing manager as
    // having no listeners.
    if (m_manager == null)
    {
      m_manager = new ListenerManager();
    }

    m_manager.addListener(listener);
  }

  /**
   * Remove a listener from this data source.
   * @param listener the listener to be removed from this data source.
   */
  public void removeDataSourceListener(TwoDDataSourceListener listener)
  {
    if (m_manager != null)
    {
      m_manager.removeListener(listener);
    }
  }

  /**
   * Helper method to notify the listeners that the cell's data has been
   * modified
   * @param column the column index of the cell to be accessed.
   * @param row the row index of the cell to be accessed.
   */
  private void _invalidateCell(int column, int row)
  {
    if (m_manager == null)
    {
      return;
    }

    Enumeration e = m_manager.getListeners();
    if (e == null)
    {
      return;
    }

    // The event spans one column and one row, starting at the edited cell.
    TwoDDataSourceEvent event = new TwoDDataSourceEvent(
      this, 2007,
      column, 1,
      row, 1);
    TwoDDataSourceListener listener;
    while (e.hasMoreElements())
    {
      listener = (TwoDDataSourceListener) e.nextElement();
      listener.invalidateCells(event);
    }
  }


  /**
   * Helper method that sets the Constant's attribute of type from the String
   * @param oConst the OiscsConstant whose type is going to be set
   * @param data the String containing the type
   */

  private void setConstantType(OiscsConstant oConst, String data)
  {
    try
    {
      if (data.equals(OisruUIResourceLoader.getString("S_STRING")))
      {
        oConst.setType(1);
      }
      else if (data.equals(OisruUIResourceLoader.getString("S_NUMBER")))
      {
        oConst.setType(2);
      }
      else if (data.equals(OisruUIResourceLoader.getString("S_STRINGLIST")))
      {
        oConst.setType(4);
      }
      else if (data.equals(OisruUIResourceLoader.getString("S_BOOLEAN")))
      {
        oConst.setType(3);
      }
    }
    catch (OiscuEnumException e)
    {
      OisuaAlertMessage alert = new OisuaAlertMessage(m_oFrame,
          e.getMessage());
      alert.start();
    }
    catch (OiscuCantModifyObjectExcpn e)
    {
      OisuaAlertMessage alert = new OisuaAlertMessage(m_oFrame,
          e.getMessage());
      alert.start();
    }
  }

  /**
   * Helper method that sets the Constant's attribute of value from the String
   * @param oConst the OiscsConstant whose value is going to be set
   * @param data the String containing the value
   */
  private void setConstantValue(OiscsConstant oConst, String data)
  {
    try
    {
      // Choosing the S_PLATFORM_DEPENDENT label clears the platform-independent flag instead of
      // storing the label as the value, so the stored value is left untouched.
      if(data.equals(OisruUIResourceLoader.getString("S_PLATFORM_DEPENDENT")))
      {
        oConst.setPlatformIndependent(false);
      }
      else
      {
        oConst.setValue(data);
      }
    }
    catch (OiscuTextException e)
    {
      OisuaAlertMessage alert = new OisuaAlertMessage(m_oFrame,
            e.getMessage());
      alert.start();
    }
  }

  /**
   * Determine if new constant value entered by the user has valid type
   * @param columnIndex the column index of the cell to be accessed.
   * @param rowIndex the row index of the cell to be accessed.
   * @param data the object that the user has entered into the cell
   */
  public void validateConstantValue(int columnIndex, int rowIndex, String data)
      throws OiscuTextException
  {
    // rowIndex must be a valid index into m_oConstants; columnIndex is not used.
    OiscsConstant oConst = (OiscsConstant) m_oConstants.elementAt(rowIndex);

    // The S_PLATFORM_DEPENDENT label is exempt because setConstantValue never stores it as a
    // value.
    if(!data.equals(OisruUIResourceLoader.getString("S_PLATFORM_DEPENDENT")))
    {
      oConst.validateValue(data);
    }
  }

  /**
   * Helper method to populate the list of values based on the data type of Constant
   * @param cons the Constant from which value list must be populated
   */
  private String[] getValueList(OiscsConstant cons)
  {
    String[] list;

    // Type 3, which setConstantType maps from S_BOOLEAN, offers true, false and the
    // platform-dependent label. Always-translatable constants offer only their current value; all
    // others offer the current value or the platform-dependent label.
    if (cons.getType() == 3)
    {
      list = new String[3];

      list[0] = "true";
      list[1] = "false";
      list[2] = OisruUIResourceLoader.getString("S_PLATFORM_DEPENDENT");
    }
    else if(cons.isAlwaysTranslatable())
    {
      list = new String[1];
      list[0] = cons.getValue();
    }
    else
    {
      list = new String[2];
      list[0] = cons.getValue();
      list[1] = OisruUIResourceLoader.getString("S_PLATFORM_DEPENDENT");
    }

    return list;
  }


}
