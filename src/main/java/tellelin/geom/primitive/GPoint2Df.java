/*
 * A 2D point that is also a Geometry, with public x and y changed in place by the move, rotate,
 * mirror and quarter-turn methods. copy makes a new point at the same place and hands it to
 * Geometry.copyTo for the shared colour, line type and scale fields. drawHighLight marks the point
 * as a filled circle of radius 2 in the given colour.
 */
package tellelin.geom.primitive;

import jp.kitec.lib.kwt.IRichGraphics;
import jp.kitec.lib.kwt.KArcType;
import jp.kitec.lib.kwt.KColor;

import tellelin.geom.util.ToolMath;

/**
 * 点の形状。
 */
public class GPoint2Df extends Geometry {
	/** 強調表示の印の半径 */
	private static final double HIGHLIGHT_R = 2;

	public double x, y;
	public Object flagObj;

	public GPoint2Df() {
	}

	public GPoint2Df(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public void setXY(GPoint2Df p) { setXY(p.x, p.y); }
	public void setXY(double x, double y) { this.x = x; this.y = y; }
	public void setX(double x) { this.x = x; }
	public void setY(double y) { this.y = y; }
	public double getX() { return x; }
	public double getY() { return y; }

	public Geometry copy() {
		return copyTo(new GPoint2Df(x, y));
	}

	public double getDistanceToPoint(double x, double y) {
		return ToolMath.getLength2D(this.x, this.y, x, y);
	}

	public void offset(double dx, double dy) {
		x += dx;
		y += dy;
	}

	/** (xc,yc) を中心に反時計回りに angl（ラジアン）回転 */
	public void rotate(double xc, double yc, double angl) {
		double[] res = new double[2];
		ToolMath.rotation2D(xc, yc, angl, x, y, res);
		x = res[0];
		y = res[1];
	}

	/** x を通る垂直線で反転し、ofsx 移動 */
	public void flipx(double x, double ofsx) {
		// Mirror, then shift: flipx(5, 0) sends x=2 to 8, and flipx(5, 1) sends it to 9.
		this.x = 2 * x - this.x + ofsx;
	}

	/** y を通る水平線で反転し、ofsy 移動 */
	public void flipy(double y, double ofsy) {
		this.y = 2 * y - this.y + ofsy;
	}

	/** (x,y) を中心に反時計回りに90度回し、(ofsx,ofsy) 移動 */
	public void rot(double x, double y, double ofsx, double ofsy) {
		// dx is saved first because x is overwritten before y needs the old value. Example:
		// rot(0,0,0,0) on (1,0) gives x = 0-(0-0) = 0 and y = 0+1 = 1, so (0,1).
		double dx = this.x - x;
		this.x = x - (this.y - y) + ofsx;
		this.y = y + dx + ofsy;
	}

	public void drawHighLight(IRichGraphics d, KColor c, boolean outline) {
		d.setColor(c);
		d.drawFillCircle(x, y, HIGHLIGHT_R, 0, 0, KArcType.CHORD, null);
	}
}
