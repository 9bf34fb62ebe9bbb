/*
 * Finds variables that an install component reads before any step sets them, and returns the
 * findings as OiscuErrorInformation messages. verify() first seeds the initialized set with
 * installer variables and, for patches, with base variables. It then verifies each variable's
 * calculation and validation flows in dependency order and walks the dialog, install phase I, link
 * and install phase II flows in that order. Last, it checks configuration tools and dependee
 * associations. All checks share one initialized and one uninitialized OiscuSet, which they grow
 * in place; verifyFlow works on copies and writes them back, so each later flow sees what earlier
 * flows set.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.util.Enumeration;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalcElem;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfExcpnHndlrWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfForWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfFunctionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuElseBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuMarkerBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuReturnBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuSet;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Each public verify() call builds fresh sets. verifyFlow, which is also public, instead updates
 * the sets its caller passes in, overwriting them with its results when it returns.
 */
public class OiscsVarVerifier
{
   /**
    * Supplies the identifier manager, file map, flow manager and configuration tool manager. Two
    * paths test it for null before use: recording string identifiers and generating calculation
    * flow items. verify(), the file-group check and the configuration tool check use it directly,
    * so those need a non-null component.
    */
   private transient OiscsInstallComponent m_oComp;

   public OiscsVarVerifier(OiscsInstallComponent comp)
   {
      m_oComp = comp;
   }

   /**
    * Checks the right-hand side of one assignment element. Only when that produces no messages is
    * an OiscsVariable left-hand side added to initVars. Example: for B = A with A unset, one
    * message comes back and B stays unmarked, so a later read of B is reported too. When no
    * location is given, the location text is built from the generic-location resource, the
    * calculation label and the element's block name.
    */
   private  Vector processCalcElemVars(OiscfCalcElem calc, OiscuSet unInitVars, OiscuSet initVars, Object locInfo)
   {
      String locStr = null;

      if(locInfo == null)
         locStr =  getMessage("S_VAR_UNINITIALIZED_GENERIC_LOC", new Object[] {getMessage("S_VAR_UNINITIALIZED_CALC_LOC"),
                  calc.getBlockName()});
      else
         locStr = locInfo.toString();

      // Reading the right-hand side also puts any unset variable into unInitVars, as a side effect
      // of isVarUninitialzed.
      Vector msgs = processExpressionVars(calc, calc.getRhs(),
                    unInitVars, initVars, locStr);

      // Mark LHS as init.
      if (msgs.size() == 0)
      {
         if (calc.getLhs() != null)
         {
            if (calc.getLhs() instanceof OiscsVariable)
            {
               // A failed add is swallowed and initVars is left as it was.
               try
               {
                  initVars.addMember(calc.getLhs());
               }
               catch(OiscuCannotAddException e)
               {}
            }
         }
      }
   return msgs;
   }


   /**
    * Verifies a calculation by running verifyFlow over the calculation's own nested flow with the
    * same sets. Because verifyFlow writes its results back, variables initialized inside the
    * calculation stay initialized for the blocks after it. Without a caller location, messages are
    * located at this calculation's block name.
    */
   private  Vector processCalcVars(OiscfCalculation calc, OiscuSet unInitVars, OiscuSet initVars, Object locInfo)
   {
      String locStr = null;

      if(locInfo == null)
         locStr =  getMessage("S_VAR_UNINITIALIZED_GENERIC_LOC", new Object[] {getMessage("S_VAR_UNINITIALIZED_CALC_LOC"),
                  (locInfo == null) ? calc.getBlockName() : locInfo.toString()});
      else
         locStr = locInfo.toString();

      // The location string is passed down, so every message from the nested flow carries the
      // calculation's location.
      Vector msgs = verifyFlow(calc.getFlow(), unInitVars, initVars,locStr);

   return msgs;
   }

   /**
    * Checks each expression-valued action argument, plus the user-specified error-message
    * expressions of the action's exception handlers. Uninitialized reads are reported with a
    * location naming the action and the property. String identifiers found in plain arguments are
    * recorded with the identifier manager. For the action whose name equals the
    * S_ACATALOG_ACTION_NAME1 resource text, the destinations of the file group named by its
    * S_ACATALOG_ACTION_ARG_NAME1 argument are checked as well. Actions never add variables to
    * initVars.
    */
   private  Vector processActionVars(OiscfActionWrapper action, OiscuSet unInitVars, OiscuSet initVars)
   {
      Vector msg = new Vector(5);
      OiscuUniqueVector args = action.getArguments();
      try
      {
         // Handler wrappers are appended to the same vector, so one loop handles them like
         // arguments. An add failure is swallowed, and the loop runs over whatever the vector then
         // holds.
         args.addElements(action.getExcpnHndlrWrappers());
      }
      catch(OiscuCannotAddException e)
      {
      }
      OiscfPropertyValue opv;
      int size = args.size(),i,j,k;
      for (i = 0; i < size; i++)
       {
         opv = (OiscfPropertyValue)args.elementAt(i);
         // Object-valued properties hold no expression and are skipped.
         if (!(opv.getValue() instanceof OiscfObject))
          {
            if ((opv.getValue() instanceof OiscuExpression) || (opv.getValue() instanceof OiscfExcpnHndlrWrapper))
             {
               OiscuExpression value;
               if (opv.getValue() instanceof OiscfExcpnHndlrWrapper)
                {
                  OiscfExcpnHndlrWrapper expWrapper = (OiscfExcpnHndlrWrapper) opv.getValue();
                  // A handler without a user-specified message has nothing to read, so it is
                  // skipped.
                  if ( expWrapper.isUserSpecifiedErrorMesg() == true )
                   {
                     value = expWrapper.getErrorMesgExpression();
                   }
                  else
                   continue;
                }
               else
                 {
                    value =  (OiscuExpression)opv.getValue();

                    // Only plain argument expressions are scanned for string identifiers; handler
                    // message expressions are not.
                    Vector vElems = value.getValue();
                    int iSize = vElems.size();

                    // Record string identifiers used in action arguments
                    for ( k = 0; k < iSize; k++)
                     {
                        if  (( vElems.elementAt(k) instanceof OiscsIdentifier ) )
                         {
                            OiscsIdentifier oId = (OiscsIdentifier)vElems.elementAt(k);
                            // Only identifiers of type STRING are recorded, and only when a
                            // component is present.
                            if (oId.getType() == OiscsIdentifier.STRING)
                             {
                                if (m_oComp != null)
                                   m_oComp.getIdentifierManager().addToStringVarsInActionsVector(oId.getDisplayName());
                             }
                         }
                     }
                 }

               // A user-specified handler may still give a null expression, in which case nothing
               // is checked.
               if (value != null)
               {
                  String locInfo = getMessage("S_VAR_UNINITIALIZED_ACTION_LOC") + " : "
                                   + action.getBlockName() + " : "
                                   + getMessage("S_VAR_UNINITIALIZED_PROPERTY_LOC") + ":"
                                   + opv.getProperty().toString();

                  Vector vExprMesg = processExpressionVars(action, value,
                                     unInitVars, initVars, locInfo);

                  int nSize = vExprMesg.size();
                  for(j = 0; j < nSize; j++)
                      msg.addElement(vExprMesg.elementAt(j));

                  }
            }
            else
            {
                // Any other value type is skipped, with a trace printed only when debugging is on.
                if(OiscuDebug.s_debug)
                  OiscuDebug.print("WAS EXPECTING OiscuExpression");
            }
         }
      }

      // A missing action name is only logged. The file-group check below needs a name, so it does
      // not run in that case.
      if((action.getActionName() == null))
       {
        OiscuDebug.log("Library for the action " + action.getBlockName() + " should be upgraded");
       }

      // Check string variables used in the destinations of the file group named by the action argument
      if((action.getActionName() != null) && (action.getActionName().equals(getMessage("S_ACATALOG_ACTION_NAME1") ) ))
      {
          OiscfPropertyValue oProVal =
                                         action.getProperty(getMessage("S_ACATALOG_ACTION_ARG_NAME1"));

          OiscuExpression oGroupExp;
          OiscsFileMap fileMap;

          // Without that argument, no file group is checked.
          if( oProVal != null)
          {
              fileMap = m_oComp.getFileMap();

              // Looking up an unknown group name throws OiscuNoSuchObjectException. That exception
              // is swallowed, so no destination check runs and no message is produced.
              try
              {
                if(!(oProVal.getValue() instanceof OiscuExpression))
                {
                  if(OiscuDebug.s_debug)
                  {
                    OiscuDebug.print("WAS EXPECTING OiscuExpression");
                    new Throwable().printStackTrace();
                  }

                }
                else
                {
                  oGroupExp = (OiscuExpression)oProVal.getValue();

                  Vector expList = oGroupExp.getValue();

                  // Only a single-element expression is taken as a literal group name. Its text,
                  // with the surrounding quotes trimmed, is the file map key; an expression that
                  // prints as "grp" looks up group grp.
                  if (expList != null && expList.size() == 1)
                  {
                      OiscsFileGroup fileGr = fileMap.getGroup(OiscsVarVerifier.trimOutQuotes(oGroupExp.toString()));

                      OiscsVarVerifier.this.processFileGroupVar(fileGr, unInitVars, initVars, msg, "");
                  }
                }
              }
              catch( OiscuNoSuchObjectException NoSuchObjExp)
              {
              }

          }
      }

      return msg;
   }

