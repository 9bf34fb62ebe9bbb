package oracle.sysman.ois.oisu.oisua;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.Locale;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.sysman.emSDK.client.appContainer.WebApplication;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruImage;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

public class OisuaApplication extends WebApplication
{
  public OisuaApplication()
  {
    OiscuDebug.print("Oracle Software Packager version: " + OiscsInstallUnit.getCurrentOSPVersion());
  }


  ////////////////////////////////
  // Members
  ////////////////////////////////

  public static boolean m_bState       = true;    // used for enabling/disabling welcome
  // dialog for Packager
  public static final String S_PACKAGER_BASENAME = "Swpkg";    // Base name of the Packager help book

  // Event delagator
  private  OisuaAppContainer m_oAppContainer;
  private OiscsInstallUnit m_oCurComponent = null; // current OiscsInstallComponent

  // Loaded with the application icon, which has the bitmap that is used for all application icons
  public static Image       m_AppIcon;          // Global Icon


  // Splash Screen reference
  private OisuaSplashScreen  m_oSplashScreen;      // welcome splash screen


  ////////////////////////////////
  // Overwritten methods
  ////////////////////////////////

  /**
   * Initialize the application.  Set up the application name and other
   * parameters as needed and construct the application menus.  Add application
   * components as needed.
   */
  public void init()
  {

    OiscuDebug.initialize();  // Initialize oiscu debug

    // Set before the initialization below runs, so everything started from here on sees the GUI
    // flag.
    System.setProperty("osp.gui", "true");


    try
    {
      // use the installer's default locale
      Locale.setDefault(OiixLanguage.DEFAULT_LOCALE);

      // Invoke initialization on the parent object.
      super.init();
      showProgressDialog(false);


      // Add help to the base
      String bookName = OisruUIResourceLoader.getString ("S_HELP_TITLE");
      addHelpBook("oracle.sysman.ois.oisr.oisru.OisruUIResource",
                  "/oracle/sysman/ois/oisr/oisru/help/PackHelp{0}",
                  S_PACKAGER_BASENAME,
                  bookName);

      showStatus("S_INITIALIZING");

      // Set the application name.
      setApplicationName(OisruUIResourceLoader.getString("S_PRODUCT_TITLE"));

      // Determine the screen size. Set frame size based on the screen
      // size.
      int nPreferredWidth  = 900;
      // The frame is capped at the screen size. On an 800x600 screen it becomes 800x600; on
      // 1024x768 it stays 900x675.
      int nPreferredHeight = 675;

      int X_RES = Toolkit.getDefaultToolkit().getScreenSize().width;
      int Y_RES = Toolkit.getDefaultToolkit().getScreenSize().height;

      if (X_RES < nPreferredWidth)  nPreferredWidth = X_RES;
      if (Y_RES < nPreferredHeight) nPreferredHeight = Y_RES;

      // Size the application frame to the preferred size, capped at the screen size
      setFrameSize(nPreferredWidth, nPreferredHeight);

      // getImage returns null after an out-of-memory alert, hence the null check below.
      m_AppIcon      = getImage(this, "1500");

      Frame appFrame = getFrame();

      if (m_AppIcon != null)
        appFrame.setIconImage(m_AppIcon);
      else
        if (OiscuDebug.s_debug)
          OiscuDebug.print("Icon not set!!");

      m_oSplashScreen = new OisuaSplashScreen(appFrame);
      // Places the splash screen's corner 220 left of and 160 above the screen centre. That
      // centres a 440x320 window: on 1024x768 it lands at (292, 224).
      m_oSplashScreen.setLocation(X_RES/2 - 220,
                                      Y_RES/2 - 160);

      // Centres the frame. With a 900x675 frame on 1024x768, that is (62, 47).
      appFrame.setLocation(X_RES/2 - nPreferredWidth/2,
                               Y_RES/2 - nPreferredHeight/2);

      m_oSplashScreen.setVisible(true);

      // Set the look and feel.
      LookAndFeel curr = UIManager.getLookAndFeel();
      curr.setDefaultColorScheme(curr.getColorScheme(Color.cyan));

      // Register the components used by this application.
      // (There is only one.)
      try
      {
        // If the container cannot be built, the process exits with status 0, so a null container
        // is never registered.
        m_oAppContainer = new OisuaAppContainer(this);
      }
      catch (OiscuTextException e)
      {
        System.exit(0);
      }
      addApplicationComponent(m_oAppContainer);


      showStatus("S_READY");
    }
    catch (OutOfMemoryError errorOutOfMemory)
    {
      int nX               = Toolkit.getDefaultToolkit().getScreenSize().width;
      int nY               = Toolkit.getDefaultToolkit().getScreenSize().height;
      OisuaAlerter oAlert       = new OisuaAlerter(getFrame());
      String sMsg = OisruUIResourceLoader.getString("S_NOT_ENOUGH_MEMORY_AT_STARTUP");
      String sTitle = OisruUIResourceLoader.getString("S_ERROR");

      oAlert.displayProgressMessage(sMsg,
          sTitle,
          0,
          1,
          nX/2 - 200, nY/2 - 130);

      oAlert.dispose();
      exit();
    }
  }

