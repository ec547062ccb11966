package tellelin.geom.primitive;

import jp.kitec.lib.kwt.IRichGraphics;
import jp.kitec.lib.kwt.KArea;
import jp.kitec.lib.kwt.KColor;
import jp.kitec.lib.util.RefList;
import jp.kitec.lib.util.Vector2;
import jp.kitec.lib.util.tree.ObjectFolder;

import tellelin.geom.GeomName;
import tellelin.geom.LocalAxis2Df;
import tellelin.geom.util.ToolMath;
import tellelin.geom.util.ToolMathEx;
import tellelin.geom.util.ToolPolygon;

/**
 * 長方形を表すクラスです。
 * 
 */
@GeomName("RECT")
public class GRect extends Geometry implements Primitive, IFillableGeometry{

	/** 図形をあらわす点の集合 */
	protected RefList<GPoint2Df> mPoints;
	/** 線幅 */
	public double mLineWidth;
	/** 配置変換後の点を保持する描画用バッファ */
	protected transient RefList<GPoint2Df> _pbuf;

	/** 塗りつぶしフラグ */
	protected boolean mFill = false;
	/** 塗りつぶし色 */
	protected KColor mFillColor;

	/**
	 * デフォルトコンストラクタです。
	 * 
	 */
	public GRect() {
		this(0, 0, 0, 0, false);
	}

	/**
	 * 端点を指定して初期化します。
	 * 
	 * @param x1
	 *            端点1のx座標
	 * @param y1
	 *            端点1のy座標
	 * @param x2
	 *            点2のx座標
	 * @param y2
	 *            点2のy座標
	 * @param fill
	 *            塗りつぶし
	 */
	public GRect(double x1, double y1, double x2, double y2, boolean fill) {
		// Corners are stored in walking order (x1,y1),(x2,y1),(x2,y2),(x1,y2), so (0,0,10,5) gives
		// (0,0),(10,0),(10,5),(0,5) and index 2 is diagonal to index 0.
		this(x1, y1, x2, y1, x2, y2, x1, y2, fill);
	}

	/**
	 * 四端点を指定して初期化します。
	 * 
	 * @param x1
	 *            1のx座標
	 * @param y1
	 *            1のy座標
	 * @param x2
	 *            2のx座標
	 * @param y2
	 *            2のy座標
	 * @param x3
	 *            3のx座標
	 * @param y3
	 *            3のy座標
	 * @param x4
	 *            4のx座標
	 * @param y4
	 *            4のy座標
	 * 
	 * @param fill
	 *            塗りつぶし
	 */
	public GRect(double x1, double y1, double x2, double y2, double x3,
			double y3, double x4, double y4, boolean fill) {
		mGeomColor = KColor.BLACK;
		mFillColor = KColor.BLACK;

		mFill = fill;
		mLineWidth = 0;
		mPoints = new RefList<GPoint2Df>();
		mPoints.addElement(new GPoint2Df(x1, y1));
		mPoints.addElement(new GPoint2Df(x2, y2));
		mPoints.addElement(new GPoint2Df(x3, y3));
		mPoints.addElement(new GPoint2Df(x4, y4));
		// Every method that moves corners repeats maximize and then updateMinMax, so area is
		// rebuilt from the current four points rather than grown from old bounds.
		area.maximize();
		updateMinMax(area);
	}

	/**
	 * 端点を取得します。
	 * 
	 * @return 端点1
	 */
	public GPoint2Df getP1() {
		return mPoints.elementAt(0);
	}

	/**
	 * 端点を取得します。
	 * 
	 * @return 端点2
	 */
	public GPoint2Df getP2() {
		// Index 2 is the corner diagonal to index 0, not the second list entry.
		return mPoints.elementAt(2);
	}

