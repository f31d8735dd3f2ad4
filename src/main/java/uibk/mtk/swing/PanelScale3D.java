package uibk.mtk.swing;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import uibk.mtk.draw3d.base.MathPanel3D;
import uibk.mtk.geom.CoordinateBox3D;
import uibk.mtk.swing.base.ButtonNoFocus;
import uibk.mtk.swing.base.TitledPanel;

/**
 * This class defines a {@link TitledPanel}with various options for the scaling
 * of the 3D coordinate system. The update scales that are allowed are
 * equal scale for all coordinates or independet scales for the x,y, and z
 * coordinates.
 */
public class PanelScale3D extends TitledPanel implements ActionListener {

	// BEGIN: members and its constants/setters

	// elements of the panel

	// options panel
	protected JRadioButton optEqual;

	/**
	 * The two radio buttons select the scaling mode. In equal mode only the combined buttons act;
	 * in independent mode only the per-axis buttons act.
	 */
	protected JRadioButton optIndependent;

	// buttons
	protected ButtonNoFocus buttonXScaleUp;

	protected ButtonNoFocus buttonXScaleDown;

	protected ButtonNoFocus buttonYScaleUp;

	protected ButtonNoFocus buttonYScaleDown;

	protected ButtonNoFocus buttonZScaleUp;

	protected ButtonNoFocus buttonZScaleDown;

	protected ButtonNoFocus buttonScaleUp;

	protected ButtonNoFocus buttonScaleDown;

	// link to MathPanel3D
	MathPanel3D mathpanel3d;

	// some labels
	private final static String STREQUAL = Messages
			.getString( "PanelScale3D.0" ); //$NON-NLS-1$

	private final static String STRINDEPENDENT = Messages
			.getString( "PanelScale3D.1" ); //$NON-NLS-1$

	private final static String STRTITLE = Messages
			.getString( "PanelScale3D.2" ); //$NON-NLS-1$

	private final static String STRXAXIS = Messages
			.getString( "PanelScale3D.3" ); //$NON-NLS-1$

	private final static String STRYAXIS = Messages
			.getString( "PanelScale3D.4" ); //$NON-NLS-1$

	private final static String STRZAXIS = Messages
			.getString( "PanelScale3D.5" ); //$NON-NLS-1$

	protected JLabel labelxaxis;

	protected JLabel labelyaxis;

	protected JLabel labelzaxis;

	// Current scale fator for controlling the scaleup/scaledown buttons
	// Default value is 1.1.
	// Only a value > 1.0 is accepted for upscaling. Downscaling is done by
	// dividing by the scalefactor
	private double scalefactor = 1.1;

	// Possible modes for the scaling
	public static final int SCALE_EQUAL = 0;

	/**
	 * These values are compared with the scene's getScalingMode and passed to setScalingMode, so
	 * they must match the codes the scene stores.
	 */
	public static final int SCALE_INDEPENDENT = 1;

	/**
	 * Sets the scalefactor used for the scaling of the panel with the
	 * plus/minus buttons. This has to be a number >1.
	 * 
	 * @param factor
	 */
	public void setScaleFaktor( double factor ) {
		// A factor of 1.0 would make the buttons do nothing, and a smaller one would swap the
		// meaning of up and down. With 1.1, two up clicks take 1.0 to 1.21.
		if ( factor <= 1.0 ) {
			throw new IllegalArgumentException( "" ); //$NON-NLS-1$
		}
		scalefactor = factor;
	}

	// END: members and its constants/setters

	// BEGIN: Constructor and essential methods

	/**
	 * Constructs a new <code>PanelScale3D</code> object
	 * controlling the specified <code>MathPanel3D</code> object.
	 * 
	 * @param mathpanel3d
	 *            the 3D mathpanel whose scene is scaled
	 */
	public PanelScale3D( MathPanel3D mathpanel3d ) {
		// mathpanel3d must be non-null because initComponents calls getScene3D on it.
		super( STRTITLE );

		// remember related 3D mathpanelobject
		this.mathpanel3d = mathpanel3d;

		// init
		initComponents();
	}

	// On enabling, the panel state is synchronized with the mathpanel
	public void setEnabled( boolean enabled ) {
		// Enabling re-reads the scaling mode from the scene so the buttons match it. Disabling
		// leaves the panel state unchanged.
		super.setEnabled( enabled );
		if ( enabled )
			update();
	}

