/*
 * Builds an HTML reference page describing installer library contents: actions, dialogs, queries
 * and functions, each with its arguments, exceptions and text format. The constructor opens the
 * output file for appending. One of the getLibJar overloads then records the switch type and, for
 * the full form, fills the three library vectors from a catalog, a single library file or a
 * directory of jars. generateLibInfo must come last: it writes the table of contents, each
 * section, a closing note, and then closes the writer. Shared fields carry state between the
 * section writers, such as section numbers, the platform list for the note and the current writer.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiid.OiidFunctionsList;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiil.OiilActionArg;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilActionTable;
import oracle.sysman.oii.oiil.OiilDialogInfo;
import oracle.sysman.oii.oiil.OiilDialogTable;
import oracle.sysman.oii.oiil.OiilDlgPropertyInfo;
import oracle.sysman.oii.oiil.OiilExceptionInfo;
import oracle.sysman.oii.oiil.OiilLibElemInfo;
import oracle.sysman.oii.oiil.OiilLibElemTable;
import oracle.sysman.oii.oiis.OiisLibraryLoader;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsFlowManager;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * An instance is single-use, because generateLibInfo closes the writer that the constructor opened
 * and nothing reopens it.
 */
public class OiscgLibInfoGenerator
{
  /**
   * Path of the HTML output file, opened in append mode by the constructor.
   */
  String                    m_sDestination;
  OiscfCatalog              m_oCatalog;
  /**
   * Receives every line of HTML from all section writers; it is flushed and closed only at the end
   * of generateLibInfo.
   */
  PrintWriter               printer;
  File                      sFile;
  OiisLibraryLoader         libLoader;
  OiilLibElemTable          elemTable;
  OiilDialogInfo            dlgInfo;
  OiilDlgPropertyInfo       dlgPropInfo;
  OiilActionInfo            actionInfo;
  OiilActionArg             actionArg;
  OiilExceptionInfo         actionExcep;
  Enumeration               prop;
  /**
   * Library tables gathered by getLibJar or generateLibFromCatalog, one vector per kind;
   * duplicates by name are allowed here and resolved at print time.
   */
  Vector                    m_vDialogs = new Vector();
  Vector                    m_vActions = new Vector();
  Vector                    m_vQuery = new Vector();
  ObjectInputStream         iStream;
  /**
   * m_sSwitchType selects which sections appear ("action", "dialog", "query", "function" or
   * "all"); sAllPlatForms is filled while writing sections and printed in the closing note.
   */
  String                    m_sSwitchType, Name, ClassName, sAllPlatForms;
  int[]                     plat;
  /**
   * Section numbers used in both the table of contents and the section headings; the defaults give
   * the "all" ordering, and a single-kind switch resets its own number to 1.
   */
  int                       aNo = 1, dNo = 2, qNo = 3, fNo = 4;
  /**
   * Scratch map from library name to library table, rebuilt by each section writer to keep only
   * the newest version of each library.
   */
  Hashtable                 htContents;
  /**
   * sImpOpt holds the Mandatory/Optional label for the argument row currently being written.
   */
  String                    sType, sImpOpt = "", sInOut = "";

  /**
   * Passing true to FileWriter appends, so output from an earlier run in the same file is kept
   * ahead of the new page.
   */
  public OiscgLibInfoGenerator(String sDestination) throws OiscuTextException
  {
    m_sDestination = sDestination;
    try
    {
      printer = new PrintWriter(new BufferedWriter(new FileWriter(m_sDestination, true)));
    }
    catch(IOException ex)
    {
      // Any failure opening the file surfaces as an OiscuTextException, leaving printer null, so
      // the object cannot be used.
      throw new OiscuTextException(ex);
    }
  }

