package oracle.sysman.ois.oisc.oiscu;

/**
 * Base of the receivers of the messages that a process logs: plain messages and messages with a
 * type.
 */
public abstract class OiscuProgressMessagesBase
{
   /**
    * Receives a message with its type.
    * @param oErr the message
    */
   public abstract void logProgressMessage(OiscuErrorInformationBase oErr);

   /**
    * Receives a plain message.
    * @param s the message
    */
   public abstract void displayProgressMessage(String s);
}
