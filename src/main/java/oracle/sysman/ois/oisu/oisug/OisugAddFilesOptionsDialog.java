/*
 * Shows a modal dialog that asks whether to add only one chosen file or every file in a directory
 * that matches a filter, optionally recursing and ignoring case. The constructor builds and lays
 * out the controls, and the radio options enable or disable the filter, recurse and ignore-case
 * controls. OK, Cancel, Help and the window close box each set the public result fields before the
 * dialog is disposed. Because the dialog is modal, the caller shows it and then reads
 * m_iSelection, m_sFileType and isIgnoreCase() after it closes.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;

public class OisugAddFilesOptionsDialog extends BufferedDialog
    implements ActionListener, WindowListener, ItemListener, TextListener
{
    private void onClickCancel()
    {
        m_iSelection = CANCEL;
        dispose();
    }
    /**
     * Tells the two radio options apart by comparing labels, so m_iSelection stays
     * SELECTED_FILE_ONLY, ALL_OF_SELECTED_FILE_TYPE or RECURSE_FOR_SELECTED_FILE_TYPE. The
     * ignore-case state is copied whichever option is chosen.
     */
    private void onClickOK(){
        LWCheckbox cbSelected = m_cbg.getSelectedCheckbox();
        if(cbSelected.getLabel().equals(m_cbSelectedFile.getLabel()))
            m_iSelection = SELECTED_FILE_ONLY;
        else
		{
            if(cbSelected.getLabel().equals(m_cbSelectedType.getLabel()))
			{
    	        if(m_cbRecurse.getState())
                	m_iSelection = RECURSE_FOR_SELECTED_FILE_TYPE;
	            else
    	            m_iSelection = ALL_OF_SELECTED_FILE_TYPE;
        	    m_sFileType = m_cbxFileTypes.getSelectedItem();
				// To avoid filters being blank
				if (m_sFileType.trim().length() == 0)
				{
					String msg = OisruUIResourceLoader.getString("S_ADD_FILES_NO_FILTER");
					OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
					oAlert.displayProgressMessage(msg, OisruUIResourceLoader.getString("S_WARNING"),
														0,
														5,
														1);
					// An alert status of 1 replaces the blank filter with the all-files default
					// and closes the dialog. A status of 4 returns focus to the filter box and
					// keeps the dialog open.
					switch(oAlert.getAlertStatus())
					{
					case 1:
						m_sFileType = OisruUIResourceLoader.getString("S_ADD_ALL_FILES7"); //Default ALL files
						oAlert.dispose();
						break;
					case 4:
						oAlert.dispose();
						m_cbxFileTypes.requestFocus();
						return;
					}
				}
			}
		}
        
        m_bIgnoreCase = m_cbIgnoreCase.getState();
        dispose();
    }
    /**
     * Unlike OK and Cancel, this does not dispose the dialog, so the user can return to it after
     * the help is shown. The wait cursor covers only the showHelp call.
     */
    private void onClickHelp()
    {
        m_iSelection = HELP;
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        setHelpBook("Swpkg");
        setHelpTopic("OisugAddFilesOptionsDialog");
        showHelp();
        setCursor(Cursor.getDefaultCursor());
    }

    public boolean isIgnoreCase()
    {
        return m_bIgnoreCase;
    }
    /**
     * Runs from the constructor after the field initializers, so m_sFileExtns already holds the
     * comma-separated filter list.
     */
    private void initControls(String filename, String directory)
    {
        // Splits the list into one combo entry per token. For example, "*.java,*.txt" gives two
        // entries, and an empty list gives an empty array.
        StringTokenizer sToken = new StringTokenizer(m_sFileExtns, ",");
        int iSize = sToken.countTokens();
        m_saFileExtns = new String[iSize];
        int j = 0;
        while(sToken.hasMoreTokens())
        {
            m_saFileExtns[j] = sToken.nextToken();
            j++;
        }

        m_cbg = new LWCheckboxGroup();
        m_cbSelectedFile = new LWCheckbox((new StringBuffer()).append(OisruUIResourceLoader.getString("S_ADD_FILES_THIS1")).append(filename).append(OisruUIResourceLoader.getString("S_ADD_FILES_THIS2")).toString(), m_cbg, true);
        m_cbSelectedFile.addItemListener(this);
        m_cbSelectedType = new LWCheckbox((new StringBuffer()).append(OisruUIResourceLoader.getString("S_ADD_FILES_SEL_TYPE1")).append(directory).append(OisruUIResourceLoader.getString("S_ADD_FILES_SEL_TYPE2")).toString(), m_cbg, false);
        m_cbSelectedType.addItemListener(this);

        m_cbxFileTypes = new ComboBox(true);
        for(int i = 0; i < m_saFileExtns.length; i++)
            m_cbxFileTypes.addItem(m_saFileExtns[i]);

        // Preselects the filter that matches the chosen file. For example, "Main.java" selects
        // "*.java", while "README" or "file." has an empty extension and selects "*".
        String sExtn = getExtn(filename);
        if(sExtn != null && sExtn.length() > 0)
            m_cbxFileTypes.select((new StringBuffer()).append("*.").append(sExtn).toString());
        else
            m_cbxFileTypes.select("*");
        // The filter, recurse and ignore-case controls start disabled because the single-file
        // option is checked first; itemStateChanged enables them.
        m_cbxFileTypes.setEnabled(false);
        m_cbxFileTypes.addTextListener(this);

        m_cbRecurse = new LWCheckbox(OisruUIResourceLoader.getString("S_ADD_FILES_RECURSE"));
        m_cbRecurse.setEnabled(false);

        m_cbIgnoreCase = new LWCheckbox(OisruUIResourceLoader.getString("S_ADD_FILES_IGNORE_CASE"));
        m_cbIgnoreCase.setState(m_bIgnoreCase);
        m_cbIgnoreCase.setEnabled(false);

            // The button panel must exist before placeControls, which adds it to the south of the
            // layout, and before actionPerformed, which compares event sources to its buttons.
            m_pOKCancelHelp = new OisurOKPanel(this);
            placeControls();
        pack();
        setResizable(false);
        setTitle((new StringBuffer()).append(OisruUIResourceLoader.getString("S_ADD_FILES_TITLE1")).append(directory).append(OisruUIResourceLoader.getString("S_ADD_FILES_TITLE2")).toString());
        WindowUtils.centerWindow(this, getParent());
        addWindowListener(this);
    }
    
    private void placeControls () {
            EwtContainer    mainPanel   = new EwtContainer();
            mainPanel.setBorderPainter (new FixedBorderPainter(10, 10, 10, 10));
            mainPanel.setLayout (new BorderLayout(5, 5));
            
            //message panel
            EwtContainer    p   = new EwtContainer();
            p.setLayout(new BorderLayout(5, 5));
            
            EwtContainer    pOptions = new EwtContainer();
            // Four rows: the two radio options, the filter row and the row holding the recurse and
            // ignore-case boxes.
            pOptions.setLayout (new GridLayout(4, 1, 5, 5));
            pOptions.setBorderPainter (UIManager.createGroupBoxPainter("Options"));
            
            pOptions.add(m_cbSelectedFile);
            pOptions.add(m_cbSelectedType);
            
            EwtContainer    dropdown   = new EwtContainer();
            dropdown.setLayout (new GridLayout(1, 2, 5, 5));
            // The inset border sets the filter row apart from the radio options above it.
            dropdown.setBorderPainter (new FixedBorderPainter(0, 15, 0, 0));

            // Hack to avoid the combobox too big
            EwtContainer subdropdown = new EwtContainer();
            // Putting the combo box in the north of a BorderLayout keeps it at its preferred
            // height instead of stretching it to the height of the grid cell.
            subdropdown.setLayout (new BorderLayout());
            subdropdown.add(m_cbxFileTypes, BorderLayout.NORTH);
            dropdown.add (subdropdown);
            // The empty label fills the second grid column, so the combo box takes only half the
            // row width.
            dropdown.add(new LWLabel(""));
            
            pOptions.add(dropdown);
            
            EwtContainer    custom   = new EwtContainer();
            custom.setLayout (new GridLayout(2, 1, 5, 5));
            custom.setBorderPainter (new FixedBorderPainter(0, 15, 0, 0));    
            custom.add (m_cbRecurse);
            custom.add (m_cbIgnoreCase);
            
            pOptions.add(custom);
            
            p.add(BorderLayout.NORTH, new MultiLineLabel(WordWrapper.getTextWrapper(), OisruUIResourceLoader.getString("S_ADD_FILES_GENERAL_INFO")));
            p.add(BorderLayout.CENTER, pOptions);
            
            mainPanel.add (p, BorderLayout.NORTH);
            mainPanel.add (BorderLayout.SOUTH, m_pOKCancelHelp);
            
            add (mainPanel);
    }

    public OisugAddFilesOptionsDialog(Frame parent, String filename, String directory)
    {
        // Passing true makes the dialog modal, so showing it blocks the caller until dispose.
        super(parent, true);
        m_oFrame = parent;
        initControls(filename, directory);
    }
    
    /**
     * Centers the dialog over its parent each time it is shown. For example, a parent at x=100
     * with width 800 and a dialog width of 400 gives x = 100 + (800 - 400) / 2 = 300.
     */
    public synchronized void setVisible(boolean b)
    {
        Rectangle bounds = getParent().getBounds();
        Rectangle abounds = getBounds();
        setLocation(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);
        super.setVisible(b);
    }
    

    private void debug(String s) { 
    }
    public void actionPerformed(ActionEvent e) {
        if(e.getSource() == m_pOKCancelHelp.getOKButton())
            onClickOK();
        else
        if(e.getSource() == m_pOKCancelHelp.getCancelButton())
            onClickCancel();
        else
        if(e.getSource() == m_pOKCancelHelp.getHelpButton())
            onClickHelp();
    }
    public void windowClosed(WindowEvent e)
    {
    }
    /**
     * Closing the window counts as Cancel, so m_iSelection becomes CANCEL.
     */
    public void windowClosing(WindowEvent e)
    {
        onClickCancel();
    }
    public void windowIconified(WindowEvent e)
    {
    }
    public void windowDeiconified(WindowEvent e)
    {
    }
    public void windowOpened(WindowEvent e)
    {
    }
    public void windowActivated(WindowEvent e)
    {
    }
    public void windowDeactivated(WindowEvent e)
    {
    }
    /**
     * Only the radio options and the recurse box register this listener, so any event not from the
     * recurse box is a radio change. The dependent controls are then enabled only while the
     * file-type option is checked.
     */
    public void itemStateChanged(ItemEvent e) {
        if(!e.getSource().equals(m_cbRecurse))
        {
            m_cbxFileTypes.setEnabled(m_cbSelectedType.getState());
            m_cbRecurse.setEnabled(m_cbSelectedType.getState());
            m_cbIgnoreCase.setEnabled(m_cbSelectedType.getState());
        }
    }
    /**
     * Keeps m_sFileType in step with the text in the filter box as it changes.
     */
    public void textValueChanged(TextEvent e)
    {
        m_sFileType = m_cbxFileTypes.getSelectedItem();
    }
    /**
     * Returns the text after the last dot. For example, "a.b.txt" gives "txt", and a name with no
     * dot gives an empty string.
     */
    private String getExtn(String file)
    {
        int i = file.lastIndexOf('.');
        if(i == -1)
            return new String("");
        else
            return new String(file.substring(i + 1, file.length()));
    }
    /**
     * Test entry point: args[0] is the file name and args[1] is the directory. show() returns
     * after the modal dialog is disposed, and then the results are printed.
     */
    public static void main(String args[])
    {
        Frame f = new Frame();
        OisugAddFilesOptionsDialog dlg = new OisugAddFilesOptionsDialog(f, args[0], args[1]);
        dlg.show();
        System.out.println((new StringBuffer()).append("Selected :").append(dlg.m_iSelection).toString());
        System.out.println((new StringBuffer()).append("Ignorecase :").append(dlg.isIgnoreCase()).toString());
        System.exit(1);
    }
    private Frame m_oFrame;
    OisurOKPanel m_pOKCancelHelp;
    private LWCheckbox m_cbSelectedFile;
    private LWCheckbox m_cbSelectedType;
    private LWCheckboxGroup m_cbg;
    private ComboBox m_cbxFileTypes;
    private LWCheckbox m_cbRecurse;
    private LWCheckbox m_cbIgnoreCase;
    /**
     * Starts at 0, which equals SELECTED_FILE_ONLY, and is overwritten by OK, Cancel or Help.
     */
    public int m_iSelection = 0;
    /**
     * Used to set the initial state of the ignore-case box, and replaced by that box's state on
     * OK.
     */
    public boolean m_bIgnoreCase = true;
    public String m_saFileExtns[];
    public String m_sFileExtns = OisruUIResourceLoader.getString("S_ADD_ALL_FILTERS");

    public static final int SELECTED_FILE_ONLY = 0;
    public static final int ALL_OF_SELECTED_FILE_TYPE = 1;
    public static final int RECURSE_FOR_SELECTED_FILE_TYPE = 2;
    public static final int HELP = 2;
    public static final int CANCEL = 3;
    /**
     * Starts as the all-files default and holds the filter text that is read or substituted in
     * onClickOK.
     */
    public String m_sFileType = OisruUIResourceLoader.getString("S_ADD_ALL_FILES7");
}
