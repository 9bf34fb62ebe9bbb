/*
 * Exception whose getMessage returns the inherited m_sID field unchanged.
 */
package oracle.sysman.ois.oisc.oiscu;

public class OiscuCantChngPropExcpn extends OiscuException
{
	public OiscuCantChngPropExcpn(String id) { super(id); }
	
  public String getMessage() { return m_sID; }
}
