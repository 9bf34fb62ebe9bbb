/*
 * Stand-in for the UI toolkit: a dialog window painted through an off-screen buffer, with a help
 * book and topic.
 */
package oracle.ewt.lwAWT;

import java.awt.Dialog;
import java.awt.Frame;

import oracle.sysman.emSDK.client.appContainer.WebApplication;

/**
 * A dialog window that knows its help book and topic.
 */
public class BufferedDialog extends Dialog
{
    private String m_sHelpBook;
    private String m_sHelpTopic;

    public BufferedDialog()
    {
        this(null, "", false);
    }

    public BufferedDialog(Frame oParent)
    {
        this(oParent, "", false);
    }

    public BufferedDialog(Frame oParent, boolean bModal)
    {
        this(oParent, "", bModal);
    }

    public BufferedDialog(Frame oParent, String sTitle, boolean bModal)
    {
        super(oParent, sTitle, bModal);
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

    /** Shows the help topic set for this dialog, from the application's help book of that name. */
    public void showHelp()
    {
        WebApplication.showHelpTopic(m_sHelpBook, m_sHelpTopic);
    }
}
