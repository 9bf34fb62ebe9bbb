package oracle.sysman.ois.oisu.oisua;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.ois.oisc.oiscg.OiscgReadBack;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentFileManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurEnableDetailListener;
import oracle.sysman.ois.oisu.oisus.OisusVerifyStageWizard;
import oracle.sysman.oiv.oivu.OivuFileDialog;

/**
 * Base class for opening, importing, closing, verifying and staging install units. Subclasses do
 * the actual loading and importing. Type codes are 1 for a component, 2 for a patch and 4 for a
 * patchset; any other code is ignored or rejected here.
 */
public abstract class OisuaIInstallUnitManager
{
    private OisurEnableDetailListener m_oEnableDetailLstnr;
    private Hashtable                 m_oUnprocessedComps;
    private Frame                     m_oFrame;
    protected OisuaCursorManager      m_oCursorManager;
    private OisuaApplication          m_oApplication;
    private boolean                   m_bVerifyStageOn;
    private OisusVerifyStageWizard    m_oVerifyStageWizard;
    public OisuaAppContainer          m_oAppContainer;
    private Vector                    m_oPropChgListeners;

    public abstract void openInstallUnits(Vector vUnits);

    public abstract String getFileNameExtension(int iInstallUnitType);

    /**
     * Asks for a .prp file and returns its path, or null on cancel or a blank or non-.prp name. On
     * success the file's directory becomes the next default for opening components.
     */
    public String getOpenFileName()
    {
        String sFileName = getLocation("S_OPEN_COMP_TITLE", OisuaDefaultInfo.getCompOpenOrSaved(), "*.prp", FileDialog.LOAD, ".prp");
        if(sFileName != null && sFileName.toLowerCase().endsWith(".prp"))
        {
            File f = new File(sFileName);
            OisuaDefaultInfo.setCompOpenOrSaved(f.getParent());
            m_oCursorManager.restoreCursor();
            return sFileName;
        }
        else
        {
            m_oCursorManager.restoreCursor();
            return null;
        }

    }

    /**
     * Opens a component file chosen by the user. The unit type is read from the file by
     * open(String). Returns null when the dialog is cancelled or the file does not exist.
     */
    public OiscsInstallUnit open()
    {
        try
        {
            // A new cursor manager is fetched on every call. If the fetch fails, the error is only
            // logged and the field keeps its previous value.
            m_oCursorManager = OisuaCursorManager.getCursorManager(m_oAppContainer);   // set busy cursor
        }
        catch(OiscuTextException e)
        {
            OiscuDebug.log(e);
        }

        m_oCursorManager.setBusyCursor();     // Note that we cannot repaint the cursor at this time

        String sFileName = null;
        sFileName = getLocation("S_OPEN_COMP_TITLE", OisuaDefaultInfo.getCompOpenOrSaved(), "*.prp", FileDialog.LOAD, ".prp");

        if(sFileName != null)
        {
            File f = new File(sFileName);
            if(!f.exists())
            {
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                String       sTitle = OisruUIResourceLoader.getString("S_ERROR");
                String       sMsg = null;
                String       sPath = f.getParent();
                File         f1 = new File(sPath);

                // Checks the parent directory so the user is told whether the whole path or only
                // the file is missing.
                if(!f1.exists())
                {
                    sMsg = OisruUIResourceLoader.getString("S_PATH_INVALID");
                }
                else
                {
                    sMsg = OisruUIResourceLoader.getString("S_FILE_NOT_FOUND");
                }

                oAlert.displayProgressMessage(sMsg, sTitle, 0, 1);
                oAlert.dispose();
                m_oCursorManager.restoreCursor();
                return null;
            }

            // Remembers the chosen directory as the default for the next open dialog.
            OisuaDefaultInfo.setCompOpenOrSaved(f.getParent());   // save new default
            m_oCursorManager.restoreCursor();
            return open(sFileName);
        }
        else
        {
            m_oCursorManager.restoreCursor();
            return null;
        }
    }

