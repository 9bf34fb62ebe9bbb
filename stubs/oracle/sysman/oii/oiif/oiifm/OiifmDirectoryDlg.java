/*
 * Stand-in for the installer framework: a dialog in which the user picks a directory.
 */
package oracle.sysman.oii.oiif.oiifm;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;

import oracle.ewt.dialog.directory.DirectoryDrive;

/**
 * A modal dialog that lets the user pick a directory, starting from a given one, with a list of
 * the drives to change to. When creating is allowed, a directory that the user types and that
 * does not exist is created.
 */
public class OiifmDirectoryDlg extends Dialog
{
   private JFileChooser m_oChooser = new JFileChooser();
   private JComboBox m_oDrives = new JComboBox();
   private boolean m_bCreateAllowed;
   private File m_oChosen;

   /**
    * @param oParent the parent frame
    * @param sTitle the title
    */
   public OiifmDirectoryDlg(Frame oParent, String sTitle)
   {
      super(oParent, sTitle, true);
      m_oChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      m_oChooser.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e)
         {
            m_oChosen = JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())
               ? m_oChooser.getSelectedFile() : null;
            setVisible(false);
         }
      });
      m_oDrives.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e)
         {
            Object oDrive = m_oDrives.getSelectedItem();
            if (oDrive != null)
               m_oChooser.setCurrentDirectory(new File(((DirectoryDrive)oDrive).getPath()));
         }
      });
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e)
         {
            m_oChosen = null;
            setVisible(false);
         }
      });
      setLayout(new BorderLayout());
      add(m_oChooser, BorderLayout.CENTER);
      pack();
   }

   /** Sets the drives the user may change to. */
   public void setDrives(DirectoryDrive[] aoDrives)
   {
      m_oDrives.removeAllItems();
      for (int i = 0; i < aoDrives.length; i++)
         m_oDrives.addItem(aoDrives[i]);
      if (aoDrives.length > 1)
         add(m_oDrives, BorderLayout.NORTH);
      else
         remove(m_oDrives);
      pack();
   }

   /** Whether a directory that does not exist may be chosen, and is then created. */
   public void setCreateAllowed(boolean bAllowed)
   {
      m_bCreateAllowed = bAllowed;
   }

   /**
    * Shows the dialog, starting in the given directory, and waits until the user picks a
    * directory or cancels.
    *
    * @return the chosen directory, or null when the user cancelled or the directory does not
    *         exist and cannot be created
    */
   public File runDialog(final File oInitDirectory)
   {
      m_oChosen = null;
      if (oInitDirectory != null)
      {
         // the chooser is changed on the event thread, where it also loads the directories
         Runnable oInit = new Runnable() {
            public void run()
            {
               m_oChooser.setSelectedFile(oInitDirectory);
            }
         };
         if (EventQueue.isDispatchThread())
            oInit.run();
         else
         {
            try
            {
               EventQueue.invokeAndWait(oInit);
            }
            catch (Exception e)
            {
               throw new RuntimeException(e);
            }
         }
      }
      setVisible(true);
      if (m_oChosen != null && !m_oChosen.isDirectory()
          && !(m_bCreateAllowed && m_oChosen.mkdirs()))
         return null;
      return m_oChosen;
   }
}
