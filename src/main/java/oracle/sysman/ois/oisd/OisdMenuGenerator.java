package oracle.sysman.ois.oisd;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.sysman.ois.oisc.oiscu.OiscuHelper;

/**
 * This utility class is used for generation code dealing with declarations
 * and initialization of menus
 */
public class OisdMenuGenerator
{
    private String   m_inFileName;
    private String   m_outFileName;
    private StringBuffer m_listBuffer;
    private StringBuffer m_constBuffer;
    
    private int nBitPos = 1; // position of the 1 bit
    private String m_listHeaderString = new StringBuffer().append("//{{ OSP: MENU LIST")
            .append(OiscuHelper.getNewLine()).toString();
    private String m_listFooterString = new StringBuffer().append("//}} OSP: MENU LIST")
            .append(OiscuHelper.getNewLine()).toString();
    private String m_constHeaderString = new StringBuffer().append("//{{ OSP: MENU CONSTANTS")
            .append(OiscuHelper.getNewLine()).toString();
    private String m_constFooterString = new StringBuffer().append("//}} OSP: MENU CONSTANTS")
            .append(OiscuHelper.getNewLine()).toString();  

    public OisdMenuGenerator(String inFileName, String outFileName)
    {
        // The constructor does all generation up front; replaceMenuDecl only splices the result
        // into the output file.
        m_inFileName = new String(inFileName);
        m_outFileName = new String(outFileName);
        generate();
    }

