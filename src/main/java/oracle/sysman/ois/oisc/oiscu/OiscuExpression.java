/*
 * Holds an expression in two forms: an object chain of operators, identifiers, locals and query or
 * function wrappers, and a text form. The chain is rebuilt from the text on demand by running the
 * lexer and parser. Serialization writes only the text, so a deserialized instance recompiles the
 * first time its chain is needed. Copies of the expression's query wrappers give the parser the
 * query library aliases when it recompiles. The expression hooks its line wrap container into the
 * referenced identifiers as an observer, and refuses deletion or type changes of those
 * identifiers. Conversion routines rewrite the text with the 161 tokenizer or parser, replacing
 * query library names with the catalog's default aliases.
 */
package oracle.sysman.ois.oisc.oiscu;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.ois.oisc.oiscf.OiscfAnalyzer;
import oracle.sysman.ois.oisc.oiscf.OiscfAnalyzerException;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfFnQueryBaseWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfFunctionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIAnalyzable;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfOperator;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscp.OiscpALParser;
import oracle.sysman.ois.oisc.oiscp.OiscpALParser161;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenManager;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenManager161;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenSupplier;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenSupplier161;
import oracle.sysman.ois.oisc.oiscp.OiscpCharCollector;
import oracle.sysman.ois.oisc.oiscp.OiscpIEditable;
import oracle.sysman.ois.oisc.oiscp.OiscpQueryToken161;
import oracle.sysman.ois.oisc.oiscp.OiscpToken;
import oracle.sysman.ois.oisc.oiscp.OiscpTokenizer;
import oracle.sysman.ois.oisc.oiscp.OiscpTokenizer161;
import oracle.sysman.ois.oisc.oiscp.ParseException;
import oracle.sysman.ois.oisc.oiscp.TokenMgrError;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsIObserver;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifierManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable;
import oracle.sysman.ois.oisc.oiscs.OiscsLWContainer;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Container for a chain of queries, operators and identifiers
 * Allows analysis of the identifiers for execution
 */
public class OiscuExpression implements Serializable, OiscfIAnalyzable, OiscsIObserver, OiscpIEditable, OiscsICopiable 
{
	/**
	 * Object chain; it may be empty while m_szValue holds text, and it is null while writeObject
	 * runs. getAt and verify cast its elements to OiscfIAnalyzable.
	 */
	private Vector m_value;
	//Indicates type of container
	private int m_type;
	
	/**
	 * Text form of the expression. compileString reads it when the chain is empty, and writeObject
	 * refreshes it from toString before writing.
	 */
	private String m_szValue;
	
	/**
	 * Copies of the query wrappers the chain references, both top-level ones and those inside
	 * other wrappers, kept without duplicates by contains. getOldLibInfo turns them into an
	 * alias-to-library-ID map that the parser gets as recovery info.
	 */
	private Vector m_vDummyQueryWrappers;
		
	/**
	 * Property codes this observer reports. The same array instance is returned for every
	 * expression.
	 */
	public static final int[] s_aiObserve = {600};
	/**
	 * Holds the bAdd of the last registerObserver call, so a second add first removes the earlier
	 * registration instead of registering twice.
	 */
	private boolean m_bRegistered = false;
	
	/**
	* Holds the Linewrap Container containing this
	*/
	private transient OiscsLWContainer m_oLWContainer; 
	
	/**
	 * When set, registerObserver returns at once without touching any identifier. clone and
	 * copyFrom carry it over.
	 */
	private boolean compilationErrors = false;

	/**
	 * Fixed so that serialized text forms stay readable when the class is recompiled.
	 */
	static final long serialVersionUID = -9104414566689473691L;
	
	/**
	 * Constructor, initialises the vectors
	 * to the default values
	 */
	public OiscuExpression() 
	{
		// Both vectors start empty, so a fresh instance reports size 0 and toString falls back to
		// the text form.
		m_value = new Vector();
		m_vDummyQueryWrappers = new Vector();
	}
	
	 public void setCompilationErrors(boolean error){
	    compilationErrors = error;
	}
	
	public boolean areCompilationErrorsPresent(){
	    return compilationErrors;
	}
	
	/**
	 * sets the value to the vector
	 */
	public 	void setValue(Vector val) { m_value = val; }
	/**
	 * returns the value to the vector
	 */	
	public 	Vector getValue() { return m_value; }
	
	/**
	 * When expression has not been broken into objects, it
	 * parses data in m_szValue and creates the object chain 
	 */
	public Vector getValue(OiscsInstallComponent comp) {
		// Compiles only when the chain is null or empty and the text holds more than whitespace.
		// Parse and token errors are only logged, and compileString leaves the chain unchanged on
		// error, so the caller may still get an empty chain.
		if ( (m_value == null) || (m_value.size() == 0) ) {
			if ( (m_szValue != null) && (m_szValue.trim().length() > 0) ) {	
				try {
					//create expression flow from text.
					compileString(m_szValue, comp);	
					// Built only after a successful compile, so a later recompile can recover the
					// library of each query.
					createDummyQueryWrappersList();
				} catch ( TokenMgrError e ) {
					OiscuDebug.log("cuExpression, getValue(comp) TokenMgrError : " + e.getMessage());
				} catch ( ParseException e  ) {
					OiscuDebug.log("cuExpression, getValue(comp) ParseException : " +e.getMessage());
				}
			}
		}
		return m_value; 
	}
	
	/**
	 * Sets the type of this chain
	 */	 
	public 	void setType(int type) { m_type = type; }

	
	/**
	 * Retrieves the type of the chain
	 */
	public 	int getType() { return m_type; }
	


	/**
	 * Appends the element at the back of the chain
	 * Makes the assumption that the above are a valid
	 * format
	 */
	public 	void addItem(OiscfIAnalyzable element) { m_value.addElement(element); }	

	/**
	 * inserts element at pos specified
	 */
	public 	void insertAt(OiscfIAnalyzable element, int pos) {
		// A pos of exactly size falls to insertElementAt, which also appends. With size 3, pos 3
		// goes through insertElementAt at index 3, and pos 7 goes through addElement.
		if (pos < 0) { // add at the start if pos is negative
			m_value.insertElementAt(element, 0);
		}
		else if (pos >= m_value.size()+1){ // add at end
			m_value.addElement(element);
		}else { // add at specified pos
			m_value.insertElementAt(element, pos);
		}
	}
	
	/**
	 * Sets the element at pos to element.
	 */
	public void setAt(OiscfIAnalyzable element, int pos){
		// A negative pos inserts at the front and grows the chain instead of replacing. A pos at
		// or past the end appends, so with size 2 and pos 5 the element lands at index 2.
		if (pos < 0) { // add at the start if pos is negative
			m_value.insertElementAt(element, 0);
			return;
		}
		else if (pos >= m_value.size()){ // add at end
			m_value.addElement(element);
		}else { // set at specified pos
			m_value.setElementAt(element, pos);
		}
	}

