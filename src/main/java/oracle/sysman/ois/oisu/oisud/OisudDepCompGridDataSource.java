/*
 * Backs the dependency grid with two parallel vectors: m_oComponents holds each row's component,
 * an OiscsInstallComponent or OiiiCompInstallID, and m_oData holds the version text shown in
 * column 1, which can differ from the component's own version after an edit. Inserts,
 * replacements, removals and moves update both vectors at the same index, then notify
 * TwoDDataSourceListeners through a lazily created ListenerManager. When a dependency rule and
 * current component are set, version edits and row moves are first applied to the current
 * component's dependencies, and property-change listeners are told afterwards.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuInconsistentStateException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

public class OisudDepCompGridDataSource extends OisurTwoDDataSource implements Cloneable
{
  static final int NAME = 0;
  static final int VERSION= 1;

  public static final int MOVEDDOWN = 0;
  public static final int MOVEDUP = 1;
  public static final int VERSIONCHANGED = 2;

  /**
   * Row order here is the grid's row order; element i pairs with element i of m_oData.
   */
  Vector              m_oComponents = null;
  OiscsInstallComponent  m_oCurComp = null;
  OiscsDepRule        m_oDepRule = null;
  private boolean             m_dirty = false;
  private ListenerManager     _manager;
  private Vector              m_propChgListeners;
  /**
   * Version text per row, seeded from each component's version string, or "" for elements of any
   * other type; column 1 reads from here rather than from the component.
   */
  Vector                      m_oData = new Vector();

  public OisudDepCompGridDataSource(
    Frame frame,
    Vector components)
  {
    // The superclass always gets 2 columns, whatever getColumnCount is asked for later.
    super(frame, 2);
    m_oComponents = components;
    m_propChgListeners = new Vector(1, 1);
    //initialize data vector based on input components
    for (int i = 0; i < m_oComponents.size(); i++)
    {
      Object comp = m_oComponents.elementAt(i);
      String data = "";
      if (comp instanceof OiscsInstallComponent)
      {
        OiscsInstallComponent oComp = (OiscsInstallComponent)comp;
        data = oComp.getVersion().toString();
      }//if comp
      else if (comp instanceof OiiiCompInstallID)
      {
        OiiiCompInstallID compId = (OiiiCompInstallID)comp;
        data = compId.getVersion().toString();
      }
      m_oData.addElement(data);
    }//for i
  }

  public OisudDepCompGridDataSource(
    Frame frame,
    int columns,
    int rows)
  {
    // Starts with no rows and leaves the property-change listener vector null, so
    // addPropertyChangeListener creates it on first use.
    super(frame, columns);
    m_oComponents = new Vector();
  }

  public void addPropertyChangeListener(OisuaPropertyChangeListener l)
  {
    if (m_propChgListeners == null) {
      m_propChgListeners = new Vector(1, 1);
    }

    m_propChgListeners.addElement(l);
  }

  public void removePropertyChangeListener(OisuaPropertyChangeListener l)
  {
    if (m_propChgListeners == null) {
      return;
    }

    m_propChgListeners.removeElement(l);
  }

  public int getColumnCount()
  {
    return 2;
  }

  public int getRowCount()
  {
    return m_oComponents.size();
  }

  /**
   * Indexes past the end throw IllegalArgumentException; column 0 comes from the component's name
   * and column 1 from the stored text, so an edited but unapplied version is what shows. Elements
   * of any other type give null.
   */
  public Object getData(int columnIndex, int rowIndex)
  {
    if ((columnIndex >= getColumnCount())
      || (rowIndex >= getRowCount()))
      throw new IllegalArgumentException();

    Object data = null;
    Object comp = m_oComponents.elementAt(rowIndex);
    if (comp instanceof OiscsInstallComponent)
    {
      OiscsInstallComponent oComp = (OiscsInstallComponent)comp;
      if (columnIndex == NAME)
      data = oComp.getName();
      if (columnIndex == VERSION)
      {
      	data = (String)m_oData.elementAt(rowIndex);
      }
    }
    else if (comp instanceof OiiiCompInstallID)
    {
      OiiiCompInstallID compId = (OiiiCompInstallID)comp;
      if (columnIndex == NAME)
        data = compId.getName();
      if (columnIndex == VERSION)
      {
      	data = (String)m_oData.elementAt(rowIndex);
      }
    }//else if

    return data;
  }//getData

  /**
   * Returns a comp at index
   */
  public Object elementAt(int i)
  {
    Object obj = null;
    if (m_oComponents != null && i < m_oComponents.size())
    obj = m_oComponents.elementAt(i);
    return obj;
  }// elementAt

  public Object getData(int row)
  {
    return elementAt(row);
  }

  /**
   * Replaces the row's component and its version text, recomputed from the component, or appends
   * when row is at or past the end; only the append fires a rows-added event, and it carries the
   * requested index, e.g. with 3 rows setData(5, c) adds c as row 3 but reports index 5.
   */
  public void setData(int row, Object comp)
  {
    String data = "";
    if (comp instanceof OiscsInstallComponent)
    {
      OiscsInstallComponent oComp = (OiscsInstallComponent)comp;
      data = oComp.getVersion().toString();
    }
    else if (comp instanceof OiiiCompInstallID)
    {
      OiiiCompInstallID compId = (OiiiCompInstallID)comp;
      data = compId.getVersion().toString();
    }

    if (m_oComponents.size() <= row)
    {
      m_oComponents.addElement(comp);
      m_oData.addElement(data);
      rowsAdded(row, 1);
    }
    else
    {
      // Inserting then removing the displaced element at row+1 replaces in place; both vectors do
      // it so the index pairing holds.
      m_oComponents.insertElementAt(comp, row);
      m_oComponents.removeElementAt(row+1);
      m_oData.insertElementAt(data, row);
      m_oData.removeElementAt(row+1);
    }

    invalidateRows(row, 1);
  }//setData

  /**
   * Unlike setData(int, Object) this shifts later rows down; any index at or past the end appends.
   */
  public void insertData(int row, Object comp)
  {
    String data = "";
    if (comp instanceof OiscsInstallComponent)
    {
      OiscsInstallComponent oComp = (OiscsInstallComponent)comp;
      data = oComp.getVersion().toString();
    }
    else if (comp instanceof OiiiCompInstallID)
    {
      OiiiCompInstallID compId = (OiiiCompInstallID)comp;
      data = compId.getVersion().toString();
    }

    if (m_oComponents.size() <= row)
    {
      m_oComponents.addElement(comp);
      m_oData.addElement(data);
    }
    else
    {
      m_oComponents.insertElementAt(comp, row);
      m_oData.insertElementAt(data, row);
    }

    rowsAdded(row, 1);
    invalidateRows(row, 1);
  }//insertData

  /**
   * The userVersion text is only format-checked; the duplicate check then walks every row and, for
   * each one whose stored text differs from its component's version, builds an ID carrying the
   * stored version and the component's other attributes and throws S_DEPENDEE_ALREADY_PRESENT if
   * the rule already finds it. setDepRule must have been called first.
   */
  public void validateData(int column, int row, Object userVersion)
  throws OiscuCannotAddException, OiscuTextException
  {
    int _rows = getRowCount();

    //validate version first
    if(userVersion != null && !OiiiVersion.validate((String)userVersion))
    throw new OiscuTextException("S_VERSION_INVALID");

    //check existence for any modified value
    int rowIndex = 0;
    for (rowIndex = 0; rowIndex < _rows; rowIndex++)
    {
      OiiiCompInstallID compId = null;
      Object comp = m_oComponents.elementAt(rowIndex);
      String compVer = "";
      String compName = "";
      if (comp instanceof OiiiCompInstallID)
      {
        compId = (OiiiCompInstallID)comp;
        compVer = compId.getVersion().toString();
        compName = compId.getName();
      }//if comp
      else if (comp instanceof OiscsInstallComponent)
      {
        compId = ((OiscsInstallComponent)comp).getID();
        compVer = compId.getVersion().toString();
        compName = compId.getName();
      }
      String data = (String)getData(VERSION, rowIndex);
      String tempVer = data;
      compVer = compVer.trim();
      if (!(new OiiiVersion(compVer)).equals(new OiiiVersion(tempVer)))
      {
        OiiiCompInstallID newCompID = new OiiiCompInstallID(compId.getName(), new OiiiVersion(tempVer),
                                                            compId.getPlatforms(), compId.getReplaceVersion(),
                                                            compId.getCompType(), compId.getHomeType(), compId.getReleaseLevel());

        if (m_oDepRule.findDependeeComponent(newCompID) != -1)
        { //report problem
          String args[] = new String[1];
          args[0] = newCompID.getName();
          throw new OiscuCannotAddException("S_DEPENDEE_ALREADY_PRESENT", args);
        }
      }
    }
  }//validateData

  /**
   * For column 1 the text is stored before validation, so even an invalid version stays in m_oData
   * and is returned by getData; only a valid text that differs from the component's version after
   * trimming is pushed to the current component's dependencies, which needs setCurrComp and
   * setDepRule beforehand. Column 0 edits change nothing but still invalidate the cell.
   */
  public void setData(int columnIndex, int rowIndex, Object data)
  {
    if ((columnIndex >= getColumnCount())
      || (rowIndex >= getRowCount()))
      throw new IllegalArgumentException();

    OiiiCompInstallID compId = null;
    Object comp = m_oComponents.elementAt(rowIndex);
    String compVer = new String();
    String compName = new String();
    if (comp instanceof OiiiCompInstallID)
    {
      compId = (OiiiCompInstallID)comp;
      compVer = compId.getVersion().toString();
      compName = compId.getName();
    }//if comp
    else if (comp instanceof OiscsInstallComponent)
    {
      compId = ((OiscsInstallComponent)comp).getID();
      compVer = compId.getVersion().toString();
      compName = compId.getName();
    }

    OiiiCompInstallID oldID = compId;
    if (columnIndex == VERSION)
    {
      m_oData.removeElementAt(rowIndex);
      m_oData.insertElementAt(data, rowIndex);    //make sure the component data is updated

        //validate new version
        if (!OiiiVersion.validate((String)data))
        {
          // An invalid text returns before the cell is invalidated.
          return;
        }
      
        // new version number
        OiiiVersion version = new OiiiVersion((String)data);
        OiscsDependencies oDeps = m_oCurComp.getDependencies();
        try
        {
          String tempVer = (String)data;
          compVer = compVer.trim();
          if (!compVer.equals(tempVer.trim()))
          {
            // If this throws, both exceptions are dropped below, so the new text stays in m_oData
            // while the component keeps its old version.
            OiiiCompInstallID compID = oDeps.updateDependeeVersion(m_oDepRule, compId, version);
            // A returned ID replaces the row's component so later reads and validateData compare
            // against the new version; listeners are told of the change even when null came back.
            if (compID != null)
            {
              m_oComponents.removeElementAt(rowIndex);
              m_oComponents.insertElementAt(compID, rowIndex);
            }
        
            callPropChgListeners(VERSIONCHANGED, oldID, compID);        //notify the version change
          }
        } catch( OiscuTextException e ) {
        } catch( OiscuCannotAddException e ) {
        }
    }//if

    _invalidateCell(columnIndex, rowIndex);
  }//setData

  /**
   * Removes up to count rows from startIndex, stopping silently when rows run out, yet still
   * reports the full count to listeners; e.g. with 3 rows, removeRows(2, 5) removes one row and
   * reports five.
   */
  public void removeRows(int startIndex, int count)
  {
    for (int i = 0; i < count; i++)
    {
      if (m_oComponents.size() > startIndex)
      {
        m_oComponents.removeElementAt(startIndex);
        m_oData.removeElementAt(startIndex);
      }
    }
    rowsRemoved(startIndex, count);
    invalidateRows(startIndex, count);
  }//removeRows

  /**
   * With both the rule and the current component set, moveRowUp and moveRowDown switch to the
   * dependency-aware path.
   */
  public void setDepRule(OiscsDepRule rule)
  {
    m_oDepRule = rule;
  }//setDepRule

  public void setCurrComp(OiscsInstallComponent comp)
  {
    m_oCurComp = comp;
  }//setCurrComp

  /**
   * Callers check that _manager is non-null first; the event spans every column and the two rows a
   * move swapped, startRow and startRow+1, with the same event id invalidateRows uses.
   */
  private void sendTwoRowInvalidateEvent(int startRow)
  {
    Enumeration e = _manager.getListeners();
    if (e == null)
      return;

        // Create the row invalidation event. Invalidate 2 rows
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
                                                            2006,
                                                            0,
                                                            getColumnCount(),
                                                            startRow,
                                                            2);
        while (e.hasMoreElements())
        {
            TwoDDataSourceListener listener = (TwoDDataSourceListener)e.nextElement();
            listener.invalidateRows(event);
    }
  }//sendTwoRowInvalidateEvent

  /**
   * Without a rule or current component only the grid moves; otherwise the dependency model moves
   * first, so an OiscuInconsistentStateException is logged and leaves the grid untouched. Row 0 is
   * ignored in both paths. Moving through removeRows and insertData recomputes the row's version
   * text from its component, so an unapplied edit on that row is lost. E.g. row 3 becomes row 2,
   * and rows 2 and 3 are invalidated.
   */
  public void moveRowUp(int rowIndex)
  {
    if (m_oDepRule == null || m_oCurComp == null)
    {
      if (rowIndex == 0)
        return;
      Object obj = getData(rowIndex);
      removeRows(rowIndex, 1);
      insertData(rowIndex - 1, obj);
    }
    else
    {
      OiscsDependencies oDeps = m_oCurComp.getDependencies();
      try
      {
        if (rowIndex != 0)
        {
          oDeps.moveDependeeUp(m_oDepRule, rowIndex);
      
          //get comp
          Object comp = m_oComponents.elementAt(rowIndex);
          removeRows(rowIndex, 1);
          insertData(rowIndex - 1, comp);
          if (_manager != null)
          {
            sendTwoRowInvalidateEvent(rowIndex - 1);
          }
          callPropChgListeners(MOVEDUP, null, null);
        }//if rowindex
      }catch (OiscuInconsistentStateException e) {
        OiscuDebug.log(e); }
    }//else
  }//moveRowUp

  /**
   * Mirrors moveRowUp, but only the dependency-aware path guards the last row; without a rule,
   * moving the last row removes it and insertData appends it again, e.g. with 3 rows moving row 2
   * leaves it at row 2.
   */
  public void moveRowDown(int rowIndex)
  {
    if (m_oDepRule == null || m_oCurComp == null)
    {
      Object obj = getData(rowIndex);
      removeRows(rowIndex, 1);
      insertData(rowIndex + 1, obj);
    }
    else
    {
      OiscsDependencies oDeps = m_oCurComp.getDependencies();
      try
      {
        if (rowIndex < (m_oComponents.size() - 1))
        {
          oDeps.moveDependeeDown(m_oDepRule, rowIndex);
          //get comp
          Object comp = m_oComponents.elementAt(rowIndex);
          removeRows(rowIndex, 1);
          insertData(rowIndex + 1, comp);
      
          if (_manager != null)
          {
            sendTwoRowInvalidateEvent(rowIndex);
          }
      
          callPropChgListeners(MOVEDDOWN, null, null);
        }//if rowindex
      }catch (OiscuInconsistentStateException e) {
        OiscuDebug.log(e); }
    }//else
  }//moveRowDown

  /**
   * Until the first registration creates the manager, every notification helper returns at once.
   */
  public void addDataSourceListener(TwoDDataSourceListener listener)
  {
    if (_manager == null)
      _manager = new ListenerManager();
    _manager.addListener(listener);
  }//addDataSourceListener

  public void removeDataSourceListener(TwoDDataSourceListener listener)
  {
    if (_manager != null)
      _manager.removeListener(listener);
  }//removeDataSourceListener

  public boolean isDirty()
  {
    return m_dirty;
  }

  /**
   * The copy is built through the component constructor on a shallow copy of the component vector,
   * so its version texts are recomputed and unapplied edits are not carried; it shares the rule,
   * the current component and this same ListenerManager, but starts with no property-change
   * listeners.
   */
  public Object clone()
  {
    OisudDepCompGridDataSource copyDS = new OisudDepCompGridDataSource(m_oFrame, (Vector)m_oComponents.clone());
    copyDS.m_oCurComp = m_oCurComp;
    copyDS.m_oDepRule = m_oDepRule;
    copyDS.m_dirty = m_dirty;
    copyDS._manager = _manager;
    return copyDS;
  }

  /**
   * Returns the components of this source missing from ds by Vector.contains, e.g. [A, B, C]
   * against [A, C] gives [B]. Two shortcuts skip the comparison: a null ds vector returns this
   * source's own vector, and equal sizes return an empty vector even if the members differ.
   */
  public Vector getNewComps(OisudDepCompGridDataSource ds)
  {
    Vector newComps = new Vector();
    if (m_oComponents == null)
      return newComps;

    int nOlComps = m_oComponents.size();
    if(ds.m_oComponents == null)
      return m_oComponents;
    if (ds.m_oComponents.size() == nOlComps)
      return newComps;

    for (int i = 0; i < nOlComps; i++)
    {
      Object comp = m_oComponents.elementAt(i);
      if (!ds.m_oComponents.contains(comp))
        newComps.addElement(comp);
    }

    return newComps;
  }

  /**
   * Hands out the live vector; changes made to it are not mirrored in m_oData nor reported to
   * listeners.
   */
  public Vector getComponents()
  {
    return m_oComponents;
  }

  /**
   * Shallow-copies both vectors from ds and fires no events.
   */
  public void copyData(OisudDepCompGridDataSource ds)
  {
    m_oComponents = (Vector)ds.m_oComponents.clone();
    m_oData = (Vector)ds.m_oData.clone();
  }

  /**
   * Each event helper returns early when there is no manager or no listener enumeration.
   */
  private void invalidateRows(int startIndex, int count)
  {
    if (_manager == null)
      return;

    Enumeration enumeration = _manager.getListeners();
    if (enumeration == null)
      return;

    TwoDDataSourceEvent e
      = new TwoDDataSourceEvent(this,
                                2006,
                                startIndex,
                                count);

    while (enumeration.hasMoreElements())
    {
      TwoDDataSourceListener listener
        = (TwoDDataSourceListener)enumeration.nextElement();
      listener.invalidateRows(e);
    }
  }

  /**
   * After the rows-added event the same range is invalidated so listeners redraw those rows.
   */
  private void rowsAdded(int startIndex, int count)
  {
    if (_manager == null)
      return;

    Enumeration enumeration = _manager.getListeners();
    if (enumeration == null)
      return;

    TwoDDataSourceEvent e
      = new TwoDDataSourceEvent(this,
                                2004,
                                startIndex,
                                count);

    while (enumeration.hasMoreElements())
    {
      TwoDDataSourceListener listener
        = (TwoDDataSourceListener)enumeration.nextElement();
      listener.rowsAdded(e);
    }

    invalidateRows(startIndex, count);
  }

  private void rowsRemoved(int startIndex, int count)
  {
    if (_manager == null)
      return;

    Enumeration enumeration = _manager.getListeners();
    if (enumeration == null)
      return;

    TwoDDataSourceEvent e
      = new TwoDDataSourceEvent(this,
                                2005,
                                startIndex,
                                count);

    while (enumeration.hasMoreElements())
    {
      TwoDDataSourceListener listener
        = (TwoDDataSourceListener)enumeration.nextElement();
      listener.rowsRemoved(e);
    }

    invalidateRows(startIndex, count);
  }

  /**
   * Move events call itemAdded(null, null) on every OisuaPropertyChangeListener, while version
   * changes reach only listeners that are OisudDepGroupDataSource, through itemChanged with the
   * old and new IDs.
   */
  private void callPropChgListeners(int nChange, OiiiCompInstallID oldID, OiiiCompInstallID newID)
  {
    if (m_propChgListeners == null) {
      return;
    }

    OisuaPropertyChangeListener l;
    int n = m_propChgListeners.size();
    for (int i = 0; i < n; i++) {
      Object obj = m_propChgListeners.elementAt(i);
      if (obj instanceof OisuaPropertyChangeListener) {
        l = (OisuaPropertyChangeListener)obj;
        switch (nChange) {
          case MOVEDDOWN:
          l.itemAdded(null, null);
          break;

          case MOVEDUP:
          l.itemAdded(null, null);
          break;


          case VERSIONCHANGED:
          if (l instanceof OisudDepGroupDataSource)
          {
            ((OisudDepGroupDataSource)l).itemChanged(oldID, newID);
          }
          break;
        }//switch
      }
    }//for
  }//callPropChgListeners

}//class;