   /**
    * Removes at most one double quote from each end, independently of the other end. Examples:
    * "abc" gives abc, and "abc gives abc. A lone quote character becomes the empty string because
    * the leading strip runs first. A null argument throws NullPointerException.
    */
   public static String trimOutQuotes(String str)
   {
      if (str.startsWith("\""))
      {
         str = str.substring(1);
      }

      if (str.endsWith("\""))
      {
         str = str.substring(0, str.length() - 1);
      }

      return str;
   }

   /**
    * Checks the property values of a function or query call and adds one message to errorLog,
    * located at errorObject, for each directly read uninitialized variable. Nested calls are
    * handled by recursion, which extends the location with " : Function : name" or " : Query :
    * name". A null location is passed on as the empty string instead. Object values,
    * non-expressions, and handlers without a user-specified message are skipped.
    */
   private void processArgumentVars(Enumeration propValueElems, OiscuSet unInitVars, OiscuSet initVars,
                                    Vector errorLog, Object locationInfo, Object errorObject)
   {
      OiscfPropertyValue opv;
      while(propValueElems.hasMoreElements())
      {
         opv = (OiscfPropertyValue)propValueElems.nextElement();

         if (opv.getValue() instanceof OiscfObject)
           continue;

         if(!((opv.getValue() instanceof OiscuExpression)|| (opv.getValue() instanceof OiscfExcpnHndlrWrapper)))
         {
            if(OiscuDebug.s_debug)
            {
                OiscuDebug.print("WAS EXPECTING OiscuExpression");
                new Throwable().printStackTrace();
            }
            continue;
         }

      OiscuExpression value;

      if(opv.getValue() instanceof OiscfExcpnHndlrWrapper)
       {
        OiscfExcpnHndlrWrapper expWrapper = (OiscfExcpnHndlrWrapper) opv.getValue();
        if ( expWrapper.isUserSpecifiedErrorMesg() == true )
           value = expWrapper.getErrorMesgExpression();
        else
           continue;
       }
      else
         value = (OiscuExpression)opv.getValue();


     Vector expList = value.getValue();

         // A null or empty element list has no variables to check.
         if ((expList == null) || (expList.size() <= 0) )
            continue;

         int nSize = expList.size();

         for ( int i = 0 ; i < nSize; i++)
         {
            Object item = expList.elementAt(i);

            if (item instanceof OiscsVariable)
            {
               OiscsVariable variable = (OiscsVariable)item;
               if(isVarUninitialzed(variable, unInitVars, initVars))
               {
                  String sMsg ;
                  // locationInfo is dereferenced here, so every caller must pass non-null; both
                  // recursive calls below do.
                  sMsg =  getMessage("S_VAR_UNINITIALIZED_GENERIC", new Object[] {variable.toString(), locationInfo.toString()});
                  errorLog.addElement(new OiscuErrorInformation(errorObject, 0, sMsg));
               }
            }
            else if (item instanceof OiscfFunctionWrapper)
            {
               // Recursing with the same errorLog keeps nested messages in one list, in the order
               // they are found.
               processArgumentVars(((OiscfFunctionWrapper) item).elements(), unInitVars, initVars, errorLog, (locationInfo == null) ? "" :locationInfo.toString() + " : Function : " + ((OiscfFunctionWrapper) item).getFunctionName(), errorObject);
            }
            else if (item instanceof OiscfQueryWrapper)
            {
               processArgumentVars(getEnumForQuery(((OiscfQueryWrapper) item )), unInitVars, initVars, errorLog, (locationInfo == null) ? "" :locationInfo.toString() + " : Query : " + ((OiscfQueryWrapper) item).getQueryName(), errorObject);
            }
         }
       }
   }

   /**
    * Collects everything a query reads into one enumeration for processArgumentVars: first its
    * argument elements, then its exception handler wrappers, then its return type. The caller
    * casts each element to OiscfPropertyValue.
    */
   public Enumeration getEnumForQuery(OiscfQueryWrapper query)
   {
      Vector vQuery = new Vector();
      Enumeration enumeration = query.elements();
      while (enumeration.hasMoreElements())
      {
         vQuery.addElement(enumeration.nextElement());
      }

      OiscuUniqueVector vExp = query.getExcpnHndlrWrappers();
      int j;
      int size = vExp.size();

      for (j = 0; j < size; j++)
      {
         vQuery.addElement(vExp.elementAt(j));
      }

      vQuery.addElement(query.getReturnType());
      return vQuery.elements();
   }

