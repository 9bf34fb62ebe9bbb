package oracle.sysman.ois.oisc.oiscu;

import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;

/**
 * Static helpers for comparing platform and language lists, converting between platform ids and
 * their names, and parsing platform and filter values given on the command line.
 */
public final class OiscuHelper
{

  /**
   * Compare the array of integers in parameter list1 with parameter list2. If
   * both have the same length and every value in list1 is found in list2 then
   * return 0 (tie). Both the arrays are unsorted.
   * 
   * @param list1
   * @param list2
   * @return 1 if first list is longer, -1 if first list is shorter or a value
   * of the first list is missing in the second, 0 if tie
   * 
   */
  public static int compare( int[] list1, int[] list2 )
  {
    int nSize, i, j;
    
    if( list1.length > list2.length )
    {
      return 1;
    }
    if( list1.length < list2.length )
    {
      return -1;
    }
    
    nSize = list1.length;
    
    for( i = 0; i < nSize; i++ )
    {
      // Scans list2 for list1[i]; j reaching nSize means no match. Duplicates are not counted, so
      // {1,1,2} and {1,2,2} compare as 0, while {1,2,3} against {1,2,4} gives -1.
      for( j = 0; j < nSize && list2[j] != list1[i]; j++ ) ;
      if( j == nSize )
      {
        return -1;
      }
    }
    
    return 0;
    
  }
  
  /**
   * Compare the OiscuUniqueVector v1 with OiscuUniqueVector v2. If
   * both have the same size and every object in v1 is found in v2 then
   * return 0 (tie). Both the Vector are unsorted. Also check, whether the 
   * contents are of similar Class objects. If not, then an exception is
   * thrown.
   * 
   * @param v1
   * @param v2
   * @return 1 if first vector is bigger, -1 if first vector is smaller or an
   * object of the first vector is missing in the second, 0 if tie
   * 
   */
  public static int compare( OiscuUniqueVector v1 , OiscuUniqueVector v2 ) throws OiscuDiffObjMismatchException
  {
      
    String sClassName=null; 
      
    int nSize, i;
    
    sClassName=v1.getElementClassName();
    // Element class names are checked before sizes, so vectors of different element types throw
    // even when their sizes differ.
    if( !sClassName.equals( v2.getElementClassName() ) )
        throw new OiscuDiffObjMismatchException("Objects don't match. Expecting "+
              v1.getElementClassName()+" but got :"+v2.getElementClassName() );
    
    if( v1.size() > v2.size() )
    {
      return 1;
    }
    if( v1.size() < v2.size() )
    {
      return -1;
    }
    
    nSize = v1.size();
    
    for( i = 0; i < nSize; i++ )
    {
      // contains uses equals, so an equal but distinct object counts as found.
      if( !v2.contains( v1.elementAt(i) ))
      {
        return -1;
      }
    }    
    return 0;
  }  
  
  /**
   * Compare the Vector v1 with Vector v2. If
   * both have the same size and every object in v1 is found in v2 then
   * return 0 (tie). Both the Vector are unsorted.
   * 
   * @param v1
   * @param v2
   * @return 1 if first vector is bigger, -1 if first vector is smaller or an
   * object of the first vector is missing in the second, 0 if tie
   * 
   */
  public static int compare( Vector v1 , Vector v2 )
  {
      
    int nSize, i;
    
    if( v1.size() > v2.size() )
    {
      return 1;
    }
    if( v1.size() < v2.size() )
    {
      return -1;
    }
    
    nSize = v1.size();
    
    for( i = 0; i < nSize; i++ )
    {
      if( !v2.contains( v1.elementAt(i) ))
      {
        return -1;
      }
    }    
    return 0;
  }  
  
  public static Vector removeElementsNotFound( Vector v1 ,Vector v2 )
  {
      int i,nSize;
      
      // Ownership differs by path. With v1 empty, v1 is returned as is. With v2 empty, v1 itself
      // is cleared and returned. Otherwise v1 is left untouched and a new vector is returned,
      // holding the common elements in v1's order. Callers must not count on getting either the
      // same vector or a fresh one.
      if( v1.size() == 0 )
          return v1;
          
      if( v2.size() == 0 )
      {
          v1.removeAllElements();
          return v1;
      }
      
      nSize=v1.size();
      Vector v3 = new Vector(5,5);
          
      for( i=0;i<nSize; i++ )
          if( v2.contains( v1.elementAt(i) ))
              v3.addElement( v1.elementAt(i) );
              
      return v3;
      
  }
  
