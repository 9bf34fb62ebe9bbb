package oracle.sysman.ois.oisc.oiscs;

import oracle.sysman.oii.oiii.OiiiCompInstallID;

/**
 * The identity of a component as shown in lists: its install ID, name and version.
 */
public interface OiscsICompProperties
{
   /**
    * Returns the install ID of the component.
    * @return the install ID
    */
   public OiiiCompInstallID getID();

   /**
    * Returns the name of the component.
    * @return the name
    */
   public String getName();

   /**
    * Returns the version of the component.
    * @return the version
    */
   public String getVersion();
}
