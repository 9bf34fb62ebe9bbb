package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelpEntity;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
* This class represents invariant data about a component. Part of this
* data should be archived so that it needs be loaded only the first
* time component properties from an archive are accessed for the
* component. It needs to be visible outside of this package.
* Each component should have a comp properties object that is
* valid iff the component part loading status of the component is
* non-zero.
*/
public class OiscsCompProperties implements OiscsISerializable, Cloneable, OiscsITextualize
{

   /**
    * A vector of component-specific LWIdentifier variables
    */
   OiscsLWIdentifier[] m_aCompVars;

   /**
    * A vector of constants of this component.
    */
   OiscsConstant[] m_aConstants;

   /**
    * A vector of installer variables of this component.
    */
   OiscsInstallerVariable[] m_aInstVars;

   /**
    * The name by which the component knows itself. Ranges from ID to
    * ID. External name is actually stored in Constants. If component
    * internal name is needed from a component interface, generally it
    * is only needed once and is local to the method that needs it, so
    * will be retrieved and then discarded.
    */
   protected String m_sInternalName = new String();

   /**
    * The version of the component. A component can be uniquely
    * referred to using internal name + version i.e the component
    * instance of a component having a version will be stored
    * with version information as well.
    */
   protected OiscsVersion m_oVersion;

   /**
    * The location or path where the component is
    * installed. Transient attributes need to be explicitly assigned
    * after the object is read from the disk.
    */
   protected transient String m_sLocation;

   /**
    * The platforms supported.
    */
   protected int[] m_oPlatforms = null;

   /**
    * The size of the component.
    */
   protected int m_nSize;

   /**
    * The type of component.
    */
   protected int m_oType;

   /**
    * An object containing this component's dependency information - direct and indirect.
    */
   protected OiscsDependencies m_oDependencies = null;

   /**
    * The languages supported by this component.
    */
   protected OiscuUniqueVector m_oLanguages = null;

   /**
    * Data about the dependents that this component depends upon to be configured
    */
   protected OiscsDependeeInfoObject[] m_oConfigToolsToSuppress;

   /**
    * Information about changes in the component including non-shiphome files.
    */
   protected OiscsComponentChangeManager m_oComponentChangeManager;

   /**
    * Top level flag
    */
   protected boolean m_bTopLevel;

   /**
    * Flag which denotes if a component is ever saved on the disk.
    */
   public boolean m_oEverSaved = false;

   /**
    * Flag to determine if this component properties object should be
    * editable or not.
    */
   protected boolean m_bReadOnly = false;

   /**
    * The default product Location (or the default Oracle Home)
    * property. This is the default location at which the component
    * wants to be installed. Of course, technology like MOH should work
    * out this value at runtime.
    */
   protected String m_sDefProdHome = null;

   /**
    * Vector of observers for this component. Identifies the
    * components that observe this component and should be notified if
    * this component is modified.
    */
   protected Vector m_vObserverList = null;

   /**
    * Flag to indicate whether or not this component has been
    * registered as an observer.
    */
   protected boolean m_bRegistered = false;

   /**
    * If the component can be installed more than once in a given home. This
    * property is used by OUI to display that more than one instance of this
    *  component exists on the system rather than thinking this is a new
    * component. MultiOracleHomeSupported
    */
   protected boolean m_bMOH = false;

   /**
    * If only one instance of this component can exist on a system,
    * irrespective of the number of OHs. SingleOracleHomeOnly.
    */
   protected boolean m_bSingleOH = true;

   /**
    * If this is just a notion of product that will be installed
    * in the installation of the main product (or the human version)
    * NoOracleHomeOnly
    */
   protected boolean m_bNoOH = false;

   /**
    * Flag which denotes if the component should be saved in ApplTop
    * or not. This flag is set to true if the component is marked
    * as needing to be "ApplTopHome". Initialized to false by
    * default (needs to be based in CommonHome).
    */
   protected boolean m_bApplTopH = false;

