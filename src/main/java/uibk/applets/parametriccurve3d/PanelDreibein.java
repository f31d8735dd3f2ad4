/*
 * Places a moving frame on the computed curve and chooses what it draws: nothing, velocity,
 * velocity and acceleration, or the full frame with the normal vector. The radio group sets the
 * Dreibein mode and shows the frame. The slider or the time field then moves the parameter, after
 * which Dreibein.prepaintcompute fills in the vectors and getReportString writes them to the math
 * panel, rounded to the scene size. PanelCurve.compute must first give the slider its range and
 * the frame its curve and interval; until then this panel is disabled.
 */
package uibk.applets.parametriccurve3d;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import uibk.mtk.draw3d.base.Scene3D;
import uibk.mtk.draw3d.objects.Dreibein;
import uibk.mtk.geom.Vector3D;
import uibk.mtk.math.Interval;
import uibk.mtk.swing.base.DoubleSlider;
import uibk.mtk.swing.base.DoubleTextField;
import uibk.mtk.swing.base.TitledPanel;
import uibk.mtk.text.Formatter;

class PanelDreibein extends TitledPanel implements ActionListener {
	
	AppletParametricCurve3D main;
	
	ButtonGroup groupDreibeinOpt = new ButtonGroup();
	
	/**
	 * PanelCurve.compute sets the range and tick count from the parameter interval.
	 */
	DoubleSlider slider = new DoubleSlider();
	
	JRadioButton optVelocity;
	
	JRadioButton optNothing;
	JRadioButton optDreibein;
	 JRadioButton optVelocityAndAccel;
	
	DoubleTextField texttime;

	/**
	 * initComponents replaces this label with one using key PanelDreibein.15, so this first text
	 * is never added to the panel.
	 */
	JLabel label = new JLabel(Messages.getString("PanelDreibein.0")); //$NON-NLS-1$
	
	Formatter formatter = new Formatter();
	
