package oracle.sysman.ois.oisc.oiscu;

import java.util.StringTokenizer;
import java.util.Vector;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalcElem;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfForWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscp.OiscpIEditable;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatformGroup;

/**
 * Static helpers for platform lists, path checks and quoting, and for collecting queries,
 * constants and functions from the blocks of an OiscuFlow.
 */
public final class OiscuHelper {
	
	/**
	 * Turns a comma-separated list of platform or group names into unique platform IDs. Names are
	 * trimmed, and an empty string gives an empty vector.
	 */
	public static OiscuUniqueVector convertPlatformStringToVector(final String platString)
	throws  OiscuTextException {
		// Duplicates are rejected with OiscuCannotAddException, as the catches below show.
		OiscuUniqueVector platforms = new OiscuUniqueVector("java.lang.Integer");
        StringTokenizer sToken = new StringTokenizer(platString, ",");

	    OiscuUniqueVector groupOfPlatforms = new OiscuUniqueVector("java.lang.Integer");

        String platStr = "";
		while (sToken.hasMoreTokens()) {
            platStr = sToken.nextToken().trim();
            try {
                if (platStr.trim().
                    equalsIgnoreCase("ALL_PLATFORMS")) {
                    platforms =
                            toUniqueVector(OiscsPlatform.getPlatformsAsVect());
                    // "ALL_PLATFORMS" returns every platform at once, dropping what earlier tokens
                    // added and ignoring later ones. If building that list fails, the error is
                    // logged and the token falls through to the normal name lookup below.
                    return platforms;
                }
            } catch (OiscuTextException e) {
                OiscuDebug.log(e);
            } catch (OiscuCannotAddException e) {
                OiscuDebug.log(e);
            }
            // Group names are tried before platform names, so a name that is both resolves as a
            // group.
            int platID =
                    OiscsPlatform.getPlatGroupIDFromCommonName(platStr);

        if (platID != 0) {
           OiscsPlatformGroup grp = new OiscsPlatformGroup(platID);
           groupOfPlatforms = IntArrtoOiscuUniqueVector(grp.getALLPlatforms());
           platforms = makeUnionOfIntegers(platforms,groupOfPlatforms);
		   continue;
           }

           platID = OiscsPlatform.getPlatformIDFromCommonName(platStr);
     							
           // One unknown name fails the whole list, and nothing gathered so far is returned.
           if (platID == 0) {
				throw new OiscuTextException(
						"S_NO_PLATFORMS_FOR_COMPONENT");
      		}
            Integer intToAdd = new Integer(platID);
            try {
            	// A repeated platform makes the unique vector throw. It is logged, and the list
            	// keeps the one copy.
            	platforms.addElement(intToAdd);
            } catch (OiscuCannotAddException e) {
              OiscuCannotAddException e1 = new OiscuCannotAddException("PLATFORM_ALREADY_EXISTING");
              OiscuDebug.log(e1);
            }

      }
      
      return platforms;

    }
	

