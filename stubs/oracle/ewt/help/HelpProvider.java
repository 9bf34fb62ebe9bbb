/*
 * Stand-in for the UI toolkit: shows the help topic of a help book.
 */
package oracle.ewt.help;

import java.awt.Component;

/**
 * Shows help topics.
 */
public interface HelpProvider
{
    /** Shows the topic of the book for the owner component. */
    void showHelp(Object oBookInfo, String sTopic, Component oOwner);

    /** Shows the topic of the book. */
    void showHelp(Object oBookInfo, String sTopic);
}
