/*
 * An open polyline over an ordered list of points; mType and mSmooth are carried through copy,
 * save and readData. The transform methods move each point in place and rebuild area from every
 * point. addPoint instead hands the list to areaControl when one is set. Segment hit tests walk
 * consecutive pairs, while the isInner checks also pair the last point with the first. save and
 * readData share a flat key scheme: smooth, type, pointsize, then x1/y1 through xN/yN with 1-based
 * indices.
 */
package tellelin.geom.primitive;

import jp.kitec.lib.kwt.IRichGraphics;
import jp.kitec.lib.kwt.KArea;
import jp.kitec.lib.kwt.KColor;
import jp.kitec.lib.util.RefList;
import jp.kitec.lib.util.Vector2;
import jp.kitec.lib.util.tree.ObjectFolder;
import jp.kitec.lib.util.tree.ObjectNode;

import tellelin.geom.GeomName;
import tellelin.geom.GeomParser;
import tellelin.geom.LocalAxis2Df;
import tellelin.geom.util.ToolMath;
import tellelin.geom.util.ToolPolygon;

@GeomName("POLYLINE")
public class GPolyLine extends Geometry implements Primitive{
	/**
	 * The constructor keeps the caller's list. copyTo builds a fresh list of copied points, so a
	 * copy shares no points with its source.
	 */
	protected RefList<GPoint2Df> mPoints;
	/**
	 * A scratch list that is filled and cleared within each drawAbstDevice call, so it is empty
	 * between draws.
	 */
	protected RefList<GPoint2Df> _pbuf = new RefList<GPoint2Df>(); // 表示時のバッファ
	public double mLineWidth;
	public int mType;
	public int mSmooth;
	
	public GPolyLine(){
		this(new RefList<GPoint2Df>(),0,0);
	}
	public GPolyLine(RefList<GPoint2Df> p1,int type,int smooth){
		mGeomColor  = KColor.BLACK;
		mPoints = p1;
		mType = type;
		mSmooth = smooth;
		area.maximize();
		updateMinMax(area);
	}
	/**
	 * Area is not rebuilt here. Bounds change only through areaControl, and only when it is set.
	 */
	public void addPoint(GPoint2Df p){
		mPoints.addElement(p);
		if(areaControl != null){
			areaControl.setArea(mPoints);
		}
	}

	// ノード
	public boolean getSnapNode(double x1, double y1, double gx, double gy, double min[], double res[], double eps, short limit){
		return false;
	}
	public void getSnapLoop(Vector2<? super GPoint2Df> v){
		for(int i = 0;i < mPoints.size();++i){
			v.addElement(mPoints.elementAt(i));
		}
	}
	/**
	 * The unweighted mean of the vertices, so repeated points count more. Example: (0,0), (2,0),
	 * (2,2) gives (4/3, 2/3). An empty list divides 0 by 0 and yields NaN.
	 */
	public void getCenter(GPoint2Df p){
		double x,y;
		x = 0;
		y = 0;
		for(int i = 0;i < mPoints.size();i++) {
			GPoint2Df p1 =  mPoints.elementAt(i);
			x += p1.x;
			y += p1.y;
		}
		p.x = x / mPoints.size();
		p.y = y / mPoints.size();
	}

	/**
	 * Scans every vertex against segment p1–p2 and keeps the nearest one under eps, the earliest
	 * on a tie. It returns null when none qualify.
	 */
	public GPoint2Df getNearNode(GPoint2Df p1,GPoint2Df p2,double eps) {
		double min = Float.MAX_VALUE;
		GPoint2Df res = null;

		for(int k = 0;k < mPoints.size();k++) {
			GPoint2Df pa;
			pa = mPoints.elementAt(k);

			double len;
			if((len = ToolMath.getLengthLimitLineToPoint2D(pa.x,pa.y,p1.x,p1.y,p2.x,p2.y)) >= 0) {
				if(len < eps) {
					if(len < min) {
						min = len;
						res = pa;
					}
				}
			}
		}
		return res;
	}
	/**
	 * pts is overwritten by every segment within eps, so the last matching segment in list order
	 * is reported, not the nearest. Example: with three points and both segments in range, pts
	 * ends up as points 1 and 2.
	 */
	public boolean getNearLine(double x,double y,double eps,GPoint2Df[] pts) {
		GPoint2Df pa,pb;
		double len;
		boolean exist = false;
		for(int k = 0;k < mPoints.size() - 1;k++) {
			pa = mPoints.elementAt(k);
			pb = mPoints.elementAt(k+1);
			if((len = ToolMath.getLengthLimitLineToPoint2D(x,y,pa.x,pa.y,pb.x,pb.y)) >= 0) {
				if(len < eps) {
					pts[0] = pa;
					pts[1] = pb;
					exist = true;
				}
			}
		}
		return exist;
	}
	public GPoint2Df getRotbasePoint() {
		return mPoints.elementAt(0);
	}
	

