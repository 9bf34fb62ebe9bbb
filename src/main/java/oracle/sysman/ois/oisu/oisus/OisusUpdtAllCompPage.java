/*
 * Builds a page with a title, a hint and four unchecked checkboxes for component properties,
 * install flow, data files and message files. getAttribs reads the checkbox states at call time
 * into a new OiscsIncrStageOptHolder keyed by change-manager constants. setValues and
 * validateFields accept the page as it is and return true.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsIncrStageOptHolder;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

public class OisusUpdtAllCompPage extends EwtContainer
                              implements ItemListener
{

  /**
   * Index order matches the on-screen order, top to bottom.
   */
  private LWCheckbox[] m_cbUpdateElements = new LWCheckbox[4];
  private Frame m_oFrame;
  
  /**
   * Left and bottom insets (10 and 2) used by every FixedBorderPainter on this page.
   */
  private static final int _MESSAGE_LEFT_BORDER   = 10;
  private static final int _MESSAGE_BOTTOM_BORDER = 2;
  private static final int _MESSAGE_EDIT_DELTA    = 2;
  
  public OisusUpdtAllCompPage(Frame f)
  {

    m_oFrame = f;
    createPage();
  }

  public void createPage()
  {
    // The main panel goes in North so it keeps its preferred height instead of stretching to fill
    // the frame.
    setLayout(new BorderLayout());

    // Create all the parts
    EwtContainer pageMainPanel = new EwtContainer();

    pageMainPanel.setLayout(new BorderLayout(0, 2));
    pageMainPanel.setBorderPainter(new FixedBorderPainter(0,  
      _MESSAGE_LEFT_BORDER, _MESSAGE_BOTTOM_BORDER, 0));

    MultiLineLabel labelUpdtAllTitle = new MultiLineLabel(
                       WordWrapper.getTextWrapper(),
                       OisruUIResourceLoader.getString("S_STAGE_WIZARD_UPDT_ALL_TITLE"));

    MultiLineLabel labelUpdtAllHintText = new MultiLineLabel(
                              WordWrapper.getTextWrapper(),
                              OisruUIResourceLoader.getString("S_STAGE_WIZARD_UPDT_ALL_HINT"));


    pageMainPanel.add("North", labelUpdtAllTitle);

    m_cbUpdateElements[0] = new LWCheckbox(
                             OisruUIResourceLoader.getString("S_STAGE_WIZARD_UPDT_ALL_COMP_PROPS") ,
                             false);
    m_cbUpdateElements[1] = new LWCheckbox(
                             OisruUIResourceLoader.getString("S_STAGE_WIZARD_UPDT_ALL_INST_FLOW") ,
                             false);
    m_cbUpdateElements[2] = new LWCheckbox(
                             OisruUIResourceLoader.getString("S_STAGE_WIZARD_UPDT_ALL_DATA_FILES") ,
                             false);
    m_cbUpdateElements[3] = new LWCheckbox(
                             OisruUIResourceLoader.getString("S_STAGE_WIZARD_UPDT_ALL_MSG_FILES") ,
                             false);

    EwtContainer contentPanel1 = new EwtContainer();
    GridBagLayout gLayout = new GridBagLayout();
    contentPanel1.setLayout(gLayout);
    contentPanel1.setBorderPainter(new FixedBorderPainter(0, _MESSAGE_LEFT_BORDER, _MESSAGE_BOTTOM_BORDER, 0));

    GridBagConstraints gc = new GridBagConstraints();
    // weightx 1 with horizontal fill stretches the hint across the full width, and anchor WEST
    // keeps it left-aligned.
    gc.weightx = 1.0;
    gc.anchor = GridBagConstraints.WEST;
    gc.gridx = 0;
    gc.gridy = 0;
    gc.fill = GridBagConstraints.HORIZONTAL;
    // RELATIVE makes the hint the next-to-last cell of its row.
    gc.gridwidth = GridBagConstraints.RELATIVE;

    gLayout.setConstraints(labelUpdtAllHintText, gc);
    contentPanel1.add(labelUpdtAllHintText);

    EwtContainer   contentPanel2  = new EwtContainer();
    // One row per checkbox, stacked in the order 0 to 3.
    contentPanel2.setLayout(new GridLayout(4,1));
    contentPanel2.setBorderPainter(new FixedBorderPainter(0, _MESSAGE_LEFT_BORDER, _MESSAGE_BOTTOM_BORDER, 0));
    // This page is registered as the item listener on each checkbox.
    m_cbUpdateElements[0].addItemListener(this);
    m_cbUpdateElements[1].addItemListener(this);
    m_cbUpdateElements[2].addItemListener(this);
    m_cbUpdateElements[3].addItemListener(this);
    contentPanel2.add(m_cbUpdateElements[0]);
    contentPanel2.add(m_cbUpdateElements[1]);
    contentPanel2.add(m_cbUpdateElements[2]);
    contentPanel2.add(m_cbUpdateElements[3]);

    // The same constraints object is reused, so the checkbox panel keeps weightx, fill and anchor;
    // only the row and width change.
    gc.gridx = 0;
    gc.gridy = 1;
    // REMAINDER ends the row, so the checkbox panel takes the rest of row 1.
    gc.gridwidth = GridBagConstraints.REMAINDER;

    gLayout.setConstraints(contentPanel2, gc);
    contentPanel1.add(contentPanel2);
    pageMainPanel.add("Center", contentPanel1);

    add("North", pageMainPanel);
  }

  public void itemStateChanged(ItemEvent e)
  {
  }

  private void initPage()
  {

    OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");

  }

  public void setObject(Object o)
  {}

  /**
   * Returns a new holder on each call. The keys are not in checkbox order: checkbox 1 is
   * INSTALL_FLOW and checkbox 2 DATA_FILES.
   */
  public OiscsIncrStageOptHolder getAttribs()
  {
    // States are read at this moment, so a later call is needed to see later checkbox changes.
    OiscsIncrStageOptHolder  attribs = new OiscsIncrStageOptHolder();
    attribs.setEnabled(OiscsComponentChangeManager.COMP_PROP,
                       m_cbUpdateElements[0].getState());
    attribs.setEnabled(OiscsComponentChangeManager.INSTALL_FLOW,
                       m_cbUpdateElements[1].getState());
    attribs.setEnabled(OiscsComponentChangeManager.DATA_FILES,
                       m_cbUpdateElements[2].getState());
    attribs.setEnabled(OiscsComponentChangeManager.MSG_FILES,
                       m_cbUpdateElements[3].getState());
    return attribs;
  }

  /**
   * Stores nothing and reports success.
   */
  public boolean setValues()
  {
    return true;
  }

  /**
   * Nothing on this page can be invalid, so validation always passes.
   */
  public boolean validateFields()
  {
     return true;
  }  

  /**
   * Shows the page on its own in a 200 by 300 frame.
   */
  public static void main(String args[])
  {
    Frame fr = new Frame();
    fr.add(new OisusUpdtAllCompPage(fr));
    fr.setSize(200,300);
    fr.setVisible(true);
  }  

}
