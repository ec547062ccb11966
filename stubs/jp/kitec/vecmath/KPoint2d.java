// Stand-in for the maker's jp.kitec.vecmath.KPoint2d: a javax.vecmath point.
package jp.kitec.vecmath;

import javax.vecmath.Point2d;

public class KPoint2d extends Point2d {
	public KPoint2d(double x, double y) {
		super(x, y);
	}
}
