package oracle.sysman.ois.oisc.oiscs;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.sysman.oii.oiis.OiisFileGroup;
import oracle.sysman.oii.oiis.OiisLangFileGroup;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * A OiscsLanguageGroup represents a group of groups of
 * identical files in different languages. 
 *
 * <P>
 * Observers of the <i>OiscsLanguageGroup</i> are notified through
 * <i>propertyChanging()</i> and may veto a change by throwing an
 * exception. Veto is also permitted in the event that the object is
 * being deleted.
 */

public class OiscsLanguageGroup
  implements Serializable, OiscfIVisible, Cloneable, OiscsIObserver, OiscsIObservable, OiscsIVerifiable {

  // Instance Variables

  /**
   * The name associated with this <i>OiscsLanguageGroup</i>
   */
  private String m_sGroupName;

  /**
   * A list of OiscsFileGroups which compose this <i>OiscsLanguageGroup</i>.
   */
  private OiscuUniqueVector m_oGroups;

 /**
   * A list of OiscsIObserver objects which observe
   * this <i>OiscsLanguageGroup</i>.
   *
   * <P>
   * Implementation of OiscsIObservable.
   *
   * @see OiscsIObservable
   */

  private Vector m_vObserverList = null;

  /**
   * The integer const. array of all the observable properties.
   * The array contains list of all notifications sent by this component.
   * @see OiscsIObservable#getObservedList()
   */
  public static final int[] s_aiObserve = {100};

  /**
   * The boolean value representing the generic.
   */
  private boolean m_bGeneric = true; 

  /**
   * The flag to identify that this language group is already registered.
    */  
  private transient boolean m_bRegistered = false; 

  /**
   * The lightweightcontainer object.
    */  
  private transient OiscsLWContainer m_oLWContainer;

  /**  
   * <P>
   * UID used for this class, used to speed up serialization
   */
  private static final long serialVersionUID = -1233434545657872299L;

  /**
   * Constructor for this class
   * @param sName The name for this object
   */
  public OiscsLanguageGroup( String sName ) {
    m_sGroupName = sName;
    m_oGroups = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFileGroup");
  }

  /**
   * Constructor
   * Creates an OiscsLanguageGroup from a OiisLangFileGroup. Creates its internal
   * group information based on the subgroups in the OiisLangFileGroup
   */
  public OiscsLanguageGroup( OiisLangFileGroup langGr) throws OiscuCannotAddException {

    m_sGroupName = langGr.getName();

    m_oGroups = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFileGroup");

    //for each subgroup in the lang group
    Vector groups = langGr.getFileGroups(); 
    Enumeration groupEnum = groups.elements();
    //create OiscsFileGroup's for each subgroup in LangFileGroup
    //and set the matching locale as the subgroup's language
    Enumeration localeEnum = langGr.getSubGroupLocales();
    // Groups and locales are paired by position. The loop stops at the shorter of the two
    // enumerations, so any surplus entries are dropped.
    while (groupEnum.hasMoreElements() && localeEnum.hasMoreElements()){
      OiisFileGroup oiFGrp = (OiisFileGroup) groupEnum.nextElement();
      OiscsFileGroup grp = new OiscsFileGroup(oiFGrp);
      grp.setLanguage((Locale)localeEnum.nextElement());
      this.m_oGroups.addElement(grp);
      // Subgroups built here observe this group and so receive its notifications, including the
      // delete check from canDelete.
      this.addObserver( grp );
    }
  
  }
  
  /**
   * Creates a new <i>OiscsFileGroup</i> object associated to this <i>OiscsLanguageGroup</i>.
   * Default name is assigned as: LanguageGroupName.locale
   *
   * @exception OiscuCannotAddException If the group cannot be added.
   */
  public void addGroup(Locale locale) throws OiscuCannotAddException {
    
    OiscsFileGroup oGroup = null;
      // construct the filegroup name
    oGroup = new OiscsFileGroup(concoctSubGpName(locale)); 
    //set the locale for the new subgroup
    oGroup.setLanguage(locale);
    // The subgroup is named from the current group name, for example "Debug.en_US". addElement can
    // throw OiscuCannotAddException, which propagates.
    this.m_oGroups.addElement(oGroup);
  }
  
  /**
   * Removes the <i>OiscsFileGroup</i> object for the given locale from this group.
   *
   * @exception OiscuNoSuchObjectException If the <i>OiscsFileGroup</i> object is not found.
   */
  public void removeGroup(Locale local) throws OiscuNoSuchObjectException, OiscuCantModifyObjectExcpn {
    //find subgroup for this locale and remove it
    removeGroup(local.getDisplayName());
   
  }
  
  /**
   * Finds the <i>OiscsFileGroup</i> object of this group whose display name
   * matches the given name.
   *
   * @exception OiscuNoSuchObjectException If the <i>OiscsFileGroup</i> object is not found.
   */
  public OiscsFileGroup findGroup(String sName) throws OiscuNoSuchObjectException {
    //search through subgroups to match name sName to subgroup display name
    int nGroups = this.m_oGroups.size();
    // Matching is an exact equals() on each subgroup's display name. The first match wins.
    for ( int i = 0; i < nGroups; i++ ) {
      OiscsFileGroup group = (OiscsFileGroup) m_oGroups.elementAt(i);
      if( group.getDisplayName().equals(sName)){
        return group;
      }
    }
    //no subgroup found, throw exception
    OiscuNoSuchObjectException e =
      new OiscuNoSuchObjectException(
          "R_NO_SUCH_OBJECT_FOUND",
          OisrbResourceLoader.getString("S_GROUP")+sName,
          OisrbResourceLoader.getString("S_LANGUAGE_GROUP") + getName());
    throw e;
  }
  
  /**
   * Removes the <i>OiscsFileGroup</i> object with the given name from this group.
   *
   * @exception OiscuNoSuchObjectException If the <i>OiscsFileGroup</i> object is not found.
   */
  public void removeGroup(String sName) throws OiscuNoSuchObjectException, OiscuCantModifyObjectExcpn {
      //find subgroup with given name and remove it
     removeGroup( findGroup( sName ) );
  }

  

  /**
   * Removes the given <i>OiscsFileGroup</i> object from this group.
   *
   * @exception OiscuNoSuchObjectException If the <i>OiscsFileGroup</i> object is not found.
   */
  private void removeGroup(OiscsFileGroup oGroup) throws OiscuNoSuchObjectException, OiscuCantModifyObjectExcpn {
    //if the subgroup is in this group, remove the observers and delete it from the list
      if( this.m_oGroups.indexOf(oGroup)!=-1 ){
        // Observers are cleared before removal is attempted. They stay cleared even if
        // removeElement then returns false and the exception is thrown.
        oGroup.removeAllObservers();
        if (this.m_oGroups.removeElement(oGroup)){
          return;
        }
      }
    //no subgroup found, throw exception
      OiscuNoSuchObjectException e =
        new OiscuNoSuchObjectException(
          "R_NO_SUCH_OBJECT_FOUND",
          OisrbResourceLoader.getString("S_GROUP")+oGroup.getName(),
          OisrbResourceLoader.getString("S_LANGUAGE_GROUP") + getName());
       throw e;
  }

  /**
   * Returns the list of <i>OiscsFileGroup</i>s associated with this group.
   *
   * @return <i>OiscuUniqueVector</i> object.
   */
  public OiscuUniqueVector getGroups(){
    // The internal vector itself is returned, so changes made by callers change this group.
    return this.m_oGroups;
  }

  /**
   * Returns the number of <i>OiscsFile</i>s associated to this group.
   * It returns the sum of the number of <i>OiscsFile</i>s associated 
   * with all its subgroups
   * @return Number of elements.
   *
   */
  public int count(){
    // With no subgroups the result is 0.
    int count=0;

    // sum the number of files associated with all the subgroups
    for (int i=0;i<this.m_oGroups.size();i++){
      count+=((OiscsFileGroup)this.m_oGroups.elementAt(i)).count();
    }
    return count;
  }

  /**
   * return the size (total size for all its files) for 
   * this group (for all its subgroups in different locales)
   * @return the size for this group
   */
  public int getSize(){
    int size=0;
    // sum the size associated with all the subgroups

    for (int i=0;i<this.m_oGroups.size();i++){
      // The running total is narrowed to int after each subgroup is added.
      size = (int)(size + ((OiscsFileGroup)this.m_oGroups.elementAt(i)).getSize());
    }
    return size;
  }

  /**
   * Returns the <i>OiscsFileGroup</i> object associated with the specified locale.
   *
   * @param locale The locale to be retrived.
   * @return <i>OiscsFileGroup</i> object.
   * @exception  See @findGroup
   */
  public OiscsFileGroup getGroup(Locale locale) throws OiscuNoSuchObjectException{
    // Locale.getDisplayName() depends on the JVM default locale. For en_US under an English
    // default it gives "English (United States)", so the lookup depends on how subgroup display
    // names are built.
    return this.findGroup( locale.getDisplayName() );
  }

  /**
   * Constructs and returns the sub group's(OiscsFileGroup) name
   * for the given locale. It uses language group's name and locale to
   * construct the sub group's name; For example for LanguageGroup name as
   * 'Debug' and locale as 'en_US' the result would be: 'Debug.en_US'
   * @Param locale The local of the file group
   * @return result.
   */
  private String concoctSubGpName(Locale locale){
    return concoctSubGpName(locale,this.m_sGroupName);  
  }

   /**
   * Constructs and returns the sub group's(OiscsFileGroup) name
   * for the given locale. It uses language group's name and locale to
   * construct the sub group's name; For example for LanguageGroup name as
   * 'Debug' and locale as 'en_US' the result would be: 'Debug.en_US'
   * @Param locale The local of the file group
   * @Param langGrName The group name for which to generate the subgroup name
   * @return result.
   */
  private String concoctSubGpName(Locale locale, String langGrName){
    // Locale.toString() joins its parts with "_". Group "Debug" with Locale("en","US") gives
    // "Debug.en_US".
    return langGrName + "." + locale.toString();  
  }

  /**
   * sets the subgroup names with the new name.
   * @param langGrName The name of the subgroups (the name of the language group)
   * @exception OiscuCantModifyObjectExcpn
   * @exception OiscuTextException
   */
  private void setSubGrpNames( String langGrName) throws OiscuCantModifyObjectExcpn, OiscuTextException {     
        
     //loop through all the subGroups and change their names
    int nGroups = m_oGroups.size();
    // Renaming runs in list order. If one subgroup throws, the earlier ones already carry the new
    // name.
    for ( int i = 0; i < nGroups; i++ ) {
         // the subgroup for this iteration
      OiscsFileGroup group = (OiscsFileGroup) m_oGroups.elementAt(i);
        try {
              //  set the new name according to the new name
               group.setName( concoctSubGpName(group.getLanguage(),langGrName) );
          } catch ( OiscuTextException e ) {
            throw e;
        }
     }
  }

  /**
   * Sets the name of this <i>OiscsLanguageGroup</i> object.
   * @param name Name representing this <i>OiscsLanguageGroup</i> object.
   * @exception OiscuTextException If the name is illegal.
   */
  public void setName( String name ) throws OiscuCantModifyObjectExcpn, OiscuTextException{
   
    // Subgroups are renamed before m_sGroupName changes, so their names track the new prefix. If
    // an observer vetoes a rename, all subgroups are renamed back to the old group name before the
    // veto is rethrown.
     // At most 22 characters are allowed. A longer name throws S_GROUPNAME_INVALID_MORECHARS, and
     // m_sGroupName keeps its old value.
     if ( name.length() > 22 ) {
      throw new OiscuTextException( "S_GROUPNAME_INVALID_MORECHARS" );
    }
    try {
      setSubGrpNames(name);
    } catch (OiscuCantModifyObjectExcpn e) {
      //if unsuccessful set the names back to old name and propagate the exception
      setSubGrpNames(this.m_sGroupName);
      throw e;
    } catch (OiscuTextException e){
      throw e; 
    }

    this.m_sGroupName = name;
  }


  /**
   * Returns a name representing this <i>OiscsLanguageGroup</i> object.
   */
  public String getName() {
    return this.m_sGroupName;
  }

  /**
   * 
   * retrieves the locales for all the subgroups in the language group
   * @return Enumeration of the locales for the subgroups of the lang group
   */

  public Enumeration getSubGroupLocales(){
    // Locales are parsed back out of the subgroup names, not read from getLanguage(). This works
    // only while every subgroup name starts with the current group name plus ".". An entry is null
    // when a name has no "_" after that prefix.
    Vector names = new Vector();
    String subGp;
    //get all the subgroups in an enumeration
    Enumeration enumeration = this.m_oGroups.elements();
    //for each subgroup in the enumeration
    while (enumeration.hasMoreElements()){
        //retrieve the name for the subgroup
    subGp = ((OiscsFileGroup)enumeration.nextElement()).getName();
        //retrieve the locale for the subgroup
    //save the locale in a vector
    names.addElement(extractSubGpLocale(subGp));
    }
    //return enum of locales for all the subgroups
    return names.elements();
  }
  /**
   * extracts the locale for the given subgroup's name
   * @param gpname The name of the subgroup
   * @return Locale representing the locale according to the specified format
   */
  private Locale extractSubGpLocale(String gpname){
    // length of name of language group
    int namelen = (new String(this.m_sGroupName+".")).length();
    // index of first diving line
    int cindex = gpname.indexOf("_",namelen);
    // For group "Debug" the prefix "Debug." is 6 long. "Debug.en_US" gives cindex 8, so lang "en"
    // and country "US". "Debug.en_US_WIN" also yields variant "WIN". Underscores inside the group
    // name are skipped because the search starts after the prefix.
    String lang;
    String country;
    String variant;

    //if no dividing line is found return null
    if(cindex > -1){
      // retrieve the language name
        lang = gpname.substring(namelen,cindex);
        int vindex = gpname.indexOf("_",cindex+1);
        //if a second dividing lin is found retrieve the country and variant
        if (vindex >-1){
            country = gpname.substring(cindex+1,vindex);
            variant =gpname.substring(vindex+1);
      //create new locale with given parameetrs
          return new Locale(lang, country, variant);
      //if only one dividing line found create new locale with given parameters
          } else {
            country = gpname.substring(cindex+1);
            return new Locale(lang, country);
          }
      }
    // A language-only name such as "Debug.en" has no "_" after the prefix, so the result is null.
    return null;
  }

  /**
   * Returns the <i>OiscsLanguageGroup</i> name.
   *
   * @return A String object.
   */
  public String toString() {
    return this.m_sGroupName;
  }

  /**
   * Compares two <i>OiscsLanguageGroup</i> object for equality based on their <i>OiscuUniqueVector</i> and names.
   *
   * @param oOtherObject <i>OiscsLanguageGroup</i> object to be compared.
   * @return Returns <b>true</b> if oOtherObject == this, or if both have equal subgroups and names.
   */
   public boolean equals(Object oOtherObject) {
    if (this == oOtherObject) {
      return true;
    }

    if (!(oOtherObject instanceof OiscsLanguageGroup)) {
      return false;
    }

    OiscsLanguageGroup oOtherLangGroup = (OiscsLanguageGroup) oOtherObject;

    // Subgroup lists are compared first, then names by compareTo.
    if (!this.m_oGroups.equals(oOtherLangGroup.getGroups())){
      return false;
    }

    if( this.m_sGroupName.compareTo(oOtherLangGroup.getName()) != 0 ){
      return false;
    }

    return true;
  }

  /**
   * Method overriden from <i>OiscfIVisible</i> interface.
   */
  public String getDisplayName() {
    return this.toString();
  }

  /**
   * Returns the distinctive variable names used in <i>OiscsFile</i>s
   * content in all its subgroups.
   *
   * @return A vector containing Strings only.
   */
  public OiscuUniqueVector getVarNamesUsed() {

    OiscuUniqueVector varNames = new OiscuUniqueVector ("java.lang.String");
    int nGrps = this.m_oGroups.size();
    //  for each subgroup in the lang group
    for( int i = 0; i < nGrps; i++ ) {
       OiscsFileGroup grp = (OiscsFileGroup) this.m_oGroups.elementAt(i);
       // get the variable names used in this subgroup
      OiscuUniqueVector sVarNames = grp.getVarNamesUsed();
      //add each var name to the vector varNames (excluding the duplicates)
      for ( int j = 0; j < sVarNames.size(); j++ ) {
        String sVarName = (String) sVarNames.elementAt(j);
        // A rejected add is ignored, so each name is kept once, in order of first appearance
        // across subgroups.
        try { varNames.addElement ( sVarName ); }
          catch (OiscuCannotAddException exp) {}
      }
    }
    return varNames;
  }


  /**
   * It sets the compressed size for the contained filegroups from the filemap 
   * @param filemap The hasmap containing the compressed size objects
   * @see OiscsFile
  */
  public void setActualSize( OiscsFileMap filemap ) {
    OiscuUniqueVector v = getGroups();
    int nFileGroups = v.size();
    for(int i = 0; i < nFileGroups; i++ ){
      OiscsFileGroup gr = (OiscsFileGroup) v.elementAt(i);
      // Each subgroup applies the compressed sizes for its own files from the shared filemap.
      gr.setActualSize( filemap );
    }
  }

  /**
   * Verification hook of <i>OiscsIVerifiable</i>; performs no checks for a language group.
   * @param o The object to be verified.
   * @param plats The platforms on which the object should be verified.
   * @param ml The message listener which hanldes the exception and messages
   * @param aiArgs The parameters passed during the running of the verifier
   * @param oThreadStatus <i>OiscmThreadStatus</i> object which denotes the current running state of the thread.
   * @exception OiscmAbortException If the thead is being aborted during the running of verifier.
   */
  public void verify(Object o, int[] plats, OiscgIMessageListener ml, int [] aiArgs, 
                                                    OiscmThreadStatus oThreadStatus)
                                                    throws OiscmAbortException {
  }

/**
   * method to remove all the resources associated with the 
   * <i>OiscsLanguageGroup</i> object
   * @see OiscsIComponentProvider#cleanup()
   */
  public void cleanup(){
  }



  // Implementation of Cloneable

  /**
   * Creates a new <code>OiscsLanguageGroup</code> with the same name and a subgroup
   * for each language, holding clones of the files of the original subgroup.
   */
  public synchronized Object clone() {
    
      // Subgroup names in the copy are regenerated from the name and locale, not copied. Files are
      // cloned one by one into the matching new subgroup.
      OiscsLanguageGroup newGr = new OiscsLanguageGroup(this.m_sGroupName);
      int nSize = this.m_oGroups.size();
     
        for (int iGr = 0; iGr < nSize; iGr++) {
          try {
                OiscsFileGroup oTempGr = (OiscsFileGroup)this.m_oGroups.elementAt(iGr);
                newGr.addGroup(oTempGr.getLanguage());
                // The subgroup just added must be found again by its locale's display name,
                // otherwise InternalError is raised.
                OiscsFileGroup oNewGr = newGr.getGroup(oTempGr.getLanguage());
          
                int nFiles = oTempGr.count();
                OiscuUniqueVector oFiles = oTempGr.getFiles();
                for (int iFiles = 0; iFiles < nFiles; iFiles++) {
                  oNewGr.addFile((OiscsFile)((OiscsFile)oFiles.elementAt(iFiles)).clone());
                }//end of inner for
          }//end of try block
        
          catch (OiscuCannotAddException excp) {
            // clone() declares no checked exceptions, so add or lookup failures surface as
            // InternalError.
            throw new InternalError();
          }
          catch (OiscuNoSuchObjectException excp) {
            throw new InternalError();
          }
        }
     
      return newGr;
    }


  /**
   * @see OiscsIObservable#notifyObservers
   */
  public void notifyObservers(int iPropertyName, Object newValue)
    throws OiscuCantModifyObjectExcpn
  {
    // Every observer is asked, even after one has vetoed. All vetoes are collected into a single
    // OiscuCantModifyObjectExcpn.
    Vector vErrorList = new Vector(1,1);
    if ( this.m_vObserverList != null ) {
      int isize = this.m_vObserverList.size();
      for (int i=0; i < isize; i++){
        OiscsIObserver obsr = (OiscsIObserver)this.m_vObserverList.elementAt(i);
        try {
          obsr.propertyChanging( iPropertyName, this, newValue );
        } catch ( OiscuCantChngPropExcpn e ){
          OiscuErrorInformation oErrorInfo = new OiscuErrorInformation(
            obsr,0,e.getMessage());
          vErrorList.addElement( oErrorInfo );
        }
      }
    }
    // Throws only when at least one observer vetoed. With no observers the call does nothing.
    if ( (vErrorList != null) && (vErrorList.size() > 0 )){
      throw new OiscuCantModifyObjectExcpn(vErrorList);
      }
  } 

  /**
   * @see OiscsIObservable#canDelete
   */
  public void canDelete() throws OiscuCantModifyObjectExcpn {
    // Observers receive property 200 with a null new value. Any one of them can block deletion by
    // throwing OiscuCantChngPropExcpn.
    notifyObservers(200, null);
  }

  /**
   * @see OiscsIObservable#delete
   * This is the delete method of <i>OiscsLanguageGroup</i>. 
   * @see OiscsIObservable#delete
   */
  public void delete() throws OiscuCantModifyObjectExcpn {
    }


  /**
   * @see OiscsIObservable#addObserver
   */
  public void addObserver( OiscsIObserver obs ) {
    if ( this.m_vObserverList == null ) {
      this.m_vObserverList = new Vector(1,1);
    }

    // Check that components aren't referenced more than once
    if (obs instanceof OiscsInstallComponent) {
      int isize = this.m_vObserverList.size();
      for ( int i=0; i < isize; i++ ) {
        Object o = this.m_vObserverList.elementAt(i);
        if ( o instanceof OiscsInstallComponent ){
          if (((OiscsInstallComponent)o).equals((OiscsInstallComponent)obs))
            return;
        }
      }
    } else if (obs instanceof OiscsLWContainer && ((OiscsLWContainer) obs).isComponent() &&
            this.m_vObserverList.contains(obs)) { return; }
    this.m_vObserverList.addElement( obs );
  }


  /**
   * @see OiscsIObservable#removeObserver
   */
  public void removeObserver( OiscsIObserver obs ) {
    if ( this.m_vObserverList == null ) return;
    // Vector.removeElement drops only the first matching occurrence.
    this.m_vObserverList.removeElement( obs );
  }      

  /**
   * @see OiscsIObservable#removeAllObservers
   */
  public void removeAllObservers() {
    if ( this.m_vObserverList == null ) return;
    this.m_vObserverList.removeAllElements();
  }

  /**
   * @see OiscsIObserver#propertyChanging
   */
  public void propertyChanging(int propname, Object old, Object newValue)
    throws OiscuCantChngPropExcpn {
    switch ( propname ) {
      // Only property 106 is acted on. For it, old must be an OiscsInstallComponent, and a
      // newValue that is not a Vector is ignored.
      case 106: 
          // remove this component's languages which are not in newValue 
          if( newValue instanceof Vector ){
            changingCompLangs( (OiscsInstallComponent)old, (Vector) newValue );
          }
          break; 
      default: break;
    }
  }

  /**
   * It is called by the observable to determine whether 
   * the supported languages of OiscsInstallComponent could be changed
   * If the language groups of this component could not be changed an exception will be thrown 
   * @param c the component whose languages are changing
   * @param vSuppLanguages the Vector of supported languages for the component
   * @see OiscsInstallComponent
   * @see propertyChanging
   * */
  private void changingCompLangs( OiscsInstallComponent c, Vector vSuppLanguages) throws OiscuCantChngPropExcpn{
    StringBuffer sMsgs = new StringBuffer();
    // Subgroups are removed from m_oGroups while a copy of it is enumerated. Every subgroup whose
    // locale is missing from vSuppLanguages is tried, and failures are gathered rather than
    // stopping the loop. Removals that already succeeded are not undone when the exception is
    // thrown afterwards.
    Enumeration grps = this.m_oGroups.toVector().elements();
    while ( grps.hasMoreElements() ){
        OiscsFileGroup grp = (OiscsFileGroup)grps.nextElement();
        if( vSuppLanguages.indexOf( grp.getLanguage() ) == -1 ){
          try{
              // The subgroup's own delete() runs first so its observers can veto the change. Only
              // when it succeeds are its observers dropped and the subgroup removed by locale.
              grp.delete();
              grp.removeAllObservers();
              this.removeGroup( grp.getLanguage() );
          } catch(OiscuCantModifyObjectExcpn e) {
              sMsgs.append(OisrbResourceLoader.getString("S_LANG_CHANGE_NOT_ACPTD_LANG_GROUP")
                +this.getName()+OisrbResourceLoader.getString("S_GROUP")+grp.getName()+"\n");
               OiscuDebug.print("Objects "+OisrbResourceLoader.getString("S_LANG_CHANGE_NOT_ACPTD_LANG_GROUP")
                +this.getName()+OisrbResourceLoader.getString("S_GROUP")+grp.getName()+"\n");
          } catch(OiscuNoSuchObjectException e){
              sMsgs.append(OisrbResourceLoader.getString("S_LANG_CHANGE_NOT_ACPTD_LANG_GROUP")
                +this.getName()+OisrbResourceLoader.getString("S_GROUP")+grp.getName()+"\n");
              OiscuDebug.print("No Such Object "+OisrbResourceLoader.getString("S_LANG_CHANGE_NOT_ACPTD_LANG_GROUP")
                +this.getName()+OisrbResourceLoader.getString("S_GROUP")+grp.getName()+"\n");
          }
        }
    }
    // One OiscuCantChngPropExcpn carries a line for every subgroup that could not be removed. It
    // is thrown only when at least one failed.
    if( sMsgs.length() > 0 ){
      throw new OiscuCantChngPropExcpn( sMsgs.toString() );
    }
  }

  /**
   * Method returns false, since this component is not external. 
   *
   * @return boolean
   */
  public boolean isExternal(){
    return false;
  }

  /**
   * This method returns the integer const. array of
   * <code>OiscsIObserver</code> properties which are observed.
   *
   * @see OiscsIObserver
   * @see OiscsIObservable
   */
  public int[] getObservedList(){
    return s_aiObserve;
  }


  /**
   * Helper method used to register <code>OiscsInstallComponent</code> observing properties this component 
   * is interested in.
   *
   * @see OiscsIObserver#registerObserver
   */
  public void registerObserver(OiscsInstallComponent oComp, boolean bAdd){
    // Adding again while already registered first unregisters, so the component and container are
    // not attached twice.
    if(m_bRegistered && bAdd)
     registerObserver(oComp,false);
    // m_oLWContainer is transient, so after deserialization it is rebuilt here on demand.
    // m_bRegistered likewise starts false again.
    m_oLWContainer = getLWContainer();
    if(m_oGroups != null) {
      for(int i=0;i<m_oGroups.size();i++){
        OiscsFileGroup g = (OiscsFileGroup)m_oGroups.elementAt(i);
        // Subgroups are registered or unregistered with the same flag before this group's own
        // observers change.
        g.registerObserver(oComp,bAdd);
      }
    }
    if(bAdd){
     addObserver(oComp);
     // The component observes this group's container. Unregistering undoes the two links in
     // reverse order.
     oComp.addObserver(m_oLWContainer);
    }
    else{
    oComp.removeObserver(m_oLWContainer);
    removeObserver(oComp);
    }
    m_bRegistered = bAdd;
  }


  /**
   * Helper method used to get the Container object for this component
   *
   * @see OiscsLWContainer
   */
  public OiscsLWContainer getLWContainer(){
    if(m_oLWContainer != null)
      return m_oLWContainer;
    String sName = getName();
    // container type for a language group
    int iContainerType = 15;
    m_oLWContainer = new OiscsLWContainer(sName,iContainerType,this);
    return m_oLWContainer;
  }

  /**
   * Helper method used to update a container that is associated with this component
   * as a LWContainer.
   *
   * @see OiscsLWContainer
   */
  public void updateLWContainer(OiscsLWContainer oLWContainer){
    // This keeps the container's name in step with the group name after setName.
    oLWContainer.setName(getName());
  }

  /**
   * Marks this as generic; the argument is ignored.
   * generic is  one of the atributes used in initializing properties,and finally its shall be
   *  used to check whether we should go through properties or not.
   */
  public void setGeneric(boolean bGeneric){
    m_bGeneric = true;
  }

  /**
   * Returns whether this is generic or not.
   * generic is  one of the atributes used in initializing properties,and finally its shall be
   *used to check whether we should go through properties or not.
   */
  public boolean isGeneric(){
    return m_bGeneric;
  }

  /**
   * Returns an empty list of platforms.
   *
   * @return Empty int array.
   * @see OiscsInstallComponent
   * @see OiscsIComponentProvider
   */
  public int[] getPlatforms(OiscsInstallComponent oComp){
    // A fresh empty array is returned on every call.
    int a[] ={};
    return a;
  }

  /**
   * The given platforms are ignored.
   * @see OiscsInstallComponentGroup
   * @see OiscsIComponentProvider
   */
  public void setPlatforms(int[] plats){
   //ignored
  }

  /**
   * The given platforms are ignored.
   * @see OiscsInstallComponentGroup
   * @see OiscsIComponentProvider
   */
  public void addPlatforms(int[] plats){
    //ignored
  }

  /**
   * The given platforms are ignored.
   *
   * @see OiscsInstallComponentGroup
   * @see OiscsIComponentProvider
   */
  public void removePlatforms(int[] plats){
    //ignored
   }
}
