/*
 * Exception that carries a vector of OiscuErrorInformation entries and turns them into one message
 * text. getMessage labels each entry as a localized error or warning unless its text already
 * starts with that label, and getErrors hands back the same vector.
 */
package oracle.sysman.ois.oisc.oiscu;

import java.util.Vector;

import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

public class OiscuCantModifyObjectExcpn extends OiscuException
{
	//=========================== MEMBERS ===============================
	Vector m_vErrorInfo;

	//============================ METHODS ==============================
	public OiscuCantModifyObjectExcpn(Vector err) 
  { 
    // The resource id "S_ERROR" goes to the superclass, but getMessage below builds its text from
    // the stored entries instead.
    super("S_ERROR"); 
    m_vErrorInfo = err;
  }

  public String getMessage() 
  {
    String err = new String("");
    OiscuErrorInformation oei;
    
    // A null vector or an empty one gives an empty message.
    if(m_vErrorInfo != null)
    {
      for(int i=0;i < m_vErrorInfo.size();i++)
      {
        oei = (OiscuErrorInformation)m_vErrorInfo.elementAt(i);
        String sError = oei.getError();
        String errString = OisrbResourceLoader.getString("S_ERROR");
        String warning = OisrbResourceLoader.getString("S_WARNING");
      
        // Type 0 counts as an error and every other type as a warning.
        if(oei.getErrorType() == 0)
        {
         
          // The label is prefixed only when missing, so no entry is labelled twice; for example
          // "disk full" becomes label + ": \ndisk full\n".
          if (!sError.startsWith(errString))  
          {
            err += OisrbResourceLoader.getString("S_ERROR") + ": ";
            err += "\n" + oei.getError() + "\n";
          }
          else
          {
            err += oei.getError() + "\n";
          }
        }
        else
        {
          if (!sError.startsWith(warning))  
          {
            err += OisrbResourceLoader.getString("S_WARNING") + ": ";
            err += "\n" + oei.getError() + "\n";
          }
          else
          {
            err += oei.getError() + "\n";
          }

        }
      } 
    }
    return err; 
  }

  public Vector getErrors() { return m_vErrorInfo; }
}
