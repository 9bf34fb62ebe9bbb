/*
 * Holds one dependency error: a message, the dependee's component path info and, optionally, the
 * dependent's. Each constructor fills a subset, leaving the rest null; setDependent and setErrMsg
 * fill them later.
 */
package oracle.sysman.ois.oisc.oiscm;

import oracle.sysman.ois.oisc.oiscs.OiscsComponentPathInfo;

class OiscsErrorElem
{
// Public members
public  OiscsComponentPathInfo  m_oDependeeInfo  = null;
/**
 * Set only by the three-argument constructor or setDependent.
 */
public  OiscsComponentPathInfo  m_oDependentInfo  = null;
/**
 * Null unless given to a constructor or setErrMsg.
 */
public  String                  m_sErrMsg        = null;

// Methods

public
OiscsErrorElem()
{
  // Do nothing
}

public
OiscsErrorElem( String  sMsg )
{
  m_sErrMsg  = sMsg;
}

public
OiscsErrorElem( OiscsComponentPathInfo  oDepInfo )
{
  m_oDependeeInfo  = oDepInfo;
}

public
OiscsErrorElem( OiscsComponentPathInfo  oDepInfo, String  sMsg )
{
  m_oDependeeInfo  = oDepInfo;
  m_sErrMsg        = sMsg;
}

public
OiscsErrorElem( OiscsComponentPathInfo  oDepInfo,
                OiscsComponentPathInfo  oDependentInfo, String  sMsg )
{
  m_oDependeeInfo  = oDepInfo;
  m_oDependentInfo = oDependentInfo;
  m_sErrMsg        = sMsg;
}

public OiscsComponentPathInfo  getDependee()
{
  return m_oDependeeInfo;
}

public OiscsComponentPathInfo  getDependent()
{
  return m_oDependentInfo;
}

/**
 * Replaces any dependent set before; null clears it.
 */
public void  setDependent( OiscsComponentPathInfo  oDepInfo )
{
  m_oDependentInfo = oDepInfo;
}

public void  setErrMsg( String  sMsg )
{
  m_sErrMsg  = sMsg;
}

}
