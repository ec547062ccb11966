// tellelin used as a caller would: run after `mvn -B package` with
//   java -cp "target/classes:target/lib/*" example/Example.java
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import jp.kitec.lib.kwt.KColor;
import jp.kitec.lib.kwt.KImageGraphics;
import jp.kitec.lib.util.RefList;
import jp.kitec.lib.util.tree.ObjectFolder;

import tellelin.doc.*;
import tellelin.geom.*;
import tellelin.geom.primitive.*;
import tellelin.geom.util.*;
import tellelin.lib.*;
import tellelin.ui.*;

/**
 * Runs each feature once and prints the result: polygon union and difference, interval hatching,
 * grid snapping, a polyline save and read round trip, library lookup through a runtime, and
 * drawing shapes into a PNG image.
 */
public class Example {
	/**
	 * Runtime with no application, document or project. Only the inherited registerLibrary and
	 * getLibrary are used below.
	 */
	static class AppRuntime extends AbstractNethomeRuntime {
		public ApplicationCore getApplication() { return null; }
		public Document getActiveDocument() { return null; }
		public Project getActiveProject() { return null; }
	}

	/**
	 * Library holding one hatch folder under LIBRARY_HATCH, so main can later compare that folder
	 * by identity.
	 */
	static class HatchLibrary extends Library {
		HatchLibrary(ObjectFolder hatches) { registerLibrary(LibraryTag.LIBRARY_HATCH, hatches); }
	}

	/**
	 * Builds a point list from flat coordinate pairs; for example, poly(0,0,10,0) gives
	 * (0,0),(10,0). It needs an even number of values.
	 */
	static RefList<GPoint2Df> poly(double... xy) {
		RefList<GPoint2Df> l = new RefList<>();
		for (int i = 0; i < xy.length; i += 2) l.addElement(new GPoint2Df(xy[i], xy[i + 1]));
		return l;
	}

	/**
	 * Formats points as space-led (x,y) pairs for printing.
	 */
	static String str(RefList<? extends GPoint2Df> l) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < l.size(); i++) sb.append(" (").append(l.elementAt(i).x).append(",").append(l.elementAt(i).y).append(")");
		return sb.toString();
	}

	public static void main(String[] args) throws Exception {
		// two counter-clockwise squares, their crossings given as vertices of both
		RefList<GPoint2Df> a = poly(0, 0, 10, 0, 10, 5, 10, 10, 5, 10, 0, 10);
		RefList<GPoint2Df> b = poly(5, 5, 10, 5, 15, 5, 15, 15, 5, 15, 5, 10);
		// culcAdd returns one outline. culcSub returns a list of pieces, and only the first piece
		// is printed.
		System.out.println("union:" + str(ToolBooleanPolygon.culcAdd(a, b)));
		System.out.println("a - b:" + str(ToolBooleanPolygon.culcSub(a, b).elementAt(0)));

		HatchPattern hp = new HatchPattern();
		// Interval mode with a single interval of 5. createHatch gets module 1 and angle π/4, so
		// the hatch lines run diagonally across the rectangle.
		hp.mFitPattern = 1;
		hp.mInfinityX.addElement(5f);
		System.out.println("hatch lines on a 40 x 20 rectangle: "
				+ ToolHatch.createHatch(hp, poly(0, 0, 40, 0, 40, 20, 0, 20), 1, Math.PI / 4, 0, false, false).size());

		WorkSheet ws = new WorkSheet();
		// Module 910 split in 2 gives a 455 grid. 1000 is nearest 910 (90 away, against 365 to
		// 1365), and 300 is nearest 455 (155 away, against 300 to 0), so the result is (910, 455).
		ws.setModule(910);
		ws.setGridDivide(2);
		System.out.println("grid snap of (1000, 300): (" + ws.getNearGridX(1000, false) + ", " + ws.getNearGridY(300, false) + ")");

		// The two trailing arguments set mType and mSmooth, both 0 here; the edit test shows them
		// with 2 and 1.
		GPolyLine pl = new GPolyLine(poly(0, 0, 20, 5, 40, 0), 0, 0);
		ObjectFolder of = new ObjectFolder();
		pl.save(of);
		GPolyLine back = new GPolyLine();
		// Static reader matching save. It fills the empty polyline from the folder and is passed
		// no parser, as in the edit test.
		GPolyLine.readData(of, back, null);
		System.out.println("polyline read back:" + str(back.getPoints()));

		AppRuntime rt = new AppRuntime();
		ObjectFolder hatches = new ObjectFolder();
		rt.registerLibrary(LibraryTag.LIBRARY_HATCH, new HatchLibrary(hatches));
		// The runtime keys a Library by tag, and that Library keys the folder by the same tag,
		// hence the two getLibrary calls. true means the very folder registered came back.
		System.out.println("hatch library found: " + (rt.getLibrary(LibraryTag.LIBRARY_HATCH).getLibrary(LibraryTag.LIBRARY_HATCH) == hatches));

		BufferedImage img = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
		KImageGraphics d = new KImageGraphics(img);
		d.setColor(KColor.WHITE);
		// Paints the whole 200 x 120 image white, since a new TYPE_INT_RGB image starts black.
		d.drawFillPolygon(poly(0, 0, 200, 0, 200, 120, 0, 120), null);
		// The draw test shows that false leaves a rectangle as an outline until fill mode is on.
		// Here it is true, so the grey fill shows.
		GRect rect = new GRect(10, 10, 60, 50, true);
		rect.setFillColor(KColor.LIGHT_GRAY);
		rect.drawGeom(d);
		GPolygon tri = new GPolygon(poly(80, 10, 130, 10, 105, 50), 0);
		tri.drawGeom(d);
		// Marks the triangle's nodes in red on top of its outline.
		tri.drawHighLight(d, new KColor(255, 0, 0), false);
		LocalAxis2Df la = new LocalAxis2Df();
		// Centres the local axis at (160,40) and flips x with the first boolean, so the 0–90°
		// quarter arc is drawn mirrored into the upper left, as the flipped-arc draw test checks.
		la.setLocalCoordinates(160, 40, 0, true, false);
		new GCircle(0, 0, 25, 0, 90).drawAlias(d, new KColor(0, 0, 255), null, la);
		new GLine(10, 100, 190, 70).drawGeom(d);
		// Writes the PNG to example.png in the working directory.
		ImageIO.write(img, "png", new File("example.png"));
		System.out.println("drew a rectangle, a polygon, an arc and a line into example.png");
	}
}
