package oracle.sysman.ois.oisc.oiscf;

import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/**
 * This is a wrapper for the exception handler which defines the behaving of the runtime
 * when an exception occurs in the code.
 */
public class OiscfExcpnHndlrWrapper implements Serializable, Cloneable,OiscsICopiable
{
    private String      m_sErrorMsg;
    private String  m_sExceptionName;
    static final long serialVersionUID = 636591202967060102L;
    private int m_iType;
    private OiscsConstant   m_oTranslatableErrorMsg;
    private OiscuExpression m_oErrorMesgExpression;
    private boolean m_bUserSpecifiedErrorMesg = false;
    public final static String EXCEPTION_PREFIX = "EXCEPTION_";
    //for retry flow control handler
    private boolean m_bRetry;
    //for continue flow control handler
    private boolean m_bContinue;
    //for propagate flow control handler
    private boolean m_bPropagate;
    //for ignore flow control handler
    private boolean m_bIgnore;
    private boolean m_bIsErrorHandlrUnspecified = false;

    private transient String  m_sDefaultErrorMesg;

    /**
     * Creates an empty exception handler.
     */
    public OiscfExcpnHndlrWrapper(
        )
    {
    }
    /**
     * This Ctor allows the exception name to be set.
     * Type 4 is the flow control type; the flags then select retry, ignore, continue and propagate.
     */
    public OiscfExcpnHndlrWrapper(String excepname,
            int id,
            int iFlowCtrlFlags,
            OiscsConstant oErrConstant )
    {
        // A null name throws NullPointerException here. Flow control flags are read only when id
        // is 4; any other type clears all four.
        m_sExceptionName= new String(excepname);
        m_iType = id;
        if( id == 4 )
        {
            // Each flag is one bit of iFlowCtrlFlags: retry is bit 0 (1), ignore bit 1 (2),
            // continue bit 2 (4) and propagate bit 3 (8). ORing with a mask that has every other
            // bit set gives all ones only when that bit is set. For example, flags 5 give retry
            // and continue, and flags 0 give none.
            m_bRetry = ( ( iFlowCtrlFlags | 0xfffffffe ) == 0xffffffff );
            m_bPropagate = ( ( iFlowCtrlFlags | 0xfffffff7 ) == 0xffffffff );
            m_bContinue = ( ( iFlowCtrlFlags | 0xfffffffb ) == 0xffffffff );
            m_bIgnore = ( ( iFlowCtrlFlags | 0xfffffffd ) == 0xffffffff );
        }
        else
        {
            m_bRetry = false;
            m_bPropagate = false;
            m_bContinue = false;
            m_bIgnore = false;
        }
        m_oTranslatableErrorMsg = null;
        m_bUserSpecifiedErrorMesg = false;
    }
    /**
     * This Ctor allows the exception name to be set.
     */
    public OiscfExcpnHndlrWrapper(String excepname,
            int id,
            int iFlowCtrlFlags,
            String sDefaultExcepMesg )
    {
        // Same flag decoding as the constructor above, but this one also keeps the default
        // message.
        m_sExceptionName = new String(excepname);
        m_iType = id;
        if( id == 4 )
        {
            m_bRetry = ( ( iFlowCtrlFlags | 0xfffffffe ) == 0xffffffff );
            m_bPropagate = ( ( iFlowCtrlFlags | 0xfffffff7 ) == 0xffffffff );
            m_bContinue = ( ( iFlowCtrlFlags | 0xfffffffb ) == 0xffffffff );
            m_bIgnore = ( ( iFlowCtrlFlags | 0xfffffffd ) == 0xffffffff );
        }
        else
        {
            m_bRetry = false;
            m_bPropagate = false;
            m_bContinue = false;
            m_bIgnore = false;
        }
        m_oTranslatableErrorMsg = null;
        m_sDefaultErrorMesg = sDefaultExcepMesg;
        m_bUserSpecifiedErrorMesg = false;
    }
    /**
     * This Ctor allows the exception name to be set.
     */
    public OiscfExcpnHndlrWrapper(String excepname,
            int iFlowCtrlFlags,
            OiscsConstant oErrConstant )
    {
        // The type is always 4, so the bits of iFlowCtrlFlags are always decoded.
        m_sExceptionName= new String(excepname);
        m_iType = 4;
        m_bRetry = ( ( iFlowCtrlFlags | 0xfffffffe ) == 0xffffffff );
        m_bPropagate = ( ( iFlowCtrlFlags | 0xfffffff7 ) == 0xffffffff );
        m_bContinue = ( ( iFlowCtrlFlags | 0xfffffffb ) == 0xffffffff );
        m_bIgnore = ( ( iFlowCtrlFlags | 0xfffffffd ) == 0xffffffff );
        m_oTranslatableErrorMsg = null;
        m_bUserSpecifiedErrorMesg = false;
    }