	/**
	 * Gets the elements at position specified
	 */
	public 	OiscfIAnalyzable getAt(int pos) 
	{
		// Out-of-range positions give null instead of an ArrayIndexOutOfBoundsException, so
		// callers must check the result.
		if (pos < 0) 
		{ // return null if pos is negative
			return null;
		}
		else if (pos >= m_value.size()) 
		{ // return null if beyond list
			return null;
		}
		else 
		{ // get at specified pos
			return (OiscfIAnalyzable)m_value.elementAt(pos);
		}
	}
	
	
	/**
	 * Checks for a negative pos before any compile. Then it compiles the text lazily, like
	 * getValue(comp), but drops parse and token errors without logging them.
	 */
	public 	OiscfIAnalyzable getAt(int pos, OiscsInstallComponent oComp){
		if (pos < 0) 
		{ // return null if pos is negative
			return null;
		}
		if( ((m_value == null) || (m_value.size() == 0)) && (m_szValue != null) && (m_szValue.trim().length() > 0) ) {
			try{
				compileString(m_szValue, oComp);
				createDummyQueryWrappersList();
			} catch ( TokenMgrError e ) {
			
			} catch ( ParseException e  ) {
			
			}
		} 
			// Checked against the chain as it stands after any compile above.
			if (pos >= m_value.size()) 
		{ // return null if beyond list
			return null;
		}
		else 
		{ // get at specified pos
			return (OiscfIAnalyzable)m_value.elementAt(pos);
		}
	}

	/**
	 * Removes the element at location specified
	 */
	public 	void removeAt(int pos) {
		// Negative positions are ignored rather than thrown on.
		if (pos < 0) { // nothing to remove if pos is negative
			return;
		}
		else if (pos > m_value.size()){ // nothing to remove beyond the end
			return;
		}else { // remove at specified pos
			m_value.removeElementAt(pos);
		}
	}	
	
	public 	void removeAll() { 
		m_value.removeAllElements(); 
	}	
	
	public 	int getSize() { 
		return m_value.size(); }	
	/**
	 * Plays the value out as a string
	 */
	public String toString() { 
		// Elements are joined with no separator, so each element's toString must carry its own
		// spacing. getStringToObjectPos relies on this exact concatenation.
		int size = getSize(); 
		StringBuffer expStr = new StringBuffer( "" );
		if (size == 0){
			expStr.append(m_szValue);
		} else {
			for(int i=0;i<size;i++){
				Object item = getAt(i);
				if( (expStr != null) && (item != null) ){ 
					expStr.append(item.toString());
				}
			}
		}		
		return expStr.toString(); 
	}
		
	/**
	 * Looks only at top-level elements and does not compile the text. It stops at the first query
	 * wrapper found.
	 */
	public boolean containsQueries() { 
		int i = 0;
		boolean bQueryFound = false;
		
		if( m_value != null){
			while(!bQueryFound && i < m_value.size()){
				if ( m_value.elementAt(i) instanceof OiscfQueryWrapper ){
					bQueryFound = true;
				}
				i++;
			}
		} 
		return bQueryFound;
	}
	

	/**
	 * Given a position in the string view working out
	 * the object position.  This assumes a 1-1 relation
	 * between element and string repesentation
	 */ 
	private int getStringToObjectPos(int pos) {
		// Walks the elements and adds up the lengths of their strings to find the element whose
		// span covers pos. For elements "a", "+", "bc" the spans are [0,1), [1,2) and [2,4), so
		// pos 3 gives 2. Both pos 4 and any negative pos give -1.
		int size = getSize();
		String expStr = new String();
		int stPos = 0, endPos = 0;
		for (int i = 0; i <size; i++ ) {
			Object item = getAt(i);
			String itemStr = item.toString();
			expStr = expStr + itemStr;
			stPos = endPos;
			endPos += itemStr.length();
			if ( (pos >= stPos) && (pos < endPos) ) {
				return i;
			}
		}
		return -1;
	}
	 
	/**
	 * Given a position in the string retrieve the
	 * object which governs the items behaviour
	 */
	public 	OiscfIAnalyzable getCorrespondingObject(int pos) {
		// Returns null when pos falls outside the text, because the mapping then gives -1.
		int ObjPos = getStringToObjectPos(pos);

		if (ObjPos < 0) {
			return null;
		} else {
			return getAt(ObjPos);
		}
	}
	
	
	/**
	 * Given a position in the string replace
	 * the object which governs the items behaviour
	 */
	public void setAtStringLocation(OiscfIAnalyzable newObj, int pos) {
		// When pos is at or past the end of the text, pos itself is passed to setAt as an element
		// index. If each element prints at least one character, that index is at or past the chain
		// size, so the element is appended. Inside the text, with "a+bc" and pos 2, element 2 is
		// replaced. A negative pos maps to -1, which setAt turns into an insert at the front.
		String expStr = toString();
		if (pos >= expStr.length()) {
			setAt(newObj, pos);
		} else {
			int ObjPos = getStringToObjectPos(pos);
			setAt(newObj, ObjPos);
		}
	}

	
		
	/**
	 * Given a position in the string, insert 
	 * the specified object at the relative position
	 */
	public 	void insertAtStringLocation(OiscfIAnalyzable newObj, int pos) {
		// Inside the text, the new element goes before the element covering pos, so with "a+bc"
		// and pos 1 it lands before "+". A negative pos maps to -1 and inserts at the front.
		String expStr = toString();
		if (pos >= expStr.length()) {
			insertAt(newObj, pos);
		} else {
			int ObjPos = getStringToObjectPos(pos);
			insertAt(newObj, ObjPos);
		}
	}

	
	/**
	 * Given a position in the string remove
	 * the specified object
	 */
	public 	void removeAtStringLocation(int pos) {
		// A negative pos maps to -1, which removeAt ignores.
		String expStr = toString();
		if (pos >= expStr.length()) {
			return;
		} else {
			int ObjPos = getStringToObjectPos(pos);
			removeAt(ObjPos);
		}
	}

	/**
	 * Extracts all referenced vars and adds them to the supplied collection
	 */
	public 	void getRefVars(OiscsInstallComponent comp, OiscuUniqueVector vrefvars) {
		
		// Compiles the text first so an expression loaded only as text still reports its
		// variables. OiscuUniqueVector signals a duplicate with OiscuCannotAddException, which is
		// ignored. Function and query wrappers add the variables they reference themselves.
		createExpressionFlow(comp);
		if(m_value == null) {
			return;
		}
			
		for(int i = 0; i < m_value.size(); i++) {
			if( m_value.elementAt(i) instanceof OiscsVariable ) {
				try{
						vrefvars.addElement((OiscsVariable) m_value.elementAt(i));
				}catch(OiscuCannotAddException e){
				}
			}else{
				if ( m_value.elementAt(i) instanceof OiscfFunctionWrapper ) {
					OiscfFunctionWrapper wrapper = (OiscfFunctionWrapper)m_value.elementAt(i);
					wrapper.getRefVars(comp, vrefvars);
				} else if ( m_value.elementAt(i) instanceof OiscfQueryWrapper ) {
					OiscfQueryWrapper qwrapper = (OiscfQueryWrapper)m_value.elementAt(i);
					qwrapper.getRefVars(comp, vrefvars);
				}
			
			}
		}
	}
	
