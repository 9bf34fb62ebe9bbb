package oracle.sysman.ois.oisc.oiscp;

import java.util.Vector;

/**
 * Automation langauge token manager - which supplies a stream of
 * tokens from a character stream.
 */
public class OiscpALTokenManager extends OiscpALParserTokenManager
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
    public OiscpALTokenManager(OiscpCharCollector stream)
    {
        // The superclass reads from the same stream; the field keeps a reference so processData
        // can clear and refill it and getLineNumber can ask it for the line.
        super(stream);
        collector = stream;
    }
    

  /*
   * Get Line Number
   * @param  None
   * @return Integer
   * @see OiscpALTokenManager
   */
    public int getLineNumber(){
        // Returns 0 when no collector was given, so callers never get a negative or undefined
        // line.
        if(collector != null){
            return collector.getLine();
        }
        return 0;
    }
    
    /**
     * processData method - This method processes the data in the stream
     * and returns a set of generic tokens. Library user function tokens
     * are stored as such.
     * 
     * @param text initial text to be added to the char collector. Will be
     * followed by the text of the terminating token
     * 
     * @return Vector the vector containing generic tokens
     * @exception TokenMgrError
     */
    public Vector processData(String text) throws TokenMgrError
    {
        // The terminating token's text is added to the end of the input so the scanner is sure to
        // produce a kind-131 token and the loop below stops there. The collector is cleared first
        // so text from an earlier call is not scanned again.
        Token tkn = new OiscpGenericToken(131);
        
        //append the terminating token's text so that scanning stops there
        collector.Clear() ;
        collector.put( text+ ((OiscpGenericToken)tkn).textualize()) ;
        
        // A new vector on each call, so a vector returned earlier is not appended to. It starts at
        // 2 elements and grows by 2.
        m_vGelTokens = new Vector(2, 2);
        do{
            tkn = getNextToken();
            
            // Kind-102 tokens are wrapped as OiscpLibUserToken so their library and function names
            // can be split later. The kind-131 terminator is never added to the result.
            if (tkn.kind == 102) {
                m_vGelTokens.addElement(new OiscpLibUserToken(tkn.kind, tkn.image));
            }
            else if(tkn.kind != 131){
                if (tkn.kind == 101) //string literal: fix up escape sequences
                    tkn.image = this.replaceSplChars(tkn.image);
                m_vGelTokens.addElement(new OiscpGenericToken(tkn.kind, tkn.image));
            }
        } while (tkn.kind != 131);
             
       return m_vGelTokens;
    }
    
    /**
     * Copies each backslash. If the next char is one of n t b r f \ " ' or an octal digit 0-7, the
     * pair is kept. Otherwise the backslash is doubled. Examples: a\n stays a\n, a\d becomes a\\d,
     * a\\ stays a\\, and a lone trailing \ becomes \\.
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
                        // A quote that is the last character after a backslash gets a second
                        // backslash, so x\" becomes x\\".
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
    
    public static void main(String[] args){
        String data = "string s = \"\\d\\b\";\nstring s = \"\\\\d\\b\\\\\";\n";
        OiscpCharCollector collector = new OiscpCharCollector();
        OiscpALTokenManager tknmgr = new OiscpALTokenManager(collector);
        Vector gel = tknmgr.processData(data);
        if (gel != null){
            for(int i = 0 ; i < gel.size() ; i++){
               OiscpToken tkn = (OiscpToken)gel.elementAt(i);
            }
        }
    }
}
