/*
 * Stand-in for the patch tool: the access list of the calls that change a session's state; only
 * the patch tool's own classes may make them.
 */
package oracle.opatch;

import java.util.ArrayList;

/**
 * Guarded calls: each checks that the caller is a class of the patch tool.
 */
public class OPatchACL
{
  private static void check(Object oCaller) throws IllegalAccessException
  {
    if (oCaller == null || !oCaller.getClass().getName().startsWith("oracle.opatch."))
      throw new IllegalAccessException((oCaller == null ? "null" : oCaller.getClass().getName())
          + " may not change the patch session");
  }

  public static void setProductsList(Object oCaller, MergedPatchObject oMPo, ArrayList oProducts)
      throws IllegalAccessException
  {
    check(oCaller);
    oMPo.setProductsList(oProducts);
  }

  public static void setLocal(Object oCaller, boolean bLocal) throws IllegalAccessException
  {
    check(oCaller);
    OPatchEnv.setLocal(bLocal);
  }

  public static void setAllNode(Object oCaller, boolean bAllNode) throws IllegalAccessException
  {
    check(oCaller);
    OPatchEnv.setAllNode(bAllNode);
  }

  public static void processApply(Object oCaller, ApplySession oSession, String sPatchLoc,
      String sHome, PatchObject oPatch) throws IllegalAccessException
  {
    check(oCaller);
    oSession.process(sPatchLoc, sHome, oPatch);
  }
}
