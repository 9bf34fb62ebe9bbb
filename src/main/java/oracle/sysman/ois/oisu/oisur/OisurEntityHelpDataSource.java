/*
 * Serves a two-column table of platforms and their help file names. Help file names are cached in
 * a Vector parallel to the platform array, filled from the help object when built and again in
 * setObject. Edits through setData or setHelpFileForSelectedCells write the name to both the cache
 * and the help object, pass it to the SLVizer when one is set, and invalidate the edited cell.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.Frame;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuHelpEntity;
import oracle.sysman.ois.oisc.oiscu.OiscuISLVizer;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/**
 * Custom data source for platform help.
 *
 */

public class OisurEntityHelpDataSource
  extends OisurTwoDDataSource
{

  private int                 m_rows = 0;
  private OiscuHelpEntity     m_oHelpObject;
  private int[]               m_Plats;
  private Frame               m_oFrame;
  private OiscuISLVizer m_oSLVizer;
  private Vector              m_sHelpFiles;

  /**
   *Constructor specifies usual DataSource options
   *with an addition of the platForms to be displayed
  */
  public OisurEntityHelpDataSource(Frame frame, int[]plats, OiscuHelpEntity oHelpObject, OiscuISLVizer oSLVizer)
    {
      super(frame, 2);
      m_oHelpObject = oHelpObject;
      m_oFrame = frame;
      m_Plats = plats;
      // Rows match the platform array one to one; entry i of m_sHelpFiles belongs to m_Plats[i].
      m_rows = m_Plats.length;
      m_oSLVizer = oSLVizer;
      m_sHelpFiles = new Vector();
      for(int i = 0; i < m_rows; i++)
      {
        String sFileName = m_oHelpObject.getFullFileName(new Integer(m_Plats[i]));
        m_sHelpFiles.addElement(sFileName);
      }
    }

  public void setObject(int[] plats, OiscuHelpEntity oHelpObject)
  {
    // Removal is announced with the old row count before the fields change, then addition with the
    // new count; going from 3 to 5 platforms sends rows 0..3 removed, then 0..5 added.
    sendRowRemoveEvent(0, m_rows);
    m_oHelpObject = oHelpObject;
    m_Plats = plats;
    m_rows = m_Plats.length;
    m_sHelpFiles = new Vector();
    for(int i = 0; i < m_rows; i++)
    {
      String sFileName = m_oHelpObject.getFullFileName(new Integer(m_Plats[i]));
      m_sHelpFiles.addElement(sFileName);
    }
    sendRowAddedEvent(0, m_rows);
  }


  public int getRowCount()
    {
      return m_rows;
    }


  public Object getData(int columnIndex, int rowIndex)
    {
      if (columnIndex >= getColumnCount() || rowIndex >= getRowCount())
      {
        throw new IllegalArgumentException();
      }

        Object data = null;

        // Without a help object every cell reads as null.
        if(m_oHelpObject == null)
          return data;

        if(columnIndex == OisurEntityHelpPanel.PLATFORM)
        {
          data =  OiscsPlatform.getPlatformName(m_Plats[rowIndex]);
        }

        if(columnIndex == OisurEntityHelpPanel.HELP_FILE)
        {
          data = m_sHelpFiles.elementAt(rowIndex);
        }
        return data;
    }


  public void setData(int columnIndex, int rowIndex, Object data)
    {
      if (columnIndex >= getColumnCount() || rowIndex >= getRowCount())
      {
        throw new IllegalArgumentException();
      }

      if (m_oHelpObject != null && data instanceof String)
      {
        if (columnIndex == OisurEntityHelpPanel.HELP_FILE)
        {
          // Insert then remove replaces the entry in place: for row 1 in [a,b,c], inserting x
          // gives [a,x,b,c], and removing index 2 leaves [a,x,c].
          m_sHelpFiles.insertElementAt(data, rowIndex);
          m_sHelpFiles.removeElementAt(rowIndex + 1);
          m_oHelpObject.setHelpFor(m_Plats[rowIndex], (String)data);
          if(m_oSLVizer != null)
            m_oSLVizer.addSLVFrom((String)data);
          _invalidateCell(columnIndex, rowIndex);
        }
      }

    } // setData


  public boolean setHelpFileForSelectedCells(int[] rows, String fileName) throws OiscuTextException
  {
    // Each row is validated before it is changed; if an OiscuTextException leaves the loop, rows
    // handled earlier keep their new file name.
    for(int i = 0; i < rows.length; i++)
    {
      m_oHelpObject.validateHelpFileName(m_Plats[rows[i]], fileName);
      m_oHelpObject.setHelpFor(m_Plats[rows[i]], fileName);
      m_sHelpFiles.insertElementAt(fileName, rows[i]);
      m_sHelpFiles.removeElementAt(rows[i] + 1);
      if(m_oSLVizer != null)
        m_oSLVizer.addSLVFrom(fileName);
      _invalidateCell(1, rows[i]);
    }
    return true;
  }

  public void setSLVizer(OiscuISLVizer oSLVizer)
  {
    m_oSLVizer = oSLVizer;
  }
}  // end class