  /**
   * Chooses the input mode by path: a name ending in library.catalog loads the whole catalog; any
   * other non-directory is read as one library; a directory is scanned for jar files. Each loaded
   * table is added to a vector only when its library type matches the switch, or the switch is
   * "all".
   */
  public void getLibJar(String inputLoc, String switchType) throws OiscuTextException
  {
    String sInputLoc = null;
    OiscuUniqueVector uvFilter = null;
    m_sSwitchType = switchType;
    // The catalog comes from OiscfCatalog.getCatalog, so libraries loaded here share that
    // catalog's library loaders.
    m_oCatalog = OiscfCatalog.getCatalog();
    int libType = -1;
    sFile = new File(inputLoc);
    // Catalog mode delegates entirely; the library's parent directory becomes the root for the
    // actions, dialogs and queries subdirectories.
    if(inputLoc.endsWith("library.catalog"))
      generateLibFromCatalog(inputLoc, sFile.getParent(), m_sSwitchType);
    else if(!sFile.isDirectory())
    {
      try
      {
         m_oCatalog = OiscfCatalog.getCatalog();
         // The loader's library map gives the element table and its type; the codes 0, 1 and 2 are
         // matched below to actions, queries and dialogs, the same pairing used when catalog
         // locations are set.
         libLoader = m_oCatalog.getLibLoader(inputLoc);
         elemTable = libLoader.getLibraryMap();
         libType = elemTable.getLibType();
      }
      catch(IOException ex)
      {
        throw new OiscuTextException(ex);
      }
      catch(OiscuTextException e)
      {
          throw new OiscuTextException(e);
      }
        // A library whose type does not fit the switch is silently dropped; generateLibInfo later
        // reports when nothing at all was kept.
        if((libType == 2) && ((m_sSwitchType.equals("dialog")) || (m_sSwitchType.equals("all"))))
        {
          if(m_sSwitchType.equals("dialog"))
             dNo = 1;

          m_vDialogs.addElement(elemTable);
        }

        else if((libType == 0) && ((m_sSwitchType.equals("action")) || (m_sSwitchType.equals("all"))))
        {
            m_vActions.addElement(elemTable);
        }

        else if((libType == 1) && ((m_sSwitchType.equals("query")) || (m_sSwitchType.equals("all"))))
        {
          if(m_sSwitchType.equals("query"))
             qNo = 1;

             m_vQuery.addElement(elemTable);
        }

    }//--End !isDirectory
    else
    {
      // The filter keeps file names made only of letters, digits and dots that end in "jar", for
      // example "lib.1.jar", and rejects names containing a hyphen or underscore.
      uvFilter = new OiscuUniqueVector("java.lang.String");
      try
      {
         uvFilter.addElement(new String("[a-zA-Z0-9\\.]*jar"));
      }
      catch(OiscuCannotAddException ce)
      {
      }
         Vector source = new Vector();
         // The collected paths come back in source; their order decides the order in which tables
         // are added.
         source = OiscuHelper.getFileSourceLocations(sFile, uvFilter, true, source);

      // When a directory holds no matching jars, the function section is numbered 1, since it is
      // then the only section that can appear.
      if(source.size() == 0)
         fNo = 1;
      for(int i = 0; i < source.size(); i++)
         {
           try
           {
               sInputLoc = source.elementAt(i).toString();
               // Each jar is loaded through the shared catalog, and its type is checked against
               // the switch exactly as in the single-file branch.
               libLoader = m_oCatalog.getLibLoader(source.elementAt(i).toString());
               elemTable = libLoader.getLibraryMap();
               libType = elemTable.getLibType();
               if((libType == 2) && ((m_sSwitchType.equals("dialog")) || (m_sSwitchType.equals("all"))))
               {
                 if(m_sSwitchType.equals("dialog"))
                    dNo = 1;

                 m_vDialogs.addElement(elemTable);
               }

               else if((libType == 0) && ((m_sSwitchType.equals("action")) || (m_sSwitchType.equals("all"))))
               {
                  m_vActions.addElement(elemTable);
               }

               else if((libType == 1) && ((m_sSwitchType.equals("query")) || (m_sSwitchType.equals("all"))))
               {
                 if(m_sSwitchType.equals("query"))
                    qNo = 1;

                  m_vQuery.addElement(elemTable);
         }
       }
           catch(IOException e1)
       {
          // An I/O failure on any one jar aborts the whole scan, and the error names the jar being
          // processed when it failed.
          Object[] params = new Object[1];
          params[0] = sInputLoc;
          throw new OiscuTextException("S_SILENT_INVALID_JAR_FILE", params);
       }
       catch(MissingResourceException e)
	   {
			throw new OiscuTextException(e);
	   }
           catch(OiscuTextException e)
       {
            throw new OiscuTextException(e);
       }

      }//--End of For source.size()
    }

  }

  /**
   * Sets only the switch type and leaves the vectors empty, so a later generateLibInfo produces
   * output only when the switch is "function" or "all", and throws otherwise.
   */
  public void getLibJar(String sSwitchType)
  {
    m_sSwitchType = sSwitchType;
  }

