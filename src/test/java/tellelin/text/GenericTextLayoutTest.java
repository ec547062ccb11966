/*
 * Checks two ways of copying a GenericTextLayout: saveLayout into an ObjectFolder followed by
 * loadLayout, and setLayout from another layout. Both copies are read through ITextLayout and must
 * carry every direction, alignment, margin and line-spacing setting. A second test loads a tree
 * that holds only an unknown turn name and checks what loadLayout fills in for the rest.
 */
package tellelin.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import jp.kitec.lib.util.tree.ObjectFolder;

import org.junit.jupiter.api.Test;

class GenericTextLayoutTest {

	@Test
	void savedLayoutLoadsBackEverySetting() {
		GenericTextLayout l = new GenericTextLayout();
		l.setTextDirection(TextLayout.TextDirection.VER);
		l.setAutoTurn(TextLayout.TextLineAutoTurn.FIT);
		l.setCharAlignment(TextLayout.Alignment.CENTER);
		l.setLineAlignment(TextLayout.Alignment.BOTTOM);
		l.setHorDirectionTate(TextLayout.HorDirection.LR);
		l.setHorDirectionYoko(TextLayout.HorDirection.RL);
		l.setVertDirectionTate(TextLayout.VerDirection.BT);
		l.setVertDirectionYoko(TextLayout.VerDirection.BT);
		// The assertion below reads the margins back as top, bottom, left, right giving 1, 2, 3,
		// 4, which fixes the argument order of setMargin.
		l.setMargin(1, 2, 3, 4);
		l.setAutoLineSpacing(false);
		l.setFixLineSpaceInPoint(3);
		l.setAutoLineSpaceRatio(0.8);
		ObjectFolder of = new ObjectFolder();
		l.saveLayout(of);

		GenericTextLayout r = new GenericTextLayout();
		r.loadLayout(of);
		GenericTextLayout c = new GenericTextLayout();
		c.setLayout(l);
		// The same checks run on r, the copy loaded from the tree, and on c, the copy made by
		// setLayout.
		for (ITextLayout t : new ITextLayout[] {r, c}) {
			assertEquals(TextLayout.TextDirection.VER, t.getTextDirection());
			assertEquals(TextLayout.TextLineAutoTurn.FIT, t.getAutoTurn());
			assertEquals(TextLayout.Alignment.CENTER, t.getCharAlignment());
			assertEquals(TextLayout.Alignment.BOTTOM, t.getLineAlignment());
			assertEquals(TextLayout.HorDirection.LR, t.getHorDirectionTate());
			assertEquals(TextLayout.HorDirection.RL, t.getHorDirectionYoko());
			assertEquals(TextLayout.VerDirection.BT, t.getVertDirectionTate());
			assertEquals(TextLayout.VerDirection.BT, t.getVertDirectionYoko());
			// The four margins are joined into one string so that a single assertion covers them
			// all; each double prints as "1.0" and so on.
			assertEquals("1.0 2.0 3.0 4.0", t.getTopMargin() + " " + t.getBottomMargin() + " " + t.getLeftMargin() + " " + t.getRightMargin());
			assertFalse(t.isAutoLineSpacing());
			assertEquals(3.0, t.getFixLineSpaceInPoint());
			assertEquals(0.8, t.getAutoLineSpaceRatio());
		}
	}

	@Test
	void oldTreeWithoutAutoSpacingFallsBackToFixedSpacing() {
		ObjectFolder of = new ObjectFolder();
		// The tree holds only a "turn" node with a name that matches no constant, and no spacing
		// nodes at all.
		ObjectFolder.addNodeString(of, "turn", "NO_SUCH_TURN");
		GenericTextLayout l = new GenericTextLayout();
		l.loadLayout(of);
		// With no auto-spacing node in the tree, auto line spacing must come out off and the fixed
		// line space must come out as 1.5.
		assertFalse(l.isAutoLineSpacing());
		assertEquals(1.5, l.getFixLineSpaceInPoint());
		// an unknown name falls back to the first constant
		assertEquals(TextLayout.TextLineAutoTurn.OFF, l.getAutoTurn());
	}
}