   /**
    * Reports each name from a file destination that belongs to an uninitialized string variable of
    * the component, one message per name. The location gives the file's source, destination and
    * group. A name that matches no string variable gives no message, even if it matches a
    * non-string variable.
    */
   private void processVarsInString(Vector varNamesUsed, OiscuSet  unInitVars, OiscuSet initVars,
                                          Vector errorLog, String groupName, OiscsFile file)
   {
      String sMsg;

      if(varNamesUsed != null && varNamesUsed.size() > 0 )
      {
         OiscuUniqueVector vars = m_oComp.getIdentifierManager().getAllVariables();

         Vector vectOfStringVarNames = new Vector();
         Vector vectOfNonStringVarNames = new Vector();
         Vector vectOfStringVars = new Vector();
         Vector vectOfNonStringVars = new Vector();

         OiscsVariable var;

         // Names and objects are kept in parallel vectors, so an index found in the name vector
         // picks the matching variable in the object vector.
         for (int j = 0; j < vars.size(); j++)
         {
             var = (OiscsVariable)vars.elementAt(j);
             if (var.getType() == OiscsIdentifier.STRING)
             {
                 vectOfStringVarNames.addElement(var.getName());
                 vectOfStringVars.addElement(var);
             }
             else
             {
                 vectOfNonStringVarNames.addElement(var.getName());
                 vectOfNonStringVars.addElement(var);
             }
         }

         int nSize = varNamesUsed.size();

         for ( int j = 0; j < nSize ; j++ )
         {
            // indexOf returns the first match, so when two string variables share a name, only the
            // first one is checked.
            int index = vectOfStringVarNames.indexOf(
                        ((varNamesUsed.elementAt(j)).toString()));

            // isVarUninitialzed also puts each matched unset variable into unInitVars.
            if((index != (-1) ) &&
              (isVarUninitialzed(
                (OiscsVariable)vectOfStringVars.elementAt(index),
                unInitVars, initVars)))
            {
               String sLocationMsg =
                        getMessage(
                          "S_VAR_UNINITIALIZED_FILE_LOC",
                          new Object[] {"Source : " + file.getFilename()
                          + " Destination : " + file.getDestination(),
                          groupName});

               sMsg = getMessage("S_VAR_UNINITIALIZED_GENERIC",
                                 new Object[] {(varNamesUsed.elementAt(j)).toString(),
                                     sLocationMsg.toString()});

               errorLog.addElement(new OiscuErrorInformation(file, 0, sMsg));
             }
         }
      }
   }

   /**
    * Extracts the identifiers in each file's destination through OiscsFileMap and checks them
    * against the component's string variables. Files whose destination holds no identifiers are
    * skipped.
    */
   private void processFileGroupVar(OiscsFileGroup fileGr, OiscuSet unInitVars, OiscuSet initVars, Vector errorLog, Object locationInfo)
   {
      OiscsFile file;
      Vector sVarNames;

      OiscuUniqueVector files = fileGr.getFiles();

      int nFiles =  files.size();

      for ( int i = 0 ; i < nFiles; i++)
      {
         file = (OiscsFile)files.elementAt(i);
         sVarNames = OiscsFileMap.getDestinationFileIdentifiers(file.getDestination());
         if(sVarNames.size() > 0)
             processVarsInString(sVarNames, unInitVars, initVars, errorLog,
               fileGr.getName(), file);
      }
   }


   /**
    * Returns true when the variable is not in initVars, and in that case also adds it to
    * unInitVars. This record of every unset read is what the configuration tool and dependee
    * checks later scan. A failed add is logged, and the method still returns true. It never adds
    * anything to initVars.
    */
   private boolean isVarUninitialzed(OiscsVariable variable, OiscuSet  unInitVars, OiscuSet  initVars)
   {
      if(!initVars.isMember(variable))
      {
         try
         {
            unInitVars.addMember(variable);
         }
         catch (OiscuCannotAddException e)
         {
             OiscuDebug.log("COULD NOT add var ["+variable+"] to Init");
         }
         return true;
      }
   return false;
   }


   /**
    * Scans one expression's element vector. Each OiscsVariable not in initVars yields a message
    * located at block. Function and query elements go through processArgumentVars, whose messages
    * land in the same vector. Example: for elements A and f(B), with neither set, two messages
    * come back; the second is located at "loc : Function : f". block is null when configuration
    * tool arguments are checked.
    */
   private Vector processExpressionVars(OiscfIBlock block, OiscuExpression expr, OiscuSet unInitVars, OiscuSet initVars, Object locInfo)
   {
      Vector msg = new Vector(5);

      Vector expression = expr.getValue();
      int nSize = expression.size();

      for ( int i = 0 ; i < nSize; i ++)
      {
         Object val = expression.elementAt(i);
         if (val instanceof OiscsVariable)
         {
            if (isVarUninitialzed((OiscsVariable)val, unInitVars, initVars))
            {
               String sMsg = getMessage("S_VAR_UNINITIALIZED_GENERIC", new Object[] {val.toString(),
                                        (locInfo == null) ? "" : locInfo.toString()});
               msg.addElement(new OiscuErrorInformation(block, 0, sMsg));
            }
         }
         else if (val instanceof OiscfFunctionWrapper)
           processArgumentVars(((OiscfFunctionWrapper) val).elements(), unInitVars, initVars, msg, (locInfo == null) ? "" : locInfo.toString() + " : Function : " + ((OiscfFunctionWrapper) val).getFunctionName(), block);
         else if (val instanceof OiscfQueryWrapper)
             processArgumentVars(
                     getEnumForQuery(((OiscfQueryWrapper) val)), unInitVars,    initVars, msg, (locInfo == null) ? "" : locInfo.toString() + " : Query : " + ((OiscfQueryWrapper) val).getQueryName(), block);
      }

      return msg;
   }