  /**
   * Writes the page in a fixed order: table of contents, then the Actions, Dialogs, Query and
   * Function sections, then the note; it finishes by closing the writer.
   */
  public void generateLibInfo() throws OiscuTextException
  {
    // The TOC writes the html, head and body opening tags, so it must precede every section
    // printed below.
    generateTOC(m_sSwitchType);
    if(!(m_vActions.isEmpty()))
    {
      printer.println("<p><h2>" + aNo +".&nbsp;<a NAME=Actions></a><b>Actions</h2></b>");
      getActions(m_vActions);
    }

    if(!(m_vDialogs.isEmpty()))
    {
      printer.println("<p><h2>" + dNo +".&nbsp;<a NAME=Dialogs></a><b>Dialogs</b></h2>");
      getDialogs(m_vDialogs);
    }
    if(!(m_vQuery.isEmpty()))
    {
      printer.println("<p><h2>" + qNo +".&nbsp;<a NAME=Query></a><b>Query</b></h2>");
      getQuery(m_vQuery);
    }
    // The function section depends only on the switch, not on the vectors, because functions come
    // from OiidFunctionsList rather than from loaded libraries.
    if((m_sSwitchType.equalsIgnoreCase("function")) || (m_sSwitchType.equalsIgnoreCase("all")))
    {
      if(m_sSwitchType.equalsIgnoreCase("function"))
         fNo = 1;
    printer.println("<p><h2>" + fNo +".&nbsp;<a NAME=Function></a><b>Function</h2></b>");
    getFunction();
    }

    // This check runs after the TOC and any section headers are already written, so the file holds
    // a partial page when the exception is raised.
    if((m_vActions.isEmpty()) && (m_vDialogs.isEmpty()) && (m_vQuery.isEmpty()) && !((m_sSwitchType.equalsIgnoreCase("function")) || (m_sSwitchType.equalsIgnoreCase("all"))))
    {
          Object[] params = new Object[1];
          params[0] = m_sSwitchType;
          throw new OiscuTextException("S_SILENT_INVALID_FILE_FOR_SWITCH", params);
    }
    // The note expands the ALL PLATORMS anchor with whatever platform string the last section
    // writer stored in sAllPlatForms.
    printer.println("<b>Note:&nbsp;</b><br><ol type =1><li><a NAME=ALL PLATORMS></a><b><font color=#000099>ALL PLATORMS</font>");
    printer.println(":</b>" + OiscuHelper.stripBraces(sAllPlatForms) + "<br>");
    printer.println("<li><b><font color=#000099>#</font>&nbsp;:&nbsp;</b>Argument value is Mandatory<br>");
    printer.println("<li><b><font color=#000099>?</font>&nbsp;:&nbsp;</b>Agrument value is Optional</ol></body></html>");
    // Flushing before close pushes the buffered HTML to disk; after this the printer cannot be
    // written to again.
    printer.flush();
    printer.close();
  }

  /**
   * Keeps the newest version of each dialog library, then for every dialog prints a heading, an
   * argument table built from its property list and its text format.
   */
  public void getDialogs(Vector vDlg)
  {
    htContents = new Hashtable(vDlg.size());
    for(int i = 0; i < vDlg.size(); i++)
    {
      OiilDialogTable dialogTable = (OiilDialogTable) vDlg.elementAt(i);
      OiiiLibraryID lid = dialogTable.getLibraryID();
      OiilDialogTable dialogTableFromHt = (OiilDialogTable) htContents.get(lid.getName());
      // A table replaces the stored one only when its version is later, for example, versions 1.0
      // then 2.0 of one name keep 2.0, and an equal version keeps the first one seen.
      if((dialogTableFromHt == null) || (lid.getVersion().laterThan(dialogTableFromHt.getLibraryID().getVersion())))
      {
        htContents.put(lid.getName(), dialogTable);
      }
    }
    // Libraries come out in Hashtable key order, not in the order they were gathered.
    for(Enumeration enumeration = htContents.keys(); enumeration.hasMoreElements();)
    {
      OiilDialogTable dialogTable = (OiilDialogTable) htContents.get(enumeration.nextElement());
      Name = dialogTable.getLibraryID().getName();
      printer.println("<pre><b><h2>Library Name:&nbsp;<a NAME=" + Name + "></a>" + Name + "</h2></b>");
      printer.println("<b><h2>Version:&nbsp;" + dialogTable.getLibraryID().getVersion() + "</b></h2>");
      Enumeration dialog = dialogTable.getDialogInfoList();
      while(dialog.hasMoreElements())
      {
      dlgInfo = (OiilDialogInfo) dialog.nextElement();
      ClassName = dlgInfo.getName();
          printer.println("<h3>Dialogs:&nbsp;<a NAME=" + ClassName + "></a>" + ClassName + "</h3>");
          printer.println("<h4>Description:&nbsp;" + dlgInfo.getDescription() +"</h4>");
          printer.println("<h4>Platforms:&nbsp;<a href =#ALL PLATFORMS>ALL PLATFORMS </a></h4></pre>");
       // Dialogs are always linked to the ALL PLATFORMS note, and the note's list is taken from
       // every platform OiixPlatform reports.
       sAllPlatForms = OiscuHelper.getPlatformsString(OiixPlatform.getPlatforms());
      prop = dlgInfo.getPropertyInfoList();
      printer.println("<br><br>");
      printer.println("<table cellpadding=2 cellspacing=2 border=1 width=80%><tbody>");
      printer.println("<tr><td valign=top><b>Argument<br></b></td>");
      printer.println("<td valign=top><b>Type</br></b></td>");
      printer.println("<td valign =top><b>Description<br></b></td>");
      printer.println("<td valign=top><b>Mandatory/Optional<br></b></td>");
      printer.println("<td valign=><b>IN/OUT<br></b></td></tr>");
      while(prop.hasMoreElements())
      {
           dlgPropInfo = (OiilDlgPropertyInfo) prop.nextElement();
       printer.println("<tr><td valign=top>" + dlgPropInfo.getName() + "<br></td>");
           String  retType = getType(dlgPropInfo.getType());
           printer.println("<td valign=top>" + retType + "<br></td>");
           printer.println("<td valign=top>" + dlgPropInfo.getDescription() +"<br></td>");

           // The Mandatory/Optional label is derived from the inOut flag, and the same flag is
           // printed raw in the IN/OUT column.
           if(dlgPropInfo.inOut())
              sImpOpt = "Mandatory";
           else
              sImpOpt = "Optional";
           printer.println("<td valign=top>" + sImpOpt +"<br></td>");

           printer.println("<td valign=top>" + dlgPropInfo.inOut() +"<br></td></tr>");
           }
           printer.println("</tbody></table>");
           // The text-format block uses the wrapper name "dialog1" for every dialog, and sits
           // inside the dialog loop, so each dialog gets its own block and rule.
           generateText(dialogTable.getLibraryID(), dlgInfo, "dialog1");
           printer.println("<hr WIDTH=100%>");
    }
   }
  }

