/*
 * Creates an AWT image from a URL with the default toolkit and, when tracking is asked for, blocks
 * until it has loaded by using a MediaTracker on the given container. A null URL gives null, and
 * an OutOfMemoryError shows an alert and returns whatever image exists by then, which may be null.
 */
package oracle.sysman.oiv.oivr.oivru;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.oiv.oivu.OivuResourceBundle;

/**
 * The OivruImageLoader class loads image files. This class is used by other 
 * classes like <code>OivruImage</code>
 *   
 */
public class OivruImageLoader
{ 
  public static Image getImage(Container container, URL imageURL, boolean bTrack)
  {
    Image img = null;
    
    if (imageURL != null) {
      try{
        img = Toolkit.getDefaultToolkit().getImage(imageURL);
        if (bTrack){
          MediaTracker tracker = new MediaTracker(container);
    
          // Initialize MediaTracker
    
          try {
            tracker.addImage(img, 0);
            // An interrupt is swallowed here, so the image may be returned before it has fully
            // loaded.
            tracker.waitForID(0);
          } catch (InterruptedException e) {
          }
          tracker = null;
        }
      } catch (OutOfMemoryError errorOutOfMemory){
          OisuaAlerter oAlert = new OisuaAlerter((Frame)null);
          oAlert.displayProgressMessage(OivuResourceBundle.getString("S_NOT_ENOUGH_MEMORY_FOR_OPERATION"), 
                                        OivuResourceBundle.getString("S_ERROR"), 0, 
                                        1);
          oAlert.dispose();
      }
    }
    return img;
  }

}
