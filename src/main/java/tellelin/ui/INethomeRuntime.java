/*
 * Runtime contract exposing the application core, a name-keyed object library registry, a file
 * system, and the active document and project.
 */
package tellelin.ui;

import jp.kitec.lib.io.FileSystem;

import tellelin.doc.Document;
import tellelin.doc.Project;
import tellelin.lib.ObjectLibrary;

public interface INethomeRuntime {

    ApplicationCore getApplication();

    ObjectLibrary getLibrary(String name);

    void registerLibrary(String name, ObjectLibrary lib);

    void setFileSystem(FileSystem ifile);

    FileSystem getFileSystem();

    Document getActiveDocument();

    Project getActiveProject();
}
