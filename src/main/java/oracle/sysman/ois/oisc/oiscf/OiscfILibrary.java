package oracle.sysman.ois.oisc.oiscf;

import java.util.Enumeration;

import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/**
 * Implemented by the blocks that call a library entry, such as actions, dialogs and queries: their
 * arguments are property values.
 */
public interface OiscfILibrary
{
   /**
    * Returns the arguments.
    * @return Enumeration of OiscfPropertyValue
    */
   public Enumeration elements();

   /**
    * Sets an argument without checking it.
    * @param opv the argument
    * @exception OiscuTextException if the argument is not valid
    * @exception OiscuCannotAddException if the argument cannot be added
    */
   public void setPropertyWithoutValidate(OiscfPropertyValue opv)
         throws OiscuTextException, OiscuCannotAddException;
}
