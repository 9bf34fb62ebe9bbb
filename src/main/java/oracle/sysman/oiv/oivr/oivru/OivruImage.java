/*
 * Loads AWT images by key: the key is looked up in a locale-specific resource bundle, the value
 * found is resolved as a classpath resource, and the resulting URL is passed to OivruImageLoader.
 * The constructor loads the bundle through setPackage, and getImage depends on it, and setPackage
 * reloads it whenever the package changes. The static helpers build a throwaway instance for the
 * "Oivru" facility and return null, after showing an alert, if memory runs out.
 */
package oracle.sysman.oiv.oivr.oivru;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.oiv.oivu.OivuResourceBundle;

/**
 * The OivruImage class loads image files. 
 *   
 */

public class OivruImage
{

  private ResourceBundle m_bundle     = null;
  private Container m_imgCont = null;
  private String    m_package    = "oracle.sysman.oiv.oivr.oivru";
  private Locale    m_locale  = Locale.getDefault();  
  private String    m_facility;
  
  
  public OivruImage(Container imgCont, String facility)
  {
    this(imgCont, Locale.getDefault(), facility);
  }
  
  public OivruImage(Container imgCont, Locale locale, String facility)
  {
    m_imgCont = imgCont;
    if(locale != null)
      m_locale = locale;
    
    m_facility = facility;
    // Reapplies the default package so the bundle gets loaded; if no bundle exists under that name
    // the constructor throws MissingResourceException.
    setPackage(getPackage());
  }
  
  
  public Image getImage(String key, boolean bTrack)
  {
    String imgStr = null;
    
    // If no image is found then return null

    try {
      imgStr = m_bundle.getString(key);
    }
    catch(MissingResourceException e){
      return null;
    }
    
    return getImageFromString(imgStr, bTrack);
  }

  private Image getImageFromString(String imgStr, boolean bTrack)
  {
    // If no container is found then return null
    
    if(m_imgCont == null)
      return null;
   
    Class baseClass = this.getClass();
    // Resolved relative to this class, but paths beginning with "/", like those in OivruImg, are
    // taken from the classpath root.
    URL url = baseClass.getResource(imgStr);

    if(url == null) {
      return null;
    }
    
    // Load the image
    
    return OivruImageLoader.getImage(m_imgCont, url, bTrack);
  }

  public synchronized String getPackage()
  {
    return m_package;
  }

  public synchronized void setPackage(String packageName)
      throws MissingResourceException
  {
    m_package = packageName;
    // With the default package and facility "Oivru" the name is
    // "oracle.sysman.oiv.oivr.oivru.OivruImg", which is the bundle class holding the image paths.
    String resourceString = new StringBuffer().append(m_package).append(".").append(m_facility).append("Img").toString();
    m_bundle = ResourceBundle.getBundle(resourceString, m_locale);
  }

  
  /**
   * Access to OIS images ids
   * 
   * @param   container
   * @param   sImageID
   * @return  Image 
   * 
   */  
  public static Image getImage(Container container, String sImageID) {
    // Tracking is on by default, so this call blocks until the image has loaded.
    return getImage(container, sImageID,true);
  }

  /**
   * Access to OIS images ids
   * 
   * @param   container 
   * @param   sImageID
   * @param   bTrack  
   * @return  Image 
   * 
   */  

  public static Image getImage(Container container, String sImageID, boolean bTrack) {
    OivruImage imgBundle;

    try {
      imgBundle = new OivruImage(container,"Oivru" );
      Image image = imgBundle.getImage(sImageID, bTrack);
      imgBundle = null;
      return image;
    } catch (OutOfMemoryError errorOutOfMemory){
          OisuaAlerter oAlert = new OisuaAlerter((Frame)null);
          oAlert.displayProgressMessage(OivuResourceBundle.getString("S_NOT_ENOUGH_MEMORY_FOR_OPERATION"), 
                                        OivuResourceBundle.getString("S_ERROR"), 0, 
                                        1);
          oAlert.dispose();
    }
    // Reached only when an OutOfMemoryError was caught above.
    return null;
  }  
}
