/*
 * A circular arc, or a full circle when the start and end angles are equal, defined by a centre, a
 * radius and start/end angles in degrees; angles grow from start to end, and isCw always reports
 * false. Alongside the bounds kept in area, it caches _maxPts: the axis-extreme points strictly
 * inside the sweep plus the two endpoints, or the four extremes for a full circle. These points
 * serve as control points, containment test points and highlight markers, and are copied into
 * areaControl. Each transform updates the fields, then resets area with maximize, then calls
 * updateMinMax and updateMaxPoints; the plain setters only store a value and refresh neither.
 */
package tellelin.geom.primitive;

import java.io.Serializable;

import jp.kitec.lib.geom.K2DPathFigureArc;
import jp.kitec.lib.kwt.IRichGraphics;
import jp.kitec.lib.kwt.KArcType;
import jp.kitec.lib.kwt.KArea;
import jp.kitec.lib.kwt.KColor;
import jp.kitec.lib.util.RefList;
import jp.kitec.lib.util.Vector2;
import jp.kitec.lib.util.tree.ObjectFolder;

import tellelin.geom.AreaControl;
import tellelin.geom.GeomName;
import tellelin.geom.LocalAxis2Df;
import tellelin.geom.util.ToolMath;
import tellelin.geom.util.ToolPolygon;

@GeomName("CIRCLE")
public class GCircle extends Geometry implements K2DPathFigureArc, Primitive, IFillableGeometry, Serializable
{
	/**
	 * Centre point; copyTo gives each copy its own instance rather than sharing it.
	 */
	protected GPoint2Df mCp;
	protected double _r;
	/**
	 * Start and end angles in degrees; equal values mean the whole circle.
	 */
	protected double _start;
	protected double _end;
	/**
	 * Rebuilt from scratch by updateMaxPoints after every shape change; getRotbasePoint, isInner,
	 * getNearControlPoint and drawHighLight read it.
	 */
	protected RefList<GPoint2Df> _maxPts;
	/**
	 * Shared buffer returned by getNearNode(double, double), so each call overwrites the point
	 * handed out by the previous one.
	 */
	private GPoint2Df _tmpP = new GPoint2Df();
	public boolean mFill = false;
	private KColor mFillColor;

	private GCircle()
	{
	}

	/**
	 * areaControl must be assigned before updateMaxPoints, which writes the cached points into it.
	 */
	public GCircle(double cx, double cy, double r, double start, double end)
	{
		this();
		mGeomColor = KColor.BLACK;
		mCp = new GPoint2Df(cx, cy);
		_r = r;
		_start = start;
		_end = end;
		areaControl = new AreaControl();
		updateMaxPoints();
		area.maximize();
		updateMinMax(area);
	}

	@Override
	public boolean getSnapNode(double x1, double y1, double gx, double gy, double[] min, double[] res, double eps, short limit)
	{
		return false;
	}

	@Override
	public void getCenter(GPoint2Df p)
	{
		p.x = mCp.x;
		p.y = mCp.y;
	}

	@Override
	public void getSnapLoop(Vector2<? super GPoint2Df> v)
	{
	}

	@Override
	public GPoint2Df getNearNode(GPoint2Df p1, GPoint2Df p2, double eps)
	{
		return null;
	}

	@Override
	public boolean getNearLine(double x, double y, double eps, GPoint2Df[] pts)
	{
		return false;
	}

	/**
	 * For a full circle this is (cx+r, cy); for an arc it is the first axis extreme inside the
	 * sweep, or the start endpoint when there is none. Example: start 300, end 30 gives (cx+r,
	 * cy).
	 */
	@Override
	public GPoint2Df getRotbasePoint()
	{
		return _maxPts.elementAt(0);
	}

