package oracle.sysman.ois.oisc.oiscg;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.sysman.oii.oiis.OiisCompJarLoader;
import oracle.sysman.oii.oiis.OiisGenericConstant;
import oracle.sysman.oii.oiis.OiisPlatformSpecificConstant;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsDepMode;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

//Generates resource bundles for java class stubs.
//Generates the resource bundle properties file
class OiscgResourceGenerator extends OiscgGenerator
{
  /**
   * This field and m_oInstallUnit are set only by generateScripts. The generate and get methods
   * below read them, so they must not run before a generateScripts call.
   */
  private String m_sLocation;
  private OiscsInstallUnit m_oInstallUnit;

  public OiscgResourceGenerator(OiscgStager oStager)
  {
    //store reference to the stager class
    m_oStager = oStager;
  }

  //generate the resource bundle class and the component
  //scripts file for a given patchset scripts.
  public Vector generateScripts(OiscsPatchset oPatchset, String sLocation)
         throws IOException, OiscuTextException
  {
    // Both arguments must be non-null, or S_PARAMETER_ERROR is thrown. The properties file is
    // written before the Java file. Element 0 of the returned vector is the properties path and
    // element 1 is the CompRes.java path.
    if (oPatchset != null && sLocation != null)
    {
      m_sLocation  = new String(sLocation);
      m_oInstallUnit = oPatchset;
      String sResLocation = new String(sLocation);
      //generate resource class
      //return vector containing resource bundle property
      // file and the component scripts file names.
      Vector files = new Vector(2);
      files.addElement(generateProperties());
      files.addElement(generateResources());
      return files;
    }
    else
    {
      //bad parameter error
      throw new OiscuTextException("S_PARAMETER_ERROR");
    }
  }

  //generate the resource bundle class and the component
  //scripts file for a given component.
  //return vector containing resource bundle property file
  // and the component scripts file names.
  public Vector generateScripts(OiscsInstallComponent oComponent, String sLocation)
         throws IOException, OiscuTextException
  {
    // Same checks and result order as the patchset form: element 0 is the properties path and
    // element 1 is the Java path.
    if (oComponent != null && sLocation != null)
    {
      m_sLocation  = new String(sLocation);
      m_oInstallUnit = oComponent;
      String sCompResLoc = new String(sLocation);
      //generate resource class
      Vector files    = new Vector(2);
      files.addElement(generateProperties());
      files.addElement(generateResources());
      return files;
    }
    else
    {
      //bad parameter error
      throw new OiscuTextException("S_PARAMETER_ERROR");
    }
  }

  //generate the resource bundle properties file.
  public String generateProperties() throws IOException
  {
    //table for storing all string resource ids and values
    Properties oProps = new Properties();

    //prepare file name used by the component: <location>/CompID.properties
    String sFileLocation = m_sLocation +
                           File.separator +
                           "CompID.properties";

    //get the name and description resource ids and values from the unit.
    oProps.put("Name", m_oInstallUnit.getNameWithMnemonics());

    //replace special characters in the description
    oProps.put("Description",
               OiscuHelper.replaceSpecialChars(m_oInstallUnit.getDescription()));

    //name id could be null
    String sNameID = m_oInstallUnit.getNameID();

    // Properties is a Hashtable and throws NullPointerException on a null value, so the name id is
    // added only when present.
    if (sNameID != null)
    {
      oProps.put("NameID", sNameID);
    }

    oProps.put("DescriptionID", m_oInstallUnit.getDescriptionID());


    //check if unit is component (not a patch)
    //then get dependencies from the component.
    if (m_oInstallUnit instanceof OiscsInstallComponent &&
        !(m_oInstallUnit instanceof OiscsPatch))
    {
      //get dependencies
      OiscsDependencies od = ((OiscsInstallComponent)m_oInstallUnit).getDependencies();

      //add dep rules first
      int nRules = od.getDepRulesSize();

      // Properties keeps one value per key. A dependency mode id that matches a rule id, or
      // another mode's id, replaces the earlier value, because the last put wins.
      for (int i = 0; i < nRules; i++)
      {
        OiscsDepRule odr = od.getDepRuleAt(i);
        //add a (nameid, value) pairs to property structure
        oProps.put(odr.getNameID().getName(), odr.getName());
      }

      //add dependent modes now
      nRules = od.getDepModesSize();

      for (int i = 0; i < nRules; i++)
      {
        OiscsDepMode odm = od.getDepModeAt(i);
        //add a (nameid, value) pairs to property structure
        OiscsConstant oNameID = odm.getNameID();
        sNameID = oNameID.getName();

        OiscsConstant oDescID = odm.getDescID();
        String sDescID = oDescID.getName();

        oProps.put(sNameID, odm.getNameWithMnemonics());
        oProps.put(sDescID, odm.getDescription());
      }
    }

    //create the properties file
    OutputStream fp = null;

    // Only an encoding failure is caught and logged, and the path is still returned. Any other
    // IOException from the write reaches the caller once the finally block has closed the stream.
    try
    {
      fp = new BufferedOutputStream(new FileOutputStream(sFileLocation));

      // The comment string goes out as a '#' line at the top of the file, followed by a timestamp
      // comment line.
      oProps.store
                (fp, "Copyright (c) 2002, Sample Vendor. All rights reserved.");

      fp.close();
    }
    catch (UnsupportedEncodingException uee)
    {
      OiscuDebug.log(uee);
    }
    finally
    {
      if (fp != null)
      {
        fp.close();
      }
    }

    return sFileLocation;
  }