   /**
    * The OSP Version of the component. WILL NOT BE DERIVED FROM THE
    * VERSION PROPERTY. This property is being stored to be used by
    * Patcher to detect any conflicts. Hence it needs to be stored
    * separately. Initialised to -1 since by default we assume that we
    * do not have a OSP compliant component unless this property is
    * set explicitly.
    */
   protected int m_iOSPVersion = -1;

   /**
    * The OSP Version of the component as specified by the user in a
    * string format of the form x.x.x.x. WILL NOT BE DERIVED FROM THE
    * VERSION PROPERTY. This property is being stored to be used by
    * Patcher to detect any conflicts. Hence it needs to be stored
    * separately. Initialised to "" since by default we assume that we
    * do not have a OSP compliant component unless this property is
    * set explicitly.
    */
   protected String m_sOSPVersionString = "";

   /**
    * Translatable strings in form of oIdentifiers.
    */
   protected OiscsConstant m_oTranslatableName;

   /**
    * Translatable strings in form of oIdentifiers.
    */
   protected OiscsConstant m_oTranslatableDesc;

    /**
     * Install Unit Type for the properties of the component.
     */
    protected int m_iInstallUnitType = 1;

   /**
    * This contains the help for the component at a topLevel page:
    * urls, image urls, images, etc. It is a basic attribute of the
    * component rather than a constant.
    */
   protected OiscuHelpEntity m_oCompHelp;
    /**
     * Handle to the component object. This is the other side of the
     * back-pointer of a component to its component properties
     * object. Transient since the component is already saved and
     * this is just a cached object.
     */
    protected transient OiscsInstallComponent m_oComponent;

   /**
    * Constant for this class
    */
   static final long serialVersionUID = -5921980346891437447L;

   /**
    * Stores if the component properties object has been imported or not.
    */
    protected transient boolean m_bImported = false;

   protected boolean isImported()
   {
      return m_bImported;
   }

   protected OiscuHelpEntity getComponentHelp()
   {
      return m_oCompHelp;
   }

   /**
    * Constructor for creating simple objects
    */
   public OiscsCompProperties()
   {
   }

   /**
    * Constructor for creating component properties from component
    */
   public OiscsCompProperties(OiscsInstallComponent oComponent)
   {
      m_oComponent = oComponent;

      /**
       * Set basic component attributes
       */
      Hashtable oIdentifiersTable = (oComponent.getIdentifierManager()).getIdentifiersTable();
      // Splits the component's identifiers into the three arrays kept by this object.
      getIdentifierArrays(oIdentifiersTable);

      m_sInternalName = oComponent.getInternalName();
      m_oVersion = oComponent.getVersionObject();
      m_oPlatforms = oComponent.getPlatforms();
      m_oType = oComponent.m_iType;
	  // Dependencies are taken only for a component; otherwise they stay null and getDependencies
	  // returns null.
	  if (oComponent.isComponent()) {
		  m_oDependencies = oComponent.getDependencies();
	  }
	  else {
		  m_oDependencies = null;
	  }
      m_oLanguages = oComponent.getLanguages();
      m_oConfigToolsToSuppress = (oComponent.getConfigToolManager()).getConfigToolsToSuppress();
      m_oComponentChangeManager = oComponent.getComponentChangeManager();
      m_bTopLevel = oComponent.isTopLevel();
      m_oEverSaved = oComponent.getSavedOrNot();
      m_sDefProdHome = oComponent.getDefProdHome();
      m_vObserverList = oComponent.getObservers();
      m_bRegistered = oComponent.isRegisteredAsObserver();
      m_bMOH = oComponent.getMOH();
      m_bSingleOH = oComponent.getSingleOH();
      m_bNoOH = oComponent.getNoOH();
      m_bApplTopH = oComponent.getApplTopH();
      m_iOSPVersion = oComponent.getOSPVersion();
      m_sOSPVersionString = oComponent.getOSPVersionString();
      m_oTranslatableName = oComponent.getTranslatableNameConst();
      m_oTranslatableDesc = oComponent.getTranslatableDescConst();
      // The location is stored here but is transient, so it is lost when this object is
      // serialized.
      m_sLocation = oComponent.getLocation();
      m_iInstallUnitType = oComponent.getInstallUnitType();
      m_oCompHelp = oComponent.getHelp();
      // m_nSize is not set from the component and stays 0.
      m_bImported = oComponent.isImported();
   }

