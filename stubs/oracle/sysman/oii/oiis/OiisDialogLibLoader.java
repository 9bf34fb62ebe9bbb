/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import oracle.sysman.oii.oiil.OiilDialogInfo;
import oracle.sysman.oii.oiil.OiilLibElemInfo;
import oracle.sysman.oii.oiix.OiixJarClassLoader;

/**
 * Reads a library jar of dialogs and makes its dialogs.
 */
public class OiisDialogLibLoader extends OiisLibraryLoader
{
   public OiisDialogLibLoader(String sJarLoc) throws IOException
   {
      super(sJarLoc, 2);
   }

   /** Makes an instance of a dialog of the jar: of the class its CLASS attribute names. */
   public Object getDialog(String sInternalName)
      throws ClassNotFoundException, InstantiationException, IllegalAccessException
   {
      OiilLibElemInfo oInfo = getLibraryMap().getTableElement(sInternalName);
      String sClassName = (oInfo instanceof OiilDialogInfo) ? ((OiilDialogInfo) oInfo).getDialogClassName()
                                                            : sInternalName;
      try
      {
         OiixJarClassLoader oLoader = OiixJarClassLoader.createLoader(new File(getJarLoc()).getPath());
         return oLoader.loadClass(sClassName).getDeclaredConstructor().newInstance();
      }
      catch (IOException e)
      {
         throw new ClassNotFoundException(sClassName + ": " + e.getMessage());
      }
      catch (NoSuchMethodException | InvocationTargetException e)
      {
         throw new InstantiationException(sClassName + ": " + e);
      }
   }
}
