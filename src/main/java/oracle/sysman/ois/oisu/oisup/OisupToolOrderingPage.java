/*
 * Shows a component's configuration tools as an ordered list and lets the user move the selected
 * tool up or down. The constructor creates the controls, lays them out, wires listeners and fills
 * the list, in that order. Button clicks and list selection both come back to this panel as
 * listener. shiftTool swaps the selected entry with its neighbour in both the list and the
 * component's config tool vector, then notifies an optional tab panel listener and refreshes the
 * tree node while keeping its expansions. Button enablement is recomputed after every click and
 * selection change, and setObject rebinds the panel to another component.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

class OisupToolOrderingPage extends OisurDetailPanel implements ActionListener, ItemListener {

   /**
    * Component whose tools are listed; when null the list stays empty and shifts return at once.
    */
   private OiscsInstallComponent m_oComponent;
   private LWList m_configToolsList;
   private PushButton m_btnUp;
   private PushButton m_btnDown;
   private PushButton m_btnNew;
   private PushButton m_btnEdit;
   private PushButton m_btnDelete;

   private Frame m_frame;
   private TabPanelListener  m_oShiftListener;

   /**
    * Direction codes for shiftTool; any value other than SHIFT_DOWN moves the entry up.
    */
   private static int SHIFT_UP = 0;
   private static int SHIFT_DOWN = 1;

   
   /**
    * When false, no description is set and the list is filled from an empty vector, so it shows no
    * items.
    */
   boolean m_bShowConfigTool = true;

   MultiLineLabel m_descLabel;
   String m_sDescText = " ";
   



   /**
    * Constructor for class.
    *
    **/
   public OisupToolOrderingPage(Frame frame, OiscsInstallComponent comp, boolean bShowConfigTool) {
      m_frame = frame;
      m_oComponent = comp;
      m_bShowConfigTool = bShowConfigTool;
      // Runs after the fields are assigned because fillToolList reads m_oComponent and
      // m_bShowConfigTool.
      this.createPage();

   }

   /**
    * Defaults to showing config tools.
    */
   public OisupToolOrderingPage(Frame frame,OiscsInstallComponent comp) {
      this(frame, comp, true);
   }


   public void setDescText(String text) {
      this.m_sDescText = text;
      // m_descLabel is created in createCtrls, so this needs createPage to have run first.
      this.m_descLabel.setText(m_sDescText);
   }


   /**
    * layoutCtrls
    */
   private void layoutCtrls() {
      // The list sits in column 0 and grows both ways; the up/down pair sits in column 1, centred
      // at natural size.
      this.setLayout(new BorderLayout());

      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();

      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.weighty = 1;
      constraints.weightx = 1;
      constraints.gridwidth = 1;
      constraints.gridheight = 1;
      constraints.fill = GridBagConstraints.BOTH;
      gridbag.setConstraints(m_configToolsList, constraints);

      EwtContainer btnUDPanel = new EwtContainer();
      // Two stacked cells of equal size with 5 pixel gaps.
      btnUDPanel.setLayout(new GridLayout(2,1,5,5));
      btnUDPanel.add(m_btnUp);
      btnUDPanel.add(m_btnDown);

      constraints.gridx = 1;
      constraints.weighty = 1;
      constraints.weightx = 1;
      constraints.gridwidth = 1;
      constraints.anchor = GridBagConstraints.CENTER;
      constraints.fill = GridBagConstraints.NONE;
      gridbag.setConstraints(btnUDPanel, constraints);


      EwtContainer btnNEDPanel = new EwtContainer();
      // Three stacked cells; the constraints place the panel after column 1, take the rest of the
      // row and anchor it to the top.
      btnNEDPanel.setLayout(new GridLayout(3,1,5,5));
      btnNEDPanel.add(m_btnNew);
      btnNEDPanel.add(m_btnEdit);
      btnNEDPanel.add(m_btnDelete);

      constraints.gridx = GridBagConstraints.RELATIVE;
      constraints.weighty = 1;
      constraints.weightx = 1;
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.anchor = GridBagConstraints.NORTH;
      constraints.fill = GridBagConstraints.NONE;
      gridbag.setConstraints(btnNEDPanel, constraints);

      EwtContainer detailPanel = new EwtContainer();
      detailPanel.setLayout(gridbag);
      detailPanel.add(m_configToolsList);
      detailPanel.add(btnUDPanel);

      // Description runs across the top, with the list and buttons filling the rest.
      this.add("North", m_descLabel);
      this.add("Center", detailPanel);
   }


   /**
    * createPage
    */
   private void createPage() {
      // The later steps use the controls built here, and initControls runs last so its call to
      // setBtnStates works on wired, laid out controls.
      createCtrls();
      layoutCtrls();
      setListeners();
      initControls();

   }

   /**
    * setListeners
    */
   private void setListeners() {
      // One listener for all controls; actionPerformed tells the buttons apart by event source.
      m_configToolsList.addItemListener(this);
      m_btnUp.addActionListener(this);
      m_btnDown.addActionListener(this);
      m_btnNew.addActionListener(this);
      m_btnEdit.addActionListener(this);
      m_btnDelete.addActionListener(this);
   }


   /**
    * createCtrls
    */
   private void createCtrls() {

      m_btnUp = new PushButton(OisuaApplication.getImage(this,"1947"));
      m_btnDown = new PushButton(OisuaApplication.getImage(this,"1948"));
      m_btnNew = new PushButton("New...");
      m_btnEdit = new PushButton("Edit...");
      m_btnDelete = new PushButton("Delete");
      m_configToolsList = new LWList();
	  
	  // Centres relative to this panel's parent as it stands during construction.
	  WindowUtils.centerWindow(m_frame,this.getParent());
	  m_descLabel = OisurUIWidgetFactory.getMultiLineLabel(); 
   }


   /**
    * setBtnStates
    */
   private void setBtnStates() {

      // Imported components are read only, so every button is off whatever the selection.
      if (m_oComponent != null && m_oComponent.isImported()) {
         m_btnUp.setEnabled(false);
         m_btnDown.setEnabled(false);
         m_btnNew.setEnabled(false);
         m_btnEdit.setEnabled(false);
         m_btnDelete.setEnabled(false);
         return;
      }


      int nSelIndex = m_configToolsList.getSelectedIndex();

      // getSelectedIndex gives -1 when nothing is selected, which turns every button off.
      if (nSelIndex == -1) {
         //empty selection

         //disable all butons
         m_btnUp.setEnabled(false);
         m_btnDown.setEnabled(false);
         m_btnNew.setEnabled(false);
         m_btnEdit.setEnabled(false);
         m_btnDelete.setEnabled(false);
      }
      else {
         m_btnUp.setEnabled(true);
         m_btnDown.setEnabled(true);
         m_btnNew.setEnabled(true);
         m_btnEdit.setEnabled(true);
         m_btnDelete.setEnabled(true);

         // With 3 items, index 0 turns off Up, index 2 turns off Down and index 1 leaves both on;
         // a single item turns off both.
         if (m_configToolsList.getItemCount() == 1) {

            m_btnUp.setEnabled(false);
            m_btnDown.setEnabled(false);

         }
         else if (nSelIndex == 0){ // if first
            m_btnUp.setEnabled(false);
         }
         else { //if last
            if (nSelIndex == m_configToolsList.getItemCount() - 1) {
               m_btnDown.setEnabled(false);
            }
         }

      }

   }

   /**
    * initControls
    */
   private void initControls() {
      //Set the info lable
      if(m_bShowConfigTool) {
	  	setDescText(OisruUIResourceLoader.getString("S_TOOL_ORDERING_DESC_TEXT"));
	  }
      fillToolList();

   }

   /**
    * fillToolList
    */
   private void fillToolList() {
      // Clearing first keeps repeated calls through setObject from appending duplicates.
      m_configToolsList.removeAll(); //Remove all the items first

      if (m_oComponent == null) {
         return;
      }

      // Empty vector used when tools are hidden, so the loop below adds nothing.
      OiscuUniqueVector configs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails");
      if (m_bShowConfigTool) {
         configs = m_oComponent.getConfigToolManager().getConfigTools();
      }

      for (int i = 0; i < configs.size(); i++) {
         if (m_bShowConfigTool) {
            String name = ((OiscsConfigToolDetails)configs.elementAt(i)).getDisplayName();
            m_configToolsList.add(name);
         }
      }

      //Select the first item
      if (configs.size() > 0) {
         // Gives the buttons a selection to act on; an empty list stays at -1 and setBtnStates
         // turns every button off.
         m_configToolsList.select(0);
      }
      setBtnStates();
   }


   /**
    * Rebinds the panel and refills the list through initControls.
    */
   public void setObject(OiscsInstallComponent comp, boolean configTool) {
      this.m_oComponent = comp;
      this.m_bShowConfigTool = configTool;
      this.initControls();

   }


   /**
    * enableControls
    */
   public void enableControls(boolean flag) {
      // When enabling, setBtnStates narrows the result again, so for example Up stays off on the
      // first row.
      this.m_configToolsList.setEnabled(flag);
      this.m_btnUp.setEnabled(flag);
      this.m_btnDown.setEnabled(flag);
      this.m_btnNew.setEnabled(flag);
      this.m_btnEdit.setEnabled(flag);
      this.m_btnDelete.setEnabled(flag);

      if (flag) {
         setBtnStates();
      }

   }

   /**
    * Relies on setBtnStates having turned off Up on the first row and Down on the last, so
    * replaceIndex is always a valid neighbour.
    */
   private void shiftTool(int direction) {
      if (m_oComponent == null) {
         return;
      }
      int index = this.m_configToolsList.getSelectedIndex();
      if (index == -1) {
         return;
      }

      OiscuUniqueVector configTools = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails");
      if (m_bShowConfigTool) {
         configTools = m_oComponent.getConfigToolManager().getConfigTools();
      }

      // Index 2 moving down gives 3; moving up gives 1.
      int replaceIndex = direction == SHIFT_DOWN ? index + 1 : index - 1;

      String
            replaceItem = m_configToolsList.getSelectedItem(),
            replaceeItem = m_configToolsList.getItem(replaceIndex);

      // Swaps the two labels, then moves the selection so it follows the moved tool.
      m_configToolsList.replaceItem(replaceItem, replaceIndex);
      m_configToolsList.replaceItem(replaceeItem, index);
      m_configToolsList.select(replaceIndex);

      //Shift the underlying data vector
      Object replaceObject = configTools.elementAt(index);
      configTools.removeElementAt(index);

      try {
         configTools.insertElementAt(replaceObject, replaceIndex);
      } catch (OiscuCannotAddException exp) {
         OiscuDebug.log(exp.getMessage());
      }
      if (m_oShiftListener != null) {
         // The optional listener gets an event whose source is this panel and whose extra value is
         // null.
         m_oShiftListener.tabPanelSelectionChanged(new TabPanelEvent(this,
                                                                     2001,
                                                                     null));
      }
      //Refresh the node
	  
      OisuaTreeManager oTreeMgr = OisuaTreeManager.getTreeManager();

      if (m_bShowConfigTool) {

         //save the expansions
         Vector expVector = oTreeMgr.getExpandedStates("configToolLabel");
         oTreeMgr.refreshNodeForCurrentComponent("configToolLabel");

         //restore the expanded nodes
         oTreeMgr.restoreExpandedStates(expVector, "configToolLabel");
      }

   } // end of shiftTool


   /**
    * setTabPanelListener
    */
   public void setTabPanelListener(TabPanelListener listener) {
      // Only one listener is kept; a later call replaces the earlier one.
      this.m_oShiftListener = listener;
   }


   /**
    * actionPerformed
    */
   public void actionPerformed(ActionEvent evt) {

      if (evt.getSource() == m_btnUp) {
         this.shiftTool(SHIFT_UP);
      }

      if (evt.getSource() == m_btnDown) {
         this.shiftTool(SHIFT_DOWN);
      }

      // Runs after every button, including New, Edit and Delete, so Up and Down match the tool's
      // new position.
      setBtnStates();

   }


   /**
    * itemStateChanged
    */
   public void itemStateChanged(ItemEvent evt) {
      // A change in list selection recomputes which buttons apply.
      if (evt.getSource() == m_configToolsList) {
         setBtnStates();
      }

   }


   public static void main(String[] argv) {
      Frame f = new Frame();
      // Null component, so the test dialog shows an empty list with every button off.
      OisupToolOrderingPage n = new OisupToolOrderingPage(f,null);
      BufferedDialog dlg = new BufferedDialog(f);
      dlg.add(n);
      dlg.setSize(480, 320);
      dlg.show();
   }

} //end of OisupToolOrderingPage

//end of file
