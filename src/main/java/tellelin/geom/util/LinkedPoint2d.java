/*
 * A KPoint2d variant that carries the same flag, link and flagObj fields as LinkedPoint2Df.
 */
package tellelin.geom.util;

import jp.kitec.lib.util.Item;
import jp.kitec.vecmath.KPoint2d;

/**
 * <b>LinkedPoint2d</b>
 * 連結リスト中で利用するための座標クラス
 */
public class LinkedPoint2d extends KPoint2d {
	private static final String GEOMNAME = "LINKPOINT";
	
	public LinkedPoint2d(double x, double y) { super(x, y); }
	/**
	 * Copies the coordinates and flagObj; flag and mLink keep their default values.
	 */
	public LinkedPoint2d(LinkedPoint2d p) {
		this(p.x, p.y);
		flagObj = p.flagObj;
	}
	
	public int flag;
	public Item<LinkedPoint2d> mLink;
	public Object flagObj;
}