	/**
	 * Same as the String version, for a Vector of names, but with no "ALL_PLATFORMS" case: that
	 * name goes through the group and platform lookups like any other. Every element must be a
	 * non-null String.
	 */
	public static OiscuUniqueVector convertPlatformStringToVector(final Vector vPlatString)
	throws  OiscuTextException {
		  
		  OiscuUniqueVector platforms = new OiscuUniqueVector("java.lang.Integer");
		  OiscuUniqueVector groupOfPlatforms = new OiscuUniqueVector("java.lang.Integer");

		  String platStr = "";
		

		  for(int i = 0; i<vPlatString.size(); i++){
		  		platStr  = ((String)vPlatString.elementAt(i)).trim();	
	
		  		int platID = OiscsPlatform.getPlatGroupIDFromCommonName(platStr);

		  		if  (platID != 0){
		  		 	OiscsPlatformGroup grp = new OiscsPlatformGroup(platID);
		  	    	groupOfPlatforms = IntArrtoOiscuUniqueVector(grp.getALLPlatforms());
		  	    	platforms = makeUnionOfIntegers(platforms,groupOfPlatforms);
		  		}else{
		  			platID = OiscsPlatform.getPlatformIDFromCommonName(platStr);
     							
         		   if (platID == 0) {
         		   		throw  new OiscuTextException("S_NO_PLATFORMS_FOR_COMPONENT");
         		   }

          			Integer intToAdd = new Integer(platID);
		
 	      			try {
      	      		    platforms.addElement(intToAdd);
      	      		} catch (OiscuCannotAddException e) {
      	      		   OiscuDebug.log(e);
      	      		 }
		  			}
		   }
		  
		  return platforms;
		  }
	
	
	/**
	 * Lenient form: unknown names are skipped, and a group that cannot be read is logged and
	 * skipped, so this never throws OiscuTextException. There is no "ALL_PLATFORMS" case.
	 */
	public static OiscuUniqueVector convertValidPlatformsToVector(final String platString) {
		OiscuUniqueVector  platforms = new OiscuUniqueVector ("java.lang.Integer");
        StringTokenizer sToken = new StringTokenizer(platString, ",");
       
        OiscuUniqueVector groupOfPlatforms = new OiscuUniqueVector("java.lang.Integer");
		
        String platStr = "";
		while (sToken.hasMoreTokens()) {
			platStr = sToken.nextToken().trim();

			int platID = OiscsPlatform.
			getPlatGroupIDFromCommonName(platStr);

	   if (platID != 0) {
		   try{
			   groupOfPlatforms = toUniqueVector(OiscsPlatform.getAllPlatsInGroup(platID));
		    platforms = makeUnionOfIntegers(platforms,groupOfPlatforms);
		   } catch (OiscuTextException e) {
	       OiscuDebug.log(e);
	       continue;
	   } catch (OiscuCannotAddException e) {
	       OiscuDebug.log(e);
	       continue;
	   }
	   
	       continue;
	   }

	   platID = OiscsPlatform.
	   getPlatformIDFromCommonName(platStr);

	   if (platID != 0) {
		   Integer intToAdd = new Integer(platID);
		   try {
		       platforms.addElement(intToAdd);
		   } catch (OiscuCannotAddException e) {
		       OiscuDebug.log(e);
		   }
	   }

	}      
				return platforms;
		}

	
	/**
	 * Like convertValidPlatformsToVector for a Vector, but names are not trimmed before lookup.
	 */
	public static OiscuUniqueVector convertValidStringsToPlatforms(final Vector  platStrings) {
		       OiscuUniqueVector platforms = new OiscuUniqueVector("java.lang.Integer");

       OiscuUniqueVector groupOfPlatforms = new OiscuUniqueVector("java.lang.Integer");

        String platStr = "";
        int nPlatStrings = platStrings.size();

        for(int i=0; i<nPlatStrings; i++) {
            platStr = (String)platStrings.elementAt(i);

            int platID =
                OiscsPlatform.getPlatGroupIDFromCommonName(platStr);

            if (platID != 0) {
                try {
                    groupOfPlatforms = toUniqueVector(OiscsPlatform.getAllPlatsInGroup(platID));
                    platforms = makeUnionOfIntegers(platforms,groupOfPlatforms);
                } catch (OiscuTextException e) {
                    OiscuDebug.log(e);
                    continue;
                } catch (OiscuCannotAddException e) {
                    OiscuDebug.log(e);
                    continue;
                }
                continue;
            }

            platID = OiscsPlatform.getPlatformIDFromCommonName(platStr);

            if (platID != 0) {
                Integer intToAdd = new Integer(platID);
                try {
                    platforms.addElement(intToAdd);
                } catch (OiscuCannotAddException e) {
                    OiscuDebug.log(e);
                }
            }
        }

				
				return platforms;
				}


	public static boolean isRelativePath ( String sDirName ) throws OiscuTextException 
	{
		// Validates by default, so this overload can also throw.
		return isRelativePath(sDirName ,true) ;	
	}

