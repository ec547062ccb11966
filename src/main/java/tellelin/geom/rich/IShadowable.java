/*
 * Declares shadow settings: an offset, a KColor with LIGHT_GRAY as the declared default, and a
 * type chosen from six codes, plus a check of whether a given type can be used.
 */
package tellelin.geom.rich;

import jp.kitec.lib.kwt.KColor;

/**
 * @memo 影つきImpl Geometry
 */
public interface IShadowable {

    /**
     * Equals the count of SHADOW_ codes, which run from 0 to 5.
     */
    public static final int NUM_SHADOW_TYPE=6;

	public static final int SHADOW_NE=0;	//北東の影
    public static final int SHADOW_NW=1;    //北西の影
    public static final int SHADOW_SE=2;    //南東の影
    public static final int SHADOW_SW=3;    //南西の影
    public static final int SHADOW_POP=4;   //盛り上がり
	public static final int SHADOW_PUSH=5;  //へっこみ

    public static final KColor SHADOW_DEF_COLOR=KColor.LIGHT_GRAY;
    
 
   
	public double getShadowOffset();
	   
	public void setShadowOffset(double pShadowOffset);

	public KColor getShadowColor();
	public void setShadowColor(KColor pColor);

	//状態遷移があれば同期
	public int getShadowType();
	public void setShadowType(int pType);
    
	//指定タイプが使用可能か
	//先頭の次、末尾の前の状態で影つきに遷移（つまり変換しても頂点数、辺数が変わらない）であれば、true。以外はfalse
	public boolean isEnableShadowType(int type);
}
