/*
 * Gives each concrete manager a back-reference to its owning component, set once by the protected
 * constructor and read through getComponent. The field is not transient, so serializing a manager
 * also serializes its component.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.Serializable;

/**
 * Base of the managers that hold a kind of object of a component, such as its identifiers, its
 * flows or its config tools. A manager keeps its component, and is written with it.
 */
public abstract class OiscsObjectManager implements Serializable
{
   /** The component whose objects are managed. */
   protected OiscsInstallComponent m_oComponent;

   /**
    * Constructs the manager of a component.
    * @param oComponent the component
    */
   protected OiscsObjectManager(OiscsInstallComponent oComponent)
   {
      // There is no null check: a null component is stored as is, and getComponent then returns
      // null.
      m_oComponent = oComponent;
   }

   /**
    * Returns the component whose objects are managed.
    * @return the component
    */
   public OiscsInstallComponent getComponent()
   {
      return m_oComponent;
   }
}
