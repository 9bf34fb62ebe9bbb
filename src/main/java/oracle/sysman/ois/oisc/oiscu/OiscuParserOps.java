/*
 * Collects static string parsers used when reading installer input: a key=value command-line
 * reader, case-insensitive keyword converters, '|'-separated option lists that set flags on holder
 * objects, and tokenizers that split lists into Vectors. Each method is independent and keeps no
 * state. Most of them strip one pair of surrounding quotes through trimQoutes before tokenizing.
 */
package oracle.sysman.ois.oisc.oiscu;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscq.TokenMgrError;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsIncrStageOptHolder;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisc.oiscs.OiscsPostStageOptHolder;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;


/** This class holds the helper methods that are needed as exit methods for the 
 * Oracle Installer Parser Package. 
 */
public class OiscuParserOps
{
	
	
	 /** 
	  * This method takes the command line as the input (in String[]), skipping
	  * the first argument, parses the key=value pairs and enters them in a
	  * hashtable with keys and values.
	  */
	  public static Hashtable processCommandLine (String args[])
	  throws      OiscuTextException
	  {
	    // Arguments from index 1 on are joined with single spaces, so it makes no difference
	    // whether an argument is split around '=': {"prog","A=1","B","=","2"} becomes "A=1 B = 2 "
	    // and yields A=1 and B=2.
	    StringBuffer  sbuf = new StringBuffer ();
	    Hashtable commandLineInputs = new Hashtable ();
	    
	    for (int i=1; i<args.length; i++)
	    {
	       sbuf.append(args[i]).append(" ");
	    }
	    String s = sbuf.toString();
	                
	    final int SEEK_LHS    = 0;
	    final int SEEK_EQUALS = 1;
	    final int SEEK_RHS    = 2;
	    
	    int nState  = SEEK_LHS;
	    
	    String sKey = new String();
        String sVal = new String();
        
        int nIDX = 0;
	    
	    String sDelims = "=\t\r\n ";
	    // Delimiters come back as tokens so that each '=' is seen. Spaces are then skipped, but a
	    // tab, carriage return or newline is still a token and is rejected wherever a key or value
	    // is expected.
	    StringTokenizer st = new StringTokenizer(s, sDelims, true);

	    while (st.hasMoreTokens())
	    {
	      try 
	      {
	        String sToken = st.nextToken();
	        if (sToken.equals(" "))
	            continue;
	        // nIDX counts non-space tokens from 1, so the position in an error message refers to
	        // tokens, not to command-line arguments.
	        nIDX++;

	        switch (nState)
	        {
	          // The cycle is key, then '=', then value, then back to key, so a value cannot
	          // contain whitespace or '='; e.g. "A=b=c" fails on the second '=', which is token 4.
	          case SEEK_LHS  :
	                        if (sDelims.indexOf(sToken) != -1)
	                        {
	                            OiscuDebug.log ("ERROR : "+sToken+" argument : "+nIDX);
	                            String[] sParams = {sToken, new Integer(nIDX).toString()};
	                            OiscuTextException oEx = new OiscuTextException("S_SILENT_INPUT_ERROR", sParams);
	                            throw oEx;
	                        }
	                        
	                        sKey = sToken; nState = SEEK_EQUALS;
	                        break;
	                        
	          case SEEK_EQUALS :
	                        if (!sToken.equals("="))
	                        {
	                            OiscuDebug.log ("ERROR : expecting =, found : "+sToken+" argument : "+nIDX);
                                String[] sParams = {sToken, new Integer(nIDX).toString()};
                                OiscuTextException oEx = new OiscuTextException("S_SILENT_INPUT_ERROR", sParams);
	                            throw oEx;
	                        }
	                            
	                        nState = SEEK_RHS;
	                        break;
	                        
	          case SEEK_RHS  :
	                        if (sDelims.indexOf(sToken) != -1)
                            {
                                OiscuDebug.log ("ERROR : "+sToken+" argument : "+nIDX);
                                String[] sParams = {sToken, new Integer(nIDX).toString()};
                                OiscuTextException oEx = new OiscuTextException("S_SILENT_INPUT_ERROR", sParams);
                                throw oEx;
                            }

	                        sVal = sToken; nState = SEEK_LHS;
	                        // A repeated key keeps its last value, since Hashtable.put replaces
	                        // the earlier entry.
	                        commandLineInputs.put (sKey, sVal);
	                        break;
	        }
	      }
	      catch (NoSuchElementException nse)
	      {
	        OiscuDebug.log ("no more elements");
	      }
	    }
	    
	    // Input that ends after a key or after '=' is left mid-pair; "A=" ends in SEEK_RHS and
	    // reports A as unmatched, while input holding only args[0] returns an empty table.
	    if (nState != SEEK_LHS)
	    {
	        OiscuDebug.log ("ERROR : unmatched "+sKey);
	        String[] sParams = {sKey};
	        OiscuTextException oEx = new OiscuTextException("S_SILENT_UNMATCHED", sParams);
	        throw oEx;
	    }
	    
	    Enumeration e = commandLineInputs.keys();
	    
	    while (e.hasMoreElements())
	    {
	        String sTemp =(String) e.nextElement();
	    }
	    
	    return commandLineInputs;
	    
	  }
	  
	  
	  
