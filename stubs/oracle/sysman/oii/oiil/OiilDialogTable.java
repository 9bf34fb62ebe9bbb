/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiil;

import java.util.Enumeration;

import oracle.sysman.oii.oiii.OiiiLibraryID;

/**
 * The dialogs of a library (type 2).
 */
public class OiilDialogTable extends OiilLibElemTable
{
   static final long serialVersionUID = 1L;

   public OiilDialogTable(OiiiLibraryID oLibraryID)
   {
      super(oLibraryID, 2);
   }

   /** Returns the dialogs (OiilDialogInfo). */
   public Enumeration getDialogInfoList()
   {
      return getAllElements();
   }
}