  //generate the resource bundle to be used by the component.
  //The name and location of the file generated is returned.
  public String generateResources() throws IOException
  {
    //prepare file name used by the component
    String sFileLocation = m_sLocation +
                           File.separator +
                           "CompRes.java";

    //file contents buffer
    StringBuffer sCode       = new StringBuffer("");

    //write out stub comments
    sCode.append(getHeader());

    //translatable constants to write as resources
    OiscuUniqueVector oConstants = null;

    //check if it is a component or a patch and add resource pairs accordingly
    if (m_oInstallUnit instanceof OiscsInstallComponent)
    {
      // A component contributes all its translatable constants. Any other unit contributes only
      // its translatable description constant.
      oConstants =
        ((OiscsInstallComponent)m_oInstallUnit).getIdentifierManager().
        getTranslatableConstants();
    }
    else
    {
      //otherwise only the translatable description constant is used
      oConstants = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsConstant");

      // If the description constant cannot be added, the failure is logged and the vector stays
      // empty. The generated bundle then has no entries unless the unit is imported.
      try
      {
        OiscsConstant oDesc = m_oInstallUnit.getTranslatableDescConst();
        oConstants.addElement(oDesc);
      }
      catch (OiscuCannotAddException ncae)
      {
        OiscuDebug.log(ncae);
      }
    }

    //add resource defns to the buffer
    sCode.append(getResourceDefns(oConstants));

    //write out stub comments
    sCode.append(getFooter());

    // FileOutputStream replaces any existing CompRes.java. OutputStreamWriter encodes with the
    // platform default charset, so non-ASCII text in the source depends on that platform.
    OutputStreamWriter fp = new OutputStreamWriter(new FileOutputStream(sFileLocation));
    BufferedWriter bw = new BufferedWriter(fp);
    //write to file using another buffer
    bw.write(sCode.toString(), 0, sCode.length());
    bw.close();

    //return the file name
    return sFileLocation;
  }

