package uibk.mtk.swing.appletbase;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Locale;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Base of the applets: a main panel in the centre and a control panel on the left. runmain
 * shows an applet as a desktop program.
 */
public abstract class AppletBase extends JApplet {

	/**
	 * The locale every Messages class loads its bundle with.
	 */
	public static Locale language = Locale.ENGLISH;

	/**
	 * The control panel's width; its own preferred width is not used.
	 */
	static final int CONTROLPANELWIDTH = 310;

	@Override
	public void init() {
		initComponents();
	}

	/**
	 * Subclasses call this first, then add their panels.
	 */
	protected void initComponents() {
		getContentPane().setLayout(new BorderLayout());
	}

	public void setMainPanel(JComponent panel) {
		getContentPane().add(panel, BorderLayout.CENTER);
	}

	public void setControlPanel(JComponent panel) {
		panel.setPreferredSize(new Dimension(CONTROLPANELWIDTH, panel.getPreferredSize().height));
		getContentPane().add(panel, BorderLayout.WEST);
	}

	/**
	 * Starts the applet in a window titled title, on the Swing event thread.
	 */
	public static void runmain(final AppletBase applet, final String title) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				applet.init();
				applet.start();
				JFrame frame = new JFrame(title);
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.getContentPane().add(applet);
				frame.setSize(1000, 720);
				frame.setVisible(true);
			}
		});
	}
}