    /**
     * Generate handler declarations and initialization
     */
    private void generate()
    {
        // Each buffer starts with its opening marker, so the spliced text carries the same markers
        // and the file can be regenerated again.
        m_listBuffer = new StringBuffer(getListHeader());
        m_constBuffer = new StringBuffer(getConstHeader());
        
        File menuFile = new File(m_inFileName);
        // If the menu file is missing, the blocks still hold their headers, footers and an item
        // count, so an empty list is written.
        if (!menuFile.isFile() || !menuFile.exists())
        {
            System.out.println("Menu text file does not exists");
        }
        else
        {
            int nFileSize = (int)menuFile.length();
            
            try
            {
                LineNumberReader lineReader = 
                    new LineNumberReader(new BufferedReader(new FileReader(menuFile)));
                
                String nextLine;
                while ((nextLine = lineReader.readLine()) != null)
                {
                    // Lines that are empty or only spaces are skipped here.
                    if (nextLine.trim().equals(""))
                        continue; // skip empty strings
                    String newMenuInfoStr;
                    try
                    {
                        newMenuInfoStr = getnewMenuInfoStr(nextLine);
                    }
                    catch (NoSuchElementException e)
                    {
                        System.out.println("Incomplete menu line " + lineReader.getLineNumber() + " skipped");
                        continue;
                    }
                    if (newMenuInfoStr.equals(""))
                        continue; // skip lines not containing information
                    m_listBuffer.append(newMenuInfoStr);
                }
                
                lineReader.close();
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        
        // after the generation has been completed, 
        // add the menu items count declaration to the constants
        m_constBuffer.append(getMenuItemsCountDecl());
        
        // Footers go last because they close the array initializer and the constants block.
        m_listBuffer.append(getListFooter());
        m_constBuffer.append(getConstFooter());
    }
    
    /**
     * Replace menu declarations guarded by 
     * {{/}} OSP:MENU LIST and {{/}} OSP:MENU CONSTANTS
     */
    public void replaceMenuDecl()
    {
        // If the file cannot be read, the empty text has no markers, so replaceSubstring throws
        // and write is never reached.
        String fileBuf = read();
        try
        {
            fileBuf = replaceSubstring("{{ OSP: MENU LIST", "}} OSP: MENU LIST", 
                fileBuf, m_listBuffer.toString());
            fileBuf = replaceSubstring("{{ OSP: MENU CONSTANTS", "}} OSP: MENU CONSTANTS", 
                fileBuf, m_constBuffer.toString());
            write(fileBuf);
        }
        catch (OisdTextException e)
        {
            e.printStackTrace();
        }
    }
    
    
    /**
     * This method is used to replace string pattern defined by original string
     * start and end markers with specified replace string
     * @param startString Marker denoting the beginning of substring that 
     *                    should be replaced
     * @param endString Marker denoting the end of substring that 
     *                    should be replaced
     * @param origString Original string
     * @param replaceString String to substitute substring defined by markers in 
     *                      original string with
     * @return Updated string
     */
    private String replaceSubstring(String startString, String endString, 
        String origString, String replaceString) throws OisdTextException
    {
        String buffer = new String();
        int listStartNdx = origString.indexOf(startString);
        int listEndNdx = origString.indexOf(endString);
        if (listStartNdx == -1 || listEndNdx == -1)
        {
            throw new OisdTextException("No proper start-end markers in the output file");
        }
        int startStrOffset = 0;
        // Walk back from the start marker to the preceding newline so any indent and the "//"
        // before "{{" are replaced too. For "\t//{{ OSP: MENU LIST", the cut starts at the tab.
        while (origString.charAt(listStartNdx) != '\n' && listStartNdx > 0)
        {
            --listStartNdx;
            ++startStrOffset;
        }
        if (startStrOffset > 0)
        {
            ++listStartNdx;
            --startStrOffset;
        }
        // Include the end marker itself in the replaced range. The newline after it stays, after
        // the footer's own newline.
        listEndNdx += endString.length();
        buffer = origString.substring(0, listStartNdx);
        buffer = new StringBuffer().append(buffer).append(replaceString).toString();
        buffer = new StringBuffer().append(buffer).append(origString.substring(listEndNdx)).toString();
        return buffer;
    }
    
    private void write(String buffer)
    {
        // Bytes use the platform default charset, matching how read() decodes them.
        byte[] bytes = buffer.getBytes();
        File oFile = new File(m_outFileName);
        
        try
        {
            BufferedOutputStream br = 
                new BufferedOutputStream(new FileOutputStream(oFile));
            br.write(bytes);
            br.close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    private String read()
    {
        File oFile = new File(m_outFileName);
        int size = (int) oFile.length();
        String fileBuf = new String();
        try
        {
            BufferedInputStream br = 
                new BufferedInputStream(new FileInputStream(oFile));
            // The whole file is read in a single read call of its reported length.
            byte[] bytesRead = new byte[size];
            br.read(bytesRead, 0, size);
            fileBuf = new String(bytesRead);
            br.close();
            return fileBuf;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return "";
    }
        
    /**
     * Retrieves BitSet assignments statement for menu ID and position in the bitmask
     * @param menuID Menu enum value
     * @param nPos Position in bitSet
     * @return BitSet initialization statement
     */
    private String getBitSetDecl(String menuID, int nPos)
    {
        // Example: ID_OPEN at position 3 gives "public static final BitSet ID_OPEN =
        // getBitMask(3);".
        return new StringBuffer().append("\t\tpublic static final BitSet ").append(menuID).append(" = ")
                .append("getBitMask(").append(String.valueOf(nPos)).append(");").append(OiscuHelper.getNewLine()).toString();
    }
    
    /**
     * Retrieves the statement declaring the total count of menu items
     * @return The statement declaring the total count of menu items
     */
    private String getMenuItemsCountDecl()
    {
        // nBitPos starts at 1 and is incremented per ID, so three IDs give bits 1 to 3 and a value
        // of 4 here.
        return new StringBuffer().append("\tprivate static final int s_nMenuItems = ").append(String.valueOf(nBitPos)).append(";")
                .append(OiscuHelper.getNewLine()).toString();
    }
    
    
    /**
     * This method creates a Java code string with menu info declaration out of 
     * the input string with menu description. 
     * @param menuInfoStr String with the description of the menu
     */
    private String getnewMenuInfoStr(String menuInfoStr)
    {
        // Input line: label mnemonic [id modifier shortcut image], split on spaces. "-" marks an
        // empty field. Output order differs: label, id, modifier, key, mnemonic, image, id.
        String newMenuInfoStr = "\t\tnew OisuaMenuInfo(";
        
        StringTokenizer strTok = new StringTokenizer(menuInfoStr, " ");
        
        // first token is the menu item label
        String label = strTok.nextToken();
        
        // Lines whose first token starts with "//" are comments.
        if(label.indexOf("//") == 0) return "";
        
        // SEPARATOR and END_MENU are emitted as OisuaMenuInfo constants with no other fields.
        if(label.equals("SEPARATOR") || label.equals("END_MENU"))
        {
            newMenuInfoStr = new StringBuffer().append(newMenuInfoStr).append("OisuaMenuInfo.").append(label).toString();
            newMenuInfoStr = new StringBuffer().append(newMenuInfoStr).append("),").append(OiscuHelper.getNewLine()).toString();
            return newMenuInfoStr;
        }
        
        newMenuInfoStr = new StringBuffer().append(newMenuInfoStr).append("\"").append(label).append("\"").toString();
        
        // next is the mnemonic
        String mnemonic = strTok.nextToken();
        
        // next is the item ID
        String id;
        try {
            id = strTok.nextToken();
            // if id is missing, an exception is thrown. Otherwise, add the id
            newMenuInfoStr = new StringBuffer().append(newMenuInfoStr).append(", \"").append(id).append("\"").toString();

        } catch (NoSuchElementException e) {
            // it is a top-level menu item
            newMenuInfoStr = new StringBuffer().append(newMenuInfoStr).append(", '").append(mnemonic.toUpperCase()).append("'").toString();
            // Top-level items have only a label and a mnemonic: ("File", 'F').
            newMenuInfoStr = new StringBuffer().append(newMenuInfoStr).append("),").append(OiscuHelper.getNewLine()).toString();
            return newMenuInfoStr;
        }
        
        // next is the modifier mask
        String modifier = strTok.nextToken();
        if (modifier.equals("-"))
            newMenuInfoStr = new StringBuffer().append(newMenuInfoStr).append(", ").append("0").toString();
        else
            newMenuInfoStr = new StringBuffer().append(newMenuInfoStr).
                append(", ").append(getModifierMask(modifier)).toString();
        
        // Accelerator shortcut
        String shortCut = strTok.nextToken();
        if(shortCut.equals("-"))
            newMenuInfoStr = new StringBuffer().append(newMenuInfoStr).append(", KeyEvent.").append("VK_UNDEFINED").toString();
        else
            newMenuInfoStr = new StringBuffer().append(newMenuInfoStr).
                append(", KeyEvent.VK_").append(shortCut.toUpperCase()).toString();
        
        // The mnemonic is emitted as an upper-case char literal, or 0 for "-".
        if(mnemonic.equals("-"))
            newMenuInfoStr = new StringBuffer().append(newMenuInfoStr).append(", ").append("0").toString();
        else
            newMenuInfoStr = new StringBuffer().append(newMenuInfoStr).
                append(", '").append(mnemonic.toUpperCase()).append("'").toString();
        
        String toolBarImg = strTok.nextToken();
        if(toolBarImg.equals("-"))
            newMenuInfoStr = new StringBuffer().append(newMenuInfoStr).append(", \"\"").toString();
        else
            newMenuInfoStr = new StringBuffer().append(newMenuInfoStr).append(", OisruImg.").append(toolBarImg).toString();
        
        // The ID is repeated unquoted, which refers to the BitSet constant declared for it.
        newMenuInfoStr = new StringBuffer().append(newMenuInfoStr).append(", ").append(id).toString();
        newMenuInfoStr = new StringBuffer().append(newMenuInfoStr).append("),").append(OiscuHelper.getNewLine()).toString();
        // A bit is assigned once all fields are read, so an incomplete line gets none.
        m_constBuffer.append(getBitSetDecl(id, nBitPos++));
        return newMenuInfoStr;
    }
    

    /**
     * Gets the InputEvent modifier mask out of string representation
     * @param modStr String with modifiers definition
     * @return String Java code for the set of modifiers
     */
    private String getModifierMask(String modStr)
    {
        // Example: "ctrl+shift" becomes "InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK".
        StringTokenizer strTok = new StringTokenizer(modStr, "+");
        String modifier = new String();
        String tok = strTok.nextToken().trim();
        modifier = new StringBuffer().append(modifier).append("InputEvent.").append(tok.toUpperCase()).append("_MASK").toString();
        while(strTok.hasMoreTokens())
        {
            tok = strTok.nextToken().trim();
            modifier = new StringBuffer().append(modifier).append("|InputEvent.").append(tok.toUpperCase()).append("_MASK").toString();
        }

        return modifier;
    }
    
    private String getListHeader() 
    {
        // Each entry ends with "),". Java accepts the trailing comma before the footer's "};".
        return new StringBuffer().append("\t").append(m_listHeaderString)
                .append("\tprivate static OisuaMenuInfo[] s_aoMenuInfo = {").toString();
    }
    
    private String getListFooter() 
    {
        return new StringBuffer().append("};").append(OiscuHelper.getNewLine()).append("\t")
                .append(m_listFooterString).toString();
    }
    
    private String getConstHeader() 
    {
        return new StringBuffer().append("\t").append(m_constHeaderString).toString();
    }

    private String getConstFooter() 
    {
        return new StringBuffer().append(OiscuHelper.getNewLine()).append("\t")
                .append(m_constFooterString).toString();
    }

    
    /**
    * Main method to run the utility from command line 
    */
    public static void main(String[] args)
    {
        // args[0] is the menu text file. args[1] is the Java source holding the markers, which is
        // edited in place.
        if (args.length < 2)
        {
            System.out.println("Input and output filenames should be given");
            return;
        }
        OisdMenuGenerator generator = new OisdMenuGenerator(args[0], args[1]);
        generator.replaceMenuDecl();
    }
}
