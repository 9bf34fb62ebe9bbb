package oracle.sysman.ois.oisc.oiscp;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalcElem;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfCommentBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfExcpnHndlrWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfFnQueryBaseWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfForWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfFunctionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIAnalyzable;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscf.OiscfOperator;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscu.OiscuBreakBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuContinueBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuElseBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuMarkerBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuReturnBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscu.OiscuUnknownBlock;

/**
* Class OiscpTokenizer.
* 
* <pre>
*    SPECIFICATION:
*    Used to parse the AL in Java form and generate a set of tokens
* </pre>
*/

public class OiscpTokenizer 
{
  /**
   * Current indentation text, lengthened by incrTabs and shortened by decrTabs. It is never reset,
   * so the indent level left at the end of one call is where the next call starts.
   */
  private String m_sTabs = "";
  private int m_iTab = 4;  // number of spaces per indentation level

  // one indentation level made of spaces
  private String m_sSingleTab;
  
  private int QUERY_WRAPPER  = 1;
  private int ACTION_WRAPPER = 2;
  private int DIALOG_WRAPPER = 3;
  
  public OiscpTokenizer( )
  {
    // create a string with 4 spaces
    m_sSingleTab = "";
    // m_sSingleTab is built only here, from the value m_iTab has at construction. Later changes to
    // m_iTab through the tabspace overloads do not rebuild it.
    for (int x = 0; x < m_iTab; ++x)
    {
       m_sSingleTab = m_sSingleTab + " ";
    }
  }
  
  /**
   * logic to parse a flow and convert to tokens
   * 
   * @param flow
   *          type OiscuFlow
   * 
   * @return Vector
   */
  public Vector tokenize( OiscuFlow flow )
  {
     // Passes the current m_iTab. That is 4 unless an earlier call with a tabspace argument
     // changed it.
     return tokenize(flow, m_iTab);
  }
  
  /**
   * logic to parse a flow and convert to tokens
   * 
   * @param flow
   *          type OiscuFlow
   * @param tabspace
   *          type int
   * 
   * @return Vector
   */
  public Vector tokenize( OiscuFlow flow, int tabspace )
  {
    // remember the tab space and initialize a vector of tokens
    m_iTab = tabspace; 
    Vector tokens = new Vector(2,2);  
    // parse the flow and generate the tokens
    tokenizeFlow( flow, tokens );
    // return the tokens
    return tokens;
  }

  /**
  * Extracts all the blocks in the supplied Flow object and converts them into tokens
  * by passing them on to the appropriate private functions. The sequence of blocks 
  * in the flow is preserved in the tokens too.
  * 
  * @param  uvFlow OiscuFlow
  * @param  vectTokens vector to which the tokens are appended
  */
  private void tokenizeFlow( OiscuFlow uvFlow, Vector vectTokens )
  {
    OiscfIBlock oBlock = null;  // working variable - block in the flow
    //
    // Iterate through the flow-list and generate an equivalent token list
    //
    OiscuIterator flowIter = new OiscuIterator( uvFlow );
    oBlock = flowIter.getFirstBlock( );
    // Block types not listed below produce no tokens. Condition (0) and for (6) blocks leave the
    // indent one level deeper. Else (3) and marker (4) blocks step it back before writing, so each
    // opened block is closed by a later marker block in the same flow.
    while ( oBlock != null )
    {
      int iBlockType = oBlock.getBlockType( );
      if( iBlockType == 0 )      // conditionwrapper
      {
        tokenizeCondition((OiscfConditionWrapper) oBlock, vectTokens);
      }
      else if( iBlockType ==3)   // elseBlock
      {
        // The else block closes the previous branch and opens the next, leaving the indent level
        // unchanged overall.
        tokenizeElseBlock((OiscuElseBlock) oBlock, vectTokens);
      }
      else if (  iBlockType == 4)  // markerblock
      {
        tokenizeMarkerBlock((OiscuMarkerBlock) oBlock, vectTokens);
      }
      else if ( iBlockType == 11)     // calculated element
      {
        tokenizeCalcElem((OiscfCalcElem) oBlock, vectTokens);
      }
      else if (iBlockType == 6 )    // for
      {
        tokenizeFor((OiscfForWrapper) oBlock, vectTokens);
      }
      else if ( iBlockType == 7 )  // break
      {
        tokenizeBreakBlock((OiscuBreakBlock) oBlock, vectTokens);
      }
      else if ( iBlockType == 8 )//continue
      {
        tokenizeContinueBlock( (OiscuContinueBlock) oBlock, vectTokens);
      }
      else if ( iBlockType == 9 )// unknown
      {
        tokenizeUnknownBlock( (OiscuUnknownBlock) oBlock, vectTokens);
      }
      else if ( iBlockType == 10 )// local
      {
        tokenizeLocalDecl( (OiscfLocal) oBlock, vectTokens);
      }
      else if ( iBlockType == 12 )  //returnblock
      {
        tokenizeReturnBlock( (OiscuReturnBlock) oBlock, vectTokens);
      }
      else if ( iBlockType == 13)     //this is a comment block
      {
        tokenizeCommentBlock( (OiscfCommentBlock) oBlock, vectTokens);
      }
      oBlock =  flowIter.getNextBlock( );
    } // end while
  }
  
  /**
  * Extracts all the component tokens in the supplied expression and returns 
  * them in a single vector
  * 
  * @param  expression 
  * @return  Vector
  */
  public Vector tokenize(OiscuExpression expression)
  {
    Vector vectTokens = new Vector(2,2);
    tokenizeExpression(expression, vectTokens);
    return vectTokens;
  } // end method tokenize( OiscuExpression )

  /**
   * The new m_iTab is read only by decrTabs. The string added by incrTabs stays as built in the
   * constructor.
   */
  public Vector tokenize(OiscuExpression expression, int tabspace)
  {
    m_iTab = tabspace; 
    Vector vectTokens = new Vector(2,2);
    tokenizeExpression(expression, vectTokens);
    return vectTokens;
  } 
  // tokenize methods from here to the end of the class.
  // The vector filled is a collection of OIS creator specific tokens.
  // The method can be called by specifying the object and passing in an empty vector
  // -- the function will automatically populate the vector (pass by reference).
 
  /**
  * Converts the specified calculated element (an assignment) into the
  * corresponding set of tokens and appends them to the end of the vector.
  * The semi-colon and the new-line are appended at the end of the token set.
  * 
  * @param  calcelem 
  * @param  vectTokens
  */
  private void tokenizeCalcElem( OiscfCalcElem calcelem, Vector vectTokens )
  {
    if ( calcelem == null )
    {
      return;
    }
    OiscfIAnalyzable assignlhs = calcelem.getLhs();  // assignment can be to an
                                                     // identifier or a local
                                                
    OiscuExpression assignrhs = calcelem.getRhs();
    // The kind 111 token holds the current indent. Every statement-level method starts its line
    // this way and ends it with a kind 112 newline.
    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    // With no left-hand side, only the expression, kind 7 and the newline are written. A left side
    // that is neither an identifier nor a local still gets the padded kind 113 token, with no name
    // before it.
    if ( assignlhs != null )
    {
      if( assignlhs instanceof OiscsIdentifier )
      {
          tokenizeIdentifier( (OiscsIdentifier ) assignlhs, vectTokens );
      }
      else if( assignlhs instanceof OiscfLocal )
      {
          tokenizeLocal((OiscfLocal) assignlhs, vectTokens);
      }
      // padding around the assignment operator
      vectTokens.addElement(new OiscpGenericToken(111, " "));
      vectTokens.addElement(new OiscpGenericToken(113));
      vectTokens.addElement(new OiscpGenericToken(111, " "));
    }
    
    tokenizeExpression(assignrhs, vectTokens);
    vectTokens.addElement(new OiscpGenericToken(7));
    vectTokens.addElement(new OiscpGenericToken(112, "\n"));
  } // end method tokenizeCalcElem(OiscfCalcElem)