    /**
     * This Ctor allows the exception name to be set.
     */
    public OiscfExcpnHndlrWrapper(String excepname,
            int iFlowCtrlFlags,
            String sDefaultExcepMesg )
    {
        m_sExceptionName= new String(excepname);
        m_iType = 4;
        m_bRetry = ( ( iFlowCtrlFlags | 0xfffffffe ) == 0xffffffff );
        m_bPropagate = ( ( iFlowCtrlFlags | 0xfffffff7 ) == 0xffffffff );
        m_bContinue = ( ( iFlowCtrlFlags | 0xfffffffb ) == 0xffffffff );
        m_bIgnore = ( ( iFlowCtrlFlags | 0xfffffffd ) == 0xffffffff );
        m_oTranslatableErrorMsg = null;
        m_sDefaultErrorMesg = sDefaultExcepMesg;
        m_bUserSpecifiedErrorMesg = false;
    }

    /**
     * This Ctor allows the exception name to be set.
     */
    public OiscfExcpnHndlrWrapper(String excepname,
            String sDefaultExcepMesg,
            int ideleteme_iDialogDefaultID )
    {
        // Type and flags are not taken from arguments. The type comes from setDefaultValues, and
        // the four flow control flags stay false.
        m_sExceptionName= new String(excepname);
        // An identifier with no mapping leaves the type at 0, which getExcpnTypeString shows as
        // FAIL. Either way the handler is marked as unspecified.
        setDefaultValues(ideleteme_iDialogDefaultID);
        m_oTranslatableErrorMsg = null;
        m_sDefaultErrorMesg = sDefaultExcepMesg;
        m_bUserSpecifiedErrorMesg = false;
    }

    public Object getDefaultValue( int identifier )
    {
        Integer iDef = null;

        // Identifier 73 gives type 2 (PROCEED) and 74 gives type 1 (IGNORE). Every other
        // identifier gives null.
        switch( identifier )
        {
            case 73:
                iDef = new Integer( 2 );
                break;
            case 74:
                iDef = new Integer( 1 );
                break;
            default:
                break;
        }

        return iDef;
    }

    /**
     * set our default values for various members
     */
    public void setDefaultValues(int identifier)
    {
        Integer iDefObj  = (Integer)getDefaultValue( identifier );

        // A null default keeps the current type, but the handler is still marked unspecified.
        if( iDefObj != null )
        {
            m_iType = iDefObj.intValue();
        }

        this.setIsExcepHandlrSpecified(false);
    }

    public boolean isExcepHandlrSpecified(  )
    {
        // The field stores the negation, so a freshly built handler reads as specified until
        // setDefaultValues or setIsExcepHandlrSpecified(false) runs.
        return !(m_bIsErrorHandlrUnspecified);
    }
    public void setIsExcepHandlrSpecified(boolean bIsExceptionHandlrSpecified)
    {
        m_bIsErrorHandlrUnspecified = !bIsExceptionHandlrSpecified;
    }

    public void setType(int type, boolean bSpecified)
    {
        // setType may mark the handler specified. The explicit flag is applied after it so that it
        // always wins.
        setType( type );
        setIsExcepHandlrSpecified( bSpecified );
    }
    public void setErrorMessage(String err)
    {
    }
    public boolean isRetry()
    {
        // Flags survive a change to another type but count only while the type is 4.
        return(  m_iType == 4 && m_bRetry );
    }
    public boolean isContinue()
    {
        return ( m_iType == 4 && m_bContinue );
    }
    public boolean isPropagate()
    {
        return ( m_iType == 4 && m_bPropagate );
    }
    public boolean isIgnore()
    {
        return ( m_iType == 4 && m_bIgnore );
    }
    public boolean isUserSpecifiedErrorMesg()
    {
        return m_bUserSpecifiedErrorMesg;
    }
    public void setUserSpecifiedErrorMesg(boolean bUseDefault)
    {
        m_bUserSpecifiedErrorMesg = bUseDefault;
    }
    public void setRetry(boolean retry)
    {
        /*
         * Setting a flow control handler sets m_iType back to the
         * flow control type, whatever the previous type was.
         */
        m_iType = 4;
        m_bRetry = retry;
    }
    public void setContinue(boolean cont)
    {
        m_iType = 4;
        m_bContinue = cont;
    }
    public void setPropagate(boolean propagate)
    {
        m_iType = 4;
        m_bPropagate = propagate;
    }
    public void setIgnore(boolean ignore)
    {
        m_iType = 4;
        m_bIgnore = ignore;
    }

