/*
 * French counterpart of the rule-engine runtime messages, holding the same OUI-150xx keys mapped
 * to French patterns. As in the German table, the class only returns one static array from
 * getContents, and ListResourceBundle builds its key lookup from that. Callers supply the same
 * positional arguments whichever locale is chosen, so each {n} here must mean the same value as in
 * the other language tables. Most French texts place {0} and the other names without surrounding
 * quotes, while attribute names such as name and method are wrapped in doubled apostrophes.
 */
package oracle.sysman.oip.oipc.oipcr.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle selects this class for a French locale because of the _fr suffix on the shared
 * base name. A key it lacks has to be found elsewhere in the bundle fallback chain.
 */
public class OipcrRuntimeRes_fr extends ListResourceBundle
{
  /**
   * Hands back the single static table rather than a new array, so the same pairs serve every
   * lookup. ListResourceBundle loads them into its lookup on first access, which requires every
   * key and every value to be non-null.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Rows are {key, pattern} pairs and must keep keys unique and match the German table's argument
   * indices. When formatted with java.text.MessageFormat, a doubled apostrophe prints one
   * apostrophe. For example, n''est with no arguments becomes n'est, and ''name'' becomes 'name'.
   * For OUI-15031 the slots are class {0}, rule set {1} and detail {2}. In OUI-15033 and 15034,
   * {2}.{0} prints class then method, with the rule at {1}. In OUI-15035 to 15041 the slots are
   * rule set {0}, rule {1}, class {2}, method {3} and detail {4}. Arguments (set1, r1, Cls, chk,
   * err) therefore give la règle r1 and Cls.chk [err]. OUI-15039 and 15041 carry no {4}, so an
   * extra fifth argument is simply not shown.
   */
  static final Object[][] contents =
  {
    {
      "OUI-15001",
      "L''ensemble de r\u00e8gles {0} est introuvable."
    },
    {
      "OUI-15002",
      "La r\u00e8gle {0} est introuvable."
    },
    {
      "OUI-15011",
      "Le fichier {0} n''est pas un document valide contenant les informations rulemap. " +
      "V\u00e9rifiez que le fichier est au format rulemap.xml correct."
    },
    {
      "OUI-15012",
      "Le fichier {0} n''est pas un document valide car il ne contient aucun attribut pour les" +
      " ensembles de r\u00e8gles. V\u00e9rifiez que les ensembles de r\u00e8gles disposent des" +
      " attributs ''name'' et ''class''."
    },
    {
      "OUI-15013",
      "Le fichier {0} n''est pas un document valide car il ne contient aucun attribut pour les" +
      " r\u00e8gles d\u00e9finies pour l''ensemble de r\u00e8gles {1}.  V\u00e9rifiez que toutes les" +
      " r\u00e8gles disposent des attributs ''name'' et ''method''."
    },
    {
      "OUI-15014",
      "Le fichier {0} n''est pas un document valide car il ne contient pas l''attribut" +
      " ''name'' d''un ensemble de r\u00e8gles. V\u00e9rifiez que tous les ensembles de r\u00e8gles" +
      " comportent les attributs ''name'' et ''method''."
    },
    {
      "OUI-15015",
      "Le fichier {0} n''est pas un document valide car il ne contient pas l''attribut ''class'' pour" +
      " l''ensemble de r\u00e8gles {1}. V\u00e9rifiez que tous les ensembles de r\u00e8gles disposent" +
      " des attributs ''name'' et ''method''."
    },
    {
      "OUI-15016",
      "Le fichier {0} n''est pas un document valide car il ne contient pas l''attribut ''name'' pour la" +
      " r\u00e8gle d\u00e9finie pour l''ensemble de r\u00e8gles {1}. V\u00e9rifiez que toutes les r\u00e8gles" +
      " disposent des attributs ''name'' et ''method''."
    },
    {
      "OUI-15017",
      "Le fichier {0} n''est pas un document valide car il ne contient pas l''attribut ''method'' pour la" +
      " r\u00e8gle {1} d\u00e9finie pour l''ensemble de r\u00e8gles {2}. V\u00e9rifiez que toutes les" +
      " r\u00e8gles disposent des attributs ''name'' et ''method''."
    },
    {
      "OUI-15031",
      "La classe {0} de l''ensemble de r\u00e8gles {1} est introuvable [{2}]." +
      " V\u00e9rifiez que la classe existe et qu''elle est incluse dans la variable d''environnement CLASSPATH."
    },
    {
      "OUI-15032",
      "La m\u00e9thode ''{0}'' de la r\u00e8gle ''{1}'' n''existe pas dans la classe ''{2}'' [{3}]." +
      " V\u00e9rifiez que la d\u00e9finition de classe d\u00e9clare cette m\u00e9thode sous la" +
      " forme ''public static OipcrIResult {0}(OipcrIRulesEngine, String)''."
    },
    {
      "OUI-15033",
      "Un pointeur NULL a \u00e9t\u00e9 d\u00e9tect\u00e9 lors de l''ex\u00e9cution de la m\u00e9thode {2}.{0} pour la r\u00e8gle {1} [{3}]."
    },
    {
      "OUI-15034",
      "Une exception de s\u00e9curit\u00e9 s''est produite lors de l''ex\u00e9cution de la m\u00e9thode {2}.{0}" +
      " pour la r\u00e8gle {1} [{3}]."
    },
    {
      "OUI-15035",
      "Impossible d''ex\u00e9cuter la r\u00e8gle {1} \u00e0 partir de l''ensemble de r\u00e8gles {0}." +
      " Une exception de conversion de classe s''est produite lors de l''ex\u00e9cution de la" +
      " m\u00e9thode {2}.{3} [{4}]. V\u00e9rifiez que la d\u00e9finition de classe pour {2} d\u00e9clare" +
      " cette m\u00e9thode sous la forme ''public static OipcrIResult {3}(OipcrIRulesEngine," +
      " String)''."
    },
    {
      "OUI-15036",
      "Impossible d''ex\u00e9cuter la r\u00e8gle {1} \u00e0 partir de l''ensemble de r\u00e8gles {0}." +
      " Le test sous-jacent {2}.{3} n''est pas accessible [{4}]." +
      " V\u00e9rifiez que la d\u00e9finition de classe pour {2} d\u00e9clare cette m\u00e9thode sous" +
      " la forme ''public static OipcrIResult {3}(OipcrIRulesEngine, String)''."
    },
    {
      "OUI-15037",
      "Impossible d''ex\u00e9cuter la r\u00e8gle {1} \u00e0 partir de l''ensemble de r\u00e8gles {0}." +
      " Ce probl\u00e8me peut se produire si le test sous-jacent {2}.{3} est une m\u00e9thode d''instance," +
      " si le nombre de param\u00e8tres r\u00e9els et formels ne correspond pas \u00e0 la" +
      " liste d''arguments attendue, si une conversion \"\"unwrapping\"\" des arguments primitifs \u00e9choue" +
      " ou si, apr\u00e8s une possible conversion ''\"unwrapping\"\", une valeur de param\u00e8tre ne peut" +
      " pas \u00eatre convertie au type de param\u00e8tre formel correspondant par une conversion d''appel" +
      " de m\u00e9thode. [{4}]. V\u00e9rifiez que la d\u00e9finition de classe de {2} d\u00e9clare cette" +
      " m\u00e9thode sous la forme ''public static OipcrIResult {3}(OipcrIRulesEngine," +
      " String)''."
    },
    {
      "OUI-15038",
      "Impossible d''ex\u00e9cuter la r\u00e8gle {1} \u00e0 partir de l''ensemble de r\u00e8gles {0}." +
      " Le test sous-jacent {2}.{3} a renvoy\u00e9 une exception non g\u00e9r\u00e9e [{4}]." +
      " Si l''exception entra\u00eene l''\u00e9chec du test et qu''elle doit \u00eatre propag\u00e9e, incluez-la" +
      " dans l''objet de r\u00e9sultat et renvoyez le r\u00e9sultat."
    },
    {
      "OUI-15039",
      "Impossible d''ex\u00e9cuter la r\u00e8gle {1} \u00e0 partir de l''ensemble" +
      " de r\u00e8gles {0}. Le test sous-jacent {2}.{3} a renvoy\u00e9 une NullPointerException non" +
      " g\u00e9r\u00e9e. Si l''exception entra\u00eene l''\u00e9chec du test et qu''elle doit \u00eatre propag\u00e9e, incluez-la" +
      " dans l''objet de r\u00e9sultat et renvoyez le r\u00e9sultat."
    },
    {
      "OUI-15040",
      "Impossible d''ex\u00e9cuter la r\u00e8gle {1} \u00e0 partir de l''ensemble de r\u00e8gles {0}." +
      " Le test sous-jacent {2}.{3} est une m\u00e9thode d''instance et l''objet sur lequel il est appel\u00e9" +
      " est NULL [{4}]. V\u00e9rifiez que la d\u00e9finition de classe de {2} d\u00e9clare cette m\u00e9thode" +
      " sous la forme ''public static OipcrIResult {3}(OipcrIRulesEngine, String)''."
    },
    {
      "OUI-15041",
      "Impossible d''ex\u00e9cuter la r\u00e8gle {1} \u00e0 partir de l''ensemble de r\u00e8gles {0}." +
      " Le test sous-jacent {2}.{3} ne peut pas r\u00e9aliser l''initialisation n\u00e9cessaire." +
      " V\u00e9rifiez que la d\u00e9finition de classe de {2} d\u00e9clare cette m\u00e9thode sous la" +
      " forme ''public static OipcrIResult {3}(OipcrIRulesEngine, String)''."
    },
    {
      "OUI-15042",
      "Aucun moteur de r\u00e8gles disponible pour l'ex\u00e9cution du test."
    },
  };
}
