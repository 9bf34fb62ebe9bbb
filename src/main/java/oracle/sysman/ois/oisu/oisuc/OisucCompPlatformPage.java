/*
 * Lets the user move platform names between an "all platforms" list and a "selected platforms"
 * list with a shuttle, then stores the selection on an install component as platform IDs.
 * setObject binds the component and usually rebuilds both lists through initControls.
 * validateFields checks that each selected name maps to a nonzero ID, and setValues converts the
 * names and calls setPlatforms. If the component refuses and every blocking observer is a
 * container of type 3, the user may delete those actions and the set is retried; otherwise an
 * error is shown and the lists are rebuilt. setValues dereferences m_oComponent, so a component
 * must be bound first.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.shuttle.ListPicker;
import oracle.ewt.shuttle.Shuttle;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsIObserver;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLWContainer;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;

public class OisucCompPlatformPage extends EwtContainer
  implements ActionListener, ItemListener
{
  LWLabel m_labelAllPlatforms;
  LWLabel m_labelSelectedPlatforms;
  LWList  m_listAllPlatforms;
  LWList  m_listSelectedPlatforms;
  Shuttle m_shuttle;

  OiscsInstallComponent m_oComponent;
  /**
   * IDs from OiscsPlatform.getPlatforms, and a private copy of the bound component's platform IDs
   * taken at the last initControls; the copy stays null until a component has been bound and is
   * kept unchanged when initControls runs with no component.
   */
  int[]                 m_nAllPlatforms;
  int[]                 m_nSelectedPlatforms;

  /**
   * Owner frame passed to every OisuaAlerter this page opens.
   */
  Frame m_oFrame;

  // Page layout constants.

  private static final int _BORDER_INSET = 13;
  private static final int _MESSAGE_LEFT_BORDER = 10;
  private static final int _MESSAGE_BOTTOM_BORDER = _BORDER_INSET;
  private static final int _MESSAGE_CHECK_DELTA = 5;

  public OisucCompPlatformPage (Frame frame)
  {
    setLayout (new BorderLayout ());

    m_shuttle = new Shuttle ();

    // Display an explanation of the page at the top of the page.

    String                      sMsg = OisruUIResourceLoader.getString ("S_COMP_PLATFORM_TEXT");
    MultiLineLabel              m_labelNameText = new MultiLineLabel (WordWrapper.getTextWrapper (), sMsg);

    sMsg = OisruUIResourceLoader.getString ("S_COMP_PLATFORM_ALL");
    m_labelAllPlatforms = new LWLabel (sMsg);

    m_listAllPlatforms = new LWList (5, true);
    m_listAllPlatforms.addActionListener (this);
    m_listAllPlatforms.addItemListener (this);

    sMsg = OisruUIResourceLoader.getString ("S_COMP_PLATFORM_SELECTED");
    m_labelSelectedPlatforms = new LWLabel (sMsg);

    m_listSelectedPlatforms = new LWList (5, true);
    m_listSelectedPlatforms.addActionListener (this);
    m_listSelectedPlatforms.addItemListener (this);

    ListPicker fromListPicker = new ListPicker (m_listAllPlatforms);
    ListPicker toListPicker = new ListPicker (m_listSelectedPlatforms);

    m_shuttle.setFromPicker (fromListPicker);
    m_shuttle.setToPicker (toListPicker);
    m_shuttle.setFromHeader (m_labelAllPlatforms);
    m_shuttle.setToHeader (m_labelSelectedPlatforms);
    // The user cannot reorder the selected list; its order is only the order in which names were
    // moved or loaded.
    m_shuttle.setReorderingAllowed (false);

    add (BorderLayout.NORTH, m_labelNameText);
    add (BorderLayout.CENTER, m_shuttle);

    // Lets action and item events reach this container's own event processing, besides the
    // listeners registered on the two lists.
    enableEvents (AWTEvent.ACTION_EVENT_MASK |
                  AWTEvent.ITEM_EVENT_MASK);

    m_oFrame = frame;

    // m_oComponent is still null here, so only the all-platforms list gets filled.
    initControls ();
  }

  // Fill the two lists with platform names. All platforms go on m_listAllPlatforms;
  // if there is a component, its platforms are moved to m_listSelectedPlatforms
  // and remembered in m_nSelectedPlatforms.

  private void initControls ()
  {
    // Clearing first lets setObject call this repeatedly without duplicating entries.
    m_listAllPlatforms.removeAll ();

    m_nAllPlatforms = OiscsPlatform.getPlatforms ();
    for (int i = 0; i < m_nAllPlatforms.length; i++)
    {
      String sPlat = OiscsPlatform.getPlatformName (m_nAllPlatforms [i]);
      m_listAllPlatforms.addItem (sPlat);
    }

    m_listSelectedPlatforms.removeAll ();
    if (m_oComponent != null)
    {
      int[]  nSelectedPlatforms = m_oComponent.getPlatforms ();
      String sPlat;

      m_nSelectedPlatforms = null;
      // A new array is filled element by element, so the snapshot does not share storage with the
      // array the component returned.
      m_nSelectedPlatforms = new int [nSelectedPlatforms.length];

      for (int i = 0; i < nSelectedPlatforms.length; i++)
      {
        m_nSelectedPlatforms [i] = nSelectedPlatforms [i];

        sPlat = OiscsPlatform.getPlatformName (nSelectedPlatforms [i]);
        m_listSelectedPlatforms.addItem (sPlat);
        // Each platform the component already has is removed by name from the left list, so a name
        // never shows on both sides.
        m_listAllPlatforms.remove (sPlat);
      }
    }

    // The first entry is selected in code, and the from-picker is then sent a hand-built SELECTED
    // event so it reacts as if the user had picked that entry.
    if (m_listAllPlatforms.getItemCount () > 0)
    {
      m_listAllPlatforms.select (0);
      String selected_item = m_listAllPlatforms.getSelectedItem ();
      ItemEvent newEvent = new ItemEvent (m_listAllPlatforms, ItemEvent.ITEM_STATE_CHANGED, selected_item, ItemEvent.SELECTED);
      ((ListPicker) m_shuttle.getFromPicker ()).itemStateChanged (newEvent);
    }
  }

  // Save a reference to this component in the component field and refill the lists.

  public void setObject (Object object)
  {
    m_oComponent = (OiscsInstallComponent)object;
    initControls ();
  }

  /**
   * With bCall false the component is bound but the lists keep what is currently on screen.
   */
  public void setObject (Object object, boolean bCall)
  {
    m_oComponent = (OiscsInstallComponent)object;

    if (bCall)
    {
      initControls ();
    }
  }

  public void actionPerformed(ActionEvent e)
  {
  }

  // Run all the edits here. Every selected platform name must map to a known
  // platform ID.

  public int validateFields ()
  {
    // Returns -1 at the first name whose ID is 0 after showing an alert, and 0 when all names map;
    // an empty selection returns 0.
    String[] sItems = m_listSelectedPlatforms.getItems ();

    for (int i = 0; i < sItems.length; i++)
    {
      int nPlatform = OiscsPlatform.getPlatformID (sItems [i]);

      if (nPlatform == 0)
      {
        OisuaAlerter oAlert = new OisuaAlerter (m_oFrame);

        oAlert.displayProgressMessage
          (OisrbResourceLoader.getString ("S_PLATFORM_RANGE"),
           OisruUIResourceLoader.getString ("S_ERROR"),
           0,
           1);
        return -1;
      }
    }

    return 0;
  }

  /**
   * True when the lengths differ or some nonzero ID in nPlatforms is missing from the snapshot;
   * zeros on either side are skipped. With snapshot {3,5}: {5,3} gives false, {5,7} gives true,
   * {3} gives true, and {3,3} gives false because each element is found.
   */
  private boolean isSelectedPlatformsListChanged (int[] nPlatforms)
  {
    boolean bChanged = false;
    if (nPlatforms.length == m_nSelectedPlatforms.length)
    {
      boolean bFoundPlatform = false;
      for (int i = 0; !bChanged && i < nPlatforms.length; i++)
      {
        if (nPlatforms [i] != 0)
        {
          bFoundPlatform = false;

          for (int j = 0; !bChanged && j < m_nSelectedPlatforms.length; j++)
          {
            if (m_nSelectedPlatforms [j] != 0)
            {
              if (nPlatforms [i] == m_nSelectedPlatforms [j])
              {
                bFoundPlatform = true;
                // Leaves only the inner loop; the outer loop goes on with the next ID.
                break;
              } // end if integer lists match on current element
            } // end if the integer being checked is valid
          } // end looping through integers in platforms list

          if (bFoundPlatform == false)
          {
            bChanged = true;
          }
        }
      }
    } // end if platform lists have the same number of elements
    else
    {
      bChanged = true;
    }

    return bChanged;
  }

  // Build the list and set the value on the component.

  public void setValues ()
  {
    // Names are turned back into IDs here, so a name unknown to OiscsPlatform becomes 0;
    // validateFields guards against that.
    String[] sItems = m_listSelectedPlatforms.getItems ();
    int[]    nPlatforms = new int [sItems.length];

    for (int i = 0; i < sItems.length; i++)
    {
      int nPlatform = OiscsPlatform.getPlatformID (sItems [i]);
      nPlatforms [i] = nPlatform;
    }

    try
    {
      m_oComponent.setPlatforms (nPlatforms);
    }
    catch (OiscuEnumException oExcpn)
    {
    }
    catch (OiscuCantModifyObjectExcpn oExcpn)
    {
      // If only actions block the change, offer to delete them; otherwise
      // report the error and restore the lists.

      Vector errors = oExcpn.getErrors ();
      // Starts true, so an empty error vector also takes the delete-actions path.
      boolean bOnlyActions = true;

      for (int i = 0; i < errors.size (); i++)
      {
        OiscsIObserver obs =
          ((OiscuErrorInformation) errors.elementAt (i)).getObserver ();

        // Any observer that is not a container, or is a container of a type other than 3, sends
        // the code to the plain error path.
        if (!(obs instanceof OiscsLWContainer))
        {
          bOnlyActions = false;
          break;
        }
        else if (((OiscsLWContainer) obs).getContainerType () != 3)
        {
          bOnlyActions = false;
          break;
        }
      }

      if (bOnlyActions)
      {
        warnAndDeleteActions (oExcpn);
        return;
      }

      String sErrMsg = new StringBuffer (
        OisruUIResourceLoader.getString (
          "S_COMPONENT_PLATFORMS_NOT_CHANGED")).append (oExcpn.getMessage ()).toString ();

      OisuaAlerter oAlert = new OisuaAlerter (m_oFrame);

      oAlert.displayProgressMessage (sErrMsg,
        OisruUIResourceLoader.getString ("S_REFERENCING_ERROR"),
        0,
        1);

      oAlert.dispose ();

      // Rebuilds both lists from the component, whose platforms were not changed, so the screen
      // shows its real state again.
      initControls ();
    }
  }

  private void warnAndDeleteActions (OiscuCantModifyObjectExcpn oExcpn)
  {
    // Every observer here was already checked by setValues to be an OiscsLWContainer, which the
    // casts below depend on.
    Vector        actionsToDelete = oExcpn.getErrors ();
    OisuaAlerter  oAlert = new OisuaAlerter (m_oFrame);

    String sMesg = new StringBuffer (
      OisruUIResourceLoader.getString ("S_ONLY_ACTIONS_OBJECT")).
        append (oExcpn.getMessage ()).
        append (OisruUIResourceLoader.getString ("S_FORCE_DELETE")).
        toString ();

    oAlert.displayProgressMessage (sMesg,
        OisruUIResourceLoader.getString ("S_REFERENCING_ERROR"),
        2,
        3);

    // Status 1 deletes the actions and retries, status 2 reloads the lists, and any other status
    // only disposes the alert.
    int retVal = oAlert.getAlertStatus ();
    if (retVal == 1)
    {
      // Delete each referencing action.

      try
      {
        for (int i = 0; i < actionsToDelete.size (); i++)
        {
          OiscfActionWrapper oaw = (OiscfActionWrapper)
            ((OiscsLWContainer) ((OiscuErrorInformation)
              actionsToDelete.elementAt (i)).getObserver ()).getHWRef ();

          // Actions are deleted through the component's flow manager; an exception ends the loop
          // at the first failure, leaving later actions in place, and the retry below still runs.
          m_oComponent.getFlowManager ().deleteAction (oaw);
        }
      }
      catch (OiscuTextException excpn)
      {
        OiscuDebug.log (oExcpn);
      }
      catch (OiscuNoSuchObjectException excpn)
      {
        OiscuDebug.log (oExcpn);
      }

      // Set the platforms again now that the actions are deleted.

      try
      {
        // The IDs are rebuilt from the selected list, which still holds the user's choice because
        // it was not reset on the first failure.
        String[] sItems = m_listSelectedPlatforms.getItems ();
        int[]    nPlatforms = new int [sItems.length];

        for (int i = 0; i < sItems.length; i++)
        {
          int nPlatform = OiscsPlatform.getPlatformID (sItems [i]);
          nPlatforms [i] = nPlatform;
        }

        m_oComponent.setPlatforms (nPlatforms);
      }
      catch (OiscuEnumException excpn)
      {
        OiscuDebug.log (oExcpn);
      }
      catch (OiscuCantModifyObjectExcpn excpn)
      {
        OiscuDebug.log (oExcpn);
      }
    }
    else if (retVal == 2)
    {
      // Reinitialize the platforms for the component, since they were not set.

      initControls ();
    }

    oAlert.dispose ();
  }

  public void itemStateChanged (ItemEvent e)
  {
  }
}
