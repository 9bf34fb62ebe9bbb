package oracle.sysman.ois.oisu.oisus;

import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

/**
 * The valid states will be:
 *
 * <p><table border=1>
 *
 * <tr><td ><i>status</i></td><td ><i>description</i></td></tr>
 *
 * <tr><td >PENDING</td><td >No action has been performed on this component
 * </td></tr>
 * <tr><td >IN_PROGRESS</td><td >Installation for this component has started
 * </td></tr>
 * <tr><td >SUCCEEDED</td><td >No errors
 * </td></tr>
 * <tr><td >WARNINGS</td><td >The installation encountered some warnings
 * </td></tr>
 * <tr><td >FAILED</td><td >Some errors were encountered during installation
 * </td></tr>
 * <tr><td >INTERUPTED</td><td >Installation was not completed
 * </td></tr>
 * </table>
 */

//--------------------------------------------
public final class  OisusCompStatusInfo
//--------------------------------------------
{
  /** Component status description for: PENDING
    */
  public  static String m_sPending =
          oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader.getString("S_STAGE_STATUS_PENDING");

  /** Component status description for: FAILED
    */
  public  static String m_sFailed =
          oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader.getString("S_STAGE_STATUS_FAILED");
  /** Component status description for: SUCCEEDED
    */
  public  static String m_sSucceeded =
          oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader.getString("S_STAGE_STATUS_SUCCEEDED");
  /** Component status description for: WARNINGS
    */
  public  static String m_sWarnings =
          oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader.getString("S_STAGE_STATUS_WARNINGS");
  /** Component status description for: IN PROGRESS
    */
  public  static String m_sInProgress =
          oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader.getString("S_STAGE_STATUS_IN_PROGRESS");
  /** Component status description for: INTERUPTED
    */
  public  static String m_sInterupted =
           oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader.getString("S_STAGE_STATUS_INTERUPTED");

  /** Dialog status
   * */
  private  static boolean m_bDialogCanbeDisposed = false;

  /** Dialog status
   * */
  private  static boolean m_bDialogGaveAnObject = false;

  /** Mesg. Wiz Dialog status
   * */
  private static boolean m_bMesgWizDlgCanBeDisposed = false;

  /** The array of component status data
    */
  private static String[] m_sStatus;

  /** The number of components in the grid
    */
  private static int m_len;


  /**
   * Initial status set here.
   * @param nSize number of components.
   * @param stat  status array.
   */
  //----------------------------------------------------------------------------
  public synchronized static void CreateIntialStatus(final int nSize, final String stat[])
  //----------------------------------------------------------------------------
  {
    // nSize becomes the grid length; stat must hold at least nSize entries, or the arraycopy
    // throws IndexOutOfBoundsException, and a null stat throws NullPointerException.
    m_len = nSize;
    m_sStatus = new String[m_len];
    for(int i=0; i < m_len; i++)
      m_sStatus[i] = new String();
    // After this copy, each slot holds the caller's element, so a null entry in stat stays null
    // here.
    System.arraycopy(stat, 0, m_sStatus, 0, m_len);
  } // end CreateIntialStatus(int nSize, String stat[]) method
  

  //---------------------------------------
  public synchronized static void setStatus(final String stat[])
  //---------------------------------------
  {
    // A null array and the held array itself are ignored. Otherwise m_len entries are copied into
    // the existing array, so references already returned by getStatus see the new values.
    // CreateIntialStatus must have run first.
    if(stat != null && stat != m_sStatus)
       System.arraycopy(stat, 0, m_sStatus, 0, m_len);    
  } // end setStatus(String stat[]) method
  
  

  //-------------------------------------------------------
  public synchronized static void setStatus(final String status,
                                    final int index)
  //-------------------------------------------------------
  {
    // Indexes at or past the array length are dropped without notice; a negative index still
    // throws ArrayIndexOutOfBoundsException.
    if(index < m_sStatus.length)
      m_sStatus[index] = status ;
  } // end setStatus(String status, int index) method
  


 
  //-----------------------------
  public synchronized static String [] getStatus()
  //-----------------------------
  {
    // This returns the internal array, not a copy, so writes by callers change the shared status
    // and skip the class lock.
    return m_sStatus ;
  } // end getStatus() method
  


  //-----------------------------------------
  /**
   * checks dialogue can be disposed or not
  */
  public synchronized static boolean getDialogCanbeDisposed()
  //------------------------------------------
  {
    // The three dialog flags are plain statics. Every read and write goes through these
    // synchronized static methods, so the class lock makes a flag set on one thread visible to
    // another.
    return m_bDialogCanbeDisposed ;
  } // end getDialogCanbeDisposed() method
  

  //------------------------------------------------------
  /**
   * sets value of dialogue can be disposed or not
  */
  public synchronized static void setDialogCanbeDisposed(final boolean flag)
  //------------------------------------------------------
  {
    m_bDialogCanbeDisposed = flag ;
  } // end setDialogCanbeDisposed(boolean flag) method
  


  //----------------------------------------
  /**
   * returns boolean state
  */
  public synchronized static  boolean getDialogGaveAnObject()
  //----------------------------------------
  {
    return m_bDialogGaveAnObject ;
  }// end getDialogGaveAnObject() method
  



  //----------------------------------------------------
  /**
   * sets state
  */
  public synchronized static  void setDialogGaveAnObject(final boolean flag)
  //----------------------------------------------------
  {
      m_bDialogGaveAnObject = flag ;
  } // end setDialogGaveAnObject(boolean flag) method
  


  //----------------------------------------------
  /**
   * sets mesgWizard.can be disposed or not
  */
  public synchronized static void setMesgWizDialogCanbeDisposed(final boolean flag) 
  //----------------------------------------
  {
      m_bMesgWizDlgCanBeDisposed = flag ;
  } // end setMesgWizDialogCanbeDisposed(boolean flag) method
  


  //------------------------------------------------
  /**
   * returns boolean state of dialogue disposability
  */
  public synchronized static boolean getMesgWizDialogCanbeDisposed()
  //------------------------------------------------
  {
    return m_bMesgWizDlgCanBeDisposed ;
  } // end getMesgWizDialogCanbeDisposed() method
  
}
//--------------------------------------------
// End class OisusCompStatusInfo
//--------------------------------------------
