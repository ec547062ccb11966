/*
 * Trims and splits ordered point lists against lines. clipLine edits a polyline in place so it
 * runs from where it meets one line to where it meets another, extending its end segments when it
 * does not reach a line. clipPolygon splits a segment at polygon edge crossings and returns the
 * pieces that do not lie wholly inside the polygon. Both methods write each intersection into the
 * shared tmpf buffer.
 */
package tellelin.geom.util;

import jp.kitec.lib.util.RefList;

import tellelin.geom.primitive.GLine;
import tellelin.geom.primitive.GPoint2Df;

public class ToolClippingLine {

	/**
	 * Scratch output for the two coordinates of each ToolMath intersection; every call overwrites
	 * it, so the values are read before the next call.
	 */
	private static double[] tmpf = new double[2];



	/**
	 * Finds or creates pa where the polyline meets l1 and pb where it meets l2, then drops the
	 * points outside the pa..pb span. If pb came first, it reverses the list. A crossing at an
	 * existing vertex reuses that vertex object instead of inserting a new point.
	 */
	public static void clipLine(double l1x1, double l1y1, double l1x2,
			double l1y2, double l2x1, double l2y1, double l2x2, double l2y2,
			RefList<GPoint2Df> pts) {
		GPoint2Df pa, pb;

		pa = pb = null;

		// find a crossing of the ordered list & l1
		for (int j = 0; j < pts.size() - 1; j++) {
			GPoint2Df p1 = pts.elementAt(j);
			GPoint2Df p2 = pts.elementAt(j + 1);
			if (ToolMath.isCrossSegment(p1.x, p1.y, p2.x, p2.y, l1x1, l1y1,
					l1x2, l1y2, tmpf)) {
				if (ToolMath.isSame2D(tmpf[0], tmpf[1], p1.x, p1.y)) {
					pa = p1;
				} else if (ToolMath.isSame2D(tmpf[0], tmpf[1], p2.x, p2.y)) {
					pa = p2;
				} else {
					GPoint2Df np = new GPoint2Df(tmpf[0], tmpf[1]);
					pts.insertElementAt(np, j);
					pa = np;
				}
				break;
			}
		}
		// With no segment crossing l1, the first segment is extended. Its first point is moved
		// onto the infinite-line intersection and becomes pa, and it is appended and made the
		// head.
		if (pa == null) {
			// no crossing with l1 found
			// need to extend line
			GPoint2Df p1 = pts.elementAt(0);
			GPoint2Df p2 = pts.elementAt(1);
			ToolMath.isCrossInfinity(p1.x, p1.y, p2.x, p2.y, l1x1, l1y1, l1x2,
					l1y2, tmpf);
			p1.x = tmpf[0];
			p1.y = tmpf[1];
			pa = p1;
			pts.addElement(pa);
			pts.setHead(pts.itemAt(-1));

		}

		// find a crossing of the ordered list & l2
		for (int j = 0; j < pts.size() - 1; j++) {
			GPoint2Df p1 = pts.elementAt(j);
			GPoint2Df p2 = pts.elementAt(j + 1);
			if (ToolMath.isCrossSegment(p1.x, p1.y, p2.x, p2.y, l2x1, l2y1,
					l2x2, l2y2, tmpf)) {
				if (ToolMath.isSame2D(tmpf[0], tmpf[1], p1.x, p1.y)) {
					pb = p1;
				} else if (ToolMath.isSame2D(tmpf[0], tmpf[1], p2.x, p2.y)) {
					pb = p2;
				} else {
					GPoint2Df np = new GPoint2Df(tmpf[0], tmpf[1]);
					pts.insertElementAt(np, j);
					pb = np;
				}
				break;
			}
		}
		// The same extension at the tail: the last point is moved to where the last segment,
		// extended, meets l2.
		if (pb == null) {
			GPoint2Df p1 = pts.elementAt(-1);
			GPoint2Df p2 = pts.elementAt(-2);
			ToolMath.isCrossInfinity(p1.x, p1.y, p2.x, p2.y, l2x1, l2y1, l2x2,
					l2y2, tmpf);
			p1.x = tmpf[0];
			p1.y = tmpf[1];
			pb = p1;
			pts.addElement(pb);
		}
		if (pa != null && pb != null) {
			boolean flip = false;
			// The update i--, i++ keeps i at 0, so each pass inspects the current first element
			// and removes it until pa is reached; meeting pb first means the list runs from l2 to
			// l1.
			for (int i = 0; i < pts.size()
					&& pts.elementAt(i) != pa; i--, i++) {
				if (pts.elementAt(i) == pb) {
					// pb comes before pa: the list has to be reversed
					flip = true;
					break;
				}
				pts.removeElement(pts.elementAt(i));
			}
			// Here too i stays 0, so elementAt(-1) is examined on each pass and the tail is
			// trimmed until pa or pb is the last point.
			for (int i = 0; i < pts.size(); i--, i++) {
				if (pts.elementAt(-i - 1) == pa
						|| pts.elementAt(-i - 1) == pb) {
					break;
				}
				pts.removeElement(pts.elementAt(-i - 1));
			}
			if (flip) {
				pts.flip();
				pts.setHead(pts.itemAt(1));
			}

			// remove duplicated points
			for (int i = 0; i < pts.size() - 1; i++) {
				// j-- rechecks the index that a removal shifted the next point into.
				for (int j = i + 1; j < pts.size(); j++) {
					GPoint2Df p1 = pts.elementAt(i);
					GPoint2Df p2 = pts.elementAt(j);
					if (ToolMathEx.isSame2D(p1, p2)) {
						pts.removeItemAt(pts.itemAt(j));
						j--;
					}
				}
			}
			return;
		}

		System.out.println("err clipping");
	}



