/*
 * Computes the convex hull of a point set with Andrew's monotone chain. The points are copied and
 * sorted by x, then y. addHullPoint builds a lower chain left to right, then an upper chain right
 * to left, into one shared hull array. The upper chain ends back at the first point, so that last
 * entry is dropped.
 */
package tellelin.geom.util;

import java.util.Vector;

import tellelin.geom.primitive.GPoint2Df;

/**
 * <b>TotsuHou</b>
 * 凸包を求める。
 */
public class TotsuHou {

	/**
	 * 点群の凸包を反時計回りで返す。凸包が無い（3点未満、一直線上）場合は null。
	 */
	public static Vector<GPoint2Df> getTotshuhou(Vector<GPoint2Df> v) {
		if (v == null || v.size() < 3) {
			return null;
		}
		Vector<GPoint2Df> pts = new Vector<GPoint2Df>(v);
		pts.sort((a, b) -> a.x != b.x ? Double.compare(a.x, b.x) : Double.compare(a.y, b.y));

		// 下側、上側の順に外周をたどる（Andrew の方法）
		GPoint2Df[] hull = new GPoint2Df[pts.size() * 2];
		int k = 0;
		for (int i = 0; i < pts.size(); i++) {
			k = addHullPoint(hull, k, 2, pts.elementAt(i));
		}
		// lower = k + 1 keeps the upper chain from popping points of the finished lower chain.
		for (int i = pts.size() - 2, lower = k + 1; i >= 0; i--) {
			k = addHullPoint(hull, k, lower, pts.elementAt(i));
		}
		// Fewer than 3 hull points, as with all-collinear input, means there is no hull.
		if (k - 1 < 3) {
			return null;
		}
		Vector<GPoint2Df> res = new Vector<GPoint2Df>();
		for (int i = 0; i < k - 1; i++) {
			res.addElement(hull[i]);
		}
		return res;
	}

	/** 左に曲がらない点を外してから p を加え、新しい点数を返す */
	private static int addHullPoint(GPoint2Df[] hull, int k, int min, GPoint2Df p) {
		// Pops while the turn is not a left turn by more than EPS, so collinear points are dropped
		// as well.
		while (k >= min && ToolMath.crossProduct(hull[k - 2].x, hull[k - 2].y,
				hull[k - 1].x, hull[k - 1].y, p.x, p.y) <= ToolMath.EPS) {
			k--;
		}
		hull[k] = p;
		return k + 1;
	}
}