	// 表示領域更新
	public void updateMinMax(KArea area){
		GPoint2Df p;
		for(int i = 0;i < mPoints.size();i++){
			p = mPoints.elementAt(i);
			area.updateMinMax(p.x, p.y);
		}
	}
	
	/**
	 * 自身と同タイプのオブジェクトを新規作成する
	 */
	public Geometry copy(){
		return copyTo(new GPolyLine());
	}
	/**
	 * 自身と同タイプのオブジェクトをコピーする
	 */
	protected Geometry copyTo(Geometry g){
		if(g != null && g instanceof GPolyLine){
			GPolyLine np = (GPolyLine)g;
			super.copyTo(np);
			// ポイント複製
			RefList<GPoint2Df> v = new RefList<GPoint2Df>();
			for(int i = 0;i < mPoints.size();i++){
				v.addElement((GPoint2Df)mPoints.elementAt(i).copy());
			}
			np.mPoints = v;
			np.mType = mType;
			np.mSmooth = mSmooth;
			np.area.maximize();
			np.updateMinMax(np.area);
			return np;
		}
		return null;
	}
	
	/**
	 * Returns the nearest vertex, the earliest on a tie, or null for an empty list.
	 */
	public GPoint2Df getNearNode(double x,double y) {
		double min = Float.MAX_VALUE;
		GPoint2Df gp = null;
		for(int i = 0;i < mPoints.size();i++) {
			GPoint2Df p1 = mPoints.elementAt(i);
			double len;
			if((len = ToolMath.getLength2D(x,y,p1.x,p1.y)) < min) {
				min = len;
				gp = p1;
			}
		}
		return gp;
	}
	/**
	 * Takes the minimum over all segments and skips negative results. With fewer than two points,
	 * or when every segment is skipped, it returns Float.MAX_VALUE rather than the -1 that GLine
	 * uses.
	 */
	public double getDistanceToPoint(double x,double y) {
		double min = Float.MAX_VALUE;
		double len;
		GPoint2Df p1, p2;
		for(int i = 0;i < mPoints.size() - 1;i++) {
			p1 = mPoints.elementAt(i);
			p2 = mPoints.elementAt(i+1);
			len = ToolMath.getLengthLimitLineToPoint2D(x,y,p1.x,p1.y,p2.x,p2.y);
			if(len < 0) {
			}
			else {
				if(len < min) min = len;
			}
		}
		return min;
	}
	public void offset(double x,double y) {
		for(int i = 0;i < mPoints.size();i++) (mPoints.elementAt(i)).offset(x,y);
		area.maximize();
		updateMinMax(area);
	}
	public void rotate(double xc,double yc,double angl) {
		for(int i = 0;i < mPoints.size();i++) (mPoints.elementAt(i)).rotate(xc,yc,angl);
		area.maximize();
		updateMinMax(area);
	}
	/**
	 * Each point is tested as p1 anyway, so the wrap pair adds no new point. The result is true
	 * exactly when every vertex is strictly inside, and true for an empty list.
	 */
	public boolean isInner(double minx,double miny,double maxx,double maxy) {
		for(int i = 0;i < mPoints.size();i++) {
			GPoint2Df p1 = mPoints.elementAt(i);
			GPoint2Df p2;
			if(i == mPoints.size() - 1) p2 = mPoints.elementAt(0);
			else p2 = mPoints.elementAt(i+1);

			boolean b1 = false, b2 = false;
			if(p1.x > minx && p1.x < maxx && p1.y > miny && p1.y < maxy) b1 = true;
			if(p2.x > minx && p2.x < maxx && p2.y > miny && p2.y < maxy) b2 = true;
			if(!b1 || !b2) return false;
		}
		return true;
	}
	/**
	 * As with the box test, this amounts to every vertex lying inside v; an empty list returns
	 * true.
	 */
	public boolean isInner(RefList<GPoint2Df> v) {
		for(int i = 0;i < mPoints.size();i++){
			GPoint2Df p1 = mPoints.elementAt(i);
			GPoint2Df p2;
			if(i == mPoints.size() - 1) p2 = mPoints.elementAt(0);
			else p2 = mPoints.elementAt(i+1);
			
			boolean b1,b2;
			b1 = ToolPolygon.isInnerPolygon(v,p1.x,p1.y);
			b2 = ToolPolygon.isInnerPolygon(v,p2.x,p2.y);
			if(!b1 || !b2) return false;
		}
		return true;
	}
	public RefList<GPoint2Df> getPoints() { return this.mPoints; }
	
