/* Stand-in for the patch tool: the messages that the patch sessions use. */
package oracle.opatch;

import java.util.ListResourceBundle;

/**
 * Messages of the patch tool; values with {n} are MessageFormat patterns.
 */
public class OPatchRes extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents =
  {
    { "OUI-67078", "Patch {0} fixes all the bugs of patch(es) {1} in home {2}, which are both not needed and to be rolled back." },
    { "OUI-67124", "Applying the patch failed: {0}" },
    { "OUI-67132", "The patch fixes no bugs." },
    { "OUI-67216", "Patch {0} fixes these bugs:\n{1}" },
    { "OUI-67237", "These patches name no products, which a standalone home needs" },
    { "OUI-67246", "The product list of the home could not be saved; it was restored." },
    { "OUI-67250", "The patches must go to all nodes at once: all-node mode is used." },
    { "OUI-67256", "The patches have no product and version in common." },
    { "OUI-67266", "The custom script {0} failed." },
    { "OUI-67272", "Running the {0} SQL script {1} of patch {2}." },
    { "OUI-67273", "The {0} SQL script {1} of patch {2} failed." },
    { "OUI-67279", "Online patch(es) {0} would be rolled back for patch(es) {1}, which are not online." },
    { "OUI-67280", "Online patches and patches that are not online can't replace each other." },
    { "OUI-67281", "Online patch(es) {0} conflict and need a merge." },
    { "OUI-67301", "Conflicting patches need a merge:{0}" },
    { "OUI-67302", "Patches not needed, as others fix all their bugs:{0}" },
    { "OUI-67303", "Patches to be rolled back, as the new ones fix all their bugs:{0}" },
    { "OUI-67304", "Patches to apply:{0}" },
    { "OUI-67305", "There are no patches to apply." },
    { "OUI-67306", "{0} found no patches to {1}." },
    { "OUI-67308", "Patches to merge:{0}" },
    { "OUI-67309", "Patches not needed:{0}" },
    { "OUI-67310", "Patches that can be applied now:{0}" },
    { "OUI-67320", "Online patches {0} and other patches {1} can't go together in one {2} session." },
  };
}
