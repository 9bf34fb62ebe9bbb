/*
 * Models a named condition block in an install component's flow, keeping a parsed condition
 * expression next to a text form held by the OiscuTextBlock base. updateText builds that text from
 * the name, the loop flag and the expression string, and compile and verify run the text or
 * expression through OiscpALParser and replace the expression with the result. registerObserver
 * ties the expression's identifiers and query catalog items to a lazily created OiscsLWContainer,
 * and renames, copies and verification unregister before they change state and register again
 * afterwards. propertyChanging refuses or rewrites changes announced by referenced identifiers and
 * aliases, and custom serialization leaves out name, expression and class name, which readObject
 * rebuilds through initReadObject.
 */
package oracle.sysman.ois.oisc.oiscf;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.ois.oisc.oiscd.OiscdICompareDiffable;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscp.OiscpALParser;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenManager;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenSupplier;
import oracle.sysman.ois.oisc.oiscp.OiscpCharCollector;
import oracle.sysman.ois.oisc.oiscp.OiscpGenericToken;
import oracle.sysman.ois.oisc.oiscp.OiscpLibUserToken;
import oracle.sysman.ois.oisc.oiscp.OiscpToken;
import oracle.sysman.ois.oisc.oiscp.OiscpTokenizer;
import oracle.sysman.ois.oisc.oiscp.ParseException;
import oracle.sysman.ois.oisc.oiscp.TokenMgrError;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsFlowManager;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsIObserver;
import oracle.sysman.ois.oisc.oiscs.OiscsISerializable;
import oracle.sysman.ois.oisc.oiscs.OiscsIVerifiable;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLWContainer;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuDiffObjMismatchException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * This class is the wrapper for Conditions.
 */

