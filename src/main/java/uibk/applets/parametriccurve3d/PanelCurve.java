/*
 * Reads a curve formula in t and a parameter interval, samples the curve into the applet's graph,
 * and fits the scene's bounding box to the new points. compute runs on Enter in either text field
 * or on the button. It first resets the moving-frame panel. It enables that panel again only when
 * the default point count is in use, passing it the interval and the same sample count as slider
 * ticks. The checkbox switches between the fixed default of 500 points and the slider value.
 */
package uibk.applets.parametriccurve3d;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import uibk.mtk.draw2d.util.GraphUtil;
import uibk.mtk.math.Interval;
import uibk.mtk.math.functions.ParametricCurve3D;
import uibk.mtk.math.parsing.ParametricCurve3DParser;
import uibk.mtk.swing.base.IntervalTextField;
import uibk.mtk.swing.base.TitledPanel;

/**
 * organization of commands
 */
public class PanelCurve extends TitledPanel implements ActionListener {

	private final AppletParametricCurve3D main;
	
	/**
	 * Package-visible so PanelCommand can hand both fields to the example loader.
	 */
	JTextField textFormula;
	IntervalTextField textParamInterval;
	
	JCheckBox checkDefinePoints;
	JSlider sliderPlotPoints;
	JLabel labelpoints;

	JButton buttonCalc;

	/**
	 * True while the checkbox is clear. compute then uses DEFAULTNUMPOINTS, and the slider is
	 * disabled and ignored.
	 */
	boolean defaultNumPoints = true;

	public PanelCurve(AppletParametricCurve3D main) {
		super(Messages.getString("PanelCurve.0")); //$NON-NLS-1$
		this.main = main;
		initComponents();
	}
	
