/*
 * Builds a non-modal about box that shows a formatted product text with the current version, and
 * an OK panel below it. All set-up happens in the constructor: the label and panel are added, the
 * window is sized to fit, fixed in size and centred over its parent. Both the OK action and
 * closing the window dispose it.
 */
package oracle.sysman.ois.oisu.oisua;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;

/**
 * The about box: the product and its version, with an OK button that closes it.
 */
public class OisuaAboutDialog extends BufferedDialog implements ActionListener
{
  /**
   * reference to ok panel
   */
  private OisurOKPanel m_oOKPanel;

  /**
   * constructor
   * @param parent parent frame
   */
  public OisuaAboutDialog(Frame parent)
  {
    // Not modal: the caller shows it and goes on.
    super(parent, OisruUIResourceLoader.getString("S_ABOUT_TITLE"), false);

    // The current version fills the {0} placeholder of the about text.
    MultiLineLabel label = new MultiLineLabel(MessageFormat.format(
      OisruUIResourceLoader.getString("S_ABOUT"),
      new Object[] {OiscsInstallUnit.getCurrentOSPVersion()}));
    // Leaves 10 pixels of space on each side of the text.
    label.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
    m_oOKPanel = new OisurOKPanel(this, OisurOKPanel.OK_BTNS);

    add("Center", label);
    add("South", m_oOKPanel);
    // The icon is set only when the application has one.
    if (OisuaApplication.getApplicationIcon() != null)
      setIconImage(OisuaApplication.getApplicationIcon());
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e)
      {
        // Closing the window from its frame disposes it, just as OK does.
        dispose();
      }
    });
    // Packing comes before centring, so the window's final size is known when it is placed over
    // the parent.
    pack();
    setResizable(false);
    WindowUtils.centerWindow(this, parent);
  }

  /**
   * listener for the OK button
   * @param e action event
   */
  public void actionPerformed(ActionEvent e)
  {
    // Any action delivered here closes the dialog; the dialog does not look at which source sent
    // it.
    dispose();
  }
}
