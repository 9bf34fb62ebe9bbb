/*
 * Stand-in for the help system: shows help books' topics in a window, written from the calls of
 * the packager's code.
 */
package oracle.help;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultListModel;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import oracle.help.library.Book;
import oracle.help.library.helpset.HelpSet;
import oracle.help.navigator.Navigator;
import oracle.help.topicDisplay.TopicDisplayException;

/**
 * A help context: its books' topics are listed (the contents navigator) on the left of its
 * window, and the page of the topic shown is on the right.
 */
public class Help
{
  private static String s_sEncoding = "UTF-8";

  private Vector m_vBooks = new Vector();
  private Book m_oDefaultBook;
  private Image m_oIcon;
  private Navigator m_oContents = new Navigator("toc");
  private JFrame m_oFrame;
  private JList m_oList;
  private JEditorPane m_oPage;
  /** the {book, topic id} of each line of the list */
  private Vector m_vEntries = new Vector();

  public Help()
  {
  }

  /**
   * @param browser a page browser class; not used, pages show in a Swing HTML pane
   */
  public Help(Class browser)
  {
  }

  /** Sets the encoding in which topic pages are read (UTF-8 by default). */
  public static void setHelpEncoding(String encoding)
  {
    s_sEncoding = encoding;
  }

  public void setIconImage(Image icon)
  {
    m_oIcon = icon;
    if (m_oFrame != null)
      m_oFrame.setIconImage(icon);
  }

  public void addBook(Book book)
  {
    if (book != null && !m_vBooks.contains(book))
    {
      m_vBooks.addElement(book);
      m_oList = null;
    }
  }

  /** Sets the book whose first topic the contents window shows when no topic was shown yet. */
  public void setDefaultBook(Book book)
  {
    m_oDefaultBook = book;
  }

  /**
   * Shows the book's topic.
   * @throws TopicDisplayException if the book has no such topic or its page can't be read
   */
  public void showTopic(Book book, String topicID) throws TopicDisplayException
  {
    URL url = (book == null) ? null : book.getTopicURL(topicID);
    if (url == null)
      throw new TopicDisplayException("No help topic " + topicID);
    addBook(book);
    String html;
    try
    {
      html = HelpSet.read(url, s_sEncoding);
    }
    catch (IOException e)
    {
      throw new TopicDisplayException("Help topic " + topicID + " can't be read: " + e.getMessage());
    }
    _window();
    m_oPage.setText(html);
    m_oPage.setCaretPosition(0);
    m_oFrame.setTitle(book.getTitle() + " - " + _title(html, topicID));
    for (int i = 0; i < m_vEntries.size(); i++)
    {
      Object[] e = (Object[])m_vEntries.elementAt(i);
      if (e[0] == book && topicID.equals(e[1]) && m_oList.getSelectedIndex() != i)
        m_oList.setSelectedIndex(i);
    }
    m_oFrame.setVisible(true);
    m_oFrame.toFront();
  }

  /** Shows the window with the contents list. */
  public void showNavigatorWindow()
  {
    showNavigatorWindow(m_oContents);
  }

  /** Shows the window with the navigator (the contents list). */
  public void showNavigatorWindow(Navigator navigator)
  {
    _window();
    if (m_oList.getSelectedIndex() < 0 && !m_vEntries.isEmpty())
    {
      int first = 0;
      for (int i = m_vEntries.size() - 1; i >= 0; i--)
        if (((Object[])m_vEntries.elementAt(i))[0] == m_oDefaultBook)
          first = i;
      m_oList.setSelectedIndex(first);
    }
    m_oFrame.setVisible(true);
    m_oFrame.toFront();
  }

  public Navigator[] getAllNavigators()
  {
    return new Navigator[] { m_oContents };
  }

  /** Closes the window. */
  public void dispose()
  {
    if (m_oFrame != null)
      m_oFrame.dispose();
    m_oFrame = null;
    m_oList = null;
  }

  /** Makes the window, and the contents list anew when books were added. */
  private void _window()
  {
    if (m_oFrame == null)
    {
      m_oFrame = new JFrame("Help");
      m_oFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      // usable beside the modal dialog or wizard whose Help button opened it
      m_oFrame.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
      m_oFrame.setIconImage(m_oIcon);
      m_oPage = new JEditorPane();
      m_oPage.setContentType("text/html");
      m_oPage.setEditable(false);
      m_oFrame.setSize(700, 500);
      m_oFrame.setLocationByPlatform(true);
    }
    if (m_oList != null)
      return;
    DefaultListModel model = new DefaultListModel();
    m_vEntries.clear();
    for (int b = 0; b < m_vBooks.size(); b++)
    {
      Book book = (Book)m_vBooks.elementAt(b);
      String[] ids = book.getTopicIDs();
      for (int i = 0; i < ids.length; i++)
      {
        String title = ids[i];
        try
        {
          title = _title(HelpSet.read(book.getTopicURL(ids[i]), s_sEncoding), ids[i]);
        }
        catch (IOException e)
        {
        }
        m_vEntries.addElement(new Object[] { book, ids[i] });
        model.addElement(title);
      }
    }
    m_oList = new JList(model);
    m_oList.addListSelectionListener(e ->
    {
      int i = m_oList.getSelectedIndex();
      if (!e.getValueIsAdjusting() && i >= 0)
      {
        Object[] entry = (Object[])m_vEntries.elementAt(i);
        try
        {
          showTopic((Book)entry[0], (String)entry[1]);
        }
        catch (TopicDisplayException x)
        {
          m_oPage.setText(x.getMessage());
        }
      }
    });
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(m_oList),
                                      new JScrollPane(m_oPage));
    split.setDividerLocation(220);
    m_oFrame.getContentPane().removeAll();
    m_oFrame.getContentPane().add(split, BorderLayout.CENTER);
    m_oFrame.validate();
  }

  private static String _title(String html, String topicID)
  {
    Matcher m = Pattern.compile("(?is)<title>(.*?)</title>").matcher(html);
    return m.find() ? m.group(1).trim() : topicID;
  }
}
