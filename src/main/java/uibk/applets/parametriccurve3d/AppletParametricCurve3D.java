/*
 * Plots a three-dimensional parametric curve in t on one shared MathPanel3D. That panel holds the
 * sampled graph, a moving frame (dreibein) and a labelled axes cube. The control area is a
 * PanelCommand. It fills the package-visible panel fields, so each panel can reach the others and
 * the drawn objects through this applet.
 */
package uibk.applets.parametriccurve3d;

import uibk.mtk.draw3d.axescube3d.AxesCube3D;
import uibk.mtk.draw3d.base.MathPanel3D;
import uibk.mtk.draw3d.objects.Dreibein;
import uibk.mtk.draw3d.objects.Graph3D;
import uibk.mtk.swing.PanelScale3D;
import uibk.mtk.swing.appletbase.AppletBase;

public class AppletParametricCurve3D extends AppletBase  {
	
	//organization 
	MathPanel3D mathpanel3d = new MathPanel3D();
	
	/**
	 * initComponents replaces this instance with a new one before adding it to the panel, so
	 * settings made on this first object are lost.
	 */
	AxesCube3D axescube3d = new AxesCube3D();
	Graph3D graph = new Graph3D();
	Dreibein dreibein = new Dreibein();
	
	//organization
	PanelScale3D panelscale3d;
	PanelDreibein paneldreibein;
	PanelCurve panelcurve;

	//curve parameter
	static final char VAR = 't';
	//number of plot points
	static final int MINNUMPOINTS = 3;
	static final int MAXNUMPOINTS = 2000;
	static final int DEFAULTNUMPOINTS = 500;
	static final boolean ZWEIBEIN_USERDEFPOINTS_ENABLED = false;

	@Override
	protected void initComponents() {
		super.initComponents();
		
		//Dreibein
		dreibein.setVisible(false);
		// The frame was hidden just above. Only PanelDreibein shows it again, after a curve has
		// been computed and a drawing mode chosen.
		mathpanel3d.add(graph);
		mathpanel3d.add(dreibein);
		
		//3 Achsen
		axescube3d = new AxesCube3D();
		axescube3d.enableLabels(true);
		axescube3d.setLabels("x(t)","y(t)","z(t)");
		mathpanel3d.add(axescube3d);
		
		super.setMainPanel(mathpanel3d);
		
		//left side
		super.setControlPanel(new PanelCommand(this));
	}
	
	public static void main(String[] args) {
		runmain(new AppletParametricCurve3D(), Messages.getString("AppletParametricCurve3D.3")); //$NON-NLS-1$
	}
}
