/*
 * Shows the general properties of one file group in a panel: a grid of labels for name, platform
 * type, languages and permissions, and four optional-attribute checkboxes. The constructor builds
 * the widgets with onCreatePage, then calls onInitPage, which does nothing until setObject
 * supplies a component and file group. setObject fills the labels through onInitPage and then sets
 * each checkbox from the group's flags. setValues writes only the archive checkbox back into the
 * group. getStatusChanged reports the platform and language flags, which initStateChange clears
 * each time a group is loaded.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;

public class OisugGroupGeneral extends OisurDetailPanel implements ItemListener
{
	private Frame				m_oFrame;
	private OiscsInstallComponent m_oComponent;
	private OiscsFileGroup		m_oFileGroup;
	private OiscuUniqueVector	m_oFiles;

	private LWLabel				m_staticName;
	private LWLabel				m_fileGroupName;
	private LWLabel				m_platformType;
	private LWLabel				m_languages;
	private LWLabel				m_permissions;

	private LWCheckboxGroup		m_oCheckBoxForPlatFroms;

	/**
	 * Fixed slot order: 0 zero-byte copy, 1 archive, 2 copy as text, 3 mirrors
	 * isCheckVersionOnCopy; setObject, setValues and enableControls all index by these positions.
	 */
	private LWCheckbox[]		m_oIncludeCheckBox	= new LWCheckbox[4];

	private EwtContainer		m_oOptionalProps;
	private EwtContainer		m_oContainrOfOptionalProps;

	/**
	 * Cleared by initStateChange at the end of each onInitPage and read by getStatusChanged.
	 */
	private boolean				m_bPlatStatChanged	= false;
	private boolean				m_bLangStatChanged	= false;

	/**
	 * Selectors for getStatusChanged; any other value makes it return false.
	 */
	public final static int ANY=0;
	public final static int PLATFORM=1;
	public final static int LANGUAGE=2;


	/**
	 * onCreatePage must run first because onInitPage writes into the value labels it creates; here
	 * m_oFileGroup is still null, so onInitPage returns at once.
	 */
	public OisugGroupGeneral(Frame oFrame)
	{
		m_oFrame = oFrame;
		onCreatePage();
		onInitPage();
	}

	public void onCreatePage()
	{
		setLayout(new BorderLayout(10,10));
		setBorderPainter(new FixedBorderPainter(10,10,10,10));

		String sMsg=OisruUIResourceLoader.getString("S_GROUP_LABEL");
		LWLabel labelGroup = new LWLabel(sMsg);

		sMsg=OisruUIResourceLoader.getString("S_GROUP_SOURCE_LABEL");
		sMsg=OisruUIResourceLoader.getString("S_GROUP_DESTINATION_LABEL");

		sMsg=OisruUIResourceLoader.getString("S_COMP_PLATFORM_SELECTED");
		LWLabel labelPlatform = new LWLabel(sMsg);

		sMsg=OisruUIResourceLoader.getString("S_GROUP_LANGUAGES_SELECT");
		LWLabel labelLanguages= new LWLabel(sMsg);

		sMsg=OisruUIResourceLoader.getString("S_GROUP_INCLUDE_PATTERN");

		sMsg=OisruUIResourceLoader.getString("S_GROUP_PERMISSIONS");
		LWLabel labelPermissions=new LWLabel(sMsg);

		//Data for each of the above label

		m_fileGroupName	= new LWLabel();
		m_platformType	= new LWLabel();
		m_languages		= new LWLabel();
		m_permissions	= new LWLabel();


		// Two-column grid: each label takes gridwidth 1 and its value takes REMAINDER, which ends
		// the row, giving four label/value rows in the order they are added.
		EwtContainer mandatoryProps = new EwtContainer();
		GridBagLayout l = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		mandatoryProps.setLayout(l);

		// Default constraints
		c.anchor = GridBagConstraints.NORTHWEST;
		c.weightx = 1.0;
		c.insets = new Insets(2,2,2,2);

		c.fill = GridBagConstraints.NONE;
		c.gridwidth=1;
		c.gridheight=1;

		// Do the layout

		l.setConstraints(labelGroup, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		l.setConstraints(m_fileGroupName, c);

		c.gridwidth=1;
		l.setConstraints(labelPlatform, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		l.setConstraints(m_platformType, c);

		c.gridwidth=1;
		l.setConstraints(labelLanguages, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		l.setConstraints(m_languages, c);

		c.gridwidth=1;
		l.setConstraints(labelPermissions, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		l.setConstraints(m_permissions, c);

		mandatoryProps.add(labelGroup);
		mandatoryProps.add(m_fileGroupName);

		mandatoryProps.add(labelPlatform);
		mandatoryProps.add(m_platformType);

		mandatoryProps.add(labelLanguages);
		mandatoryProps.add(m_languages);

		mandatoryProps.add(labelPermissions);
		mandatoryProps.add(m_permissions);


		m_oOptionalProps = new EwtContainer();
		// The optional checkboxes form a 2x2 grid where gridx is the column and gridy the row: [0]
		// top-left, [1] bottom-left, [2] top-right, [3] bottom-right.
		GridBagLayout gLayout = new GridBagLayout();;
		GridBagConstraints gc = new GridBagConstraints();
		m_oOptionalProps.setLayout(gLayout );

		// Create the optional attribute checkboxes

		m_oIncludeCheckBox[0]=new LWCheckbox(OisruUIResourceLoader.getString("S_FILE_ZERO_BYTES"),true);
		m_oIncludeCheckBox[1]=new LWCheckbox(OisruUIResourceLoader.getString("S_GROUP_ARCHIVE"),true);
		m_oIncludeCheckBox[2]=new LWCheckbox(OisruUIResourceLoader.getString("S_FILE_COPYAS_TEXT"),true);
		m_oIncludeCheckBox[3]=new LWCheckbox(OisruUIResourceLoader.getString("S_FILE_COPYAS_DLL"),true);
		//Initially every checkbox will be disable
		m_oIncludeCheckBox[0].setEnabled(false);
		m_oIncludeCheckBox[1].setEnabled(false);
		m_oIncludeCheckBox[2].setEnabled(false);
		m_oIncludeCheckBox[3].setEnabled(false);

		// Default constraints
		gc.weightx =1.0;
		gc.fill = GridBagConstraints.NONE;
		gc.anchor=GridBagConstraints.WEST;

		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridheight = 1;
		gLayout.setConstraints( m_oIncludeCheckBox[0], gc );
		m_oOptionalProps.add( m_oIncludeCheckBox[0] );

		gc.gridx = 0;
		gc.gridy = 1;
		gLayout.setConstraints( m_oIncludeCheckBox[1], gc );
		m_oOptionalProps.add( m_oIncludeCheckBox[1] );

		gc.gridx = 1;
		gc.gridy = 0;
		gc.gridheight = 1;
		gLayout.setConstraints( m_oIncludeCheckBox[2], gc );
		m_oOptionalProps.add( m_oIncludeCheckBox[2] );

		gc.gridx = 1;
		gc.gridy = 1;
		gLayout.setConstraints( m_oIncludeCheckBox[3], gc );
		m_oOptionalProps.add( m_oIncludeCheckBox[3] );

		m_oContainrOfOptionalProps =new EwtContainer();
		m_oContainrOfOptionalProps.setLayout( new BorderLayout() );
		// The attributes title sits above the checkbox grid.
		m_oContainrOfOptionalProps.add( "South",m_oOptionalProps );
		m_oContainrOfOptionalProps.add( "North",new LWLabel(OisruUIResourceLoader.getString("S_GROUP_OPTIONAL_ATTRIBUTES")));


		EwtContainer container = new EwtContainer();
		container.setLayout( new BorderLayout() );
		container.add("North", mandatoryProps );
		container.add("South",m_oContainrOfOptionalProps);


		// Only the North slot is filled, so the content keeps its preferred height at the top of
		// the panel instead of stretching.
		add( "North", container );
	}

	public void itemStateChanged(ItemEvent e)
	{
		// Returns for any event ID other than ITEM_STATE_CHANGED; matching events also cause no
		// action.
		if( e.getID() != ItemEvent.ITEM_STATE_CHANGED )
			return;

	}

	public void onInitPage()
	{


		// With no group loaded the labels keep their current text.
		if(m_oFileGroup==null)
			return;


		OiscuUniqueVector m_uvFile = m_oFileGroup.getFiles();
		OiscsFile oFileObj = (OiscsFile) m_uvFile.elementAt(0);

		int m_iSize = m_uvFile.size();

		int m_iFileCount = 0;
		int m_iDirCount	 = 0;

		for(int i = 0; i<m_iSize; i++)
		{
			OiscsFile oFile = (OiscsFile)m_uvFile.elementAt(i);


			if(oFile.isDirectoryEntry())
				m_iDirCount++;
			else
				m_iFileCount++;

		}


		OiscuUniqueVector languages = m_oFileGroup.getLanguages();
		String sLangStr = OiscuHelper.getLanguagesStringRaw(languages);

		m_fileGroupName.setText(m_oFileGroup.getDisplayName());


		String sMsg = "";
		// Platform-independent groups show the generic text; all others show the OS-dependent
		// text.
		if(m_oFileGroup.isPlatformIndependent())
			sMsg = OisruUIResourceLoader.getString("S_FILE_GENERIC");
		else
			sMsg = OisruUIResourceLoader.getString("S_FILE_OSD");

		m_platformType.setText(sMsg);
		m_languages.setText(sLangStr);

		m_permissions.setText(m_oFileGroup.getPermissions());
		// Resetting after the labels are filled makes a freshly loaded group report no platform or
		// language change.
		initStateChange();
	}
	public void initStateChange()
	{
		m_bPlatStatChanged=false;
		m_bLangStatChanged=false;
	}
	/**
	 * Returns 0 on every path; of the four checkboxes only the archive one (slot 1) is copied back
	 * into the group.
	 */
	public int setValues()
	{
		if(m_oComponent==null  ||
			m_oFileGroup==null) return 0;


		m_oFileGroup.setArchived(m_oIncludeCheckBox[1].getState());
		return 0;
	}
	/**
	 * The casts throw ClassCastException if the arguments are not an install component and a file
	 * group; onInitPage must run after the fields are set so the labels show the new group.
	 */
	public void setObject(Object oComp,Object oFileGroup, OiscuUniqueVector vect)
	{
		m_oComponent 	= (OiscsInstallComponent)oComp;
		m_oFileGroup 	= (OiscsFileGroup)oFileGroup;
		m_oFiles	 	= vect;
		onInitPage();

		OiscuUniqueVector vFile = m_oFileGroup.getFiles();
		OiscsFile oFileObj = (OiscsFile) vFile.elementAt(0);

		boolean bIsZeroByte=false;
		bIsZeroByte=m_oFileGroup.getCopyAsZeroByte();
		// Checkbox states are set after onInitPage, so they reflect the newly assigned group.
		m_oIncludeCheckBox[0].setState(bIsZeroByte);
		m_oIncludeCheckBox[1].setState(m_oFileGroup.isArchived());
		m_oIncludeCheckBox[2].setState(m_oFileGroup.isCopyAsText());
		m_oIncludeCheckBox[3].setState(m_oFileGroup.isCheckVersionOnCopy());

	}
	/**
	 * For example, ANY returns true if either flag is set, while an unlisted value such as 3 falls
	 * through the switch and returns false.
	 */
	public boolean getStatusChanged(int which)
	{
		switch(which)
		{
			case PLATFORM	: 	return (m_bPlatStatChanged);

			case LANGUAGE	:	return (m_bLangStatChanged);

			case ANY		:	return (m_bPlatStatChanged || m_bLangStatChanged);
		}
		return false;
	}

	/**
	 * Only the name label and the four checkboxes change; the platform, languages and permissions
	 * labels keep their state.
	 */
	public void enableControls(boolean bStatus)
	{
		m_fileGroupName.setEnabled(bStatus);
		m_oIncludeCheckBox[0].setEnabled(bStatus);
		m_oIncludeCheckBox[1].setEnabled(bStatus);
		m_oIncludeCheckBox[2].setEnabled(bStatus);
		m_oIncludeCheckBox[3].setEnabled(bStatus);

	}
}
