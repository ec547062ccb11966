/*
 * Checks the ToolMathEx helpers: the foot of a perpendicular, the crossing of an offset line with
 * an arc, sorting points along an arc, and crossings of circles and arcs with lines and with each
 * other. Crossings come back in a two-slot array with null for a missing point, or as null when
 * there is no crossing at all.
 */
package tellelin.geom.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import tellelin.geom.primitive.GCircle;
import tellelin.geom.primitive.GPoint2Df;

class ToolMathExTest {

	@Test
	void footOfThePerpendicularOnAnInfiniteLine() {
		double[] res = new double[2];
		// (5,5) drops onto the x axis at (5,0), which is written into res.
		assertTrue(ToolMathEx.verticalLimitlessLineToPoint2D(5, 5, new GPoint2Df(0, 0), new GPoint2Df(10, 0), res));
		assertArrayEquals(new double[] {5, 0}, res, 1e-9);
	}

	@Test
	void offsetArcAndOffsetLineCross() {
		double[] tmp = new double[2];
		// With offset 3 the line sits at y=3 and meets the radius-5 upper half arc where x=±4,
		// since 16+9=25; the expected result is (-4,3).
		assertTrue(ToolMathEx.get2LineOffsetCross(0, 0, 5, 0, 180, -10, 0, 10, 0, 0, 3, tmp));
		assertArrayEquals(new double[] {-4, 3}, tmp, 1e-9);
		// the line offset to the other side misses the upper half arc
		assertFalse(ToolMathEx.get2LineOffsetCross(0, 0, 5, 0, 180, -10, 0, 10, 0, 0, -3, tmp));
	}

	@Test
	void pointsOnAnArcSortByAngleFromItsStart() {
		GCircle c = new GCircle(0, 0, 1, 0, 180);
		GPoint2Df p30 = new GPoint2Df(Math.cos(Math.PI / 6), Math.sin(Math.PI / 6));
		GPoint2Df p60 = new GPoint2Df(Math.cos(Math.PI / 3), Math.sin(Math.PI / 3));
		GPoint2Df[] a = {p30, p60};
		GPoint2Df[] b = {p60, p30};
		// Both input orders must sort into the same order.
		ToolMathEx.getSort(a, c);
		ToolMathEx.getSort(b, c);
		assertEquals(a[0], b[0]);
		assertEquals(a[1], b[1]);
	}

	static void assertPoint(double x, double y, GPoint2Df p) {
		assertArrayEquals(new double[] {x, y}, new double[] {p.x, p.y}, 1e-9);
	}

	@Test
	void circleCrossesALineWithinTheSegmentOnly() {
		// The segment from -10 to 10 meets radius 5 at ±5. From 0 to 10 it meets only at 5,
		// leaving the second slot null. The line x=6 misses the circle.
		GPoint2Df[] p = ToolMathEx.isCrossCircleAndLine(-10, 0, 10, 0, 0, 0, 5);
		assertPoint(-5, 0, p[0]);
		assertPoint(5, 0, p[1]);
		p = ToolMathEx.isCrossCircleAndLine(0, 0, 10, 0, 0, 0, 5);
		assertPoint(5, 0, p[0]);
		assertNull(p[1]);
		assertNull(ToolMathEx.isCrossCircleAndLine(6, -10, 6, 10, 0, 0, 5));
	}

	@Test
	void twoCirclesCross() {
		// Radius-5 circles centred at 0 and 8 meet at x=4, y=±3. Nested or far-apart circles give
		// null.
		GPoint2Df[] p = ToolMathEx.isCrossCircle(0, 0, 5, 8, 0, 5);
		assertPoint(4, 3, p[0]);
		assertPoint(4, -3, p[1]);
		assertNull(ToolMathEx.isCrossCircle(0, 0, 5, 0, 0, 3));
		assertNull(ToolMathEx.isCrossCircle(0, 0, 1, 8, 0, 1));
	}

	@Test
	void arcsKeepOnlyTheCrossingsWithinTheirAngles() {
		// x=3 meets radius 5 at (3,±4). Only (3,4) lies within 0–180, and the test does not fix
		// which slot holds it.
		GPoint2Df[] p = ToolMathEx.isCrossArcAndLine(3, -10, 3, 10, 0, 0, 5, 0, 180);
		assertPoint(3, 4, p[0] != null ? p[0] : p[1]);
		assertTrue(p[0] == null || p[1] == null);
		assertNull(ToolMathEx.isCrossArcAndLine(3, -10, 3, 10, 0, 0, 5, 200, 300));
		// The circles cross at (4,±3). Only (4,3) lies in both 0–180 about (0,0) and 90–270 about
		// (8,0).
		p = ToolMathEx.isCrossArc(0, 0, 5, 0, 180, 8, 0, 5, 90, 270);
		assertPoint(4, 3, p[0]);
		assertNull(p[1]);
	}
}
