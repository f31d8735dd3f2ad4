package uibk.mtk.swing;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import uibk.mtk.draw2d.axes2d.Axes2D;
import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.swing.base.TitledPanel;

/**
 * An options panel that can choose between different styles to draw axes
 * and gridlines for the <code>Axes2D</code> object.
 * The options are: (in this order)
 * <ul>
 * 	 <li> box style (axes style 0) </li>
 * 	 <li> variable style (axes style 1) </li>
 * </ul>
 * @see TitledPanel
 * @see Axes2D
 */
public class PanelAxes2DStyle extends TitledPanel implements ActionListener {

	
	// BEGIN: members and its constructor

	
	//link to Axes2D object that is manipulated.
	Axes2D axes2d;
	
	//link to MathPanel2D object that must be refreshed on manipulation.
	MathPanel2D mathpanel2d;
	
	//external strings
	private final static String STRTITLE = Messages.getString( "PanelAxes2DStyle.0" ); //$NON-NLS-1$
	private final static String STRBOX = Messages.getString( "PanelAxes2DStyle.1" ); //$NON-NLS-1$
	private final static String STRVARIABLE = Messages.getString( "PanelAxes2DStyle.2" ); //$NON-NLS-1$

	//radioButtons for style option
	protected JRadioButton radioStyleBox;
	protected JRadioButton radioStyleSmart;
	
	
	/**
	 * Constructs a new panel for manipulating axes style of this
	 * <code>Axes2D</code> object.
	 * @param axes2d the plotted <code>Axes2D</code> object.
	 * @param mathpanel2d the plotted <code>MathPanel</code> object.
	 */
	public PanelAxes2DStyle( Axes2D axes2d, MathPanel2D mathpanel2d ) {
		// Java requires super() first, so the title is set before the null checks run.
		super( STRTITLE );
		if ( mathpanel2d == null ) {
			throw new NullPointerException(Messages.getString( "PanelAxes2DStyle.3" )); //$NON-NLS-1$
		}
		if ( axes2d == null ) {
			throw new NullPointerException(Messages.getString( "PanelAxes2DStyle.4" )); //$NON-NLS-1$
		}
		
		//store objects
		this.axes2d = axes2d;
		this.mathpanel2d = mathpanel2d;
		
		//init and add all components
		initComponents();
	}	
	
	/**
	 * React on button actions.
	 * @param ev ActionEvent
	 */
	public void actionPerformed( ActionEvent ev ) {			
		// checked button: 0 = box style, 1 = variable style
		if ( ev.getActionCommand().equals( STRBOX ) ) {
			// The action commands are the localized labels, so the two message strings must differ
			// or the branches cannot be told apart.
			axes2d.setAxesStyle( 0 );
		}
		if ( ev.getActionCommand().equals( STRVARIABLE ) ) {
			// Any command other than the two labels changes nothing but still triggers the repaint
			// below.
			axes2d.setAxesStyle( 1 );
		}
		// refresh drawing process
		mathpanel2d.repaint();
	}		
	
	/** init the panel and add all components */
	void initComponents(){
		//use grid bag layout
		setLayout( new GridBagLayout() );
		// The height is capped at 90 pixels. A width of 2000 leaves room to grow horizontally.
		setMaximumSize( new Dimension( 2000, 90 ) );
		
		//init members
		radioStyleBox = new JRadioButton( STRBOX );
		radioStyleSmart = new JRadioButton( STRVARIABLE );
		
		//add radio buttons to button group 	
		ButtonGroup groupStyleOpt = new ButtonGroup();
		groupStyleOpt.add ( radioStyleBox );
		groupStyleOpt.add( radioStyleSmart );
	    
		// define listeners
		radioStyleBox.addActionListener ( this );
		radioStyleSmart.addActionListener ( this );

		// set the action strings
		radioStyleBox.setActionCommand ( STRBOX );
		radioStyleSmart.setActionCommand ( STRVARIABLE );
		
		// initial selection of radiobutton corresponding to the
		// current axes setting
		if ( axes2d.getAxesStyle() == 0 ) {
			radioStyleBox.setSelected( true );
		} else {
			radioStyleSmart.setSelected( true );
		}
		
		//add radio buttons
		add( radioStyleBox );
		add( radioStyleSmart );

		//grid bag layouting
		add( radioStyleSmart, new GridBagConstraints( 0, 0, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0) );
		add( radioStyleBox, new GridBagConstraints( 0, 1, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,0,0,0), 0, 0 ) );
	}
}
