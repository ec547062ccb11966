// Stand-in for the maker's jp.kitec.lib.util.HashUtil.
package jp.kitec.lib.util;

public class HashUtil {
	public static int hashCode(double d) {
		return Double.hashCode(d);
	}
}
