/*
 * Checks ToolMath. Segments cross only within their ends, while infinite lines cross wherever they
 * are not parallel, with the crossing written to res. The circle through three points returns its
 * radius and writes its centre.
 */
package tellelin.geom.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ToolMathTest {

	@Test
	void segmentsCrossOnlyWithinTheirEndsInfiniteLinesAnywhere() {
		double[] res = new double[2];
		assertTrue(ToolMath.isCrossSegment(0, 0, 10, 10, 0, 10, 10, 0, res));
		assertArrayEquals(new double[] {5, 5}, res, 1e-6);
		// The segment (0,0)-(1,1) stops short of (5,5), but its infinite line reaches it.
		assertFalse(ToolMath.isCrossSegment(0, 0, 1, 1, 0, 10, 10, 0, res));
		assertTrue(ToolMath.isCrossInfinity(0, 0, 1, 1, 0, 10, 10, 0, res));
		assertArrayEquals(new double[] {5, 5}, res, 1e-6);
		// parallel lines never cross
		assertFalse(ToolMath.isCrossSegment(0, 0, 10, 0, 0, 1, 10, 1, res));
		assertFalse(ToolMath.isCrossInfinity(0, 0, 10, 0, 0, 1, 10, 1, res));
	}

	@Test
	void circleThroughThreePoints() {
		double[] c = new double[2];
		// (0,0), (10,0) and (5,5) all lie on the circle centred at (5,0) with radius 5.
		assertEquals(5.0, ToolMath.get3PointCircle(0, 0, 10, 0, 5, 5, c), 1e-6);
		assertArrayEquals(new double[] {5, 0}, c, 1e-6);
	}
}