    public void setErrorMesgExpression( OiscuExpression oExpr )
    {
        m_oErrorMesgExpression = oExpr;
    }

    public OiscuExpression getErrorMesgExpression()
    {
        return m_oErrorMesgExpression;
    }

    public void setDefaultErrorMesg( String sDefaultErrorMesg )
    {
        m_sDefaultErrorMesg = sDefaultErrorMesg;
    }
    public String getDefaultErrorMesg()
    {
        return m_sDefaultErrorMesg;
    }

    /**
     * Returns the exception string which will be displayed
     * to the user in the event of an exception occurring
     * @return Returns the Exception string
     */
    public String getErrorMessage()
    {
        // A user-specified message with no expression gives an empty string, not the default
        // message.
        if( isUserSpecifiedErrorMesg() )
        {
            if( m_oErrorMesgExpression != null )
            {
                return m_oErrorMesgExpression.toString();
            }
            return "";
        }
        else
        {
            // The default message is transient, so after deserialization this returns null until
            // it is set again.
            return getDefaultErrorMesg();
        }
   }

    /**
     * This sets the type of the exception handler
     * @param type The type to set. This should be
   *  one of the FAIL, IGNORE, PROCEED, PROPAGATE or flow control types
     */
    public void setType(int type)
    {
        // Only a real change of type marks the handler as specified. Setting the current type
        // again keeps the existing flag.
        if( m_iType != type )
        {
            setIsExcepHandlrSpecified( true );
        }
        m_iType = type;

        // Setting the flow control type clears retry, continue and propagate, even when the type
        // was already 4.
        if( m_iType == 4 )
        {
            m_bRetry = false;
            m_bContinue = false;
            m_bPropagate = false;
        }
    }
    /**
     * This gets the type of the exception handler
     * @return Returns the type of the handler
     */
    public int getType()
    {
        return m_iType;
    }
    /**
     * This sets the name of the exception; null sets an empty name.
     */
    public void setName( String name)
    {
        if( name != null )
        {
            m_sExceptionName = new String(name);
        }
        else
        {
            m_sExceptionName = new String("");
        }
    }

    /**
     * @return Returns the name of the exception, or an empty string if none is set.
     */
    public String getName()
    {
        if( m_sExceptionName != null )
        {
            return m_sExceptionName;
        }
        return new String("");
    }

    public OiscsConstant getErrorMessageConstant()
    {
        return m_oTranslatableErrorMsg;
    }

    public void setErrorMessageConstant( OiscsConstant oErrConst )
     throws OiscuTextException
    {
        // The constant can be set only once. After that, even a null argument throws.
        if( m_oTranslatableErrorMsg != null )
        {
            throw new OiscuTextException( "S_CANNOT_CHANGE_CONSTANT" );
        }
        if( oErrConst != null )
        {
            // Only a constant of type 1 is accepted. A null argument when nothing is set is a
            // no-op.
            if( oErrConst.getType() != OiscsIdentifier.STRING )
            {
                throw new OiscuTextException( "S_CANNOT_CHANGE_CONSTANT" );
            }
            m_oTranslatableErrorMsg = oErrConst;
            //handler error messages are always translatable
            m_oTranslatableErrorMsg.setAlwaysTranslatable(true);
        }
    }

    /**
     * This tests for the similarity of two exceptions.
     * Two exceptions are classed as the same if their names are the same
     * @param oExcpn
     * @return true if both exceptions are considered the same.
     */
    public boolean isSimilar(OiscfExcpnHndlrWrapper oExcpn)
    {
        // Names are compared case-sensitively after quotes are stripped. equals compares them
        // without stripping and ignoring case, so the two tests can disagree.
        String sExcpnName = OiscuHelper.stripQuotes(getName());
        String sExcpnNameForCompare = OiscuHelper.stripQuotes(oExcpn.getName());

        if(sExcpnName.equals(sExcpnNameForCompare))
            return true;
        else
            return false;
    }