	/**
	 * Extracts all referenced Local vars and adds them to the supplied collection
	 */
	public 	void getRefLocalVars(OiscsInstallComponent comp, OiscuUniqueVector vrefvars) {
		
		// Works like getRefVars but collects OiscfLocal elements, again ignoring duplicates
		// rejected by the vector.
		createExpressionFlow(comp);
		if(m_value == null) {
			return;
		}
			
		for(int i = 0; i < m_value.size(); i++) {
			if( m_value.elementAt(i) instanceof OiscfLocal) {
				try{
					vrefvars.addElement((OiscfLocal) m_value.elementAt(i));
				}catch(OiscuCannotAddException e){
				}
			}else{
				if ( m_value.elementAt(i) instanceof OiscfFunctionWrapper ) {
					OiscfFunctionWrapper wrapper = (OiscfFunctionWrapper)m_value.elementAt(i);
					wrapper.getRefLocalVars(comp, vrefvars);
				} else if ( m_value.elementAt(i) instanceof OiscfQueryWrapper ) {
					OiscfQueryWrapper qwrapper = (OiscfQueryWrapper)m_value.elementAt(i);
					qwrapper.getRefLocalVars(comp, vrefvars);
				}
			
			}
		}
	}
	
	
	/**
	 * Extracts all referenced exprns and adds them to the supplied collection
	 */
	public 	void getRefExprns(OiscsInstallComponent comp, Vector vrefexprns) {
		// Only OiscfFnQueryBaseWrapper elements add anything. Plain identifiers and operators add
		// no expressions.
		createExpressionFlow(comp);
		if(m_value == null)
			return;
			
		for(int i = 0; i < m_value.size(); i++) {
			if( m_value.elementAt(i) instanceof OiscfFnQueryBaseWrapper) {
				((OiscfFnQueryBaseWrapper) m_value.elementAt(i)).getRefExprns(comp,vrefexprns);
			}
		}
	}

	/**
	 * Does not compile the text, so an expression held only as text yields nothing. The two checks
	 * are independent, so an element matching both is added and also searched for nested queries.
	 */
	public void getQueriesUsed(Vector vWrappers)
	{
		if(vWrappers == null){
			return;
		}
		if( m_value == null){
			return;
		}
		
		int size = m_value.size();
		
		for (int i = 0; i < size; i++)
		{
			Object item = m_value.elementAt(i);
			if ( item instanceof OiscfQueryWrapper)
			{
				vWrappers.addElement(item);
			}
			if ( item instanceof OiscfFnQueryBaseWrapper )
			{
				((OiscfFnQueryBaseWrapper) item).getQueriesUsed(vWrappers);
			}
		}
	}
	
	/**
	 * Compiles the text first, then collects as above.
	 */
	public void getQueriesUsed(Vector vWrappers, OiscsInstallComponent oComp){
		createExpressionFlow( oComp);
		getQueriesUsed( vWrappers);
	}
	
	/**
	 * Wrappers are searched for nested constants. Other elements are added only when they are
	 * OiscsConstant instances. The text is not compiled here.
	 */
	public void getConstantsUsed(Vector vConstants){
	    if( vConstants == null)
	        return;
	    if( m_value == null)
	        return;
	    int size = m_value.size();
	    for (int i = 0; i < size; i++){
	        Object item = m_value.elementAt(i);
	        if ( item instanceof OiscfFnQueryBaseWrapper ){
	            ((OiscfFnQueryBaseWrapper) item).getConstantsUsed(vConstants);
	        }else{
	            if ( item instanceof OiscsConstant){
	            	vConstants.addElement(item);
	            }
	        }
	    }
	}
	
	public void getConstantsUsed(Vector vConstants, OiscsInstallComponent oComp){
		createExpressionFlow( oComp);
		getConstantsUsed( vConstants);
	}
	
	/**
	 * A function wrapper is added without being searched. Other base wrappers are searched for
	 * nested function wrappers.
	 */
	public void getFuncnsUsed(Vector vWrappers)
	{
		if( vWrappers == null){
			return;
		}
		if( m_value == null){
			return;
		}
		int size = m_value.size();
		for (int i = 0; i < size; i++)
		{
			Object item = m_value.elementAt(i);
			if( item instanceof OiscfFunctionWrapper)
			{
				vWrappers.addElement(item);
			}
			else if ( item instanceof OiscfFnQueryBaseWrapper)
			{
				((OiscfFnQueryBaseWrapper) item).getFuncnsUsed(vWrappers);
			}
		}
	}

	/**
	 * Compiles the text first, then collects as above.
	 */
	public void getFuncnsUsed(Vector vWrappers, OiscsInstallComponent oComp){
		createExpressionFlow(oComp);
		getFuncnsUsed(vWrappers);
	}