  public static String getPlatformsShortNamesinBracesWithComp( Vector platforms , OiscsInstallComponent oComponent )
  {
        String sPlatStr = getPlatformsShortNamesWithComp( platforms , oComponent );
        
        // A single name stays bare, while several names or a blank result are wrapped. "NT" stays
        // "NT", "NT,Solaris" becomes "{NT,Solaris}", and "" becomes "{}".
        if ( ((sPlatStr.indexOf(',') != -1) || (sPlatStr.trim().equals("")))) { 
        StringBuffer strBuf = new StringBuffer("{");
        strBuf.append(sPlatStr);
        strBuf.append("}");
        return strBuf.toString();
      }else
            return sPlatStr;
  }

  /**
   * With a null component the COMPONENT_PLATFORMS shortcut is skipped, and the ALL_PLATFORMS
   * shortcut never applies on this path.
   */
  public static String getPlatformsShortNamesWithComp( Vector platforms , OiscsInstallComponent oComponent )
  {
      Vector compplatforms = null;
      if( oComponent != null )
          compplatforms=intArrtoVector( oComponent.getPlatforms() );
        
      return getPlatformsShortNamesWithinAComponent( platforms , compplatforms );
        
  }
    
  /**
   * This method returns the formated Short name of the platforms, separated by commas. The result is
   * put in 'curly braces' when bOptBraces is set, when it holds several names or when it is empty.
   * 
   * @param platforms
   * @param compplatforms
   * @param bOptBraces
   * @return
   */
  public static String getPlatformsShortNamesinBraces( Vector platforms , Vector compplatforms,boolean bOptBraces)
  {
      
      String sPlatShortNames = getPlatformsShortNames( platforms , compplatforms );
      StringBuffer strBuf = new StringBuffer("{");
      strBuf.append( sPlatShortNames );
      strBuf.append("}");

    if (bOptBraces) {
      // return with the braces always
      return strBuf.toString();
    } else {
      // Without forced braces, the rule matches getPlatformsShortNamesinBracesWithComp: bare for a
      // single name, braced for several or none.
      if ((sPlatShortNames.indexOf(',') == -1)
          && (!sPlatShortNames.trim().equals(""))) {
        return sPlatShortNames;
      } else {
        return strBuf.toString();
      }
    }
      
  }
    
  public static String getPlatformsShortNamesinBraces( Vector platforms , Vector compplatforms)
  {
        return getPlatformsShortNamesinBraces( platforms , compplatforms,false);
  }
  
    
  /**
   * This method returns the formated Short name of the platforms given the vector of platforms
   * and component platforms.
   * 
   * @param platforms
   * @param compplatforms
   * @return
   */
  public static String getPlatformsShortNamesinBracesWithinComp( Vector platforms , Vector compplatforms)
  {
      // Always braced, and the ALL_PLATFORMS shortcut is not applied here.
      StringBuffer strBuf = new StringBuffer("{");
      strBuf.append(getPlatformsShortNamesWithinAComponent(platforms,compplatforms));
      strBuf.append("}");
      return strBuf.toString();

  }
   
  public static String getPlatformsShortNames(Vector platforms , Vector compplatforms)
  {
      String sPlatforms = "";
      Vector vAllPlatforms = OiscsPlatform.getPlatformsAsVect();
        
      // ALL_PLATFORMS is tested before COMPONENT_PLATFORMS, so a set covering every platform is
      // never shown as COMPONENT_PLATFORMS.
      if( containsPlatforms( platforms , vAllPlatforms ) )
      {
          sPlatforms = "ALL_PLATFORMS";    
          return sPlatforms;
      }
      
      return getPlatformsShortNamesWithinAComponent( platforms , compplatforms );
  }
  
  public static String getPlatformsShortNamesWithinAComponent(Vector platforms , Vector compplatforms)
  {
      String sPlatforms = "";
      
      if( compplatforms != null )
        if( containsPlatforms( platforms , compplatforms ) )
        {
          sPlatforms = "COMPONENT_PLATFORMS";    
          return sPlatforms;
        }
    
      int [] iGroups = OiixPlatform.getPlatGroups();
        
      // Each group adds "," plus its names, so the string starts with a comma, and groups with
      // nothing selected leave empty slots. removeExtraCommas below has to tidy these. Groups -10
      // and -3 are never listed.
      for(int i=0;i<iGroups.length;i++)
      {
          if( ( iGroups[i] != -10) && (iGroups[i] != -3))           
             sPlatforms = sPlatforms + ","+getGroupShortNamesForPlatforms( iGroups[i] , platforms );  
      }
            
      sPlatforms = removeExtraCommas( sPlatforms );
      return sPlatforms;
  }
  
  
    
