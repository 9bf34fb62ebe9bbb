package oracle.sysman.oii.oiim;

import HTTPClient.CookieModule;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.HttpURLConnection;
import HTTPClient.ModuleException;
import HTTPClient.ProtocolNotSuppException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import oracle.sysman.oii.oiii.OiiiPatchMetadata;
import oracle.sysman.oii.oiii.OiiiPlaceHolderAuthenticate;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixEnvironmentOps;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixGeneralQueries;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixRegistryOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.util.Base64;

public class OiimARUConnection
{
  // Constants and variables
  private String m_aruUrl = null;
  private String m_encoding = null;
  private String m_user = null;
  private String m_passwd = null;

  private static final String S_HTML_BEGIN = "<HTML";
  private static final String S_TITLE_BEGIN = "<TITLE>";
  private static final String S_TITLE_END = "</TITLE>";

  // Enumeration types for the ARU URL.
  public static final int ARU_PATCH_QUERY_API = 0;
  public static final int ARU_PATCH_DOWNLOAD_API = 1;
  public static final int ARU_PATCH_README_API = 2;
  public static final int ARU_PRODUCTS_API = 3;
  public static final int ARU_RELEASES_API = 4;
  public static final int ARU_PLATFORMS_API = 5;
  public static final int ARU_LANGUAGES_API = 6;
  public static final int ARU_PRODUCT_GROUPS_API = 7;
  public static final int ARU_PRODUCT_RELEASES_API = 8;
  public static final int ARU_OUI_COMPONENTS_API = 9;
  public static final int ARU_BUG_ADVISORIES_API = 10;
  public static final int ARU_TABLE_SIZE = 11;

  private static final String [] s_OiimARUConnectionLookup = new String[ ARU_TABLE_SIZE ];
  private static final String [] s_aruDirectoryLookup = new String[ ARU_TABLE_SIZE ];

  private ArrayList m_errorList = new ArrayList();

  // Constants used by the ARU API
  private static final String DEFAULT_PROXY_PORT = "80";

  private static final String PLATFORM_PROP = "&platform=";
  private static final String LANGUAGE_PROP = "&language=";
  private static final String RELEASE_PROP = "&release=";
  private static final String PATCH_TYPE_PROP = "&patch_type=";

  private static final String BEGIN_TIME_PROP = "&begin_time=";
  private static final String END_TIME_PROP = "&end_time=";

  private static final String PRODUCT_FAMILY_PROP = "&product_family=";
  private static final String PRODUCT_PROP = "&product=";

  private static final String BUG_PROP = "&bug=";
  private static final String ARUID_PROP = "&aru=";

  private static final String EMAIL_PROP = "?email=test.user@mail.example&userid=test";

  private static final String DOWNLOAD_SEED = "download_seed_data";
  private static final String PRODUCT_ID_TAG = "product_id";
  private static final String PRODUCT_NAME_TAG = "product_name";
  private static final String PLATFORM_ID_TAG = "platform_id";
  private static final String PLATFORM_NAME_TAG = "platform_name";
  private static final String RELEASE_ID_TAG = "release_id";
  private static final String RELEASE_NAME_TAG = "release_name";
  private static final String LANGUAGE_ID_TAG = "language_id";
  private static final String LANGUAGE_NAME_TAG = "nls_language";
  private static final String GROUP_PRODUCT_ID_TAG = "ap1.product_id";
  private static final String GROUP_MEMBER_ID_TAG = "ap2.product_id";
  private static final String RELEASE_PRODUCT_ID_TAG = "ap.product_id";
  private static final String RELEASE_RELEASE_ID_TAG = "ar.release_id";

  // Constants used while creating a Patch.
  private static final String FULL_DATE_FORMAT = "yyyy:MM:dd:HH:mm:ss";
  private static final String PATCH_DATE_FORMAT = "dd-MMM-yyyy";
  public static final String ALL_PATCHES = "all";
  public static final String PATCH_PATCHES = "patch";
  public static final String PATCHSET_PATCHES = "patchset";

  private static final String ERROR_TAG = "error";
  private static final String PATCH_TAG = "patch";
  private static final String TOTAL_TAG = "total";

  private static final String RESULTS_TAG = "results";
  private static final String DATE_TAG = "date";
  private static final String ID_TAG = "id";
  private static final String TYPE_TAG = "type";
  private static final String PRODUCT_TAG = "product";
  private static final String STATUS_TAG = "status";
  private static final String ABSTRACT_TAG = "abstract";
  private static final String COMMENTS_TAG = "comments";
  private static final String BUG_TAG = "bug";
  private static final String PLATFORM_TAG = "platform";
  private static final String LANGUAGE_TAG = "language";
  private static final String RELEASE_TAG = "release";
  private static final String README_URL_TAG = "readme_url";
  private static final String PATCH_URL_TAG = "patch_url";
  private static final String SIZE_TAG = "size";
  private static final String OUI_COMPONENT_ID_TAG = "component_release";
  private static final String OUI_COMPONENT_NAME_TAG = "component_name";
  private static final String OUI_COMPONENT_RELEASE_TAG = "release_name";

  // Advisory Patches constants.
  private static final String ADV_PATCHES_TAG = "patches";
  private static final String ADV_BUGS_TAG = "bugs";

  private static final String ADV_ADVISORIES_TAG = "advisories";
  private static final String ADV_ADVISORY_TAG = "advisory";

  private static final String ADV_PATCH_TAG = "patch";
  private static final String ADV_ID_TAG = "id";
  private static final String ADV_VERSION_TAG = "version";
  private static final String ADV_IMPACT_TAG = "impact";
  private static final String ADV_SEVERITY_TAG = "severity";

  private static final String ADV_URL_TAG = "url";
  private static final String ADV_ABSTRACT_TAG = "abstract";
  private static final String ADV_ADVISORY_NAME_TAG = "name";
  private static final String ADV_RELEASE_DATE_TAG = "release_date";
  private static final String ADV_FIXESBUGS_TAG = "fixesbugs";
  private static final String ADV_FIXESBUG_TAG = "fixesbug";
  private static final String ADV_COMPONENTS_TAG = "components";
  private static final String ADV_COMPONENT_RELEASE_TAG = "component_release";

  private static final String ADV_BUG_TAG = "bug";
  private static final String ADV_RELEASE_TAG = "release";
  private static final String ADV_PLATFORMS_TAG = "platforms";
  private static final String ADV_PLATFORM_TAG = "platform";
  private static final String ADV_PRODUCT_TAG = "product";
  private static final String ADV_LANGUAGE_TAG = "language";
  private static final String ADV_TYPE_TAG = "type";

  // Timeouts set to 60 seconds.
  static 
  {
    HTTPConnection.setDefaultTimeout( 60000 );

    s_OiimARUConnectionLookup[ ARU_PATCH_QUERY_API] = "/ARULink/XMLAPI/query_patches";
    s_OiimARUConnectionLookup[ ARU_PATCH_DOWNLOAD_API] = "/ARULink/XMLAPI/download_patch";
    s_OiimARUConnectionLookup[ ARU_PATCH_README_API] = "/ARULink/XMLAPI/download_readme";
    s_OiimARUConnectionLookup[ ARU_PRODUCTS_API] = "/ARULink/XMLAPI/download_seed_data?table=aru_products";
    s_OiimARUConnectionLookup[ ARU_RELEASES_API] = "/ARULink/XMLAPI/download_seed_data?table=aru_releases";
    s_OiimARUConnectionLookup[ ARU_PLATFORMS_API] = "/ARULink/XMLAPI/download_seed_data?table=aru_platforms";
    s_OiimARUConnectionLookup[ ARU_LANGUAGES_API] = "/ARULink/XMLAPI/download_seed_data?table=aru_languages";
    s_OiimARUConnectionLookup[ ARU_PRODUCT_GROUPS_API] = "/ARULink/XMLAPI/download_seed_data?table=aru_product_groups";
    s_OiimARUConnectionLookup[ ARU_PRODUCT_RELEASES_API] = "/ARULink/XMLAPI/download_seed_data?table=aru_product_releases";
    s_OiimARUConnectionLookup[ ARU_OUI_COMPONENTS_API] = "/ARULink/XMLAPI/download_seed_data?table=aru_component_releases ";
    s_OiimARUConnectionLookup[ ARU_BUG_ADVISORIES_API] = "/ARULink/XMLAPI/query_advisories";

    s_aruDirectoryLookup[ ARU_PATCH_QUERY_API] = "query_patches.xml";
    s_aruDirectoryLookup[ ARU_PATCH_DOWNLOAD_API] = "download_patch.xml";
    s_aruDirectoryLookup[ ARU_PATCH_README_API] = "download_readme.xml";
    s_aruDirectoryLookup[ ARU_PRODUCTS_API] = "aru_products.xml";
    s_aruDirectoryLookup[ ARU_RELEASES_API] = "aru_releases.xml";
    s_aruDirectoryLookup[ ARU_PLATFORMS_API] = "aru_platforms.xml";
    s_aruDirectoryLookup[ ARU_LANGUAGES_API] = "aru_languages.xml";
    s_aruDirectoryLookup[ ARU_PRODUCT_GROUPS_API] = "aru_product_groups.xml";
    s_aruDirectoryLookup[ ARU_PRODUCT_RELEASES_API] = "aru_product_releases.xml";
    s_aruDirectoryLookup[ ARU_OUI_COMPONENTS_API] = "aru_component_releases.xml";
    s_aruDirectoryLookup[ ARU_BUG_ADVISORIES_API] = "query_advisories.xml";

  }
  