	//
	// Method:           isRelativePath()
	// Description:      Checks if the supplied directory name is a relative file/directory name
	//
	//
	public static boolean isRelativePath ( String sDirName, boolean bValidatePath ) throws OiscuTextException 
	{

		// An empty name is relative and skips validation entirely.
		if ( sDirName.length() == 0 )
			return true ;
		
		if ( bValidatePath == true )
		{
			// Validation runs before the checks below and throws OiscuTextException for a bad path
			// rather than returning false.
			validatePath( sDirName );
		}
		// Directory name starts with "/", then it is an absolute path.
		if( sDirName.charAt(0) == '/' )
		{
			return false ;
		}
		else
		{
			// directory name starts with a Windows Drive name then it's an absolute path.
			if ( sDirName.length() > 2 )
			{
				// The length must exceed 2, so "C:" alone counts as relative, while "C:x" and
				// "C:/x" are absolute. Only a leading '/' or a letter and colon mark an absolute
				// path.
				if ( sDirName.charAt(1) == ':' && Character.isLetter(sDirName.charAt(0)) )
				{
					return false ;
				}
			}
		}
		return true;
	}

	public static void validatePath ( String sPath ) throws OiscuTextException 	{
		String path = sPath ; // To cut off prefixes from.

		int iTokenNum = 0 ;
		int iParentDirPathCount = 0 ; //To indicate the number of parentDirectories in the string.
		int iRegDirNameCount = 0 ;

		String subPath ; //A substring of path

		// A path starting with '/' is tokenized whole. Otherwise the text before the first '/' (or
		// the whole path, if there is none) is checked as a possible drive name.
		int i  = path.indexOf('/') ;
		
		// find the win NT drive name colon ':'.
		if ( ( i == 0 ) )
		{
			//This is a unix path, with something like '/' or '/abc'
		}
		else
		{
			// The first segment is counted as a regular name and cut off here, so the token loop
			// below sees only the part from the first '/' on. That segment gets only the colon
			// check.
			if ( i != -1 ) // '/' exists, but not at index 0
			{
				subPath = path.substring ( 0, i ) ;
				iRegDirNameCount ++ ; //Recording that the directory has already been parsed in
				path = sPath.substring ( i );
			}
			else
			{
				subPath = path ;
			}
			
			int iFindColon = subPath.indexOf(':');
			// A colon in the first segment is allowed only at index 1, after a single character.
			// "ab:c" throws S_INVALID_DRIVE_NAME.
			if( ((iFindColon != -1) && (iFindColon != 1)) )
				throw new OiscuTextException("S_INVALID_DRIVE_NAME");
			// Remove the drive name from the start of the path
			if( ( subPath == path ) && (iFindColon != -1) &&( iFindColon == 1 ) )
			{				
				path = path.substring(2);
			}
		}
				
		// Tokens are checked in order, and illegal characters are reported before the ".." balance
		// and the double-slash test.
		StringTokenizer stPath = new StringTokenizer ( path, "/" ) ;

		while ( stPath.hasMoreTokens() ) 
		{
			String sDirName  = stPath.nextToken() ;
			iTokenNum++;

			if ( containsIllegalChars ( sDirName ) )
			{

				throw new OiscuTextException("S_PATH_CONTAINS_ILLEGAL_CHARS");
			}
			if ( sDirName.equals( ".." ) ) 
			{				
				iParentDirPathCount ++ ; // parent path found.
			}
			else 
			{
				iRegDirNameCount++ ; // Regular directory name path element found.
			}
		}
		
		// Only the totals are compared, not their order: "a/.." and "../a" both pass with one of
		// each, while "a/../.." throws. A "." counts as a regular name.
		if ( iParentDirPathCount > iRegDirNameCount ) 
		{
			throw new OiscuTextException( "S_DIRECTORY_OUT_OF_BOUNDS" ) ;
		}
		// StringTokenizer skips empty tokens, so the loop above never sees the empty name between
		// two slashes and this check has to be made on the raw string.
		if( (sPath.lastIndexOf("//") > 0 ) )
		{
			throw new OiscuTextException( "S_DOUBLE_SLASHES_NOT_ALLOWED_IN_PATH" ) ;
		}		
				
	}

