package uibk.mtk;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Test helper: runs code on the Swing event thread, shows components in a frame, reads fields
 * and finds components.
 */
public final class Gui {

	public interface Action {
		void run() throws Exception;
	}

	private Gui() {
	}

	public static void onEdt(Action action) throws Exception {
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				action.run();
			} catch (Exception ex) {
				failure[0] = ex;
			}
		});
		if (failure[0] != null)
			throw failure[0];
	}

	/**
	 * Shows c in a frame of about the program's size; call on the event thread.
	 */
	public static JFrame show(Component c) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(c);
		frame.setSize(1000, 720);
		frame.setVisible(true);
		return frame;
	}

	public static Object field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException ex) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/**
	 * @return the first component of type inside c, depth first
	 */
	public static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
