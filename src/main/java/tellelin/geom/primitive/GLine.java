/*
 * A line primitive made of two endpoint objects, pA and pB. The constructor stores the caller's
 * points, not copies, so a shared point moves this line with it. Offset, rotate, flipx, flipy, rot
 * and moveControlPoint edit the endpoints in place and then rebuild area through maximize followed
 * by updateMinMax, which keeps the bounds in step with the points. Hit tests measure distances
 * with ToolMath. Drawing funnels into drawAbstDevice, and save appends x1, y1, x2 and y2 after the
 * base fields.
 */
package tellelin.geom.primitive;

import java.io.Serializable;

import jp.kitec.lib.geom.K2DPathFigureLine;
import jp.kitec.lib.kwt.IRichGraphics;
import jp.kitec.lib.kwt.KArea;
import jp.kitec.lib.kwt.KColor;
import jp.kitec.lib.util.RefList;
import jp.kitec.lib.util.Vector2;
import jp.kitec.lib.util.tree.ObjectFolder;

import tellelin.geom.GeomName;
import tellelin.geom.LocalAxis2Df;
import tellelin.geom.Ltype;
import tellelin.geom.util.ToolMath;
import tellelin.geom.util.ToolPolygon;

@GeomName("LINE")
public class GLine extends Geometry implements K2DPathFigureLine,Primitive, Serializable {
	public GPoint2Df pA,pB;
	public GLine() {
		this(new GPoint2Df(),new GPoint2Df());
	}
	public GLine(GPoint2Df p1,GPoint2Df p2) {
		this(p1,p2,null);
	}
	public GLine(GPoint2Df p1,GPoint2Df p2,Ltype ltype) {
		mGeomColor  = KColor.BLACK;
		pA = p1;
		pB = p2;
		lineType = ltype;
		// The area is reset with maximize before both endpoints are folded in by updateMinMax;
		// every later edit that rebuilds the bounds repeats this pair in the same order.
		area.maximize();
		updateMinMax(area);
	}
	public GLine(double x1,double y1,double x2,double y2) {
		this(new GPoint2Df(x1,y1),new GPoint2Df(x2,y2));
	}

	// ノード
	public boolean getSnapNode(double x1, double y1, double gx, double gy, double min[], double res[], double eps, short limit){
		return false;
	}
	public void getSnapLoop(Vector2<? super GPoint2Df> v){
		v.addElement(pA);
		v.addElement(pB);
	}
	public void getCenter(GPoint2Df p){
		p.x = (pA.x + pB.x) / 2;
		p.y = (pA.y + pB.y) / 2;
	}

