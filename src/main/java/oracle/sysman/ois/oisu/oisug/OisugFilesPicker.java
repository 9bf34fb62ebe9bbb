package oracle.sysman.ois.oisu.oisug;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;

import oracle.ewt.shuttle.ToMultiItemPicker;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisur.OisurLWList;

public class OisugFilesPicker implements ToMultiItemPicker,
        ItemListener, ActionListener, KeyListener
{
    private OisurLWList  m_list;
    private Component    m_display;

    private ItemListener   m_itemListener;
    private ActionListener m_actionListener;

    /////////////////////////////////////////////////////////////////////////////////
    //
    // Constructors
    //
    /////////////////////////////////////////////////////////////////////////////////

    /**
     * Constructs the picker object on a list, which is also used as the
     * visual component.
     *
     * @param choices The list that provides all the items.
     */
    public OisugFilesPicker(OisurLWList choices)
    {
      this(choices, null);
    }

    /**
     * Constructs the picker object with a list and a visual component.
     * The visual component is used to provide a scrolling mechanism for
     * large lists.  If the visual component is not specified, then the
     * list will be used.
     *
     * @param list The list that provides all the items.
     * @param display The visual component, or null.
     */
    public OisugFilesPicker(OisurLWList list, Component display)
    {
        // The picker listens to the list itself and re-sends item and action events with the
        // picker as the source.
        m_list       = list;
        m_display    = display;
        m_list       = list;

        m_list.addItemListener(this);
        m_list.addActionListener(this);
        m_list.addKeyListener(this);
    }

    /////////////////////////////////////////////////////////////////////////////////
    //
    // ToMultiItemPicker interface
    //
    //////////////////////////////////////////////////////////////////////////////////

    /**
     * The item order in the list cannot be changed.
     *
     * @return false
     */
    public boolean isReorderable()
    {
        return false;
    }

    /**
     * The selected item(s) cannot be moved up.
     *
     * @return false
     */
    public boolean isSelectionUpwardlyMobile()
    {
        return false;
    }

    /**
     * The selected item(s) cannot be moved down.
     *
     * @return false
     */
    public boolean isSelectionDownwardlyMobile()
    {
        return false;
    }

    /**
     * The selected item(s) cannot be moved up, so no action will be taken.
     */
    public void moveSelectionUp()
    {
    }

    /**
     * The selected item(s) cannot be moved down, so no action will be taken.
     */
    public void moveSelectionDown()
    {
    }

    /**
     * Are any of the flavors in the flavor list one that this picker will
     * accept.
     *
     * @param flavorList The DataFlavor list to compare against.
     * @return Whether any of the provided flavors are acceptable.
     */
    
    public boolean canAcceptFlavors(DataFlavor[] flavorList)
    {
        // Returns true as soon as any offered flavor equals a supported one. Only dataSourceFlavor
        // is supported.
        DataFlavor[] localFlavors = sSupportedFlavors;

        for (int i = 0; i < flavorList.length; i++)
        {
            for (int j = 0; j < localFlavors.length; j++)
            {
                if (flavorList[i].equals(localFlavors[j]))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The list must have items in order for the select button to be enabled.
     *
     * @return Whether items are present in the source list.
     */
    public boolean isSelectableItemPresent()
    {
        return (m_list != null && m_list.getItemCount() != 0);
    }

    public boolean isItemSelected()
    {
        int[] selection = m_list.getSelectedIndexes();

        if (selection != null)
        {
            return (selection.length != 0);
        } else
        {
            return false;
        }
    }

    /**
     * Deselect all the selected items.
     */
    public void deselectAll()
    {
        m_list.deselectAll();
    }

    /**
     * Add the items to the target source from the provided transferable.
     *
     * @param items The array of transferables that supplies the items to insert.
     * @return Whether the insertion was a success
     */
    public boolean addSelectedItems(Transferable[] items)
    {
        // Only the first transferable is used. The picker packs everything into one transferable,
        // and items must hold at least one element.
        return insertItems(items[0]);
    }

    /**
     * Remove the selected items from the source list.
     */
    public void removeSelectedItems()
    {
       
        OisugFilesDataSource oSource = (OisugFilesDataSource) m_list.getListDataSource();
        int[] selections = m_list.getSelectedIndexes();
        int cntSelTargData = (selections == null) ? 0 : selections.length;

        if (cntSelTargData == 0)
        {
            return;
        }
        oSource.removeFiles(selections);
    }

    /**
     * Remove all of the selectable items from the source list.
     */
    public void removeAllSelectableItems()
    {
        OisugFilesDataSource oSource = (OisugFilesDataSource) m_list.getListDataSource();
        int cnt = oSource.getItemCount();
        // Removes every item, from index 0 through the current count.
        oSource.removeFiles(0, cnt);
    }

    /**
     * Get all of the selected items.
     *
     * @return The selected items as an array of transferables.
     *    All of the selected items will appear in the first transferable
     *    of the list.
     */
    public Transferable[] getSelectedItems()
    {
      
        OisugFilesDataSource oSource = (OisugFilesDataSource) m_list.getListDataSource();
        int[] indicies =  m_list.getSelectedIndexes();
        int cnt = (indicies == null) ? 0 : indicies.length;

        if (cnt == 0)
        {
            // With nothing selected, null is returned rather than an empty array.
            return null;
        }

         // Selected rows are copied into a new source, packed at 0..cnt-1 in selection order, so
         // the transfer keeps none of the original indexes.
         OisugFilesDataSource oSourceNew = new OisugFilesDataSource(new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile"));
         int idxNew = 0;
         for (int i=0; i < cnt; i++)
         {
            oSourceNew.setData(i, oSource.getData(indicies[i]));
         }
        OisugFilesTransfer[] list = new OisugFilesTransfer[1];

        // All selected items travel in this single transferable, which matches what
        // addSelectedItems reads.
        list[0] = new OisugFilesTransfer(oSourceNew);

        return list;
    }

    /**
     * Get all of the selectable items from the picker.
     *
     * @return All of the items as an transferable arrays.
     *    All of the selected items will appear in the first transferable
     *    of the list.
     */
    public Transferable[] getAllSelectableItems()
    {
      OisugFilesDataSource oSource = (OisugFilesDataSource) m_list.getListDataSource();

      int cnt = oSource.getItemCount();
      // Same packing as getSelectedItems, but over every item in the list.
      OisugFilesDataSource oSourceNew = new OisugFilesDataSource(new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile"));

      for (int i=0; i < cnt; i++)
      {
         oSourceNew.setData(i, oSource.getData(i));
      }

      OisugFilesTransfer[] list = new OisugFilesTransfer[1];

      list[0] = new OisugFilesTransfer(oSourceNew);

      return list;

    }

    /**
     * The support flavors for all source provide by the picker.  All items
     * within the picker's source must support all of these flavors.
     *
     * @return The list of flavors supported by this source.
     */
    public DataFlavor[] getSupportedDataFlavors()
    {
        return sSupportedFlavors;
    }

    public Component getComponent()
    {
        // The display component, when given, is what gets laid out, for example a scroll pane
        // around the list.
        if (m_display != null)
        {
            return m_display;
        }
        else
        {
            return m_list;
        }
    }

    public Object[] getSelectedObjects()
    {
        return getSelectedItems();
    }

    public void addActionListener(ActionListener l)
    {
        m_actionListener = AWTEventMulticaster.add(m_actionListener, l);
    }
    public void removeActionListener(ActionListener l)
    {
        m_actionListener = AWTEventMulticaster.remove(m_actionListener, l);
        // Once the last action listener is gone, the list's action and key events are no longer
        // followed, so keyPressed and actionPerformed stop being called.
        if (m_actionListener == null)
        {
            m_list.removeActionListener(this);
            m_list.removeKeyListener(this);
        }
    }
    public void addItemListener(ItemListener l)
    {
        m_itemListener = AWTEventMulticaster.add(m_itemListener, l);
    }

    public void removeItemListener(ItemListener l)
    {
        m_itemListener = AWTEventMulticaster.remove(m_itemListener, l);
        // Once the last item listener is gone, the picker stops following the list's selection
        // changes.
        if (m_itemListener == null)
        {
            m_list.removeItemListener(this);
        }
    }
    public void itemStateChanged(ItemEvent e)
    {
        m_itemListener.itemStateChanged(new ItemEvent(this, e.getID(), e.getItem(), e.getStateChange()));
    }
    public void actionPerformed(ActionEvent e)
    {
        m_actionListener.actionPerformed(new ActionEvent(this, e.getID(), e.getActionCommand(), e.getModifiers()));
    }
    public void keyPressed(KeyEvent e)
    {
        // Enter is reported as an action with no command string, just like activating an item.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            m_actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
        }
    }

   public void keyTyped(KeyEvent e)
   {
   }

   public void keyReleased(KeyEvent e)
   {
   }

    /////////////////////////////////////////////////////////////////////////////////
    //
    // Other methods
    //
    /////////////////////////////////////////////////////////////////////////////////

   static final private DataFlavor[] sSupportedFlavors =
   {
      OisugFilesTransfer.dataSourceFlavor
    };

   /////////////////////////////////////////////////////////////////////////////////

    private boolean insertItems(Transferable item)
    {
        boolean bHasItems = (item != null);

        // A null transferable counts as a successful insert of nothing.
        if (bHasItems == false) // no items to insert
        {
            return true;
        }

        if (checkFlavorCompatibility(item) == false)
        {
            return false;
        }

        // Get the data source for the display list
        OisugFilesDataSource oSrc = (OisugFilesDataSource) m_list.getListDataSource();
        int idxItem = 0;

        // If all flavors are compatible, then we can insert that which we want
        try
        {
            // If the transferable does not supply the flavor, getTransferData throws
            // UnsupportedFlavorException, and the insert reports false.
            OisugFilesDataSource oDSInData = (OisugFilesDataSource) item.getTransferData(OisugFilesTransfer.dataSourceFlavor);
            int cntDSInData = oDSInData.getItemCount();

            if (item.isDataFlavorSupported(OisugFilesTransfer.dataSourceFlavor))
            {
                // append after the existing items
                idxItem = oSrc.getItemCount();
                for (int i=0; i < cntDSInData; i++)
                {
                    oSrc.setData(idxItem++, oDSInData.getData(i));
                }
            }
        }
        catch (java.awt.datatransfer.UnsupportedFlavorException e)
        {
            return false;
        }
        catch (IOException e)
        {
            return false;
        }

        return true;
    }

    /////////////////////////////////////////////////////////////////////////////////

    private boolean checkFlavorCompatibility(Transferable item)
    {
        Transferable   itemCheck = null;
        // A null item is rejected here, even though insertItems treats null as success before
        // calling this.
        if (item == null)
        {
            return false;
        }
        itemCheck = item;

        if ((itemCheck != null)
            && (canAcceptFlavors(itemCheck.getTransferDataFlavors()) == false))
        {
            return false;
        }

        return true;
    }
}