	/**
	 * このクラスのオブジェクトの状態を設定します。
	 * 
	 * @param x1
	 *            端点1のx座標
	 * @param y1
	 *            端点1のy座標
	 * @param x2
	 *            端点2のx座標
	 * @param y2
	 *            端点2のy座標
	 */
	public void setRect(double x1, double y1, double x2, double y2) {
		// The arguments may come in any order; setRect(10,5,0,0) gives the same rectangle as
		// setRect(0,0,10,5), with index 0 at the minimum x and y.
		double xa = (x1 < x2 ? x1 : x2);
		double ya = (y1 < y2 ? y1 : y2);
		double xb = (x1 > x2 ? x1 : x2);
		double yb = (y1 > y2 ? y1 : y2);
		for (int i = 0; i < 4; i++) {
			// The existing point objects are changed in place, so references handed out earlier by
			// getP1 or getNearNode stay attached to this shape.
			GPoint2Df p = mPoints.elementAt(i);
			p.x = i == 0 || i == 3 ? xa : xb;
			p.y = i == 0 || i == 1 ? ya : yb;
		}
		area.maximize();
		updateMinMax(area);
	}

	/**
	 * スナップ点を取得します。
	 * 
	 * この図形ではスナップ点を求めず、常に false を返します。
	 * 
	 * @param x1
	 *            判定点のx座標
	 * @param y1
	 *            判定点のy座標
	 * @param x2
	 *            点2のx座標
	 * @param y2
	 *            点2のy座標
	 * @param min
	 *            最小距離
	 * @param res
	 *            結果
	 * @param eps
	 *            判定距離
	 * @param limit
	 *            現時点でのリミット数
	 * @return スナップ点が見つかった場合は true
	 */
	public boolean getSnapNode(double x1, double y1, double x2, double y2,
			double[] min, double[] res, double eps, short limit) {
		boolean flag = false;
		for (int i = 0; i < mPoints.size(); i++) {
			boolean r = false;
			if (r)
				flag = r;
		}
		return flag;
	}

	/**
	 * スナップ点群を取得します。
	 * 
	 * @param v
	 *            点群
	 */
	public void getSnapLoop(Vector2<? super GPoint2Df> v) {

		for (int i = 0; i <= mPoints.size(); i++) {
			v.addElement(mPoints.elementAt(i));
		}
	}

	/**
	 * 中心の位置を取得します。
	 * 
	 * @param p
	 *            中心座標出力先
	 */
	public void getCenter(GPoint2Df p) {
		double x = 0;
		double y = 0;
		for (int i = 0; i < mPoints.size(); i++) {
			GPoint2Df p1 = mPoints.elementAt(i);
			x += p1.x;
			y += p1.y;
		}
		// With four corners of a rectangle, the mean of the vertices is its centre;
		// (0,0),(10,0),(10,5),(0,5) gives (5,2.5).
		p.x = x / mPoints.size();
		p.y = y / mPoints.size();
	}

	/**
	 * 近接する点を取得します。
	 * 
	 * @param p1
	 *            1の点1
	 * @param p2
	 *            1の点2
	 * @param eps
	 *            判定距離
	 * @return 点
	 */
	public GPoint2Df getNearNode(GPoint2Df p1, GPoint2Df p2, double eps) {
		// A corner is returned only when its distance is non-negative and below eps; otherwise the
		// result is null.
		double min = Float.MAX_VALUE;
		GPoint2Df res = null;
		for (int k = 0; k < mPoints.size(); k++) {
			GPoint2Df pa = mPoints.elementAt(k);
			double len;
			if ((len = ToolMath.getLengthLimitLineToPoint2D(pa.x, pa.y, p1.x,
					p1.y, p2.x, p2.y)) >= 0) {
				if (len < eps) {
					if (len < min) {
						min = len;
						res = pa;
					}
				}
			}
		}
		return res;
	}

	/**
	 * 近接する線分を取得します。
	 * 
	 * @param x
	 *            判定点のx座標
	 * @param y
	 *            判定点のy座標
	 * @param eps
	 *            判定距離
	 * @param pts
	 *            線分
	 * @return true 線分が存在する場合
	 */
	public boolean getNearLine(double x, double y, double eps, GPoint2Df[] pts) {
		boolean exist = false;
		for (int k = 0; k < mPoints.size(); k++) {
			GPoint2Df pa = mPoints.elementAt(k);
			GPoint2Df pb = mPoints.elementAt(k + 1);
			double len;
			if ((len = ToolMath.getLengthLimitLineToPoint2D(x, y, pa.x, pa.y,
					pb.x, pb.y)) >= 0) {
				if (len < eps) {
					pts[0] = pa;
					pts[1] = pb;
					exist = true;
				}
			}
		}
		return exist;
	}