	 /**
	  * Gets the Archive Options
	  */
	  public static int getArchiveOptionValue(String sValue)
	  throws OiscuTextException
	   {
	     int option;
	     // Matching ignores case, so "force_archive" gives 2; USE_DEFAULTS gives 0 and
	     // FORCE_UNARCHIVE gives 1, and any other text throws S_INVALID_ARCHIVE_OPTION. sValue
	     // must not be null.
	     if (sValue.equalsIgnoreCase("USE_DEFAULTS"))
	     {
	         option = 0;
	     }
	     else
	     {
	         if (sValue.equalsIgnoreCase("FORCE_ARCHIVE"))
	         {
	             option = 2;
	         }
	         else
	         {
	             if (sValue.equalsIgnoreCase("FORCE_UNARCHIVE"))
	             {
	                 option = 1;
	             }
	             else
	             {
	                 throw new OiscuTextException ("S_INVALID_ARCHIVE_OPTION");
	             }
	         }
	     }
	     return option;
	  }
	  
	  /**
	   * get the boolean value
	   */
	  public static boolean getBoolean (String sValue)
	  {
	     // Only "true" in any letter case yields true; "yes", "1" and an empty string all yield
	     // false.
	     if (sValue.equalsIgnoreCase("TRUE"))
	     {
	        return true;
	     }
	     else return false;
	  }
	  
	/**
	 * This method returns the build number by converting the string into 
	 * int data type
	 */
	public static int getBuildNumber(String sNum)
	{
		Integer iBuild;
		// Surrounding whitespace is removed first, so " 42 " gives 42, while "4.2" or "" fails to
		// parse and gives -1, the same result as the input "-1".
		sNum = sNum.trim();
		try
		{
			iBuild = new Integer(sNum); 
		}
		catch(NumberFormatException e)
		{
			iBuild = new Integer(-1);
		}
		return iBuild;
	}
	 
	  public static String trimQoutes (String sLang)
	  {
	      // Only the first character is checked; when it is a quote, the first and last characters
	      // are both dropped and the rest is trimmed, so '" en,fr "' becomes 'en,fr', and unquoted
	      // input comes back untrimmed.
	      if (sLang.startsWith("\""))
	          return sLang.substring(1, sLang.length() - 1).trim();
	      else
	          return sLang;
	  }
	  
	  
	  /**
	   * This parses the argument and computes the incremental stage operations.
	   */  
	  public static boolean computeIncrOpts(String sIncrAttribs, OiscsIncrStageOptHolder oAttribs)
	  {
	  
      StringBuffer  sErrMsg = new StringBuffer();   
      sIncrAttribs  = trimQoutes(sIncrAttribs);
      // Options are separated by '|', trimmed, and matched case-sensitively; ALL only sets the
      // returned flag and enables nothing in oAttribs.
      StringTokenizer st = new StringTokenizer(sIncrAttribs,"|");
      boolean bFullStage = false; 
      while (st.hasMoreTokens())
      {
		    String sOpt = st.nextToken().trim();     
          
          if (sOpt.equals("ALL"))
          {
              bFullStage = true;              
          }
          else if (sOpt.equals("COMP_PROP"))
          {              
              oAttribs.setEnabled(OiscsComponentChangeManager.COMP_PROP, true);
          }
          else if (sOpt.equals("DATA_FILES"))
          {              
              oAttribs.setEnabled(OiscsComponentChangeManager.DATA_FILES, true);              
          }
          else if (sOpt.equals("INSTALL_FLOW"))
          {              
              oAttribs.setEnabled(OiscsComponentChangeManager.INSTALL_FLOW, true);              
          }
          else if (sOpt.equals("MSG_FILES"))
          {              
               oAttribs.setEnabled(OiscsComponentChangeManager.MSG_FILES, true);               
          }
          else
          {
              sErrMsg.append("Invalid value: ").append(sOpt);              
          }

          // The check runs inside the loop, so the first unknown option throws at once, after any
          // earlier options have already been enabled on oAttribs; e.g. "COMP_PROP|ALL" enables
          // COMP_PROP and returns true, while "COMP_PROP|X" enables COMP_PROP and then throws for
          // X. TokenMgrError is unchecked here, since the method declares no throws.
          if ( sErrMsg.length() > 0)
          {   
              sErrMsg.append(" for incremental stage operations. ");
             
              String sDisplayMsg = sErrMsg.toString(); 
              OiscuDebug.log (sDisplayMsg);
              
              Object [] arg =  {sOpt};
              String sWarning = MessageFormat.format(OisrbResourceLoader.getString("S_SILENT_OPS_INVALID_INCR_OPT"), arg);
             
              throw new TokenMgrError(sWarning,0);
              									  
          }
      }
      return bFullStage;
	  
	  }
	  