	/**
	 * Properly update the state of this panel in dependence on the current
	 * scaling mode of the mathpanel. This method is called when the
	 * TitledPanel is set enabled.
	 */
	public void update() {
		// This keeps the rule that exactly one button set is enabled. Any mode other than
		// SCALE_EQUAL is treated as independent.
		if ( mathpanel3d.getScene3D().getScalingMode() == PanelScale3D.SCALE_EQUAL ) {
			optEqual.setSelected( true );
			this.buttonXScaleUp.setEnabled( false );
			this.buttonXScaleDown.setEnabled( false );
			this.buttonYScaleUp.setEnabled( false );
			this.buttonYScaleDown.setEnabled( false );
			this.buttonZScaleUp.setEnabled( false );
			this.buttonZScaleDown.setEnabled( false );
			this.buttonScaleUp.setEnabled( true );
			this.buttonScaleDown.setEnabled( true );
			this.optEqual.setSelected( true );
		} else {
			optIndependent.setSelected( true );
			this.buttonXScaleUp.setEnabled( true );
			this.buttonXScaleDown.setEnabled( true );
			this.buttonYScaleUp.setEnabled( true );
			this.buttonYScaleDown.setEnabled( true );
			this.buttonZScaleUp.setEnabled( true );
			this.buttonZScaleDown.setEnabled( true );
			this.buttonScaleUp.setEnabled( false );
			this.buttonScaleDown.setEnabled( false );
			optIndependent.setSelected( true );
		}
	}

	/**
	 * Initializes the child components.
	 */
	void initComponents() {
		// use grid bag layout
		setLayout( new GridBagLayout() );
		// The height is capped at 210 pixels for the five rows laid out below.
		setMaximumSize( new java.awt.Dimension( 2000, 210 ) );

		// init components

		// URLS for plus/minus images
		URL urlIconPlus = getClass().getResource( "res/plus.gif" ); //$NON-NLS-1$
		// getResource resolves "res/" relative to this class's package. All plus buttons share one
		// URL and all minus buttons share the other.
		URL urlIconMinus = getClass().getResource( "res/minus.gif" ); //$NON-NLS-1$

		// buttons
		this.buttonXScaleUp = new ButtonNoFocus ( new ImageIcon ( urlIconPlus ) );
		this.buttonXScaleDown = new ButtonNoFocus( new ImageIcon( urlIconMinus ) );
		this.buttonXScaleUp.setActionCommand( "xscaleup" ); //$NON-NLS-1$
		this.buttonXScaleDown.setActionCommand( "xscaledown" ); //$NON-NLS-1$

		this.buttonYScaleUp = new ButtonNoFocus( new ImageIcon( urlIconPlus ) );
		this.buttonYScaleDown = new ButtonNoFocus( new ImageIcon( urlIconMinus ) );
		this.buttonYScaleUp.setActionCommand( "yscaleup" ); //$NON-NLS-1$
		this.buttonYScaleDown.setActionCommand( "yscaledown" ); //$NON-NLS-1$

		this.buttonZScaleUp = new ButtonNoFocus( new ImageIcon( urlIconPlus ) );
		this.buttonZScaleDown = new ButtonNoFocus( new ImageIcon( urlIconMinus ) );
		this.buttonZScaleUp.setActionCommand( "zscaleup" ); //$NON-NLS-1$
		this.buttonZScaleDown.setActionCommand( "zscaledown" ); //$NON-NLS-1$

		this.buttonScaleUp = new ButtonNoFocus( new ImageIcon( urlIconPlus ) );
		this.buttonScaleUp
				.setActionCommand( "scaleup" ); //$NON-NLS-1$
		this.buttonScaleDown = new ButtonNoFocus( new ImageIcon( urlIconMinus ) );
		this.buttonScaleDown
				.setActionCommand( "scaledown" ); //$NON-NLS-1$

		// add listeners
		this.buttonXScaleUp.addActionListener( this );
		this.buttonXScaleDown.addActionListener( this );
		this.buttonYScaleUp.addActionListener( this );
		this.buttonYScaleDown.addActionListener( this );
		this.buttonZScaleUp.addActionListener( this );
		this.buttonZScaleDown.addActionListener( this );
		this.buttonScaleUp.addActionListener(this);
		this.buttonScaleDown.addActionListener(this);

		// create Radiobuttons and add to grouplayout
		this.optEqual = new JRadioButton( STREQUAL );
		this.optIndependent = new JRadioButton( STRINDEPENDENT );

		// add listeners
		this.optEqual.addActionListener( this );
		this.optIndependent.addActionListener( this );

		// action commands
		optEqual.setActionCommand( "scaleequal" ); //$NON-NLS-1$
		// The misspelled command must match the literal tested in actionPerformed exactly.
		optIndependent.setActionCommand( "scaleindependet" ); //$NON-NLS-1$

		// group radio buttons
		ButtonGroup groupOpt = new ButtonGroup();
		groupOpt.add( this.optEqual );
		groupOpt.add( this.optIndependent );

		// initial sef the selected option
		if ( mathpanel3d.getScene3D().getScalingMode() == PanelScale3D.SCALE_EQUAL ) {
			this.optEqual.setSelected( true );
		} else {
			this.optIndependent.setSelected( true );
		}

		// init the layouting
		update();

		// labels
		labelxaxis = new JLabel( STRXAXIS );
		labelyaxis = new JLabel( STRYAXIS );
		labelzaxis = new JLabel( STRZAXIS );

		// layout
		add( optIndependent, new GridBagConstraints( 0, 0, 3, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets( 0, 0, 0, 0 ), 0, 0 ) );

		// Column 0 holds axis labels indented by 30 pixels, column 1 the minus buttons and column
		// 2 the plus buttons. The independent option in row 0 spans all three columns.
		add( labelxaxis, new GridBagConstraints( 0, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets( 0, 30, 5, 0 ), 0, 0 ) );
		add( buttonXScaleDown, new GridBagConstraints( 1, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets( 0, 10, 5, 0 ), 0, 0 ) );
		add( buttonXScaleUp, new GridBagConstraints( 2, 1, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets( 0, 10, 5, 0 ), 0, 0 ) );

		add( labelyaxis, new GridBagConstraints( 0, 2, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets( 0, 30, 5, 0 ), 0, 0 ) );
		add( buttonYScaleDown, new GridBagConstraints( 1, 2, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets( 0, 10, 5, 0 ), 0, 0 ) );
		add( buttonYScaleUp, new GridBagConstraints( 2, 2, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets( 0, 10, 5, 0 ), 0, 0 ) );

		add( labelzaxis, new GridBagConstraints( 0, 3, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets( 0, 30, 5, 0 ), 0, 0 ) );
		add( buttonZScaleDown, new GridBagConstraints( 1, 3, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets( 0, 10, 5, 0 ), 0, 0 ) );
		add( buttonZScaleUp, new GridBagConstraints( 2, 3, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets( 0, 10, 5, 0 ), 0, 0 ) );

		// Equal scaling of all axes
		add( optEqual, new GridBagConstraints( 0, 4, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets( 10, 0, 0, 0 ), 0, 0 ) );

		// The combined buttons share row 4 with the equal option, so each mode sits next to the
		// buttons it enables.
		add( buttonScaleDown, new GridBagConstraints( 1, 4, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets( 10, 10, 5, 0 ), 0, 0 ) );
		add( buttonScaleUp, new GridBagConstraints( 2, 4, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets( 10, 10, 5, 0 ), 0, 0 ) );

	}

