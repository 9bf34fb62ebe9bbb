package oracle.sysman.ois.oisc.oiscp;

/**
 * Generic token which can be used by token managers - It incorporates 
 * all the functionality in Token and contains the kind shared
 * by all tokens and the text image of the token
 *
 * @see Token
 */
public class OiscpGenericToken extends OiscpToken implements Cloneable
{
    
    /**
     * Standard constructor - the image is taken from the token image table
     * 
     * @param tokenkind token kind
     */
    public OiscpGenericToken(int tokenkind)
    {
        kind = tokenkind;
        // The kind must be a valid index into OiscpALParserTokenManager.tokenImage, or the
        // constructor throws. endColumn is the image length, with all other positions 0.
        image = OiscpALParserTokenManager.tokenImage[kind];
        beginColumn = 0;
        endLine = 0;
        beginLine = 0;
        endColumn = image. length() ;
        next = null ;
        specialToken = null ;
    }
    
    /**
     * Constructor
     * 
     * @param tokenkind token kind
     * @param value actual value - image
     */
    public OiscpGenericToken(int tokenkind, String value)
    {
        kind = tokenkind;
        image =  value;
        
        beginColumn = 0;
        endLine = 0;
        beginLine = 0;
        // A null value throws NullPointerException here.
        endColumn = value. length() ;
        next = null ;
        specialToken = null ;
   }    
   
   /**
    * Gets the actual value of token without quotes
    * 
    * @return the textualized value of token without quotes
    */
   public String textualize()
   {
       String sImageWithQuotes = toString();
       
       // Kind 101 keeps its quotes. Other kinds lose at most one leading and one trailing quote:
       // "abc" becomes abc, and a lone " becomes the empty string.
       if(kind != 101){
           //goodbye quotes
           if(sImageWithQuotes.startsWith("\""))
               sImageWithQuotes = sImageWithQuotes.substring(1);
           if(sImageWithQuotes.endsWith("\""))
               sImageWithQuotes = sImageWithQuotes.substring(0, 
                                        sImageWithQuotes.length() - 1);
       }
       
       return sImageWithQuotes;
   }
   
   /**
    * Clones the token
    * 
    * @return Object the new cloned token
    */
    public Object clone()
    {
        
        // next and specialToken are copied as references, so the clone links to the same tokens as
        // the original.
        OiscpGenericToken theClone = new OiscpGenericToken(kind, image);
        
        theClone.beginLine = beginLine; 
        theClone.endLine = endLine;
        theClone.beginColumn = beginColumn;
        theClone.endColumn = endColumn;
        theClone.next = next;
        theClone.specialToken = specialToken;
        
        return theClone;
    }
}
