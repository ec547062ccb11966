/*
 * Checks ToolPolygon on a 10 x 10 square and related shapes. It covers containment with the edge
 * counted as inside, edge detection, relation codes between two polygons, self-crossing, cutting a
 * hatching line to the polygon, area with centroid, and removal of collinear vertices.
 */
package tellelin.geom.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static tellelin.geom.util.ToolBooleanPolygonTest.poly;
import static tellelin.geom.util.ToolBooleanPolygonTest.str;

import jp.kitec.lib.util.RefList;

import org.junit.jupiter.api.Test;

import tellelin.geom.primitive.GPoint2Df;

class ToolPolygonTest {

	static final double[] SQUARE = {0, 0, 10, 0, 10, 10, 0, 10};

	@Test
	void pointInsideOnEdgeOrOutside() {
		RefList<GPoint2Df> sq = poly(SQUARE);
		assertTrue(ToolPolygon.isInnerPolygon(sq, 5, 5));
		// A point on the edge counts as inside.
		assertTrue(ToolPolygon.isInnerPolygon(sq, 10, 5));
		assertFalse(ToolPolygon.isInnerPolygon(sq, 15, 5));
		assertTrue(ToolPolygon.isOnEdge(sq, 10, 5));
		assertFalse(ToolPolygon.isOnEdge(sq, 5, 5));
	}

	@Test
	void relationOfTwoPolygons() {
		RefList<GPoint2Df> small = poly(4, 4, 6, 4, 6, 6, 4, 6);
		assertEquals(ToolPolygon.POLY_A_INCLUDE_B, ToolPolygon.check2PolygonRelation(poly(SQUARE), small, true));
		assertEquals(ToolPolygon.POLY_B_INCLUDE_A, ToolPolygon.check2PolygonRelation(small, poly(SQUARE), true));
		assertEquals(ToolPolygon.POLY_NO_RELATION, ToolPolygon.check2PolygonRelation(poly(20, 0, 30, 0, 30, 10), small, true));
		// Squares that only partly overlap give -1.
		assertEquals(-1, ToolPolygon.check2PolygonRelation(poly(5, 5, 15, 5, 15, 15, 5, 15), poly(SQUARE), true));
	}

	@Test
	void selfCrossing() {
		// The vertex order (0,0),(10,10),(10,0),(0,10) makes two edges cross like a bow-tie.
		assertTrue(ToolPolygon.isHasSelfCross(poly(0, 0, 10, 10, 10, 0, 0, 10)));
		assertFalse(ToolPolygon.isHasSelfCross(poly(SQUARE)));
	}

	@Test
	void hatchingLineIsCutToThePolygon() {
		// A line at y=5 from -5 to 15 is cut to the square's edges and returned from (10,5) to
		// (0,5). A line at y=20 misses the square and gives null.
		assertEquals("(10.0,5.0)(0.0,5.0)", str(ToolPolygon.getHatchingLine(poly(SQUARE), -5, 5, 15, 5)));
		assertEquals(null, ToolPolygon.getHatchingLine(poly(SQUARE), -5, 20, 15, 20));
	}

	@Test
	void areaAndCentroidOfAClockwisePolygon() {
		GPoint2Df c = new GPoint2Df();
		// The clockwise order still gives a positive area of 100, with the centroid (5,5) written
		// into c.
		assertEquals(100.0, ToolPolygon.getArea(poly(0, 0, 0, 10, 10, 10, 10, 0), c), 1e-9);
		assertEquals(5.0, c.x, 1e-9);
		assertEquals(5.0, c.y, 1e-9);
	}

	@Test
	void removeOnLinePointDropsAPointBetweenItsNeighbours() {
		RefList<GPoint2Df> p = poly(0, 0, 5, 0, 10, 0, 10, 10, 0, 10);
		// (5,0) lies on the line from (0,0) to (10,0), so it is removed in place.
		ToolPolygon.removeOnLinePoint(p);
		assertEquals("(0.0,0.0)(10.0,0.0)(10.0,10.0)(0.0,10.0)", str(p));
	}
}
