/*
 * Edits the source path, filter patterns and recurse flag of one or more file entries in a file
 * map, through a text field with a browse button, a combo box of filters and a checkbox. The
 * constructor splits a resource list of default filters, builds the widgets and then loads the
 * first entry of the given vector into them. Callers check input with validateFields, isUnique and
 * validateFilter, then call setValues, which writes the path to every entry. Filters are copied
 * into directory entries only after validateFilter has stored them and raised m_bValueChanged, so
 * setValues depends on that earlier call.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.dialog.directory.DirectoryDrive;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiif.oiifm.OiifmDirectoryDlg;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;

public class OisugDirSourcePanel extends EwtContainer implements ActionListener
{
	private LWTextField m_tfSource;
	private LWButton m_btBrowseButton;
	OiscsFile m_oFile;
	OiscuUniqueVector m_oFiles;
	private LWCheckbox m_cbRecurse;
	public String m_sFileType = OisruUIResourceLoader.getString("S_ADD_ALL_FILES7");
	public String[] m_saFileExtns;
	/**
	 * Comma-separated resource list of default filter patterns; the constructor splits it into
	 * m_saFileExtns.
	 */
	public String m_sFileExtns = OisruUIResourceLoader.getString("S_ADD_ALL_FILTERS");
	private ComboBox m_cbxFileTypes;
	private OiscuUniqueVector m_oFilters;
	private String m_sValue;
	/**
	 * Raised by validateFilter whenever it stores filters; setValues copies m_oFilters into
	 * directory entries only while it is true.
	 */
	private boolean m_bValueChanged;
	OiscsFileMap m_oFilemap;
	Frame m_oFrame;
	
	public
	OisugDirSourcePanel(Frame oFrame, OiscsFileMap oFilemap, OiscuUniqueVector oFiles)
	{
		// Splits the default list on commas, so a list such as "*,*.java" gives two array entries,
		// in order.
		StringTokenizer st = new StringTokenizer(m_sFileExtns, ",");
		int iSize = st.countTokens();
		m_saFileExtns = new String[iSize];
		int i = 0;
		while(st.hasMoreTokens())
		{
			m_saFileExtns[i] = st.nextToken();
			i++;
		}
		// Widgets must exist before setObject, because populateControls writes into them; m_oFrame
		// is set before setObject so an alert raised while populating has its parent frame.
		this.createControls();
		m_oFrame = oFrame;
		this.setObject(oFilemap, oFiles);
	}
	
	
	
	public void
	setObject(OiscsFileMap oFilemap, OiscuUniqueVector oFiles)
	{
		m_oFilemap = oFilemap;
		m_oFiles = oFiles;
		// Only the first entry is shown in the controls, but setValues writes to every entry in
		// the vector.
		m_oFile = (OiscsFile) oFiles.firstElement();
		this.populateControls();
	}
	
	private void
	createControls()
	{
		LWLabel headingLabel = new LWLabel(OisruUIResourceLoader.getString("S_EDIT_DIR_HEADING"));
		this.setLayout(new BorderLayout(5,5));
		LWLabel descLabel = new LWLabel(OisruUIResourceLoader.getString("S_EDIT_DIR_DESCRIPTION"));
		m_btBrowseButton = new LWButton("Browse");
		m_btBrowseButton.setToolTipValue("Browse");
       	m_btBrowseButton.addActionListener(this);
		m_tfSource = new LWTextField();
		EwtContainer p = new EwtContainer();
		p.setLayout(new BorderLayout(5, 25));
		p.setBorderPainter(new FixedBorderPainter(20, 0, 0, 0));
		p.add("North", headingLabel);
		p.add("West", descLabel);
		p.add("East", m_btBrowseButton);
		p.add("Center", m_tfSource);
		// Now to do the filter section		
		EwtContainer p1 = new EwtContainer();
		p1.setLayout(new BorderLayout(68, 25));
		p1.setBorderPainter(new FixedBorderPainter(25, 0, 10, 10));
		m_cbxFileTypes = new ComboBox(true);
		for( int i = 0; i < m_saFileExtns.length; i++ )
		m_cbxFileTypes.addItem(m_saFileExtns[i]);
		// Starts with "*" selected; populateControls later rebuilds the list and changes the
		// selection.
		m_cbxFileTypes.select("*");
		m_cbxFileTypes.setEnabled(true);
		LWLabel filterLabel = new LWLabel(OisruUIResourceLoader.getString("S_FILTER"));
		LWLabel filterHeading = new LWLabel(OisruUIResourceLoader.getString("S_EDIT_FILTER_DESCRIPTION"));
		p1.add("North",filterHeading);		
		p1.add("West", filterLabel);
		p1.add("Center", m_cbxFileTypes);
		m_cbRecurse = new LWCheckbox(OisruUIResourceLoader.getString("S_ADD_FILES_RECURSE"));
		EwtContainer dummy = new EwtContainer();
		dummy.setLayout(new BorderLayout(5,5));
		dummy.add("North", p);
		dummy.add("Center", p1);
		this.add("North", dummy);
		this.add("Center", m_cbRecurse);	
		this.setVisible(true);
		this.validate();
	}
	
	private void
	populateControls()
	{
		m_tfSource.clear();
		m_tfSource.setText(m_oFile.getName());
		try
		{
			OiscuUniqueVector filter = m_oFile.getFilters();
			// Empties the combo box so its items are rebuilt from this entry's own filters.
			m_cbxFileTypes.removeAll();
			StringTokenizer st = new StringTokenizer (filter.toString());
			while(st.hasMoreTokens())
			{
				// Passing "[]" switches the delimiters to square brackets, so the bracketed list
				// text comes back as one token; if the text is "[*, *.c]", the item added is "*;
				// *.c", whose semicolon is the separator validateFilter splits on when it falls
				// back to the default filter.
				String token=st.nextToken("[]");
				String rep = token.replace(',',';');
				
				m_cbxFileTypes.addItem(rep);
				m_cbxFileTypes.select(rep);
			}
			
			boolean found = false;
			// Adds each default pattern that no single filter element matches exactly, so defaults
			// stay selectable without listing an existing filter twice.
			for( int j = 0; j < m_saFileExtns.length; j++)
			{
				for(int i=0; i<filter.size(); i++)
				{
					if((filter.elementAt(i)).toString().equals(m_saFileExtns[j]))
					{
						found = true;
						break;
					}
				}
				if(!found)
				m_cbxFileTypes.addItem(m_saFileExtns[j]);
				// Reset before the next default pattern is checked.
				found = false;
			}
			m_cbRecurse.setState(m_oFile.isRecursed());
		}
		catch (OiscuTextException e)
		{
			
			
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			// The exception message is used as a resource key for the alert text.
			oAlert.displayProgressMessage(	OisruUIResourceLoader.getString(e.getMessage()),
			OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
			
		}
	}
		
	public void
	actionPerformed(ActionEvent e)
	{
		// The browse button is the only component this panel registers as a listener on.
		if (e.getSource() == m_btBrowseButton)
		this.invokeDirDialog();
	}
	
	private void
	invokeDirDialog()
	{
		OiifmDirectoryDlg dlg = new OiifmDirectoryDlg( m_oFrame, OisruUIResourceLoader.getString("S_ADD_DIR_DLG_NAME") );
		String filename = m_tfSource.getText();
		OiipgFileSystem pgFS = new OiipgFileSystem();
		DirectoryDrive[] volumes = pgFS.getDirectoryDrives();
		if ( volumes != null )
		{
			dlg.setDrives( volumes );
		}
		// Lets the user create a new directory from inside the dialog.
		dlg.setCreateAllowed( true );
		WindowUtils.centerWindow( dlg, m_oFrame );
		File initDirectory= new File(filename);
		
		try
		{
			// Opens the dialog at the resolved path; if resolving fails, the raw text from the
			// field is used.
			String sFileName = initDirectory.getCanonicalPath(); 
			initDirectory= new File(sFileName);
		}
		catch (IOException ie)
		{
			OiscuDebug.log(ie);	
		}
		
		File chosenDirectory = dlg.runDialog(initDirectory);
		// Make sure that the returned dir is not null as this can be
		// passed to the LWTextField which will try to call setText()
		// on it and this may cause an NPE if it is null
		if ( chosenDirectory == null )
		{
			// The dialog is disposed on both branches; on cancel the text field keeps its old
			// value.
			dlg.dispose();
		}
		else
		{
			dlg.dispose();
			String sDir = chosenDirectory.getAbsolutePath();
			// Put a terminating file.separator on the directory
			// unless it is already there
			if ( sDir != null )
			{
				// Adds a trailing separator, so "/u01/app" becomes "/u01/app/", while "/u01/app/"
				// is left as it is.
				if ( !sDir.endsWith(File.separator) )
				{
					sDir = sDir + File.separator;
				}
			}
			m_tfSource.setText(sDir);
		}
	}
	public int
	setValues()
	{
		// Returns 0 on success and -1 after showing an alert.
		String filename = m_tfSource.getText();
		if(filename == null)
		{
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(	OisruUIResourceLoader.getString("S_SOURCE_FILE_NAME_BAD"),
			OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
			return -1;
		}
		// Source-location variables named in the new path but not yet known to the file map are
		// added with an empty value before any entry is renamed.
		Vector vSrcLocVars = OiscsFileMap.getSourceFileVars(filename);
		Vector vOldSrcLocvars = OiscsFileMap.getSrcVariableList(m_oFilemap).toVector();
		
		if( vSrcLocVars != null)
		{
			for (int i = 0; i < vSrcLocVars.size(); i++)
			{
				
				if( !vOldSrcLocvars.contains(vSrcLocVars.elementAt(i)))
				{
					
					OiscsSrcLocVarValPair slv = new OiscsSrcLocVarValPair((String)vSrcLocVars.elementAt(i),"");
					m_oFilemap.addSLVpair(slv);
				}
			}
		}
		int numFiles = m_oFiles.size();
		// Stops at the first entry that rejects the change; entries before it have already been
		// renamed.
		for(int i = 0; i < numFiles; i++)
		{
			OiscsFile oFile = (OiscsFile)m_oFiles.elementAt(i);
			try
			{
				oFile.setName(filename);
				// Recurse and filters apply only to directory entries, and filters only when
				// validateFilter has stored new ones.
				if(oFile.isDirectoryEntry())
				{
					oFile.setRecurse(m_cbRecurse.getState());
					if(m_bValueChanged)
					oFile.setFilters(this.getFilters());
				}
			}
			catch(OiscuCantModifyObjectExcpn e)
			{
				OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
				oAlert.displayProgressMessage(	OisruUIResourceLoader.getString("S_SOURCE_FILE_NAME_BAD"),
				OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
				return -1;
			}
			
			catch (OiscuTextException e)
			{
			
				
				OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
				oAlert.displayProgressMessage(	OisruUIResourceLoader.getString(e.getMessage()),
				OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
				return -1;
				
			}
			
		}
		return 0;
	}
	
	public boolean
	validateFields()
	{
		
		boolean valid = true;
		String filename = m_tfSource.getText();
		
		
		
		// An empty path is rejected outright; otherwise OiscuHelper checks the name against the
		// source-variable delimiter characters.
		if (filename.equals(""))
		{
			
			valid = false;
		}
		
		
		else
		{
			
			valid = OiscuHelper.validateFilename(filename, (char) OiscsFile.s_cSrcVarDelimiterStart,
			(char) OiscsFile.s_cSrcVarDelimiterEnd);
			
			
		}
		
		if (!valid)
		{
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(	OisruUIResourceLoader.getString("S_SOURCE_FILE_NAME_BAD"),
			OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
			m_tfSource.requestFocus();
		}
		return valid;
	}
	
	
	public boolean
	validateFilter()
	{
		// Reads the selected or typed filter text. Blank text asks the user whether to fall back
		// to "*", while other text is parsed into a filter list.
		m_sValue = m_cbxFileTypes.getSelectedItem();
		OiscuUniqueVector filter = new OiscuUniqueVector("java.lang.String" );
		OiscuUniqueVector uv = null;
		OisuaCursorManager oCursorMgr = OisuaCursorManager.getCursorManager();
		
		if(m_sValue.trim().length() == 0)
		{
			
			String msg =OisruUIResourceLoader.getString("S_ADD_DIR_NO_FILTER");
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(msg, OisruUIResourceLoader.getString("S_WARNING"),
				0, 5, 1);
			// status 1 accepts the default "*" filter, status 4 cancels
			switch(oAlert.getAlertStatus())
			{
			case 1:
				try
				{
					filter.addElement("*");
				}
			catch (OiscuCannotAddException ex ){}
				m_cbxFileTypes.select("*");
				this.setFilters(filter);
				oAlert.dispose();
				m_bValueChanged = true;
				return true;
			case 4:
				oAlert.dispose();
				oCursorMgr.restoreCursor();
				m_cbxFileTypes.requestFocus();
				return false;
				// Any other alert status leaves the switch and reaches the final return true
				// without storing filters or raising the flag.
				default:
			}
		}
		else
		{
			try
			{
			
				
				// A parse error whose message id is S_ADD_DIR_DEFAULT_FILTER is only a warning the
				// user may accept; any other id is shown as an error and rejects the filter.
				uv = OiscuHelper.getFiltersFromStringForGUI(m_cbxFileTypes.getSelectedItem());
				
			}
			
			catch(OiscuTextException e)
			{
				if(!e.getMessageID().equals("S_ADD_DIR_DEFAULT_FILTER"))
				{
					OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
					oAlert.displayProgressMessage(	e.getMessage(),
					OisruUIResourceLoader.getString("S_ERROR"), 0, 1, 1);
					m_cbxFileTypes.requestFocus();
					oAlert.dispose();
					oCursorMgr.restoreCursor();
					return false;
				}
				else
				{
					OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
					oAlert.displayProgressMessage(	e.getMessage(),
					OisruUIResourceLoader.getString("S_WARNING"), 0, 5,
					1);
					switch(oAlert.getAlertStatus())
					{
					case 1:
						filter.removeAllElements();
						try
						{
							// Keeps only the "*" and "*.*" tokens of the semicolon-separated text,
							// so "*;*.c" is stored as just "*".
							StringTokenizer sToken = new StringTokenizer(m_cbxFileTypes.getSelectedItem(),";");
							
							while (sToken.hasMoreTokens())
							{
								// get the token
								String token = sToken.nextToken();
								// check if it is "*"  star case
								if (token.equals("*"))
								filter.addElement("*");
								else if(token.equals("*.*"))
								filter.addElement("*.*");
							}
						}
						catch (OiscuCannotAddException e1){}
						oAlert.dispose();
						this.setFilters(filter);
						m_bValueChanged = true;
						oCursorMgr.restoreCursor();
						return true;
					case 4:
						m_cbxFileTypes.requestFocus();
						oAlert.dispose();
						oCursorMgr.restoreCursor();
						return false;
						default:
					}
				}
			}
			// After a clean parse the parsed list is stored and flagged for setValues.
			m_bValueChanged = true;
			this.setFilters(uv);
		}
		return true;
	}
	
	public void
	setFilters(OiscuUniqueVector uFilter)
	{
		m_oFilters = uFilter;
	}
	public boolean
	isUnique()
	{
		boolean bUnique = true;
		String sFilename;
		sFilename = m_tfSource.getText();
		// The group is searched only when the path differs from the entry's current name, so
		// keeping the same name always counts as unique; on a clash the field is cleared.
		if (!OiscuHelper.equalPaths(sFilename, m_oFile.getName()))
		{
			OiscsFileGroup oGr = m_oFile.getGroup();
			OiscuUniqueVector uvFiles = oGr.getFiles();
			for (int i=0; i<uvFiles.size(); i++)
			{
				if (OiscuHelper.equalPaths(sFilename,
					((OiscsFile)uvFiles.elementAt(i)).getName()))
				{
					bUnique = false;
					break;
				}
			}
		}
		if (!bUnique)
		{
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(	OisruUIResourceLoader.getString("S_SOURCE_FILE_NAME_NOT_UNIQUE"),
			OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
			m_tfSource.setText("");
		}
		return bUnique;
	}
	
	public OiscuUniqueVector
	getObject()
	{
		return m_oFiles;
	}
	public Vector
	getNewSLVs()
	{
		
		// Returns the source-location variables in the current path that the file map does not
		// already list, or null when the path yields none.
		String filename = m_tfSource.getText();
		Vector vSrcLocVars = OiscsFileMap.getSourceFileVars(filename);
		
		Vector vOldSrcLocvars = OiscsFileMap.getSrcVariableList(m_oFilemap).toVector();
		
		if( vSrcLocVars != null)
		{
			for (int i = 0; i < vSrcLocVars.size();      i++)
			{
				
				// drop variables already known to the file map
				if( vOldSrcLocvars.contains(vSrcLocVars.elementAt(i)) )
				{
					// remove it
					try
					{
						// Removal shifts later elements down. With [A, B] both known, A is removed
						// at index 0 and i steps back, so B, now at index 0, is checked next and
						// removed as well.
						vSrcLocVars.removeElementAt(i);
						// stay on this index, the next element has moved into it
						i--;
					}
					catch(ArrayIndexOutOfBoundsException e)
					{
						OiscuDebug.log("Caught Array IndexOutOfBoundsException in FileSOurcePanel");
					}
				}
			}
		}
		return vSrcLocVars;
	}
	
	public OiscuUniqueVector
	getFilters()
	{
		// Stays null until validateFilter or setFilters supplies a list.
		return m_oFilters;  
	}
	
	public static void
	main(String args[]) throws Exception
	{
	}
}
