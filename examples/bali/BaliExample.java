/*
 * Builds and shows a three-part install wizard on the Swing event thread and prints the folder
 * choice when it finishes. The Welcome checkbox adds or removes the Folder page in the middle
 * sequence, so with the box clear the road map runs Welcome then Summary. FolderCheck watches the
 * folder field's document and reports one error message to the validation pane while the field is
 * blank; the pane's PANE_EMPTY property then decides whether the Folder page may advance. Finish
 * and Cancel both dispose the frame.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.bali.ewt.elaf.windows.WindowsEWTWizardUI;
import oracle.bali.ewt.validate.ValidationComponent;
import oracle.bali.ewt.validate.ValidationMessage;
import oracle.bali.ewt.validate.ValidationMessageModel;
import oracle.bali.ewt.validate.ValidationMessageModelEvent;
import oracle.bali.ewt.validate.ValidationMessageModelListener;
import oracle.bali.ewt.validate.ValidationMessagePane;
import oracle.bali.ewt.wizard.WizardAdapter;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.bali.ewt.wizard.dWizard.DWizard;
import oracle.bali.ewt.wizard.dWizard.PageSequence;
import oracle.bali.ewt.wizard.dWizard.SequenceSeries2;
import oracle.bali.ewt.wizard.dWizard.WizardSequence2;

/**
 * A dynamic wizard of the UI toolkit with its road map: a series of three page sequences whose
 * middle one gains the Folder page while the box on the first page is ticked. The Folder page's
 * field is validated; its message shows in a validation pane, and Next waits until the pane is
 * empty. Finish prints the choice.
 */
public class BaliExample
{
  public static void main(String[] args) throws Exception
  {
    // invokeAndWait builds the frame on the event thread and returns once show returns; the window
    // lives on after main ends.
    SwingUtilities.invokeAndWait(BaliExample::show);
  }

  private static void show()
  {
    JCheckBox custom = new JCheckBox("Choose the install folder");
    JTextField folder = new JTextField(20);
    JLabel label = new JLabel("Folder:");
    label.setLabelFor(folder);
    ValidationMessagePane pane = new ValidationMessagePane();
    // FolderCheck joins the field's document in its constructor, so its error state follows every
    // edit from then on.
    pane.addValidationComponent(new FolderCheck(folder));
    JPanel row = new JPanel(new BorderLayout(5, 5));
    row.add(label, BorderLayout.WEST);
    row.add(folder, BorderLayout.CENTER);
    JPanel form = new JPanel(new BorderLayout(5, 5));
    form.add(row, BorderLayout.NORTH);
    form.add(pane, BorderLayout.CENTER);

    PageSequence first = new PageSequence();
    first.addPage(page(custom, "Welcome"));
    PageSequence middle = new PageSequence();
    WizardPage folderPage = page(form, "Folder");
    // Set once now from the pane's current state, then kept in step by the PANE_EMPTY listener on
    // the next line.
    folderPage.setCanAdvance(pane.isEmpty());
    pane.addPropertyChangeListener(ValidationMessagePane.PANE_EMPTY, e -> folderPage.setCanAdvance(pane.isEmpty()));
    PageSequence last = new PageSequence();
    last.addPage(page(new JLabel("Ready to install."), "Summary"));
    // The middle sequence starts empty; ticking the box adds the Folder page and clearing it
    // removes the page again, so the wizard's page list changes while it runs.
    custom.addActionListener(e ->
    {
      if (custom.isSelected())
        middle.addPage(folderPage);
      else
        middle.removePage(folderPage);
    });

    // The three sequences run in array order: Welcome, the optional Folder page, then Summary.
    DWizard wizard = new DWizard(new SequenceSeries2(new WizardSequence2[] { first, middle, last }));
    wizard.setRoadmapVisible(true);
    JFrame frame = new JFrame("Install");
    wizard.addWizardListener(new WizardAdapter()
    {
      public void wizardFinished(WizardEvent e)
      {
        // Reads the box and the field as they stand when Finish is pressed.
        System.out.println("Finished: " + (custom.isSelected() ? "folder " + folder.getText() : "default folder"));
        frame.dispose();
      }

      public void wizardCanceled(WizardEvent e)
      {
        frame.dispose();
      }
    });
    frame.getContentPane().add(wizard);
    frame.pack();
    // Closing the window disposes the frame without printing anything.
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.setVisible(true);
  }

