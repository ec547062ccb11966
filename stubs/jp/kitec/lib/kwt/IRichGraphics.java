// Stand-in for the maker's jp.kitec.lib.kwt.IRichGraphics: the drawing device the shapes draw on.
package jp.kitec.lib.kwt;

import jp.kitec.lib.util.RefList;

import tellelin.geom.primitive.GPoint2Df;

public interface IRichGraphics {
	KLineType LINE_DASH_1 = new KLineType(4f, 4f);

	void setColor(KColor c);

	/** a null line type draws solid */
	void drawLine(double x1, double y1, double x2, double y2, KLineType type);

	void drawPolyLine(RefList<? extends GPoint2Df> pts, KLineType type);

	void drawPolygon(RefList<? extends GPoint2Df> pts, KLineType type);

	void drawFillPolygon(RefList<? extends GPoint2Df> pts, KLineType type);

	/** angles in degrees, counter-clockwise from start to end; start == end is a whole circle */
	void drawCircle(double cx, double cy, double r, double start, double end, KArcType arc, KLineType type);

	void drawFillCircle(double cx, double cy, double r, double start, double end, KArcType arc, KLineType type);
}
