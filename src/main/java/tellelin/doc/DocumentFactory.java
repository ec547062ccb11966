/*
 * Empty interface standing for a document factory; it declares no members.
 */
package tellelin.doc;

public interface DocumentFactory {
}
