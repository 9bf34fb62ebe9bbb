/*
 * Lets the user edit the source file name shared by one or more selected files. The constructor
 * builds the controls and then takes in a file map and a vector of files; the first file's name
 * fills the text field. Browse opens a file dialog that starts at the current name when it is a
 * real path. validateFields and isUnique check the typed name and raise alerts. setValues
 * registers any new source location variables in the name with the file map, then writes the name
 * into every file. getNewSLVs reports the same new variables without changing the file map.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.oiv.oivu.OivuFileDialog;

/**
* <b>OisugFileSourcePanel</b> is a container used to hold controls to edit the source file name
*/
public class OisugFileSourcePanel extends EwtContainer implements ActionListener
{

    /**
    * text field to hold the source file name
    */
    private LWTextField     m_tfSource;

    /**
    * Browse button to popup the navigation Dialog
    */
    private LWButton        m_btBrowseButton;

    /**
    * Currently selected file
    */
    OiscsFile               m_oFile;

    /**
    * All the other selected files, if any
    */
    OiscuUniqueVector       m_oFiles;

    /**
    * Associated Filemap holding the SLV pairs
    */
    OiscsFileMap            m_oFilemap;

    /**
    * Associated frame through which the message dialogs will be popped up.
    */
    Frame                   m_oFrame;

    /**
    * Constructor
    */
    public OisugFileSourcePanel(Frame frame,OiscsFileMap filemap, OiscuUniqueVector files)
    {
        // createControls has to run before setObject, because populateControls writes into
        // m_tfSource, which only exists once createControls has built it.
        createControls();
        m_oFrame                = frame;
        setObject(filemap, files);
    }

    /**
    * Populates internal data members.
    */
    public void setObject(OiscsFileMap filemap, OiscuUniqueVector files)
    {
        m_oFilemap  = filemap;
        m_oFiles    = files;
        // The first file is the one whose name is shown and the one isUnique compares against; the
        // other files only receive the new name in setValues.
        m_oFile     = (OiscsFile)files.firstElement();
        populateControls();
    }

    /**
    * Create the UI controls
    */
    private void createControls()
    {
        LWLabel headingLabel = new LWLabel(OisruUIResourceLoader.getString("S_EDIT_FILE_HEADING"));
        setLayout(new BorderLayout(5,5));
        LWLabel descLabel = new LWLabel(OisruUIResourceLoader.getString("S_EDIT_FILE_DESCRIPTION"));
        // The button text and tooltip are literal strings, not resource lookups like the labels
        // above.
        m_btBrowseButton = new LWButton("Browse");
        m_btBrowseButton.setToolTipValue("Browse");
        m_btBrowseButton.addActionListener(this);
        m_tfSource = new LWTextField();
        EwtContainer      p = new EwtContainer();
        p.setLayout( new BorderLayout(5, 5));       // Keeps the space between the two panels
        p.add("North", headingLabel);
        p.add("West", descLabel);
        p.add("East",m_btBrowseButton);
        p.add("Center",m_tfSource);
        add("North",p);
    }

    /**
    * Populate the internal UI controls
    */
    private void populateControls()
    {
        m_tfSource.clear();//Make sure that lingering stuff on the TextField is removed
        m_tfSource.setText(m_oFile.getName());
    }

    /**
    * Handles action events
    */
    public void actionPerformed(ActionEvent e)
    {
        String varname = new String();
        if(e.getSource() == m_btBrowseButton)
            invokeFileDialog();
    }

    //Invoke OivuFileDialog

