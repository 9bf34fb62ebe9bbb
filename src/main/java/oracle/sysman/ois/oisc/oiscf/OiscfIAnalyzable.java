package oracle.sysman.ois.oisc.oiscf;

/**
 * Implemented by the objects a parsed script is made of; toString gives
 * back the script text of the object.
 */
public interface OiscfIAnalyzable
{

   /**
    * Declared here so that code holding only the interface gets the script text.
    */
   public String toString();

}
