package oracle.sysman.ois.oisc.oiscu;

import java.util.Vector;

import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;

/** A marker block used in sequence blocks to mark the end of a piece of code.
 */
public class OiscuMarkerBlock
   extends OiscuTextBlock
{
   /**
    * Kept fixed so marker blocks serialized earlier still deserialize.
    */
   static final long serialVersionUID = -9106022074704029602L;

   /**
    * Stays 0 until setID is called.
    */
   private int       m_nID;


   /**
    * Fills the text data from getString() at once, so a new marker already carries its text.
    */
   public OiscuMarkerBlock ()
   {
      updateText ();
   }


   @Override
   public String getBlockName ()
   {
      return "EOB";
   }


   @Override
   public String toString ()
   {
      return "EOB";
   }


   @Override
   public int getBlockType ()
   {
      // Fixed type code; every marker block reports 4.
      return 4;
   }


   public int getID ()
   {
      return m_nID;
   }


   /** OiscuMarkerBlock doesn't parse anything, so calling this method will effectively
    * do a re-read of the text block.
    */
   private void updateText ()
   {
      setTextData (getString ());
   }


   public void setID (int id)
   {
      m_nID = id;
   }


   @Override
   public Object clone ()
   {
      OiscuMarkerBlock oMarkerClone = null;

      oMarkerClone = (OiscuMarkerBlock) super.clone ();

      return oMarkerClone;
   }

   /**
    * The component, name tables, messages and thread status are all ignored. The copy is a plain
    * clone, so this method itself never aborts.
    */
   public OiscsICopiable createCopy (OiscsInstallComponent oComp, Vector vNameTables, Vector vMLs,
                                     OiscmThreadStatus oThreadStatus)
      throws OiscmAbortException
   {
      return (OiscsICopiable) clone ();
   }

}
