package oracle.sysman.ois.oisc.oiscs;

import java.io.Serializable;

/**
 * Implemented by the objects of the data model that are written in binary form; once read,
 * an object brings its fields up to the current version.
 */
public interface OiscsISerializable extends Serializable
{
   /**
    * Completes the object after it was read.
    * @param oHint an object that helps, or null
    */
   public void initReadObject(Object oHint);
}