   protected void getIdentifierArrays(Hashtable oIdentifiersTable)
   {
      Vector vCompVars = new Vector(10, 5);
      Vector vConstants = new Vector(10, 5);
      Vector vInstVars = new Vector(10, 5);

      // The identifier table may be null; the arrays then stay unset.
      if(oIdentifiersTable != null)
      {
         Enumeration en = oIdentifiersTable.elements();
         while(en.hasMoreElements())
         {
            OiscsLWIdentifier olid = (OiscsLWIdentifier)en.nextElement();
            // Component and patch-base variables are kept as lightweight identifiers. Constants
            // and installer variables are kept as their heavyweight reference, and
            // getIdentifiersTable turns them back into lightweight ones.
            if(olid.isCompVariable() || olid.isPatchBaseVariable())
            {
               vCompVars.addElement(olid);
            }
            else
            {
               OiscsIdentifier oHWref = (OiscsIdentifier)(olid.getHWRef());
               // A lightweight identifier of any other kind is not stored in any array.
               if(olid.isConstant())
                  vConstants.addElement(oHWref);
               else if(olid.isInstVar())
                  vInstVars.addElement(oHWref);
            }
         }
      }

      /**
       * Now do some vector work to reduce the memory footprint of
       * this component properties object.
       */
      int nCompVars = vCompVars.size();
      // A field is assigned only when its count is above zero. An empty group leaves the field as
      // it was (null on a new object, never a zero-length array), and readers must check for null.
      if(nCompVars > 0)
      {
         m_aCompVars = new OiscsLWIdentifier[nCompVars];
         // copyInto throws ArrayStoreException if an element does not fit the array's element
         // type.
         vCompVars.copyInto(m_aCompVars);
      }
      int nConsts = vConstants.size();
      if(nConsts > 0)
      {
         m_aConstants = new OiscsConstant[nConsts];
         vConstants.copyInto(m_aConstants);
      }
      int nInstVars = vInstVars.size();
      if(nInstVars > 0)
      {
         m_aInstVars = new OiscsInstallerVariable[nInstVars];
         vInstVars.copyInto(m_aInstVars);
      }
   }

   protected void getIdentifierArrays(OiscuUniqueVector oIdentifiers)
   {
      Vector vCompVars = new Vector(10, 5);
      Vector vConstants = new Vector(10, 5);
      Vector vInstVars = new Vector(10, 5);

      int iSize = oIdentifiers.size();
      for(int i = 0; i < iSize; i++)
      {
         OiscsIdentifier oid = (OiscsIdentifier)oIdentifiers.elementAt(i);
         // Installer variables are tested first, so an object matching more than one type lands in
         // the first matching bucket. Objects of other types are dropped. oIdentifiers must not be
         // null.
         if(oid instanceof OiscsInstallerVariable)
            vInstVars.addElement(oid);
         else if(oid instanceof OiscsVariable)
         // Note: ipatchbase variables are also instances of OiscsVariable
            vCompVars.addElement(((OiscsVariable)oid).getLWIdentifier());
         else if(oid instanceof OiscsConstant)
            vConstants.addElement(oid);
      }
      /**
       * Now do some vector work to reduce the memory footprint of
       * this component properties object.
       */
      int nCompVars = vCompVars.size();
      if(nCompVars > 0)
      {
         m_aCompVars = new OiscsLWIdentifier[nCompVars];
         vCompVars.copyInto(m_aCompVars);
      }
      int nConsts = vConstants.size();
      if(nConsts > 0)
      {
         m_aConstants = new OiscsConstant[nConsts];
         vConstants.copyInto(m_aConstants);
      }
      int nInstVars = vInstVars.size();
      if(nInstVars > 0)
      {
         m_aInstVars = new OiscsInstallerVariable[nInstVars];
         vInstVars.copyInto(m_aInstVars);
      }

   }

