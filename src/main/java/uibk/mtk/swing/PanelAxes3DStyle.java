package uibk.mtk.swing;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import uibk.mtk.draw3d.axescube3d.AxesCube3D;
import uibk.mtk.draw3d.base.MathPanel3D;
import uibk.mtk.swing.base.TitledPanel;

/**
 * A options panel that can choose between different styles to draw axes
 * and cube serving as boundingbox for the <code>AxesCube3D</code> object.
 * The options are: (in this order)
 * <ul>
 * 	 <li>draw only the box</li>
 * 	 <li>draw the box with labels</li>
 * 	 <li>don't draw the box AxesCube3D object.</li>
 * </ul>
 * @see TitledPanel
 * @see AxesCube3D
 */
public class PanelAxes3DStyle extends TitledPanel implements ActionListener {

	/* BEGIN: members */

	//link to AxesCube3D object that is manipulated
	AxesCube3D axescube3d;
	
	//link to MathPanel3D that must be refreshed by buttons
	MathPanel3D mathpanel3d;
	
	// strings...
	private final static String STRTITLE = Messages.getString( "PanelAxes3DStyle.0" ); //$NON-NLS-1$
	/**
	 * These labels are only displayed. Button actions are identified by the fixed commands "box",
	 * "labels" and "nothing", so translations do not affect dispatch.
	 */
	private final static String STRBOX = Messages.getString( "PanelAxes3DStyle.1" ); //$NON-NLS-1$
	private final static String STRBOXLABELS = Messages.getString( "PanelAxes3DStyle.2" ); //$NON-NLS-1$
	private final static String STRNOBOX = Messages.getString( "PanelAxes3DStyle.3" ); //$NON-NLS-1$

	// radio buttons for style option
	protected JRadioButton radioStyleBox;
	protected JRadioButton radioStyleLabels;
	protected JRadioButton radioStyleNothing;
	
	/* END: members */

	
	/**
	 * Panel to choose the style of the axes.
	 * @param axescube3d the plotted <code>AxesCube3D</code> object.
	 * @param mathpanel3d the <code>MathPanel3D</code> object that must be refreshed.
	 */
	public PanelAxes3DStyle( AxesCube3D axescube3d, MathPanel3D mathpanel3d ) {
		super( STRTITLE );
		/* check args */
		if ( mathpanel3d == null ) {
			throw new NullPointerException(Messages.getString( "PanelAxes3DStyle.4" ) ); //$NON-NLS-1$
		}
		if ( axescube3d == null ) {
			throw new NullPointerException(Messages.getString( "PanelAxes3DStyle.5" ) ); //$NON-NLS-1$
		}
		
		/* store objects */
		this.axescube3d = axescube3d;
		this.mathpanel3d = mathpanel3d;
		
		/* init and add all components */
		initComponents();
	}	
	
	/** React on button actions */
	public void actionPerformed( ActionEvent ev ) {			
		/* checked button */
		if ( ev.getActionCommand().equals( "nothing" ) ) {
			axescube3d.setVisible( false );
		}
		if ( ev.getActionCommand().equals( "box" ) ) {
			// Visibility is restored first, so switching from "nothing" to a box style shows the
			// box again.
			axescube3d.setVisible( true );
			axescube3d.enableLabels( false );
		}
		if ( ev.getActionCommand().equals( "labels" ) ) {
			// Labels require the box to be visible, so both are set together.
			axescube3d.setVisible( true );
			axescube3d.enableLabels( true );
		}
		// refresh drawing process
		mathpanel3d.requestRecompute();
		mathpanel3d.repaint();
	}		
	
	
	/** init the panel and add all components */
	void initComponents(){
		//use grid bag layout
		setLayout( new GridBagLayout() );
		setMaximumSize( new Dimension( 1000, 130 ) );
		
		
		// children
		ButtonGroup groupStyleOpt = new ButtonGroup();
		
		//box
		radioStyleBox = new JRadioButton( STRBOX );
		// These command literals must match the ones tested in actionPerformed.
		radioStyleBox.setActionCommand( "box" );
		radioStyleBox.addActionListener( this );
		//labels
		radioStyleLabels = new JRadioButton( STRBOXLABELS );
		radioStyleLabels.setActionCommand( "labels" );
		radioStyleLabels.addActionListener( this );
		//nothing
		radioStyleNothing = new JRadioButton( STRNOBOX );
		radioStyleNothing.setActionCommand( "nothing" );
		radioStyleNothing.addActionListener ( this );
		
		//add radio buttons to button group 	
		groupStyleOpt.add( radioStyleBox );
		groupStyleOpt.add( radioStyleLabels );
		groupStyleOpt.add( radioStyleNothing );
		
		//init selection
		if ( !axescube3d.isVisible() ) {
			radioStyleNothing.setSelected( true );
		} else if ( axescube3d.isLabelingEnabled() ) {
			radioStyleLabels.setSelected( true );
		} else {
			radioStyleBox.setSelected ( true );
		}	

		//grid bag layouting
		add( radioStyleBox, new GridBagConstraints( 0, 0, 1, 1, 0.1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 0, 0, 0 ), 0, 0 ) );
		add( radioStyleLabels, new GridBagConstraints( 0, 1, 1, 1, 0.1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		add( radioStyleNothing, new GridBagConstraints( 0, 2, 1, 1, 0.1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 0 , 0 ), 0, 0 ) );
	}	
}
