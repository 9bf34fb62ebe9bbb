/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A configuration aggregate: the platforms it is for and its parameters, by name, with their
 * XML schema type ("xsd:string", "xsd:int", "xsd:boolean"; "" when any type will do).
 */
public class OiisConfigAggregate implements Serializable
{
   static final long serialVersionUID = 1L;

   private String m_sName;
   private int[] m_aiPlatforms;
   private Hashtable m_htParameters;

   public OiisConfigAggregate(String sName, int[] aiPlatforms, Hashtable htParameters)
   {
      m_sName = sName;
      m_aiPlatforms = (aiPlatforms == null) ? new int[0] : aiPlatforms;
      m_htParameters = (htParameters == null) ? new Hashtable() : htParameters;
   }

   public int[] getPlatforms()
   {
      return m_aiPlatforms;
   }

   public Hashtable getParameters()
   {
      return m_htParameters;
   }
}
