/*
 * Adds tab pages, by default each wrapped in an LWScrollPane whose scroll steps OisuaUIHelper
 * derives from that content. setEnabled walks every page, looks through a scroll pane to the
 * component it scrolls, and calls enableControls on each OisurDetailPanel found. m_bEnabled
 * records the last mode so repeated calls with the same value do nothing. Both setSize forms pass
 * through getAdjustedSize, which returns the size unchanged.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.Component;
import java.awt.Dimension;

import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;

public abstract class OisurTabPanel extends TabPanel 
			implements OisurEnableDetailListener
{
  protected boolean m_bEnabled=true;


  public TabPanelPage addTabPage(String label, Component content)
  {
    return addTabPage(label, content, true);
  }

  public TabPanelPage addTabPage(String label, Component content, boolean bAddScrollPane)
  {
    if (bAddScrollPane)
    {
      LWScrollPane sScrollPanel= new LWScrollPane(0);
      sScrollPanel.getHAdjustable().setUnitIncrement(OisuaUIHelper.getHUnitIncrement(content));
      sScrollPanel.getVAdjustable().setUnitIncrement(OisuaUIHelper.getVUnitIncrement(content));
      sScrollPanel.addScrollComponent(content);
      return addPage(label, sScrollPanel);
    } 
    return addPage(label, content);
  }

  private Dimension getAdjustedSize(int width, int height)
  {
    return new Dimension(width, height);
  }

  public void setSize(int width, int height)
  {
    Dimension dim;
    dim = getAdjustedSize(width, height);
    super.setSize(dim.width, dim.height);
  }

  public void setSize(Dimension size)
  {
    super.setSize(getAdjustedSize(size.width, size.height));
  }

  public void setEnabled(boolean bEnable)
  {
   // only change the enabled status if the current status is different from the
   // new one; in this way, enableControls() is called on all the OisurDetailPanels
   // in the pages only when the OisurTabPanel's mode changes

   if(bEnable == m_bEnabled) return;

   Component page;
   OisurDetailPanel dp;

   int pageCount=this.getPageCount();

   for (int i=0; i < pageCount; i++)
   {
      page = getPage(i).getContent();
   
      // Pages added with a scroll pane hold the panel inside it, so it is unwrapped before the
      // type check; pages of any other type are skipped.
      if (page instanceof LWScrollPane)
      {
         page = ((LWScrollPane)page).getScrollComponent();
      }

      if (page instanceof OisurDetailPanel)
      {
         dp=(OisurDetailPanel)page;
         dp.enableControls(bEnable);
      }
   }
   m_bEnabled = bEnable;
  }
}
