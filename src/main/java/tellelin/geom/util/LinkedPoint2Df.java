/*
 * A GPoint2Df that ToolBooleanPolygon tags with an edge class in flag and a partner vertex in
 * mLink.
 */
package tellelin.geom.util;

import jp.kitec.lib.util.Item;

import tellelin.geom.GeomName;
import tellelin.geom.primitive.GPoint2Df;

@GeomName("LINKPOINT")
public class LinkedPoint2Df extends GPoint2Df {
	public LinkedPoint2Df(double x, double y) { super(x, y); }
	/**
	 * Copies the coordinates and flagObj only; flag and mLink keep their default values.
	 */
	public LinkedPoint2Df(GPoint2Df p) {
		this(p.x, p.y);
		flagObj = p.flagObj;
	}
	public int flag;
	public Item<LinkedPoint2Df> mLink;

}
