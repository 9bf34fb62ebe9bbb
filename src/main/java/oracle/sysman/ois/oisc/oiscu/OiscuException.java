/*
 * Stores a message key and optional arguments, and turns them into text through
 * OisrbResourceLoader only when getMessage is called. An exception built from a cause reports the
 * cause's message instead. Its ID is copied from a wrapped tool exception, or otherwise taken from
 * the cause's message.
 */
package oracle.sysman.ois.oisc.oiscu;

import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Base of the tool's own exceptions. An exception carries the resource key of its message
 * (the message ID), the arguments that fill the message, and the exception that caused it, if
 * any. The message is read from the resource bundle when it is asked for; a key that the bundle
 * does not hold is taken as the message text itself.
 */
public class OiscuException extends Exception
{
   /** The resource key of the message. */
   protected String m_sID;

   /** The arguments of the message, or null. */
   protected Object[] m_aoArgs;

   /**
    * Constructs an exception with the message of the given resource key.
    * @param sID the resource key of the message
    */
   public OiscuException(String sID)
   {
      // Delegates with null arguments, so getText later uses the plain lookup with no arguments to
      // fill in.
      this(sID, null);
   }

   /**
    * Constructs an exception with the message of the given resource key, filled with the
    * arguments.
    * @param sID the resource key of the message
    * @param aoArgs the arguments of the message, or null
    */
   protected OiscuException(String sID, Object[] aoArgs)
   {
      // The key is also handed to Exception as its detail message, but getMessage below overrides
      // how the text is produced.
      super(sID);
      m_sID = sID;
      m_aoArgs = aoArgs;
   }

   /**
    * Constructs an exception caused by another one; its message is the message of that one, and
    * its message ID that of the cause when the cause is one of the tool's exceptions.
    * @param oException the cause
    */
   protected OiscuException(Throwable oException)
   {
      super(oException);
      // Keeps the ID chain: wrapping a tool exception whose ID is S_X gives this one the ID S_X as
      // well. m_aoArgs stays null in this constructor.
      if (oException instanceof OiscuException)
         m_sID = ((OiscuException) oException).getMessageID();
      else
         m_sID = (oException == null) ? null : oException.getMessage();
   }

   /**
    * Returns the resource key of the message.
    * @return the message ID
    */
   public String getMessageID()
   {
      return m_sID;
   }

   /**
    * Returns the message: the resource text of the message ID filled with the arguments, or the
    * message of the cause.
    */
   public String getMessage()
   {
      // A cause always wins, so an exception built with a cause ignores its own key and arguments
      // and returns the cause's text unchanged.
      if (getCause() != null)
         return getCause().getMessage();
      return getText(m_sID, m_aoArgs);
   }

   /**
    * Reads the text of a resource key and fills in the arguments. A key that the bundle does
    * not hold is taken as the text itself.
    * @param sID the resource key, or a text
    * @param aoArgs the arguments, or null
    * @return the message text
    */
   protected static String getText(String sID, Object[] aoArgs)
   {
      // An empty argument array is treated like null and goes to the one-argument lookup.
      if (aoArgs == null || aoArgs.length == 0)
         return OisrbResourceLoader.getString(sID);
      return OisrbResourceLoader.getString(sID, aoArgs);
   }
}
