/*
 * Staging platform page: controls are initialized after the parent constructor, and validateFields
 * returns -1 if either check fails, else 0.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.Frame;

import oracle.sysman.ois.oisu.oisuc.OisucPlatformsPanel;

public class OisusStagePlatformPage extends OisucPlatformsPanel
{
  public  OisusStagePlatformPage(Frame f)
  {
    super(f);
    initControls();
  }

  public int validateFields()
  {
    if (!alertForNoSelection())
      return -1;
    if(m_shuttle.validateFields() == -1)
     return -1;
    return 0;
  }
}
