package uibk.mtk.math.parsing;

import java.util.Vector;

final class Misc {

	private Misc() {
	}

	/**
	 * Splits text at the separators that stand outside all brackets.
	 * 
	 * @return the parts, or null where the brackets do not balance
	 */
	static String[] split(String text, String separator) {
		Vector parts = new Vector();
		int depth = 0;
		int start = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '(')
				depth++;
			if (c == ')' && --depth < 0)
				return null;
			if (depth == 0 && text.startsWith(separator, i)) {
				parts.add(text.substring(start, i));
				start = i + separator.length();
				i = start - 1;
			}
		}
		if (depth != 0)
			return null;
		parts.add(text.substring(start));
		return (String[]) parts.toArray(new String[parts.size()]);
	}
}
