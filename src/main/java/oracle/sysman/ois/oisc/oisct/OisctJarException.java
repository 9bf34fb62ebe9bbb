/*
 * Passes a message string to the OiscuException base and reports the inherited m_sID field as its
 * message.
 */
package oracle.sysman.ois.oisc.oisct;

import oracle.sysman.ois.oisc.oiscu.OiscuException;

public class OisctJarException extends OiscuException
{
   
    public OisctJarException(String sExceptionString)
   {
     super(sExceptionString);
   }


   
    public String getMessage()
   {
      return m_sID;
   }
}
