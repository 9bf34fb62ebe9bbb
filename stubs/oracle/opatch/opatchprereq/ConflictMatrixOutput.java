/*
 * Stand-in for the patch tool: the result of a conflict check, a matrix of the checked patches
 * (rows) against the patches they were checked against (columns).
 */
package oracle.opatch.opatchprereq;

import java.util.Vector;

import oracle.opatch.OneOffEntry;

/**
 * Result of a conflict check and the lists it sorts the checked patches into.
 */
public class ConflictMatrixOutput
{
  /**
   * How a row patch stands to a column patch that changes some of the same files.
   */
  public enum ConflictType
  {
    /** no file in common */
    NONE,
    /** the row patch fixes every bug of the column patch */
    BUG_SUPERSET,
    /** the column patch fixes every bug of the row patch */
    BUG_SUBSET,
    /** neither fixes all bugs of the other */
    CONFLICT
  }

  private PrereqResult.ExecuteStatus m_oResult;
  private Vector m_vDetails;
  private String[] m_asRows;
  private String[] m_asColumns;
  private ConflictType[][] m_aTypes;
  private OneOffEntry[] m_aMerge, m_aNotNeeded, m_aCanGo, m_aRollback;

  ConflictMatrixOutput(PrereqResult.ExecuteStatus oResult, Vector vDetails, String[] asRows,
      String[] asColumns, ConflictType[][] aTypes, OneOffEntry[] aMerge, OneOffEntry[] aNotNeeded,
      OneOffEntry[] aCanGo, OneOffEntry[] aRollback)
  {
    m_oResult = oResult;
    m_vDetails = vDetails;
    m_asRows = asRows;
    m_asColumns = asColumns;
    m_aTypes = aTypes;
    m_aMerge = aMerge;
    m_aNotNeeded = aNotNeeded;
    m_aCanGo = aCanGo;
    m_aRollback = aRollback;
  }

  public PrereqResult.ExecuteStatus getResult()
  {
    return m_oResult;
  }

  /**
   * @return why the check could not run (strings)
   */
  public Vector getResultDetails()
  {
    return m_vDetails;
  }

  public OneOffEntry[] getListOfPatchesToBeMerged()
  {
    return m_aMerge;
  }

  public OneOffEntry[] getListOfPatchesNotNeeded()
  {
    return m_aNotNeeded;
  }

  public OneOffEntry[] getListOfPatchesThatCanGoNow()
  {
    return m_aCanGo;
  }

  public OneOffEntry[] getListOfPatchesThatNeedToBeRollback()
  {
    return m_aRollback;
  }

  public int getRowLength()
  {
    return m_asRows.length;
  }

  public int getColumnLength()
  {
    return m_asColumns.length;
  }

  /**
   * @return the id of the row patch (the column index is not used)
   */
  public String getRowPatchID(int iRow, int iColumn)
  {
    return m_asRows[iRow];
  }

  /**
   * @return the id of the column patch (the row index is not used)
   */
  public String getColumnPatchID(int iRow, int iColumn)
  {
    return m_asColumns[iColumn];
  }

  public ConflictType getConflictType(int iRow, int iColumn)
  {
    return m_aTypes[iRow][iColumn];
  }

  /**
   * @return one line for each pair of patches that have files in common
   */
  public String getConflictDetailsString()
  {
    StringBuffer sb = new StringBuffer("Conflict details:\n");
    for (int i = 0; i < m_asRows.length; i++)
    {
      for (int j = 0; j < m_asColumns.length; j++)
      {
        if (m_aTypes[i][j] != ConflictType.NONE)
          sb.append("   ").append(m_asRows[i]).append(" / ").append(m_asColumns[j]).append(": ")
              .append(m_aTypes[i][j]).append("\n");
      }
    }
    return sb.toString();
  }
}
