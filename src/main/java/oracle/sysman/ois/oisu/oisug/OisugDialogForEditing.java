/*
 * Modal dialog that asks for a destination path for the first file in a file vector and adds a new
 * file entry with that destination. init fills the text field with a suggested path under
 * %ORACLE_HOME%. OK runs OKclicked, which builds the entry, validates its destination and rejects
 * a path already shown in the grid rows. Only then does it append the entry to the vector and hand
 * the vector back to the grid. The dialog closes only when OKclicked returns 0.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;

/*
    DESCRIPTION
       This class handles the dialog events for the Add Destination Dialog
    PUBLIC FUNCTION(S)
         actionPerformed()
         OKclicked()
         windowActivated()
         windowClosed()
         windowClosing()
         windowDeactivated()
         windowDeiconified()
         windowIconified()
         windowOpened()
    PRIVATE FUNCTION(S)
         checkIfDuplicateDestination()
         init()
*/

class OisugDialogForEditing extends BufferedDialog implements ActionListener,
                                                         WindowListener
{
    private Frame                m_oFrame;
    private LWTextField          m_editName;
    private LWLabel              editText;
    private OisurOKPanel         ok;
    private OiscuUniqueVector    m_oFileGroups;
    private OiscsFile            m_oFile;
    private OisugFilesDestinationGrid    m_oParent;
    private OiscsFileGroup       m_oGroup;
    private int[]                m_iPlatFroms;
    private OisugSortableRow[]         m_oDataRows;
    /**
     * Starts as an empty vector of Locale objects; OKclicked replaces it with the group's
     * languages only when the group is language independent.
     */
    private OiscuUniqueVector          m_oLang = new OiscuUniqueVector("java.util.Locale");
    /**
     * Set by init from the source file, so the new entry keeps the same directory or file kind.
     */
    private boolean              m_bIsDirectory = false;


/*
 Constructor for Dialog
    PUBLIC FUNCTION(S)
        OisugDialogForEditing(frame,files, grid, group, datarows)
*/

    public OisugDialogForEditing(Frame frame, OiscuUniqueVector oFiles,
                               OisugFilesDestinationGrid grid,
                               OiscsFileGroup group,
                               OisugSortableRow[] dataRows)
    {
        super(frame,"Add Destination", true );
        m_oParent = grid;
        m_oGroup = group;
        m_oFrame = frame;
        m_oFileGroups = oFiles;
        m_oDataRows = dataRows;
        // The first entry of the vector is the source whose name seeds both the suggested
        // destination and the new entry.
        m_oFile = (OiscsFile)m_oFileGroups.elementAt(0);

        // Must run before the container is filled, because init creates both the label and the
        // text field added next.
        this.init();
        EwtContainer cont = new EwtContainer();
        cont.add(editText);
        cont.add(m_editName);
        ok = new OisurOKPanel(this);
        cont.add(ok);
        this.add(cont);

        this.setSize(500,100);
        this.addWindowListener(this);
        WindowUtils.centerWindow( this, this.getParent() );

    }

  /*
  Initializes the controls of the dialog
    PRIVATE FUNCTION(S)
         init()
  */

    private void init()
    {
          String s;
          m_editName = new LWTextField(25);
          m_editName.setFocusable(true);
          m_editName.requestFocus();

          if (m_oFile.isDirectoryEntry())
          {

               s = OisugFilesDestinationGridDataSource.extractFilePath(m_oFile.getName());
               s = OiixPathOps.getStandardForm(s);
               int lastIndex = s.lastIndexOf("/");
               // Keeps the last path segment together with its leading slash, e.g. "a/b/bin"
               // becomes "/bin" and the field shows "%ORACLE_HOME%/bin/"; with no slash the whole
               // string is kept.
               if ( (lastIndex) != -1)
               {
                    s = s.substring(lastIndex, s.length());
               }
               m_editName.setText("%ORACLE_HOME%" + s + "/");
               m_bIsDirectory = true;

          } else
          {
              // A plain file gets a suggested path of %ORACLE_HOME% plus its bare file name.
              m_editName.setText("%ORACLE_HOME%" + "/" +
                                OisugFilesDestinationGridDataSource.extractFile(m_oFile.
                    getName()));
              m_bIsDirectory = false;
       }

        editText = new LWLabel("Destination :");
    }

 /*
    PUBLIC FUNCTION(S)
         actionPerformed(evt)
  */

    public void actionPerformed(ActionEvent evt)
    {
        if(evt.getSource() == ok.getOKButton())
        {
            int result = OKclicked( );

        // On -1 an error alert has already been shown and the dialog stays open so the user can
        // correct the path.
        if(result == 0)
            dispose();
        }
        if(evt.getSource() == ok.getCancelButton())
            dispose();

        if ( evt.getSource() == ok.getHelpButton())
        {
            // A wait cursor is shown while help loads, and the default cursor is restored
            // afterwards.
            setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
            setHelpBook( "Swpkg" );
            setHelpTopic( "OisugFilesGrid" );
            showHelp();
            setCursor( Cursor.getDefaultCursor() );
        }

    }

 /*
    PUBLIC FUNCTION(S)
        OKClicked()
 */

     public int OKclicked()
    {

      // Platform-independent groups pass their platforms to the new entry; other groups pass an
      // empty array.
      if (m_oGroup.isPlatformIndependent()){
          m_iPlatFroms = m_oGroup.getPlatforms() ;
        }else
        {       m_iPlatFroms = new int[0] ;
        }
      if (m_oGroup.isLanguageIndependent())
        {
            m_oLang = m_oGroup.getLanguages();

        }

        String sDest =  m_editName.getText();

        // The entry keeps the source file's name and takes the typed destination as its target.
        OiscsFile file = new OiscsFile( m_oFile.getName(), sDest, m_iPlatFroms, m_oLang );

        if(m_bIsDirectory)
        {
                file.setAsDirectoryEntry(true);

        }
        else
        {
                file. setAsDirectoryEntry(false);
        }

        try
        {
             // Validation failure shows the exception message and returns -1 before anything is
             // added.
             file.validateDestination(sDest.trim());

        }
        catch (OiscuTextException exce)
        {


            OisuaAlerter  oAlert = new OisuaAlerter(  m_oFrame );
            oAlert.displayProgressMessage( exce.getMessage(),
            OisruUIResourceLoader.getString("S_ERROR"), 0,1);
            return -1;

        }
        // Order matters: the vector and the grid change only after both the validation and the
        // duplicate check pass.
        try {
             this.checkIfDuplicateDestination();
             m_oFileGroups.addElement( file );

             // Passing the updated vector back lets the grid show the new row.
             m_oParent.setObject( m_oFileGroups );
             file.setBackRef(m_oGroup);
             return 0;

        }
        catch (OiscuCannotAddException exce)
        {

            OisuaAlerter  oAlert = new OisuaAlerter(  m_oFrame );
            oAlert.displayProgressMessage( exce.getMessage(),
            OisruUIResourceLoader.getString("S_ERROR"), 0,1);
            return -1;

        }

    }

 /*
    PRIVATE FUNCTION(S)
        checkIfDuplicateDestination()
 */

    private void checkIfDuplicateDestination() throws OiscuCannotAddException {
        // Loops over as many rows as the vector holds, so m_oDataRows must have at least that many
        // entries.
        int nTotalFiles = m_oFileGroups.size();

        String targetDir = m_editName.getText();

        OisugSortableRow row = null;

        for (int i=0; i<nTotalFiles; i++) {
            row = m_oDataRows[i];
            // The comparison uses the untrimmed field text against each row path, so it matches
            // exact strings only.
            if (targetDir.equals (row.getPath() ) ) {
                throw new OiscuCannotAddException("S_ALREADY_EXISTING");
            }
        }
    }

     public void windowActivated( WindowEvent e )
     {

     }

     public void windowDeactivated( WindowEvent e )
     {

     }

     public void windowIconified( WindowEvent e )
     {

     }

     public void windowDeiconified( WindowEvent e )
     {

     }

     public void windowOpened( WindowEvent e )
     {

     }

     public void windowClosed( WindowEvent e )
     {

     }

     /**
      * Closing the window discards the input, the same as Cancel.
      */
     public void windowClosing( WindowEvent e )
     {
        dispose();
     }
}
