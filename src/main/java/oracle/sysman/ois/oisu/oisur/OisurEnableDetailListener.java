package oracle.sysman.ois.oisu.oisur;

import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;

/*
    This interface allows a listener in the details field to enable
    and disable the implementing data source.
 */

public interface OisurEnableDetailListener
{
  /**
   * True enables the data source and false disables it, for the component returned by
   * getComponent().
   */
  public void enable(boolean on);

  /*
      In order for the enable() method above to work, the listener
      first needs to know which product to use, which it gets here
      from the data source.
   */

  public OiscsInstallComponent getComponent();

}
