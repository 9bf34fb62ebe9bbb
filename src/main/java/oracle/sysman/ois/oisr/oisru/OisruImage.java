package oracle.sysman.ois.oisr.oisru;

import java.awt.Container;
import java.awt.Image;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *
 * Loads images whose resource paths are listed in a localized resource bundle.
 * The bundle is chosen by package, facility and locale.
 * Clients that need localized images can use getImage methods to get the localized images.
 *
 */

public class OisruImage {

    /**
     * container
     */
    private Container m_imgCont;

    /**
     * package name
     */
    private String m_package = "oracle.sysman.ois.oisr.oisru";

    /**
     * locale
     */
    private Locale m_locale = Locale.getDefault ();

    /**
     * resource bundle
     */
    private ResourceBundle m_bundle;

    /**
     * facility
     */
    private String m_facility;

    /**
     * Uses the platform default locale. A missing bundle throws MissingResourceException, as in
     * the three-argument constructor.
     */
    public OisruImage (Container imgCont, String facility) {
        this (imgCont, Locale.getDefault (), facility);
    }

    /**
     * Creates an OisruImage with the specified locale.
     *
     * @param imgCont   Parent Container (for example, Frame or Applet)
     * @param locale    Image locale
     * @param facility  facility
     */
    public OisruImage (Container imgCont, Locale locale, String facility) {
        m_imgCont = imgCont;

        // A null locale keeps the field's default, the platform locale read when the object was
        // built.
        if (locale != null) {
            m_locale = locale;
        }

        m_facility = facility;
        // Must run after m_facility and m_locale are set, because the bundle name and locale come
        // from them. A missing bundle throws MissingResourceException out of the constructor.
        setPackage (getPackage ());
    }

    /**
     * Delivers the picture associated with the specified id.
     *
     * The id is looked up in the image resource bundle, whose value
     * is the resource path of the image.
     *
     * @param id            Image id
     * @param bTrack        wait for image loading completion
     * @return Image, or null if the id or the image is not found
     */
    public Image getImage (String id, boolean bTrack) {
        String imgStr = null;

        try {
            // A missing key returns null instead of throwing. A null id is not caught here.
            imgStr = m_bundle.getString (id);
        } catch (MissingResourceException mre) {
            return null;
        }

        return getImageFromString (imgStr, bTrack);
    }

    /**
     * Delivers the picture found at the specified resource path.
     *
     * @param  strImg    Path String
     * @param  bTrack    wait for image loading completion
     * @return Image if found, otherwise null if no match was found.
     */
    private Image getImageFromString (String strImg, boolean bTrack) {
        // Without a container there is nothing to track against, so this returns null even when
        // the path would resolve.
        if (m_imgCont == null) {
            return null;
        }

        Class imgClass = this.getClass ();
        // getClass() is the runtime class. Paths without a leading "/" resolve against that
        // class's package, so a subclass in another package looks elsewhere. Absolute paths are
        // unaffected.
        URL imgSrc = imgClass.getResource (strImg);

        if (imgSrc == null) {
            return null;
        }

        return OisruImageLoader.getImage (m_imgCont, imgSrc, bTrack);
    }

    public synchronized String getPackage () {
        return (m_package);
    }

    /**
     * Sets the package and reloads the image resource bundle.
     * @param str the new package
     */
    public synchronized void setPackage (String str)
    throws MissingResourceException
    {
        m_package = str;
        // For example, the default package with facility "Oisru" gives
        // "oracle.sysman.ois.oisr.oisru.OisruImg". getBundle then tries locale variants of that
        // name, such as a "_fr" suffix, before the base name.
        String strFile = new StringBuffer ().append (m_package).append (".").append (m_facility).append ("Img").toString ();
        m_bundle = ResourceBundle.getBundle (strFile, m_locale);
    }
}
