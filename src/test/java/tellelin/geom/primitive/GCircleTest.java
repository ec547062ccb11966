package tellelin.geom.primitive;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static tellelin.geom.primitive.ShapeEditTest.assertArea;

import jp.kitec.lib.kwt.KArea;

import org.junit.jupiter.api.Test;

class GCircleTest {

	@Test
	void localMinMaxTakesBothEndPoints() {
		KArea a = new KArea();
		a.maximize();
		// Arc from 0 to 90 degrees on a unit circle spans (0,0) to (1,1).
		new GCircle(0, 0, 1, 0, 90).getLocalMinMax(a);
		assertArea(a, 0, 0, 1, 1);
	}

	@Test
	void wrappedArcsKeepEveryQuadrantExtreme() {
		// From 200 to 100 degrees the arc wraps through 0, taking in 270, 0 and 90 but not 180, so
		// min x is cos 200.
		GCircle c = new GCircle(0, 0, 1, 200, 100);
		assertArea(c.area, Math.cos(Math.toRadians(200)), -1, 1, 1);
		// From 90 to 0 takes in 180 and 270, giving the full box.
		GCircle d = new GCircle(0, 0, 1, 90, 0);
		assertArea(d.area, -1, -1, 1, 1);
		// (-1,0) lies on the arc, so it is not inside a box that leaves it out
		assertFalse(d.isInner(-0.5, -1.1, 1.1, 1.1));
	}
}
