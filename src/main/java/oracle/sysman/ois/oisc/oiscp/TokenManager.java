package oracle.sysman.ois.oisc.oiscp;

/**
 * A source of tokens for the parsers of the action language. OiscpALTokenSupplier and
 * OiscpALTokenSupplier161 hand out, one by one, the tokens that a token manager made from the
 * text of a block.
 *
 * @see OiscpALTokenSupplier
 */
public interface TokenManager
{
    /**
     * Returns the next token. At the end of the data the terminating token is returned.
     *
     * @return the next token
     */
    public Token getNextToken();
}
