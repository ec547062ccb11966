/*
 * Lets geometry code create points of any type T and read back their coordinates.
 */
package tellelin.geom.util;

public interface PointProvider<T> {

	public T getPoint(double x, double y);
	
	public double getX(T point);
	
	public double getY(T point);
}
