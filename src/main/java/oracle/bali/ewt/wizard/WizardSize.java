package oracle.bali.ewt.wizard;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 *  Utility class used to calculate window size parameters.
 */
final class WizardSize
{
  private WizardSize()
  {
  }

  /**
   * Static initializers run in text order. The window fields below have no initializers of their
   * own, so the values set here stay. Adding an initializer to those fields would overwrite them.
   * Below 120 dpi the sizes are 640x480 small and 800x600 large; otherwise they are 800x600 and
   * 1000x750. In a headless environment getScreenResolution throws HeadlessException, so this
   * class then fails to load.
   */
  static
  {
    if ( Toolkit.getDefaultToolkit().getScreenResolution() < 120 )
    {
      _SMALL_WIZARD_WINDOW_WIDTH = 640;
      _SMALL_WIZARD_WINDOW_HEIGHT = 480;
      _LARGE_WIZARD_WINDOW_WIDTH = 800;
      _LARGE_WIZARD_WINDOW_HEIGHT = 600;
    }
    else
    {
      _SMALL_WIZARD_WINDOW_WIDTH = 800;
      _SMALL_WIZARD_WINDOW_HEIGHT = 600;
      _LARGE_WIZARD_WINDOW_WIDTH = 1000;
      _LARGE_WIZARD_WINDOW_HEIGHT = 750;    
    }
  }
  
  /**
   * Determines the preferred dimension for the wizard header.
   * @param size The constant corresponding to the size of the panel to be displayed.
   * @return Returns the preferred size of the header.
   */
  public static final Dimension getHeaderSize( int size )
  {
    // Only 1 selects the large size. Any other value, zero and negatives included, gives the small
    // one. Each call returns a new Dimension, so callers may change it.
    if ( size == 1 )
    {
      return new Dimension( _LARGE_HEADER_LOGO_WIDTH, _LARGE_HEADER_LOGO_HEIGHT );
    }
    else
    {
      return new Dimension( _SMALL_HEADER_LOGO_WIDTH, _SMALL_HEADER_LOGO_HEIGHT );
    }
  }

  /**
   * Determines the preferred dimension for a wizard window.
   * @param size The constant corresponding to the size of the panel to be displayed.
   * @return Returns the preferred size of the panel to be displayed.
   */
  public static final Dimension getWizardSize( int size )
  {
    if ( size == 1 )
    {
      return new Dimension( _LARGE_WIZARD_WINDOW_WIDTH,
                            _LARGE_WIZARD_WINDOW_HEIGHT );
    }
    else
    {
      return new Dimension( _SMALL_WIZARD_WINDOW_WIDTH,
                            _SMALL_WIZARD_WINDOW_HEIGHT );
    }
  }

  /**
   * Determines the preferred dimension for the message panel.
   * @param size The constant corresponding to the size of the panel to be displayed.
   * @return Returns the preferred size of the message panel.
   */
  public static final Dimension getMessagePanelSize( int size )
  {
    if ( size == 1 )
    {
      return new Dimension( _LARGE_MSG_PANEL_WIDTH, _LARGE_MSG_PANEL_HEIGHT );
    }
    else
    {
      return new Dimension( _SMALL_MSG_PANEL_WIDTH, _SMALL_MSG_PANEL_HEIGHT );
    }
  }

  /**
   * Determines the preferred dimension of the window frame for a wizard panel.
   * @param size The constant corresponding to the size of the panel to be displayed.
   * @return Returns the preferred size of the wizard window.
   */
  public static final Dimension getWizardWindowSize( int size )
  {
    // This returns the same values as getWizardSize.
    if ( size == 1 )
    {
      return new Dimension( _LARGE_WIZARD_WINDOW_WIDTH,
                            _LARGE_WIZARD_WINDOW_HEIGHT );
    }
    else
    {
      return new Dimension( _SMALL_WIZARD_WINDOW_WIDTH,
                            _SMALL_WIZARD_WINDOW_HEIGHT );
    }
  }

  /**
   * Determines the preferred dimension of a given navigational panel.
   * @param size The constant corresponding to the size of the panel to be displayed.
   * @return Returns the size of the navigation panel.
   */
  public static final Dimension getNavigationPanelSize( int size )
  {
    if ( size == 1 )
    {
      return new Dimension( _LARGE_NAV_PANEL_WIDTH, _LARGE_NAV_PANEL_HEIGHT );
    }
    else
    {
      return new Dimension( _SMALL_NAV_PANEL_WIDTH, _SMALL_NAV_PANEL_HEIGHT );
    }
  }

  // banner 
  private static final int _SMALL_HEADER_LOGO_WIDTH = 320;
  private static final int _SMALL_HEADER_LOGO_HEIGHT = 53;    
  private static final int _LARGE_HEADER_LOGO_WIDTH = 400;
  private static final int _LARGE_HEADER_LOGO_HEIGHT = 62;
    
  // navigational panel
  private static final int _SMALL_NAV_PANEL_WIDTH = 150;
  private static final int _SMALL_NAV_PANEL_HEIGHT = 374;
  private static final int _LARGE_NAV_PANEL_WIDTH = 200;
  private static final int _LARGE_NAV_PANEL_HEIGHT = 485;
  
  // message panel
  private static final int _SMALL_MSG_PANEL_WIDTH = 490;
  private static final int _SMALL_MSG_PANEL_HEIGHT = 54;
  private static final int _LARGE_MSG_PANEL_WIDTH = 600;
  private static final int _LARGE_MSG_PANEL_HEIGHT = 85;
  
  // wizard window, depends on the screen resolution
  private static int _SMALL_WIZARD_WINDOW_WIDTH;
  private static int _SMALL_WIZARD_WINDOW_HEIGHT;
  private static int _LARGE_WIZARD_WINDOW_WIDTH;
  private static int _LARGE_WIZARD_WINDOW_HEIGHT;
}