  /**
   * Builds two strings in step. sGroup lists every member of the group (subgroup names, then
   * platform names), and sPlats lists what vPlats actually covers. They are compared as plain
   * strings, so both must be appended in the same order. If they match, the whole group collapses
   * to its own common name.
   */
  public static String getGroupShortNamesForPlatforms( int Groupid , Vector vPlats)
  {
     String sGroup="";
     String sPlats="";
     
     Vector vGroupsContained = OiscsPlatform.getPlatGroupsInGroup( Groupid );
     for(int i=0; i<vGroupsContained.size(); i++)
     {
        Integer igroup = (Integer) vGroupsContained.elementAt(i);
        sGroup=sGroup+OiscsPlatform.getPlatGroupCommonName( igroup.intValue() )+",";
        // A subgroup adds its own name here only when the recursive call found it fully covered.
        // So the parent can collapse only if every subgroup and every direct platform is selected.
        // Example: group G holding platforms A and B gives "G" for vPlats {A,B} and "A" for vPlats
        // {A}. The recursion ends only if no group contains itself, directly or through its
        // subgroups.
        sPlats=sPlats+getGroupShortNamesForPlatforms( igroup.intValue(),vPlats)+",";   
     }
     
     Vector vPlatsContained = OiscsPlatform.getPlatsInGroup( Groupid );
      
     for(int i=0; i<vPlatsContained.size(); i++)
     {
        Integer iPlat = (Integer)vPlatsContained.elementAt(i);
        int Platid = iPlat.intValue();
        sGroup=sGroup+OiscsPlatform.getPlatformCommonName( Platid )+",";
        if( vPlats.contains( iPlat ) ) 
            sPlats=sPlats+OiscsPlatform.getPlatformCommonName( Platid )+",";
     }
 
     // Now we should remove extra commas if any and should check the groupplats with the plats
        sGroup=          removeExtraCommas( sGroup );
        // An uncovered subgroup appends an empty result plus ",", so sPlats can hold runs of
        // commas. Both strings are tidied the same way before the comparison.
        sPlats=          removeExtraCommas( sPlats );

        if( sGroup.equals( sPlats ) )
          return OiscsPlatform.getPlatGroupCommonName( Groupid );
        else
          return sPlats;        
  }
  
  
  /**
   * This method is called when Platform short names are defined as part of Collection parameter passed along with
   * the command at the command line interface. Each of the platform short names are separated by a comma "," and
   * are enclosed by {} braces.
   * 
   * @param sPlatformsName
   * @return
   */
  public static Vector getPlatformsfromShortNames( String sPlatformsName ) throws OiscuTextException
  {
       return getPlatformsfromShortNames( sPlatformsName , null );    
  }
    
    
  /**
   * This method is called when Platform short names are defined as part of Collection parameter passed along with
   * the command at the command line interface. Each of the platform short names are separated by a comma "," and
   * are enclosed by {} braces.
   * 
   * @param sPlatformsName
   * @param oComponent Component Install Unit; checks the component platforms in case of "COMPONENT_PLATFORMS" value in collection
   * @return a vector of platforms
   */
  public static Vector getPlatformsfromShortNames( String sPlatformsName, OiscsInstallUnit oComponent ) throws OiscuTextException
  {
        Vector vPlatforms;    
        vPlatforms = new Vector(0,1);
      
        // null or empty input gives an empty vector, never the full platform list.
        if ((sPlatformsName == null) || sPlatformsName.equals("")) {
          return vPlatforms;
        }

        if (sPlatformsName != null) {
          // strip off any quotes from the beginning and end
          sPlatformsName = stripQuotes(sPlatformsName);
          // strip off any braces from the beginning and end
          sPlatformsName = stripBraces(sPlatformsName);
        }

        // Keywords are matched ignoring case only when the whole value is a single keyword.
        // ALL_PLATFORMS with a component means that component's platforms, not every platform.
        if( sPlatformsName.equalsIgnoreCase("ALL_PLATFORMS") )
        {
            if( oComponent != null )
            {
               vPlatforms=intArrtoVector( oComponent.getPlatforms() );
               return vPlatforms;
            }
            else
            {
               vPlatforms=OiscsPlatform.getPlatformsAsVect();
               return vPlatforms;
            }
        }
      
        if( sPlatformsName.equalsIgnoreCase("COMPONENT_PLATFORMS") )
        {
            // COMPONENT_PLATFORMS without a component gives an empty vector here.
            if( oComponent != null )
            {
               vPlatforms=intArrtoVector( oComponent.getPlatforms() );
               return vPlatforms;
            }
            else
               return vPlatforms;
        }
      
        Vector vPlats = new Vector(0,1);
      
        if( sPlatformsName.indexOf(",") != -1 )
        {
            // Tokens are passed on as typed, neither trimmed nor upper-cased. So a keyword inside
            // a list such as "NT,all_platforms" is not recognised by the Vector overload.
            StringTokenizer st = new StringTokenizer( sPlatformsName, "," );
            while ( st.hasMoreTokens() )
              vPlats.addElement( st.nextToken() );            
        }
        else
            vPlats.addElement( sPlatformsName );
            
        return getPlatformsfromShortNames( vPlats , oComponent );    
        
  }
    
