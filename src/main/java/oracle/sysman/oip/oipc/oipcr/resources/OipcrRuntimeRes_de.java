/*
 * German-language message texts for the rule-engine runtime, keyed by OUI-150xx codes and served
 * through the java.util.ResourceBundle lookup. The class only exposes one static two-column table
 * through getContents, and ListResourceBundle turns that table into key lookups. Each value is a
 * message pattern with numbered {n} slots. The caller fills these with rule-set names, rule names,
 * class names, method names, file names or exception details. The same keys with the same slot
 * meanings appear in the French table, so callers can pick a locale without changing which
 * arguments they pass.
 */
package oracle.sysman.oip.oipc.oipcr.resources;

import java.util.ListResourceBundle;

/**
 * The _de suffix on the class name is what lets ResourceBundle pick this table when the requested
 * locale's language is German. Keys missing here are not found in this class and depend on the
 * normal bundle fallback chain.
 */
public class OipcrRuntimeRes_de extends ListResourceBundle
{
  /**
   * Returns the static table itself each time, so every caller shares one array and no per-call
   * copy is built. ListResourceBundle reads this array when it first needs a key and builds its
   * lookup from it. That means every key and every value in the table must be non-null.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each inner pair is {key, pattern}, and each key should appear only once, since a repeated key
   * would leave only one of its texts reachable. Doubled apostrophes ('') are the MessageFormat
   * escape for a literal quote, so Die Regel ''{0}'' wurde nicht gefunden. with argument r1 reads
   * Die Regel 'r1' wurde nicht gefunden. Slot order is not uniform across codes. In OUI-15031 to
   * 15034, {0} is the class or method and {2} is the class, with the exception detail last. From
   * OUI-15035 on, {0} is the rule set, {1} the rule, {2} the class, {3} the method and {4} the
   * detail. Thus 15035 with (set, r1, C, m, x) yields C.m and [x]. OUI-15042 takes no arguments,
   * and the comma after the last entry is allowed by the Java array initializer.
   */
  static final Object[][] contents =
  {
    {
      "OUI-15001",
      "Die Regelgruppe ''{0}'' wurde nicht gefunden."
    },
    {
      "OUI-15002",
      "Die Regel ''{0}'' wurde nicht gefunden."
    },
    {
      "OUI-15011",
      "Die Datei ''{0}'' ist kein g\u00fcltiges Dokument f\u00fcr die Aufnahme von Rulemap-Informationen. " +
      "Pr\u00fcfen Sie, ob die Datei das richtige Format rulemap.xml hat."
    },
    {
      "OUI-15012",
      "Die Datei ''{0}'' ist kein g\u00fcltiges Dokument, weil sie keine Attribute f\u00fcr die Regelgruppen enth\u00e4lt."
      + " Stellen Sie sicher, dass alle Regelgruppen die Attribute \"name\" und \"class\" aufweisen."
    },
    {
      "OUI-15013",
      "Die Datei ''{0}'' ist kein g\u00fcltiges Dokument, weil sie keine Attribute f\u00fcr die Regeln enth\u00e4lt, die" +
      " f\u00fcr Regelgruppe ''{1}'' definiert sind. Pr\u00fcfen Sie, ob alle Regeln die Attribute \"name\" und \"method\" aufweisen."
    },
    {
      "OUI-15014",
      "Die Datei ''{0}'' ist kein g\u00fcltiges Dokument, weil sie das Attribut \"name\" f\u00fcr eine Regelgruppe nicht" +
      " enth\u00e4lt. Stellen Sie sicher, dass alle Regelgruppen die Attribute \"name\" und \"method\" enthalten."
    },
    {
      "OUI-15015",
      "Die Datei ''{0}'' ist kein g\u00fcltiges Dokument, weil sie das Attribut \"class\" f\u00fcr die Regelgruppe ''{1}''" +
      " nicht enth\u00e4lt. Stellen Sie sicher, dass alle Regelgruppen die Attribute \"name\" und \"method\" aufweisen."
    },
    {
      "OUI-15016",
      "Die Datei ''{0}'' ist kein g\u00fcltiges Dokument, weil sie das Attribut \"name\" f\u00fcr die Regel nicht" +
      " enth\u00e4lt, die f\u00fcr Regelgruppe \"{1}\" definiert ist. Stellen Sie sicher, dass alle Regelgruppen die" +
      " Attribute \"name\" und \"method\" enthalten."
    },
    {
      "OUI-15017",
      "Die Datei ''{0}'' ist kein g\u00fcltiges Dokument, weil sie das Attribut \"method\" f\u00fcr die Regel" +
      " ''{1}'' nicht enth\u00e4lt, die f\u00fcr Regelgruppe ''{2}'' definiert ist. Stellen Sie sicher, dass" +
      " alle Regeln die Attribute \"name\" und \"method\" aufweisen."
    },
    {
      "OUI-15031",
      "Die Klasse ''{0}'' f\u00fcr Regelgruppe ''{1}'' wurde nicht gefunden [{2}]." +
      " Pr\u00fcfen Sie, ob die Klasse vorhanden und in dem Classpath enthalten ist."
    },
    {
      "OUI-15032",
      "Die Methode ''{0}'' f\u00fcr Regel ''{1}'' ist in Klasse ''{2}'' [{3}] nicht vorhanden. Stellen Sie sicher," +
      " dass die Klassendefinition diese Methode als ''public static OipcrIResult {0}(OipcrIRulesEngine," +
      " String)'' deklariert."
    },
    {
      "OUI-15033",
      "Bei der Ausf\u00fchrung von Methode ''{2}.{0}'' f\u00fcr Regel ''{1}'' [{3}] ist ein Nullzeiger aufgetreten."
    },
    {
      "OUI-15034",
      "Bei der Ausf\u00fchrung von Methode ''{2}.{0}'' f\u00fcr Regel ''{1}'' [{3}] ist eine Sicherheits-Exception aufgetreten."
    },
    {
      "OUI-15035",
      "Regel ''{1}'' aus Regelgruppe ''{0}'' kann nicht ausgef\u00fchrt werden. Eine Class Cast Exception ist" +
      " w\u00e4hrend der Ausf\u00fchrung von Methode ''{2}.{3}'' [{4}] aufgetreten. Stellen Sie sicher, dass die" +
      " Klassendefinition f\u00fcr ''{2}'' diese Methode als ''public static OipcrIResult {3}(OipcrIRulesEngine," +
      " String)'' deklariert."
    },
    {
      "OUI-15036",
      "Regel ''{1}'' aus Regelgruppe ''{0}'' kann nicht ausgef\u00fchrt werden. Auf den zugrundeliegenden Test ''{2}.{3}''" +
      " kann nicht zugegriffen werden [{4}]. Stellen Sie sicher, dass die Klassendefinition f\u00fcr ''{2}'' diese" +
      " Methode als \"public static OipcrIResult {3}(OipcrIRulesEngine, String)\" deklariert."
    },
    {
      "OUI-15037",
      "Regel ''{1}'' aus Regelgruppe ''{0}'' kann nicht ausgef\u00fchrt werden. Dieses Problem kann auftreten," +
      " wenn der zugrundeliegende Test ''{2}.{3}'' eine Instance-Methode ist, wenn sich die Anzahl von tats\u00e4chlichen und formalen" +
      " Parametern von der erwarteten Argumentliste unterscheidet, wenn eine Unwrapping-Konvertierung f\u00fcr" +
      " primitive Argumente nicht erfolgreich verl\u00e4uft, oder wenn ein Parameterwert nach einem m\u00f6glichen Unwrapping" +
      " nicht mit einer Methodenaufrufkonvertierung in den entsprechenden formalen Parametertyp konvertiert werden" +
      " kann. [{4}]. Stellen Sie sicher, dass die Klassendefinition f\u00fcr ''{2}'' diese Methode als \"public" +
      " static OipcrIResult {3}(OipcrIRulesEngine, String)\" deklariert."
    },
    {
      "OUI-15038",
      "Regel ''{1}'' aus Regelgruppe ''{0}'' kann nicht ausgef\u00fchrt werden. Der zugrundeliegende Test ''{2}.{3}''" +
      " hat eine nicht definierte Exception [{4}] ausgel\u00f6st. Wenn die Exception dazu f\u00fchrt, dass der Test nicht" +
      " erfolgreich ausgef\u00fchrt wird und die Exception weitergeleitet werden muss, kapseln Sie die Exception in" +
      " dem Ergebnisobjekt und geben das Ergebnis zur\u00fcck."
    },
    {
      "OUI-15039",
      "Regel ''{1}'' aus Regelgruppe ''{0}'' kann nicht ausgef\u00fchrt werden. Der zugrundeliegende Test ''{2}.{3}''" +
      " hat eine nicht definierte NullPointerException ausgel\u00f6st. Wenn die Exception dazu f\u00fchrt, dass der Test nicht" +
      " erfolgreich ausgef\u00fchrt wird und die Exception weitergeleitet werden muss, kapseln Sie die Exception in" +
      " dem Ergebnisobjekt und geben das Ergebnis zur\u00fcck."
    },
    {
      "OUI-15040",
      "Regel ''{1}'' aus Regelgruppe ''{0}'' kann nicht ausgef\u00fchrt werden. Der zugrundeliegende Test ''{2}.{3}'' ist eine" +
      " Instance-Methode und das Objekt, auf dem er aufgerufen wird, ist null [{4}]. Stellen Sie sicher, dass die" +
      " Klassendefinition f\u00fcr ''{2}'' diese Methode als \"public static OipcrIResult {3}(OipcrIRulesEngine," +
      " String)\" deklariert."
    },
    {
      "OUI-15041",
      "Regel ''{1}'' aus Regelgruppe ''{0}'' kann nicht ausgef\u00fchrt werden. Der zugrundeliegende Test ''{2}.{3}'' kann die" +
      " erforderliche Initialisierung nicht ausf\u00fchren. Stellen Sie sicher, dass die Klassendefinition f\u00fcr" +
      " ''{2}'' diese Methode als \"public static OipcrIResult {3}(OipcrIRulesEngine, String)\" deklariert."
    },
    {
      "OUI-15042",
      "Keine Regel-Engine zur Ausf\u00fchrung des Tests verf\u00fcgbar."
    },
  };
}
