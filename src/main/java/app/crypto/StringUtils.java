package app.crypto;

import java.util.regex.Pattern;

/**
 * Small string helpers.
 */
public class StringUtils {

	/**
	 * Matches runs of tabs, carriage returns and line feeds only, not spaces.
	 */
	public static final Pattern WHITESPACE_PATTERN = Pattern
			.compile("([\t\r\n])+");
	
	/**
	 * Uses the same formula as String.hashCode, with int overflow wrapping. For example, "ab"
	 * gives 31*97 + 98 = 3105. A null s throws.
	 */
	public static int computeHash(String s) {
		int hv = 0;
		if (s.length() > 0) {
			char[] chars = s.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				hv = 31 * hv + chars[i];
			}
		}
		return hv;
	}
	
	public static boolean isNullOrEmpty(String s) {
		return (s == null || s.length() <= 0);
	} 
}
