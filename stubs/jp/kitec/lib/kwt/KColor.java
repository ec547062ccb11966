// Stand-in for the maker's jp.kitec.lib.kwt.KColor: an RGB colour, encoded as "r,g,b".
package jp.kitec.lib.kwt;

import java.io.Serializable;

public class KColor implements Serializable {
	public static final KColor BLACK = new KColor(0, 0, 0);
	public static final KColor WHITE = new KColor(255, 255, 255);
	public static final KColor LIGHT_GRAY = new KColor(192, 192, 192);

	private final int mRed, mGreen, mBlue;

	public KColor(int r, int g, int b) {
		mRed = r;
		mGreen = g;
		mBlue = b;
	}

	public int getRed() { return mRed; }
	public int getGreen() { return mGreen; }
	public int getBlue() { return mBlue; }

	public String encode() {
		return mRed + "," + mGreen + "," + mBlue;
	}

	public static KColor decode(String s) {
		String[] v = s.split(",");
		return new KColor(Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()), Integer.parseInt(v[2].trim()));
	}

	/** true when the two colours differ; null is the same only as null */
	public static boolean isDiff(KColor a, KColor b) {
		if (a == null || b == null) {
			return a != b;
		}
		return a.mRed != b.mRed || a.mGreen != b.mGreen || a.mBlue != b.mBlue;
	}
}