	/**
	 * True only for two arcs with the same radius and centre, within EPS, that meet end to start
	 * without overlapping: c2's free end must lie outside c1's sweep. If c1's start matches c2's
	 * end but that overlap test fails, the opposite pairing is not tried.
	 */
	public static boolean isParallel(Geometry g1, Geometry g2)
	{
		if (g1 == null || g2 == null)
			return false;
		if (g1 instanceof GCircle && g2 instanceof GCircle)
		{
			GCircle c1 = (GCircle) g1;
			GCircle c2 = (GCircle) g2;
			if (Math.abs(c1.getR() - c2.getR()) < ToolMath.EPS &&
				ToolMath.getLength2D(c1.getX(), c1.getY(), c2.getX(), c2.getY()) < ToolMath.EPS)
			{
				if (Math.abs(c1.getStart() - c2.getEnd()) < ToolMath.EPS)
				{
					if (!ToolMath.isInnerAngl360(c1.getStart(), c1.getEnd(), c2.getStart()))
						return true;
				}
				else
					if (Math.abs(c1.getEnd() - c2.getStart()) < ToolMath.EPS)
					{
						if (!ToolMath.isInnerAngl360(c1.getStart(), c1.getEnd(), c2.getEnd()))
							return true;
					}
			}
			return false;
		}
		else
			return false;
	}

	/**
	 * Joins two abutting arcs into one new arc spanning both, or returns null. Example: c1 90..180
	 * and c2 0..90 meet at 90, and 0 lies outside 90..180, so the result is 0..180.
	 */
	public static Geometry marge(Geometry g1, Geometry g2)
	{
		if (isParallel(g1, g2))
		{
			GCircle c1 = (GCircle) g1;
			GCircle c2 = (GCircle) g2;
			if (Math.abs(c1.getStart() - c2.getEnd()) < ToolMath.EPS)
			{
				if (!ToolMath.isInnerAngl360(c1.getStart(), c1.getEnd(), c2.getStart()))
					return new GCircle(c1.getX(), c1.getY(), c1.getR(), c2.getStart(), c1.getEnd());
			}
			else
				if (Math.abs(c1.getEnd() - c2.getStart()) < ToolMath.EPS)
				{
					if (!ToolMath.isInnerAngl360(c1.getStart(), c1.getEnd(), c2.getEnd()))
						return new GCircle(c1.getX(), c1.getY(), c1.getR(), c1.getStart(), c2.getEnd());
				}
		}
		return null;
	}

	public double getStart()
	{
		return _start;
	}

	public void setStart(double f)
	{
		_start = f;
	}

	public double getEnd()
	{
		return _end;
	}

	public void setEnd(double f)
	{
		_end = f;
	}

	public double getR()
	{
		return _r;
	}

	public void setR(double r)
	{
		_r = r;
	}

	public void setX(double f)
	{
		mCp.x = f;
	}

	public void setY(double f)
	{
		mCp.y = f;
	}

	public double getX()
	{
		return mCp.x;
	}

	public double getY()
	{
		return mCp.y;
	}

	public Geometry copy()
	{
		return copyTo(new GCircle());
	}

	/**
	 * The fill colour object is shared with the source, while the centre is copied. The copy's
	 * bounds and cached points are rebuilt just as the constructor builds them.
	 */
	protected Geometry copyTo(Geometry g)
	{
		if (g != null && g instanceof GCircle)
		{
			GCircle gc = (GCircle) g;
			super.copyTo(gc);
			gc.mCp = new GPoint2Df(mCp.x, mCp.y);
			gc._r = _r;
			gc._start = _start;
			gc._end = _end;
			gc.setFillMode(mFill);
			gc.setFillColor(mFillColor);
			gc.areaControl = new AreaControl();
			gc.updateMaxPoints();
			gc.area.maximize();
			gc.updateMinMax(gc.area);

			return gc;
		}
		else
			return null;
	}

	/**
	 * Only grows the given area, so callers reset it first.
	 */
	public void updateMinMax(KArea area)
	{
		double s, e;
		s = _start;
		e = _end;
		// Shifts the start below the end so that a sweep crossing 0 becomes one increasing range.
		// Example: 300..30 becomes -60..30, which crosses 0, so only maxX reaches the circle's
		// edge; the negative twins of the axis angles cover such shifted ranges.
		while (s > e)
			s -= 360.0;

		if (s <= 0.0 && e >= 0.0)
			area.maxX = Math.max(mCp.x + _r, area.maxX);
		if ((s <= 90.0 && e >= 90.0) || (s <= -270.0 && e >= -270.0))
			area.maxY = Math.max(mCp.y + _r, area.maxY);
		if ((s <= 180.0 && e >= 180.0) || (s <= -180.0 && e >= -180.0))
			area.minX = Math.min(mCp.x - _r, area.minX);
		if ((s <= 270.0 && e >= 270.0) || (s <= -90.0 && e >= -90.0))
			area.minY = Math.min(mCp.y - _r, area.minY);

		// Equal angles mean the full circle, so the whole square around the centre is included.
		if (_start == _end)
		{
			area.updateMinMax(mCp.x + _r, mCp.y + _r);
			area.updateMinMax(mCp.x - _r, mCp.y - _r);
		}
		else
		{
			double x1 = mCp.x + _r * Math.cos(_start * Math.PI / 180.0);
			double y1 = mCp.y + _r * Math.sin(_start * Math.PI / 180.0);
			double x2 = mCp.x + _r * Math.cos(_end * Math.PI / 180.0);
			double y2 = mCp.y + _r * Math.sin(_end * Math.PI / 180.0);

			area.updateMinMax(x1, y1);
			area.updateMinMax(x2, y2);
		}
	}