  /**
   * Keeps the newest version of each action library, then for each visible action prints its
   * description, platforms, non-implicit arguments, exceptions and text format.
   */
  public void getActions(Vector vAct)
  {
    htContents = new Hashtable(vAct.size());
    for(int i = 0; i < vAct.size(); i++)
    {
      OiilActionTable actionTable = (OiilActionTable) vAct.elementAt(i);
      OiiiLibraryID lid = actionTable.getLibraryID();
      OiilActionTable actionTableFromHt = (OiilActionTable) htContents.get(lid.getName());
      if((actionTableFromHt == null) || (lid.getVersion().laterThan(actionTableFromHt.getLibraryID().getVersion())))
      {
        htContents.put(lid.getName(), actionTable);
      }
    }
    for(Enumeration enumeration = htContents.keys(); enumeration.hasMoreElements();)
    {
      OiilActionTable actionTable = (OiilActionTable) htContents.get(enumeration.nextElement());
      Name = actionTable.getLibraryID().getName();
      printer.println("<pre><b><h2>Library Name:&nbsp;<a NAME=" + Name + "></a>" + Name + "</h2></b>");
      printer.println("<b><h2>Version:&nbsp;" + actionTable.getLibraryID().getVersion() + "</b></h2>");
      Enumeration action = actionTable.getAllActionElements();
      while(action.hasMoreElements())
      {
      actionInfo = (OiilActionInfo) action.nextElement();
         // Invisible actions are skipped here and also in the TOC, so no TOC link points to a
         // missing anchor.
         if(!actionInfo.isVisible())
         continue;

      ClassName = actionInfo.getName();
      printer.println("<h3>Action:&nbsp;<a NAME=" + ClassName + "></a>" + ClassName + "</h3>");

          plat = actionInfo.getPlatforms();
          printer.println("<h4>Description:&nbsp;" + actionInfo.getDescription() + "</h4>");

          // Only actions supported everywhere update sAllPlatForms and link to the note; the
          // others list their own platforms inline, with braces stripped.
          if(actionInfo.isActionSupportedOnAllPlatforms())
      {
         sAllPlatForms = OiscuHelper.getPlatformsString(plat);
         printer.println("<h4>Platforms:&nbsp;<a href =#ALL PLATFORMS>ALL PLATFORMS </a></h4></pre>");
      }
      else
         printer.println("<h4>Platforms:&nbsp;" + OiscuHelper.stripBraces(OiscuHelper.getPlatformsString(plat)) +"</h4></pre>");

      prop = actionInfo.getAllArguments();
      printer.println("<table cellpadding=2 cellspacing=2 border=1 width=80%><tbody>");
      printer.println("<tr><td valign=top><b>Argument<br></b></td>");
          printer.println("<td valign=top><b>Type</br></b></td>");
          printer.println("<td valign =top><b>Description<br></b></td>");
      printer.println("<td valign=top><b>Mandatory/Optional<br></b></td></tr>");
      while(prop.hasMoreElements())
      {
       actionArg = (OiilActionArg) prop.nextElement();
       // Implicit arguments are left out of the table, so only arguments a user supplies are
       // documented.
       if(actionArg.isImplicit())
           continue;
           printer.println("<tr><td valign=top>" + actionArg.getName() + "<br></td>");
           String  retType = getType(actionArg.getType());
           printer.println("<td valign=top>" + retType + "<br></td>");
           printer.println("<td valign = top>" + actionArg.getDescription() + "<br></td>");
      if(actionArg.isOptional())
             sImpOpt = "Optional";
           else
             sImpOpt = "Mandatory";
           printer.println("<td valign=top>" + sImpOpt +"<br></td></tr>");
      }
      printer.println("</tbody></table><br><br>");
      printer.println("<table cellpadding=2 cellspacing=2 border=1 width=80%><tbody>");
      printer.println("<tr><td valign=top><b>Exception<br></b></td>");
          printer.println("<td valign=top><b>Description<br></b></td>");
          // prop is reused for the exception list once the argument loop has consumed it.
          prop = actionInfo.getAllExceptions();
          while(prop.hasMoreElements())
          {
             actionExcep = (OiilExceptionInfo) prop.nextElement();
             printer.println("<tr><td valign=top>" + actionExcep.getExceptionName() +"<br></td>");
        printer.println("<td valign=top>" + actionExcep.getExceptionString() + "<br></td></tr>");
          }

          printer.println("</tbody></table>");
          // Unlike dialogs, actions pass their internal name when the text-format wrapper is
          // built.
          generateText(actionTable.getLibraryID(), actionInfo, actionInfo.getInternalName());
          printer.println("<hr WIDTH=100%>");


    }
  }
  }

/**
 * Writes query libraries the same way getActions writes action libraries, differing only in the
 * headings. The query tables are OiilActionTable instances too.
 */
public void getQuery(Vector vQy)
  {
    htContents = new Hashtable(vQy.size());
    for(int i = 0; i < vQy.size(); i++)
    {
      OiilActionTable actionTable = (OiilActionTable) vQy.elementAt(i);
      OiiiLibraryID lid = actionTable.getLibraryID();
      OiilActionTable actionTableFromHt = (OiilActionTable) htContents.get(lid.getName());
      if((actionTableFromHt == null) || (lid.getVersion().laterThan(actionTableFromHt.getLibraryID().getVersion())))
      {
        htContents.put(lid.getName(), actionTable);
      }
    }
    for(Enumeration enumeration = htContents.keys(); enumeration.hasMoreElements();)
    {
      OiilActionTable actionTable = (OiilActionTable) htContents.get(enumeration.nextElement());
      Name = actionTable.getLibraryID().getName();
      printer.println("<pre><b><h2>Library Name:&nbsp;<a NAME=" + Name + "></a>" + Name + "</h2></b>");
      printer.println("<b><h2>Version:&nbsp;" + actionTable.getLibraryID().getVersion() + "</b></h2>");
      Enumeration query = actionTable.getAllActionElements();
      while(query.hasMoreElements())
      {
      actionInfo = (OiilActionInfo) query.nextElement();
         // Invisible queries are skipped to match the TOC, which filters them the same way.
         if(!actionInfo.isVisible())
         continue;

      ClassName = actionInfo.getName();
      printer.println("<h3>Query:&nbsp;<a NAME=" + ClassName + "></a>" + ClassName + "</h3>");

          plat = actionInfo.getPlatforms();
          printer.println("<h4>Description:&nbsp;" + actionInfo.getDescription() + "</h4>");

          if(actionInfo.isActionSupportedOnAllPlatforms())
      {
         sAllPlatForms = OiscuHelper.getPlatformsString(plat);
         printer.println("<h4>Platforms:&nbsp; <a href =#ALL PLATFORMS>ALL PLATFORMS </a></h4></pre>");
      }
      else
         printer.println("<h4>Platforms:&nbsp;" + OiscuHelper.stripBraces(OiscuHelper.getPlatformsString(plat)) +"</h4></pre>");

      prop = actionInfo.getAllArguments();
      printer.println("<table cellpadding=2 cellspacing=2 border=1 width=80%><tbody>");
      printer.println("<tr><td valign=top><b>Argument<br></b></td>");
          printer.println("<td valign=top><b>Type</br></b></td>");
          printer.println("<td valign =top><b>Description<br></b></td>");
      printer.println("<td valign=top><b>Mandatory/Optional<br></b></td></tr>");
      while(prop.hasMoreElements())
      {
       OiilActionArg actionArg = (OiilActionArg) prop.nextElement();
       if(actionArg.isImplicit())
          continue;
           printer.println("<tr><td valign=top>" + actionArg.getName() + "<br></td>");
           String  retType = getType(actionArg.getType());
           printer.println("<td valign=top>" + retType + "<br></td>");
           printer.println("<td valign = top>" + actionArg.getDescription() + "<br></td>");
      if(actionArg.isOptional())
             sImpOpt = "Optional";
           else
             sImpOpt = "Mandatory";
           printer.println("<td valign=top>" + sImpOpt +"<br></td></tr>");
      }
      printer.println("</tbody></table><br><br>");
      printer.println("<table cellpadding=2 cellspacing=2 border=1 width=80%><tbody>");
      printer.println("<tr><td valign=top><b>Exception<br></b></td>");
          printer.println("<td valign=top><b>Description<br></b></td>");
          prop = actionInfo.getAllExceptions();
          while(prop.hasMoreElements())
          {
             actionExcep = (OiilExceptionInfo) prop.nextElement();
             printer.println("<tr><td valign=top>" + actionExcep.getExceptionName() +"<br></td>");
             printer.println("<td valign=top>" + actionExcep.getExceptionString() + "<br></td></tr>");
          }

          printer.println("</tbody></table>");
          // Query libraries have names ending in "Queries", so generateText blanks the first text
          // line for them.
          generateText(actionTable.getLibraryID(), actionInfo, actionInfo.getInternalName());
          printer.println("<hr WIDTH=100%>");


    }
  }
  }