  /**
   * This method is called when Platform short names are defined as part of Collection parameter passed along with
   * the command at the command line interface. Each of the platform short names are separated by a comma "," and
   * are enclosed by {} braces.
   * 
   * @param vPlatStrings list of short names
   * @return a vector of platforms
   */
  public static Vector getPlatformsfromShortNames( Vector vPlatStrings ) throws OiscuTextException
  {
     return getPlatformsfromShortNames(vPlatStrings , null);    
  }
    
  /**
   * This method is called when Platform short names are defined as part of Collection parameter passed along with
   * the command at the command line interface. Each of the platform short names are separated by a comma "," and
   * are enclosed by {} braces.
   * 
   * @param vPlatStrings list of short names
   * @param oComponent Component Install Unit; checks the component platforms in case of "COMPONENT_PLATFORMS" value in collection
   * @return a vector of platforms
   */
  public static Vector getPlatformsfromShortNames( Vector vPlatStrings, OiscsInstallUnit oComponent ) throws OiscuTextException
  {
        Vector vPlatforms;    
        String sCheck;

        vPlatforms = new Vector(0,1);
      
        if( vPlatStrings.size() == 0 )
            return vPlatforms;
        
        sCheck="ALL_PLATFORMS";
        
        // Keywords are matched with Vector.contains, so only exact upper-case entries count. A
        // keyword anywhere in the list wins over the other names: {NT,ALL_PLATFORMS} gives all
        // platforms. ALL_PLATFORMS with a component gives only that component's platforms.
        if( vPlatStrings.contains( sCheck ) )
        {
            if( oComponent != null )
            {
               vPlatforms=intArrtoVector( oComponent.getPlatforms() );
               return vPlatforms;
            }
            else
            {
               vPlatforms=OiscsPlatform.getPlatformsAsVect();
               return vPlatforms;
            }
        }
      
        sCheck="COMPONENT_PLATFORMS";
      
        // The else pairs with the inner if. A list holding COMPONENT_PLATFORMS returns the
        // component's platforms, or an empty vector when there is no component. Without the
        // keyword, control falls through to the conversion below.
        if( vPlatStrings.contains( sCheck ) )
            if( oComponent != null )
            {
               vPlatforms=intArrtoVector( oComponent.getPlatforms() );
               return vPlatforms;
            }
            else
               return vPlatforms;
            
        /* Vector would have atleast one string, containing one platform or more.
         * First, we check if any errors in Short name input.
         * */
        try
        {
            vPlatforms = OiscuHelper.convertPlatformStringToVector( vPlatStrings ).toVector();
        }
        catch( OiscuTextException oOTE )
        {
           // The cause's text is dropped and replaced by one generic message key.
           throw new OiscuTextException("S_TEXT_PLATFORMS_NOT_VALID_GENERIC");
        }
        
        if( vPlatforms.size() == 0 )
            return vPlatforms;

        if( oComponent != null )
        {
            // Narrows the parsed platforms to those the component supports. The result can be
            // empty even when the input named valid platforms.
            vPlatforms=OiscuHelper.removeElementsNotFound( vPlatforms , OiscuHelper.intArrtoVector(oComponent.getPlatforms()) );
            return vPlatforms;
        }
        else
            return vPlatforms;
                
  }