   /**
    * Checks a for block's start, end and increment expressions, in that order and with one shared
    * location, and concatenates their messages. It only reads: nothing is marked initialized by
    * the loop header.
    */
   private Vector processForVars(OiscfForWrapper forBlock, OiscuSet unInitVars, OiscuSet initVars, Object locInfo)
   {
      Vector msg = new Vector(5);
      Vector msgs;

      String locStr = null;

      // Without a caller location, the location is built from the for-loop label and the block
      // name.
      if(locInfo == null)
         locStr =  getMessage("S_VAR_UNINITIALIZED_GENERIC_LOC", new Object[] {getMessage("S_VAR_UNINITIALIZED_FOR_LOC"),
                  (locInfo == null) ? forBlock.getBlockName() : locInfo.toString()});
      else
         locStr = locInfo.toString();

      // For Start Exp
      msgs = processExpressionVars(forBlock, forBlock.getForStartExp(), unInitVars, initVars,locStr);
      // Append msgs
      int j, nMsgs = msgs.size();

      for(j = 0; j < nMsgs; j++)
         msg.addElement(msgs.elementAt(j));

      // For End Exp
      msgs = processExpressionVars(forBlock, forBlock.getForEndExp(), unInitVars, initVars,locStr);
      // Append msgs
      nMsgs = msgs.size();
      for(j = 0; j < nMsgs; j++)
         msg.addElement(msgs.elementAt(j));

      //  For Increment Exp
      msgs = processExpressionVars(forBlock, forBlock.getForIncExp(), unInitVars, initVars,locStr);
      // Append msgs
      nMsgs = msgs.size();
      for(j = 0; j < nMsgs; j++)
         msg.addElement(msgs.elementAt(j));

      return msg;
   }


   /**
    * Checks only the condition's expression. The branch bookkeeping for if and else is done in
    * verifyFlow.
    */
   private Vector processCondVars(OiscfConditionWrapper cond, OiscuSet unInitVars, OiscuSet initVars, Object locInfo)
   {
      Vector msg = new Vector();

      String locStr = null;

      if(locInfo == null)
         locStr =  getMessage("S_VAR_UNINITIALIZED_GENERIC_LOC", new Object[] {getMessage("S_VAR_UNINITIALIZED_COND_LOC"),
                  (locInfo == null) ? cond.getBlockName() : locInfo.toString()});
      else
         locStr = locInfo.toString();

      Vector msgs = processExpressionVars(cond, cond.getCondition(),
                    unInitVars, initVars, locStr);

      // Append msgs
      int j, nMsgs = msgs.size();
      for(j = 0; j < nMsgs; j++)
         msg.addElement(msgs.elementAt(j));

      return msg;
   }

   /**
    * Checks the returned expression. Without a caller location, the location uses the return
    * block's string form rather than a block name.
    */
   private Vector processReturnVars(OiscuReturnBlock returnObj, OiscuSet unInitVars, OiscuSet initVars, Object locInfo)
   {
      Vector msg = new Vector(10);

      String locStr = null;

      if(locInfo == null)
         locStr =  getMessage("S_VAR_UNINITIALIZED_GENERIC_LOC", new Object[] {getMessage("S_VAR_UNINITIALIZED_RET_LOC"),
                  (locInfo == null) ? returnObj.toString() : locInfo.toString()});
      else
         locStr = locInfo.toString();

      return processExpressionVars(returnObj, returnObj.getExpression(),
                                   unInitVars, initVars, locStr);

   }

   /**
    * Handles a dialog in two passes. Plain properties are checked first, as reads against the sets
    * as they stood before the dialog; in/out properties are held back. Each variable in an in/out
    * expression is then treated as set by the dialog: it is removed from unInitVars and added to
    * initVars. Only after that is the in/out default value checked. Example: with an in/out
    * property bound to an unset X whose default reads X, no message results and X ends up
    * initialized.
    */
   private Vector processDialogVars(OiscfDialogWrapper dialog, OiscuSet unInitVars, OiscuSet initVars)
   {
      Vector msg = new Vector(10);
      int k,nSize;
      OiscfPropertyValue opv;

      nSize = dialog.getSize();
      // collect in/out props. that could affect unInitVars in last stage.

      Vector inOutProps = new Vector(10);
      for(k = 0; k < nSize; k++)
      {
         opv = dialog.getProperty(k);
         // In/out properties are deferred, so that reads in plain properties are judged before the
         // dialog sets anything.
         if (opv.getInOut())
            inOutProps.addElement(opv);
         else
         {
            if ((opv.getValue() instanceof OiscfObject))
              continue;


            if (!(opv.getValue() instanceof OiscuExpression))
            {
             if(OiscuDebug.s_debug)
             {
                 OiscuDebug.print("WAS EXPECTING OiscuExpression");
                 new Throwable().printStackTrace();
             }
               continue;
            }
            OiscuExpression value = (OiscuExpression)opv.getValue();

            if (value != null)
            {
               String locInfo = getMessage("S_VAR_UNINITIALIZED_DIALOG_LOC") + " : "
                                + dialog.getBlockName() + " : "
                                + getMessage("S_VAR_UNINITIALIZED_PROPERTY_LOC") + ":"
                                + opv.getProperty().toString();

               Vector vExprMesg = processExpressionVars(dialog, value,
                                                        unInitVars, initVars, locInfo);

               int size = vExprMesg.size();
               for(int j = 0; j < size; j++)
                  msg.addElement(vExprMesg.elementAt(j));
            }
         }
      }

      inOutProps.trimToSize();
      nSize = inOutProps.size();

      for(k = 0; k < nSize; k++)
      {
         int j;
         opv = (OiscfPropertyValue)inOutProps.elementAt(k);
         if ((opv.getValue() instanceof OiscfObject))
           continue;


         if (!(opv.getValue() instanceof OiscuExpression))
         {
             if(OiscuDebug.s_debug)
             {
                 OiscuDebug.print("WAS EXPECTING OiscuExpression");
                 new Throwable().printStackTrace();
             }
               continue;
         }

         OiscuExpression value = (OiscuExpression)opv.getValue();

         Vector expList = value.getValue();

         if ((expList != null) && (expList.size() > 0) )
         {
            int nItems = expList.size();

            for ( j = 0; j < nItems; j ++)
            {
               Object item = expList.elementAt(j);
               if (item instanceof OiscsVariable)
               {
                  try
                  {
                     // isVarUninitialzed adds an unset variable to unInitVars, so removeMember
                     // undoes that before the variable is marked initialized.
                     if( isVarUninitialzed((OiscsVariable)item, unInitVars, initVars))
                         unInitVars.removeMember(item);

                     initVars.addMember(item);
                  }
                  catch (OiscuCannotAddException e)
                  {
                      // An add failure is logged, and the remaining items of the expression are
                      // still processed.
                      OiscuDebug.log("Could not add var [" + opv.getValue() + "] to Init");
                 }
               }
            }
         }

             // Add the default values of the inout props
             Object o = opv.getDefaultValue();
             // The default value is checked after this property's variables were marked, so it
             // cannot flag them.
             if (o instanceof OiscuExpression)
            {
                value = (OiscuExpression)o;

               String locInfo = getMessage("S_VAR_UNINITIALIZED_DIALOG_LOC") + " : "
                                + dialog.getBlockName() + " : "
                                + getMessage("S_VAR_UNINITIALIZED_PROPERTY_LOC") + ":"
                                + opv.getProperty().toString();

               Vector vExprMesg = processExpressionVars(dialog, value,
                                                        unInitVars, initVars, locInfo);

               int size = vExprMesg.size();
               for(j = 0; j < size; j++)
                  msg.addElement(vExprMesg.elementAt(j));
   	    }
      }
      return msg;
   }


