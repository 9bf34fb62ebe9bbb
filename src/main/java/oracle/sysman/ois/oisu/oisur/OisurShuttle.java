package oracle.sysman.ois.oisu.oisur;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.shuttle.ListPicker;
import oracle.ewt.shuttle.Shuttle;
import oracle.ewt.shuttle.ShuttleListener;
import oracle.sysman.oiv.oivu.OivuList;

/**
 * This is a composite GUI object that allows user selection
 * from a list.<i>m_oListLHS</i>. The selected items are moved
 * to the other list.<i>m_oListRHS</i>. The whole class can be enclosed within
 * a panel and added to a dialog or frame. <p>
 * The shuttle model extends EwtContainer
 *
 */

public class OisurShuttle extends EwtContainer
{

    private LWLabel m_oLabelLHS ; // Left side label
    private LWLabel m_oLabelRHS ; // Right side label
    private OivuList m_oListLHS ; // List on LHS
    private OivuList m_oListRHS ; // List on RHS

    private Shuttle m_shuttle;

    private MultiLineLabel m_labelNameText;

    private ListPicker fromListPicker;
    private ListPicker toListPicker;

    private Frame m_oFrame;
    private boolean m_bOrderingRequired = true;

    /**
     *  Constructor
     *  To be constructed to add in the main frame;
     */


    public OisurShuttle(Frame f)
    {
	m_shuttle = new Shuttle();
        // These header texts stay in place until setHeaderText replaces them.
        String sMsg = "This is  LHS Shuttle";
	m_labelNameText = OisurUIWidgetFactory.getMultiLineLabel();
        m_oLabelLHS = new LWLabel(sMsg);
        m_oListLHS = new OivuList(5,true); // Five visible rows

        sMsg = "This is RHS of Shuttle ";
        m_oLabelRHS = new LWLabel(sMsg);
        m_oListRHS = new OivuList(5,true); // Five visible rows


	// The pickers show the same list objects, so later calls on m_oListLHS and m_oListRHS change
	// what the shuttle displays.
	fromListPicker = new ListPicker(m_oListLHS);
	toListPicker = new ListPicker(m_oListRHS);

	m_shuttle.setFromPicker(fromListPicker);
	m_shuttle.setToPicker(toListPicker);

	m_shuttle.setFromHeader(m_oLabelLHS);
	m_shuttle.setToHeader(m_oLabelRHS);

	// Reordering starts enabled because m_bOrderingRequired starts true. isOrderable changes it
	// later.
	m_shuttle.setReorderingAllowed(m_bOrderingRequired);

	layoutControls();



        m_oFrame = f;
    }



    /**
     * Lays out the controls.
     */
    private void layoutControls() {




			setLayout( new BorderLayout(5,5) );

			// Description on top, with the shuttle taking the remaining space.
			add( "North",m_labelNameText );
			add( "Center",m_shuttle );

    }


   /**
    * Overrides the method to perform the enabling of the pickers.
    * When disabling, the scroll boxes of both lists are kept enabled.
    *
    */
    public void setEnabled(boolean flag)
    {
    	// The shuttle is disabled first and the scroll boxes are re-enabled afterwards. Doing it
    	// the other way round would let the disable undo the re-enable, and the lists could no
    	// longer scroll.
    	m_shuttle.setEnabled(flag);

	    if( !flag )
	    {
	    	// If false then it is passed down ... have to enable the scroll box.

	    	// For list 1

	        Component[] compList = fromListPicker.getList().getComponents();
	        // Only the first ScrollBox child of each list is re-enabled.
	        for(int i =0 ; i< compList.length; i++)
	        {
	        	Component comp = compList[i];
	        	if(comp instanceof ScrollBox)
	        	{
	            	comp.setEnabled(true);

	            	break;
	        	}

	        }
	        // For list 2
	        compList = toListPicker.getList().getComponents();
	        for(int i =0 ; i< compList.length; i++)
	        {
	        	Component comp = compList[i];
	        	if(comp instanceof ScrollBox)
	        	{
	            	comp.setEnabled(true);

	            	break;
	        	}

	        }

	    }

    }


    /**
     * Adds a ShuttleListener to the shuttle UI.
     *
     * @param   listener    the ShuttleListener that will receive
     *  events from the shuttle
     *
     * @see     ShuttleListener
     */
    public void addListener(ShuttleListener listener)
    {
	m_shuttle.addShuttleListener(listener);
    }


    /**
     * Removes a ShuttleListener from the Shuttle
     *
     * @param   listener    the ShuttleListener to remove
     *
     * @see     ShuttleListener
     */
    public void removeListener(ShuttleListener listener)
    {
	m_shuttle.removeShuttleListener(listener);
    }