  /**
   * This method is called when Platform short names are defined as part of Collection parameter passed along with
   * the command at the command line interface. Each of the platform short names are separated by a comma "," and
   * are enclosed by {} braces. Default values contain all the platforms.
   * 
   * @param sPlatformsName
   * @return
   */
  public static Vector getPlatformsfromShortNamesWithDefaults( String sPlatformsName ) throws OiscuTextException
  {
       return getPlatformsfromShortNamesWithDefaults( sPlatformsName , null );    
  }
    
    
  /**
   * This method is called when Platform short names are defined as part of Collection parameter passed along with
   * the command at the command line interface. Each of the platform short names are separated by a comma "," and
   * are enclosed by {} braces. Vector would return with default values are ALL Platforms.
   * 
   * @param sPlatformsName A string of comma separated platforms in Braces. For example:- {nt, Solaris, Linux, HP-UX}
   * @param oComponent Component Install Unit; checks the component platforms in case of "COMPONENT_PLATFORMS" value in collection
   * @return a vector of platforms
   */
  public static Vector getPlatformsfromShortNamesWithDefaults( String sPlatformsName, OiscsInstallUnit oComponent ) throws OiscuTextException
  {
        Vector vPlatforms;    
        vPlatforms = new Vector(1,1);
      
        if ( sPlatformsName != null )
        {
          sPlatformsName = stripQuotes( sPlatformsName );
          sPlatformsName = stripBraces( sPlatformsName );
        }
        int iPlatID = OiixPlatform.getPlatformID( sPlatformsName );
        // A name that is not a platform (id 0) is looked up again as a group common name. An id of
        // -10 is then treated like ALL_PLATFORMS below.
        if( iPlatID == 0 )
          iPlatID = OiixPlatform.getPlatGroupIDFromCommonName( sPlatformsName );
          
        // null, empty and both keywords all fall back to the default: the component's platforms
        // when a component is given, otherwise every platform. Matching here ignores case.
        if( (sPlatformsName == null) || sPlatformsName.equals("") || sPlatformsName.equalsIgnoreCase("ALL_PLATFORMS") || sPlatformsName.equalsIgnoreCase("COMPONENT_PLATFORMS") || (iPlatID == -10))
        {
            if( oComponent != null )
            {
               vPlatforms=intArrtoVector( oComponent.getPlatforms() );
            }
            else
               vPlatforms=OiscsPlatform.getPlatformsAsVect();
               
            return vPlatforms;
        }
          
        Vector vPlats = new Vector(0,1);
      
        if( sPlatformsName.indexOf(",") != -1 )
        {
            StringTokenizer st = new StringTokenizer( sPlatformsName, "," );
            // Tokens are upper-cased here, so keywords inside a list are recognised whatever their
            // case. The names handed on to the conversion are upper-case as well.
            while ( st.hasMoreTokens() )
                vPlats.addElement( st.nextToken().toUpperCase() );
        }
        else
            vPlats.addElement( sPlatformsName.toUpperCase() );
            
        return getPlatformsfromShortNamesWithDefaults( vPlats , oComponent );    
        
  }
    
  /**
   * This method is called when Platform short names are defined as part of Collection parameter passed along with
   * the command at the command line interface. Each of the platform short names are separated by a comma "," and
   * are enclosed by {} braces.
   * 
   * @param vPlatStrings list of short names
   * @return a vector of platforms
   */
  public static Vector getPlatformsfromShortNamesWithDefaults( Vector vPlatStrings ) throws OiscuTextException
  {
     return getPlatformsfromShortNamesWithDefaults( vPlatStrings , null );    
  }
    
