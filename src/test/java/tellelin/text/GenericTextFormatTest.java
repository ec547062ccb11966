/*
 * Checks that a GenericTextFormat saved into an ObjectFolder and read back with readData compares
 * equal to the original. It also checks that setFormat copies every field that isSameTextFormat
 * compares, so changing one field afterwards makes the two differ.
 */
package tellelin.text;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jp.kitec.lib.kwt.KColor;
import jp.kitec.lib.util.tree.ObjectFolder;

import org.junit.jupiter.api.Test;

class GenericTextFormatTest {

	@Test
	void savedFormatReadsBackTheSame() throws Exception {
		GenericTextFormat f = new GenericTextFormat();
		f.setFontName("Serif");
		f.setFontStyle(2);
		f.setFontSize(10.5);
		f.setUnderLine(true);
		f.setTextColor(new KColor(1, 2, 3));
		f.setBackColor(KColor.LIGHT_GRAY);
		ObjectFolder of = new ObjectFolder();
		f.save(of);
		GenericTextFormat r = new GenericTextFormat();
		GenericTextFormat.readData(of, r);
		assertTrue(r.isSameTextFormat(f));

		GenericTextFormat c = new GenericTextFormat();
		c.setFormat(f);
		assertTrue(c.isSameTextFormat(f));
		// Only the blue part differs, 3 against 4, so the comparison must look at single colour
		// components.
		c.setTextColor(new KColor(1, 2, 4));
		assertFalse(c.isSameTextFormat(f));
		c.setFormat(f);
		c.setFontStyle(0);
		assertFalse(c.isSameTextFormat(f));
	}
}
