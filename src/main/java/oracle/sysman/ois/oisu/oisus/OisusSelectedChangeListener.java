/*
 * Declares one callback, setRHStab, that receives an int offset.
 */
package oracle.sysman.ois.oisu.oisus;

public interface OisusSelectedChangeListener
{
    public void setRHStab(int offset);
}
