package oracle.sysman.ois.oisc.oiscs;

import java.io.IOException;
import java.io.PrintWriter;

import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/**
 * Implemented by the objects of the data model that are written in text form.
 */
public interface OiscsITextualize
{
   /**
    * Writes a part of this object as text.
    * @param pw the writer
    * @param iProperty the part to write
    * @exception OiscuTextException if the object cannot be written
    */
   public void generateText(PrintWriter pw, int iProperty) throws OiscuTextException;

   /**
    * Writes this object as text into a file.
    * @param sLocation the file location
    * @exception IOException if the file cannot be written
    * @exception OiscuTextException if the object cannot be written
    */
   public void generateText(String sLocation) throws IOException, OiscuTextException;
}
