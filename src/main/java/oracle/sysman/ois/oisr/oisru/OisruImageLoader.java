package oracle.sysman.ois.oisr.oisru;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

import oracle.ewt.alert.Alert;

/**
 * OisruImageLoader: loads an image from a URL
 *
 *
 */

public class OisruImageLoader {
    /**
     * get Image
     *
     * @param   container
     * @param   imageURL
     * @param   bTrack
     * @return  Image
     */
    public static Image getImage (Container container,
                                  URL imageURL,
                                  boolean bTrack) {
        Image img = null;

        try {
            if (imageURL != null) {

                // Returns at once and loads in the background, so the image may still be
                // incomplete unless tracked below.
                img = Toolkit.getDefaultToolkit ().getImage (imageURL);

                // Use MediaTracker to wait for image completing
                if (bTrack) {
                    MediaTracker tracker = new MediaTracker (container);

                    try {
                        tracker.addImage (img, 0);
                        // Blocks until loading finishes or fails. An interrupt ends the wait
                        // early, and the image may then be partly loaded.
                        tracker.waitForID (0);
                    } catch (InterruptedException ex) {
                        // interrupted while waiting; return the image as is
                    }

                    tracker = null;
                }
            }
         } catch (OutOfMemoryError errorOutOfMemory) {  // tell the user there is not enough memory
             // After the alert, img is returned as it stands, which may be null.
             Alert al = new Alert ((Frame) null,OisruUIResourceLoader.getString ("S_NOT_ENOUGH_MEMORY_FOR_OPERATION"), 0, 1);
             al.runAlert ();
             al.dispose ();
         }
		 return img;
    }
}
