package oracle.sysman.ois.oisc.oiscu;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

import oracle.sysman.oii.oiiz.OiizCallback;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 *  Message Listener for file outputs.
 */

public class OiscuProgressMessagesFile
implements OiscgIMessageListener,  OiizCallback
{
  /** Buffered writer for file output */
  protected BufferedWriter m_oBufferedWriter = null;
  /**
   * Buffer size in characters, used when no length is given.
   */
  protected static final int DEFAULT_BUF_LEN  = 512;
    
     protected FileWriter  m_oFileWriter;
     /**
     * Constructor
     * @exception IOException on any io error
     * @exception OiscuTextException if the directory of the file cannot be created
     */
    public
    OiscuProgressMessagesFile(String filename)
    throws IOException, OiscuTextException
    {
        this(filename, DEFAULT_BUF_LEN);
    }

    /**
     * Constructor
     * @exception IOException on any io error
     * @exception OiscuTextException if the directory of the file cannot be created
     */
    public
    OiscuProgressMessagesFile(String filename, int bufLength)
    throws IOException, OiscuTextException
    {
        // Only the constructors that go through createLogFile set m_oFileWriter; after the others,
        // getFileWriter returns null.
        m_oFileWriter = createLogFile(filename, bufLength);
        m_oBufferedWriter = new BufferedWriter(m_oFileWriter, bufLength);
    }
    
    /**
     * Creates the writer for the given file, creating its directory if needed.
     * Throws OiscuTextException if the directory cannot be created.
     */ 
    protected FileWriter createLogFile(String sFileName, int iBufLength) throws IOException, OiscuTextException
    {
       String sDestDir = OiscuHelper.extractFilePath(sFileName);
       File logDir = new File(sDestDir);
       // An empty directory string means the current directory, so no existence check is needed.
       // Otherwise the directory must already exist or be created, including any missing parents.
       if((sDestDir != null && sDestDir.length() == 0) || logDir.exists() || logDir.mkdirs()) 
       {
            // create the new file
            FileWriter fileWr  = new FileWriter(sFileName);
            // Opened without append, so an existing file is truncated.
            return fileWr;
       }
       else
       {
            //error creating directory
            throw new OiscuTextException("S_STAGE_COULD_NOT_CREATE_DIR");
       }
    }
    
    public FileWriter getFileWriter()
    {
        return m_oFileWriter;
    }
    

    /**
     * Constructor
     */ 
    public OiscuProgressMessagesFile(String filename, boolean append)
      throws IOException, OiscuTextException  
    {
	this(filename, DEFAULT_BUF_LEN, append);
    }

    /**
     * Constructor
     */
    public OiscuProgressMessagesFile(String filename, int bufLength,
				      boolean append) throws IOException, OiscuTextException
    {
        // With append true the existing content is kept. Unlike the other file constructors, no
        // missing directory is created here.
        FileWriter fw = new FileWriter(filename, append);
	m_oBufferedWriter = new BufferedWriter(fw, bufLength);
    }

    /**
     * Constructor
     */
    public OiscuProgressMessagesFile(OutputStreamWriter out)  
    {
	m_oBufferedWriter = new BufferedWriter(out);
    }
    

    /**
     * Called by a process when the process needs to log a plain 
     * message.
     */
    public void displayProgressMessage(String s)
    {
        if(s == null)
        {
            return;
        }
        try {
          // Every message is written as its own line and flushed at once, so the file stays
          // current. Write errors are logged, not thrown.
          m_oBufferedWriter.write(s, 0, s.length());
	  m_oBufferedWriter.newLine();
	  m_oBufferedWriter.flush();
        }
	catch (IOException e) {
            OiscuDebug.log("ERROR : Can't write " + e.getMessage());
	}
    }
    
    /**
     * Called by a process when the process needs to log a message that is 
     * part of error information.
     */
    public void
    displayProgressMessage(OiscuErrorInformation oErr)
    {
        if(oErr != null)
           displayProgressMessage(oErr.getError());
    }

    /**
     * Called by a process when the process needs to log a message and
     *  show status.
     */
    public void displayProgressMessage(String sMesg, int iStatus)
    {
      if(sMesg == null)
      {
          return;
      }
      String sMsg = null;
      // Status 0 adds the error tag and 1 adds the warning tag; any other value writes the message
      // as is.
      if (iStatus == 0)
      {
          sMsg = OisrbResourceLoader.getString("S_LOG_ALERT_ERROR") + sMesg;
      }
      else if (iStatus == 1)
      {
          sMsg = OisrbResourceLoader.getString("S_WARNING_TAG") + sMesg;
      }
      else
      {
          sMsg = sMesg;
      }
      
      try {
          m_oBufferedWriter.write(sMsg, 0, sMsg.length());
          m_oBufferedWriter.newLine();
          m_oBufferedWriter.flush();
      }
      catch (IOException e) {
          OiscuDebug.log("ERROR : Can't write " + e.getMessage());
      }
    }
    
    /**
     * Closes the buffer
     */
    public void close()
    {
      try {
	  // After close, later writes fail with IOException, which is only logged.
	  m_oBufferedWriter.close();
      }
      catch (IOException e) {
	 OiscuDebug.log("ERROR : Can't close " + e.getMessage());
      }
    }

    /**
     * Flushes the writer
     * The contents of the in memory writer are flushed while the
     * buffer is kept open.
     */
    public void flush()
    {
      try {
	  m_oBufferedWriter.flush(); 
      }
      catch (IOException e) {
	 OiscuDebug.log("ERROR : Can't close " + e.getMessage());
      }
    }
    
    /**
     * Appends the message by displaying it as a plain progress message.
     * 
     * @Param Message to be appended. 
     */     
    public void appendToMessage(String msg)
    {
        // Writes msg as a new line; it is not joined to the previous message.
        this.displayProgressMessage(msg);
    }
}