	/**
	 * Enabling resets the choice to nothing and disables the slider and time field, so a mode must
	 * be picked before the frame can move. Selecting optNothing in code fires no action event, so
	 * the caller decides the frame's visibility. Disabling only passes through to the superclass.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		
		if(enabled) {
			this.optNothing.setSelected(true);

			//visibility
			this.texttime.setEnabled(false);
			this.label.setEnabled(false);
			this.slider.setEnabled(false);
		}
	}
	public PanelDreibein(AppletParametricCurve3D main) {
		super(Messages.getString("PanelDreibein.1")); //$NON-NLS-1$
		this.main = main;
		this.initComponents();
	}

	void initComponents() {
		this.setPreferredSize(new Dimension(2000,210));
		this.setLayout(new GridBagLayout());
		
		optVelocity = new JRadioButton(Messages.getString("PanelDreibein.2")); //$NON-NLS-1$
		optVelocity.setActionCommand("velocity"); //$NON-NLS-1$
		optVelocity.addActionListener(this);
		optVelocity.setToolTipText(Messages.getString("PanelDreibein.4")); //$NON-NLS-1$
		
		optNothing = new JRadioButton(Messages.getString("PanelDreibein.3")); //$NON-NLS-1$
		optNothing.setActionCommand("dreibein_nothing"); //$NON-NLS-1$
		optNothing.addActionListener(this);
		optNothing.setToolTipText(Messages.getString("PanelDreibein.7")); //$NON-NLS-1$
		
		optDreibein = new JRadioButton(Messages.getString("PanelDreibein.8")); //$NON-NLS-1$
		optDreibein.setActionCommand("velocity_normal"); //$NON-NLS-1$
		optDreibein.addActionListener(this);
		optDreibein.setToolTipText(Messages.getString("PanelDreibein.10")); //$NON-NLS-1$
		
		optVelocityAndAccel = new JRadioButton(Messages.getString("PanelDreibein.11")); //$NON-NLS-1$
		optVelocityAndAccel.setActionCommand("velocity_acceleration"); //$NON-NLS-1$
		optVelocityAndAccel.addActionListener(this);
		optVelocityAndAccel.setToolTipText(Messages.getString("PanelDreibein.13")); //$NON-NLS-1$
		
		// Starts on nothing, matching the hidden frame.
		optNothing.setSelected(true);
		groupDreibeinOpt.add(optNothing);
		groupDreibeinOpt.add(optVelocityAndAccel);
		groupDreibeinOpt.add(optVelocity);
		groupDreibeinOpt.add(optDreibein);
		
		//Slider
		
		slider.setToolTipText(Messages.getString("PanelDreibein.14")); //$NON-NLS-1$
		slider.setValue(0);
		slider.setEnabled(false);
		//label
		label = new JLabel(Messages.getString("PanelDreibein.15")); //$NON-NLS-1$
		// The typed value is range-checked in gotoparam against the frame's interval.
		texttime = new DoubleTextField(8, null, null, null, null);
		texttime.setActionCommand("goto"); //$NON-NLS-1$
		texttime.addActionListener(this);
		texttime.setToolTipText(Messages.getString("PanelDreibein.17")); //$NON-NLS-1$
		
		add(optNothing,      new GridBagConstraints(0,0,2,1, 0.0,0.0,
											GridBagConstraints.WEST,   GridBagConstraints.NONE,
											new Insets(0,0,0,0), 0, 0));
		
		add(optVelocity,      new GridBagConstraints(0,1,2,1, 0.0,0.0,
											GridBagConstraints.WEST,   GridBagConstraints.NONE,
											new Insets(0,0,0,0), 0, 0));
		
		add(optVelocityAndAccel,      new GridBagConstraints(0,2,2,1, 0.0,0.0,
											GridBagConstraints.WEST,   GridBagConstraints.NONE,
											new Insets(0,0,0,0), 0, 0));
		
		add(optDreibein,      new GridBagConstraints(0,3,2,1, 0.0,0.0,
											GridBagConstraints.WEST,   GridBagConstraints.NONE,
											new Insets(0,0,0,0), 0, 0));
		
		add(slider,         new GridBagConstraints(0,4,2,1, 1.0,0.0,
											GridBagConstraints.WEST,   GridBagConstraints.HORIZONTAL,
											new Insets(5,0,5,0),    0,  0));
//		down
		add(label,        new GridBagConstraints(0,5,1,1,  0.0, 0.0,
											GridBagConstraints.WEST,   GridBagConstraints.NONE,
											new Insets(0,10,0,0), 0, 0));
		add(texttime,        new GridBagConstraints(1,5,1,1,  0.0, 0.0,
												GridBagConstraints.WEST,   GridBagConstraints.NONE,
												new Insets(0,5,0,0), 0, 0));

		// Each slider move places the frame at the new parameter. For the selected drawing mode,
		// it then sets that mode again, recomputes the vectors and reports them. With nothing
		// selected it only repositions and repaints. The setValue(0) in PanelCurve.compute also
		// lands here.
		slider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				DoubleSlider slider = (DoubleSlider)evt.getSource();
				
				double value = slider.getDoubleValue();

				main.dreibein.setParameterPos(value);

				//draw vectors
				//velocity
				if(groupDreibeinOpt.getSelection().getActionCommand().equals("velocity")) { //$NON-NLS-1$
					main.dreibein.setMode(Dreibein.DRAW_VELOCITY);
					try {
						main.dreibein.prepaintcompute(); 
						main.mathpanel3d.report(getReportString() );
					}
					catch(Exception ex) {
						main.mathpanel3d.reportError(ex);
					}
				}
	
				if(groupDreibeinOpt.getSelection().getActionCommand().equals("velocity_normal")) { //$NON-NLS-1$
					
					main.dreibein.setMode(Dreibein.DRAW_DREIBEIN);
					try {
						main.dreibein.prepaintcompute(); 
						main.mathpanel3d.report(getReportString() );
					}
					catch(Exception ex) {
						main.mathpanel3d.reportError(ex);
					}
				}
				
				if(groupDreibeinOpt.getSelection().getActionCommand().equals("velocity_acceleration")) { //$NON-NLS-1$
					main.dreibein.setMode(Dreibein.DRAW_VELOCITY_AND_ACCELERATION);
					try {
						main.dreibein.prepaintcompute(); 
						main.mathpanel3d.report( getReportString() );
					}
					catch(Exception ex) {
						main.mathpanel3d.reportError(ex);
					}
				}
			
				main.mathpanel3d.repaint();
			}
		});
	}
	
	/**
	 * 
	 * @return rounded parameter as string
	 */
	private String roundParam(double x) {
		// The rounding distance is minBoundingBox() divided by 1000. For example, 2.0 gives 0.002,
		// which is passed to Formatter.
		double dist = main.mathpanel3d.getScene3D().getBoundingBox().minBoundingBox() / 1000.0;
		
		return formatter.format(x, dist);
	}
	/**
	 * Rounds each component with the same distance as roundParam and joins them as (x,y,z).
	 */
	private String roundVector(Vector3D v) {
		double dist = main.mathpanel3d.getScene3D().getBoundingBox().minBoundingBox() / 1000.0;
		
		String rx = formatter.format(v.x1, dist);
		String ry = formatter.format(v.x2, dist);
		String rz = formatter.format(v.x3, dist);
		
		return "("+rx+","+ry+","+rz+")";  //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * 
	 * @return messages: (v.dir, ac.dir, etc)
	 */
	String getReportString() {
		// Stays null for any mode other than the three Dreibein modes.
		String report = null;
		// Velocity mode gives a text like "t=… v=(…,…,…)". The acceleration mode appends "a=", and
		// the full frame also appends "n=".
		int mode = main.dreibein.getMode();
		
		switch(mode) {
			case Dreibein.DRAW_VELOCITY:
				
				//convert
				report = "t="+roundParam(main.dreibein.getParameterPos())+" v="+roundVector( main.dreibein.getVelocityVector() ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				break;
			case Dreibein.DRAW_VELOCITY_AND_ACCELERATION:
				report = "t="+roundParam(main.dreibein.getParameterPos())+" v="+roundVector( main.dreibein.getVelocityVector() )+"  a="+roundVector( main.dreibein.getAccelerationVector() ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				break;
			case Dreibein.DRAW_DREIBEIN:
				report = "t="+roundParam(main.dreibein.getParameterPos())+" v="+roundVector( main.dreibein.getVelocityVector() )+"  a="+roundVector( main.dreibein.getAccelerationVector() )+"  n="+roundVector( main.dreibein.getNormalVector() ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				break;
		}
		return report;
	}
	
	/**
	 * text field, dreibein options
	 */
	public void actionPerformed(ActionEvent ev) {
		// Each command is tested in turn, and the repaint at the end runs for every action.
		if(ev.getActionCommand().equals("dreibein_nothing")) { //$NON-NLS-1$
			main.dreibein.setVisible(false);

			//lower panel
			slider.setEnabled(false);
			label.setEnabled(false);
			texttime.setEnabled(false);
		}
		
		
		if(ev.getActionCommand().equals("velocity")) { //$NON-NLS-1$
			activateZweibein(Dreibein.DRAW_VELOCITY);
		}
		
		if(ev.getActionCommand().equals("velocity_normal")) { //$NON-NLS-1$
			activateZweibein(Dreibein.DRAW_DREIBEIN);
		}
		
		if(ev.getActionCommand().equals("velocity_acceleration")) { //$NON-NLS-1$
			activateZweibein(Dreibein.DRAW_VELOCITY_AND_ACCELERATION);
			
		}
		if(ev.getActionCommand().equals("goto")) { //$NON-NLS-1$
			gotoparam();
		}
		
		main.mathpanel3d.repaint();
	}
	
	/**
	 * 
	 * @param mode of dreibein
	 */
	private void activateZweibein(int mode) {
		// Shared by the three drawing options. The frame is placed at the slider's current value,
		// so switching modes keeps the position. No report is written until the slider or the time
		// field moves.
		main.dreibein.setMode(mode);
		
		// The moving frame switches the scene to equal scaling. update() makes the scale panel show
		// that change.
		if(mode==Dreibein.DRAW_DREIBEIN) {
			main.mathpanel3d.getScene3D().setScalingMode(Scene3D.SCALE_EQUAL);
			main.panelscale3d.update();
		}
		
		//take the current slider position
		main.dreibein.setParameterPos(slider.getDoubleValue());
		
		//visibility
		slider.setEnabled(true);
		main.dreibein.setVisible(true);
		label.setEnabled(true);
		texttime.setEnabled(true);
				
		main.mathpanel3d.repaint();
	}
	
	private void gotoparam() {
		try {
			// Text that is not a number throws NumberFormatException, which the catch below
			// reports.
			double param = Double.parseDouble(texttime.getText());
			
			Interval interval = main.dreibein.getParameterInterval();
			
			// Example: with interval [0,10], typing 12 reports an error naming the interval and
			// leaves the frame where it was.
			if(!interval.contains(param)) {
				main.mathpanel3d.reportError(Messages.getString("PanelDreibein.39") + interval + Messages.getString("PanelDreibein.40")); //$NON-NLS-1$ //$NON-NLS-2$
				return;
			}

			main.dreibein.setParameterPos(param);
			// The vectors are computed now, so the report below belongs to param.
			main.dreibein.prepaintcompute();
			main.mathpanel3d.repaint();
			//report
			main.mathpanel3d.report( getReportString() );
		}
		catch(Exception ex) {
			main.mathpanel3d.reportError(ex);
		}
		
	}
}
