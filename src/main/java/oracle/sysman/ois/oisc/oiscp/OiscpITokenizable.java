package oracle.sysman.ois.oisc.oiscp;

/**
 * Marks the blocks of a flow that keep their text in the action language and are read back from
 * it by the parser.
 *
 * @see OiscpALParser
 */
public interface OiscpITokenizable
{
}
