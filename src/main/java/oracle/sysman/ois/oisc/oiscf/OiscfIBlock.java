package oracle.sysman.ois.oisc.oiscf;

import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;

/**
 * A block of a flow: an action, dialog, query, condition, calculation, comment and the like.
 * Each kind of block has its own type number, and each block of a flow its own ID. A block can
 * be cloned, or copied into another component.
 */
public interface OiscfIBlock extends OiscsICopiable
{
   /**
    * Returns the type number of the kind of block.
    * @return the block type
    */
   public int getBlockType();

   /**
    * Returns the name of the block.
    * @return the name
    */
   public String getBlockName();

   /**
    * Returns the ID of the block within its flow.
    * @return the ID
    */
   public int getID();

   /**
    * Sets the ID of the block within its flow.
    * @param id the ID
    */
   public void setID(int id);

   /**
    * Returns a copy of the block.
    * @return the copy
    */
   public Object clone();
}