    /**
     * Entry point. It runs the whole check with two fresh sets, each typed on OiscsVariable, and
     * returns all messages in the order they were found. Clones of the final sets' data are then
     * handed to the identifier manager as its inited and uninited vectors.
     */
    public Vector verify()
   {
      OiscuSet initVars = new OiscuSet("oracle.sysman.ois.oisc.oiscs.OiscsVariable");
      OiscuSet unInitVars = new OiscuSet("oracle.sysman.ois.oisc.oiscs.OiscsVariable");

      Vector vMsgs = verify(unInitVars, initVars);

      /*Initialize the vectors in OiscsIdentifierManager which keeps track of variables in different flow sections*/
      m_oComp.getIdentifierManager().setInitedVarsVector((OiscuUniqueVector)initVars.getData().clone());
      m_oComp.getIdentifierManager().setUninitedVarsVector((OiscuUniqueVector)unInitVars.getData().clone());

      return vMsgs;
   }

   /**
    * Verifies one variable's own flows, and both flows update the shared sets. When a component is
    * present and the calculation method is missing or empty, it is generated with createFlowItems.
    * A non-empty calculation flow is verified, and the variable is marked initialized only if that
    * produced no messages. A variable with no calculation flow is left unmarked here. The
    * validation flow is then verified as well.
    */
   private  void verifyVariable(OiscsVariable oVariable, OiscuSet unInitVars, OiscuSet initVars, Vector msg)
   {
      OiscuFlow oFlow = oVariable.getCalcMethod();
      String locInfo;
      if (m_oComp != null)
      {
         // Calculation Method, if exists.
         if (oFlow == null || oFlow.getFlowSize() == 0)
         {
            // Create flow items for those vars which do not have calcmethod
            oVariable.createFlowItems(m_oComp);
            oFlow = oVariable.getCalcMethod();
         }
      }

      if(oFlow != null && oFlow.getFlowSize() != 0)
         {
            locInfo = getMessage("S_VAR_UNINITIALIZED_VAR_CALC_METHOD_LOC", new Object[] {oVariable.getName()});
            Vector vMsgs = verifyFlow(oFlow, unInitVars, initVars, locInfo);

            int j, nMsgCount = vMsgs.size();

            for(j = 0; j < nMsgCount; j++)
               msg.addElement(vMsgs.elementAt(j));

            // Mark var as init'd.
            try
            {
               // Any message from the calculation flow leaves the variable unmarked, so later
               // reads of it are reported too.
               if(nMsgCount == 0)
                   initVars.addMember(oVariable);
            }
            catch(OiscuCannotAddException e)
            {
                OiscuDebug.log("Could not add var ["+oVariable+"] to Init");
            }
         }

         // Validation, if exists.
         oFlow = oVariable.getValidationMethod();
         if(oFlow != null && oFlow.getFlowSize() != 0)
         {
            locInfo = getMessage("S_VAR_UNINITIALIZED_VAR_VALIDATION_LOC", new Object[] {oVariable.getName()});

            Vector vMsgs = verifyFlow(oFlow, unInitVars, initVars, locInfo);
            int j, nMsgCount = vMsgs.size();
            String message = getMessage("S_VAR_UNINITIALIZED_GENERIC", new Object[]{oVariable.getName(), locInfo});
            // The last two characters are cut before the containment test, so an error only has to
            // match the text up to that point. Errors naming this variable at its own validation
            // location are dropped; the rest are kept.
            message = message.substring(0,message.length() - 2);
            for(j = 0; j < nMsgCount; j++)
            {
               String temp = ((OiscuErrorInformation)vMsgs.elementAt(j)).getError();
               if (temp.indexOf(message) == -1)
                msg.addElement(vMsgs.elementAt(j));
             }
          }
   }



