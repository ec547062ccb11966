/*
 * Checks Ltype.isSame: names match ignoring case, and patterned types match only when their
 * pattern lengths and values are equal.
 */
package tellelin.geom;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LtypeTest {

	/**
	 * Named line type with the given dash pattern.
	 */
	static Ltype type(String name, float... pattern) {
		Ltype l = new Ltype(name);
		l.setPattern(pattern);
		return l;
	}

	@Test
	void sameByNameIgnoringCaseAndByPattern() {
		assertTrue(type("Dash", 2, 1).isSame(type("DASH", 2, 1)));
		assertTrue(new Ltype("solid").isSame(new Ltype("SOLID")));
		assertFalse(type("Dash", 2, 1).isSame(type("Dot", 2, 1)));
		assertFalse(type("Dash", 2, 1).isSame(type("Dash", 2, 1, 1)));
		assertFalse(type("Dash", 2, 1).isSame(type("Dash", 3, 1)));
	}
}