  /**
   * This method is called when Platform short names are defined as part of Collection parameter passed along with
   * the command at the command line interface. Each of the platform short names are separated by a comma "," and
   * are enclosed by {} braces. An empty list gives an empty vector; "COMPONENT_PLATFORMS" without a component
   * gives all platforms.
   * 
   * @param vPlatStrings list of short names
   * @param oComponent Component Install Unit; checks the component platforms in case of "COMPONENT_PLATFORMS" value in collection
   * @return a vector of platforms
   */
  public static Vector getPlatformsfromShortNamesWithDefaults( Vector vPlatStrings, OiscsInstallUnit oComponent )  throws OiscuTextException
  {
        Vector vPlatforms;    
        String sCheck;

        vPlatforms = new Vector(0,1);
      
        if( vPlatStrings.size() == 0 )
            return vPlatforms;
        
        sCheck="ALL_PLATFORMS";
        
        if( vPlatStrings.contains( sCheck ) )
        {
            if( oComponent != null )
            {
               vPlatforms=intArrtoVector( oComponent.getPlatforms() );
               return vPlatforms;
            }
            else
            {
               vPlatforms=OiscsPlatform.getPlatformsAsVect();
               return vPlatforms;
            }
        }
      
        sCheck="COMPONENT_PLATFORMS";
      
        // Unlike the variant without defaults, COMPONENT_PLATFORMS with no component yields every
        // platform rather than an empty vector.
        if( vPlatStrings.contains( sCheck ) )
            if( oComponent != null )
            {
               vPlatforms=intArrtoVector( oComponent.getPlatforms() );
               return vPlatforms;
            }
            else
            {
               vPlatforms=OiscsPlatform.getPlatformsAsVect();
               return vPlatforms;
            }
            
        /* Vector would have atleast one string, containing one platform or more.
         * First, we check if any errors in Short name input.
         * */
        try
        {
            vPlatforms = OiscuHelper.convertPlatformStringToVector( vPlatStrings ).toVector();
        }
        catch( OiscuTextException oOTE )
        {
           // This variant reports S_TEXT_PLATFORMS_NOT_VALID, not the _GENERIC key used by the
           // variant without defaults.
           throw new OiscuTextException("S_TEXT_PLATFORMS_NOT_VALID");
        }
        
        if( vPlatforms.size() == 0 )
            return vPlatforms;

        if( oComponent != null )
        {
            vPlatforms=OiscuHelper.removeElementsNotFound( vPlatforms , OiscuHelper.intArrtoVector(oComponent.getPlatforms()) );
            return vPlatforms;
        }
        else
          return vPlatforms;
                
  }


  public static String getPlatformsString( OiscuUniqueVector platforms )
  {
    return getPlatformsString( platforms.toVector() );
  }
  
  public static String getPlatformsStringRaw( OiscuUniqueVector platforms )
  {
    return getPlatformsStringRaw( platforms.toVector() );
  }

  
  public static String getPlatformsString( Vector platforms )
  {
    // An empty vector gives "[  ]", with two spaces between the brackets.
    StringBuffer strBuf = new StringBuffer("[ ");
    strBuf.append( getPlatformsStringRaw( platforms ) );
    strBuf.append(" ]");
    return strBuf.toString();  
  }
 
  public static String getPlatformsStringRaw( Vector platforms )
  {

    int nSize, i;
    StringBuffer strBuf = new StringBuffer("");

    nSize = platforms.size();
    for( i = 0; i < nSize; i++)
    {
      strBuf.append( OiscsPlatform.getPlatformName( ((Integer)platforms.elementAt(i)).intValue() 
          ) );
      // The separator goes only between names: two platforms give "A, B". Elements must be
      // Integer.
      if( i != nSize - 1 ) strBuf.append(", ");
    }
    
    return strBuf.toString();
    
  }
  
  public static String getPlatformsString( int[] platforms )
  {
    StringBuffer strBuf = new StringBuffer("[ ");
    strBuf.append( getPlatformsStringRaw( platforms ) );
    strBuf.append(" ]");
    return strBuf.toString();  
  }

  public static String getPlatformsStringRaw( int[] platforms )
  {

    int i;
    StringBuffer strBuf = new StringBuffer("");
    
    for( i = 0; i < platforms.length; i++)
    {
      strBuf.append( OiscsPlatform.getPlatformName( platforms[i]
           ) );
      if( i != platforms.length - 1 ) strBuf.append(", ");
    }
    
    return strBuf.toString();
    
  }
  

  /**
   * This method converts the vector of platform ID's to platform common names
   * in the order.
   * 
   * @param vPlats - Vector of interger representing platforms to be converted to
   * common names
   * @return common names of platforms, separated by ", ". For example:
   *  DEC OSF, NT, Solaris
   */
  public static String getPlatformsCommonNames( Vector vPlats)
  {
    StringBuffer strBuf = new StringBuffer("");
    if (vPlats != null)
    {
      int isize = vPlats.size();
      if (isize > 0)
      {
        // The last name is appended outside the loop so no trailing ", " is left. null or empty
        // input gives "".
        for (int i = 0; i < isize-1; i++)
        {
          strBuf.append(
            OiscsPlatform.getPlatformCommonName(
              ((Integer)vPlats.elementAt(i)).intValue()));
          strBuf.append(", ");
        }
        strBuf.append(OiscsPlatform.getPlatformCommonName(
          ((Integer)vPlats.elementAt(isize-1)).intValue()));
      }
    }
    return strBuf.toString();
  }