   /**
    * This method takes oComponent, the component for which this comp
    * properties object is a part of and sets the backreference of all
    * the identifiers belonging to oComponent. This component properties
    * object is created, stored in the component object component
    * properties, and then this method is called to just uncompress the
    * identifiers array so the component can access them quickly
    */
   public Hashtable getIdentifiersTable(OiscsInstallComponent oComponent)
   {
      int nConsts = 0, nInstVars = 0, nCompVars = 0;
      if(m_aConstants != null)
         nConsts = m_aConstants.length;
      if(m_aInstVars != null)
         nInstVars = m_aInstVars.length;
      if(m_aCompVars != null)
         nCompVars = m_aCompVars.length;
      // An empty table is returned rather than null when there are no identifiers.
      if(nConsts+nInstVars+nCompVars == 0)
         return new Hashtable();
      // Sized to the total count, e.g. 3 constants + 2 installer variables + 1 component variable
      // gives capacity 6.
      Hashtable oht = new Hashtable(nConsts+nInstVars+nCompVars);

      if(nConsts > 0)
      {
         for(int i = 0; i < nConsts; i++)
         {
            OiscsConstant oConst = m_aConstants[i];
            OiscsLWIdentifier oLW = oConst.getLWIdentifier();
            // Rebinds both the heavyweight identifier and its lightweight form to oComponent, so
            // identifiers read from an archive point at the live component.
            oConst.setBackRef(oComponent);
            oLW.setComponent(oComponent);
            // Keyed by name. Hashtable rejects null keys and values, so each identifier needs a
            // name and a lightweight form. Component variables go in last, so they replace a
            // constant or installer variable with the same name.
            oht.put(oConst.getName(), oLW);
         }
      }
      if(nInstVars > 0)
      {
         for(int i = 0; i < nInstVars; i++)
         {
            OiscsInstallerVariable oInstVar = m_aInstVars[i];
            OiscsLWIdentifier oLW = oInstVar.getLWIdentifier();
            oInstVar.setBackRef(oComponent);
            oLW.setComponent(oComponent);
            oht.put(oInstVar.getName(), oLW);
         }
      }
      if(nCompVars > 0)
      {
         for(int i = 0; i < nCompVars; i++)
         {
            OiscsLWIdentifier oLW = m_aCompVars[i];
            oLW.setComponent(oComponent);
            oht.put(oLW.getName(), oLW);
         }
      }

     return oht;
   }

   // a few getter functions are provided below

   public String getInternalName()
   {
      return m_sInternalName;
   }

   public OiscsVersion getVersionObject()
   {
      return m_oVersion;
   }

   public int[] getPlatforms()
   {
      return m_oPlatforms;
   }

   public OiscuUniqueVector getLanguages()
   {
      return m_oLanguages;
   }

   public Boolean isTopLevel()
   {
      // A new Boolean is returned on each call; compare with equals or booleanValue, not ==.
      return new Boolean(m_bTopLevel);
   }

   public OiscsConstant[] getConstants()
   {
      return m_aConstants;
   }

   public OiscsInstallerVariable[] getInstVars()
   {
      return m_aInstVars;
   }

   public int getSize()
   {
      return m_nSize;
   }

   public int getType()
   {
      return m_oType;
   }

   public OiscsDependencies getDependencies()
   {
      return m_oDependencies;
   }