    /**
     * References are shared, not copied, including the translatable constant and the message
     * expression. The exception name is not copied.
     */
    public void copyAttribsFrom(OiscfExcpnHndlrWrapper oExcpn)
    {
        //the exception onvoke block
        this.m_iType=oExcpn.m_iType;
        this.m_bContinue=oExcpn.m_bContinue;
        this.m_bIgnore=oExcpn.m_bIgnore;
        this.m_bPropagate=oExcpn.m_bPropagate;
        this.m_bRetry=oExcpn.m_bRetry;
        //The error Message constant
        this.m_oTranslatableErrorMsg=oExcpn.m_oTranslatableErrorMsg;
        this.m_bUserSpecifiedErrorMesg = oExcpn.m_bUserSpecifiedErrorMesg;
        this.m_oErrorMesgExpression = oExcpn.m_oErrorMesgExpression;
        this.m_sDefaultErrorMesg = oExcpn.m_sDefaultErrorMesg;
    }

    /**
     * Unlike copyAttribsFrom, the translatable constant of this handler is left unchanged. The
     * name is not copied either.
     */
    public void copyValueAttribsFrom(OiscfExcpnHndlrWrapper oExcpn)
    {
        //the exception onvoke block - the type (PROCEED etc), the retry, ignore, flags and
        //   the expression
        this.m_iType=oExcpn.m_iType;
        this.m_bContinue=oExcpn.m_bContinue;
        this.m_bIgnore=oExcpn.m_bIgnore;
        this.m_bPropagate=oExcpn.m_bPropagate;
        this.m_bRetry=oExcpn.m_bRetry;
        //The error Message
        this.m_sDefaultErrorMesg=oExcpn.getDefaultErrorMesg();
        this.m_bUserSpecifiedErrorMesg = oExcpn.m_bUserSpecifiedErrorMesg;
        this.m_oErrorMesgExpression = oExcpn.m_oErrorMesgExpression;
    }

    /**
     * Compares the name, the type, the flow control flags and the user specified error message.
     * @param oOtherObject the object to compare
     * @return Returns true if the two handlers are the same
     */
    public boolean equals(Object oOtherObject)
    {

        if(this == oOtherObject)
            return true;
        //just in case someone forgot to deal with npe
        if(oOtherObject instanceof OiscfExcpnHndlrWrapper)
        {
            // types must be the same
            OiscfExcpnHndlrWrapper  oehw = (OiscfExcpnHndlrWrapper)oOtherObject;

            // Names match ignoring case. For types other than 4 and 0, name and type are all that
            // is compared.
            if( !oehw.getName().equalsIgnoreCase( getName() ) )
            {
                return false;
            }

            int iType = oehw.getType();
            if( iType != this.m_iType )
            {
                return false;
            }

            if( this.m_iType == 4 )
            {
                // The type is already known to be equal here, so the isX() results of the other
                // handler reduce to its raw flags.
                if( oehw.isContinue() != this.m_bContinue )
                {
                    return false;
                }
                if( oehw.isIgnore() != this.m_bIgnore )
                {
                    return false;
                }
                if( oehw.isPropagate() != this.m_bPropagate )
                {
                    return false;
                }
                if( oehw.isRetry() != this.m_bRetry )
                {
                    return false;
                }
                if( this.m_bUserSpecifiedErrorMesg != oehw.m_bUserSpecifiedErrorMesg )
                {
                    return false;
                }
                if( this.m_bUserSpecifiedErrorMesg )
                {
                    // When both handlers have user messages and both expressions are null, the
                    // result is true at once.
                    if( oehw.m_oErrorMesgExpression == null || this.m_oErrorMesgExpression == null )
                    {
                        if( oehw.m_oErrorMesgExpression == null && this.m_oErrorMesgExpression == null )
                        {
                            return true;
                        }
                        else
                        {
                            return false;
                        }
                    }
                    if( !oehw.m_oErrorMesgExpression.equals( this.m_oErrorMesgExpression ) )
                    {
                        return false;
                    }
                }
            }
            else if( this.m_iType == 0 )
            {
                if( this.m_bUserSpecifiedErrorMesg != oehw.m_bUserSpecifiedErrorMesg )
                {
                    return false;
                }
                if( this.m_bUserSpecifiedErrorMesg )
                {
                    if( oehw.m_oErrorMesgExpression == null || this.m_oErrorMesgExpression == null )
                    {
                        if( oehw.m_oErrorMesgExpression == null && this.m_oErrorMesgExpression == null )
                        {
                            return true;
                        }
                        else
                        {
                            return false;
                        }
                    }
                    if( !oehw.m_oErrorMesgExpression.equals( this.m_oErrorMesgExpression ) )
                    {
                        return false;
                    }
                }
            }
        }
        else
        {
            return false;
        }
        return true;
    }

