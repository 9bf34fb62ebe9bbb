package oracle.sysman.ois.oisc.oiscs;

import java.util.Vector;

import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;

/**
 * Implemented by the objects of the data model that can be copied into another component, with
 * the names they refer to mapped to the names used there.
 */
public interface OiscsICopiable
{
   /**
    * Creates a copy of this object for a component.
    * @param oComp the component that receives the copy
    * @param vNameTables the tables that map old names to new names
    * @param vMLs the message listeners told of problems
    * @param oThreadStatus the status of the running operation, polled for an abort
    * @return the copy
    * @exception OiscmAbortException if the operation was stopped
    */
   public OiscsICopiable createCopy(OiscsInstallComponent oComp, Vector vNameTables, Vector vMLs,
         OiscmThreadStatus oThreadStatus) throws OiscmAbortException;
}
