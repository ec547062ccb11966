/*
 * Checks that a Library stores ObjectFolder libraries under LibraryTag names and hands each one
 * back when asked by that name, and that a registration with a null name or a null folder stores
 * nothing.
 */
package tellelin.lib;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import jp.kitec.lib.util.tree.ObjectFolder;

import org.junit.jupiter.api.Test;

class LibraryTest {

	@Test
	void aRegisteredLibraryIsFoundByName() {
		Library lib = new Library();
		ObjectFolder hatch = new ObjectFolder();
		lib.registerLibrary(LibraryTag.LIBRARY_HATCH, hatch);
		// The lookup goes through the ObjectLibrary type, so this also checks that Library answers
		// through that interface.
		ObjectLibrary ol = lib;
		assertSame(hatch, ol.getLibrary(LibraryTag.LIBRARY_HATCH));
	}

	@Test
	void nullNameOrLibraryIsIgnoredAndAnUnknownNameGivesNull() {
		Library lib = new Library();
		lib.registerLibrary(LibraryTag.LIBRARY_SYMBOL, null);
		lib.registerLibrary(null, new ObjectFolder());
		assertNull(lib.getLibrary(LibraryTag.LIBRARY_SYMBOL));
		assertNull(lib.getLibraryTree(LibraryTag.LIBRARY_SYMBOL));
		// A null name must give null rather than throw.
		assertNull(lib.getLibraryTree(null));
	}
}
