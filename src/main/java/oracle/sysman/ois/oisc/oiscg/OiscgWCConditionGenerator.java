/*
 * Emits Java source text for the condition and calculation blocks of a wizard chain. For each
 * block it writes an optional Boolean result field, a doCalculation_<name> method and a
 * getNext_<name> method to a caller-supplied BufferedWriter. Each generateScripts call also adds
 * an if-branch, keyed on the block class name, to two shared buffers; together these branches form
 * the dispatching doCalculation and getNextCondition methods for all blocks. The required order
 * is: construct once, call generateScripts once per block, then call getDoCalcMethod and
 * getGetNextMethod once each, because those two calls close the shared methods. Per-block fields
 * are overwritten on every generateScripts call, and getFirstMethods uses the component stored by
 * the most recent call.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/** Class OiscgWCConditionGenerator generates code for Conditions and Calculations
 * in the wizard chain.
 */
class OiscgWCConditionGenerator
{
      /** File name for OIS conditions and calculations*/
      private static final String WC_CONDITION_CLASS = "CompConditions.java";

      /** Location of the file which contains Calc and Conditions*/
      private String m_sLocation;

      /** The component object */
      private OiscsInstallComponent m_oComponent;

      /** Stager object passed to the expression generators */
      private OiscgStager m_oStager;

      /** Is query executed explicitly in condition block */
      private boolean m_bQueryUsed = false;

      /** class supports IBlock wrapper. For this condition or calculation must be defined*/
      private OiscfIBlock m_oWrapper;

      /** name of the class */
      private String m_sClassName;

      /** name of the file */
      private String m_sFileName;

      /** variable counter */
      private static int varNum = 0;

      /** block belog to condition type */
      private boolean m_bIsCondition = true;

      /** string buffer containing calculation method for all flow items*/
      private StringBuffer m_sDoCalcMethod;

      /** string buffer containing getNext method for all flow items*/
      private StringBuffer m_sGetNextMethod;

      /**
       * public constructor
       */

      public OiscgWCConditionGenerator(OiscgStager oStager)
      {
       // Both dispatch buffers are opened here, before any block exists, so each later
       // generateScripts call can append its branch into a method body that has already been
       // started.
       initDoCalcMethod ();
       initGetNextMethod ();
       // The stager is kept for the whole run and handed to every expression generator created per
       // block in getConditions and getCalculations.
       m_oStager = oStager;
      }

      /**
       * Creates tabulators
       * @return tabulators
       */

      private String tabs(int numTabs)
      {
            // Each level adds four spaces, so tabs(2) yields eight spaces; a count of zero or less
            // skips the loop and yields the empty string.
            String s = new String("");
            for (int i=0; i<numTabs; i++){
                s = s + "    ";
            }
            return s;
      }


      /**
       * initializes string buffer storing doCalculation method
       */
      private void initDoCalcMethod ()
      {

        // The buffer begins with the Javadoc and signature of the shared doCalculation method, and
        // its body is left open; generateDoCalculation appends one branch per block, and
        // getDoCalcMethod closes the body.
        m_sDoCalcMethod = new StringBuffer( "" );

        //public void doCalculation (String ). begin
        m_sDoCalcMethod.append( "\n\n" );
        m_sDoCalcMethod.append( tabs(1) );
        m_sDoCalcMethod.append( "/**\n" );
        m_sDoCalcMethod.append( tabs(1) );
        m_sDoCalcMethod.append( " *computes the code/expression for the specified calculation/condition block\n");
        m_sDoCalcMethod.append( tabs(1) );
        m_sDoCalcMethod.append( " *@param ois_generated_flowItemName the name of condition / code block\n");
        m_sDoCalcMethod.append( tabs(1) );
        m_sDoCalcMethod.append( " *@throws OiifbCancelException if a query fails and the user opts to cancel the operation\n");
        m_sDoCalcMethod.append( tabs(1) );
        m_sDoCalcMethod.append( " *@throws OiisVarSettingException if a variable validation fails\n" );
        m_sDoCalcMethod.append( tabs(1) );
        m_sDoCalcMethod.append( " */\n");
        m_sDoCalcMethod.append( tabs(1) );

        //    public void doCalculation (String ois_generated_flowItemName) throws . begin
        m_sDoCalcMethod.append( "public void doCalculation (String ois_generated_flowItemName)\n" );
        m_sDoCalcMethod.append( tabs(2) );
        m_sDoCalcMethod.append( "throws OiifbCancelException, OiisVarSettingException\n" );
        m_sDoCalcMethod.append( tabs(1) );

        // method body begin
        m_sDoCalcMethod.append( "{\n" );

      } // initDoCalcMethod()