   /**
    * Gets the dependees that need to suppress their config tools.
    * @return An oisc instance of the object container dealing with all the
    * tools that need to be suppresed.
    *
    */
   public OiscuUniqueVector getConfigToolsToSuppress()
   {
      // A new vector is built on each call and is never null, even when there are no tools to
      // suppress. The class name passed in fixes the element type of the vector.
      OiscuUniqueVector oToolsToSuppress = null;
      oToolsToSuppress = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
      if(m_oConfigToolsToSuppress != null)
      {
         int nSize = m_oConfigToolsToSuppress.length;
         for(int i = 0; i < nSize; i++)
         {
            try
            {
               oToolsToSuppress.addElement(m_oConfigToolsToSuppress[i]);
            }
            catch(OiscuCannotAddException e)
            {
            }
         }
      }
      return oToolsToSuppress;
   }

   /**
    * This method returns the component change manager
    *
    */
   public OiscsComponentChangeManager getComponentChangeManager()
   {
      return m_oComponentChangeManager;
   }

   /**
    * This method returns the default product home property of this
    * product/component. If the component is a "real product" (rather
    * than a notion of product), then this property is guaranteed to
    * exist (?). This property needs to be set by the owner / installer
    * of the component.
    */
   public String getDefProdHome()
   {
      return m_sDefProdHome;
   }

   /**
    * This method returns the vector of observes of this product /
    * component
    */
   public Vector getObservers()
   {
      return m_vObserverList;
   }

   /**
    * This method returns true iff this component has been registered
    * as an observer. Technically only the top level component in an
    * installation will be registered. This method does not check
    * whether or not the component has yet received the status
    * FINISHED, it just returns !true! iff the component has been registered.
    */
   public boolean isRegisteredAsObserver()
   {
      return m_bRegistered;
   }

   /**
    * This method returns the multi Oracle Home property of this
    * product/component.If the component can be installed more than once in a
    * given home. This property is used by OUI to display that more than one
    * instance of this component exists on the system rather than thinking this
    * is a new component.
    */
   public boolean getMOH()
   {
      return m_bMOH;
   }

   /**
    * This method returns the applTop Home property of this
    * product/component.If the component needs to be installed in the
    * ApplTopHome rather than the OracleHome. This property is used by
    * OUI to enable proper affinitization.
    */
   public boolean getApplTopH()
   {
      return m_bApplTopH;
   }

   /**
    * This method returns the location or path of the product/component.
    */
   public String getLocation()
   {
      return m_sLocation;
   }

   /**
    * This is a utility method to set the location paramter. This is needed by load to explicitly set this value as this is a transient parameter.
    */
   public void setLocation(String sLocation)
   {
      // Must be called after read, since the location field is not serialized.
      m_sLocation = sLocation;
   }

   public String toString()
   {
      // Prints the version through its own toString, or "null" if none is set.
      String s = new StringBuffer().append("InternalName = ").append(m_sInternalName).append(" version = ").append(m_oVersion).toString();
      return s;
   }

   /**
    * This method returns the singleOraHome property of this component.
    * If this can be true only if MOH is false.
    */
   public boolean getSingleOH()
   {
      return m_bSingleOH;
   }

   /**
    * This method returns the nOOraHome property of this
    * product/component. This signifies if what the user is seeing is
    * just the notion of product / component. However interestingly,
    * this doesn't really mean that the installation procedure will
    * change anything with respect to what the user had put up. This
    * property is used by OUI to enable home selection screen.
    */
   public boolean getNoOH()
   {
      return m_bNoOH;
   }

   /**
    * Returns the OSP Version
    */
   public int getOSPVersion()
   {
      return m_iOSPVersion;
   }

   /**
    * Returns the OSPVersionString of this component.
    */
   public String getOSPVersionString()
   {
      return m_sOSPVersionString;
   }

   /**
    * Returns the translatable name constant of the component.
    */
   public OiscsConstant getTranslatableNameConst()
   {
      return m_oTranslatableName;
   }

   /**
    * Returns the translatable description constant of the component.
    */
   public OiscsConstant getTranslatableDescConst()
   {
      return m_oTranslatableDesc;
   }


