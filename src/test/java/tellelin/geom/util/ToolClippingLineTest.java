/*
 * Checks ToolClippingLine. clipLine trims or extends a point list in place between two cutting
 * lines, ordering it from the first line to the second. clipPolygon splits a line by a polygon
 * into the pieces outside it.
 */
package tellelin.geom.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static tellelin.geom.util.ToolBooleanPolygonTest.poly;
import static tellelin.geom.util.ToolBooleanPolygonTest.str;

import jp.kitec.lib.util.RefList;

import org.junit.jupiter.api.Test;

import tellelin.geom.primitive.GLine;
import tellelin.geom.primitive.GPoint2Df;

class ToolClippingLineTest {

	@Test
	void polyLineIsTrimmedBetweenTwoCuttingLines() {
		RefList<GPoint2Df> pts = poly(0, 0, 10, 0, 20, 0);
		// Cutting at x=5 and x=15 keeps the inner vertex (10,0) between the new ends.
		ToolClippingLine.clipLine(5, -1, 5, 1, 15, -1, 15, 1, pts);
		assertEquals("(5.0,0.0)(10.0,0.0)(15.0,0.0)", str(pts));
	}

	@Test
	void cuttingLinesInTheOtherOrderReverseTheList() {
		RefList<GPoint2Df> pts = poly(0, 0, 10, 0, 20, 0);
		// Giving the x=15 line first reverses the point order.
		ToolClippingLine.clipLine(15, -1, 15, 1, 5, -1, 5, 1, pts);
		assertEquals("(15.0,0.0)(10.0,0.0)(5.0,0.0)", str(pts));
	}

	@Test
	void endsAreExtendedToCuttingLinesBeyondThem() {
		RefList<GPoint2Df> pts = poly(0, 0, 10, 0);
		ToolClippingLine.clipLine(-5, -1, -5, 1, 15, -1, 15, 1, pts);
		// The ends at 0 and 10 are moved out to the cutting lines at -5 and 15.
		assertEquals("(-5.0,0.0)(15.0,0.0)", str(pts));
	}

	@Test
	void lineIsCutByAPolygonKeepingThePiecesOutside() {
		// The square's edges at x=0 and x=10 cut away the middle, leaving two outside pieces.
		RefList<GLine> l = ToolClippingLine.clipPolygon(poly(0, 0, 10, 0, 10, 10, 0, 10), new GLine(-5, 5, 15, 5));
		assertEquals(2, l.size());
		assertEquals("(-5.0,5.0)(0.0,5.0)", str(poly(l.elementAt(0).getX1(), l.elementAt(0).getY1(), l.elementAt(0).getX2(), l.elementAt(0).getY2())));
		assertEquals("(10.0,5.0)(15.0,5.0)", str(poly(l.elementAt(1).getX1(), l.elementAt(1).getY1(), l.elementAt(1).getX2(), l.elementAt(1).getY2())));
	}
}
