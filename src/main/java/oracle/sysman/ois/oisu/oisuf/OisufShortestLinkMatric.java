/*
 * Measures how far a point lies from arrow components and picks the closest one. For one
 * component, getShortestDistMatric records whether the point lies within the component's span (on
 * link) or beyond an end (off link). It also records the point's distance to the component's
 * centre line and its distance past the nearest end. The arrow-item overload runs this over every
 * component of the item and keeps the least by compareTo.
 */
package oracle.sysman.ois.oisu.oisuf;

import java.awt.Component;
import java.awt.Point;

public class OisufShortestLinkMatric
{
  public OisufShortestLinkMatric(int distPosition, int onLinkDist,
    int offLinkClosestDistFromTheVertex)
  {
    m_nDistPosition = distPosition;
    m_nLinkDist = onLinkDist;
    m_nOffLinkClosestDistFromTheVertex = offLinkClosestDistFromTheVertex;
  }

  public static OisufShortestLinkMatric getShortestDistMatric(Point pt,
    OisufArrowItem arrowItem)
  {
    int nSize = arrowItem.count();
    // An item with no components gives null, so callers must check before comparing.
    if (nSize == 0) return null;

    OisufShortestLinkMatric shortestMatric =
      getShortestDistMatric(pt, arrowItem.getAt(0));

    for (int i = 1; i < nSize; i++) {
      OisufShortestLinkMatric matric =
        getShortestDistMatric(pt, arrowItem.getAt(i));

      // Only a strictly smaller matric replaces the current one, so on a tie the earlier component
      // is kept.
      if (shortestMatric.compareTo(matric) > 0) {
        shortestMatric = matric;
      }
    }
    return shortestMatric;
  }

  public static OisufShortestLinkMatric getShortestDistMatric(Point pt,
    Component comp)
  {
    // Any component that is not an arrow component yields null.
    if (!(comp instanceof OisufArrowComponent)) return null;

    int distPosition = ON_LINK;
    int dist;
    int offLinkClosestDistFromTheVertex = 0;
    // Horizontal style measures vertically to the centre line; e.g. component at (10,20) sized
    // 50x8 and point (5,30) give dist 24-30=-6, made 6 below, and off-link distance 10-5=5 because
    // x lies left of the span.
    if (((OisufArrowComponent)comp).getStyle() == OisufArrowComponent.HORIZONTAL_STYLE) {
      dist =
        comp.getLocation().y + comp.getSize().height / 2 - pt.y;

      if (pt.x < comp.getLocation().x) {
        offLinkClosestDistFromTheVertex = comp.getLocation().x - pt.x;
      }
      if (pt.x > comp.getLocation().x + comp.getSize().width) {
        offLinkClosestDistFromTheVertex =
            pt.x - (comp.getLocation().x + comp.getSize().width);
      }
    }
    else {
      dist = comp.getLocation().x + comp.getSize().width / 2 - pt.x;

      if (pt.y < comp.getLocation().y) {
        offLinkClosestDistFromTheVertex = comp.getLocation().y - pt.y;
      }
      if (pt.y > comp.getLocation().y + comp.getSize().height) {
        offLinkClosestDistFromTheVertex =
            pt.y - (comp.getLocation().y + comp.getSize().height);
      }
    }

    // Zero off-link distance, including a point exactly on an end, counts as on link.
    if (offLinkClosestDistFromTheVertex > 0) {
      distPosition = OFF_LINK;
    }

    if (dist < 0) dist = dist * -1;
    OisufShortestLinkMatric sml = new OisufShortestLinkMatric(distPosition,
      dist, offLinkClosestDistFromTheVertex);
    return sml;
  }

  /**
   * Returns -1, 0 or 1; matching positions compare link distance alone when on link, or link plus
   * off-link distance when off link, e.g. 6+5=11 against 4+8=12 gives -1.
   */
  public int compareTo(OisufShortestLinkMatric matric)
  {
    // if both object are on link or off link then distance will be calculated
    // simply with the value
    if (m_nDistPosition == matric.getPosition()) {
      if (m_nDistPosition == ON_LINK) {
        int linkDist = matric.getLinkDist();

        if (m_nLinkDist < linkDist) return -1;
        else if (m_nLinkDist > linkDist) return 1;
        else if (m_nLinkDist == linkDist) return 0;
      }
      else {
        int linkDist = matric.getLinkDist() +
          matric.getOffLinkClosestDistFromTheVertex();

        if (m_nLinkDist + m_nOffLinkClosestDistFromTheVertex < linkDist) return
          -1;
        else if (m_nLinkDist + m_nOffLinkClosestDistFromTheVertex >
                 linkDist) return 1;
        else if (m_nLinkDist + m_nOffLinkClosestDistFromTheVertex ==
                 linkDist) return 0;
      }
    }

    // positions differ: compare the ON_LINK matric against the OFF_LINK one
    if (m_nDistPosition == ON_LINK) return
        (compareDiffPositionMatrices(this, matric));
    else return compareDiffPositionMatrices(matric, this) * -1;
  }

  /**
   * Returns -1 when the on-link matric is closer. With both distances non-negative, the last test
   * covers the first two, so the on-link matric wins whenever its distance is at most the off-link
   * sum, e.g. 7 against 3+5 gives -1.
   */
  private static int compareDiffPositionMatrices(
    OisufShortestLinkMatric onSrcMatric,
    OisufShortestLinkMatric offDestMatric)
  {
    // on-link distance <= off-link distance
    if (onSrcMatric.getLinkDist() <= offDestMatric.getLinkDist()) {
      return -1;
    }

    // on-link distance <= off-link distance from the vertex
    if (onSrcMatric.getLinkDist() <=
        offDestMatric.getOffLinkClosestDistFromTheVertex()) {
      return -1;
    }

    // on-link distance <= sum of both off-link distances
    if (onSrcMatric.getLinkDist() <=
        offDestMatric.getLinkDist() +
        offDestMatric.getOffLinkClosestDistFromTheVertex()) {
      return -1;
    }
    return 1;
  }

  public int getPosition()
  {
    return m_nDistPosition;
  }

  public int getLinkDist()
  {
    return m_nLinkDist;
  }

  public int getOffLinkClosestDistFromTheVertex()
  {
    return m_nOffLinkClosestDistFromTheVertex;
  }

  public String toString()
  {
    StringBuffer str = new StringBuffer();
    str.append("{ Position is ");
    if (m_nDistPosition == ON_LINK) {
      str.append("[ ON ] D [" + m_nLinkDist + "] }");
    }
    else {
      str.append("[ OFF ] D [" + m_nLinkDist +
                 "] Off Link Closest dist from the vertex is [" +
                 m_nOffLinkClosestDistFromTheVertex + "] }");
    }
    return str.toString();
  }

  /* data members */
  /* static */
  private static int ON_LINK = 0;
  /**
   * OFF_LINK is set only when the point lies past an end of the component.
   */
  private static int OFF_LINK = 1;
  /* instance */
  private int m_nDistPosition = ON_LINK;
  private int m_nLinkDist;
  private int m_nOffLinkClosestDistFromTheVertex;
}
