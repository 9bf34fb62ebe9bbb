/*
 * Pairs a library type code with the location of the jar it is imported from. Both are set by the
 * constructor and only read afterwards, so the -1 initial type is always replaced.
 */
package oracle.sysman.ois.oisc.oiscq;

class OiscqLibImport
{

//****************** Constructors ***********************************
public OiscqLibImport(int iLibType, String sLocation)
{
   m_iLibType = iLibType;
   m_sJarLocation = sLocation;

}
//****************************************************************

// Instance Variables ********************************************
private int m_iLibType = -1;
private String m_sJarLocation;


public int getLibType()
{
   return(m_iLibType);
}

public String getLibLocation()
{
   return(m_sJarLocation);
}



}
