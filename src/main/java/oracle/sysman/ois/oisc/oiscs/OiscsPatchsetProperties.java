/*
 * Takes a snapshot of an OiscsPatchset's identity, version, platforms, languages, names,
 * description, location and type so the snapshot can act as an install unit. It also writes a
 * patchset's [GENERAL] properties section. The copying constructor fills the inherited fields.
 * Most install-unit methods here return null or 0, or do nothing. Only the unit type, the two
 * constant prefixes and the general-properties writer give real results.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.PrintWriter;

import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

public class OiscsPatchsetProperties extends OiscsInstallUnit
{
   static final long serialVersionUID = -4611436162965961393L;

   public OiscsPatchsetProperties()
   {
   }

   public OiscsPatchsetProperties(OiscsPatchset oPatchset)
   {
      // Each value is read from the patchset once, here, and nothing reads it from the patchset
      // again later.
      m_sInternalName = oPatchset.m_sInternalName;
      m_oVersion = oPatchset.getVersionObject();
      m_oPlatforms = oPatchset.getPlatforms();
      m_oLanguages = oPatchset.getLanguages();
      m_oComponentChangeManager = oPatchset.getComponentChangeManager();
      // The primitive result of isTopLevel is boxed because the field holds a Boolean object.
      m_bTopLevel = new Boolean(oPatchset.isTopLevel());
      m_oEverSaved = oPatchset.getSavedOrNot();
      m_iOSPVersion = oPatchset.getOSPVersion();
      m_sOSPVersionString = oPatchset.getOSPVersionString();
      m_oTranslatableName = oPatchset.getTranslatableNameConst();
      m_oTranslatableDesc = oPatchset.getTranslatableDescConst();
      m_sLocation = oPatchset.getLocation();
      m_iInstallUnitType = oPatchset.getInstallUnitType();
   }

   /**
    * implementation of abstract methods,
    * not useful for patchset
    */
   public String getFileNameExtension()
   {
      return (null);
   }

   protected String[] getTextExtensions()
   {
      return (null);
   }

   /**
    * Returns the type copied from the source patchset, not a fixed constant.
    */
   public int getInstallUnitType()
   {
      return (m_iInstallUnitType);
   }

   public void setName(String sName) throws OiscuTextException
   {
   }

   public String getDefaultFileName()
   {
      return (null);
   }

   public String getDefualtFileNameBinary()
   {
      return (null);
   }

   public String getDefualtFileNameText()
   {
      return (null);
   }

   public void setDescription(String sDescription) throws OiscuTextException
   {
   }

   public int getSize()
   {
      return (0);
   }

   /**
    * Prefix for name constants; the description prefix below differs only in DESC in place of
    * NAME.
    */
   public String getNameConstantPrefix()
   {
      return ("PATCHSET_NAME_");
   }

   public String getDescConstantPrefix()
   {
      return ("PATCHSET_DESC_");
   }

   public void cleanup()
   {
   }

   public String getDisplayName()
   {
      return (null);
   }

   public void registerObserver(OiscsInstallComponent oComp, boolean bAdd)
   {
   }

   public OiscsLWContainer getLWContainer()
   {
      return (null);
   }

   public void initReadObject(Object oHint)
   {
   }

   /**
    * Writes three lines: "[GENERAL]", then "OSPVersion = " followed by getCurrentOSPVersion(),
    * then "Type = patchset". generateProperties adds nothing after them.
    */
   public void generateGeneralProperties(PrintWriter pw)
   {
      /*
       * dump [GENERAL] section
       */
      pw.println("[GENERAL]");

      // OSPVersion
      String sOSPVersion = "OSPVersion = " + getCurrentOSPVersion();
      pw.println(sOSPVersion);

      // Type
      String sTypeString = "Type = " + "patchset";
      pw.println(sTypeString);
   }

   public void generateProperties(PrintWriter pw)
   {
   }

   void ensureObjectsLoaded(int[] aiObjTypes)
   {
   }
}
