package tellelin.geom;

import java.io.Serializable;

import jp.kitec.lib.util.Vector2;

import tellelin.geom.primitive.GLine;

/**
 * ハッチパターン。ToolHatch がこれをもとにハッチング線を発生させる。
 */
public class HatchPattern implements Serializable {
	/** 内側へのオフセット値 */
	public double mOffsetToInside;
	/** 0:最大最小フィット 1:インターバル 3:サブタイプ */
	public int mFitPattern;
	/** 枠線をつけるか */
	public boolean mFrameLine;
	public Ltype mLtype;
	/** インターバル線の間隔（モジュール数） */
	public Vector2<Float> mInfinityX = new Vector2<Float>();
	public Vector2<Float> mInfinityY = new Vector2<Float>();
	/** パターンの線 */
	public Vector2<GLine> mLines = new Vector2<GLine>();
	/** パターンの範囲（最大最小フィット用） */
	public double mMinX, mMaxX, mMinY, mMaxY;
	/** サブタイプ {幅, 高さ, 中心X, 中心Y}（モジュール数） */
	public Vector2<double[]> mSubtypes = new Vector2<double[]>();

	/**
	 * 幅 w × 高さ h モジュールの領域のサブタイプを返す。無ければ null。
	 */
	public double[] getSubtype2(int w, int h) {
		for (int i = 0; i < mSubtypes.size(); i++) {
			double[] s = mSubtypes.elementAt(i);
			// Sizes are cut to int before comparing, so {4.9, 2, ...} matches a 4 x 2 request; the
			// first match in list order is returned.
			if ((int) s[0] == w && (int) s[1] == h) {
				return s;
			}
		}
		return null;
	}
}