  /**
   * This builds entry lines from the unit's name, name id, description and description id, plus
   * dependency rules and modes. Only those four unit values are skipped when null.
   */
  public String getPropertyDefns()
  {
    //new line string to be used
    String sNewLine = OiscuHelper.getNewLine();

    //String buffer to be returned - contains remaining resource bundle
    //defn statements
    StringBuffer sCode = new StringBuffer("");

    //get the name and description resource ids and values from the unit.
    String[] sIDs =
    {
      "Name", "NameID",
      "Description", "DescriptionID"
    };
    String[] sValues =
    {
      m_oInstallUnit.getName(),
      m_oInstallUnit.getNameID(),
      m_oInstallUnit.getDescription(),
      m_oInstallUnit.getDescriptionID()
    };

    //add resource defns for component/patch
    for (int i = 0; i < sIDs.length; i++)
    {
      //ignore resource pairs with null values
      if (sValues[i] != null)
      {
        String sResID = sIDs[i];
        String sValue = sValues[i];
        sCode.append(tabs());
        sCode.append("{");
        //enclose resource id in quotes
        sCode.append("\"" + sResID + "\"");
        sCode.append(", ");

        //resource string values - strip off existing quotes and add new quotes
        sValue  = OiscuHelper.padWithQuotes(
          OiscuHelper.replaceSpecialChars(
            OiscuHelper.stripQuotes(
              sValue)));
        // A raw newline inside a Java string literal will not compile, so each newline becomes a
        // space. For example, a value holding a, newline, b is written as "a b" on one line.
        String sNewString = sValue.replace('\n', ' ');
        sCode.append(sNewString);
        sCode.append("}");
        //append comma after each defn is complete
        sCode.append(",");
        sCode.append(sNewLine);
      }
    }

    //check if unit is component (not a patch)
    //then get dependencies from the component.
    if (m_oInstallUnit instanceof OiscsInstallComponent &&
        !(m_oInstallUnit instanceof OiscsPatch))
    {
      //get dependencies
      OiscsDependencies od = ((OiscsInstallComponent)m_oInstallUnit).getDependencies();

      //add dep rules first
      int nRules = od.getDepRulesSize();

      for (int i = 0; i < nRules; i++)
      {
        OiscsDepRule odr = od.getDepRuleAt(i);
        //add a (nameid, value) pairs to resource structure
        String sResID = odr.getNameID().getName();
        String sValue = odr.getName();
        sCode.append(tabs());
        sCode.append("{");
        //enclose resource id in quotes
        sCode.append("\"" + sResID + "\"");
        sCode.append(", ");

        //replace newlines with space in string values
        sValue  = OiscuHelper.padWithQuotes(OiscuHelper.replaceSpecialChars(OiscuHelper.stripQuotes(sValue)));
        String sNewString = sValue.replace('\n', ' ');
        sCode.append(sNewString);
        sCode.append("}");
        //append comma after each defn is complete
        sCode.append(",");
        sCode.append(sNewLine);
      }

      //add dependent modes now
      nRules = od.getDepModesSize();

      for (int i = 0; i < nRules; i++)
      {
        OiscsDepMode odm = od.getDepModeAt(i);

        //add a (nameid, value) pairs to resource structure
        OiscsConstant oNameID = odm.getNameID();
        OiscsConstant oDescID = odm.getDescID();

        // The mode's name id pairs with its name, and its description id pairs with its
        // description, by matching index.
        String[] sNameIDs =
        {
          oNameID.getName(), oDescID.getName()
        };
        String[] sVal =
        {
          odm.getName(), odm.getDescription()
        };

        for (int j = 0; j < sNameIDs.length; j++)
        {
          String sResID = sNameIDs[j];
          String sValue = sVal[j];
          sCode.append(tabs());
          sCode.append("{");
          //enclose resource id in quotes
          sCode.append("\"" + sResID + "\"");
          sCode.append(", ");
          //replace newlines with space in string values
          sValue  = OiscuHelper.padWithQuotes(OiscuHelper.replaceSpecialChars(OiscuHelper.stripQuotes(sValue)));
          String sNewString = sValue.replace('\n', ' ');
          sCode.append(sNewString);
          sCode.append("}");
          //append comma after each defn is complete
          sCode.append(",");
          sCode.append(sNewLine);
        }
      }
    }

    return sCode.toString();
  }

  //generate resource bundle class to be used by the java code for displaying
  //messages in different GUI languages from the resource bundle.
  public void generateScriptsForLanguage(Locale l, ResourceBundle rb, String sLocation)
         throws IOException
  {
    generateScriptsForLanguage(l, rb, sLocation, null);
  }