  /**
   * Deserializes a saved catalog into the shared OiscfCatalog, points its library locations at
   * subdirectories next to the catalog file, loads the loaders and adds the libraries allowed by
   * the switch to the vectors.
   */
  public void generateLibFromCatalog(String sCatalogPath, String parent, String switchType) throws OiscuTextException
  {
    Enumeration enumeration = null;
    try
    {
      // The catalog file is read with Java serialization, so it must have been written by the same
      // catalog classes, or ClassNotFoundException or IOException follows.
      iStream = new ObjectInputStream(new BufferedInputStream(new FileInputStream(sCatalogPath)));
      OiscfCatalog.getCatalog().load(iStream);
      m_oCatalog = OiscfCatalog.getCatalog();
      // The location codes 0, 2 and 1 pair with the actions, dialogs and queries directories;
      // loadLibraryLoaders below relies on these being set first.
      m_oCatalog.setCatalogLocation(parent + File.separator + "actions", 0);
      m_oCatalog.setCatalogLocation(parent + File.separator + "dialogs", 2);
      m_oCatalog.setCatalogLocation(parent + File.separator + "queries", 1);
      m_oCatalog.loadLibraryLoaders();
      if(switchType.equals("all") || switchType.equals("dialog"))
      {
        enumeration = m_oCatalog.getDialogLibs();
        while(enumeration.hasMoreElements())
        {
           if(switchType.equals("dialog"))
              dNo = 1;

           m_vDialogs.addElement(enumeration.nextElement());
        }
      }

      if(switchType.equals("all") || switchType.equals("action"))
      {
         enumeration = m_oCatalog.getActionLibs();
         while(enumeration.hasMoreElements())
         {
           // The action section number is already 1 by default, so this assignment leaves it
           // unchanged whatever the switch.
           aNo = 1;
           m_vActions.addElement(enumeration.nextElement());
         }
      }
      if(switchType.equals("all") || switchType.equals("query"))
      {
        enumeration = m_oCatalog.getQueryLibs();
        while(enumeration.hasMoreElements())
        {
           if(switchType.equals("query"))
              qNo = 1;

           m_vQuery.addElement(enumeration.nextElement());
        }
      }

    }
    catch(FileNotFoundException fe)
    {
      throw new OiscuTextException(fe);
    }
    catch(IOException ie)
    {
      throw new OiscuTextException(ie);
    }
    catch(ClassNotFoundException ce)
    {
      throw new OiscuTextException(ce);
    }
    catch(Exception e)
    {
      // Every failure while loading the catalog, checked or unchecked, reaches the caller as an
      // OiscuTextException.
      throw new OiscuTextException(e);
    }
  }

