package oracle.sysman.ois.oisc.oiscg;

import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;

/**
 * Implemented by the receivers of the progress messages, errors and warnings of an operation,
 * such as a verify or a stage: a window, a log file or a list.
 */
public interface OiscgIMessageListener
{
   /**
    * Receives a plain message.
    * @param sMsg the message
    */
   public void displayProgressMessage(String sMsg);

   /**
    * Receives an error, a warning or an information.
    * @param oErr the error information
    */
   public void displayProgressMessage(OiscuErrorInformation oErr);
}
