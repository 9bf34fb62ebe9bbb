package oracle.sysman.ois.oisc.oiscp;

import java.util.Vector;

/**
 * Same scanning loop as OiscpALTokenManager, using the kinds of OiscpALParser161TokenManager: 58
 * ends the stream, 30 becomes a query token and 29 has its escapes fixed.
 */
public class OiscpALTokenManager161 extends OiscpALParser161TokenManager
{

    /**
     * Character stream containing the ui language definition
     */
    private OiscpCharCollector collector;
    
    /**
     * Constructor taking a character collector
     * 
     * @param stream the character stream
     */
    public OiscpALTokenManager161(OiscpCharCollector stream)
    {
        super(stream);
        collector = stream;
    }
 
    
    /**
     * processData method - This method processes the data in the stream
     * and returns a set of generic tokens. Query tokens are stored
     * as such.
     * 
     * @param text initial text to be added to the char collector. Will be
     * followed by the text of the terminating token
     * 
     * @return Vector the vector containing generic tokens
     * @exception TokenMgrError
     */
    public Vector processData(String text) throws TokenMgrError
    {
        // The terminator's text is added after the input so scanning stops at a kind-58 token. The
        // collector is cleared first so earlier text is not scanned again.
        Token tkn = new OiscpGenericToken161(58);
        collector.Clear() ;
        collector.put( text+ ((OiscpGenericToken161)tkn).textualize()) ;
        
        m_vGelTokens = new Vector(2, 2);
        do{
            tkn = getNextToken();
            // Kind-30 tokens are kept as OiscpQueryToken161 so library and query names can be
            // split later. The kind-58 terminator is not added.
            if (tkn.kind == 30){
                m_vGelTokens.addElement(new OiscpQueryToken161(tkn.kind, tkn.image));
            }
            else if (tkn.kind != 58 ){
            	if (tkn.kind ==  29)
            		tkn.image = this.replaceSplChars(tkn.image);
                m_vGelTokens.addElement(new OiscpGenericToken161(tkn.kind, tkn.image));
            }
        } while (tkn.kind !=  58);
      
       return m_vGelTokens;
    }
    
    /**
     * Same rules as OiscpALTokenManager.replaceSplChars. A backslash before n t b r f \ " ' or 0-7
     * is kept as a pair, any other backslash is doubled, and a backslash before a final quote is
     * doubled.
     */
    public static String replaceSplChars(String input){
        String correctStr = "";
        String sCharLookup = "ntbrf\\\"\'";
        String sNumLookup = "01234567";
        int curPos = -1;
        
        do{
            curPos = input.indexOf('\\');
            if(curPos != -1){
                correctStr += input.substring(0, curPos + 1);
                input = input.substring(curPos + 1);
                if(input.length() > 0){
                    char c = input.charAt(0);
                    if((sCharLookup.indexOf(c)!= -1)||(sNumLookup.indexOf(c)!= -1)){
                        if((c == '\"')&&(input.length() == 1))
                            correctStr = correctStr + "\\";
                        correctStr = correctStr + c;
                        input = input.substring(1);
                    }
                    else
                        correctStr = correctStr + "\\";
                }
                else //last char is a slash
                    correctStr = correctStr + "\\";
            }
            else
                correctStr += input;
        } while (curPos != -1);
        
        return correctStr;
 
    }
}
