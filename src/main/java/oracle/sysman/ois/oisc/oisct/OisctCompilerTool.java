/*
 * Compiles Java source files in-process through the javac Main entry point and reports success as
 * a boolean. Every public compile overload ends in the array form of inCompile, and a single file
 * name is first wrapped into a one-element array. When a location is given, it is appended to the
 * classpath and also used as the output directory. Compiler arguments are built in a fixed order:
 * classpath, -nowarn, -source, the debug flag, an optional -d, then the file names.
 */
package oracle.sysman.ois.oisc.oisct;

import com.sun.tools.javac.Main;

import java.io.File;
import java.io.PrintWriter;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscu.OiscuDebug;

public class OisctCompilerTool
{

   
   public boolean compile(String sFilename
                          , String sLocation
                          , String sClasspath
                         )
   {
      return inCompile(sFilename, sLocation, sClasspath);
   }

   
   public boolean compile(String sFilename
                          , String sLocation
                         )
   {
      return inCompile(sFilename, sLocation, null);
   }


   
   public boolean compile(String sFilename)
   {
      return inCompile(sFilename, null, null);
   }

   
   public boolean compile(String[] sFilenames
                          , String sLocation
                          , String sClasspath
                         )
   {
      return inCompile(sFilenames, sLocation, sClasspath);
   }

   
   public boolean compile(String[] sFilenames
                          , String sLocation
                         )
   {
      return inCompile(sFilenames, sLocation, null);
   }


   
   /**
    * The classpath comes first here, so this signature differs from compile(String, String), whose
    * second argument is a location.
    */
   public boolean compile(String sClasspath, String[] sFilenames)
   {
      return inCompile(sFilenames, null, sClasspath);
   }


   
   public boolean compile(String[] sFilenames)
   {
      return inCompile(sFilenames, null, null);
   }

   
   private boolean inCompile(String sFilename, String sLocation, String sClasspath)
   {
      if (sFilename == null)
         return false;
      String[] sFilenames = new String[1];
      sFilenames[0] = sFilename;
      return inCompile(sFilenames, sLocation, sClasspath);
   }

   
   private boolean inCompile(String[] sFilenames, String sLocation, String sClasspath)
   {
      
      // A null array returns false without invoking the compiler, but an empty array still reaches
      // javac with no file names.
      if (sFilenames == null)
         return false;
      
      // classpath
      String sDefClasspath = System.getProperty("java.class.path");
      // Appending the location lets sources resolve classes already written there; for example,
      // class path a.jar and location out give a.jar:out where the path separator is a colon.
      if(sLocation!=null)
       sDefClasspath += File.pathSeparator + sLocation;
      if (sClasspath != null)
         sDefClasspath += File.pathSeparator + sClasspath;
      
      // vector of compiler arguments
      Vector vArgs = new Vector (5 + sFilenames.length);
      // -classpath option
      vArgs.addElement("-classpath");
      vArgs.addElement(sDefClasspath);
      //ADD -nowarn PARAM to suppress warnings
      vArgs.addElement("-nowarn");
      //use the property-specified source level, defaulting to 1.4
      String compileoption = System.getProperty("COMPILE_STAGE_SOURCE");
      if (null== compileoption || compileoption.length() <= 0)
      {
         compileoption = "1.4";
      }
      
      vArgs.addElement("-source");
      vArgs.addElement(compileoption);
      // -g option depends on the code debug setting
      if (!OiscuDebug.getCodeDebug() )
         vArgs.addElement("-g:none");
      else
         vArgs.addElement("-g");
      // -d option
      if (sLocation != null)
      {
         // When there is no location, javac writes class files next to their sources by default.
         vArgs.addElement("-d");
         vArgs.addElement(sLocation);
      }
      // specified file names
      for (int i = 0; i < sFilenames.length; i++)
      {
         vArgs.addElement(sFilenames[i]);
      }
      // compiler arguments as array
      String[] args = new String[vArgs.size()];
      vArgs.copyInto(args);
      
      //check exit code.
      //assume sun javac  compiler being used
      Main compiler = new Main();
      // Diagnostics go to standard error, and only a zero return code from javac yields true.
      int compileReturnCode = compiler.compile(args, new PrintWriter(System.err));
      
      System.gc();
      boolean ok = false;
      if (compileReturnCode  == 0)
      {
         ok = true;
      }

      return ok;
   }
}
