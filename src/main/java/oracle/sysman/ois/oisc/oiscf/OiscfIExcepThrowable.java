package oracle.sysman.ois.oisc.oiscf;

import java.util.Enumeration;

import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/**
 * Implemented by the library blocks that can throw exceptions, such as actions and queries: each
 * exception they declare has a handler, kept as a property value.
 */
public interface OiscfIExcepThrowable
{
   /**
    * Returns the kinds of handlers that this block allows.
    * @return the handler types
    */
   public int[] getExcpnHndlrList();

   /**
    * Returns the mask of the options the user may be allowed.
    * @return the option mask
    */
   public int getAllowUserOptionsList();

   /**
    * Tells whether a combination of user options is allowed.
    * @param flags the option mask
    * @return true if it is allowed
    */
   public boolean isAllowUserCombnValid(int flags);

   /**
    * Returns the number of exceptions declared.
    * @return the number of exceptions
    */
   public int getExceptionsSize();

   /**
    * Returns the handlers of the exceptions.
    * @return Enumeration of OiscfPropertyValue
    */
   public Enumeration excpnHandlerElements();

   /**
    * Returns the handler of an exception.
    * @param exceptionName the name of the exception
    * @return the handler, or null
    */
   public OiscfPropertyValue getExceptionHandlerInfo(String exceptionName);

   /**
    * Sets the handler of an exception, checking it.
    * @param opv the handler
    * @exception OiscuTextException if the handler is not valid
    * @exception OiscuCannotAddException if the handler cannot be added
    */
   public void setExceptionHandlingInfo(OiscfPropertyValue opv)
         throws OiscuTextException, OiscuCannotAddException;

   /**
    * Sets the handler of an exception without checking it.
    * @param opv the handler
    * @exception OiscuTextException if the handler is not valid
    * @exception OiscuCannotAddException if the handler cannot be added
    */
   public void setExceptionHandlingInfoWithoutValidate(OiscfPropertyValue opv)
         throws OiscuTextException, OiscuCannotAddException;
}
