/*
 * Builds a panel where the user types or browses for a staging location: a caption label above a
 * row holding a path text field and a Browse button, stacked by OivuSingleColumnLayout inside a
 * BorderLayout. The constructor loads the label texts from OivuResourceBundle before createPage
 * uses them. Pressing Browse runs getALocation to pick a file, then validatePath. validatePath
 * accepts only an existing non-directory path ending in products.xml and otherwise shows an error
 * alert. The outcome is recorded with OisuaDefaultInfo.setPostStageLocation and shown in the text
 * field.
 */
package oracle.sysman.oiv.oivu;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiiz.OiizStageVerifier;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;

/**
 *this class gives the panel for inputting the staging directory location
 * of Oracle Installer.
 */
public class OivuStageLocationPanel extends EwtContainer implements ActionListener {

    LWTextField m_editPath; // text field for path
    LWButton    m_btBrowse; // browse button
  
    private Frame       m_oFrame;
    /**
     * Last path read by getPath or returned by the Browse dialog; each of those calls overwrites
     * it.
     */
    String              location;
    String        m_sUILabel;
    String m_sUIDescText;

    /**
     * Constructor
     * @param frame : parent frame for dialogs
     * @param sPath : initial stage location
     */
    public OivuStageLocationPanel(Frame frame,String sPath) {
        
        m_oFrame               = frame;
        // Both texts have to be loaded before createPage, which builds the caption label and
        // description from them.
        m_sUILabel             = OivuResourceBundle.getString("S_STAGE_LOCATION");
        m_sUIDescText          = OivuResourceBundle.getString("S_STAGE_LOCATION_DESC");
        createPage(sPath);
    }

    /**
     * Create the layout
     */
    private void createPage(String sPath) {

        m_editPath           = new LWTextField();
        // The initial path is mapped through OiizStageVerifier.getProdJarLocation; if the result
        // is null or does not exist on disk, the field starts empty.
        if(sPath!=null) 
            sPath = OiizStageVerifier.getProdJarLocation(sPath);
        if(sPath==null || !new File(sPath).exists()) sPath="";
        setPath(sPath);
        m_btBrowse           = new LWButton( OivuResourceBundle.getString("S_BUTTON_BROWSE"));
        m_btBrowse.setToolTipValue(OivuResourceBundle.getString("S_BUTTON_BROWSE"));
        MultiLineLabel multiLineLabelDescText    = new MultiLineLabel(WordWrapper.getTextWrapper(),m_sUIDescText);
        EwtContainer      namePanel      = new EwtContainer();
        // Rows are 3 pixels apart and at most 100 pixels high; the panel holds the caption label
        // and then the field-and-button row.
        namePanel.setLayout(new OivuSingleColumnLayout(3,100));
        
        
        LWLabel lbl            = new LWLabel(m_sUILabel);
        namePanel.add(lbl);
        lbl.setLabelFor( m_editPath );
        
        EwtContainer      detailsPanel   = new EwtContainer();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        detailsPanel.setLayout(gridbag);
        
        // The text field takes column 0 with full horizontal weight and stretches sideways. The
        // same constraints object is then reused for the button, which keeps row 0 and height 1
        // from these settings.
        c.gridx = 0;
        c.gridy = 0;
        c.weighty = 1.0;
        c.weightx = 1.0;
        c.gridwidth=1;
        c.gridheight=1;
        c.fill= GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints(m_editPath,c);
        
        c.gridx=1;
        c.weighty = 1.0;
        // A weight of 0.1 gives the button column a small share of spare width, while NONE keeps
        // the button at its own size, centered in its cell.
        c.weightx = .1;
        c.gridwidth=GridBagConstraints.REMAINDER;
        c.anchor=GridBagConstraints.CENTER;
        c.fill= GridBagConstraints.NONE;
        gridbag.setConstraints(m_btBrowse,c);
        
        
        
        detailsPanel.add(m_editPath);
        detailsPanel.add(m_btBrowse);
        namePanel.add(detailsPanel);
        
        setLayout(new BorderLayout(0,0));
        
        
    
         add(BorderLayout.CENTER, namePanel);
          
            
        // event listeners
        m_btBrowse.addActionListener(this);

    }

    /**
     * Sets the path in the textfield
     */
    public void setPath(String path) {
        m_editPath.setText(path);
    }
    
    /**
     * returns the path entered in the textfield
     */
    
    public String getPath()
    {
        // Reading the path also updates the location field; per java.io.File, an empty field
        // resolves to the current working directory, not an empty string.
        location=m_editPath.getText();
        File file=new File(location);
        return file.getAbsolutePath();
    }
    
