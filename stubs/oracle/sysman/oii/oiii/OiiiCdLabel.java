/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The label file of a disk of a multi-disk stage area, disk.label in the disk's directory: the
 * label of the disks and their size and reserved size, in megabytes.
 */
public class OiiiCdLabel
{
   /** The name of the label file. */
   public static final String FILE_NAME = "disk.label";

   private String m_sLabel = "";
   private float m_fSize;
   private float m_fReservedSize;

   public OiiiCdLabel()
   {
   }

   public OiiiCdLabel(String sLabel, float fSize, float fReservedSize)
   {
      m_sLabel = sLabel;
      m_fSize = fSize;
      m_fReservedSize = fReservedSize;
   }

   /**
    * Reads the label file of a directory.
    * @throws IOException if it cannot be read or its sizes are not numbers
    */
   public void readLabelFile(String sDir) throws IOException
   {
      Properties oProps = new Properties();
      FileInputStream in = new FileInputStream(new File(sDir, FILE_NAME));
      try
      {
         oProps.load(in);
      }
      finally
      {
         in.close();
      }
      try
      {
         m_sLabel = oProps.getProperty("label", "");
         m_fSize = Float.parseFloat(oProps.getProperty("size", "0"));
         m_fReservedSize = Float.parseFloat(oProps.getProperty("reserved", "0"));
      }
      catch (NumberFormatException e)
      {
         throw new IOException("Invalid label file in " + sDir + ": " + e.getMessage());
      }
   }

   /** Writes the label file into a directory. */
   public void writeLabelFile(String sDir) throws IOException
   {
      Properties oProps = new Properties();
      oProps.setProperty("label", m_sLabel);
      oProps.setProperty("size", Float.toString(m_fSize));
      oProps.setProperty("reserved", Float.toString(m_fReservedSize));
      FileOutputStream out = new FileOutputStream(new File(sDir, FILE_NAME));
      try
      {
         oProps.store(out, "Disk label");
      }
      finally
      {
         out.close();
      }
   }

   public String getLabel()
   {
      return m_sLabel;
   }

   public float getSize()
   {
      return m_fSize;
   }

   public float getReservedSize()
   {
      return m_fReservedSize;
   }
}