  /**
  * Converts the condition into the corresponding set of tokens and appends 
  * them to the end of the vector. 
  * 
  * @param  condn 
  * @param  vectTokens
  */
  private void tokenizeCondition( OiscfConditionWrapper  condn, Vector vectTokens )
  {
    if ( condn == null )
    {
      return;
    }
    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    vectTokens.addElement(new OiscpGenericToken(38));
    vectTokens.addElement(new OiscpGenericToken(1));
    vectTokens.addElement(new OiscpGenericToken(111, " "));
    // call the appropriate function to tokenize the expression
    tokenizeExpression( condn.getCondition(), vectTokens );
    vectTokens.addElement(new OiscpGenericToken(111, " "));
    vectTokens.addElement(new OiscpGenericToken(2));
    vectTokens.addElement(new OiscpGenericToken(112, "\n"));
    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    vectTokens.addElement(new OiscpGenericToken(3)); 
    vectTokens.addElement(new OiscpGenericToken(112, "\n"));
    // The indent stays raised after this returns. A later else or marker block in the flow steps
    // it back.
    incrTabs( );    // increase the tab level
  } // end method tokenizeCondition( OiscfConditionWrapper )

  /**
  * Converts the supplied else block into a corresponding set of tokens and appends
  * to the supplied vector of tokens.
  * 
  * @param  elseblk
  * @param  vectTokens
  */
  private void tokenizeElseBlock( OiscuElseBlock elseblk, Vector vectTokens )
  {
    // If no else was specified, nothing is written and the indent is left as it is.
    if ( elseblk == null || !elseblk.isElseSpecified() )
    {
       return;
    }
    // decrTabs here and incrTabs at the end cancel out. The closing kind 4, the kind 35 line and
    // the kind 3 line sit one level out, and the else body goes back to the deeper level.
    decrTabs();  // note in the middle of this function, we decrement the tab level
    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    vectTokens.addElement(new OiscpGenericToken(4)); // end if
    vectTokens.addElement(new OiscpGenericToken(112, "\n"));


    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    vectTokens.addElement(new OiscpGenericToken(35));
    vectTokens.addElement(new OiscpGenericToken(112, "\n"));

    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    vectTokens.addElement(new OiscpGenericToken(3)); // brace after else

    vectTokens.addElement(new OiscpGenericToken(112, "\n"));


    incrTabs( );    // increase the tab level
    return;
  } 


  /**
  * Converts the supplied loop into the corresponding set of tokens and appends
  * them to the supplied vector
  * 
  * @param  loop
  * @param  vectTokens
  */
  private void tokenizeFor( OiscfForWrapper loop, Vector vectTokens )
  {
    if ( loop == null )

    {

      return;
    }
// things to appear on FOR
// ------------------------
// FOR  i := startexp TO endexp STEP incexp {
// ------------------------

    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    vectTokens.addElement(new OiscpGenericToken(37));
    vectTokens.addElement(new OiscpGenericToken(111, " "));
    //loop variable
    tokenizeLocal( loop.getForVar(), vectTokens );
    vectTokens.addElement(new OiscpGenericToken(111, " "));
    vectTokens.addElement(new OiscpGenericToken(113));
    vectTokens.addElement(new OiscpGenericToken(111, " "));
    // start of index
    tokenizeExpression( loop.getForStartExp(), vectTokens );
    vectTokens.addElement(new OiscpGenericToken(111, " "));
    vectTokens.addElement(new OiscpGenericToken(45));
    vectTokens.addElement(new OiscpGenericToken(111, " "));

    tokenizeExpression( loop.getForEndExp(), vectTokens );
    // The step part (kind 42 and its expression) is written only when there is an increment
    // expression. A null start or end expression writes nothing between its padding spaces.
    OiscuExpression exp = loop.getForIncExp( );
    if ( exp != null )
    {
      vectTokens.addElement(new OiscpGenericToken(111, " "));
      vectTokens.addElement(new OiscpGenericToken(42));
      vectTokens.addElement(new OiscpGenericToken(111, " "));
      tokenizeExpression( loop.getForIncExp( ), vectTokens );
    }
    vectTokens.addElement(new OiscpGenericToken(112, "\n"));
    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    vectTokens.addElement(new OiscpGenericToken(3));
    vectTokens.addElement(new OiscpGenericToken(112, "\n"));
    // As with a condition, the body indent stays raised until a marker block.
    incrTabs();
  }

  /**
  * Converts the supplied break block into the corresponding set of tokens and appends
  * them to the supplied vector
  * 
  * @param  brkblk
  * @param  vectTokens
  */
  private void tokenizeBreakBlock( OiscuBreakBlock brkblk, Vector vectTokens )
  {
    if(brkblk == null )
    {
      return;
    }
    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    vectTokens.addElement(new OiscpGenericToken(33));
    vectTokens.addElement(new OiscpGenericToken(7));
    vectTokens.addElement(new OiscpGenericToken(112, "\n"));

    return;
  }


  private void tokenizeContinueBlock( OiscuContinueBlock contblk, Vector vectTokens )
  {
    if(contblk==null)
    {
      return;
    }
    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    vectTokens.addElement(new OiscpGenericToken(34));
    vectTokens.addElement(new OiscpGenericToken(7));
    vectTokens.addElement(new OiscpGenericToken(112, "\n"));

    return;
  }

  private void tokenizeReturnBlock( OiscuReturnBlock retblk, Vector vectTokens )
  {
    if(retblk == null)
    {
      return;
    }
    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    vectTokens.addElement(new OiscpGenericToken(41));
    vectTokens.addElement(new OiscpGenericToken(111, " "));
    tokenizeExpression( retblk.getExpression( ), vectTokens );
    vectTokens.addElement(new OiscpGenericToken(7));
    vectTokens.addElement(new OiscpGenericToken(112,"\n"));

    return;
  }

  /**
   * tokenize the comment block
   * 
  * @param  cmblk OiscfCommentBlock
  * @param  vectTokens
  */
  private void tokenizeCommentBlock( OiscfCommentBlock cmblk, Vector vectTokens )
  {
     if ( cmblk == null )
     {
       return;
     }
     vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
     vectTokens.addElement(new OiscpGenericToken(15));
     vectTokens.addElement(new OiscpGenericToken(25));
     vectTokens.addElement(new OiscpGenericToken(8));
     // The header line is indented. The comment text (kind 130) that follows gets no indent token.
     vectTokens.addElement(new OiscpGenericToken(103,cmblk.getDisplayName()));
     vectTokens.addElement(new OiscpGenericToken(112,"\n"));
     vectTokens.addElement(new OiscpGenericToken(130,cmblk.getComment()));
     vectTokens.addElement(new OiscpGenericToken(112,"\n"));

     return;
  }

  private void tokenizeMarkerBlock( OiscuMarkerBlock markerblk, Vector vectTokens )
  {
     if( markerblk == null )
     {
        return;
     }
     // The indent is lowered before writing, so the closing kind 4 lines up with the line that
     // opened the block. At the outermost level decrTabs leaves the indent unchanged.
     decrTabs();
     vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
     vectTokens.addElement(new OiscpGenericToken(4)); // end of block
     vectTokens.addElement(new OiscpGenericToken(112,"\n"));
   
     return;
  }
 

  /**
  * Converts the identifier object to the corresponding token
  * and appends to the vector. If the name of the identifier is null or empty,
  * the token will be <identifier>.
  * NOTE: No spaces are inserted in the parse string for this object. This is 
  * because the object could represent a dot qualified name, which has no spaces.
  * 
  * @param  id 
  * @param  vectTokens
  */
  private void tokenizeIdentifier( OiscsIdentifier id, Vector vectTokens )
  {
    // A null identifier, or one with a null or empty display name, is written as the placeholder
    // text "<identifier>" with the same kind 103.
    if (( id != null ) && ( id.getDisplayName() != null ) && ( id.getDisplayName().equals("" ) == false ) )
    {
      vectTokens.addElement(new OiscpGenericToken(103, id.getDisplayName() ));
    }
    else
    {
      vectTokens.addElement(new OiscpGenericToken(103, "<identifier>"));  // just display <identifier>
    }
 
    return;
  } 