   public int getInstallUnitType ()
   {
      return m_iInstallUnitType;
   }

   /**
    * By this the component properties object can be asked to clear
    * the memory if this component is not top level.
    */
   public void purge()
   {
      // Component variables are kept, so a later getIdentifiersTable returns only those.
      m_aConstants = null;
      m_aInstVars = null;
   }

   public static OiscsCompProperties read(ObjectInputStream ois)
   {
      OiscsCompProperties oCompProperties = null;

      try
      {
         // Returns null if the stream holds an unknown class or cannot be read; both failures are
         // only logged, so callers must check for null. The transient location is null after
         // reading until setLocation is called.
         oCompProperties = (OiscsCompProperties) ois.readObject();
      }
      catch(ClassNotFoundException e)
      {
         OiscuDebug.print("Class of a serialized object cannot be found.");
      }
      catch(IOException exp)
      {
         OiscuDebug.log(exp);
      }

      // explicit action initialize the properties object.
      if(oCompProperties != null)
         oCompProperties.initReadObject(null);

      return oCompProperties;
   }

   /**
    * This method needs to be invoked explicitly after this object
    * is read from a stream.
    */
   public void initReadObject(Object oHint)
   {
   }

   /**
    * Clones this object for patch use, where versions of the object
    * are compared. Component variables and constants are not copied.
    */
   public Object cloneForPatch()
   {
      OiscsCompProperties oClone = null;
      try
      {
         // super.clone copies every field shallowly, transient ones included, so the clone shares
         // m_oComponent and m_bImported with this object. The steps below replace the shared
         // references that the patch copy must own or reset.
         oClone = (OiscsCompProperties)super.clone();

         if(m_sInternalName != null)
            oClone.m_sInternalName = new String(m_sInternalName);
         else
            oClone.m_sInternalName = null;

         // The version is cloned without a null check, so it must be set before either clone
         // method is used.
         oClone.m_oVersion = (OiscsVersion)m_oVersion.clone();

         if(m_sLocation != null)
            oClone.m_sLocation = new String(m_sLocation);
         else
            oClone.m_sLocation = null;

         if(m_oPlatforms == null)
            oClone.m_oPlatforms = null;
         else
         {
            int size=m_oPlatforms.length;
            oClone.m_oPlatforms = new int[size];
            for(int i=0; i<size; i++)
            {
               oClone.m_oPlatforms[i] = m_oPlatforms[i];
            }
         }

         oClone.m_nSize=m_nSize;
         oClone.m_oType=m_oType;

         if(m_oLanguages == null)
            oClone.m_oLanguages = null;
         else
            oClone.m_oLanguages = (OiscuUniqueVector)(m_oLanguages.clone());

         if(m_oTranslatableName == null)
            oClone.m_oTranslatableName = null;
         else
            oClone.m_oTranslatableName = (OiscsConstant) (m_oTranslatableName.clone());

         if(m_oTranslatableDesc == null)
            oClone.m_oTranslatableDesc = null;
         else
            oClone.m_oTranslatableDesc = (OiscsConstant) (m_oTranslatableDesc.clone());

         if(m_oDependencies == null)
            oClone.m_oDependencies = null;
         else
            oClone.m_oDependencies = (OiscsDependencies)(m_oDependencies.clone());

         if(m_oConfigToolsToSuppress == null)
            oClone.m_oConfigToolsToSuppress = null;
         else
         {
            int size = m_oConfigToolsToSuppress.length;

            oClone.m_oConfigToolsToSuppress = new OiscsDependeeInfoObject[size];
            for(int i=0; i<size; i++)
            {
               oClone.m_oConfigToolsToSuppress[i] = (OiscsDependeeInfoObject)(m_oConfigToolsToSuppress[i]).clone();
            }
         }

         // A patch copy carries no component variables or constants; clone() fills them back in
         // afterwards.
         oClone.m_aCompVars = null;
         oClone.m_aConstants = null;
         if(m_aInstVars == null)
            oClone.m_aInstVars = null;
         else
         {
            int size=m_aInstVars.length;
            oClone.m_aInstVars = new OiscsInstallerVariable[size];

            // Installer variables are deep-copied even for a patch clone, each element through its
            // own clone.
            for(int i=0; i<size; i++)
            {
               oClone.m_aInstVars[i] = (OiscsInstallerVariable)(m_aInstVars[i]).clone();
            }
         }

         // Change history is not carried over; the copy starts with an empty change manager.
         oClone.m_oComponentChangeManager = new OiscsComponentChangeManager();

         oClone.m_bTopLevel = m_bTopLevel;
         oClone.m_oEverSaved = m_oEverSaved;
         oClone.m_bReadOnly = m_bReadOnly;
         if(m_sDefProdHome != null)
            oClone.m_sDefProdHome = new String(m_sDefProdHome);
         else
            oClone.m_sDefProdHome = null;
         // The copy has no observers and is unregistered, so the original's observer links are not
         // shared with it.
         oClone.m_vObserverList = null;
         oClone.m_bRegistered = false;
         oClone.m_bMOH = m_bMOH;
         oClone.m_bSingleOH = m_bSingleOH;
         oClone.m_bNoOH = m_bNoOH;
         oClone.m_bApplTopH = m_bApplTopH;
         // The OSP version is reset to the "not OSP compliant" defaults (-1 and "") rather than
         // copied.
         oClone.m_iOSPVersion = -1;
         oClone.m_sOSPVersionString = new String("");

         oClone.m_iInstallUnitType = m_iInstallUnitType;
         // The help is not copied; the copy gets a new entity named "CompTopLevelHelp".
         oClone.m_oCompHelp = new OiscuHelpEntity("CompTopLevelHelp");
      }
      catch(CloneNotSupportedException exp)
      {
         OiscuDebug.log(exp);
      }
      return oClone;
   }

