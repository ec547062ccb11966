/*
 * Partial runtime that keeps a name-keyed table of object libraries and one file system reference;
 * subclasses supply the application and the active document and project.
 */
package tellelin.ui;

import java.util.HashMap;
import java.util.Map;

import jp.kitec.lib.io.FileSystem;

import tellelin.lib.ObjectLibrary;

public abstract class AbstractNethomeRuntime
    implements INethomeRuntime {
    private Map<String, ObjectLibrary> mLibrary
	= new HashMap<String, ObjectLibrary>();

    protected FileSystem mFileSystem;

    protected AbstractNethomeRuntime() {
    }

    public void setFileSystem(FileSystem ifile) {
	mFileSystem = ifile;
    }

    public FileSystem getFileSystem() {
	return mFileSystem;
    }

    public void registerLibrary(String name, ObjectLibrary lib) {
	// Null names or libraries are dropped without error, and a repeated name replaces the earlier
	// library.
	if (name == null || lib == null) { return; }
	mLibrary.put(name, lib);
    }

    public ObjectLibrary getLibrary(String name) {
	return mLibrary.get(name);
    }
}
