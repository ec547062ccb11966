package tellelin.geom.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static tellelin.geom.util.ToolBooleanPolygonTest.poly;
import static tellelin.geom.util.ToolBooleanPolygonTest.str;

import jp.kitec.lib.util.RefList;

import org.junit.jupiter.api.Test;

import tellelin.geom.primitive.GPoint2Df;

class ToolPolygonTest {

	@Test
	void areaAndCentroidOfAClockwisePolygon() {
		GPoint2Df c = new GPoint2Df();
		assertEquals(100.0, ToolPolygon.getArea(poly(0, 0, 0, 10, 10, 10, 10, 0), c), 1e-9);
		assertEquals(5.0, c.x, 1e-9);
		assertEquals(5.0, c.y, 1e-9);
	}

	@Test
	void removeOnLinePointDropsAPointBetweenItsNeighbours() {
		RefList<GPoint2Df> p = poly(0, 0, 5, 0, 10, 0, 10, 10, 0, 10);
		ToolPolygon.removeOnLinePoint(p);
		assertEquals("(0.0,0.0)(10.0,0.0)(10.0,10.0)(0.0,10.0)", str(p));
	}
}