   /**
    * Checks every configuration tool, unless the tools are defined in XML, in which case nothing
    * is checked. Each tool gets three checks in turn. First come the Java class name, or each
    * supported platform's location and command. Next comes the auto-launch variable. Last come the
    * five argument values: interactive and silent install, interactive and silent deinstall, and
    * clone. If a tool's platform list cannot be converted, the method returns at once with the
    * messages so far, so later tools go unchecked.
    */
   private  Vector processConfigTools(OiscuSet initVars, OiscuSet unInitVars)
   {
      OiscuUniqueVector vConfigTools = m_oComp.getConfigToolManager().getConfigTools();
      int nSize = vConfigTools.size();
      Vector msg = new Vector();

      int k; // Enumerator

      if(m_oComp.getConfigToolManager().isConfigToolinXML()){
    	  return msg;
   	}

      for ( int j = 0; j < nSize ; j++)
      {
         OiscsConfigToolDetails cd = (OiscsConfigToolDetails)vConfigTools.elementAt(j);
         String name = cd.getExternalName();
         OiscsPostInstallTool postInstallTool =  cd.getPostInstallTool();

         // Verify PostInstallTool
         // Tool Command Location
         int[] aiToolPlatforms;
         Vector vToolPlatforms = postInstallTool.getSupportedPlats();
         int nNumToolPlats = 0;

      try{
            aiToolPlatforms = OiscuHelper.vectorToIntArr(vToolPlatforms);
            nNumToolPlats = aiToolPlatforms.length;
      }
      catch(OiscuTextException te){
            return msg;
      }

         // A Java tool is checked by its class name only. Other tools are checked by their
         // per-platform strings.
         if(postInstallTool.isJavaTooltype())
       {
        // Get Class Name of java exec
        String sCommand = postInstallTool.getJavaToolClassName();
        sCommand = OiscuHelper.stripQuotes(sCommand);

        if (sCommand != null)
            checkUnInitVarUsageInFileLoc(sCommand, unInitVars, initVars, " Configuration Tool : \"" + name + "\": Java Command ", msg);

    	}
      else
       {
        // Each platform contributes two checks, one on its location and one on its command. A null
        // value for either is skipped.
        for (int i = 0; i < nNumToolPlats;i++)
         {
          String sCommandLocation =
          postInstallTool.getPlatformLocation(aiToolPlatforms[i]);
          if (sCommandLocation != null)
           {
              sCommandLocation = OiscuHelper.stripQuotes(sCommandLocation);
              checkUnInitVarUsageInFileLoc(sCommandLocation, unInitVars, initVars," Configuration Tool : \"" + name + "\": Platform Location ",msg);
           }

          sCommandLocation = postInstallTool.getPlatformCommand(aiToolPlatforms[i]);
          if (sCommandLocation != null)
           {
              sCommandLocation = OiscuHelper.stripQuotes(sCommandLocation);
              checkUnInitVarUsageInFileLoc(sCommandLocation, unInitVars, initVars, " Configuration Tool : \"" + name + "\": Platform Command ",msg);
           }

         }
       }

         // Pre requisite Condition.
       OiscsVariable variable = postInstallTool.getAutoLaunchVariable();

       if(variable != null)
         {
            // When the auto-launch variable is unset, isVarUninitialzed also adds it to
            // unInitVars.
            if(isVarUninitialzed(variable, unInitVars, initVars))
            {
               String sMsg = getMessage("S_VAR_UNINITIALIZED_GENERIC", new Object[]
                   {(variable).getName(), " Configuration Tool : \"" + name + "\": Pre-Requisite condition"});
               // The message text itself serves as the error object, because a configuration tool
               // has no flow block.
               msg.addElement(new OiscuErrorInformation(sMsg,0,sMsg));
            }
         }

         // Tool Arguments
         Vector args = postInstallTool.getArguments();
         int nArgs = args.size();

         Vector errors = new Vector();
         int errCount = 0;


         for (k = 0; k < nArgs; k++)
         {
            Object value;
            OiscsConfigArgElm argElem = (OiscsConfigArgElm)(args.elementAt(k));

            // Interactive install
            value = argElem.getInteractiveInstallValue();
            if((value instanceof OiscuExpression))
            {
               // A null block is passed because a tool argument has no flow block. The location
               // names the tool, the install mode and the argument's internal name.
               errors = processExpressionVars(null, (OiscuExpression)value, unInitVars, initVars,
                           "Configuration Tool : \"" + name + "\"" + " : Interactive Install " + argElem.getInternalName());
               // Append errors
               errCount = errors.size();
               for(int l = 0; l < errCount; l++)
                  msg.addElement(errors.elementAt(l));
            }

            // Silent install
            value = argElem.getSilentInstallValue();
            if((value instanceof OiscuExpression))
            {
               errors = processExpressionVars(null, (OiscuExpression)value, unInitVars, initVars,
                           "Configuration Tool : \"" + name + "\"" + " : Silent Install " + argElem.getInternalName());
               // Append errors
               errCount = errors.size();
               for(int l = 0; l < errCount; l++)
                  msg.addElement(errors.elementAt(l));
            }

            // Interactive deinstall
            value = argElem.getInteractiveDeinstallValue();
            if((value instanceof OiscuExpression))
            {
               errors = processExpressionVars(null, (OiscuExpression)value, unInitVars, initVars,
                           "Configuration Tool : \"" + name + "\"" + " : Interactive De-Install " + argElem.getInternalName());
               // Append errors
               errCount = errors.size();
               for(int l = 0; l < errCount; l++)
                  msg.addElement(errors.elementAt(l));
            }

            // Silent deinstall
            value = argElem.getSilentDeinstallValue();
            if((value instanceof OiscuExpression))
            {
               errors = processExpressionVars(null, (OiscuExpression)value, unInitVars, initVars,
                           "Configuration Tool : \"" + name + "\"" + " : Silent De-Install " + argElem.getInternalName());
               // Append errors
               errCount = errors.size();
               for(int l = 0; l < errCount; l++)
                  msg.addElement(errors.elementAt(l));
            }

            // Clone
            value = argElem.getCloneValue();
            if((value instanceof OiscuExpression))
            {
               errors = processExpressionVars(null, (OiscuExpression)value, unInitVars, initVars,
                           "Configuration Tool : \"" + name + "\"" + " : Clone " + argElem.getInternalName());
               // Append errors
               errCount = errors.size();
               for(int l = 0; l < errCount; l++)
                  msg.addElement(errors.elementAt(l));
            }
         }
      }
      return msg;
   }

   /**
    * Adds one message for each dependee association of each variable in unInitVars, naming the
    * dependee's display name. An unset variable with no dependees gives no message here. This runs
    * after updateUnInitVars has filled the set, so it also covers variables that no flow ever
    * read.
    */
   private  Vector processDependeeVariableAssociation(OiscuSet initVars, OiscuSet unInitVars)
   {
      Vector msg = new Vector();

      Enumeration members = unInitVars.getMembers();

      while(members.hasMoreElements())
      {
         OiscsVariable variable = (OiscsVariable)members.nextElement();
         Enumeration depVars = variable.getDepAssocVariables();
         while(depVars.hasMoreElements())
         {
            String[] resArgs = new String [2];
            resArgs[0] = variable.getName();
            String depvarname = ((OiscsDependeeInfoObject) depVars.nextElement()).getDisplayName();
            resArgs[1] = " associating dependee variable \"" + depvarname + "\"";

            String sMsg = getMessage("S_VAR_UNINITIALIZED_GENERIC",
               new Object[]{resArgs[0], resArgs[1]});

            msg.addElement(new OiscuErrorInformation(sMsg, 0,sMsg));
         }
      }

      return msg;
   }

   /**
    * Splits the string on '%' and reports each token equal to the name of a variable in
    * unInitVars, once per matching member. initVars is not consulted, and unInitVars is not
    * changed. Example: "%HOME_DIR%/bin/run" gives the tokens HOME_DIR and /bin/run, so HOME_DIR is
    * reported if it is in unInitVars. Tokens outside % pairs are compared too. StringTokenizer
    * never returns empty tokens.
    */
   private  void checkUnInitVarUsageInFileLoc(String sCommandLocation,
      OiscuSet  unInitVars, OiscuSet  initVars, String locationInfo, Vector msg)
   {
      StringTokenizer st = new StringTokenizer(sCommandLocation, "%", false);

      Enumeration unInitEnum;
      boolean odd = true;
      int num = st.countTokens();

      while(st.hasMoreTokens())
      {
         String var = st.nextToken();

         // The set is enumerated afresh for each token, so the work grows as tokens times members.
         unInitEnum = unInitVars.getMembers();

         while(unInitEnum.hasMoreElements())
         {
            OiscsVariable variable = (OiscsVariable)unInitEnum.nextElement();
            if (variable.getName().equals(var))
            {
               String sMsg = getMessage("S_VAR_UNINITIALIZED_GENERIC", new Object[] {var,
               locationInfo.toString()});
               msg.addElement(new OiscuErrorInformation(sMsg, 0, sMsg));
            }
         }
      }
   }

