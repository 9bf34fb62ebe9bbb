/*
 * Modal "Add Group" dialog that lets the user pick a language and adds a group for it to the given
 * language group. onInitPage fills the choice with the display names of OiscsLanguage.getLanguages
 * in the same order as m_oAllLanguages, so a selected index maps straight back to its locale. On
 * OK the group is added and fetched into m_oGroup, which getObject returns once the dialog has
 * closed. Cancel closes the dialog and leaves m_oGroup null.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWLabel;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguageGroup;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;

public class OisugLangGroupPanel extends BufferedDialog implements ActionListener
{
    Frame                 m_oFrame;

    /**
     * Group created by OK; stays null until an add succeeds.
     */
    OiscsFileGroup        m_oGroup      = null;

    boolean               m_bLanguage;

    OiscsLanguageGroup    m_oLangGroup;

    LWLabel               m_staticName;

    LWChoice              m_choiceName;

    PushButton            m_buttonOK;

    PushButton            m_buttonCancel;

    PushButton            m_buttonHelp;

    /**
     * Locales in the same order as the items in m_choiceName.
     */
    Locale[]              m_oAllLanguages;

    public OisugLangGroupPanel( Frame f, OiscsLanguageGroup oLangGroup )
    {
        super( f, "Add Group", true );
        m_oFrame = f;
        m_bLanguage = false;

        m_oLangGroup = oLangGroup;
        onCreatePage();
        onInitPage();
    }

    /**
     * Widgets use absolute positions, each offset by the dialog insets so they sit inside the
     * border. The size is fixed at 280 pixels plus the side insets by 135, and resizing is turned
     * off.
     */
    public void onCreatePage()
    {

        setLayout( null );
        setSize( getInsets().left + getInsets().right + 280, 135 );

        // Name Label
        m_staticName = new LWLabel( "Name" );
        add( m_staticName );
        m_staticName.setBounds( new Rectangle( getInsets().left + 20, getInsets().top + 49, 97, 29 ) );

        m_choiceName = new LWChoice();

        add( m_choiceName );
        m_choiceName.setBounds( new Rectangle( getInsets().left + 107, getInsets().top + 49, 155, 29 ) );

        m_buttonOK = new PushButton( "OK" );
        m_buttonOK.addActionListener( this );
        add( m_buttonOK );
        m_buttonOK.setBounds( new Rectangle( getInsets().left + 15, getInsets().top + 100, 75, 25 ) );

        m_buttonCancel = new PushButton( "Cancel" );
        m_buttonCancel.addActionListener( this );
        add( m_buttonCancel );
        m_buttonCancel.setBounds( new Rectangle( getInsets().left + 100, getInsets().top + 100, 75, 25 ) );

        m_buttonHelp = new PushButton( "Help" );
        add( m_buttonHelp );
        m_buttonHelp.setBounds( new Rectangle( getInsets().left + 190, getInsets().top + 100, 75, 25 ) );
        enableEvents( AWTEvent.MOUSE_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK | AWTEvent.ACTION_EVENT_MASK );
        setResizable( false );

    }

    public void onInitPage()
    {

        m_oAllLanguages = OiscsLanguage.getLanguages();

        for( int i = 0; i < m_oAllLanguages.length; i++ )
        {

            String sPlat = OiscuLocale.getDisplayName( m_oAllLanguages[i] );
            m_choiceName.addItem( sPlat );
        }

    } // End onInitPage

    public int validateFields()
    {
        return 0;
    }

    /**
     * Only the OK and Cancel push buttons are acted on here.
     */
    public void actionPerformed( ActionEvent event )
    {
        Object oTemp = event.getSource();

        if( oTemp instanceof PushButton )
        {
            PushButton button = ( PushButton )event.getSource();
            if( button == m_buttonOK )
            {
                buttonOK();
            }

            if( button == m_buttonCancel )
            {
                setVisible( false );
                dispose();
            }
        }
    }

    /**
     * Adds a group for the chosen locale and reads it back. On success the dialog hides and is
     * disposed, and the return skips the steps at the end. If adding fails or the group cannot be
     * found, the exception message appears in an alert over the parent frame, and the dialog is
     * raised and shown again so the user can choose another language.
     */
    public void buttonOK()
    {
        try
        {
            m_oLangGroup.addGroup( m_oAllLanguages[m_choiceName.getSelectedIndex()] );
            m_oGroup = m_oLangGroup.getGroup( m_oAllLanguages[m_choiceName.getSelectedIndex()] );
            setVisible( false );
            dispose();
            return;

        }
        catch( OiscuCannotAddException e )
        {
            OisuaAlerter oAlert = new OisuaAlerter( m_oFrame );
            oAlert.displayProgressMessage( e.getMessage(), OisruUIResourceLoader
                    .getString( "S_ERROR" ), 0, 1 );
        }
        catch( OiscuNoSuchObjectException e )
        {
            OisuaAlerter oAlert = new OisuaAlerter( m_oFrame );
            oAlert.displayProgressMessage( e.getMessage(), OisruUIResourceLoader
                    .getString( "S_ERROR" ), 0, 1 );
        }

        toFront();
        requestFocus();
        setVisible( true );

    }

    /**
     * Null when the dialog was cancelled or no add succeeded.
     */
    public Object getObject()
    {
        return m_oGroup;
    }

}
