/*
 * Stand-in for an XML parser library: a small working replacement, written from the calls of the
 * packager's code, that hands the work on to the JDK's XML parser (javax.xml).
 */
package oracle.xml.parser.schema;

/**
 * Thrown when a schema cannot be read or is not valid.
 */
public class XSDException extends Exception
{
   public XSDException(String sMessage, Throwable oCause)
   {
      super(sMessage, oCause);
   }
}
