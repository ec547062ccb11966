/*
 * Checks in-place shape edits and copies. A line is moved, rotated, mirrored and quarter-turned
 * with its area kept current. An arc's angles turn and mirror with its centre. A rotated rectangle
 * is copied with its corners. A polyline is saved to a folder and read back with its points, type,
 * smooth flag and colour. assertArea compares an area's bounds within 1e-9 and is shared with the
 * other tests.
 */
package tellelin.geom.primitive;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import jp.kitec.lib.kwt.KArea;
import jp.kitec.lib.kwt.KColor;
import jp.kitec.lib.util.RefList;
import jp.kitec.lib.util.tree.ObjectFolder;

import org.junit.jupiter.api.Test;

class ShapeEditTest {

	static void assertArea(KArea a, double minx, double miny, double maxx, double maxy) {
		assertArrayEquals(new double[] {minx, miny, maxx, maxy}, new double[] {a.minX, a.minY, a.maxX, a.maxY}, 1e-9);
	}

	@Test
	void lineIsMovedRotatedFlippedTurnedAndCopied() {
		GLine l = new GLine(0, 0, 10, 0);
		l.offset(1, 1);
		// After the offset the line is (1,1)-(11,1); a quarter turn about (1,1) gives
		// (1,1)-(1,11).
		l.rotate(1, 1, Math.PI / 2);
		assertArea(l.area, 1.0, 1.0, 1.0, 11.0);
		l.flipx(0, 0);
		// flipx about 0 puts both ends at x=-1. flipy about 0 and then up 2 uses y' = 2 - y,
		// sending y=1 to 1 and y=11 to -9.
		l.flipy(0, 2);
		assertArea(l.area, -1.0, -9.0, -1.0, 1.0);
		// A quarter turn about the origin, shifted 1 in x, maps (x,y) to (1-y, x). pA (-1,1)
		// becomes (0,-1) and pB (-1,-9) becomes (10,-1).
		l.rot(0, 0, 1, 0);
		assertEquals(0.0, l.pA.x);
		assertEquals(-1.0, l.pA.y);
		assertEquals(10.0, l.pB.x);
		GLine c = (GLine) l.copy();
		// copy must make new end points, not share the original's.
		assertNotSame(l.pA, c.pA);
		assertArea(c.area, 0.0, -1.0, 10.0, -1.0);
	}

	@Test
	void arcTurnsItsAnglesWithItsCentre() {
		GCircle c = new GCircle(0, 0, 1, 0, 90);
		// A quarter turn shifts both angles by 90, so 0–90 becomes 90–180. flipx then mirrors the
		// arc back to 0–90.
		c.rot(0, 0, 0, 0);
		assertEquals(90.0, c.getStart());
		assertEquals(180.0, c.getEnd());
		assertArea(c.area, -1.0, 0.0, 0.0, 1.0);
		c.flipx(0, 0);
		assertEquals(0.0, c.getStart());
		assertEquals(90.0, c.getEnd());
	}

	@Test
	void rotatedRectKeepsItsCornersWhenCopied() {
		GRect r = new GRect(0, 0, 2, 1, false);
		r.rotate(0, 0, Math.PI / 6);
		GRect c = (GRect) r.copy();
		assertEquals(r.getP1().x, c.getP1().x, 1e-9);
		assertEquals(r.getP1().y, c.getP1().y, 1e-9);
		assertEquals(r.getP2().x, c.getP2().x, 1e-9);
		assertEquals(r.getP2().y, c.getP2().y, 1e-9);
		assertArea(c.area, r.area.minX, r.area.minY, r.area.maxX, r.area.maxY);
	}

	@Test
	void polyLineSavedAndReadBack() throws Exception {
		RefList<GPoint2Df> pts = new RefList<GPoint2Df>();
		pts.addElement(new GPoint2Df(1, 2));
		pts.addElement(new GPoint2Df(3.5, -4));
		GPolyLine pl = new GPolyLine(pts, 2, 1);
		pl.setGeomColor(new KColor(10, 20, 30));
		ObjectFolder of = new ObjectFolder();
		pl.save(of);

		GPolyLine r = new GPolyLine();
		GPolyLine.readData(of, r, null);
		assertEquals(2, r.getPoints().size());
		assertEquals(3.5, r.getPoints().elementAt(1).x);
		assertEquals(-4.0, r.getPoints().elementAt(1).y);
		// mSmooth and mType come from the constructor's last and middle arguments.
		assertEquals(1, r.mSmooth);
		assertEquals(2, r.mType);
		assertEquals("10,20,30", r.mGeomColor.encode());
	}
}