	/**
	 * organization of commands
	 */
	void initComponents() {
		setLayout(new GridBagLayout());
		
		this.setPreferredSize(new Dimension(2000,210));
		
		//textfields
		textFormula = new JTextField(16);
		// The two fields and the button share the "compute" action command, so Enter in either
		// field acts like a click on the button.
		textFormula.setActionCommand("compute");  //$NON-NLS-1$
		textFormula.addActionListener(this);
		textFormula.setToolTipText(Messages.getString("PanelCurve.2") + AppletParametricCurve3D.VAR + Messages.getString("PanelCurve.9")); //$NON-NLS-1$ //$NON-NLS-2$
		
		textParamInterval = new IntervalTextField(8,Messages.getString("PanelCurve.4"),true); //$NON-NLS-1$
		textParamInterval.setActionCommand("compute");  //$NON-NLS-1$
		textParamInterval.addActionListener(this);
		textParamInterval.setToolTipText(Messages.getString("PanelCurve.6") + AppletParametricCurve3D.VAR + Messages.getString("PanelCurve.7")); //$NON-NLS-1$ //$NON-NLS-2$
					 
		checkDefinePoints = new JCheckBox(Messages.getString("PanelCurve.8")); //$NON-NLS-1$
		checkDefinePoints.setActionCommand("definepoints"); //$NON-NLS-1$
		checkDefinePoints.addActionListener(this);
		checkDefinePoints.setToolTipText(Messages.getString("PanelCurve.10")); //$NON-NLS-1$
		
		JLabel labelFormula = new JLabel("(x("+AppletParametricCurve3D.VAR+"),y("+AppletParametricCurve3D.VAR+"),z("+AppletParametricCurve3D.VAR+"))="); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		
		//Button calculate
		buttonCalc = new JButton(Messages.getString("PanelCurve.15")); //$NON-NLS-1$
		buttonCalc.setActionCommand("compute");  //$NON-NLS-1$
		buttonCalc.addActionListener(this);
		buttonCalc.setToolTipText(Messages.getString("PanelCurve.17")); //$NON-NLS-1$
		
		//Slider
		
		this.labelpoints = new JLabel(Messages.getString("PanelCurve.18") + AppletParametricCurve3D.DEFAULTNUMPOINTS); //$NON-NLS-1$
		this.sliderPlotPoints = new JSlider();
		// The listener only updates the label. The sample count is read from the slider when
		// compute runs.
		sliderPlotPoints.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				JSlider slider = (JSlider)evt.getSource();
				int n = slider.getValue();
				labelpoints.setText(Messages.getString("PanelCurve.19") + String.valueOf(n)); //$NON-NLS-1$
			} 
		});
		
		// The listener is already attached, so setValue(500) below fires it and rewrites the label
		// using key PanelCurve.19.
		sliderPlotPoints.setMinimum(AppletParametricCurve3D.MINNUMPOINTS);
		sliderPlotPoints.setMaximum(AppletParametricCurve3D.MAXNUMPOINTS);
		sliderPlotPoints.setValue(AppletParametricCurve3D.DEFAULTNUMPOINTS);
		// Disabled at start because defaultNumPoints begins true.
		sliderPlotPoints.setEnabled(!defaultNumPoints);
		
		labelpoints.setEnabled(!defaultNumPoints);

		// Grid rows: formula 0, interval 1, checkbox 2, point label 3, slider 4, button 5. Rows 2
		// to 5 span the full width.
		add(labelFormula,     new GridBagConstraints(0,0,1,1,  0.0, 0.0,
											GridBagConstraints.WEST,   GridBagConstraints.NONE,
											new Insets(5,5,0,0),      0, 0));
	
		add(textFormula,      new GridBagConstraints(1,0,1,1,  0.1, 0.0,
											GridBagConstraints.WEST,   GridBagConstraints.NONE,
											new Insets(5,0,0,0),      0, 0));
	
		add(new JLabel(Messages.getString("PanelCurve.20")),     new GridBagConstraints(0,1,1,1,  0.0, 0.0, //$NON-NLS-1$
											GridBagConstraints.WEST,   GridBagConstraints.NONE,
											new Insets(0, 5, 5,0),      0, 0));
	
		add(textParamInterval,        new GridBagConstraints(1,1,1,1,  0.1, 0.1,
											GridBagConstraints.WEST,   GridBagConstraints.NONE,
											new Insets(0,0,5,0),      0, 0));

		add(checkDefinePoints,     new GridBagConstraints(0,2,2,1,  0.0, 0.0,
											GridBagConstraints.WEST,   GridBagConstraints.NONE,
											new Insets(0,0,5,0),      0, 0));

		add(labelpoints,     new GridBagConstraints(0,3,2,1,  0.0, 0.0,
											GridBagConstraints.WEST,   GridBagConstraints.NONE,
											new Insets( 0,5,2,0),    0,  0));
		
		add(sliderPlotPoints,      new GridBagConstraints(0,4,2,1,  0.0, 0.0,
											GridBagConstraints.WEST,   GridBagConstraints.HORIZONTAL,
											new Insets(0, 0, 15,0),      0, 0));

		add(buttonCalc,       new GridBagConstraints(0,5,3,1,  0.5, 0.0,
											GridBagConstraints.CENTER, GridBagConstraints.NONE,
											new Insets( 0, 0, 3,0),    0,  0));
	}
	
	
	
	/**
	 * function from string
	 */
	private ParametricCurve3D getFunction() {
		// Any parse failure is reported on the math panel and becomes null, which compute treats
		// as a signal to stop.
		try {
			String strfunc = textFormula.getText();

			return ParametricCurve3DParser.parse(AppletParametricCurve3D.VAR,strfunc);
		}
		catch(Exception e) {
			main.mathpanel3d.reportError(Messages.getString("PanelCurve.21"),e); //$NON-NLS-1$
			return null;
		}
	}
	
	/**
	 * computation - after click
	 */
	void compute() {
		//reset dreibein 
		main.paneldreibein.setEnabled(false);
		
		// The frame is reset before parsing, so a failed parse leaves it disabled and hidden
		// instead of showing a stale curve.
		main.paneldreibein.slider.setValue(0);
		main.dreibein.setVisible(false);
		
		//take function
		ParametricCurve3D curve3d = getFunction();
		if(curve3d==null) //error occurred
			return;
		
		//dreibein ---------
		main.dreibein.setParametricCurve(curve3d);
		//end dreibein-----
		
		try {
			// A bad interval throws here and goes to the catch below. By then the frame already
			// holds the new curve, but the graph points are unchanged.
			Interval interval = textParamInterval.getInterval();
			
			//compute points ------
			int numpoints = defaultNumPoints ? AppletParametricCurve3D.DEFAULTNUMPOINTS : sliderPlotPoints.getValue();
			// The bounding box is read from the graph just below, so it must follow this setPoints
			// call.
			main.graph.setPoints( GraphUtil.compute(curve3d, interval.a, interval.b, numpoints ) );

			//size for boundingbox
			main.mathpanel3d.getScene3D().setBoundingBox(main.graph.getLimits());

			//dreibein
			main.paneldreibein.slider.setDoubleMinimum(interval.a);
			main.paneldreibein.slider.setDoubleMaximum(interval.b);
			// The frame is offered only with the default count, and its slider gets the same 500
			// ticks as the plotted samples. With a user-chosen count the frame panel stays
			// disabled.
			if (defaultNumPoints) {
				main.paneldreibein.setEnabled(true);
				main.dreibein.setParameterInterval(interval);
				main.paneldreibein.slider.setNumTicks(numpoints);
			}
			
			main.mathpanel3d.repaint();
			
			main.mathpanel3d.reportSuccess(Messages.getString("PanelCurve.22")); //$NON-NLS-1$
		}
		catch(Exception ex) {
			main.mathpanel3d.reportError(ex);
		}
	}
	
	/**
	 * calc
	 */
	public void actionPerformed(ActionEvent ev) {
		if(ev.getActionCommand().equals("compute")) { //$NON-NLS-1$
			compute();
		}
		if(ev.getActionCommand().equals("definepoints")) { //$NON-NLS-1$
			 // Ticking the box hands the count to the slider. Either way the frame is hidden and
			 // its panel disabled, and the next compute decides again whether the frame may be
			 // used.
			 defaultNumPoints = !checkDefinePoints.isSelected();
			 sliderPlotPoints.setEnabled( checkDefinePoints.isSelected());
			 labelpoints.setEnabled( checkDefinePoints.isSelected());

			 //dreibein only with default number of points
			 main.paneldreibein.setEnabled(false);
			 main.dreibein.setVisible(false);
		}
	}
}