    /**
     * Method that displays the file dialog based on open type; after selecting the
     * install unit, it loads it
     * @param iInstallUnitType Install Unit type (must be one of the following values:
     * 1 for a component, 2 for a patch, 4 for a patchset)
     * @return OiscsInstallUnit
     */
    public OiscsInstallUnit open(int iInstallUnitType)
    {
        try
        {
            m_oCursorManager = OisuaCursorManager.getCursorManager(m_oAppContainer);   // set busy cursor
        }
        catch(OiscuTextException e)
        {
            OiscuDebug.log(e);
        }

        m_oCursorManager.setBusyCursor();     // Note that we cannot repaint the cursor at this time
        String sFileName = null;

        // Each type has its own dialog title and its own remembered directory, so opening a patch
        // does not move the default for components. An unknown type restores the cursor and
        // returns null without showing a dialog.
        switch(iInstallUnitType)
        {
            case 1:

                sFileName = getLocation("S_OPEN_COMP_TITLE", OisuaDefaultInfo.getCompOpenOrSaved(), "*.prp", FileDialog.LOAD, ".prp");
                if(sFileName == null)
                {
                    m_oCursorManager.restoreCursor();
                    return null;
                }

                File f = new File(sFileName);
                OisuaDefaultInfo.setCompOpenOrSaved(f.getParent());   // save new default
                m_oCursorManager.restoreCursor();
                return open(sFileName, iInstallUnitType);

            case 2:
                sFileName = getLocation("S_OPEN_PATCH_TITLE", OisuaDefaultInfo.getPatchOpenOrSaved(), "*.prp", FileDialog.LOAD, ".prp");
                if(sFileName == null)
                {
                    m_oCursorManager.restoreCursor();
                    return null;
                }

                f = new File(sFileName);
                OisuaDefaultInfo.setPatchOpenOrSaved(f.getParent());   // save new default
                m_oCursorManager.restoreCursor();
                return open(sFileName, iInstallUnitType);

            case 4:
                sFileName = getLocation("S_OPEN_PATCHSET_TITLE", OisuaDefaultInfo.getPatchSetOpenOrSaved(), "*.prp", FileDialog.LOAD, ".prp");
                if(sFileName == null)
                {
                    m_oCursorManager.restoreCursor();
                    return null;
                }

                f = new File(sFileName);
                OisuaDefaultInfo.setPatchSetOpenOrSaved(f.getParent());   // save new default
                m_oCursorManager.restoreCursor();
                return open(sFileName, iInstallUnitType);
            default:
                m_oCursorManager.restoreCursor();
                return null;

        }

    }    /* open(int) */

    /**
     * Works out the unit type from the file itself, then opens it. A null location returns null.
     */
    public OiscsInstallUnit open(String sCompLocation)
    {
        if(sCompLocation != null)
        {
            int iInstallUnitType = -1;
            try
            {
                iInstallUnitType = OiscsComponentFileManager.getInstallUnitType(sCompLocation);
            }
            catch(IOException e)
            {
                // If the file cannot be read, it is treated as a plain component (type 1).
                iInstallUnitType = 1;
            }
            catch(OiscuFatalException e)
            {
                // The user is shown the error, but the type stays -1 and is still passed on to
                // open(String, int).
                m_oAppContainer.showErrorMessage(e.getMessage());
            }

            return open(sCompLocation, iInstallUnitType);
        }

        return null;
    }

    /**
     * abstract method that loads, using xmlcomp loader, the install unit based on
     * iInstallUnitType
     * @param sCompLocation File path
     * @param iInstallUnitType Install Unit type (must be one of the following values:
     * 1 for a component, 2 for a patch, 4 for a patchset)
     * @return OiscsInstallUnit
     */
    public abstract OiscsInstallUnit open(String sCompLocation, int iInstallUnitType);

