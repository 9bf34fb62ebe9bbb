/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiil.OiilLibElemTable;

/**
 * Reads a library jar: the table of what it offers, from its library.xml (see
 * OiilLibElemTable).
 */
public class OiisLibraryLoader
{
   private String m_sJarLoc;
   private OiilLibElemTable m_oTable;

   /**
    * @throws IOException if the jar cannot be read or describes no library
    */
   public OiisLibraryLoader(String sJarLoc) throws IOException
   {
      m_sJarLoc = sJarLoc;
      ZipFile zf = new ZipFile(sJarLoc);
      try
      {
         ZipEntry oEntry = zf.getEntry(OiilLibElemTable.LIBRARY_ENTRY);
         if (oEntry == null)
            throw new IOException(sJarLoc + " is not a library: it has no " + OiilLibElemTable.LIBRARY_ENTRY);
         InputStream in = zf.getInputStream(oEntry);
         try
         {
            m_oTable = OiilLibElemTable.read(in);
         }
         finally
         {
            in.close();
         }
      }
      finally
      {
         zf.close();
      }
   }

   /**
    * Reads a library jar of the given type (0 actions, 1 queries, 2 dialogs).
    * @throws IOException if the library is of another type
    */
   protected OiisLibraryLoader(String sJarLoc, int iLibType) throws IOException
   {
      this(sJarLoc);
      if (m_oTable.getLibType() != iLibType)
         throw new IOException(sJarLoc + " is a library of type " + m_oTable.getLibType() + ", not " + iLibType);
   }

   public String getJarLoc()
   {
      return m_sJarLoc;
   }

   public OiiiLibraryID getLibraryID()
   {
      return m_oTable.getLibraryID();
   }

   /** Returns the table of the library: an OiilActionTable or an OiilDialogTable. */
   public OiilLibElemTable getLibraryMap()
   {
      return m_oTable;
   }
}
