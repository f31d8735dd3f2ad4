/*
 * Looks up this package's localized strings in a resource bundle loaded once in the applet's
 * language; a missing key yields the key wrapped in exclamation marks, e.g. "!Matrix3D.3!".
 */
package uibk.mtk.draw3d.base;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import uibk.mtk.swing.appletbase.AppletBase;

public class Messages {
	private static final String BUNDLE_NAME = "uibk.mtk.draw3d.base.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME, AppletBase.language);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