    private void invokeFileDialog()
    {
        OivuFileDialog fdialog = new OivuFileDialog(m_oFrame, "Choose file", 0);
        String filename = m_tfSource.getText();
        // A name holding source location variables is not a real path on disk, so the dialog only
        // starts at the current directory and file when the path exists and no variables were
        // found; otherwise both start empty.
        Vector vSrcLocVars = OiscsFileMap.getSourceFileVars( filename);
        File file = new File(filename);
        if(( file.exists() && vSrcLocVars.size()== 0) )
        {

            String sDir = OiscuHelper.extractFilePath( filename);
            fdialog.setDirectory( sDir);
            fdialog.setFile( OiscuHelper.extractFilename( filename));

        }
        else
        {
            fdialog.setDirectory("");
            fdialog.setFile("");
        }

        fdialog.show();
        filename = fdialog.getFile();
        String directory = fdialog.getDirectory();
        if(directory != null && filename != null)   //if user do not cancel the dialog box
        {
            // The two parts are joined by plain concatenation, so any path separator must already
            // be at the end of the directory string.
            filename = directory.concat(filename);
            m_tfSource.setText(filename);
        }
    }

    /**
    * Sets the values set on the dialog box in the file object list.
    */
    public int setValues()
    {
        // Returns 0 once every file has taken the new name, and -1 after showing an alert when the
        // name is rejected.
        String filename = m_tfSource.getText();

        if (filename == null)
        {
           OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
    	      oAlert.displayProgressMessage(  OisruUIResourceLoader.getString("S_SOURCE_FILE_NAME_BAD"),
    	                                          OisruUIResourceLoader.getString("S_ERROR"),
    	                                          0,
    	                                          1);
            return -1;
        }
        // Copy any new SLV's that have been entered
        Vector vSrcLocVars = OiscsFileMap.getSourceFileVars( filename);
        Vector vOldSrcLocvars = OiscsFileMap.getSrcVariableList(m_oFilemap).toVector();
        if ( vSrcLocVars != null )
            for (int i=0; i < vSrcLocVars.size(); i++)
                if ( !(vOldSrcLocvars.contains(vSrcLocVars.elementAt(i))) )
                {
                    OiscsSrcLocVarValPair slv = new
                        OiscsSrcLocVarValPair((String) vSrcLocVars.elementAt(i), "");
                    m_oFilemap.addSLVpair(slv);
                }
        // Copy the new filename to all OiscsFiles within vector m_oFiles
        int numFiles = m_oFiles.size();

        // The same name goes to every selected file. If one file refuses the change, the method
        // returns at once, so files before it keep the new name, files after it keep the old one,
        // and the pairs added above stay in the map.
        for (int i=0; i < numFiles; i++)
        {
            OiscsFile oFile = (OiscsFile) m_oFiles.elementAt(i);
            try
            {
                oFile.setName(filename);
            }
            catch( OiscuCantModifyObjectExcpn e)
            {
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        	       oAlert.displayProgressMessage( OisruUIResourceLoader.getString("S_SOURCE_FILE_NAME_BAD"),
        	                                          OisruUIResourceLoader.getString("S_ERROR"),
        	                                          0,
        	                                          1);
               return -1;
            }
        }
        return 0;
    }

    /**
    * Validates for a valid filename
    */
    public boolean validateFields()
    {
        boolean valid = true;
        String filename = m_tfSource.getText();

        // An empty name is rejected without further checks. Any other name goes to
        // OiscuHelper.validateFilename along with the source variable start and end delimiters
        // from OiscsFile.
        if (filename.equals(""))
            valid = false;
        else
          valid = OiscuHelper.validateFilename(filename,
                  (char) OiscsFile.s_cSrcVarDelimiterStart,
                   (char) OiscsFile.s_cSrcVarDelimiterEnd);

        if (!valid)
        {
           OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
    	       oAlert.displayProgressMessage(  OisruUIResourceLoader.getString("S_SOURCE_FILE_NAME_BAD"),
    	                                       OisruUIResourceLoader.getString("S_ERROR"),
    	                                        0,
    	      1);
        }
        return valid;
    }

