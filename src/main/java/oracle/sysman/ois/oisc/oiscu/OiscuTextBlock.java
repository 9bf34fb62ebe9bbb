package oracle.sysman.ois.oisc.oiscu;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscp.OiscpALParser;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenSupplier;
import oracle.sysman.ois.oisc.oiscp.OiscpIEditable;
import oracle.sysman.ois.oisc.oiscp.OiscpITokenizable;
import oracle.sysman.ois.oisc.oiscp.OiscpTokenizer;
import oracle.sysman.ois.oisc.oiscp.ParseException;
import oracle.sysman.ois.oisc.oiscp.TokenMgrError;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;

/**
 * <p>Title: OiscuTextBlock</p>
 *
 * <p>Description:
 * OiscuTextBlock is a class that provides a default implementation for
 * the representation of any given text of a block.
 *
 * OiscuTextBlock also provides basic places to:
 * <ul>
 * <li>extract tokens from the textual data</li>
 * <li>compile/validate any given textual data</li>
 * </ul></p>
 */
public abstract  class OiscuTextBlock implements Serializable, OiscfIBlock, OiscpITokenizable, Cloneable, OiscpIEditable
{
  /**
   * Fixed so previously serialized blocks still deserialize; changing it makes those stored blocks
   * unreadable.
   */
  static final long serialVersionUID = -3295738699400404205L;

  protected  String        m_sTextData;

  /**
   * Transient, so a deserialized block always starts out valid and validate() will not call
   * compile() until invalidate() is called.
   */
  private transient boolean  m_bProcessedDataInvalid = false;

  /**
   * This field is used to differentiate between a "text" that the user
   * entered in the "comments" region vs. code block item
   */
  protected transient boolean  m_bCodeBlockItem;

  public OiscuTextBlock()
  {
    super();

    // A new block counts as valid, so validate() skips compile() until invalidate() is called.
    setProcessedDataValid(true);
  }

  public abstract String getBlockName();
  public abstract int    getBlockType();
  public abstract int    getID();

  public abstract void   setID(int id);

  protected Vector tokenize()
  {
    return OiscuHelper.tokenize(m_sTextData);
  }

  public void setCodeBlockItem(boolean bCodeBlockItem)
  {
    m_bCodeBlockItem = bCodeBlockItem;
  }

  public boolean isCodeBlockItem()
  {
    return m_bCodeBlockItem;
  }

  public  String getTextData()
  {
    return  m_sTextData;
  }

  public  void setTextData(String sData)
  {
    m_sTextData  = sData;
  }

  public void invalidate()
  {
    m_bProcessedDataInvalid  = true;
  }

  public void compile()
  {
    // This default implementation does nothing.
    // Subclasses should override to do parsing time processing if necessary.
  }

  /**
   * The flag is not cleared here; only invalidate(), setProcessedDataValid() and copyFrom() change
   * it.
   */
  public void validate()
  {
    // Calls compile only if the block has been invalidated.

    if (isValid())
      return;

    compile();
  }

  protected void  setProcessedDataValid(boolean  bValid)
  {
    m_bProcessedDataInvalid  = !bValid;
  }

  public boolean  isValid()
  {
    return  !m_bProcessedDataInvalid;
  }

  public void copyFrom(OiscsInstallComponent oComp, OiscuTextBlock  source)
  {
    if (source != null)
    {
      m_sTextData  = source.getTextData();

      // The validity state is copied along with the text. A null source leaves this block
      // unchanged.
      m_bProcessedDataInvalid  = !source.isValid();
    }
  }

  protected String getString()
  {
    OiscpTokenizer  Tk = new OiscpTokenizer();

    return Tk.getEditableString(this);
  }

  /**
   * Use this routine to get the block name that matches the passed in block ID
   * e.g.  Copy block
   * @param sKey
   */

