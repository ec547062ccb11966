/*
 * Checks LocalAxis2Df. The copy constructor keeps the scale and compares equal. Global points and
 * angles follow the flip and then the rotation. Local and global conversions undo each other under
 * rotation with both flips. An axis saved to a folder reads back equal.
 */
package tellelin.geom;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jp.kitec.lib.util.tree.ObjectFolder;

import org.junit.jupiter.api.Test;

import tellelin.geom.util.ToolMath;

class LocalAxis2DfTest {

	@Test
	void copyKeepsTheScale() {
		LocalAxis2Df la = new LocalAxis2Df();
		la.setScaleEnable(true, true);
		la.setScale(2, 2);
		LocalAxis2Df c = new LocalAxis2Df(la);
		assertEquals(2.0, c.getScaleX());
		assertEquals(la, c);
	}

	@Test
	void globalAngleFlipsThenRotatesLikeThePoints() {
		LocalAxis2Df la = new LocalAxis2Df();
		la.setLocalCoordinates(0, 0, Math.PI / 2, true, false);
		// the local x axis points along -y
		assertEquals(3 * Math.PI / 2, ToolMath.getAngle2D(0, 0, la.getGlobalX(1, 0), la.getGlobalY(1, 0)), 1e-9);
		assertEquals(3 * Math.PI / 2, la.getGlobalAngl(0), 1e-9);
	}

	@Test
	void localGlobalRoundTripWithRotationAndFlip() {
		LocalAxis2Df la = new LocalAxis2Df();
		// π/6 with both flips set makes a map that is neither identity nor a pure turn. (3,4) must
		// come back within 1e-9.
		la.setLocalCoordinates(10, 20, Math.PI / 6, true, true);
		double gx = la.getGlobalX(3, 4);
		double gy = la.getGlobalY(3, 4);
		assertEquals(3.0, la.getLocalX(gx, gy), 1e-9);
		assertEquals(4.0, la.getLocalY(gx, gy), 1e-9);
	}

	@Test
	void savedAxisReadsBackEqual() throws Exception {
		LocalAxis2Df la = new LocalAxis2Df();
		la.setLocalCoordinates(10, 20, 0.5, true, false);
		ObjectFolder of = new ObjectFolder();
		la.save(of);
		assertEquals(la, LocalAxis2Df.readData(of));
	}
}
