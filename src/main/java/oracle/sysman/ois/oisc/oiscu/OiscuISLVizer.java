package oracle.sysman.ois.oisc.oiscu;

import java.util.Vector;

/**
 * Resolves the source location variables (SLVs) used in file names and paths, and collects the
 * variables that a path uses.
 */
public interface OiscuISLVizer
{
   /**
    * Replaces the source location variables in a string by their values.
    * @param input the string, such as a path
    * @return the string with the variables replaced
    */
   public String getSubstitutedString(String input);

   /**
    * Registers the source location variables that a string uses.
    * @param input the string, such as a path
    */
   public void addSLVFrom(String input);

   /**
    * Returns the names of the source location variables that a string uses.
    * @param input the string, such as a path
    * @return Vector of the variable names
    */
   public Vector getSLVNames(String input);
}
