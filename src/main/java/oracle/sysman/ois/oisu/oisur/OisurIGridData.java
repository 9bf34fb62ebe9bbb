/*
 * Supplies a row's value for a given column index.
 */
package oracle.sysman.ois.oisu.oisur;

public interface OisurIGridData {
    abstract Object getData(int column);
}
