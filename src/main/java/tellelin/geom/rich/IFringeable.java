/*
 * Declares getter and setter pairs for a fringe width, held as a double, and a KColor fringe
 * colour.
 */
package tellelin.geom.rich;

import jp.kitec.lib.kwt.KColor;

/**
 * @memo		線の縁名機能
 * 			
 */
public interface IFringeable {
	public double getFringeWidth();
	public void setFringeWidth(double pWidth);

	public KColor getFringeColor();
	public void setFringeColor(KColor pColor);
}