    /**
    * Check if the name of the file is unique with the same filegroup
    */
    public boolean isUnique()
    {
        boolean bUnique = true;

        String sFilename = m_tfSource.getText();

        // If the typed name is equal, by path, to the current file's name, no search is made.
        // Without this check the file would match its own entry in the group and always be
        // reported as a duplicate.
        if ( !(OiscuHelper.equalPaths(sFilename, m_oFile.getName()) ))
        {
            // The search covers every file in the group of the first selected file, using path
            // equality rather than plain string equality.
            OiscsFileGroup oGr = m_oFile.getGroup();
            OiscuUniqueVector uvFiles = oGr.getFiles();
            for ( int i=0; i<uvFiles.size(); i++)
                if (OiscuHelper.equalPaths( sFilename, ((OiscsFile)uvFiles.elementAt( i)).getName()))
                {
                    bUnique = false;
                    break;
                }
        }
        if(!bUnique)
        {
           OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
    	       oAlert.displayProgressMessage(  OisruUIResourceLoader.getString("S_SOURCE_FILE_NAME_NOT_UNIQUE"),
    	                                       OisruUIResourceLoader.getString("S_ERROR"),
                                                0,
                                                1);
            // Clearing the field after the alert means a later validateFields call will reject the
            // empty name.
            m_tfSource.setText("");
        }
        return bUnique;
    }

    /**
    * Gets the object
    */
    public OiscuUniqueVector getObject()
    {  return m_oFiles;
    }

    /**
    * Gets All the new SLV
    */
    public Vector getNewSLVs()
    {
        // This works out the same set of variables that setValues adds to the file map, but leaves
        // the file map unchanged.
        String filename = m_tfSource.getText();
        Vector vSrcLocVars = OiscsFileMap.getSourceFileVars( filename);
        Vector vOldSrcLocvars = OiscsFileMap.getSrcVariableList(m_oFilemap).toVector();
        if ( vSrcLocVars != null )
        {
            // Known variables are removed in place. With variables A, B, C and only B known, B is
            // removed at index 1, the index steps back to 0 and then on to 1, so C is still
            // checked, and the result is A and C.
            for (int i=0; i < vSrcLocVars.size(); i++)
                if ( vOldSrcLocvars.contains(vSrcLocVars.elementAt(i)) )
                {
                    try
                    {
                        vSrcLocVars.removeElementAt(i);
                        // the next element has moved to index i
                        i--;
                    }
                    catch (ArrayIndexOutOfBoundsException e)
                    {
                        OiscuDebug.log("Caught Array IndexOutOfBoundsException in FileSOurcePanel");
                    }
                }
        }
        return vSrcLocVars;
    }


    /**
    * For standalone test the OisugFileSourcePanel
    */
    public static void main(String []args) throws Exception
    {
        // Test entry point. It reads a serialized OiscsInstallComponent from the file named by the
        // first argument, takes that component's file map, builds one sample file, and shows the
        // panel in a modal dialog.
        OiscsInstallComponent oComponent = null;
        if ( args.length >=1)
        {
            ObjectInputStream oStream = new ObjectInputStream(new FileInputStream(args[0]));
            oComponent =(OiscsInstallComponent) oStream.readObject();
            oStream.close();
        }
        Frame f = new Frame();
        Dialog dlg = new Dialog( f, "Expression Editor dialog", true);
        dlg.setSize( 500,500);
        OiscsFileMap filemap = oComponent.getFileMap();
        int []plats = {912,453};
        OiscsFile file = new OiscsFile("d:\\ajantabeta\\r.cmd", "Sample.java", plats,null);
        // The vector is created with the same OiscsFile class name as the other file vectors in
        // this package, so it holds file objects like the ones the panel edits.
        OiscuUniqueVector vFiles  = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile", 1,0);
        vFiles.addElement(file);
        OisugFileSourcePanel Src = new OisugFileSourcePanel( f,filemap,  vFiles );
        dlg.add( Src);
        f.show();
        dlg.show();
    }
}
