package oracle.sysman.ois.oisc.oiscs;

import java.util.Locale;
import java.util.Properties;

/**
 * This class provides a packaging of a locale and its associated set of properties
 * for an Install Component's resources.
 */
public class OiscsConfigToolRes implements OiscsISerializable, Cloneable
{

  /**
   * Component resources: property file
   */
  private Properties m_oProperty;

  /**
   * Component resouces: locale
   */
  private Locale m_oLocale;

  static final long serialVersionUID = -7629594570887707652L;

  /**
   * Constructor.
   * 
   * @param prop
   * @param loc
   */
  public OiscsConfigToolRes(Properties prop, Locale loc)
  {
    m_oProperty = prop;
    m_oLocale = loc;
  }

  /**
   * Retrieve the locale.
   * 
   * @return current locale
   */
  public Locale getLocale()
  {
    return m_oLocale;
  }

  /**
   * Retrieve the properties.
   * 
   * @return current properties
   */
  public Properties getProperty()
  {
    return m_oProperty;
  }

  /**
   * Set the properties.
   */
  public void setProperty(Properties prop)
  {
    m_oProperty = prop;
  }

  /**
   * Nothing needs restoring after deserialization.
   */
  public void initReadObject(Object oReadObject)
  {
  }

  /**
   * Override the clone method
   * 
   * @return cloned object
   */
  public Object clone()
  {
    // Copies the Properties table, so changes to the clone's entries do not reach the original.
    // Both the properties and the locale must be non-null, or NullPointerException is thrown.
    return new OiscsConfigToolRes((Properties) m_oProperty.clone(), (Locale) m_oLocale.clone());
  }

}