   /**
    * After all flows have run, puts every component variable that never reached initVars into
    * unInitVars, including variables that were never read. This lets the configuration tool check
    * and the dependee check, which look only at unInitVars, cover them. isVarUninitialzed already
    * does the add; a failure of the explicit add below is ignored.
    */
   private  void updateUnInitVars(OiscuSet initVars, OiscuSet unInitVars)
   {
      OiscuUniqueVector vars = m_oComp.getIdentifierManager().getCompVariables();

      int varSize = vars.size();
      OiscsVariable variable;

      for (int i = 0; i< varSize ; i++)
      {
         variable = (OiscsVariable)vars.elementAt(i);
         if(isVarUninitialzed(variable, unInitVars, initVars))
         {
            try
            {
               unInitVars.addMember(variable);
            }
            catch(OiscuCannotAddException ce)
            {

            }
         }
      }
   }

   /**
    * Runs every check in a fixed order and gathers the messages into one vector.
    */
   private  Vector verify(OiscuSet  unInitVars, OiscuSet  initVars)
   {
      Vector msg = new Vector(10);

      // Need to install variable defs according to init dependencies.
      OiscsVariableDefnSequencer oVarSeq = new OiscsVariableDefnSequencer();

      // Add all installer variables to init set.
      OiscuUniqueVector oSysVariables = m_oComp.getIdentifierManager().getInstallerVariables();
      // Installer variables count as set from the start, so reads of them are never reported.
      int nSize = oSysVariables.size();
      int i; // Enumeration
      for (i = 0; i < nSize; i++)
      {
         OiscsVariable oVariable = (OiscsVariable)oSysVariables.elementAt(i);
         try
         {
            initVars.addMember(oVariable);
         }
         catch(OiscuCannotAddException e)
         {
         OiscuDebug.log("Could not add var ["+oVariable+"] to Init");
         }
      }

      // The sequencer's order decides which variables the later calculation flows can see as
      // already initialized.
      OiscuUniqueVector oVariables =
         oVarSeq.setVariableDefnSequence(m_oComp.getIdentifierManager().getVariables());

      // For a patch, base component variables are treated as initialized; their definitions are
      // skipped in the loop below.
      if (m_oComp.isPatch())
      {
         OiscuUniqueVector oBaseVars = m_oComp.getIdentifierManager().getBaseVariables();
         int nVars = oBaseVars.size();

         for(i=0;i<nVars;i++)
         {
            OiscsVariable oVar = (OiscsVariable)oBaseVars.elementAt(i);
            try{
               initVars.addMember(oVar);
            }
            catch(OiscuCannotAddException e)
            {
               OiscuDebug.log(e);
            }
         }
      }
      // Variables are verified in sequence order. A variable's flows therefore see the earlier
      // variables whose calculations produced no messages as initialized.
      if (oVariables.size() > 0)
      {
         nSize = oVariables.size();
         for (i = 0; i< nSize ; i++)
         {
            OiscsVariable oVariable = (OiscsVariable)oVariables.elementAt(i);

            //for variables defined at the bas component while patching we do not have the OiscfVarDef of
            //that original component here, so the following call will generate exceptions here.
            //initvars and uninitvars will be already set for the base variables.
            if(oVariable.getLWIdentifier().isPatchBaseVariable())
                 continue;

            verifyVariable(oVariable, unInitVars, initVars, msg);
         }
      }

      OiscsFlowManager oFlowMgr = m_oComp.getFlowManager();

      // Order matters: each flow starts from the sets the flows before it left. A variable set in
      // a dialog thus counts as initialized during the install phases, but one set in install
      // phase II does not count during the dialogs.
      OiscuFlow oInstallPhases[] = {oFlowMgr.getDialogs(),
									oFlowMgr.getInstallPhaseI(),
									oFlowMgr.getLinkPhase(),
									oFlowMgr.getInstallPhaseII()};

      Vector vMsgs;
      int nMsgCount;

      // Verify each install phase flow in order.
      for(int k = 0; k < oInstallPhases.length; k++)
      {
         vMsgs = verifyFlow(oInstallPhases[k], unInitVars, initVars);
         nMsgCount = vMsgs.size();
         for(int j = 0; j < nMsgCount; j++)
            msg.addElement(vMsgs.elementAt(j));
      }

      // This must run after all flows and before the configuration tool and dependee checks, which
      // read only unInitVars.
      updateUnInitVars(initVars, unInitVars);

      // Verify the config tools.
      vMsgs = processConfigTools(initVars,unInitVars);
      nMsgCount = vMsgs.size();
      for(int j = 0; j < nMsgCount; j++)
         msg.addElement(vMsgs.elementAt(j));

      vMsgs = processDependeeVariableAssociation(initVars,unInitVars);
      nMsgCount = vMsgs.size();
      for(int j = 0; j < nMsgCount; j++)
         msg.addElement(vMsgs.elementAt(j));

      return msg;
   }
   /**
    * A snapshot of an init set and an uninit set, kept on verifyFlow's stack. It holds either the
    * sets at a condition's start or, after an else, the true branch's sets. verifyFlow always
    * pushes copies, so in-place changes to its working sets never alter a stored snapshot.
    */
   class FlowStackInfo
   {
	   OiscuSet m_initVarSet;
	   	      OiscuSet m_unInitVarSet;

	   	      public FlowStackInfo(OiscuSet initVarSet,OiscuSet unInitVarSet)
	   	      {
	   	         m_initVarSet = initVarSet;
	   	         m_unInitVarSet = unInitVarSet;
	   	      }

	   	      public OiscuSet getInitVarSet()
	   	      {
	   	         return m_initVarSet;
	   	      }