	/**
	 * 回転の基準点を返します。
	 * 
	 * @return 回転の基準点
	 */
	public GPoint2Df getRotbasePoint() {
		// After setRect this is the corner with the smallest x and y.
		return mPoints.elementAt(0);
	}

	/**
	 * 座標の最大値、最少値を更新します。
	 * 
	 * @param r
	 *            範囲
	 */
	@Override
	public void updateMinMax(KArea r) {
		for (int i = 0; i < mPoints.size(); i++) {
			GPoint2Df p = mPoints.elementAt(i);
			r.updateMinMax(p.x, p.y);
		}
	}

	/**
	 * このクラスのコピーを作成します。
	 * 
	 * @return コピーしたオブジェクト
	 */
	@Override
	public Geometry copy() {
		// The default constructor already holds four points, which copyTo overwrites by index.
		return copyTo(new GRect());
	}

	/**
	 * 引数の図形にコピーします。
	 * 
	 * @param g
	 *            コピー先
	 * @return コピーしたオブジェクト
	 */
	protected Geometry copyTo(Geometry g) {
		// Returns null when the target is not a GRect; coordinates are copied into the target's
		// own points rather than sharing them.
		if (g == null || !(g instanceof GRect))
			return null;
		GRect pl = (GRect) g;
		super.copyTo(pl);
		for (int i = 0; i < mPoints.size(); i++)
			pl.mPoints.elementAt(i).setXY(mPoints.elementAt(i));
		pl.area.maximize();
		pl.setFillMode(mFill);
		pl.setFillColor(mFillColor);
		pl.mLineWidth = mLineWidth;
		pl.updateMinMax(pl.area);
		return pl;
	}

	/**
	 * 最寄りの点を取得します。
	 * 
	 * @param x
	 *            x座標
	 * @param y
	 *            y座標
	 * @return 最寄りの点
	 */
	public GPoint2Df getNearNode(double x, double y) {
		double min = Float.MAX_VALUE;
		GPoint2Df gp = null;

		for (int i = 0; i < mPoints.size(); i++) {
			GPoint2Df p = mPoints.elementAt(i);
			double tmp;
			if ((tmp = ToolMath.getLength2D(x, y, p.x, p.y)) < min) {
				gp = p;
				min = tmp;
			}
		}

		return gp;
	}

	/**
	 * 点までの距離を求めます。
	 * 
	 * @param x
	 *            x座標
	 * @param y
	 *            y座標
	 * @return 距離
	 */
	public double getDistanceToPoint(double x, double y) {
		double min = Float.MAX_VALUE;
		for (int i = 0; i < mPoints.size(); i++) {
			GPoint2Df p1 = mPoints.elementAt(i);
			GPoint2Df p2 = mPoints.elementAt(i + 1);
			double len = ToolMath.getLengthLimitLineToPoint2D(x, y, p1.x, p1.y,
					p2.x, p2.y);
			if (len < 0)
				continue;
			if (len < min)
				min = len;
		}
		return min;
	}

	public void offset(double x, double y) {
		for (int i = 0; i < mPoints.size(); i++) {
			GPoint2Df p1 = mPoints.elementAt(i);
			p1.offset(x, y);
		}
		area.maximize();
		updateMinMax(area);
	}

	/**
	 * この図形を回転します。
	 * 
	 * @param xc
	 *            中心点のx座標
	 * @param yc
	 *            中心点のy座標
	 * @param angl
	 *            角度
	 */
	public void rotate(double xc, double yc, double angl) {
		for (int i = 0; i < mPoints.size(); i++) {
			GPoint2Df p1 = mPoints.elementAt(i);
			p1.rotate(xc, yc, angl);
		}
		area.maximize();
		updateMinMax(area);
	}

