/* Stand-in for the UI toolkit: told when header items are clicked (selected) and deselected. */
package oracle.ewt.header;

/**
 * Selection listener of a header.
 */
public interface HeaderSelectListener
{
  public void itemSelecting(HeaderEvent e);

  public void itemSelected(HeaderEvent e);

  public void itemDeselecting(HeaderEvent e);

  public void itemDeselected(HeaderEvent e);
}
