// Stand-in for the maker's drawing devices: paints with Java2D onto a BufferedImage,
// one unit a pixel, y upwards from the image's bottom edge.
package jp.kitec.lib.kwt;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;

import jp.kitec.lib.util.RefList;

import tellelin.geom.primitive.GPoint2Df;

public class KImageGraphics implements IRichGraphics {
	private final Graphics2D mG;
	private final int mHeight;

	public KImageGraphics(BufferedImage image) {
		mG = image.createGraphics();
		mHeight = image.getHeight();
	}

	public void setColor(KColor c) {
		mG.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue()));
	}

	public void drawLine(double x1, double y1, double x2, double y2, KLineType type) {
		draw(new Line2D.Double(x1, mHeight - y1, x2, mHeight - y2), type);
	}

	public void drawPolyLine(RefList<? extends GPoint2Df> pts, KLineType type) {
		draw(path(pts, false), type);
	}

	public void drawPolygon(RefList<? extends GPoint2Df> pts, KLineType type) {
		draw(path(pts, true), type);
	}

	public void drawFillPolygon(RefList<? extends GPoint2Df> pts, KLineType type) {
		mG.fill(path(pts, true));
	}

	public void drawCircle(double cx, double cy, double r, double start, double end, KArcType arc, KLineType type) {
		draw(arc(cx, cy, r, start, end, arc == KArcType.CHORD ? Arc2D.CHORD : Arc2D.OPEN), type);
	}

	public void drawFillCircle(double cx, double cy, double r, double start, double end, KArcType arc, KLineType type) {
		mG.fill(arc(cx, cy, r, start, end, Arc2D.CHORD));
	}

	private void draw(Shape s, KLineType type) {
		mG.setStroke(type == null ? new BasicStroke()
				: new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, type.getDash(), 0));
		mG.draw(s);
	}

	private Path2D path(RefList<? extends GPoint2Df> pts, boolean close) {
		Path2D.Double p = new Path2D.Double();
		for (int i = 0; i < pts.size(); i++) {
			GPoint2Df pt = pts.elementAt(i);
			if (i == 0) {
				p.moveTo(pt.x, mHeight - pt.y);
			} else {
				p.lineTo(pt.x, mHeight - pt.y);
			}
		}
		if (close) {
			p.closePath();
		}
		return p;
	}

	/** counter-clockwise from start to end in degrees; start == end is a whole circle */
	private Arc2D arc(double cx, double cy, double r, double start, double end, int type) {
		double extent = ((end - start) % 360 + 360) % 360;
		return new Arc2D.Double(cx - r, mHeight - cy - r, 2 * r, 2 * r, start, extent == 0 ? 360 : extent, type);
	}
}
