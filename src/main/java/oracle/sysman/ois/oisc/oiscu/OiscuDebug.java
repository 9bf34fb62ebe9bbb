/*
 * Keeps two independent static switches: the debug-mode flag that log checks, and the code-debug
 * flag that only setCodeDebug changes. The fields are static and unsynchronized, and s_debug
 * starts false, so log prints nothing until initialize has run.
 */
package oracle.sysman.ois.oisc.oiscu;

import oracle.sysman.ois.oisc.oiscg.OiscgStagerOps;

/**
 * Debug output of the tool. print always writes to System.out; log writes only in debug mode,
 * which initialize turns on when the system property osp.debug is "true". Code debug, set by the
 * -debug option, keeps debug information in the generated classes and the stage work files.
 */
public class OiscuDebug
{
   /** True in debug mode; set by initialize. */
   public static boolean s_debug = false;

   /** True when the -debug option was given. */
   private static boolean s_bCodeDebug = false;

   /**
    * Sets the debug mode from the system property osp.debug.
    */
   public static void initialize()
   {
      // Overwrites any value already set on the public field, so calling it again resets the mode
      // from the property.
      s_debug = OiscgStagerOps.isDebug();
   }

   /**
    * Turns code debug on or off.
    * @param bCodeDebug true to turn it on
    */
   public static void setCodeDebug(boolean bCodeDebug)
   {
      s_bCodeDebug = bCodeDebug;
   }

   /**
    * Tells whether code debug is on.
    * @return true if it is on
    */
   public static boolean getCodeDebug()
   {
      return s_bCodeDebug;
   }

   /**
    * Writes a message, or the stack trace of an exception, to System.out.
    * @param oMsg the message or exception
    */
   public static void print(Object oMsg)
   {
      // A Throwable gets its full stack trace on System.out rather than its toString text; a null
      // message prints as the word null.
      if (oMsg instanceof Throwable)
         ((Throwable) oMsg).printStackTrace(System.out);
      else
         System.out.println(oMsg);
   }

   /**
    * Writes a message, or the stack trace of an exception, to System.out in debug mode.
    * @param oMsg the message or exception
    */
   public static void log(Object oMsg)
   {
      // Outside debug mode the message is dropped, and a Throwable's stack trace is never printed.
      if (s_debug)
         print(oMsg);
   }
}
