/*
 * Lets the user assign platforms to the files selected in a grid, using a shuttle. The left list
 * starts with every platform of the file group, and the right list shows the platforms common to
 * the selected rows. Selecting rows refills the shuttle from the data source's common platforms.
 * Moving items adds the whole right list to the selected rows, and removing items strips the whole
 * left list from them. Changes therefore go straight into the data source, and setValues has
 * nothing to save. setObject supplies the group and files, then rebuilds the data source, grid and
 * shuttle.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.Frame;
import java.util.Vector;

import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.shuttle.ShuttleEvent;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

public class OisugFilePlatClassification extends OisugFileClassificationPanel
{
  /**
   * Selectors passed to getPlatformArray to pick the right-hand or left-hand shuttle list.
   */
  private static int RHS=0, LHS=1;

  public OisugFilePlatClassification(Frame f,OiscsInstallComponent oComp)
  {
    super(f,oComp);
    initControls();
  }
  /**
   * Builds the instruction label and the two shuttle captions from resources, then calls the base
   * class.
   */
  protected void initControls()
  {
    String sMsg = OisruUIResourceLoader.getString("S_SPECIFY_PLATFORMS");

    m_labelNameText = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                       sMsg);

    sMsg = OisruUIResourceLoader.getString("S_FILE_GRP_PLATFORM_ALL");
    m_labelLHSShuttle = new LWLabel(sMsg);

    sMsg = OisruUIResourceLoader.getString("S_FILE_GRP_PLATFORM_SELECTED");
    m_labelRHSShuttle = new LWLabel(sMsg);
    super.initControls();
  }

  protected void initData()
  {
    initShuttle();

    // A new data source is built on every initData, so selection-driven edits always target the
    // current group and files.
    m_fileDataSource = new OisugFilesClassfnDataSource(m_oFrame,
                                                       m_oFileGroup,
                                                       m_oFiles);
    try
    {
    // Three columns from the header source. A text error is only logged, and the method goes on to
    // hide a column and call the base class anyway.
    m_filesList.initData(
      3, getColumnHeaderDataSource(),
      null, m_fileDataSource,
      null, null, m_aiColSize, null,
      10,
      true, true, true
      );
    }
    catch ( OiscuTextException e )
    {
       OiscuDebug.log(" Exception while initializing grid: "+e.getMessage()); 
    }
    // Column index 1 is hidden from view.
    m_filesList.setColumnVisible(1,false);
    
    super.initData();
  }

  /**
   * Restores the starting state: the right list is empty and the left list holds the name of each
   * platform ID in the group's vector.
   */
  private void initShuttle()
  {

        // first remove all items
        m_listLHSShuttle.removeAll();
        m_listRHSShuttle.removeAll();

	    OiscuUniqueVector uvPlats = m_oFileGroup.getPlatformsVector();
		int numPlats = uvPlats.size();

		for(int i=0; i < numPlats; i++)
		{
			int nPlat = ((Integer)uvPlats.elementAt(i)).intValue();
			m_listLHSShuttle.addItem(OiscsPlatform.getPlatformName(nPlat));
		}
  }

  public void setShuttleEnabled(boolean flag)
  {
      // use this method for supporting shuttle enable/disable as a whole
  }

  /**
   * Replaces the group and file set, then rebuilds everything through initData.
   */
  public void setObject(OiscsFileGroup filegroup, OiscuUniqueVector files)
  {
        m_oFileGroup = filegroup;
        m_oFiles = files;
        initData();
  }
  public boolean setValues()
  {
        // no need;
        // list changes are automatically saved
        return true;
  }


    /**
     * The entire right list is applied, not only the moved items. For example, if the right list
     * holds two platforms and rows 0 and 2 are selected, both rows get both platforms.
     */
    public void shuttleItemsMoved(ShuttleEvent e)
    {
      GridSelection gridSelection =  m_filesList.getSelection();
      int plats[] = getPlatformArray(RHS);
      if ( plats == null ) return ;
      int[] selItems = gridSelection.getSelectedRows();
      m_fileDataSource.addPlatforms(selItems,plats);
    }
    /**
     * The entire left list is removed from every selected row.
     */
    public void shuttleItemsRemoved(ShuttleEvent e)
    {
      GridSelection gridSelection =  m_filesList.getSelection();
      int plats[] = getPlatformArray(LHS);
      if ( plats == null ) return ;
      int[] selItems = gridSelection.getSelectedRows();
      m_fileDataSource.removePlatforms(selItems,plats);
    }
    public void shuttleItemsReordered(ShuttleEvent e)
    {
    }
    public void rowDeselected(GridEvent ev)
    {
    }
    public void rowDeselecting(GridEvent ev)
    {
    }
    /**
     * Shows the intersection of the selected rows' platforms. If two rows share only one platform,
     * the right list holds that platform and the left list holds the rest of the group's
     * platforms.
     */
    public void rowSelected(GridEvent ev)
    {
        GridSelection gridSelection =  m_filesList.getSelection();
        int[] selItems = gridSelection.getSelectedRows();
        if ( selItems == null ) return ;
        Vector commonPlats = m_fileDataSource.getCommonPlatforms(selItems);
        setRHSPlatforms(commonPlats);
    }
    public void rowSelecting(GridEvent ev)
    {
    }
    public boolean validateFields()
    {
      return m_fileDataSource.validateData(0);
    }

   /**
    * Converts the chosen list's names back to IDs. An unknown selector gives null, and an empty
    * list gives a zero-length array, so the callers still reach the data source.
    */
   private int[] getPlatformArray(int list)
   {
      int[] plats =  null;
      LWList shuttleList = null;
      if ( list == RHS )
      {
        shuttleList = m_listRHSShuttle;
      }
      else if ( list == LHS )
      {
        shuttleList = m_listLHSShuttle;
      }
      else
      {
        return null;
      }
      plats = new int[shuttleList.getItemCount()];
      for ( int i=0; i < plats.length; ++ i )
      {
         plats[i] = OiscsPlatform.getPlatformID(shuttleList.getItem(i));
      }
      return plats;
   }

  /**
   * Starts from a fresh shuttle, then moves each common platform, given as Integer IDs, from the
   * left list to the right list by its name.
   */
  private void setRHSPlatforms(Vector plats)
  {
    initShuttle();
    int size = plats.size();
    for( int i=0; i < size; ++ i )
    {
      String platStr = OiscsPlatform.getPlatformName(((Integer)plats.elementAt(i)).intValue());
      m_listRHSShuttle.addItem(platStr);
      m_listLHSShuttle.remove(platStr);
    }
  }      

  
  /**
   * Opens the panel alone in a 600 by 400 frame with a null component.
   */
  public static void main(String[] args) throws Exception
  {
    OiscsInstallComponent oComponent = null;

    Frame f = new Frame();
    OisugFilePlatClassification p = new OisugFilePlatClassification(f,oComponent);


    f.add(p);

    f.setSize(600,400);
    f.show();
  }
}
