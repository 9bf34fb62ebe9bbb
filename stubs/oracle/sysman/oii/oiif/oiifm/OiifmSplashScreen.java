/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiif.oiifm;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;

/**
 * A window without decorations that shows an image (a class path resource) while a program
 * starts; the title is shown when the image cannot be loaded.
 */
public class OiifmSplashScreen extends Window
{
   private String m_sTitle;
   private Image m_oImage;

   public OiifmSplashScreen(Frame oParent, String sTitle, String sImageResource)
   {
      super(oParent);
      m_sTitle = sTitle;
      URL oURL = (sImageResource == null) ? null : OiifmSplashScreen.class.getResource(sImageResource);
      if (oURL != null)
      {
         m_oImage = Toolkit.getDefaultToolkit().getImage(oURL);
         MediaTracker oTracker = new MediaTracker(this);
         oTracker.addImage(m_oImage, 0);
         try
         {
            oTracker.waitForID(0);
         }
         catch (InterruptedException e)
         {
            Thread.currentThread().interrupt();
         }
         if (oTracker.isErrorID(0))
            m_oImage = null;
      }
      Dimension oSize = (m_oImage == null) ? new Dimension(440, 300)
                        : new Dimension(m_oImage.getWidth(this), m_oImage.getHeight(this));
      setSize(oSize);
   }

   public void paint(Graphics g)
   {
      if (m_oImage != null)
      {
         g.drawImage(m_oImage, 0, 0, this);
         return;
      }
      g.setColor(Color.white);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor(Color.black);
      g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
      g.setFont(new Font("Dialog", Font.BOLD, 18));
      if (m_sTitle != null)
         g.drawString(m_sTitle, 20, getHeight() / 2);
   }
}