  /**
	 * Creates a copy of this expression
	 */
	public synchronized Object clone() {
		// Locals and query and function wrappers are cloned and operators are rebuilt, but
		// identifiers keep the same instances, so the copy still refers to the component's
		// variables and constants. Elements of other types are not carried over.
		OiscuExpression newExp = new OiscuExpression();		
		newExp.setType(m_type);
		
		Vector val = new Vector();
		int size = m_value.size();
		
		for (int i = 0; i < size; i++)
		{
			Object elem = m_value.elementAt(i);
			if( elem instanceof OiscfLocal)
			{
				OiscfLocal l = (OiscfLocal)elem;
				val.addElement(l.clone());
			}
			else if (elem instanceof OiscfOperator)
			{
				val.addElement(
				new OiscfOperator(((OiscfOperator)elem).getOperator())
				);
			}
			else if (elem instanceof OiscsIdentifier)
			{
				val.addElement(elem);
			}
			if (elem instanceof OiscfQueryWrapper)
			{
				OiscfQueryWrapper q = (OiscfQueryWrapper)elem;
				val.addElement(q.clone());
			}
			if (elem instanceof OiscfFunctionWrapper)
			{
				OiscfFunctionWrapper f = (OiscfFunctionWrapper)elem;
				val.addElement(f.clone());
			}
		}
		newExp.setValue(val);
		// The text is carried over as well, so the copy can recompile even if its chain is later
		// cleared.
		newExp.setValueString(getStringValue());
		// Shares the same dummy wrapper vector instance, so later additions on either expression
		// show in both.
		newExp.setDummyQueryWrappers(m_vDummyQueryWrappers);
		newExp.setCompilationErrors(areCompilationErrorsPresent());		
		return newExp;
	}
	
		
	/**
	 * Removes the observer from the old chain's identifiers before the chain is replaced, then
	 * adds it on the new chain. In the other order, identifiers dropped from the chain would keep
	 * a stale observer.
	 */
	public void copyFrom(OiscsInstallComponent oComp, OiscuExpression exp)
	{
		registerObserver(oComp, false);
		m_type = exp.getType();

		// Uses exp's chain as it stands, without compiling exp's text. When that chain is empty,
		// only the text is carried over, and the chain here stays empty until compiled.
		Vector val = exp.getValue();
		m_value = new Vector();
		setValueString(exp.getStringValue());
		setDummyQueryWrappers(exp.getDummyQueryWrappers());
		setCompilationErrors(exp.areCompilationErrorsPresent());
		
		int size = val.size();
		
		for (int i = 0; i < size; i++){
			Object elem = val.elementAt(i);

			if( elem instanceof OiscfLocal) {
				OiscfLocal l = (OiscfLocal)elem;
				m_value.addElement(l.clone());
			} else if (elem instanceof OiscfOperator) {
				m_value.addElement(
				new OiscfOperator(((OiscfOperator)elem).getOperator())
				);
			} else if (elem instanceof OiscsIdentifier){
				m_value.addElement(elem);
			}

			if (elem instanceof OiscfQueryWrapper){
				OiscfQueryWrapper q = (OiscfQueryWrapper)elem;
				m_value.addElement(q.clone());
			}
			if (elem instanceof OiscfFunctionWrapper){
				OiscfFunctionWrapper f = (OiscfFunctionWrapper)elem;
				m_value.addElement(f.clone());
			}
		}

		// Marks the component's flow items as modified. A failure is only logged and does not stop
		// the re-registration below.
		if (oComp != null){
			OiscsComponentChangeManager oCompChngMgr = oComp.getComponentChangeManager();
			if( oCompChngMgr != null) {
				try {
					oCompChngMgr.registerChange(OiscsComponentChangeManager.FLOW_ITEMS, OiscsComponentChangeManager.MODIFIED);
				} catch (OiscuTextException excpn) {
					OiscuDebug.log(excpn);
				}
			}
		}
		// Registers on the new chain, compiling from the carried text if the chain is empty.
		registerObserver(oComp, true);
	}
	
	
	/**
	 * Reacts to a change of an observed identifier
	 */
	public void propertyChanging(int propname, Object old, Object newValue) 
		throws OiscuCantChngPropExcpn {
		// Codes 600 and 699 always veto the change with an exception. 601 recompiles the text
		// after a rename, 602 vetoes a type change, and any other code is ignored.
		switch (propname)
		{
			case 600:
				//fall through
			case 699:
			{
				// Any old value that is not an OiscsVariable gets the constant message.
				if ( old instanceof OiscsVariable)
			    		throw new OiscuCantChngPropExcpn(OisrbResourceLoader.getString("S_VARIABLE_BEING_REFERENCED"));
				throw new OiscuCantChngPropExcpn(OisrbResourceLoader.getString("S_CONSTANT_BEING_REFERENCED"));
			}
			case 601:
				changingIdenName( (OiscsIdentifier) old, (String) newValue);
				break;
			case 602:
				// The Integer is unboxed to the int parameter.
				changingIdenType((OiscsIdentifier) old, (Integer)newValue);
				break;
		}

	}

	private void changingIdenName(OiscsIdentifier v, String name)
						throws OiscuCantChngPropExcpn{
					identifierNameChanged(v, name);						
	}
	
		
	public void identifierNameChanged(OiscsIdentifier v, String name)
						throws OiscuCantChngPropExcpn{
		// Recompiles the text against the identifier's component so the chain picks up the renamed
		// identifier. Nothing happens when the component is null or the text is blank, and parse
		// errors are logged and leave the chain as it was.
		OiscsInstallComponent comp = v.getComponent();
		if ( (comp!=null) && (m_szValue != null) && (m_szValue.trim().length() > 0) ){
			try{
	  			compileString(m_szValue, comp);
			}catch(ParseException e){
				OiscuDebug.log("Exception in changing IdenName : "+e.getMessage());
			}catch(TokenMgrError e){
				OiscuDebug.log("Exception in changing IdenName : "+e.getMessage());
			}
	  	}

	}
	
	
	/**
	 * Works in the opposite direction to identifierNameChanged: it regenerates the text from the
	 * chain, so the text shows the identifiers' current names.
	 */
	public void handleRefIdNameChange(OiscsInstallComponent comp){
		if ( m_value != null && m_value.size() > 0 ){
			m_szValue = convertFlowToText( comp);  
		}
	}
	
	
	private void changingIdenType(OiscsIdentifier v, int type)
						throws OiscuCantChngPropExcpn {
	    // Always throws. The message stays the empty string for identifiers that are neither
	    // variables nor constants.
	    String error = "";
					if (v instanceof OiscsVariable)
					    error = OisrbResourceLoader.getString("S_VARIABLE_TYPE_CHANGE_NOT_ALLOWED");
					else if (v instanceof OiscsConstant)
					    error = OisrbResourceLoader.getString("S_CONSTANT_TYPE_CHANGE_NOT_ALLOWED");
					throw new OiscuCantChngPropExcpn(error);
	}
	
	/**
	 * Returns if the object is an external library wrapper
	 */
	 public boolean isExternal() { return false; }	

	
	public int[] getObservedList() {
		return s_aiObserve; 
	} 
	
	/**
	 * Changes registration to flag (on|off)
	 */
	public void registerObserver(OiscsInstallComponent oComp, boolean bAdd) {
		// Skips all registration while compilation errors are flagged. A repeated add first runs a
		// remove, so each identifier holds the container once.
		if (areCompilationErrorsPresent())
		    return;
		if(m_bRegistered && bAdd)
		{
			registerObserver(oComp, false);
		}
		// The text is compiled first so that an expression held only as text still registers on
		// its identifiers.
		createExpressionFlow(oComp);
		
		
		if(m_value == null || m_value.size() == 0) {
			return;
		}
			
		// Register the container with each identifier and wrapper in the chain
		m_oLWContainer = getLWContainer(); 
		
		boolean bLoadedFromText = false;
		// oComp must be non-null once the chain is non-empty.
		boolean bTextComp = oComp.isTextInstallUnit();
		if( !bTextComp){
			bLoadedFromText = true;
		}
		// Non-text units always register. Text units register only when the component's variables
		// are loaded or the container has type 2 or 9. With || short-circuiting, m_oLWContainer
		// must be non-null whenever the variables are not yet loaded.
		if( bTextComp && (oComp.getIdentifierManager().isCompVariablesLoaded() || m_oLWContainer.getContainerType()==2 || m_oLWContainer.getContainerType()==9) ){
		    bLoadedFromText = true;
		}
		
		if (bLoadedFromText){
			// Identifiers get the line wrap container as observer, not this expression. Wrappers
			// receive the container and then register their own contents.
			for(int i = 0; i < m_value.size(); i++) {
				if ( m_value.elementAt(i) instanceof OiscsIdentifier ) {
					OiscsIdentifier v = (OiscsIdentifier) m_value.elementAt(i);
					if(bAdd)
					 v.addObserver(m_oLWContainer);
					else
					 v.removeObserver(m_oLWContainer);	
				}else if ( m_value.elementAt(i) instanceof OiscfFnQueryBaseWrapper ){
		
					OiscfFnQueryBaseWrapper oWrapper = (OiscfFnQueryBaseWrapper)m_value.elementAt(i);
					oWrapper.setLWContainer( m_oLWContainer);
					oWrapper.registerObserver( oComp, bAdd);
				}
			}
		}
	
		// Recorded even when the loop above was skipped.
		m_bRegistered = bAdd;
	}

