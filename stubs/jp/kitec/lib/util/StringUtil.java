// Stand-in for the maker's jp.kitec.lib.util.StringUtil.
package jp.kitec.lib.util;

public class StringUtil {
	/** the comma-separated numbers of s, null when s is null or holds a non-number */
	public static double[] parseDouble(String s) {
		if (s == null) {
			return null;
		}
		String[] v = s.split(",");
		double[] res = new double[v.length];
		try {
			for (int i = 0; i < v.length; i++) {
				res[i] = Double.parseDouble(v[i].trim());
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return res;
	}
}