  /**
   * Starts the HTML document and writes a nested list of links: one per library (newest version
   * only) and one per visible element, pointing at the anchors the section writers create later.
   */
  public void generateTOC(String switchType) throws OiscuTextException
  {
        printer.println("<html><head><title>OUI/OSP Libraries Reference Guide</title>");
    printer.println("</head><body text=#000000 bgcolor=#ffffff link=#000099 vlink=#990099 alink=#000099>");
    printer.println("<h2 align=center><u><i>OUI/OSP Libraries Reference Guide</i></u></h2>");
    printer.println("<p><b><h2>Table Of Contents</h2></b>");

    // A section is listed only when its vector is non-empty and the switch allows it, matching the
    // conditions generateLibInfo uses for the body.
    if((m_vActions.size() > 0) && (switchType.equals("all") || (switchType.equals("action"))))
    {
       printer.println("<h3>" + aNo + ".&nbsp;<a href =#Actions>Actions</a></h3>");
       // The same newest-version filter as in getActions is repeated here, so the TOC lists
       // exactly the libraries the body will print.
       htContents = new Hashtable(m_vActions.size());
       for(int i = 0; i < m_vActions.size(); i++)
       {
          OiilActionTable actionTable = (OiilActionTable) m_vActions.elementAt(i);
          OiiiLibraryID lid = actionTable.getLibraryID();
          OiilActionTable actionTableFromHt = (OiilActionTable) htContents.get(lid.getName());
          if((actionTableFromHt == null) || (lid.getVersion().laterThan(actionTableFromHt.getLibraryID().getVersion())))
          {
            htContents.put(lid.getName(), actionTable);
          }
        }
        for(Enumeration enumeration = htContents.keys(); enumeration.hasMoreElements();)
        {
          OiilActionTable actionTable = (OiilActionTable) htContents.get(enumeration.nextElement());
          Name = actionTable.getLibraryID().getName();
          printer.println("<blockquote><h3><a href = #" + Name + ">" + Name + "</a></h3></blockquote>");
          Enumeration action = actionTable.getAllActionElements();
          while(action.hasMoreElements())
          {
           actionInfo = (OiilActionInfo) action.nextElement();
               if(!actionInfo.isVisible())
                   continue;
                   ClassName = actionInfo.getName();
           printer.println("<blockquote><blockquote><h3><a href=#" + ClassName + ">" + ClassName + "</a></h3></blockquote></blockquote>");
          }
        }
    }
    if((m_vDialogs.size() > 0) && (switchType.equals("all") || (switchType.equals("dialog"))))
    {
       printer.println("<h3>" + dNo + ".&nbsp;<a href =#Dialogs>Dialogs</a></h3>");
       htContents = new Hashtable(m_vDialogs.size());
       for(int i = 0; i < m_vDialogs.size(); i++)
       {
          OiilDialogTable dialogTable = (OiilDialogTable) m_vDialogs.elementAt(i);
          OiiiLibraryID lid = dialogTable.getLibraryID();
          OiilDialogTable dialogTableFromHt = (OiilDialogTable) htContents.get(lid.getName());
          if((dialogTableFromHt == null) || (lid.getVersion().laterThan(dialogTableFromHt.getLibraryID().getVersion())))
          {
            htContents.put(lid.getName(), dialogTable);
          }
        }
        for(Enumeration enumeration = htContents.keys(); enumeration.hasMoreElements();)
        {
          OiilDialogTable dialogTable = (OiilDialogTable) htContents.get(enumeration.nextElement());
          Name = dialogTable.getLibraryID().getName();
          printer.println("<blockquote><h3><a href = #" + Name + ">" + Name + "</a></h3></blockquote>");
          Enumeration dialog = dialogTable.getDialogInfoList();
          while(dialog.hasMoreElements())
          {
           dlgInfo = (OiilDialogInfo) dialog.nextElement();
               ClassName = dlgInfo.getName();
           printer.println("<blockquote><blockquote><h3><a href=#" + ClassName + ">" + ClassName + "</a></h3></blockquote></blockquote>");
          }
        }


    }
    if((m_vQuery.size() > 0) && (switchType.equals("all") || (switchType.equals("query"))))
    {
       printer.println("<h3>" + qNo +".&nbsp;<a href =#Query>Query</a></h3>");
       htContents = new Hashtable(m_vQuery.size());
       for(int i = 0; i < m_vQuery.size(); i++)
       {
          OiilActionTable actionTable = (OiilActionTable) m_vQuery.elementAt(i);
          OiiiLibraryID lid = actionTable.getLibraryID();
          OiilActionTable actionTableFromHt = (OiilActionTable) htContents.get(lid.getName());
          if((actionTableFromHt == null) || (lid.getVersion().laterThan(actionTableFromHt.getLibraryID().getVersion())))
          {
            htContents.put(lid.getName(), actionTable);
          }
        }
        for(Enumeration enumeration = htContents.keys(); enumeration.hasMoreElements();)
        {
          OiilActionTable actionTable = (OiilActionTable) htContents.get(enumeration.nextElement());
          Name = actionTable.getLibraryID().getName();
          printer.println("<blockquote><h3><a href = #" + Name + ">" + Name + "</a></h3></blockquote>");
          Enumeration action = actionTable.getAllActionElements();
          while(action.hasMoreElements())
          {
           actionInfo = (OiilActionInfo) action.nextElement();
               if(!actionInfo.isVisible())
                   continue;
                   ClassName = actionInfo.getName();
           printer.println("<blockquote><blockquote><h3><a href=#" + ClassName + ">" + ClassName + "</a></h3></blockquote></blockquote>");
          }
        }
    }

    // Function entries come from OiidFunctionsList categories, and each category name becomes a
    // link target that getFunction defines.
    if((switchType.equals("all") || (switchType.equals("function"))))
    {
      if(switchType.equals("function"))
         fNo = 1;
      printer.println("<h3>" + fNo +".&nbsp;<a href =#Function>Function</a></h3>");
          OiidFunctionsList fList = new OiidFunctionsList();
          // getFunctionsList replaces the fresh instance, and that returned list supplies the
          // categories.
          fList = fList.getFunctionsList();
          try
          {
           Enumeration categories = fList.getCategories();
           while(categories.hasMoreElements())
           {
              String catName = (String) categories.nextElement();
              printer.println("<blockquote><h3><a href = #" + catName + ">" + catName + "</a></h3></blockquote>");

              OiilActionTable table = fList.getFnsOfCategory(catName);
              Enumeration action = table.getAllActionElements();
              while(action.hasMoreElements())
              {
                OiilActionInfo aInfo = (OiilActionInfo) action.nextElement();
                ClassName = aInfo.getName();
                printer.println("<blockquote><blockquote><h3><a href=#" + ClassName + ">" + ClassName + "</a></h3></blockquote></blockquote>");
              }
           }
          }
          catch(Exception e)
          {
            throw new OiscuTextException(e);
     }
    }

    // The rule ends the TOC before the first section heading.
    printer.println("<hr WIDTH=100%>");
  }


