package oracle.sysman.ois.oisu.oisus;

/*
 * methods that must be implemented in order to listen to changes to the 
 * Results Selected Components Selector
 */
//================================================
public interface OisusIResultsListener
//================================================
{
  //--------------------------------------------
  public void setRHStab(int tab);
  
}
//================================================
//end of interface  OisusIResultsListener