	/**
	 * Returns whichever endpoint lies nearest to segment p1–p2, but only if that distance is below
	 * eps. A negative length from ToolMath is treated as no hit. Because the test is a strict `<`,
	 * pA wins a tie.
	 */
	public GPoint2Df getNearNode(GPoint2Df p1,GPoint2Df p2,double eps) {
		double min = Double.MAX_VALUE;
		GPoint2Df res = null;
		
		for(int k = 0;k < 2;k++) {
			GPoint2Df pa = k == 0 ? pA : pB;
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
	 * When (x,y) lies within eps of the segment, pts[0] and pts[1] receive the endpoint objects
	 * themselves, so pts needs room for two entries. On false, pts is left untouched.
	 */
	public boolean getNearLine(double x,double y,double eps,GPoint2Df[] pts) {
		GPoint2Df pa = pA;
		GPoint2Df pb = pB;
		double len;
		if((len = ToolMath.getLengthLimitLineToPoint2D(x,y,pa.x,pa.y,pb.x,pb.y)) >= 0) {
			if(len < eps) {
				pts[0] = pa;
				pts[1] = pb;
				return true;
			}
		}		
		return false;
	}
	public GPoint2Df getRotbasePoint() {
		return pA;
	}

	// 表示領域更新
	public void updateMinMax(KArea area){
		area.updateMinMax(pA.x, pA.y);
		area.updateMinMax(pB.x, pB.y);
	}
	
	/**
	 * 自身と同タイプのオブジェクトを新規作成する
	 */
	public Geometry copy(){
		return copyTo(new GLine());
	}
	/**
	 * 自身と同タイプのオブジェクトをコピーする
	 */
	protected Geometry copyTo(Geometry g){
		if(g != null && g instanceof GLine){
			GLine gl = (GLine)g;
			super.copyTo(gl);
			gl.pA.setXY(pA);
			gl.pB.setXY(pB);
			gl.area.maximize();
			gl.updateMinMax(gl.area);
			return gl;
		}
		return null;
	}
	
	/**
	 * Because the comparison is strict, pA is kept on a tie. Example: with pA=(0,0), pB=(2,0) and
	 * query (1,0), both distances are 1 and pA is returned.
	 */
	public GPoint2Df getNearNode(double x,double y) {
		double min = Double.MAX_VALUE;
		GPoint2Df gp = null;

		double tmp;
		if((tmp = ToolMath.getLength2D(x,y,pA.x,pA.y)) < min){
			gp = pA;
			min = tmp;
		}
		if((tmp = ToolMath.getLength2D(x,y,pB.x,pB.y)) < min){
			gp = pB;
		}
		return gp;
	}
	/**
	 * Any negative ToolMath result is collapsed to -1, so callers can test for a miss with `< 0`.
	 */
	public double getDistanceToPoint(double x,double y) {
		double len;
		if((len = ToolMath.getLengthLimitLineToPoint2D(x,y,pA.x,pA.y,pB.x,pB.y)) < 0) {
			return -1;
		}
		else {
			return len;
		}
	}
	public void offset(double x,double y) {
		pA.x += x;
		pA.y += y;
		pB.x += x;
		pB.y += y;
		updateShape();
		area.maximize();
		updateMinMax(area);
	}
	public void rotate(double xc,double yc,double angl) {
		pA.rotate(xc,yc,angl);
		pB.rotate(xc,yc,angl);
		updateShape();
		area.maximize();
		updateMinMax(area);
	}
	/**
	 * The bounds are exclusive. With a box of 0..10, an endpoint at x=10 counts as outside and the
	 * method returns false.
	 */
	public boolean isInner(double minx,double miny,double maxx,double maxy) {
		boolean p1 = false,p2 = false;
		if(pA.x > minx && pA.x < maxx && pA.y > miny && pA.y < maxy) p1 = true;
		if(pB.x > minx && pB.x < maxx && pB.y > miny && pB.y < maxy) p2 = true;
		if(p1 && p2) return true;
		return false;
	}
	/**
	 * Only the two endpoints are tested against polygon v.
	 */
	public boolean isInner(RefList<GPoint2Df> v) {
		if(ToolPolygon.isInnerPolygon(v,pA.x,pA.y) && ToolPolygon.isInnerPolygon(v,pB.x,pB.y))
			return true;
		return false;
	}
	/**
	 * A null folder writes nothing. The endpoint keys follow the base fields written by
	 * super.save.
	 */
	public void save(ObjectFolder savenode){
		if(savenode == null) return;
		super.save(savenode);
		savenode.addNode("x1",pA.x);
		savenode.addNode("y1",pA.y);
		savenode.addNode("x2",pB.x);
		savenode.addNode("y2",pB.y);
	}
	public void setLType(Ltype ltype) { this.lineType = ltype; }
	public Ltype getLType() { return this.lineType; }

	public void drawGeom(IRichGraphics d){
		drawGeom(d,mGeomColor,null);
	}
	/**
	 * When outline is set, the line itself is drawn in c; the two endpoint highlights are drawn
	 * either way.
	 */
	public void drawHighLight(IRichGraphics d, KColor c, boolean outline){
		if(outline){
			drawAbstDevice(d, c,c,null);
		}
		pA.drawHighLight(d, c,false);
		pB.drawHighLight(d, c,false);
	}
	public void drawGeom(IRichGraphics d, KColor fore, KColor back){
		if(fore == null){
			fore = mGeomColor;
		}
		drawAbstDevice(d,fore,back,null);
	}
	public void drawAlias(IRichGraphics d, KColor fore, KColor back, LocalAxis2Df la){
		if(fore == null){
			fore = mGeomColor;
		}
		drawAbstDevice(d,fore,back,la);
	}
	/**
	 * With a local axis, each endpoint is mapped to global coordinates using the aspect and scale
	 * fields inherited from Geometry. Without one, the raw coordinates are drawn.
	 */
	public void drawAbstDevice(IRichGraphics d, KColor fore, KColor back, LocalAxis2Df la){
		double x1,y1,x2,y2;
		if(la != null){
			x1 = la.getGlobalX(pA.x,pA.y,mKeepAspect,scaleEnX,scaleEnY,scaleBaseX,scaleBaseY);
			y1 = la.getGlobalY(pA.x,pA.y,mKeepAspect,scaleEnX,scaleEnY,scaleBaseX,scaleBaseY);
			x2 = la.getGlobalX(pB.x,pB.y,mKeepAspect,scaleEnX,scaleEnY,scaleBaseX,scaleBaseY);
			y2 = la.getGlobalY(pB.x,pB.y,mKeepAspect,scaleEnX,scaleEnY,scaleBaseX,scaleBaseY);
		}
		else {
			x1 = pA.x;
			y1 = pA.y;
			x2 = pB.x;
			y2 = pB.y;
		}
		d.setColor(fore);
		d.drawLine(x1,y1,x2,y2, null);
	}	
	/**
	 * Returns pA or pB itself, pA on a tie. The returned object is the key that moveControlPoint
	 * later compares by identity.
	 */
	public Object getNearControlPoint(double x,double y){
		double min = Double.POSITIVE_INFINITY;
		GPoint2Df pt = null;
		for(int i = 0;i < 2;i++){
			GPoint2Df p = i == 0 ? pA : pB;
			double len = p.getDistanceToPoint(x, y);
			if(len < min){
				min = len;
				pt = p;
			}
		}
		return pt;
	}
	/**
	 * cp is matched by reference. An object that is neither endpoint moves nothing, but area is
	 * still rebuilt.
	 */
	public void moveControlPoint(Object cp, double x, double y){
		if(cp == pA){
			pA.x = x;
			pA.y = y;
		}
		else if(cp == pB){
			pB.x = x;
			pB.y = y;
		}
		area.maximize();
		updateMinMax(area);
	}
	// 移動
	public void flipx(double x, double ofsx){
		pA.flipx(x,ofsx);
		pB.flipx(x,ofsx);
		updateShape();
		area.maximize();
		updateMinMax(area);
	}
	public void flipy(double y, double ofsy){
		pA.flipy(y,ofsy);
		pB.flipy(y,ofsy);
		updateShape();
		area.maximize();
		updateMinMax(area);
	}
	public void rot(double x, double y, double ofsx, double ofsy){
		pA.rot(x,y,ofsx,ofsy);
		pB.rot(x,y,ofsx,ofsy);
		updateShape();
		area.maximize();
		updateMinMax(area);
	}
	
	public int getType(){ return 1; }
	public double getX1()	{ return pA.x; }
	public double getX2()	{ return pB.x; }
	public double getY1()	{ return pA.y; }
	public double getY2()	{ return pB.y; }
	/**
	 * These setters change a coordinate without rebuilding area.
	 */
	public void setX1(double x)	{ pA.setX(x); }
	public void setX2(double x)	{ pB.setX(x); }
	public void setY1(double y)	{ pA.setY(y); }
	public void setY2(double y)	{ pB.setY(y); }
}
