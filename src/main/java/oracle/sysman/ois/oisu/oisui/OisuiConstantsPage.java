/*
 * Edits one constant of an install component in a scrollable panel: its name, its type, a
 * translatable flag, and a value that is either one value for all platforms (a text field, or a
 * true/false choice for type 3) or per-platform values in a grid. setObjects binds the component
 * and constant, rebuilds the widgets, hands both objects to the grid data source and then calls
 * initControls to fill and lay them out. itemStateChanged reacts to the type choice and to the
 * Yes/No platform buttons. It swaps the value editor and asks for confirmation when the type moves
 * to or from 3. apply and setValues validate the edits and write them back to the constant,
 * returning -1 on the first error and 0 on success.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.table.SpreadTable;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurEnableDetailListener;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * Registers itself as the item listener of its own type choice and Yes/No buttons, so
 * itemStateChanged sees events from all three.
 */
public class OisuiConstantsPage extends OisurDetailPanel implements OisurEnableDetailListener, ItemListener

{
   private OiscsInstallComponent      m_oComponent;

   /**
    * Stays null until setObjects binds a constant; initControls and apply do nothing while it is
    * null.
    */
   private OiscsConstant              m_oConstant    = null;

   private Frame                      m_oFrame;

   private LWLabel                    m_labelNameTitle;

   private MultiLineLabel             m_labelNameText;
   
   private LWTextField                m_editName;

   private LWLabel                    m_labelTypeTitle;

   private MultiLineLabel             m_labelTypeText;

   private LWChoice                   m_choiceType;

   private LWCheckbox                 m_cbxTranslatable;

   private LWLabel                    m_labelValueTitle;

   private MultiLineLabel             m_labelValueText;
   
   private LWTextField                m_editValue;
   
   private LWChoice                   m_choiceValue;

   private LWCheckboxGroup            m_cbgPlatValue;

   /**
    * Index 0 is the Yes button (one value for every platform) and index 1 is the No button
    * (per-platform values in the grid); both share m_cbgPlatValue.
    */
   private LWCheckbox                 m_cbaPlatValueYesNo[];

   private LWContainer                m_pnlConstValue;
   
   private LWContainer                m_pnlEditValue;
   
   private LWContainer                m_pnlChoiceValue;
   
   private LWContainer                m_pnlConstPlatIndValue;
   
   /**
    * Type currently reflected by the widgets; only itemStateChanged changes it after initControls,
    * and a declined change leaves it as it was.
    */
   private int                        m_iType;
   
   /**
    * Type recorded when initControls loaded the constant; isTypeChanged compares m_iType against
    * it.
    */
   private int                        initType;

   private boolean                    m_bFinished  = false;

   private OisuiConstantValueGrid     m_valueGrid;

   private OisuiConstantValueGridDataSource  m_valueGridDS;
   
   /**
    * Assigned only by cleanDataSource, from the value grid's table.
    */
   private SpreadTable                m_oGrid;

   /**
    * No constant is bound yet, so the initControls call here leaves the widgets empty; setObjects
    * later rebuilds and fills them.
    */
   public OisuiConstantsPage(Frame f, OiscsInstallComponent oComp)
   {      
      m_oComponent = oComp;
      m_oFrame = f;

      createControls();
      initControls();
   }

