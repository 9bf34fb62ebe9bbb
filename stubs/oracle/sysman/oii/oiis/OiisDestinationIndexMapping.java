/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Vector;

/**
 * The destinations of a staged file map, such as %ORACLE_HOME%, by index.
 */
public class OiisDestinationIndexMapping implements Serializable
{
   static final long serialVersionUID = 1L;

   private Vector m_vDestinations = new Vector();

   /** Adds a destination if it is new; returns its index. */
   public int addDestination(String sDestination)
   {
      int i = m_vDestinations.indexOf(sDestination);
      if (i < 0)
      {
         m_vDestinations.addElement(sDestination);
         i = m_vDestinations.size() - 1;
      }
      return i;
   }

   /** Returns the index of a destination, adding it if it is new. */
   public int getDestinationIndex(String sDestination)
   {
      return addDestination(sDestination);
   }

   public String getDestination(int iIndex)
   {
      return (String) m_vDestinations.elementAt(iIndex);
   }

   public int size()
   {
      return m_vDestinations.size();
   }
}