	/**
	 * 点の内外判定をします。
	 * 
	 * @param x1
	 *            四角形の頂点1のx座標
	 * @param y1
	 *            四角形の頂点1のy座標
	 * @param x2
	 *            四角形の頂点3のx座標
	 * @param y2
	 *            四角形の頂点3のy座標
	 * @return 内側の場合は true を返します。
	 * 
	 */
	@Override
	public boolean isInner(double x1, double y1, double x2, double y2) {
		for (int i = 0; i < mPoints.size(); i++) {
			GPoint2Df p1 = mPoints.elementAt(i);
			// Comparisons are strict, so a corner on the border counts as outside; x1 < x2 and y1
			// < y2 are expected.
			if (p1.x > x1 && p1.x < x2 && p1.y > y1 && p1.y < y2)
				continue;
			return false;
		}
		return true;
	}

	/**
	 * 点の内外判定をします。
	 * 
	 * 全ての端点が対象がポリゴンの内側にあるかどうかを判定します。
	 * 
	 * @param v
	 *            判定対象のポリゴン
	 * @return 内側に全ての点が含まれている場合は true を返します。
	 */
	@Override
	public boolean isInner(RefList<GPoint2Df> v) {
		for (int i = 0; i < mPoints.size(); i++) {
			GPoint2Df p1 = mPoints.elementAt(i);
			GPoint2Df p2 = mPoints.elementAt(i + 1);
			boolean b1 = ToolPolygon.isInnerPolygon(v, p1.x, p1.y);
			boolean b2 = ToolPolygon.isInnerPolygon(v, p2.x, p2.y);
			if (b1 && b2)
				continue;
			return false;
		}
		return true;
	}

	/**
	 * このクラスのオブジェクトを保存します。
	 * 保存するのはこのクラスが保持している点の座標値、塗りつぶしフラグ、線幅です。
	 * 　実際に保存される際のノードの名前は「x1」「y1」というように保持している点の順番で名前が付けられます。
	 * 
	 * @param savenode 保存を行うためのノードオブジェクト<br>
	 *
	 */
	@Override
	public void save(ObjectFolder savenode) {
		if (savenode == null)
			return;
		super.save(savenode);
		for (int i = 0; i < mPoints.size(); i++) {
			GPoint2Df p = mPoints.elementAt(i);
			// Corners are saved as x1..x4 and y1..y4, in list order starting at 1.
			savenode.addNode("x" + (i + 1), p.x);
			savenode.addNode("y" + (i + 1), p.y);
		}
		savenode.addNode("fill", mFill);
		savenode.addNode("width", mLineWidth);

	}

	/**
	 * フォームオブジェクトを描画します。
	 * 
	 * @param d
	 *            描画先
	 */
	@Override
	public void drawGeom(IRichGraphics d) {
		drawGeom(d, KColor.BLACK, null);
	}

	/**
	 * フォームオブジェクトを描画します。
	 * 
	 * @param d
	 *            描画先
	 * @param fore
	 *            前景色
	 * @param back
	 *            背景色
	 */
	@Override
	public void drawGeom(IRichGraphics d, KColor fore, KColor back) {
		// A null colour falls back to the shape's own colour, so drawGeom(d) fills with
		// mFillColor.
		if (back == null)
			back = mFillColor;
		if (fore == null)
			fore = mGeomColor;
		drawAbstDevice(d, fore, back, null);
	}

	/**
	 * エイリアス配置形状を抽象デバイスに表示します。
	 * 
	 * @param d
	 *            表示デバイス
	 * @param fore
	 *            表示色
	 * @param la
	 *            配置情報
	 */
	public void drawAlias(IRichGraphics d, KColor fore, KColor back,
			LocalAxis2Df la) {
		drawAbstDevice(d, fore, back, la);
	}