  /**
   * Builds the text form of a dialog or action through its flow wrapper, normalizes line
   * separators, and prints it as HTML lines: the first line unchanged, then comma-separated parts
   * each on its own line.
   */
  public void generateText(OiiiLibraryID lid, OiilLibElemInfo odi, String name)
  {
     String sTextData= "";
     final int FIRST =1;
     final int SECOND =2;
     final int ANY =3;
     boolean bFoundQuery = false;
     // Only dialog and action infos produce text; any other element leaves sTextData empty, and
     // just the heading and closing tags are printed.
     if(odi instanceof OiilDialogInfo)
     {
        OiscfDialogWrapper wr = OiscsFlowManager.getDialogWrapper(lid, (OiilDialogInfo)odi, name);
        wr.updateText();
        sTextData = OiscuHelper.replaceLineSeparatorInFlow(wr.getTextData());
     }
     else if(odi instanceof OiilActionInfo)
     {
        OiscfActionWrapper wr = OiscsFlowManager.getActionWrapper(lid, (OiilActionInfo)odi, name);
        // For query libraries the flag blanks the first token, so that line prints as an empty
        // string.
        if(wr.getLibraryID().getName().endsWith("Queries"))
           bFoundQuery = true;
        wr.updateText();
        sTextData = OiscuHelper.replaceLineSeparatorInFlow(wr.getTextData());
     }
     String s1="";
     // The tokenizer starts with whitespace delimiters, but every nextToken(delim) call replaces
     // them, so hasMoreTokens later tests against the delimiter from the last call.
     StringTokenizer st = new StringTokenizer(sTextData);
     int nToken = FIRST;
     printer.println("<i><font size=+1>");
     printer.println("<p>Text Format:");
     // first token runs to end of line, later ones are split on commas
     while(st.hasMoreTokens())
     {
        String prefix = ",<br>";
        String delim = ",";
        // For text "Op\nA=1,B=2" this prints "<br>Op", then "<br>" plus "\nA=1" (the newline is
        // kept because only commas now split), then ",<br>B=2".
        if(nToken == FIRST)
        {
           prefix ="<br>";
           delim   ="\n";
           nToken = SECOND;
        }
        else if(nToken == SECOND)
        {
           prefix="<br>";
           nToken = ANY;
        }
        s1 = prefix + st.nextToken(delim);
        // The flag resets after one use, so only the first line of a query's text is dropped.
        if(bFoundQuery)
        {
           s1="";
           bFoundQuery = false;
        }
        printer.println(s1);
     s1 = "";
   }
   printer.println("<br><br></i></font>");
  }

