/*
 * Base of every shape, holding colour, display area, area control points, line type and placement
 * scale settings as public fields. copyTo copies colour, line type and scale settings into a shape
 * that a subclass's copy has created; area and areaControl are not copied. save names the folder
 * from the class's GeomName annotation and writes the colour, and readData reads back only that
 * colour.
 */
package tellelin.geom.primitive;

import java.io.Serializable;

import jp.kitec.lib.kwt.KArea;
import jp.kitec.lib.kwt.KColor;
import jp.kitec.lib.util.tree.ObjectFolder;
import jp.kitec.lib.util.tree.ObjectNode;

import tellelin.geom.AreaControl;
import tellelin.geom.GeomName;
import tellelin.geom.GeomParser;
import tellelin.geom.Ltype;

/**
 * すべての形状の基底クラス。
 */
public abstract class Geometry implements Serializable {
	/** 形状の色 */
	public KColor mGeomColor;
	/** 表示領域 */
	public KArea area = new KArea();
	/** 領域の制御点。作る形状のみ */
	public AreaControl areaControl;
	/** 線種 */
	public Ltype lineType;
	/** 配置時の縦横比維持、スケールの有無と基準点 */
	public boolean mKeepAspect;
	public boolean scaleEnX, scaleEnY;
	public double scaleBaseX, scaleBaseY;

	public void setGeomColor(KColor c) {
		mGeomColor = c;
	}

	/**
	 * 自身と同タイプのオブジェクトを新規作成する
	 */
	public abstract Geometry copy();

	/**
	 * 共通の属性をコピーする
	 */
	protected Geometry copyTo(Geometry g) {
		g.mGeomColor = mGeomColor;
		g.lineType = lineType;
		g.mKeepAspect = mKeepAspect;
		g.scaleEnX = scaleEnX;
		g.scaleEnY = scaleEnY;
		g.scaleBaseX = scaleBaseX;
		g.scaleBaseY = scaleBaseY;
		return g;
	}

	/**
	 * フォルダ名を形状クラス名とし、共通の属性を保存する
	 */
	public void save(ObjectFolder savenode) {
		// Without the annotation the folder keeps whatever name it already had.
		GeomName name = getClass().getAnnotation(GeomName.class);
		if (name != null) {
			savenode.setName(name.value());
		}
		// A null colour writes no node, so readData then leaves the target's colour as it was.
		if (mGeomColor != null) {
			savenode.addNode("color", mGeomColor.encode());
		}
	}

	/**
	 * save で保存した共通の属性を読み込む
	 */
	public static void readData(ObjectFolder of, Geometry g, GeomParser ps) throws Exception {
		ObjectNode on;
		if ((on = of.getNode("color")) != null) {
			g.mGeomColor = KColor.decode(on.getString());
		}
	}

	/** 点から形状を作り直す */
	protected void updateShape() {
	}
}
