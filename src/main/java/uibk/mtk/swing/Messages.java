/*
 * Returns localized texts for the swing package from one resource bundle; a key the bundle lacks
 * comes back as !key!.
 */
package uibk.mtk.swing;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import uibk.mtk.swing.appletbase.AppletBase;

public class Messages {
	private static final String BUNDLE_NAME = "uibk.mtk.swing.messages"; //$NON-NLS-1$

	/**
	 * Bound to the locale AppletBase.language holds when this class first initializes.
	 */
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
