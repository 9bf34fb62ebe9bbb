/*
 * Gives the wizard its Windows look: createUI hands out one shared instance, which puts a fixed
 * 15-pixel framed border on the content pane and adds an arrow to the Back and Next labels on the
 * side that matches the locale's reading direction.
 */
package oracle.bali.ewt.elaf.windows;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.elaf.EWTWizardUI;
import oracle.bali.share.nls.LocaleUtils;

/**
 * ComponentUI for the EWTWizard.
 */
public class WindowsEWTWizardUI extends EWTWizardUI
{
  /**
   * Creates a <code>WindowsEWTWizardUI</code> object.
   */
  private WindowsEWTWizardUI()
  {
  }

  /**
   * Replaces any border the content had with the shared one, so each content pane gets the same
   * inset and frame.
   */
  public void updateContentUI(JComponent content)
  {
    content.setBorder(_sCONTENT_BORDER);
  }

  public String getPreviousString(JComponent c, String text)
  {
    Locale locale = LocaleUtils.getDefaultableLocale(c);

    // reading direction 2 is right-to-left: the arrow points the other way
    if (LocaleUtils.getReadingDirectionForLocale(locale) == 2)
    {
      // Right-to-left: the previous step lies to the right, so "Back" becomes "Back >".
      return (new StringBuffer().append(text).append(" >").toString());
    }
    else
    {
      // Left-to-right: "Back" becomes "< Back".
      return (new StringBuffer().append("< ").append(text).toString());
    }
  }

  public String getNextString(JComponent c, String text)
  {
    Locale locale = LocaleUtils.getDefaultableLocale(c);

    // reading direction 2 is right-to-left: the arrow points the other way
    if (LocaleUtils.getReadingDirectionForLocale(locale) == 2)
    {
      // Mirrors getPreviousString, so the two arrows always point away from each other.
      return (new StringBuffer().append("< ").append(text).toString());
    }
    else
    {
      return (new StringBuffer().append(text).append(" >").toString());
    }
  }

  /**
   * The component is ignored and the one shared instance is returned, so this UI must hold no
   * per-component state.
   */
  public static ComponentUI createUI(JComponent c)
  {
    return _sInstance;
  }

  private static WindowsEWTWizardUI _sInstance = new WindowsEWTWizardUI();

  private static final int _BUTTON_CONTENT_DISTANCE = 10;

  private static final Border _sCONTENT_BORDER = new ContentBorder();

  // Border drawn around the wizard content
  private static class ContentBorder implements Border
  {
    public Insets getBorderInsets(Component component)
    {
      // The 15-pixel inset holds the frame drawn 7 pixels in, plus a gap between frame and
      // content.
      return new Insets(15, 15, 15, 15);
    }

    public boolean isBorderOpaque()
    {
      return false;
    }

    public void paintBorder(Component component, Graphics graphics, int x, int y,
                            int width, int height)
    {
      graphics.setColor(new Color(151, 153, 145));
      // For a 100x60 area the rectangle runs from x+7 to x+92 and from y+7 to y+52, leaving 7
      // pixels outside the line on every side.
      graphics.drawRect(x + 7, y + 7, width - 15, height - 15);
    }
  }
}