	/**
	 * A non-GPolyLine argument returns before even the base data is read. The point list is
	 * replaced outright. A missing pointsize gives zero points, and a missing x or y defaults to
	 * 0. Values must be Strings to survive the cast. Area is not rebuilt here.
	 */
	public static void readData(ObjectFolder of, Geometry g, GeomParser ps) throws Exception{
		GPolyLine gp = null;
		if (!(g instanceof GPolyLine)) {
			return;
		}
		Geometry.readData(of, g, ps);
		gp = (GPolyLine)g;
		gp.mPoints = new RefList<GPoint2Df>();
		int num = 0;
		ObjectNode on;
		if((on = of.getNode("smooth")) != null)
			gp.mSmooth = Integer.valueOf((String)on.getObject()).intValue();
		if((on = of.getNode("type")) != null)
			gp.mType = Integer.valueOf((String)on.getObject()).intValue();
		if((on = of.getNode("pointsize")) != null)
			num = Integer.valueOf((String)on.getObject()).intValue();
		for (int i = 0; i < num; i++){
			double x = 0, y = 0;
			if((on = of.getNode("x" + (i + 1))) != null)
				x = Double.valueOf((String)on.getObject()).doubleValue();
			if((on = of.getNode("y" + (i + 1))) != null)
				y = Double.valueOf((String)on.getObject()).doubleValue();
			gp.mPoints.addElement(new GPoint2Df(x, y));
		}
	}
	
	public void save(ObjectFolder savenode){
		if(savenode == null) return;
		super.save(savenode);
		GPoint2Df p;
		savenode.addNode("smooth",mSmooth);
		savenode.addNode("type",mType);
		// pointsize comes before the coordinates so that readData knows how many xN/yN keys to
		// look up.
		savenode.addNode("pointsize",mPoints.size());
		for(int i = 0;i < mPoints.size();i++) {
			p = mPoints.elementAt(i);
			savenode.addNode("x" + (i + 1),p.x);
			savenode.addNode("y" + (i + 1),p.y);
		}
	}
	public void drawGeom(IRichGraphics d){
		drawGeom(d,null,null);
	}
	
	public void drawGeom(IRichGraphics d, KColor fore, KColor back){
		if(fore == null){
			fore = mGeomColor;
		}
		drawAbstDevice(d,fore,back,null);
	}
	/**
	 * The outline is drawn dashed with LINE_DASH_1 along the raw points, with no local axis
	 * applied; each vertex is then highlighted.
	 */
	public void drawHighLight(IRichGraphics d, KColor c, boolean outline){
		if(outline){
			d.setColor(c);
			d.drawPolyLine(mPoints, IRichGraphics.LINE_DASH_1);
		}
		for(int i = 0;i < mPoints.size();i++){
			mPoints.elementAt(i).drawHighLight(d, c, false);
		}
	}
	public void drawAlias(IRichGraphics d, KColor fore, KColor back, LocalAxis2Df la){
		if(fore == null){
			fore = mGeomColor;
		}
		drawAbstDevice(d,fore,back,la);
	}
	/**
	 * A local axis forces a new GPoint2Df per vertex on every draw; without one, mPoints is drawn
	 * directly.
	 */
	public void drawAbstDevice(IRichGraphics d, KColor fore, KColor back, LocalAxis2Df la){
		// 座標変換ありか
		RefList<GPoint2Df> poly = null;
		_pbuf.removeAllElements();
		if(la != null){
			for(int i = 0;i < mPoints.size();i++){
				GPoint2Df p = mPoints.elementAt(i);
				_pbuf.addElement(new GPoint2Df(
						la.getGlobalX(p.x, p.y,mKeepAspect,scaleEnX,scaleEnY,scaleBaseX,scaleBaseY), 
						la.getGlobalY(p.x, p.y,mKeepAspect,scaleEnX,scaleEnY,scaleBaseX,scaleBaseY)));
			}
			poly = _pbuf;
		}
		else{
			poly = mPoints;
		}
		d.setColor(fore);
		d.drawPolyLine(poly, null);
		// Clearing again after the draw keeps no transformed points between calls.
		_pbuf.removeAllElements();
	}

	// 移動
	public void flipx(double x, double ofsx){
		for(int i = 0;i < mPoints.size();i++){
			mPoints.elementAt(i).flipx(x,ofsx);
		}
		area.maximize();
		updateMinMax(area);
	}
	public void flipy(double y, double ofsy){
		for(int i = 0;i < mPoints.size();i++){
			mPoints.elementAt(i).flipy(y, ofsy);
		}
		area.maximize();
		updateMinMax(area);
	}
	public void rot(double x, double y, double ofsx, double ofsy){
		for(int i = 0;i < mPoints.size();i++){
			mPoints.elementAt(i).rot(x,y,ofsx, ofsy);
		}
		area.maximize();
		updateMinMax(area);
	}
}