    /**
     * prints debug info to standard output
     * @param s
     */
    private void debug(String s) {
        System.out.println(s);
    }
    
    /**
     * Validates the given path for the validity
     * @param location
     * @return boolean  
     */
    public boolean validatePath(String location) {
        
        OisuaAlerter oAlert;
             
        // Checks run on the trimmed text in this order: empty, then missing or a directory, then a
        // products.jar file, then anything not ending in products.xml. The first match supplies
        // the alert message, so an existing /stage/products.jar gets the conversion message rather
        // than the generic read error.
        location = location.trim();
        try {
            if (location.length() == 0)
            {
                throw new IOException(OivuResourceBundle.getString("S_STAGE_LOCATION_EMPTY"));
            }
            File path       = new File(location);
            if (!path.exists() || path.isDirectory())
                throw new IOException(OivuResourceBundle.getString("S_STAGE_LOCATION_ERROR"));
            else if(location.endsWith("products.jar"))
                throw new IOException(OivuResourceBundle.getString("S_USE_CONVERT_UTILITY"));
            else if (!location.endsWith("products.xml"))
                throw new IOException(OivuResourceBundle.getString("S_INVREAD_ERROR"));
            else 
                return true;
            } catch (IOException exp) {
                // Every failure shows its message through a new OisuaAlerter on the parent frame
                // under the S_ERROR_TITLE title, disposes the alerter, and returns false.
                oAlert    =  new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(exp.getMessage(), OivuResourceBundle.getString("S_ERROR_TITLE"),0 ,1);
                oAlert.dispose();
                return false;

            }   
    }
           
    
    /**
     * Lets the user choose a stage location with a file dialog
     * 
     * 
     */
    
     synchronized public String getALocation(String sLocation) {
         
      
        OivuFileDialog dlg=new OivuFileDialog(m_oFrame);
        String sStr =OivuResourceBundle.getString("S_STAGE_LOCATION");
         dlg.setTitle(sStr);
         
         /**
          * Preselect products.xml as the file name.
          */
         dlg.setFile("products.xml");
         String     sDir;                     
         // The starting location is converted to standard form and then to the platform's native
         // form before it is split into directories.
         sLocation  = OiixPathOps.getStandardForm(sLocation);
         sLocation  = OiixPathOps.getNativeForm(sLocation);
         File file  = new File( sLocation);
         sDir       = sLocation;
         // Walks upward from the given path until an existing directory is found and uses it as
         // the dialog's starting directory. For an existing file /stage/Disk1/products.xml, the
         // first pass fails because it is a file, so the parent /stage/Disk1 is chosen. If no
         // ancestor qualifies, the loop stops when the parent is null or empty, and no directory
         // is set.
         do {
            
             if( file.exists() && file.isDirectory() ) {
                 dlg.setDirectory(sDir);
                 break;
             }
             
             sDir     = file.getParent();
             if( sDir != null )
             file     = new File(sDir);
             
         } while ( sDir != null && !sDir.equals("") );
     
         dlg.show();
         String path=dlg.getDirectory();
         String sFile=dlg.getFile();
         // A null file name makes this method return null, which actionPerformed treats as no
         // selection and leaves the field unchanged.
         if (sFile==null){
            return null;
         }
         // Directory and file name are joined exactly as returned, with no separator inserted
         // between them.
         path = path + sFile;
     return path;
        

    }

    /**
     * Called when action happens on the panel
     */
    public void actionPerformed(ActionEvent event) {
      
        
        if (event.getSource() == m_btBrowse)
        {
            // The current text is kept so it can be restored if the chosen file fails validation.
            String sLoc = m_editPath.getText();
            location=getALocation(sLoc);
            if( location != null ) 
            {
            
                // The choice is shown before validation, so the field holds the rejected path
                // while the error alert is up and is reverted afterwards.
                m_editPath.setText(location);
                if( ! validatePath(location) )
                {
                    m_editPath.setText(sLoc); // set back the original path.
                    // Both branches record the post stage location, so it matches what the field
                    // shows once this handler finishes.
                    OisuaDefaultInfo.setPostStageLocation(sLoc);
                }
                else
                    OisuaDefaultInfo.setPostStageLocation(location);
                
            }
        
        
        }
        

    }
    
    public static void main(String[] argv)
    {
        Frame f= new Frame();
      // Standalone run: needs at least one argument, used as the initial stage location, and shows
      // the panel in a 480x320 dialog.
      OivuStageLocationPanel n = new OivuStageLocationPanel(f,argv[0]);
      BufferedDialog dlg = new BufferedDialog(f);
      dlg.add(n);
      dlg.setSize(480,320);
      
      dlg.show();
    }
}