   /**
    * Clones this object as done for patches, and additionally copies
    * the component variables and constants.
    */
   public Object clone()
   {
      OiscsCompProperties oClone = null;
      try
      {
         // Starts from the patch copy, then deep-copies the two arrays it left null. After purge()
         // the constants are null here, so the clone has none either.
         oClone = (OiscsCompProperties)cloneForPatch();

         if(m_aCompVars == null)
            oClone.m_aCompVars = null;
         else
         {
            int size=m_aCompVars.length;
            oClone.m_aCompVars = new OiscsLWIdentifier[size];

            for(int i=0; i<size; i++)
            {
               oClone.m_aCompVars[i] = (OiscsLWIdentifier)(m_aCompVars[i].clone());
            }
         }

         if(m_aConstants == null)
            oClone.m_aConstants = null;
         else
         {
            int size=m_aConstants.length;
            oClone.m_aConstants = new OiscsConstant[size];

            for(int i=0; i<size; i++)
            {
               oClone.m_aConstants[i] = (OiscsConstant)(m_aConstants[i]).clone();
            }
         }
      }
      catch(CloneNotSupportedException exp)
      {
         OiscuDebug.log(exp);
      }
      return oClone;
   }



   public void generateText(PrintWriter pw, int iProperty)
   {
      PrintWriter pWriter = pw;
      switch(iProperty)
      {
        // Only property code 2 produces output. There is no break, so it falls into the empty
        // default, and every other code writes nothing.
        case(2):
            generateProperties(pWriter);
         default:
      }
   }

   public void generateText(String sLocation)  throws IOException
   {
      String sFileLocation = sLocation;

      // FileWriter creates the file or truncates an existing one. The writer is buffered in
      // 4096-character blocks, so flush before close to get the whole text onto disk.
      PrintWriter pWriter = new PrintWriter(new BufferedWriter(new FileWriter(sFileLocation), 4096));
      generateText(pWriter, 2);
      pWriter.flush();
      pWriter.close();
   }

   public void generateProperties(PrintWriter pw)
   {
   }

}
