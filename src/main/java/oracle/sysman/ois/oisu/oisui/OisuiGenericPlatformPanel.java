/*
 * Shows a wrapped explanation above a Yes/No pair of grouped checkboxes and reports through
 * isLanguageGroup whether Yes is chosen. No is selected at start, and Yes is disabled when the
 * given component has no languages. A main method opens the panel in a dialog, optionally loading
 * a serialized component from a file.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

class OisuiGenericPlatformPanel extends EwtContainer implements ItemListener
{
     private MultiLineLabel m_grpTypeText;
     private LWCheckboxGroup m_Portable;
     private LWCheckbox  m_PortableYes,  m_PortableNo;
     /**
      * Field initializers run before the constructor body, so these labels are ready when the
      * checkboxes are built.
      */
     String yes = OisruUIResourceLoader.getString("S_YES");
     String no = OisruUIResourceLoader.getString("S_NO");
     private OiscsInstallComponent m_component;

     OisuiGenericPlatformPanel(Frame parentFrame, OiscsInstallComponent comp)
     {
         m_component = comp;

         String sPropertyText = OisruUIResourceLoader.getString("S_GENERIC_PLATFORM_TEXT");
         m_grpTypeText = new MultiLineLabel(WordWrapper.getTextWrapper(), sPropertyText);
         // Putting both boxes in one group keeps only one of them selected, and No starts out
         // selected.
         m_Portable = new LWCheckboxGroup();
         m_PortableYes = new LWCheckbox(yes, m_Portable, false);
         m_PortableNo = new LWCheckbox(no, m_Portable, true);

         GridBagLayout gridbag = new GridBagLayout();
         GridBagConstraints constraints = new GridBagConstraints();

         // Each row spans the full width, stretches horizontally and sits top-left; gridy values
         // 0, 1 and 2 stack the text, then Yes, then No.
         constraints.weightx = 1.0;
         constraints.weighty = 1.0;
         constraints.gridy = 0;
         constraints.gridwidth = GridBagConstraints.REMAINDER;
         constraints.fill = GridBagConstraints.HORIZONTAL;
         constraints.anchor = GridBagConstraints.NORTHWEST;
         gridbag.setConstraints(m_grpTypeText, constraints);
         constraints.gridy = 1;
         gridbag.setConstraints(m_PortableYes, constraints);
         constraints.gridy = 2;
         gridbag.setConstraints(m_PortableNo, constraints);

         setLayout(gridbag);
         add(m_grpTypeText);
         add(m_PortableYes);
         add(m_PortableNo);

         m_PortableYes.addItemListener(this);
         m_PortableNo.addItemListener(this);

         // A null component leaves Yes enabled, while a component with an empty language list
         // cannot be marked as a language group.
         if (m_component != null)
         {
           if (m_component.getLanguages().size() == 0)
             m_PortableYes.setEnabled(false);
         }
     }

     /**
      * Returns true only when the Yes box is the group's current selection.
      */
     public boolean isLanguageGroup()
     {
         LWCheckbox cbSelected = m_Portable.getSelectedCheckbox();

         if (cbSelected == m_PortableYes)
             return true;


         return false;
     }

     public void itemStateChanged(ItemEvent e) {

     }

     public static void main(String args[]) throws Exception
     {
         OiscsInstallComponent oComponent = null;

         // Without an argument, the panel is built with a null component.
         if (args.length >= 1)
         {
           ObjectInputStream oStream = new ObjectInputStream(new FileInputStream(args[0]));
           oComponent = (OiscsInstallComponent)oStream.readObject();
           oStream.close();
         }

         Frame f = new Frame("Generic Platform Panel");
         Dialog dlg = new Dialog(f, "Generic Platform Panel",true);
         OisuiGenericPlatformPanel  GPP = new OisuiGenericPlatformPanel(f, oComponent);
         dlg.setSize(480, 320);
         dlg.add(GPP);
         dlg.show();
     }
}
