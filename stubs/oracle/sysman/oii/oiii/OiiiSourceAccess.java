/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;

/**
 * Read access to a stage area: reads its inventory file. No lock is taken.
 */
public class OiiiSourceAccess
{
   private File m_fInventory;
   private String m_sScratchPath;
   private OiiiStageInventory m_oInventory;

   /** Opens the stage area and reads its inventory. */
   public OiiiSourceAccess(String sStgInvLocation, String sScratchPath)
      throws IOException, OiitTargetLockNotAvailableException
   {
      this(sStgInvLocation, sScratchPath, true);
   }

   /**
    * Opens the stage area; the inventory is read now when bLoad is set, else on first use.
    * @throws FileNotFoundException if there is no inventory file
    */
   public OiiiSourceAccess(String sStgInvLocation, String sScratchPath, boolean bLoad)
      throws IOException, OiitTargetLockNotAvailableException
   {
      m_fInventory = new File(sStgInvLocation);
      m_sScratchPath = sScratchPath;
      if (!m_fInventory.isFile())
         throw new FileNotFoundException(sStgInvLocation);
      if (bLoad)
         m_oInventory = OiiiStageInventory.read(m_fInventory);
   }

   /** Returns the inventory, or null if it cannot be read. */
   public OiiiStageInventory getStageInventory()
   {
      if (m_oInventory == null)
      {
         try
         {
            m_oInventory = OiiiStageInventory.read(m_fInventory);
         }
         catch (IOException e)
         {
            return null;
         }
      }
      return m_oInventory;
   }

   /** Forgets the inventory read, so that the next use reads the file again. */
   public void disposeStageInventory()
   {
      m_oInventory = null;
   }

   public void dispose()
   {
      m_oInventory = null;
   }
}