  protected String updateBlockName(String  sKey)
  {
    OiscpALTokenSupplier    TS;
    OiscpALParser           insParse;
    String                  sBlockName;

    // All parser failures fall back to a plain text scan, so a malformed block still yields a
    // name, or "" when no block line matches.
    try
    {
        TS = new OiscpALTokenSupplier(tokenize());
        insParse = new OiscpALParser(null, null, false, 0, TS, null);

        try
        {
              sBlockName  = insParse.getBlockName(sKey);
              return sBlockName;
        }
        catch (ParseException e)
        {
            // ParseException can be thrown from different places.
            // Fall back to reading the block name directly from the text.
              sBlockName = getBlockNameFromText(sKey);
              return sBlockName;
        }
        catch (OiscuFatalException e)
        {
              sBlockName = getBlockNameFromText(sKey);
              return sBlockName;
        }
    }
    catch (TokenMgrError e)
    {
        sBlockName = getBlockNameFromText(sKey);
        return sBlockName;
    }
  }

  protected String getBlockNameFromText(String  sKey)
  {
    // Splits on whitespace, so the key and name must form one token with no spaces. The name is
    // the text between the first and second ':'. For example, key "k" and token "//k:Name:x" give
    // "Name".
    StringTokenizer stBlock = new StringTokenizer(m_sTextData);

    while (stBlock.hasMoreTokens())
    {
          String szBlockLine  = stBlock.nextToken();

          if (szBlockLine.lastIndexOf(("//" + sKey)) != -1)
          {
                StringTokenizer st1 = new StringTokenizer(szBlockLine, ":");
                st1.nextToken();
                if (st1.hasMoreTokens())
                {
                  String    szBlockName = st1.nextToken();

                  return szBlockName;
                }
          }
    }

    // No block line with the given key was found.
    return "";
  }

  /**
   * The block copy methods rely on this method to be able to replace the block name
   * @param sKey
   * @param sBlock
   */

  public void updateBlockNameForCopy(String  sKey, String  sBlock)
  {
    StringBuffer sbTarget = new StringBuffer();

    // Only the first line containing "//" + sKey is rewritten, to "//" + sKey + ":" + sBlock.
    // Later matches are kept as they are. Empty lines are dropped because StringTokenizer merges
    // adjacent delimiters, every line ends in "\n", and "\r\n" becomes "\n".
    StringTokenizer st = new StringTokenizer(m_sTextData,"\r\n");
    boolean         bBlockLineEncountered = false;

    while (st.hasMoreTokens())
    {
      String  szBlockLine  = st.nextToken();

      if (!bBlockLineEncountered)
      {
         String szLine  = new String(szBlockLine);
         szLine.toLowerCase();

         if (!bBlockLineEncountered && szLine.lastIndexOf(("//" + sKey)) != -1)
         {
          sbTarget.append("//" + sKey + ":" + sBlock + "\n");
          bBlockLineEncountered = true;
        }

        else
        {
          sbTarget.append(szBlockLine);
          sbTarget.append("\n");

        }
      }
      else
      {
         sbTarget.append(szBlockLine);
         sbTarget.append("\n");
      }
    }
    this.m_sTextData = sbTarget.toString();
  }

  public Object clone()
  {
    // Stays null only if cloning fails, in which case callers get null.
    OiscuTextBlock oTBClone = null;

    try
    {
      oTBClone = (OiscuTextBlock)super.clone();

      // The other fields are shallow-copied by super.clone(). A null text stays null.
      if (this.m_sTextData != null)
        oTBClone.m_sTextData = new String(this.m_sTextData);
      else
        oTBClone.m_sTextData = this.m_sTextData;

    } // try
    catch (CloneNotSupportedException e)
    {
      OiscuDebug.log("Clone not supported for text block");
      e.printStackTrace();
    }

    return oTBClone;
  } // clone

  /**
   * Returns a clone of this block.
   * @param oComp
   * @param vNameTables
   * @param vMLs
   * @param oThreadStatus
   * @throws OiscmAbortException
   */
  public OiscsICopiable createCopy(OiscsInstallComponent oComp, Vector vNameTables, Vector vMLs, OiscmThreadStatus oThreadStatus) throws OiscmAbortException
  {
    // The arguments are not used; the copy is a plain clone of this block.
    return (OiscsICopiable)this.clone();
  } // createCopy



} // OiscuTextBlock
