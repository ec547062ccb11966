/*
 * Holds drawing state: extra geometries, other optional elements, a grid flag and a draw mode.
 * Both lists skip adds of an element already present by equals, so each appears at most once, and
 * removing an absent element does nothing.
 */
package tellelin.ui;

import java.util.ArrayList;
import java.util.List;

import tellelin.geom.primitive.Geometry;

public class DefaultDrawData {

    public static final short DRAW_FULL = 0;
    public static final short DRAW_SIMPLE = 1;
    public static final short DRAW_LINE = 2;


    protected List<Geometry> mAdditionalDrawGeoms;
    protected List mOptionalDrawElement;
    protected boolean mDispGrid;
    /**
     * Starts as DRAW_FULL; setDrawMode stores any short, not only the three constants.
     */
    protected short mDrawMode = DRAW_FULL;

    public DefaultDrawData() {
	mAdditionalDrawGeoms = new ArrayList<>();
	mOptionalDrawElement = new ArrayList();
    }


    //-------- Optional Draw Elements



    public List getOptionalDrawList() { return mOptionalDrawElement; }
    public void addOptionalDrawObject(Object element) {
	// The contains check keeps duplicates out, so the single remove in removeOptionalDrawObject
	// takes the element out fully.
	if(mOptionalDrawElement.contains(element)) {
	    return;
	}
	mOptionalDrawElement.add(element);
    }
    public void removeOptionalDrawObject(Object element) {
	if(!mOptionalDrawElement.contains(element)) {
	    return;
	}
	mOptionalDrawElement.remove(element);
    }


    //-------- Additional Geometries


    public void addAdditionalDrawingGeometry(Geometry geom) {
	if(mAdditionalDrawGeoms.contains(geom)) {
	    return;
	}
	mAdditionalDrawGeoms.add(geom);
    }

    public void removeAdditionalDrawingGeometry(Geometry geom) {
	if(!mAdditionalDrawGeoms.contains(geom)) {
	    return;
	}
	mAdditionalDrawGeoms.remove(geom);
    }

    public void removeAllAdditionalDrawingGeometry() {
	// Only the geometry list is cleared; optional draw elements stay.
	mAdditionalDrawGeoms.clear();
    }

    //-------- Drawing Settings


    public void setDispGrid(boolean disp) { mDispGrid = disp; }
    public boolean isDispGrid() { return mDispGrid; }

    public void setDrawMode(short drawmode) { mDrawMode = drawmode;}
    public short getDrawMode() { return mDrawMode; }

}