	  /**
   * This parses the argument and computes the post stage operations.
   */
  public static boolean computePostStageOpts (String sIncrAttribs, OiscsPostStageOptHolder oAttribs)
     {

     StringBuffer sErrMsg = new StringBuffer ();
     sIncrAttribs = trimQoutes (sIncrAttribs);
     // Unlike computeIncrOpts, NONE is accepted in any letter case and ignored, and unknown names
     // do not stop parsing.
     StringTokenizer st = new StringTokenizer (sIncrAttribs, "|");
     boolean bFullStage = false;
     while (st.hasMoreTokens ())
        {
        String sOpt = st.nextToken ().trim ();

        if (sOpt.equals ("DELETE_COMPS"))
           {
           oAttribs.setEnabled (OiscsPostStageOptHolder.DELETE_COMPS, true);
           }
        
        else if (sOpt.equals ("ARRANGE_TOP_LEVEL"))
        {
        oAttribs.setEnabled (OiscsPostStageOptHolder.ARRANGE_TOP_LEVEL, true);
        }

        else if (sOpt.equals ("UPDATE_SIZE"))
           {
           oAttribs.setEnabled (OiscsPostStageOptHolder.UPDATE_SIZE, true);
           }
        else if (sOpt.equals ("GENERATE_RESPONSE_FILE"))
           {
           oAttribs.setEnabled (OiscsPostStageOptHolder.GENERATE_RESPONSE_FILE, true);
           }
        else if (sOpt.equals ("CDMAKER"))
           {
           oAttribs.setEnabled (OiscsPostStageOptHolder.CDMAKER, true);
           }
        else if (sOpt.equals ("MERGE_STAGE"))
           {
           oAttribs.setEnabled (OiscsPostStageOptHolder.MERGE_STAGE, true);
           }
        else if (sOpt.equals("MAKE_TEMPLATE"))
        {
        oAttribs.setEnabled(OiscsPostStageOptHolder.MAKE_TEMPLATE_STAGE, true);
        }
        else if (sOpt.equals("REGENERATE_CONFIG"))
           {
           oAttribs.setEnabled (OiscsPostStageOptHolder.REGENERATE_CONFIG, true);
           }
        else if (sOpt.equals("UPDATE_CONFIG"))
        {
           oAttribs.setEnabled (OiscsPostStageOptHolder.UPDATE_CONFIG, true);
           }
            else if (sOpt.equals ("UPDATE_LIBRARIES"))
              {
              oAttribs.setEnabled (OiscsPostStageOptHolder.UPDATE_LIBRARIES, true);
              }
        else if (sOpt.equalsIgnoreCase ("NONE"))
           { // ignore
           }
        else
           {
           sErrMsg.append ("Invalid value: ").append (sOpt);
           }
        }

        // Unknown names are only logged, after the loop, as one concatenated line; "CDMAKER|foo"
        // enables CDMAKER and logs "Invalid value: foo for post stage operations.".
        if (sErrMsg.length () > 0)
           {
           sErrMsg.append (" for post stage operations. ");

           String sDisplayMsg = sErrMsg.toString ();
           OiscuDebug.log (sDisplayMsg);
           }
      // bFullStage is not changed anywhere in this method, so the caller receives false for every
      // input.
      return bFullStage;

     }  
	  
	  /** 
	   * This function parses the string param : sLanguages and returns a vector
	   * that holds locale object(s) of the languages supplied in the param
	   */ 
	  public static Vector getLocalesVectorFromLanguages(String sLanguages)
	  {
	      sLanguages = trimQoutes(sLanguages);
	      // Names are split on commas and trimmed, and each is passed to
	      // OiscsLanguage.getLocaleFromDisplayName; whatever it returns is added in input order,
	      // one element per name.
	      StringTokenizer sToken = new StringTokenizer(sLanguages, ",");
	      Locale oNextLocale = null;
	      String sNextLang = null;
	      Vector vLangs = new Vector(2,2);
	      while (sToken.hasMoreTokens())
	      {
	          sNextLang = sToken.nextToken().trim();
	          oNextLocale = OiscsLanguage.getLocaleFromDisplayName(sNextLang);
	          vLangs.addElement(oNextLocale);
	      }  
	      
	      return vLangs;
	  }
	  
