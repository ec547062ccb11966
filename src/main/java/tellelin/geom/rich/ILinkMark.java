/*
 * Declares a link mark's virtual node, a setter that takes two end points and a KLineType, and its
 * fill and geometry KColors.
 */
package tellelin.geom.rich;

import jp.kitec.lib.kwt.KColor;
import jp.kitec.lib.kwt.KLineType;

import tellelin.geom.primitive.GPoint2Df;

/**
 * <b>取り外し可能リンク・マークのインタフェース</b>
 *
 */
public interface ILinkMark {
	public GPoint2Df getVirtualNode();
	public void setLinkNode(GPoint2Df p1, GPoint2Df p2, KLineType type);
	public KColor getFillColor(); 
	public KColor getGeomColor();
}
