/*
 * Stand-in for the installer framework: the installer's base application, which turns its command
 * line, properties files and defaults into system properties and keeps the variable values given
 * on the command line.
 */
package oracle.sysman.oii.oiic;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Base of the installer's applications. A command line holds NAME=value pairs: names with the
 * system property prefix become system properties, the others are variable values.
 */
public class OiicBaseApp
{
  private String m_sAppName;
  private Properties m_oCmdProps = new Properties();
  private Properties m_oDefaults = new Properties();
  private Vector m_vInvalidArgs = new Vector();
  private Hashtable m_oCmdLineTable = new Hashtable();

  /**
   * Set when an install properties file was read.
   */
  protected boolean altInstallProps = false;

  /**
   * @param sAppName name of the application
   */
  public OiicBaseApp(String sAppName)
  {
    m_sAppName = sAppName;
  }

  /**
   * @return the prefix of the system properties that the installer reads
   */
  protected String getSystemPropertyPrefix()
  {
    return "oracle.installer.";
  }

  /**
   * @return the default properties of the application (none in this stand-in)
   * @throws OiicInvalidCmdLineException if they can't be read
   */
  protected Properties getResourceProperties() throws OiicInvalidCmdLineException
  {
    return new Properties();
  }

  /**
   * Parses the command line over the defaults of getResourceProperties. Each NAME=value goes
   * into the command line properties; any other argument is kept as invalid.
   *
   * @return the defaults with the command line properties over them
   */
  protected Properties parseCmdLineEx(String[] args) throws OiicInvalidCmdLineException
  {
    m_oDefaults = getResourceProperties();
    m_oCmdProps = new Properties();
    m_vInvalidArgs.removeAllElements();
    for (int i = 0; args != null && i < args.length; i++)
    {
      int iEq = args[i].indexOf('=');
      if (iEq > 0)
        m_oCmdProps.setProperty(args[i].substring(0, iEq), args[i].substring(iEq + 1));
      else
        m_vInvalidArgs.addElement(args[i]);
    }
    Properties oAll = new Properties();
    oAll.putAll(m_oDefaults);
    oAll.putAll(m_oCmdProps);
    return oAll;
  }

  /**
   * Takes the user's properties as if they came on the command line.
   */
  protected void processCmdLineWithProps(Properties oProps)
  {
    Enumeration e = oProps.propertyNames();
    while (e.hasMoreElements())
    {
      String sName = (String) e.nextElement();
      m_oCmdProps.setProperty(sName, oProps.getProperty(sName));
    }
  }

  /**
   * @return the properties of the command line
   */
  protected Properties getCmdProps()
  {
    return m_oCmdProps;
  }

  /**
   * @return the defaults that no command line property has overridden yet
   */
  protected Properties getDefaultsOverriden()
  {
    return m_oDefaults;
  }

  /**
   * Sets the properties: names with the system property prefix become system properties, the
   * others go into the command line table of variable values.
   */
  protected void setSystemProperties(Properties oProps)
  {
    Enumeration e = oProps.propertyNames();
    while (e.hasMoreElements())
    {
      String sName = (String) e.nextElement();
      if (sName.startsWith(getSystemPropertyPrefix()))
        System.setProperty(sName, oProps.getProperty(sName));
      else
        addToCommandLineTable(sName, oProps.getProperty(sName));
    }
  }

  /**
   * Reads a properties file into the system properties; properties already set are kept.
   *
   * @return whether the file was read
   */
  protected boolean loadInstallPropertiesFile(String sLocation)
  {
    Properties oProps = new Properties();
    try
    {
      InputStream oIn = new FileInputStream(sLocation);
      try
      {
        oProps.load(oIn);
      }
      finally
      {
        oIn.close();
      }
    }
    catch (IOException e)
    {
      return false;
    }
    Enumeration e = oProps.propertyNames();
    while (e.hasMoreElements())
    {
      String sName = (String) e.nextElement();
      if (System.getProperty(sName) == null)
        System.setProperty(sName, oProps.getProperty(sName));
    }
    return true;
  }

  /**
   * Sets the defaults that are still unset as system properties.
   */
  protected void setAdditionalProperties()
  {
    Enumeration e = m_oDefaults.propertyNames();
    while (e.hasMoreElements())
    {
      String sName = (String) e.nextElement();
      if (System.getProperty(sName) == null)
        System.setProperty(sName, m_oDefaults.getProperty(sName));
    }
  }

  /**
   * Creates the scratch directory named by the scratchPath property, if it is set.
   */
  protected void setJREScratchDirectories()
  {
    String sScratch = System.getProperty(getSystemPropertyPrefix() + "scratchPath");
    if (sScratch != null && sScratch.length() > 0)
      new java.io.File(sScratch).mkdirs();
  }

  /**
   * @return whether the last command line held arguments that are no NAME=value
   */
  protected boolean anyInvalidArgsFound()
  {
    return !m_vInvalidArgs.isEmpty();
  }

  /**
   * @return the message naming the invalid arguments
   */
  protected String formatInvalidArgsMsg()
  {
    return "Invalid command line arguments: " + m_vInvalidArgs;
  }

  /**
   * Empties the table of variable values given on the command line.
   */
  protected void resetCommandLineArgsTable()
  {
    m_oCmdLineTable.clear();
  }

  /**
   * Adds a variable value to the command line table.
   */
  protected void addToCommandLineTable(String sName, String sValue)
  {
    m_oCmdLineTable.put(sName, sValue);
  }

  /**
   * @return the variable values given on the command line, by name
   */
  public Hashtable getCommandLineArgsTable()
  {
    return m_oCmdLineTable;
  }
}