  //generate resource bundle class to be used by the java code for displaying
  //messages in different GUI languages from the resource bundle.
  public void generateScriptsForLanguage(Locale l, ResourceBundle rb, String sLocation, String sPackage)
         throws IOException
  {
    //class name to be used by the generated file
    String sClassName = null;
    //file name to be used by the file
    String sFileName = null;

    if (l != null)
    {
      // The class and file names follow the ResourceBundle naming rule so the lookup can find
      // them. For example, a French-France locale gives CompRes_fr_FR and CompRes_fr_FR.java. A
      // null locale gives the base CompRes class.
      sClassName = "CompRes_" + l.toString();
      sFileName  = "CompRes_" + l.toString() + ".java";
    }
    else
    {
      sClassName = "CompRes";
      sFileName  = "CompRes.java";
    }

    //file contents buffer
    StringBuffer sCode       = new StringBuffer("");
    //new line used in the program
    String sNewLine      = OiscuHelper.getNewLine();

    //write copyright
    sCode.append(getCopyrightNotice());
    sCode.append(sNewLine);

    //write package information
    if (sPackage != null)
    {
      // sPackage is written as it is given, so it must be the full statement with its trailing
      // semicolon, for example "package a.b;".
      sCode.append(sPackage);
      sCode.append(sNewLine);
      sCode.append(sNewLine);
    }

    //import statement
    sCode.append("import java.util.ListResourceBundle;");
    sCode.append(sNewLine);
    sCode.append(sNewLine);

    //write class name - the java file created for localisations would have
    //the following class name - extends list resource bundle
    sCode.append("public class " + sClassName + " extends ListResourceBundle");
    sCode.append(sNewLine);
    //insert opening brace
    sCode.append(insertOpenBrace());
    //write tabs first
    sCode.append(tabs());
    //resource string array start
    sCode.append("static final Object[][] contents =");
    sCode.append(sNewLine);
    //insert opening brace
    sCode.append(insertOpenBrace());

    // ResourceBundle.getKeys also returns keys inherited from parent bundles, so the generated
    // class holds the parent's entries too, copied flat under this locale's class.
    Enumeration keys = rb.getKeys();

    while (keys.hasMoreElements())
    {
      String sResID = (String)keys.nextElement();
      String sValue = null;

      try
      {
        // getString throws for a missing key or a non-String value. The catch below then drops
        // that one entry and the loop goes on, so the generated class can hold fewer entries than
        // the bundle has keys.
        sValue = rb.getString(sResID);

        sCode.append(tabs());
        sCode.append("{");
        //enclose resource id in quotes
        sCode.append("\"" + sResID + "\"");
        sCode.append(", ");

        //convert the value to text and enclose it in quotes
        sValue  = OiscuHelper.padWithQuotes(OiscuHelper.getTextString(sValue));
        //keep the value on a single line
        String sNewString = sValue.replace('\n', ' ');
        sCode.append(sNewString);
        sCode.append("}");
        //append comma after each defn is complete
        sCode.append(",");
        sCode.append(sNewLine);
      }
      catch (Exception e)
      {
        //skip resources that cannot be read
      }
    }

    //add remaining footer stuff
    sCode.append(getFooter());

    //prepare result file name: <location>/CompRes_<locale>.java
    String sPath = sLocation;
    // This adds a separator only when the location lacks one. "/out" becomes "/out/CompRes.java"
    // and "/out/" becomes "/out/CompRes.java". A null location fails here, after the whole class
    // text has been built.
    if (!sPath.endsWith("/") && !sPath.endsWith("\\"))
    {
      sPath += "/" + sFileName;
    }
    else
    {
      sPath += sFileName;
    }

    OutputStreamWriter fp = new OutputStreamWriter(new FileOutputStream(sPath));
    BufferedWriter bw = new BufferedWriter(fp);
    //write to file using another buffer
    bw.write(sCode.toString(), 0, sCode.length());
    bw.close();
  }

