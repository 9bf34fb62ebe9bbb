/*
 * Stand-in for the UI toolkit: a frame window painted through an off-screen buffer, with a help
 * book and topic.
 */
package oracle.ewt.lwAWT;

import java.awt.Frame;

import oracle.sysman.emSDK.client.appContainer.WebApplication;

/**
 * A frame window that knows its help book and topic.
 */
public class BufferedFrame extends Frame
{
    private String m_sHelpBook;
    private String m_sHelpTopic;

    public BufferedFrame()
    {
        this("");
    }

    public BufferedFrame(String sTitle)
    {
        super(sTitle);
    }

    /** Sets the help book that showHelp opens. */
    public void setHelpBook(String sBook)
    {
        m_sHelpBook = sBook;
    }

    /** Sets the help topic that showHelp opens. */
    public void setHelpTopic(String sTopic)
    {
        m_sHelpTopic = sTopic;
    }

    /** Shows the help topic set for this frame, from the application's help book of that name. */
    public void showHelp()
    {
        WebApplication.showHelpTopic(m_sHelpBook, m_sHelpTopic);
    }
}
