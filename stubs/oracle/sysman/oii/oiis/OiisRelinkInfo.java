/* Stand-in for the installer framework: one relink instruction (a make target of a makefile). */
package oracle.sysman.oii.oiis;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A make target to run: the make program, the makefile, the target, its arguments, the action
 * type (INSTALL, DEINSTALL or BOTH) and the components that asked for it.
 */
public class OiisRelinkInfo
{
  private String m_sTarget;
  private String m_sActionType;
  private String m_sMakeFileName;
  private String m_sMakePath;
  private String[] m_asParamArguments = new String[0];
  private String[] m_asArguments = new String[0];
  private ArrayList m_oCIDList = new ArrayList();

  public String getTarget()
  {
    return m_sTarget;
  }

  public void setTarget(String sTarget)
  {
    m_sTarget = sTarget;
  }

  public String getActionType()
  {
    return m_sActionType;
  }

  public void setActionType(String sActionType)
  {
    m_sActionType = sActionType;
  }

  public String getMakeFileName()
  {
    return m_sMakeFileName;
  }

  public void setMakeFileName(String sMakeFileName)
  {
    m_sMakeFileName = sMakeFileName;
  }

  public String getMakePath()
  {
    return m_sMakePath;
  }

  public void setMakePath(String sMakePath)
  {
    m_sMakePath = sMakePath;
  }

  /**
   * @return the values of the target's INPUT elements
   */
  public String[] getParamArguments()
  {
    return m_asParamArguments;
  }

  public void setParamArguments(String[] asArgs)
  {
    m_asParamArguments = asArgs;
  }

  /**
   * @return the arguments registered with the target
   */
  public String[] getArguments()
  {
    return m_asArguments;
  }

  public void setArguments(String[] asArgs)
  {
    m_asArguments = asArgs;
  }

  /**
   * @return the ids of the components that registered this target
   */
  public ArrayList getCIDList()
  {
    return m_oCIDList;
  }

  /**
   * Adds the ids not yet in the list.
   */
  public void addToCIDList(ArrayList oCIDs)
  {
    for (int i = 0; oCIDs != null && i < oCIDs.size(); i++)
    {
      if (!m_oCIDList.contains(oCIDs.get(i)))
        m_oCIDList.add(oCIDs.get(i));
    }
  }

  /**
   * @return whether both name the same make program, makefile and target
   */
  public boolean equalsIgnoreArgs(OiisRelinkInfo oOther)
  {
    return oOther != null && same(m_sMakePath, oOther.m_sMakePath)
        && same(m_sMakeFileName, oOther.m_sMakeFileName) && same(m_sTarget, oOther.m_sTarget);
  }

  /**
   * @return whether both name the same make program, makefile, target and arguments
   */
  public boolean equalsIgnoreLogs(OiisRelinkInfo oOther)
  {
    return equalsIgnoreArgs(oOther) && Arrays.equals(m_asArguments, oOther.m_asArguments)
        && Arrays.equals(m_asParamArguments, oOther.m_asParamArguments);
  }

  private static boolean same(String s1, String s2)
  {
    return (s1 == null) ? s2 == null : s1.equals(s2);
  }

  public String toString()
  {
    return m_sMakePath + " -f " + m_sMakeFileName + " " + m_sTarget + " ("
        + m_sActionType + ") " + Arrays.asList(m_asParamArguments);
  }
}
