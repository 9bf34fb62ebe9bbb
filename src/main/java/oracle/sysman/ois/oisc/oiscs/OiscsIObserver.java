package oracle.sysman.ois.oisc.oiscs;

import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;

/**
 * Implemented by the objects that observe others, such as a block that uses a variable: they are
 * told before a property of an observed object changes, and may refuse the change.
 */
public interface OiscsIObserver
{
   /**
    * Called before a property of an observed object changes.
    * @param propname the property that changes
    * @param old the observed object, or the old value
    * @param newValue the new value
    * @exception OiscuCantChngPropExcpn if this observer refuses the change
    */
   public void propertyChanging(int propname, Object old, Object newValue)
         throws OiscuCantChngPropExcpn;

   /**
    * Tells whether this observer lies outside the component.
    * @return true for an external observer
    */
   public boolean isExternal();

   /**
    * Returns the kinds of objects this observer observes.
    * @return the container types observed, or null
    */
   public int[] getObservedList();

   /**
    * Registers this observer with, or removes it from, the objects it uses in a component.
    * @param oComp the component
    * @param bAdd true to register, false to remove
    */
   public void registerObserver(OiscsInstallComponent oComp, boolean bAdd);

   /**
    * Returns the lightweight container that stands for this observer.
    * @return the container
    */
   public OiscsLWContainer getLWContainer();
}
