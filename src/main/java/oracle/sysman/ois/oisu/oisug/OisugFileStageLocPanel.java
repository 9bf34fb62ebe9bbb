/*
 * Shows and edits the stage location shared by a group of files from a file map. The constructor
 * builds a label and a text field, then setObject stores the map and file list and fills the field
 * from the first file. validateFields checks the typed text, can offer a default name in its
 * place, and shows a warning or an error for stage location problems. setValues adds a pair with
 * an empty value to the map for each source location variable in the text that the map lacks, then
 * writes the text to every file. getNewSLVs lists those missing variables without changing the
 * map.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;

public class OisugFileStageLocPanel extends EwtContainer
{
	private LWTextField           m_tfStageLoc;

	/**
	 * Always the first element of m_oFiles; it supplies the text shown in the field and the name
	 * used to build a default in validateFields.
	 */
	OiscsFile                     m_oFile;
	OiscuUniqueVector             m_oFiles;
	OiscsFileMap                  m_oFilemap;
	Frame						  m_oFrame;

	/**
	 * The controls are built before the frame is stored; the frame is only used as the parent of
	 * alert windows.
	 */
	public OisugFileStageLocPanel(Frame frame, OiscsFileMap filemap, OiscuUniqueVector files)
	{
		createControls();

		m_oFrame = frame;

		setObject(filemap, files);
	}

	/**
	 * Can be called again to show another group; the field is cleared and refilled from the new
	 * first file.
	 */
	public void setObject(OiscsFileMap filemap, OiscuUniqueVector files)
	{
		m_oFilemap = filemap;
		m_oFiles   = files;

		// The first file is used to fill the controls
		m_oFile = (OiscsFile)files.firstElement();
		
		populateControls();
	}

	private void createControls()
	{
	    MultiLineLabel lblDesc = new MultiLineLabel(WordWrapper.getTextWrapper(), OisruUIResourceLoader.getString("S_UNARCHIVED_STAGE_LOCATION_DESCRIPTION"));

		setLayout(new BorderLayout(5, 5));

		LWLabel descLabel = new LWLabel(OisruUIResourceLoader.getString("S_UNARCHIVED_STAGE_LOCATION_LABEL"));
		m_tfStageLoc = new LWTextField();

		EwtContainer p = new EwtContainer();
		p.setLayout(new BorderLayout(5, 5));

		p.add(BorderLayout.NORTH, lblDesc);
		p.add(BorderLayout.WEST, descLabel);
		p.add(BorderLayout.CENTER, m_tfStageLoc);

		add(BorderLayout.NORTH, p);
	}

	private void populateControls()
	{
		// If the stage location is null, fill in the file name
		// taken from the OiscsFile's name field

		m_tfStageLoc.clear();

		// Falls back to the file name without its directory part when no stage location has been
		// set yet.
		String stageloc = m_oFile.getStageLocation();

		if (stageloc == null)
			m_tfStageLoc.setText(OiscuHelper.extractFilename(m_oFile.getName()));
		else
			m_tfStageLoc.setText(stageloc);
	}

	/**
	 * Updated the matching OiscsFiles (if any) with the stageLocation entered.
	 * SLVs are created for any new variables entered in the stageLocation.
   * 
   * @return -1 if failed
	 */
	public int setValues()
	{
	    // Only null text is refused here; empty or badly formed text is caught by validateFields.
	    String filename = m_tfStageLoc.getText();

	    // this path cant be null
	    if (filename == null)
	    {
	        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
	        oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_SOURCE_FILE_NAME_BAD"), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
	        oAlert.dispose();

	        return -1;
	    }
	    
	    // Validate it; any problems found are ignored here
	    try{ OiscsFileGroup.validateStageLocation(filename); }
	    catch (OiscuTextException e){}
	    catch (OiscuFatalException e){}

	    // Add the SrcLocVariables (if there are some) to the FileMap
	    // only if they havent been added already
	    
	    Vector vSrcLocVars = OiscsFileMap.getSourceFileVars(filename);

	    // Variables already known to the map are collected so that each variable in the text gets
	    // at most one new pair.
	    Vector vOldSrcLocvars = OiscsFileMap.getSrcVariableList(m_oFilemap).toVector();
	    
	      if (vSrcLocVars!=null)
	      {
	          for (int i=0; i < vSrcLocVars.size() ; i++)
	          {
	              if (!vOldSrcLocvars.contains(vSrcLocVars.elementAt(i)))
	              {
	                  String defaultValue;
	                  
	                      defaultValue = "";
	                  
	                  //Create the pair right here now.
	                  OiscsSrcLocVarValPair slv = new OiscsSrcLocVarValPair((String)vSrcLocVars.elementAt(i), defaultValue);
	                  
	                  m_oFilemap.addSLVpair(slv);
	              }
	              
	          }
	      }
	    
	    // Now set the StageLocation for the matching files in m_oFiles
	    int numFiles = m_oFiles.size();
	    // Every file in the group receives the same stage location, not just the first one.
	    for (int i=0 ; i<numFiles ; i++)
	    {
	        OiscsFile oFile = (OiscsFile)m_oFiles.elementAt(i);
	        // If the file is a directory entry, then append a dir seperator suffix
	        // if the user hasnt already done so.
	        if (oFile.isDirectoryEntry())
	        {
	            // A trailing backslash or slash is kept as typed; otherwise a slash is added, so
	            // "bin" becomes "bin/".
	            if  (filename.endsWith("\\") || filename.endsWith("/")){}
	            else // append a dir seperator
	            {
	                filename += "/";
	            }
	            
	        }
	        oFile.setStageLocation(filename);
	    }        
	    
	    // Returns 0 on success and -1 only when the text was null.
	    return 0;

	}

	public boolean validateFields()
	{
		boolean valid = true;

		String filename = m_tfStageLoc.getText();

		// Text counts as invalid when it is empty or when validateFilename rejects it, using the
		// source variable start and end delimiters.
		if (filename.equals(""))
			valid = false;
		else
			valid = OiscuHelper.validateFilename(filename, 
				(char) OiscsFile.s_cSrcVarDelimiterStart, (char) OiscsFile.s_cSrcVarDelimiterEnd);

		if (!valid)
		{
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
		    oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_UNARCHIVED_STAGE_LOCATION_NOT_SPECIFIED"), OisruUIResourceLoader.getString("S_ERROR"), 0, 3);
			// Status 1 takes the offered default and makes the text valid; any other status keeps
			// the text and returns false.
			switch (oAlert.getAlertStatus())
			{		
		    case 1: // default is the filename, minus any dir paths (and parameterized prefixes/suffixes
					String stageLoc;	
					// For a directory entry the default is the last backslash-separated part of
					// its path plus a slash, so "a\b" gives "b/"; with no backslash the whole path
					// is used.
					if (m_oFile.isDirectoryEntry())
					{
						String sPath = OiscuHelper.extractFilePath(m_oFile.getName());
						int iIndex   = sPath.lastIndexOf("\\");
						stageLoc     = sPath.substring(iIndex + 1) + "/";
					}
					else
					{
						stageLoc  = OiscuHelper.extractFilename(m_oFile.getName());
					}
					if (stageLoc != null)
					{
						// Drops everything up to and including the last '>', so "<X>name" becomes
						// "name"; a '>' at index 0 is left alone, and an empty result becomes
						// "file" plus the running count, such as "file3".
						int idx = stageLoc.lastIndexOf('>');
						if (idx > 0)
						{
							stageLoc = stageLoc.substring(idx + 1, stageLoc.length());
							if (stageLoc.equals(""))
							{
								stageLoc = "file" + OiscsInstallComponent.getRunningCount();
							}
						}
		
					}
					m_tfStageLoc.setText(stageLoc);
					valid = true;
					break;
					
			default : 
					break;
			}
			oAlert.dispose();
		}
		else // its valid, but validate it a little more
		{
			// A text problem only warns and leaves the text valid, while a fatal problem shows an
			// error and makes it invalid.
			try
			{
				OiscsFile.validateStageLocation(filename); 
			}
			catch (OiscuTextException e)
			{
				OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
				oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_WARNING"), 0, 1);
				oAlert.dispose();
				valid = true;
			}
			catch (OiscuFatalException e)
			{
				OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
				oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
				oAlert.dispose();
				valid = false;
				
			}
		}
		return valid;
	}
	 
	public OiscuUniqueVector getObject()
	{
		return m_oFiles;
    }
   
    /**
     * Works from the current text, so it can be called before setValues to preview the variables
     * that setValues would add.
     */
    public Vector getNewSLVs()
    {
        String filename = m_tfStageLoc.getText();

        Vector vSrcLocVars = OiscsFileMap.getSourceFileVars(filename);

        Vector vOldSrcLocvars = OiscsFileMap.getSrcVariableList(m_oFilemap).toVector();
        if (vSrcLocVars != null)
        {
            for (int i=0; i<vSrcLocVars.size(); i++)
            {
                if (vOldSrcLocvars.contains(vSrcLocVars.elementAt(i)))
                {
                    // After a removal the index steps back so the element that moved into this
                    // slot is checked next; with [A, B] and A known, A is removed and B is still
                    // tested.
                    try{ vSrcLocVars.removeElementAt(i); i--;}
                    catch(ArrayIndexOutOfBoundsException e){OiscuDebug.log("Caught Array IndexOutOfBoundsException in FileSOurcePanel");}
                }
            }

        }
        return vSrcLocVars;
    }
        
   			  

	/**
	 * Reads a serialized install component from the file named by the first argument and shows the
	 * panel for one sample file in a modal dialog.
	 */
	public static void main(String args[]) throws Exception
	{
		  OiscsInstallComponent oComponent = null;
		  if (args.length >= 1) 
		  {
		    ObjectInputStream oStream = new ObjectInputStream (new FileInputStream (args[0]));
		    oComponent =
		      (OiscsInstallComponent) oStream.readObject();
		    oStream.close ();
		  }

		  Frame f = new Frame();
		  Dialog dlg = new Dialog(f, "Stage location dialog", true);
		  dlg.setSize(500, 500);
		  OiscsFileMap filemap = oComponent.getFileMap();
		  int[] plats = { 912, 453 };

		  OiscsFile file =  new OiscsFile("d:\\ajantabeta\\r.cmd", "Sample.java", plats, null);

		  OiscuUniqueVector vFiles = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile", 1, 0);
		  vFiles.addElement(file);

		  OisugFileStageLocPanel Src = new OisugFileStageLocPanel(f, filemap, vFiles);
		  dlg.add(Src);

		  f.show();
		  dlg.show();
	}

}
