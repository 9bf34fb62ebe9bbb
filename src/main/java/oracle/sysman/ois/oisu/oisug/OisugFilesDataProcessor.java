package oracle.sysman.ois.oisu.oisug;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * Groups files by name so that each name gives one display row, merging destinations, platforms,
 * languages and filters from every file with that name.
 */
class OisugFilesDataProcessor
{
	// *************************   MEMBER VARIABLES ************************** //
	static private Vector		m_vKeyList;		// contains unique keys to use for displaying the files

	/**
	 * These are slot positions in the per-name properties vector. The order of addElement calls in
	 * createHashEntries must match these values.
	 */
	static final int FILES			= 0;		// constant value to use for getting the Files
	static final int DESTINATION	= 3;		// constant value to use for getting the Destination String
	static final int STAGE_LOCATION	= 4;		// constant value to use for getting the Stage Location
	static final int PLATFORMS		= 5;		// constant value to use for getting the Platforms String
	static final int LANGUAGES		= 6;		// constant value to use for getting the Languages String
	static final int FILTERS		= 1;		// constant value to use for getting the Filter String
	static final int RECURSE		= 2;		// constant value to use for setting the Recurse flag
	static final int MAX_SIZE		= 7;		// maximum size of the returned vector

	/**
	 * Process the unique vector and create a vector that can be
	 * displayed in the association algorithm page. It creates a vector
	 * of OisugFileData objects. There will be only one entry for a given key */
	public static Vector processFiles( OiscuUniqueVector files )
	{
		if ( null != files )
		{
			// The key list is static and is rebuilt on each call, so it only reflects the most
			// recent processFiles call.
			m_vKeyList = new Vector( files.size() );
				
			// Creates a hashtable and returns a vector of data to display
			Hashtable hFilesDataTable	= createHashEntries( files );
			return createFileData( hFilesDataTable );
		}
		else
		{
			return null;
		}
	}

	// ******************************PRIVATE****************************** //
	
	/**
	 * it creates a hashtable entry from the file information.
	 * hashtable entry is as follows :
	 * hashtable - Contains keyObject where keyObject is the name of the file
	 *             vector of all attributes. It will be used while creating the association rstPage
	 */
	private static Hashtable createHashEntries( OiscuUniqueVector files )
	{
		Hashtable hFilesDataTable = new Hashtable();
		int nCount = files.size();
		Vector vAllExts = new Vector();
	

		String		sKey;
		Vector 		vFileProperties = null;		// contains all properties of an object
		
		for( int i = 0; i < nCount; i++ )
		{
			OiscsFile file 	= (OiscsFile) files.elementAt(i);
			sKey = file.getName();
			
			String sKeyEntry = exists(m_vKeyList, sKey);
		
			// Hashtable keys match case-sensitively, so names that differ only in case produce
			// separate rows.
			if ( hFilesDataTable.containsKey(sKey) )
			{
				// intialize
				vFileProperties = (Vector) hFilesDataTable.get(sKey);
				addEntry( vFileProperties, file );
			}
			else
			{
				vFileProperties = new Vector(MAX_SIZE);
				vFileProperties.addElement( new Vector() );			// contains the file associated to a key
				vFileProperties.addElement( new String("")  );			// contains the filter file string
				vFileProperties.addElement( new Boolean(false) );		// contains the recurse flag
				vFileProperties.addElement( new Vector() );				// contains the destination 
				vFileProperties.addElement( new String("") );			// contains the stage location
				vFileProperties.addElement( new Vector() );				// contains the platforms
				vFileProperties.addElement( new Vector() );				// contains the language string 

				addEntry( vFileProperties, file );
				hFilesDataTable.put( sKey, vFileProperties );
				m_vKeyList.addElement(sKey);
			}
		}

		return hFilesDataTable;
	}

	/**
	 * Creates a vector to display the information it loops through the hashtable
	 * and stores each data in a vector.
	 * @return vector of OisugFileData objects
	 */
	private static Vector createFileData( Hashtable hFilesDataTable )
	{
		// Loop through and use the enumerator of each hash table
		Vector 		vFilesData = new Vector();
		OisugFileData 	filedata;
		String 		destn;
		String 		stageloc;
		String 		plats;
		String 		langs;
		Vector 		vFileProperties;
		Boolean 	recurse;
		String 		filter;
		
		// Loop through the hashtable getting each entry
		Enumeration e = hFilesDataTable.keys();
		// Hashtable key order is not insertion order, so rows need not follow the order of the
		// input files.
		while (e.hasMoreElements()) 
		{
			String key = (String) e.nextElement();
			vFileProperties = (Vector) hFilesDataTable.get( key );
			// Get the data for each of the rows
			destn 	  = createString( (Vector)vFileProperties.elementAt(OisugFilesDataProcessor.DESTINATION) );
			stageloc  = (String) vFileProperties.elementAt(OisugFilesDataProcessor.STAGE_LOCATION);
			plats 	  = createString( (Vector)vFileProperties.elementAt(OisugFilesDataProcessor.PLATFORMS) );
			langs 	  = createString( (Vector)vFileProperties.elementAt(OisugFilesDataProcessor.LANGUAGES) );
			recurse   = (Boolean)vFileProperties.elementAt(OisugFilesDataProcessor.RECURSE);
			filter    = (String)vFileProperties.elementAt(OisugFilesDataProcessor.FILTERS);

			filedata = new OisugFileData( (Vector)vFileProperties.elementAt(OisugFilesDataProcessor.FILES), key,
					 					   filter, recurse,
										   destn, stageloc, plats, langs);
			vFilesData.addElement(filedata);
		}

		return vFilesData;
	}

