/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiip.oiipg;

/**
 * Loads what the platform queries of the installer framework need before they are used. This
 * replacement answers them in Java, so there is no native library to load.
 */
public class OiipgBootstrap
{
   /**
    * Prepares the platform queries: nothing to load here.
    */
   public static void loadNativeLib()
   {
   }
}