	  /**
	   * This function parses the (optionally quoted) string param : sTokenList, considers 
	   * the sSeparator param as the separator and returns a vector of strings in the 
	   * string param : sTokenList 
	   */
	  public static Vector getTokensInString(String sTokenList, String sSeparator)
	  {
	      sTokenList = trimQoutes(sTokenList);
	      // The separator string is a set of single characters, and runs of separators produce no
	      // empty token, so "a,,b" gives [a, b]; trimming happens after splitting, so "a, ,b"
	      // split on "," gives [a, "", b].
	      StringTokenizer sToken = new StringTokenizer(sTokenList, sSeparator);
	      String sNextToken = null;
	      Vector vTokens = new Vector(2,2);
	      while (sToken.hasMoreTokens())
	      {
	          sNextToken = sToken.nextToken().trim();
	          vTokens.addElement(sNextToken);
	      }     
	      return vTokens;
	  }
	  
	  /**
	   * Produces the same Vector as getTokensInString, using the tokenizer's Enumeration methods
	   * instead.
	   */
	  public static Vector getElementsInString(String sTokenList, String sSeparator)
	    {
	        sTokenList = trimQoutes(sTokenList);
	        StringTokenizer sToken = new StringTokenizer(sTokenList, sSeparator);
	        String sNextToken = null;
	        Vector vTokens = new Vector(2,2);
	        while (sToken.hasMoreElements())
	        {
	            sNextToken = ((String) sToken.nextElement()).trim();
	            vTokens.addElement(sNextToken);
	        }     
	        return vTokens;
	    }
	  
	  /**
	   * Returns a vector holding up to the first two tokens, followed by a
	   * vector of all remaining tokens.
	   */
	  public static Vector getTokensInTextID(String sTokenList, String sSeparator)
	    {
	        // The trailing Vector is added even when empty, so its index is 2 only when two
	        // leading tokens exist: with separators ", {}", "ID1, ID2 {p1, p2}" gives [ID1, ID2,
	        // [p1, p2]], but "X" gives [X, []].
	        sTokenList = trimQoutes(sTokenList);
	        StringTokenizer sToken = new StringTokenizer(sTokenList, sSeparator);
	        String sNextToken = null;
	        Vector vTokens = new Vector(2,2);
	        if (sToken.hasMoreElements())
	        {
	            sNextToken = ((String) sToken.nextElement()).trim();
	            vTokens.addElement(sNextToken);
	        }
	        
	        if (sToken.hasMoreElements())
	        {
	            sNextToken = ((String) sToken.nextElement()).trim();
	            vTokens.addElement(sNextToken);
	        }
	        Vector vPlatsList = new Vector(3,2);
	        while (sToken.hasMoreElements())
	        {
	            sNextToken = ((String) sToken.nextElement()).trim();
	            vPlatsList.addElement(sNextToken);
	        } 
	        
	        vTokens.addElement(vPlatsList);
	        return vTokens;
	        
	    }
	  
	  /** 
	   * This routines parses the input data and returns the COMP NAME for the section 
	   * header. Seperators : [ and ]
	   */
	  public static String getHeaderName (String sHeader)
	  {
	      // "[ \n]" is a character set, not a pattern: '[', space, newline and ']' all separate
	      // tokens, so "[Comp A]" returns "Comp"; input made only of these characters leaves the
	      // Vector empty, and elementAt(0) then throws.
	      Vector v = getTokensInString (sHeader, "[ \n]");
	      return (String) v.elementAt(0);
	  }
	
	
	public static Vector getLocales(Vector vLangs, Vector vSpecialLangs)
	{
		 // A null list gives an empty Vector. Each entry must be a String and is converted by
		 // OiscuHelper.StringToLocale. Entries it rejects go to vSpecialLangs when that is
		 // non-null and are dropped otherwise, so the result holds only the converted locales, in
		 // input order.
		 if (vLangs == null)
		{
			return new Vector(0);
		}
		int nLangs = vLangs.size();
		Vector vLocales = new Vector(nLangs);
		for (int i = 0; i < nLangs; i++)
		{
			String s = (String)vLangs.elementAt(i);
			try
			{
				Locale l = OiscuHelper.StringToLocale(s);
				vLocales.addElement(l);
			}
			catch (OiscuTextException e)
			{
				if (vSpecialLangs != null)
				{
					vSpecialLangs.addElement(s);
				} 
				 
			}
		}
		return vLocales;
	}
    public static void main(String args[]) throws Exception
    {
    	// Debug logging is set up before args[0] is tokenized with the text-ID separators; the
    	// resulting Vector is not printed.
    	OiscuDebug.initialize();
    	getTokensInTextID(args[0],", {}");
    }    
}
