/*
 * Collects OiscuErrorInformation entries in a vector and can forward progress messages to another
 * listener. log appends entries, getErrorLog joins them into one summary with localized error and
 * warning tags, and clearErrLog swaps in a new empty vector. A vector supplied to the constructor
 * is used directly, so entries logged here are added to the caller's vector until clearErrLog
 * replaces it.
 */
package oracle.sysman.ois.oisc.oiscu;

import java.util.Vector;

import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

public class OiscuErrorLogger implements OiscgIMessageListener
{
	//=================================== MEMBERS ===========================================

	Vector    m_vErrors;
	OiscgIMessageListener m_oMessageListener;
  	 
  //=================================== METHODS ===========================================

  public OiscuErrorLogger( OiscgIMessageListener oML ) { this(null, oML); }
  public OiscuErrorLogger( Vector vLog ) { this(vLog, null); }
  public OiscuErrorLogger( Vector vLog, OiscgIMessageListener oML )
  {
    // A null log gets a fresh vector, so log can append without checking for null.
    if( vLog == null )
      m_vErrors = new Vector();
    else
      m_vErrors = vLog;

    m_oMessageListener = oML;
  }
  
  public void setMessageListener(OiscgIMessageListener oML) { m_oMessageListener = oML; }
  
  public void displayProgressMessage(String s)
  {
    // With no listener set, progress messages are dropped.
    if( m_oMessageListener != null )
      m_oMessageListener.displayProgressMessage(s);
  }
  
  public void displayProgressMessage(OiscuErrorInformation oErr)
	{
		// A null entry is ignored; otherwise only its error text is forwarded.
		if( oErr != null )
			displayProgressMessage(oErr.getError());
	}
  
  public void log( OiscuErrorInformation oErr )
  {
    m_vErrors.addElement(oErr);
  }

  public String getErrorLog() {
    if(m_vErrors != null)  {

      String sSummary = "";
      int isize = m_vErrors.size();
      // Index 0 counts errors (type 0) and index 1 counts warnings (type 1).
      int[] aiFdbk = new int[3];

      for(int i = 0; i < isize; i ++) {
        
        OiscuErrorInformation oErr = (OiscuErrorInformation)m_vErrors.elementAt(i);
        String sMsg = null;
        
        if( oErr.getErrorType() == 0 )
        {
          sMsg = new StringBuffer().append(OisrbResourceLoader.getString("S_LOG_ALERT_ERROR")).append(oErr.getError()).toString();
          aiFdbk[0] ++;
        }
        else if ( oErr.getErrorType() == 1 )
        {
          sMsg = new StringBuffer().append(OisrbResourceLoader.getString("S_WARNING_TAG")).append(oErr.getError()).toString();
          aiFdbk[1] ++;
        }
        else
          sMsg = oErr.getError();

        sSummary = new StringBuffer().append(sSummary).append(sMsg).toString();
      }

      // The summary is returned only if it holds at least one error or warning; for example, two
      // entries of type 2 give null even though their text was joined.
      if( aiFdbk[0] > 0 || aiFdbk[1] > 0 )
		{
        return ( sSummary );
		}

		// else
      	    return (String)null;
    }
    else
      return (String)null;
  }
  public void clearErrLog()
  {
    // The old vector is replaced rather than emptied, so a vector passed to the constructor keeps
    // its entries.
    m_vErrors = new Vector();
  }
}
