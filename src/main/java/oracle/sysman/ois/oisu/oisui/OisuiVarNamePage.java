/*
 * A panel for editing an install-component variable's name, description and type. The constructor
 * builds the controls and fills them, and setObjects swaps in a new component and variable and
 * fills them again. setValues writes the fields back in a fixed order. It first rejects any name
 * the component's identifier manager already resolves. It then creates the variable if none was
 * given, or renames it. Next it stores the description and finally sets the type, putting the
 * earlier calculation and validation flows back if the type change throws. It returns 0 on success
 * and -1 after showing an error.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisur.OisurSingleColumnLayout;

public class OisuiVarNamePage extends EwtContainer
{
    //Data Members
    //////////////
    private OiscsInstallComponent m_oComponent;
    /**
     * The variable being edited; null until setObjects supplies one or setValues creates one from
     * the typed name.
     */
    private OiscsVariable m_oVariable;
    private Frame m_oFrame;
    boolean m_bAddFocus = false;

    //Labels.
    LWLabel m_labelNameTitle;
    MultiLineLabel m_labelNameText;
    LWTextField m_editName;

    LWLabel m_labelTypeTitle;
    MultiLineLabel m_labelTypeText;
    LWChoice m_choiceType;

    LWTextArea m_descText;
    LWLabel m_labelDesc;

    //Constructor.
    //////////
    public OisuiVarNamePage(Frame f, OiscsInstallComponent oComp
    , ItemListener il)
    {
        m_oComponent = oComp;
        m_oFrame = f;
        // onCreatePage must run first because onInitControls fills the choice and text controls it
        // creates; at this point m_oVariable is still null, so only the type list gets filled.
        onCreatePage(il);
        onInitControls();
    }

    public void onCreatePage(ItemListener il)
    {
        EwtContainer top = new EwtContainer();
        top.setLayout(new OisurSingleColumnLayout(5, 75));
        //Introduction Controls.
        String sTitle = OisruUIResourceLoader.getString("S_VAR_NAME_TITLE");
	m_labelNameTitle = new LWLabel(sTitle);
        String sMsg = OisruUIResourceLoader.getString("S_VAR_NAME_TEXT");
	m_labelNameText = new MultiLineLabel(WordWrapper.getTextWrapper(),
	                         sMsg);
	m_editName = new LWTextField(20);
	
	m_labelDesc = new LWLabel(OisruUIResourceLoader.getString("S_VAR_DESCRIPTION"));
        m_descText = new LWTextArea();
        m_descText.setEditable(true);
        m_descText.setTextWrapper(WordWrapper.getTextWrapper());
        // The description area enters the layout through this scroll box, not directly.
        ScrollBox scrolldesc = new ScrollBox(m_descText, 0, 0);

	sTitle = OisruUIResourceLoader.getString("S_VAR_TYPE_TITLE");
	m_labelTypeTitle = new LWLabel(sTitle);

	EwtContainer bot = new EwtContainer();
	bot.setLayout(new OisurSingleColumnLayout(5, 75));

        sMsg = OisruUIResourceLoader.getString("S_VAR_TYPE_TEXT");
	m_labelTypeText = new MultiLineLabel(WordWrapper.getTextWrapper(),
	                         sMsg);

	//Return type controls.
	m_choiceType = new LWChoice();
	// The caller's listener hears type selection changes; the debug main passes null here.
	m_choiceType.addItemListener(il);

	//Setting outer-most layout.
	this.setLayout(new BorderLayout(5, 5));
	this.setBorderPainter(new FixedBorderPainter(10,5,10,5));

	//Adding name controls

	EwtContainer nameContainer = new EwtContainer();
	nameContainer.setLayout(new OisurSingleColumnLayout(2, 70));
	nameContainer.add(m_labelNameText);
	nameContainer.add(m_editName);
	// Name controls sit in NORTH, and the description and type panes share CENTER below them.
	add(nameContainer, BorderLayout.NORTH);

	//Defining container for the holding the desctext field and type
	EwtContainer descTypeContainer = new EwtContainer();
        // Two rows in one column give the description pane and the type pane equal heights, one
        // above the other.
        descTypeContainer.setLayout(new GridLayout(2, 1, 5, 5));
             	
	EwtContainer descContainer = new EwtContainer();
	descContainer.setLayout(new BorderLayout(5, 5));
	descContainer.add(m_labelDesc, BorderLayout.NORTH);
	descContainer.add(scrolldesc, BorderLayout.CENTER);

	EwtContainer typeContainer = new EwtContainer();
	typeContainer.setLayout(new OisurSingleColumnLayout(2, 65));
	typeContainer.add(m_labelTypeText);
	typeContainer.add(m_choiceType);
	
	descTypeContainer.add(descContainer);
	descTypeContainer.add(typeContainer);
	
	//Add to center of panel.
	this.add(descTypeContainer, BorderLayout.CENTER);
    }

    public void onInitControls()
    {
	//Populating m_choiceType
	//////////////////////
	int[] m_nAllTypes = OiscsVariable.getAllTypes();
	// Clearing first keeps repeated calls through setObjects from listing each type again.
	m_choiceType.removeAll();
	for (int i = 0 ; i < m_nAllTypes.length ; ++i)
	{
    	    // Type code 0 is never offered as a choice.
    	    if (m_nAllTypes[i] != 0)
	    {
		String sItem = OiscsVariable.getTypeString(m_nAllTypes[i]);
		m_choiceType.addItem(sItem);
	    }
	}

	// Fields are filled only when both a component and a variable are set; otherwise the name and
	// description keep whatever text they already held.
	if (m_oComponent != null)
	{
            if (m_oVariable != null)
            {
		m_editName.setText(m_oVariable.getName());
		// Selection is by display string, so it matches one of the items added above through the
		// same getTypeString mapping.
		m_choiceType.select(OiscsVariable.getTypeString(m_oVariable.getType()));
		// A null description is shown as an empty area.
		if (m_oVariable.getTranslatableDescription() != null)
		    m_descText.setText(m_oVariable.getTranslatableDescription());
		else
		    m_descText.setText("");
            }
        }
    }

    public void setObjects(Object component, Object variable)
    {
        // Casts mean a non-null argument of any other class throws ClassCastException.
        m_oVariable = (OiscsVariable)variable;
        m_oComponent = (OiscsInstallComponent)component;
        onInitControls();
    }

    public int setValues()
    {
	//Setting the name
	/////////////////
	OiscsIdentifier ident;
	// Surrounding spaces are trimmed, so " abc " is looked up and stored as "abc".
	String sEditName = m_editName.getText().trim();
	// Requires m_oComponent to be set; any identifier found under this name, including the edited
	// variable itself, stops the save.
	ident = m_oComponent.getIdentifierManager().getIdentifier(sEditName);
	if (ident != null)
	{
	    Object[] args = { sEditName };
	    String sMsg;
	    //Name matches an existing identifier.
	    if (ident instanceof OiscsVariable)
	    {
		sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_VNAME_MATCHES1"), args);
	    }
	    else
	    {
		sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_CNAME_MATCHES1"), args);
	    }
	    OisuaAppContainer.showErrorMessage(sMsg);
	    // -1 tells the caller the page was not accepted and nothing further was written.
	    return -1;
	}

        if (m_oVariable == null)
	{
	    try
	    {
		// The constructor can reject the name text or refuse the change; both cases show an alert
		// and return -1.
		OiscsVariable oVariable = new OiscsVariable(sEditName, m_oComponent);
		m_oVariable = oVariable;
	    }
	    catch (OiscuTextException e)
	    {
		OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
		oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0 , 1);
		// The page is kept visible after the alert so the user can correct the input.
		setVisible(true);
		return -1;
	    }
            catch (OiscuCantModifyObjectExcpn e)
            {
		OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
		oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0 , 1);
		setVisible(true);
		return -1;
	    }
	}
	else
	{
	    try
	    {
	    m_oVariable.setName(sEditName);
	    }
	    catch (OiscuTextException e)
	    {
		OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
		oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0 , 1);
		setVisible(true);
		return -1;
	    }
            catch (OiscuCantModifyObjectExcpn e)
            {
		OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
		oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0 , 1);
		setVisible(true);
		return -1;
	    }  
	    //Finished setting new name.	       		
	}
	// Null or whitespace-only text is stored as "", other text is stored untrimmed, e.g. "  "
	// becomes "" while " abc " stays " abc ".
	if(m_descText.getText() == null)
	{
	    m_oVariable.setTranslatableDescription("");
	}
	else 
	{
	    if(m_descText.getText().trim().length() == 0)
	    {
	        m_oVariable.setTranslatableDescription("");
	    }
	    else
	    {
	        m_oVariable.setTranslatableDescription(m_descText.getText());
	    }
	}
	    String sType = m_choiceType.getSelectedItem();
	    // The old type is captured before setType so the choice can be reset to it on failure.
	    int nOldType = m_oVariable.getType();
	    int nNewType = OiscsVariable.getTypeFromString(sType);

	    // Both flows are read before setType so they can be written back if the type change
	    // throws.
	    OiscuFlow flowCalc = m_oVariable.getCalcMethod();
	    OiscuFlow flowValid = m_oVariable.getValidationMethod();
	    try{
		m_oVariable.setType(nNewType);
	    }
	    catch (OiscuEnumException e)
	    {
		sType = OiscsVariable.getTypeString(nOldType);
		m_choiceType.select(sType);

		//Re-set the previous methods with the component observer detached.
		m_oVariable.registerObserver(m_oComponent, false);
	    	m_oVariable.setCalcMethod(flowCalc, "");
	   	m_oVariable.setValidationMethod(flowValid, "");
		m_oVariable.registerObserver(m_oComponent, true);

		OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
		oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0 , 1);
		setVisible(true);
		return -1;
	    }
            catch (OiscuCantModifyObjectExcpn e)
            {
		sType = OiscsVariable.getTypeString(nOldType);
		m_choiceType.select(sType);
		
		//Re-set the previous methods with the component observer detached.
		m_oVariable.registerObserver(m_oComponent, false);
	    	m_oVariable.setCalcMethod(flowCalc, "");
	   	m_oVariable.setValidationMethod(flowValid, "");
		m_oVariable.registerObserver(m_oComponent, true);


		OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
		oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0 , 1);
		setVisible(true);
		return -1;
	    }  
        // On a type failure the name and description written above stay changed; only the type and
        // flows are restored.
        return 0 ;
    }

    public Object getValue()
    {
        return m_oVariable;
    }

    /**
     * With no variable set nothing is saved and 0 is returned, so apply never creates a variable;
     * only a direct setValues call does.
     */
    public int apply()
    {
        if (m_oVariable == null)
	{
	    return 0;
	}
	else
	{
	    return setValues();
	}
    }

    //Debug
    ///////
    public static void main(String[] args)
    {
        Frame f = new Frame();
	f.setSize(600, 600);
	try
	{
	    // Debug harness: builds a component with one variable and shows the page with no item
	    // listener.
	    OiscsInstallComponent o = new OiscsInstallComponent("e:\\samplecomp");
	    o.setInternalName("samplecomp");
            o.setVersion("1.0");
	    OiscuUniqueVector v = o.getIdentifierManager().getVariables();
	    OiscsVariable one = new OiscsVariable("one", o);
	    v.addElement(one);

	    OisuiVarNamePage p = new OisuiVarNamePage(f, o, null);
	    f.add(p);
	    f.show();
	}
	catch (Exception e){}
    }
}
