/*
 * Declares lookup of a library object by its string name.
 */
package tellelin.lib;

public interface ObjectLibrary {
	public Object getLibrary(String name);
}