	/**
	 * Creates a string from an array of string values
	 */
	static String createString( Vector data )
	{
		String str = "";
	
		if ( data == null )
		{
			return str;
		}
		
		// Joins the elements with ", ", e.g. ["a","b"] gives "a, b". A null or empty vector gives
		// "". Every element must be a String.
		int size = data.size();		
		
		for ( int i=0 ; i < size ; i++ )
		{
			str += (String)data.elementAt(i);
			
			if ( i < size-1 )
			{
				str += ", ";
			}
		}					
		return str;
	}

	/**
	 * Add an entry to a file entry in the hashtable
	 */
	static void addEntry( Vector vFileProperties, OiscsFile file )
	{
		// Get all the elements 
		Vector 	vFiles 		= (Vector)  vFileProperties.elementAt( OisugFilesDataProcessor.FILES );
		String 	sFilters 	= (String)  vFileProperties.elementAt( OisugFilesDataProcessor.FILTERS );
		Vector 	vDestn 	= (Vector) vFileProperties.elementAt( OisugFilesDataProcessor.DESTINATION );
		Vector 	vPlats		= (Vector) vFileProperties.elementAt( OisugFilesDataProcessor.PLATFORMS );
		Vector 	vLangs 		= (Vector) vFileProperties.elementAt( OisugFilesDataProcessor.LANGUAGES );

		// 1.  Add files to files vector
		vFiles.addElement(file);
		
		// 2.  Add file destination on vDestn
		// Add destination to vector
		if (exists(vDestn, file.getDestination()) == null)
		{
			vDestn.addElement(file.getDestination());
		}

		// 3.  Add platform(s) on vPlats
		int plats[] = file.getPlatforms();
		// Platform codes are converted to names before the duplicate check, so duplicates are
		// detected by name, case-insensitively.
		for(int i = 0; i < plats.length; i++)
		{
			// Convert to a name and add it if not yet present
			String plat = OiscsPlatform.getPlatformName(plats[i]);
			if ( exists( vPlats, plat ) == null )
			{
				vPlats.addElement(plat);
			}
		}
		
		// 4.  Add language(s) on vLangs
		Vector langs = file.getLanguages().toVector();
		for (int i=0 ; i < langs.size() ; i++ )
		{
			Locale lang = (Locale)langs.elementAt(i);
			String sLang = OiscuLocale.getDisplayName(lang);
			if ( exists(vLangs, sLang) == null )
			{
				vLangs.addElement(sLang);
			}
		}

		// 5.  Add file stage location
		vFileProperties.setElementAt( file.getStageLocation(), OisugFilesDataProcessor.STAGE_LOCATION );

		// 6.  Set the recurse and filter strings
		try
		{
			// The stage location above and the recurse flag here are overwritten by each file, so
			// the last file with a given name wins. Filters accumulate instead, joined with ", ".
			if( file.isDirectoryEntry() )
			{
				boolean bRecurse = file.isRecursed();
				String filter;
				Boolean m_oRecurse = new Boolean( bRecurse );
				vFileProperties.setElementAt( m_oRecurse, OisugFilesDataProcessor.RECURSE );

				if( sFilters.equals("") )
				{
					// No filters as of now
					filter = file.getFiltersStringForGui(file.getFilters());
				}
				else
				{
					filter = sFilters + ", " + file.getFiltersStringForGui(file.getFilters());
				}
					vFileProperties.setElementAt( filter, OisugFilesDataProcessor.FILTERS );
			}
			else
			{
				// A non-directory file resets the filter string, dropping any filters gathered
				// from earlier directory entries with the same name.
				vFileProperties.setElementAt( "", OisugFilesDataProcessor.FILTERS );
			}
		}
		catch( OiscuTextException e )
		{
			// On OiscuTextException only a message is printed, and any slots set before the throw
			// keep their new values.
			System.err.println( "Error:" + e.getMessage() );
		}
	}


/**
	 * method returns if the key exists in the existing files array
	 * It does a caseinsenstive search of the key
	 */
	private static String exists(Vector v, String key)
	{
		// Returns the stored spelling of the first case-insensitive match, or null if there is
		// none or v is null. key must not be null.
		String hashkey=null;
		if ( v == null )
		{
			return null;
		}

		int size = v.size();


		for (int i=0; i < size; i++)
		{
			hashkey = (String)v.elementAt(i);

			if(key.equalsIgnoreCase(hashkey))
				return hashkey;
		}

		return null;
	}
}
