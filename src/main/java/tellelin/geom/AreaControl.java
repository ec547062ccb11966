/*
 * Holds the control points of a shape's area in one point list. setArea swaps in the passed list
 * by reference, so later edits to that list show through getPoints.
 */
package tellelin.geom;

import java.io.Serializable;

import jp.kitec.lib.util.RefList;

import tellelin.geom.primitive.GPoint2Df;

/**
 * 形状の領域の制御点を保持する。
 */
public class AreaControl implements Serializable {
	private RefList<GPoint2Df> mPoints = new RefList<GPoint2Df>();

	public RefList<GPoint2Df> getPoints() {
		return mPoints;
	}

	/** 形状の点をそのまま領域の点とする */
	public void setArea(RefList<GPoint2Df> points) {
		mPoints = points;
	}
}