      String getDoCalcMethod ()
      {
        // The constructor already filled this buffer, so this branch is taken. Each call appends
        // the closing return and brace again, so call it only once, after the last block; a second
        // call would add a second closing brace.
        if( m_sDoCalcMethod != null && m_sDoCalcMethod.length() > 0 )
        {
            // The trailing return is reached in the generated code only when the flow item name
            // matched none of the appended branches.
            m_sDoCalcMethod.append( tabs(2) );
            m_sDoCalcMethod.append( "return;\n" );

            // closing brace for doCalculation method
            m_sDoCalcMethod.append( tabs(1) );
            m_sDoCalcMethod.append( "}\n" );
            return( m_sDoCalcMethod.toString() );
        }
        else
        {
            return( "" );
        }
      } // getDoCalcMethod()



      /**
       * initializes string buffer storing getNextMethod method
       */
      private void initGetNextMethod ()
      {

        // The buffer begins with the Javadoc and signature of the shared getNextCondition method,
        // and its body is left open; generateGetNext appends one branch per block, and
        // getGetNextMethod closes the body.
        m_sGetNextMethod = new StringBuffer( "" );

         //public int getNextCondition (String ) . begin
        m_sGetNextMethod.append( "\n\n" );
        m_sGetNextMethod.append( tabs(1) );
        m_sGetNextMethod.append( "/**\n" );
        m_sGetNextMethod.append( tabs(1) );
        m_sGetNextMethod.append( " *returns the index of the next flow item in the wizard chain for the specified code/condition block\n");
        m_sGetNextMethod.append( tabs(1) );
        m_sGetNextMethod.append( " *@param ois_generated_flowItemName the name of condition / code block\n");
        m_sGetNextMethod.append( tabs(1) );
        m_sGetNextMethod.append( " *@return the index of the next flow item in the wizard chain for the specified code/condition block\n" );
        m_sGetNextMethod.append( tabs(1) );
        m_sGetNextMethod.append( " */\n");
        m_sGetNextMethod.append( tabs(1) );

        // getNextCondition. begin
        m_sGetNextMethod.append( "public int getNextCondition (String ois_generated_flowItemName)\n" );
        m_sGetNextMethod.append( tabs(1) );

        // method body begin
        m_sGetNextMethod.append( "{\n" );

      } // initGetNextMethod()

      String getGetNextMethod ()
      {
        // Like getDoCalcMethod, each call appends another closing return and brace, so call it
        // once, after every block has been generated.
        if( m_sGetNextMethod != null && m_sGetNextMethod.length() > 0 )
        {
            m_sGetNextMethod.append( tabs(2) );
            // A flow item name that matched no appended branch makes the generated
            // getNextCondition return -1.
            m_sGetNextMethod.append( "return -1;\n" );

            // closing brace for getNext method
            m_sGetNextMethod.append( tabs(1) );
            m_sGetNextMethod.append( "}\n" );
            return( m_sGetNextMethod.toString() );
        }
        else
        {
            return( "" );
        }
      } // getGetNextMethod()


      /**
       * Get the condition block code
       */

