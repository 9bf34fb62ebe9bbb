/*
 * Stand-in for the help system: a help book, written from the calls of the packager's code.
 */
package oracle.help.library;

import java.net.URL;

/**
 * A help book: a title and topic pages, known by topic id.
 */
public abstract class Book
{
  public abstract String getTitle();

  /** Returns the ids of the topics, in the book's order. */
  public abstract String[] getTopicIDs();

  /** Returns the page of the topic, or null if the book has no such topic. */
  public abstract URL getTopicURL(String topicID);
}
