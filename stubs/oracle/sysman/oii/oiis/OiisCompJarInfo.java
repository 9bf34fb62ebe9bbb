/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Properties;

/**
 * What a unit's install jar holds: the names of its generated classes and of its files (paths
 * inside the jar). save writes it as properties; lists are comma separated.
 */
public class OiisCompJarInfo implements Serializable
{
   static final long serialVersionUID = 1L;

   private Properties m_oProps = new Properties();

   private void set(String sKey, String sValue)
   {
      if (sValue == null)
         m_oProps.remove(sKey);
      else
         m_oProps.setProperty(sKey, sValue);
   }

   private void setList(String sKey, String[] saValues)
   {
      set(sKey, (saValues == null) ? null : String.join(",", saValues));
   }

   private String[] getList(String sKey)
   {
      String s = m_oProps.getProperty(sKey);
      return (s == null) ? null : (s.length() == 0) ? new String[0] : s.split(",");
   }

   public void setFileMapObj(String s)
   {
      set("FileMap", s);
   }

   public String getFileMapObj()
   {
      return m_oProps.getProperty("FileMap");
   }

   public void setContextClass(String s)
   {
      set("ContextClass", s);
   }

   public void setActionsClass(String s)
   {
      set("ActionsClass", s);
   }

   public void setIdentifiersXML(String s)
   {
      set("IdentifiersXML", s);
   }

   public String getIdentifiersXML()
   {
      return m_oProps.getProperty("IdentifiersXML");
   }

   public void setFastCopyLogXML(String s)
   {
      set("FastCopyLogXML", s);
   }

   public String getFastCopyLogXML()
   {
      return m_oProps.getProperty("FastCopyLogXML");
   }

   public void setProdHomeClass(String s)
   {
      set("ProdHomeClass", s);
   }

   public void setPreRequisiteClass(String s)
   {
      set("PreRequisiteClass", s);
   }

   public void setResourceBundleClass(String s)
   {
      set("ResourceBundleClass", s);
   }

   public String getResourceBundleClass()
   {
      return m_oProps.getProperty("ResourceBundleClass");
   }

   /** Sets the class of the unit's resources, its CompRes. */
   public void setResourcesClass(String s)
   {
      set("ResourcesClass", s);
   }

   public String getResourcesClass()
   {
      return m_oProps.getProperty("ResourcesClass");
   }

   public void setHelpDir(String s)
   {
      set("HelpDir", s);
   }

   public void setConfigTools(String[] sa)
   {
      setList("ConfigTools", sa);
   }

   public String[] getConfigTools()
   {
      return getList("ConfigTools");
   }

   public void setActionPhaseClasses(String[] sa)
   {
      setList("ActionPhaseClasses", sa);
   }

   public void setFilesFilemap(String[] sa)
   {
      setList("FilesFilemap", sa);
   }

   public String[] getFilesFilemap()
   {
      return getList("FilesFilemap");
   }

   /** Writes the information as properties. */
   public void save(OutputStream out) throws IOException
   {
      m_oProps.store(out, "Install jar contents");
   }
}
