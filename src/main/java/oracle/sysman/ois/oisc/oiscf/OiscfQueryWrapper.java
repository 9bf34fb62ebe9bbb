package oracle.sysman.ois.oisc.oiscf;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilActionArg;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilActionTable;
import oracle.sysman.oii.oiil.OiilExceptionInfo;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscp.OiscpTokenizer;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * The wrapper for query has been implemented in this class. User options and user settings for
 * various exceptions can be specified in this class.
 */
public class OiscfQueryWrapper extends OiscfFnQueryBaseWrapper
    implements Cloneable, Serializable, OiscfIBlock, OiscfIVisible,
    OiscfIAnalyzable, OiscfIExcepThrowable, OiscfILibrary

{
    /**
     * Keep this value fixed: changing it stops existing serialized instances from being read back.
     */
    static final long serialVersionUID = -2268807355861876873L;

    /** possible exception types for queries **/
    private static final int[] s_aiExcepType =
    {
        0,
        2,
        4
    };

    /** flags to define specific exception UI combinations **/
    private static final int s_iAllowUserOptions = 5;

    /** flags to define specific user setting combinations **/
    private static final int s_iAllowUserSettings = 5;

    /** the default values of the query exception **/
    private static OiscfExcpnHndlrWrapper default_QueryExpnHandling =
        new OiscfExcpnHndlrWrapper("",
                                   4,
                                   5,
                                   "");

    /**
     *  Returns all queries used by the specified query- not the correct method override
     *
     *  @param vQueries the collection of query names used by this query
     */
    public void getQueriesUsed(Vector vQueries)
    {
        // Base queries are gathered first. Then the message expressions are added, but only for
        // handlers that report a user-specified error message; other values add nothing.
        super.getQueriesUsed(vQueries);

        int nExcpns = m_vExceptionHandlingInfo.size();
        for(int i = 0; i < nExcpns; i++)
        {
            OiscfPropertyValue opv =
                (OiscfPropertyValue) m_vExceptionHandlingInfo.elementAt(i);
            Object value = opv.getValue();

            if (value instanceof OiscfExcpnHndlrWrapper)
            {
                OiscfExcpnHndlrWrapper oehw = (OiscfExcpnHndlrWrapper) value;
                if (oehw.isUserSpecifiedErrorMesg())
                {
                    OiscuExpression oErrorMsgExpr = oehw.getErrorMesgExpression();
                    oErrorMsgExpr.getQueriesUsed(vQueries);
                }
            }
        }
    }

    /**
     *  Returns all queries used by the specified query- correct method override
     *
     *  @param vQueries   the collection of query names used by this query
     *  @param comp       the component in whose context the queries are to be searched for
     */
    public void getQueriesUsed(Vector vQueries, OiscsInstallComponent comp)
    {
        // Only handlers that report a user-specified error message contribute beyond the base
        // lookup.
        super.getQueriesUsed(vQueries);

        int nExcpns = m_vExceptionHandlingInfo.size();
        for(int i = 0; i < nExcpns; i++)
        {
            OiscfPropertyValue opv =
                (OiscfPropertyValue) m_vExceptionHandlingInfo.elementAt(i);
            Object value = opv.getValue();

            if (value instanceof OiscfExcpnHndlrWrapper)
            {
                OiscfExcpnHndlrWrapper oehw = (OiscfExcpnHndlrWrapper) value;
                if (oehw.isUserSpecifiedErrorMesg())
                {
                    OiscuExpression oErrorMsgExpr = oehw.getErrorMesgExpression();
                    oErrorMsgExpr.getQueriesUsed(vQueries, comp);
                }
            }
        }
    }


    /**
     *  used to clone the copy.
     *  @return    new object of type cloned argument can be casted to proper type
     */
    //override of the superclass
    public synchronized Object clone()
    {

        // super.clone alone would leave the new wrapper sharing this handler vector. Replacing it
        // with a fresh vector of cloned entries keeps handler edits on either wrapper apart.
        // addExcpnHndlr clones each entry again, so every entry is copied twice.
        OiscfQueryWrapper newWrapper = (OiscfQueryWrapper) super.clone();

        int iSize = m_vExceptionHandlingInfo.size();

        newWrapper.m_vExceptionHandlingInfo = new OiscuUniqueVector(
                                      "oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");

        for(int i=0; i<iSize; i++)
        {
            OiscfPropertyValue opv = (OiscfPropertyValue)
                   m_vExceptionHandlingInfo.elementAt(i);
            // If the vector rejects an entry, the clone simply lacks that handler.
            newWrapper.addExcpnHndlr( (OiscfPropertyValue)opv.clone() );
        }
        return newWrapper;
    }

    /**
     * Copy data from same type object.
     *
     * @param  oComp  Parent component from where other common component objects
     *                are obtained to reset cross component dependencies
     * @param  oqw    Instance of same type to copy contents from
     */
    //override of the superclass
    public void copyFrom(OiscsInstallComponent oComp, OiscfQueryWrapper oqw)
    {
        //if current object is being already observed,
        // reset observer before updating contents
        int iSize = oqw.m_vExceptionHandlingInfo.size();
        m_vExceptionHandlingInfo = (OiscuUniqueVector)oqw.getExcpnHndlrWrappers().clone();
        //
        // This method resets the observer and sets the observer flag to false
        //
        registerObserver(oComp, false);

        // The base copy runs between the observer reset and the re-registration. The handler
        // vector is taken from oqw again afterwards, so this wrapper ends up holding a clone made
        // after super.copyFrom has run.
        super.copyFrom(oComp, oqw);

        iSize = oqw.m_vExceptionHandlingInfo.size();
        m_vExceptionHandlingInfo = (OiscuUniqueVector)oqw.getExcpnHndlrWrappers().clone();
        //
        // This method registers this wrapper as an observer and sets the observer flag to true
        //
        registerObserver(oComp, true);
    }

    /**
     * Constructor that creates a OiscfQueryWrapper from an existing OiscfQueryWrapper.
     * @param oqw Wrapper for a component query that specifies the query and its arguments
     */
    public OiscfQueryWrapper(OiscfQueryWrapper oqw)
    {
        super(oqw);

        oqw.m_vExceptionHandlingInfo.size();
        m_vExceptionHandlingInfo =
           (OiscuUniqueVector)oqw.getExcpnHndlrWrappers().clone();
    }

    /**
     * Constructor that creates an empty OiscfQueryWrapper wrapper.
     * @param sAlias String for query's library alias
     * @param lid For setting query's LibraryID object
     * @param sQueryName for setting query name
     */
    public OiscfQueryWrapper(String sAlias,
                             OiiiLibraryID lid,
                             String sQueryName)
    {
        // The query name is passed as both the query name and the block name.
        super(sAlias, lid, sQueryName, sQueryName);
        m_vExceptionHandlingInfo = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
    }

    /**
     * Constructor that creates an empty OiscfQueryWrapper wrapper.
     * @param lid LibraryID for query's library
     * @param sJarName String for query's JarName
     * @param sQueryName for setting query's name
     * @param sBlockName internal name for this query
     */
    public OiscfQueryWrapper (OiiiLibraryID lid,
                              String sJarName,
                              String sQueryName,
                              String sBlockName) {
        super(lid,sJarName, sQueryName, sBlockName);
        m_vExceptionHandlingInfo = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
    }

    /**
     * Constructor that creates an empty OiscfQueryWrapper wrapper.
     * @param lid LibraryID for query's library
     * @param sJarName String for query's JarName
     * @param sQueryName for setting query's name
     * @param oComp the parent component
     * @param sBlockName internal name for this query
     */
    public OiscfQueryWrapper (OiiiLibraryID lid,
                              String sJarName,
                              String sQueryName,
                              String sBlockName,
                              OiscsInstallComponent oComp) {
        super(lid,sJarName, sQueryName, sBlockName, oComp);
        m_vExceptionHandlingInfo = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
    }

    /**
     * A null vector returns at once, before the base class is asked. Only handler wrappers with a
     * non-null message expression add constants; other values are skipped.
     */
    public void getConstantsUsed(Vector vConstants)
    {
        // Method call to compute required variables used by the various pieces
        // of this block.
        // All parse trees that need computing variables used by the corresponding
        // objects will be checked here.

        if (vConstants == null ) return;
        super.getConstantsUsed(vConstants);

        int nExcpns = m_vExceptionHandlingInfo.size();
        for(int i = 0; i < nExcpns; i++)
        {
            OiscfPropertyValue opv =
                (OiscfPropertyValue) m_vExceptionHandlingInfo.elementAt(i);
            Object value = opv.getValue();

            //if the user has specified an error message, then this consitutes a
            // source of usage information, and we should consider these also.

            if (value instanceof OiscfExcpnHndlrWrapper)
            {
                OiscuExpression oErrorMsgExpr = ((OiscfExcpnHndlrWrapper)value).getErrorMesgExpression();
                if(oErrorMsgExpr != null)
                {
                    oErrorMsgExpr.getConstantsUsed(vConstants);
                }
            }
        }

    }

    /**
     * static method to create and populate OiscfQueryWrapper object from
     * given action info
     */
    public static OiscfQueryWrapper createQueryWrapper
    (
        OiiiLibraryID lid,
        OiilActionInfo oai,
        String name,
        OiscsInstallComponent oComponent,
        OiscuUniqueVector vConsts
    )
    {

        // Temp vector to be used to process the arguments
        OiscuUniqueVector vConstants = vConsts;

        // If an OiscuNoSuchObjectException or OiscuCannotAddException escapes before the wrapper
        // is built, null is returned. If one escapes later, the partly filled wrapper is returned.
        // Both are only logged, so callers must allow for either result.
        OiscfQueryWrapper oaw = null;

        try
        {

            OiscfCatalog catalog = OiscfCatalog.getCatalog();

            oaw =
             new OiscfQueryWrapper
            (
             lid,
             catalog.getJarName(lid),
             oai.getInternalName(), // query name
             name,
             oComponent
            );

            oaw.setDescription(oai.getDescription());

            /* set platform details of the query */
            oaw.setSupportedPlatforms(oai.getPlatforms());

            // set argument details

            int size = oai.getNumberOfArguments();

            for (int i = 0; i < size; i++)
            {
                OiilActionArg arg = oai.getArgument(i);

                // Each argument starts as an empty OiscfObject with type -1, which toString170
                // writes as ?type name? when optional and #type name# when required. A failure on
                // one argument is logged and the loop goes on with the next.
                OiscfPropertyValue opv =
                    new OiscfPropertyValue(arg.getName(), arg.isOptional());

                //argument has been modified to include an implicit argument
                opv.setImplicit(arg.isImplicit());

                // empty value until the user sets one
                opv.setValue(new OiscfObject());
                opv.setValueType(OiscsVariable.toAjantaVarType(arg.getType()));
                opv.setDescription(arg.getDescription());
                try
                {
                    // -1: expression type
                    opv.setType(-1);
                }
                catch (OiscuTextException e)
                {
                    OiscuDebug.log(e);
                }
                opv.setInternalName(arg.getInternalName());
                opv.setPlatforms(arg.getPlatforms());
                try
                {
                    oaw.setProperty(opv);
                }
                catch (OiscuTextException e)
                {
                    OiscuDebug.log(e);
                }
            }

            // set exception details
            size = oai.getNumberOfExceptions();
            for(int i=0; i<size; i++)
            {
                OiilExceptionInfo exp = oai.getException(i);
                String sExcpnName = new String(exp.getExceptionName());
                String sExcpnMessage = new String(exp.getExceptionString()) ;
                // Every declared exception starts with handler type 4 and flags 5. Only the name
                // and message come from the action info.
                OiscfExcpnHndlrWrapper oehw =
                    new OiscfExcpnHndlrWrapper(sExcpnName,
                                               4,
                                               5,
                                               sExcpnMessage);

                OiscfPropertyValue opv = new OiscfPropertyValue(exp.getExceptionName());
                opv.setValue(oehw);
                opv.setInternalName(exp.getExceptionIntName());
                try
                {
                    // Handlers are looked up by internal name. If two declared exceptions share an
                    // internal name, the later one's attributes are copied into the first entry
                    // instead of adding a second entry.
                    oaw.setExceptionHandlingInfo(opv);
                }
                catch (OiscuTextException e)
                {
                    OiscuDebug.log(e);
                }
            }

            // The return type follows the same pattern as the arguments: an empty OiscfObject with
            // type -1.
            OiscfPropertyValue retType = new OiscfPropertyValue("ReturnType");
            // Set this object to collect information about the return type of the Query.
            retType.setValue(new OiscfObject()) ;

            //Check to see if the char types need to be converted to Object types
            retType.setValueType(OiscsVariable.toAjantaVarType(oai.getReturnType()));
            try
            {
                retType.setType(-1);
            }
            catch (OiscuTextException e)
            {
                OiscuDebug.log(e);
            }

            oaw.setReturnType(retType);



        }
        catch(OiscuNoSuchObjectException e)
        {
             OiscuDebug.log(e);
        }
        catch(OiscuCannotAddException e)
        {
             OiscuDebug.log(e);
        }

        return oaw;
    }

    /**
     * Creates a Dummy OiscfQueryWrapper.
     * This new wrapper is a clone of the original
     * except that none of the argument values set
     * @return newly created Dummy Query wrapper with all the argument settings similar to the original wrapper but with blank values.
     */
    public OiscfQueryWrapper createDummyWrapper()
    {
         // The copy constructor gives the dummy its own clone of the handler vector, so resetting
         // values here does not touch this wrapper's vector.
         OiscfQueryWrapper oqw = new OiscfQueryWrapper(this);
         // One OiscfObject instance becomes the value of every argument and of the return type. A
         // change made to it through any one of them shows in all.
         OiscfObject obj = new OiscfObject();

         // setType may throw. The first throw ends the whole reset, leaving later entries with
         // their copied values, and the wrapper is still returned.
         try
         {
             //Step 1:  Go through the argument list
             Enumeration args = oqw.elements();

             while (args.hasMoreElements())
             {
                OiscfPropertyValue opv = (OiscfPropertyValue)args.nextElement();

                //Now reset each of the arguments, returns etc to a blank one
                opv.setValue(obj);
                opv.setType( -1 );

             }

             //Go through the exception handler list
             oqw.excpnHandlerElements();
             while (args.hasMoreElements())
             {
                 OiscfPropertyValue opv = (OiscfPropertyValue)args.nextElement();
                 opv.setValue(obj);
                 opv.setType( -1 );
             }

             //Retrieve the return type
             OiscfPropertyValue retType = oqw.getReturnType();
             //Reset its value and type
             retType.setValue(obj);
             retType.setType( -1 );

         }
         catch (OiscuTextException e) // this may occur when calling the setType() method
         {
             OiscuDebug.log(e);
         }

         return oqw;

    }

    //
    // Checks whether the query UI combination is valid
    //

    public boolean isAllowUserCombnValid(int flags)
    {
        // Mask 5 has the bits for 1 and 4 set, so flags holding either bit pass. For example, 4
        // and 7 give true, while 2 and 0 give false.
        return (flags & s_iAllowUserOptions) != 0;
    }

    /**
     * Returns the exception handlers for this query
     * @return OiscuUniqueVector of exception handling information
     */
    public OiscuUniqueVector getExcpnHndlrWrappers()
    {
        // This is the live vector, not a copy. Adding or removing through it changes this wrapper
        // directly; getExcpnList returns the same object.
        return m_vExceptionHandlingInfo;
    }

    /**
     * The stored entry is always a clone, never opv itself. A rejected add is logged and
     * swallowed, so callers cannot tell whether the entry was stored.
     */
    private void addExcpnHndlr(OiscfPropertyValue opv)
    {
        // need to clone the name value pair
        OiscfPropertyValue tempPair = (OiscfPropertyValue)opv.clone();
        try
        {
            m_vExceptionHandlingInfo.addElement(tempPair);
        }
        catch(OiscuCannotAddException e)
        {
            OiscuDebug.log(e);
        }
    }

    /**
     * Returns the Internal List of possible Exception
     *@return Collection of exceptions for that query
     */
    public OiscuUniqueVector getExcpnList()
    {
        // Return the exception handling information of this query
        return m_vExceptionHandlingInfo;
    }

    /**
     * Returns the possible Exception Handling types
     *@return list of the possible Exception handling types
     */
    public int[] getExcpnHndlrList()
    {
        //Get the static list of possible types of exception handling mechanisms for a query
        return s_aiExcepType;
    }

    /*
     * Get all the possible UI Combinations for this query
     */
    public int getAllowUserOptionsList()
    {
        return s_iAllowUserOptions;
    }

    /**
     * Returns the enumeration of exception handling info.
     * @return Enumeration of all Exception handling information ; cloned vector
     */
    public Enumeration excpnHandlerElements()
    {
        return m_vExceptionHandlingInfo.toVector().elements();
    }

    /**
     * Finds exception handlers with the given exception name
     *
     * @param exceptionName a String object
     * @return an OiscfPropertyValue object representing the exception and its handler
     */
    private OiscfPropertyValue findExceptionHandler(String exceptionName)
    {
        OiscfPropertyValue tempPair = null;

        // An entry matches on either its property name or its internal name, ignoring case, after
        // stripQuotes on both sides. The first match is returned, and null when nothing matches.
        for (int i = 0;i < m_vExceptionHandlingInfo.size(); i++)
        {
          tempPair = (OiscfPropertyValue)
                   m_vExceptionHandlingInfo.elementAt(i);

          // Find the exception handler with the given name

          if ( (OiscuHelper.stripQuotes(tempPair.getProperty()).equalsIgnoreCase(OiscuHelper.stripQuotes(exceptionName)))
            || (OiscuHelper.stripQuotes(tempPair.getInternalName()).equalsIgnoreCase(OiscuHelper.stripQuotes(exceptionName))) )
            break;

          tempPair = null;
        }
         return tempPair;
    }
    /**
     * Finds exception handlers with the given internal exception name
     *
     * @param exceptionName a String object
     * @return an OiscfPropertyValue object representing the exception and its handler
     */
    private OiscfPropertyValue findExceptionHandlerInternal(String exceptionName)
    {
        OiscfPropertyValue tempPair = null;

        for (int i = 0;i < m_vExceptionHandlingInfo.size(); i++)
        {
          tempPair = (OiscfPropertyValue)
                   m_vExceptionHandlingInfo.elementAt(i);

          // Find the exception handler with the given name
          if ( OiscuHelper.stripQuotes(tempPair.getInternalName()).
               equalsIgnoreCase(OiscuHelper.stripQuotes(exceptionName)))
            break;

          tempPair = null;
        }
         return tempPair;
    }
    /**
     * method to check if given exception handler info is the same
     * as the default query exception handler info; currently always false
     */
    public static boolean isExpnHndlrSameAsDefault(OiscfExcpnHndlrWrapper oExpnHndlr)
    {
        return false;
    }

    /**
     * static method to check if a given query exception type
     * is valid or not
     */
    public static boolean isValidQueryExcpnType(int nExcpnType)
    {
        boolean bStatus = false;

        // Only 0, 2 and 4 are accepted; for example, 1 or 3 gives false. bStatus is never changed.
        for(int i=0; i< s_aiExcepType.length; i++)
        {
            if(s_aiExcepType[i] == nExcpnType)
                return true;
        }

        return bStatus;
    }

    //
    // Returns the exception handling hashtable for a group of
    // exception handlers
    //
    private Hashtable getExceptionGroupsTable(OiscuUniqueVector uvExpnHandlrs)
    {
        Hashtable ht = new Hashtable();

        int nExcpnSize = uvExpnHandlrs.size();
        for(int i=0; i<nExcpnSize; i++)
        {
            OiscfPropertyValue opv =
                (OiscfPropertyValue)uvExpnHandlrs.elementAt(i);
            Object opvVal = opv.getValue();

            if (opvVal instanceof OiscfExcpnHndlrWrapper)
            {
                OiscfExcpnHndlrWrapper expnHndlr =
                    (OiscfExcpnHndlrWrapper) opvVal;

                int iExpType = expnHndlr.getType();
                String key = new String();

                if(iExpType == 0)
                {
                    key = "fail";

                   if(expnHndlr.isUserSpecifiedErrorMesg())
                   {
                       OiscuExpression oExp = expnHndlr.getErrorMesgExpression();
                       if(oExp != null)
                           key+=oExp.toString();
                   }

                }
                else if(iExpType == 2)
                   key = "ignore";

                else if(iExpType == 4)
                {
                    key = "user";
                    if(expnHndlr.isRetry())
                        key +="R";

                    if(expnHndlr.isIgnore())
                        key +="I";
                    if(expnHndlr.isUserSpecifiedErrorMesg())
                    {
                       OiscuExpression oExp = expnHndlr.getErrorMesgExpression();
                       if(oExp != null)
                           key+=oExp.toString();
                    }
                }
                if(ht.containsKey(key))
                {
                    Vector v = (Vector)ht.get(key);
                    v.addElement(expnHndlr);
                }
                else
                {
                    Vector v = new Vector();
                    v.addElement(expnHndlr);
                    ht.put(key,v);
                }
            }
        }
        return ht;
    }

    /**
     * Returns the same text as toString(); the arguments are not used.
     * @param enumeration Enumeration of arguments for query
     * @return String form of this query wrapper
     */
    public String toString(Enumeration enumeration)
    {
      return this.toString();
    }

    /**
     *This method generates 1.7.0 like output
     * overrides this method found in the OiscfFnQueryBaseWrapper because
     * of the necessity to output the exception handler info
     * @param enumeration Enumeration of arguments for query
     * @return String containing the 1.7.0 like output
     */
    public String toString170(Enumeration enumeration)
    {
      // The output has the form alias.block(return , args , [handlers] ) followed by a space. The
      // enumeration is consumed in the process.
      StringBuffer result = new StringBuffer("");

      result.append(getAlias()); //the alias name of the library
      result.append(".");

      result.append(getBlockName());
      result.append("(");
      OiscfPropertyValue returnObj=getReturnType();
      if (returnObj != null)
      {
        // An OiscfObject marked as user-specified null writes "#<type> <name>#". An unmarked
        // OiscfObject writes nothing, and any other value writes its toString.
        Object retval=returnObj.getValue();
        if (retval instanceof OiscfObject)
        {
          if (((OiscfObject)retval).getUserSpecifiedNull())
          {
            result.append("#");

            //char types seemed to be converted to object types.
            //Doing a reverse conversion here
            result.append(OiscpTokenizer.typeToString(returnObj.getValueType()));

            result.append(" ");

            result.append(returnObj.getProperty());
            result.append("#");
          }
        }
        else
          result.append(retval.toString());
      }

      // This separator is written whenever arguments follow, even if the return type wrote
      // nothing. With an unset return value and one required argument x, the output starts "A.q( ,
      // #<type> x#".
      if(enumeration.hasMoreElements())
          result.append(" , ");

      //Loop over all of the arguments
      while (enumeration.hasMoreElements())
      {

          OiscfPropertyValue arg = (OiscfPropertyValue)enumeration.nextElement();


          // A null argument writes nothing itself, but still writes ", " when more arguments
          // follow.
          if(arg == null)
          {
              if(enumeration.hasMoreElements())
                  result.append(", ");

              continue;
          }
          //CASE 1: Check to see if we have a null argument (-1: expression)
          if (arg.getType()==-1)
          {
              // For type -1 the value must be an OiscfObject, as createQueryWrapper and
              // createDummyWrapper set it; any other value fails the cast. When the user specified
              // null, neither branch below writes anything.
              OiscfObject opvVal = (OiscfObject) arg.getValue();

            //Step 1:  If the arguments in NULL and is an OPTIONAL one, wrap it
            // with one "?"s
            if ((arg.isOptional())&&! opvVal.getUserSpecifiedNull())
            {
              result.append ("?");
              result.append(OiscpTokenizer.typeToString(arg.getValueType()));

              result.append(" ");

              result.append (arg.getProperty());

              result.append ("?");
            }

            //Step 2:  If the arguments in NULL and is a NOT OPTIONAL
            // one, wrap it with one "#"s
            if ( (!arg.isOptional()) && !opvVal.getUserSpecifiedNull())
            {
              result.append ("#");
              result.append(OiscpTokenizer.typeToString(arg.getValueType()));

              result.append(" ");

              result.append (arg.getProperty());
              result.append ("#");
            }

          }
          else if (arg.getType()==0)
          {
            //CASE 2:  We have a string, then just write it out plain
            //array of String literals (value type 4), write out in braces
            if (arg.getValueType() == OiscsIdentifier.STRINGLIST) {

              //typecast the argument sets
              String [] argValue = (String [])arg.getValue();

              // For value type 4 the value must be a String array with at least one entry. It is
              // written without spaces; for example, a and b give "{a,b}".
              result.append("{");

              result.append(argValue[0]);

              //Write out the remaining entries
              for (int i = 1; i < argValue.length; i++)
              {
                result.append(",");

                result.append(argValue[i]);
              }
              result.append("}");

            }
            else //regular string literal
            {
              result.append(arg.getValue().toString());
            }

          }
          else if (arg.getType()==1)
          {
            //CASE 3: We have a property and we need to retrieve
            //the corresponding number

            result.append (arg.getValue().toString());
          }
          else if (arg.getType() == 2)
          {
              //CASE 4: Variables
              result.append (arg.getValue().toString());
          }


          //If this is not the last argument, put a comma
          if(enumeration.hasMoreElements()==true)
              result.append(" , ");

      }

      //Now one more time for the exceptions
      int nExcpnSize = m_vExceptionHandlingInfo.size();
      boolean bAnyExceptionsSeen= false;
      for(int i=0; i<nExcpnSize; i++)
      {
          OiscfPropertyValue opv =
              (OiscfPropertyValue)m_vExceptionHandlingInfo.elementAt(i);
          Object opvVal = opv.getValue();

          if (opvVal instanceof OiscfExcpnHndlrWrapper)
          {
              // check if this is the same as default and if it is do nothing
              OiscfExcpnHndlrWrapper expnHndlr =
                  (OiscfExcpnHndlrWrapper) opvVal;

              // isExpnHndlrSameAsDefault always returns false, so every handler wrapper is
              // written.
              if(isExpnHndlrSameAsDefault(expnHndlr))
                  continue;

              // The bracket is opened only on the first written entry, and it is closed at the end
              // only in that case.
              if(bAnyExceptionsSeen!=true)
              {
                  bAnyExceptionsSeen = true;
                  result.append(", [");
              }

              result.append(OiscuHelper.stripQuotes(expnHndlr.getName()));
              result.append(":");

              String sExcpnTypeString = expnHndlr.getExcpnTypeString();
              boolean bRetry    = false;
              boolean bUserOption  = false;
              boolean bMsg      = false;

              int iExpType = expnHndlr.getType();
              // For type 4 the "userProcess( " text stays open until the closing "), \n" below, so
              // RETRY and IGNORE land inside it.
              if(iExpType == 4)
              {

                  bUserOption = true;
                  result.append(sExcpnTypeString);
                  result.append("userProcess( ");

                  // check to see if there was an error mesg was Specified
                  // if so append it.
                  if((expnHndlr.getErrorMessage() != null) && (!expnHndlr.getErrorMessage().equals("")))
                  {
                      String errorMsg = expnHndlr.getErrorMessage();
                      result.append(OiscuHelper.padWithQuotes(errorMsg));
                      bMsg = true;
                  }

                  bUserOption = true;
              }
              else  // it's not a dispatcher
              {
                  // Types 0 and 2 replace the text from getExcpnTypeString with fail and IGNORE;
                  // other types keep it.
                  if(iExpType == 0)
                      sExcpnTypeString = "fail";

                  if (iExpType == 2)
                      sExcpnTypeString = "IGNORE";

                  result.append(sExcpnTypeString);
                  result.append("( ");

                  // check to see if there was an error mesg was Specified
                  // if so append it.
                  if((expnHndlr.getErrorMessage() != null) && (!expnHndlr.getErrorMessage().equals("")))
                  {
                      String errorMsg = expnHndlr.getErrorMessage();
                      result.append(OiscuHelper.padWithQuotes(errorMsg));
                  }

                  result.append( ");\n");
              }

              String sExcpnAction = new String(sExcpnTypeString);

              if(expnHndlr.isRetry())
              {
                  // if there is any other action, then you need the comma
                  if(bMsg)
                      result.append(" , ");

                  result.append("RETRY");
                  sExcpnAction +="RETRY";
                  bRetry = true;
              }

              if (expnHndlr.isContinue())
              {
                  if(bRetry == true)  // then its a dispatcher
                  {
                      result.append(" | ");
                      result.append("IGNORE");
                      sExcpnAction +="IGNORE";
                  }
                  else  // something else might have occured before
                  {
                      if(bMsg)
                          result.append(" , ");
                      result.append("IGNORE");
                      sExcpnAction +="IGNORE";
                  }
              }
              if (expnHndlr.isIgnore())
              {
                  if(bRetry == true)  // then its a dispatcher
                  {
                      result.append(" | ");
                      result.append("IGNORE");
                      sExcpnAction +="IGNORE";
                  }
                  else  // something else might have occured before
                  {
                      if(bMsg)
                          result.append(" , ");
                      result.append("IGNORE");
                      sExcpnAction +="IGNORE";
                  }
              }

              if(bUserOption == true)
              {
                  result.append("), \n");  // use user option, make a new line per dispatcher
              }
          }
          else if (opvVal instanceof String)
          {
             // this is the preparser instance
             // just spit what is coming
             String sExcpnInfo = (String)opvVal;

             if(bAnyExceptionsSeen!=true)
              {
                  bAnyExceptionsSeen = true;
                  result.append(", [");
              }
             result.append("( ");
             result.append(sExcpnInfo);
             result.append(")");

             // The comparison uses the position in the vector, so ", " follows every string entry
             // except one stored at the last index.
             if ( i != (nExcpnSize - 1) ) // not last exception
             {
                 result.append(", ");
             }
          }
       }

       if(bAnyExceptionsSeen==true)
           result.append(" ] ");

      result.append(") ");

      return result.toString(); //return the completed function call
    }


    /**
     * Returns the editable text form of this query wrapper.
     * @return String containing the editable text of this query wrapper
     */
    public String toString()
    {
        return new OiscpTokenizer().getEditableString(this);
    }

    /**
     * Converts the wrapper object to a string; the component is not used.
     * @param oComp The owner component
     * @return string form of wrapper object
     */
    public String toString(OiscsInstallComponent oComp)
    {
        return toString();
    }



    /**
     * Gets the number of exception handling info
     * @return int of the size of exception info
     */
    public int getExceptionsSize()
    {
        return m_vExceptionHandlingInfo.size();
    }

    /**
     * Removes all exception handling info
     */
    public void removeAllExceptions()
    {
        m_vExceptionHandlingInfo.removeAllElements();
    }

    /**
     * Returns the exception handling info for an exception name
     * @param exceptionName String object representing the name of the exception
     * @return an OiscfPropertyValue object representing the exception and its handler info.
     */
    public OiscfPropertyValue getExceptionHandlerInfo(String exceptionName)
    {
        OiscfPropertyValue tempPair = null;
        // Find if exception handler is already there
        tempPair = findExceptionHandler(exceptionName);

        // return the whole handler info
        return tempPair;
    }
    /**
     * Sets the exception handling info
     * @param opv  a name value pair holding the details of the exception name and the
     *         handler type for this exception
     * @exception OiscuTextException
     * @exception OiscuCannotAddException
     */
    public void setExceptionHandlingInfo(OiscfPropertyValue opv)
            throws OiscuTextException, OiscuCannotAddException
    {
            setExceptionHandlingInfoWithoutValidate(opv);
    }

    /**
     * Sets the exception handling info, without validation
     * @param opv  a name value pair holding the details of the exception name and the
     *         handler type for this exception
     * @exception OiscuTextException
     * @exception OiscuCannotAddException
     */
    public void setExceptionHandlingInfoWithoutValidate(OiscfPropertyValue opv)
            throws OiscuTextException, OiscuCannotAddException
    {
      // Find if exception handler is already there
      OiscfPropertyValue tempPair = findExceptionHandlerInternal(opv.getInternalName());

      // Matching is by internal name only, ignoring case, after stripQuotes on both names. A new
      // entry is stored as a clone, so later edits to the caller's opv do not reach this wrapper.
      // An existing entry keeps its own handler object and only has its value attributes
      // overwritten, so anyone already holding that object sees the update. Both values must then
      // be OiscfExcpnHndlrWrapper instances, or the casts fail.
      if(tempPair == null )
      {
          // NO this is not a modification
          addExcpnHndlr(opv);
      }
      else
      {
        // Modification : Find the location of the previous information
        // and add the new information
        OiscfExcpnHndlrWrapper oOldExcpnHndlr=(OiscfExcpnHndlrWrapper)tempPair.getValue();
        OiscfExcpnHndlrWrapper oNewExcpnHndlr=(OiscfExcpnHndlrWrapper)opv.getValue();
        // copy all the new value attribs to the existing object
        oOldExcpnHndlr.copyValueAttribsFrom( oNewExcpnHndlr);
      }
    }

    //******************************************************************************
    // Implementation of OiscfILibrary
    //******************************************************************************

    /**
     * Returns the type of library to which this library object belongs.
     *
     * @return an integer denoting the class of the library (1: query)
     */

    public int getLibraryType()
    {
        return 1;
    }

    /**
     * Sets the library ID of this query if the catalog knows it and
     * registers the change with the component
     */
    public void setLibraryID ( OiiiLibraryID id, OiscsInstallComponent oComponent)
        throws OiscuNoSuchObjectException, OiscuCannotAddException, OiscuTextException
    {
        // Equal IDs return before the catalog lookup, so no change is registered.
        if (getLibraryID().equals(id))
        {
            // nothing changed
            return;
        }

        // check with library catalog to see if this is a valid Id
        OiscfCatalog oCatalog = OiscfCatalog.getCatalog();
        OiscfCatalogItem oItem = null;

        try
        {
            // The second argument 1 is the same query library type that getLibraryType returns.
            oItem = oCatalog.getItem(id,1);
        }
        catch(OiscuNoSuchObjectException e)
        {
        }

        // If the catalog does not know the ID (getItem throws or returns null), the current ID
        // stays in place, yet the change below is still registered.
        if (oItem != null)
            setLibID(id);

        if(oComponent!=null)
        {
             OiscsComponentChangeManager oCompChngMgr = oComponent.getComponentChangeManager();
             if(oCompChngMgr !=null)
             {
                 // A failed registration is only logged; the ID set above is kept.
                 try
                 {
                   // 7: library changed, 1: query library
                   oCompChngMgr.registerChange(OiscsComponentChangeManager.FLOW_ITEMS , OiscsComponentChangeManager.MODIFIED);
                 }
                 catch (OiscuTextException excpn)
                 {
                   OiscuDebug.log(excpn);
                 }
             }
        }
    }

    /**
     * Helper method to return the action information  for the specified query
     *
     * @param alias is the string name of the alias where the query should be located
     * @param queryName is the string name of the query whose information is to be retrieved
     *
     * @return OiilActionInfo that corresponds to the query name and library alias that is passed.
     *
     * @exception OiscuNoSuchObjectException in case the queryName passed in does not correspond to any query
     * that can be used and displayed to the users.
     */
    public static OiilActionInfo findQuery(
                                                        String alias,
                                                        String queryName) throws OiscuNoSuchObjectException
    {
        // With no component, only the global catalog resolves the alias.
        return findQuery(alias,queryName,null);
    }



    /**
     * Helper method to return the action information  for the specified query
     *
     * @param alias is the string name of the alias where the query should be located
     * @param queryName is the string name of the query whose information is to be retrieved
     * @param oComp is the component to be used as a reference component
     *
     * @return OiilActionInfo that corresponds to the query name and library alias that is passed.
     *
     * @exception OiscuNoSuchObjectException in case the queryName passed in does not correspond to any query
     * that can be used and displayed to the users.
     */
    public static OiilActionInfo findQuery(
                                                        String alias,
                                                        String queryName,
                                                        OiscsInstallComponent oComp) throws OiscuNoSuchObjectException
    {
        // Get the Catalog object
        OiscfCatalog catalog=OiscfCatalog.getCatalog();

        OiiiLibraryID reqlid;

        // The component catalog is tried first, and its failure falls back to the global catalog.
        // A null component goes straight to the global catalog.
        if(oComp!=null)
        {
           OiscfComponentCatalog oCompCatalog = oComp.getComponentCatalog();

           // check within the component catalog first (1: query library)
           try
           {
              reqlid = oCompCatalog.getLibraryID(1, alias);
           }
           catch(OiscuNoSuchObjectException e1)
           {
              reqlid = catalog.getLibID(alias);  // get it from the official global list
           }
        }
        else
        {
            reqlid = catalog.getLibID(alias);  // get it from the official global list
        }

         // enumerate through the list of query libraries available in the library catalog
         Enumeration queryLibs = catalog.getQueryLibs();

         while(queryLibs.hasMoreElements()){
            OiilActionTable table = (OiilActionTable) queryLibs.nextElement();
            OiiiLibraryID lid = table.getLibraryID();

            // The alias check runs inside the loop. A null reqlid therefore raises
            // S_ILLEGAL_ALIAS_RAW only if at least one query library exists; with none, the result
            // is S_ILLEGAL_QUERY_NAME.
            if (reqlid==null){

                throw new OiscuNoSuchObjectException("S_ILLEGAL_ALIAS_RAW",null,null);
            }
            else
            if (lid==null){

                // A library without an ID that is met before the requested one ends the search
                // with this exception, even if a later library would match.
                throw new OiscuNoSuchObjectException("S_LIBRARY_NOT_IN_CATALOG",null,null);
            }
            else
            if(lid.equals(reqlid)){

                // attempt to get the query from the catalog action table.
                Enumeration query=table.getAllActionElements();

                while (query.hasMoreElements()){
                    OiilActionInfo aInfo = (OiilActionInfo) query.nextElement();

                     // Hidden actions are never returned. Names compare ignoring case, and the
                     // first visible match wins.
                     if (aInfo.isVisible()) {

                         if ( queryName.equalsIgnoreCase(aInfo.getName()) )
                             return aInfo;
                     }
                 }//end of while(query)
            } // end of if(lid)
        }//end of enum(queryLibs)

        // if not found
        throw new OiscuNoSuchObjectException("S_ILLEGAL_QUERY_NAME",null,null);
    }

    public OiscsICopiable createCopy(OiscsInstallComponent oComp,
       Vector vNameTables, Vector vMLs, OiscmThreadStatus oThreadStatus)
                                                throws OiscmAbortException {

        // The thread status is checked first, so an abort throws before anything has been copied.
        oThreadStatus.canContinue();

        OiiiLibraryID oLibID = getLibraryID();

        OiscfQueryWrapper oQueryCopy =
            new OiscfQueryWrapper(
                oLibID,
                m_sJarName,
                m_sQueryName,
                getBlockName());

        // The library ID is rebuilt with new version objects and a cloned platform vector. The
        // platform array is copied only when a library ID exists; otherwise the copy keeps
        // whatever its constructor set.
        if (oLibID != null) {
            OiiiVersion ver = new OiiiVersion(oLibID.getVersion().toString());
            OiiiVersion replaceVer =
                new OiiiVersion(oLibID.getReplaceVersion().toString());
            Vector plats = (Vector)oLibID.getPlatforms().clone();

            OiiiLibraryID newLid = new OiiiLibraryID(
                new String(oLibID.getName()),
                ver,
                plats,
                replaceVer);
            oQueryCopy.setLibID(newLid);
            int size = m_aPlatforms.length;
            oQueryCopy.m_aPlatforms = new int[size];
            for (int i = 0; i < size; i++) {
                oQueryCopy.m_aPlatforms[i] = m_aPlatforms[i];
            }
        }

        if (m_sLibAlias != null)
            oQueryCopy.m_sLibAlias = new String(m_sLibAlias);
        else
            oQueryCopy.m_sLibAlias = null;

        if (m_sJarName != null)
            oQueryCopy.m_sJarName = new String(m_sJarName);
        else
            oQueryCopy.m_sJarName = null;

        if (m_sQueryName != null)
            oQueryCopy.m_sQueryName = new String(m_sQueryName);
        else
           oQueryCopy.m_sQueryName = null;

        if (m_sBlockName != null)
           oQueryCopy.m_sBlockName = new String(m_sBlockName);
        else
           oQueryCopy.m_sBlockName = null;

        oQueryCopy.m_nID = m_nID;

        // A null description becomes an empty string in the copy, while the other string fields
        // stay null.
        if (m_sDescription != null)
            oQueryCopy.m_sDescription = new String(m_sDescription);
        else
           oQueryCopy.m_sDescription = new String();

       // Create a copy of the return type of the function
        oQueryCopy.m_iReturnValueType =
              (OiscfPropertyValue)m_iReturnValueType.createCopy
              (oComp, vNameTables, vMLs, oThreadStatus);

       int iSize = m_vPropertyValuePair.size();
       // The vector is sized to the source, with a growth step of 2. A property that cannot be
       // added is logged and left out of the copy.
       oQueryCopy.m_vPropertyValuePair =  new OiscuUniqueVector
           ("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue", iSize, 2);
       for(int i=0; i<iSize; i++)
       {
           try{
               OiscfPropertyValue opv =
                   (OiscfPropertyValue) m_vPropertyValuePair.elementAt(i);

               oQueryCopy.setProperty (
                 (OiscfPropertyValue)opv.createCopy
                    (oComp, vNameTables, vMLs, oThreadStatus));
           }
           catch(OiscuCannotAddException e)
           {
              OiscuDebug.log(e);
           }
           catch(OiscuTextException e)
           {
              OiscuDebug.log(e);
           }
       }

       iSize = m_vExceptionHandlingInfo.size();
       oQueryCopy.m_vExceptionHandlingInfo = new OiscuUniqueVector
           ("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
       for(int i=0; i<iSize; i++)
       {
           OiscfPropertyValue opv =
               ( OiscfPropertyValue) m_vExceptionHandlingInfo.elementAt(i);
           // Each handler is copied through createCopy and then cloned once more by addExcpnHndlr.
           oQueryCopy.addExcpnHndlr(
             (OiscfPropertyValue)opv.createCopy(oComp, vNameTables, vMLs, oThreadStatus));
       }

        return oQueryCopy;
    }


}