      private String getConditions(OiscuExpression expression){
        StringBuffer sCode = new StringBuffer("");
        OiscgExpCalcGenerator expGen = new OiscgExpCalcGenerator (m_oComponent, m_oStager);
        String preCode = new String("");

        //get condition code
        Vector vExp = new Vector();
        // The generator returns the statements that must run before the test, and it places the
        // test expression itself in vExp; only element 0 is read, so elementAt throws if the
        // vector stays empty.
        preCode = expGen.generateExpression(expression, vExp);
        String expCode = (String)vExp.elementAt(0);
      
        //condition begin
        sCode.append(preCode);
        sCode.append(tabs(2));
        // The value goes into the m_bResult<class name> field that generateScripts declared, where
        // getNext reads it later; with class name Cond1 the output line is m_bResultCond1= new
        // Boolean(<expression>);.
        sCode.append("m_bResult");
        sCode.append(m_sClassName);
        sCode.append("= new Boolean(");
        sCode.append(expCode); 
        sCode.append(");\n");

        // Records whether this condition's expression issued an explicit query; each condition
        // block replaces the value from the previous one.
        m_bQueryUsed = expGen.isQueryUsed();

        return sCode.toString();
      }

      /**
       * Get the calculation block code
       */
        public String getCalculations(OiscfCalculation oCalculation){
             //block begin
             StringBuffer sCode = new StringBuffer("\n");
             sCode.append(tabs(2));
             // The flow code gets its own brace pair inside the doCalculation_<name> body, so any
             // local names it declares stay within that block.
             sCode.append("{");
             OiscgExpCalcGenerator expGen = new OiscgExpCalcGenerator (m_oComponent, m_oStager);
             //inside block. Modify indentation.
             expGen.setTabCntr(4);
             // The calculation's flow is turned into statements by the expression generator, which
             // this method creates fresh for each block.
             sCode.append(expGen.generateFlowCode(oCalculation.getFlow()));
             sCode.append("\n");

             sCode.append(tabs(2));
             //block end
             sCode.append("}");
             return sCode.toString();
        }

      /**
       * Generate the getNext() method
       */

