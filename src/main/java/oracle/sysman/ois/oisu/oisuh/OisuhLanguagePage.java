package oracle.sysman.ois.oisu.oisuh;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisur.OisurLanguagePanel;

/**
 *  This class is used to display the language pane for the Patch.
 */
public class OisuhLanguagePage extends EwtContainer
{

    private OisurLanguagePanel m_languagePanel;
    private OiscsPatch m_oPatch;
    private Frame m_oFrame;

   public OisuhLanguagePage(Frame f)
 {
   super();

   setLayout(new BorderLayout());

   m_languagePanel = new OisurLanguagePanel(f);
   add("Center", m_languagePanel);
   m_oFrame = f;
   // initControls is called again to reset the panel when setLanguages is refused.
   m_languagePanel.initControls();
}

   /**
    * This sets the object associated with this page
    * @param o The Patch object
    */
   public void setObject(Object o)
   {
      m_oPatch = (OiscsPatch) o;
       if (m_oPatch != null)
      {

         // Offers every known language and pre-selects those already on the patch.
         Locale[] aAllLanguageLocales = OiscsLanguage.getLanguages();
         Vector oAllLanguages =
            new Vector(aAllLanguageLocales.length);

         for (int i = 0; i < aAllLanguageLocales.length; i++)
            oAllLanguages.addElement(aAllLanguageLocales[i]);

         Vector oSelectedLanguages =
            m_oPatch.getLanguages().toVector();

         m_languagePanel.setObject(oAllLanguages, oSelectedLanguages);
      }

      // Imported patches are read-only; a null patch leaves the controls enabled.
      if ( m_oPatch != null && m_oPatch.isImported() )
      {
         enableControls(false);
      }
      else
      {
         enableControls(true);
      }
   }

   /**
    * This method enables or disables the controls on the page.
    * @param bEnable - The flag which indicates whether to enable or disable the
    * control.
    */
   public  void enableControls(boolean bEnable)
   {
         m_languagePanel.enableControls(bEnable);
       }

   /**
    * Validates the fields of this page; always succeeds
    */
   public int validateFields()
   {
      return 0;
   }

   /**
    * This sets the values to the patch object
    */
   public void setValues()
   {
      // Requires setObject to have been given a patch. On refusal the panel is reinitialised and
      // the error shown; no exception reaches the caller.
      Vector oSelectedLanguages = m_languagePanel.getSelectedLanguages();

      try
      {
         m_oPatch.setLanguages(oSelectedLanguages);
      }
      catch(OiscuCantModifyObjectExcpn e)
      {
        m_languagePanel.initControls();
        OisuaAlerter oAlert =  new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(e.getMessage(),OisruUIResourceLoader.getString("S_REFERENCING_ERROR"),0,1);
        oAlert.dispose();
      }
 }

}