  //get resource bundle file stub content
  public String getHeader()
  {
    //String buffer to be returned - contains file stub content
    StringBuffer sCode = new StringBuffer("");
    //new line used in the program
    String sNewLine    = OiscuHelper.getNewLine();

    //write copyright
    sCode.append(getCopyrightNotice());
    sCode.append(sNewLine);

    //write the platforms comment
    StringBuffer sPlatsComment = new StringBuffer(50);
    sPlatsComment.append("/*");
    sPlatsComment.append(sNewLine);
    sPlatsComment.append("Internal Name = " +
                         m_oInstallUnit.getInternalName());
    sPlatsComment.append(sNewLine);
    sPlatsComment.append("Version = " +
                         m_oInstallUnit.getVersion());
    sPlatsComment.append(sNewLine);

    //prepare the string with list of platform names
    int[] naPlats    = m_oInstallUnit.getPlatforms();
    int   n          = naPlats.length;
    Vector vPlats    = new Vector();

    //for getting all the valid platforms/type/category numbers
    for (int i = 0; i < n; i++)
    {
      vPlats.addElement(new Integer(naPlats[i]));
    }

    String sPlats = OiscuHelper.getPlatformsShortNamesWithinAComponent(vPlats, null);
    sPlatsComment.append("Platforms = { ");
    //append platform name list
    sPlatsComment.append(sPlats);
    sPlatsComment.append(" } ");
    sPlatsComment.append(sNewLine);

    //get platforms to be staged too
    if (m_oStager != null && m_oStager.m_aiPlatsToStage != null)
    {
      // The same vector is cleared and reused, so the staged list holds only the platforms from
      // the stager. This line is written only when a stager and its platform array exist.
      n = m_oStager.m_aiPlatsToStage.length;
      vPlats.removeAllElements();

      for (int i = 0; i < n; i++)
      {
        vPlats.addElement(new Integer(m_oStager.m_aiPlatsToStage[i]));
      }

      sPlats = OiscuHelper.getPlatformsShortNamesWithinAComponent(vPlats, null);

      sPlatsComment.append("Staged Platforms = { ");
      //append platform name list
      sPlatsComment.append(sPlats);
      sPlatsComment.append(" } ");
      sPlatsComment.append(sNewLine);
    }

    sPlatsComment.append("*/");
    sPlatsComment.append(sNewLine);
    sPlatsComment.append(sNewLine);

    //add platforms comment
    sCode.append(sPlatsComment);

    //write package information
    sCode.append(getPackageName(m_oInstallUnit, ".resources"));
    sCode.append(sNewLine);
    sCode.append(sNewLine);

    //import statement
    sCode.append("import java.util.ListResourceBundle;");
    sCode.append(sNewLine);
    sCode.append(sNewLine);

    //class name - extends list resource bundle
    sCode.append("public class CompRes" + " extends ListResourceBundle");
    sCode.append(sNewLine);
    //insert opening brace
    sCode.append(insertOpenBrace());
    //write tabs first
    sCode.append(tabs());
    //resource string array start
    sCode.append("static final Object[][] contents =");
    sCode.append(sNewLine);
    //insert opening brace
    sCode.append(insertOpenBrace());

    // The header leaves the class and the contents array open. The resource entries and then
    // getFooter must be appended in that order, or the generated source will not compile.
    return sCode.toString();
  }

