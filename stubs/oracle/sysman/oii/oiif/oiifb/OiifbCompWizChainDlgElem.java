/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiif.oiifb;

import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisDlgInElem;
import oracle.sysman.oii.oiis.OiisDlgInOutElem;

/**
 * A dialog of a component's wizard chain: the dialog of a library that shows it, its help and
 * the values given to it and read back from it.
 */
public class OiifbCompWizChainDlgElem extends OiifbWizChainDlgElem
{
   private String m_sName;
   private OiisCompContext m_oCompContext;
   private String m_sHelpID;
   private String m_sWizPanelClassName;
   private OiiiLibraryID m_oDlgLibId;
   private boolean m_bComponentDialog;
   private Vector m_vInElems = new Vector();
   private Vector m_vInOutElems = new Vector();

   /** The dialog of that name of the chain of a component's context. */
   public OiifbCompWizChainDlgElem(String sName, OiisCompContext oCompContext)
   {
      m_sName = sName;
      m_oCompContext = oCompContext;
   }

   public String getName()
   {
      return m_sName;
   }

   public void setHelpID(String sHelpID)
   {
      m_sHelpID = sHelpID;
   }

   /** Sets the dialog of the library that shows this element. */
   public void setWizPanelClassName(String sClassName)
   {
      m_sWizPanelClassName = sClassName;
   }

   /** Sets the library of the dialog. */
   public void setDlgLibId(OiiiLibraryID oLibID)
   {
      m_oDlgLibId = oLibID;
   }

   /** Marks the dialog as one of a component (not of the installer). */
   public void setComponentDialog(boolean bComponentDialog)
   {
      m_bComponentDialog = bComponentDialog;
   }

   /** Adds a value given to the dialog. */
   public void addInElem(OiisDlgInElem oElem)
   {
      m_vInElems.addElement(oElem);
   }

   /** Adds a value given to the dialog and read back into a variable. */
   public void addInOutElem(OiisDlgInOutElem oElem)
   {
      m_vInOutElems.addElement(oElem);
   }
}