    // Show file dialog and return location
    protected String getLocation(String sDlgTitleID, String sDefDir, String sDefFile, int iDlgType, String sMatchPrp)
    {
        String sLoc = getLocation(sDlgTitleID, sDefDir, sDefFile, iDlgType);
        if((sMatchPrp != null) && (sLoc != null) && (!sLoc.toLowerCase().endsWith(sMatchPrp)))
        {
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_DESUPPORTED_FORMAT"), OisruUIResourceLoader.getString("S_PATH_INVALID"), 0,
                                          1);
            oAlert.dispose();
            return null;
        }
        else
        {
            return sLoc;
        }
    }    // getLocation

    /**
     * Shows a modal file dialog and returns directory plus file name. Returns null on cancel, or
     * after an error message if the name is blank. The application and frame are re-read from the
     * container on each call, so later alerts use the current frame. A null title ID gives an
     * empty title.
     */
    protected String getLocation(String sDlgTitleID, String sDefDir, String sDefFile, int iDlgType)
    {
        try
        {
            m_oCursorManager = OisuaCursorManager.getCursorManager(m_oAppContainer);
        }
        catch(OiscuTextException e)
        {
            OiscuDebug.log(e);
        }

        m_oApplication = (OisuaApplication)m_oAppContainer.getContainer();

        m_oFrame = m_oApplication.getFrame();

        m_oCursorManager.setBusyCursor();

        String       sStr = (sDlgTitleID == null) ? ""
                                                   : OisruUIResourceLoader.getString(sDlgTitleID);

        OivuFileDialog     dlg = new OivuFileDialog(m_oFrame, sStr, iDlgType);

        dlg.setDirectory(sDefDir);
        dlg.setFile(sDefFile);

        // The busy cursor is replaced by the normal one while the user works in the dialog. The
        // earlier cursor is restored once the dialog closes.
        m_oCursorManager.setDefaultCursor();
        dlg.show();
        m_oCursorManager.restoreCursor();

        String sPath = dlg.getDirectory();  /// Path will be null when "Cancel" clicked
        String sFile = dlg.getFile();           // File will be null when "Cancel" clicked.

        if(sFile == null)
        {
            m_oCursorManager.restoreCursor();
            return null;
        }
        else
            if(sFile.trim().length() == 0)
            {
                OisuaAppContainer m_oAppContainer = this.m_oAppContainer;
                OisuaAppContainer.showErrorMessage(OisruUIResourceLoader.getString("SAVE_EMPTY_FILE_NAME"));
                m_oCursorManager.restoreCursor();
                return null;
            }

        // No separator is added here, so the directory string must already end with one.
        sPath += sFile;

        m_oCursorManager.restoreCursor();

        return sPath;
    }

    /**
     * Lets the user pick a stage file and the entries to import, then hands them to
     * importAllUnits. m_oCursorManager must already be set by an earlier dialog call. The finally
     * block runs on every return path, including the early ones. It restores the status text,
     * repaints and cursor, and disposes the source access.
     */
    public Vector importComponent()
    {
        m_oCursorManager.setBusyCursor();

        m_oApplication = (OisuaApplication)m_oAppContainer.getContainer();

        m_oApplication.showStatus("S_IMPORT_STATMESSAGE");

        m_oAppContainer.freezeRepaints();

        OiiiSourceAccess oSrcAcc = null;

        try
        {
            String sFileName = getLocation("S_IMPORT_COMP_TITLE", OisuaDefaultInfo.getCompImported(), "products.xml", FileDialog.LOAD);
            if(sFileName == null)
                return null;

            File f = new File(sFileName);
            if(!f.exists())
            {
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                String       sTitle = OisruUIResourceLoader.getString("S_OSP_CANT_IMPORT_TITLE");
                String       sMsg = null;
                String       sPath = f.getParent();
                File         f1 = new File(sPath);

                if(!f1.exists())
                {
                    sMsg = OisruUIResourceLoader.getString("S_PATH_INVALID");
                }
                else
                {
                    sMsg = OisruUIResourceLoader.getString("S_FILE_NOT_FOUND");
                }

                oAlert.displayProgressMessage(sMsg, sTitle, 0, 1);
                oAlert.dispose();
                return null;
            }

            String sFile = f.getName();

            // Only these three file names are accepted, case-insensitively. The dialog itself
            // offers "products.xml" by default.
            if(!sFile.equalsIgnoreCase("products.jar") && !sFile.equalsIgnoreCase("stgInv.jar") && !sFile.equalsIgnoreCase("products.xml"))
            {
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);

                oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_FILE_INVALID"), OisruUIResourceLoader.getString("S_OSP_CANT_IMPORT_TITLE"), 0, 1);
                oAlert.dispose();
                return null;
            }

            // The directory is remembered only after the name has passed the checks above.
            OisuaDefaultInfo.setCompImported(f.getParent());

            new OiscgReadBack();

            OiiiStageCompInvEntry[] oCompIDs = null;

            boolean bImportDependees = false;
            OiiiStageInventory oStageInventory = null;


            try
            {
                OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.LOAD_INVENTORY, OiscuTimeLogger.START);
                // first load the StageInventory
                oSrcAcc = OiscgReadBack.getSourceAccess(sFileName);
                oStageInventory = oSrcAcc.getStageInventory();
                OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.LOAD_INVENTORY, OiscuTimeLogger.STOP);

                // now get all the components available in the stage inventory

                oCompIDs = OiscgReadBack.getAllComponentInventory(sFileName, oStageInventory);

                // A null result means the stage area could not be read. An empty array means it
                // holds no entries. Each case gets its own message.
                if(oCompIDs == null)
                {
                    OisuaAppContainer m_oAppContainer = this.m_oAppContainer;
                    OisuaAppContainer.showErrorMessage(OisrbResourceLoader.getString("S_IMPORT_INVALID_STAGE_AREA"));
                    return null;
                }

                if(oCompIDs.length == 0)
                {
                    OisuaAppContainer m_oAppContainer = this.m_oAppContainer;
                    OisuaAppContainer.showErrorMessage(OisruUIResourceLoader.getString("S_NOCOMPONENTS_IN_STAGELOCATION"));
                    return null;
                }

                // Sorting done based on component Type
                oCompIDs = getSortedCompIDs(oCompIDs);

                // next we display a modal dialog to let the user select the
                // components to import.

                OisuaImportSelection oSelDlg = new OisuaImportSelection(m_oFrame, oCompIDs);
                // The dialog is modal, so this call returns only after OK with a selection,
                // Cancel, or closing the window.
                oSelDlg.show();

                oCompIDs = oSelDlg.getSelectedComponents();

                // Null means the user cancelled.
                if(oCompIDs == null)
                    return null;

                // The checkbox is read only after the dialog has closed.
                bImportDependees = oSelDlg.getOpenDependees();

            }
            catch(OiscuTextException e)
            {
                OisuaAppContainer m_oAppContainer = this.m_oAppContainer;
                OisuaAppContainer.showErrorMessage(e.getMessage());
                return null;
            }

            // now that we have the selected list of components, we can go ahead and import them.

            return importAllUnits(sFileName, oStageInventory, oCompIDs, bImportDependees);

        }
        finally
        {
            m_oApplication.showStatus("S_READY");
            m_oAppContainer.unfreezeRepaints();
            m_oCursorManager.restoreCursor();

            if(oSrcAcc != null)
                oSrcAcc.dispose();
        }


    }

    /**
     * Returns the entries grouped as components, then patches, then patchsets, each group sorted
     * ascending. Entries of any other type are dropped, so the result can be shorter than the
     * input. For example, types [4, 1, 2, 1] give the two type-1 entries first, then the type-2
     * entry, then the type-4 entry.
     */
    private OiiiStageCompInvEntry[] getSortedCompIDs(OiiiStageCompInvEntry[] oCompIDs)
    {

        Vector               oComponentIDs = new Vector(5, 5);
        Vector               oPatchIDs = new Vector(5, 5);
        Vector               oPatchsetIDs = new Vector(5, 5);
        OiiiCompInstallID    tempID;
        OiiiStageCompInvEntry[] oCompArray, oPatchArray, oPatchsetArray, oImportUnitArray;
        int                     index;
        int                     size=0;

        // Loop through the list of components in the vector and separate the 
        // Components, Patches and Patchsets
        for(index = 0; index < oCompIDs.length; index++)
        {
            tempID = oCompIDs[index].getCompInstallID();
            switch(tempID.getCompType())
            {
               case 1:
                    oComponentIDs.addElement(oCompIDs[index]);
                    break;
               case 2:
                    oPatchIDs.addElement(oCompIDs[index]);
                    break;
               case 4:
                    oPatchsetIDs.addElement(oCompIDs[index]);
                    break;
               default:break;
            }

         }
         // index now tracks the next write position in oImportUnitArray.
         index = 0;

         // Get the size of the ImportUnitArray
          if (oComponentIDs != null && oComponentIDs.size() > 0)
             size = size + oComponentIDs.size();
          if (oPatchIDs != null && oPatchIDs.size() > 0)
             size = size + oPatchIDs.size();
          if (oPatchsetIDs != null && oPatchsetIDs.size() > 0)
             size = size + oPatchsetIDs.size();

         // Initialize Return Array with the corresponding Size
         oImportUnitArray = new OiiiStageCompInvEntry[size];

         // Assign each of the component/patch/patchset to corresponding array
         // Sort each of the different types in ascending order.
         if (oComponentIDs != null && oComponentIDs.size() > 0)
         {
            oCompArray = new OiiiStageCompInvEntry[oComponentIDs.size()];
            for (int i = 0; i < oComponentIDs.size(); i++)
                oCompArray[i] = (OiiiStageCompInvEntry)oComponentIDs.elementAt(i);

            oCompArray = getSortedArray(oCompArray);
            for (int j=0; j < oCompArray.length; j++)
               oImportUnitArray[index++] = oCompArray[j];

            // Release the references
            oComponentIDs = null;
            oCompArray = null;

         }

         // Assign each of the Patch to corresponding order
         if (oPatchIDs != null && oPatchIDs.size() > 0)
         {
            oPatchArray = new OiiiStageCompInvEntry[oPatchIDs.size()];
            for (int i = 0; i < oPatchIDs.size(); i++)
                oPatchArray[i] = (OiiiStageCompInvEntry)oPatchIDs.elementAt(i);

            oPatchArray = getSortedArray(oPatchArray);

            for (int j=0; j < oPatchArray.length; j++)
               oImportUnitArray[index++] = oPatchArray[j];

            // Release the references
            oPatchIDs = null;
            oPatchArray = null;
         }

         // Assign each of the Patchsets to corresponding order
         if (oPatchsetIDs != null && oPatchsetIDs.size() > 0)
         {
            oPatchsetArray = new OiiiStageCompInvEntry[oPatchsetIDs.size()];
            for (int i = 0; i < oPatchsetIDs.size(); i++)
                oPatchsetArray[i] = (OiiiStageCompInvEntry)oPatchsetIDs.elementAt(i);

            oPatchsetArray = getSortedArray(oPatchsetArray);

            for (int j=0; j < oPatchsetArray.length; j++)
               oImportUnitArray[index++] = oPatchsetArray[j];

            // Release the references
            oPatchsetIDs = null;
            oPatchsetArray = null;
         }

      return oImportUnitArray;
   }

   /**
    * Sorts by inserting each entry with OiscuHelper.addAscending, which defines the order. A new
    * array is returned for non-empty input; an empty input array is returned as is.
    */
   public OiiiStageCompInvEntry[] getSortedArray(OiiiStageCompInvEntry[] oCompIDs)
   {
      int                     i=0;
      Vector                  vTemp = new Vector(5,5);
      OiiiStageCompInvEntry[] oArray;

      for (int j = 0; j < oCompIDs.length; j++)
         OiscuHelper.addAscending(oCompIDs[j], vTemp);

      if (vTemp != null && vTemp.size() > 0)
      {
         oArray = new OiiiStageCompInvEntry[vTemp.size()];


         for (i=0; i < vTemp.size(); i++)
            oArray[i] = (OiiiStageCompInvEntry)vTemp.elementAt(i);

         oCompIDs = oArray;
      }

      return oCompIDs;
   }
   
    /**
     * Imports the selected install units from the stage location. This base
     * implementation imports nothing and returns null.
     * @param sStageLocation Source
     * @param oStageInventory Stage Inventory instance
     * @param oUnitIDs Install Unit(s) IDs
     * @param bImportDependees Import dependees?
     * @return Vector
     */

    public Vector importAllUnits(String sStageLocation, OiiiStageInventory oStageInventory, OiiiStageCompInvEntry[] oUnitIDs, boolean bImportDependees)
    {
        return null;
    }

    /**
     * Imports an install unit (or a dependents tree) from the specified stage location, commits them with the specified CIDs.
     * @param sStageLocation Source
     * @param oStageInventory Stage Inventory instance
     * @param oCompIDs Component(s) IDs
     * @return Returns a vector with all of the components that were imported.
     */
    public abstract Vector importComponent(String sStageLocation, OiiiStageInventory oStageInventory, OiiiCompInstallID[] oCompIDs);

    /**
     * Imports an install unit (or a dependents tree) from the specified stage location, commits them with the specified CIDs.
     * @param sStageLocation Source
     * @param oStageInventory Stage Inventory instance
     * @param oUnitIDs Install Unit(s) IDs
     * @param bImportDependees Import dependees?
     * @return Returns a vector with all of the components that were imported.
     */
    public abstract Vector importComponent(String sStageLocation, OiiiStageInventory oStageInventory, OiiiStageCompInvEntry[] oUnitIDs, boolean bImportDependees);

    /**
     * closes the specified unit
     * @param oComponent Install unit instance
     * @param iInstallUnitType Install Unit type (must be one of the following values:
     * 1 for a component, 2 for a patch, 4 for a patchset)
     */
    public void close(OiscsInstallUnit oComponent, int iInstallUnitType)
    {
        // The notifying form is the default.
        close(oComponent, true, iInstallUnitType);
    }

    public abstract void close(OiscsInstallUnit oComponent, boolean bNotify, int iInstallUnitType);

    public abstract void closeAll();

    /**
     * Starts verify (mode 0) when no verify or stage run is active. Otherwise it stops the active
     * run.
     */
    public void verify(OiscsInstallComponent oComponent)
    {
        if(m_bVerifyStageOn)
        {
            stopVerifyStage();
        }
        else
        {
            doVerifyStage(oComponent, 0, true);
        }
    }

    /**
     * Staging is refused, with an alert, when OiscuHelper.runningOnJava() is false. Otherwise it
     * works like verify, but with mode 1.
     */
    public void stage(OiscsInstallComponent oComponent)
    {
        if(!OiscuHelper.runningOnJava())  
        {
           // We are running this using internal JRE.
           OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
           oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_OSP_CANT_STAGE_RUNNING_ON_JRE"), OisruUIResourceLoader.getString("S_OSP_CANT_STAGE_TITLE"), 0, 1);
           oAlert.dispose();
         }
         else
         {
             if(m_bVerifyStageOn)
             {
                stopVerifyStage();
             }
             else
             {
                doVerifyStage(oComponent, 1, true);
             }
         }
    }

    protected abstract void doVerifyStage(OiscsInstallComponent oComponent, int iMode, boolean bStart);

    protected abstract void stopVerifyStage();

    /**
     * The list is created on first use. Adding the same listener twice registers it twice.
     */
    public void addPropertyChangeListener(OisuaPropertyChangeListener listener)
    {
        if(m_oPropChgListeners == null)
        {
            m_oPropChgListeners = new Vector(1, 1);
        }
        m_oPropChgListeners.addElement(listener);
    }

    public void removePropertyChangeListener(OisuaPropertyChangeListener listener)
    {
        // Vector.removeElement removes only the first matching registration.
        if(m_oPropChgListeners != null)
            m_oPropChgListeners.removeElement(listener);
    }

    /**
     * Only one listener is kept; a new one replaces the previous one. Its state is set at once, so
     * it does not wait for the next change.
     */
    public void addEnableDetailListener(OisurEnableDetailListener listener)
    {
        m_oEnableDetailLstnr = listener;

        enableDetail();
    }

    public void removeEnableDetailListener()
    {
        m_oEnableDetailLstnr = null;
    }

    /**
     * Detail is disabled for imported components and for components whose ID is a key in
     * m_oUnprocessedComps. It is enabled otherwise, including when that table is null. The
     * listener's component must not be null.
     */
    protected void enableDetail()
    {
        if(m_oEnableDetailLstnr != null)
        {
            if(m_oEnableDetailLstnr.getComponent().isImported())
            {
                m_oEnableDetailLstnr.enable(false);
                return;
            }

            if(m_oUnprocessedComps == null)
            {
                m_oEnableDetailLstnr.enable(true);
            }
            else
                if(m_oUnprocessedComps.containsKey(m_oEnableDetailLstnr.getComponent().getID()))
                    m_oEnableDetailLstnr.enable(false);
                else
                    m_oEnableDetailLstnr.enable(true);
        }
    }

}    // OisuaIInstallUnitManager
