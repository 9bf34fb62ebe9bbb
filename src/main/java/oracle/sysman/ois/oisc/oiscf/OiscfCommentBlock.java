package oracle.sysman.ois.oisc.oiscf;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscp.OiscpALParser;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenSupplier;
import oracle.sysman.ois.oisc.oiscp.ParseException;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsFlowManager;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

public class OiscfCommentBlock
     extends OiscuTextBlock
  implements OiscfIVisible
{
   // Class Version
   private int m_iVersion                         = 180;
   private int m_ID;   // Internal ID


   // Name of the Comment Block
   private String                   m_szName;
   /**
    * Stores the negation of "specified", so the default false means a name counts as specified
    * until told otherwise.
    */
   private boolean                  m_bIsCommentNameUnspecified = false;

   // comment text without /* */
   private String                   m_szComment;
   // Component that contains this Comment Block
   private transient OiscsInstallComponent m_oComponent;

   /**
    * Phase in which this Block is defined
    */
   protected int m_iPhase = -1;


   static final long serialVersionUID = -7200396048643928103L;


   /*************************************************************************
   *  Default Constructor.
   **************************************************************************/
   public OiscfCommentBlock()
   {
      this("", "");
   }

   /*************************************************************************
   *  Takes a name of the object as a Parameter.
   *
   *@param   szName   Name of the Comment Block
   **************************************************************************/
   public OiscfCommentBlock(String szName)
   {
      this(szName, "");
   }

   /*************************************************************************
   * Returns the class version of the object.
   **************************************************************************/
   public int getVersion()
   {
      return m_iVersion;
   }

   /*************************************************************************
   *  Takes a name of the object, and Comment Text.
   *
   *@param   szName   Name of the Comment Block
   *@param   szComment   Comment Text of the Comment Block
   **************************************************************************/
   public OiscfCommentBlock(String szName, String szComment)
   {
      m_szName                 = szName;
      setComment(szComment);
   }

   /*******************************************************************************
   * Get the Phase In which this Block is Defined.
   * Retrieving the Phase Value, is different from the State of the Flow
   * during Installation Process.
   *
   * @return int Phase value of the Block
   * @see #setPhase(int)
   ********************************************************************************/
   public int getPhase()
   {
      return m_iPhase;
   }

   /*******************************************************************************
   * Set the Phase in which this Block is defined
   *
   * @param iPhase Phase of the Current Block
   * @see #getPhase()
   ********************************************************************************/
   public void setPhase(int iPhase)
   {
      m_iPhase = iPhase;
   }

   public Object getDefaultValue(int memberID)
   {
      if (m_oComponent == null)
         return null;

      OiscsFlowManager flowMgr = m_oComponent.getFlowManager();

      if (flowMgr == null)
         return null;

      // Only member 68 has a default. Any other ID, or a missing component or flow manager, yields
      // null.
      switch (memberID)
      {
         case 68:
            return flowMgr.getDefaultName("FLOW_OBJECT");
         default:
            return null;
      }
   }

   public void setDefaultValues()
   {
      // A default name is marked as not specified. It can be null when no component or flow
      // manager is present.
      setBlockName((String)getDefaultValue(68), false);
   }

   /************************************************************************************
   * Set Name for the Comment Block and also specifies if it is specified by default or
   * by using command
   *
   * @param sName Name to be specified for the Comment Block
   * @param bSpecified <B>true</B> if Name is Specified otherwise <B>false</B>
   *************************************************************************************/
   public void setBlockName(String sName, boolean bSpecified)
   {
      // setName may force the flag to true when the name changes, so the flag must be set
      // afterwards to keep bSpecified.
      setBlockName(sName);
      setIsCommentNameSpecified(bSpecified);
   }

   /************************************************************************************
   * Set Name for the Comment Block and also specifies if it is specified by default or
   * by using command
   *
   * @param sName Name to be specified for the Comment Block
   * @param bSpecified <B>true</B> if Name is Specified otherwise <B>false</B>
   *************************************************************************************/
   public void setName(String sName, boolean bSpecified) throws OiscuTextException
   {
      setName(sName);
      setIsCommentNameSpecified(bSpecified);
   }

   /*************************************************************************************
   *  Return <B>true</B> if name is Specified explictly otherwise <B>false</B>
   *
   * @return boolean True if Name is Specified Explicitly otherwise false
   **************************************************************************************/
   public boolean isCommentNameSpecified()
   {
      return !m_bIsCommentNameUnspecified;
   }

   /**************************************************************************************
   *  Sets Comment Name is specified or Not.
   *
   * @param bSpecified if <B>true</B> then Name is specified otherwise <B>false</B>
   **************************************************************************************/
   public void setIsCommentNameSpecified(boolean bSpecified)
   {
      m_bIsCommentNameUnspecified = !bSpecified;
   }

   /*************************************************************************
   *  Return the name of the Comment Block
   *
   *@return  The name
   **************************************************************************/
   public String getName()
   {
      return m_szName;
   }

   /****************************************************************************************
   *  Gets the BlockName of the Current Block, for Comment Block its the Name of the Object.
   *
   * @return String getName() of the Object
   *****************************************************************************************/
   public String getBlockName()
   {
      return m_szName;
   }

   public String getDisplayName()
   {
      return m_szName;
   }

   /*************************************************************************
   * cleanup the Resource used by this Object.
   **************************************************************************/
   public void cleanup()
   {
   }

   /*************************************************************************
   *  Sets the Name of the Object.
   *
   *@param   szName   Name of the Comment Block
   **************************************************************************/
   public void setName(String szName)
   {
      // Going from a null name to the empty string marks the name as specified.
      if (m_szName == null && szName != null && szName.equals(""))
      {
         setIsCommentNameSpecified(true);
      }

      // Changing an existing name to a different value marks it as specified. Setting the same
      // name leaves the flag unchanged, and so does going from null to a non-empty name.
      if ((m_szName != null) && (! m_szName.equals(szName)))
      {
         setIsCommentNameSpecified(true);
      }

      m_szName = szName;
   }

   /***************************************************************************************
   * Set the Name of the Current Block(COMMENT) and updates the text of the Block.
   *
   * @param  szName String
   ****************************************************************************************/
   public void setBlockName(String szName)
   {
      setName(szName);
      updateText();
   }

   /*************************************************************************
    *  Gets the comment of the Comment Block wrapped in comment delimiters;
    * internally the delimiters are not kept.
    *
    *@return  The comment
    **************************************************************************/
   public String getComment()
   {
      // Called before the field is read, so the returned text reflects the block's current
      // processed data.
      validate();
      return "/*" + m_szComment + "*/";
   }

   /*************************************************************************
    *  Sets the comment of the Comment Block; leading and trailing comment
    * delimiters are stripped if present.
    *
    *@param   szComment   Comment String, null string if not to be set.
    **************************************************************************/
   public void setComment(String szComment)
   {
      if (szComment == null)
      {
         m_szComment = new String("");
         return;
      }

      szComment = szComment.trim();

      if (szComment.startsWith("/*") && szComment.endsWith("*/"))
      {
         // Comment length should be atleast 4, ie the two delimiters
         if (szComment.length() >= 4)
         {
            // Get Just the Comment part.
            szComment = szComment.substring(2, szComment.length() - 2);
         }
      }

      m_szComment = szComment;
   }

   /*************************************************************************
    * Return Comment Text without comment delimiters
    *
    * @return String Comment Text without comment delimiters
    **************************************************************************/
   public String getCommentText()
   {
      validate();
      return m_szComment;
   }

   /************************************************************************************
   * Set the comment text without comment delimiters in it, sets only the comment text.
   *
   * @param szComment  String
   *************************************************************************************/
   public void setCommentText(String szComment)
   {
      // Stored exactly as given, with no trimming and no null replacement, unlike setComment.
      m_szComment = szComment;
   }

   /*************************************************************************
   *  Gets the Unique Comment Block Type.
   *
   * @return int Type of the Comment Block
   **************************************************************************/
   public int getBlockType()
   {
      return 13;
   }

   /*************************************************************************
   *  Assigns input Component to the Comment Block
   *
   *@param   oComp   Component that contains this Comment Block
   **************************************************************************/
   public void setComponent(OiscsInstallComponent oComp)
   {
      m_oComponent = oComp;
   }

   /*************************************************************************
   *  Gets the Component that contains this Comment Block
   *
   *@return   The component  Component that contains this Comment Block
   **************************************************************************/
   public OiscsInstallComponent getComponent()
   {
      return m_oComponent;
   }

   /*************************************************************************
   *  Sets the Component as Dirty to keep in track any modifications done for
   *  the given Object
   **************************************************************************/
   public void setDirty()
   {
      if (m_oComponent != null)
      {
         OiscsComponentChangeManager oCompChngMgr =
               m_oComponent.getComponentChangeManager();

         if (oCompChngMgr != null)
         {
            try
            {
               // Registration failures are logged and not rethrown. Without a component or change
               // manager nothing is recorded.
               oCompChngMgr.registerChange(OiscsComponentChangeManager.FLOW_ITEMS, OiscsComponentChangeManager.MODIFIED);
            } catch (OiscuTextException oErr)
            {
               OiscuDebug.log(oErr);
            }
         }
      }
   }

   public int getID()
   {
      return m_ID;
   }

   public void setID(int id)
   {
      m_ID = id;
   }

   /*************************************************************************************
   *  Compile the AL code and stores the data into the corresponding variable
   **************************************************************************************/
   public void compile()
   {
      OiscpALTokenSupplier     supplier   = null;

      // Create ALTokenSupplier from the tokens of this Block's text
      supplier = new OiscpALTokenSupplier(this.tokenize());

      // Create AL parser from text
      OiscpALParser parser = new OiscpALParser(m_oComponent, null, false, 0, supplier, null);
      OiscfCommentBlock oComment = null;

      try
      {
         // The parsed result is copied without updating the block text. If parsing fails, the
         // trace is printed and this block keeps its previous data.
         oComment = (OiscfCommentBlock)parser.compileCommentBlock();
         copyFrom(m_oComponent, oComment);
      } catch (ParseException e)
      {
         e.printStackTrace();
      }
   }

   /*************************************************************************************
   *  Create a Duplicate of given Source Comment Block using the Component as the Store
   *
   * @param oComp Component from which the properties of the OiscfCommentBlock has to
   *              be copied
   * @see OiscfCommentBlock
   **************************************************************************************/
   public void copyFrom(OiscsInstallComponent oComp, OiscfCommentBlock oSrcComment)
   {
      copyFrom(oComp, oSrcComment, false);
   }

   /*************************************************************************************
   *  Create a Duplicate of given Source Comment Block using the Component as the Store
   *
   * @param oComp Component from which the properties of the OiscfCommentBlock has to
   *              be copied
   * @see OiscfCommentBlock
   **************************************************************************************/
   public void copyFrom(OiscsInstallComponent oComp, OiscfCommentBlock oSrcComment, boolean bUpdateText)
   {
      // A null source leaves this block untouched.
      if (oSrcComment != null)
      {
         // set Processed data to valid--We will be copying only the valid data
         setProcessedDataValid(true);

         m_szName = oSrcComment.m_szName;
         m_szComment = oSrcComment.m_szComment;
         // The component is transient and shared with the source, not copied.
         m_oComponent = oSrcComment.m_oComponent;
         this.m_ID = getID();
         setPhase(oSrcComment.getPhase());

         if (bUpdateText == true)
            updateText();
      }
   }

   /**********************************************************************************
   *  This method is called After the Default Read Object (if any) happens on
   *  the Object.
   **********************************************************************************/
   public void initReadObject(Object oHint)
   {
      // Objects written by writeObject always carry version 180, so this branch runs after every
      // read of such an object.
      switch (m_iVersion)
      {
         case 180:
            invalidate();
            
            // Name and comment are never in the stream, so processed data is invalidated and the
            // name is rebuilt after reading.
            m_szName         = updateBlockName("comment");
            break;
               
         default:
            break;
      }
   }
   /************************************************************************************
   *  Gets called When the Object is being de-serialized.
   *
   * @param in Object Input Stream to read from.
   *************************************************************************************/
   private void readObject(java.io.ObjectInputStream in)
      throws java.io.IOException, java.lang.ClassNotFoundException
   {
      in.defaultReadObject();
      initReadObject(null);
   }

   /************************************************************************************
   *  Gets Called when Object is being serialized.
   *
   * @param out Object Out Stream to be written to
   *@exception java.io.IOException
   *************************************************************************************/
   private void writeObject(java.io.ObjectOutputStream out)
      throws java.io.IOException
   {
      // The exception is held so that the fields are restored in finally before it is rethrown.
      IOException ioExcpn = null;
      String szName       = m_szName;
      String szComment    = m_szComment;

      // Nulled so that name and comment are left out of the stream. They are restored below even
      // if writing fails.
      m_szName            = null;
      m_szComment         = null;

      // set the version to the latest always while serializing.
      m_iVersion          = 180;

      try
      {
         out.defaultWriteObject();
      }

      catch (IOException e)
      {
         ioExcpn = e;
      }

      finally
      {
         m_szName             = szName;
         m_szComment          = szComment;

         if (ioExcpn != null)
            throw ioExcpn;
      }
   }

   public void updateText()
   {
      setTextData(getString());
   }

   /************************************************************************************
   *  Clone the Current Comment Object. Basically creates a duplicate of the Comment
   *  Object by only setting the Processed Data Part of the Comment Block.
   *
   * @return Object Object to be cloned
   *************************************************************************************/
   public synchronized Object clone()
   {
      // make sure the Processed data is valid before cloning.
      validate();

      OiscfCommentBlock oClone = (OiscfCommentBlock)super.clone();

      // The phase is set on the clone explicitly after the superclass clone.
      oClone.setPhase(getPhase());

      return oClone;
   }

   public OiscsICopiable createCopy(OiscsInstallComponent oComp, Vector vNameTables, Vector vMLs,
         OiscmThreadStatus oThreadStatus)
      throws OiscmAbortException
   {
      // The component, name tables, language lists and thread status are ignored; the copy is just
      // a clone of this block.
      return (OiscsICopiable)this.clone();
   }

   public String toString()
   {
      return getDisplayName();
   }
}