  /** 
   * This takes the array of platform common names and converts to an array of 
   * integers representing the platforms, in the same order.
   * If input is NULL, returns an empty int[].
   * 
   * @param s - array of platform common names
   * @return array of integers (as required by the module)
   */
  public static int[] getPlatformsFromCommonNames(String[] s)
  {
    if (s == null)
    {
      return new int[0];
    }
    
    int slength = s.length;
    int[] out = new int[slength];
    for(int i =0 ; i < slength; i++){
      // Order and duplicates are kept one to one with the input.
      out[i] = OiscsPlatform.getPlatformIDFromCommonName(s[i]);
    }
    return out;   
  }

  /** 
   * This takes the vector of platform common names and converts to an array of 
   * integers representing the platforms.
   * 
   * @param v - vector of "String"s containing platform common names. 
   * Can have duplicates
   * @return array of integers
   */
  public static int[] getPlatformsFromCommonNames(Vector v)
  {
    if (v == null)
    {
      return new int[0];
    }
    
    int i;
    int vlength = v.size();
    int[] out = new int[vlength];
    for(i =0 ; i < vlength; i++){
      out[i] = OiscsPlatform.getPlatformIDFromCommonName((String)(v.elementAt(i)));
    }
    return out;   
  }

  /** 
   * This takes the vector of platform common names and converts to an vector of 
   * integers representing the platforms.
   * 
   * @param v - vector of "String"s containing platform common names. 
   * Can have duplicates
   * @return Vector of integers (as required by the module)
   */
  public static Vector getPlatsFromCommonNames(Vector v)
  {
    if (v == null)
    {
      return new Vector();
    }
    
    Integer plat;
    int i;
    int vlength = v.size();
    Vector out = new Vector(vlength);
    for(i =0 ; i < vlength; i++){
      plat = new Integer(OiscsPlatform.getPlatformIDFromCommonName((String)(v.elementAt(i))));
      out.addElement(plat);
    }
    return out;   
  }


  static Class class$java$lang$String, class$java$lang$Integer, class$java$lang$Boolean;

  /**
   * Convert the Java type (by class name) to internal type. For eg. if the
   * object type is string then return 1.
   * 
   * @param type pass in the type of the object using the "Object.getClass()" 
   * method
   * @return return the integer value of the corresponding internal type, if
   * it is not supported then return 0
   */
  public static int toAjantaVarType( Class type ){

    String[] s;
    
    // Classes are compared by identity, so only String, Integer, Boolean and String[] map to 1 to
    // 4. Every other type, including other array types, gives 0.
    if( type == (class$java$lang$String==null?(class$java$lang$String=class$("java.lang.String")):class$java$lang$String))
      return 1;

    else if ( type == (class$java$lang$Integer==null?(class$java$lang$Integer=class$("java.lang.Integer")):class$java$lang$Integer))
      return 2;

    else if ( type == (class$java$lang$Boolean==null?(class$java$lang$Boolean=class$("java.lang.Boolean")):class$java$lang$Boolean))
      return 3;

    else if ( type == (s = new String[1]).getClass())
      return 4;

    return 0;
    
  }

  /**
   * This method returns String prefixes with [ and suffixes with ]. Helpful in 
   * displaying languages 
   * 
   * @param langs - list of objects of type Locale
   * @return displays the languages prefixing with [ and suffixing with ]
   */
  public static String getLanguagesString( OiscuUniqueVector langs )
  {
    StringBuffer strBuf = new StringBuffer("[ ");
    strBuf.append( getLanguagesStringRaw( langs ));
    strBuf.append(" ]");
    return strBuf.toString();  
  }

  
  /**
   * This method simply prints the languages seperated by comma
   * 
   * @param langs - list of objects of type Locale
   * @return langauges seperated by comma 
   */
  public static String getLanguagesStringRaw( OiscuUniqueVector langs )
  {
      
    int nSize, i;
    StringBuffer strBuf = new StringBuffer("");

    nSize = langs.size();
    for( i = 0; i < nSize; i++)
    {
      // getDisplayName renders in the default locale, so this text changes with the JVM's locale.
      // Elements must be Locale.
      strBuf.append( ((Locale)langs.elementAt(i)).getDisplayName() );
      if( i != nSize - 1 ) strBuf.append(", ");
    }
      
    return strBuf.toString();  

  }