  /**
  * Converts the specified local variable declaration to a corresponding set of
  * tokens and appends them to the vector. If a value
  * has been set with the local, then it is put in next -- along with an EQ
  * between the variable name and the value. The value can be an expression,
  * a String, a Boolean, an Integer or an array of Strings.
  * 
  * @param  local type OiscfLocal
  * @param  vectTokens
  */
  private void tokenizeLocalDecl( OiscfLocal local, Vector vectTokens )
  {
     if(local == null)
     {
        return;
     }
     vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
     // map the value type to its type keyword
     switch( local.getType( )   )
     {
       case 1:
         vectTokens.addElement(new OiscpGenericToken(43));
         break;
       case 2:
         vectTokens.addElement(new OiscpGenericToken(40));
         break;
       case 3:
         vectTokens.addElement(new OiscpGenericToken(32));
         break;
       case 4:
         vectTokens.addElement(new OiscpGenericToken(44));
         break;
     }

     vectTokens.addElement(new OiscpGenericToken(111, " "));
     tokenizeLocal( local, vectTokens );

     // With no value, the declaration ends right after the name. A value of a class not handled
     // below gets the padded kind 113 token with nothing after it.
     if( local.getValue( ) != null )
     {
         vectTokens.addElement(new OiscpGenericToken(111, " "));
         vectTokens.addElement(new OiscpGenericToken(113));
         vectTokens.addElement(new OiscpGenericToken(111, " "));
         // co-ordinate the local with the representation of val
         Object val = local.getValue( );
         if ( val instanceof OiscuExpression )  // user has provided a complex expression
         {
           tokenizeExpression( (OiscuExpression) val, vectTokens );
         }
         else if ( val instanceof String ) 
         {
           vectTokens.addElement(new OiscpGenericToken(101, (String ) val ));
         }
         else if ( val instanceof Boolean )
         {
           // note that complex expressions can be of type boolean too.
           OiscfLocal tmp = new OiscfLocal( );
           // The Boolean is wrapped in a one-item expression of the same type and passed to
           // tokenizeExpression, which hands the local to tokenizeLocal. The Integer branch below
           // does the same.
           tmp.setValue( val );
           tmp.setType ( OiscsIdentifier.BOOL, OiscfLocal.CONSTANT );
           OiscuExpression exp = new OiscuExpression( );
           exp.addItem( tmp );
           exp.setType( OiscsIdentifier.BOOL );
           tokenizeExpression( exp, vectTokens );
         }
         else if ( val instanceof Integer )
         {
           OiscfLocal tmp = new OiscfLocal( );
           tmp.setValue( val );
           tmp.setType( OiscsIdentifier.NUMBER, OiscfLocal.CONSTANT );
           OiscuExpression exp = new OiscuExpression( );
           exp.addItem( tmp );
           exp.setType( OiscsIdentifier.NUMBER );
           tokenizeExpression( exp, vectTokens );
         }
         else if ( val instanceof String[ ] )
         {
           // The strings become an expression of operators and literals. For example, {"a","b"}
           // gives operator 19, "a", operator 21, "b", operator 20. tokenizeOperator turns these
           // into kinds 3, 9 and 4, each with a space on either side. An empty array gives only
           // the opening and closing operators.
           String[ ] strlist = ( String[ ] ) val;
           OiscuExpression exp = new OiscuExpression( );
           exp.setType(OiscsIdentifier.STRINGLIST);
           exp.addItem( new OiscfOperator( OiscfOperator.OPEN_BRACE ) ); // open the list
           for ( int i = 0; i < strlist.length; ++i )
           {
             OiscfLocal tmp = new OiscfLocal( );
             tmp.setType( OiscsIdentifier.STRING, OiscfLocal.CONSTANT );
             tmp.setValue( strlist[i] );
             exp.addItem( tmp );
             if ( i< strlist.length - 1 )
             {
               exp.addItem( new OiscfOperator( OiscfOperator.COMMA ) );
             }
           }
           exp.addItem(new OiscfOperator(OiscfOperator.CLOSE_BRACE));
           tokenizeExpression( exp, vectTokens );
         }
     }
     // semi colon followed by separator after every local decl
     vectTokens.addElement(new OiscpGenericToken(7));
     vectTokens.addElement(new OiscpGenericToken(112, "\n"));

  }

  private void tokenizeLocal( OiscfLocal local , Vector vectTokens )
  {
    // local must not be null, because getObjectType() is called before the null checks below.
    // Object type 0 writes a name, 1 writes a literal, and any other object type writes nothing.
    switch ( local.getObjectType( ) )
    {
      case 0:
        if( (local == null) ||( (local.getName() == null) ||
                                (((local.getName()).equals(""))==true)) )
        {
          // display var name as @expression@
          vectTokens.addElement(new OiscpGenericToken(108, "@expression@"));
        }
        else
        {
          // The name text comes from local.toString(). A null or empty getName() gives the kind
          // 108 "@expression@" placeholder instead.
          vectTokens.addElement(new OiscpGenericToken(103, (local.toString()) ));  // display var name
        }
        break;
      case 1:
        String sTokenValue;
        // The value must be a String for type 1, an Integer for type 2 and a Boolean for type 3,
        // or the cast throws ClassCastException. A null value gives a placeholder, and type 4 or
        // any other type writes nothing.
        switch( local.getType( )  )
        {
            case 1: 
              if ( local == null || local.getValue() == null )
              {
                vectTokens.addElement(new OiscpGenericToken(101, "<string>"));
              }
              else
              {
                sTokenValue = ( String ) (local.getValue( ) );
                vectTokens.addElement(new OiscpGenericToken(101, sTokenValue));
              }
              break;
            case 2:
              if ( local == null || local.getValue() == null )
              {
                vectTokens.addElement(new OiscpGenericToken(100, "<number>"));
              }
              else
              {
                String sTokenVal = ((Integer ) local.getValue()).toString();
                vectTokens.addElement(new OiscpGenericToken(100,sTokenVal));
              }
              break;
            case 3: 
              if( local == null || local.getValue() == null )
              {
                vectTokens.addElement(new OiscpGenericToken(46, "<boolean>"));
              }
              else
              {
                // True and false get different kinds (46 and 36). Both carry the text from
                // Boolean.toString(), that is "true" or "false".
                if( (( Boolean ) local.getValue()).booleanValue() == true )
                {
                  vectTokens.addElement(new OiscpGenericToken(46, ((Boolean ) local.getValue()).toString() )); // AL boolval
                }
                else
                {
                  vectTokens.addElement(new OiscpGenericToken(36, ( (Boolean) local.getValue()).toString() )); // AL boolval
                }
              }
              break;
        }
        break;
    } // end switch(1)
  } 

 
  /**
  * Converts the supplied operator object into the corresponding token,
  * padded with a space on each side, and appends them to the vector.
  * 
  * @param  opr
  * @param  vectTokens
  */
  private void tokenizeOperator( OiscfOperator opr, Vector vectTokens )
  {
     if( opr == null )
     {
       return;
     }
    
    OiscpGenericToken tkn;
     // co-ordinate the operator object with the corresponding token
     switch ( opr.getOperator( )  )
     {
     case 1:
          tkn = new OiscpGenericToken(117);
        break;
     case 2:
          tkn = new OiscpGenericToken(118);
        break;
     case 3:
          tkn = new OiscpGenericToken(119);
        break;
     case 4:
          tkn = new OiscpGenericToken(120);
        break;
     case 5:        // equality
          tkn = new OiscpGenericToken(126, "==");
        break;
     case 6:        // inequality
          tkn = new OiscpGenericToken(126, "!=");
        break;
     case 7:        // assignment
          tkn = new OiscpGenericToken(113);
        break;
     case 8:  // relational op
          tkn = new OiscpGenericToken(121, "<");
        break;
     case 9:  // relational op
          tkn = new OiscpGenericToken(121, ">");
        break;
     case 10:
          tkn = new OiscpGenericToken(114);
        break;
     case 11:
          tkn = new OiscpGenericToken(116);
        break;
     case 12:
          tkn = new OiscpGenericToken(115);
        break;
     case 13: // relational op
          tkn = new OiscpGenericToken(121, "<=");
        break;
     case 14: // relational op
         tkn = new OiscpGenericToken(121, ">=");
        break;
     case 15:
          tkn = new OiscpGenericToken(1);
        break;
     case 16:
          tkn = new OiscpGenericToken(2);
        break;
     case 17:
          tkn = new OiscpGenericToken(5);
        break;
     case 18:
          tkn = new OiscpGenericToken(6);
        break;
     case 19:
          tkn = new OiscpGenericToken(3);
        break;
     case 20:
          tkn = new OiscpGenericToken(4);
        break;
     case 21:
          tkn = new OiscpGenericToken(9);
       break;
     // Any other code is kept as an UNKNOWN token whose text is opr.toString(), so the output
     // still shows something for it.
     default: 
          // unknown operator
          tkn = new OiscpGenericToken(OiscpALParserTokenManager.UNKNOWN, opr.toString());
     } // end switch ( opr )

    // Every operator is padded on both sides, including the list brackets and separators made for
    // string-list values.
    vectTokens.addElement(new OiscpGenericToken(111, " "));
    vectTokens.addElement(tkn);
    vectTokens.addElement(new OiscpGenericToken(111, " "));

  } // end method tokenizeOperator

