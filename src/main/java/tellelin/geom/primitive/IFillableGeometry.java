/*
 * Fill on/off switch and fill colour accessors for shapes that can be filled.
 */
package tellelin.geom.primitive;

import jp.kitec.lib.kwt.KColor;

/**
 * 塗りつぶしできる形状。
 */
public interface IFillableGeometry {
	void setFillMode(boolean flag);

	boolean isFillMode();

	KColor getFillColor();

	void setFillColor(KColor c);
}
