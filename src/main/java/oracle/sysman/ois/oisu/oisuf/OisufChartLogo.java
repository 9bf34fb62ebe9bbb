/*
 * Paints a phase name in bold at its top left and reports a preferred size that fits that text
 * exactly.
 */
package oracle.sysman.ois.oisu.oisuf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.lwAWT.LWComponent;

/**
 * The title of a phase panel: the phase name in bold, at the panel's top left.
 */
public class OisufChartLogo extends LWComponent
{
  public OisufChartLogo(String phaseName)
  {
    m_sPhaseName = phaseName;
  }

  private Font getLogoFont()
  {
    Font f = getFont();
    // Before a font is available, nothing is painted and the preferred size is 0 by 0.
    return (f == null) ? null : f.deriveFont(Font.BOLD);
  }

  public void paint(Graphics g)
  {
    Font f = getLogoFont();
    if (f == null)
      return;
    g.setFont(f);
    g.setColor(Color.black);
    // The baseline is placed at the ascent, so the top of the text touches y 0.
    g.drawString(m_sPhaseName, 0, getFontMetrics(f).getAscent());
  }

  public Dimension getPreferredSize()
  {
    Font f = getLogoFont();
    if (f == null)
      return new Dimension(0, 0);
    FontMetrics fm = getFontMetrics(f);
    return new Dimension(fm.stringWidth(m_sPhaseName), fm.getHeight());
  }

  private String m_sPhaseName;
}