	/**
	 * Returns true at the first listed character. '/' never occurs in a token from validatePath,
	 * since it splits on '/'.
	 */
	private static boolean containsIllegalChars(String str)
	{
		for(int i=0;i<str.length();i++)
		{
			char temchar = str.charAt(i);
			if( (temchar == ':' ) || (temchar == '*') || (temchar == '?') ||
				(temchar == '\"') ||(temchar == '<') ||(temchar == '>') ||
				(temchar == '|') ||(temchar == '\\') ||(temchar == '/') ||
				(temchar == ';') || (temchar == '\'')|| (temchar == '`') || 
				(temchar == '&') || (temchar == '(') || (temchar == ')') || 
				(temchar == '=' )|| (temchar == '{') || (temchar == '}') || 
				(temchar == '[') || (temchar == ']')
			  )	
			  {
			    if(! ( (temchar == ':') && (i == 1) && (Character.isLetter(str.charAt(i))))  )
			    {
					return true;
			    }
			  }
		}
		return false;
	
	}
	
	

	//
	// Method:			addLocalToExpression()
	// Description:		adds an OiscfLocal object to an expression
	//
	//
	public static void addLocalToExpression(OiscuExpression expr,
										    int valType,
											int type,
										Object value){
		OiscfLocal local = new OiscfLocal();
		local.setValue(value);
		local.setType(valType, type);
		expr.addItem(local);
	}
	
    /*
      Purpose:   to pad the string you got with quotes
    */
    public static String padWithQuotes(String s){
		if (s==null) return null;
		
		String sTemp = s;
		// A lone '"' has length 1 and is always padded, giving three quotes. An empty string
		// becomes a pair of quotes.
		if (s.length() >= 2) {
			// Have some characters, check if the string is already quoted
			if ((s.charAt(0)!='"') || (s.charAt(s.length()-1)!='"')) {
				sTemp = "\"".concat(s).concat("\"");
			}
		}
		else {
			// either an empty string or single char string, just pad it.
			sTemp = "\"".concat(s).concat("\"");
		}
					
		return sTemp;
    }
    
    /*
      Purpose:	strip the leading/trailing quotes to for any strings already got
      Warning:	in case of single quote string, it will not be stripped
    */	
    public static String stripQuotes(String s){
		if (s==null) return null;
		
		String sTemp = s;
		if (s.length() >= 2) {
			// Only one pair is removed: ""x"" becomes "x", and "" becomes empty.
			if ((s.charAt(0)=='"') && (s.charAt(s.length()-1)=='"')) {
				sTemp = s.substring(1, s.length()-1);
			}
	    }
		return sTemp;
    }

	/*
	 * Warning:	This function does a brain-less cut off.
	 * 		Caller should be very careful when using this function.
	 */
	public static String stripTextualizedQuotes(String s){
		if (s==null) return null;

		String sTemp = s;
		int iLength = s.length();
		if (iLength > 2) {
			int i0 = s.indexOf("\"");
			int i1 = s.lastIndexOf("\"");
			// Needs a quote at index 1 and at the end, then drops two characters from each end
			// whatever they are. \"abc\" (7 chars) gives abc, but x"ab" gives a.
			if ((s.indexOf("\"") == 1) && (s.lastIndexOf("\"") == (iLength - 1))) {
				sTemp = s.substring(2, iLength-2);
			}
		}
		return sTemp;
	}

	/**
	 * Returns an empty vector for null, or for anything that is neither an OiscuExpression nor an
	 * OiscuFlow.
	 */
	public static Vector  getQueriesUsed(OiscpIEditable oEditable)
   {
      Vector vQueries = new Vector();
      if(oEditable != null)
      {
         if( oEditable instanceof OiscuExpression )
         {
            ((OiscuExpression)oEditable).getQueriesUsed(vQueries);
         }
         else if (oEditable instanceof OiscuFlow )
         {
            getQueriesUsedInMethod( vQueries,(OiscuFlow) oEditable);
          	}
      }

      return vQueries;
   }

