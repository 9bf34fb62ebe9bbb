package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiif.oiifb.OiifbIRetry;
import oracle.sysman.oii.oiif.oiifm.OiifmAlertHandler;
import oracle.sysman.oii.oiif.oiifm.OiifmDiskChangeHandler;
import oracle.sysman.oii.oiif.oiifw.OiifwActionsPhaseWCDE;
import oracle.sysman.oii.oiii.OiiiDiskNotFoundException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * Silent interface manager that routes progress, cancel, alert, disk change
 * and retry handling to the handlers registered by the API user, falling back
 * to the super class behaviour when none is registered.
 */
public class OiicAPISessionInterfaceManager extends OiicSilentInterfaceManager
{
  private OiixProgressListener      m_oProgressListener;
  private OiicInstallCancelHandler  m_oInstallCnclHandler;
  private OiifmDiskChangeHandler    m_oDiskChangeHandler;
  private OiifmAlertHandler         m_oAlertHandler;
  private OiifbIRetry               m_oRetryHandler;

  /**
   * get ProgressListener
   */
  public OiixProgressListener getProgressListener(){
    return m_oProgressListener;
  }

  public void setupInstallProgress(OiifwActionsPhaseWCDE installStatus, int phases, int lastPhase)
  {
    // The session is cast unchecked, so a session of any other type throws ClassCastException
    // here.
    OiicIOUIAPISession session = (OiicIOUIAPISession)this.getSession();
    // A listener supplied by the API session takes precedence. Otherwise a silent phase listener
    // is sized from phases and lastPhase.
    if ( (null != session) && (null != session.getInstallProgressListener()) )
    {
      setProgressListener( session.getInstallProgressListener() );
    }
    else
    {
      setProgressListener( new OiicSilentInstallPhaseProgressListener(true, phases, lastPhase));
    }
  }

  /**
   * sets ProgressListener
   */
  public void setProgressListener(OiixProgressListener listener){
    m_oProgressListener = listener;
  }

  /**
   * Returns the Cancel handler.
   * Overriding the super class method to return a handler wrapping the API user defined cancel handler
   *
   * @return OiicInstallCancelHandler wrapping the registered handler (which may be null).
   */
  public OiicInstallCancelHandler getInstallCancelHandler(int flags, String msg, int type)
  {
    // A new wrapper is built on every call, so callers never get null even when no handler is set.
    // The handler registered at this moment is captured, so a later setInstallCancelHandler does
    // not affect wrappers already handed out. The flags and type arguments are not used.
    OiicInstallCancelHandler oCnclHdlr = new CustomCancelHandler( msg,
                                                                  m_oInstallCnclHandler);
    return oCnclHdlr;
  }

  /**
   * Sets the Cancel handler.
   */
  public void setInstallCancelHandler( OiicInstallCancelHandler oHandler)
  {
    // Passing null leaves later wrappers with no handler, and their doCancelOperation then returns
    // 2.
    m_oInstallCnclHandler = oHandler;
  }

  /**
   * Sets the Alert handler.
   */
  public void setAlertHandler( OiifmAlertHandler oHandler)
  {
    // Passing null restores the super class alert behaviour on the next displayAlert.
    m_oAlertHandler = oHandler;
  }

  /**
   * Sets the Disk change handler
   */
  public void setDiskChangeHandler( OiifmDiskChangeHandler oHandler)
  {
    // Passing null restores the super class disk location lookup.
    m_oDiskChangeHandler = oHandler;
  }

  /**
   * Sets the Retry handler
   *
   * @param oHandler retry handler implementor
   */
  public void setRetryHandler( OiifbIRetry oHandler)
  {
    // Passing null restores the super class retry handler for later getRetryHandler calls.
    m_oRetryHandler = oHandler;
  }

  /** Overrides DiskCHangeHandler (No Display) to return source location
   */
  public String getDiskLocation(String sDefaultLoc, String label, int nDiskNumber) throws OiiiDiskNotFoundException
  {
    String sResult = null;
    if ( null != m_oDiskChangeHandler )
    {
      // The handler's result is returned as is, and an OiiiDiskNotFoundException it throws
      // propagates to the caller.
      sResult = m_oDiskChangeHandler.getDiskLocation(sDefaultLoc, label, nDiskNumber);
    }
    else
    {
      // This is logged on every fallback call, not once per session.
      OiiolTextLogger.appendText("No Disk change handler registered. Calling super class method to have the default handling mechanism");
      sResult = super.getDiskLocation(sDefaultLoc,label, nDiskNumber);
    }
    return sResult;
  }


  /* Delegates to the registered alert handler, or to the super class if none is registered.
   * @param title
   * @param msg
   * @param alertType
   * @param userChoices
   * @param defaultChoice
   * @param severity
   * @param bSelectable
   * @return int
   */
  public int displayAlert(String title, String msg, int alertType, int userChoices, int defaultChoice, int severity, boolean bSelectable) {
    int iResult = -1;
    if ( null != m_oAlertHandler)
    {
      // The handler's choice is returned unchanged. The initial -1 is always overwritten on both
      // branches.
      iResult =  m_oAlertHandler.displayAlert( title, msg, alertType,
          userChoices, defaultChoice, severity,
          bSelectable);
    }
    else
    {
      OiiolTextLogger.appendText("Alert Handler not registered, using Super class functionality");
      iResult = super.displayAlert( title, msg, alertType,
          userChoices, defaultChoice, severity,
          bSelectable);

    }
    return iResult;
  }

