/*
 * Stand-in for the application framework: what a tree data source tells of one of its items,
 * written from the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.dataComponent.dataDrivenTree;

import java.awt.Image;

/**
 * The label and image of one item of a TreeDataSource; the node made for the item shows them.
 */
public class TreeItemData
{
  private String m_sLabel;
  private Image m_oImage;

  /**
   * @param clientData not used by the tree (the callers pass null)
   * @param label the label shown
   * @param text the label again (the callers pass the label)
   * @param image the icon shown, or null
   */
  public TreeItemData(Object clientData, String label, String text, Image image)
  {
    m_sLabel = label;
    m_oImage = image;
  }

  public String getLabel()
  {
    return m_sLabel;
  }

  public Image getImage()
  {
    return m_oImage;
  }
}
