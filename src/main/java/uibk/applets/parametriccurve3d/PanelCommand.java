/*
 * Builds the applet's control area as three tabs: curve input with the example loader and the
 * moving-frame panel, view controls, and scaling plus axes style. It creates PanelCurve,
 * PanelDreibein and PanelScale3D and stores them in the applet's fields, which is how the panels
 * later reach each other. The curve panel must exist before createPanelLoadExamples runs, because
 * that method reads its text fields.
 */
package uibk.applets.parametriccurve3d;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import uibk.mtk.swing.PanelAxes3DStyle;
import uibk.mtk.swing.PanelLoadExample;
import uibk.mtk.swing.PanelScale3D;
import uibk.mtk.swing.PanelView3D;
import uibk.mtk.swing.base.MPanel;

/**
 * organization of commands
 *
 */
class PanelCommand extends MPanel {

	AppletParametricCurve3D main;
		
	public PanelCommand(AppletParametricCurve3D main) {
		this.main = main;
		initComponents();
	}
	
	void initComponents() {
		//organization 3 containers
		setBorder(BorderFactory.createLineBorder(Color.black));
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		
		MPanel tab1 = new MPanel();
		MPanel tab2 = new MPanel();
		MPanel tab3 = new MPanel();
		
		tab1.setLayout(new BoxLayout(tab1,BoxLayout.Y_AXIS));
		tab2.setLayout(new BoxLayout(tab2,BoxLayout.Y_AXIS));
		tab3.setLayout(new BoxLayout(tab3,BoxLayout.Y_AXIS));
		
		//allocation
		main.paneldreibein = new PanelDreibein(main);
		// Both panels are created before anything reads them. createPanelLoadExamples, called a
		// few lines below, takes panelcurve's two text fields.
		main.panelcurve = new PanelCurve(main);
		
		//size
		main.panelcurve.setMaximumSize(new Dimension(2000,220));
		main.paneldreibein.setMaximumSize(new Dimension(2000,230));

		// The frame panel stays disabled until PanelCurve.compute succeeds with the default point
		// count.
		main.paneldreibein.setEnabled(false);
		
		
		//panelscale3D with mathpanel
		main.panelscale3d = new PanelScale3D(main.mathpanel3d);
		//final
		tab1.add(createPanelLoadExamples());
		tab1.add(main.panelcurve);
		tab1.add(main.paneldreibein);
		tab2.add( new PanelView3D(main.mathpanel3d) );
		tab3.add( main.panelscale3d );
		tab3.add(new PanelAxes3DStyle(main.axescube3d,main.mathpanel3d));
			
		// Tabs in order are curve, view, scaling. Titles and tooltips come from the message
		// bundle.
		JTabbedPane tabbedpane = new JTabbedPane();
		tabbedpane.addTab(Messages.getString("PanelCommand.0"), null, tab1, Messages.getString("PanelCommand.1")); //$NON-NLS-1$ //$NON-NLS-2$
		tabbedpane.addTab(Messages.getString("PanelCommand.2"), null, tab2, Messages.getString("PanelCommand.3")); //$NON-NLS-1$ //$NON-NLS-2$
		tabbedpane.addTab(Messages.getString("PanelCommand.4"), null, tab3, Messages.getString("PanelCommand.5")); //$NON-NLS-1$ //$NON-NLS-2$
		this.add(tabbedpane);
	}
	
	MPanel createPanelLoadExamples() {
		String[] options = {
									Messages.getString("PanelCommand.6"), //$NON-NLS-1$
									Messages.getString("PanelCommand.7"), //$NON-NLS-1$
									Messages.getString("PanelCommand.8"), //$NON-NLS-1$
									Messages.getString("PanelCommand.9"), //$NON-NLS-1$
									Messages.getString("PanelCommand.10"), //$NON-NLS-1$
			Messages.getString("PanelCommand.11") };			 //$NON-NLS-1$
		
		// Each example row supplies one string per field, in this order: formula first, then
		// parameter interval.
		JTextField[] textfields = {
			main.panelcurve.textFormula,
			main.panelcurve.textParamInterval
		};
		
		// Rows match options by index, six of each. Example: choosing the first entry writes
		// "(cos(t),sin(t),t)" into the formula field and "[0,10]" into the interval field.
		// Interval strings such as "[0,2pi]" are left to IntervalTextField to parse.
		String[][] values = {
			 {"(cos(t),sin(t),t)", "[0,10]" },			 //$NON-NLS-1$ //$NON-NLS-2$
			 {"(t*cos(t),t*sin(t),t)", "[0,10]" },			 //$NON-NLS-1$ //$NON-NLS-2$
			 {"(cos(t),sin(t),0)", "[0,2pi]"}, //$NON-NLS-1$ //$NON-NLS-2$
			 {"(cos(t)*(exp(cos(t))-2cos(4t)-sin(t/12)^5.0),sin(t)*(exp(cos(t))-2cos(4t)-sin(t/12)^5.0),abs(sin(t)*(exp(cos(t))-2cos(4t)-sin(t/12)^5.0)))", "[-pi,pi]" }, //$NON-NLS-1$ //$NON-NLS-2$
			 {"(1 + cos(t),sin(t),2 sin(t/2))", "[0,4pi]" },			 //$NON-NLS-1$ //$NON-NLS-2$
			 {"((2+cos(3/2*t))*cos(t),(2+cos(3/2*t))*sin(t),sin(3/2*t))", "[0,4*pi]"} //$NON-NLS-1$ //$NON-NLS-2$
		};
		
		return new PanelLoadExample(Messages.getString("PanelCommand.12"), Messages.getString("PanelCommand.26"), options, textfields, values); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
