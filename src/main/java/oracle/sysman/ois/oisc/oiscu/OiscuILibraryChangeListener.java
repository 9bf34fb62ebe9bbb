package oracle.sysman.ois.oisc.oiscu;

import java.util.Hashtable;

/**
 * Listener told when a library alias changes or libraries are replaced by others.
 */
public interface OiscuILibraryChangeListener
{
   /**
    * Called when a library alias has changed.
    */
   public void aliasChanged();

   /**
    * Called when libraries have been replaced.
    * @param libIDtoNewIDTable maps each old library ID to its new ID
    */
   public void libraryChanged(Hashtable libIDtoNewIDTable);
}
