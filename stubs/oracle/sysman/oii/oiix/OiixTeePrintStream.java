/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * A print stream that writes to its stream and, once a tee is set, to a file as well.
 */
public class OiixTeePrintStream extends PrintStream
{
   private PrintStream m_oTee;

   public OiixTeePrintStream(PrintStream oStream)
   {
      super(oStream, true);
   }

   public synchronized void write(int b)
   {
      super.write(b);
      if (m_oTee != null)
         m_oTee.write(b);
   }

   public synchronized void write(byte[] buf, int iOff, int iLen)
   {
      super.write(buf, iOff, iLen);
      if (m_oTee != null)
         m_oTee.write(buf, iOff, iLen);
   }

   public synchronized void flush()
   {
      super.flush();
      if (m_oTee != null)
         m_oTee.flush();
   }

   private static OiixTeePrintStream tee(PrintStream oStream, String sFile) throws IOException
   {
      OiixTeePrintStream oTee = (oStream instanceof OiixTeePrintStream)
                                ? (OiixTeePrintStream) oStream : new OiixTeePrintStream(oStream);
      oTee.m_oTee = new PrintStream(new FileOutputStream(sFile), true);
      return oTee;
   }

   /** Makes System.out write to the file too. */
   public static void setOutputTee(String sFile) throws IOException
   {
      System.setOut(tee(System.out, sFile));
   }

   /** Makes System.err write to the file too. */
   public static void setErrorTee(String sFile) throws IOException
   {
      System.setErr(tee(System.err, sFile));
   }
}
