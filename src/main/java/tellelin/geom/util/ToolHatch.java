/*
 * Generates hatching line segments that fill a polygon from a HatchPattern. createHatch copies the
 * polygon or offsets it inward, computes its extent, and dispatches on the pattern's fit type to a
 * generator. Each generator builds candidate lines and clips them with
 * ToolPolygon.getHatchingLine. It then orders the crossing points by distance from the line start
 * and keeps the inside pieces through addDrawLines. Results accumulate in the caller's Vector2,
 * and the polygon edges may also be appended as an outline.
 */
package tellelin.geom.util;

import jp.kitec.lib.kwt.KArea;
import jp.kitec.lib.util.Item;
import jp.kitec.lib.util.RefList;
import jp.kitec.lib.util.Vector2;

import tellelin.geom.HatchPattern;
import tellelin.geom.LocalAxis2Df;
import tellelin.geom.primitive.GLine;
import tellelin.geom.primitive.GPoint2Df;

public class ToolHatch {




	/**
	 * ハッチング線を発生させる。
	 * 
	 * @param hp
	 *            ハッチング線のもととなるハッチパターン。
	 * @param polygon
	 *            ハッチングされる多角形
	 */
	public static Vector2<GLine> createHatch(HatchPattern hp,
			RefList<? extends GPoint2Df> polygon, double module,
			double hatchangl, double polygonangl, boolean mirx, boolean miry) {

		// Collects into a fresh list and returns it.
		Vector2<GLine> lines = new Vector2<GLine>();
		createHatch(hp, polygon, lines, module, hatchangl, polygonangl, mirx,
				miry);

		return lines;
	}

	/**
	 * ハッチング線を発生させる。
	 * 
	 * @param hp
	 *            ハッチング線のもととなるハッチパターン。
	 * @param polygon
	 *            ハッチングされる多角形
	 */
	public static void createHatch(HatchPattern hp,
			RefList<? extends GPoint2Df> polygon, Vector2<GLine> lines,
			double module, double hatchangl, double polygonangl, boolean mirx,
			boolean miry) {

		// ハッチパターンがなければ作成不能
		if (hp == null) {
			return;
		}

		// 内側へのオフセット値があれば、各点についてオフセットをかける
		if (hp.mOffsetToInside != 0) {
			// Each new vertex is the offset crossing of edges (i,i+1) and (i+1,i+2), so it stands
			// for vertex i+1. Indexes up to size()+1 are passed to elementAt to close the ring.
			RefList<GPoint2Df> tmp = new RefList<GPoint2Df>();
			for (int i = 0; i < polygon.size(); i++) {
				GPoint2Df p1 = polygon.elementAt(i);
				GPoint2Df p2 = polygon.elementAt(i + 1);
				GPoint2Df p3 = polygon.elementAt(i + 2);
				double[] tmpf = new double[2];
				ToolMath.get2LineOffsetCross(p1.x, p1.y, p2.x, p2.y, p3.x,
						p3.y, hp.mOffsetToInside, hp.mOffsetToInside, tmpf);
				tmp.addElement(new GPoint2Df(tmpf[0], tmpf[1]));
			}
			polygon = tmp;
		} else {
			// Without an offset the points are still copied, so lines built from them never share
			// point objects with the caller's list.
			RefList<GPoint2Df> tmp = new RefList<GPoint2Df>();
			for (int i = 0; i < polygon.size(); i++) {
				GPoint2Df p1 = polygon.elementAt(i);
				tmp.addElement(new GPoint2Df(p1.x, p1.y));
			}
			polygon = tmp;
		}

		double xmin = ToolPolygon.getMinX(polygon);
		double xmax = ToolPolygon.getMaxX(polygon);
		double ymin = ToolPolygon.getMinY(polygon);
		double ymax = ToolPolygon.getMaxY(polygon);

		// ポリゴンの角度がなされていたらその角度でローカル系をつくり
		// その中でxmin等を作り直す。
		if (polygonangl != 0) {
			LocalAxis2Df la = new LocalAxis2Df();
			la.mRot = polygonangl;

			// その系における xmin,xmaxを求める。
			double tminx = Float.POSITIVE_INFINITY;
			double tminy = Float.POSITIVE_INFINITY;
			double tmaxx = Float.NEGATIVE_INFINITY;
			double tmaxy = Float.NEGATIVE_INFINITY;

			for (int i = 0; i < polygon.size(); i++) {
				GPoint2Df p1 = polygon.elementAt(i);
				double tx = la.getLocalX(p1.x, p1.y);
				double ty = la.getLocalY(p1.x, p1.y);

				if (tx < tminx) {
					xmin = p1.x;
					tminx = tx;
				}
				if (ty < tminy) {
					ymin = p1.y;
					tminy = ty;
				}
				if (tx > tmaxx) {
					xmax = p1.x;
					tmaxx = tx;
				}
				if (ty > tmaxy) {
					ymax = p1.y;
					tmaxy = ty;
				}
			}
		}

		// 最大最小フィットの場合、各ハッチング線の端点をポリゴン端点からの
		// X,Yオフセットとする。
		switch (hp.mFitPattern) {
		case 0:
			createHatchingMinmaxFit(xmin, xmax, ymin, ymax, hp, polygon, lines);
			break;

		case 1:
			createHatchingInterval(xmin, xmax, ymin, ymax, hp, polygon, lines,
					module, hatchangl, polygonangl, mirx, miry);
			break;

		case 3:
			// サブタイプから作成
			createHatchingFromSubtype(xmin, xmax, ymin, ymax, hp, polygon,
					lines, module, hatchangl, polygonangl, mirx, miry);
			break;
		}

		// 枠線をつける
		if (hp.mFrameLine) {

			// Frame edges carry the pattern line type, unlike the plain edges the interval and
			// subtype generators add.
			for (int i = 0; i < polygon.size(); i++) {
				lines.addElement(new GLine(polygon.elementAt(i), polygon
						.elementAt(i + 1), hp.mLtype));
			}
			return;
		}
	}

