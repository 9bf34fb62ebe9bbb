/*
 * Invisible top node with no data, label or icon. isExpanded always returns true, so its children
 * always show as the top rows.
 */
package oracle.sysman.ois.oisu.oisur;

/**
 * The root of the trees of the pickers and shuttles. It is not shown; the nodes it holds are
 * the top rows.
 */
public class OisurDTreeObjectRoot extends OisurDTreeObjectParent
{
  public OisurDTreeObjectRoot()
  {
    super(null, null, null);
  }

  public boolean isExpanded()
  {
    return true;
  }
}