	/** ポリゴンをラインでクリッピングする。クリッピングされたラインのリストを返す */
	public static RefList<GLine> clipPolygon(
			RefList<? extends GPoint2Df> poly, GLine line) {

		// Starts as the bare segment; crossing points are inserted as each polygon edge is
		// checked.
		RefList<GPoint2Df> pts = new RefList<GPoint2Df>();
		pts.addElement(line.pA);
		pts.addElement(line.pB);

		for (int i = 0; i < poly.size(); i++) {
			GPoint2Df pp1 = poly.elementAt(i);
			GPoint2Df pp2 = poly.elementAt(i + 1);

			// 各ラインをクリップラインで切る
			for (int j = 0; j < pts.size() - 1; j++) {
				GPoint2Df pl1 = pts.elementAt(j);
				GPoint2Df pl2 = pts.elementAt(j + 1);

				// クリップライン１がのるポリゴンの線分と交差するか
				if (ToolMath.isCrossSegment(pp1.x, pp1.y, pp2.x, pp2.y, pl1.x,
						pl1.y, pl2.x, pl2.y, tmpf)) {
					// A crossing at a current endpoint is skipped, so a point already on an edge
					// is not inserted again.
					if (ToolMath.isSame2D(pl1.x, pl1.y, tmpf[0], tmpf[1])
							|| ToolMath.isSame2D(pl2.x, pl2.y, tmpf[0], tmpf[1])) {
						continue;
					}

					// 交差したら交差点を挿入
					pts.insertElementAt(new GPoint2Df(tmpf[0], tmpf[1]), j);
					j--;
					break;
				}
			}
		}

		// ラインに分解
		RefList<GLine> lines = new RefList<GLine>();
		for (int i = 0; i < pts.size() - 1; i++) {
			GPoint2Df pp1 = pts.elementAt(i);
			GPoint2Df pp2 = pts.elementAt(i + 1);
			lines.addElement(new GLine(pp1, pp2));
		}


		// 両端点がポリゴン内側にあるラインを除く
		for (int i = 0; i < lines.size(); i++) {
			GLine l = lines.elementAt(i);

			if (ToolPolygon.isInnerPolygon(poly, l.pA.x, l.pA.y)
					&& ToolPolygon.isInnerPolygon(poly, l.pB.x, l.pB.y)) {
				lines.removeElement(l);
				i--;
			}

		}

		return lines;
	}

}
