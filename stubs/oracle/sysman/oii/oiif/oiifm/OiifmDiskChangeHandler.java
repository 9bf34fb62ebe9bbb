/* Stand-in for the installer framework: the handler asked for the location of an install disk. */
package oracle.sysman.oii.oiif.oiifm;

import oracle.sysman.oii.oiii.OiiiDiskNotFoundException;

/**
 * Asked where a disk of the install source is.
 */
public interface OiifmDiskChangeHandler
{
  /**
   * @param sDefaultLoc where the disk is expected
   * @param sLabel label of the disk
   * @param nDiskNumber number of the disk
   * @return the location of the disk
   * @throws OiiiDiskNotFoundException if it can't be found
   */
  public String getDiskLocation(String sDefaultLoc, String sLabel, int nDiskNumber)
      throws OiiiDiskNotFoundException;
}