  //get resource id and value definitions, either from the imported
  //component jar or from the given constants
  public String getResourceDefns(OiscuUniqueVector oConstants)
         throws IOException
  {
    //String buffer to be returned - contains remaining resource bundle defn
    StringBuffer sCode = new StringBuffer("");
    //new line used in the program
    String sNewLine    = OiscuHelper.getNewLine();

    //check if comp is an imported comp - then obtain resources from the
    //imported component jar, otherwise from the constants
    if (m_oInstallUnit.isImported())
    {
      //get location of imported component jar
      String sCompJarLoc = m_oInstallUnit.getImportedLocation();

      if (OiscuDebug.s_debug)
      {
        OiscuDebug.print("Imported location = " + sCompJarLoc);
      }

      //create a jar loader with the location of the imported comp jar
      OiisCompJarLoader oiCompLdr = new OiisCompJarLoader(sCompJarLoc);
      //load the components resources
      OiixJarResourceBundle oJarResBundle = oiCompLdr.loadCompResources();
      //add the resources to contents and generate compres source code
      Enumeration keys = oJarResBundle.getKeys();

      while (keys.hasMoreElements())
      {
        String sResID = (String)keys.nextElement();
        String sValue = oiCompLdr.getCompResString(sResID);

        sCode.append(tabs());
        sCode.append("{");
        //enclose resource id in quotes
        sCode.append("\"" + sResID + "\"");
        sCode.append(", ");

        //convert the value to text and enclose it in quotes
        sValue  = OiscuHelper.padWithQuotes(OiscuHelper.getTextString(sValue));
        //keep the value on a single line
        String sNewString = sValue.replace('\n', ' ');
        sCode.append(sNewString);
        sCode.append("}");
        //append comma after each defn is complete
        sCode.append(",");
        sCode.append(sNewLine);
      }
    }

    else if (oConstants != null)
    {
      int nConsts = oConstants.size();

      for (int i = 0; i < nConsts; i++)
      {
        OiscsConstant oConst = (OiscsConstant)oConstants.elementAt(i);

        //process only translatable constants
        if (oConst.isTranslatable())
        {
          // A platform-independent constant gives one entry. Otherwise there is one entry per
          // platform key, and each id is formed from the name and that platform id.
          if (oConst.isPlatformIndependent())
          {
            sCode.append(tabs());
            sCode.append("{");
            //resource ids
            sCode.append(OiscuHelper.padWithQuotes(OiisGenericConstant.formDefaultName(oConst.getName())));
            sCode.append(", ");
            //resource values
            String sValue = OiscuHelper.padWithQuotes(OiscuHelper.replaceSpecialCharsForConsts
                                                      (oConst.getValue()));
            String sNewString = sValue.replace('\n', ' ');
            sCode.append(sNewString);
            sCode.append("}");
            //append comma after each defn is complete
            sCode.append(",");
            sCode.append(sNewLine);
          }
          else
          {
            //one resource per platform specific value
            Enumeration platformKeys = oConst.getPlatformKeys();

            while (platformKeys.hasMoreElements())
            {
              int iPlatID = ((Integer)platformKeys.nextElement()).intValue();
              sCode.append(tabs());
              sCode.append("{");
              //resource ids
              sCode.append(OiscuHelper.padWithQuotes(OiisPlatformSpecificConstant.formDefaultName
                             (oConst.getName(), iPlatID)));
              sCode.append(", ");
              //resource values
              String sValue = OiscuHelper.padWithQuotes(OiscuHelper.replaceSpecialCharsForConsts(
                oConst.getValue(iPlatID)));
              String sNewString = sValue.replace('\n', ' ');
              sCode.append(sNewString);
              sCode.append("}");
              //append comma after each defn is complete
              sCode.append(",");
              sCode.append(sNewLine);
            }
          }
        }
      }
    }

    //return the constants code
    return sCode.toString();
  }

  //get strings to be added to complete the resource bundle file
  public String getFooter()
  {
    //String buffer to be returned - contains remaining resource bundle defn
    StringBuffer sCode = new StringBuffer("");
    //new line used in the program
    String sNewLine    = OiscuHelper.getNewLine();

    // This closes the contents array and the class that getHeader or generateScriptsForLanguage
    // opened, and adds the getContents method.
    sCode.append(sNewLine);
    //insert closing brace following resource array
    sCode.append(insertCloseBrace());
    //write tabs first
    sCode.append(tabs());
    //semi-colon needed to terminate the definition
    sCode.append(";");
    //Add the getContents method
    sCode.append(tabs());
    sCode.append("/**");
    sCode.append(sNewLine);
    sCode.append(tabs());
    sCode.append("*   Get the contents");
    sCode.append(sNewLine);
    sCode.append(tabs());
    sCode.append("*   @return the resource strings");
    sCode.append(sNewLine);
    sCode.append(tabs());
    sCode.append("*/");
    sCode.append(sNewLine);

    sCode.append(tabs());
    // getContents is the abstract method ListResourceBundle needs. It hands back the static
    // contents array built above.
    sCode.append("public Object[][] getContents()");
    sCode.append(sNewLine);
    sCode.append(insertOpenBrace());
    sCode.append(tabs());
    sCode.append("return contents;");
    sCode.append(sNewLine);
    sCode.append(insertCloseBrace());
    //add braces to class scope
    sCode.append(sNewLine);
    //insert closing brace following resource class
    sCode.append(insertCloseBrace());

    return sCode.toString();
  }

  public static final void main(String[] args)
  {
  }
}