  ////////////////////////////////
  // Package Level APIs
  ////////////////////////////////


  public void setApplicationTitleSuffix(String sTitleSuffix)
  {
    // The suffix is appended with no separator; callers pass " " to get a bare title.
    setApplicationName(OisruUIResourceLoader.getString("S_PRODUCT_TITLE")+sTitleSuffix);
  }

  public void setApplicationTitleSuffix(OiscsInstallComponent oComponent)
  {
    // The cast selects the OiscsInstallUnit overload. Without it this method would call itself.
    setApplicationTitleSuffix((OiscsInstallUnit) oComponent);
  }


  public void setApplicationTitleSuffix(OiscsInstallUnit oComponent)
  {
    // A null component resets the title to the product name, and null is still stored as the
    // current component.
    if (oComponent == null)
    {
      setApplicationName(OisruUIResourceLoader.getString("S_PRODUCT_TITLE"));
    }
    else
    {
      String sTitleSuffix = OiixPathOps.getStandardForm(oComponent.getLocation());
      // Imported takes precedence over unsaved. A location whose standard form is "." is treated
      // as unsaved.
      if (oComponent.isImported())
      {
        sTitleSuffix =
        oComponent.getDisplayName()+OisruUIResourceLoader.getString("S_IMPORTED_COMPONENT");
      }
      else if (sTitleSuffix.equals("."))
      {
        sTitleSuffix =
        oComponent.getDisplayName()+OisruUIResourceLoader.getString("S_UNSAVED_COMPONENT");
      }
      setApplicationName(OisruUIResourceLoader.getString("S_PRODUCT_TITLE") + " - "+sTitleSuffix);
    }
    // Recorded in every case, including null.
    m_oCurComponent = oComponent;
  }
  //////////////////////////////////////////////////////////
  // Actions
  //////////////////////////////////////////////////////////
  public void start()
  {
    // Memory failure should terminate Packager

    try {
      super.start();
    }
    catch (OutOfMemoryError errorOutOfMemory)
    {
      OisuaAlerter oAlert = new OisuaAlerter(getFrame());
      String sMesg = OisruUIResourceLoader.getString("S_NOT_ENOUGH_MEMORY_AT_STARTUP");
      String sTitle = OisruUIResourceLoader.getString("S_ERROR");

      oAlert.displayProgressMessage(sMesg,
                                    sTitle,
                                    0,
                                    1);

      oAlert.dispose();
      exit();
    }

    try
    {
      // Depends on init() having created the splash screen; it is removed only once super.start()
      // is done.
      m_oSplashScreen.setVisible(false);
      m_oSplashScreen.dispose();  // get rid of it
      m_oSplashScreen = null; // null it out

      OisuaWelcomeDialog dlg = new OisuaWelcomeDialog(getFrame());

      // When m_bState is false the dialog is created but never shown, and none of the welcome
      // actions run.
      if (m_bState)
      {
        dlg.setVisible(true);
        // Selections: 0 new, 1 open, 2 quick tour message, 5 import. Any other value does nothing,
        // but testStage() still runs.
        switch (dlg.m_iSelection)
        {
          case OisuaWelcomeDialog.NEW:
          {
            m_oAppContainer.getComponentManager().createNewComponent();
          }break;

          case OisuaWelcomeDialog.IMPORT:
          {
            m_oAppContainer.getComponentManager().importComponent();
          }break;

          case OisuaWelcomeDialog.TOUR:
          {

            OisuaAppContainer.showErrorMessage(OisruUIResourceLoader.getString("S_QUICK_TOUR"),
                                                OisruUIResourceLoader.getString("S_QUICK_TOUR_TITLE"),
                                                3);
          }break;

          case OisuaWelcomeDialog.OPEN:
          {
            m_oAppContainer.getComponentManager().open();
          }break;
          default:
        }

        m_oAppContainer.testStage();
        requestFocus();
      }
      else
      {
        dlg.setVisible(false);
      }

    }
    catch (OutOfMemoryError errorOutOfMemory)
    {
      OisuaAlerter oAlert = new OisuaAlerter(getFrame());
      String sMesg = OisruUIResourceLoader.getString("S_NOT_ENOUGH_MEMORY_FOR_OPERATION");
      String sTitle = OisruUIResourceLoader.getString("S_ERROR");

      oAlert.displayProgressMessage(sMesg,
                                    sTitle,
                                    0,
                                    1);

      oAlert.dispose();
    }
  }

