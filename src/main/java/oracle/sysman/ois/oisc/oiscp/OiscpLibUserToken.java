package oracle.sysman.ois.oisc.oiscp;

/**
 * Library User function token - The image of the token is the entire
 * expression (i.e. LibName.FunctionName). This is processed
 * on demand and correctly separated.
 *
 * @see OiscpToken
 */
public class OiscpLibUserToken extends OiscpToken implements Cloneable
{
    
    /**
     * A null value throws NullPointerException when endColumn is set.
     */
    public OiscpLibUserToken(int tokenkind, String value)
    {
        kind = tokenkind;
        image =  value;
        
        beginColumn = 0;
        endLine = 0;
        beginLine = 0;
        endColumn = value. length() ;
        next = null ;
        specialToken = null ;
   }
   
   /**
    * Gets the Library name of the token
    * 
    * @return String the Library name
    */
   public String getLibraryName()
   {
    
        // Splits at the first '.' of the unquoted text, so Lib.Func gives Lib. If there is no '.', indexOf
        // gives -1 and substring throws StringIndexOutOfBoundsException.
        String text = textualize();
        return text.substring(0, text.indexOf('.'));
   }
   
   /**
    * Gets the function name of the token
    * 
    * @return String the function name
    */
   public String getName()
   {
        // Everything after the first '.', so Lib.Func gives Func. If there is no '.', the whole
        // text is returned.
        String text = textualize();
        return text.substring(text.indexOf('.') + 1);
   }
   
   /**
    * Gets the textual equivalent of the token
    * 
    * @return the textualized value of the token
    */
   public String textualize()
   {
        // Drops every double quote, not only the outer ones, so "Lib"."Func" becomes Lib.Func.
        String result = "";
        String orig = toString();
        
        for(int i = 0; i < orig.length();i++) 
            if(orig.charAt(i) != '"')
                result = result + orig.charAt(i);
        return result;
   }
   
   
   public Object clone()
   {
        
        // next and specialToken are shared with the original.
        OiscpLibUserToken theClone = new OiscpLibUserToken(kind, image);
        
        theClone.beginLine = beginLine; 
        theClone.endLine = endLine;
        theClone.beginColumn = beginColumn;
        theClone.endColumn = endColumn;
        theClone.next = next;
        theClone.specialToken = specialToken;
        
        return theClone;
    }
}
