package oracle.sysman.ois.oisc.oisci;

/**
 * Contains an abstract representation of an .ini file's variable-value pair.
 */
public final class OisciINIVarValuePair {

    /*
     * Name of variable.
     */
	public String name;
    /*
     * Value of the variable.
     */
	public String value;

    /**
     * Construct an variable-value pair.
     * @param name  The name of the variable
     * @param value The value
     */
	public OisciINIVarValuePair(String name, String value){
		// Both strings are copied; a null name or value throws NullPointerException.
		this.name = new String(name);
		this.value = new String(value);
	}

    /**
     * Returns the pair represented in String.
     */
	public String toString(){

		String str = new String();

		// For example, name "A" and value "1" give "A=1", with no quoting or trimming.
		str = name + "=" + value;

		return str;
	}

}
