/*
 * Shows the XML text of an install component's configuration tool in a non-editable, scrolled text
 * area beneath a description label. The constructor builds the controls, places the label at the
 * top and the scroll box in the center, then fills the text. setObject swaps the component and
 * refills the text. The text is the first configuration tool's aggregate XML when tools are shown
 * and a component is set; otherwise it is one of two fixed strings. main opens the page on its own
 * in a dialog with no component.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

public class
OisupConfigXMLToolPage extends OisurDetailPanel
{
  private        OiscsInstallComponent    m_oComponent;
  private        Frame                    m_frame;
  boolean        m_bShowConfigTool = true;

  MultiLineLabel       m_descLabel;
  LWTextArea           m_tXMLText;
  ScrollBox            m_ScrollBox;



  /**
   * Replaced by each call to setDescText.
   */
  String         m_sDescText  = "Sample XML FILE ";

  public
  OisupConfigXMLToolPage( Frame frame, OiscsInstallComponent comp, boolean bShowConfigTool )
  {
    m_frame = frame;
    m_oComponent = comp;
    m_bShowConfigTool = bShowConfigTool;

    createPage();

  }  // end of constructor

  public
  OisupConfigXMLToolPage( Frame frame, OiscsInstallComponent comp )
  {
    this( frame, comp, true );
  }

  public void
  enableControls( boolean ctrls )
  {
  }

  /**
   * Requires createCtrls to have run. The text goes into the XML text area; the description label
   * above it is given no text anywhere in this class.
   */
  public void
  setDescText( String text )
  {
    m_sDescText = text;
    m_tXMLText.setText( m_sDescText );
  }

  /**
   * The order matters: layoutCtrls adds the controls that createCtrls made, and initControls calls
   * setDescText, which writes to the text area.
   */
  private void
  createPage()
  {
    createCtrls();
    layoutCtrls();
    initControls();
  }

  private void
  layoutCtrls()
  {
    setLayout( new BorderLayout() );

    add( BorderLayout.NORTH, m_descLabel );

    add( BorderLayout.CENTER, m_ScrollBox );
  }

  private void
  createCtrls()
  {
      WindowUtils.centerWindow( m_frame, getParent() );

          m_descLabel   = OisurUIWidgetFactory.getMultiLineLabel();
          m_tXMLText = new LWTextArea( "Sample XMLFile" );
          m_tXMLText.setEditable( false );
          m_ScrollBox = new ScrollBox (  (java.awt.Component) m_tXMLText,
                                              0,
                                              0 );

  }

  private void
  initControls()
  {
          // With tools shown and a component set, only the first configuration tool is used. An
          // empty tool list makes elementAt(0) throw.
          if ( m_bShowConfigTool )
          {
             if ( null != m_oComponent )
             {
                OiscuUniqueVector vect = m_oComponent.getConfigToolManager().getConfigTools();
                OiscsConfigToolDetails det = (OiscsConfigToolDetails) vect.elementAt( 0 );
                setDescText( det.getAggregateXMLText() );
             }
             else
                setDescText( "XML tool\nthis is to show how the XML config tool\n will be shown" );
          }
          else
             setDescText( "xml configuration tool");
   }

  /**
   * Makes the same choice as initControls but is public, so callers can refill the text after the
   * component's tools change.
   */
  public void
  fillText()
  {
          if ( m_bShowConfigTool )
          {
             if ( null != m_oComponent )
             {
                OiscuUniqueVector vect = m_oComponent.getConfigToolManager().getConfigTools();
                OiscsConfigToolDetails det = (OiscsConfigToolDetails) vect.elementAt( 0 );
                setDescText( det.getAggregateXMLText() );
             }
             else
                setDescText( "XML tool\nthis is to show how the XML config tool\n will be shown" );
          }
          else
             setDescText( "xml configuration tool");
   }


  /**
   * Both values are replaced before the refill, so the text always matches the arguments of the
   * latest call.
   */
  public void setObject( OiscsInstallComponent comp, boolean configTool)
  {
    m_oComponent     = comp;
    m_bShowConfigTool = configTool;
    initControls();
  }

  public void
  setTabPanelListener( TabPanelListener listener )
  {
  }

   /**
    * A null component takes the fixed-text branch, so no tool manager is needed to preview the
    * page.
    */
   public static void main( String[] argv )
   {
     Frame f   = new Frame();
     OisupConfigXMLToolPage n = new OisupConfigXMLToolPage( f, null );

     BufferedDialog dlg = new  BufferedDialog( f );

     dlg.add( n );
     dlg.setSize( 480, 320 );
     dlg.show();
   }

}
