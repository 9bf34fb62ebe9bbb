/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiio.oiiol;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The installer's log: lines appended to a log file, installActions&lt;time&gt;.log in the
 * directory given by the oracle.installer.logDir property (the temporary directory by default).
 * The file is created with the first line.
 */
public class OiiolTextLogger
{
   /** The level of trace lines. */
   public static final int LOG_TRACE = 4;

   private static String s_sLogFile;
   private static PrintWriter s_oWriter;

   /** Returns the path of the log file. */
   public static synchronized String getCurLogFileName()
   {
      if (s_sLogFile == null)
      {
         String sDir = System.getProperty("oracle.installer.logDir", System.getProperty("java.io.tmpdir"));
         String sTime = new SimpleDateFormat("yyyy-MM-dd_hh-mm-ss-a").format(new Date());
         s_sLogFile = new File(sDir, "installActions" + sTime + ".log").getPath();
      }
      return s_sLogFile;
   }

   private static synchronized void write(String sLine)
   {
      try
      {
         if (s_oWriter == null)
            s_oWriter = new PrintWriter(new FileWriter(getCurLogFileName(), true), true);
         s_oWriter.println(sLine);
      }
      catch (IOException e)
      {
         System.err.println(sLine);
      }
   }

   public static void appendText(String sText)
   {
      write(sText);
   }

   /** Appends a line of the given level. */
   public static void appendText(String sText, int iLevel)
   {
      write(sText);
   }

   public static void appendErrorText(String sText)
   {
      write("SEVERE: " + sText);
   }

   /** Logs an exception with its stack trace. */
   public static void appendException(Throwable oException)
   {
      java.io.StringWriter sw = new java.io.StringWriter();
      oException.printStackTrace(new PrintWriter(sw));
      write("Exception: " + sw);
   }
}
