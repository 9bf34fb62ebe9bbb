package oracle.sysman.oiv.oivu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.ewt.meter.ProgressBar;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * Public class to provide a progress dialog
 */
public class OivuProgressDialog extends BufferedDialog implements OiixProgressListener
{
	private Frame m_oFrame;
	/**
	 * The same gap is used for the layout spacing and for the border insets on all four sides.
	 */
	private final int CONTENTGAP = 10;
	private boolean m_bOK;
	private ProgressBar m_progressBar;
	private BoundedRangeModelImpl m_oRangemodel;
	private LWContainer m_progressPanel;
	private LWLabel m_statusLabel;
	private long m_totalBytes = 0;
	private long m_addedBytes = 0;
	private Dimension   m_prefSize;

	/**
	 * Dialog constructor.
	 *
	 * @param f is the parent of this dialog
	 */
	public OivuProgressDialog(Frame f)
	{
		super( f, OivuResourceBundle.getString("S_CDOPT_PROGRESS_TITLE"), false ); // This constructor specifies a modeless dialog.
		m_oFrame = f;

		// Layout the dialog
		setLayout(new BorderLayout(CONTENTGAP, CONTENTGAP));

		//Put a panel in the north with the progress label
		//and a center panel with the progressbar
		m_progressPanel = new LWContainer();
		m_progressPanel.setLayout(new BorderLayout(CONTENTGAP, CONTENTGAP));
		m_statusLabel = new LWLabel(" ");
		m_progressPanel.add(m_statusLabel, "North");
		m_progressBar = new ProgressBar();
		m_progressPanel.add(m_progressBar, "Center");

		m_progressPanel.setBorderPainter(new FixedBorderPainter(CONTENTGAP, CONTENTGAP, CONTENTGAP, CONTENTGAP));
		add(m_progressPanel, "Center");

	}/* end constructor */

	/**
	 * Ends any earlier run without hiding the dialog, then starts a fresh 0-100 bar. m_totalBytes
	 * is set last. A total of 0 or less makes addBytes a no-op.
	 */
	public void setTotalBytes( long bytes )
	{
		onDoneProgress(false);

		m_addedBytes = 0;
		m_oRangemodel = new BoundedRangeModelImpl( 0, 100, 1);
		m_progressBar.setModel(m_oRangemodel);
		m_progressBar.paintImmediate();
		this.validate();

		WindowUtils.centerWindow(this, m_oFrame);
		setVisible(true);
		m_totalBytes = bytes;
	}

	public void setStatus(String sMsg)
	{
		m_statusLabel.setText(sMsg);
	}

	public void onDoneProgress( boolean bClose )
	{
		// m_oRangemodel exists only after setTotalBytes. m_totalBytes becomes positive only there,
		// so this check also guards against a null model.
		if(m_totalBytes > 0)
		{
			m_oRangemodel.setValue(100);
			m_progressBar.paintImmediate();
		}
		if ( bClose ) {
			setVisible(false);
		}
		m_totalBytes = 0;
		m_addedBytes = 0;
	}

	public void onDoneProgress()
	{
		onDoneProgress(true);
	}

	/**
	 * Never drops below 0. The bar is not repainted until the next addBytes.
	 */
	public void removeBytes(int bytes)
	{
		m_addedBytes -= bytes;
		if(m_addedBytes < 0)
			m_addedBytes = 0;
	}

	public void addBytes(int bytes)
	{
		if(m_totalBytes > 0)
		{
			m_addedBytes += bytes;
			// Multiplying in long before dividing keeps small steps from truncating to 0. For
			// example, 2500 of 10000 bytes gives 25.
			int percent = (int)((m_addedBytes*100L)/m_totalBytes);
			m_oRangemodel.setValue(percent);
		}
	}


	public void addPercentage(int percent)
	{
		// Progress is tracked by bytes only.
	}


}/* end OivuProgressDialog class */