      private String generateGetNext(String trueSideNext, String falseSideNext){

            //string buffer containing block
            StringBuffer sCode = new StringBuffer( "" );

            //method name
            String sMethodName = new StringBuffer().append( "getNext_" ).append( m_sClassName ).toString();

            //public int getNext_<class name> () . begin
            sCode.append( "\n\n" );
            sCode.append( tabs(1) );
            sCode.append( "/**\n" );
            sCode.append( tabs(1) );
            sCode.append( " *returns the index of the next flow item in the wizard chain for the specified code/condition block\n");
            sCode.append( tabs(1) );
            sCode.append( " *@param ois_generated_flowItemName the name of condition / code block\n");
            sCode.append( tabs(1) );
            sCode.append( " *@return the index of the next flow item in the wizard chain for the specified code/condition block\n" );
            sCode.append( tabs(1) );
            sCode.append( " */\n");
            // The per-block method takes no parameters, because the block identity is already
            // fixed in its name, getNext_<class name>.
            sCode.append( tabs(1) );

            // getNext. begin
            sCode.append( new StringBuffer().append( "public int " ).append( sMethodName ).append( " ()\n" ).toString() );
            sCode.append( tabs(1) );

            // method body begin
            sCode.append( "{\n" );


            //calculation block
            if (m_oWrapper instanceof OiscfCalculation){
                // A calculation has only one successor, trueSideNext; when it is empty, the
                // generated method returns OiifbCondIterator.DONE with no lookup.
                if (trueSideNext.length()==0){
                    sCode.append(tabs(2));
                    sCode.append("return OiifbCondIterator.DONE;\n");
                } else {
                    sCode.append(tabs(2));
                    sCode.append("try{\n");
                    sCode.append(tabs(3));
                    sCode.append("return m_oCompContext.getWCEIndex(\"");
                    sCode.append(trueSideNext);
                    sCode.append("\");\n");
                    sCode.append(tabs(2));
                    // The generated catch body is empty, so a failed index lookup falls through to
                    // the trailing return -1 emitted after the branch.
                    sCode.append("} catch(Exception e) \n");
                    sCode.append(tabs(2));
                    sCode.append("{\n");
                    sCode.append(tabs(2));
                    sCode.append("}\n");
                }
                // return -1 is added only when a try path exists; after an unconditional return
                // DONE it would be unreachable, and the generated class would not compile.
                if (trueSideNext.length() > 0){
                    sCode.append(tabs(1));
                    sCode.append("return -1;\n");
                }
            } else{
                //condition block
                sCode.append(tabs(1));
                // The field m_bResult<class name> starts as Boolean.TRUE, so a call to getNext
                // before doCalculation has run takes the true branch.
                sCode.append("if(m_bResult");
                sCode.append(m_sClassName);
                sCode.append(".booleanValue())\n");
                sCode.append(tabs(1));
                sCode.append("{\n");
                if (trueSideNext.length()==0){
                    sCode.append(tabs(2));
                    sCode.append("return OiifbCondIterator.DONE;\n");
                } else {
                    sCode.append(tabs(2));
                    sCode.append("try{\n");
                    sCode.append(tabs(3));
                    sCode.append("return m_oCompContext.getWCEIndex(\"");
                    sCode.append(trueSideNext);
                    sCode.append("\");\n");
                    sCode.append(tabs(2));
                    sCode.append("} catch(Exception e) \n");
                    sCode.append(tabs(2));
                    sCode.append("{\n");
                    sCode.append(tabs(2));
                    sCode.append("}\n");
                }
                sCode.append(tabs(1));
                sCode.append("}\n");
                sCode.append(tabs(1));
                sCode.append("else\n");
                sCode.append(tabs(1));
                sCode.append("{\n");
                // The false branch follows the same pattern as the true branch: an empty name
                // yields DONE, and otherwise the lookup is wrapped in a try with an empty catch.
                if (falseSideNext.length()==0){
                    sCode.append(tabs(2));
                    sCode.append("return OiifbCondIterator.DONE;\n");
                } else {
                    sCode.append(tabs(2));
                    sCode.append("try{\n");
                    sCode.append(tabs(3));
                    sCode.append("return m_oCompContext.getWCEIndex(\"");
                    sCode.append(falseSideNext);
                    sCode.append("\");\n");
                    sCode.append(tabs(2));
                    sCode.append("} catch(Exception e) \n");
                    sCode.append(tabs(2));
                    sCode.append("{\n");
                    sCode.append(tabs(2));
                    sCode.append("}\n");
                }
                sCode.append(tabs(1));
                sCode.append("}\n");
                // Example: with class name Cond1, true side Page2 and an empty false side, the
                // true branch tries getWCEIndex("Page2"), the else branch returns DONE, and return
                // -1 is still added because the true branch's catch can fall through. When both
                // sides are empty, both branches return, so nothing is added.
                if (trueSideNext.length() > 0 || falseSideNext.length() > 0){
                    sCode.append(tabs(1));
                    sCode.append("return -1;\n");
                }
            }

            // method new line
            sCode.append(tabs(1));
            sCode.append("}" );
            sCode.append( "//End getNext \n" );

            //add code  to the getNextMethod
            m_sGetNextMethod.append( tabs(2) );
            // The dispatcher compares the flow item name with m_sClassName. If two blocks share a
            // name, only the first appended branch is ever reached, because that branch returns.
            m_sGetNextMethod.append( new StringBuffer().append( "if (ois_generated_flowItemName.equals (\"" ).append( m_sClassName ).append( "\"))\n" ).toString() );
            m_sGetNextMethod.append( tabs(2) );
            m_sGetNextMethod.append( "{\n" );
            m_sGetNextMethod.append( tabs(3) );
            m_sGetNextMethod.append( new StringBuffer().append( "return " ).append( sMethodName ).append( " ( );\n" ).toString() );
            m_sGetNextMethod.append( tabs(2) );
            m_sGetNextMethod.append( "}\n" );

            // Only the per-block method text is returned; the dispatcher branch has already been
            // added to the shared buffer as a side effect.
            return sCode.toString();
      }

