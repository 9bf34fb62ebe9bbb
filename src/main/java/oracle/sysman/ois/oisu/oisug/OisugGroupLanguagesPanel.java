package oracle.sysman.ois.oisu.oisug;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.shuttle.ListPicker;
import oracle.ewt.shuttle.Shuttle;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguageGroup;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.oiv.oivu.OivuList;

/***
* This container contains a shuttle of two OivuLists
* for adding or deleting the language groups
*/
public class OisugGroupLanguagesPanel extends LWContainer
					implements ActionListener, ItemListener
{
	LWLabel					m_labelAllLanguages;
	LWLabel					m_labelSelectedLanguages;

	OivuList				m_listAllLanguages;
	OivuList				m_listSelectedLanguages;

	Shuttle					m_shuttle;

	OiscsInstallComponent	m_oComponent;	// This object we are passed...
	OiscsLanguageGroup		m_oLangGroup;
	Frame					m_oFrame;

	private Vector			m_oListeners;	// for PropertyChangeListener of Groups

	/**
	 * initControls runs here with no component yet, so it only empties the "all" list.
	 */
	public OisugGroupLanguagesPanel(Frame frame)
	{
		setLayout(new BorderLayout());
		m_shuttle = new Shuttle();

		String sTitle=OisruUIResourceLoader.getString("S_COMP_LANGUAGES_TITLE");

		LWLabel labelName = new LWLabel(sTitle);

		String sMsg=OisruUIResourceLoader.getString("S_GROUP_LANGUAGES_TEXT");

		MultiLineLabel m_labelNameText = new MultiLineLabel(WordWrapper.getTextWrapper(),sMsg);


		// create a list in which all names will displayed
		sMsg=OisruUIResourceLoader.getString("S_GROUP_LANGUAGES_ALL");
		m_labelAllLanguages = new LWLabel(sMsg);
		m_listAllLanguages = new OivuList(5);
		m_listAllLanguages.addActionListener(this);
		m_listAllLanguages.addItemListener(this);

		sMsg=OisruUIResourceLoader.getString("S_GROUP_LANGUAGES_SELECT");
		m_labelSelectedLanguages = new LWLabel(sMsg);
		m_listSelectedLanguages = new OivuList(5);
		m_listSelectedLanguages.addActionListener(this);
		m_listSelectedLanguages.addItemListener(this);

		ListPicker fromListPicker = new ListPicker(m_listAllLanguages);
		ListPicker toListPicker = new ListPicker(m_listSelectedLanguages);

		m_shuttle.setFromPicker(fromListPicker);
		m_shuttle.setToPicker(toListPicker);

		m_shuttle.setFromHeader(m_labelAllLanguages);
		m_shuttle.setToHeader(m_labelSelectedLanguages);
		m_shuttle.setReorderingAllowed(false);

		add("North",m_labelNameText);
		add("Center", m_shuttle);

		// Register us to receive action and item events
		enableEvents(AWTEvent.ACTION_EVENT_MASK | AWTEvent.ITEM_EVENT_MASK);

		m_oFrame = frame;

		initControls();
	}

	/**
	 * Display names are the only link between the list entries and the locales. A language is
	 * shown as selected by removing its name from the "all" list and adding it to the selected
	 * list. The selected list is cleared only when a language group is set.
	 */
	private void initControls()
	{
		m_listAllLanguages.removeAll();

		if( m_oComponent == null)
			return;
		int langSize;

		OiscuUniqueVector allLanguages = m_oComponent.getLanguages();


		// The all list will contain all languages avaliable
		langSize = allLanguages.size();
		for (int i = 0; i < langSize; i++)
		{
			String sLang = OiscuLocale.getDisplayName((Locale)allLanguages.elementAt(i));

			m_listAllLanguages.addItem(sLang);
		}

		if( m_oLangGroup != null )
		{
			// Move the languages that already have a group to the selected list
			OiscuUniqueVector v = m_oLangGroup.getGroups();

			m_listSelectedLanguages.removeAll();
			int nSize = v.size();

			for( int i = 0; i < nSize; i++)
			{
				OiscsFileGroup oGroup = (OiscsFileGroup)v.elementAt(i);
				m_listSelectedLanguages.add(OiscuLocale.getDisplayName(oGroup.getLanguage()));
				m_listAllLanguages.remove(OiscuLocale.getDisplayName(oGroup.getLanguage()));
			}
		}
	}

	//Maintain the Property Change listeners
	public void addPropertyChangeListener(OisuaPropertyChangeListener l)
	{
		if(m_oListeners==null)
			m_oListeners= new Vector();
		m_oListeners.addElement(l);
	}
	public void removePropertyChangeListener(OisuaPropertyChangeListener l)
	{
		if(m_oListeners==null)
			return;
		m_oListeners.removeElement(l);
	}
	public void setObject(Object oComp, Object oLangGroup)
	{
		m_oComponent = (OiscsInstallComponent)oComp;
		m_oLangGroup = (OiscsLanguageGroup)oLangGroup;

		initControls();
		checkForDisablity();
	}

	private void checkForDisablity()
	{
	}

	// Enable/disable all the widgets
	private void setAllControl(boolean  bEnabled)
	{
		m_listAllLanguages.setEnabled(bEnabled);
		m_listSelectedLanguages.setEnabled(bEnabled);
		m_shuttle.setEnabled(bEnabled);
	}

	/**
	 * Every listener gets this panel's component and language group. bDelete selects itemDeleted
	 * instead of itemAdded.
	 */
	private void callListeners(Object oNotifyObject, boolean bDelete)
	{
		if(m_oListeners==null)
			return;
		// Now each componet tree knows that one of the file group
		// has changed and this component component tree must notify
		// others requesting changes
		Enumeration e = m_oListeners.elements();
		while(e.hasMoreElements())
		{
			OisuaPropertyChangeListener l = (OisuaPropertyChangeListener)e.nextElement() ;
			if(bDelete)
				l.itemDeleted(m_oComponent,m_oLangGroup);
			else
				l.itemAdded(m_oComponent,m_oLangGroup);
		}

	}
	public void actionPerformed(ActionEvent e)
	{
	}
	/**
	 * An empty selection is rejected.
	 */
	public boolean validateFields()
	{
		if( m_listSelectedLanguages.getItemCount() == 0 )
			return false;

		return true;
	}

	/**
	 * Applies the shuttle state in two passes. First it creates groups for selected languages that
	 * have none. Then it removes groups whose language is back in the "all" list. Does nothing
	 * until setObject has set a language group.
	 */
	public int setValues()
	{
		if( m_oLangGroup == null )
			return 0;

		String []  sItems = m_listSelectedLanguages.getItems();

		// for the languges added
		OiscuUniqueVector oSelectedLanguages;
		oSelectedLanguages = new OiscuUniqueVector("java.util.Locale");
		if( sItems.length != 0)
		{
			// Map the display names back to the locales
			Locale[] nAllLanguages = OiscsLanguage.getLanguages();

			// Each selected name becomes the first locale from OiscsLanguage.getLanguages() with
			// the same display name. If addElement throws, the search goes on with the later
			// locales.
			for( int i = 0; i < sItems.length; i++)
			{
				//Now find the actual nAllLanguages
				for(int j = 0; j < nAllLanguages.length; j++)
				{
					String sName = OiscuLocale.getDisplayName(nAllLanguages[j]);
					if( sItems[i].equals(sName) )
					{
						//Now we have the name
						try
						{
							oSelectedLanguages.addElement(nAllLanguages[j]);
							break;
						}catch( Exception e)
						{
						}
					}
				}
			}
		}

		for(int i = 0; i<oSelectedLanguages.size(); i++)
		{
			Locale sLang = (Locale)oSelectedLanguages.elementAt(i);

			// getGroup throwing OiscuNoSuchObjectException is how a missing group is detected.
			// Groups that already exist are left as they are, so listeners hear itemAdded only for
			// new ones.
			try
			{
				m_oLangGroup.getGroup(sLang);
			}catch( OiscuNoSuchObjectException excp )
			{	// This is a new entry.. add it to the group
				//not found add the group
				try
				{
					m_oLangGroup.addGroup(sLang);
					OiscsFileGroup grp = m_oLangGroup.getGroup(sLang);
					grp.registerObserver(m_oComponent, true);

					// Inform the interested parties
					callListeners(m_oLangGroup,false);
				} catch(Exception exp)	{}
			}
		}

		sItems = m_listAllLanguages.getItems();
		// Remove the groups of the languages no longer selected
		OiscuUniqueVector v = m_oLangGroup.getGroups();

		Vector msg = new Vector();
		Vector grpsCantRemove = new Vector();
		for( int j  = 0; j < sItems.length; j++)
		{
			int nSize = v.size();
			for( int i = 0; i < nSize; i++)
			{
				OiscsFileGroup oGroup = (OiscsFileGroup)v.elementAt(i);
				Locale sName = oGroup.getLanguage();
				if( OiscuLocale.getDisplayName(sName).equals(sItems[j]) )
				{
					// remove it...
					try
					{
						oGroup.canDelete();
						oGroup.delete();
						oGroup.registerObserver(m_oComponent, false);	// Remove the  File  observer tree

						oGroup.removeAllObservers();					//Remove the  component observers
						m_oLangGroup.removeGroup(oGroup.getLanguage());

						//Inform  interested parties
						callListeners(m_oLangGroup,true);

						break;
					}catch( OiscuNoSuchObjectException e )
					{
						msg.addElement(e.getMessage() );
					}catch( OiscuCantModifyObjectExcpn e )
					{
						grpsCantRemove.addElement(oGroup);
						msg.addElement(e.getMessage() );
					}
				}
			}
		}

		// All messages are joined one per line and followed by the S_FORCE_DELETE text. Only an
		// alert status of 1 force-deletes the queued groups, and that skips canDelete. The alert
		// is disposed on every path.
		if( msg.size() > 0)
		{
			StringBuffer sMsgs = new StringBuffer();
			for( int i = 0; i < msg.size(); i++)
			{
				sMsgs.append( msg.elementAt(i)+"\n");
			}

			OisuaAlerter oAlert =  new OisuaAlerter(m_oFrame);

			//Now force remove the  components
			String sMesg = sMsgs.toString() + OisruUIResourceLoader.getString("S_FORCE_DELETE");
			oAlert.displayProgressMessage(sMesg,OisruUIResourceLoader.getString("S_ERROR"), 2, 3);
			if( oAlert.getAlertStatus() == 1)
			{
				// Force delete ....
				try
				{
					for(  int i = 0; i < grpsCantRemove.size(); i++)
					{
						OiscsFileGroup oGroup = (OiscsFileGroup)grpsCantRemove.elementAt(i);
						oGroup.delete();
						oGroup.registerObserver(m_oComponent, false);			// Remove the  File  observer tree

						oGroup.removeAllObservers();							//Remove the  component observers
						m_oLangGroup.removeGroup(oGroup.getLanguage());

						//Inform  interested parties
						callListeners(m_oLangGroup,true);
					}
				} catch(OiscuNoSuchObjectException excpn){OiscuDebug.log(excpn);} catch(OiscuCantModifyObjectExcpn excpn){OiscuDebug.log(excpn);};
			}
			oAlert.dispose();
		}

		return 0;
	}
	public void itemStateChanged(ItemEvent e)
	{
	}
}
