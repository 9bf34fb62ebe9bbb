/*
 * Edits the arguments of one install action in a two-column panel. A property grid on the left
 * lists the action's arguments. The right side shows either an expression editor or a file-group
 * choice with a New button, chosen by the selected argument's internal name. Call initDialog after
 * the constructor to bind a component and action wrapper and build the layout; before that, the
 * wrapper and argument list are null. When the grid reports a new argument, the panel writes the
 * previous argument's edits back to the wrapper by name and then loads the new one; isDataValid
 * saves the current selection the same way.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.ois.oisu.oisue.OisueController;
import oracle.sysman.ois.oisu.oisue.OisueExpressionEditor;
import oracle.sysman.ois.oisu.oisug.OisugAddFilesWizard;
import oracle.sysman.ois.oisu.oisug.OisugGroupSelection;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * The panel listens to its own widgets: the grid and the New button send action events, and the
 * file-group choice sends item events; addListeners registers all three.
 */
public class OisuiActionPropertiesPanel extends EwtContainer
				implements ItemListener, ActionListener
{
	private Frame				m_oFrame;
	private OiscfActionWrapper		m_oaw;
	private		OiscsInstallComponent	m_oComponent;

	// main argument selection
	private static final int		GENERAL	= 0;
	/**
	 * Only an internal name of exactly "copyGroup" selects COPYGROUP; every other argument,
	 * "copyLangGroup" included, gets the GENERAL expression-editor layout.
	 */
	private static final int		COPYGROUP	= 1;

	/**
	 * Name of the argument last reported by the grid's action command; it stays null until the
	 * first grid event, so that first switch saves nothing.
	 */
	private String				m_sArgSel;
	/**
	 * True only while initArgList loads the grid, so that both setProperties overloads return at
	 * once and grid events fired during loading cannot overwrite stored values.
	 */
	private boolean m_bArgInit = false;
	/**
	 * Layout currently on the right; removeAllControls reads it to know which shared widgets to
	 * detach, so update it only after initRhs has rebuilt the right side.
	 */
	private int 				m_iActionArgType = GENERAL;
	private MultiLineLabel		m_lblArgStatic;
	private LWLabel			m_lblFileGrpSel;
	private MultiLineLabel       m_lblDescription;

	private int m_iArgType = 0;
	private OisuiPropertyValueGrid	       m_oPropPanel;

	// For filegroup
	private LWChoice                m_choiceVariableList;
    
	private PushButton            m_btnNewFileGrp;
	private EwtContainer         m_pFileGrpBtn;
	private EwtContainer             m_pValVars;
	private EwtContainer 	m_pTop;
	private EwtContainer 	     m_pCenter;
	private EwtContainer 	     m_pRhs;
	private EwtContainer 	     m_pRhsMain;
	private EwtContainer 	     m_pLhs;
	private EwtContainer             m_pArgData;
	private EwtContainer 	     m_pRhsTop;
	/**
	 * Argument list taken from the wrapper in initDialog and handed to the grid; its size guards
	 * the description and first-time loading steps.
	 */
	private OiscuUniqueVector	     m_oSupportedArgsList;


	// For expression editor
	private MultiLineLabel				m_lblExpnEditor;
	private OisueExpressionEditor		m_pExpnEditor;
	private OisueController			m_oController;


	/**
	 * Creates the reusable widgets and wires the listeners but lays nothing out; initDialog must
	 * run before the panel is shown or validated.
	 */
	public OisuiActionPropertiesPanel( Frame parent, OiscsInstallComponent comp )
	{
		m_oFrame = parent;
		m_oComponent = comp;
		initControls();
		addListeners();
	}


	private void addListeners()
	{
		m_oPropPanel.addActionListener( this ) ;
		m_choiceVariableList.addItemListener( this );
		m_btnNewFileGrp.addActionListener( this );
	}


	/**
	 * Writes the selected argument's editor state into the wrapper, then returns reportErrors,
	 * which always yields true; problems reach the user only through the alerts raised while
	 * saving.
	 */
	public boolean isDataValid()
	{
		setProperties();
		return reportErrors();
	}


	private boolean reportErrors()
	{

		boolean bContinue = true;
		return bContinue;

	}


	/**
	 * Widgets made here are created once and re-parented on every initDialog call, so their
	 * contents persist across dialogs. The controller and expression editor are linked both ways:
	 * the controller drives the editor and reports messages to it.
	 */
	private void initControls()
	{
		m_lblArgStatic = new MultiLineLabel(
						OisruUIResourceLoader.getString(
							"S_ACTION_WIZ_ARGNAME"));
		m_oPropPanel = new OisuiPropertyValueGrid(null);
		m_lblDescription =  new MultiLineLabel();
		// editor
		m_lblExpnEditor = OisurUIWidgetFactory.getMultiLineLabel(
							"S_ACTION_WIZ_EDITORLABEL" ) ;
        	m_oController =
			new OisueController(m_oComponent,null,false,null,0,null,null);
		
		//get editor with buttons
		m_pExpnEditor = new OisueExpressionEditor(m_oFrame, true, true, m_oComponent, m_oController);
		m_oController.setEditor(m_pExpnEditor);
		m_oController.setMessageListener(m_pExpnEditor);

		// fileGroup listbox
        	m_pValVars = new EwtContainer();
        	m_pValVars.setLayout( new BorderLayout() );
		m_pValVars.setBorderPainter( new FixedBorderPainter( 0, 15, 0, 0 ) );
        	m_choiceVariableList = new LWChoice() ;
        	m_pValVars.add( BorderLayout.NORTH, m_choiceVariableList );

		//  New button
		m_pFileGrpBtn = new EwtContainer() ;
		m_pFileGrpBtn.setBorderPainter( new FixedBorderPainter( 0, 15, 0, 0 ) );
        	m_pFileGrpBtn.setLayout( new BorderLayout( 5, 5 ) );
        	m_btnNewFileGrp = OisurUIWidgetFactory.getButton(
		"S_ACTION_WIZ_NEW_FILE_GRP",
            	OisurUIWidgetFactory.BUTTON_LEFTMOST | OisurUIWidgetFactory.BUTTON_RIGHTMOST ) ;
			// Starts disabled; checkForDisablity enables it, together with the choice, when the
			// component is neither read-only nor imported.
			m_btnNewFileGrp.setEnabled(false);
        	m_pFileGrpBtn.add( BorderLayout.NORTH, m_btnNewFileGrp );
	}

	/**
	 * Builds a fresh left container each time; the 1x1 grid lets the property grid fill it.
	 */
	private void initArgListControls()
	{
		m_pLhs = new EwtContainer();
		m_pLhs.setLayout(new GridLayout( 1, 1 ) );
		m_pLhs.add( m_oPropPanel);
	}
	/**
	  * Populate the argument list and set display for the rest of the controls.
	  * Create the property list panel on the left and, on the right,
	  * the data controls corresponding to the selected property.
	  */
	public void initDialog( OiscsInstallComponent comp, OiscfActionWrapper oaw )
	{
		m_oaw = oaw;
		m_oComponent = comp;
		m_oSupportedArgsList = oaw.getArguments();	// list of OiscfPropertyValue
		// Clears the choice and detaches shared widgets from the previous layout before
		// rebuilding, so repeated calls do not nest old containers.
		m_choiceVariableList.removeAll();
		removeAllControls();
		setBorderPainter( new FixedBorderPainter( 10, 10, 10, 10 ) );
		setLayout(new BorderLayout(5,5));
		m_pTop = new EwtContainer();
		m_pTop.setLayout(new GridLayout(1, 2, 5, 5 ));
		m_pTop.add(m_lblArgStatic);
		m_pTop.add(m_lblDescription);
		// Add a center container which will have two panels details and values
		m_pCenter = new EwtContainer();
		m_pCenter.setLayout( new GridLayout( 1, 2, 5, 5 ) );
		initArgListControls();
		// The grid must hold the new arguments before getSelectedProperty is read below; with no
		// selection, getActionArgType falls back to GENERAL.
		initArgList();
  		m_pRhsMain = new EwtContainer();
  		m_pRhsMain.setLayout(new BorderLayout());
		m_iActionArgType = getActionArgType(m_oPropPanel.getSelectedProperty());
		initRhs(m_iActionArgType);
		m_pRhsMain.add(BorderLayout.CENTER,m_pRhs);
		m_pCenter.add( m_pLhs );
		m_pCenter.add( m_pRhsMain );
		add(BorderLayout.CENTER,m_pCenter);
		add(BorderLayout.NORTH, m_pTop);
		// getDescription dereferences its argument, so the lookup is skipped when the wrapper has
		// no arguments.
		if(m_oSupportedArgsList.size() >0)
			m_lblDescription.setText(getDescription(m_oPropPanel.getSelectedProperty()));
		// initFirstTime loads the selected value into the editor or the choice; checkForDisablity
		// runs last so that the enable state reflects the component.
		initFirstTime();
		checkForDisablity();
	}

	/**
	 * No null check; every caller must pass a non-null property.
	 */
	private String getDescription(OiscfPropertyValue opv)
	{
		return opv.getDescription();
	}

	/**
	 * Swaps the right-hand container. It detaches the old one, builds a new one for the given
	 * type, reattaches it and calls validate to lay out again; an unknown type rebuilds nothing.
	 */
	private void initRhs(int iControlType)
	{
		if(m_pRhsMain != null && m_pRhs != null)
		{
			m_pRhsMain.remove(m_pRhs);
		}
		switch(iControlType)
		{
			case GENERAL:
				initGeneralControls();
				break;
			case COPYGROUP:
				initCopyGroupControls();
				break;
			default:
				break;
		}
		if(m_pRhsMain != null && m_pRhs != null)
			m_pRhsMain.add(BorderLayout.CENTER,m_pRhs);
		validate();
	}

	/**
	 * The choice lists a placeholder resource string at index 0, then the component's file-group
	 * names in order. For example, groups A and B give [placeholder, A, B], and index 0 stands for
	 * "no group".
	 */
	private void initCopyGroupControls()
	{
		m_pRhs = new EwtContainer();
	       m_pRhs.setLayout( new GridLayout( 5, 1, 5, 5 ) );
	       m_lblFileGrpSel = new LWLabel( OisruUIResourceLoader.getString( "S_ACTION_WIZ_GROUP_NAME" ) );
		m_pRhs.add( m_lblFileGrpSel ) ;

	       OiscuUniqueVector oFileGrp = m_oComponent.getFileMap().getGroups();
		m_choiceVariableList.removeAll();
	       m_choiceVariableList.addItem(OisrbResourceLoader.getString("S_ACTION_WIZ_PARAM_VARVAL"));
	       for (int i = 0; i < oFileGrp.size(); i++ )
	       {
	       		m_choiceVariableList.addItem(
				((OiscsFileGroup) oFileGrp.elementAt(i)).getName()) ;
	       }

		// Initialize the controls with the values
		OiscfPropertyValue v = m_oPropPanel.getSelectedProperty();
		// An OiscfObject value selects the placeholder, a String is selected by its text, and an
		// expression is first converted to a group name; any other value leaves the default
		// selection.
		if ( v.getValue() instanceof OiscfObject )
		{
			m_choiceVariableList.select(0);
		}
		else if(v.getValue() instanceof String)
		{
			m_choiceVariableList.select((String)v.getValue());
		}
		else if(v.getValue() instanceof OiscuExpression)
		{
			String filegrp = OiscfActionWrapper.convertExpToFileGroup((OiscuExpression) v.getValue());
			m_choiceVariableList.select(filegrp);
		}
		// The choice and button containers are shared, so each rebuild moves them into the new
		// container.
		m_pRhs.add( m_pValVars ) ;
       	m_pRhs.add( m_pFileGrpBtn );
	}

	/**
	 * The expression editor is the single instance from initControls, so its text carries over
	 * between GENERAL arguments; the local container only pins it to the top.
	 */
	private void initGeneralControls()
	{
		
		m_pRhs = new EwtContainer();
       	        m_pRhs.setLayout( new BorderLayout( 5, 5 ) );
       	        m_pRhs.add( BorderLayout.NORTH, m_lblExpnEditor );

		EwtContainer m_pEditor = new EwtContainer();
		m_pEditor.setLayout ( new BorderLayout( 5,5 ) );
		m_pEditor.add( BorderLayout.NORTH ,m_pExpnEditor );
    		m_pRhs.add( BorderLayout.CENTER, m_pEditor  ); 

	}

	/**
	 * Detaches the shared widgets so they can be added to new containers. The null checks cover
	 * the first call, when nothing has been built; the switch relies on m_iActionArgType still
	 * describing the old layout.
	 */
	private void removeAllControls()
	{
		if( m_pTop != null )
		{
		       	m_pTop.remove( m_lblArgStatic );
			m_pTop.remove( m_lblDescription );
		}
		if(m_pLhs != null)
		{
			m_pLhs.remove( m_oPropPanel );
		}
		if(m_pRhs != null)
		{
	                switch( m_iActionArgType )
	                {
	                	case GENERAL :
  		              		m_pRhs.remove( m_lblExpnEditor );
					m_pRhs.remove( m_pExpnEditor );
					break ;
	                	case COPYGROUP :
						m_pRhs.remove( m_lblFileGrpSel ) ;
		              		m_pRhs.remove( m_pValVars ) ;
				       	m_pRhs.remove( m_pFileGrpBtn );
		                        break ;
	                	default :
					break ;
	                }
		}
		if(m_pCenter != null)
		{
			m_pCenter.remove(m_pLhs );
			m_pCenter.remove(m_pRhs );
		}
		if( m_pTop != null )
			remove( m_pTop );
		if(m_pCenter != null)
			remove(m_pCenter);
	}


	/**
	 *  Find the arguments supported by this action and display them in the list
	 */
	private void initArgList()
	{
		m_bArgInit = true;
	    	m_oPropPanel.setObject(m_oSupportedArgsList);
		m_bArgInit = false;
	}

	/**
	 * Get the action argument type.
	 */
	private int getActionArgType( OiscfPropertyValue opv )
	{
		// A missing property is treated as GENERAL; the name comparison is case-sensitive.
		if(opv == null)
		    return GENERAL;
		String sPropertyName = opv.getInternalName();
		int actiontype;
		if ( sPropertyName.equals( "copyGroup" ) )
		{
			actiontype = COPYGROUP;
		}
		else
		{
			actiontype = GENERAL;
		}
	    return actiontype;
	}

	/**
	 * Enables or disables the filegroup controls.
	 * @param flag
	 */
	protected void setAllControl(boolean flag)
	{
	  
	    m_btnNewFileGrp.setEnabled(flag);
	    m_choiceVariableList.setEnabled(flag);
	  
	}

	/**
	 * Method checkForDisablity.
	 */
	public void checkForDisablity()
	{
		// Read-only or imported components get the file group controls disabled.
		if(null != m_oComponent)
			setAllControl(!(m_oComponent.isReadOnly() || m_oComponent.isImported()));
	}

	/**
	 * Method initFirstTime.
	 */
	void initFirstTime()
	{
		// With no arguments, nothing is loaded and both editors keep their current state.
		if(m_oSupportedArgsList.size() >0)
		{
			OiscfPropertyValue v = m_oPropPanel.getSelectedProperty();
			m_iActionArgType = getActionArgType(v);
			if(m_iActionArgType ==GENERAL)
			{
				m_lblDescription.setText(getDescription(v));
				if(getActionArgType(v) == GENERAL)
				{
					m_oController.setReturnType(v.getValueType());
					  
					// Type -1 is what the save paths store for a default or null value, so the
					// editor is cleared. A non-expression value is wrapped in a one-item
					// expression whose local holds the value's text; an Integer 5, for example,
					// becomes a local with value "5".
					if(v.getType() == -1)
					{
					    m_oController.setEditable(null);
					}
					else
					{
						
					       Object val = v.getValue();
						if(val instanceof OiscuExpression)
							m_oController.setEditable((OiscuExpression)v.getValue());
						else
						{
							OiscuExpression exp = new OiscuExpression();
							OiscfLocal loc = new OiscfLocal();
							loc.setValue(new String(val.toString()));
							loc.setType(1,1);
							exp.addItem(loc);
							exp.setType(1);
							m_oController.setEditable(exp);
						}
					}
				}
			}
			else if(m_iActionArgType == COPYGROUP)
			{
				if( m_oSupportedArgsList.size() >0 )
				{
					m_lblDescription.setText(getDescription(v));
					if(v.getValue() instanceof OiscuExpression)
					{
						OiscuExpression oe = (OiscuExpression)v.getValue();
						if(oe != null)
							m_choiceVariableList.select(OiscfActionWrapper.convertExpToFileGroup(oe));
					}
				}
			}	
		}
	}
	/**
	 *  Save the value of the named argument that was being edited.
	 */
	private void setProperties( String sArg )
	{
		// Saves the argument with the given name rather than the grid's selection, because it runs
		// after the grid has already moved on. It differs from the no-argument overload in three
		// ways: the placeholder is detected by index 0 with no alert, typed text is kept as an
		// expression, and commit exceptions are not logged.
		if( m_bArgInit )
		{
			return;
		}

		String sPropName = sArg;
		// The result of getProperty is dereferenced without a check, so the name must exist in the
		// wrapper.
		OiscfPropertyValue opv =  m_oaw.getProperty( sPropName );
		// Both file-group names are matched case-insensitively here and read from the choice,
		// although only "copyGroup" shows the choice.
		boolean bIsFileGroup = opv.getInternalName().equalsIgnoreCase( "copyGroup" ) ||
							 opv.getInternalName().equalsIgnoreCase( "copyLangGroup" );
		if ( bIsFileGroup )
		{
			String filegrp = m_choiceVariableList.getSelectedItem();
			if(m_choiceVariableList.getSelectedIndex() == 0)
			{
			    opv.setValue(new OiscfObject());	
			}
			else
			{
				opv.setValue(OiscfActionWrapper.convertFileGroupToExp(filegrp));
			}
		}
		else
		{
			// compile the editor text: 1 means compilation errors, 2 lexical errors
			int nStatus = m_pExpnEditor.nonButtonCompile();
	       	    switch(nStatus)
	       	    {
				case 1:
				{
					Alert alert = new Alert(m_oFrame,
							OisruUIResourceLoader.getString("S_CODEBLOCK_COMPILATIONERRORS_PRESENT"),
				    			0, 1 );
			                alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));
			     		    alert.runAlert() ;
			     		    alert.dispose() ;
				            break;
				}
				case 2:
				{
					Alert alert = new Alert(m_oFrame, 
							OisruUIResourceLoader.getString("S_CODEBLOCK_LEXICALERRORS_PRESENT"),
								0, 1 );
			     		    alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));
			     		    alert.runAlert() ;
			     		    alert.dispose() ;
					opv.setValue( m_pExpnEditor.getText() );
					return;
				}
				default:
					break;
	            	}
			
	        	// A null editable becomes an empty OiscfObject with type -1, and an expression is
	        	// stored with type 2. An OiscfObject depends on the editor text: non-empty text
	        	// becomes an expression built from that string with type 2, otherwise the object
	        	// is stored with type -1.
	        	Object obj = m_oController.getEditable();
			if(obj == null)
			{
				//  default or user specified null
				OiscfObject argval = new OiscfObject();
				argval.setUserSpecifiedNull(false);
				opv.setValue(argval);
				try
				{
					opv.setType(-1);				
				}
				catch (OiscuTextException e)
				{
				}
			}
			else if(obj instanceof OiscuExpression)
			{
				opv.setValue(obj);
				try
				{
					opv.setType(2);				
				}
				catch (OiscuTextException e)
				{
				}
			}
			else if(obj instanceof OiscfObject)
			{
			    String sText = m_pExpnEditor.getText();
			    if(sText != null && sText.length() >0)
			    {
			    	OiscuExpression oExp = new OiscuExpression();
				oExp.setValueString(sText);
				opv.setValue(oExp);
				try
				{
					opv.setType(2);				
				}
				catch (OiscuTextException e)
				{
				}
			    }
			    else
			    {
					((OiscfObject)obj).setUserSpecifiedNull(false);
					opv.setValue(obj);
					try
					{
						opv.setType(-1);				
					}
					catch (OiscuTextException e)
					{
					}
			    }
			}
		}
		// Commits the edited value to the wrapper; both failure exceptions are ignored.
		try
		{
			m_oaw.setProperty( opv );
		}
	    catch ( OiscuTextException e )
		{
		}
	    catch ( OiscuCannotAddException e )
		{
		}

	}

	/**
	 *  Save the argument value that was being edited.
	 */
	private void setProperties()
	{
		if( m_bArgInit )
		{
			return;
		}

		// Uses the grid's current selection and saves nothing when there is none.
		OiscfPropertyValue opv =  m_oPropPanel.getSelectedProperty();
		if( opv == null )
		{
			return;
		}
		boolean bIsFileGroup = opv.getInternalName().equalsIgnoreCase( "copyGroup" ) ||
								opv.getInternalName().equalsIgnoreCase( "copyLangGroup" ) ;
		if ( bIsFileGroup )
		{
			String filegrp = m_choiceVariableList.getSelectedItem();
			// Here the placeholder is detected by its text; the user is alerted, but an empty
			// OiscfObject is still stored and committed.
			if(filegrp.equals(OisrbResourceLoader.getString("S_ACTION_WIZ_PARAM_VARVAL")))
			{
				Alert alert = new Alert(m_oFrame, "No filegroup is selected",
											0, 1 );
				alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));
				alert.runAlert() ;
				alert.dispose() ;
				opv.setValue(new OiscfObject());
			}
			else
			{
				if(opv != null)
					opv.setValue(OiscfActionWrapper.convertFileGroupToExp(filegrp));
			}
		}
		else
		{
			// compile the editor text: 1 means compilation errors, 2 lexical errors
			int nStatus = m_pExpnEditor.nonButtonCompile();
	       	    switch(nStatus)
	       	    {
				case 1:
				{
					Alert alert = new Alert(m_oFrame,
							OisruUIResourceLoader.getString("S_CODEBLOCK_COMPILATIONERRORS_PRESENT"),
				    			0, 1 );
			                alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));
			     		    alert.runAlert() ;
			     		    alert.dispose() ;
				            break;
				}
				case 2:
				{
					Alert alert = new Alert(m_oFrame, 
							OisruUIResourceLoader.getString("S_CODEBLOCK_LEXICALERRORS_PRESENT"),
								0, 1 );
			     		    alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));
			     		    alert.runAlert() ;
			     		    alert.dispose() ;
					opv.setValue( m_pExpnEditor.getText() );
					return;
				}
				default:
					break;
	            	}
			
	        	// Unlike the named overload, an OiscfObject editable is always stored as null with
	        	// type -1, even if the editor holds text.
	        	Object obj = m_oController.getEditable();
			if(obj == null)
			{
				//  default or user specified null
				OiscfObject argval = new OiscfObject();
				argval.setUserSpecifiedNull(false);
				opv.setValue(argval);
				try
				{
					opv.setType(-1);				
				}
				catch (OiscuTextException e)
				{
				}
			}
			else if(obj instanceof OiscuExpression)
			{
				opv.setValue(obj);
				try
				{
					opv.setType(2);				
				}
				catch (OiscuTextException e)
				{
				}
			}
			else if(obj instanceof OiscfObject)
			{
				((OiscfObject)obj).setUserSpecifiedNull(false);
				opv.setValue(obj);
				try
				{
					opv.setType(-1);				
				}
				catch (OiscuTextException e)
				{
				}
			}
		}
		try
		{
			m_oaw.setProperty( opv );
		}
	    catch ( OiscuTextException e )
		{
			// Failures are logged here but not shown to the user.
			OiscuDebug.log( e );
		}
	    catch ( OiscuCannotAddException e )
		{
			OiscuDebug.log( e );
		}

	}

	/**
	 * event Handling
	 */
	public void itemStateChanged( ItemEvent e )
	{
		// Only selection changes in the file-group choice are handled; they are saved at once
		// under m_sArgSel when the copy-group layout is showing.
		if (  e.getID() == ItemEvent.ITEM_STATE_CHANGED &&
		    		e.getSource() == m_choiceVariableList )
		{
			onVarListSelectionChange( e ) ;
		}
	}

	private void onVarListSelectionChange( ItemEvent e)
	{
		
		if(m_iActionArgType == COPYGROUP)
		{
	    		setProperties(m_sArgSel);
		}
	}
	
	/**
	 * event Handling
	 */
	public void actionPerformed( ActionEvent e )
	{
		// The grid's action command carries the selected argument's name; the New button opens the
		// file-group wizard.
		if ( e.getSource() == m_oPropPanel )
		{
			onArgumentChange( e ) ;
		}
		else if ( e.getSource() == m_btnNewFileGrp )
		{
			onClickNewFileGroup( e ) ;
		}
	}

	/**
	 * Saves the previously selected argument and shows the newly selected one.
	 */
	private void onArgumentChange( ActionEvent e )
	{
		// Saves the previous argument only when the grid reports a different name; repeated events
		// for the same argument only reload it.
		if(m_sArgSel != null && !m_sArgSel.equals(e.getActionCommand()))
		{
			setProperties(m_sArgSel);
			m_sArgSel = e.getActionCommand();
		}
		m_sArgSel = e.getActionCommand();

		OiscfPropertyValue opv = m_oaw.getProperty(m_sArgSel);
		String desc = getDescription(opv);
		if(desc != null)
			m_lblDescription.setText(desc);		
		else
			m_lblDescription.setText("");
		int iArgType = getActionArgType(opv);
		// The right side is rebuilt only when the layout type changes, so moving between two
		// GENERAL arguments keeps the same editor container.
		if(iArgType != m_iActionArgType)
	    {
			initRhs(iArgType);
			m_iActionArgType = iArgType;
		}
		if(getActionArgType(opv) == GENERAL)
		{
			m_oController.setReturnType(opv.getValueType());
			  
			// A value of type -1 clears the editor. An expression with no items has its text
			// restored from its string value, which covers text saved through setValueString. A
			// String becomes a local whose name and value are both the text; other value types
			// leave the controller unchanged.
			if(opv.getType() == -1)
			{
			    m_oController.setEditable(null);
			}
			else
			{
				Object oVal = opv.getValue();
				if(oVal instanceof OiscuExpression)
				{
					OiscuExpression oExp = (OiscuExpression)oVal;
					m_oController.setEditable((OiscuExpression)oVal);
					if(oExp.getValue() == null || oExp.getValue().size() == 0)
					{
						m_pExpnEditor.setText(oExp.getStringValue());
					}
				}
				else if (oVal instanceof String)
				{
					OiscuExpression exp = new OiscuExpression();
					OiscfLocal loc = new OiscfLocal();
					loc.setName((String)oVal);
					loc.setValue(oVal);
					loc.setType(1,1);
					exp.addItem(loc);
					m_oController.setEditable(exp);
				}
			}
		}
	}


	 /**
	 *  event handler for new button
	 */
	private void onClickNewFileGroup( ActionEvent e )
	{
		// get the new file groups
	    	OisugAddFilesWizard filegrpWizard = new OisugAddFilesWizard( m_oFrame, m_oComponent );
	    	// After runWizard returns, the choice is updated only if the wizard produced an object
	    	// and a new group; that group is appended, selected, and the component's file-group
	    	// tree node is refreshed.
	    	filegrpWizard.runWizard();

		if( filegrpWizard.getObject() != null )
		{
			OisugGroupSelection grp = filegrpWizard.getGroupSelection();
			if( grp != null && grp.isNewGroup() )
			{
				m_choiceVariableList.addItem( grp.getName() );
				m_choiceVariableList.select( grp.getName() );
				OisuaTreeManager oTreeMgr = OisuaTreeManager.getTreeManager();
				oTreeMgr.refreshNodeForCurrCompIfExpanded("filegrpLabel");
			}
		}
		// Focus returns to the panel in every case, including when the wizard is cancelled.
		requestFocus();
	}


}
