/*
 * Stand-in for an XML parser library: a small working replacement, written from the calls of the
 * packager's code, that hands the work on to the JDK's XML parser (javax.xml).
 */
package oracle.xml.parser.schema;

import javax.xml.validation.Schema;

/**
 * A compiled XML schema (a JDK schema).
 */
public class XMLSchema
{
   private Schema m_oSchema;

   XMLSchema(Schema oSchema)
   {
      m_oSchema = oSchema;
   }

   public Schema getSchema()
   {
      return m_oSchema;
   }
}