	/**
	 * returns the Linewrap this instance is contained within,
	 * null is returned in no linewrap is found
	 */
	public OiscsLWContainer getLWContainer() {
		// Returns null until setLWContainer is called. The field is transient, so it is null again
		// after deserialization.
		if( m_oLWContainer != null ) {
			return m_oLWContainer;
		}else 
			return null;
	}
	
	/**
	 * Does nothing. The container is changed only through setLWContainer.
	 */
	public void updateLWContainer(OiscsLWContainer oLWContainer){
	
	}
	
	/**
	 * sets the LWContainer for this instance 
	*/
	public void setLWContainer(OiscsLWContainer oLWContainer) { 
		m_oLWContainer = oLWContainer; 
	}
	/**
	 * Forces complete verification of the object chain
	 */
	public void verify(Object o, int[] plats, OiscgIMessageListener ml, 
		int[] aiFdbk, OiscmThreadStatus oThreadStatus) throws OiscmAbortException {

		// Throws OiscmAbortException if the thread has been told to stop, before any work is done.
		oThreadStatus.canContinue();
		OiscsInstallComponent comp = (OiscsInstallComponent) o; // use this reference to verify vars	
		// Built from the chain as it is before the text is compiled below.
		createDummyQueryWrappersList();
		
		// When only text is present, it is compiled through verifyCodeString, which reports parser
		// errors. Observers are removed first and added again afterwards, so identifiers follow
		// the new chain. Any exception becomes a logged error instead of ending the verification.
		if ( (m_value == null || m_value.size()==0) && (m_szValue != null) && (m_szValue.trim().length() > 0) )
		{
			registerObserver(comp, false);
			try
			{
				verifyCodeString(comp, aiFdbk, ml);
			}
			catch (Exception e)
			{
				OiscuErrorInformation err = new OiscuErrorInformation(this,
					0, e.getMessage());
				OiscuHelper.logError(err, ml, aiFdbk);
			}
			registerObserver(comp, true);
		}
		
		// Read after the compile so the loop covers the new chain.
		int size = m_value.size();
		
		// Verify reference checks
		try
		{
			// Reference-check failures are logged through the message listener and feedback
			// counters, and verification goes on.
			OiscfAnalyzer oa = new OiscfAnalyzer();
			oa.analyse(this);
		}
		catch (OiscfAnalyzerException e)
		{
			OiscuErrorInformation err = new OiscuErrorInformation(this,
				0, e.getMessage());
			OiscuHelper.logError(err, ml, aiFdbk);
		}
		
		
				
		// Only top-level query and function wrappers are verified here, each against the same
		// component, platforms and listener.
		for (int i = 0; i < size; i++)
		{
			OiscfIAnalyzable elem = (OiscfIAnalyzable)m_value.elementAt(i);

			if (elem instanceof OiscfQueryWrapper)
			{
				OiscfQueryWrapper q = (OiscfQueryWrapper)elem;
				q.verify(comp, plats, ml, aiFdbk, oThreadStatus);
			}
			else if (elem instanceof OiscfFunctionWrapper)
			{
				OiscfFunctionWrapper f = (OiscfFunctionWrapper)elem;
				f.verify(comp, plats, ml, aiFdbk, oThreadStatus);
			}
		}
		
	}
	
	
	public void verifyCodeString(OiscsInstallComponent comp, int[] aiFdbk, OiscgIMessageListener ml) 
	        throws TokenMgrError, ParseException {
		verifyCodeString(comp, aiFdbk, ml, new String(""));
	}
	
	public void verifyCodeString(OiscsInstallComponent comp, int[] aiFdbk, OiscgIMessageListener ml, String argName) 
	        throws TokenMgrError, ParseException  {
			
		// Works like compileString but reports problems. A parser error count above zero is logged
		// without stopping, and the chain is still replaced.
		OiscuExpression oExp = new OiscuExpression();
		try {
		    //create lexical analyser, parser objects.
			OiscpALTokenManager oLexicalAnalyser = new OiscpALTokenManager(new OiscpCharCollector());
			OiscpALTokenSupplier oTokenSupplier = new OiscpALTokenSupplier(null);
	       	OiscpALParser oParser = new OiscpALParser(comp, null, false, null, m_type, oTokenSupplier, null );
			
			Vector vNewTokens;
			try {
				    vNewTokens = oLexicalAnalyser.processData(m_szValue);
			 	} catch(TokenMgrError e) {
			 		throw e;
			 	} 
			 	oTokenSupplier.setData( vNewTokens );
			 	try{
			 		if(m_vDummyQueryWrappers != null && m_vDummyQueryWrappers .size()>0){
			 			// With no dummy wrappers the parser gets no recovery info and resolves
			 			// library aliases unaided.
			 			Hashtable oOldLibInfo = getOldLibInfo();
			 			oParser.setRecoveryInfo(oOldLibInfo, m_vDummyQueryWrappers.elements());
			 		}
			 		Object oVal = oParser.Expressions(true,true,null);
			 		int nErrors = 0;
			 		nErrors = oParser.getErrors();
					// With argName "arg1" the logged message starts "arg1 , " followed by the
					// parser's messages.
					if (nErrors > 0) {
						String errMsg = new String();
						if( argName.length() > 0 ) 
						    errMsg = argName + " , ";
						errMsg = errMsg + oParser.getErrorMessages().toString();
						OiscuErrorInformation err = new OiscuErrorInformation(this,
							0, errMsg);
						OiscuHelper.logError(err, ml, aiFdbk);
			 		
					}
			 		// When the parser returns no expression, oExp stays a fresh expression with an
			 		// empty chain.
			 		if (oVal instanceof OiscuExpression){
			 			oExp = (OiscuExpression)oVal;
			 		} else{
			 			oExp.setValueString(m_szValue);
					}
			 	} catch ( ParseException e  ) {
			 		// Adds the parser's error and warning counts to aiFdbk only when it holds
			 		// exactly two slots, errors in slot 0 and warnings in slot 1, then rethrows.
			 		if ( (aiFdbk != null) && (aiFdbk.length == 2) ) {
			 			aiFdbk[0] += oParser.getErrors(); 
						aiFdbk[1] += oParser.getWarnings(); 
			 		}
			 		throw e;
			 	}  
		}
		catch (TokenMgrError e) {
			throw e;
		}
		
		// Replaces the chain with the parsed one. If the parser returned no expression, this is an
		// empty vector.
		setValue(oExp.getValue());
	}
	
	
	/**
	 * Override that provides comparison of this expression with
	 * another
	 */
	public boolean equals(Object o) {
		// Two expressions are equal when their types match and their strings match ignoring case,
		// so "A+B" equals "a+b".
		if (o == null) {
			return false;
		} else if (o instanceof OiscuExpression) { 
			// if other object is an expression as well 
			// then compare type and text
			OiscuExpression exp = (OiscuExpression) o;
			if (m_type != exp.m_type) {
				return false;
			} else {
				if (this.toString().equalsIgnoreCase(exp.toString())) {
					return true;
				} else {
					return false;
				}
			}
		} else {
			return false;
		}
	}
	