  /**
   * Maps an argument's Java class to a display name through OiscuHelper.toAjantaVarType: codes 1
   * to 4 give String, Number, Boolean and StringList.
   */
  public String getType(Class iType)
  {
     String result = "";

     int dataType = OiscuHelper.toAjantaVarType(iType);

     switch(dataType)
     {
        case 4:
       result = "StringList";
       break;

    case 1:
       result = "String";
       break;

        case 2:
       result = "Number";
       break;

    case 3:
       result = "Boolean";
       break;

    // Any unmapped code leaves the Type cell empty instead of failing.
    default: break;
     }
   return result;
  }

  /**
   * Writes the Function section, one heading per category and one entry per function, with
   * description, all-platform link and a table of non-implicit arguments; functions get no
   * exception table or text-format block.
   */
  public void getFunction() throws OiscuTextException
  {
     OiidFunctionsList fList = new OiidFunctionsList();
     fList = fList.getFunctionsList();
    try
    {
     Enumeration categories = fList.getCategories();
     while(categories.hasMoreElements())
     {
      String catName = (String) categories.nextElement();
      printer.println("<pre><b><h2>Function Name:&nbsp;<a NAME=" + catName + "></a>" + catName + "</h2></b>");
        OiilActionTable table = fList.getFnsOfCategory(catName);
        Enumeration action = table.getAllActionElements();
        while(action.hasMoreElements())
        {
          OiilActionInfo aInfo = (OiilActionInfo) action.nextElement();
          ClassName = aInfo.getName();
          printer.println("<h3>Function:&nbsp;<a NAME=" + ClassName + "></a>" + ClassName + "</h3>");
          printer.println("<h4>Description:&nbsp;" + aInfo.getDescription() + "</h4>");
          printer.println("<h4>Platforms:&nbsp;<a href =#ALL PLATFORMS>ALL PLATFORMS </a></h4></pre>");
          // Like dialogs, every function links to the note, and the note's list is rebuilt from
          // all platforms OiixPlatform reports.
          sAllPlatForms = OiscuHelper.getPlatformsString(OiixPlatform.getPlatforms());
          prop = aInfo.getAllArguments();
          printer.println("<table cellpadding=2 cellspacing=2 border=1 width=80%><tbody>");
          printer.println("<tr><td valign=top><b>Argument<br></b></td>");
              printer.println("<td valign=top><b>Type</br></b></td>");
              printer.println("<td valign =top><b>Description<br></b></td>");
          printer.println("<td valign=top><b>Mandatory/Optional<br></b></td></tr>");
          while(prop.hasMoreElements())
          {
            OiilActionArg actionArg = (OiilActionArg) prop.nextElement();
            // Implicit arguments are dropped, as in the action and query tables, so the three
            // table formats stay aligned.
            if(actionArg.isImplicit())
              continue;
            printer.println("<tr><td valign=top>" + actionArg.getName() + "<br></td>");
            String  retType = getType(actionArg.getType());
            printer.println("<td valign=top>" + retType + "<br></td>");
            printer.println("<td valign = top>" + actionArg.getDescription() + "<br></td>");
            if(actionArg.isOptional())
              sImpOpt = "Optional";
            else
              sImpOpt = "Mandatory";
            printer.println("<td valign=top>" + sImpOpt +"<br></td></tr>");
          }
          printer.println("</tbody></table><br><br>");
          printer.println("<hr WIDTH=100%>");
        }
      }
    }
     catch(Exception e)
    {
       // Any failure while reading categories or functions stops the section part way through and
       // reaches the caller as an OiscuTextException.
       throw new OiscuTextException(e);
    }
  }
}
