// Stand-in for the maker's jp.kitec.lib.kwt.KArea: a bounding area that grows point by point.
package jp.kitec.lib.kwt;

import java.io.Serializable;

public class KArea implements Serializable {
	public double minX, minY, maxX, maxY;

	/** Empties the area so that updateMinMax can grow it. */
	public void maximize() {
		minX = minY = Double.MAX_VALUE;
		maxX = maxY = -Double.MAX_VALUE;
	}

	public void updateMinMax(double x, double y) {
		minX = Math.min(minX, x);
		minY = Math.min(minY, y);
		maxX = Math.max(maxX, x);
		maxY = Math.max(maxY, y);
	}
}