	/**
	 * Create and return a copy of this object. The precise meaning
	 * of "copy" may depend on the class of the object. 
	 * 
	 * Makes deep copies of only variables, constants, wrappers and multishots
	 * and library component
	 * 
	 * @return  a clone of this instance.
	 * 			
	 */
	public OiscsICopiable createCopy(OiscsInstallComponent oComp, Vector vNameTables, Vector vMLs, OiscmThreadStatus oThreadStatus) throws OiscmAbortException{
		// Copies the chain into another component. Locals and wrappers are copied deeply and
		// operators are rebuilt. Installer variables, variables and constants are looked up by new
		// name in the name tables at positions 3, 4 and 5 of vNameTables, then resolved through
		// oComp's identifier manager. The installer variable test comes before the variable test,
		// so an element that is both uses table 3.
		OiscuExpression oExpCopy = new OiscuExpression();
		
		oExpCopy.setType(m_type);
		OiscsIdentifierManager copyIdenMgr = oComp.getIdentifierManager();
		Vector val = new Vector();
		int size = m_value.size();
		
		for (int i = 0; i < size; i++){
			Object elem = m_value.elementAt(i);
			if( elem instanceof OiscfLocal){
				OiscfLocal l = (OiscfLocal)elem;
				val.addElement(l.createCopy(oComp, vNameTables, vMLs, oThreadStatus));
			} else if (elem instanceof OiscfOperator){
				val.addElement(new OiscfOperator(((OiscfOperator)elem).getOperator()));
			} else if (elem instanceof OiscsInstallerVariable){
			// get the copy of the variable from component's identifier manager
				Hashtable oInstVarTable = (Hashtable)vNameTables.elementAt(3);
				OiscsInstallerVariable oIVar = (OiscsInstallerVariable)elem;
				String sNewName = (String)oInstVarTable.get(oIVar.getName());
				val.addElement(copyIdenMgr.getIdentifier(sNewName));
			} else if (elem instanceof OiscsVariable){
				Hashtable oVarTable = (Hashtable)vNameTables.elementAt(4);
				OiscsVariable oVar = (OiscsVariable)elem;
				String sNewName = (String)oVarTable.get(oVar.getName());
				val.addElement(copyIdenMgr.getIdentifier(sNewName));
			} else if (elem instanceof OiscsConstant){
				Hashtable oConstTable = (Hashtable)vNameTables.elementAt(5);
				OiscsConstant oConst = (OiscsConstant)elem;
				String sNewName = (String)oConstTable.get(oConst.getName());
				val.addElement(copyIdenMgr.getIdentifier(sNewName));
			}
			if (elem instanceof OiscfFnQueryBaseWrapper){
				OiscfFnQueryBaseWrapper ofqw = (OiscfFnQueryBaseWrapper)elem;
				val.addElement(ofqw.createCopy(oComp, vNameTables, vMLs, oThreadStatus));
			}
		}
		oExpCopy.setValue(val);

		oExpCopy.setValueString( getStringValue());
		// Shares the dummy wrapper vector with this expression rather than copying it.
		oExpCopy.setDummyQueryWrappers( m_vDummyQueryWrappers);
		return oExpCopy;
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException {
	   
	    // Refreshes the text and dummy wrappers from the chain so the written text matches the
	    // current objects.
	    int size = m_value.size();
	    if( (m_value != null) && (m_value.size() != 0) )
	    {
		     	m_szValue = toString();
		     	createDummyQueryWrappersList();
	    } 
	    // only the text form is serialized, the object chain is rebuilt from it
	    Vector tempVector = m_value;
	    m_value = null;
	    out.defaultWriteObject();
	    // Restored so the live object keeps its chain after writing.
	    m_value = tempVector;
	    
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try{
			// Stream errors are only logged, not thrown, so fields that were not read keep their
			// defaults.
			in.defaultReadObject();
		} catch (StreamCorruptedException exp){
			OiscuDebug.log(exp);
		} catch (IOException exp){
			OiscuDebug.log(exp);
		}
	    
	    // Gives an empty chain, so the first lazy compile rebuilds the objects from the text.
	    if( (m_value == null) || (m_value.size() == 0)  ) {
			m_value = new Vector();
			if( m_szValue == null ) {}
		}	
	}
	
	public String getStringValue(){
		return m_szValue;
	}
	
	//This function sets the string representation of the Expression.
	public void setValueString(String szValue){
		m_szValue = szValue;
	}
	
	
	/**
	 * Runs the text through the lexer into tokens, feeds them to the parser through the token
	 * supplier, and takes the chain of the parsed expression. If dummy wrappers exist, their
	 * alias-to-library map is passed as recovery info. Lexer and parser errors propagate, and the
	 * chain is left unchanged on error.
	 */
	public void compileString(String sValue, OiscsInstallComponent oComp) throws TokenMgrError, ParseException  {
		OiscuExpression oExp = new OiscuExpression();
		//create lexical analyser, parser objects.
		OiscpALTokenManager oLexicalAnalyser = new OiscpALTokenManager(new OiscpCharCollector());
		OiscpALTokenSupplier oTokenSupplier = new OiscpALTokenSupplier(null);
		OiscpALParser oParser = new OiscpALParser(oComp, 
												  null, 
												  false, 
												  null, 
												  m_type, 
												  oTokenSupplier, 
												  null);
		
		Vector vNewTokens;
		try {
		    vNewTokens = oLexicalAnalyser.processData(sValue);
		} catch(TokenMgrError e) {
		    throw e;
		} 
		oTokenSupplier.setData( vNewTokens );
		try {								 	
			if(m_vDummyQueryWrappers != null && m_vDummyQueryWrappers.size()>0){
				Hashtable oOldLibInfo = getOldLibInfo();
				oParser.setRecoveryInfo(oOldLibInfo, m_vDummyQueryWrappers.elements());
			}
			Object oVal = oParser.Expressions(true, true, null);
			if (oVal instanceof OiscuExpression){
				oExp = (OiscuExpression)oVal;
			}else{
				oExp.setValueString(sValue);
			}
		} catch(ParseException e) {
			throw e;
		}
		
		// If the parser returned no expression, this sets an empty chain.
		setValue(oExp.getValue());
	}
	
	/**
	 * Maps each dummy wrapper's alias to its library ID. Hashtable does not accept null keys or
	 * values, so entries missing either are skipped. A later wrapper with the same alias
	 * overwrites an earlier one.
	 */
	private Hashtable getOldLibInfo(){
		Hashtable oOldLibInfo = new Hashtable();
		int iLen = m_vDummyQueryWrappers.size();
		for(int i=0; i<iLen;i++){
			OiscfQueryWrapper oqw = (OiscfQueryWrapper)m_vDummyQueryWrappers.elementAt(i);
			if(oqw != null){
				String sAlias = oqw.getAlias();
				OiiiLibraryID oLibID = oqw.getLibraryID();
				if(sAlias != null && oLibID != null){
					oOldLibInfo.put(sAlias, oLibID);
				}
			}
		}
		return oOldLibInfo;
	}
	
	/**
	 * The same lazy compile as getValue(comp), but errors are dropped silently and the dummy list
	 * is not rebuilt.
	 */
	public void createExpressionFlow(OiscsInstallComponent oComp){
		                if ( ( (m_value == null) || (m_value.size() == 0) ) && (m_szValue != null) &&
						( m_szValue.trim().length() > 0) ) {
					try{
					 	       compileString(m_szValue, oComp);	
						} catch ( TokenMgrError e ) {
						} catch ( ParseException e  ) {
						}   
			
		}
	}
	
/**
 * Adds to the existing list without clearing it, so entries from earlier chains stay. Top-level
 * query wrappers contribute their own dummy copy. Other base wrappers contribute copies of the
 * queries they use. contains keeps out entries equal to ones already present.
 */
public void createDummyQueryWrappersList(){
		if(m_vDummyQueryWrappers == null) {
			m_vDummyQueryWrappers = new Vector();
		}
		if(m_value != null && m_value.size() > 0){
			int size = m_value.size();
			for ( int i = 0; i < size; i++ ){
				Object item = m_value.elementAt(i);
				if ( item instanceof OiscfQueryWrapper ){
					// createDummyWrapper may return null, and such results are skipped.
					OiscfQueryWrapper oqw = ((OiscfQueryWrapper)item).createDummyWrapper();
					if(oqw != null && ! m_vDummyQueryWrappers.contains(oqw)){
						m_vDummyQueryWrappers.addElement(oqw);
					}
				}else if ( item instanceof OiscfFnQueryBaseWrapper ){
					Vector vWrappers = new Vector(); 
					((OiscfFnQueryBaseWrapper) item).getQueriesUsed(vWrappers);
					int iSize = vWrappers.size();
					for(int j=0; j<iSize; j++) {
						OiscfQueryWrapper oqw = ((OiscfQueryWrapper) vWrappers.elementAt(j)).createDummyWrapper();
						if(oqw != null && ! m_vDummyQueryWrappers.contains(oqw)){
							m_vDummyQueryWrappers.addElement(oqw);
						}
					}
				}
			}
		}
	}
	
	/**
	 * When the chain is empty, it compiles the text first, dropping errors silently, and builds
	 * the list only if that succeeds.
	 */
	public void createDummyQueryWrappersList(OiscsInstallComponent oComp){
		if(m_value != null && m_value.size()>0){
			createDummyQueryWrappersList();
		}else if( (m_szValue != null) && (m_szValue.trim().length() > 0) ){
			try{
			 	compileString(m_szValue, oComp);	
				createDummyQueryWrappersList();
			} catch ( TokenMgrError e ) {
			} catch ( ParseException e  ) {
			} 
		}
	}
	
	public void setDummyQueryWrappers(Vector vWrappers){
		m_vDummyQueryWrappers = vWrappers;
	}
	
	public Vector getDummyQueryWrappers(){
		return m_vDummyQueryWrappers;
	}
	
		/**
	 * Plays the value out as a text string , with the Query Library Names being the current Default aliases.
	 */
	public void convertToText(OiscsInstallComponent comp) { 
		// Regenerates the text from the chain and refreshes the dummy list. When the chain is
		// empty, only a null list is replaced by an empty one.
		if( m_value != null && m_value.size() > 0 ) {
			String sText = convertFlowToText( comp);
			setValueString( sText);
			createDummyQueryWrappersList();
		}
		if( m_vDummyQueryWrappers == null) m_vDummyQueryWrappers = new Vector();
	}
	
	private void printDummyWrappersDetails(){
		int iLen = m_vDummyQueryWrappers.size();
		for(int i=0; i<iLen;i++){
			OiscfQueryWrapper oqw = (OiscfQueryWrapper)m_vDummyQueryWrappers.elementAt(i);
			if(oqw != null){
				String sAlias = oqw.getAlias();
				OiiiLibraryID oLibID = oqw.getLibraryID();
			}
		}
	}
	
	/**
	 * Returns true when any dummy wrapper's alias differs, ignoring case, from the catalog's
	 * default alias for its library ID. An alias "lib1" whose default is "LIB1" does not count.
	 * Wrappers with no library ID or no alias are passed over.
	 */
	public boolean isDummyWrapperListDiscrepant(){
		if( m_vDummyQueryWrappers == null)
			return false;
		int iLen = m_vDummyQueryWrappers.size();
		if( iLen == 0 )
			return false;
		// assuming that the dummyQuery Wrapper List has been created !!
		for(int i=0; i<iLen;i++){
			OiscfQueryWrapper oqw = (OiscfQueryWrapper)m_vDummyQueryWrappers.elementAt(i);
			if(oqw != null){
				String sAlias = oqw.getAlias();
				OiiiLibraryID oLibID = oqw.getLibraryID();
				if( oLibID != null){
					String sIDAlias = OiscfCatalog.getCatalog().getDefaultAlias( oLibID);
					if( sAlias != null && !sAlias.equalsIgnoreCase( sIDAlias)) 
						return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Applies the same alias test as isDummyWrapperListDiscrepant but collects the wrappers. It
	 * expects the dummy list to be non-null.
	 */
	public Vector getDiscrepantQueries(){
		Vector vQueries = new Vector();
		int iLen = m_vDummyQueryWrappers.size();
		for(int i=0; i<iLen;i++){
			OiscfQueryWrapper oqw = (OiscfQueryWrapper)m_vDummyQueryWrappers.elementAt(i);
			if(oqw != null){
				String sAlias = oqw.getAlias();
				OiiiLibraryID oLibID = oqw.getLibraryID();
				if( oLibID != null){
					String sIDAlias = OiscfCatalog.getCatalog().getDefaultAlias( oLibID);
					if( sAlias != null && !sAlias.equalsIgnoreCase( sIDAlias)) 
						vQueries.addElement( oqw);
				}
			}
		}	
		return vQueries;
	}
	/**
	 * Tokenizes the text with the 161 lexer and rewrites each query token whose library name
	 * matches a discrepant wrapper's alias. For example, "oldlib.q1" with a wrapper aliased oldlib
	 * whose default is newlib becomes "newlib.q1". New text is built only when some token changed.
	 * A lexer error or no change returns the input unchanged, and null gives the empty string.
	 */
	public String correctFlowText(String szText){
		if ( szText == null ) 
			return new String();
		boolean bConverted = false;
		Vector vTkns = new Vector();
		String sText = new String();
		OiscuFlow oFlow = new OiscuFlow();
		
		//create lexical analyser, parser objects.
		OiscpALTokenManager161 oLexicalAnalyser = new OiscpALTokenManager161(new OiscpCharCollector(8182));
	    OiscpALTokenSupplier161 oTokenSupplier = new OiscpALTokenSupplier161(null);
		Vector vNewTokens;
		try {
		    vNewTokens = oLexicalAnalyser.processData(szText);
		} catch(TokenMgrError e) {
			return szText;
		} 
		
		String szAlias;
		int iSize = vNewTokens.size();
		OiscpToken oTkn;
		Vector vDQueries = getDiscrepantQueries();
		for( int i=0; i < iSize; i++){
				oTkn = (OiscpToken) vNewTokens.elementAt(i);
				if( oTkn instanceof OiscpQueryToken161 ){
						szAlias = ((OiscpQueryToken161) oTkn).getLibraryName();
						OiscfQueryWrapper oqw = null;
						// oqw is reset after each non-matching wrapper, so after the loop it is
						// non-null only when an alias matched.
						for(int j=0; j<vDQueries.size(); j++){
							oqw = (OiscfQueryWrapper) vDQueries.elementAt(j);
							if(  szAlias.equalsIgnoreCase( oqw.getAlias()) ){
								break;
							}
							oqw = null;
						}
						if( oqw != null ){
							OiiiLibraryID oLid = oqw.getLibraryID();
							if( oLid != null ){
								String sImage = OiscfCatalog.getCatalog().getDefaultAlias( oLid) +"." + ((OiscpQueryToken161) oTkn).getQueryName();
								oTkn.image = sImage;
								oqw = null;
								bConverted = true;
							}
						}
				}
				vTkns.addElement( oTkn);
		}
		if( bConverted ){
			int ntokens = vTkns.size();
			// The text is rebuilt from all tokens, changed or not, through textualize.
			for(int j=0; j<ntokens; j++) sText += ((OiscpToken) vTkns.elementAt(j)).textualize(); 
			return sText;
		}
		return szText;
	}
	
	/**
	 * Corrects the text's aliases first when they differ from the catalog defaults. It then
	 * reparses with the 161 parser, stores the chain, and regenerates the text with the current
	 * tokenizer. If the parser returns no expression, oExp is still the fresh instance, so the
	 * chain and text both end up empty.
	 */
	public void convert170( OiscsInstallComponent comp){
		OiscuExpression oExp = new OiscuExpression();
		if( isDummyWrapperListDiscrepant() ){
			m_szValue = correctFlowText( m_szValue );
			// Called to set each dummy wrapper's alias to the catalog default. The returned map is
			// not used.
			Hashtable oOldLibInfo = getOldLibInfo161();
		}
		if( (m_szValue != null) && (m_szValue.trim().length() > 0) ){
		
		//create lexical analyser, parser objects.
			OiscpALTokenManager161 oLexicalAnalyser = new OiscpALTokenManager161(new OiscpCharCollector());
			OiscpALTokenSupplier161 oTokenSupplier = new OiscpALTokenSupplier161(null);
	       	OiscpALParser161 oParser = new OiscpALParser161( comp, null, false, null, m_type, oTokenSupplier, null );
			Vector vNewTokens  = new Vector();
			try { 
		 		// A lexer error is printed and parsing goes on with an empty token vector.
		 		vNewTokens  = oLexicalAnalyser.processData( m_szValue);
		 	} catch(TokenMgrError e) {
		 		OiscuDebug.print("!!Error in conversion 1_7_0");
		 	} 
	    	oTokenSupplier.setData( vNewTokens );
		 	try{
		 		if(m_vDummyQueryWrappers != null && m_vDummyQueryWrappers.size()>0){
		 			// Because of the alias reset above, the keys of this map are the default
		 			// aliases.
		 			Hashtable oOldLibInfo = getOldLibInfo();
		 			oParser.setRecoveryInfo(oOldLibInfo, m_vDummyQueryWrappers.elements());
		 		}
		 		Object oVal = oParser.Expressions(true,true,null);
		 		if (oVal instanceof OiscuExpression){
		 		  oExp = (OiscuExpression)oVal;
		 		}
		 		if( oExp != null){
				 	setValue(oExp.getValue());
			    	m_szValue = convertFlowToText( comp);
				}
		 	} catch ( ParseException e  ) {
	 			OiscuDebug.print("!!Error in conversion 1_7_0");
	 			e.printStackTrace();
		 	}  
		}
	}
	
	/**
	 * Sets each dummy wrapper's alias to the catalog's default for its library ID, then maps alias
	 * to ID where both are non-null.
	 */
	private Hashtable getOldLibInfo161(){
		Hashtable oOldLibInfo = new Hashtable();
		int iLen = m_vDummyQueryWrappers.size();
		for(int i=0; i<iLen;i++){
			OiscfQueryWrapper oqw = (OiscfQueryWrapper)m_vDummyQueryWrappers.elementAt(i);
			if(oqw != null){
				OiiiLibraryID oLibID = oqw.getLibraryID();
				String sAlias =  OiscfCatalog.getCatalog().getDefaultAlias( oLibID );
				oqw.setAlias( sAlias );
				if(sAlias != null && oLibID != null){
					oOldLibInfo.put(sAlias, oLibID);
				}
			}
		}
		return oOldLibInfo;
	}
	
	
 	/**
 	 * Regenerates the text with the 161 tokenizer and refreshes the dummy list from the unchanged
 	 * chain.
 	 */
 	public void convert161( OiscsInstallComponent comp) {
		if( m_value != null && m_value.size() > 0 ) {
			String sText = convertFlowToText161( comp);
			setValueString( sText);
			createDummyQueryWrappersList();
		}
		if( m_vDummyQueryWrappers == null) m_vDummyQueryWrappers = new Vector();
	}
	
	/**
	 * Plays the value out as a text string , with the Query Library Names being the current Default aliases.
	 */
	public String convertFlowToText(OiscsInstallComponent comp) { 
		// Tokenizes the whole chain and joins the textualized tokens with nothing between them. An
		// empty chain gives the empty string, not the stored text.
		if( m_value != null && m_value.size() > 0 ) {
			OiscpTokenizer oTokenizer = new OiscpTokenizer();
			Vector vTkns = oTokenizer.tokenize( this);
 			int ntokens = vTkns.size();
 			String sText = new String();
 			for(int j=0; j<ntokens; j++) sText += ((OiscpToken) vTkns.elementAt(j)).textualize(); 
			return sText;
		}
		return new String();
	}
	
	/**
	 * Same as convertFlowToText but uses the 161 tokenizer, which is built with the component and
	 * also receives it when tokenizing.
	 */
	public String convertFlowToText161(OiscsInstallComponent comp) { 
		if( m_value != null && m_value.size() > 0 ) {
			OiscpTokenizer161 oTokenizer = new OiscpTokenizer161( comp );
			Vector vTkns = oTokenizer.tokenize( comp, this);
 			int ntokens = vTkns.size();
 			String sText = new String();
 			for(int j=0; j<ntokens; j++) sText += ((OiscpToken) vTkns.elementAt(j)).textualize(); 
			return sText;
		}
		return new String();
	}
}
