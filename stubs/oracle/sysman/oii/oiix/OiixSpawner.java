/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Runs a command and copies its output and error output to the given streams.
 */
public class OiixSpawner
{
   private OutputStream m_oOut;
   private OutputStream m_oErr;
   private int m_iResultCode = -1;

   public OiixSpawner(OutputStream oOut, OutputStream oErr)
   {
      m_oOut = oOut;
      m_oErr = oErr;
   }

   /**
    * Runs a command line; parts in double quotes stay whole.
    */
   public void execute(String sCommandLine) throws OiixSpawnException
   {
      Vector v = new Vector();
      StringBuffer sb = null;
      boolean bQuoted = false;
      for (int i = 0; i < sCommandLine.length(); i++)
      {
         char c = sCommandLine.charAt(i);
         if (c == '"')
         {
            bQuoted = !bQuoted;
            if (sb == null)
               sb = new StringBuffer();
         }
         else if (Character.isWhitespace(c) && !bQuoted)
         {
            if (sb != null)
               v.addElement(sb.toString());
            sb = null;
         }
         else
         {
            if (sb == null)
               sb = new StringBuffer();
            sb.append(c);
         }
      }
      if (sb != null)
         v.addElement(sb.toString());
      String[] saCmd = new String[v.size()];
      v.copyInto(saCmd);
      execute(saCmd);
   }

   /** Runs the command in the current directory of OiixEnvironmentOps and waits for it to end. */
   public void execute(String[] saCommand) throws OiixSpawnException
   {
      try
      {
         String sDir = OiixEnvironmentOps.getCurrentWorkingDir();
         Process oProcess = new ProcessBuilder(saCommand).directory(sDir == null ? null : new File(sDir)).start();
         oProcess.getOutputStream().close();
         Thread oErr = copier(oProcess.getErrorStream(), m_oErr);
         Thread oOut = copier(oProcess.getInputStream(), m_oOut);
         m_iResultCode = oProcess.waitFor();
         oErr.join();
         oOut.join();
      }
      catch (IOException e)
      {
         throw new OiixSpawnException(e.getMessage());
      }
      catch (InterruptedException e)
      {
         throw new OiixSpawnException(e.getMessage());
      }
   }

   private static Thread copier(final InputStream in, final OutputStream out)
   {
      Thread t = new Thread()
      {
         public void run()
         {
            byte[] buf = new byte[4096];
            int n;
            try
            {
               while ((n = in.read(buf)) > 0)
               {
                  if (out != null)
                     out.write(buf, 0, n);
               }
               if (out != null)
                  out.flush();
            }
            catch (IOException e)
            {
               // the process ended
            }
         }
      };
      t.start();
      return t;
   }

   /** Returns the exit code of the last command, -1 before any. */
   public int getResultCode()
   {
      return m_iResultCode;
   }
}