   /**
    * Appends to the caller's vector. A null flow leaves it untouched.
    */
   public static void getQueriesUsedInMethod(Vector vqueriesused,
										     OiscuFlow omethod)
   {
      if(omethod == null )
         return;

      OiscuIterator iter = new OiscuIterator( omethod );
      OiscfIBlock oBlock = iter.getFirstBlock();
	  OiscuExpression exp = null;
      while( oBlock != null )
      {

      	 // Only the block types tested below are searched; any other type is passed over. Each
      	 // type code must match the class it is cast to, or the cast throws ClassCastException.
      	 // The other walkers in this class test the same set of types.
      	 if ( oBlock.getBlockType() == 10 )
         {
            OiscfLocal elem = (OiscfLocal) oBlock ;
            // Only a local of object type 0 whose value is an OiscuExpression is searched.
            if(elem.getObjectType() == 0 )
            {
               if(elem.getValue() != null  &&
                  (elem.getValue() instanceof OiscuExpression))
               ((OiscuExpression) elem.getValue()).getQueriesUsed(vqueriesused);
            }
         }

         else if (oBlock.getBlockType() == 0)
         {
            OiscfConditionWrapper elem = (OiscfConditionWrapper ) oBlock;
            if ( elem.getCondition() != null )
                    elem.getCondition().getQueriesUsed(vqueriesused);
          		}

          else if ( oBlock.getBlockType() == 6 )
       		{
          	  OiscfForWrapper elem = (OiscfForWrapper) oBlock;
          	  exp = elem.getForStartExp();
          	  if (exp != null)
              	 exp.getQueriesUsed(vqueriesused);
          	  exp = elem.getForEndExp();
          	  if (exp != null)
                  exp.getQueriesUsed(vqueriesused);
       		 }

           else if ( oBlock.getBlockType() == 12 )
       		 {
                OiscuReturnBlock  elem = (OiscuReturnBlock) oBlock;
                exp =  elem.getExpression();
                if( exp != null )
                    exp.getQueriesUsed(vqueriesused);
              }
           else if ( oBlock.getBlockType() == 11)
       		 {
                 OiscfCalcElem elem = (OiscfCalcElem ) oBlock;
                 elem.getQueriesUsed(vqueriesused);
             }
           else if ( oBlock.getBlockType() == 5 )
       		 {
                OiscfCalculation elem = (OiscfCalculation) oBlock;
                elem.getQueriesUsed(vqueriesused);
              }
             
                 
         oBlock = iter.getNextBlock();
      }

   }


    //
	// Method:		getFirstVar()
	// Description:	returns the string between a pair of %
	//				Used in the ActionBlock 
	//
	public static  String getFirstVar(final String sDest ) {
		if(sDest == null || sDest.trim().length() == 0)
			return "";
		int iFirstIndex, iNextIndex;
		String sSubStr = "";
		String sTempStr = sDest.trim();
		// The first '%' must be the first non-blank character. "  %HOME%/bin" gives "HOME", "a%b%"
		// and "%abc" give "", and "%%" gives an empty name.
		iFirstIndex = sTempStr.indexOf("%",0);
		if(iFirstIndex != 0)
			return "";
		iNextIndex = sTempStr.indexOf("%",iFirstIndex+1);
		if(iNextIndex == -1)
			return "";

		sSubStr = sTempStr.substring(iFirstIndex+1, iNextIndex);

		return sSubStr;

	}
		

	public static void getConstantsUsedInMethod( Vector vConstants, OiscuFlow omethod )
   	{
     	// A null result vector returns quietly instead of failing.
     	if(omethod == null || vConstants == null )
        	return;

      	OiscuIterator iter = new OiscuIterator( omethod );
      	OiscfIBlock oBlock = iter.getFirstBlock();
      	while( oBlock != null )
      	{
      	    int i = oBlock.getBlockType();
         	if ( i == 10 )
         	{
            	OiscfLocal elem = (OiscfLocal) oBlock ;
            	if(elem.getObjectType() == 0 )
            	{
               	 	if(elem.getValue() != null  &&
                  	(elem.getValue() instanceof OiscuExpression))
               		((OiscuExpression) elem.getValue()).getConstantsUsed(vConstants);
            	}
         	}

         	else if (oBlock.getBlockType() == 0 )
         	{
            	OiscfConditionWrapper elem = (OiscfConditionWrapper ) oBlock;
				// Here the condition, loop and return blocks are asked for their constants
				// directly, rather than through their expressions.
				elem.getConstantsUsed( vConstants);
          	}

          	else if( oBlock.getBlockType() == 6 )
       		{
          	  OiscfForWrapper elem = (OiscfForWrapper) oBlock;
				elem.getConstantsUsed( vConstants );

       		 }

           else if ( oBlock.getBlockType() == 12 )
       		 {
                OiscuReturnBlock  elem = (OiscuReturnBlock) oBlock;
				elem.getConstantsUsed( vConstants );
              }
           else if ( oBlock.getBlockType() == 11)
       		 {
                 OiscfCalcElem elem = (OiscfCalcElem ) oBlock;
                 elem.getConstantsUsed(vConstants);
             }
           else if ( oBlock.getBlockType() == 5 )
       		 {
                OiscfCalculation elem = (OiscfCalculation) oBlock;
                elem.getConstantsUsed(vConstants);
			}
              
                 
         oBlock = iter.getNextBlock();
      }

   }