	/**
	 * フォームオブジェクトを抽象デバイス上に描画します.
	 * 
	 * @param d
	 *            転送先の抽象Gデバイス
	 * @param la
	 *            配置情報
	 */
	@Override
	public void drawAbstDevice(IRichGraphics d, KColor fore, KColor back,
			LocalAxis2Df la) {

		// Without placement info the stored corners are drawn directly.
		RefList<GPoint2Df> poly = mPoints;
		if (la != null) {
			// The buffer is reused across draws and rebuilt only when its size differs, so the
			// stored corners are never overwritten by placed coordinates.
			if (_pbuf == null) {
				_pbuf = new RefList<GPoint2Df>();
			}
			if (_pbuf.size() != mPoints.size()) {
				_pbuf.removeAllElements();
				for (int i = 0; i < mPoints.size(); i++) {
					_pbuf.addElement(new GPoint2Df());
				}
			}

			for (int i = 0; i < mPoints.size(); i++) {
				GPoint2Df p1 = mPoints.elementAt(i);
				GPoint2Df p2 = _pbuf.elementAt(i);

				p2.x = la.getGlobalX(p1.x, p1.y, mKeepAspect, scaleEnX,
						scaleEnY, scaleBaseX, scaleBaseY);
				p2.y = la.getGlobalY(p1.x, p1.y, mKeepAspect, scaleEnX,
						scaleEnY, scaleBaseX, scaleBaseY);
			}
			poly = _pbuf;
		}
		// The fill comes first so the outline is drawn on top of it.
		if (mFill) {
			d.setColor(back);
			d.drawFillPolygon(poly, null);
		}// mFill
		d.setColor(fore);
		d.drawPolygon(poly, null);
	}

	public void drawHighLight(IRichGraphics d, KColor c,
			boolean outline) {

		if (outline) {
			d.setColor(c);
			// The highlight uses the unplaced corners.
			d.drawPolygon(mPoints, IRichGraphics.LINE_DASH_1);
		}
		for (int i = 0; i < mPoints.size(); i++) {
			GPoint2Df p1 = mPoints.elementAt(i);
			p1.drawHighLight(d, c, false);

		}
	}

	/**
	 * 指定した点に近接する制御点を取得します。
	 * 
	 * @param x
	 *            点のx座標
	 * @param y
	 *            点のy座標
	 * @return 制御点
	 */
	public Object getNearControlPoint(double x, double y) {
		// Returns null only when there are no corners.
		double min = Double.POSITIVE_INFINITY;
		GPoint2Df p = null;
		for (int i = 0; i < mPoints.size(); i++) {
			GPoint2Df p1 = mPoints.elementAt(i);
			double len = p1.getDistanceToPoint(x, y);
			if (len < min) {
				min = len;
				p = p1;
			}
		}
		return p;
	}

	/**
	 * 制御点を移動します。
	 * 
	 * @param cp
	 *            制御点
	 * @param x
	 *            移動点のx座標
	 * @param y
	 *            移動点のy座標
	 */
	public void moveControlPoint(Object cp, double x, double y) {
		GPoint2Df p = (GPoint2Df) cp;
		// pa, pb and pc are the three corners that follow cp along the list links.
		GPoint2Df pa = mPoints.itemAt(p).nextItem.getObject();
		GPoint2Df pb = mPoints.itemAt(pa).nextItem.getObject();
		GPoint2Df pc = mPoints.itemAt(pb).nextItem.getObject();

		if (pa != null && pb != null && pb != null) {
			if (!ToolMathEx.isPointPickUporDown(x, y, pa, pb)
					|| !ToolMathEx.isPointPickUporDown(x, y, pb, pc)) {
				return;
			}
		}

		double len = ToolMath.getLengthLimitlessLineToPoint2D(x, y, pa.x, pa.y,
				pb.x, pb.y);
		// A move that would bring the point within 0.001 of the line through a neighbouring edge
		// is ignored, so the rectangle does not collapse to a line.
		if (len >= 0 && len < 0.001f)
			return;
		len = ToolMath.getLengthLimitlessLineToPoint2D(x, y, pb.x, pb.y, pc.x,
				pc.y);
		if (len >= 0 && len < 0.001f)
			return;
		double[] _tmpf = new double[2];
		for (int i = 0; i < mPoints.size(); i++) {
			GPoint2Df p1 = mPoints.elementAt(i);
			if (p1 != cp)
				continue;

			// The corner opposite cp, pt, stays fixed; the two neighbours p0 and p2 are recomputed
			// from the new position against lines through pt.
			GPoint2Df pt = mPoints.elementAt(i - 2);
			GPoint2Df p0 = mPoints.elementAt(i - 1);
			GPoint2Df p2 = mPoints.elementAt(i + 1);
			p1.x = x;
			p1.y = y;

			ToolMath.isCrossPointVertLimitlessLineToPoint2D(x, y, pt.x, pt.y,
					p0.x, p0.y, _tmpf);
			p0.x = _tmpf[0];
			p0.y = _tmpf[1];
			ToolMath.isCrossPointVertLimitlessLineToPoint2D(x, y, pt.x, pt.y,
					p2.x, p2.y, _tmpf);
			p2.x = _tmpf[0];
			p2.y = _tmpf[1];
			break;
		}
		area.maximize();
		updateMinMax(area);
	}

