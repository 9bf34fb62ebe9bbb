package oracle.sysman.ois.oisc.oiscf;

/**
 * Implemented by the objects shown to the user, under their display name.
 */
public interface OiscfIVisible
{
   /**
    * Returns the name under which the object is shown.
    * @return the display name
    */
   public String getDisplayName();

   /**
    * Drops what the object holds, once it is no longer shown.
    */
   public void cleanup();
}