      /**
       * Generates a calculation/decision block
       */
        public String generateDoCalculation(){

            //string buffer containing calculations
            StringBuffer sCode = new StringBuffer("\n\n");
            //method name
            String sMethodName = new StringBuffer().append("doCalculation_").append(m_sClassName).toString();



            //doCalculation. begin
            sCode.append(tabs(1));
            sCode.append("/**\n");
            sCode.append(tabs(1));
            sCode.append(" *computes the code/expression for the specified calculation/condition block\n");
            sCode.append(tabs(1));
            sCode.append(" *@throws OiifbCancelException if a query fails and the user opts to cancel the operation\n");
            sCode.append(tabs(1));
            sCode.append(" *@throws OiisVarSettingException if a variable validation fails\n" );
            sCode.append(tabs(1));
            sCode.append(" */\n");
            sCode.append(tabs(1));
            sCode.append("public void ");
            sCode.append(sMethodName);
            sCode.append(" () throws OiifbCancelException, OiisVarSettingException \n");
            sCode.append(tabs(1));

            //method begin
            sCode.append("{\n");

            //calculation. begin
            if (m_oWrapper instanceof OiscfCalculation){
                // generateScripts checks the wrapper type before calling this method. Anything
                // that is not a calculation is cast to OiscfConditionWrapper, and that cast throws
                // ClassCastException for any other type.
                OiscfCalculation o = (OiscfCalculation)m_oWrapper;
                sCode.append(getCalculations(o));
            } else {
                OiscuExpression exp = ((OiscfConditionWrapper)m_oWrapper).getCondition();
                sCode.append(getConditions(exp));
            }

            // method new line
            sCode.append("\n");

            // method end
            sCode.append(tabs(1));
            sCode.append("}\n");

             // The generated branch calls the per-block method and returns at once, so later
             // branches are not tested for the same name.
             m_sDoCalcMethod.append( tabs(2) );
             m_sDoCalcMethod.append( new StringBuffer().append( "if (ois_generated_flowItemName.equals (\"" ).append( m_sClassName ).append( "\"))\n" ).toString() );
             m_sDoCalcMethod.append( tabs(2) );
             m_sDoCalcMethod.append( "{\n" );
             m_sDoCalcMethod.append( tabs(3) );
             m_sDoCalcMethod.append( new StringBuffer().append( sMethodName ).append( " ( );\n" ).toString() );
             m_sDoCalcMethod.append( tabs(3) );
             m_sDoCalcMethod.append( "return;\n" );
             m_sDoCalcMethod.append( tabs(2) );
             m_sDoCalcMethod.append( "}\n" );

            return sCode.toString();
        }

      /**
       * Adds code generated for condition or calculation block
       * @param sCode is generated code
       */
        private void appendToFile(String sCode) throws IOException{

             //open file
             RandomAccessFile f = new RandomAccessFile(new StringBuffer().append( m_sLocation ).append( "/" ).append( WC_CONDITION_CLASS ).toString(), "rw");
             //set file pointer to the end
             f.skipBytes((int)f.length());
             //write code
             f.writeBytes(sCode);
             //close file
             f.close();
	}

      /**
       * Create infrastructure generating condition/calculation code
       * @return string which is code for condition/calculation
       */
        public String generateScripts(OiscsInstallComponent oComponent, OiscfIBlock cWrapper, String sLocation, String sTrueSideNext, BufferedWriter fp) throws IOException, OiscuTextException
	{
            // This overload is for blocks with a single successor; the false side is passed as
            // empty, so for a condition block the false branch of getNext returns DONE.
            return generateScripts(oComponent, cWrapper, sLocation, sTrueSideNext, "", fp);
        } // generateScripts()



