/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;

/**
 * Changes a jar file: entries are inserted and removed, then written together. The states:
 * 1 opens the jar (keeping a copy of it as .bak), 2 writes the pending changes, 3 drops the
 * pending changes and puts the copy back, 4 commits (deletes the copy), 5 puts the copy back.
 */
public class OiixJarModifier
{
   private File m_fJar;
   private File m_fBackup;
   private boolean m_bOpen;
   /** Pending inserts: entry name to a File or a byte[]; a removal maps to null. */
   private Map m_mChanges = new LinkedHashMap();
   private Map m_mTimes = new LinkedHashMap();
   private boolean m_bCopyAsText;
   private String m_sLineSeparator = System.lineSeparator();
   private static int s_iZipLevel = -1;

   public OiixJarModifier(String sJar) throws IOException
   {
      m_fJar = new File(OiixPathOps.getNativeForm(sJar)).getAbsoluteFile();
      if (m_fJar.isDirectory())
         throw new IOException(sJar + " is a directory");
      m_fBackup = new File(m_fJar.getPath() + ".bak");
   }

   String getPath()
   {
      return m_fJar.getPath();
   }

   /** Text entries get their line ends rewritten to the line separator when inserted. */
   public void setCopyAsText(boolean bCopyAsText)
   {
      m_bCopyAsText = bCopyAsText;
   }

   public void setLineSeparator(String sSeparator)
   {
      m_sLineSeparator = sSeparator;
   }

   /**
    * Sets the compression level of the jars written: 0 (none) to 9 (best), -1 for the default.
    * @throws OiixJarModifyException for another level
    */
   public static void setZipLevel(int iLevel) throws OiixJarModifyException
   {
      if (iLevel < -1 || iLevel > 9)
         throw new OiixJarModifyException("Invalid compression level " + iLevel);
      s_iZipLevel = iLevel;
   }

   /**
    * Returns the entry name with '/' separators and no leading '/'.
    * @throws OiixJarModifyException for an empty name
    */
   private static String entryName(String sEntry) throws OiixJarModifyException
   {
      String s = (sEntry == null) ? "" : sEntry.replace('\\', '/');
      s = s.startsWith("/") ? s.substring(1) : s;
      if (s.length() == 0)
         throw new OiixJarModifyException("Empty jar entry name");
      return s;
   }

   public void insertEntryFromStream(File fFile, String sEntry)
      throws IOException, OiifbCancelException, OiixJarModifyException
   {
      if (!fFile.isFile())
         throw new IOException(fFile + " is not a file");
      String s = entryName(sEntry);
      m_mChanges.put(s, fFile);
      m_mTimes.put(s, Long.valueOf(fFile.lastModified()));
   }

   public void insertEntryFromStream(FileInputStream in, String sEntry)
      throws IOException, OiifbCancelException, OiixJarModifyException
   {
      insertEntryFromStream(in, sEntry, System.currentTimeMillis());
   }

   /** Inserts the rest of the stream as an entry with the given modification time. */
   public void insertEntryFromStream(InputStream in, String sEntry, long lTime)
      throws IOException, OiifbCancelException, OiixJarModifyException
   {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[65536];
      int n;
      while ((n = in.read(buf)) > 0)
         out.write(buf, 0, n);
      String s = entryName(sEntry);
      m_mChanges.put(s, out.toByteArray());
      m_mTimes.put(s, Long.valueOf(lTime));
   }

   public void removeEntry(String sEntry) throws OiixJarModifyException
   {
      m_mChanges.put(entryName(sEntry), null);
   }

   /** Returns true if the jar holds the entry once the pending changes are written. */
   public boolean contains(String sEntry) throws IOException
   {
      String s = (sEntry == null) ? "" : sEntry.replace('\\', '/');
      s = s.startsWith("/") ? s.substring(1) : s;
      if (m_mChanges.containsKey(s))
         return m_mChanges.get(s) != null;
      if (!m_fJar.exists())
         return false;
      ZipFile zf = new ZipFile(m_fJar);
      try
      {
         return zf.getEntry(s) != null;
      }
      finally
      {
         zf.close();
      }
   }

