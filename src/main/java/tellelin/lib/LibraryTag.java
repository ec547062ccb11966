/*
 * Defines two public string constants used as library tags.
 */
package tellelin.lib;

public class LibraryTag {
	public static final String LIBRARY_SYMBOL = "LIBSYMBOL";
	public static final String LIBRARY_HATCH = "LIBHATCH";
}
