/*
 * Holds one token's kind and image for the 161 grammar and returns its text without surrounding
 * quotes. The one-argument constructor takes the image from
 * OiscpALParser161TokenManager.tokenImage, and clone rebuilds the token through the two-argument
 * constructor.
 */
package oracle.sysman.ois.oisc.oiscp;

public class OiscpGenericToken161 extends OiscpToken implements Cloneable
{
    
    public OiscpGenericToken161(int tokenkind)
    {
        kind = tokenkind;
        // A kind outside the tokenImage table throws ArrayIndexOutOfBoundsException; endColumn
        // then becomes the image length, with every other position zero.
        image = OiscpALParser161TokenManager.tokenImage[kind];
        beginColumn = 0;
        endLine = 0;
        beginLine = 0;
        endColumn = image. length() ;
        next = null ;
        specialToken = null ;
    }
    
    public OiscpGenericToken161(int tokenkind, String value)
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
   
   public String textualize()
   {
       String sImageWithQuotes = toString();
       
       // Kind 29 tokens, which OiscpALTokenManager161 passes through replaceSplChars, keep their
       // quotes; others lose at most one leading and one trailing quote, so "abc" becomes abc.
       if(kind != 29){
           //goodbye quotes
           if(sImageWithQuotes.startsWith("\""))
               sImageWithQuotes = sImageWithQuotes.substring(1);
           if(sImageWithQuotes.endsWith("\""))
               sImageWithQuotes = sImageWithQuotes.substring(0, 
                                        sImageWithQuotes.length() - 1);
       }
       
       return sImageWithQuotes;
   }
   
  
    public Object clone()
    {
        
        OiscpGenericToken161 theClone = new OiscpGenericToken161(kind, image);
        
        theClone.beginLine = beginLine; 
        theClone.endLine = endLine;
        theClone.beginColumn = beginColumn;
        theClone.endColumn = endColumn;
        theClone.next = next;
        theClone.specialToken = specialToken;
        
        return theClone;
    }
}
