/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.IOException;

/**
 * Reads a library jar of actions.
 */
public class OiisActionLibLoader extends OiisLibraryLoader
{
   public OiisActionLibLoader(String sJarLoc) throws IOException
   {
      super(sJarLoc, 0);
   }
}
