package oracle.sysman.oiv.oivr.oivru;

import java.util.ListResourceBundle;

/**
 * The <b>OivruImg</b> holds image based resources
 */
public class OivruImg extends ListResourceBundle implements OivruImgID
{

  public Object[][] getContents() {
    return contents;
  }

  /**
   * Keys come from OivruImgID; each path starts with "/", so Class.getResource looks it up from
   * the classpath root.
   */
  static final Object[][] contents = {

    { S_UPBUTTON,                "/oracle/sysman/ois/oisr/oisru/images/UpBtn.GIF"   },
    { S_DOWNBUTTON,              "/oracle/sysman/ois/oisr/oisru/images/DownBtn.GIF" }

    /*
    start with reference id 3000
    and use ranges in facilities
    */

  };

}
