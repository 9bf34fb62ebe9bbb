/*
 * Pairs a component's key, inherited from OiscqHashKey, with a table of source location variables.
 * The table is created empty, is never replaced, and is filled afterwards by the parser.
 */
package oracle.sysman.ois.oisc.oiscq;

import java.util.Hashtable;

/**
 * A component entry of the silent specification file: the key of OiscqHashKey plus the source
 * location variables (SLV name to value) that the component's section gives between
 * &lt;SLV_BEGIN&gt; and &lt;SLV_END&gt;.
 */
public class OiscqHashEntry extends OiscqHashKey
{

//****************** Constructors ***********************************
public OiscqHashEntry(String componentLoc, String internalName, String version, String platforms)
{
   super(componentLoc, internalName, version, platforms);
}
//****************************************************************

// Instance Variables ********************************************
/**
 * Never null; the parser fills it in place.
 */
private Hashtable m_oSLVTable = new Hashtable();

public Hashtable getSLVTable()
{
   // Returns the live field itself, so entries a caller puts in the table show up in this entry.
   return(m_oSLVTable);
}

}