	   	      public OiscuSet getUnInitVarSet()
	   	      {
	   	         return m_unInitVarSet;
	   	      }
	   }
   /**
    * Verifies a flow with no caller location, so each block builds its own location from its block
    * name.
    */
   public Vector verifyFlow(OiscuFlow flow, OiscuSet givenUnInitVars, OiscuSet givenInitVars)
   {
       return verifyFlow( flow, givenUnInitVars, givenInitVars, null );
   }
   /**
    * Walks a flow's blocks in iterator order on copies of the given sets and dispatches each block
    * type to its checker. At the end it copies the working sets back into the given sets. A null
    * flow returns no messages and leaves the sets untouched. For if/else, a condition pushes a
    * snapshot of the start sets. An else saves the true branch's sets and restarts from that
    * snapshot, and the end marker merges both branches.
    */
   public Vector verifyFlow(OiscuFlow flow, OiscuSet givenUnInitVars, OiscuSet givenInitVars, Object locInfo)
   {
      Vector msg = new Vector(10);
	  boolean bForBlock = false;
      if (flow == null)
         return msg;
      
      OiscuIterator iter = new OiscuIterator(flow);
      OiscfIBlock nextObj = iter.getFirstBlock();

      // For deriving the intersection of true and false sides of if ...else block

      Stack flowTrace = new Stack();
      // These are working copies; the given sets change only through copyFrom at the end.
      OiscuSet unInitVars = new OiscuSet(givenUnInitVars);
      OiscuSet initVars = new OiscuSet(givenInitVars);
      
      // True between a condition and the end marker that closes it. End markers seen while it is
      // false are ignored.
      boolean bCondProcessing = false;
      
      while (nextObj != null)
      {
         if (nextObj instanceof OiscfDialogWrapper)
         {
            // Dialogs ignore locInfo. Through in/out properties they may add variables to
            // initVars.
            Vector msgs = processDialogVars((OiscfDialogWrapper)nextObj, unInitVars, initVars);
            int nMsgs = msgs.size();
            for(int j=0;j<nMsgs;j++)
               msg.addElement(msgs.elementAt(j));
         }
         else if(nextObj instanceof OiscuMarkerBlock && bCondProcessing)
         {
			// The end marker of a for block does not close the condition
		   if(bForBlock)
			   bForBlock = false;
		   else
		   {
            bCondProcessing = false;

            // retrieve the true side var sets from the stack

            FlowStackInfo stackInfo = (FlowStackInfo)flowTrace.pop();
            OiscuSet trueInitVars = stackInfo.getInitVarSet();
            OiscuSet trueUnInitVars = stackInfo.getUnInitVarSet();

            // retrieve the start var sets from the stack
            stackInfo = (FlowStackInfo)flowTrace.pop();
            OiscuSet startInitVars = stackInfo.getInitVarSet();
            OiscuSet startUnInitVars = stackInfo.getUnInitVarSet();

            // resulting init and uninit sets will be the start sets
            // + the intersection of the sets of both paths of execution

            initVars = (startInitVars.getUnion((trueInitVars.getIntersection(initVars))));
            // Example: with start init {A}, the true branch adds B to give {A,B} and the false
            // branch adds C to give {A,C}. The result is {A} ∪ ({A,B} ∩ {A,C}) = {A}, so neither B
            // nor C counts as set after the if/else. The uninit sets are merged the same way.
            unInitVars = (startUnInitVars.getUnion((trueUnInitVars.getIntersection(unInitVars))));
		   }
		}
         else if(nextObj instanceof OiscuElseBlock)
         {

            // create copies of initvars and uninitvars
            // and store in the stack
            OiscuSet trueSideInitSet = initVars;
            OiscuSet trueSideUninitSet = unInitVars;

            // Retrieve the start set for if condition

            FlowStackInfo stackInfo = (FlowStackInfo)flowTrace.pop();
            // The popped start snapshot becomes the working set for the false branch.
            initVars = stackInfo.getInitVarSet();
            unInitVars = stackInfo.getUnInitVarSet();

            // The start copy is pushed below the true-branch copy, which is the order the end
            // marker pops them in.
            flowTrace.push(new FlowStackInfo(new OiscuSet(initVars),new OiscuSet(unInitVars)));
            flowTrace.push(new FlowStackInfo(new OiscuSet(trueSideInitSet),new OiscuSet(trueSideUninitSet)));
         }
         else if (nextObj instanceof OiscfCalcElem)
         {
            // locInfo is passed through, so blocks inside a variable's calculation or validation
            // flow carry that flow's location.
            Vector msgs = processCalcElemVars((OiscfCalcElem)nextObj, unInitVars, initVars, locInfo);
            int nMsgs = msgs.size();
            for(int j=0;j<nMsgs;j++)
               msg.addElement(msgs.elementAt(j));
         }
         else if (nextObj instanceof OiscfCalculation)
         {
            Vector msgs = processCalcVars((OiscfCalculation)nextObj, unInitVars, initVars, locInfo);
            int nMsgs = msgs.size();
            for(int j=0;j<nMsgs;j++)
               msg.addElement(msgs.elementAt(j));
         }
         else if (nextObj instanceof OiscfActionWrapper)
         {
            // Actions build their own location from the action and property names and ignore
            // locInfo.
            Vector msgs = processActionVars((OiscfActionWrapper)nextObj, unInitVars, initVars);
            int nMsgs = msgs.size();
            for(int j=0;j<nMsgs;j++)
               msg.addElement(msgs.elementAt(j));
         }
         else if (nextObj instanceof OiscfConditionWrapper)
         {
            bCondProcessing = true;
            Vector msgs = processCondVars((OiscfConditionWrapper)nextObj, unInitVars, initVars, locInfo);
            int nMsgs = msgs.size();
               for(int j=0;j<nMsgs;j++)
               msg.addElement(msgs.elementAt(j));
              
            // The snapshot is taken after the condition's own reads, so variables the condition
            // flagged are in its uninit set.
            flowTrace.push(new FlowStackInfo(new OiscuSet(initVars),new OiscuSet(unInitVars)));
         }
         else if (nextObj instanceof OiscuReturnBlock)
         {
            Vector msgs = processReturnVars((OiscuReturnBlock)nextObj, unInitVars, initVars, locInfo);
            int nMsgs = msgs.size();
            for(int j=0;j<nMsgs;j++)
               msg.addElement(msgs.elementAt(j));
         }
		 else if (nextObj.getBlockType() == 6)
         {
            // Inside a pending if/else, marks that the next end marker belongs to this for block,
            // so it is not taken as the end of that if/else. This type check comes after the
            // instanceof branches, so those branches take precedence, and the cast assumes type 6
            // is always a for wrapper.
            bForBlock = bCondProcessing;
			Vector msgs = processForVars((OiscfForWrapper)nextObj, unInitVars, initVars, locInfo);
            int nMsgs = msgs.size();
            for(int j=0;j<nMsgs;j++)
               msg.addElement(msgs.elementAt(j));
         }
         else if (nextObj instanceof OiscfLocal)
         {
            OiscfLocal loc = (OiscfLocal)nextObj;
            // Only a local whose value is an expression is checked. That value is read, and
            // nothing is marked initialized.
            if(loc.getValue() instanceof OiscuExpression)
            {
               OiscuExpression expr = (OiscuExpression)loc.getValue();
               Vector msgs = processExpressionVars(nextObj, expr, unInitVars, initVars, locInfo);
               int nMsgs = msgs.size();
               for(int j=0;j<nMsgs;j++)
                  msg.addElement(msgs.elementAt(j));
            }
         }

         nextObj = iter.getNextBlock();
      }
      
      // Writing back is what lets a nested calculation, or a later install phase, see the
      // variables this flow initialized.
      givenUnInitVars.copyFrom(unInitVars);
      givenInitVars.copyFrom(initVars);
      return msg;
   }
   
   /**
    * Looks up a message text by its resource id.
    */
   private String getMessage(String strID)
   {
      return OisrbResourceLoader.getString(strID);
   }


   /**
    * Looks up a message text by its resource id and fills in the given arguments.
    */
   private String getMessage(String strID, Object[] params)
   {
      return OisrbResourceLoader.getString(strID,params);
   }


}
