/*
 * Empty interface standing for a project; it declares no members.
 */
package tellelin.doc;

public interface Project {
}
