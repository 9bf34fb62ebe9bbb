/*
 * Lets the user pick which languages an install component supports, by shuttling display names
 * between an all-languages list and a selected list. initControls fills the left list from the
 * full language set and moves the component's current languages to the right list, matching by
 * display name. setValues reverses this, turning the selected names back into Locale objects and
 * storing them on the component. If the component refuses the change, the lists are reloaded from
 * it and an alert is shown.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.alert.Alert;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.shuttle.ListPicker;
import oracle.ewt.shuttle.Shuttle;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

public class OisucCompLanguagePage extends EwtContainer
{
  LWLabel       m_labelAllLanguages;
  LWLabel       m_labelSelectedLanguages;
  LWList        m_listAllLanguages;
  LWList        m_listSelectedLanguages;

  Shuttle       m_shuttle;

    OiscsInstallComponent m_oComponent;
    /**
     * The full language set as last loaded by initControls; setValues uses its length as the loop
     * bound.
     */
    Locale[] m_nAllLanguages;
    Frame m_oFrame;

  public OisucCompLanguagePage(Frame f)
  {
    setLayout(new BorderLayout());

    m_shuttle = new Shuttle();

    String sMsg = OisruUIResourceLoader.getString("S_COMP_LANGUAGES_TEXT");
    MultiLineLabel m_labelNameText    = new MultiLineLabel(
                            WordWrapper.getTextWrapper(), sMsg);

    sMsg = OisruUIResourceLoader.getString("S_COMP_LANGUAGES_ALL");
    m_labelAllLanguages = new LWLabel(sMsg);

    m_listAllLanguages  = new LWList(5, true);

    sMsg = OisruUIResourceLoader.getString("S_COMP_LANGUAGES_SELECT");
    m_labelSelectedLanguages = new LWLabel(sMsg);

    m_listSelectedLanguages = new LWList(5, true);

    // we need to pass the lists to initialize the ListPickers
    ListPicker fromListPicker = new ListPicker(m_listAllLanguages);
    // Each picker wraps one list, so the shuttle moves items directly between the two LWList
    // instances.
    ListPicker toListPicker = new ListPicker(m_listSelectedLanguages);

    // set the pickers and headers of the shuttle
    m_shuttle.setFromPicker(fromListPicker);
    m_shuttle.setToPicker(toListPicker);

    m_shuttle.setFromHeader(m_labelAllLanguages);
    m_shuttle.setToHeader(m_labelSelectedLanguages);

    // With reordering off, the selected list keeps the order in which items arrive, and only
    // membership matters to setValues.
    m_shuttle.setReorderingAllowed(false);

    add("North",    m_labelNameText);
    add("Center",   m_shuttle);

    // Item and action events are enabled on this container.
    enableEvents (AWTEvent.ITEM_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK);
    m_oFrame=f;
    initControls();
  }

  private void initControls()
  {
    // load the pick list
    m_listAllLanguages.removeAll();

    // Both lists are rebuilt from scratch on each call, so calling again replaces any unsaved
    // moves the user made.
    m_nAllLanguages = OiscsLanguage.getLanguages();

    for(int i = 0; i < m_nAllLanguages.length; i++)
    {
      String sPlat = OiscuLocale.getDisplayName(m_nAllLanguages[i]);
      m_listAllLanguages.addItem(sPlat);
    }

    /* Need to move selected things from listAll to listSelected */
    m_listSelectedLanguages.removeAll();
    if (m_oComponent != null)
    {
        OiscuUniqueVector oSelectedLanguages = m_oComponent.getLanguages();
        for (int i = 0; i < oSelectedLanguages.size(); i++)
        {
            String  sPlat = OiscuLocale.getDisplayName((Locale) oSelectedLanguages.elementAt(i));
            m_listSelectedLanguages.addItem(sPlat);
            // Removal is by display name, so a language appears in only one list. For example,
            // with three languages and one already selected, the left list ends with two items and
            // the right with one.
            m_listAllLanguages.remove(sPlat);
        }
    }

    /* select the first item of the list and notify the picker */
    if (m_listAllLanguages.getItemCount() > 0)
    {
        m_listAllLanguages.select(0);
        String selected_item = m_listAllLanguages.getSelectedItem();
        // Selecting item 0 directly does not reach the picker, so a synthetic SELECTED event is
        // passed to it to keep the shuttle in step with the list.
        ItemEvent newEvent = new ItemEvent(m_listAllLanguages,
            ItemEvent.ITEM_STATE_CHANGED, selected_item, ItemEvent.SELECTED);
        ((ListPicker)m_shuttle.getFromPicker()).itemStateChanged(newEvent);
    }

  } // end initControls

  public void setObject(Object o)
  {
  m_oComponent=(OiscsInstallComponent)o; 
  // This overload always reloads the lists, unlike setObject(o, false).
  initControls();
  }
  public void setObject(Object o,boolean bCall)
  {
  m_oComponent=(OiscsInstallComponent)o;
  if(bCall)
  initControls();
  }
  public int validateFields()
  {return 0;
  }

  public void setValues()
  {
    String[]    sItems = m_listSelectedLanguages.getItems();
    Vector      oSelectedLanguages = new Vector();

    if(sItems.length > 0)
    {
        Locale []nAllLanguages = OiscsLanguage.getLanguages();

        // Selected names are matched back to locales by display name, so the result follows the
        // order of getLanguages rather than the order in the right-hand list. An empty selection
        // stores an empty vector.
        for(int i = 0; i < m_nAllLanguages.length; i++)
        {
          String sPlat = OiscuLocale.getDisplayName(nAllLanguages[i]);

          for(int j = 0; j < sItems.length; j++)
            if(sPlat.equals(sItems[j]))
                oSelectedLanguages.addElement(nAllLanguages[ i ]);
        }
    }

    try
    {
      m_oComponent.setLanguages(oSelectedLanguages);
    }
    catch(OiscuCantModifyObjectExcpn e)
    {
      // reload the values in the lists
      initControls();

      Alert alert = new Alert(m_oFrame,e.getMessage(),0,1);
      alert.setTitle(OisruUIResourceLoader.getString("S_REFERENCING_ERROR"));
      // runAlert shows the message from the exception, titled with the S_REFERENCING_ERROR
      // resource string; the alert is disposed right after.
      alert.runAlert();
      alert.dispose();
    }
  } // End setValues

} // End class OisucCompLanguagePage