    /**
     * Sets the ordering of the shuttle to on or off depending on the flag
     * passed in
     *
     * @param   flag    true allows the horizontal shuttle lists to be
     * reordered
     */
    public void isOrderable(boolean flag)
    {
	m_bOrderingRequired = flag;
	m_shuttle.setReorderingAllowed(m_bOrderingRequired);
    }

    /**
     * Sets whether the left hand or right hand
     * shuttle list is multiselectable
     *
     * @param   flag    true for the left hand list, false for the right hand list
     * @param   val     true allows multiple selection
     */
    public void setMultiSelectable(boolean flag,boolean val)
    {
	    // true selects the left list, false the right.
	    if(flag) {
			m_oListLHS.setMultipleMode(val);
	    } else {
			m_oListRHS.setMultipleMode(val);
		}
    }

    /**
     * Adds the string array passed as argument
     * to the shuttle view.
     */
    public void setListOfShuttle(boolean bLHS, String [] listOfStrings)
    {
       OivuList list;
       if (bLHS)
       {
          list = m_oListLHS;
       }
       else
       {
          list = m_oListRHS;
       }
       // Repaints are frozen during the bulk replace so the list redraws once at the end. Old
       // items are removed first, so this replaces the contents rather than appending.
       list.freezeRepaints();

       list.removeAll();

       for (int i=0; i<listOfStrings.length; i++)
       {
          String sValue = listOfStrings[i];

          list.addItem(sValue);
       }

       list.unfreezeRepaints();
    }

    /**
      * returns the string array from the left or right side list
      */

     public String[] getItemOfList(boolean bLHS) {

	if(bLHS) {
		return m_oListLHS.getItems();
	} else {
		return m_oListRHS.getItems();
	}

    }



    /**
     * Adds the item passed as argument
     * to the shuttle view
     */
    public void addItemToList(boolean bLHS, String data)
    {
       if (bLHS)
       {
          m_oListLHS.addItem(data);
       }
       else
       {
          m_oListRHS.addItem(data);
       }

    }

    /**
     * Removes all items from the passed list
     */


    public void removeAllItemsOfLHS(boolean bLHS) {

    if(bLHS) {
	    m_oListLHS.removeAll();
    } else {
    	m_oListRHS.removeAll();
    }
    }


	/**
	 * Removes a particular item from the passed list
	 */


	 public void removeItemOfList(boolean bLHS,String str) {

	 OivuList m_list;
	 if(bLHS) {
		 m_list = m_oListLHS;
	 } else {
	      m_list = m_oListRHS;
	 }
	    // Stops at the first match, so if duplicates exist, the later copies stay in the list.
	    for(int i =0; i< m_list.getItemCount(); i++)
	    {
	    	if((m_list.getItem(i)).equals(str))
	    	{
	    		m_list.delItem(i);
	    		break;
	    	}
	    }


	 }

     /**
      * Sets the text on the label at the top that describes the list
      *
      * @param   bLHS
      * @param   headerText string to display in the header
      */
     public void setHeaderText(boolean bLHS, String headerText)
     {
	if (bLHS)
	{
       		m_oLabelLHS.setText(headerText);
	}
	else
	{
       		m_oLabelRHS.setText(headerText);
	}
     }

     /**
      * Sets the description text shown above the shuttle
      *
      * @param   sText the description
      */
     public void setDescription(String sText)
     {

       	m_labelNameText.setText(sText);
     }

     /**
      * Returns an array of selected items from the right hand list.
      *
      * @return selected items
      */
     public String[] getSelectedItems()
     {
        // Only the right-hand list is read; selections on the left are never returned.
        return m_oListRHS.getSelectedItems();
     }




    /**
     * Test only
     */
    public static void main(String[] argv)
    {


	// Standalone check: fills both sides with fixed strings and prints the right-hand items.
	Frame f = new Frame("Just testing");

	String[] list1 = {"first","Second","Third","Fourth"};

	String[] list2 = {"RHSfirst","RHSSecond","RHSThird","RHSFourth"};

	OisurShuttle shuttle = new OisurShuttle(f);

	shuttle.isOrderable(true);
	shuttle.setMultiSelectable(true,true);
	shuttle.setMultiSelectable(false,true);
	shuttle.setHeaderText(true,"LEFT SIDE HAHA");
	shuttle.setHeaderText(false,"RIGHT SIDE HAHA");
	shuttle.setListOfShuttle(true,list1);
	shuttle.setListOfShuttle(false,list2);

	f.add(shuttle);

	String [] str = shuttle.getItemOfList(false);

	for(int i=0; i<  str.length; i++) {
	    System.out.println("String on RHS = "+str[i]);
	}

	f.setSize(new Dimension(600, 400));
	f.show();
    }
}
