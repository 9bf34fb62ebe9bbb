/*
 * Holds one component's attributes as public string fields, which the inventory writer copies into
 * a COMP element. The boolean constructor can fill most fields with fixed defaults. Name, version,
 * install location, inventory locations, book name, external name and description are left for the
 * caller or parser to set.
 */
package oracle.utility;

/**
 * Component description, which gets inserted into the inventory
 */
public class Component
{
   public String name;
   public String version;
   public String buildnumber;
   public String repVersion;
   public String release;
   /**
    * When this is null at write time, the writer fills it and xml_invLocation from name and
    * version; xml_invLocation is derived only in that case.
    */
   public String invLocation;
   public String langs;
   public String xml_invLocation;
   public String act_inst_ver;
   public String deinst_ver;
   public String install_time;
   /**
    * The writer overwrites this with the home path for every component after the first, and for
    * the first whenever a home argument is given.
    */
   public String install_loc;
   /**
    * A null book name is written as the component name plus ".hs".
    */
   public String book_name;
   public String lang_idx;
   public String lang_bit_set;
   public String prod_home_def;
   public String pre_req_def;
   public String plat_list;
   public String platset_idx;
   public String platset_bitset;
   public String home_idx;
   public String extName;
   /**
    * A null description with a non-null extName is written as "Installs " followed by extName.
    */
   public String desc;
   public String descID;
   public String ospVersion;
   
   // defaults
   private final String BUILDNUMBER_DEFAULT = "0";
   private final String REPVERSION_DEFAULT = "0.0.0.0.0";
  
   private final String RELEASE_DEFAULT = "Production";
   private final String LANGS_DEFAULT = "en";
   private final String ACT_INST_VER_DEFAULT = "10.1.0.6.0";
   private final String DEINST_VER_DEFAULT = "10.1.0.2.0";
   private final String INSTALL_TIME_DEFAULT = "2008.Aug.07 12:15:48 PDT";
   
   private final String DESC_ID_DEFAULT = "COMPONENT_DESC";
   private final String OSP_VER_DEFAULT = "10.1.0.6.0";
   private final String LANG_IDX_DEFAULT = "1";
   private final String LANG_BIT_SET_DEFAULT = "{0}";
   private final String PRE_REQ_DEF_DEFAULT = "F";
   private final String PROD_HOME_DEF_DEFAULT = "F";
   private final String PLAT_LIST_DEFAULT = "46";
   private final String PLATSET_IDX_DEFAULT = "1";
   private final String PLATSET_BITSET_DEFAULT = "{0}";
   private final String HOME_IDX_DEFAULT = "26";
   
   /**
    * Leaves every field null; the writer prints null fields as the text "null".
    */
   Component()
   {
   }

   Component( boolean setDefaults )
   {
      // Passing false gives the same state as the no-argument constructor.
      if( setDefaults )
      {
         this.buildnumber = BUILDNUMBER_DEFAULT;
         this.repVersion = REPVERSION_DEFAULT;       
         this.release = RELEASE_DEFAULT;
         this.langs = LANGS_DEFAULT;
         this.act_inst_ver = ACT_INST_VER_DEFAULT;
         this.deinst_ver= DEINST_VER_DEFAULT;
         this.install_time= INSTALL_TIME_DEFAULT;
         
         this.lang_idx = LANG_IDX_DEFAULT;
         this.lang_bit_set = LANG_BIT_SET_DEFAULT;
         this.prod_home_def = PROD_HOME_DEF_DEFAULT;
         this.pre_req_def = PRE_REQ_DEF_DEFAULT;
         this.plat_list = PLAT_LIST_DEFAULT;
         this.platset_idx = PLATSET_IDX_DEFAULT;
         this.platset_bitset = PLATSET_BITSET_DEFAULT;
         this.home_idx = HOME_IDX_DEFAULT;
         this.descID = DESC_ID_DEFAULT;
         this.ospVersion = OSP_VER_DEFAULT;
      }
   }
}