	private void updateMaxPoints()
	{
		double s, e;
		s = _start;
		e = _end;
		while (s > e)
			s -= 360.0;
		_maxPts = new RefList<GPoint2Df>();
		// Strict comparisons keep an endpoint that lies exactly on an axis from being added twice;
		// it is added once below as an endpoint. Equal angles add all four extremes.
		if ((s < 0.0 && e > 0.0) || _start == _end)
			_maxPts.addElement(new GPoint2Df(mCp.x + _r, mCp.y));
		if ((s < 90.0 && e > 90.0) || (s < -270.0 && e > -270.0) || _start == _end)
			_maxPts.addElement(new GPoint2Df(mCp.x, mCp.y + _r));
		if ((s < 180.0 && e > 180.0) || (s < -180.0 && e > -180.0) || _start == _end)
			_maxPts.addElement(new GPoint2Df(mCp.x - _r, mCp.y));
		if ((s < 270.0 && e > 270.0) || (s < -90.0 && e > -90.0) || _start == _end)
			_maxPts.addElement(new GPoint2Df(mCp.x, mCp.y - _r));

		// Endpoints are added start first, then end, after the extremes.
		if (_start != _end)
		{
			GPoint2Df p1 = new GPoint2Df(mCp.x + _r * Math.cos(_start * Math.PI / 180.0), mCp.y + _r * Math.sin(_start * Math.PI / 180.0));
			GPoint2Df p2 = new GPoint2Df(mCp.x + _r * Math.cos(_end * Math.PI / 180.0), mCp.y + _r * Math.sin(_end * Math.PI / 180.0));
			_maxPts.addElement(p1);
			_maxPts.addElement(p2);
		}
		areaControl.getPoints().removeAllElements();
		for (int i = 0; i < _maxPts.size(); i++)
		{
			areaControl.getPoints().addElement(_maxPts.elementAt(i));
		}
	}

	/**
	 * The nearest of the two endpoints; on a tie the start wins.
	 */
	public GPoint2Df getNearNode(double x, double y)
	{
		_tmpP.x = mCp.x + _r * Math.cos(_start * Math.PI / 180.0);
		_tmpP.y = mCp.y + _r * Math.sin(_start * Math.PI / 180.0);
		double min = ToolMath.getLength2D(x, y, _tmpP.x, _tmpP.y);
		double x1, y1;
		x1 = mCp.x + _r * Math.cos(_end * Math.PI / 180.0);
		y1 = mCp.y + _r * Math.sin(_end * Math.PI / 180.0);
		if (min > ToolMath.getLength2D(x, y, x1, y1))
		{
			_tmpP.x = x1;
			_tmpP.y = y1;
		}
		return _tmpP;
	}

	public double getDistanceToPoint(double x, double y)
	{
		// getAngle2D's radians are converted to degrees, and the frame is turned so the arc starts
		// at 0. Inside the sweep, the distance is measured radially to the circle; outside it, to
		// the nearer endpoint. The s == e test catches a sweep that normalises to 0.
		double angl = ToolMath.getAngle2D(mCp.x, mCp.y, x, y) * 180.0 / Math.PI;
		double s, e;
		s = _start;
		e = _end;

		e = e - s;
		angl = angl - s;
		s = 0;

		e = ToolMath.getAngl360(e);
		angl = ToolMath.getAngl360(angl);

		if ((angl > s && angl < e) || s == e)
		{
			return Math.abs(_r - ToolMath.getLength2D(mCp.x, mCp.y, x, y));
		}
		double x1, y1;
		x1 = mCp.x + _r * Math.cos(_start * Math.PI / 180.0);
		y1 = mCp.y + _r * Math.sin(_start * Math.PI / 180.0);
		double min = ToolMath.getLength2D(x, y, x1, y1);
		x1 = mCp.x + _r * Math.cos(_end * Math.PI / 180.0);
		y1 = mCp.y + _r * Math.sin(_end * Math.PI / 180.0);
		min = Math.min(min, ToolMath.getLength2D(x, y, x1, y1));
		return min;
	}