   /** Opens the jar, keeping a copy of it. */
   void open() throws IOException
   {
      if (!m_bOpen && m_fJar.exists() && !m_fBackup.exists())
         Files.copy(m_fJar.toPath(), m_fBackup.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
      m_bOpen = true;
   }

   public void setState(int iState) throws IOException, OiifbCancelException
   {
      switch (iState)
      {
         case 1:
            open();
            break;
         case 2:
            write();
            break;
         case 3:
            m_mChanges.clear();
            m_mTimes.clear();
            restore();
            break;
         case 4:
            if (!m_mChanges.isEmpty())
               write();
            m_fBackup.delete();
            m_bOpen = false;
            break;
         case 5:
            m_mChanges.clear();
            m_mTimes.clear();
            restore();
            break;
         default:
            throw new IOException("Invalid jar state " + iState);
      }
   }

   private void restore() throws IOException
   {
      if (m_fBackup.exists())
         Files.move(m_fBackup.toPath(), m_fJar.toPath(), StandardCopyOption.REPLACE_EXISTING);
      m_bOpen = false;
   }

   /** Writes the jar: its entries that are not changed, then the inserted ones. */
   private void write() throws IOException
   {
      if (m_mChanges.isEmpty())
         return;
      if (m_fJar.getParentFile() != null)
         m_fJar.getParentFile().mkdirs();
      File fTemp = new File(m_fJar.getPath() + ".tmp");
      ZipOutputStream out = new ZipOutputStream(new FileOutputStream(fTemp));
      if (s_iZipLevel >= 0)
         out.setLevel(s_iZipLevel);
      HashSet hsWritten = new HashSet();
      byte[] buf = new byte[65536];
      try
      {
         if (m_fJar.exists())
         {
            ZipFile zf = new ZipFile(m_fJar);
            try
            {
               for (Enumeration e = zf.entries(); e.hasMoreElements();)
               {
                  ZipEntry oEntry = (ZipEntry) e.nextElement();
                  if (m_mChanges.containsKey(oEntry.getName()))
                     continue;
                  ZipEntry oNew = new ZipEntry(oEntry.getName());
                  oNew.setTime(oEntry.getTime());
                  out.putNextEntry(oNew);
                  InputStream in = zf.getInputStream(oEntry);
                  int n;
                  while ((n = in.read(buf)) > 0)
                     out.write(buf, 0, n);
                  in.close();
                  out.closeEntry();
                  hsWritten.add(oEntry.getName());
               }
            }
            finally
            {
               zf.close();
            }
         }
         for (Iterator it = m_mChanges.entrySet().iterator(); it.hasNext();)
         {
            Map.Entry oChange = (Map.Entry) it.next();
            String sName = (String) oChange.getKey();
            if (oChange.getValue() == null || hsWritten.contains(sName))
               continue;
            byte[] abData = (oChange.getValue() instanceof File)
                            ? Files.readAllBytes(((File) oChange.getValue()).toPath())
                            : (byte[]) oChange.getValue();
            if (m_bCopyAsText)
               abData = new String(abData, "ISO-8859-1").replace("\r\n", "\n")
                        .replace("\n", m_sLineSeparator).getBytes("ISO-8859-1");
            ZipEntry oNew = new ZipEntry(sName);
            oNew.setTime(((Long) m_mTimes.get(sName)).longValue());
            out.putNextEntry(oNew);
            out.write(abData);
            out.closeEntry();
            hsWritten.add(sName);
         }
      }
      finally
      {
         out.close();
      }
      Files.move(fTemp.toPath(), m_fJar.toPath(), StandardCopyOption.REPLACE_EXISTING);
      m_mChanges.clear();
      m_mTimes.clear();
   }
}
