/*
 * Draws shapes into a 100 x 100 image and reads the pixels back, with world y pointing up. at maps
 * a world point to a pixel by flipping y, and near allows one pixel of slack. The tests cover a
 * rectangle's outline against its fill, an arc drawn through an x-flipped axis, and highlight
 * marks on a line's nodes.
 */
package tellelin.geom.primitive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import jp.kitec.lib.kwt.KColor;
import jp.kitec.lib.kwt.KImageGraphics;

import org.junit.jupiter.api.Test;

import tellelin.geom.LocalAxis2Df;

class ShapeDrawTest {
	static final KColor RED = new KColor(255, 0, 0);
	static final KColor BLUE = new KColor(0, 0, 255);

	final BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
	final KImageGraphics d = new KImageGraphics(img);

	/** the colour at world (x,y), y upwards */
	int at(double x, double y) {
		// World (x,y) maps to pixel row 100 - y; the mask drops the alpha byte that getRGB
		// returns.
		return img.getRGB((int) x, 100 - (int) y) & 0xffffff;
	}

	/** whether c is painted within a pixel of world (x,y) */
	boolean near(double x, double y, KColor c) {
		for (int i = -1; i <= 1; i++) {
			for (int j = -1; j <= 1; j++) {
				// Packs the KColor channels as 0xRRGGBB to compare with at.
				if (at(x + i, y + j) == (c.getRed() << 16 | c.getGreen() << 8 | c.getBlue())) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	void rectangleIsAnOutlineAndShowsItsFill() {
		GRect r = new GRect(20, 20, 80, 80, false);
		r.drawGeom(d, RED, null);
		assertTrue(near(50, 20, RED));
		// Pixels inside an outline-only rectangle stay black, 0.
		assertEquals(0, at(50, 50));

		r.setFillMode(true);
		r.setFillColor(BLUE);
		r.drawGeom(d, RED, null);
		assertTrue(near(50, 20, RED));
		assertEquals(0x0000ff, at(50, 50));
	}

	@Test
	void arcThroughAFlippedAxisIsTheFlippedArc() {
		LocalAxis2Df la = new LocalAxis2Df();
		la.setLocalCoordinates(50, 50, 0, true, false);
		new GCircle(0, 0, 30, 0, 90).drawAlias(d, RED, null, la);
		// q gives the 45° point on the radius-30 arc. Only the upper-left one is drawn, because
		// the axis flips x.
		double q = 30 / Math.sqrt(2);
		assertTrue(near(50 - q, 50 + q, RED));
		assertFalse(near(50 + q, 50 + q, RED));
		assertFalse(near(50 - q, 50 - q, RED));
		assertFalse(near(50 + q, 50 - q, RED));
		// an open arc: no chord between its ends
		assertFalse(near(35, 65, RED));
	}

	@Test
	void highlightMarksTheNodes() {
		new GLine(10, 10, 90, 60).drawHighLight(d, BLUE, false);
		assertTrue(near(10, 10, BLUE));
		assertTrue(near(90, 60, BLUE));
		// The middle of the line stays unmarked, so the highlight draws at the nodes only.
		assertFalse(near(50, 35, BLUE));
	}
}