	//
	// Method:			getExcepThrowablesUsed()
	// Description:		gets the queries used and the exceptions thrown(created)
	//					in the method and all its sub blocks.
	// Return Value:	Vector containing the queries and the OiscfActionWrappers
	//
	public static Vector  getExcepThrowablesUsed( OiscuFlow omethod )
	{
		// The result mixes query entries and OiscfActionWrapper objects in block order, so callers
		// must test each element's type.
		Vector vExcpnThrowables = new Vector( 5, 5);

		if( omethod == null )
		{
			return vExcpnThrowables;
		}

		OiscuIterator iter = new OiscuIterator( omethod );
		OiscfIBlock oBlock = iter.getFirstBlock();
		OiscuExpression exp = null;
		
		// Go through the blocks and check all types that can contain an expression
		while( oBlock != null )
		{

			if ( oBlock.getBlockType() == 10 )
			{
				OiscfLocal elem = (OiscfLocal) oBlock ;
				if( elem.getObjectType() == 0 )
				{
					if(     elem.getValue() != null  &&
							( elem.getValue() instanceof OiscuExpression ))
					{
						( (OiscuExpression) elem.getValue() ).getQueriesUsed( vExcpnThrowables );
					}
				}
			}

			else if ( oBlock.getBlockType() == 0 )
			{
				OiscfConditionWrapper elem = (OiscfConditionWrapper) oBlock;
				if ( elem.getCondition() != null )
				{
					elem.getCondition( ).getQueriesUsed( vExcpnThrowables );
				}
			}

			else if( oBlock.getBlockType() == 6 )
			{
				OiscfForWrapper elem = (OiscfForWrapper) oBlock;
				exp = elem.getForStartExp(); 
				if ( exp != null )
				{
					exp.getQueriesUsed( vExcpnThrowables );
				}
				exp = elem.getForEndExp();
				if (exp != null )
				{
					exp.getQueriesUsed( vExcpnThrowables );
				}
			}

			else if ( oBlock.getBlockType() == 12 )
			{
				OiscuReturnBlock  elem = (OiscuReturnBlock) oBlock;
				exp =  elem.getExpression() ;
				if( exp != null )
				{
					exp.getQueriesUsed(vExcpnThrowables);
				}
			}
			else if ( oBlock.getBlockType() == 11 )
			{
				OiscfCalcElem elem = (OiscfCalcElem ) oBlock;
				elem.getQueriesUsed(vExcpnThrowables);
			}
			else if ( oBlock.getBlockType() == 5 )
			{
				OiscfCalculation elem = (OiscfCalculation) oBlock;
				elem.getQueriesUsed( vExcpnThrowables );
			}
			else if ( oBlock.getBlockType() == 1 )
			{
				// Action blocks are the only type added as themselves. They are not searched for
				// queries, and no other walker here looks at them.
				OiscfActionWrapper elem = (OiscfActionWrapper) oBlock;
				vExcpnThrowables.addElement( elem );
			}
			oBlock = iter.getNextBlock( );
		}
		return vExcpnThrowables;
	}
	
