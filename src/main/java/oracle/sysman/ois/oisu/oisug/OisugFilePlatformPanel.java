/*
 * Edits the platforms of a single file within its file group using a platform shuttle. The shuttle
 * offers the group's platforms with the file's current platforms preselected. It is disabled whole
 * when the group is platform independent. Controls are refreshed through setObject only when both
 * the group and the file are non-null. validateFields rejects an empty selection with an alert and
 * then defers to the shuttle's own check; setValues writes the shuttle's selection back into the
 * file.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisur.OisurPlatformShuttle;

public class OisugFilePlatformPanel
extends LWContainer
implements ItemListener
{
	/**
	 * Holds the group's platforms and the selected subset; getObject and validateFields read the
	 * selection from here.
	 */
	OisurPlatformShuttle m_shuttle;
    OiscsFile m_oFile ;
    OiscsFileGroup  m_oFileGroup;
    Frame m_oFrame;

    public OisugFilePlatformPanel(Frame f)
    {
        this(f,null,null);
    }

    /**
     * A null group or file yields empty platform arrays, so the shuttle is built empty and the
     * initControls call reached through setObject returns early.
     */
    public OisugFilePlatformPanel(Frame f,OiscsFileGroup group, OiscsFile file)
    {
		        setLayout(new BorderLayout());

				String sMsg = OisruUIResourceLoader.getString("S_FILE_PLATFORM_TEXT");
                MultiLineLabel m_labelNameText = new MultiLineLabel(WordWrapper.getTextWrapper(),
																   sMsg);
				add("North", m_labelNameText);

                int[] lAllPlats = null;
                int[] defaultPlats;

                if(file != null)
                {
                	defaultPlats = file.getPlatforms();
                }
                else defaultPlats = new int[0];

                if(group != null)
                {
                	lAllPlats = group.getPlatforms();
                }
                else lAllPlats = new int[0];


                m_shuttle = new OisurPlatformShuttle(f,lAllPlats,defaultPlats);
		        add("Center", m_shuttle);

		        // Item and action events are enabled on this container.
		        enableEvents(AWTEvent.ITEM_EVENT_MASK
                          |AWTEvent.ACTION_EVENT_MASK);
                m_oFrame = f;

                setObject(group,file,true);
    }
    private void initControls()
    {
        // Both objects are needed to fill the shuttle; with either one null nothing changes, and
        // the case is logged only when debugging is on.
        if ( ( m_oFile == null) || ( m_oFileGroup == null ) )
        {
            if (OiscuDebug.s_debug)
            {
                OiscuDebug.log("File or File Group Null in file source panel while initializing");
            }
            return ;
        }
        if ( m_oFile != null )
        {
             // The selection is set before the shuttle's initControls, so its lists are built
             // around the file's own platforms.
             m_shuttle.setSelectedPlatforms(m_oFile.getPlatforms());
        }
        m_shuttle.initControls();
        // A platform-independent group disables both the shuttle and this panel; otherwise both
        // are enabled again, which undoes an earlier disable.
        if (m_oFileGroup.isPlatformIndependent())
        {
            setShuttleEnabled(false);
        }
		else
        {
            setShuttleEnabled(true);
        }

    }

    public void setShuttleEnabled(boolean flag)
    {
        m_shuttle.enableControls(flag);
        // Also disables or enables the container itself, not just the shuttle's controls.
        super.setEnabled(flag);
    }

    public void setObject(OiscsFileGroup filegroup, OiscsFile file)
    {
        setObject(filegroup,file,true);
    }
    /**
     * Passing false stores the objects without refreshing the shuttle.
     */
    public void setObject(OiscsFileGroup filegroup, OiscsFile file,boolean bCall)
    {
        m_oFile = file;
        m_oFileGroup = filegroup;

        if (bCall)
            initControls();
    }

    /**
     * Platform IDs currently on the shuttle's selected side.
     */
    public int[] getObject()
    {
    	return m_shuttle.getSelectedPlatforms();
    }

    public void itemStateChanged(ItemEvent e)
    {
    }

    /**
     * With nothing selected, an error alert using the S_NO_PLATFORMS_CHOSEN text is shown and
     * false is returned. A result of -1 from the shuttle's own check also fails.
     */
    public boolean validateFields()
    {
        int[] sItems = m_shuttle.getSelectedPlatforms();
        int size = sItems.length  ;
        if ( size == 0 )
        {
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage( OisruUIResourceLoader.getString("S_NO_PLATFORMS_CHOSEN")
                                             ,OisruUIResourceLoader.getString("S_ERROR")
                                             ,0
                                             ,1);
            return false;
        }
        if( m_shuttle.validateFields() == -1) return false;
        return true;
    }
    /**
     * Copies the shuttle's selection into the file, so m_oFile must be set; the result is always
     * 0.
     */
    public int setValues()
    {
        int[] selectedPlats = getObject();
        m_shuttle.setSelectedPlatforms(selectedPlats);
        m_oFile.setPlatforms(selectedPlats);
        return 0;
    }




    /**
     * Optionally reads a serialized component from the path in the first argument. It gives a
     * group that component's platforms, creates a file with two fixed platform IDs, and shows the
     * panel in a 300 by 300 frame.
     */
    public static void main(String[] args) throws Exception
    {
  	    OiscsInstallComponent oComponent = null;

    	if (args.length >= 1)
    	{
        	ObjectInputStream oStream = new ObjectInputStream(new FileInputStream(args[0]));
        	oComponent = (OiscsInstallComponent) oStream.readObject();
        	oStream.close();
    	}

    	OiscsFileGroup group = new OiscsFileGroup("Group");
		group.setPlatforms(oComponent.getPlatforms());
        OiscuUniqueVector uvplats = group.getPlatformsVector();
        Frame f = new Frame();
        int iplats[] = new int[2];
        iplats[0] = 912; iplats[1]=453;

	    OiscsFile file = new OiscsFile("d:\\ajantabeta\\r.cmd",
                    "Sample.java",
                    iplats,
                    null);
    	OisugFilePlatformPanel p = new OisugFilePlatformPanel(f, group, file);
		iplats =OiscuHelper.VectortoInt(uvplats);

        f.add(p);
        f.setSize(300,300);
        f.show();
		iplats = p.getObject();
    }
}
