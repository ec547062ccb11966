/*
 * Checks that DefaultDrawData keeps each extra drawing geometry and each optional draw object only
 * once, however often it is added. It also checks that removing an absent item does nothing and
 * that clearing empties the list.
 */
package tellelin.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import tellelin.geom.primitive.GLine;

class DefaultDrawDataTest {

	@Test
	void elementsAndGeometriesAreKeptOnceAndRemoved() {
		DefaultDrawData dd = new DefaultDrawData();
		GLine g = new GLine(0, 0, 1, 1);
		dd.addAdditionalDrawingGeometry(g);
		dd.addAdditionalDrawingGeometry(g);
		// The field is read directly, so it must stay visible to this package.
		assertEquals(1, dd.mAdditionalDrawGeoms.size());
		dd.removeAdditionalDrawingGeometry(g);
		// The geometry is already gone, so this second removal must do nothing and must not throw.
		dd.removeAdditionalDrawingGeometry(g);
		assertTrue(dd.mAdditionalDrawGeoms.isEmpty());
		dd.addAdditionalDrawingGeometry(g);
		dd.removeAllAdditionalDrawingGeometry();
		assertTrue(dd.mAdditionalDrawGeoms.isEmpty());

		dd.addOptionalDrawObject("grid");
		dd.addOptionalDrawObject("grid");
		assertEquals(1, dd.getOptionalDrawList().size());
		dd.removeOptionalDrawObject("grid");
		assertTrue(dd.getOptionalDrawList().isEmpty());
	}
}
