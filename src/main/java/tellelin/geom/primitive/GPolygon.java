/*
 * Holds a closed polygon as an ordered list of points, in which getPointAt maps index size back to
 * 0 so that the last point joins the first. Edge queries such as distance, nearest edge and
 * containment pair each vertex i with i+1, so the closing edge is always included. Each transform
 * moves the points in place, then calls maximize on the area and updateMinMax so the bounds follow
 * the new positions. All drawing goes through drawAbstDevice, which can map points through a local
 * axis into a scratch buffer before it fills and outlines them.
 */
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
import tellelin.geom.util.ToolPolygon;

@GeomName("POLYGON")
public class GPolygon extends Geometry implements Primitive, IFillableGeometry { 
	/** 点の集まり */
	protected RefList<GPoint2Df> mPoints;

	/**
	 * Scratch list for points mapped through a local axis; drawAbstDevice recreates it when it is
	 * null, since it is transient.
	 */
	private transient RefList<GPoint2Df> _pbuf = new RefList<GPoint2Df>();		// draw用のバッファ
	/** 線の太さ */
	public double mLineWidth;
	/** 曲線を滑らかにするか */
	public int mSmooth;
	/** 中をfilleするかどうか */
	public boolean mFill = false;
	/** fillするときの色 */
	private KColor mFillColor;

	public GPolygon() {
		this(new RefList<GPoint2Df>(), 0);
	}
	
	/**
	 * The given list is kept as the polygon's own storage, so later changes to it also change this
	 * polygon.
	 */
	public GPolygon(final RefList<GPoint2Df> points, final int smooth) {
		mPoints = points;
		mSmooth = smooth;
		mGeomColor = KColor.BLACK;
		area.maximize();
		updateMinMax(area);
	}

	public boolean getSnapNode(double x1, double y1, double gx, double gy, double[] min, double[] res, double eps, short limit) {
		return false;
	}

	/**
	 * The loop runs size+1 times, so three points p0,p1,p2 add p0,p1,p2,p0.
	 */
	public void getSnapLoop(Vector2<? super GPoint2Df> v) {
		// 最後に始点を加えて閉じたループにする
		for(int i=0;i<=mPoints.size();i++) {
			v.addElement(getPointAt(i));
		}
	}
	
	/**
	 * Gives the plain mean of the vertices, not the area centroid; with no points both sums are
	 * 0.0 and the division gives NaN.
	 */
	public void getCenter(GPoint2Df p) {
		double x = 0.0d;
		double y = 0.0d;
		for(int i=0;i<mPoints.size();i++) {
			GPoint2Df p1 = mPoints.elementAt(i);
			x += p1.x;
			y += p1.y;
		}
		p.x = x / mPoints.size();
		p.y = y / mPoints.size();
	}

	/**
	 * Returns the vertex closest to the segment from start to end, only if that distance is
	 * strictly below eps; negative distances from ToolMath are ignored, and null means no vertex
	 * qualified.
	 */
	public GPoint2Df getNearNode(GPoint2Df start, GPoint2Df end, double eps) {
		double min = Float.MAX_VALUE;
		GPoint2Df res = null;
	    double len;
	    for(int k=0;k<mPoints.size();k++) {
	    	GPoint2Df pa = mPoints.elementAt(k);
			if((len = ToolMath.getLengthLimitLineToPoint2D(pa.x, pa.y, start.x, start.y, end.x, end.y))>=0.0d) {
		    	if(len<eps) {
		    		if(len<min) {
		    			min = len;
		    			res = pa;
		    		}
		    	}
	    	}
	    }
	    return res;
	}
	
