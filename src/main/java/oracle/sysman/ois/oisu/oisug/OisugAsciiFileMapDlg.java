/*
 * Lets the user pick file groups from a parsed file map and returns the chosen groups as a new
 * file map. showDlg creates and starts an OisugFileMapParser on the given file, then shows the
 * dialog with a waiting label. parsingOver takes the parse outcome: it either shows an error or
 * information alert and hides the dialog, or calls init to replace the label with a shuttle. The
 * shuttle's left tree holds the parsed groups and its right tree starts empty. actionPerformed
 * builds the result from the right tree on OK, and getFileMap returns it only after that; two
 * static helpers collect the %-delimited variable names used in file names.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import javax.swing.SwingUtilities;

import oracle.ewt.EwtContainer;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeButtonDecoration;
import oracle.ewt.dTree.DTreeLineDecoration;
import oracle.ewt.dTree.DTreeMultipleSelection;
import oracle.ewt.dTree.DTreeStackingDecoration;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.shuttle.Shuttle;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaRunnableAlert;
import oracle.sysman.ois.oisu.oisur.OisurDTreeObjectChild;
import oracle.sysman.ois.oisu.oisur.OisurDTreeObjectParent;
import oracle.sysman.ois.oisu.oisur.OisurDTreeObjectRoot;
import oracle.sysman.ois.oisu.oisur.OisurFileGroupPicker;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * State is filled in stages: the constructor sets the frame, file and component, showDlg the
 * parser, parsingOver the parsed map, and init the OK panel, shuttle and both trees.
 */
public class OisugAsciiFileMapDlg extends BufferedDialog implements ActionListener
{

    private     EwtContainer            m_grpFilePanel;
    private     OisurOKPanel            m_oOKPanel;
    private     Frame                   m_frame;
    private     Shuttle                 m_oShuttle;
    private     DTree                   m_oFromTree;
    private     DTree                   m_oToTree;
    /**
     * Holds the parsed map after parsingOver, is replaced by the map built from the right tree on
     * OK, and is set to null on Cancel.
     */
    private     OiscsFileMap            m_oFileMap = null;
    private     String                  m_sFile;
    private     OiscsInstallComponent   m_oComp;
    /**
     * The only content until init calls removeAll; setLabel can change its text meanwhile.
     */
    private     LWLabel                 m_oProgLabel     = new LWLabel(OisruUIResourceLoader.getString("S_ASCII_FILEMAP_WAIT_TEXT"),3);
    private     OisugFileMapParser      m_Parser;
    /**
     * Set only by the OK branch of actionPerformed; while it is false getFileMap returns null.
     */
    private     boolean                 m_bOK = false;

    /**
     * Builds only the small waiting layout centred over the parent; nothing is parsed until
     * showDlg is called.
     */
    public OisugAsciiFileMapDlg(Frame   frame,
                                String  file,
                                OiscsInstallComponent oComp)
    {
        super(frame,OisruUIResourceLoader.getString("S_ADD_GRP_FILE_DLG"), true);
        m_frame = frame;
        m_sFile = file;
        m_oComp = oComp;
        setSize(250,100);
        setLayout(new BorderLayout(5,5));
        add("Center", m_oProgLabel);
        WindowUtils.centerWindow(this, getParent());
    }

   /******************************************************************************************************************
    * Method Name:  setLabel
    * Description:  To update the label with new Message
    * Arguments:    Text to be updated in label
    * Return Value: none
    ******************************************************************************************************************/
    public void setLabel(String text)
    {
        // validate then repaint so that a longer or shorter text is laid out again before it is
        // drawn.
        m_oProgLabel.setText(text);
        validate();
        repaint();
    }
    