	/**
	 * 形状をX方向に反転します。<br>
	 * 
	 * @param x
	 *            反転軸
	 * @param ofsx
	 *            オフセットx
	 * 
	 */
	public void flipx(double x, double ofsx) {
		for (int i = 0; i < mPoints.size(); i++) {
			mPoints.elementAt(i).flipx(x, ofsx);
		}
		area.maximize();
		updateMinMax(area);
	}

	/**
	 * 形状をY方向に反転します。<br>
	 * 
	 * @param y
	 *            反転軸
	 * @param ofsy
	 *            オフセットy
	 * 
	 */
	public void flipy(double y, double ofsy) {
		for (int i = 0; i < mPoints.size(); i++) {
			mPoints.elementAt(i).flipy(y, ofsy);
		}
		area.maximize();
		updateMinMax(area);
	}

	/**
	 * 形状を任意の角度で回転します。<br>
	 * 
	 * @param sx
	 *            基準点x座標
	 * @param sy
	 *            基準点y座標
	 * @param pointx
	 *            オフセットx
	 * @param pointy
	 *            オフセットy
	 */
	public void rot(double sx, double sy, double pointx, double pointy) {
		for (int i = 0; i < mPoints.size(); i++) {
			mPoints.elementAt(i).rot(sx, sy, pointx, pointy);
		}
		area.maximize();
		updateMinMax(area);
	}

	/**
	 * 端点をもとに四角形を作成します。
	 */
	protected void updateShape() {
		// Corners 1 and 3 are derived from corners 0 and 2 as an axis-aligned box; p1=(0,0),
		// p3=(10,5) gives p2=(10,0), p4=(0,5).
		GPoint2Df p1 = mPoints.elementAt(0);
		GPoint2Df p2 = mPoints.elementAt(1);
		GPoint2Df p3 = mPoints.elementAt(2);
		GPoint2Df p4 = mPoints.elementAt(3);
		p2.x = p3.x;
		p2.y = p1.y;
		p4.x = p1.x;
		p4.y = p3.y;
	}

	/**
	 * 塗りつぶし状態を設定します。<br>
	 * trueの場合は塗りつぶし有効となります。
	 * 
	 * @param b
	 *            塗りつぶしon/off
	 */
	public void setFillMode(boolean b) {
		// Only the flag changes; area and the corners are left as they are.
		mFill = b;
	}

	/**
	 * @return 塗りつぶし　true または false
	 */
	public boolean isFillMode() {
		return mFill;
	}

	/**
	 * 図形の塗りつぶし色を返します。<br>
	 * 
	 * @return fillColor
	 */
	public KColor getFillColor() {
		return mFillColor;
	}

	/**
	 * 図形の塗りつぶし色を設定します。<br>
	 * 
	 * @param fillColorArg the fillColor to set
	 * 
	 */
	public void setFillColor(KColor fillColorArg) {
		mFillColor = fillColorArg;
	}
}
