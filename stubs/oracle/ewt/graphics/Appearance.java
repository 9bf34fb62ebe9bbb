/*
 * Stand-in for the UI toolkit: the colours and insets with which a cell is drawn.
 */
package oracle.ewt.graphics;

import java.awt.Color;

import oracle.ewt.util.ImmInsets;

/**
 * The colours and insets with which a cell is drawn, plain and selected.
 */
public class Appearance
{
    private Color m_oBackground = Color.white;
    private Color m_oForeground = Color.black;
    private Color m_oSelectBackground = new Color(0, 0, 128);
    private Color m_oSelectForeground = Color.white;
    private ImmInsets m_oInsets = new ImmInsets(1, 2, 1, 2);

    public Color getBackground() { return m_oBackground; }
    public void setBackground(Color c) { m_oBackground = c; }
    public Color getForeground() { return m_oForeground; }
    public Color getSelectBackground() { return m_oSelectBackground; }
    public void setSelectBackground(Color c) { m_oSelectBackground = c; }
    public Color getSelectForeground() { return m_oSelectForeground; }
    public void setSelectForeground(Color c) { m_oSelectForeground = c; }
    /** Returns the space between the cell edge and its content. */
    public ImmInsets getInsets() { return m_oInsets; }
}
