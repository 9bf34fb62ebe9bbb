/*
 * Builds a two-list shuttle for choosing languages: the left list holds the languages still
 * available, the right list holds the chosen ones, and both show locale display names.
 * initControls rebuilds both lists from m_oAllLanguages and m_oSelectedLanguages, which setObject
 * supplies. getSelectedLanguages turns the right list's names back into Locale objects by matching
 * them against the display names of OiscsLanguage.getLanguages().
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.shuttle.ListPicker;
import oracle.ewt.shuttle.Shuttle;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

public class OisurLanguagePanel extends EwtContainer {

	ListPicker   fromListPicker;
	ListPicker   toListPicker;
	LWLabel      m_labelAllLanguages;
	LWLabel      m_labelSelectedLanguages;
	LWList       m_listAllLanguages;
	LWList       m_listSelectedLanguages;
	Shuttle      m_shuttle;
	OiscsInstallComponent     m_oComponent;
	/**
	 * Holds the language array loaded by the latest initControls call.
	 */
	Locale[]      m_nAllLanguages;
	Frame        m_oFrame;
	/**
	 * Together with m_oSelectedLanguages, this holds the offered locales and the chosen subset,
	 * both kept by reference from setObject.
	 */
	Vector       m_oAllLanguages           ;
	Vector       m_oSelectedLanguages      ;
	OiscuHelper m_oHelper ;


	public OisurLanguagePanel(Frame f) {

		setLayout( new BorderLayout() );

		m_shuttle           = new Shuttle();
		String sMsg = OisruUIResourceLoader.getString("S_COMP_LANGUAGES_TEXT"); // language panel
		MultiLineLabel  m_labelNameText = new MultiLineLabel( WordWrapper.getTextWrapper(), sMsg );

		sMsg = OisruUIResourceLoader.getString("S_COMP_LANGUAGES_ALL"); // language panel
		m_labelAllLanguages = new LWLabel(sMsg);

		m_listAllLanguages = new LWList(5,true);

		sMsg = OisruUIResourceLoader.getString("S_COMP_LANGUAGES_SELECT"); // language panel
		m_labelSelectedLanguages = new LWLabel(sMsg);

		m_listSelectedLanguages = new LWList(5,true);


		// The list pickers wrap the from and to lists.
		fromListPicker = new ListPicker(m_listAllLanguages);
		toListPicker   = new ListPicker(m_listSelectedLanguages);

		// Link up the components that have now been configured.
		m_shuttle.setFromPicker(fromListPicker);
		m_shuttle.setToPicker(toListPicker);
		m_shuttle.setFromHeader(m_labelAllLanguages);
		m_shuttle.setToHeader(m_labelSelectedLanguages);

		m_shuttle.setReorderingAllowed(false) ; //no need to support reordering of items

		// Add the major components to the panel.
		add("North", m_labelNameText);

		add("Center", m_shuttle);

		enableEvents(AWTEvent.ACTION_EVENT_MASK | AWTEvent.ITEM_EVENT_MASK );
		m_oFrame = f;
			// This call runs with both vectors still null, so the first build takes the branch
			// that only loads m_oAllLanguages.
			initControls() ;
	}

	public void initControls() {
		m_listAllLanguages.removeAll();
		m_nAllLanguages = OiscsLanguage.getLanguages();

		m_listSelectedLanguages.removeAll();
		freezeRepaints();

		// When either vector is missing, the language array becomes the full set and no rows are
		// added here. Otherwise each locale goes to exactly one list: the chosen list if
		// m_oSelectedLanguages contains it by equals, the available list if not.
		if (m_oSelectedLanguages == null || m_oAllLanguages == null ) {
			m_oAllLanguages = OiscuHelper.LocaleArrtoVector(m_nAllLanguages).toVector();
		} else {
			for (int i=0; i < m_oAllLanguages.size(); i++) {
				String sPlat = OiscuLocale.getDisplayName((Locale)m_oAllLanguages.elementAt(i));
				if ( m_oSelectedLanguages.contains(m_oAllLanguages.elementAt(i))) {
					m_listSelectedLanguages.addItem(sPlat);
				} else
					m_listAllLanguages.addItem(sPlat);
			}
		}
		unfreezeRepaints();

		// When the available list has rows, its first row is selected and a matching SELECTED
		// event is passed straight to the from picker's itemStateChanged.
		if (m_listAllLanguages.getItemCount() > 0) {
			m_listAllLanguages.select(0);
			String selected_item = m_listAllLanguages.getSelectedItem();
			ItemEvent newEvent = new ItemEvent( m_listAllLanguages, ItemEvent.ITEM_STATE_CHANGED, selected_item, ItemEvent.SELECTED);
			((ListPicker)m_shuttle.getFromPicker()).itemStateChanged(newEvent);
		}
	}

//	Enable controls for allowed and disallowed components
//
	public void enableControls(boolean bEnable) {

		 m_shuttle.setEnabled(bEnable);
		 Component[] compList;
		// Enabling goes only through the shuttle; when disabling, the first ScrollBox child found
		// in each list is set enabled again, and each loop stops at that child.
		if (bEnable == false) {
    				compList = fromListPicker.getList().getComponents();
					for(int k=0;k<compList.length;k++){
					Component comp = compList[k] ;
					if (comp instanceof ScrollBox)
					{
						comp.setEnabled(true);
						break;
					}
				}
				 compList = null ;
				 compList = toListPicker.getList().getComponents();
				for(int k=0;k<compList.length;k++){
					Component comp = compList[k] ;
					if (comp instanceof ScrollBox)
					{
						comp.setEnabled(true);
						break;
					}
				}
		}
	}

	public void setObject(Vector oAllLanguages, Vector oSelectedLanguages) {
		m_oAllLanguages = oAllLanguages;
		m_oSelectedLanguages =oSelectedLanguages;
		// The lists are rebuilt at once, so later changes to the passed vectors show only on the
		// next initControls call.
		initControls();
	}

	public Vector getSelectedLanguages(){
		String sItems[] = m_listSelectedLanguages.getItems();
		Vector oSelectedLanguages = new Vector();
		// An empty chosen list returns an empty Vector without loading languages.
		if (sItems.length > 0) {
			Locale[] nAllLanguages = OiscsLanguage.getLanguages();

			// Results follow the order of the language array, not the list order, and a locale is
			// added once for each row carrying its display name.
			for (int i=0; i <m_nAllLanguages.length; i++) {
				String sPlat = OiscuLocale.getDisplayName(nAllLanguages[i]);
				for (int j=0; j<sItems.length; j++) {
					 if (sPlat.equals(sItems[j])) {
						 oSelectedLanguages.addElement(nAllLanguages[i]) ;
					 }
				}
			}
		}
		return oSelectedLanguages ;
	}
}
