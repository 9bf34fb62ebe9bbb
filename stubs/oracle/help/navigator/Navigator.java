/*
 * Stand-in for the help system: a way of finding help topics (the contents list), written from
 * the calls of the packager's code.
 */
package oracle.help.navigator;

/**
 * A navigator of a Help window, known by its type ("toc" for the contents list, the only one).
 */
public class Navigator
{
  private String m_sType;

  public Navigator(String type)
  {
    m_sType = type;
  }

  public String getType()
  {
    return m_sType;
  }
}
