package oracle.sysman.ois.oisu.oisug;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

//  Panel for the page in the components section that talks about the
//  languages supported by the component.
//

public class OisugLanguagesPanel extends EwtContainer implements ActionListener, 
                                                                 ItemListener
{
//
//  Labels
//
LWLabel              m_labelAllLanguages;
LWLabel              m_labelSelectedLanguages;
LWList               m_listAllLanguages;
LWList               m_listSelectedLanguages;
//
//  Buttons for moving between the two lists
//
PushButton           m_buttonLeft;
PushButton           m_buttonRight;
//
//  The component that contains the data.
//
OiscsInstallComponent  m_oComponent;
//
//  Temp variable
//
Locale [] m_nAllLanguages;
//
//  The frame to be used as a parent for the Alert object.
//
Frame        m_oFrame;

/**
 *  Default Constructor.
 *
 *  @param f The frame to be used as a parent for the Alert object..
*/

public OisugLanguagesPanel(Frame f)
{

    GridBagLayout tl  = new GridBagLayout();
    GridBagConstraints tc = new GridBagConstraints();

    tc.gridwidth = 1;
    tc.fill = GridBagConstraints.NONE;
    tc.insets = new Insets(5, 5, 5, 5);

    setLayout(tl);

    // our instructions to user
    String sMsg = OisruUIResourceLoader.getString("S_COMP_LANGUAGES_TEXT");
    MultiLineLabel m_labelNameText = new MultiLineLabel(WordWrapper.getTextWrapper(), sMsg);

    sMsg = OisruUIResourceLoader.getString("S_COMP_LANGUAGES_ALL");
    m_labelAllLanguages = new LWLabel(sMsg);
    m_listAllLanguages = new LWList(5);

    m_listAllLanguages.addActionListener(this);
    m_listAllLanguages.addItemListener(this);

    sMsg = OisruUIResourceLoader.getString("S_COMP_LANGUAGES_SELECT");
    m_labelSelectedLanguages = new LWLabel(sMsg);
    m_listSelectedLanguages = new LWList(5);
    m_listSelectedLanguages.addActionListener(this);
    m_listSelectedLanguages.addItemListener(this);

    EwtContainer buttonPanel = new EwtContainer();
    GridBagLayout l = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.HORIZONTAL;                
    c.gridwidth = GridBagConstraints.REMAINDER;         

    buttonPanel.setLayout(l);

    // m_buttonLeft carries ">>" and moves items from the all-languages list into the selected
    // list. m_buttonRight carries "<<" and moves them back. actionPerformed and setButtons rely on
    // this pairing.
    m_buttonLeft = new PushButton(">>");
    l.setConstraints(m_buttonLeft, c); 
    buttonPanel.add(m_buttonLeft);
    m_buttonLeft.addActionListener (this);

    m_buttonRight = new PushButton("<<");
    l.setConstraints(m_buttonRight, c); 
    buttonPanel.add(m_buttonRight);
    m_buttonRight.addActionListener (this);

    buttonPanel.setSize(buttonPanel.getPreferredSize());

    // add labels aligned to left
    tc.anchor = GridBagConstraints.WEST;
    tc.gridwidth = GridBagConstraints.REMAINDER;
    tc.fill = GridBagConstraints.HORIZONTAL;

    tc.gridwidth = GridBagConstraints.REMAINDER;

    tl.setConstraints(m_labelNameText, tc);

    tc.anchor = GridBagConstraints.WEST;
    tc.fill = GridBagConstraints.NONE;
    tc.gridwidth = 1;
    tc.weightx = 1.0;
    // GridBagLayout.setConstraints keeps its own copy of tc, so each later change to tc affects
    // only the components registered after it.
    tl.setConstraints(m_labelAllLanguages, tc);

    tc.anchor = GridBagConstraints.CENTER;
    tc.gridwidth = GridBagConstraints.REMAINDER;

    tl.setConstraints(m_labelSelectedLanguages, tc);

    tc.anchor = GridBagConstraints.WEST;
    tc.gridwidth = 1;
    tc.gridheight = 1;
    tc.fill = GridBagConstraints.BOTH;
    // The list row takes all the extra vertical space, so the two lists grow with the panel while
    // the labels keep their height.
    tc.weighty = 1.0;

    tl.setConstraints(m_listAllLanguages, tc);

    tc.gridwidth = 1;
    tc.weighty = 0.0;
    tc.anchor = GridBagConstraints.CENTER;

    tl.setConstraints(buttonPanel, tc);

    tc.anchor = GridBagConstraints.EAST;
    tc.gridwidth = GridBagConstraints.REMAINDER;
    tc.weighty = 1.0;
    tc.fill = GridBagConstraints.BOTH;


    tl.setConstraints(m_listSelectedLanguages, tc);

    // add items to the layout
    
    add(m_labelNameText);

    // Components are laid out by relative position, so this add order must match the order of the
    // constraints: the text row, then the label row, then the lists with the buttons between them.
    add(m_labelAllLanguages);
    add(m_labelSelectedLanguages);
    add(m_listAllLanguages);
    add(buttonPanel);
    add(m_listSelectedLanguages);

    enableEvents(AWTEvent.ACTION_EVENT_MASK | AWTEvent.ITEM_EVENT_MASK);

    m_oFrame = f;

    //  Normalise the object
    
    initControls();
}

/**
*  Intialise the contents of the fields on the panel from the supplied instance
*  of OiscsInstallComponent. If the reference is null then only the list of
*  all languages is filled.
*
*/

private void initControls()
{
    String sPlat;

    // Only the all-languages list is cleared unconditionally. The selected list is cleared and
    // refilled only when a component is set, so with a null component it keeps its earlier items.
    m_listAllLanguages.removeAll();

    m_nAllLanguages = OiscsLanguage.getLanguages();

    //  Add the items to the unselected languages:

    for (int i = 0; i < m_nAllLanguages.length; i++) 
    {
        // List entries are display names. Every later lookup maps a name back to a Locale by
        // comparing these strings.
        sPlat = OiscuLocale.getDisplayName(m_nAllLanguages[i]);
        m_listAllLanguages.addItem(sPlat);
    }

    if (m_oComponent != null) 
    {
        OiscuUniqueVector oSelectedLanguages = m_oComponent.getLanguages();

        //  Add the items to the selected languages and remove them from the items list:

        m_listSelectedLanguages.removeAll();

        for (int i = 0; i < oSelectedLanguages.size(); i++) 
        {
            sPlat = OiscuLocale.getDisplayName((Locale) oSelectedLanguages.elementAt(i));
            m_listSelectedLanguages.addItem(sPlat);
            // Removing by name keeps a language from showing in both lists at once.
            m_listAllLanguages.remove(sPlat);
        }

    }

    setButtons();

    return;
}

/**
*  Set the object represented by this page. Note that the supplied param has
*  to be an instance of OiscsInstallComponent. This param is
*  set to an instance variable and then initControls is called.
*
*  @param o The object to be set.
*/

public void setObject (Object o)
{
    // The argument is cast without a check, so any other type throws ClassCastException. A null
    // argument reloads only the all-languages list.
    m_oComponent = (OiscsInstallComponent) o ;

    initControls();

    return;
}

/**
*  Set the object represented by this page. Note that the supplied param has
*  to be an instance of OiscsInstallComponent. This param is
*  set to an instance variable and then initControls is called if requested.
*
*  @param o The object to be set.
*  @param bCall Should initcontrols be called.
*/

public void setObject (Object o, 
                       boolean bCall
                      )
{
    m_oComponent = (OiscsInstallComponent) o ;

    // With bCall false, the lists keep showing the previous component's data until initControls
    // runs.
    if (bCall) initControls();
    
    return;
}//setObject

    
/**
*  Handler for the action performed in relation to the panel.
*
*  @param e The event.
*/

public void actionPerformed(ActionEvent e)
{
	//  If the left button has been pressed:
	
	if (e.getSource() == m_buttonLeft || e.getSource() == m_listAllLanguages) 
    {
        // A double click in a list raises the same action as its button, so both paths move the
        // selected items.
        try
        {
            // The selection is taken as a snapshot before the loop, so removing items inside the
            // loop does not disturb the iteration.
            String [] items = m_listAllLanguages.getSelectedItems();

            for (int i = 0; i < items.length; i++)
            {
                try 
                {
                    m_listSelectedLanguages.add(items[i]);
                    m_listAllLanguages.remove(items[i]);
                }
                catch (Exception ex){}
            }
        } catch (Exception exp){}
    }

	//  If the right button has been pressed:

   if (e.getSource() == m_buttonRight || e.getSource() == m_listSelectedLanguages) 
   {
        try
        {
            String [] items = m_listSelectedLanguages.getSelectedItems();

            for (int i = 0; i < items.length; i++)
            {
                try 
                {
                    // Only IllegalArgumentException is skipped per item here. Any other exception
                    // reaches the outer catch and ends the loop, leaving the remaining items
                    // unmoved.
                    m_listAllLanguages.add(items[i]);
                    m_listSelectedLanguages.remove(items[i]);
                }
                catch (IllegalArgumentException ex)
                {
                }
            }
        } catch (Exception exp){}

    }

    // The moved items leave their list, so the button states must be recomputed.
    setButtons();
	
    return;
}//actionPerformed

/**
*  Validates the values entered by the user.
*
*  @return label completion status.
*/

public int validateFields()
{
    // Always returns 0, so this page never blocks completion.
    return 0;
}//validateFields


/**
*  Updates the supplied object with the fields set by the user in the UI.
*
*/

public void setValues() 
{
    // Names are mapped back to Locales in the order of OiscsLanguage.getLanguages(), not the
    // on-screen order. A name that matches no language is dropped. An empty list still passes an
    // empty vector to setLanguages.
    String [] sItems = m_listSelectedLanguages.getItems();

    Vector oSelectedLanguages = new Vector();

    if (sItems.length > 0)
    {
        Locale [] nAllLanguages = OiscsLanguage.getLanguages();

        String sPlat;

        for (int i = 0; i < m_nAllLanguages.length; i++) 
        {
            sPlat = OiscuLocale.getDisplayName(nAllLanguages[i]);
        
            for (int j = 0; j < sItems.length; j++)
                if (sPlat.equals(sItems[j]))
                {
                    oSelectedLanguages.addElement(nAllLanguages[i]);
                }
        }
    }
    try
    {
        // m_oComponent must have been set through setObject before this is called.
        m_oComponent.setLanguages(oSelectedLanguages);
    }
    catch (OiscuCantModifyObjectExcpn e)
    {
        // A refused change is reported to the user under the referencing-error title, and the
        // method then returns normally.
        Alert  alert = new Alert(m_oFrame, e.getMessage(), 0, 1);
        alert.setTitle(OisruUIResourceLoader.getString("S_REFERENCING_ERROR"));
        alert.runAlert();
        alert.dispose();
    }

    return;

}//setValues
    
    /**
     *  Implementation of ItemListener.
     *
     *  @param e The event.
     */

    public void itemStateChanged(ItemEvent e)
    {
        // A selection in one list clears the selection in the other, so only one move direction is
        // armed at a time.
        if (e.getSource() == m_listAllLanguages) 
        {
            int nIndex = m_listSelectedLanguages.getSelectedIndex();
            if (nIndex != -1) m_listSelectedLanguages.deselect(nIndex);

        }
        if (e.getSource() == m_listSelectedLanguages) 
        {
            int nIndex = m_listAllLanguages.getSelectedIndex();
            if (nIndex != -1) m_listAllLanguages.deselect(nIndex);
        }

        setButtons();
	
    }//itemStateChanged

    /**
     *  This sets the enabled status of the buttons based on the selected indexes
     *  of the list boxes.
     */

    private void setButtons()
    {
        try 
        {
            // Each button is enabled only while its source list has a selected item.
            String sItem = m_listAllLanguages.getSelectedItem();

            if (sItem == null)
                m_buttonLeft.setEnabled(false);
            else
                m_buttonLeft.setEnabled(true);
        
            sItem = m_listSelectedLanguages.getSelectedItem();

            if (sItem == null)
                m_buttonRight.setEnabled(false);
            else
                m_buttonRight.setEnabled(true);
        } catch (Exception e) {}

    return;

    }// setButtons
}//class OisugLanguagesPanel
