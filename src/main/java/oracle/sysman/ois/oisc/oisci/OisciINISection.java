package oracle.sysman.ois.oisc.oisci;

import java.util.Vector;

/**
 * Contains an abstract representation of an inifile's section.<p>
 * @see OisciINIVarValuePair
 */
public final class OisciINISection {

	private String m_name;
	private Vector m_varValuePairs;

    /**
     * Constructs a section with the given name.
     */
	public OisciINISection(String sectionName){
		// Copies the name; a null name throws NullPointerException.
		m_name = new String (sectionName);
		m_varValuePairs = new Vector();
	}

    /**
     * Returns the name of the section
     */
	public String getName(){
		return m_name;
	}

    /**
     * Sets the name of this section
     */
	public void setName(String sectionName){
		m_name = new String (sectionName);
	}

    /**
     * Adds a variable/value pair
     * @param varVal    a variable/value pair
     */
	public void addVarValuePair(OisciINIVarValuePair varVal){
		// There is no duplicate check, so lookups by name return the first pair added.
		m_varValuePairs.addElement(varVal);
	}

    /**
     * Returns the variable/value pair.
     * @param varName   the name of the variable.
     */
	public OisciINIVarValuePair getVarValue(String varName){
		int size = m_varValuePairs.size();
		for(int i=0; i<size;i++){
			OisciINIVarValuePair varVal = (OisciINIVarValuePair)m_varValuePairs.elementAt(i);
			if(varVal.name.equalsIgnoreCase(varName)){
				return varVal;
			}
		}
		return null;
	}

    /**
     * Returns the value.
     * @param varName   the name of the variable.
     */
	public String getValue(String varName){
		int size = m_varValuePairs.size();
		for(int i=0; i<size;i++){
			OisciINIVarValuePair varVal = (OisciINIVarValuePair)m_varValuePairs.elementAt(i);
			if(varVal.name.equalsIgnoreCase(varName)){
				return varVal.value;
			}
		}
		return "";
	}

    /**
     * Returns the variable/value pair at the specified position.
     * @param nPos  the position of the variable/value pair
     */
	public OisciINIVarValuePair getVarValueAt(int nPos) throws ArrayIndexOutOfBoundsException
	{
		return (OisciINIVarValuePair)m_varValuePairs.elementAt(nPos);
	}

    /**
     * Returns the section represented in a String format.
     */
	public String toString(){

		String sectionStr = new String();

		// For example, a section "Paths" with pair A=1 gives "[Paths]\nA=1\n"; a section with no
		// pairs gives only the header line.
		sectionStr = "[" + m_name + "]\n";

		int size = m_varValuePairs.size();
		for(int i=0;i<size;i++){
			OisciINIVarValuePair varVal = (OisciINIVarValuePair)m_varValuePairs.elementAt(i);
			sectionStr = sectionStr + varVal + "\n";
		}
		return sectionStr;
	}
}