  /**
  * Converts the Calculation object into a set of tokens
  * and appends them to end of the vector.
  * 
  * @param  oCalc
  * @param  vectTokens
  */
  public void tokenizeCalculation( OiscfCalculation oCalc, Vector vectTokens )
  {
    // oCalc must not be null. Unlike the block methods, there is no null check here.
    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    vectTokens.addElement(new OiscpGenericToken(15));
    vectTokens.addElement(new OiscpGenericToken(23)); // keyword calculation
    vectTokens.addElement(new OiscpGenericToken(8));
    vectTokens.addElement(new OiscpGenericToken(103,
                                         oCalc.getDisplayName( )));
    vectTokens.addElement(new OiscpGenericToken(112, "\n"));
    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    vectTokens.addElement(new OiscpGenericToken(3));  
    vectTokens.addElement(new OiscpGenericToken(112, "\n"));

    // get the flow of the calculation and tokenize it as follows
    OiscuFlow calcflow = oCalc.getFlow( );
    tokenizeFlow( calcflow, vectTokens );
    // The closing kind 4 is written with no indent before it, and an indent token follows it.
    vectTokens.addElement(new OiscpGenericToken(4));
    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
  }

  /**
   * Convert an "if" block to a vector of tokens
   * 
   * @param oCondition
   *          type OiscfConditionWrapper
   * @param vectTokens
   *          type Vector of OiscpToken
  */
  public void tokenizeConditionBlock( OiscfConditionWrapper  oCondition, Vector vectTokens )
  {
    // oCondition must not be null, because getDisplayName() is called before tokenizeCondition's
    // own null check.
    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    vectTokens.addElement(new OiscpGenericToken(15));
    vectTokens.addElement(new OiscpGenericToken(21)); // keyword for condition
    vectTokens.addElement(new OiscpGenericToken(8));
    vectTokens.addElement(new OiscpGenericToken(103,oCondition.getDisplayName()));
    vectTokens.addElement(new OiscpGenericToken(112, "\n"));
    // tokenizeCondition raises the indent, which the caller must balance.
    tokenizeCondition( oCondition, vectTokens );
  }

  /**
   * Convert the function wrapper to the vector of tokens
   * 
   * @param ofw
   *          A function wrapper object
   * 
   * @param vectTokens
   *          vector to which the tokens are appended
   */
  public void tokenizeFunction( OiscfFunctionWrapper ofw, Vector vectTokens )
  {
    if( ofw == null )
    {
      return;
    }
    vectTokens.addElement(new OiscpGenericToken(103,ofw.getQueryName()));
    // Raising the indent here makes the line after each argument separator one level deeper than
    // the function name. decrTabs at the end restores it.
    incrTabs();
    vectTokens.addElement(new OiscpGenericToken(1)); // put open paren
    int iStart = vectTokens.size();
    tokenizeArguments(ofw.getArguments(), vectTokens); 

    // tokenizeArguments ends each written argument with kind 9, a newline and an indent. Removing
    // the last three makes the closing kind 2 follow the last argument directly.
    if ( vectTokens.size( ) > iStart )
    {
      // drop the separator after the last argument
      vectTokens.removeElementAt(vectTokens.size() - 1);  // remove tabs
      vectTokens.removeElementAt(vectTokens.size() - 1);  // remove line sep
      vectTokens.removeElementAt(vectTokens.size() - 1);  // remove comma
    }
    vectTokens.addElement(new OiscpGenericToken(2)); // close query paren
    decrTabs();
  }
  /**
   * Convert the dialog wrapper to the vector of tokens
   * 
   * @param odw
   *          A dialog wrapper object
   * 
   * @param vectTokens
   *          vector to which the tokens are appended
   */
  public void tokenizeDialog(OiscfDialogWrapper odw, Vector vectTokens)
  {
    OiscpGenericToken t = new OiscpGenericToken( 10 ); // dot separator

    if( odw == null )
    {
      return;
    }
    // dialog name is rendered as <alias>.<beanName>
    StringBuffer dlgName = new StringBuffer("");
    OiscfCatalog.getCatalog();  
    // The name is alias, the text of a kind 10 token, then the bean name, written as a single kind
    // 102 token.
    dlgName.append(odw.getAlias());
    dlgName.append(t.textualize());
    dlgName.append(odw.getBeanName());  
    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    vectTokens.addElement(new OiscpGenericToken(15));
    vectTokens.addElement(new OiscpGenericToken(17)); // keyword for dialog
    vectTokens.addElement(new OiscpGenericToken(8));
    vectTokens.addElement(new OiscpGenericToken(103,odw.getDisplayName()));
    vectTokens.addElement(new OiscpGenericToken(112, "\n"));
    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    vectTokens.addElement(new OiscpGenericToken(102,dlgName.toString()));
    // Argument lines after the first are indented one level deeper than the dialog name.
    incrTabs();
    vectTokens.addElement(new OiscpGenericToken(1)); // put open paren
    // tokenize input args
    int iStart = vectTokens.size();
    OiscuUniqueVector vArgs = odw.getInputArguments();
    tokenizeArguments(vArgs, vectTokens);

    // tokenize output args
    vArgs = odw.getOutputArguments();
    // Either list, when written, ends with kind 9, newline and indent. The output list ends with
    // kind 6 before these three.
    tokenizeDialogOutputArgs(vArgs, vectTokens);
    
    // These three removals take off the separator after whichever list was written last.
    if ( vectTokens.size() > iStart )
    {
      // drop the separator after the last argument
      vectTokens.removeElementAt(vectTokens.size() - 1);  // remove tabs
      vectTokens.removeElementAt(vectTokens.size() - 1);  // remove line sep
      vectTokens.removeElementAt(vectTokens.size() - 1);  // remove comma
    }
    vectTokens.addElement(new OiscpGenericToken(2)); // close paren

    // The dialog call ends with kind 7 after the closing paren.
    vectTokens.addElement(new OiscpGenericToken(7));
    decrTabs();
  }

