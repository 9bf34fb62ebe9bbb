/*
 * Produces Java source text for generated install scripts: subclasses implement generateScripts,
 * and the helpers here return field declarations, init methods and typed value expressions as
 * strings. Indentation is shared state, since m_iTabCntr and m_sTabString are kept in step by
 * setTabCntr, insertOpenBrace and insertCloseBrace, and each emitted line is prefixed with tabs().
 * Text must therefore be built in the order it will appear. Identifier lists come from
 * m_oStager.getUsedIdentifiers, keyed by a number and by m_sGeneratorType, with "COMPCONTEXT"
 * mapped to the "VARIABLES" lists (plus "IVWPHASE" for constants).
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

abstract class OiscgGenerator
{
   /**
    * Chooses which stager lists the declaration and initialization helpers read; "COMPCONTEXT" is
    * special-cased, and any other value is passed straight through as the list key.
    */
   protected String m_sGeneratorType = "ALL";
   private static final int TAB_SIZE   = 2;
   /**
    * One indentation level of two spaces; the prefix for depth n is this repeated n times.
    */
   private static final String TAB_STRING = "  ";
   protected static final String EOL = "\r\n";

   /**
    * Current indentation depth; m_sTabString must always hold TAB_STRING repeated exactly this
    * many times, which is why every method that changes one also updates the other.
    */
   private int	                   m_iTabCntr = 0;
   private String		  	   m_sTabString = new String();
   private String            	   m_sCopyright =
    "/*Copyright (c) 2002 Example Vendor Inc.  All rights reserved. */";
   /**
    * Starts null, so the declaration and initialization helpers need it assigned before they run.
    */
   protected OiscgStager     	   m_oStager = null;


   protected String tabs()
   {
      return m_sTabString;
   }
 
   /**
    * Rebuilds the prefix from scratch rather than adjusting it, e.g. setTabCntr(3) gives six
    * spaces; a negative count yields an empty prefix but leaves the counter negative.
    */
   protected void setTabCntr(int iCntr)
   {      
      int i;
      m_iTabCntr = iCntr;
      String sTabString = new String();
      for (i=0; i < m_iTabCntr; i++)
         sTabString = sTabString + TAB_STRING;
      m_sTabString = sTabString;
   }

   protected String getCopyrightNotice()
   {
     // The notice is indented to the current depth and followed by a blank line.
     return  tabs() + m_sCopyright + "\n\n";
   }
 
   protected String insertOpenBrace()
   {
      // The brace is written at the old depth, and only then does the depth grow, so the lines
      // that follow are indented one level deeper; each call needs a matching insertCloseBrace.
      String sBuffer = tabs()+"{\n";
      m_iTabCntr++;
      m_sTabString = m_sTabString + TAB_STRING;
      return sBuffer;
   } 

   protected String insertCloseBrace()
   {
      int i;
      // Depth shrinks before the brace is written so it lines up with its opening brace; for
      // example, an open at depth 1 writes "  {" and moves to 2, and the matching close moves back
      // to 1 and writes "  }".
      m_iTabCntr--;
      String sTabString = new String();
      for (i=0; i < m_iTabCntr; i++)
         sTabString = sTabString + TAB_STRING;
      m_sTabString = sTabString;

      return tabs()+"}\n";
   } 


   public abstract Vector generateScripts( OiscsInstallComponent  oComponent,
          String sPath) throws IOException, OiscuTextException;   

   // functions for obtaining code for the variables that are declared in a 
   // script unit, because they appear in the resources file
   protected String getVariableDeclaration( OiscsInstallComponent oComponent)
   {
      // Emits one private OiisVariable field per entry of the key-2 list, e.g. at depth 1 a
      // variable X gives "  private OiisVariable X;".
      StringBuffer sCode = new StringBuffer ( "\n" );
      Vector vars;
      if (m_sGeneratorType.equals("COMPCONTEXT"))
      {
         // The component context only needs to declare the variables that 
         // appear in the resources file.
         vars = m_oStager.getUsedIdentifiers( 2,
          "VARIABLES");
      }
      else
      {
        vars = m_oStager.getUsedIdentifiers(2,
          m_sGeneratorType );
      }
      // A one-element array keeps the same loop shape as the constant methods, which walk two
      // lists; a null list is skipped.
      Vector[] aoVars = new Vector[]{vars};
      
      for (int j = 0; j < aoVars.length; j++)
      {
         if (aoVars[j] != null)
         {
            int size = aoVars[j].size();
            int i;
            for (i = 0; i < size; i++ )
            {
               // Entries of the key-2 list are expected to be OiscsVariable; any other element
               // type fails this cast.
               OiscsVariable ov = (OiscsVariable)aoVars[j].elementAt (i);
               sCode.append( tabs() );
               sCode.append( "private OiisVariable ");
               sCode.append( ov.getName() );
               sCode.append( ";\n" );
	    }
         }
      } 
      sCode.append( "\n\n" );
      return sCode.toString();
   }

   // functions for obtaining code for the constants that are declared in a 
   // script unit, because they appear in a constant area file
   protected String getConstantDeclaration( OiscsInstallComponent oComponent)
   {
      // Emits one field per constant, first from the key-1 list and then from the key-0 list,
      // typed by whether the constant is platform independent.
      StringBuffer sCode = new StringBuffer ( "\n" );
      Vector consts;
      Vector baseconsts;
      if (m_sGeneratorType.equals("COMPCONTEXT"))
      {
         // The component context only needs to declare the constants that are 
         // global to the component

         consts = m_oStager.getUsedIdentifiers(
          1, "VARIABLES");
         // Get any constants which are similar to variables, but only used in an evaluate
         // statement which are always evaluated at global scope on load.
         Vector temp = m_oStager.getUsedIdentifiers(
          1, "IVWPHASE");
         // Merges the "IVWPHASE" constants into the "VARIABLES" list, skipping any already present
         // by equals, so a constant used in both places is declared once.
         int nSize = temp.size();
         for (int i = 0; i < nSize; i++)
         {
            Object obj = temp.elementAt(i);
            if (consts.contains(obj)==false) consts.addElement(obj);
         }

         // The key-0 lists are merged the same way; the two merged lists are not checked against
         // each other, so a constant in both is emitted twice.
         baseconsts = m_oStager.getUsedIdentifiers(
          0, "VARIABLES");
         // Get any constants which are similar to variables, but only used in an evaluate
         // statement which are always evaluated at global scope on load.
         temp = m_oStager.getUsedIdentifiers(
          0, "IVWPHASE");
         nSize = temp.size();
         for (int i = 0; i < nSize; i++)
         {
            Object obj = temp.elementAt(i);
            if (baseconsts.contains(obj)==false) baseconsts.addElement(obj);
         }
      }
      else
      {
         consts = m_oStager.getUsedIdentifiers(
         1, m_sGeneratorType );
         baseconsts = m_oStager.getUsedIdentifiers(
         0, m_sGeneratorType );
      }
      Vector[] aoConsts = new Vector[]{consts,baseconsts};
      
      for (int j = 0; j < aoConsts.length; j++)
      {
         if (aoConsts[j] != null)
         {
            int size = aoConsts[j].size();
            int i;
            for (i = 0; i < size; i++ )
            {
               OiscsConstant oc = (OiscsConstant)aoConsts[j].elementAt (i);
               sCode.append( tabs() );
               // The declared type must match the cast chosen in getConstantInitialization for the
               // same constant.
               if( oc.isPlatformIndependent())
               {
                  sCode.append( "private OiisGenericConstant ");
               }
               else
               {
                  sCode.append( "private OiisPlatformSpecificConstant ");
               }
               sCode.append( oc.getName() );
               sCode.append( ";\n" );
	    }
         }
      } 
      sCode.append( "\n" );
      return sCode.toString();
   }


   // functions for writing the initialization code for the variables that are declared
   // when these variables are modified
   protected String getVariableInitialization( OiscsInstallComponent oComponent)
   {
      // Emits a whole initVariables method that assigns each variable field from the component
      // context by name, so the generated class needs the fields from getVariableDeclaration plus
      // logger and m_oCompContext.
      StringBuffer sCode = new StringBuffer ( "\n" );

      Vector vars;
      if (m_sGeneratorType.equals("COMPCONTEXT"))
      {
         vars = m_oStager.getUsedIdentifiers( 2,
           "VARIABLES");
      }
      else
      {
        vars = m_oStager.getUsedIdentifiers(2,
           m_sGeneratorType );
      }
      // Uses the same list selection as getVariableDeclaration, so every assignment targets a
      // declared field.
      Vector[] aoVars = new Vector[]{vars};
      
      sCode.append( tabs() );
      sCode.append( "/**\n" );
      sCode.append( tabs() );
      sCode.append( "* Initialize the used variables\n" );
      sCode.append( tabs() );
      sCode.append( "*/\n" );
      sCode.append( tabs() );
      sCode.append( "public void initVariables ( )\n" );
      // Raises depth so the method body is indented one level; the insertCloseBrace below restores
      // it, leaving the depth as it was before the call.
      sCode.append( insertOpenBrace() );
      sCode.append( "\n");      
 
      sCode.append( tabs() );
      sCode.append( "String sMethodName = \"initVariables\";");
      sCode.append( "\n");

      sCode.append( tabs() );
      sCode.append( "logger.entering(this.getClass().getName(),sMethodName);");
      sCode.append( "\n");

      for (int j = 0; j < aoVars.length; j++)
      {
         if (aoVars[j] != null)
         {
            int size = aoVars[j].size();
            int i;
            for (i = 0; i < size; i++ )
            {
               OiscsVariable ov = (OiscsVariable)aoVars[j].elementAt (i);
               // Produces, for a variable X, the line X = m_oCompContext.getVariable("X"); at the
               // body's depth.
               sCode.append( tabs() );
               sCode.append( ov.getName() );
               sCode.append( " = m_oCompContext.getVariable(\"");
               sCode.append( ov.getName() );
               sCode.append( "\");\n" );
	    }
         }
      } 
      sCode.append( "\n");

      sCode.append( tabs() );
      sCode.append( "logger.exiting(this.getClass().getName(),sMethodName);");
      sCode.append( "\n");

      sCode.append( insertCloseBrace() );
      sCode.append( "\n\n" );
      return sCode.toString();
   }



   /**
    * Emits a whole initConstants method that fills each constant field from the component's
    * constants, using the same list selection and merge as getConstantDeclaration so each
    * assignment matches a declared field.
    */
   protected String getConstantInitialization( OiscsInstallComponent oComponent)
   {
      StringBuffer sCode = new StringBuffer ( "\n" );

      Vector consts;
      Vector baseconsts;
      if (m_sGeneratorType.equals("COMPCONTEXT"))
      {
         // The component context only needs to declare the constants that are 
         // global to the component

         consts = m_oStager.getUsedIdentifiers(
          1, "VARIABLES");
         // Get any constants which are similar to variables, but only used in an evaluate
         // statement which are always evaluated at global scope on load.
         Vector temp = m_oStager.getUsedIdentifiers(
          1, "IVWPHASE");
         int nSize = temp.size();
         for (int i = 0; i < nSize; i++)
         {
            Object obj = temp.elementAt(i);
            if (consts.contains(obj)==false) consts.addElement(obj);
         }

         baseconsts = m_oStager.getUsedIdentifiers(
          0, "VARIABLES");
         // Get any constants which are similar to variables, but only used in an evaluate
         // statement which are always evaluated at global scope on load.
         temp = m_oStager.getUsedIdentifiers(
          0, "IVWPHASE");
         nSize = temp.size();
         for (int i = 0; i < nSize; i++)
         {
            Object obj = temp.elementAt(i);
            if (baseconsts.contains(obj)==false) baseconsts.addElement(obj);
         }
      }
      else
      {
         consts = m_oStager.getUsedIdentifiers(
         1, m_sGeneratorType );
         baseconsts = m_oStager.getUsedIdentifiers(
         0, m_sGeneratorType );
      }
      Vector[] aoConsts = new Vector[]{consts,baseconsts};
 
      sCode.append( tabs() );
      sCode.append( "/**\n" );
      sCode.append( tabs() );
      sCode.append( "* Initialize the used constants\n" );
      sCode.append( tabs() );
      sCode.append( "*/\n" );
      sCode.append( tabs() );
      sCode.append( "public void initConstants ( )\n" );
      sCode.append( insertOpenBrace() );
      sCode.append( "\n");      
 
      sCode.append( tabs() );
      sCode.append( "String sMethodName = \"initConstants\";");
      sCode.append( "\n");

      sCode.append( tabs() );
      sCode.append( "logger.entering(this.getClass().getName(),sMethodName);");
      sCode.append( "\n");

      // The ois_generated_oCompConsts local is only declared when there is at least one constant,
      // so an empty method has no unused local.
      if (consts.size() > 0 || baseconsts.size() > 0)
      {
         sCode.append( tabs() );
         sCode.append( "OiisCompConstants ois_generated_oCompConsts = m_oCompContext.getCompConstants ();\n");
         int j;
         for (j = 0; j < aoConsts.length; j++)
         {
            if (aoConsts[j] != null)
            {
               int i;
               int size = aoConsts[j].size();
               for (i = 0; i < size; i++ )
               {
                  OiscsConstant oc = (OiscsConstant)aoConsts[j].elementAt (i);
                  sCode.append( tabs() );
                  sCode.append( oc.getName() );
                  sCode.append( " = ");
                  // For a platform-independent constant C this gives C =
                  // (OiisGenericConstant)ois_generated_oCompConsts.getConstant("C"); otherwise the
                  // cast is to OiisPlatformSpecificConstant.
                  if( oc.isPlatformIndependent())
                  {
                     sCode.append( "(OiisGenericConstant)");
                  }
                  else
                  {
                     sCode.append( "(OiisPlatformSpecificConstant)");
                  }
                  sCode.append( "ois_generated_oCompConsts.getConstant(\"");
                  sCode.append( oc.getName() );
                  sCode.append( "\");\n" );
               }
            }
         }
      } 
      sCode.append( "\n");

      sCode.append( tabs() );
      sCode.append( "logger.exiting(this.getClass().getName(),sMethodName);");
      sCode.append( "\n");

      sCode.append( insertCloseBrace() );

      sCode.append( "\n\n" );
      return sCode.toString();
   }



    protected String getConstantCode( OiscsConstant constant )
    {
        return getIdentifierCode( constant );
    } 

    protected String getVariableCode( OiscsVariable var )
    {
        return getIdentifierCode( var );
    }

    /**
     * Builds a parenthesised expression reading the identifier's value, cast by its type code: 1
     * String, 2 Integer unboxed with intValue, 3 Boolean unboxed with booleanValue, 4 String[],
     * anything else uncast; a null identifier gives an empty string.
     */
    private String getIdentifierCode( OiscsIdentifier ident )
    {
        if (ident != null)
        {
            String retVal = new String("");
            String sAppend = new String("");
            switch( ident.getType() )
            {
            case 1:
                retVal = "(String) ";
                break;
            case 2:
                retVal = "((Integer) ";
                sAppend = ").intValue()";
                break;
            case 3:
                retVal = "((Boolean) ";
                sAppend = ").booleanValue()";
                break;
            case 4:
                retVal = "(String[]) ";
                break;
            default:
                break;
            }
 
            // For type 2 and name N this yields "(((Integer) N.getValue()).intValue())"; the outer
            // parentheses let the result be used safely inside a larger expression.
            retVal = "(" + retVal + ident.getName() + ".getValue()" + sAppend + ")";
 
            return retVal;
        }
        return "";
    }

    protected String getPackageName(OiscsInstallUnit oUnit)
    {
        return getPackageName(oUnit, null);
    }

    /**
     * Returns an empty string for a null unit; otherwise "package " + structure + optional suffix
     * + ";", where the suffix is appended directly, so any separating dot must be part of sAppend.
     */
    protected static String getPackageName(OiscsInstallUnit oUnit, String sAppend)
    {
        String sPackage = "";
        if (oUnit == null)
        {
            return sPackage;
        }
        sPackage = sPackage + "package ";
        sPackage = sPackage + getPackageNameStructure( oUnit );
        if (sAppend != null)
            sPackage = sPackage + sAppend;
        sPackage = sPackage + ";";
        return sPackage;
    }

    protected static String getPackageNameStructure(OiscsInstallUnit oUnit)
    {
        // Unlike getPackageName, this does not check for null and fails on a null unit.
        OiiiCompInstallID oCID = oUnit.getID();
        return OiiiTargetAreaControl.genPackageName(oCID);
    }
}
