/* Stand-in for the UI toolkit: a wizard page with an image beside its content. */
package oracle.ewt.wizard;

import java.awt.Component;
import java.awt.Image;

/**
 * A wizard page that the wizard shows with an image at the left of its content.
 */
public class ImageWizardPage extends WizardPage
{
  private Image m_oImage;

  public ImageWizardPage(Component content, Image image, String label)
  {
    super(content, label);
    m_oImage = image;
  }

  Image getImage()
  {
    return m_oImage;
  }
}