	public void offset(double x, double y)
	{
		if (x == 0 && y == 0)
			return;
		mCp.x += x;
		mCp.y += y;
		area.maximize();
		updateMinMax(area);
		updateMaxPoints();
	}

	/**
	 * angl is in radians. The centre turns about (xc, yc), and both angles are wrapped into [0,
	 * 360).
	 */
	public void rotate(double xc, double yc, double angl)
	{
		if (angl == 0)
			return;
		mCp.rotate(xc, yc, angl);
		_start += angl * 180.0 / Math.PI;
		_end += angl * 180.0 / Math.PI;
		while (_start >= 360.0)
			_start -= 360.0;
		while (_start < 0)
			_start += 360.0;
		while (_end >= 360.0)
			_end -= 360.0;
		while (_end < 0)
			_end += 360.0;
		area.maximize();
		updateMinMax(area);
		updateMaxPoints();
	}

	/**
	 * Only the cached extreme and end points are tested. Because they include every axis extreme
	 * in the sweep, this matches testing the arc's bounding box against the rectangle.
	 */
	public boolean isInner(double minx, double miny, double maxx, double maxy)
	{
		for (int i = 0; i < _maxPts.size(); i++)
		{
			GPoint2Df p = _maxPts.elementAt(i);
			if (p.x < minx || p.x > maxx || p.y < miny || p.y > maxy)
				return false;
		}
		return true;
	}

