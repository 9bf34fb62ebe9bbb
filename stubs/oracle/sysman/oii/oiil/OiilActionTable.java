/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiil;

import java.util.Enumeration;

import oracle.sysman.oii.oiii.OiiiLibraryID;

/**
 * The actions (type 0) or queries (type 1) of a library.
 */
public class OiilActionTable extends OiilLibElemTable
{
   static final long serialVersionUID = 1L;

   public OiilActionTable(OiiiLibraryID oLibraryID, int iLibType)
   {
      super(oLibraryID, iLibType);
   }

   public void addAction(OiilActionInfo oInfo)
   {
      addElement(oInfo);
   }

   /** Returns the actions (OiilActionInfo). */
   public Enumeration getAllActionElements()
   {
      return getAllElements();
   }
}
