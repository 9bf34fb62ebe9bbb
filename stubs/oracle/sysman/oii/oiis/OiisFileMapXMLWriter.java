/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * Writes a file map for the installer: the file filemap.xml in a directory, holding the file
 * map by java serialization; OiisCompInstallation.getFileMap reads it back from the install jar.
 */
public class OiisFileMapXMLWriter
{
   /** The name of the file written. */
   public static final String FILE_NAME = "filemap.xml";

   private OiisFileMap m_oFileMap;
   private String m_sLocation;

   public OiisFileMapXMLWriter(OiisFileMap oFileMap, String sLocation)
   {
      m_oFileMap = oFileMap;
      m_sLocation = sLocation;
   }

   /** Writes the file and returns its path. */
   public Vector writeFileMapXML() throws IOException
   {
      File f = new File(m_sLocation, FILE_NAME);
      ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f));
      try
      {
         out.writeObject(m_oFileMap);
      }
      finally
      {
         out.close();
      }
      Vector v = new Vector();
      v.addElement(f.getPath());
      return v;
   }
}
