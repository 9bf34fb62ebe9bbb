package oracle.sysman.ois.oisc.oiscp;

/**
 * Marks what the code editors of the action language edit and the parser gives back: a flow, an
 * expression, a block with text, or a value that is not known yet. OiscpTokenizer writes any of
 * them out as text.
 *
 * @see OiscpTokenizer#getEditableString(OiscpIEditable)
 */
public interface OiscpIEditable
{
}
