/* Stand-in for the UI toolkit: the address of a grid cell. */
package oracle.ewt.grid;

/**
 * A cell of a grid, by column and row.
 */
public class Cell
{
  public int column;
  public int row;

  public Cell(int column, int row)
  {
    this.column = column;
    this.row = row;
  }
}