   /******************************************************************************************************************
    * Method Name:  replace
    * Description:  To replace a variable from the string with the values specified
    * Arguments:    source string, text to replace, replacement text
    * Return Value: string with every occurrence replaced
    ******************************************************************************************************************/
    private String replace(String source, String variable, String value)		 
    {
        // Copies source piece by piece: each match of variable is dropped and value appended in
        // its place, and i2 moves past the match so the next search starts after it. For source a
        // CRLF b, variable CRLF and value LF, i1 is 1, a and LF are appended, i2 becomes 3, the
        // next search gives -1 and b is appended, so the result is a LF b.
        StringBuffer retStr = new StringBuffer();
        int i1 = 0;
        int i2 = 0;

        while(i1 != -1) 
        {
            i1 = source.indexOf(variable, i2);
            if(i1 != -1) 
            {
                retStr.append( source.substring(i2, i1) );	   
                i2 = i1 + variable.length();
                 retStr.append(value);
            }
        }
        // Appends what follows the last match, or the whole source when nothing matched.
        retStr.append( source.substring(i2, source.length()) );    
        return retStr.toString();
    }

   /******************************************************************************************************************
    * Method Name:  parsingOver
    * Description:  The parsing is done
    * Arguments:    a valid value of the exception if there was an error during paring
    * Return Value: none
    ******************************************************************************************************************/
    public void parsingOver(Throwable exception)
    {
        // A non-null exception means parsing failed, so the parsed map is not read and the dialog
        // is hidden after the alert.
        if(exception != null) 
        {
            // Falls back to toString when the exception has no message, so the alert still names
            // the exception class.
            String errorMsg = (exception.getMessage() != null) ? exception.getMessage() : exception.toString();
            String eol = System.getProperty("line.separator", "\n");
            // Turns platform line separators into LF for the alert; where the separator already is
            // LF the text is unchanged.
            errorMsg = replace(errorMsg, eol, "\n");
            OisuaRunnableAlert  alert   =   new OisuaRunnableAlert(m_frame, errorMsg, 0,
                                                                   1);
            alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));
            try
            {
                // invokeAndWait runs the alert on the event dispatch thread and blocks the caller
                // until it returns; interruption and exceptions thrown by the alert are ignored.
                SwingUtilities.invokeAndWait(alert);
            }
            catch(InterruptedException e)  { }
            catch(InvocationTargetException  e) { }
            setVisible(false);
            return;
        }
        // The parser supplies the map; a null map leads to the else branch below.
        m_oFileMap = m_Parser.getFileMap();
        if(m_oFileMap != null)
        {
            OiscuUniqueVector grps = m_oFileMap.getGroups();
            // A map without groups gives nothing to pick, so the user is told which file had none
            // and the dialog closes instead of showing an empty shuttle.
            if(grps.size() == 0) 
            {
                Object[]    args    = {m_sFile  };
                String  strInfo =   OisruUIResourceLoader.getString("S_NO_FILEGROUP",args);  
                OisuaRunnableAlert  alert   =   new OisuaRunnableAlert(m_frame, strInfo, 0,
                                                                   1);
                alert.setTitle(OisruUIResourceLoader.getString("S_INFORMATION"));
                try
                {
                    SwingUtilities.invokeAndWait(alert);
                }
                catch(InterruptedException e)  { }
                catch(InvocationTargetException  e) { }
                setVisible(false);
                return;
            }
            // Only this path switches the dialog from the waiting label to the picker.
            init();
        }
        else
        {
            // Hidden through the event queue, so only once show() has entered its modal loop.
            SwingUtilities.invokeLater(new Runnable() { public void run() { setVisible(false); } });
        }
    }

   /******************************************************************************************************************
    * Method Name:  showDlg
    * Description:  Starts parsing the file and shows the dialog
    * Arguments:    none
    * Return Value: none
    ******************************************************************************************************************/
    public void showDlg()
    {
        try
        {
            // The parser is created and started before show; either step can throw the file errors
            // handled below, and then the dialog is hidden without having been shown.
            m_Parser = new OisugFileMapParser(this, m_sFile, m_oComp);
            m_Parser.start();
            super.show();
        }
        catch(FileNotFoundException expn)
        {
            // A missing file is reported with its exception message under the error title.
            OisuaRunnableAlert  alert   =   new OisuaRunnableAlert(m_frame, expn.getMessage(), 0,
                                                                   1);
            alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));
            try
            {
                SwingUtilities.invokeAndWait(alert);
            }
            catch(InterruptedException e)  { }
            catch(InvocationTargetException  e) { }
            setVisible(false);
        }
        catch(IOException expn)
        {
            // Any other I/O failure is reported the same way.
            OisuaRunnableAlert  alert   =   new OisuaRunnableAlert(m_frame, expn.getMessage(), 0,
                                                                   1);
            alert.setTitle(OisruUIResourceLoader.getString("S_ERROR"));
            try
            {
                SwingUtilities.invokeAndWait(alert);
            }
            catch(InterruptedException e)  { }
            catch(InvocationTargetException  e) { }
            setVisible(false);

        }
    }

   /******************************************************************************************************************
    * Method Name:  init
    * Description:  To initalize the groups panel
    * Arguments:    none
    * Return Value: none
    ******************************************************************************************************************/

    private void init()
    {
        // Drops the waiting label before the picker layout is built.
        removeAll();
        m_oOKPanel = new OisurOKPanel(this);
        // Add a description label to top the panel.
        MultiLineLabel  descriptiveText = OisurUIWidgetFactory.getMultiLineLabel("S_ASCII_FILEMAP_DESC_TEXT");
        add("North", descriptiveText);
                
        m_oShuttle = new Shuttle();
        // Both trees are created by these two calls; only after them can the pickers be
        // cross-wired, the right picker given the left tree and the left picker given the right
        // tree.
        _buildShuttleFromDTree(m_oShuttle);
        _buildShuttleToDTree(m_oShuttle);

        ((OisurFileGroupPicker)
         m_oShuttle.getToPicker()).setFromItemTree(m_oFromTree);
        ((OisurFileGroupPicker)
         m_oShuttle.getFromPicker()).setFromItemTree(m_oToTree);

        m_oShuttle.setHorizontalLayout(false);
        m_oShuttle.setMode(0);

        // Keeps a margin of 5 and 7 pixels between the dialog edge and the shuttle.
        FixedBorderPainter  margin =
            new FixedBorderPainter(5, 7, 5, 7);
        EwtContainer shuttlePanel = new EwtContainer();
        shuttlePanel.setLayout(new BorderLayout(5,5));
        shuttlePanel.setBorderPainter(margin);
        shuttlePanel.add(BorderLayout.CENTER, m_oShuttle);
        add(BorderLayout.CENTER, shuttlePanel);

        add(BorderLayout.SOUTH, m_oOKPanel);
        // Grows the dialog from its 250 by 100 waiting size to fit the shuttle and buttons;
        // validate lays out the new children before repaint.
        setSize(480,340);
        validate();
        repaint();
    }

   /******************************************************************************************************************
    * Method Name:  actionPerformed
    * Description:  The method identifies the buttons pressed
    * Arguments:    Basic parameter
    * Return Value: none
    ******************************************************************************************************************/
    public void actionPerformed(ActionEvent evt)
    {
        // On OK the result is built anew from the right tree, so it holds just the groups the user
        // moved there, in tree order.
        if(evt.getSource() == m_oOKPanel.getOKButton())
        {
            OisurDTreeObjectParent  root  = (OisurDTreeObjectParent)
              m_oToTree.getRoot();
            m_oFileMap = new OiscsFileMap();
            // Only top-level nodes are read; the files come with each group object, not from the
            // child nodes.
            for(int ii=0; ii<root.getItemCount(); ++ii)
            {
                OisurDTreeObjectParent  topNode = (OisurDTreeObjectParent)
                  root.getItem(ii);
                try
                {
                    // Nodes whose data is not a file group are skipped, and a group that addGroup
                    // refuses is logged and left out, so OK still completes.
                    if(topNode.getData() instanceof OiscsFileGroup)
                        m_oFileMap.addGroup((OiscsFileGroup)topNode.getData());
                }
                catch (OiscuCannotAddException excep)
                {
                    OiscuDebug.print("Exception at adding groups " + excep);
                }
            }
            // m_bOK is set before dispose so that getFileMap returns the new map from now on.
            m_bOK = true;
            dispose();
        }

        // If cancel pressed:
        if(evt.getSource() == m_oOKPanel.getCancelButton())
        {
            // Clears the map; with m_bOK still false getFileMap would return null in any case.
            dispose();
            m_oFileMap = null;
        }

        // handle help button event
        if(evt.getSource() == m_oOKPanel.getHelpButton())
        {
            // The wait cursor covers the time showHelp takes and is reset afterwards.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            setHelpBook("Swpkg");
            setHelpTopic("OisugAsciiFileMapDlg");
            showHelp();
            setCursor(Cursor.getDefaultCursor());
        }
    }
    
   /******************************************************************************************************************
    * Method Name:  getFileMap
    * Description:  To get the file map 
    * Arguments:    none
    * Return Value: file map
    ******************************************************************************************************************/

   public OiscsFileMap getFileMap()
   {
       // Returns null unless OK was pressed, which covers a parse error, a map without groups and
       // Cancel.
       if(m_bOK)
           return m_oFileMap;
       else
           return null;
   }
   
   /******************************************************************************************************************
    * Method Name:  _buildShuttleFromDTree
    * Description:  Builds the left side of the dTree.
    * Arguments:    Shuttle
    * Return Value: None
    ******************************************************************************************************************/
    private void _buildShuttleFromDTree(Shuttle shuttle)
    {
        // The left tree is filled from the parsed map, allows several nodes to be selected at
        // once, and gets line and expand-button decorations stacked together.
        m_oFromTree = new DTree(_buildDTree(m_oFileMap));
        m_oFromTree.setSelection(new DTreeMultipleSelection());
        DTreeButtonDecoration   buttons =
            new DTreeButtonDecoration();
        DTreeLineDecoration     lines =
            new DTreeLineDecoration();
        DTreeStackingDecoration stack =
            new DTreeStackingDecoration(lines, buttons);
        m_oFromTree.setDecoration(stack);

        ScrollBox       fromScrollBox = new ScrollBox(m_oFromTree, 0, 0);

        // Each picker pairs a tree with its scroll box; init later casts the pickers back to
        // OisurFileGroupPicker to cross-wire them.
        shuttle.setFromPicker(new OisurFileGroupPicker(m_oFromTree, fromScrollBox));
        shuttle.setFromHeader(new LWLabel(OisruUIResourceLoader.getString("S_ASCII_FILEMAP_AVAILABLE_LIST_TEXT")));
    }

   /******************************************************************************************************************
    * Method Name:  _buildShuttleToDTree
    * Description:  Builds the right side of the dTree.
    * Arguments:    Shuttle
    * Return Value: None
    ******************************************************************************************************************/
    private void _buildShuttleToDTree(Shuttle shuttle)
    {
        // Passing null yields a bare, unexpanded root, so the right side starts with no groups.
        m_oToTree = new DTree(_buildDTree(null));
        m_oToTree.setSelection(new DTreeMultipleSelection());
        DTreeButtonDecoration   buttons =
            new DTreeButtonDecoration();
        DTreeLineDecoration     lines =
            new DTreeLineDecoration();
        DTreeStackingDecoration stack =
            new DTreeStackingDecoration(lines, buttons);
        m_oToTree.setDecoration(stack);
        
        ScrollBox       toScrollBox = new ScrollBox(m_oToTree, 0, 0);
        OisurFileGroupPicker   toPicker = new OisurFileGroupPicker(m_oToTree, toScrollBox);
        
        shuttle.setToPicker(toPicker);
        shuttle.setToHeader(new LWLabel(
            OisruUIResourceLoader.getString("S_ASCII_FILEMAP_SELECTED_LIST_TEXT")));
    }

   /******************************************************************************************************************
    * Method Name:  _buildDTree
    * Description:  Util for building dtree
    * Arguments:    OiscsFileMap
    * Return Value: Root of the built tree
    ******************************************************************************************************************/

    private OisurDTreeObjectRoot _buildDTree(OiscsFileMap  oFileMap)
    {
        // Returns a bare root for a null map or one without groups; otherwise each group becomes a
        // top-level node with its files beneath it, in the map's order, and the root is expanded.
        OisurDTreeObjectRoot root = new OisurDTreeObjectRoot();
        if(oFileMap == null)
            return root;
        OiscuUniqueVector grps = oFileMap.getGroups();
        if(grps.size() == 0)
            return root;
        for(int ii=0; ii<grps.size(); ++ii)
        {
            OiscsFileGroup group = (OiscsFileGroup)grps.elementAt(ii);
            addGroupToDTree(root,group,null);
        }
        root.setExpanded(true);
        return root;
    }

   /******************************************************************************************************************
    * Method Name:  addGroupToDTree
    * Description:  Util for building dtree
    * Arguments:    tree node to add to, file group, parent of the group node
    * Return Value: none
    ******************************************************************************************************************/
    private void addGroupToDTree(OisurDTreeObjectParent  tree,
                                 OiscsFileGroup          group,
                                 OisurDTreeObjectChild   parent)
    {
        // Every file entry must be an OiscfIVisible, or the cast below throws ClassCastException.
        OiscuUniqueVector files = group.getFiles();

        // The group node gets the given parent, which _buildDTree passes as null, and is added to
        // tree at index -1; each file then becomes a child of that node.
        OisurDTreeObjectParent grNode   =   new OisurDTreeObjectParent(parent,group,null);
        tree.addItem(grNode,-1);
        for(int ii=0; ii< files.size(); ++ii)
        {
            OisurDTreeObjectChild   child   = new OisurDTreeObjectChild(grNode,(OiscfIVisible)files.elementAt(ii),null);
            grNode.addItem(child, -1);
        }
        // Expands the node the group was added to, not the new group node itself.
        tree.setExpanded(true);
    }
   /******************************************************************************************************************
    * Method Name:  getSourceFileVars
    * Description:  Util to get variables used in source file names.
    * Arguments:    source file name
    * Return Value: Vector of variables used in source file.
    ******************************************************************************************************************/
    public static Vector getSourceFileVars(String   fileName)
    {
        // Collects the names between pairs of percent signs; pos2 is 0 before the first pair and
        // afterwards the index of the last closing %, and a found closing % is always at index 1
        // or later, so 0 marks only the start. For a%B%c%D% the first search finds 1 with its
        // closing % at 3 and adds B; the next search from 4 finds 5, closing at 7, and adds D; the
        // search from 8 gives -1 and the loop ends. Text between a closing % and the next opening
        // %, like c, is not taken as a name.
        Vector  vars    = new Vector();
        int     pos1    = 0;
        int     pos2    = 0;

        while( ((pos1 != -1) && (pos2 != -1)))
        {
            // first search starts at the beginning, later ones after the closing '%'
            pos1    =   fileName.indexOf('%',pos2 == 0 ? 0 : pos2+1);
            if(pos1 != -1)
            {
                pos2    =   fileName.indexOf('%',pos1+1);
                // An unmatched opening % adds nothing and leaves pos2 at -1, which ends the loop.
                if(pos2 != -1)
                    vars.addElement(fileName.substring(pos1+1,pos2));
            }
        }
        return vars;
    }
   /******************************************************************************************************************
    * Method Name:  getVariables
    * Description:  Util to get variables used in source file names.
    * Arguments:    File Map
    * Return Value: Vector of variables used in file map.
    ******************************************************************************************************************/
    public static OiscuUniqueVector getVariables(OiscsFileMap fileMap)
    {
        // Gathers the names from every file of every group in the map, group by group and file by
        // file.
        OiscuUniqueVector  vars    = new OiscuUniqueVector("java.lang.String");
        
        OiscuUniqueVector grps = fileMap.getGroups();

        for (int ii = 0; ii < grps.size(); ++ii)
        {
            OiscsFileGroup group = (OiscsFileGroup)grps.elementAt(ii);
            OiscuUniqueVector files = group.getFiles();
            for (int jj = 0; jj < files.size(); ++jj)
            {
                // Each file entry is cast to OiscsFile, and its name is scanned by
                // getSourceFileVars.
                OiscsFile file   =  (OiscsFile)files.elementAt(jj);
                Vector varsInFile = getSourceFileVars(file.getName());
                for (int kk = 0; kk < varsInFile.size(); ++kk)
                {
                    // Any exception from addElement is swallowed, so an element the vector refuses
                    // is skipped and collection goes on with the rest.
                    try
                    {
                        vars.addElement(varsInFile.elementAt(kk));
                    }
                    catch(Exception e)
                    {
                    }
                }
            }
        }
        
        return vars;
    }

}
