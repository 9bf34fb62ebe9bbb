/*
 * Stand-in for the help system: thrown when a help topic can't be shown, written from the calls
 * of the packager's code.
 */
package oracle.help.topicDisplay;

/**
 * A topic that the book does not have, or whose page can't be read.
 */
public class TopicDisplayException extends Exception
{
  public TopicDisplayException(String message)
  {
    super(message);
  }
}