    public String getExcpnTypeString()
    {
        StringBuffer sbExcpnString = new StringBuffer();

        switch (m_iType) {
            case 0:
                 sbExcpnString.append("FAIL");
                 break;
            case 1:
                 sbExcpnString.append("IGNORE");
                 break;
            case 2:
                 sbExcpnString.append("PROCEED");
                 break;
            case 3:
                sbExcpnString.append("PROPAGATE");
                break;
            case 4:
                // Type 4 and unknown types give an empty string.
                sbExcpnString.append("");
                break;

            default:
               break;
        }//END OF SWITCH

        return sbExcpnString.toString();
    }

    /**
     * This overloading of the Object.clone method makes a shallow copy of the member data.
     * The exception name, the error message and the translatable error message are copied.
     * @return Returns a copy of the object
     * @see java.lang.Object
     * @see java.lang.CloneNotSupportedException
     */
    public Object clone()
    {
        OiscfExcpnHndlrWrapper oehw = null ;

        try
        {
            // If cloning fails, the failure is logged and null is returned.
            oehw = (OiscfExcpnHndlrWrapper) super.clone();
            oehw.m_sExceptionName = new String( getName( ) );

            if( m_sErrorMsg != null )
            {
                oehw.m_sErrorMsg = new String( m_sErrorMsg );
            }
            else
            {
                oehw.m_sErrorMsg = null;
            }
            if( m_oTranslatableErrorMsg != null )
            {
                // The translatable constant is replaced by createLike(), not shared.
                oehw.m_oTranslatableErrorMsg = m_oTranslatableErrorMsg.createLike();
            }
            OiscuExpression oTherErrorExp = oehw.m_oErrorMesgExpression;
            if( oTherErrorExp!= null )
            {
                m_oErrorMesgExpression = (OiscuExpression)oTherErrorExp.clone();
            }
        }
        catch( CloneNotSupportedException e )
        {
            OiscuDebug.log( e );
        }
        return oehw;
    }


    /**
     * Creates a copy of this handler; the error message expression is copied for the given component.
     */
    public OiscsICopiable createCopy( OiscsInstallComponent oComp,
                                      Vector vNameTables,
                                      Vector vMLs,
                                      OiscmThreadStatus oThreadStatus )
                           throws OiscmAbortException
    {
        OiscfExcpnHndlrWrapper oExcpnCopy = null ;

        try
        {
            // Members not reassigned below, including the translatable error message constant, are
            // shared with this handler through the shallow clone. A clone failure is logged and
            // null is returned.
            oExcpnCopy = (OiscfExcpnHndlrWrapper) super.clone();
            oExcpnCopy.m_sExceptionName = new String( getName( ) );
            if( m_sErrorMsg != null )
            {
                oExcpnCopy.m_sErrorMsg = new String( m_sErrorMsg );
            }
            else
            {
                oExcpnCopy.m_sErrorMsg = null;
            }
            if( m_oErrorMesgExpression!= null )
            {
                // The expression is copied for the target component, not cloned.
                oExcpnCopy.m_oErrorMesgExpression = (OiscuExpression)m_oErrorMesgExpression.createCopy( oComp, vNameTables, vMLs, oThreadStatus );
            }
        }
        catch( CloneNotSupportedException e )
        {
            OiscuDebug.log( e );
        }
        return oExcpnCopy;
    }

    public void convert15200( OiscsInstallComponent oComponent, OiscsConstant oConst)
    {
    }

    /**
     *  static main method Test code
     */
    public static void main(String[] args)
    {
    }

}
