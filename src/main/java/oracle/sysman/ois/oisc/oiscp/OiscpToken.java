package oracle.sysman.ois.oisc.oiscp;

/**
 * Abstract UI Languge tokens which provides a common interface 
 * for subclasses to implement - textualizing the token and debugging
 * the token
 *
 * @see Token
 */
public abstract class OiscpToken extends Token implements Cloneable
{

    /**
     * Abstract method to get the actual vale of a token
     */
    public abstract String textualize() ;
    
    /**
     * Abstract method implemented by subclasses of OiscpToken
     * to get a clone of the token
     */
    public abstract Object clone() ;
    
    /**
     *Function to get the token's debug information
     */
    public String getDebugInfo(){
        // If super.toString() gives null, null is returned without the kind suffix. Otherwise ";
        // kind = " plus the kind is appended.
        String s = super.toString();
        
        if(s != null)
            s = s + "; kind = " + kind + ";";
            
        return s;
    }
    
}
