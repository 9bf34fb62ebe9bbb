package oracle.sysman.ois.oisu.oisua;

import java.awt.Image;
import java.awt.image.ImageObserver;

import oracle.sysman.oii.oiif.oiifm.OiifmSplashScreen;

/**
 * Display a Splash Screen at startup
 *
 */
public class OisuaSplashScreen extends OiifmSplashScreen implements ImageObserver
{
  Image m_Image;
  OiifmSplashScreen m_oSplashScreen;

    /** Creates new OisuaSplashScreen */
    public OisuaSplashScreen(java.awt.Frame parent) 
    {
	  super( parent, "Software Packager", "/oracle/sysman/ois/oisr/oisru/images/splashScr.gif" );

      // Use the wait cursor while the splash screen is shown.
      java.awt.Cursor newCursor;
      newCursor = java.awt.Cursor.getPredefinedCursor( java.awt.Cursor.WAIT_CURSOR  );
      // Set after super() so the wait cursor applies to the window built by the parent
      // constructor.
      setCursor(newCursor);
    }
}
