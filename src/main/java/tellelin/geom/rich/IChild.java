/*
 * Declares one accessor returning the Geometry that an implementer reports as its parent.
 */
package tellelin.geom.rich;

import tellelin.geom.primitive.Geometry;

public interface IChild {
	public Geometry getParentGeometry();
}
