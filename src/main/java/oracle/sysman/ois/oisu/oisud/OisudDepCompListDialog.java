/*
 * Shows a dialog listing each dependee component of one dependency group, each as a name followed
 * by its version, under a heading built around the group's display name; its single OK button
 * disposes the dialog.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.oiv.oivu.OivuList;

public class OisudDepCompListDialog extends BufferedDialog
  implements ActionListener
{
  // GUI variables
  //
  private PushButton              m_btnOK;
  private OivuList                m_lstComponents;
  private Frame                   m_oFrame;
  OiscsDepRule                    m_oGroup;
  private OisudDependencyWizard   m_oWizard;

/**
 * Constructor. Initializes EWT components.
 */
public OisudDepCompListDialog(Frame f, OisudDependencyWizard wiz, OiscsDepRule group)
{
  super(f, OisruUIResourceLoader.getString("S_DEP_COMP_LIST_TITLE"), true);
  m_oFrame = f;
  m_oGroup = group;
  m_oWizard = wiz;
  initControls();
  setTitle(OisruUIResourceLoader.getString("S_DEP_COMP_LIST_TITLE"));

  // Packing before centering lets WindowUtils center the window at its final size.
  pack();
  WindowUtils.centerWindow(this, getParent());
}

/**
 * Routine to add items to the main content container.
 */
private void initControls()
{
  EwtContainer    p = new EwtContainer();

  p.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
  p.setLayout(new BorderLayout(10, 10));

  // The group's display name sits between two resource strings to form the heading.
  LWLabel lbl = new LWLabel(OisruUIResourceLoader.getString("S_DEP_COMP_LIST_LABEL1")
                          + m_oGroup.getDisplayName()
                          + OisruUIResourceLoader.getString("S_DEP_COMP_LIST_LABEL2"));
  p.add(BorderLayout.NORTH, lbl);

  m_lstComponents = new OivuList();
  // For each dependee ID the wizard's selection panel is asked for the full component; when found
  // its display name and version are shown, otherwise the ID's own name and version, separated by
  // three spaces. The wizard's m_oDepCompSelectionPanel must be set before this dialog is built.
  for(int i=0; i<m_oGroup.size(); i++)
  {
    OiiiCompInstallID oCompID = m_oGroup.getDependeeComponentAt(i);
    OiscsInstallComponent comp = m_oWizard.m_oDepCompSelectionPanel.getComponent(oCompID, m_oGroup);
    if(comp != null)
      m_lstComponents.add(comp.getDisplayName() + "   " + comp.getVersion());
    else
      m_lstComponents.add(oCompID.getName() + "   " + oCompID.getVersion());
  }
  p.add(BorderLayout.CENTER, m_lstComponents);

  EwtContainer pButton = new EwtContainer();
  pButton.setLayout(new EqualRowLayout(10));
  m_btnOK = new PushButton(OisruUIResourceLoader.getString("S_OK"));
  m_btnOK.addActionListener(this);  
  
  pButton.add(m_btnOK);
  p.add(BorderLayout.SOUTH, pButton);

  // A one-cell GridLayout makes the padded container fill the whole dialog.
  setLayout(new GridLayout(1,1));  
  add(p);
}

/**
 * Handle button clicks.
 */
public void actionPerformed(ActionEvent e)
{
  // Only the OK button registers this listener, so a click just disposes the dialog and nothing is
  // returned to the caller.
  if (e.getSource() == m_btnOK)
  {
    dispose();
  }
}
}
