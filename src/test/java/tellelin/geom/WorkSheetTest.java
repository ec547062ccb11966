/*
 * Checks WorkSheet grid snapping on a sheet of module 10 split into 2, which gives a 5-unit grid.
 * It covers the nearest grid on either side of zero, a moved grid centre, extra grid lines, the
 * neighbouring line in a chosen direction, refusal of bad settings, and what getCopy keeps.
 */
package tellelin.geom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WorkSheetTest {

	static WorkSheet sheet() {
		WorkSheet ws = new WorkSheet();
		ws.setModule(10);
		ws.setGridDivide(2);
		return ws;
	}

	@Test
	void nearestGridOnBothSidesOfTheCentre() {
		WorkSheet ws = sheet();
		// 7 is 2 from 5 and 3 from 10, so it snaps to 5; 8 goes to 10. Negative values snap the
		// same way, mirrored.
		assertEquals(5.0, ws.getNearGridX(7, false));
		assertEquals(10.0, ws.getNearGridX(8, false));
		assertEquals(-5.0, ws.getNearGridY(-7, false));
		assertEquals(-10.0, ws.getNearGridY(-8, false));
		// With the centre at x=1 the lines are at 1, 6, 11, so 7 snaps to 6 and 10 is off the
		// grid.
		ws.setGridCenter(1, 0);
		assertEquals(6.0, ws.getNearGridX(7, false));
		assertTrue(ws.isOnGridX(11));
		assertFalse(ws.isOnGridX(10));
	}

	@Test
	void extraGridsAreAddedUnlessOnAGrid() {
		WorkSheet ws = sheet();
		// 2 is off the 5-grid, so it is added. Adding it again, or adding a grid value such as 5,
		// returns false. With the true flag, snapping also uses extra lines: 2.2 goes to 2 with it
		// and to 0 without it.
		assertTrue(ws.addExtraGridX(2));
		assertFalse(ws.addExtraGridX(2));
		assertFalse(ws.addExtraGridX(5));
		assertEquals(2.0, ws.getNearGridX(2.2, true));
		assertEquals(0.0, ws.getNearGridX(2.2, false));
		assertTrue(ws.addExtraGridY(3));
		// 3.0001 counts as the existing 3, so a tolerance applies when checking duplicates.
		assertFalse(ws.addExtraGridY(3.0001));
	}

	@Test
	void neighbourGridLineInEitherDirection() {
		WorkSheet ws = sheet();
		// getNearGridX2 gives the neighbouring line upward (true) or downward (false); from 7 that
		// is 10 or 5. From 5.1 upward the result is still 5.
		assertEquals(10.0, ws.getNearGridX2(7, true));
		assertEquals(5.0, ws.getNearGridX2(7, false));
		assertEquals(5.0, ws.getNearGridX2(5.1, true));
		// The extra line at 8 comes before the grid line at 10.
		ws.addExtraGridX(8);
		assertEquals(8.0, ws.getNearGridX2(7, true));
		assertEquals(-5.0, ws.getNearGridY2(-2, false));
	}

	@Test
	void badModuleOrDivideIsRefused() {
		WorkSheet ws = sheet();
		// A negative module or a zero divide throws, and the 5-unit grid stays as it was.
		assertThrows(IllegalArgumentException.class, () -> ws.setModule(-1));
		assertThrows(IllegalArgumentException.class, () -> ws.setGridDivide(0));
		assertEquals(5.0, ws.getCurrentGrid());
	}

	@Test
	void copyKeepsAreaModuleDivideCentreAndExtraGrids() {
		WorkSheet ws = sheet();
		ws.setArea(0, 0, 100, 50);
		ws.setGridCenter(1, 2);
		ws.addExtraGridX(3);
		ws.addExtraGridY(4);
		WorkSheet c = ws.getCopy();
		assertEquals(100.0, c.getArea().maxX);
		assertEquals(5.0, c.getCurrentGrid());
		assertEquals(2.0, c.getGridCenterY());
		assertEquals(3.0, c.getNearGridX(3.2, true));
		assertEquals(4.0, c.getNearGridY(4.2, true));
	}
}
