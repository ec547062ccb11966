/*
 * Gives access to keyed resource file systems, named application parameters and the document
 * factory.
 */
package tellelin.ui;

import jp.kitec.lib.io.FileSystem;

import tellelin.doc.DocumentFactory;

public interface ApplicationCore {

    FileSystem getResourceFileSystem(String key, String[] restoreParams);

    String getApplicationParameter(String key);

    DocumentFactory getDocumentFactory();
}
