/*
 * Provides the rows for the argument grid: one row per tool argument other than those named
 * DEINSTALL, SILENT or COMMAND, with required flag, name and type columns. The page number chosen
 * at construction routes every value read and write to one of four per-argument slots (interactive
 * or silent, install or deinstall). Cells cannot be written through setData; values change only
 * through setValue. getAllArgsSet feeds the grid's onNext check.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.Frame;
import java.util.Vector;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigArgElm;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscs.OiscsPostInstallTool;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

public class OisupArgumentGridDataSource
  extends OisurTwoDDataSource
{


  /**
   * Listener manager field; nothing shown here assigns or reads it.
   */
  private ListenerManager _manager;


  /**
   * Rows in display order; the superclass may replace them through setDataArray.
   */
  private OisupArgsSortableRow[] _data;

  private OiscsPostInstallTool m_oPostInstall;
  private Frame                m_oFrame;
  private OiscsInstallComponent m_oComponent;
  private int                   m_oWhichPage;
  /**
   * The tool's arguments with the three filtered names removed, in the tool's order; its size
   * equals the row count.
   */
  private Vector               m_vArgumentsShown;

  /**
   * Constructor.
   * Builds one row per argument of the tool, skipping the
   * DEINSTALL, SILENT and COMMAND arguments. The page number selects
   * interactive/silent install or deinstall (0 to 3).
   */
  public OisupArgumentGridDataSource(Frame frame_a, OiscsInstallComponent comp_a, OiscsPostInstallTool tool_a,
  int num_a)
    {
      super(frame_a,OisupArgumentGrid.MAX_COLUMNS);
      
      m_oPostInstall = tool_a;
      m_oFrame = frame_a;
      m_oComponent = comp_a;
      m_oWhichPage = num_a;

      if( m_oPostInstall == null)
        return;

      Vector vArgs = m_oPostInstall.getArguments();
      int nArgs = vArgs.size();
      for ( int i = 0; i < nArgs; i++)
      {
        OiscsConfigArgElm arg = (OiscsConfigArgElm)vArgs.elementAt(i);
        if( arg.getInternalName().equalsIgnoreCase("DEINSTALL")
            || arg.getInternalName().equalsIgnoreCase("SILENT")
            || arg.getInternalName().equalsIgnoreCase("COMMAND"))
            continue;
        // Counts only the arguments kept, so the row array below is sized exactly; with five
        // arguments including SILENT and COMMAND, three rows are made.
        m_nRows++;
      }

      _data = new OisupArgsSortableRow[m_nRows];

      m_vArgumentsShown = new Vector();

      for (int i = 0; i < nArgs; i++)
      {
        OiscsConfigArgElm arg = (OiscsConfigArgElm)vArgs.elementAt(i);
        if( arg.getInternalName().equalsIgnoreCase("DEINSTALL")
            || arg.getInternalName().equalsIgnoreCase("SILENT")
            || arg.getInternalName().equalsIgnoreCase("COMMAND"))
          continue;
        m_vArgumentsShown.addElement(arg);
      }
      for (int i = 0; i < m_nRows; i++)
      {
        OiscsConfigArgElm arg = (OiscsConfigArgElm)m_vArgumentsShown.elementAt(i);

        _data[i] = new OisupArgsSortableRow(getColumnCount(), arg);
        Boolean bool;
        switch( m_oWhichPage)
        {
          case 0:
            if( arg.getInteractiveInstall() == OiscsConfigArgElm.REQUIRED )
              bool = new Boolean(true);
            else
              bool = new Boolean(false);
          // The required flag is set only for pages 0 to 3; another page number leaves this cell
          // unset.
          _data[i].setData(OisupArgumentGrid.REQUIRED, bool);
          break;
          
          case 1:
            if( arg.getSilentInstall() == OiscsConfigArgElm.REQUIRED )
              bool = new Boolean(true);
            else
              bool = new Boolean(false);
          _data[i].setData(OisupArgumentGrid.REQUIRED, bool);
          break;
          
          case 2:
            if( arg.getInteractiveDeinstall() == OiscsConfigArgElm.REQUIRED )
              bool = new Boolean(true);
            else
              bool = new Boolean(false);
          _data[i].setData(OisupArgumentGrid.REQUIRED, bool);
          break;
          
          case 3:
            if( arg.getSilentDeinstall() == OiscsConfigArgElm.REQUIRED )
              bool = new Boolean(true);
            else
              bool = new Boolean(false);
          _data[i].setData(OisupArgumentGrid.REQUIRED, bool);
          break;
          
         
        }
       
        _data[i].setData(OisupArgumentGrid.ARGUMENT, arg.getArgumentName());
        String strType = new String();
      
        // Type codes 1, 2 and 3 become STRING, NUMBER and BOOL; any other code shows an empty
        // string.
        switch( arg.getType())
        {
          case 1:
            strType = new String("STRING");
          break;
          case 2:
            strType = new String("NUMBER");
          break;
          case 3:
            strType = new String("BOOL");
          break;
          default:
          break;
        }
        _data[i].setData(OisupArgumentGrid.TYPE, strType);
      }
    }


  public String getDescription(int row_a)
  {
    return _data[row_a].getArg().getArgumentDescription();
  }

  public int getType(int row_a)
  {
    return _data[row_a].getArg().getType();
  }
 
  /**
   * Stores the value in the slot for this page; a page number outside 0 to 3 stores nothing.
   */
  public void setValue(int row_a,Object   var_a)
  {
    
    switch( m_oWhichPage)
    {
      case 0:
        _data[row_a].getArg().setInteractiveInstallValue(var_a);
      break;
      case 1:
        _data[row_a].getArg().setSilentInstallValue(var_a);
      break;
      case 2:
        _data[row_a].getArg().setInteractiveDeinstallValue(var_a);
      break;
      case 3:
         _data[row_a].getArg().setSilentDeinstallValue(var_a);
      break;
      
       
    }

  }

  public OiscsConfigArgElm getCurrentArg(int row_a)
  {
    return _data[row_a].getArg();
  }

  /**
   * For each shown position, adds the row's argument name when its required flag is true and its
   * current value is an OiscfObject; onNext alerts when the result is non-empty.
   */
  public Vector getAllArgsSet()
  {
    Vector unsetReqArgs = new Vector();
    int nRows = m_vArgumentsShown.size();
    for(int i=0; i<nRows; i++)
    {
      OiscsConfigArgElm argument = (OiscsConfigArgElm)m_vArgumentsShown.elementAt(i);
      // This name test repeats the constructor's filter, so every argument in m_vArgumentsShown
      // passes it.
      if( ! (argument.getInternalName().equalsIgnoreCase("DEINSTALL")
          || argument.getInternalName().equalsIgnoreCase("SILENT") 
          || argument.getInternalName().equalsIgnoreCase("COMMAND")))
      {
        boolean bReq = ((Boolean)getData(OisupArgumentGrid.REQUIRED, i)).booleanValue();
        if( bReq         )
          if(getValue(i) instanceof OiscfObject )
              unsetReqArgs.addElement(_data[i].getArg().getArgumentName() );
      }
    }
    return unsetReqArgs;
  }

  /**
   * Reads the slot matching the page number; a page outside 0 to 3 yields null.
   */
  public Object getValue(int row_a)
  {
    Object val = null;
    switch( m_oWhichPage)
    {
      case 0:
          val =  _data[row_a].getArg().getInteractiveInstallValue();
        break;
      case 1:
          val =  _data[row_a].getArg().getSilentInstallValue();
        break;

      case 2:
          val =  _data[row_a].getArg().getInteractiveDeinstallValue();
        break;
      case 3:
        val =  _data[row_a].getArg().getSilentDeinstallValue();
        break;
      
    }
  
    return val;

  }
   /**
    * Grid writes are dropped, so the three columns keep what the constructor put in them.
    */
   public void setData(int columnIndex, int rowIndex, Object data)
   {
    //Can't touch dese data values.
   }

  /**
   * Replaces rows in order from the given array; the array must not be longer than the row count.
   */
  protected void setDataArray(Object[] obj)
  {
    for (int i = 0; i < obj.length; i++)
    _data[i] = (OisupArgsSortableRow) obj[i];
  }

  /**
   * Returns the live row array, not a copy.
   */
  protected Object[] getDataArray()
  {
    return _data;
  }

  /**
   * Row bounds are first checked against the tool's full argument count, then against the shown
   * row count: with five arguments and three shown, row 5 returns null but row 4 throws
   * IllegalArgumentException.
   */
  public Object getData(int columnIndex, int rowIndex)
  {
    Object data = null;
    if (rowIndex < 0 || rowIndex >= m_oPostInstall.getArguments().size())
      return null;

    if (columnIndex >= getColumnCount() || rowIndex >= getRowCount())
      throw new IllegalArgumentException();

    if (columnIndex == OisupArgumentGrid.REQUIRED)
      data = (Boolean) _data[rowIndex].getData(columnIndex);

    else if (columnIndex == OisupArgumentGrid.ARGUMENT)
      data = _data[rowIndex].getData(columnIndex);

    else if (columnIndex == OisupArgumentGrid.TYPE)
      data = _data[rowIndex].getData(columnIndex);

    return data;
  }

  /**
   * Looks up the platform name for the given index through OiscsPlatform.
   */
  public String getPalts(Integer indx)
  {
    String str = new String();
    str = OiscsPlatform.getPlatformName(indx);
    return str;
  }
  
  public void selectionGained(ChoiceInputHandler handler, int row, int column)
  {
    
  }
}
