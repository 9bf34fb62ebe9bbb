/*
 * Prints one runtime-rules message in German and in French and one wizard title from the UI
 * toolkit bundle, each filled in by MessageFormat.
 */
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Looks up messages in the resource bundles: a rules-engine message in German and French, and a
 * wizard title of the UI toolkit's bundle.
 */
public class BundlesExample
{
  public static void main(String[] args)
  {
    String sRules = "oracle.sysman.oip.oipc.oipcr.resources.OipcrRuntimeRes";
    Locale[] aLocales = { Locale.GERMAN, Locale.FRENCH };
    for (int i = 0; i < aLocales.length; i++)
    {
      ResourceBundle oRes = ResourceBundle.getBundle(sRules, aLocales[i]);
      // The sample file name fills placeholder {0} of message OUI-15001; a missing bundle or key
      // throws MissingResourceException and ends main.
      System.out.println(aLocales[i] + ": " + MessageFormat.format(oRes.getString("OUI-15001"),
          new Object[] { "sample.rules" }));
    }
    ResourceBundle oToolkit = ResourceBundle.getBundle("oracle.bali.ewt.resource.JEWTBundle");
    // Setup and Welcome fill {0} and {1} of the title pattern, in that order.
    System.out.println("toolkit: " + MessageFormat.format(oToolkit.getString("WIZARD.TITLE_DASH"),
        new Object[] { "Setup", "Welcome" }));
  }
}
