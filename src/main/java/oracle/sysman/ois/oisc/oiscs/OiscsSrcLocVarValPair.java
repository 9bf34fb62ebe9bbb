package oracle.sysman.ois.oisc.oiscs;

/**
 * An internal class for use with dealing with src location variables.
 */
public class OiscsSrcLocVarValPair implements Cloneable, OiscsISerializable
{
	/**
	 * Package-private, so classes in this package may read and write the pair directly.
	 */
	String m_sLocationVar;
	String m_sLocationValue;  

	/**
	 * Constructor
	 * @param sLocationVar - Src Location variable
	 * @param sLocationVal - value associated with the var to hold
	 */
	public OiscsSrcLocVarValPair(String sLocationVar, String sLocationVal)
	{
		m_sLocationVar = sLocationVar;
		m_sLocationValue = sLocationVal;
	}
	
	/**
	 * Gets the value of the source location equivalence value.
	 * @return String The source location value
	 */
	public String getSrcLocationValue()
	{
		return m_sLocationValue;
	}

	/**
	 * Gets the value of the source location variable, such as BIN, CP1, EM, etc.
	 */
	public String getSrcLocationVar()
	{
		return m_sLocationVar;
	}

	/**
	 * Sets the value of the source location equivalence value.
	 * @param val Source Location value
	 */
	public void setSrcLocationValue(String val)
	{
		m_sLocationValue = val;
	}

	/**
	 * Sets the value of the source location variable, such as BIN, EM, CP1, etc.
	 * @param var Source Location var/name;
	 */
	public void setSrcLocationVar(String var)
	{
		m_sLocationVar = var;
	}
	
	/**
	 * Clones a new SrcLocVar value pair object.
	 */
	public synchronized Object clone()
	{
		// Builds the copy through the constructor rather than Object.clone, so the copy shares
		// both strings with this pair.
		return new OiscsSrcLocVarValPair(getSrcLocationVar(), getSrcLocationValue());
	}
	
	/**
	 * Nothing needs setting up after a read, because the pair holds only its two strings.
	 */
	public void initReadObject(Object oHint)
	{
		// Do nothing.
		return;
	}

	/**
	 *  Compares for equality; two pairs are equal when their variables are equal.
	 **/
	public boolean equals( Object oOtherObject )
	{
		// simple
		if ( this == oOtherObject )
		{
			return true;
		}

		// unequal types
		if ( !( oOtherObject instanceof OiscsSrcLocVarValPair))
		{
			return false;
		}

		OiscsSrcLocVarValPair oOtherPair = (OiscsSrcLocVarValPair) oOtherObject;
	
		// Exit at the first not equal
		if( ! getSrcLocationVar().equals( oOtherPair.getSrcLocationVar()) )
			return false;

		return true;
	}

	/**
	 * Hash code consistent with equals; based on the variable only.
	 */
	public int hashCode()
	{
		String sVar = getSrcLocationVar();
		return ( sVar == null ) ? 0 : sVar.hashCode();
	}

	/**
	 * Returns the string of the object
	 */
	public String toString()
	{
		return (new StringBuffer()).append("Var ").append(getSrcLocationVar())
			.append(", Value ").append(getSrcLocationValue())
			.toString();
	}
}