  /* Delegates to the registered alert handler, or to the super class if none is registered.
   * @param title
   * @param msg
   * @param alertType
   * @param userChoices
   * @param defaultChoice
   * @param severity
   * @return int
   */
  public int displayAlert(String title, String msg, int alertType, int userChoices, int defaultChoice, int severity) {
    int iResult = -1;
    if ( null != m_oAlertHandler)
    {
      iResult =  m_oAlertHandler.displayAlert( title, msg, alertType,
          userChoices, defaultChoice, severity);
    }
    else
    {
      OiiolTextLogger.appendText("Alert Handler not registered, using Super class functionality");
      iResult = super.displayAlert( title, msg, alertType,
          userChoices, defaultChoice, severity);

    }
    return iResult;
  }
  
  /**
   * Overrides the supersession method to display a user defined retry handling.
   * If user has not registered his own retry handlers, then super class method will be used
   * to manage the same (which in turn may display default GUI).
   */
  public OiifbIRetry getRetryHandler(String msg, int flags, int type)
  {
    // The wrapper is created only when a handler is registered. Each wrapper keeps the handler
    // current at this call, unaffected by a later setRetryHandler.
    if( null != m_oRetryHandler)
    {
      OiifbIRetry customHandler = new CustomRetryHandler( msg,
                                                          m_oRetryHandler);
      return customHandler;
    }
    else
    {
      OiiolTextLogger.appendText("Retry Handler not registered, using Super class functionality");
      return super.getRetryHandler(msg, flags, type);
    }
  }


  /**
   * Overrides the supersession method to display a user defined retry handling.
   * If user has not registered his own retry handlers, then super class method will be used
   * to manage the same (which in turn may display default GUI).
   */
  public OiifbIRetry getRetryHandler(String title, String msg, int flags, int type, boolean bCancel)
  {
    if( null != m_oRetryHandler)
    {
      // Only msg reaches the user's handler. The title, flags, type and bCancel arguments are used
      // only by the super class fallback.
      OiifbIRetry customHandler = new CustomRetryHandler( msg,
                                                          m_oRetryHandler);
      return customHandler;
    }
    else
    {
      OiiolTextLogger.appendText("Retry Handler not registered, using Super class functionality");
      return super.getRetryHandler(title, msg, flags, type, bCancel);

    }
  }

  /**
   * Wraps the cancel handler registered by the API user. The install cancel event can be used by the API user
   * to cancel an installation while in progress.
   * The wrapped handler is null when API user registers no cancel interface.
   */
  class CustomCancelHandler implements OiicInstallCancelHandler
  {
    private String                    m_msg;
    private OiicInstallCancelHandler  m_oInstallCancelHandler;

    
    public CustomCancelHandler( String msg, OiicInstallCancelHandler oCancelHandler)
    {
      // A null message becomes an empty string, so whenever a handler is wrapped,
      // doCancelOperation() forwards through the message variant.
      m_msg = (null == msg) ? "" : msg;
      m_oInstallCancelHandler = oCancelHandler;
    }

    /**
     * Forwards the cancel request to the registered handler.
     * If API user did not register a handler, install cancel is disabled.
     */
    public int doCancelOperation()
    {
      if( null != m_oInstallCancelHandler)
      {
        if( null != m_msg)
        {
          return doCancelOperation(m_msg);                
        }
        else
        {
          return m_oInstallCancelHandler.doCancelOperation();
        }
      }
      else
      {
        // With no handler wrapped, the fixed code 2 is returned and no handler is called.
        return 2;
      }
    }
      
    public int doCancelOperation(String sMsg)
    {
      if( null != m_oInstallCancelHandler)
      {
        return m_oInstallCancelHandler.doCancelOperation(sMsg);
      }
      else
      {
        return 2;
      }
    }
    public void dispose()
    {
      // Disposal is forwarded only when a handler is wrapped. Otherwise it does nothing.
      if( null != m_oInstallCancelHandler)
      {
        m_oInstallCancelHandler.dispose();
      }
    }
  }// end of CustomCancelHandler class implementation

  /**
   * Wraps the retry handler registered by the API user. The retry module can be used by the API user
   * handle retry to prompt the end user if an operation fails and enables he/she to select a retry option or cancel operation
   * The wrapped handler is null when API user registers no retry handler interface.
   */
  class CustomRetryHandler implements OiifbIRetry
  {
    private String            m_sMsg;
    private OiifbIRetry   m_oUserRetryHandler;

    /** Custom Retry Handler.
     *  @param sMsg
     *  @param oUserRetryHdlr
     */
    public CustomRetryHandler( String sMsg, OiifbIRetry oUserRetryHdlr)
    {
      // sMsg may be null here. In that case doModal() calls the user's no-argument doModal instead
      // of the message variant.
      m_sMsg = sMsg;
      m_oUserRetryHandler = oUserRetryHdlr;
    }

    /** enable/diable cancel option based on the flag
     *
     */
    public void setEnableCancel(boolean bFlag)
    {
      if( null != m_oUserRetryHandler)
      {
        m_oUserRetryHandler.setEnableCancel(bFlag);
      }
    }

    public int doModal()
    {
      if( null != this.m_oUserRetryHandler)
      {
        if( null != this.m_sMsg)
        {
          return doModal(m_sMsg);        
        }
        else
        {
          return m_oUserRetryHandler.doModal();
        }
      }
      else
      {
        //default result when no handler is registered
        return 16;
      }
    }

    public int doModal(String sMsgStr)
    {
      // Returns the fixed code 16 without a handler call when none is wrapped.
      if( null != m_oUserRetryHandler)
      {
        return m_oUserRetryHandler.doModal(sMsgStr);
      }
      else
      {
        //default result when no handler is registered
        return 16;
      }
    }
  }// end of CustomRetryHandler class implementation
}
