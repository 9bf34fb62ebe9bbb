package oracle.sysman.oii.oiis;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oix.oixp.OixpIAttribute;
import oracle.sysman.oix.oixp.OixpIElement;
import oracle.sysman.oix.oixp.OixpIHandler;
import oracle.sysman.oix.oixp.OixpIXmlParser;
import oracle.sysman.oix.oixp.OixpXmlParserCreationException;
import oracle.sysman.oix.oixp.OixpXmlParserFactory;

/**
 * Handles the parsing of the make dependencies XML file.
 * 
 */
public class OiisMakeDepsReader implements OixpIHandler
// ============================================
{
	/**
	 * XML tag and attribute names
	 */
	public final static String MAKE_TAG = "ohmd:MAKE", INPUT_TAG = "ohmd:INPUT",
			MAKE_LIST_TAG = "ohmd:MAKE_LIST", INPUT_LIST_TAG = "ohmd:INPUT_LIST",
			TARGET_TAG = "ohmd:TARGET", TARGETNAME_ATT = "TARGETNAME", FILENAME_ATT = "FILENAME",
			MAKEPATH_ATT = "MAKEPATH", VAL_ATT = "VAL", ACTIONTYPE_ATT = "ACTIONTYPE",
			COMP_TAG = "ohmd:COMP", PATCH_TAG = "ohmd:PATCH", NAME = "NAME", VERSION = "VERSION";

	/**
	 * Type can be INSTALL,DEINSTALL or BOTH.
	 */
	public final static String INSTALL = "INSTALL", DEINSTALL = "DEINSTALL", BOTH = "BOTH";

	/**
	 * These are static so the attributes of a MAKE reach every TARGET inside it. They are shared
	 * by all reader instances and reset when a MAKE ends.
	 */
	private static String cur_makefile = null, // makefile name
			cur_makepath = null, // make path
			cur_action = null;

	private String[] args;

	private ArrayList args_list = new ArrayList();

	private OiisRelinkInfo obj;

	/*
	 * Location of the xml file
	 */
	private String m_sLoc;

	/**
	 * ORACLE_HOME Location of local OH.
	 */
	private String m_sohLoc;

	/**
	 * This indicates is the current operations is for install (install or anyactions or
	 * deinstall). If install, then it will be set to true;
	 */
	private boolean b_isInstall;

	/**
	 * constructor takes the location of the xml to parse.
	 * 
	 * @param loc
	 *            the xml file for reading.
	 */
	public OiisMakeDepsReader(String loc)
	// ================================
	{
		m_sLoc = loc;
	}

	/**
	 * constructor takes the location of the xml to parse.
	 * 
	 * @param sLoc
	 *            the xml file for reading.
	 * @param sohLoc
	 *            ORACLE_HOME
	 * @param isInstall
	 *            if installation
	 */
	public OiisMakeDepsReader(String sLoc, String sohLoc, boolean isInstall)
	// ======================================================================
	{
		m_sLoc = sLoc;
		m_sohLoc = sohLoc;
		b_isInstall = isInstall;
	}

	/**
	 * returns the location for the xml file
	 * 
	 * @return the location for the xml file
	 */
	public String getLoc()
	// ====================
	{
		return m_sLoc;
	}

	/**
	 * returns the location of ORACLE_HOME for the xml file
	 * 
	 * @return the location of ORACLE_HOME for the xml file
	 */
	public String getohLoc()
	// ========================
	{
		return m_sohLoc;
	}

	/**
	 * returns if this is installation or not.
	 * 
	 * @return true if install, else false.
	 */
	public boolean isInstall()
	// ========================
	{
		return b_isInstall;
	}

	/**
	 * Entry point for loading and parsing the xml file.
	 * 
	 * @exception IOException
	 */
	public void loadFromFile() throws IOException
	// ============================================
	{
		FileInputStream fis = null;
		try
		{
			OixpIXmlParser parser = OixpXmlParserFactory.createXmlParser();
			File f = new File(m_sLoc);
			// A missing file is not an error: nothing is parsed and nothing is added.
			if (!f.exists())
				return;
			parser.setHandler((OixpIHandler) this);
			parser.readXML((OixpIHandler) this, new File(m_sLoc));
		}
		catch (OixpXmlParserCreationException xpce)
		{
			xpce.printStackTrace(System.out);
			throw new IOException(xpce.getMessage());
		}
		catch (Exception e)
		{
			 // Parse errors are printed and swallowed. Only a failure to create the parser reaches
			 // the caller, as an IOException.
			 e.printStackTrace(System.out);
		}
		finally
		{
			if (fis != null)
				fis.close();
		}
	}

	/**
	 * load from an XML relink instructions
	 */
	public boolean doStartTag(OixpIElement el)
	// =========================================
	{
		String type = el.getType();
		if (type.equalsIgnoreCase(MAKE_TAG))
		{
			OixpIAttribute[] retLst = el.getAllAttributes();
			for (int i = 0; i < retLst.length; i++)
			{
				// Attribute names are upper-cased, so they match in any case.
				String tmp = retLst[i].getName().toUpperCase();
				if (tmp.equals("FILENAME"))
				{
					OiisMakeDepsReader.cur_makefile = retLst[i].getValue();
				}
				else if (tmp.equals(MAKEPATH_ATT))
				{
					OiisMakeDepsReader.cur_makepath = retLst[i].getValue();
				}
				else
				{
					OiiolTextLogger.appendText("Improper attribute found in MAKE TAG");
				}
			}
		}
		else if (type.equalsIgnoreCase(TARGET_TAG))
		{
			this.obj = new OiisRelinkInfo();
			OixpIAttribute[] retLst = el.getAllAttributes();
			for (int i = 0; i < retLst.length; i++)
			{
				String tmp = retLst[i].getName().toUpperCase();
				if (tmp.equals(TARGETNAME_ATT))
				{
					this.obj.setTarget(retLst[i].getValue());
				}
				else if (tmp.equals(ACTIONTYPE_ATT))
				{
					// The action type is held until the enclosing MAKE ends, so a TARGET without
					// ACTIONTYPE takes the one from an earlier TARGET in the same MAKE. One must
					// have been seen before this TARGET ends.
					OiisMakeDepsReader.cur_action = retLst[i].getValue();
				}
			}
		}
		else if (type.equalsIgnoreCase(INPUT_TAG))
		{
			// INPUT values accumulate until the next TARGET end, where they become that target's
			// parameter arguments.
			this.args_list.add(el.getAttribValue(VAL_ATT));
		}
		return false;
	}

	public boolean doText(OixpIElement el, String text)
	// =======================================================
	{
		return false;
	}

	/**
	 * Get the relink instruction properties.
	 */
	public boolean doEndTag(OixpIElement el)
	// =======================================
	{
		String type = el.getType();
		if (type.equalsIgnoreCase(TARGET_TAG))
		{
			this.args = (String[]) this.args_list.toArray(new String[this.args_list.size()]);
			if (this.args.length == 0)
				this.args = new String[0];
			this.obj.setParamArguments(this.args);
			// Example: home "/oh" and FILENAME "lib/ins.mk" give "/oh/lib/ins.mk". An empty home
			// gives the file name with a leading separator.
			this.obj.setMakeFileName(new StringBuffer().append(m_sohLoc)
					.append(File.separator)
					.append(OiisMakeDepsReader.cur_makefile)
					.toString());
			this.obj.setMakePath(OiisMakeDepsReader.cur_makepath);
			this.args_list.clear();
			// An entry is kept only for BOTH, for INSTALL while installing, or for DEINSTALL while
			// not installing. Anything else is logged and dropped.
			if (!(OiisMakeDepsReader.cur_action.equalsIgnoreCase(OiisMakeDepsReader.BOTH))
					&& (!(OiisMakeDepsReader.cur_action.equalsIgnoreCase(OiisMakeDepsReader.INSTALL)) || !(this.b_isInstall))
					&& (!(OiisMakeDepsReader.cur_action.equalsIgnoreCase("DEINSTALL")) || this.b_isInstall))
			{
				OiiolTextLogger.appendText(new StringBuffer().append("Improper Action Type Found in Parsing").append(OiisMakeDepsReader.cur_action).toString());
			}
			else
			{
				this.obj.setActionType(OiisMakeDepsReader.cur_action);
				// Entries go into the shared static table of OiisMakeDeps in document order.
				OiisMakeDeps.add(this.obj);
			}
		}
		else if (type.equalsIgnoreCase(MAKE_TAG))
		{
			OiisMakeDepsReader.cur_makefile = null;
			OiisMakeDepsReader.cur_makepath = null;
			OiisMakeDepsReader.cur_action = null;
		}
		else if (type.equalsIgnoreCase(MAKE_LIST_TAG))
		{
		}
		return false;
	}
}