	/**
	 * The loop does not stop at a match, so pts holds the last edge in vertex order that lies
	 * within eps, not the nearest one; pts needs at least two slots.
	 */
	public boolean getNearLine(double x, double y, double eps, GPoint2Df[] pts) {
		boolean exist = false;
	    for(int k=0;k<mPoints.size();k++) {	    	
	    	GPoint2Df pa = mPoints.elementAt(k);
	    	GPoint2Df pb = getPointAt(k+1);
	    	double len;
			if((len = ToolMath.getLengthLimitLineToPoint2D(x, y, pa.x, pa.y, pb.x, pb.y))>=0.0d) {
		    	if(len<eps) {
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

	public void updateMinMax(final KArea area) {
		for(int i=0;i<mPoints.size();i++) {
			GPoint2Df p = mPoints.elementAt(i);
			area.updateMinMax(p.x, p.y);
		}
	}
	
	public Geometry copy() {
		return copyTo(new GPolygon());
	}
	
	/**
	 * Points are copied one by one, so the copy can be transformed without moving this polygon;
	 * any argument that is not a GPolygon gives null.
	 */
	protected Geometry copyTo(final Geometry g) {
		if(g!=null && g instanceof GPolygon) {
			final GPolygon np = (GPolygon)g;
			super.copyTo(g);
			final RefList<GPoint2Df> v = new RefList<GPoint2Df>();
			for(int i=0;i<mPoints.size();i++) {
				v.addElement((GPoint2Df)mPoints.elementAt(i).copy());
			}
			np.mPoints = v;
			np.mFill = this.mFill;
			np.setFillColor(mFillColor);
			np.setGeomColor(mGeomColor);
			np.mSmooth = this.mSmooth;
            np.area.maximize();
			np.updateMinMax(np.area);
			return np;			
		}
		return null;
	}

	/**
	 * Plain Euclidean nearest vertex; the strict < keeps the earliest of tied vertices, and an
	 * empty polygon gives null.
	 */
	public GPoint2Df getNearNode(double x, double y) {
		double min = Float.MAX_VALUE;
		GPoint2Df gp = null;
	    for(int i=0;i<mPoints.size();i++) {
	    	GPoint2Df p1 = mPoints.elementAt(i);
	    	double len = ToolMath.getLength2D(x, y, p1.x, p1.y);
	    	if(len<min) {
	    		gp = p1;
	    		min = len;
	    	}
	    }
		return gp;
	}
	
	/**
	 * Minimum distance over all edges, including the closing one; edges with a negative ToolMath
	 * result are skipped, so Float.MAX_VALUE comes back when none qualifies.
	 */
	public double getDistanceToPoint(double x, double y) {
		double min = Float.MAX_VALUE;
	    for(int i=0;i<mPoints.size();i++) {
			final GPoint2Df p1 = getPointAt(i);
			final GPoint2Df p2 = getPointAt(i+1);
	    	double len = ToolMath.getLengthLimitLineToPoint2D(x, y, p1.x, p1.y, p2.x, p2.y);
	    	if(len<0) continue;
	    	if(len<min) {
	    		min = len;
	    	}
	    }
		return min;
	}

	public void offset(final double x, final double y) {
		for(int i=0;i<mPoints.size();i++) {
			mPoints.elementAt(i).offset(x, y);
		}
		area.maximize();
		updateMinMax(area);
	}
	
	public void rotate(double xc, double yc, double angl) {
		for(int i=0;i<mPoints.size();i++) {
			mPoints.elementAt(i).rotate(xc, yc, angl);
		}
		area.maximize();
		updateMinMax(area);
	}

	/**
	 * The comparisons are strict, so a vertex lying exactly on the rectangle border makes the
	 * polygon count as not inside.
	 */
	public boolean isInner(double minx, double miny, double maxx, double maxy) {
        for(int i=0;i<mPoints.size();i++) {
            GPoint2Df p1 = getPointAt(i);
            GPoint2Df p2 = getPointAt(i+1);
            boolean b1 = false, b2 = false;
            if(p1.x>minx && p1.x<maxx && p1.y>miny && p1.y<maxy) b1 = true;
            if(p2.x>minx && p2.x<maxx && p2.y>miny && p2.y<maxy) b2 = true;
            if(!b1 || !b2) return false;
        }
        return true;
	}
	
	/**
	 * Each vertex is tested against polygon v as the end of one edge and the start of the next; a
	 * single vertex outside v gives false.
	 */
	public boolean isInner(RefList<GPoint2Df> v) {
        for(int i=0;i<mPoints.size();i++) {
        	GPoint2Df p1 = getPointAt(i);
        	GPoint2Df p2 = getPointAt(i+1);
            boolean b1 = ToolPolygon.isInnerPolygon(v, p1.x, p1.y);
            boolean b2 = ToolPolygon.isInnerPolygon(v, p2.x, p2.y);
            if(!b1 || !b2) {
            	return false;
            }
        }
		return true;
	}
	
	public RefList<GPoint2Df> getPoints() {
		return mPoints;
	}
	
	/**
	 * Point keys are 1-based: three points save pointsize 3, then x1,y1 up to x3,y3.
	 */
	public void save(final ObjectFolder savenode) {
		if(savenode==null) return;
		super.save(savenode);
		savenode.addNode("smooth", mSmooth);
		savenode.addNode("fill", mFill);
		savenode.addNode("pointsize", mPoints.size());
		for(int i=0;i<mPoints.size();i++) {
			GPoint2Df p = mPoints.elementAt(i);
			savenode.addNode("x"+(i+1), p.x);
			savenode.addNode("y"+(i+1), p.y);
		}
	}
	
	public void drawGeom(final IRichGraphics d) {
		drawAbstDevice(d, mGeomColor, mFillColor, null);
	}
	
	/**
	 * A null argument falls back to the geometry's own colour: back is used for the fill and fore
	 * for the outline.
	 */
	public void drawGeom(final IRichGraphics dr,final KColor fore,final KColor back) {
		KColor f = back, b = fore;
		if(f==null) f = mFillColor;
		if(b==null) b = mGeomColor;
		drawAbstDevice(dr, b, f, null);
	}

	public void drawAlias(final IRichGraphics d, final KColor fore, final KColor back, final LocalAxis2Df la) {
		final KColor f = (fore==null?mGeomColor:fore);
		final KColor b = (back==null?mFillColor:back);
		drawAbstDevice(d, f, b, la);
	}
	
	/**
	 * With a local axis, each point goes through getGlobalX/Y using the scale settings into _pbuf;
	 * without one, the stored points are drawn directly.
	 */
	public void drawAbstDevice(final IRichGraphics d, final KColor fore, final KColor back, final LocalAxis2Df la) {
		RefList<GPoint2Df> poly = null;
		if(_pbuf!=null) _pbuf.removeAllElements();
		else _pbuf = new RefList<GPoint2Df>();
		if(la!=null) {
			for(int i=0;i<mPoints.size();i++) {
				GPoint2Df p1 = mPoints.elementAt(i);
				double x1 = la.getGlobalX(p1.x, p1.y, mKeepAspect, scaleEnX, scaleEnY, scaleBaseX, scaleBaseY);
				double y1 = la.getGlobalY(p1.x, p1.y, mKeepAspect, scaleEnX, scaleEnY, scaleBaseX, scaleBaseY);
				_pbuf.addElement(new GPoint2Df(x1,y1));
			}
			poly = _pbuf;
		}
		else {
			poly = mPoints;
		}
		boolean samecolor = false;
		// Only RGB is compared, so colours that differ in other components still count as the
		// same.
		if(fore!=null && back!=null) {
			if(fore.getRed()==back.getRed() && fore.getGreen()==back.getGreen() && fore.getBlue()==back.getBlue()) samecolor = true;
		}
		// A polygon with zero or one point draws nothing.
		if(poly.size() > 1){
			if(mFill && back!=null) {
				d.setColor(back);
				d.drawFillPolygon(poly,null);
			}
			// When filled and the outline colour matches the fill, the outline is skipped because
			// it would not be visible.
			if(mFill && samecolor) return;
			if(fore!=null) {
				d.setColor(fore);
				d.drawPolygon(poly, null);
			}
		}
		// The buffer is emptied after drawing so mapped points are not held until the next draw.
		_pbuf.removeAllElements();
	}
	
	/**
	 * For the outline, fill is switched off for that call and restored afterwards, so the
	 * highlight colour draws only edges; every vertex is then highlighted too.
	 */
	public void drawHighLight(final IRichGraphics d, final KColor c, final boolean outline) {
		if(outline) {
			final boolean f = mFill;
			mFill = false;
			drawAbstDevice(d, c,c, null);
			mFill = f;
		}
		for(int i=0;i<mPoints.size();i++) {
			mPoints.elementAt(i).drawHighLight(d, c, false);
		}
	}

	/**
	 * Picks the nearest edge by the same rule as getDistanceToPoint and wraps its two endpoints in
	 * a new GLine; null when no edge qualifies.
	 */
	public GLine getNearAsLine(double x, double y) {
		double min = Float.MAX_VALUE;
		GPoint2Df pa = null, pb = null;
		for(int i=0;i<mPoints.size();i++) {
			final GPoint2Df p1 = getPointAt(i);
			final GPoint2Df p2 = getPointAt(i+1);
	    	double len = ToolMath.getLengthLimitLineToPoint2D(x, y, p1.x, p1.y, p2.x, p2.y);
	    	if(len<0) continue;
	    	if(len<min) {
	    		min = len;
	    		pa = p1; pb = p2;
	    	}
		}
		if(pa!=null && pb!=null) {
			return new GLine(pa, pb);			
		}
		else return null;
	}

	/**
	 * Each point is flipped in place, then the bounds are rebuilt as after every other transform.
	 */
	public void flipx(double x, double ofsx) {
		for(int i=0;i<mPoints.size();i++) mPoints.elementAt(i).flipx(x, ofsx);
		area.maximize();
		updateMinMax(area);
	}

	public void flipy(double y, double ofsy) {
		for(int i=0;i<mPoints.size();i++) mPoints.elementAt(i).flipy(y, ofsy);			
		area.maximize();
		updateMinMax(area);
	}

	public void rot(double x, double y, double ofsx, double ofsy) {
		for(int i=0;i<mPoints.size();i++) mPoints.elementAt(i).rot(x, y, ofsx, ofsy);			
		area.maximize();
		updateMinMax(area);
	}

	public void setFillMode(boolean flag) { mFill = flag; }
	public boolean isFillMode() { return mFill; }
	public KColor getFillColor() { return mFillColor; }
	public void setFillColor(KColor fillColor) { mFillColor = fillColor;  }
	
	/**
	 * Only n equal to size wraps to the first point; any other index goes straight to elementAt.
	 */
	protected GPoint2Df getPointAt(int n) {
		if(n==mPoints.size()) return mPoints.elementAt(0);
		else return mPoints.elementAt(n);
	}
}
