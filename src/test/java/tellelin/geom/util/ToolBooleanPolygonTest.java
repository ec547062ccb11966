/*
 * Checks ToolBooleanPolygon union and subtraction. It uses two counter-clockwise squares that list
 * their crossing points as vertices, and two nested squares with no crossings. poly and str are
 * shared with the other util tests, to build point lists and to compare results as text.
 */
package tellelin.geom.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import jp.kitec.lib.util.RefList;

import org.junit.jupiter.api.Test;

import tellelin.geom.primitive.GPoint2Df;

class ToolBooleanPolygonTest {

	static RefList<GPoint2Df> poly(double... xy) {
		RefList<GPoint2Df> l = new RefList<GPoint2Df>();
		for (int i = 0; i < xy.length; i += 2) {
			l.addElement(new GPoint2Df(xy[i], xy[i + 1]));
		}
		return l;
	}

	static String str(RefList<? extends GPoint2Df> l) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < l.size(); i++) {
			sb.append("(").append(l.elementAt(i).x).append(",").append(l.elementAt(i).y).append(")");
		}
		return sb.toString();
	}

	// two overlapping squares, counter-clockwise, with their crossings (10,5) and (5,10) as vertices
	static final double[] A = {0, 0, 10, 0, 10, 5, 10, 10, 5, 10, 0, 10};
	static final double[] B = {5, 5, 10, 5, 15, 5, 15, 15, 5, 15, 5, 10};

	@Test
	void unionTracesTheOuterOutline() {
		RefList<LinkedPoint2Df> r = ToolBooleanPolygon.culcAdd(poly(A), poly(B));
		// The union starts at a's first vertex, switches to b at (10,5), and returns to a at
		// (5,10).
		assertEquals("(0.0,0.0)(10.0,0.0)(10.0,5.0)(15.0,5.0)(15.0,15.0)(5.0,15.0)(5.0,10.0)(0.0,10.0)", str(r));
	}

	@Test
	void subtractionCutsTheOverlapAway() {
		RefList<RefList<LinkedPoint2Df>> r = ToolBooleanPolygon.culcSub(poly(A), poly(B));
		assertEquals(1, r.size());
		// The piece of a outside b turns in at (10,5) and follows b's edges through (5,5) to
		// (5,10).
		assertEquals("(0.0,0.0)(10.0,0.0)(10.0,5.0)(5.0,5.0)(5.0,10.0)(0.0,10.0)", str(r.elementAt(0)));
	}

	@Test
	void subtractionWithoutCrossingsKeepsOrEmptiesByContainment() {
		double[] small = {4, 4, 6, 4, 6, 6, 4, 6};
		double[] big = {0, 0, 10, 0, 10, 10, 0, 10};
		// Subtracting a square that contains the polygon leaves nothing, returned as null.
		// Subtracting an inner square leaves the outer outline as the first piece.
		assertNull(ToolBooleanPolygon.culcSub(poly(small), poly(big)));
		RefList<RefList<LinkedPoint2Df>> r = ToolBooleanPolygon.culcSub(poly(big), poly(small));
		assertEquals("(0.0,0.0)(10.0,0.0)(10.0,10.0)(0.0,10.0)", str(r.elementAt(0)));
	}
}
