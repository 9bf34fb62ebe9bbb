/*
 * Builds its message from a resource string looked up by the inherited m_sID, filling in the
 * target and source objects given to the constructor as MessageFormat arguments.
 */
package oracle.sysman.ois.oisc.oiscu;

import java.text.MessageFormat;

import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/** Exception to declare that an object does not exist.
 *
 */
public class OiscuNoSuchObjectException
   extends OiscuException
{
   Object m_oTargetObj;
   Object m_oSourceObj;

   public OiscuNoSuchObjectException (String s, Object oTargetObj, Object oSourceObj)
   {
      super (s);

      m_oTargetObj = oTargetObj;
      m_oSourceObj = oSourceObj;
   }

   @Override
   public String getMessage ()
   {
      MessageFormat msgFmt = new MessageFormat (OisrbResourceLoader.getString (m_sID));
      Object[] params;

      // With both objects present, {0} is the target and {1} the source; with neither, the
      // resource text is returned unformatted; with only one, that object becomes {0}.
      if (m_oTargetObj != null && m_oSourceObj != null)
      {
         params = new Object[2];
         params[0] = m_oTargetObj.toString ();
         params[1] = m_oSourceObj.toString ();
      }
      else if (m_oTargetObj == null && m_oSourceObj == null)
      {
         return OisrbResourceLoader.getString (m_sID);
      }
      else if (m_oTargetObj == null)
      {
         params = new Object[1];
         params[0] = m_oSourceObj.toString ();
      }
      else if (m_oSourceObj != null)
      {
         return OisrbResourceLoader.getString (m_sID);
      }
      else
      {
         params = new Object[1];
         params[0] = m_oTargetObj.toString ();
      }

      StringBuffer buff = new StringBuffer ();
      msgFmt.format (params, buff, null);

      return buff.toString ();
   }

}