   /**
    * Builds every widget from scratch and wires the listeners; setObjects calls it again, so each
    * binding gets fresh widget instances.
    */
   private void createControls()
   {
      m_labelNameTitle = new LWLabel(OisruUIResourceLoader.getString("S_CONSTANT_NAME_LABEL"));
      m_labelNameText = OisurUIWidgetFactory.getMultiLineLabel("S_CONSTANT_NAME_TEXT");
      m_editName = new LWTextField(32);

      m_labelTypeTitle = new LWLabel(OisruUIResourceLoader.getString("S_CONSTANT_TYPE_LABEL"));
      m_labelTypeText = OisurUIWidgetFactory.getMultiLineLabel("S_CONSTANT_TYPE_TEXT");

      m_cbgPlatValue = new LWCheckboxGroup();
      // The shared group makes Yes and No mutually exclusive, with Yes selected at the start.
      m_cbaPlatValueYesNo = new LWCheckbox[2];
      m_cbaPlatValueYesNo[0] = new LWCheckbox(OisruUIResourceLoader.getString("S_YES"), m_cbgPlatValue, true);
      m_cbaPlatValueYesNo[1] = new LWCheckbox(OisruUIResourceLoader.getString("S_NO"), m_cbgPlatValue, false);
      //Adding item Listener to the CheckBox.
      m_cbaPlatValueYesNo[0].addItemListener(this);
      m_cbaPlatValueYesNo[1].addItemListener(this);      
      
      m_choiceType = new LWChoice();
      m_choiceType.addItemListener(this);
      
      // Type codes of 0 are skipped, so they never appear in the type choice.
      int m_nAllTypes[] = OiscsConstant.getAllTypes();      
      
      for (int i = 0; i < m_nAllTypes.length; i++)
      {
            if(m_nAllTypes[i] != 0)
            {
                  String sItem = OiscsConstant.getTypeString(m_nAllTypes[i]);      
                  m_choiceType.addItem(sItem);
            }
      }

      m_cbxTranslatable = new LWCheckbox(OisruUIResourceLoader
            .getString("S_CONSTANT_TYPE_TRANSLATABLE"), false);
      // The translatable box can be used only when the selected type is 1 and the constant is not
      // always translatable.
      m_cbxTranslatable.setEnabled(OiscsConstant.getTypeFromString(m_choiceType.getSelectedItem()) == 1 && !m_oConstant.isAlwaysTranslatable());

      m_labelValueTitle = new LWLabel(OisruUIResourceLoader.getString("S_CONSTANT_VALUE_LABEL"));
      m_labelValueText = OisurUIWidgetFactory.getMultiLineLabel("S_CONSTANT_VALUE_TEXT");      
      
      m_editValue = new LWTextField(32);
      m_pnlEditValue = new LWContainer();
      m_pnlEditValue.setLayout(new BorderLayout(5, 5));
      m_pnlEditValue.add("West", m_editValue);
      
      // Type 3 values are picked from these two strings rather than typed in.
      m_choiceValue = new LWChoice();
      m_choiceValue.addItem("true");
      m_choiceValue.addItem("false");
      m_pnlChoiceValue = new LWContainer();
      m_pnlChoiceValue.setLayout(new BorderLayout(5, 5));
      m_pnlChoiceValue.add("West", m_choiceValue);
      
      // The grid data source starts with no component or constant; setObjects supplies them
      // through setObject before the values are shown.
      m_valueGridDS = new OisuiConstantValueGridDataSource(m_oFrame, null, null, 
                  0, 0);
      
      // Column 0 of the grid holds the platform and column 1 holds the value, per
      // getColumnHeaderDataSource.
      OneDDataSource colDS = getColumnHeaderDataSource();
      
      m_valueGrid = new OisuiConstantValueGrid(null, null, m_valueGridDS, 
                  colDS, null, null);
      
   }

