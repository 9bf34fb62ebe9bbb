/*
 * Shared image keys that OivruImg maps to image paths for OivruImage lookups.
 */
package oracle.sysman.oiv.oivr.oivru;

public interface OivruImgID
{
  static final String facility          = "Oivru";  
  static final String S_UPBUTTON        = "3000";
  static final String S_DOWNBUTTON      = "3001";
}
