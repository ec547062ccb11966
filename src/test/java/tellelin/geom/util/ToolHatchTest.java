/*
 * Checks ToolHatch.createHatch on a 40 x 20 rectangle for each fit pattern. Min-max fit maps the
 * pattern box onto the polygon. Interval mode draws a line every interval plus the outline. A
 * subtype is picked by size in modules and centred. An inside offset shrinks the region,
 * optionally with a frame. str prints each line as [x1,y1 x2,y2].
 */
package tellelin.geom.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static tellelin.geom.util.ToolBooleanPolygonTest.poly;

import jp.kitec.lib.util.RefList;
import jp.kitec.lib.util.Vector2;

import org.junit.jupiter.api.Test;

import tellelin.geom.HatchPattern;
import tellelin.geom.primitive.GLine;
import tellelin.geom.primitive.GPoint2Df;

class ToolHatchTest {

	static final RefList<GPoint2Df> RECT = poly(0, 0, 40, 0, 40, 20, 0, 20);

	static String str(Vector2<GLine> lines) {
		StringBuilder sb = new StringBuilder();
		for (GLine l : lines) {
			sb.append("[").append(l.pA.x).append(",").append(l.pA.y).append(" ").append(l.pB.x).append(",").append(l.pB.y).append("]");
		}
		return sb.toString();
	}

	static HatchPattern pattern(int fit, double... line) {
		HatchPattern hp = new HatchPattern();
		hp.mFitPattern = fit;
		hp.mLines.addElement(new GLine(line[0], line[1], line[2], line[3]));
		return hp;
	}

	static final String OUTLINE = "[0.0,0.0 40.0,0.0][40.0,0.0 40.0,20.0][40.0,20.0 0.0,20.0][0.0,20.0 0.0,0.0]";

	@Test
	void minMaxFitScalesThePatternBoxOntoThePolygon() {
		// The pattern box -1..1 maps onto 0..40 by 0..20, so the line y=0 lands on y=10 and spans
		// the full width.
		HatchPattern hp = pattern(0, -1, 0, 1, 0);
		hp.mMinX = hp.mMinY = -1;
		hp.mMaxX = hp.mMaxY = 1;
		assertEquals("[0.0,10.0 40.0,10.0]", str(ToolHatch.createHatch(hp, RECT, 1, 0, 0, false, false)));
	}

	@Test
	void intervalDrawsLinesEveryIntervalAndTheOutline() {
		HatchPattern hp = new HatchPattern();
		hp.mFitPattern = 1;
		// An interval of 5 with module 1 gives lines at y=5, 10 and 15 inside 0..20.
		hp.mInfinityX.addElement(5f);
		assertEquals("[0.0,5.0 40.0,5.0][0.0,10.0 40.0,10.0][0.0,15.0 40.0,15.0]" + OUTLINE,
				str(ToolHatch.createHatch(hp, RECT, 1, 0, 0, false, false)));
	}

	@Test
	void subtypeIsFoundBySizeAndCentredOnThePolygon() {
		HatchPattern hp = pattern(3, -2, 0, 2, 0);
		hp.mSubtypes.addElement(new double[] {3, 2, 0, 0});
		hp.mSubtypes.addElement(new double[] {4, 2, 0, 0});
		// Module 10 makes the rectangle 4 x 2 modules, which matches the second subtype. Its line
		// from -2 to 2 becomes -20..20, centred on (20,10), so it spans x 0..40 at y=10.
		assertEquals("[0.0,10.0 40.0,10.0]" + OUTLINE, str(ToolHatch.createHatch(hp, RECT, 10, 0, 0, false, false)));
		// no subtype of 2 x 1 modules: nothing is drawn
		assertEquals("", str(ToolHatch.createHatch(hp, RECT, 20, 0, 0, false, false)));
	}

	@Test
	void insideOffsetAndFrameLine() {
		// The offset of 2 shrinks the region to 2..38 by 2..18. The unit pattern box maps onto
		// that, so the line at 0.5 lands on y=10, and the frame traces the shrunk outline.
		HatchPattern hp = pattern(0, 0, 0.5, 1, 0.5);
		hp.mMaxX = hp.mMaxY = 1;
		hp.mOffsetToInside = 2;
		hp.mFrameLine = true;
		assertEquals("[2.0,10.0 38.0,10.0]"
				+ "[38.0,2.0 38.0,18.0][38.0,18.0 2.0,18.0][2.0,18.0 2.0,2.0][2.0,2.0 38.0,2.0]",
				str(ToolHatch.createHatch(hp, RECT, 1, 0, 0, false, false)));
	}
}