	/**
	 * インターバルタイプのハッチング線を発生させる。
	 * <ul>
	 * <li>すべてのハッチングはモジュールに整数倍なので実寸倍数のモジュール倍でよい
	 * </ul>
	 */
	private static void createHatchingInterval(double xmin, double xmax,
			double ymin, double ymax, HatchPattern hp,
			RefList<? extends GPoint2Df> polygon, Vector2<GLine> lines,
			double module, double hatchangl, double polygonangl, boolean mirx,
			boolean miry) {

		// The local frame is anchored at the lower bound and turned by the hatch angle, so hatch
		// rows run along its axes.
		LocalAxis2Df la = new LocalAxis2Df();
		la.mX = xmin;
		la.mY = ymin;
		la.mRot = hatchangl;

		// ハッチング角度のローカル系でポリゴン外接矩形の領域を求める。
		KArea area = new KArea();
		area.maximize();

		// The four box corners mapped into that frame give the range the rows must cover.
		area.updateMinMax(la.getLocalX(xmin, ymin), la.getLocalY(xmin, ymin));
		area.updateMinMax(la.getLocalX(xmax, ymin), la.getLocalY(xmax, ymin));
		area.updateMinMax(la.getLocalX(xmax, ymax), la.getLocalY(xmax, ymax));
		area.updateMinMax(la.getLocalX(xmin, ymax), la.getLocalY(xmin, ymax));

		for (int i = 0; i < hp.mInfinityX.size(); i++) {
			double f = hp.mInfinityX.elementAt(i).doubleValue();
			// Rows parallel to the local x axis step by f*module from minY while below maxY;
			// f*module must be positive for the loop to end. Each row spans the full local x range
			// and is trimmed only by clipping.
			for (double yy = area.minY; yy < area.maxY; yy += f * module) {

				// 小数部２桁で丸める
				double xx1 = (Math.round(la.getGlobalX(area.minX, yy) * 100) / 100.0);
				double yy1 = (Math.round(la.getGlobalY(area.minX, yy) * 100) / 100.0);
				double xx2 = (Math.round(la.getGlobalX(area.maxX, yy) * 100) / 100.0);
				double yy2 = (Math.round(la.getGlobalY(area.maxX, yy) * 100) / 100.0);

				// ポリゴンの各ラインを切る リングの内側に出た分だけ取り出す。
				RefList<GPoint2Df> tmp = ToolPolygon.getHatchingLine(polygon,
						xx1, yy1, xx2, yy2);

				tmp = sort(xx1, yy1, tmp);

				addDrawLines(tmp, polygon, lines, hp);
			}
		}

		for (int i = 0; i < hp.mInfinityY.size(); i++) {
			double f = hp.mInfinityY.elementAt(i).doubleValue();
			// The same stepping for rows parallel to the local y axis.
			for (double xx = area.minX; xx < area.maxX; xx += f * module) {

				// 小数部２桁で丸める
				double xx1 = (Math.round(la.getGlobalX(xx, area.minY) * 100) / 100.0);
				double yy1 = (Math.round(la.getGlobalY(xx, area.minY) * 100) / 100.0);
				double xx2 = (Math.round(la.getGlobalX(xx, area.maxY) * 100) / 100.0);
				double yy2 = (Math.round(la.getGlobalY(xx, area.maxY) * 100) / 100.0);

				// ポリゴンの各ラインを切る リングの内側に出た分だけ取り出す。
				RefList<GPoint2Df> tmp = ToolPolygon.getHatchingLine(polygon,
						xx1, yy1, xx2, yy2);

				tmp = sort(xx1, yy1, tmp);

				addDrawLines(tmp, polygon, lines, hp);
			}
		}

		// Appends the polygon outline edges with no line type.
		for (int i = 0; i < polygon.size(); i++) {
			GPoint2Df p1 = polygon.elementAt(i);
			GPoint2Df p2 = polygon.elementAt(i + 1);
			lines.addElement(new GLine(p1, p2));
		}

	}