  /**
  * Logic to tokenize the dialog output argument list
  * 
  * @param uvArguments
  *          type OiscuUniqueVector of OiscfPropertyValue
  * @param tokens
  *          type Vector of Token objects
  * 
  */
  public void tokenizeDialogOutputArgs( OiscuUniqueVector uvArguments, Vector tokens )
  {
    // renders the list of (value, default value) pairs, one per output argument,
    // enclosed in list brackets
    int iSize = uvArguments.size();
    // nothing to do
    if(iSize == 0)return;

    // Each pair is written as kind 1, value, kind 9, default, kind 2, then kind 9, a newline and
    // the indent.
    tokens.addElement(new OiscpGenericToken(5)); // open the list
    for ( int i = 0 ; i < iSize ; ++i )
    {
      // start the output arg pair
      tokens.addElement(new OiscpGenericToken(1));
      OiscfPropertyValue opv = (OiscfPropertyValue ) uvArguments.elementAt(i);

      Object opvVal = opv.getValue();
      Object defVal = opv.getDefaultValue();

      // A missing or OiscfObject value becomes a kind 109 placeholder of type and property. For
      // example, value type 2 with property "port" gives "#NUMBER port#". A value of any other
      // class writes nothing before the kind 9.
      if ( ( opvVal == null ) || ( opvVal instanceof OiscfObject ) )
      {
        // token to show formal argument with <type name> format
        StringBuffer s = new StringBuffer("#");
        s.append(OiscpTokenizer.typeToString(opv.getValueType()));
        s.append(" ");
        s.append(opv.getProperty());
        s.append("#");

        tokens.addElement(new OiscpGenericToken(109,
                                                s.toString()));
      }
      else if (opvVal instanceof OiscuExpression ) // user has provided complex expression
      {
        OiscuExpression  oExp = (OiscuExpression ) opv.getValue();
        tokenizeExpression( oExp , tokens);
      }
      tokens.addElement(new OiscpGenericToken(9));

      // default value
      StringBuffer s;
      // The default value uses the same form with "?" marks and kind 110. For example: "?NUMBER
      // port?".
      if ( ( defVal == null ) || ( defVal instanceof OiscfObject) )
      {
        // token to show formal argument with <type name> format
        s = new StringBuffer("?");
        s.append(OiscpTokenizer.typeToString(opv.getValueType()));
        s.append(" ");
        s.append(opv.getProperty());
        s.append("?");

        tokens.addElement(new OiscpGenericToken(110,
                                                s.toString()));
      }
      else if (defVal instanceof OiscuExpression ) // user has provided complex expression
      {
        OiscuExpression  oExp = (OiscuExpression ) opv.getDefaultValue();
        tokenizeExpression( oExp , tokens);
      }

      tokens.addElement(new OiscpGenericToken(2)); // done

      tokens.addElement(new OiscpGenericToken(9));
      tokens.addElement(new OiscpGenericToken(112, "\n"));
      tokens.addElement(new OiscpGenericToken(111, m_sTabs));
    } //end for
  // remove the separator after the last pair
  tokens.removeElementAt(tokens.size() - 1);
  tokens.removeElementAt(tokens.size() - 1);
  tokens.removeElementAt(tokens.size() - 1);
  // After the trim, the list ends with the last pair's kind 2. The closing kind 6 gets its own
  // separator, so the caller's three-token trim removes that instead.
  tokens.addElement(new OiscpGenericToken(6)); // close the list
  tokens.addElement(new OiscpGenericToken(9));
  tokens.addElement(new OiscpGenericToken(112, "\n"));
  tokens.addElement(new OiscpGenericToken(111, m_sTabs));
  }

  
  /**
   * Convert an "action" block to a vector of tokens
   * 
   * @param oaw
   *          type OiscfActionWrapper
   * @param vectTokens
   * type Vector
   */
  public void tokenizeAction(OiscfActionWrapper oaw, Vector vectTokens)
  {
    OiscpGenericToken t = new OiscpGenericToken( 10 ); // dot separator

    if( oaw == null )
    {
      return;
    }
    // action name is rendered as <alias>.<actionName>
    StringBuffer acnName = new StringBuffer("");
    OiscfCatalog.getCatalog();  
    acnName.append(oaw.getAlias());
    acnName.append(t.textualize());
    acnName.append(oaw.getActionName());

    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    vectTokens.addElement(new OiscpGenericToken(15));
    vectTokens.addElement(new OiscpGenericToken(19)); // keyword for action
    vectTokens.addElement(new OiscpGenericToken(8));
    vectTokens.addElement(new OiscpGenericToken(103,
                                         oaw.getDisplayName()));
    vectTokens.addElement(new OiscpGenericToken(112, "\n"));
    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    vectTokens.addElement(new OiscpGenericToken(102,acnName.toString()));
    incrTabs();

    vectTokens.addElement(new OiscpGenericToken(1)); // put open paren for action arguments
    // show the execute options: one token when all are set, otherwise the
    // set options, enclosed in braces when there is more than one
    boolean[] abExecuteOptions = new boolean[4];
    OiscpGenericToken[] aoExecuteOptions = new OiscpGenericToken[4];
    boolean bAll = true;
    int iFlagCount = 0;

    abExecuteOptions[0] = oaw.getInstallExecuteOption();
    aoExecuteOptions[0] = new OiscpGenericToken(51);
    bAll &= abExecuteOptions[0];
    if (abExecuteOptions[0])
    {
      iFlagCount++;
    }
    abExecuteOptions[1] = oaw.getDeinstallExecuteOption();
    aoExecuteOptions[1] = new OiscpGenericToken(52);
    bAll &= abExecuteOptions[1];
    if (abExecuteOptions[1])
    {
      iFlagCount++;
    }
    abExecuteOptions[2] = oaw.getUpgradeExecuteOption();
    aoExecuteOptions[2] = new OiscpGenericToken(53);
    bAll &= abExecuteOptions[2];
    if (abExecuteOptions[2])
    {
      iFlagCount++;
    }
    abExecuteOptions[3] = oaw.getDataDeinstallExecuteOption();
    aoExecuteOptions[3] = new OiscpGenericToken(54);
    bAll &= abExecuteOptions[3];
    if (abExecuteOptions[3])
    {
      iFlagCount++;
    }

    // When all four options are set, only kind 55 is written. Otherwise each set option is
    // followed by kind 9, and the last kind 9 is removed. For example, install and upgrade only
    // give kind 3, 51, 9, 53, 4.
    if (bAll)
    {
      vectTokens.addElement(new OiscpGenericToken(55));
    }
    else
    {
      // The braces (kinds 3 and 4) are added only when more than one option is set. A single
      // option is written bare.
      if (iFlagCount > 1)
      {
        vectTokens.addElement(new OiscpGenericToken(3));
      }
      for (int i = 0; i < abExecuteOptions.length; i++)
      {
        if (abExecuteOptions[i])
        {
          vectTokens.addElement(aoExecuteOptions[i]);
          vectTokens.addElement(new OiscpGenericToken(9));
        }
      }
      // remove trailing comma
      if (iFlagCount > 0)
      {
        vectTokens.removeElementAt(vectTokens.size() - 1);
      }
      if (iFlagCount > 1)
      {
        vectTokens.addElement(new OiscpGenericToken(4));
      }
    }
    // The options line ends with the same kind 9, newline and indent as an argument. If there are
    // no arguments or handlers, the final trim removes this.
    vectTokens.addElement(new OiscpGenericToken(9));
    vectTokens.addElement(new OiscpGenericToken(112, "\n"));
    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    // show the arguments
    tokenizeArguments(oaw.getArguments(), vectTokens);

    // show the exception handlers
    tokenizeExceptionHandlers( oaw.getExcpnHndlrWrappers(),
                               vectTokens);
    // drop the trailing comma, line separator and tabs
    decrTabs();
    // The indent was lowered first, but the indent token removed here was built before that. These
    // removals take off the kind 9, newline and indent left by the options line, the last argument
    // or the handler list.
    vectTokens.removeElementAt(vectTokens.size() - 1);
    vectTokens.removeElementAt(vectTokens.size() - 1);
    vectTokens.removeElementAt(vectTokens.size() - 1);
    vectTokens.addElement(new OiscpGenericToken(2)); // close paren for action arguments
    vectTokens.addElement(new OiscpGenericToken(7)); // semi colon
  }

