/*
 * Callbacks a host implements so the staging or verify flow can return to its wizard or finish.
 */
package oracle.sysman.ois.oisu.oisus;

//================================================
public interface OisusIStageListener
//================================================
{
  //--------------------------------------------
  public void returnToWizard();
  
  public void finishStaging();
  
  public void  returnToVerifyWizard();
  
  public void  finishVerify();

}
//================================================
