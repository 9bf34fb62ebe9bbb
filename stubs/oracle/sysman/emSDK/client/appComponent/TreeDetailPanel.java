/*
 * Stand-in for the application framework: the detail side of a tree-detail window, written from
 * the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.appComponent;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import oracle.sysman.emSDK.client.dataComponent.multiColumnWidget.MultiColumnWidget;

/**
 * Shows one component at a time, filling the panel.
 */
public class TreeDetailPanel extends JPanel
{
  public TreeDetailPanel()
  {
    super(new BorderLayout());
  }

  /** Shows the component in place of the one shown before. */
  public void showComponent(Component c)
  {
    removeAll();
    if (c != null)
      add(c, BorderLayout.CENTER);
    revalidate();
    repaint();
  }

  /** Shows the grid in place of the component shown before. */
  public void showGridPanel(MultiColumnWidget grid)
  {
    showComponent(grid);
  }
}