	/**
	 * Same walk as getFunctionsUsedInMethod, but into a new vector that is returned. A null flow
	 * gives an empty one.
	 */
	public static  Vector getFunctionsUsed( OiscuFlow omethod )
	{
		Vector vFunctions = new Vector( 5,
										5);

      	if(omethod == null )
      	{
			return vFunctions;
		}

		OiscuIterator iter = new OiscuIterator( omethod );
		OiscfIBlock oBlock = iter.getFirstBlock();
		OiscuExpression exp = null;
		while( oBlock != null )
		{
			if ( oBlock.getBlockType() == 10 )
			{
				OiscfLocal elem = (OiscfLocal) oBlock ;
				if(elem.getObjectType() == 0 )
				{
					if(     elem.getValue() != null  &&
							( elem.getValue() instanceof OiscuExpression ))
					{
						( (OiscuExpression) elem.getValue() ).getFuncnsUsed( vFunctions);
					}
				}
			}

			else if ( oBlock.getBlockType()==0 )
			{
				OiscfConditionWrapper elem = (OiscfConditionWrapper ) oBlock;
				if ( elem.getCondition() != null )
				{
					elem.getCondition().getFuncnsUsed(vFunctions );
				}
			}

			else if( oBlock.getBlockType( )==6 )
			{
				OiscfForWrapper elem = (OiscfForWrapper) oBlock;
				exp = elem.getForStartExp();
				if ( exp != null )
				{
					exp.getFuncnsUsed( vFunctions );
				}
				exp = elem.getForEndExp();
				if (exp != null)
				{
					exp.getFuncnsUsed( vFunctions );
				}
			}

			else if ( oBlock.getBlockType() == 12 )
			{
				OiscuReturnBlock  elem = (OiscuReturnBlock) oBlock;
				exp =  elem.getExpression() ;
				if( exp != null )
				{
					exp.getFuncnsUsed(vFunctions);
				}
			}
			else if ( oBlock.getBlockType() == 11)
			{
				OiscfCalcElem elem = (OiscfCalcElem ) oBlock;
				elem.getFunctionsUsed(vFunctions );
			}
			else if ( oBlock.getBlockType()== 5 )
			{
				OiscfCalculation elem = (OiscfCalculation) oBlock;
				elem.getFunctionsUsed( vFunctions );
			}
			oBlock = iter.getNextBlock();
		}
		return vFunctions;
	}

	//
	// Method:			getFunctionsUsedInMethod()
	// Description:		vFunctions is the vector in which to put the method descriptions
	//
	public static void getFunctionsUsedInMethod( final OiscuFlow omethod, Vector vFunctions )
	{
		if ( omethod == null )
		{
			return;
		}

		OiscuIterator iter = new OiscuIterator( omethod );
		OiscfIBlock oBlock = iter.getFirstBlock( );
		OiscuExpression exp = null;
		while( oBlock != null )
		{
			if ( oBlock.getBlockType() == 10 )
			{
				OiscfLocal elem = (OiscfLocal) oBlock ;
				if(elem.getObjectType() == 0 )
				{
					if(     elem.getValue() != null  &&
							( elem.getValue() instanceof OiscuExpression ))
					{
						( (OiscuExpression) elem.getValue() ).getFuncnsUsed(vFunctions);
					}
				}
			}

			else if ( oBlock.getBlockType()==0 )
			{
				OiscfConditionWrapper elem = (OiscfConditionWrapper ) oBlock;
				if ( elem.getCondition() != null )
				{
					elem.getCondition().getFuncnsUsed(vFunctions);
				}
			}

			else if( oBlock.getBlockType()==6 )
			{
				OiscfForWrapper elem = (OiscfForWrapper) oBlock;
				exp = elem.getForStartExp();
				if (exp != null)
				{
					exp.getFuncnsUsed( vFunctions );
				}
				exp = elem.getForEndExp();
				if (exp != null)
				{
					exp.getFuncnsUsed( vFunctions );
				}
			}

			else if ( oBlock.getBlockType() == 12 )
			{
				OiscuReturnBlock  elem = (OiscuReturnBlock) oBlock;
				exp =  elem.getExpression() ;
				if( exp != null )
				{
					exp.getFuncnsUsed( vFunctions );
				}
			}
			else if ( oBlock.getBlockType() == 11 )
			{
				OiscfCalcElem elem = (OiscfCalcElem ) oBlock;
				elem.getFunctionsUsed( vFunctions );
			}
			else if ( oBlock.getBlockType() == 5 )
			{
				OiscfCalculation elem = (OiscfCalculation) oBlock;
				elem.getFunctionsUsed( vFunctions );
			}
			oBlock = iter.getNextBlock( );
		}
	}

}
