// Stand-in for the maker's jp.kitec.lib.kwt.KLineType: a device line type, a dash pattern.
package jp.kitec.lib.kwt;

public class KLineType {
	private final float[] mDash;

	public KLineType(float... dash) {
		mDash = dash;
	}

	public float[] getDash() {
		return mDash;
	}
}