        /**
       * Create infrastructure generating condition/calculation code
       * @return string which is code for condition/calculation
       */
        public String generateScripts(OiscsInstallComponent oComponent, OiscfIBlock cWrapper, String sLocation, String sTrueSideNext, String sFalseSideNext, BufferedWriter fp) throws IOException, OiscuTextException
	{

            // m_oComponent is assigned before the type check, so it is replaced even when this
            // call then throws.
            m_oComponent = oComponent;
            //check if flow item is a condition or a calculation
            if (!(cWrapper instanceof OiscfConditionWrapper) && !(cWrapper instanceof OiscfCalculation)){
                // Only condition wrappers and calculations are accepted; any other block is
                // rejected before anything is written to fp or to the shared buffers.
                OiscuTextException e = new OiscuTextException("error");
                throw(e);
            }
            m_oWrapper = cWrapper;

            m_sLocation = new String(sLocation);

            String sBlockName = new String(m_oWrapper.getBlockName());
            // This name becomes the suffix of the result field and of both generated methods, and
            // it is also the key string that the dispatch methods compare against.
            m_sClassName = OiscgWCGenerator.getBlockClassName (oComponent, m_oWrapper);

            //file name
            m_sFileName  = new String(new StringBuffer().append( m_sLocation ).append( "/" ).append( WC_CONDITION_CLASS ).toString());

            //Set class name in the condition wrapper
	    if (m_oWrapper instanceof OiscfConditionWrapper) {
	    	// m_bIsCondition must be set on every call because the instance is reused across
	    	// blocks; it decides whether the result field is declared.
	    	m_bIsCondition = true;
		OiscfConditionWrapper o = (OiscfConditionWrapper)m_oWrapper;
                o.setClassName(m_sClassName);
            }

            //Set class name in the calculation wrapper
	    if (m_oWrapper instanceof OiscfCalculation) {
	    	m_bIsCondition = false;
		OiscfCalculation o = (OiscfCalculation)m_oWrapper;
                // The name is also stored back into the wrapper, which gives the block object the
                // same identifier that the generated dispatch code uses.
                o.setClassName(m_sClassName);
              }
            // generate header for condition/calculation

            StringBuffer sCode = new StringBuffer( "\n\n" );

            //condition data
            if (m_bIsCondition == true) {
                // Only conditions get a result field. Its initial TRUE value is what getNext reads
                // if doCalculation has not yet run for this block.
                sCode.append(tabs(1));
                sCode.append("Boolean m_bResult");
                sCode.append(m_sClassName);
                sCode.append("=Boolean.TRUE;\n");
           }

           // Each piece is written and the buffer is then emptied, so the output contains the
           // field, then doCalculation_<name>, then getNext_<name>, in that order.
           fp.write( sCode.toString(), 0, sCode.length() ); sCode.delete( 0, sCode.length() );

           // methods first

           // generate doCalculation method
            sCode.append(generateDoCalculation()); fp.write( sCode.toString(), 0, sCode.length() ); sCode.delete( 0, sCode.length() );
            // generate getNext method
            sCode.append(generateGetNext(sTrueSideNext, sFalseSideNext)); fp.write( sCode.toString(), 0, sCode.length() ); sCode.delete( 0, sCode.length() );

           // The buffer was emptied after the last write, so the returned string is empty; the
           // generated code reaches the caller only through fp.
           return sCode.toString();
	}

      /**
       * Create infrastructure for generating result
       * @return string which is result code
       *
       *
       */
      public String getFirstMethods(OiscfConditionWrapper oCondition, OiscfCalculation oCalculation) {
          // getFirstCalculation is emitted before getFirstCondition; for either method, a null
          // argument means the chain has no such first block.
          return (new StringBuffer()).append(getGetFirstCalculationMethod(oCalculation)).
                  append(getGetFirstConditionMethod(oCondition)).toString();
      }