  /**
   * This method displays in ISO format
   * 
   * @param langs - list of objects of type Locale
   * @return langauges seperated by comma in ISO format
   */
  public static String getLanguagesStringIso( OiscuUniqueVector langs )
  {
      
    int nSize, i;
    StringBuffer strBuf = new StringBuffer("");

    nSize = langs.size();
    for( i = 0; i < nSize; i++)
    {
      // Locale.toString gives the code form, e.g. "en_US".
      strBuf.append( ((Locale)langs.elementAt(i)).toString() );
      if( i != nSize - 1 ) strBuf.append(", ");
    }
    
    return strBuf.toString();  


    
  }

  public static boolean containsPlat( int platform, int[] plats1 )
  {
    int i;
    
    // A null array holds no platforms, so the answer is false.
    if( plats1 == null ) return false;
    
    for( i = 0; i < plats1.length; i++ )
        {
        if( plats1[i] == platform ) 
          return true;
    }
    
    return false;
  
  }

  public static OiscuUniqueVector getFiltersFromString( String sFilters, String sGrpName, String sSrc ) throws OiscuTextException
  {
      return getFiltersFromString( sFilters , sGrpName , sSrc , false );
  }
  
  public static OiscuUniqueVector getFiltersFromString( String sFilters, String sGrpName, String sSrc , boolean pre10_2 ) throws OiscuTextException
  {
      OiscuUniqueVector vFilters = new OiscuUniqueVector("java.lang.String");

      // null or empty gives an empty set, unlike a blank value, which gets the default filter
      // below.
      if( (sFilters == null) || (sFilters.equals("")) )
          return vFilters;
      
      if( sFilters != null )
      {
        // strip off any quotes from the beginning and end
        sFilters = stripQuotes( sFilters );
        sFilters = sFilters.trim();
      }

      // A value that is empty once quotes are stripped and it is trimmed, such as one of only
      // spaces, gets the single default filter "[.]*" instead of an empty set.
      if( sFilters.equals("") )
      {
          try
          {
              vFilters.addElement("[.]*");
          }
          catch( OiscuCannotAddException e )
          {
          }
          return vFilters;
      }
      
      // Throw exception if ; is found in filters passed as param
      if( sFilters.indexOf(";") != -1 )
              throw new OiscuTextException("S_TEXT_FILE_INVALID_FILTER_FORMAT");
              
      // Only the comma-split path trims each filter; a single filter is the whole trimmed string.
      if( sFilters.indexOf(",") != -1 )
      {
        StringTokenizer st = new StringTokenizer( sFilters, "," );
        
        // A value made only of commas, such as ",,,", has no tokens and is rejected.
        if( st.countTokens() == 0 )
          throw new OiscuTextException("S_TEXT_FILE_INVALID_FILTER_FORMAT");
        
        boolean bMultipleFiltersSpecified = false;
        /* Decide if a single filter has been specified. */
        if( st.countTokens() > 1 )
          bMultipleFiltersSpecified = true;
        
        Vector vDuplicateFilters = new Vector();
        
        while ( st.hasMoreTokens() )
        {
          String sFilter = st.nextToken();
          sFilter = sFilter.trim();
          try
          {
              // The filter is added before it is compiled, so when the add fails, the pattern
              // check is skipped for that token. With pre10_2 set, no filter is checked as a regex
              // at all.
              vFilters.addElement( sFilter );
              if( !pre10_2 )
                  Pattern.compile(sFilter);                  
          }
          catch( OiscuCannotAddException excep )
          {
              if( !vDuplicateFilters.contains( sFilter ) )
                vDuplicateFilters.addElement( sFilter );
          }
          catch(PatternSyntaxException pExcpn ) {
              throw new OiscuTextException("S_TEXT_FILE_INVALID_FILTER_FORMAT");
          }
        }
      }
      else
      {
        try
        {
            vFilters.addElement( sFilters );
            if( !pre10_2 )
                Pattern.compile(sFilters);                  
        }
        catch( OiscuCannotAddException e1)
        {  
        }
        catch(PatternSyntaxException pExcpn ) {
            throw new OiscuTextException("S_TEXT_FILE_INVALID_FILTER_FORMAT");
        }
      }
      
      return vFilters;
  }
  
  
}