  /**
   * Convert a query block to its equivalent vector of tokens.
   * @param oqw
   * @param vectTokens
   * 
   */
  public void tokenizeQuery( OiscfQueryWrapper oqw, Vector vectTokens)
  {
    OiscpGenericToken t = new OiscpGenericToken( 10 );  // dot separator
    if( oqw == null )
    {
      return;
    }
    // query name is rendered as <alias>.<qryname>
    StringBuffer qryName = new StringBuffer("");
    qryName.append(oqw.getAlias());
    qryName.append(t.textualize());
    qryName.append(oqw.getBlockName());

    // The query name is an OiscpLibUserToken of kind 102, while dialog and action names use
    // OiscpGenericToken.
    vectTokens.addElement(new OiscpLibUserToken(102, qryName.toString() ) );
    incrTabs();

    vectTokens.addElement(new OiscpGenericToken(1)); // put open paren
    // The return value is always written first and always ends with a separator. This ensures the
    // three-token trim below has something to remove even with no arguments or handlers.
    tokenizeReturnValue( oqw.getReturnType(), vectTokens ); 

    tokenizeArguments(oqw.getArguments(), vectTokens); 
    tokenizeExceptionHandlers( oqw.getExcpnHndlrWrappers(), vectTokens);
    // drop the trailing comma, line separator and tabs
    decrTabs();
    vectTokens.removeElementAt(vectTokens.size() - 1);
    vectTokens.removeElementAt(vectTokens.size() - 1);
    vectTokens.removeElementAt(vectTokens.size() - 1);
    vectTokens.addElement(new OiscpGenericToken(2)); // close paren for query arguments
  }


 
  private void tokenizeReturnValue( OiscfPropertyValue propArg, Vector vectTokens )
  {
    // propArg must not be null.
    Object value = propArg.getValue() ;

    // An OiscfObject value is written as the "#TYPE property#" placeholder. A value of a class not
    // handled below writes nothing, but the separator is still added.
    if ( value instanceof OiscfObject )  
    {
      // token to show formal argument with <type name> format
      StringBuffer s = new StringBuffer("#");
        s.append(OiscpTokenizer.typeToString (propArg.getValueType()));
        s.append(" ");
        s.append (propArg.getProperty());
        s.append("#");

        vectTokens.addElement(new OiscpGenericToken(109,s.toString()));
    }
    else
    {
      // now display the prop value
      Object retVal = propArg.getValue();
      if ( retVal instanceof OiscuExpression ) // user has provided complex expression
      {
        tokenizeExpression((OiscuExpression ) ( propArg.getValue() ) , vectTokens );
      }
      else if ( retVal instanceof OiscsIdentifier )
      {
        tokenizeIdentifier(( OiscsIdentifier ) (propArg.getValue()), vectTokens);

      }
      else if ( retVal instanceof OiscfLocal)
      {
        tokenizeLocal( ( OiscfLocal ) ( propArg.getValue() ), vectTokens );
      }
    }
   
    vectTokens.addElement(new OiscpGenericToken(9));  // comma followed by a line sep and indentation to start of one tab level 
    vectTokens.addElement(new OiscpGenericToken(112, "\n"));
    vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));

  }

  private void tokenizeArguments( OiscuUniqueVector arguments, Vector vectTokens )
  {
    int size = arguments.size();
    for ( int i = 0 ; i < size ; ++i )
    {
      OiscfPropertyValue propArg = (OiscfPropertyValue ) arguments.elementAt(i);

      Object propVal = propArg.getValue( );
      // implicit arguments are not rendered
      if ( propArg.isImplicit() == true )
      {
         // Implicit arguments produce no tokens at all, not even a separator.
         continue;
      }  

      // An OiscfObject value means no actual value was given. An optional argument shows "?TYPE
      // name?" (kind 110), and a required one shows "#TYPE name#" (kind 109). If the user
      // specified null, neither is written and only the separator follows.
      if ( propVal instanceof OiscfObject ) // no value given: show the formal argument
      {
        if(propArg.isOptional() &&
           ((OiscfObject)propVal).getUserSpecifiedNull()==false)
        {
          StringBuffer s = new StringBuffer("?");
          s.append(OiscpTokenizer.typeToString (propArg.getValueType()));
          s.append(" ");
          s.append (propArg.getProperty());
          s.append("?");
          vectTokens.addElement(new OiscpGenericToken(110, s.toString()));
        }

        if(propArg.isOptional()==false &&
           ((OiscfObject)propVal).getUserSpecifiedNull()==false)
        {
          StringBuffer s = new StringBuffer("#");
          s.append(OiscpTokenizer.typeToString (propArg.getValueType()));
          s.append(" ");
          s.append (propArg.getProperty());
          s.append("#");
          vectTokens.addElement(new OiscpGenericToken(109, s.toString()));
        }
      }
      else if (propVal instanceof OiscuExpression ) // user has provided complex expression
      {
          tokenizeExpression((OiscuExpression ) propVal , vectTokens );
      }

      else if ( propVal instanceof OiscsIdentifier )
      {
          tokenizeIdentifier((OiscsIdentifier ) propVal, vectTokens);
      }
      else if ( propVal instanceof OiscfLocal)
      {
          tokenizeLocal((OiscfLocal ) propVal, vectTokens);
      }
      // Every written argument ends with kind 9, newline and indent. Callers remove the last
      // three.
      vectTokens.addElement(new OiscpGenericToken(9));  // comma followed by a line sep and indentation to start of one tab level 
      vectTokens.addElement(new OiscpGenericToken(112, "\n"));
      vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    } // end for each argument  
  }
  
  /**
   * Groups the exception handlers found in the OiscuUniqueVector by the way
   * they are handled; handlers sharing a key are kept in one Vector.
   *
   * @param uvExpnHandlrs
   * @return table of key to Vector of OiscfExcpnHndlrWrapper
   */
  private Hashtable getExceptionGroupsTable(OiscuUniqueVector uvExpnHandlrs)
  {
    Hashtable ht = new Hashtable();
    int nExcpnSize = uvExpnHandlrs.size();

    for (int i=0; i<nExcpnSize; ++i)
    {
        OiscfPropertyValue oValue = (OiscfPropertyValue) uvExpnHandlrs.elementAt(i);
        Object oProperty = oValue.getValue();
        if ( oProperty instanceof OiscfExcpnHndlrWrapper )
        {
            OiscfExcpnHndlrWrapper oExcpnHndlr = (OiscfExcpnHndlrWrapper) oProperty;
            int iExpType = oExcpnHndlr.getType();   // exception type

            String val = new String( );  // this will become the key

            // The grouping key is "fail" plus the message text for type 0, and "ignore" for types
            // 1 and 2. It is "propagate" for type 3, and "user" plus "R" if retry, "I" if ignore
            // and then the message for type 4. For example, two type 4 handlers with retry and
            // ignore and no message both get "userRI" and share one group. Other types all share
            // one key.
            if (iExpType == 0 )     // fail
            {
                val = "fail";
                if ( oExcpnHndlr.isUserSpecifiedErrorMesg() )
                {
                  OiscuExpression errmsg = oExcpnHndlr.getErrorMesgExpression();
                  if ( errmsg != null )
                  {
                    val = val + errmsg.toString();
                  }
                }
            }
            else if (
                       (iExpType == 2) ||
                        (iExpType == 1)
                     )   // ignore
            {
                val = "ignore";
            } 
            else if ( iExpType == 3 )  // propagate
            {
                val = "propagate";
            }
            else if ( iExpType == 4 ) // user handling of error result
            {
                val = "user";
                if ( oExcpnHndlr.isRetry() )
                {
                  val = val + "R";
                }
                if ( oExcpnHndlr.isIgnore( ) )
                {
                  val = val + "I" ;
                }
                if ( oExcpnHndlr.isUserSpecifiedErrorMesg() )
                {
                  OiscuExpression errmsg = oExcpnHndlr.getErrorMesgExpression();
                  if ( errmsg != null )
                  {
                    val = val + errmsg.toString();
                  }
                }
            }

            // add this object now
            if (ht.containsKey(val))
            {
              // Handlers keep their input order within a group. Entries whose value is not an
              // OiscfExcpnHndlrWrapper are dropped.
              Vector oVector = (Vector) ht.get(val);
              oVector.addElement(oExcpnHndlr);
            }
            else
            {
              Vector oVector = new Vector();
              oVector.addElement(oExcpnHndlr);
              ht.put(val, oVector);
            }
        } // end if
    }
    return ht;
  }


  private void tokenizeExceptionHandlers( OiscuUniqueVector uvExpnHandlrs, Vector vectTokens )
  {
    // create a map of all exception distinct types 
    Hashtable expTable = getExceptionGroupsTable(uvExpnHandlrs);

    boolean bAnyExceptionsSeen = false;
    // Groups come out in Hashtable enumeration order, which does not follow the order of
    // uvExpnHandlrs.
    Enumeration expList = expTable.elements();
    while (expList.hasMoreElements())
    {
        Vector vExpGroup = (Vector) expList.nextElement();
        int iGroupSize = vExpGroup.size();

        // The first group opens the list with a space and kind 5. Each later group starts on a new
        // indented line.
        if ( bAnyExceptionsSeen == false )
        {
          bAnyExceptionsSeen = true;
          // open the list only when handlers are seen
          vectTokens.addElement(new OiscpGenericToken(111, " "));
          vectTokens.addElement(new OiscpGenericToken(5));
        }
        else
        {
          // each further group starts on a new line
          vectTokens.addElement(new OiscpGenericToken(112, "\n"));
          vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
        }

        // handler names of the group, in braces when there is more than one
        if ( iGroupSize > 1)
        {
            // A group with several handlers lists its quoted names inside kinds 3 and 4, separated
            // by kind 9. A single name is written bare.
            vectTokens.addElement(new OiscpGenericToken(3));
        }

        for ( int x = 0; x< iGroupSize; ++x)
        {
            OiscfExcpnHndlrWrapper oehw = (OiscfExcpnHndlrWrapper) vExpGroup.elementAt(x);
            if ( x > 0 )
            {
              vectTokens.addElement(new OiscpGenericToken(9));
            }
            vectTokens.addElement(new OiscpGenericToken(101, OiscuHelper.padWithQuotes(oehw.getName())));
        }

        if ( iGroupSize > 1)
        {
            vectTokens.addElement(new OiscpGenericToken(4));

        }

        // the first handler of the group describes the handling
        OiscfExcpnHndlrWrapper oExpnHndlr = (OiscfExcpnHndlrWrapper) vExpGroup.elementAt(0);

        // Only the first handler's settings are written for the whole group.
        vectTokens.addElement(new OiscpGenericToken(8));
        vectTokens.addElement(new OiscpGenericToken(111, " "));

        String sExcpnTypeString = oExpnHndlr.getExcpnTypeString();
        int iExpType = oExpnHndlr.getType();
        
        // Types 1 and 2 are both written as IGNORE, and type 4 as userProcess. Any other type uses
        // getExcpnTypeString().
        if(iExpType != 4)
        {
          if(iExpType == 0)
            sExcpnTypeString = "fail";

          if(iExpType == 2)
            sExcpnTypeString = "IGNORE";

          if(iExpType == 3)
            sExcpnTypeString = "PROPAGATE";

          if(iExpType == 1)
            sExcpnTypeString = "IGNORE";

          vectTokens.addElement(new OiscpGenericToken(103, sExcpnTypeString));
        }
        else
        {
          sExcpnTypeString = "userProcess";
          vectTokens.addElement(new OiscpGenericToken(103, sExcpnTypeString));
        }

        vectTokens.addElement(new OiscpGenericToken(1));  
        // sExcpnAction is only read by the length test below. It starts as the type name, so for
        // types 0 to 4 it is never empty.
        String sExcpnAction = new String(sExcpnTypeString);

        // The message comes first inside the parens, after a space. The RETRY and IGNORE parts
        // below add kind 9 before themselves only when a message was written.
        if ( oExpnHndlr.isUserSpecifiedErrorMesg() )
        {
          vectTokens.addElement(new OiscpGenericToken(111, " "));
          OiscuExpression errmsg = oExpnHndlr.getErrorMesgExpression();
          tokenizeExpression( errmsg, vectTokens );
        }

        if ( oExpnHndlr.isRetry() )
        {
            if ( oExpnHndlr.isUserSpecifiedErrorMesg() )
            {
              vectTokens.addElement(new OiscpGenericToken(9));
            }
            vectTokens.addElement(new OiscpGenericToken(111, " "));
            vectTokens.addElement(new OiscpGenericToken(103, "RETRY"));
            sExcpnAction = sExcpnAction + "RETRY";
        }

        if ( oExpnHndlr.isIgnore() )
        {
            // With retry, IGNORE is joined to RETRY by kind 129 with spaces. Without retry, it
            // follows the message's kind 9, or stands alone.
            if ( oExpnHndlr.isRetry( ) )
            {
              vectTokens.addElement(new OiscpGenericToken(111, " "));
              vectTokens.addElement(new OiscpGenericToken(129));
              vectTokens.addElement(new OiscpGenericToken(111, " ") );
              vectTokens.addElement(new OiscpGenericToken(103, "IGNORE"));
              sExcpnAction = sExcpnAction + " | IGNORE";
            }
            else
            { 
              // ignore with no retry
              if(oExpnHndlr.isUserSpecifiedErrorMesg())
              {
                vectTokens.addElement(new OiscpGenericToken(9));
              }
              vectTokens.addElement(new OiscpGenericToken(103, "IGNORE"));
              sExcpnAction = sExcpnAction + "IGNORE";
            }
        }
        
        // isContinue is written with the same IGNORE tokens as isIgnore.
        if ( oExpnHndlr.isContinue() )
        {
          if ( oExpnHndlr.isRetry( ) )
          {
            vectTokens.addElement(new OiscpGenericToken(111, " "));
            vectTokens.addElement(new OiscpGenericToken(129));
            vectTokens.addElement(new OiscpGenericToken(111, " ") );
            vectTokens.addElement(new OiscpGenericToken(103, "IGNORE"));
            sExcpnAction = sExcpnAction + " | IGNORE";
          }
          else
          { 
            // ignore with no retry
            if(oExpnHndlr.isUserSpecifiedErrorMesg())
            {
              vectTokens.addElement(new OiscpGenericToken(9));
            }
            vectTokens.addElement(new OiscpGenericToken(103, "IGNORE"));
            sExcpnAction = sExcpnAction + " | IGNORE";
          }
      }

        if ( oExpnHndlr.isPropagate() )
        {

            // For types 0 to 4 this branch is always taken, so ALLOW_USER_PROPAGATE is always
            // preceded by kind 129.
            if ( sExcpnAction.length() != 0 )
            {
              vectTokens.addElement(new OiscpGenericToken(111, " "));
              vectTokens.addElement(new OiscpGenericToken(129));
              vectTokens.addElement(new OiscpGenericToken(111, " ") );
              vectTokens.addElement(new OiscpGenericToken(103, "ALLOW_USER_PROPAGATE"));
              sExcpnAction = sExcpnAction + " | " + "ALLOW_USER_PROPAGATE";
            }
            else
            {
              vectTokens.addElement(new OiscpGenericToken(103, "ALLOW_USER_PROPAGATE"));
              sExcpnAction = sExcpnAction + "ALLOW_USER_PROPAGATE";
            }
        }
        // Each group ends with kind 2 and a kind 9 separator.
        vectTokens.addElement(new OiscpGenericToken(2));  
        vectTokens.addElement(new OiscpGenericToken(9));
    }// end while

    // truncate last comma
    Object obj = vectTokens.elementAt(vectTokens.size() - 1);
    // When any group was written, the last token is that group's kind 9, and it is removed. With
    // no groups, the last token comes from the caller's earlier output and is kept unless it is
    // kind 9.
    if ( ( (OiscpToken) obj).kind == 9 )
    {
      vectTokens.removeElementAt(vectTokens.size() - 1);
    }
    if ( bAnyExceptionsSeen )
    {
      // The closing kind 6 gets a separator, so callers can trim the list the same way as an
      // argument.
      vectTokens.addElement(new OiscpGenericToken(6)); // close the list of handlers
      vectTokens.addElement(new OiscpGenericToken(9));
      vectTokens.addElement(new OiscpGenericToken(112, "\n"));
      vectTokens.addElement(new OiscpGenericToken(111, m_sTabs));
    }
  } // end method tokenizeExceptionHandlers


  /**
  * Utility method for converting a integer type to a string
  * 
  * @param type 
  * @return  String
  */
   public static String typeToString ( int type )
  {
    String strType;
    // The result is used in the "#TYPE name#" and "?TYPE name?" placeholder texts. Codes 1 to 4
    // match the local type codes used in tokenizeLocalDecl.
    switch(type)
    {
        case 1:
        strType = "STRING";
        break;
        case 2:
        strType = "NUMBER";
        break;
        case 3:
        strType = "BOOLEAN";
        break;
        case 4:
        strType = "STRINGLIST";
        break;
        default:
        strType = "NOTYPE";
    }
    return strType;
  }

  
  /**
  * Extracts all the component tokens in the supplied expression and inserts
  * them into the vector.
  * 
  * @param  exp 
  * @param  vectTokens   
  */
  private void tokenizeExpression(OiscuExpression exp, Vector vectTokens )
  {
    // A null expression, or one with no item vector, writes nothing.
    if( (exp == null ) || ( exp.getValue() == null ) )  // nothing to parse
    {
      return;
    }

    Vector expunits = exp.getValue( );
    int expitems = expunits.size();
    for( int i = 0 ; i < expitems ; ++i )
    {
      // Every item must implement OiscfIAnalyzable, or the cast throws ClassCastException. Items
      // of classes not handled below are skipped.
      OiscfIAnalyzable obj = (OiscfIAnalyzable) expunits.elementAt(i);

      if( obj instanceof OiscsIdentifier )
      {
        tokenizeIdentifier( (OiscsIdentifier ) obj, vectTokens );
      }
      else if( obj instanceof OiscfLocal )
      {
        tokenizeLocal( (OiscfLocal) obj, vectTokens);
      }
      else if( obj instanceof OiscfOperator )
      {
        tokenizeOperator((OiscfOperator) obj, vectTokens);
      }
       else if(obj instanceof OiscfFunctionWrapper)
      {
        // Functions and queries are written inline, with their arguments on their own indented
        // lines.
        tokenizeFunction((OiscfFunctionWrapper) obj, vectTokens);
      }
      else if(obj instanceof OiscfQueryWrapper)
      {
        tokenizeQuery((OiscfQueryWrapper) obj, vectTokens);
      }
    } // end for
  } // end method tokenizeExpression( exp )

  /**
   * Converts the supplied unknown block into the corresponding token and
   * appends it to the supplied vector
   * 
   * @param unknown
   *          type OiscuUnknownBlock
   * @param vectTokens
   */
  private void tokenizeUnknownBlock( OiscuUnknownBlock unknown, Vector vectTokens )
  {
    // got to get AL data from unknown
    vectTokens.addElement(new OiscpGenericToken(OiscpALParserTokenManager.UNKNOWN, unknown.getData()));
  }
  /**
  * Method to increase the tab level
  * 
  */
  private void incrTabs( )
  { 
    // Adds one level, made of m_sSingleTab spaces.
    m_sTabs = m_sTabs +  m_sSingleTab;
  }

  /**
  * Method to decrease the tab level
  * 
  */
  private void decrTabs( )
  {

    // This guard keeps substring from throwing once the indent is shorter than m_iTab. At that
    // point the indent is left unchanged. For example, with m_iTab 4, eight spaces become four.
    if ( m_sTabs.length() >= m_iTab )
    {
      m_sTabs = m_sTabs.substring( m_iTab );
    }
  }

  /**
   * Returns null for a null wrapper. A wrapper that is neither a function nor a query gives an
   * empty string.
   */
  public String getEditableString( OiscfFnQueryBaseWrapper ofqw )
  {
    // given a function or query wrapper, return its AL text
    if ( ofqw == null )
    {
      return null;  // invalid wrapper
    }
    // tokenize the object first
    StringBuffer sText = new StringBuffer("");
    Vector vTkns = new Vector(5,5);
    if ( ofqw instanceof OiscfFunctionWrapper  )
    {
      tokenizeFunction( (OiscfFunctionWrapper  ) ofqw,
                        vTkns );
    }
    else if ( ofqw instanceof OiscfQueryWrapper )
    {
      tokenizeQuery( (OiscfQueryWrapper ) ofqw,vTkns );
    }
    // the token vector is complete - concatenate the text of all the tokens
    int nTkns = vTkns.size( );

      int i = 0;
      for ( ; i < nTkns ; ++i )
      {
        OiscpToken oTkn =  ( OiscpToken ) vTkns.elementAt( i );
        sText.append(oTkn.textualize( ) );
      } // end for
    return sText.toString();
  } // end method getEditableString( OiscfFnQueryBaseWrapper )

  /**
   * Returns null for null input. A type not listed below gives an empty string. The text uses the
   * tokenizer's current indent, which earlier calls may have changed.
   */
  public String getEditableString( OiscpIEditable oEditable )
  {
    if ( oEditable == null )
    {
      return null;
    }
    StringBuffer sText = new StringBuffer("");
    Vector vTkns = new Vector(5,5);

    if(oEditable instanceof OiscuFlow)
    {
      tokenizeFlow((OiscuFlow) oEditable, vTkns);
    }
    else if ( oEditable instanceof OiscuExpression )
    {
        tokenizeExpression( (OiscuExpression ) oEditable,
                            vTkns );
    }
    else if(oEditable instanceof OiscfActionWrapper)
    {
       tokenizeAction((OiscfActionWrapper) oEditable,vTkns);
    }
    else if(oEditable instanceof OiscfCalcElem)
    {
       tokenizeCalcElem ((OiscfCalcElem)oEditable,vTkns);
    }
    else if(oEditable instanceof OiscfCalculation)
    {
      tokenizeCalculation ((OiscfCalculation)oEditable,vTkns);
    }
    else if(oEditable instanceof OiscfCommentBlock) 
    {
      tokenizeCommentBlock((OiscfCommentBlock)oEditable,vTkns);
    }
    else if(oEditable instanceof OiscfConditionWrapper)
    {
      tokenizeConditionBlock((OiscfConditionWrapper)oEditable,vTkns);
    }
    else if(oEditable instanceof OiscfDialogWrapper)
    {
      tokenizeDialog((OiscfDialogWrapper)oEditable,vTkns);
    }
    else if(oEditable instanceof OiscfForWrapper)
    {
      tokenizeFor((OiscfForWrapper)oEditable,vTkns);
    }
    else if(oEditable instanceof OiscuContinueBlock)
    {
      tokenizeContinueBlock((OiscuContinueBlock)oEditable,vTkns);
    }
    else if(oEditable instanceof OiscuUnknownBlock)
    {
      tokenizeUnknownBlock((OiscuUnknownBlock)oEditable,vTkns);
    }
    else if(oEditable instanceof OiscuBreakBlock)
    {
      tokenizeBreakBlock((OiscuBreakBlock)oEditable,vTkns);
    }
    else if(oEditable instanceof OiscuElseBlock)
    {
      tokenizeElseBlock((OiscuElseBlock)oEditable,vTkns);
    }
    else if(oEditable instanceof OiscuMarkerBlock)
    {
       tokenizeMarkerBlock((OiscuMarkerBlock)oEditable,vTkns);
    }

    if(vTkns!=null)
    {
      // the token vector is complete - concatenate the text of all the tokens
      int nTkns = vTkns.size( );
      int i = 0;
        for ( ; i < nTkns ; ++i )
      {
        OiscpToken oTkn =  ( OiscpToken ) vTkns.elementAt( i );
        sText.append(oTkn.textualize( ) );
      } // end for
    }
    return sText.toString();

  } // end method getEditableString

} // end class OiscpTokenizer