	/**
	 * サブタイプからハッチング線を発生させる。
	 * <ul>
	 * <li>xmin,ymin,xmax,ymaxはハッチング対象の外接範囲
	 * <li>サブタイプ値はスカラなのでｘｙ異なるモジュールが示しにくい
	 * </ul>
	 */
	private static void createHatchingFromSubtype(double xmin, double xmax,
			double ymin, double ymax, HatchPattern hp,
			RefList<? extends GPoint2Df> polygon, Vector2<GLine> lines,
			double module, double hatchangl, double polygonangl, boolean mirx,
			boolean miry) {

		// 幅・高さのモジュール数を求める。
		double w = xmax - xmin;
		double h = ymax - ymin;

		// Counts the whole modules in each dimension: w=3.0 and module=0.9 give w%module=0.3, so
		// iw=(3.0-0.3)/0.9=3.
		int iw = Math.abs((int) ((w - w % module) / module)); // modの条件によってだぶるときがある
		int ih = Math.abs((int) ((h - h % module) / module));
		// When the remainder is within a thousandth of a module short of a full module, as
		// floating point can leave for an exact multiple, the count is raised by one.
		if (Math.abs(module - w % module) < module / 1000) {
			iw++;
		}
		if (Math.abs(module - h % module) < module / 1000) {
			ih++;
		}

		// 幅より高さが大きい場合は入れ替えてサブタイプを求める
		double[] type = null;
		boolean flip = false;

		// getSubtype2 takes the larger count first; flip records the swap so the subtype width and
		// height are swapped back.
		if (iw < ih) {
			flip = true;
			type = hp.getSubtype2(ih, iw);
		} else {
			type = hp.getSubtype2(iw, ih);
		}
		if (type == null) {
			return;
		}

		double ww; // サブタイプ
		double hh; // サブタイプ
		if (flip) {
			ww = type[1];
			hh = type[0];
		} else {
			ww = type[0];
			hh = type[1];
		}
		// ww,hhはサブタイプ上での大きさ。 実際の枠はこれにモジュールを掛けたもの
		boolean err = false;
		double[] tmpf = new double[2];
		// Rotating the subtype size by the hatch angle tests whether the turned pattern still
		// matches the module counts within 0.1. If it does not, rotation is dropped and err is
		// set.
		ToolMath.rotation2D(0, 0, hatchangl, ww, hh, tmpf);

		double tmpx = Math.abs(tmpf[0]);
		double tmpy = Math.abs(tmpf[1]);
		if (flip) {
			double tt = tmpx;
			tmpx = tmpy;
			tmpy = tt;
		}
		// 回転後の大きさがモジュール数と一致しない場合は回転をさせない。
		if (Math.abs(tmpx - iw) > 1.0e-1f || Math.abs(tmpy - ih) > 1.0e-1f) {
			err = true;
			hatchangl = 0;
		}

		for (int i = 0; i < hp.mLines.size(); i++) {
			GLine sl = hp.mLines.elementAt(i);
			// type[2] and type[3] offset every pattern line before scaling.
			double x1 = sl.pA.x - type[2];
			double y1 = sl.pA.y - type[3];
			double x2 = sl.pB.x - type[2];
			double y2 = sl.pB.y - type[3];

			// 回転させない場合、入れ替え時は90度回して合わせる
			if (err && flip) {
				// When rotation was dropped for a swapped subtype, (x,y) becomes (-y,x), a quarter
				// turn.
				tmpx = x1;
				tmpy = y1;
				x1 = -tmpy;
				y1 = tmpx;
				tmpx = x2;
				tmpy = y2;
				x2 = -tmpy;
				y2 = tmpx;
			}

			// Scales by module and rotates, then moves the result so the pattern centre lands at
			// xmin+ww/2*module, ymin+hh/2*module.
			ToolMath.rotation2D(0, 0, hatchangl, x1 * module, y1 * module, tmpf);
			x1 = tmpf[0] + xmin + ww / 2 * module;
			y1 = tmpf[1] + ymin + hh / 2 * module;

			ToolMath.rotation2D(0, 0, hatchangl, x2 * module, y2 * module, tmpf);
			x2 = tmpf[0] + xmin + ww / 2 * module;
			y2 = tmpf[1] + ymin + hh / 2 * module;

			// 小数部２桁で丸める
			x1 = (Math.round(x1 * 100) / 100.0);
			y1 = (Math.round(y1 * 100) / 100.0);
			x2 = (Math.round(x2 * 100) / 100.0);
			y2 = (Math.round(y2 * 100) / 100.0);

			// Mirroring reflects about that same centre: with bx=10, x1=12 becomes 8.
			if (mirx) {
				double bx = xmin + ww / 2 * module;
				x1 = bx + (bx - x1);
				x2 = bx + (bx - x2);
			}
			if (miry) {
				double by = ymin + module * hh / 2;
				y1 = by + (by - y1);
				y2 = by + (by - y2);
			}

			// ポリゴンの各ラインを切る リングの内側に出た分だけ取り出す。
			RefList<GPoint2Df> tmp = ToolPolygon.getHatchingLine(polygon, x1,
					y1, x2, y2);
			tmp = sort(x1, y1, tmp);
			addDrawLines(tmp, polygon, lines, hp);
		}
		for (int j = 0; j < polygon.size(); j++) {
			GPoint2Df p1 = polygon.elementAt(j);
			GPoint2Df p2 = polygon.elementAt(j + 1);
			lines.addElement(new GLine(p1, p2));
		}

	}

