/* Stand-in for the UI toolkit: a listener of scrolling of a spread table, which no caller implements. */
package oracle.ewt.table;

/**
 * Listener of scrolling; this table sends it nothing (columns are not
 * selected as a whole, not moved, and scrolling is the scroll pane's own).
 */
public interface TableScrollListener
{
}
