// Stand-in for the maker's jp.kitec.lib.util.UtilString.
package jp.kitec.lib.util;

import java.util.Objects;

public class UtilString {
	/** true when the two strings differ; null-safe */
	public static boolean isDiff(String a, String b) {
		return !Objects.equals(a, b);
	}
}