	// Upscale/Downscale with buttons

	/**
	 * Perform actions suchs as scale buttons. The up-buttons multiply the
	 * current scalingfactor of the scene by the constant scalefactor, the
	 * down-buttons divide it. Selecting a scaling mode resets the bounding
	 * box and all scale factors.
	 * 
	 * @param ev
	 *            ActionEvent
	 */
	public void actionPerformed( ActionEvent ev ) {
		// scale in the x direction
		if ( ev.getActionCommand().equals( "xscaleup" ) ) { //$NON-NLS-1$
			// Each click multiplies the scene's current factor rather than setting an absolute
			// value. With 1.1, factor 1.21 becomes 1.331.
			double scale = this.mathpanel3d.getScene3D().getXScaleFactor();
			this.mathpanel3d.getScene3D().setXScaleFactor( scale*this.scalefactor );
			this.mathpanel3d.repaint();
		}
		if ( ev.getActionCommand().equals( "xscaledown" ) ) { //$NON-NLS-1$
			double scale = this.mathpanel3d.getScene3D().getXScaleFactor();
			// Dividing by the same factor undoes one up step. The mode is not checked here; only
			// the enabled state of the buttons limits which commands arrive.
			this.mathpanel3d.getScene3D().setXScaleFactor( scale/this.scalefactor );
			this.mathpanel3d.repaint();
		}
		// scale in the y direction
		if ( ev.getActionCommand().equals( "yscaleup" ) ) { //$NON-NLS-1$
			double scale = this.mathpanel3d.getScene3D().getYScaleFactor();
			this.mathpanel3d.getScene3D().setYScaleFactor( scale*this.scalefactor );
			this.mathpanel3d.repaint();
		}
		if ( ev.getActionCommand().equals( "yscaledown" ) ) { //$NON-NLS-1$
			double scale = this.mathpanel3d.getScene3D().getYScaleFactor();
			this.mathpanel3d.getScene3D().setYScaleFactor( scale/this.scalefactor );
			this.mathpanel3d.repaint();
		}

		// scale in the z direction
		if ( ev.getActionCommand().equals( "zscaleup" ) ) { //$NON-NLS-1$
			double scale = this.mathpanel3d.getScene3D().getZScaleFactor();
			this.mathpanel3d.getScene3D().setZScaleFactor( scale*this.scalefactor );
			this.mathpanel3d.repaint();
		}
		if ( ev.getActionCommand().equals( "zscaledown" ) ) { //$NON-NLS-1$
			double scale = this.mathpanel3d.getScene3D().getZScaleFactor();
			this.mathpanel3d.getScene3D().setZScaleFactor( scale/this.scalefactor );
			this.mathpanel3d.repaint();
		}
		
		// up scale all axes at once
		if ( ev.getActionCommand().equals( "scaleup" ) ) { //$NON-NLS-1$
			// All three factors are read before any is set, and each setter uses its own axis
			// value, so their ratios are kept.
			double scalez = this.mathpanel3d.getScene3D().getZScaleFactor();
			double scalex = this.mathpanel3d.getScene3D().getXScaleFactor();
			double scaley = this.mathpanel3d.getScene3D().getYScaleFactor();
			this.mathpanel3d.getScene3D().setXScaleFactor( scalex*this.scalefactor );
			this.mathpanel3d.getScene3D().setYScaleFactor( scaley*this.scalefactor );
			this.mathpanel3d.getScene3D().setZScaleFactor( scalez*this.scalefactor );
			this.mathpanel3d.repaint();
		}
		if ( ev.getActionCommand().equals( "scaledown" ) ) { //$NON-NLS-1$
			double scalez = this.mathpanel3d.getScene3D().getZScaleFactor();
			double scalex = this.mathpanel3d.getScene3D().getXScaleFactor();
			double scaley = this.mathpanel3d.getScene3D().getYScaleFactor();
			this.mathpanel3d.getScene3D().setXScaleFactor( scalex/this.scalefactor );
			this.mathpanel3d.getScene3D().setYScaleFactor( scaley/this.scalefactor );
			this.mathpanel3d.getScene3D().setZScaleFactor( scalez/this.scalefactor );
			this.mathpanel3d.repaint();
		}

		// option "scale equally for all axes"
		if ( ev.getActionCommand().equals( "scaleequal" ) ) { //$NON-NLS-1$
			// set scale factor to 1. in each dimension
			CoordinateBox3D initialbox = this.mathpanel3d.getScene3D().getOriginalBoundingBox();
			// The bounding box is reset to the original and every factor returns to 1.0 before the
			// mode changes, so no scaling from the previous mode carries over.
			this.mathpanel3d.getScene3D().setBoundingBox( initialbox );
			this.mathpanel3d.getScene3D().setXScaleFactor( 1.0 );
			this.mathpanel3d.getScene3D().setYScaleFactor( 1.0 );
			this.mathpanel3d.getScene3D().setZScaleFactor( 1.0 );
			// remember mode
			this.mathpanel3d.getScene3D().setScalingMode( PanelScale3D.SCALE_EQUAL );
			this.mathpanel3d.repaint();
			// This must follow setScalingMode because update() reads the mode back from the scene
			// to enable the matching buttons.
			update();
		}

		// option "independant scaling for each axes"
		if ( ev.getActionCommand().equals( "scaleindependet" ) ) { //$NON-NLS-1$
			// set scale factor to 1. in each dimension
			CoordinateBox3D initialbox = this.mathpanel3d.getScene3D().getOriginalBoundingBox();
			// Selecting independent mode resets the box and all factors exactly as equal mode
			// does.
			this.mathpanel3d.getScene3D().setBoundingBox( initialbox );
			this.mathpanel3d.getScene3D().setXScaleFactor( 1.0 );
			this.mathpanel3d.getScene3D().setYScaleFactor( 1.0 );
			this.mathpanel3d.getScene3D().setZScaleFactor( 1.0 );
			// remember mode
			this.mathpanel3d.getScene3D().setScalingMode( PanelScale3D.SCALE_INDEPENDENT );
			this.mathpanel3d.repaint();
			// As in equal mode, this runs after setScalingMode so the per-axis buttons become
			// enabled.
			update();
		}
	}
}
