/*
 * Property page for a language group: an editable name field limited to 22 characters, plus labels
 * showing the group's file count and size, placed in a grid at the top of a padded BorderLayout.
 * The constructor builds the widgets and then calls onInitPage, which does nothing until setObject
 * has supplied a language group. setObject stores the component and group, then fills the fields
 * from the group's display name, count and size.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguageGroup;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

public class OisugLangGroupGeneral extends EwtContainer
{
    /**
     * Parent frame given at construction.
     */
    private Frame                  m_oFrame;

    private OiscsInstallComponent  m_oComponent;

    private OiscsLanguageGroup     m_oLangGroup;

    private LWLabel                m_staticName;

    private LWLabel                m_labelSize;

    private LWLabel                m_labelFilesCount;

    private LWTextField            m_editName;

    public OisugLangGroupGeneral( Frame f )
    {
        m_oFrame = f;
        onCreatePage();
        onInitPage();
    }

    /**
     * Builds three rows of a label and its value: each label takes one grid cell, and its value
     * ends the row with REMAINDER. One GridBagConstraints object is reused because
     * GridBagLayout.setConstraints stores a copy, so changing gridwidth afterwards only affects
     * the components set after it.
     */
    public void onCreatePage()
    {
        setLayout( new BorderLayout( 10, 10 ) );
        this.setBorderPainter( new FixedBorderPainter( 10, 10, 10, 10 ) );

        String sMsg = OisruUIResourceLoader.getString( "S_GROUP_LABEL" );
        LWLabel labelGroup = new LWLabel( sMsg );
        m_editName = new LWTextField();
        m_editName.setMaximumChars( 22 );
        sMsg = OisruUIResourceLoader.getString( "S_FILES_NO" );
        LWLabel labelFiles = new LWLabel( sMsg );
        m_labelFilesCount = new LWLabel();
        sMsg = OisruUIResourceLoader.getString( "S_GROUP_SIZE" );
        LWLabel labelSize = new LWLabel( sMsg );
        m_labelSize = new LWLabel();

        EwtContainer t = new EwtContainer();

        GridBagLayout l = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        t.setLayout( l );
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.insets = new Insets( 2, 2, 2, 2 );
        c.fill = GridBagConstraints.NONE;
        c.gridwidth = 1;
        c.gridheight = 1;
        l.setConstraints( labelGroup, c );
        c.gridwidth = GridBagConstraints.REMAINDER;
        l.setConstraints( m_editName, c );
        c.gridwidth = 1;
        l.setConstraints( labelFiles, c );
        c.gridwidth = GridBagConstraints.REMAINDER;
        l.setConstraints( m_labelFilesCount, c );
        c.gridwidth = 1;
        l.setConstraints( labelSize, c );
        c.gridwidth = GridBagConstraints.REMAINDER;
        l.setConstraints( m_labelSize, c );

        t.add( labelGroup );
        t.add( m_editName );
        t.add( labelFiles );
        t.add( m_labelFilesCount );
        t.add( labelSize );
        t.add( m_labelSize );

        add( "North", t );
    }

    /**
     * Returns early while no group is set, which is the case when the constructor calls it.
     */
    public void onInitPage()
    {
        if( m_oLangGroup == null )
        {
            return;
        }
        m_editName.setText( m_oLangGroup.getDisplayName() );
        m_labelFilesCount.setText( String.valueOf( m_oLangGroup.count() ) );
        m_labelSize.setText( String.valueOf( m_oLangGroup.getSize() ) );

    }

    /**
     * Returns 0 without reading the fields back into the group.
     */
    public int setValues()
    {
        return 0;
    }

    public void setObject( Object oComp, Object g )
    {
        m_oComponent = ( OiscsInstallComponent )oComp;
        m_oLangGroup = ( OiscsLanguageGroup )g;
        onInitPage();
        checkForDisablity();
    }

    private void checkForDisablity()
    {

    }

    private void setAllControl( boolean flag )
    {
        m_editName.setEnabled( flag );
    }

}