  public static final String S_METALINK_URL = "http://updates.oracle.com";
  public static final Object PATCH_CONTEXT =  new String( "context_patch" );
  private static final String S_SEARCH_ERROR = "Search ERROR:";
  public static final int PATCH_TO_DOWNLOAD = 1390304;
  public static final int HTTP_OK = 200;
  public static final String CHARACTER_ENCODING = "UTF-8";
  public static final String METALINK_REALM = "Metalink";
  public static final String HTTP_PROXY_VAR = "HTTP_PROXY";

  private static boolean debug = Boolean.getBoolean( "oracle.installer.debug" );

  public static OiimARUConnection aruConnSingleton = null;

  /**
   * This is the constructor for the class OiimARUConnection. Set the URL,
   * username and password and build the authorization header.
   */
  private OiimARUConnection( String aruUrl, String metalinkUsername, String metalinkPassword )
  {
    // Set the member variables.
    m_aruUrl = aruUrl;
    m_encoding = encodeAuthorization( metalinkUsername, metalinkPassword );
    m_user = metalinkUsername;
    m_passwd = metalinkPassword;
  }

  /**
   * This method calls the getPatchData(url) method by constructing the ARU
   * URL from the method parameters.
   *
   * @param bugNo bug number
   * @param platform platform id
   * @param language language id
   * @param release release id
   *
   * @return aruPatchData model which contains the list of OiimARUPatchData objects
   *               that corresponds to the query made from the input parameters
   *
   * @throws SAXException thrown when the XML DOM cannot be created
   * @throws IOException thrown when we find errors while communicating with the
   *                     server or reading from the stream.
   * @throws ParseException thrown when we find errors while parsing the result.
   * @throws OiimARUAuthException thrown when there is missing/incorrect authentication
   *         information.
   */
  public ArrayList getPatchData( int bugNo, int platform, int language, int release )
                           throws SAXException, IOException, ParseException, OiimARUAuthException
  {
    return( getPatchData( bugNo, platform, language, release, ALL_PATCHES ) );
  }

  /**
   * This method calls the getPatchData(url) method by constructing the ARU
   * URL from the method parameters.
   *
   * @param bugNo bug number
   * @param platform platform id
   * @param language language id
   * @param release release id
   * @param patch_type the patch type to filter on.
   *
   * @return aruPatchData model which contains the list of OiimARUPatchData objects
   *               that corresponds to the query made from the input parameters
   *
   * @throws SAXException thrown when the XML DOM cannot be created
   * @throws IOException thrown when we find errors while communicating with the
   *                     server or reading from the stream.
   * @throws ParseException thrown when we find errors while parsing the result.
   * @throws OiimARUAuthException thrown when there is missing/incorrect authentication
   *         information.
   */
  public ArrayList getPatchData( int bugNo, int platform, int language, int release, String patch_type )
                           throws SAXException, IOException, ParseException, OiimARUAuthException
  {
    String url = getUrl( bugNo, platform, language, release, patch_type, m_aruUrl );
    return( getPatchData( url, patch_type ) );
  }

  /**
   * This method calls the getPatchData(url) method by constructing the ARU
   * URL from the method parameters.
   *
   * @param aruId ARU patch ID.
   *
   * @return the first OiimARUPatchData object found for the ARU id, or null if none is found
   *
   * @throws SAXException thrown when the XML DOM cannot be created
   * @throws IOException thrown when we find errors while communicating with the
   *                     server or reading from the strea.
   * @throws ParseException thrown when we find errors while parsing the result.
   * @throws OiimARUAuthException thrown when there is missing/incorrect authentication
   *         information.
   */
  public OiimARUPatchData getPatchData( long aruId )
                                  throws IOException, SAXException, ParseException, OiimARUAuthException
  {
    String url = getUrl( aruId, m_aruUrl );
    ArrayList patchList = getPatchData( url, ALL_PATCHES );
    if ( ( patchList == null ) || patchList.isEmpty() )
    {
      return( null );
    }
    return( ( OiimARUPatchData )patchList.get( 0 ) );
  }


  /**
   * This is an overloaded method. It calls the getPatchData(url) method by
   * constructing the ARU URL from the method parameters.
   *
   * @param product_family product family id
   * @param product product id
   * @param release single release id
   * @param platform ARU defined platform id
   * @param language ARU defined language id
   * @param since specifiy a date from which to search
   * @param until specifiy a date till which to search
   *
   * @return aruPatchData model which contains the list OiimARUPatchData objects
   *                      that corresponds to the query made from the input parameters
   *
   * @throws SAXException thrown when the XML DOM cannot be created
   * @throws IOException thrown when we find errors while communicating with the
   *                     server or reading from the strea.
   * @throws ParseException thrown when we find errors while parsing the result.
   * @throws OiimARUAuthException thrown when there is missing/incorrect authentication
   *         information.
   */
  public ArrayList getPatchData( int product_family, int product, int release, int platform,
                                 int language, Timestamp since, Timestamp until )
                           throws IOException, SAXException, ParseException, OiimARUAuthException
  {
    ArrayList ar = new ArrayList();
    ar.add(Integer.toString( release) );
    return( getPatchData( product_family, product, ar, platform, language, ALL_PATCHES, since, until ) );
  }

  /** 
   * This is an overloaded method. It calls the getPatchData(url) method by
   * constructing the ARU URL from the method parameters.
   *
   * @param product_family product family id
   * @param product product id
   * @param release one or more release ids.
   * @param platform ARU defined platform id
   * @param language ARU defined language id
   * @param patch_type the patch type to filter on.
   * @param since specifiy a date from which to search
   * @param until specifiy a date till which to search
   *
   * @return aruPatchData model which contains the list OiimARUPatchData objects
   *                      that corresponds to the query made from the input parameters
   *
   * @throws SAXException thrown when the XML DOM cannot be created
   * @throws IOException thrown when we find errors while communicating with the
   *                     server or reading from the strea.
   * @throws ParseException thrown when we find errors while parsing the result.
   * @throws OiimARUAuthException thrown when there is missing/incorrect authentication
   *         information.
   */
  public ArrayList getPatchData( int product_family, int product, ArrayList release, int platform,
                                 int language, String patch_type, Timestamp since, Timestamp until )
                           throws IOException, SAXException, ParseException, OiimARUAuthException
  {
    String rList = "";
    for(int i =0 ;i < release.size(); i++ )
    {
      rList = rList + release.get(i);
      if( i < ( release.size() -1 )  )
        rList = rList + ",";
    }
    String url = getUrl( product_family, product, rList, platform, language, patch_type, m_aruUrl, since, until );
    return( getPatchData( url, patch_type ) );
  }


  /**
   * Get the error list.
   *
   * @return the list of errors collected from the ARU queries
   */
  public ArrayList getErrorList()
  {
    return m_errorList;
  }

