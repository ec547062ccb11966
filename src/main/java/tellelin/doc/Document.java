/*
 * Empty interface standing for a document; it declares no members.
 */
package tellelin.doc;

public interface Document {
}
