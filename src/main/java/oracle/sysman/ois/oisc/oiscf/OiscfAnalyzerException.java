package oracle.sysman.ois.oisc.oiscf;

import oracle.sysman.ois.oisc.oiscu.OiscuException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * This class encapsulates exceptions specific to analysis.
 */
public class OiscfAnalyzerException extends OiscuException
{
    
    /** 
     * Sometimes we need to specify which token etc gave rise to an error
     */
    private String data;

    /**
     * Constructs a new OiscfAnalyzerException object.
     * @param i_sID is the ID of the error message from txt file.
     */
    public OiscfAnalyzerException(String i_sID)
    {
        super(i_sID);
	// Set to empty rather than null so that getMessage can call equals on it.
	data = new String("");
    }
    /**
     * Constructs a new OiscfAnalyzerException object.
     * @param i_sID is the ID of the error message from txt file.
     * @param str is something like the offending token etc.
     */
    public OiscfAnalyzerException(String i_sID, String str)
    {
        super(i_sID);
	data = str;
    }
    /**
     * Returns the error message after loading the same from resource file.
     * @return String is the error message.
     */
    public String getMessage()
    {
	// Without extra data the message is just the resource text. With data "x" it becomes "x : "
	// followed by that text. The text is loaded on every call.
	if(data.equals(""))
	{
	    return OisrbResourceLoader.getString(m_sID);
	}
	else
	{
	    return (new StringBuffer().append(data).append(" : ").append(OisrbResourceLoader.getString(m_sID))).toString();
	}
    }
}