      /**
       * Creates getFirstCalculation method
       * @return string with java code
       */
        String getGetFirstCalculationMethod(OiscfCalculation oCalculation) {
            //Local variable
            StringBuffer sGetFirstCalculationMethod;
            //Initialize variable
            sGetFirstCalculationMethod = new StringBuffer(25);
            //Javadoc
            sGetFirstCalculationMethod.append("\n\n");
            // The capacity of 25 given above is only a starting size; StringBuffer grows as the
            // Javadoc and the method body are appended.
            sGetFirstCalculationMethod.append(tabs(1));
            sGetFirstCalculationMethod.append("/**\n");
            sGetFirstCalculationMethod.append(tabs(1));
            sGetFirstCalculationMethod.append(" * @return the first code block in the interview phase    \n");
            sGetFirstCalculationMethod.append(tabs(1));
            sGetFirstCalculationMethod.append(" */\n");
            sGetFirstCalculationMethod.append(tabs(1));
            sGetFirstCalculationMethod.append("OiifbCompWizChainCondElem getFirstCalculation ()\n");
            sGetFirstCalculationMethod.append(tabs(1));
            sGetFirstCalculationMethod.append("{\n");
            // The indent is appended before the branch, so whichever return statement follows sits
            // at body level.
            sGetFirstCalculationMethod.append(tabs(2));
            //Fast check
            if (oCalculation != null) {
                //Get Calculation name
                String sCalculationName = OiscgWCGenerator.getBlockClassName(m_oComponent, oCalculation);
                // The name comes from the same getBlockClassName lookup that generateScripts uses,
                // so it matches the dispatch keys when both use the same component.
                sGetFirstCalculationMethod.append((new StringBuffer()).append("return new OiifbCompWizChainCondElem (\"").
                        append(sCalculationName).
                        append("\", m_oCompContext);\n").toString());
            }
            else {
                // A null calculation produces a generated method that returns null.
                sGetFirstCalculationMethod.append("return null;\n");
            }
            //End of the method
            sGetFirstCalculationMethod.append(tabs(1));
            sGetFirstCalculationMethod.append("}\n");
            //Method created, return result
            return sGetFirstCalculationMethod.toString();
        }

      /**
       * Creates getFisrtCondition method
       * @return string with java code
       */
      String getGetFirstConditionMethod(OiscfConditionWrapper oCondition) {
          //Local variable
          StringBuffer sGetFirstConditionMethod;
          //Initialize variable
          sGetFirstConditionMethod = new StringBuffer("");
          //Javadoc
          sGetFirstConditionMethod.append("\n\n");
          sGetFirstConditionMethod.append(tabs(1));
          sGetFirstConditionMethod.append("/**\n");
          sGetFirstConditionMethod.append(tabs(1));
          sGetFirstConditionMethod.append(" * @return the first condition in the interview phase    \n");
          sGetFirstConditionMethod.append(tabs(1));
          sGetFirstConditionMethod.append(" */\n");
           sGetFirstConditionMethod.append(tabs(1));
          sGetFirstConditionMethod.append("OiifbCompWizChainCondElem getFirstCondition ()\n");
          sGetFirstConditionMethod.append(tabs(1));
          sGetFirstConditionMethod.append("{\n");
          // The indent is appended before the branch, so whichever return statement follows sits
          // at body level.
          sGetFirstConditionMethod.append(tabs(2));
            //Fast check
            if (oCondition != null) {
                //Get Condition name
                String sConditionName = OiscgWCGenerator.getBlockClassName(m_oComponent, oCondition);

                // The element is built from the condition's block class name and from
                // m_oCompContext in the generated class, in the same way as getFirstCalculation.
                sGetFirstConditionMethod.append((new StringBuffer()).append("return new OiifbCompWizChainCondElem (\"").
                        append(sConditionName).
                        append("\", m_oCompContext);\n").toString());
            }
            else {
                // A null condition produces a generated method that returns null.
                sGetFirstConditionMethod.append("return null;\n");
            }
            //End of the method
            sGetFirstConditionMethod.append(tabs(1));
            sGetFirstConditionMethod.append("}\n");
            //Method created, return result
            return sGetFirstConditionMethod.toString();
        } // getGetFirstConditionMethod()
}
