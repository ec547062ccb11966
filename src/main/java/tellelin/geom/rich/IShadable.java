/*
 * Declares shade settings: an on/off flag, a cyclic flag, two KColors and a direction code.
 */
package tellelin.geom.rich;

import jp.kitec.lib.kwt.KColor;

public interface IShadable {
	/**
	 * The four SHADE_ codes run from 0 to 3, so NUM_SHADE_TYPE equals their count.
	 */
	public static final int SHADE_HOR = 0;
	public static final int SHADE_VER = 1;
	public static final int SHADE_2SW = 2;
	public static final int SHADE_2NW = 3;
	public static final int NUM_SHADE_TYPE = 4;
	
	
	public boolean isShade();
	public void setShade(boolean flag);

	public boolean isShadeCyclic();
	public void setShadeCyclic(boolean flag);
	
	public KColor getShadeColor1();
	public void setShadeColor1(KColor pColor);

	public KColor getShadeColor2();
	public void setShadeColor2(KColor pColor);

	public int getShadeDir();
	public void setShadeDir(int dir);
}