  /** Returns a page of the content, with the border of the toolkit's Windows look. */
  private static WizardPage page(JComponent content, String sLabel)
  {
    ((WindowsEWTWizardUI)WindowsEWTWizardUI.createUI(content)).updateContentUI(content);
    return new WizardPage(content, sLabel);
  }

  /** The folder field's validation: one error while the field is empty. */
  private static class FolderCheck implements ValidationComponent, ValidationMessageModel, ValidationMessage,
                                              DocumentListener
  {
    private final JTextField m_oField;
    private final Vector<ValidationMessageModelListener> m_vListeners = new Vector<>();
    /**
     * Starts true to match the field, which show creates empty; check runs only on later edits, so
     * this start value is what the pane first sees.
     */
    private boolean m_bError = true;

    FolderCheck(JTextField oField)
    {
      m_oField = oField;
      // Listening to the document rather than the field catches every insert and removal, whether
      // typed or set by code.
      oField.getDocument().addDocumentListener(this);
    }

    public Component getComponent()
    {
      // The field is the component that the pane ties this validation to.
      return m_oField;
    }

    public ValidationMessageModel getValidationMessageModel()
    {
      // The check serves as its own model, and as its own single message too.
      return this;
    }

    /** The model is never replaced, so there is no "validationModel" change to announce. */
    public void addPropertyChangeListener(PropertyChangeListener l)
    {
    }

    public void removePropertyChangeListener(PropertyChangeListener l)
    {
    }

    public void addValidationMessageModelListener(ValidationMessageModelListener l)
    {
      m_vListeners.addElement(l);
    }

    public void removeValidationMessageModelListener(ValidationMessageModelListener l)
    {
      m_vListeners.removeElement(l);
    }

    public int getMessageCount()
    {
      return m_bError ? 1 : 0;
    }

    public int getMessageCount(int iSeverity)
    {
      // Every message here has severity 1, so every other severity counts none.
      return (iSeverity == 1) ? getMessageCount() : 0;
    }

    public boolean isEmpty()
    {
      return !m_bError;
    }

    public ValidationMessage[] getValidationMessages()
    {
      // A fresh array on each call; while in error it holds this object as the one message.
      return m_bError ? new ValidationMessage[] { this } : new ValidationMessage[0];
    }

    public int getSeverity()
    {
      return 1;
    }

    public String getMessage()
    {
      return "Enter the folder to install into.";
    }

    public void insertUpdate(DocumentEvent e)
    {
      check();
    }

    public void removeUpdate(DocumentEvent e)
    {
      check();
    }

    /**
     * Attribute changes leave the text alone, so they cannot change the result.
     */
    public void changedUpdate(DocumentEvent e)
    {
    }

    private void check()
    {
      // Trimmed, so a field holding only spaces still counts as blank.
      boolean bError = m_oField.getText().trim().length() == 0;
      // Returning when nothing changed means listeners hear only transitions: typing a then b into
      // a blank field fires one messageRemoved, on the a.
      if (bError == m_bError)
        return;
      m_bError = bError;
      ValidationMessageModelEvent e = new ValidationMessageModelEvent(this, this);
      // The listeners are copied out first, so one that adds or removes a listener during the
      // event does not upset the loop.
      Object[] l = m_vListeners.toArray();
      for (int i = 0; i < l.length; i++)
        if (bError)
          ((ValidationMessageModelListener)l[i]).messageAdded(e);
        else
          ((ValidationMessageModelListener)l[i]).messageRemoved(e);
    }
  }
}