public class OiscfConditionWrapper extends OiscuTextBlock implements
        OiscsISerializable , OiscfIBlock, Cloneable,OiscfIVisible,
        OiscsIObserver, OiscsIVerifiable,OiscdICompareDiffable
{
  /**
   * File format version; writeObject always stamps 180 before writing, and initReadObject acts
   * only when the value read back is 180.
   */
  private int                  m_iVersion = 180;

  /**
   * Fixed stream identifier, so Java serialization keeps accepting instances written earlier as
   * long as this value is unchanged.
   */
  static final long serialVersionUID = -1642037358392256704L; 
  
  private String               m_sName;
  /**
   * Stored inverted: false means the name was specified, so a new object counts as specified until
   * setIsCondNameSpecified(false) is called.
   */
  private boolean               m_bIsConditionNameUnspecified = false;
  /**
   * writeObject writes this as null, so a deserialized instance starts with null here;
   * registerObserver, changingIdenName and handleRefIdNameChange test for null before use.
   */
  private OiscuExpression      m_condExp               = null;
  private String               m_sClassName            = "";
  /**
   * Seeded from OiscsInstallComponent.getRunningCount() in the constructor and carried over
   * unchanged by createCopy.
   */
  private int                  m_nID;
  
  /**
   * Empty shared array handed out by getObservedList, so that list names no property ids.
   */
  public static final int      s_aiObserve[] =new int[0];
  
  // Used to determine when to unregister Identifiers.
  // We can always unregister, it is just not efficient when we register
  // something that is not registered.
  private boolean                  m_bRegistered    = false; 

  // OiscsInstallComponent that this condition belongs to
  private transient OiscsInstallComponent  m_oComp  ;
  /**
   * Created on demand by getLWContainer; clone clears it so a copy does not share its container
   * with the original.
   */
  private transient OiscsLWContainer m_oLWContainer;
  /**
   * Set by verify from the flow manager and passed to the parser in compile and verify; being
   * transient it is false after deserialization.
   */
  private transient boolean                m_bLinkPhaseFlow   = false;
  /**
   * -1 until setPhase is called; getLWContainer copies the current value into a newly created
   * container.
   */
  protected int                    m_iPhase   = -1;
  
  /**
   * Chooses between alternative tokens in updateText and is carried over by clone and createCopy.
   */
  private boolean 						   m_bLoopBlock		  = false;

  /**
   * Passes a null name, so the three-argument constructor falls back to the default name and marks
   * it unspecified.
   */
  public OiscfConditionWrapper(OiscuExpression condExp)
  {
      this( null, condExp );
  }

  public OiscfConditionWrapper(String sName)
  {
      this( sName, null );
  }

  public OiscfConditionWrapper(String sName, OiscuExpression condExp)
  {
    if(sName == null)
    {
        // m_oComp is still null while the constructor runs, so getDefaultValue returns null here
        // and the name stays null until setDefaultValues or setBlockName supplies one.
        m_sName =    (String) getDefaultValue( 67 );
        
        setIsCondNameSpecified( false );
    }
    else
    {
        m_sName =   sName;
    }
    
    if(condExp == null)
    {
        // An empty expression keeps m_condExp non-null for methods that call into it directly,
        // such as updateText and getQueriesUsed.
        m_condExp = new OiscuExpression();
    }
    else
    {
        m_condExp = condExp;
    }
    
    m_nID =     OiscsInstallComponent.getRunningCount();
    
    m_bRegistered = false;
  }

  public int getPhase()
  {
    return m_iPhase; 
  }

  /**
   * Also pushes the phase into the container, creating it through getLWContainer with the current
   * block name if none exists yet.
   */
  public void setPhase(int iPhase)
  {
    m_iPhase   =   iPhase;
   
    // set the phase on the OiscsLWConatiner also.
    getLWContainer().setPhase(  m_iPhase  );       
  }

  /**
   * Returns null when no component or flow manager is attached; only member id 67 maps to a value,
   * the flow manager's default name for "FLOW_OBJECT", and any other id gives null.
   */
  public Object getDefaultValue(int memberID)
  {
    if(m_oComp == null)
    {
        return null;
    }
    
    OiscsFlowManager flowMgr = m_oComp.getFlowManager();
    
    if(flowMgr == null)
    {
        return null;
    }
    
    switch(memberID)
    {
        case  67:
            return flowMgr.getDefaultName("FLOW_OBJECT");

        default:
            break;
    }
    return null;
  }

  public void setDefaultValues()
  {
    // Passing false marks the default name as not given by the user, even though the one-argument
    // setBlockName sets the flag to true along the way.
    setBlockName( (String)getDefaultValue( 67 ) , false );
  }

  /**
   * Sets the block name and records whether the name was
   * specified by the user.
   */
  public void setBlockName(String sName,boolean bNameSpecified)
  {      
      // The one-argument overload always marks the name specified, so the flag is set afterwards
      // to let bNameSpecified decide; on an unchanged name that overload returns early and only
      // the flag changes.
      setBlockName(sName);
      setIsCondNameSpecified(bNameSpecified);
  }

  public boolean isCondNameSpecified()
  {
      return !m_bIsConditionNameUnspecified;
  }

  /**
   * Stores the negation, matching the inverted field.
   */
  public void setIsCondNameSpecified(boolean bSpecified)
  {
      m_bIsConditionNameUnspecified = !bSpecified;
  }
  
  public void setComponent(OiscsInstallComponent  oComp)
  {
    // Only stores the component; it does not register observers with it.
    m_oComp = oComp;   
  }

  // Used for reading in flow files and doing the necessary
  // manipulations on them.
  public int getVersion()
  {
    return m_iVersion; 
  }

  public int getID()
  {
    return m_nID; 
  }

  public void setID(int nID)
  {
    m_nID = nID; 
  }

  public void setClassName(String s)
  {
    m_sClassName = s; 
  }

  public String getClassName()
  {
    return m_sClassName; 
  }

  /**
   * Tokenizes the current text, parses it as a condition with a parser bound to m_oComp, and
   * copies a successful result into this object. If errors occur and no condition came back, it
   * falls back to a raw expression cut from the text between the first "(" and the last ")". A
   * ParseException is printed and swallowed, so callers learn nothing from the return.
   */
  public void compile()
  {
    OiscpALTokenSupplier supplier = new OiscpALTokenSupplier( tokenize() );
          
    OiscpALParser parser =
        new OiscpALParser ( m_oComp
                            , null
                            , false
                            , 0
                            , supplier
                            , null
                          );
    
    parser.setIsLinkPhaseFlow( m_bLinkPhaseFlow );
    
    OiscfConditionWrapper oCondn = null;
    try
    {
        // we could have both parser.getErrors > 0 and oCondn non-null
        // if there are warnings.
        
        boolean bDataSet = false;
        
        // A parse with only warnings can still return a condition, which is why success is judged
        // by the result rather than by the error count.
        oCondn = ( OiscfConditionWrapper )parser.compileCondition();
        
        if ( oCondn != null )
        {
            setProcessedDataValid( true );
            // Passing false keeps the current text instead of regenerating it; copyFrom also takes
            // over the parsed object's name, phase and class name and unregisters and re-registers
            // observers around the copy.
            copyFrom( m_oComp, oCondn, false );
            
            bDataSet = true;
        }
        
        if ( parser.getErrors() > 0 && !bDataSet )
        {
            String szCondExp     = new String();
            
            if ( m_sTextData != null && m_sTextData.length() > 0 )
            {
                // iBegin is just past the first "(" and iLast one before the last ")", and
                // substring excludes its end index; for "(a > b )" iBegin is 1 and iLast is 6,
                // giving "a > b".
                int iBegin = m_sTextData.indexOf( "(" ) + 1;
                int iLast  = m_sTextData.lastIndexOf( ")" ) - 1;
                
                if ( iLast >= iBegin )
                {
                    szCondExp = m_sTextData.substring( iBegin , iLast );
                    
                    OiscuExpression oExp = new OiscuExpression();
                    oExp.setValueString( szCondExp );
                    
                    m_condExp = oExp;
                }

            }
        }
    }
    catch(ParseException e)
    {
        e.printStackTrace();
    }
  }

  public String getBlockName()
  {
      return m_sName; 
  }
  
  /**
   * Renames the block. Observers are unregistered while the name,
   * the LW container and the text are updated, then registered again.
   */
  public void setBlockName(String sBlockName)
  {
    // An equal name (case-sensitive) is a no-op; a null old or new name always goes on to the
    // rename.
    if(sBlockName != null && m_sName != null
       &&  m_sName.equals( sBlockName ) )
    {
        return;
    }
    if(m_oComp != null)
    {
        // Forcing the flag true makes registerObserver(false) actually unregister rather than
        // return early, so references held under the old name are released whatever the flag said.
        m_bRegistered = true;
        registerObserver( m_oComp, false ); 
        m_bRegistered = false;
    }
    m_sName = sBlockName;
    
    setIsCondNameSpecified(true);
    
    // whenever we change this we must change the name in the 
    // LWContainer as well
    this.m_oLWContainer = getLWContainer();
    // getLWContainer runs after m_sName changes, so a container created here already carries the
    // new name; an existing one is renamed explicitly.
    this.m_oLWContainer.setName( m_sName );
    // Rebuilds the text so it shows the new name before observers are registered again.
    this.updateText();
    if(m_oComp != null)
    {
        registerObserver( m_oComp, true );   
    }
  }

  public int getBlockType()
  {
    // Type code passed to the flow manager in verify when asking whether this block appears in the
    // link phase flow.
    return 0; 
  }

  public OiscuExpression getCondition()
  {
      // The inherited validate() runs before the expression is handed out, as in the other
      // accessors of m_condExp.
      validate();
      return m_condExp; 
  }

  public void setCondition(OiscuExpression exp)
  {
      validate();
      m_condExp = exp; 
  }

  // The given value is not used; the condition is reset to an empty expression.
  public void setCondition(String expValue)
  {
    m_condExp = new OiscuExpression();
  }

  public String getDisplayName()
  {
        return m_sName;
  }

  /**
   * Traverse the content and verify them.
   * @param o - is the OiscsInstallComponent that contains
   * this blocks.
   * @param plats List of platforms to be active
   * @param ml  - message listener for log message
   * @param aiFdbk - feedback from compiler
   */
  public void verify(Object o, int plats[], OiscgIMessageListener ml,
      int aiFdbk[], OiscmThreadStatus oThreadStatus) throws OiscmAbortException
  {
      // Order matters: the thread status check can abort first, then validation, an informational
      // log entry, the block name check and the link phase lookup. References are unregistered
      // before the expression is reparsed and registered again at the end so they follow the new
      // expression. A non-empty token expression is reparsed in parser mode 3 with the message
      // listener; a blank token list with a non-blank string is checked by verifyCodeString; with
      // neither, an error is logged.
      oThreadStatus.canContinue();
    
      validate();
      
    // Start verification of the condition
    Object[] info =  {getDisplayName()};
    
    String sInfo  =  MessageFormat.format( OisrbResourceLoader.getString( "S_VERIFYING_CONDITION" ), info);
    OiscuErrorInformation oInfo = new OiscuErrorInformation( this,
                                                           2
                                                           , sInfo
                                                           );
    
    // Severity 2 here against 0 for the error entries below; OiscuHelper.logError receives aiFdbk
    // along with the listener.
    OiscuHelper.logError( oInfo, ml, aiFdbk );
    
    if( !OiscuHelper.validateBlockName( getBlockName() ) )
    {
        String sErrorMsg = OisrbResourceLoader.getString( 
                                                            "S_INVALID_BLOCKNAME"
                                                         );
        
        OiscuErrorInformation oErr = new OiscuErrorInformation( this
                                                               , 0
                                                               , sErrorMsg
                                                               );
        
        OiscuHelper.logError( oErr, ml, aiFdbk );
    }
    
    // Check if this object is present in the link phase flow
	OiscsFlowManager flowMgr = m_oComp.getFlowManager();
	
	// Uses m_oComp rather than the parameter o, so m_oComp must already be set before verify is
	// called.
	if ( flowMgr != null && flowMgr.isObjectPresentInLinkPhase( getDisplayName() , getBlockType() ) )
	{
		m_bLinkPhaseFlow = true;
	}
	else
	{
		m_bLinkPhaseFlow = false;
	}
    
    OiscsInstallComponent comp = (OiscsInstallComponent) o;
    // Unregistering here releases the references of the old expression before m_condExp may be
    // replaced below.
    registerObserver( comp, false );
    try
    {
     if ( m_condExp != null && m_condExp.getSize() > 0 )
     {
          Vector tokens = OiscuHelper.tokenize( comp , m_condExp );
          OiscpALTokenSupplier supplier = new OiscpALTokenSupplier(tokens);
          OiscpALParser altParser = new OiscpALParser( comp, null, false,
                                    3, supplier, ml );
          // The parser receives the queries found in the current expression as its info table.
          altParser.setInfoTable( OiscuHelper.getQueriesUsed( m_condExp ) );
          altParser.setIsLinkPhaseFlow( m_bLinkPhaseFlow );
          try
          {
            Object oExp = altParser.Expressions( true, true, null );
            // Any result that is not an OiscuExpression is replaced by an empty expression typed
            // BOOL.
            if ( oExp instanceof OiscuExpression )
            {
                m_condExp = (OiscuExpression)oExp;
            }
            else
            {
               m_condExp = new OiscuExpression();
               m_condExp.setType( OiscsIdentifier.BOOL );
            }
          }
          catch ( ParseException e )
          {
             OiscuErrorInformation err = new OiscuErrorInformation(
                                    this,
                                    0,
                                    m_sName + " : " + e.getMessage()
                                    );
            OiscuHelper.logError( err, ml, aiFdbk );
          }
        
          // Counts are added only when aiFdbk has exactly two slots: index 0 collects errors and
          // index 1 warnings, adding to what earlier blocks put there.
          if ( aiFdbk != null && aiFdbk.length == 2 )
          {
            aiFdbk[0] += altParser.getErrors();
            aiFdbk[1] += altParser.getWarnings();
          }     
     }
     //verify string for condition(should contain boolean type)
     else if ( ( m_condExp != null ) && (m_condExp.getStringValue() != null) && 
             (m_condExp.getStringValue().trim().length() > 0) )
     {
         m_condExp.verifyCodeString( comp, aiFdbk, ml );
     }
     else
     {
        Object[] args = {getDisplayName()};
        sInfo  =  MessageFormat.format( OisrbResourceLoader.getString( "S_CONDITION_NO_EXPRESSION_SPECIFIED" ), args);
        oInfo = new OiscuErrorInformation( this,
                                           0
                                           , sInfo
                                         );
        OiscuHelper.logError( oInfo, ml, aiFdbk );
     }

    }
    catch ( TokenMgrError e )
    {
        // variable is the name of the condition in this case
        Object[] errArgs = { getDisplayName() };
        
        String sMsg = MessageFormat.format(
                                            OisrbResourceLoader.getString( "S_LEXICAL_ERROR_CONDITION" )
                                            ,errArgs
                                          );
                            
        OiscuErrorInformation err = new OiscuErrorInformation(
                                this,
                                0,
                                sMsg
                                );
      OiscuHelper.logError( err, ml, aiFdbk );
    }
    catch ( ParseException e )
    {
        OiscuErrorInformation err = new OiscuErrorInformation(
                                    this,
                                    0,
                                    m_sName + " : " + e.getMessage()
                                    );
        OiscuHelper.logError( err, ml, aiFdbk );
    }
    
    // Both parser exception types are caught above, so this re-registration still runs after a
    // logged parse or lexical error.
    registerObserver( comp, true );
  }

  public void cleanup()
  {
  }

    /**
     * oHint is not used. For version 180 the object is invalidated and the name, which arrives as
     * null because writeObject omits it, is rebuilt through updateBlockName with "condition";
     * other versions are left untouched.
     */
    public void initReadObject(Object oHint)
  {
    
      switch ( m_iVersion )
      {
          case 180:
              // Ensure OISC data consistent
              invalidate();
                      
              // validate the block name
              m_sName = updateBlockName( "condition"  );

              break;

          default:

          break;
      }
  }

  private void readObject(ObjectInputStream in)
      throws IOException, ClassNotFoundException
  {
      // Default field reading runs first so m_iVersion is available when initReadObject switches
      // on it.
      in.defaultReadObject();
      initReadObject(null);
  }
  
  /**
   * Nulls name, expression and class name so default serialization leaves them out, stamps the
   * version, then restores the three fields in finally even when writing fails. A captured
   * IOException is rethrown after the restore, so the object is never left with null fields.
   */
  private void writeObject(ObjectOutputStream  out)
  throws IOException
  { 
      IOException    ioExcpn  =   null;
    
      // temporarily set the fields to null while writing
      String             sName = m_sName;
      // This local shadows the field, which is why the field is reached through this. in the lines
      // that follow.
      OiscuExpression m_condExp = this.m_condExp;
      String             sClassName =   m_sClassName;
      
      m_sName     =  null;
      this.m_condExp  =  null;
      m_sClassName = null;

      // Set file format version
      m_iVersion = 180;

    try
    {
        out.defaultWriteObject();
    }
    catch( IOException  e )
    {
        ioExcpn = e;
    }
    finally
    {
        // restore back name, expression and class name.
        m_sName     =  sName;
        this.m_condExp = m_condExp;
        m_sClassName   =   sClassName;

        if(ioExcpn != null)
        {
            throw ioExcpn;
        }
    }
  }

  /**
   * Updates the internal text represetation of this class.
   */
 public void updateText()
  {
	// The text is assembled from OiscpGenericToken images in a fixed order; the heading with the
	// display name appears only when the name counts as specified, and the loop flag selects
	// alternative token kinds in both heading and body. Kinds 111 and 112 are given explicit space
	// and newline images. The result replaces the base class text through setTextData.
	StringBuffer sText = new StringBuffer( "" );
    OiscpToken oTkn;
	
    if ( isCondNameSpecified() )
    {
        // the EXEC keyword
		oTkn = new OiscpGenericToken(
				   15);
	    sText.append( oTkn.textualize() );
        
        if(isLoopBlock())
        {
        	oTkn = new OiscpGenericToken(
        			27);
        }
        else
        {
        	oTkn = new OiscpGenericToken(
            	   21);
        }
	    sText.append( oTkn.textualize() );
        oTkn = new OiscpGenericToken(
                               8
                               );
        sText.append( oTkn.textualize() );
	    oTkn = new OiscpGenericToken(
	                               103
	                               , getDisplayName() 
	                               );
	    sText.append( oTkn.textualize() );
        oTkn = new OiscpGenericToken(  112, "\n" );
        sText.append( oTkn.textualize() );
    }
    
    oTkn = new OiscpGenericToken(
                        111, " "
                        );
    sText.append( oTkn.textualize() );
    if(isLoopBlock())
    {
        oTkn = new OiscpGenericToken(
        					(39)
                                            );
    }
    else
    {
        oTkn = new OiscpGenericToken(
					(38)
                                            );
    }
    sText.append( oTkn.textualize() );

    oTkn = new OiscpGenericToken(
                                1
                                );
    sText.append( oTkn.textualize() );
    oTkn = new OiscpGenericToken( 111, " " );
    sText.append( oTkn.textualize() );

    // m_condExp must be non-null here; its string value passes through OiscuHelper.removeNewLines
    // before it is inserted.
    String szCondText = OiscuHelper.removeNewLines( m_condExp.getStringValue() );

    sText.append( szCondText );

    oTkn = new OiscpGenericToken( 111, " " );
    sText.append( oTkn.textualize() );
    oTkn = new OiscpGenericToken(
                                2
                                );
    sText.append( oTkn.textualize() );

    oTkn = new OiscpGenericToken(
                                112, "\n"
                                );
    sText.append( oTkn.textualize() );

     oTkn = new OiscpGenericToken(111, " ");
     sText.append( oTkn.textualize() );

    oTkn = new OiscpGenericToken(
                                3
                                );
    sText.append( oTkn.textualize() );

    oTkn = new OiscpGenericToken(
                                112, "\n"
                                );
    sText.append( oTkn.textualize() );

    this.setTextData( sText.toString() );
  }

  public String toString()
  {
    // Returns the block name, so a null name gives a null string.
    return getDisplayName();
  }

  public boolean equals( Object oOtherObject )
  {
      //Check for self
      if( this == oOtherObject )
      {
          return true;
      }
      
      // if not of expected type return false  
      if( !( oOtherObject instanceof OiscfConditionWrapper  ) )
      {
          return false;
      }
      
      return false;

  }

  public void getQueriesUsed( Vector oVecQueries, OiscsInstallComponent oComp )
  {
      // The two-argument form passes the component through to the expression's lookup;
      // registerCatalogItems relies on it.
      validate();
      m_condExp.getQueriesUsed( oVecQueries, oComp );
  }

  public void getQueriesUsed( Vector oVecQueries )
  {
      validate();
      m_condExp.getQueriesUsed( oVecQueries );
  }

  public void getFunctionsUsed( Vector oVecFuncs )
  {
      validate();
      m_condExp.getFuncnsUsed( oVecFuncs );
  }

  /**
  *   Implementing interface OiscsICopiable
  */
  public void copyFrom(OiscsInstallComponent oComp, OiscfConditionWrapper source)
  {
      // Same as the three-argument form but always regenerates the text.
      copyFrom( oComp, source, true );
  }

        
  /**
  * Copies the name, phase, expression and class name from the source.
  */
  public void copyFrom(OiscsInstallComponent oComp, OiscfConditionWrapper source
            , boolean bUpdateText) 
  {
      // Unlock all the references while the copy happens
      registerObserver( oComp, false );
      
      // Set the object valid
      setProcessedDataValid( true );
      
      // The source's getCondition runs validate on the source, and the clone keeps this object
      // from sharing the source's expression. Name, phase, expression and class name are taken
      // over, but the loop flag and the name-specified flag stay as they were. The container is
      // this object's own, renamed and re-phased. A FLOW_ITEMS MODIFIED change is reported to the
      // component's change manager when both exist, and a text exception there is only logged.
      OiscuExpression newExp = (OiscuExpression)source.getCondition().clone(); 

      this.m_sName        = source.m_sName;
      
      // We copy the LWContainer as well
      this.m_oLWContainer = this.getLWContainer();
      
      // copy the name to the LW container
      this.m_oLWContainer.setName( this.m_sName );
      
      this.m_oLWContainer.setPhase( source.getPhase() );
      
      this.setPhase ( source.getPhase() );
      
      this.m_condExp = newExp;
      this.m_sClassName = source.m_sClassName;
      this.m_nID = m_nID;
      
      if(oComp !=  null)
      {
            OiscsComponentChangeManager 
            oCompChngMgr = oComp.getComponentChangeManager();
            
            if(oCompChngMgr != null)
            {
                try
                {
                    oCompChngMgr.registerChange
                    (OiscsComponentChangeManager.FLOW_ITEMS
                         , OiscsComponentChangeManager.MODIFIED
                    );
                }
                catch(OiscuTextException e)
                {
                    OiscuDebug.log( e );
                }
            }
      }
      
      if ( bUpdateText )
      {
        updateText();
      }

      // Lock back all the references
      registerObserver( oComp, true );
  }

  /**
   * super.clone is shallow. When isValid() is false that shallow copy is returned as is, sharing
   * m_condExp and m_oLWContainer with this object. Otherwise the copy gets the cloned expression
   * and a cleared container; setPhase then creates its container through getLWContainer with the
   * copied name and phase, and the loop flag is set.
   */
  public synchronized Object clone()
  {
      validate();
      OiscfConditionWrapper newCond = (OiscfConditionWrapper) super.clone();
      // Do the deep copy for the expression
      OiscuExpression newExp = (OiscuExpression)m_condExp.clone();
      
      if(!isValid())
      {
          return newCond;
      }
      
      // Clone the expression's value vector
      Vector expVector = (Vector) m_condExp.getValue().clone();

      newCond.m_condExp    =   newExp;
      
      // We will use delayed initialization so ignore
      // the lw container
      newCond.m_oLWContainer = null;
      
      newCond.setPhase( this.m_iPhase );
      
      newCond.setLoopBlock(this.isLoopBlock());
      
      // i do not clone the queries
      return newCond;
  }

  //*****Implementing OiscsIObserver**********
  //Method to allow Observable object check if oncoming change will be accepted
  public void propertyChanging(int propname, Object old, Object newValue)
      throws OiscuCantChngPropExcpn
  {
      // Ids 600 and 699 are refused only when the old value is a variable or constant and
      // otherwise allowed; 601 rewrites references to a renamed identifier, 602 always refuses
      // because changingIdenType always throws, 800 rewrites a renamed alias, 802 moves queries to
      // a newer library id, and any other id is accepted.
      switch(propname)
      {
          case 600:
          case 699:
          {
              if ( old instanceof OiscsVariable )
              {
                  throw new OiscuCantChngPropExcpn( 
                          getDisplayName() + ": "
                          + OisrbResourceLoader.getString( "S_VARIABLE_BEING_REFERENCED" )
                           );
              }
              else if ( old instanceof OiscsConstant )
              {
                  throw new OiscuCantChngPropExcpn( 
                          getDisplayName() + ": " 
                          + OisrbResourceLoader.getString( "S_CONSTANT_BEING_REFERENCED" )
                           );
              }

              break;
          }
          case 601:
          {
                //name
                validate();
                changingIdenName(( OiscsIdentifier ) old, ( String ) newValue );
                
                break;
          }
          case 602:
          {
                //type
                  validate();
                  changingIdenType(( OiscsIdentifier ) old, ( Integer ) newValue );
                  break;
          }
          case 800:
          {
                validate();
                changingAliasName(( String ) old, ( String ) newValue );
                break;
          }

          case 802:
          {
              // No validate call here, unlike the other branches; getQueriesUsed validates on its
              // own.
              upgradingCatalogItem( ( OiiiLibraryID ) newValue );
              break;
          }
          default:
            break;
        }
    }

    /**
     * Each query whose library id is compatible with id is moved to id using m_oComp. A cannot-add
     * or text exception skips only that query, while OiscuNoSuchObjectException ends the loop
     * quietly with no veto raised.
     */
    private void upgradingCatalogItem( OiiiLibraryID id )
    throws OiscuCantChngPropExcpn
    {
        try
        {
            Vector vQueries = new Vector();
            getQueriesUsed( vQueries );
        
            int nQueries = vQueries.size();
        
            for(int j = 0; j < nQueries; j++)
            {
                OiscfQueryWrapper oqw = (OiscfQueryWrapper) vQueries.elementAt(j);
                if ( id.isCompatible( oqw.getLibraryID() ) )
                {
                    try
                    {
                        oqw.setLibraryID(id, m_oComp);
                    }
                    catch(OiscuCannotAddException e2)
                    {
                        // this is ok don't need to add
                    }
                    catch(OiscuTextException e3)
                    {
                        // ignored
                    }
                }

            }
        }
        catch( OiscuNoSuchObjectException e1 )
        {
        }
    }

    /**
     * Re-lexes the current text with a fresh token manager and replaces each library-user token
     * whose library name equals oldAlias, ignoring case, with a kind 102 token whose image is
     * newAlias plus "." plus the token name; for alias "A" renamed "B", a token naming "count"
     * gets the image "B.count". Other tokens are kept, their images are concatenated into the new
     * text, and an empty token list leaves the text unchanged. Only the text is rewritten;
     * m_condExp is not touched.
     */
    public void changingAliasName(String oldAlias, String newAlias)
        throws OiscuCantChngPropExcpn
    {
        Vector vTkns = new Vector(5, 5);

        OiscpALTokenManager  oLexicalAnalyzer = 
                    new OiscpALTokenManager ( new OiscpCharCollector() );

        vTkns = oLexicalAnalyzer.processData( getTextData() );

        int iSize = vTkns.size();
        
        if( iSize == 0 )
        {
            return;
        }
        
        Vector newTkns = new Vector();

        for ( int i=0; i<iSize; i++ )
        {
            boolean bAliasFound = false;
            OiscpLibUserToken repTkn = new OiscpLibUserToken(
                                                    102 ,
                                                    ""
                                                    );
            Object o = vTkns.elementAt(i);
            
            if ( o instanceof OiscpLibUserToken )
            {
                OiscpLibUserToken oTkn = (OiscpLibUserToken)o;
                String szLibraryName = oTkn.getLibraryName();
                String szName =         oTkn.getName();

                if ( oldAlias.equalsIgnoreCase( szLibraryName ) )
                {
                    repTkn = new OiscpLibUserToken(
                                    102 ,
                                    (newAlias + "." + szName)
                                );
                    bAliasFound = true;
                }
            }

            if ( bAliasFound )
            {
                newTkns.addElement( repTkn );
            }
            else
            {
                newTkns.addElement( vTkns.elementAt(i) );
            }
        }
        
        String sText = new String("");

        for ( int j=0; j<iSize; j++ )
        {
            sText += ((OiscpToken)newTkns.elementAt( j )).textualize();
        }

        setTextData( sText );
    }
  
  /**
   * On an invalid block the text is rewritten token by token: each kind 103 token whose image
   * equals the identifier's old name, ignoring case, is replaced by one carrying the new name, so
   * renaming "Count" to "Total" turns a "count" token into "Total". On a valid block the rename is
   * delegated to the expression. Nothing happens when m_condExp is null or the text yields no
   * tokens.
   */
  private void changingIdenName(OiscsIdentifier v, String name)
        throws OiscuCantChngPropExcpn
  {
    if (m_condExp != null)
    {
        if(!isValid())
        {
            // Not compiled: rename the matching tokens in the text directly.
            Vector vTkns = new Vector();
              vTkns = tokenize();
          
            int iSize = vTkns.size();
            
            if( iSize == 0 )
            {
                return;
            }
            
            Vector newTkns = new Vector();
  
            for ( int i=0; i<iSize; i++ )
            {
                boolean bNameFound = false;
                OiscpGenericToken repTkn = new OiscpGenericToken(
                                                        103 ,
                                                        ""
                                                        );
                Object o = vTkns.elementAt(i);
                
                if ( o instanceof OiscpGenericToken )
                {
                    OiscpGenericToken oTkn = (OiscpGenericToken)o;
                    if ( oTkn.kind == 103 )
                    {
                        String szValue = oTkn.image;
    
                        if ( szValue.equalsIgnoreCase( v.getName() ) )
                        {
                            repTkn = new OiscpGenericToken(
                                                    103,
                                                    name
                                                    );
                            bNameFound = true;
                        }
                    }
                }
  
                if ( bNameFound )
                {
                    newTkns.addElement( repTkn );
                }
                else
                {
                    newTkns.addElement( vTkns.elementAt(i) );
                }
            }
            
            String sText = new String("");
  
            for ( int j=0; j<iSize; j++ )
            {
                sText += ((OiscpToken)newTkns.elementAt( j )).textualize();
            }
  
            setTextData( sText );

            
            return;
        } 
        else
        {
            m_condExp.identifierNameChanged(v, name);
        }
    }
  }

  /**
   * Handles changes to identifier names if the expression contain positional ref identifiers
   */
  public void handleRefIdNameChange()
  {
      // Passes m_oComp, so results depend on a component having been attached through setComponent
      // or registerObserver.
      validate();
      
      if (m_condExp != null )
      {
          m_condExp.handleRefIdNameChange(m_oComp);
      }
  }

  /**
   * Always throws, so any type change of a referenced identifier is refused; the message is chosen
   * by identifier kind and stays empty for kinds other than variable and constant.
   */
  private void changingIdenType(OiscsIdentifier v, int type)
        throws OiscuCantChngPropExcpn
  {
      String error = "";

      if ( v instanceof OiscsVariable )
      {
          error = OisrbResourceLoader.getString( "S_VARIABLE_TYPE_CHANGE_NOT_ALLOWED" );
      }
      else if ( v instanceof OiscsConstant )
      {
          error = OisrbResourceLoader.getString( "S_CONSTANT_TYPE_CHANGE_NOT_ALLOWED" );
      }

      throw new OiscuCantChngPropExcpn( error );

  }
  //***end********Implementing OiscsIObserver


  public boolean isExternal()
  {
        return false;
  }

  /**
   * Collects the constants used by the condition.
   */
  public void getConstantsUsed(Vector vConstants )
  {
      // Runs validate before the constants are collected from the expression.
      validate();
    m_condExp.getConstantsUsed(vConstants);
  }

 
  public int[] getObservedList()
  {
    // Returns the shared array itself rather than a copy.
    return s_aiObserve;
  }


  /**
  * Implements OiscsIObserver Interface
  * Registers or unregisters the references of the condition.
  */
  public void registerObserver(OiscsInstallComponent  oComp, boolean bRegister)
  {
    // Keeps registration balanced: a request to register while already registered first
    // unregisters, and a request to unregister while not registered returns at once. References
    // are touched only when the expression compiled without errors, yet the flag is still updated,
    // and a register call also records oComp as the owning component. With a null expression
    // neither the flag nor the component changes.
    if (m_bRegistered && bRegister)
    {
        registerObserver(oComp, false);
    }
    if (!m_bRegistered && !bRegister)
      return;

    validate();
    
    if ( m_condExp != null )
    {
        m_oLWContainer = getLWContainer();
        
        m_condExp.setLWContainer( m_oLWContainer );
        
        // Do not process if there are compilation errors
        if (!m_condExp.areCompilationErrorsPresent())
        {
            m_condExp.registerObserver( oComp, bRegister );
            registerCatalogItems( oComp, bRegister );
       
        }    

        if ( bRegister )
        {
            m_oComp = oComp;
        }

        m_bRegistered = bRegister;
    }

  }

  /* locks down any catalog items used by Queries */
  private void registerCatalogItems( OiscsInstallComponent oComp, boolean bRegister )
  {
      // For each query the catalog item of type 1 is looked up by alias and library id. A missing
      // item is created and added when alias and library id are present, on unregistering as well
      // as registering, and an add failure is only logged. The container is then added to or
      // removed from the item's observers.
      OiscfComponentCatalog occ = oComp.getComponentCatalog();
      
      Vector vQueries = new Vector();
      
      getQueriesUsed( vQueries, oComp );
      
      if ( vQueries != null )
      {
        int iSize = vQueries.size();
      
        for ( int i=0; i<iSize; i++ )
        {
          OiscfQueryWrapper oqw = (OiscfQueryWrapper)vQueries.elementAt( i );

          OiscfComponentCatalogItem occi = occ.getCatalogItem(
                                                    1
                                                    , oqw.getAlias()
                                                    , oqw.getLibraryID()
                                                   );
          if (occi == null)
          {
              String szAlias = oqw.getAlias();
              OiiiLibraryID olid = oqw.getLibraryID();
              
              if( !(szAlias == null || szAlias.length() == 0 || olid == null ))
              {
                  occi = new OiscfComponentCatalogItem(
                                                    1
                                                    , oqw.getAlias()
                                                    ,oqw.getLibraryID() 
                                                    );
                
                  
                  try
                  {
                      occ.addLibrary( 1, occi
                                      );  
                  }
                  catch(OiscuTextException e)
                  {
                      OiscuDebug.log( e );
                  }
              }
          } 
          
          if ( !bRegister )
          {
              if(occi != null)
              { 
                  occi.removeObserver( getLWContainer() );
              }
          }
          else
          {
              if ( occi != null )
              {
                  occi.addObserver( getLWContainer() );
              }
          }
        } // End For
      } // End vQueries != null
  }

    /**
     * Replaces the container without copying the name or phase into it; updateLWContainer does
     * that.
     */
    public void setLWContainer(OiscsLWContainer oLWContainer)
    {
        m_oLWContainer = oLWContainer;
    }
    
    /**
     * Created lazily with container type 6 and the current name and phase; later renames and phase
     * changes reach it only through setBlockName, setPhase, copyFrom or updateLWContainer.
     */
    public OiscsLWContainer getLWContainer()
    {
        // Just find and return or create and return
        if ( m_oLWContainer != null )
        {
            return m_oLWContainer;
        }
        
        String   sName                  =   getBlockName();
        int      iContainerType         =   6;
        
        m_oLWContainer = new OiscsLWContainer(  sName
                                            ,   iContainerType
                                            , this
                                            );                        
        m_oLWContainer.setPhase( m_iPhase );        
        return m_oLWContainer;
    }
    public void updateLWContainer(OiscsLWContainer oLWContainer)
    {
        // Pushes this block's current name and phase into the given container, which may be one
        // this object does not hold.
        oLWContainer.setName(this.getBlockName());
        oLWContainer.setPhase(getPhase());        
    }

  //Implementing OiscsICopiable

  public OiscsICopiable createCopy(OiscsInstallComponent  oComp, Vector vNameTables, 
          Vector vMLs, OiscmThreadStatus oThreadStatus) throws OiscmAbortException
  {
      // The expression is copied with the same name tables. The new name is looked up in the
      // tables at indices 9, 12 and 15, in that order, and the first table holding the display
      // name wins; if table 9 maps "c1" to "c1_copy", the copy is named "c1_copy". Without a match
      // the current name is kept. vNameTables must hold Hashtables at those indices.
      OiscuExpression exp = (OiscuExpression)m_condExp.createCopy( oComp,
          vNameTables, vMLs, oThreadStatus);

      OiscfConditionWrapper blk = null;

      // get a key from the name table.
      String sNewName = null;   

      
      // we need to get a new condition name 
      Hashtable oCondnTable = null;
      
      // maybe there is a condition renaming...
      oCondnTable = (Hashtable ) vNameTables.
                                  elementAt( 9 );
  
      if( oCondnTable.containsKey( getDisplayName() ) )
      {
         sNewName = (String  ) oCondnTable.get( getDisplayName() );
      }
      else  
      {
          oCondnTable = (Hashtable ) vNameTables.
                                     elementAt( 12 );
          
          if( oCondnTable.containsKey( getDisplayName() ) )
          {
              sNewName = (String  ) oCondnTable.get( getDisplayName() );
          }
          else  
          {
              oCondnTable = (Hashtable ) vNameTables.
                            elementAt( 15 );
              
              if( oCondnTable.containsKey( getDisplayName() ) )
              {
                   sNewName = (String  ) oCondnTable.get( getDisplayName() );
              }
              else
              {
                  oCondnTable = (Hashtable ) vNameTables.
                                elementAt( 12 );
                  
                  if( oCondnTable.containsKey( getDisplayName() ) )
                  {
                       sNewName = (String  ) oCondnTable.get( getDisplayName() );
                  }
                  // otherwise keep the current name
                  else
                  {
                       sNewName = this.getDisplayName();
                  }
              }
          }
      }
      
      if ( sNewName == null )
      {
          sNewName = "";
      }
      // A non-null name keeps the copy marked as specified; the copy gets no component and is not
      // registered.
      blk = new OiscfConditionWrapper(sNewName, exp);
      
      // Set these fixed value on the returned block
      blk.m_nID = this.m_nID;
      blk.setPhase( this.getPhase() );
      blk.setLoopBlock(this.isLoopBlock());

      return blk;
  }

  public String getExprnString(OiscuExpression m_condExp)
  {
      // Uses the argument, which shadows the field of the same name, not this object's expression.
      return     new OiscpTokenizer().getEditableString(m_condExp);
  }

    
    /*
    Handles comparing for Diffable objects by block name.
    The objects should be of the same type, else exception is thrown.
    */ 
    
    public int compareTo(OiscuIComparable  otherObject)
    throws OiscuDiffObjMismatchException
    {
        // Case-insensitive by name through toLowerCase, so "Cond" and "cond" compare as 0; any
        // other type throws the mismatch exception, and both names must be non-null.
        if(otherObject instanceof OiscfConditionWrapper  )
        {
            return m_sName.toLowerCase().compareTo(((OiscfConditionWrapper) otherObject).m_sName.toLowerCase());
        }
        // else throw an exception
        throw new OiscuDiffObjMismatchException("Objects don't match. Expecting " + this.getClass()
                                                + " but got :" + otherObject.getClass() ); 
    }

    public void convertToText(OiscsInstallComponent comp)
    {
        validate();
        // Runs validate before the expression converts itself.
        m_condExp.convertToText(comp);
    }
    
    public void convert161(OiscsInstallComponent comp)
    {
          // Delegates directly, without the validate call the other conversions make.
          m_condExp.convert161(comp);
    }
    public void convert170(OiscsInstallComponent comp)
    {
    	m_condExp.convert170(comp);
    	// Forcing the flag true makes the rename below unregister the old references; if
    	// makeInternalName returns the same name, setBlockName returns early and the flag stays
    	// true.
    	m_bRegistered = true;
    	setBlockName( OiscuHelper.makeInternalName( this.getBlockName() ) );
    	// The text is then replaced with the base class getString() result instead of being
    	// rebuilt by updateText.
    	this.setTextData(getString());
    }

    /**
     * @param bLoopBlock the loop condition to set
     */
    public void setLoopBlock(boolean bLoopBlock) 
    {
    	// Does not rebuild the text; updateText must run for the changed loop tokens to appear.
    	this.m_bLoopBlock = bLoopBlock;
    }
    
    /**
     * @return the loop condition
     */
    public boolean isLoopBlock() 
    {
    	return m_bLoopBlock;
    }


}
