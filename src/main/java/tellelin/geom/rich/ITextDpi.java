/*
 * A single-method interface that maps a double size to a scaled double size.
 */
package tellelin.geom.rich;

/**
 * @memo 指定サイズを解像度に応じたサイズに換算する
 */
public interface ITextDpi {

	public double getDpiScaleSize(double size);
	
}
