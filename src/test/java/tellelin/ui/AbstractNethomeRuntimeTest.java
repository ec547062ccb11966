/*
 * Checks the library registry that AbstractNethomeRuntime provides. A library registered under a
 * LibraryTag is found again by that name, while a null library or a null name leaves nothing to
 * find.
 */
package tellelin.ui;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import tellelin.doc.Document;
import tellelin.doc.Project;
import tellelin.lib.Library;
import tellelin.lib.LibraryTag;
import tellelin.lib.ObjectLibrary;

class AbstractNethomeRuntimeTest {

	/**
	 * A minimal subclass that answers null for the application, document and project, so that the
	 * abstract class can be created and only its registry is used.
	 */
	static class Runtime extends AbstractNethomeRuntime {
		public ApplicationCore getApplication() { return null; }
		public Document getActiveDocument() { return null; }
		public Project getActiveProject() { return null; }
	}

	@Test
	void librariesAreRegisteredAndFoundByName() {
		Runtime rt = new Runtime();
		ObjectLibrary lib = new Library();
		rt.registerLibrary(LibraryTag.LIBRARY_SYMBOL, lib);
		rt.registerLibrary(LibraryTag.LIBRARY_HATCH, null);
		// A null name must not throw, and must not make getLibrary(null) return this library.
		rt.registerLibrary(null, new Library());
		assertSame(lib, rt.getLibrary(LibraryTag.LIBRARY_SYMBOL));
		assertNull(rt.getLibrary(LibraryTag.LIBRARY_HATCH));
		assertNull(rt.getLibrary(null));
	}
}
