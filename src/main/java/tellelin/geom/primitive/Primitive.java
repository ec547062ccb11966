/*
 * Operations shared by the basic shapes: snapping, nearest node and nearest line lookup, centre
 * and rotation base point, widening a KArea to the shape's bounds, containment in a box or a
 * polygon, and drawing plainly, in given colours or through a local axis. Several methods return
 * their results through the arrays or points passed in.
 */
package tellelin.geom.primitive;

import jp.kitec.lib.kwt.IRichGraphics;
import jp.kitec.lib.kwt.KArea;
import jp.kitec.lib.kwt.KColor;
import jp.kitec.lib.util.RefList;
import jp.kitec.lib.util.Vector2;

import tellelin.geom.LocalAxis2Df;

/**
 * 基本形状（線、折れ線、多角形、円弧、長方形）のインタフェース。
 */
public interface Primitive {
	boolean getSnapNode(double x1, double y1, double gx, double gy, double[] min, double[] res, double eps, short limit);

	void getSnapLoop(Vector2<? super GPoint2Df> v);

	void getCenter(GPoint2Df p);

	GPoint2Df getNearNode(GPoint2Df p1, GPoint2Df p2, double eps);

	boolean getNearLine(double x, double y, double eps, GPoint2Df[] pts);

	GPoint2Df getRotbasePoint();

	void updateMinMax(KArea area);

	boolean isInner(double minx, double miny, double maxx, double maxy);

	boolean isInner(RefList<GPoint2Df> v);

	void drawGeom(IRichGraphics d);

	void drawGeom(IRichGraphics d, KColor fore, KColor back);

	void drawAbstDevice(IRichGraphics d, KColor fore, KColor back, LocalAxis2Df la);
}
