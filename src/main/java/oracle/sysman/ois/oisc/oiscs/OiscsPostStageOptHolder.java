/*
 * Keeps ten independent on/off switches for post-stage tasks, each addressed by one of the int
 * codes 1 to 10 declared below. setEnabled writes a switch and isEnabled reads it, both choosing
 * the field through a switch on the code. A new holder has every task off until a caller enables
 * it.
 */
package oracle.sysman.ois.oisc.oiscs;

/**
 * Holds the options needed for the post stage process
 * The instance of this type is used throughout the process to enable/disable the diff. tasks
 *
 */
public class OiscsPostStageOptHolder
{
	/**
	 * Codes passed to setEnabled and isEnabled, each selecting exactly one boolean field below.
	 */
	public final static int UPDATE_SIZE         = 1;
	public final static int GENERATE_RESPONSE_FILE  = 2;
	public final static int CDMAKER         = 3;
	public final static int DELETE_COMPS        = 4;
	public final static int ARRANGE_TOP_LEVEL   = 5;
	public final static int MERGE_STAGE		 = 6;
	public final static int UPDATE_LIBRARIES =7;
	public final static int REGENERATE_CONFIG = 8;
	public final static int UPDATE_CONFIG = 9;
	public final static int MAKE_TEMPLATE_STAGE = 10;


	/**
	 * All flags start false, so a task runs only after setEnabled(code, true) is called for it.
	 */
	private boolean             m_bUpdateSize           = false;
	private boolean             m_bGenRespFile          = false;
	private boolean             m_bCDMaker              = false;
	private boolean             m_bArrangeComps         = false;
	private boolean             m_bDeleteComps          = false;
	private boolean				m_bMerge				= false;
	private boolean 			m_bUpdateLibraries      = false;
	private boolean             m_bRegenerateConfig     = false;
	private boolean             m_bUpdateConfig         = false;
	private boolean             m_bMakeTemplateStage    = false;


	
	public OiscsPostStageOptHolder() {}

	/**
	 * Enables the post stage option passed in
	 * @param incrType OiscsPostStageOptHolder.TYPE
	 */
	public void setEnabled(int incrType, boolean bFlag)
	{
		// There is no default case, so a code outside 1 to 10 leaves every flag unchanged without
		// any error.
		switch (incrType)
		{
		case UPDATE_SIZE:
			m_bUpdateSize = bFlag;
			break;
		case GENERATE_RESPONSE_FILE:
			m_bGenRespFile = bFlag;
			break;
		case CDMAKER:
			m_bCDMaker = bFlag;
			break;
		case DELETE_COMPS:
			m_bDeleteComps = bFlag;
			break;
		case ARRANGE_TOP_LEVEL:
			m_bArrangeComps = bFlag;
			break;
		case MERGE_STAGE:
			m_bMerge = bFlag;
			break;
		case UPDATE_LIBRARIES:
			m_bUpdateLibraries = bFlag;
			break;
		case REGENERATE_CONFIG:
			m_bRegenerateConfig = bFlag;
			break;
		case UPDATE_CONFIG:
			m_bUpdateConfig = bFlag;
			break;
		case MAKE_TEMPLATE_STAGE:
			m_bMakeTemplateStage = bFlag;
			break;
		}
		return;
	}

	/**
	 * Returns true if a post stage option is enabled
	 * @param incrType OiscsPostStageOptHolder.TYPE
	 * @return boolean
	 */
	public boolean isEnabled(int incrType)
	{
		// Reads the same field that setEnabled writes for each code, so a value set under one code
		// is read back only under that code.
		switch (incrType)
		{
		case UPDATE_SIZE:
			return m_bUpdateSize;
		case GENERATE_RESPONSE_FILE:
			return m_bGenRespFile;
		case CDMAKER:
			return m_bCDMaker;
		case DELETE_COMPS:
			return m_bDeleteComps;
		case ARRANGE_TOP_LEVEL:
			return m_bArrangeComps;
		case MERGE_STAGE:
			return m_bMerge;
		case UPDATE_LIBRARIES:
			return m_bUpdateLibraries;
		case REGENERATE_CONFIG:
			return m_bRegenerateConfig;
		case UPDATE_CONFIG:
			return m_bUpdateConfig;
		case MAKE_TEMPLATE_STAGE:
			return m_bMakeTemplateStage;
		// Unknown codes read as disabled, which matches setEnabled ignoring them.
		default :
			return false;
		}
	}
	/**
	 * Returns the String formated list of items in this Holder.
	 */
	public String toString()
	{
	// Appends one label and its current value per flag, in the order of the constants, so a fresh
	// holder prints false after every label.
	StringBuffer sbuf = new StringBuffer();
		sbuf.append("UPDATE_SIZE : ").append(m_bUpdateSize);
		sbuf.append("GEN_RESP_FILE: ").append(m_bGenRespFile);
		sbuf.append("CD_MAKER: ").append(m_bCDMaker);
		sbuf.append("DELETE_COMPS: ").append(m_bDeleteComps);
		sbuf.append("ARRANGE_TOP_LEVEL: ").append(m_bArrangeComps);
		sbuf.append("MERGE_STAGE: ").append(m_bMerge);
		sbuf.append("UPDATE_LIBRARIES: ").append(m_bUpdateLibraries);
		sbuf.append("REGENERATE_CONFIG").append(m_bRegenerateConfig);
		sbuf.append("UPDATE_CONFIG").append(m_bUpdateConfig);
		sbuf.append("MAKE_TEMPLATE_STAGE").append(m_bMakeTemplateStage);
		return sbuf.toString();

	}
}