  /**
   * This method checks the result string received from the http client
   * for any Error/HTML data that might be returned.
   *
   * @param xmlString the xml for which the exceptions are to be stripped out.
   * @return errorOutput the error found in the xml, or null if there is none.
   */
  private static String checkXMLoutput( String xmlString )
  {
    String errorOutput = null;

    if ( xmlString.startsWith( S_SEARCH_ERROR ) )
    {
      errorOutput = xmlString;
    }
    else if( ( xmlString.indexOf( S_HTML_BEGIN ) != -1 ) || ( xmlString.indexOf( S_HTML_BEGIN.toLowerCase() ) != -1 ) ) 
    {
      // Possible Error.
      // Spit out only the Title.
      int startIndex = xmlString.indexOf( S_TITLE_BEGIN );
      if (startIndex == -1 ){ startIndex = xmlString.indexOf( S_TITLE_BEGIN.toLowerCase() ); }
      int endIndex = xmlString.indexOf( S_TITLE_END );
      if (endIndex == -1 ){ endIndex = xmlString.indexOf( S_TITLE_END.toLowerCase() ); }
      if ( ( startIndex != -1 ) && ( ( endIndex > startIndex ) ) )
      {
        errorOutput = xmlString.substring( startIndex + S_TITLE_BEGIN.length(), endIndex ).trim();
        if (errorOutput.startsWith("502") || 
                        errorOutput.startsWith("503") || 
                        errorOutput.startsWith("504") || 
                        errorOutput.startsWith("404") )
        {
          String toLog = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "ERRMSG_ARUCONNECTSETUP");
          OiiolTextLogger.appendText( toLog );
        }
        else if ( errorOutput.indexOf ( "Invalid Login" ) != -1 )
        {
          String toLog = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "ARU_MISSING_CREDENTIALS");
          OiiolTextLogger.appendText( toLog );
        }
        else
        {
          errorOutput = xmlString;
        }
      }
      else
      {
        errorOutput = xmlString;
      }
    }
    return( errorOutput );
  }

  /**
   * This method parses the XML file at the provided ARU URL and creates a
   * model containing the various parameters found in the XML.  
   *
   * @param url the Metalink ARU URL.
   * @param patch_type the patch type to filter on.
   *
   * @return the list of OiimARUPatchData objects, or null on error.
   *
   * @throws SAXException thrown when the XML DOM cannot be created
   * @throws IOException thrown when we find errors while communicating with the
   *                     server or reading from the strea.
   * @throws ParseException thrown when we find errors while parsing the result.
   * @throws OiimARUAuthException thrown when there is missing/incorrect authentication
   *         information.
   */
  private ArrayList getPatchData( String url, String patch_type )
                           throws SAXException, IOException, ParseException, OiimARUAuthException
  {
    OiimARUPatchData patchData = null;
    ArrayList patchList = new ArrayList();

    String xmlString = getPatchUrlXML( url );
    if ( xmlString == null )
    {
      return( null );
    }

    // Check if we actually got the exceptions data.
    String errorOutput = checkXMLoutput( xmlString );
    if ( errorOutput != null )
    {
      m_errorList.add( errorOutput );
      return( null );
    }
    XMLDocument theXMLDoc = parseString( xmlString );

    // If the xml doc has some children, we move ahead ...
    if ( theXMLDoc.hasChildNodes() )
    {
      // Assume that there is always one New Child node i.e. the 'metalink' node,
      // and this has one child, either 'error' or 'patch'
      Node firstChild = theXMLDoc.getFirstChild();
      Node firstNode = firstChild.getFirstChild();

      // If it is an 'error' node, get the 'error' message and return.
      if ( firstNode.getNodeName().equals( ERROR_TAG ) )
      {
        // Fetch the values, populate the Error array object and return.
        NodeList nl = firstNode.getChildNodes();

        for ( int i = 0; i < nl.getLength(); i++ )
        {
          // Get the node number i, from the NodeList..
          Node err = nl.item( i );
          if ( err != null )
          {
            m_errorList.add( err.getNodeValue() );
            OiiolTextLogger.appendText( err.getNodeValue() );
          }
        } // end of for.
        return( null );
      }

      boolean showAll = true;
      if ( ( patch_type != null ) &&  patch_type.equals(PATCH_PATCHES) )
      {
        showAll = false;
      }
      NodeList nl = firstChild.getChildNodes();
      // Depending on the number of patches found, create that many objects.
      for ( int i = 0; i < nl.getLength(); i++ )
      {
        Node patchNode = nl.item( i );
        if ( patchNode.getNodeName().equals( PATCH_TAG ) )
        {
          patchData = getPatchDataFromXMLDoc( patchNode );
          if (debug) {
            OiiolTextLogger.appendText( "aruId = " + patchData.getAruId() + ": bugNo=" + patchData.getBugNo() );
          } else {
            OiiolTextLogger.appendText( "debug was not enabled ...aruId = " + patchData.getAruId() + ": bugNo=" + patchData.getBugNo() );
          }
          if ( ( showAll ) || ( patchData.getType().equalsIgnoreCase( patch_type ) ) )
          {
            patchList.add( patchData );
          }
        }
      }
    }
    return( patchList );
  }

  /**
   * This method constructs the appropriate Metalink API XML URL depending on the
   * type of download requested.
   *
   * @param bugNo the bug number.
   * @param platform the Metalink id of the platform.
   * @param language the Metalink id of the language.
   * @param release the Metalink id of the release.
   * @param patch_type the patch type.
   * @param aruUrl the URL of the server.
   *
   * @return url the url string required to download from the Metalink server.
   */
  private String getUrl( int bugNo, int platform, int language, int release, String patch_type, String aruUrl )
  {
    String url = "";

    String platformArg = "";
    String languageArg = "";
    String releaseArg = "";
    String patchTypeArg = "";

    if ( platform != -1 )
    {
      platformArg = PLATFORM_PROP + platform;
    }
    if ( language != -1 )
    {
      languageArg = LANGUAGE_PROP + language;
    }
    if ( release != -1 )
    {
      releaseArg = RELEASE_PROP + release;
    }
    if ( ( patch_type != null ) && ( patch_type.trim().length() > 0 ) )
    {
      patchTypeArg = PATCH_TYPE_PROP + patch_type;
    }
    // A fixed email id and user are passed as defaults.
    url = aruUrl + s_OiimARUConnectionLookup[ ARU_PATCH_QUERY_API ]
                    + EMAIL_PROP + BUG_PROP + bugNo + platformArg + languageArg + releaseArg + patchTypeArg;

    return( url );
  }

  /**
   * This method retrieves the xml as string from the Metalink API.
   *
   * @param urlString the url string required to download from the Metalink server.
   *
   * @return output the xml string from the server.
   *
   * @throws IOException Error while communciating with the server for input/output
   */
  private String getPatchUrlXML( String urlString ) throws IOException, OiimARUAuthException
  {
    int     stsCode = -1;
    String  stsMsg = null;
    String  stsText = null;
    
    try 
    {
	    try 
	    {
        URL url = new URL( urlString );
        OiiolTextLogger.appendText( "lookupURL: " + url );

        HTTPConnection conn = getNewHTTPConnection (url);
        HTTPResponse response = conn.Get(url.getFile());
	      stsCode = response.getStatusCode();
        stsMsg = response.getReasonLine();
        stsText = response.getText();

        if (debug) {
		      StringBuffer log = new StringBuffer();
		      log.append("Getting XML from a particular URL: ");
		      log.append("URL:").append(urlString).append(";");
		      log.append("Status Code:").append(stsCode).append(";");
		      log.append("Status Message:").append(stsMsg).append(";");
		      OiiolTextLogger.appendText( log.toString() );
	      }
		}
		catch(HTTPClient.ParseException e) {
			OiimARUAuthException ae = new OiimARUAuthException();
			ae.setErrorCode(0);
            if (debug) {
			    OiiolTextLogger.appendText("MetaLink Credential Validation ERROR = ACCESS_DENIED");
			    OiiolTextLogger.appendText("Error: " + e.toString());
            }
			throw ae;			
		}
		catch(ModuleException e) {
			OiimARUAuthException ae = new OiimARUAuthException();
			ae.setErrorCode(0);
            if (debug) {
			    OiiolTextLogger.appendText("MetaLink Credential Validation ERROR = ACCESS_DENIED");
			    OiiolTextLogger.appendText("Error: " + e.toString());
            }
			throw ae;			
		}
		catch(Exception e)
		{
			e.printStackTrace(System.err);
		}
	}
	catch(OiimARUAuthException e)
	{
		throw e;
	}
	// Any other failure yields the text read so far.
	catch(Throwable e)
	{
	}
    return (stsText);
  }

  /**
   * This method downloads the component releases, advisories and releases lists
   * into the given directory.
   *
   * @param directory_path the directory path.
   *
   * @return true if all the lists were downloaded.
   *
   * @throws IOException thrown when we find errors while communicating with the
   *                     server or reading from the strea.
   */
  public boolean downloadARUData( String directory_path ) throws IOException
  {
    // Create the directory, if it is not present.
    if ( ! new File( directory_path ).exists() )
    {
      new File( directory_path ).mkdirs();
    }

    // Stop at the first list that fails to download.
    if ( downloadARUData ( ARU_OUI_COMPONENTS_API, directory_path )
         && downloadARUData ( ARU_BUG_ADVISORIES_API, directory_path )
         && downloadARUData ( ARU_RELEASES_API, directory_path ) )
    {
      return( true );
    }
    return( false );
  }

  /**
   * This method removes Aru Data stored at a location.
   *
   * @param directory_path the directory path to look for.
   *
   * @return ret boolean if data is removed
   */
  public boolean removeARUData( String directory_path )
  {
    boolean ret = removeARUData( directory_path , false );
    return ( ret );
  }

  /**
   * This method removes Aru Data stored at a location and also removes the directory if specified.
   *
   * @param directory_path the directory path to look for.
   * @param removeDirectory to remove the directory
   *
   * @return ret boolean if data is removed successfully
   */
  public boolean removeARUData( String directory_path, boolean removeDirectory )
  {
    File delFile = null;
    File delDir = null;

    boolean ret = true;
    
    // Delete all files under the directory.    
    for ( int i = ARU_PRODUCTS_API; i <= ARU_BUG_ADVISORIES_API; i++ )
    {
      // Delete the Aru xml files ...
      delFile = new File( OiixPathOps.concatPath( directory_path, s_aruDirectoryLookup[ i ] ) );
      if ( ( delFile.exists() ) && ( ! delFile.delete() ) )
      {
        OiiolTextLogger.appendText( "Failed to delete File at " + delFile.getAbsolutePath() );
        ret = false;
      }
    }
    // Delete the directory.
    if ( removeDirectory )
    {
      delDir = new File( directory_path );
      if ( ! delDir.delete() )
      {
        OiiolTextLogger.appendText( "Failed to delete directory at " + delDir.getAbsolutePath() );
        ret = false;
      }
    }
    return ( ret );
  }

  /**
   * This method downloads one ARU data list into the given directory.
   *
   * @param whereIdx the index of the ARU API to download from.
   * @param directory_path the directory path.
   *
   * @return true if the list was downloaded.
   *
   * @throws IOException thrown when we find errors while communicating with the
   *                     server or reading from the strea.
   */
  protected boolean downloadARUData( int whereIdx, String directory_path ) throws IOException
  {
    InputStream result = null;
    FileWriter fos = null;

    try
    {
      // Get the download URL.
      URL url = new URL( m_aruUrl + s_OiimARUConnectionLookup[ whereIdx ] );

      HttpURLConnection connection = new HttpURLConnection( url );

      // Get authentication done ...    
      authentication( connection );

      // Get the stream details ...
      result = connection.getInputStream();
      InputStreamReader isr = new InputStreamReader( result );
      BufferedReader br = new BufferedReader( isr );
      File outFile = new File( directory_path, s_aruDirectoryLookup[ whereIdx ] );
      fos = new FileWriter( outFile );
      BufferedWriter bw = new BufferedWriter( fos );
      String line = null;
      while ( ( line = br.readLine() ) != null )
      {
        bw.write( line );
	      bw.newLine();
      }
      bw.flush();
    }
    catch ( Exception e )
    {
      if (debug) {
        OiiolTextLogger.appendException( e );
      }
      return ( false );
    }
    finally
    {
      if ( result != null )
      {
        result.close();
      }
      if ( fos != null )
      {
        fos.close();
      }
    }
    return ( true );
  }

  /**
   * This method constructs the appropriate Metalink API XML URL depending on the
   * type of download requested. This method handles the case where we have an Id passed
   *
   * @param aruId the Metalink ARU Id of the patch.
   * @param aruUrl the URL of the server.
   *
   * @return url the url string required to download from the Metalink server.
   */
  private static String getUrl( long aruId, String aruUrl )
  {
    String url = "";
    // A fixed email id and user are passed as defaults.
    url = aruUrl + s_OiimARUConnectionLookup[ ARU_PATCH_QUERY_API ]
                    + EMAIL_PROP + ARUID_PROP + aruId;
    return( url );
  }

  /**
   * This method constructs the Metalink API XML URL for a query by product,
   * release, platform, language, patch type and date range.
   *
   * @param product_family the product family id.
   * @param product the product id.
   * @param release comma separated release ids.
   * @param platform the Metalink id of the platform.
   * @param language the Metalink id of the language.
   * @param patch_type the patch type.
   * @param aruUrl the URL of the server.
   * @param since the date from which to search.
   * @param until the date till which to search.
   *
   * @return url the url string required to download from the Metalink server.
   */
  private static String getUrl( int product_family, int product, String release, int platform,
                                int language, String patch_type, String aruUrl, Timestamp since, Timestamp until )
  {
    String url = "";
    String rawDate;
    SimpleDateFormat df  = new SimpleDateFormat( FULL_DATE_FORMAT );

    String sinceArg = "";
    if ( since != null )
    {
      String fdate = df.format( since );

      String sdyear   = fdate.substring( 6, 10 );
      String sdmonth  = fdate.substring( 0, 2  );
      String sdday    = fdate.substring( 3, 5  );
      String sdhour   = fdate.substring( 11, 13  );
      String sdminute = fdate.substring( 14, 16  );
      String sdsecond = fdate.substring( 17, 19  );

      rawDate = fdate;
      sinceArg = BEGIN_TIME_PROP + rawDate;
    }
    String untilArg = "";
    if ( until != null )
    {
      String fdate = df.format( until );

      String sdyear   = fdate.substring( 6, 10 );
      String sdmonth  = fdate.substring( 0, 2  );
      String sdday    = fdate.substring( 3, 5  );
      String sdhour   = fdate.substring( 11, 13  );
      String sdminute = fdate.substring( 14, 16  );
      String sdsecond = fdate.substring( 17, 19  );

      rawDate = fdate;
      untilArg = END_TIME_PROP + rawDate;
    }
    String releaseArg = "";
    String languageArg = "";
    String platformArg = "";
    String patchTypeArg = "";

    if ( ! "-1".equals( release ) )
    {
      releaseArg = RELEASE_PROP + release;
    }
    if ( language != -1 )
    {
      languageArg = LANGUAGE_PROP + language;
    }
    if ( platform != -1 )
    {
      platformArg = PLATFORM_PROP + platform;
    }
    if ( ( patch_type != null ) && ( patch_type.trim().length() > 0 ) )
    {
      patchTypeArg = PATCH_TYPE_PROP + patch_type;
    }
    // A fixed email id and user are passed as defaults.
    url = aruUrl + s_OiimARUConnectionLookup[ ARU_PATCH_QUERY_API ]
                 + EMAIL_PROP + PRODUCT_FAMILY_PROP + product_family + PRODUCT_PROP + product +
                 releaseArg + languageArg + platformArg + patchTypeArg +
                 sinceArg + untilArg;
    return( url );
  }

  /**
   * This method retrieves the contents of the readme, skipping lines that
   * declare a charset.
   *
   * @param aruConn the connection providing the authorization.
   * @param urlString the url of the readme.
   *
   * @return the readme text.
   * @throws IOException thrown when we find errors while communicating with the
   *                     server or reading from the strea.
   */
  public static String getReadmeContents( OiimARUConnection aruConn, String urlString ) throws IOException
  {

    URL url = new URL( urlString );

    HttpURLConnection connection = new HttpURLConnection( url );

    // Get authentication done ...    
    aruConn.authentication( connection );

    // Get the stream details ...
    InputStream result = connection.getInputStream();

    InputStreamReader isr = new InputStreamReader( result );
    BufferedReader br = new BufferedReader( isr );
    StringBuffer sb = new StringBuffer();
    String line = null;
    boolean first = true;
    while ( ( line = br.readLine() ) != null )
    {
      if( line.toLowerCase().indexOf( "charset=" ) < 0 ) 
      {
        sb.append( line );
	      sb.append( "\n" );
      }
    }
    return ( sb.toString() );
  }

  /**
   * This method sets the encoding string into the HttpURLConnection URL for 
   * authentication.
   *
   * @param urlCon the connection object.
   */
  public void authentication( HttpURLConnection urlCon )
  {
    urlCon.setRequestProperty( "Authorization", m_encoding );
    // HTTPClient drops a preset Authorization header and answers the server's Basic challenge from these.
    HTTPClient.AuthorizationInfo.addBasicAuthorization( urlCon.getURL().getHost(), urlCon.getURL().getPort() == -1 ? urlCon.getURL().getDefaultPort() : urlCon.getURL().getPort(), METALINK_REALM, m_user, m_passwd );
  }

  /**
   * This method validates the Metalink credentials against the given server.
   *
   * @param metalinkUsername the Metalink user name.
   * @param metalinkPassword the Metalink password.
   * @param url the URL of the server.
   *
   * @throws OiimARUAuthException thrown when the credentials cannot be validated.
   */
  public static void authenticate( String metalinkUsername, String metalinkPassword, String url )
    throws OiimARUAuthException
  {
    try {
        URL authURL = new URL( url + s_OiimARUConnectionLookup[ ARU_LANGUAGES_API ] );
        HTTPConnection conn = getNewHTTPConnection (authURL, metalinkUsername, metalinkPassword);
	    // Discard the cookies held for this context so a stale session is not reused.
	    CookieModule.discardAllCookies (PATCH_CONTEXT);
	    HTTPResponse response = conn.Get(authURL.getFile());
	    int stsCode = response.getStatusCode();
        String stsMsg = response.getReasonLine();

	    StringBuffer log = new StringBuffer();
	    log.append("Validating MetaLink Credentials. ");
	    log.append("MetalinkAuthorizationURL:").append(authURL).append(";");
	    log.append("MetalinkUsername:").append(metalinkUsername).append(";");
	    log.append("Status Code:").append(stsCode).append(";");
	    if (debug) {
	    	OiiolTextLogger.appendText( log.toString() );
	    }
	    if (stsCode != HTTP_OK){
	    	OiimARUAuthException ae = new OiimARUAuthException();
	   	 	ae.setErrorCode(0);
            if (debug) {
                OiiolTextLogger.appendText("MetaLink Credential Validation ERROR = ACCESS_DENIED");
            }
	    	throw ae;
	    }
	    
    } 
    catch (NoRouteToHostException e) {
    	OiimARUAuthException ae = new OiimARUAuthException();
    	ae.setErrorCode(2);
        if (debug) {
            OiiolTextLogger.appendText("MetaLink Credential Validation ERROR = NO_PROXY_SET");
        }
    	throw ae;
    }
	catch(UnknownHostException uhe) {
		OiimARUAuthException ae = new OiimARUAuthException();
		ae.setErrorCode(3);
		OiiolTextLogger.appendText("MetaLink Credential Validation ERROR = UNKNOWN_HOST");
		throw ae;
	}
	catch(MalformedURLException me) {
		OiimARUAuthException ae = new OiimARUAuthException();
		ae.setErrorCode(4);
		OiiolTextLogger.appendText("MetaLink Credential Validation ERROR = MALFORMED_URL");
		throw ae;
	}
	catch(IOException e) {
		OiimARUAuthException ae = new OiimARUAuthException();
		ae.setErrorCode(0);
		OiiolTextLogger.appendText("MetaLink Credential Validation ERROR = ACCESS_DENIED");
		throw ae;
	}
	catch(Throwable e) {
		OiimARUAuthException ae = new OiimARUAuthException();
		ae.setErrorCode(0);
		OiiolTextLogger.appendText("MetaLink Credential Validation ERROR = ACCESS_DENIED");
		throw ae;
	}
  }

	/**
   * This method checks the credentials by verifying that the given URL
   * returns a zip file.
   */
  public boolean authenticatePassword( String zipUrl ) throws IOException, Exception
  {
	  byte []tempbuf = null;
	  boolean verified = false;
	  int PK_SIGNATURE = 10;
	  
      URL url = new URL( URLDecoder.decode( zipUrl, CHARACTER_ENCODING ) );
      HttpURLConnection urlConn = new HttpURLConnection( url );
      
      // Get authentication done ...    
      authentication( urlConn );
      InputStream is = urlConn.getInputStream();
      
      if( is != null ) 
      {
    	  int count = PK_SIGNATURE;
    	  
    	  // Check the first 10 bytes, as many as arrive; a zip starts with the PK signature.
    	  if( count >= PK_SIGNATURE )
    	  {
    		  count = PK_SIGNATURE;    	  

              tempbuf = new byte[ count ];
              count = is.readNBytes( tempbuf, 0, count );
          
  	          String zipFile = new String( tempbuf );
  	      
  	          verified = ( zipFile.startsWith( "PK\003\004" ) );
  
  	          // Log what was received instead of a zip.
  	          if( ! verified && count > 0 )
  	    	      OiiolTextLogger.appendText("Result: '" + zipFile + "'" );
    	  }
      }
      if ( is != null )
      {
        is.close();
      }
      return verified;      
  }
  

  /**
   * This method reads the xml and formats into a string.
   *
   * @param urlString the path of the file to read.
   *
   * @throws IOException thrown when we find errors while communicating with the
   *                     server or reading from the strea.
   */
  static private String getFileXML( String urlString ) throws IOException
  {
    InputStream result = null;
    try
    {
      result = new FileInputStream( urlString );
      return ( getInputStreamXML( result ) );
    }
    finally
    {
      if ( result != null )
      {
        result.close();
      }
    }
  }

  /**
   * This method reads the xml as a string from the Input Stream.
   *
   * @param result the input stream
   *
   * @return the xml as a string.
   *
   * @throws IOException thrown when we find errors while communicating with the
   *                     server or reading from the strea.
   */
  static private String getInputStreamXML( InputStream result ) throws IOException
  {
    InputStreamReader isr = new InputStreamReader( result );
    BufferedReader br = new BufferedReader( isr );
    StringBuffer sb = new StringBuffer();

    String line = null;

    while ( ( line = br.readLine() ) != null )
    {
      sb.append( line );
      sb.append( "\n" );
    }
    return ( sb.toString() );
  }

  /**
   * This method creates the XML DOM from the passed XML String.
   *
   * @param xmlString the xml in String format, parsed and converted to DOM
   *
   * @return the xml document.
   *
   * @throws SAXException thrown when the XML DOM cannot be created 
   * @throws IOException thrown when we find errors while communicating with the
   *                     server or reading from the strea.
   */
  private static XMLDocument parseString( String xmlString ) throws SAXException, IOException
  {
    XMLDocument theXMLDoc = null;

    // Parse the received XML string into a DOM document,
    // an efficient way to navigate in it.
    DOMParser theParser = new DOMParser();

    ByteArrayInputStream theStream = new ByteArrayInputStream( xmlString.getBytes() );

    theParser.parse( theStream );

    theXMLDoc = theParser.getDocument();

    return ( theXMLDoc );
  }

  /**
   * This method parses a long value from a string.
   *
   * @param longStr the string to parse.
   *
   * @return the parsed value, or -1 if the string is empty or not a number.
   */
  private static long parseLong( String longStr )
  {
    long longVal = -1;
    try
    {
      if ( longStr != null && longStr.trim().length() > 0 )
      {
        longVal = Long.parseLong( longStr.trim() );
      }
    }
    catch ( NumberFormatException e )
    {
    }
    return ( longVal );
  }
  /**
   * For each patch found from the ARU query, this method creates the OiimARUPatchData
   * model.
   *
   * @param node thre xml as a 'node'
   *
   * @return patchData set of patch data .
   *
   * @throws ParseException pertains to a parse error of the downloaded xml
   */
  private static OiimARUPatchData getPatchDataFromXMLDoc( Node node )
    throws ParseException
  {
    HashMap hm = new HashMap();
    NodeList nl = node.getChildNodes();

    for ( int i = 0; i < nl.getLength(); i++ )
    {
      Node child = nl.item( i );
      hm.put( child.getNodeName(), child );
    }

    // Get the date first ..
    String dateStr = getFieldValue( hm, "date");
                    
    SimpleDateFormat df = new SimpleDateFormat( PATCH_DATE_FORMAT, Locale.US );
    java.sql.Timestamp date =  new java.sql.Timestamp( df.parse( dateStr ).getTime() );
    
    long aruId = parseLong(getFieldValue( hm, "id"));
    String type = getFieldValue( hm, "type");
    long product = parseLong(getFieldValue(hm, "product"));
    String status = getFieldValue( hm, "status");
    String abs = getFieldValue( hm, "abstract");
    String comments = getFieldValue( hm, "comments");
    long bugNo =  parseLong(getFieldValue( hm, "bug"));
    long platform = parseLong(getFieldValue( hm, "platform"));
    long language = parseLong(getFieldValue(hm, "language"));
    String release = getFieldValue( hm, "release");
    String automation = "C";
    String readmeUrl = getFieldValue( hm, "readme_url");
    String patchUrl = getFieldValue( hm, "patch_url");
    long size = parseLong(getFieldValue( hm, "size"));
    String manuallyPosted = "N";
    Timestamp lastReferenced = date;
    long fileLength = 0;

    // The fixesbugs element is looked up but not used.
    XMLElement tempNode = ( XMLElement )hm.get( ADV_FIXESBUGS_TAG );

    OiimARUPatchData patchData = new OiimARUPatchData( aruId, status, type, bugNo,
        product, platform, language, release,
        abs, date, readmeUrl, patchUrl, comments,
        size, automation, manuallyPosted, lastReferenced, fileLength );

    return( patchData );
  }

  /**
   * This method process all the common fields for the different types of Metalink XML
   * downloads. It pulls out the common values and sets them appropriately.
   *
   * @param hm hash map that contains metadata objects which correspond to an XML tag
   *                                 and its value.
   * @param fieldName XML tag for eg. date, product, platform etc.
   *
   * @return fieldValue the trimmed text of the field, or an empty string.
   */
  private static String getFieldValue( HashMap hm, String fieldName )
  {
    // Assume the first child is a text node and pull the value out of the node.
    Node tempNode = ( Node ) hm.get( fieldName );
    String retVal = "";
    if ( tempNode != null )
    {
        tempNode = tempNode.getFirstChild();
        if ( tempNode != null )
        {
            retVal = tempNode.getNodeValue().trim();
        }
    }
    return ( retVal );
  }

  /**
   * This method builds the Basic authorization header from the username and password.
   * 
   * @param username username as a string.
   * @param password password as a string.
   *
   * @return the Basic authorization header value.
   */
  private static String encodeAuthorization( String username, String password )
  {
    String authorization = username + ":" + password;
    Base64.Encoder enCoder = Base64.getEncoder();
    return( "Basic " + enCoder.encodeToString( authorization.getBytes() ));
  }

	public HTTPConnection getNewHTTPConnection (URL url)
		throws ProtocolNotSuppException
	{
		return getNewHTTPConnection(url, m_user, m_passwd);
	}

	public static HTTPConnection getNewHTTPConnection (URL url, String user, String passwd)
		throws ProtocolNotSuppException
	{
		HTTPConnection conn = null;
		try{			
			conn = new HTTPConnection (url); 
			conn.setContext(PATCH_CONTEXT);
			conn.addBasicAuthorization(METALINK_REALM, user, passwd);
			conn.setAllowUserInteraction (false);		
		}
		catch (ProtocolNotSuppException ex){
     		OiiolTextLogger.appendErrorText("Protocol:"+url.getProtocol()+" not supported.");
     		OiiolTextLogger.appendErrorText(ex.getMessage());
     		if (debug){
     			ex.printStackTrace(System.err);
     		}
     		throw ex;
    	} 
		return conn;
	}

	
	public synchronized String startDownload( OiimARUConnection aruConn, String aruUrl, String aruPatchUrl, String destDir, OiimDownloadProgressStatusHolder dp )
	{
	    String theFile = null;
	    String fileName = null;
	    try
	    {
				String fullURL = aruUrl+aruPatchUrl;
				fileName = aruPatchUrl.substring(aruPatchUrl.lastIndexOf( "=" ) +1);
				theFile = destDir + File.separator + fileName;  
	      
	  			OiiolTextLogger.appendText("\n\nDownloading patch " + fileName + "...");
	
				File file = new File( theFile );
				URL url = new URL(URLDecoder.decode( fullURL, CHARACTER_ENCODING ));
				HttpURLConnection urlConn = new HttpURLConnection(url);
	
				// Get authentication done ...    
				aruConn.authentication( urlConn );
				
				FileOutputStream os = new FileOutputStream(file);
				InputStream is = urlConn.getInputStream();
				
				writeZip( is, os, dp );
					    
				os.close();
				OiiolTextLogger.appendText(" Done."); 
	    }
	    catch ( IOException e )
	    {
			OiiolTextLogger.appendText("\nFailed to download the patch : " + fileName);
			if (debug) {
				e.printStackTrace( System.err );
			}
			dp.setStatus(4);
	    }
	    catch (Exception e){
			OiiolTextLogger.appendText("\nFailed to download the patch : " + fileName);
			if (debug) {		
				e.printStackTrace( System.err );
			}
			dp.setStatus(4);
	    }
	    return( theFile );
	}
	
	private void writeZip( InputStream is, OutputStream os, OiimDownloadProgressStatusHolder dp ) throws IOException 
	{
	    byte[] tempbuf = new byte[100000];
	    int bytesRead = 0;
	    while ( ( bytesRead = is.read( tempbuf, 0, tempbuf.length ) ) != -1 )
	    {    
	       os.write(tempbuf, 0, bytesRead);
	       dp.setBytesDownloaded(dp.getBytesDownloaded() + bytesRead);
	       dp.setPercentComplete((dp.getBytesDownloaded()*100L)/dp.getTotalSizeInBytes());
	       dp.setStatus(1);
	    }         
	    is.close();
	}

	private synchronized ArrayList unzip(String zipFileName, String toLocation) throws IOException {
	    InputStream in = new BufferedInputStream( new FileInputStream(zipFileName) );
	    ZipInputStream zin = new ZipInputStream(in);
	    ArrayList fileNames = new ArrayList();
	    String FileName = ( new File( zipFileName ) ).getName();
	    String BugNo = FileName.substring( FileName.indexOf( "p" ) + 1, FileName.indexOf( "_" ) );
	    ZipEntry e;
	    String baseCanonical = new File( toLocation + File.separator + BugNo ).getCanonicalPath();
	    String basePrefix = baseCanonical.endsWith( File.separator ) ? baseCanonical : baseCanonical + File.separator;
	    while ( (e = zin.getNextEntry() ) != null )
	    {
	        String extractPath = toLocation + File.separator + BugNo + File.separator + e.getName();
	        String entryCanonical = new File( extractPath ).getCanonicalPath();
	        if ( ! entryCanonical.equals( baseCanonical ) && ! entryCanonical.startsWith( basePrefix ) )
	        {
	            zin.close();
	            throw new IOException( "Zip entry is outside of the target directory: " + e.getName() );
	        }
	        fileNames.add( extractPath );
	        if( e.isDirectory() ) {
	          File efile = new File( extractPath );
	          if (!efile.exists()) {
	            efile.mkdirs();
	          }
	          continue;
	        }      
	        
	        File f = new File(extractPath);
	        if (f.exists()) {
	        	f.delete();
	        }
	        
	        byte[] data = new byte[512];
	        File dir = f.getParentFile();
	        if (!dir.exists())
	        {
		        dir.mkdirs();
	        }
	        FileOutputStream fos = new FileOutputStream(extractPath);
	        BufferedOutputStream dest = new BufferedOutputStream(fos, 512);
	        int count;
	        while ( (count = zin.read(data, 0, 512) ) != -1)
	        {
	            dest.write(data, 0, count);
	        }
	        dest.flush();
	        dest.close();
	    }
	    zin.close();
	    File zipFile = new File( zipFileName );
	    if (zipFile.exists()) {
	    	zipFile.delete();
	    }
	    return( fileNames );
	}
	
	public synchronized void unzipZipsInDir( File dir )
	{
	  String[] fileList = dir.list();
	  String fileName = null;
	  
	  for( int i=0; i < fileList.length; i++ ) {
        fileName = fileList[i];
        fileName = dir.getAbsolutePath() + File.separator + fileName;
        
        File fDir = new File ( fileName );
        if( fDir.isDirectory() ) {
          unzipZipsInDir( fDir );
        }
        if( fDir.isFile() && fileName.endsWith( ".zip" ) ) {
            try {
                OiiolTextLogger.appendText("\nUnzipping the file " + fileName + "...");
            	unzip( fileName, dir.getAbsolutePath() );
              OiiolTextLogger.appendText(" Done."); 
            }
            catch( Exception e ) {
                e.printStackTrace( System.out );
            }
        }
      }
	}
	
	  public static void downloadUpdates( ArrayList bids, OiimDownloadProgressStatusHolder dp )
	  {
		  downloadUpdates( bids, dp, "" );
	  }
	  
	  public static void downloadUpdates( ArrayList bids, OiimDownloadProgressStatusHolder dp, String destDir )
	  {
		// Variable initializations.
		    ArrayList patchUrls = new ArrayList();
		    ArrayList patchDataList = new ArrayList();
		    long totalBytes = 0;
		    
		    String LATEST_UPDATES = "LatestUpdates";
		    String UPDATES_LOCATION = "Shiphome";
		    
		    String concatPath = OiixPathOps.concatPath(LATEST_UPDATES, UPDATES_LOCATION); 
			if((destDir != null) && destDir.equals("")){
				destDir = OiixPathOps.concatPath(System.getProperty("user.home"), concatPath);
			}else{
				destDir = OiixPathOps.concatPath( destDir, concatPath );
			}

			File dest = new File( destDir );
			if (!dest.exists()){
				dest.mkdirs();
			}
			int size = (bids == null) ? 0 : bids.size();

			OiimARUConnection aruConn = getAruConnection();
			if (aruConn == null)
			{
				OiiolTextLogger.appendText("Couldnt establish connection with metalink");
				dp.setStatus(4);
				return;
			}
			
			// Query ARU for each Metadata
			for(int i=0;i<size;i++){
				OiiiPatchMetadata bid = (OiiiPatchMetadata)bids.get(i);
				patchDataList = download(aruConn, bid);
				int size_patchData = (patchDataList == null) ? 0 : patchDataList.size();

				for(int j =0; j< size_patchData; j++){
					OiimARUPatchData pd = (OiimARUPatchData)patchDataList.get(j);
					patchUrls.add(pd.getPatchUrl());
					totalBytes += pd.getSize();
				}
			}
			dp.setStatus(0);
			dp.setTotalSizeInBytes(totalBytes);
			
			OiimDownloadThread dt = new OiimDownloadThread(aruConn, destDir, patchUrls, dp, bids);
			Thread t = new Thread(dt);
			t.start();
	  }

  public static void downloadCPUs( ArrayList bids, OiimDownloadProgressStatusHolder dp )
  {
	  downloadCPUs( bids, dp, "" );
  }
  
  public static void downloadCPUs( ArrayList bids, OiimDownloadProgressStatusHolder dp, String destDir )
  {
	// Variable initializations.
	    ArrayList patchUrls = new ArrayList();
	    ArrayList patchDataList = new ArrayList();
	    long totalBytes = 0;
	    
	    String LATEST_UPDATES = "LatestUpdates";
	    String CPU_LOCATION = "CPUs";
	    
	    String concatPath = OiixPathOps.concatPath(LATEST_UPDATES, CPU_LOCATION); 
		if((destDir != null) && destDir.equals("")){
			destDir = OiixPathOps.concatPath(System.getProperty("user.home"), concatPath);
		}else{
			destDir = OiixPathOps.concatPath( destDir, concatPath );
		}

		File dest = new File( destDir );
		if (!dest.exists()){
			dest.mkdirs();
		}
		int size = (bids == null) ? 0 : bids.size();

		OiimARUConnection aruConn = getAruConnection();
		if (aruConn == null)
		{
			OiiolTextLogger.appendText("Couldnt establish connection with metalink");
			dp.setStatus(4);
			return;
		}
		
		// Query ARU for each Metadata
		for(int i=0;i<size;i++){
			OiiiPatchMetadata bid = (OiiiPatchMetadata)bids.get(i);
			patchDataList = download(aruConn, bid);
			int size_patchData = (patchDataList == null) ? 0 : patchDataList.size();

			for(int j =0; j< size_patchData; j++){
				OiimARUPatchData pd = (OiimARUPatchData)patchDataList.get(j);
				patchUrls.add(pd.getPatchUrl());
				totalBytes += pd.getSize();
			}
		}
		dp.setStatus(0);
		dp.setTotalSizeInBytes(totalBytes);
		
		OiimDownloadThread dt = new OiimDownloadThread(aruConn, destDir, patchUrls, dp, bids);
		Thread t = new Thread(dt);
		t.start();
  }

    /**
     * Downloads a file from specified URL and stores it at the specified location
     * @param url URL of the file to download
     * @param saveLocation Location for saving the downlod file.
     * @param downloadProgressStatusHolder Object holding in the status of progress.
     * @return <b>TRUE</b> on successful download , <b>FALSE</b> on unsuccessful.
     * @throws IOException
     * @throws MalformedURLException
     */
    public static boolean downloadFile(URL url, File saveLocation, OiimDownloadProgressStatusHolder downloadProgressStatusHolder ) throws IOException, MalformedURLException {
        
        if (saveLocation.exists()){
            if (!saveLocation.canWrite()){
                throw new IOException("Cannot write file at : "+saveLocation.getCanonicalPath());
            }else{
                // The file is writable delete it.
                saveLocation.delete();
            }
        }else{
            // The file does not exist. But does the parent directory.
            File parentDir = saveLocation.getParentFile();
            if (parentDir.exists()){
                if (!parentDir.canWrite()){
                    throw new IOException("Cannot write to directory at : "+parentDir.getCanonicalPath());
                }
            }else{
                // The parent directory does not exist.
                boolean b = parentDir.mkdirs();
                if (!b){
                    throw new IOException("Failed to create directory at : "+parentDir.getCanonicalPath());
                }
            }
        }
                
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        
        try{
            URLConnection urlConnection = url.openConnection();
            
            // set the total size in bytes if caller is intreested.
            int totalSize = urlConnection.getContentLength();
            if (downloadProgressStatusHolder != null && totalSize!=-1){
                downloadProgressStatusHolder.setTotalSizeInBytes(totalSize);
            }
            
            in = new BufferedInputStream(urlConnection.getInputStream());
            out = new BufferedOutputStream(new FileOutputStream(saveLocation));
            int charsRead = 0;
            byte[] buffer = new byte[1024];
    
            while( ((charsRead = in.read(buffer)) != -1) ){
                out.write(buffer, 0, charsRead);
                if (downloadProgressStatusHolder != null){
                    // Increment the bytes downloaded.
                    downloadProgressStatusHolder.setBytesDownloaded(downloadProgressStatusHolder.getBytesDownloaded()+charsRead);
                    // Caclculate the percent.
                	if (totalSize != -1){
                		downloadProgressStatusHolder.setPercentComplete((downloadProgressStatusHolder.getBytesDownloaded()*100L)/totalSize);
                	}
                }
            }
        }catch(MalformedURLException mue){
            throw mue;
        }catch(IOException ioe){
            throw ioe;
        }catch(Exception e){
        	e.printStackTrace();
            return false;
        }finally{
            if (in != null){
                in.close();
            }
            if (out != null){
                // flush just incase.
                out.flush();
                out.close();
            }
            in = null;
            out = null;
        }       
        return true;
    }
    
    public static String getMetaDataXML(String location, int ID, String version, String destDir)
    {
    	String aruPatchUrl;
    	long totalBytes = 0;
    	
    	OiimDownloadProgressStatusHolder dp = new OiimDownloadProgressStatusHolder();
    	
    	if( ! S_METALINK_URL.equals( location ) ) {
    		try {
    			URL url = new URL( location ) ;
    			if( downloadFile(url, new File( destDir + File.separator + ID, ID + ".xml" ), dp ) )
    				dp.setStatus(3);
    		}
    		catch(MalformedURLException e) {
    			OiiolTextLogger.appendException(e);
    		}
    		catch(IOException e) {
       			OiiolTextLogger.appendException(e);
    		}
    	}
    	else {
		    ArrayList patchUrls = new ArrayList();
		    ArrayList patchDataList = new ArrayList();
    		ArrayList bids = new ArrayList();
			OiiiPatchMetadata pm = new OiiiPatchMetadata( ID, -1, version);
			
			bids.add(pm);
			
			if(destDir != null && destDir.equals("")){
				OiiolTextLogger.appendText("download Location cannot be empty for metadata xml");
				return null;
			}
			File dest = new File( destDir );
			if (!dest.exists()){
				dest.mkdirs();
			}
			
			OiimARUConnection aruConn = getAruConnection();
			if (aruConn == null)
			{
				OiiolTextLogger.appendText("Couldnt establish connection with metalink");
				return null;
			}
			// Query ARU for each update to be downloaded
			patchDataList = download(aruConn, pm);
			if(patchDataList != null && patchDataList.size() > 0) {
				OiimARUPatchData pd = (OiimARUPatchData)patchDataList.get(0);
				aruPatchUrl = pd.getPatchUrl();
				patchUrls.add( aruPatchUrl );
				totalBytes += pd.getSize();
			}
			
			dp.setStatus(0);
			dp.setTotalSizeInBytes(totalBytes);
			
			OiimDownloadThread dt = new OiimDownloadThread(aruConn, destDir, patchUrls, dp, bids);
			Thread t = new Thread(dt);
			t.start();
			
			//Wait untill patch downloading is done.
			try{
  			 		t.join();
  				}catch (Exception exception) {
  				}
    	}
    	
    	if(dp.getStatus() == 3 )
    	{
    		File f = new File(destDir + File.separator + ID );
    		File[] listFiles = f.listFiles();
    		for ( int j=0; j < listFiles.length; j++ )
			{
				String fileName = listFiles[j].getName();
				if( listFiles[j].isFile() && fileName.endsWith(".xml"))
					return listFiles[j].getAbsolutePath();
			}
    	}
    	return null;
    }
  
  public static void downloadOneOff( ArrayList bids, OiimDownloadProgressStatusHolder dp )
  {
    downloadOneOff( bids, dp, "" );
  }
  
  public static void downloadOneOff( ArrayList bids, OiimDownloadProgressStatusHolder dp, String destDir )
  {
    // Variable initializations.
    ArrayList patchUrls = new ArrayList();
    ArrayList patchDataList = new ArrayList();
    long totalBytes = 0;

    String LATEST_UPDATES = "LatestUpdates";
    String ONEOFF_LOCATION = "OneOffs";
    
    String concatPath = OiixPathOps.concatPath(LATEST_UPDATES, ONEOFF_LOCATION); 
    if((destDir != null) && destDir.equals("")){
      destDir = OiixPathOps.concatPath(System.getProperty("user.home"), concatPath);
    }else{
      destDir = OiixPathOps.concatPath( destDir, concatPath );
    }

    File dest = new File( destDir );
    if (!dest.exists())
    {
      dest.mkdirs();
    }
    int size = (bids == null) ? 0 : bids.size();

    OiimARUConnection aruConn = getAruConnection();
    if (aruConn == null)
    {
      OiiolTextLogger.appendText("Couldnt establish connection with metalink");
      dp.setStatus(4);
      return;
    }

    // Query ARU for each One-off download
    for(int i=0;i<size;i++){
      OiiiPatchMetadata bid = (OiiiPatchMetadata)bids.get(i);
      patchDataList = download(aruConn, bid);
      int size_patchData = (patchDataList == null) ? 0 : patchDataList.size();

      for(int j =0; j< size_patchData; j++) 
      {
        OiimARUPatchData pd = (OiimARUPatchData)patchDataList.get(j);
        patchUrls.add(pd.getPatchUrl());
        totalBytes += pd.getSize();
      }
    }
    dp.setStatus(0);
    dp.setTotalSizeInBytes(totalBytes);

    OiimDownloadThread dt = new OiimDownloadThread(aruConn, destDir, patchUrls, dp, bids);
    Thread t = new Thread(dt);
    t.start();
  }

  /**
   * On Windows the HTTP proxy from the Internet Settings in the registry is
   * returned if it is enabled. Otherwise the value of the HTTP_PROXY
   * environment variable is returned.
   *
   */
  public static String getDefaultProxy()
  {
		String retString = null;
		String[] sl_proxyList = null;
		int retInt = 0;
		int curPlat = OiixPlatform.getCurrentPlatform();
		int groupID = OiixPlatform.getPlatGroupIDFromCommonName("WINDOWS");
		boolean isWindows = OiixGeneralQueries.isPlatInGroup(groupID, curPlat);
		
		if(isWindows){
			 try{
				   String key = "HKEY_CURRENT_USER";
				   String subKey = "Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings";
				   String value = "ProxyEnable";
				   retInt = OiixRegistryOps.RegGetNumValuew32(key, subKey, value);
				   if(retInt == 1){
					   key = "HKEY_CURRENT_USER";
					   subKey = "Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings";
					   value = "ProxyServer";
					   retString = OiixRegistryOps.RegGetValue(key, subKey, value);
					   if (OiixFunctionOps.strContains(retString, "http=") || OiixFunctionOps.strContains(retString, "gopher=") || OiixFunctionOps.strContains(retString, "ftp=") || OiixFunctionOps.strContains(retString, "https=") || OiixFunctionOps.strContains(retString, "socks=")){
						   sl_proxyList = OiixFunctionOps.explodeString(retString, ";");
						   for ( int index = 0; index <= (sl_proxyList.length-1); index++){
							   if (OiixFunctionOps.strContains(sl_proxyList[index], "http=")){
								   retString = OiixFunctionOps.substring(sl_proxyList[index], OiixFunctionOps.strLength("http="), OiixFunctionOps.strLength(sl_proxyList[index]));
								   break;
							   }
						   }
					   }
				   }
			 }catch (OiilNativeException ne) {
				 OiiolTextLogger.appendException(ne);
					return retString;
             }
		}else{
			  String val = OiixEnvironmentOps.getEnv(HTTP_PROXY_VAR);
			  if (val.equals("")) {
				  retString = null;
				  return null;
			  }else {
				  retString = val;
		  }
	          
       }
	   return retString;
   }
	
  public static String[] getDefaultHostAndPort()
  {
      String[] host_port;
      String ret = getDefaultProxy();
      if (ret != null)
      {
          host_port = OiixFunctionOps.explodeString(ret,":");
          return(host_port);
      }
      else
      {
          return new String[0];
      }
	}

  public static OiimARUConnection getAruConnection()
  {
		if (aruConnSingleton == null)
		{
			OiiiPlaceHolderAuthenticate authInfo = OiiiPlaceHolderAuthenticate.getAuthObject(null);
	        String METALINK_URL = authInfo.getMetalinkLocation();
	        String METALINK_USERNAME = authInfo.getAuthenticateUser();
	        String METALINK_PASSWORD = authInfo.getAuthenticatePassword();

	     	//If Proxy is not available then try Proxy with HTTP_PROXY ENV variable.
	    	if (authInfo.getProxyHost() == null){
	        	String[] s = getDefaultHostAndPort();
	        	if (s.length > 0) {
	        		
	        		authInfo.setProxyHost(s[0]);
	        		String s_port = (s.length >= 2) ? s[1] : DEFAULT_PROXY_PORT;        		
	        		authInfo.setProxyPort(Integer.parseInt(s_port));	        	}
	        }
	    	OiimHTTPProxyUtil proxy = new OiimHTTPProxyUtil ( authInfo.getProxyHost(), 
		    	      		authInfo.getProxyPort(),
							authInfo.getProxyRealm(),
							authInfo.getProxyUser(),
							authInfo.getProxyPwd(),
						    authInfo.getDontProxyFor());
	    			    		 
	    	OiimHTTPProxyUtil.setProxyInfo(proxy);
	    	
	        try {
	            authenticate( METALINK_USERNAME, METALINK_PASSWORD, METALINK_URL );
	        }
	        catch (OiimARUAuthException e) {
	        	OiiolTextLogger.appendText("MetaLink Credential Validation ERROR = ACCESS_DENIED");
	        	return null;
	            
	        }
	        aruConnSingleton = new OiimARUConnection( METALINK_URL, METALINK_USERNAME, METALINK_PASSWORD );
		}
		return aruConnSingleton;
  }
	/**
	 * This method throws away the static instance of ARU connection, so that
	 * new instnace of this can be created with fresh set of user credentials 
	 */
	public static void resetAruConnection() {
		aruConnSingleton = null;
	}
  
  public static ArrayList download( OiimARUConnection aruConn, OiiiPatchMetadata bid )
  {
    ArrayList al = null;
    String filename = null;
    ArrayList patchList = new ArrayList();
    try {
        OiimARUPatchData pd = null;
        ArrayList bugList = null;
        al = aruConn.getPatchData( bid.getPatchBugNumber(),
                                   bid.getApplicablePlatform(),
                                   -1, -1, bid.getType() );
        if( al != null ) {
           Iterator i = al.iterator();
           while( i.hasNext() ) {
             pd = (OiimARUPatchData) i.next();
             if( ( ( ( bid.getLanguage() != -1 ) && ( bid.getVersion().equalsIgnoreCase("-1") ) )
                 ? ( pd.getLanguage() != bid.getLanguage() )
                 : ( ( bid.getLanguage() == -1 ) && ( ! bid.getVersion().equalsIgnoreCase("-1") ) )
                 ? ( ! pd.getRelease().equalsIgnoreCase( bid.getVersion() ) )
                 : ( ( ( bid.getLanguage() != -1 ) &&  ( ! bid.getVersion().equalsIgnoreCase("-1") ) ) &&
                     ( ( pd.getLanguage() != bid.getLanguage() ) ||
                       ( ! pd.getRelease().equalsIgnoreCase( bid.getVersion() ) ) ) ) ) ) 
             {
               continue;
             } else {
               // Get the right patch based on the language and release values.
                 patchList.add( pd );
             };
         } 
       }
    }
    catch ( Exception e )
    {
        e.printStackTrace( System.err );
    }
    return( patchList );
  }
}