	/**
	 * 各ハッチング線がポリゴンのMinMaxフィットで入る
	 * 
	 * @param xmin
	 *            入れるポリゴンのXmin
	 */
	private static void createHatchingMinmaxFit(double xmin, double xmax,
			double ymin, double ymax, HatchPattern hp,
			RefList<? extends GPoint2Df> polygon, Vector2<GLine> lines) {

		// ハッチパターンがなければ作成不能
		if (hp == null) {
			return;
		}

		// The scale maps the pattern bounds onto the polygon box: a box width of 20 over a pattern
		// width of 10 gives scalex 2.
		double scalex = Math.abs(xmax - xmin) / Math.abs(hp.mMaxX - hp.mMinX);
		double scaley = Math.abs(ymax - ymin) / Math.abs(hp.mMaxY - hp.mMinY);
		// パターンの原点を範囲の最小値に合わせる
		xmin -= hp.mMinX * scalex;
		ymin -= hp.mMinY * scaley;
		// ハッチングを作る
		for (int i = 0; i < hp.mLines.size(); i++) {

			GLine sl = hp.mLines.elementAt(i);
			// ポリゴンの各ラインを切る リングの内側に出た分だけ取り出す。
			RefList<GPoint2Df> tmp = ToolPolygon.getHatchingLine(polygon, sl.pA.x
					* scalex + xmin, sl.pA.y * scaley + ymin, sl.pB.x * scalex
					+ xmin, sl.pB.y * scaley + ymin);
			tmp = sort(sl.pA.x * scalex + xmin, sl.pA.y * scaley + ymin, tmp);
			addDrawLines(tmp, polygon, lines, hp);
		}
	}

