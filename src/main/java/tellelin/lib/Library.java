/*
 * Keeps library objects in a map by name; registerLibrary ignores a null name or tree, and
 * getLibraryTree returns the stored entry only when it is an ObjectFolder, otherwise null.
 */
package tellelin.lib;

import java.util.HashMap;
import java.util.Map;

import jp.kitec.lib.util.tree.ObjectFolder;

public class Library implements ObjectLibrary {
	protected Map<String, Object> mLibrarys = new HashMap<>();

	@Override
	public Object getLibrary(String name) {
		return mLibrarys.get(name);
	}

	protected void registerLibrary(String name, ObjectFolder lib) {
		if (lib == null || name == null) {
			return;
		}
		mLibrarys.put(name, lib);
	}

	public ObjectFolder getLibraryTree(String libname) {
		Object o = mLibrarys.get(libname);
		if (o != null && o instanceof ObjectFolder) {
			return (ObjectFolder) o;
		}
		return null;
	}

}
