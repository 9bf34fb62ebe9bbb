package oracle.sysman.ois.oisc.oiscs;

import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;

/**
 * Implemented by the objects of the data model that are checked before staging.
 */
public interface OiscsIVerifiable
{
   /**
    * Checks this object and reports errors and warnings to the listener.
    * @param oHint an object that helps, usually the component
    * @param plats the platforms to check for
    * @param ml the listener of the messages
    * @param aiFdbk the counts of errors [0] and warnings [1], updated
    * @param oThreadStatus the status of the running operation, polled for an abort
    * @exception OiscmAbortException if the operation was stopped
    */
   public void verify(Object oHint, int[] plats, OiscgIMessageListener ml, int[] aiFdbk,
         OiscmThreadStatus oThreadStatus) throws OiscmAbortException;
}