	/** ポリゴン内側にあるDrawLineのみを加える */
	private static void addDrawLines(RefList<? extends GPoint2Df> tmp,
			RefList<? extends GPoint2Df> polygon, Vector2<GLine> lines,
			HatchPattern hp) {
		// With no crossing points there is nothing to add.
		if (tmp == null || tmp.isEmpty()) {
			return;
		}

		// tmp is ordered along the line, so consecutive points bound pieces that are alternately
		// inside and outside. A piece is kept only if its midpoint is inside and not on an edge.
		// Sorted A,B,C,D with only A-B and C-D inside yields two segments, built from copies of
		// the points.
		Item<? extends GPoint2Df> it = tmp.itemAt(0);
		for (int j = 0; j < tmp.size() - 1; j++) {
			GPoint2Df p1 = it.getObject();
			GPoint2Df p2 = it.nextItem.getObject();
			if (ToolPolygon.isInnerPolygon(polygon, (p1.x + p2.x) / 2,
					(p1.y + p2.y) / 2)
					&& (ToolPolygon.isOnEdge(polygon, (p1.x + p2.x) / 2,
							(p1.y + p2.y) / 2)) == false) {
				lines.addElement(new GLine(new GPoint2Df(p1.x, p1.y),
						new GPoint2Df(p2.x, p2.y), hp.mLtype));
			}
			it = it.nextItem;
		}
	}


	/** 点列 l を点(x,y)からの距離で昇順ソートした点列を返す（l は空になる） */
	private static <T extends GPoint2Df> RefList<T> sort(double x, double y,
			RefList<T> l) {
		if (l == null) {
			return null;
		}

		RefList<T> res = new RefList<T>();
		// Each pass unlinks the nearest remaining point from l, so l ends empty and res holds the
		// points by increasing distance; this costs O(n^2) for n points.
		while (l.size() != 0) {
			Item<T> it = getMinLength(x, y, l);
			res.addElement(it.getObject());
		}
		return res;
	}

	/** 点列中の点(x,y)から最小の距離をもつアイテムを削除して返す */
	private static <T extends GPoint2Df> Item<T> getMinLength(double x, double y,
			RefList<T> l) {
		// Starting at MAX_VALUE means the first visited distance always replaces it.
		double minLength = Double.MAX_VALUE;
		Item<T> minItem = l.itemAt(0);
		// The scan starts at the item after the first and runs size() steps; the strict < keeps
		// the earlier visited item on a tie.
		Item<T> it = l.itemAt(0).nextItem;
		for (int i = 0; i < l.size(); i++) {

			GPoint2Df p = it.getObject();
			double len = Math.sqrt((p.x - x) * (p.x - x) + (p.y - y)
					* (p.y - y));
			if (len < minLength) {
				minLength = len;
				minItem = it;
			}
			it = it.nextItem;
		}
		// Unlinking the winner from l is what shrinks the list inside sort.
		l.removeItemAt(minItem);
		return minItem;
	}

}
