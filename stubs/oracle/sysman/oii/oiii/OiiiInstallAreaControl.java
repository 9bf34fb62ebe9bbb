/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.IOException;

/**
 * The installer's own area on this machine: its inventory directory (the system property
 * oracle.installer.inventory_loc, else "inventory" in the user's home) and the logs directory in
 * it. One control serves the process.
 */
public class OiiiInstallAreaControl
{
   /** Mode that creates the inventory if it does not exist. */
   public static final int CREATE = 1;

   private static OiiiInstallAreaControl s_oControl;

   private File m_fInventory;

   private OiiiInstallAreaControl(File fInventory)
   {
      m_fInventory = fInventory;
   }

   /**
    * Sets up the control of the install area; mode 1 creates the inventory and its logs
    * directory if they are missing, other modes need them to exist.
    * @throws OiiiInventoryDoesNotExistException if the inventory is missing
    * @throws IOException if it cannot be created
    */
   public static synchronized void initAreaControl(int iMode) throws OiiiInventoryDoesNotExistException, IOException
   {
      File fInv = new File(System.getProperty("oracle.installer.inventory_loc",
                                              new File(System.getProperty("user.home"), "inventory").getPath()));
      File fLogs = new File(fInv, "logs");
      if (iMode == CREATE)
      {
         if (!fLogs.isDirectory() && !fLogs.mkdirs())
            throw new IOException("Cannot create " + fLogs);
      }
      else if (!fInv.isDirectory())
         throw new OiiiInventoryDoesNotExistException(fInv.getPath());
      s_oControl = new OiiiInstallAreaControl(fInv);
   }

   /** Returns the control set up by initAreaControl, or null. */
   public static synchronized OiiiInstallAreaControl getInstallAreaControl()
   {
      return s_oControl;
   }

   /** Forgets the control. */
   public static synchronized void dispose()
   {
      s_oControl = null;
   }

   /** Returns the directory of the installer's logs. */
   public String getLogsLoc()
   {
      return new File(m_fInventory, "logs").getPath();
   }

   /** Returns the name of the file that holds the configuration variables of an install. */
   public static String getOuiConfigVariablesXMLFileName()
   {
      return "OuiConfigVariables.xml";
   }
}
