/*
 * Wraps an OiiiCompInstallID with an optional display name and description so it can be shown,
 * cloned and serialized. equals and hashCode delegate to the wrapped ID, so two wrappers are equal
 * when their IDs are. The name, version and build getters return an empty string when no ID is
 * held. setID only swaps in an ID whose name matches the current one.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.Serializable;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

public class OiscsCompIDWrapper implements OiscsICompProperties, Cloneable, Serializable, OiscfIVisible{

   /**
    * Fixed so that serialized wrappers still deserialize after the class is recompiled; changing
    * it makes saved instances unreadable.
    */
   static final long serialVersionUID = -2866536283923876731L;

   // Component we have
   private  OiiiCompInstallID m_oCompID;

   // External Component name
   private String m_sExternalName;

   // Description for component
   private String m_sDescription;


   /**
    * Leaves the ID null; the string getters then return "", but setID, equals, equalsWithPlatInt
    * and hashcode() dereference the ID and throw NullPointerException.
    */
   public OiscsCompIDWrapper()
   {
   }

   public OiscsCompIDWrapper(OiiiCompInstallID oCompID) 
   {
      m_oCompID = oCompID;
   }

   // Method Name: getID()
   public OiiiCompInstallID getID() 
   {
      return m_oCompID;
   }

   // Method Name: setID() - only accepts an ID with the same component name
   public void setID(OiiiCompInstallID compId) throws OiscuTextException
   {
      // A null argument throws NullPointerException before any comparison takes place.
      if ( (compId.getName()).equals (m_oCompID.getName()) ){
          m_oCompID = compId;
      }
      else{
        throw new OiscuTextException("S_CANNOT_SET_ID");
      }

   }


   //
   // Method Name: equals()
   //
	public boolean equals(Object o) 
	{
      if (o == null)
          return false;

		if (o == this)
			return true;

		// Only another wrapper can compare equal; any other type, even an OiiiCompInstallID, gives
		// false.
		if (o instanceof OiscsCompIDWrapper) {
		      OiiiCompInstallID otherID = 
		         ((OiscsCompIDWrapper) o).getID();
		      // Uses the OiiiCompInstallID base equals, ignoring the platform integer.
		      return (m_oCompID.equals(otherID));
      }
		return false;
	}
	
	//
	// Method Name: equalsWithPlatInt()
	//
	public boolean equalsWithPlatInt(Object o) 
	{
        if (o == null)
            return false;

		if (o == this)
			return true;

		if (o instanceof OiscsCompIDWrapper) {
		      OiiiCompInstallID otherID = 
		         ((OiscsCompIDWrapper) o).getID();
		      // Same null, identity and type checks as equals, but delegates to the ID's
		      // platform-aware comparison.
		      return (m_oCompID.equalsWithPlatInt(otherID));
		}
		return false;
	}

   // Method Name: hashcode()
	public int hashcode() 
	{
		// Because of the lowercase name this is not the Object.hashCode override, and it needs a
		// non-null ID.
		return m_oCompID.hashCode();
	}

	public int hashCode() 
	{
		// Returns 0 when no ID is set, so a default-constructed wrapper can still go into
		// hash-based collections.
		return (null != m_oCompID) ? m_oCompID.hashCode() : 0;
	}

   // Method Name: getName()
   public String getName() 
   {
      if (null != m_oCompID)
         return m_oCompID.getName();
      else
         return new String ("");
   }

   // Method Name: getDescription()
   public String getDescription() 
   {
      if (null != m_sDescription)
         return m_sDescription ;
      else
         return new String ("");
   }

   // Method Name: setDescription()
   public void setDescription(String sDescr) 
   {
      if (null != sDescr)
         m_sDescription = new String(sDescr);
      else
         m_sDescription = null;
   }

   // Method Name: getVersion()
   public String getVersion() 
   {
      if (null != m_oCompID)
        return m_oCompID.getVersion().toString();
      else
         return new String ("");

   }

   // Method Name: getBuildNumber()
   public String getBuildNumber()
   {
      if(null != m_oCompID)
      {
        // A build number of zero or below counts as absent: build 0 gives "", build 12 gives "12".
        if (m_oCompID.getVersion().getBuildNumber() <=0)
            return new String ("");
        Integer buildNumber = new Integer(m_oCompID.getVersion().getBuildNumber());
        return buildNumber.toString();

      }
      else
         return new String ("");
   }


   // Method Name: getDisplayName()
   public String getDisplayName() 
   {
      // Falls back to the component name, and from there to "" when no ID is held.
      if (null != m_sExternalName)
         return m_sExternalName;
      else
         return getName();
   }


   public void setDisplayName(String sDisplayName) 
   {
      // Stores a new String copy of the argument; null clears the name so getDisplayName falls
      // back again.
      if (null != sDisplayName)
          m_sExternalName = new String(sDisplayName);
      else
         m_sExternalName = null;
   }


   public void cleanup() {}
   
   /**
    * Verification is a no-op for this wrapper.
    */
   public void verify(Object ID, int[] platformIndices, OiscgIMessageListener listener, int[] feedbackIndices) {}

   // Method Name: clone()
   public Object clone() throws CloneNotSupportedException
   {
      // super.clone already copies every field; the assignments below set the same references
      // again, so the clone shares the ID object with the original.
      OiscsCompIDWrapper oCompIDWrapper = (OiscsCompIDWrapper)super.clone();
      if (null != m_oCompID)
         oCompIDWrapper.m_oCompID = m_oCompID;

      if (null != m_sExternalName)
         oCompIDWrapper.m_sExternalName = m_sExternalName ;
      else
         oCompIDWrapper.m_sExternalName = null;

      if (null != m_sDescription)
         oCompIDWrapper.m_sDescription = m_sDescription ;
      else
         oCompIDWrapper.m_sDescription = null;

      return oCompIDWrapper;
   }

}
