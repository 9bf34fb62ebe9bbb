/*
 * Parses one install component's file map on a background thread and hands the outcome to the
 * owning dialog. run picks a parser from the version found in the file: maps up to 2.1 go through
 * the ASCII parser, and anything else goes through the component's text manager. An ASCII parse
 * rejected with the illegal-version message also falls through to the text manager. When the steps
 * complete without an exception, a missing map is replaced by an empty one and the component's
 * defaults are applied. The finally block waits until the dialog is visible and then passes it the
 * recorded error, or null, through parsingOver; getFileMap exposes the map.
 */
package oracle.sysman.ois.oisu.oisug;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsAsciiFileMapParser;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.ParseException;
import oracle.sysman.ois.oisc.oiscs.TokenMgrError;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

class OisugFileMapParser extends Thread
{
  // BEGIN DATA MEMBERS

  private static final int FILE_IMPORT_BIFFER_SIZE = 8192;

  /**
   * Path of the file map, used both to detect the version and to open the stream for the ASCII
   * parser.
   */
  private String              m_sFile;
  private OiscsFileMap        m_oFileMap      = null;
  /**
   * Error handed to the dialog; null means success or an error that was only printed. A close
   * failure overwrites any earlier error.
   */
  private Throwable           m_osException   = null;
  private OiscsInstallComponent        m_oComp;

  // the dialog we pertain to
  private OisugAsciiFileMapDlg n_oDlg       = null;

  // END DATA MEMBERS

  // BEGIN PUBLIC METHODS

  public OisugFileMapParser(OisugAsciiFileMapDlg dlg,
                            String sFile,
                            OiscsInstallComponent oComp) throws FileNotFoundException, IOException
  {
    super();
    n_oDlg = dlg;
    m_sFile = sFile;
    m_oComp = oComp;
  } // OisugFileMapParser()
  
  public void run()
  {
    BufferedInputStream oFileInput = null;
    try
    {
        // Reset so that a failure in this run cannot leave a map from an earlier run behind.
        m_oFileMap = null;

        boolean bCallTextParser = false;
        OiiiVersion oVersionFileMap21 = new OiiiVersion("2.1");
        
        // A null version (none found) or one later than 2.1 selects the text parser; for example
        // "2.0" uses the ASCII parser and "3.0" uses the text parser.
        OiiiVersion oVersionFilemap = OiscxTextManager.getVersionFromFile(m_sFile);
        
        // file maps up to version 2.1 go through the ascii parser first
        if (oVersionFilemap != null && !oVersionFilemap.laterThan(oVersionFileMap21))
        {
          oFileInput = new BufferedInputStream(new FileInputStream(m_sFile),
                                               FILE_IMPORT_BIFFER_SIZE);
          OiscsAsciiFileMapParser parser = new OiscsAsciiFileMapParser(oFileInput);
          // The component is set before Input so that the parsed map is built against it.
          parser.setComponent(m_oComp);
          try
          {
            parser.Input();
            m_oFileMap = parser.getFileMap();
          }
          catch(OiscuParseException e)
          {
            // Only the illegal-version message reroutes to the text parser; any other message
            // leaves m_oFileMap null, so the empty map below is used.
            if ( e.getMessage().equals(OisrbResourceLoader.getString("S_IILEGAL_VERSION_OF_FILEMAP")))
            {
               bCallTextParser = true; 
            }
          }
        }
        else
          bCallTextParser = true;
        
        oVersionFilemap = null;
        oVersionFileMap21 = null;
         
        
       
        if (bCallTextParser)
        {
          boolean bNewTxtMgr= false;
          OiscxTextManager oTextmanager = null;
          // A text install unit already carries a manager. Otherwise a temporary one is attached
          // for this call and detached again once the map has been read.
          if (m_oComp.isTextInstallUnit())
          {
            oTextmanager = m_oComp.getTextManager();
          }
          else
          {
            bNewTxtMgr = true;
            oTextmanager = new OiscxTextManager(m_oComp,null);
            m_oComp.setTextManager(oTextmanager,false);
          }
          if (oTextmanager != null)
          {
            m_oFileMap = oTextmanager.getFileMap(m_oComp,true,m_sFile,true);
            if ( bNewTxtMgr)
              m_oComp.setTextManager(null,false);
          }
        }
          
        // Ensures getFileMap returns a map after a normal run even when neither parser produced
        // one.
        if (m_oFileMap == null)
        {
          m_oFileMap = new OiscsFileMap();
        }
        m_oFileMap.setDefaultValues(m_oComp);
        
      } // try
      catch (FileNotFoundException fnot)
      {
        // Missing-file and fatal errors are only printed, so the dialog receives null for them.
        OiscuDebug.print(fnot.getMessage());
      }
      catch (OiscuFatalException e)
      {
        OiscuDebug.print(e.getMessage());
      }
      catch (ParseException e)
      {
        m_osException = e;
      }
      catch (TokenMgrError e)
      {
        m_osException = e;
      }
      catch (Exception e)
      {
        m_osException = e;
      }
      finally
      {
        if (oFileInput != null)
        {
            try { oFileInput.close(); }
            catch (IOException e) { m_osException = e; }
        } // if (oFileInput != null)
        // wait for the dialog to show before reporting the result
        while (!n_oDlg.isVisible())
        {
          // Polls every 10 ms; if the dialog never becomes visible, this thread never finishes.
          try { sleep(10); }
          catch (InterruptedException ignore) {}
        }
        n_oDlg.parsingOver(m_osException);
      } // finally

  } // void run()
  /**
   * Returns null until run has produced a map, or if an exception stopped run before the fallback.
   */
  public OiscsFileMap
  getFileMap()
  {
    return (m_oFileMap != null)? m_oFileMap : null;
  } // getFileMap()

  
  // END PUBLIC METHODS

} // class OisugFileMapParser