   /**
    * Discards the current child tree and rebuilds it around the existing widgets. It reads the
    * selected type to decide which value editor goes in the Yes row, so the type must be selected
    * before this runs.
    */
   private void layoutControls()
   {
      removeAll();
      setLayout(new BorderLayout(5, 5));
      
      LWContainer pnlGeneral = new LWContainer();
      pnlGeneral.setLayout(new BorderLayout(5, 5));
      pnlGeneral.add("North", m_labelNameText);

      LWContainer pnlLHS = new LWContainer();
      LWContainer pnlRHS = new LWContainer();
            
      // Two rows on each side, so the name and type labels on the left line up with their fields
      // on the right.
      pnlLHS.setLayout(new GridLayout(2, 1, 5, 5));
      pnlRHS.setLayout(new GridLayout(2, 1, 5, 5));
      
      LWContainer m_pnlValue = new LWContainer();
      m_pnlConstValue = new LWContainer();
      
      LWContainer pnlName = new LWContainer();
      pnlName.setLayout(new BorderLayout(5, 5));
      pnlName.add("West", m_editName);

      LWContainer pnlType = new LWContainer();
      pnlType.setLayout(new BorderLayout(5, 5));
      pnlType.add("West", m_choiceType);
      pnlType.add("Center", m_cbxTranslatable);

      // GridLayout places children in the order they are added, so the name row comes first and
      // the type row second.
      pnlLHS.add("West", m_labelNameTitle);
      pnlLHS.add("West", m_labelTypeTitle);      
      pnlRHS.add("Center", pnlName);
      pnlRHS.add("Center", pnlType);

      m_pnlConstValue.setLayout(new BorderLayout(5,5));
      m_pnlConstPlatIndValue = new LWContainer();
      m_pnlConstPlatIndValue.setLayout(new GridLayout(2, 1, 5, 5));
     
      m_pnlValue.setLayout(new BorderLayout());
      m_pnlValue.add("North",m_labelValueText);

      // Yes row: the Yes button followed by the value editor for a single, platform-independent
      // value.
      m_pnlConstPlatIndValue.add("West",m_cbaPlatValueYesNo[0]);
            
      // Type 3 gets the true/false choice; every other type gets the text field. itemStateChanged
      // swaps these two panels later when the type crosses 3.
      if(OiscsConstant.getTypeFromString(m_choiceType.getSelectedItem()) == 3)
          m_pnlConstPlatIndValue.add("East",m_pnlChoiceValue);
      else
          m_pnlConstPlatIndValue.add("East",m_pnlEditValue);
      
      // No row: the No button above the per-platform value grid.
      LWContainer m_pnlConstPlatDepValue = new LWContainer();
      m_pnlConstPlatDepValue.setLayout(new BorderLayout());
      
      m_pnlConstPlatDepValue.add("North",m_cbaPlatValueYesNo[1]);
      m_pnlConstPlatDepValue.add("Center",m_valueGrid);
      
      m_pnlConstValue.add("North",m_pnlConstPlatIndValue);
      m_pnlConstValue.add("Center",m_pnlConstPlatDepValue);
      
      m_pnlValue.add("Center",m_pnlConstValue);
       
      
      LWContainer pnlNameType = new LWContainer();
      pnlNameType.setLayout(new BorderLayout(5, 5));
      pnlNameType.add("West", pnlLHS);
      pnlNameType.add("Center", OisurUIWidgetFactory.getOptimalComponent(pnlRHS));
      
      LWContainer pnlTopLevel = new LWContainer();
      pnlTopLevel.setLayout(new BorderLayout(5, 5));
      pnlTopLevel.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));

      pnlGeneral.add("Center", OisurUIWidgetFactory.getOptimalComponent(pnlNameType));
      
      // Everything sits inside a scroll pane whose scroll steps are derived from the top-level
      // panel.
      LWScrollPane sScrollPanel = new LWScrollPane(0);
      sScrollPanel.getHAdjustable().setUnitIncrement(OisuaUIHelper.getHUnitIncrement(pnlTopLevel));
      sScrollPanel.getVAdjustable().setUnitIncrement(OisuaUIHelper.getVUnitIncrement(pnlTopLevel));

      pnlTopLevel.add("North", pnlGeneral);
      
      pnlTopLevel.add("Center", m_pnlValue);

      sScrollPanel.addScrollComponent(pnlTopLevel);

      add("Center", sScrollPanel);

      validate();
      repaint();
      
   }

   /**
    * Loads the bound constant into the widgets; nothing happens unless both a component and a
    * constant are bound.
    */
   public void initControls()
   {    	   
      if (m_oComponent != null && m_oConstant != null)
      {         
    	  // The type is selected and m_iType and initType are recorded before layoutControls,
    	  // because that method picks the value editor from the selected type.
    	  m_choiceType.select(OiscsConstant.getTypeString(m_oConstant.getType()));
          m_choiceType.setEnabled(!m_oConstant.isAlwaysTranslatable());
          m_iType = m_oConstant.getType();
          initType = m_iType;
          layoutControls();
          
          m_editName.setText(m_oConstant.getName());
          m_choiceType.select(OiscsConstant.getTypeString(m_oConstant.getType()));
          m_choiceType.setEnabled(!m_oConstant.isAlwaysTranslatable());
          String val = m_oConstant.getValue();
          
          // A null value leaves the editor as created; a type 3 value is matched against the
          // true/false items.
          if(val != null)
          {
              if(m_oConstant.getType() == 3)
                  m_choiceValue.select(val);
              else
                  m_editValue.setText(val);
          }
          
          m_cbxTranslatable.setState(m_oConstant.isTranslatable());
          m_cbxTranslatable.setEnabled(m_oConstant.getType() == 1 && !m_oConstant.isAlwaysTranslatable());
          
          // No is selected only for a constant that is neither always translatable nor platform
          // independent; otherwise Yes stays selected from createControls.
          m_cbaPlatValueYesNo[1].setState(!m_oConstant.isAlwaysTranslatable() &&
                          !m_oConstant.isPlatformIndependent()); 
          
          m_valueGrid.setEnabled(!m_oConstant.isPlatformIndependent());
          m_editValue.setEnabled(m_oConstant.isPlatformIndependent());          
          
          // An imported component opens read-only, with every control disabled.
          if (m_oComponent != null && m_oComponent.isImported() == true)
         	 enableControls(false);
          else
         	 enableControls(true);
          
          doLayout();
          validate();
      }
   }
   
   /**
    * True once the user has switched to a type different from the one loaded, for example loaded
    * as 1 and now 3.
    */
   public boolean isTypeChanged()
   {
	   if(initType != m_iType)
		   return true;
	   else
		   return false;
   }

   /**
    * Sets every control to bEnable first and then narrows the result. Constants that are always
    * translatable keep both platform buttons disabled, and translatable and the value choice
    * follow the type and platform rules.
    */
   public void enableControls(boolean bEnable)
   {
	   m_valueGrid.setEnabled(bEnable);
	   m_editValue.setEnabled(bEnable);
	   m_choiceValue.setEnabled(bEnable);
	   m_choiceType.setEnabled(bEnable);
	   m_cbxTranslatable.setEnabled(bEnable);
	   m_editName.setEnabled(bEnable);
       
       if(m_oConstant != null && m_oConstant.isAlwaysTranslatable())
       {
           m_cbaPlatValueYesNo[0].setEnabled(false);
           m_cbaPlatValueYesNo[1].setEnabled(false);
       }
       else
       {
           m_cbaPlatValueYesNo[0].setEnabled(bEnable);
           m_cbaPlatValueYesNo[1].setEnabled(bEnable);
       }
       
       // From here on the constant is read without a null check, so one must already be bound.
       if(bEnable) {
    	   m_cbxTranslatable.setEnabled(m_oConstant.getType() == 1  && !m_oConstant.isAlwaysTranslatable());
           m_choiceType.setEnabled(!m_oConstant.isAlwaysTranslatable());  
           m_choiceValue.setEnabled(m_oConstant.isPlatformIndependent());
       }
        
       // A constant that is not of type 1 cannot stay marked translatable unless it is always
       // translatable.
       if(!m_oConstant.isAlwaysTranslatable() && m_oConstant.getType() != 1)
       {
           m_cbxTranslatable.setState(false);
       }

       // When enabling, the editors follow the selected platform button: Yes enables the
       // single-value editors and disables the grid, and No does the reverse.
       if(bEnable)
       {
           m_editName.setEnabled(true);

           LWCheckbox cb = m_cbgPlatValue.getSelectedCheckbox();

           if (cb == m_cbaPlatValueYesNo[0])
           {
               m_valueGrid.setEnabled(false);
               m_pnlChoiceValue.setEnabled(true);
               m_editValue.setEnabled(true);
           }
           else
           {
               m_valueGrid.setEnabled(true);
               m_pnlChoiceValue.setEnabled(false);
               m_editValue.setEnabled(false);
           }
       }       
   }
   
   /**
    * Routes enabling of the whole panel through enableControls, so the type and platform rules
    * above still apply.
    */
   public void setEnabled(boolean bEnable) {
       enableControls(bEnable);
   }
   
   public OiscsInstallComponent getComponent()
   {
      return m_oComponent;
   }

   /**
    * The order matters: both objects are stored, the widgets are rebuilt, the grid data source and
    * grid receive the objects, and only then does initControls fill everything.
    */
   public void setObjects(Object component, Object variable)
   {
      m_oConstant = (OiscsConstant) variable;
      
      m_oComponent = (OiscsInstallComponent) component;

      createControls();
      m_valueGridDS.setObject(m_oComponent, m_oConstant);
      m_valueGrid.setObject(m_oConstant);
      
      initControls();
   }
   
   /**
    * Asks the user to confirm a type change that discards the existing values. The message names
    * the type passed in, upper-cased, and the method returns true only when the alert reports
    * status 1.
    */
   public boolean raiseAlert(int mitype)
   {
       boolean deleteOldValues = false;
       
       String sType = OiscsConstant.getTypeString(mitype);
       String alertMesg, args[] = {sType.toUpperCase()};
       
       alertMesg = MessageFormat.format(OisruUIResourceLoader.getString("S_CONSTANT_TYPE_CHANGE_ALERT"),
                                               args);

       OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
       oAlert.displayProgressMessage(alertMesg,
                                     OisruUIResourceLoader.getString("S_CONFIRMATION"),
                                     1,
                                     3,
                                     2);

       switch (oAlert.getAlertStatus())
       {
          case 1:
              deleteOldValues = true;
             break;

          default:
             break;
       }
       
       return deleteOldValues;
   }
   
   
   /**
    * Clears the value column (column 1) of every grid row while keeping the platform column. The
    * row count is read again on each pass.
    */
   public void cleanDataSource()
   {
       m_oGrid = m_valueGrid.getTable();
       
       for(int currentRow = 0; currentRow < m_valueGrid.getTable().getGrid().getDataSource().getRowCount(); currentRow++)
       {
           m_valueGrid.getTable().getGrid().getDataSource().setData(1, currentRow, null);
       }
   }

   /**
    * Handles the type choice and the Yes/No platform buttons; other sources are ignored.
    */
   public void itemStateChanged(ItemEvent evt)
   {
    boolean deleteOldData = false;
      // If setting the type fails, the old type is reselected and the method returns. An exception
      // with a null message is not reported, and processing continues as if the change had been
      // accepted.
      if (evt.getSource() == m_choiceType)
      {
         String sType = m_choiceType.getSelectedItem();
         int iType = OiscsConstant.getTypeFromString(sType);
         String CurrentType = OiscsConstant.getTypeString(m_iType);
         // Neither the old type nor the new one is 3, so the value editors stay the same and the
         // type is set on the constant at once.
         if(m_iType != 3 && iType != 3)
         { 
            try
            {
                m_oConstant.setType(iType);
            } catch (OiscuEnumException e)
            {
               if (e.getMessage() != null)
               {
                  OisuaAppContainer.showErrorMessage(e.getMessage());
                  m_choiceType.select(CurrentType);
                  return;
               }
            } catch (OiscuCantModifyObjectExcpn  e)
            {
               if (e.getMessage() != null)
               {
                  OisuaAppContainer.showErrorMessage(e.getMessage());
                  m_choiceType.select(CurrentType);
                  return;
               }
            }
         }
         else if(m_iType != 3 || 
        		 iType != 3)
         {
             deleteOldData = raiseAlert(m_iType);
             if(m_iType != iType){
                 // A constant that is always translatable may only be type 1: an error is shown,
                 // type 1 is reselected, and m_iType is left unchanged.
                 if(m_oConstant != null && m_oConstant.isAlwaysTranslatable() && iType != 1)
                 {
                     OisuaAppContainer.showErrorMessage(OisruUIResourceLoader.getString("S_CANT_CHANGE_CONSTANT_TYPE"));
                     m_choiceType.select(OiscsConstant.getTypeString(1));
                     m_choiceType.setEnabled(!m_oConstant.isAlwaysTranslatable());
                     return;
                 }
                 // Switching to type 3: once confirmed, the text field is replaced by the
                 // true/false choice and the grid values are cleared. If declined, the old type is
                 // reselected and iType falls back to m_iType.
                 if(iType == 3)
                 {
                    if(deleteOldData)
                    {
                        try
                        { 
                           m_oConstant.setType(iType);
                         } 
                        catch (OiscuEnumException e)
                        {
                            if (e.getMessage() != null)
                            {
                                OisuaAppContainer.showErrorMessage(e.getMessage());
                                m_choiceType.select(CurrentType);
                                return;
                            }
                        } 
                        catch (OiscuCantModifyObjectExcpn  e)
                        {
                           if (e.getMessage() != null)
                           {
                               OisuaAppContainer.showErrorMessage(e.getMessage());
                               m_choiceType.select(CurrentType);
                               return;
                           }
                        }
                        m_pnlConstPlatIndValue.remove(m_pnlEditValue);
                        m_pnlConstPlatIndValue.add("East", m_pnlChoiceValue);
                        cleanDataSource();
                    }
                    else
                    {
                        m_choiceType.select(CurrentType);
                        // The trailing code below then reapplies the old type, so the grid cell
                        // type and translatable box stay consistent.
                        iType = m_iType;
                    }
                 }
                 else if(m_iType == 3)
                 {
                    if(deleteOldData)
                    {
                        try
                        {
                            m_oConstant.setType(iType);
                        } catch (OiscuEnumException  e)
                        {
                           if (e.getMessage() != null)
                           {
                              OisuaAppContainer.showErrorMessage(e.getMessage());
                              m_choiceType.select(CurrentType);
                              return;
                              
                           }
                        } catch (OiscuCantModifyObjectExcpn e)
                        {
                           if (e.getMessage() != null)
                           {
                               OisuaAppContainer.showErrorMessage(e.getMessage());
                               m_choiceType.select(CurrentType);
                               return;
                           }
                        }
                        m_pnlConstPlatIndValue.remove(m_pnlChoiceValue);
                        m_pnlConstPlatIndValue.add("East", m_pnlEditValue);
                        m_editValue.setText("");
                        cleanDataSource();
                   }
                   else
                   {
                       m_choiceType.select(CurrentType);
                       iType = m_iType;
                   }
                 }
             }
         }
         
         // Example: from type 1, selecting 3 and confirming leaves the grid in type 3 cells, the
         // translatable box unchecked and disabled, and m_iType at 3.
         m_valueGrid.setCellType(iType);
         
         if (iType != 1)
         {
            m_cbxTranslatable .setState(false);
         }

         m_cbxTranslatable.setEnabled(iType == 1  && !m_oConstant.isAlwaysTranslatable());
         m_iType = iType;
         // The layout is invalidated so that a swapped value panel is laid out again.
         invalidate();
         validate();
      }
      else if ((evt.getSource() == m_cbaPlatValueYesNo[0]) || (evt.getSource() == m_cbaPlatValueYesNo[1]))
      {
         LWCheckbox cb = m_cbgPlatValue.getSelectedCheckbox();

         if (cb == m_cbaPlatValueYesNo[0])
         {
            m_valueGrid.setEnabled(false);            
            m_editValue.setEnabled(true);
            m_choiceValue.setEnabled(true);
         }
         else
         {
            m_valueGrid.setEnabled(true);            
            m_editValue.setEnabled(false);
            m_choiceValue.setEnabled(false);
         }
      }
   }
   
   /**
    * Writes the widgets back to the constant in a fixed order: name, type, value, then
    * translatable. It stops at the first failure, returning -1 after showing a message, and
    * returns 0 when everything is stored.
    */
   public int setValues()
   {
	   try
	   {
		   m_oConstant.validateName(m_editName.getText());
	   }
	   catch(OiscuTextException e)
	   {
		   if (e.getMessage() != null)
		   {
			   OisuaAppContainer.showErrorMessage(e.getMessage());
			   setVisible(true);
			   return -1;
		   }
	   }
	   // The name is compared without regard to case and without trimming, but the duplicate
	   // lookup and setName both use the trimmed text.
	   if (m_editName.getText().equalsIgnoreCase(m_oConstant.getName()) == false)
	   {
		   OiscsIdentifier identifier = m_oComponent.getIdentifierManager().getIdentifier(
				   m_editName.getText().trim());
		   if (identifier != null)
		   {
			   // The error message depends on whether the clashing name belongs to a variable or
			   // to another constant.
			   String sMsg = (identifier instanceof OiscsVariable) ? OisrbResourceLoader
					   .getString("S_VNAME_MATCHES") : OisrbResourceLoader.getString("S_CNAME_MATCHES");
					   OisuaAppContainer.showErrorMessage(sMsg);
					   return -1;
		   }
		   try
		   {
			   m_oConstant.setName(m_editName.getText().trim());
		   } catch (OiscuCantModifyObjectExcpn e)
		   {
			   if (e.getMessage() != null)
			   {
				   OisuaAppContainer.showErrorMessage(e.getMessage(), OisruUIResourceLoader
						   .getString("S_REFERENCING_ERROR"), 0);
				   setVisible(true);
				   return -1;
			   }
		   } catch (OiscuTextException e)
		   {
			   if (e.getMessage() != null)
			   {
				   OisuaAppContainer.showErrorMessage(e.getMessage());
				   setVisible(true);
				   return -1;
			   }
		   }
	   }
	   String sType = m_choiceType.getSelectedItem();
	   int nOldType = m_oConstant.getType();
	   OiscsConstant.getTypeFromString(sType);
	   
	   try
	   {
		   // The type chosen on the page is set again here, so a rejected type rolls the choice
		   // back to the constant's old type.
		   m_oConstant.setType(OiscsConstant.getTypeFromString(sType));
	   } catch (OiscuEnumException e)
	   {
		   sType = OiscsConstant.getTypeString(nOldType);
		   m_choiceType.select(sType);
		   m_choiceType.setEnabled(!m_oConstant.isAlwaysTranslatable());  
		   if (e.getMessage() != null)
		   {
			   OisuaAppContainer.showErrorMessage(e.getMessage());
			   setVisible(true);
			   return -1;
		   }
	   } catch (OiscuCantModifyObjectExcpn e)
	   {
		   sType = OiscsConstant.getTypeString(nOldType);
		   m_choiceType.select(sType);
		   m_choiceType.setEnabled(!m_oConstant.isAlwaysTranslatable());  
		   // After a failed change away from type 1, the translatable box is restored from the
		   // constant.
		   if(nOldType == 1)
		   {
			   if(m_oConstant.isTranslatable())
				   m_cbxTranslatable.setState(true);
			   if (!m_cbxTranslatable.isEnabled())
				   m_cbxTranslatable.setEnabled(!m_oConstant.isAlwaysTranslatable());
		   }
		   if (e.getMessage() != null)
		   {
			   OisuaAppContainer.showErrorMessage(e.getMessage());
			   setVisible(true);
			   return -1;
		   }
	   }
	   // Yes stores a single value; No validates the grid and lets its data source write the
	   // per-platform values.
	   LWCheckbox cb = m_cbgPlatValue.getSelectedCheckbox();
	   if (cb == m_cbaPlatValueYesNo[0])
	   {
		   try
		   {
			   m_oConstant.setPlatformIndependent(true);  
			   if(m_oConstant.getType() == 3)
			   {
				   String sSelectedVal= m_choiceValue.getSelectedItem();
				   // The value is also stored when the text is unchanged but the type changed
				   // since loading. For example, a constant loaded as type 1 with value "true" and
				   // switched to 3 with "true" selected is still written.
				   if(!sSelectedVal.equals(m_oConstant.getValue()))
					   m_oConstant.setValue(sSelectedVal);
				   else
					   if(isTypeChanged())
						   m_oConstant.setValue(sSelectedVal);
			   }
			   else
			   {
				   String sSelectedVal= m_editValue.getText();
				   if(!sSelectedVal.equals(m_oConstant.getValue()))
					   m_oConstant.setValue(sSelectedVal);
				   else
					   if(isTypeChanged())
						   m_oConstant.setValue(sSelectedVal);					   
			   }
		   }catch (OiscuTextException e)
		   {
			   OisuaAppContainer.showErrorMessage(e.getMessage());
			   return -1;
		   }
		   
	   }
	   else
	   {
		   try
		   {
			   m_valueGrid.validateData();
			   m_valueGridDS.setValue();
			   m_valueGrid.refresh();
		   } catch (OiscuTextException e)
		   {
			   OisuaAppContainer.showErrorMessage(e.getMessage());
			   return -1;
		   }
	   }
	   // The translatable flag is stored only for type 1 constants.
	   if (m_oConstant.getType() == 1)
		   m_oConstant.setTranslatable(m_cbxTranslatable .getState());
	   return 0;
   }
   
   public Object getValue()
   {
      return m_oConstant;
   }

   /**
    * Returns 0 without touching anything when no constant is bound.
    */
   public int apply()
   {
	   if (m_oConstant == null)
		   return 0;
       return setValues();
   }
   
   /**
    * Builds the two grid column headers: platform first, then value.
    */
   static public OneDDataSource getColumnHeaderDataSource()
   {
      String[] items = new String[2];
      String sMsg;

      sMsg = OisruUIResourceLoader.getString("S_CONSTANT_PLATFORM");
      items[0] = sMsg;
      sMsg = OisruUIResourceLoader.getString("S_VAR_GVALUE");
      items[1] = sMsg;
      
      return new ArrayOneDDataSource(items);
   }
   
   /**
    * Standalone preview: builds a component holding one constant and shows the page in a 600 by
    * 600 frame. setObjects is never called, so no constant is bound, and any exception during
    * setup is swallowed.
    */
   public static void main(String args[])
   {
      Frame f = new Frame();

      f.setSize(600, 600);
      
      try
      {
         OiscsInstallComponent o = new OiscsInstallComponent("e:\\ajatna");
         
         o.setInternalName("ajanta");
         o.setVersion("1.0");
         OiscuUniqueVector v = o.getIdentifierManager().getVariables();

         OiscsConstant one = new OiscsConstant("one", o);
         v.addElement(one);

         OisuiConstantsPage p = new OisuiConstantsPage(f, o);

         f.add(p);
         f.show();
      } catch (Exception e)
      {

      }
   }
}
