package oracle.sysman.oiv.oivu;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Frame;

/**
 * The file dialog displays grid of directory names and filenames that
 * lets the user select or enter file name.
 */

public class OivuFileDialog extends FileDialog
{  
  /**
   * Light grey (204,204,204). Every constructor applies it as the background, so all dialogs of
   * this class look the same.
   */
  private Color c = new Color(204,204,204);

//  Create a FileDialog parented off the specified Frame object.
  public OivuFileDialog( Frame parent ) {
  	super(parent);
	setBackground(c);
  }

//  Create a FileDialog parented off the specified Frame object.
  public OivuFileDialog( Frame parent, String title ) {
  	super(parent, title);  
	setBackground(c);
  }

  /** Create a FileDialog parented off the specified Frame object.
      @param title the file dialog title. This is a textual message
                    that is displayed in the title bar of the window.
      @param mode the file dialog mode. Must be either SAVE or LOAD. */
  public OivuFileDialog( Frame parent, String title, int mode ) {
  	super(parent, title, mode);
	setBackground(c);
  }

}