  // Does nothing.
  public void makeRHSliterallyMotionLess()
  {
  }

  // Returns the application icon, which has the bitmap that is used for all
  // application icons. Can be used as a global icon for dialogs.
  public static Image getApplicationIcon()
  {
    return m_AppIcon;
  }

  /**
   * Loads synchronously. On out-of-memory it shows an alert with no owner frame and returns null.
   */
  public static Image getImage(Container aContainer, String sImage)
  {
    try
    {
      // get the image synchronously
      return getImage(aContainer, sImage, true);
    }
    catch (OutOfMemoryError errorOutOfMemory)
    {
      OisuaAlerter oAlert = new OisuaAlerter((Frame) null);
      String sMesg = OisruUIResourceLoader.getString("S_NOT_ENOUGH_MEMORY_FOR_OPERATION");
      String sTitle = OisruUIResourceLoader.getString("S_ERROR");

      oAlert.displayProgressMessage(sMesg,
                                    sTitle,
                                    0,
                                    1);

      oAlert.dispose();
      return null;
    }
  }

  /**
   * A new OisruImage is built for every lookup; bTrack is passed through to it.
   */
  public static Image getImage(Container aContainer, String sImage, boolean bTrack)
  {
    // Create the resource bundle object for this AppComponent, and read in the
    // images file. Then, look up the desired image.
    OisruImage  oCompImages = new OisruImage(aContainer, "Oisru");
    Image       i           = oCompImages.getImage(sImage, bTrack);

    // Help the Java VM garbage collector determine that we are finished with
    // the image object.
    oCompImages  = null;

    return (i);
  }

  /**
   * Takes a resource key, which is resolved to text. A null key is only logged, and only in debug
   * mode.
   */
  public void showStatus(String sStatusID)
  {
    if (sStatusID != null)
      super.showStatus(OisruUIResourceLoader.getString(sStatusID));
    else
      if (OiscuDebug.s_debug)
        OiscuDebug.print("Null status ID passed");
  }

  /**
   * Takes display text as is, not a resource key.
   */
  public void showDStatus(String sStatusString)
  {
    if (sStatusString != null)
      super.showStatus(sStatusString);
    else
      if (OiscuDebug.s_debug)
        OiscuDebug.print("Null status ID passed");
  }

}