	/**
	 * Polygon containment is checked only at the cached points, not along the curve.
	 */
	public boolean isInner(RefList<GPoint2Df> v)
	{
		for (int i = 0; i < _maxPts.size(); i++)
		{
			GPoint2Df p = _maxPts.elementAt(i);
			if (!ToolPolygon.isInnerPolygon(v, p.x, p.y))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * The fill colour is stored as "r,g,b" text and only when one is set.
	 */
	public void save(ObjectFolder savenode)
	{
		if (savenode == null)
			return;
		super.save(savenode);
		savenode.addNode("cx", mCp.x);
		savenode.addNode("cy", mCp.y);
		savenode.addNode("r", _r);
		savenode.addNode("start", _start);
		savenode.addNode("end", _end);
		savenode.addNode("fill", mFill);
		if (mFillColor != null)
			savenode.addNode("fillc", "" + mFillColor.getRed() + "," + mFillColor.getGreen() + "," + mFillColor.getBlue());
	}

	public void drawGeom(IRichGraphics d)
	{
		drawGeom(d, mGeomColor, null);
	}

	/**
	 * Null colours fall back to the geometry's own outline and fill colours.
	 */
	public void drawGeom(IRichGraphics d, KColor fore, KColor back)
	{
		if (back == null)
			back = mFillColor;
		if (fore == null)
			fore = mGeomColor;
		drawAbstDevice(d, fore, back, null);
	}

	public void drawAlias(IRichGraphics d, KColor fore, KColor back, LocalAxis2Df la)
	{
		if (back == null)
			back = mFillColor;
		if (fore == null)
			fore = mGeomColor;
		drawAbstDevice(d, fore, back, la);
	}

	/**
	 * With a local axis, the centre, angles and radius are mapped to global coordinates, and the
	 * angles are wrapped into [0, 360). The outline is drawn after the chord fill so that it stays
	 * on top.
	 */
	public void drawAbstDevice(IRichGraphics d, KColor fore, KColor back, LocalAxis2Df la)
	{
		double x1 = mCp.x;
		double y1 = mCp.y;
		double s = _start;
		double e = _end;
		double r = _r;

		if (la != null)
		{
			x1 = la.getGlobalX(mCp.x, mCp.y, mKeepAspect, scaleEnX, scaleEnY, scaleBaseX, scaleBaseY);
			y1 = la.getGlobalY(mCp.x, mCp.y, mKeepAspect, scaleEnX, scaleEnY, scaleBaseX, scaleBaseY);

			s = la.getGlobalAngl(_start * Math.PI / 180.0) * 180.0 / Math.PI;
			e = la.getGlobalAngl(_end * Math.PI / 180.0) * 180.0 / Math.PI;
			r = la.getGlobalLength(_r);
			// 反転が一方だけなら向きが逆になるので始点と終点を入れ替える
			if (la.getFlipX() != la.getFlipY())
			{
				double t = s;
				s = e;
				e = t;
			}
			while (s >= 360.0)
				s -= 360.0;
			while (s < 0)
				s += 360.0;
			while (e >= 360.0)
				e -= 360.0;
			while (e < 0)
				e += 360.0;
		}
		// The fill is drawn only when fill mode is on and a fill colour resolved to non-null.
		if (mFill && back != null)
		{
			d.setColor(back);
			d.drawFillCircle(x1, y1, r, s, e, KArcType.CHORD, null);
		}

		d.setColor(fore);
		d.drawCircle(x1, y1, r, s, e, KArcType.OPEN, null);
	}

	/**
	 * Fill mode is switched off only for the outline call and then restored, so the highlight
	 * never fills. The cached points are always marked.
	 */
	public void drawHighLight(IRichGraphics d, KColor c, boolean outline)
	{
		if (outline)
		{
			boolean f = mFill;
			mFill = false;

			drawAbstDevice(d, c, c, null);

			mFill = f;
		}
		for (int i = 0; i < _maxPts.size(); i++)
			_maxPts.elementAt(i).drawHighLight(d, c, false);
	}

	/**
	 * Works in radians. s + angl may pass 2π, so each axis direction is also tested one turn
	 * later. Example: 300..30 degrees gives s ≈ 5.236 and angl ≈ 1.571; s + angl ≈ 6.807 ≥ 2π, so
	 * maxx is the circle's edge.
	 */
	public void getLocalMinMax(KArea area)
	{
		double s = _start * Math.PI / 180.0;
		double s2 = _start * Math.PI / 180.0;
		double e = _end * Math.PI / 180.0;
		double angl;
		// sweep angle, wrapping past 2*PI when the arc crosses zero
		if (s > e)
			angl = 2 * Math.PI - (s - e);
		else
			angl = e - s;

		while (s2 >= Math.PI)
			s2 -= 2 * Math.PI;
		double minx, miny, maxx, maxy;
		minx = miny = Double.POSITIVE_INFINITY;
		maxx = maxy = Double.NEGATIVE_INFINITY;

		if (Math.abs(s - e) < ToolMath.EPS)
		{
			minx = mCp.x - _r;
			maxx = mCp.x + _r;

			miny = mCp.y - _r;
			maxy = mCp.y + _r;
		}
		else
		{
			if (s <= 0 && s + angl >= 0) maxx = mCp.x + _r;
			if (s <= 2 * Math.PI && s + angl >= 2 * Math.PI) maxx = mCp.x + _r;

			if (s <= Math.PI / 2.0 && s + angl >= Math.PI / 2.0) maxy = mCp.y + _r;
			if (s <= 5 * Math.PI / 2.0 && s + angl >= 5 * Math.PI / 2.0) maxy = mCp.y + _r;

			if (s <= Math.PI && s + angl >= Math.PI) minx = mCp.x - _r;
			if (s <= 3 * Math.PI && s + angl >= 3 * Math.PI) minx = mCp.x - _r;

			if (s <= 3 * Math.PI / 2.0 && s + angl >= 3 * Math.PI / 2.0) miny = mCp.y - _r;
			if (s <= 7 * Math.PI / 2.0 && s + angl >= 7 * Math.PI / 2.0) miny = mCp.y - _r;

			// The infinities set above are always replaced here by the endpoint extremes when no
			// axis extreme was hit.
			minx = Math.min(minx, mCp.x + _r * Math.min(Math.cos(s), Math.cos(e)));
			miny = Math.min(miny, mCp.y + _r * Math.min(Math.sin(s), Math.sin(e)));

			maxx = Math.max(maxx, mCp.x + _r * Math.max(Math.cos(s), Math.cos(e)));
			maxy = Math.max(maxy, mCp.y + _r * Math.max(Math.sin(s), Math.sin(e)));
		}
		area.updateMinMax(minx, miny);
		area.updateMinMax(maxx, maxy);
	}

	/**
	 * Returns one of the cached point objects itself; on equal distances the earlier one in the
	 * list wins.
	 */
	public Object getNearControlPoint(double x, double y)
	{
		double min = Double.POSITIVE_INFINITY;
		GPoint2Df p = null;
		for (int i = 0; i < _maxPts.size(); i++)
		{
			GPoint2Df p1 = _maxPts.elementAt(i);
			double len = p1.getDistanceToPoint(x, y);
			if (len < min)
			{
				min = len;
				p = p1;
			}
		}
		return p;
	}

	/**
	 * The chosen point is ignored. The drag only sets the radius to the distance from the centre,
	 * keeping the centre and angles. Example: centre (0,0) dragged to (3,4) gives r = 5.
	 */
	public void moveControlPoint(Object cp, double x, double y)
	{
		_r = ToolMath.getLength2D(x, y, mCp.x, mCp.y);
		area.maximize();
		updateMinMax(area);
		updateMaxPoints();
	}

	/**
	 * Mirroring maps θ to 180 − θ and reverses the direction of travel, so the start and end are
	 * swapped to keep the same span. Example: 0..90 becomes 90..180.
	 */
	public void flipx(double x, double ofsx)
	{
		mCp.flipx(x, ofsx);
		_start = ToolMath.getAngl360(180 - _start);
		_end = ToolMath.getAngl360(180 - _end);
		double tmp = _start;
		_start = _end;
		_end = tmp;
		area.maximize();
		updateMinMax(area);
		updateMaxPoints();
	}

	/**
	 * Mirroring maps θ to −θ and reverses the direction of travel, so the start and end are
	 * swapped after the mapping.
	 */
	public void flipy(double y, double ofsy)
	{
		mCp.flipy(y, ofsy);
		_start = ToolMath.getAngl360(-_start);
		_end = ToolMath.getAngl360(-_end);
		double tmp = _start;
		_start = _end;
		_end = tmp;
		area.maximize();
		updateMinMax(area);
		updateMaxPoints();
	}

	/**
	 * Both angles advance by 90 degrees. Angles that coincide afterwards are set to 0..0, which is
	 * the full-circle form.
	 */
	public void rot(double x, double y, double ofsx, double ofsy)
	{
		mCp.rot(x, y, ofsx, ofsy);
		_start = ToolMath.getAngl360(_start + 90.0);
		_end = ToolMath.getAngl360(_end + 90.0);
		if (Math.abs(_start - _end) < ToolMath.EPS)
		{
			_end = 0;
			_start = 0;
		}
		while (_start >= 360)
			_start -= 360;
		while (_start < 0)
			_start += 360;
		while (_end >= 360)
			_end -= 360;
		while (_end < 0)
			_end += 360;
		area.maximize();
		updateMinMax(area);
		updateMaxPoints();
	}

	public void setFillMode(boolean fill)
	{
		this.mFill = fill;
	}

	public boolean isFillMode()
	{
		return mFill;
	}

	public KColor getFillColor()
	{
		return mFillColor;
	}

	public void setFillColor(KColor fillColor)
	{
		this.mFillColor = fillColor;
	}

	public double getCX()
	{
		return mCp.getX();
	}

	public double getCY()
	{
		return mCp.getY();
	}

	public double getRadius()
	{
		return _r;
	}

	public boolean isCw()
	{
		return false;
	}

	/**
	 * The arc direction is fixed, so the value passed is ignored.
	 */
	public void setCw(boolean cw)
	{
	}

	public void setCX(double x)
	{
		mCp.setX(x);
	}

	public void setCY(double y)
	{
		mCp.setY(y);
	}

	public void setRadius(double radius)
	{
		_r = radius;
	}

	/**
	 * The endpoints are derived from the centre, radius and angles; setX1 through setY2 therefore
	 * change nothing.
	 */
	public double getX1()
	{
		return mCp.x + _r * Math.cos(_start * (Math.PI / 180.0));
	}

	public double getX2()
	{
		return mCp.x + _r * Math.cos(_end * (Math.PI / 180.0));
	}

	public double getY1()
	{
		return mCp.y + _r * Math.sin(_start * (Math.PI / 180.0));
	}

	public double getY2()
	{
		return mCp.y + _r * Math.sin(_end * (Math.PI / 180.0));
	}

	public void setX1(double x)
	{
	}

	public void setX2(double x)
	{
	}

	public void setY1(double y)
	{
	}

	public void setY2(double y)
	{
	}

	public int getType()
	{
		return 3;
	}

}
