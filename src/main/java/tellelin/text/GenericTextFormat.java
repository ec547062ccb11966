/*
 * Holds one text style, made of font name, size, italic flag, underline, text color and back
 * color, and copies, compares and persists it. setFormat copies another ITextFormat through the
 * setters, and isSameTextFormat compares the two field by field, allowing a small size tolerance.
 * save writes the style into an ObjectFolder under fixed keys. The static readData reads the same
 * keys back and leaves unchanged any field whose node is absent or has the wrong type.
 */
package tellelin.text;

import java.io.Serializable;

import jp.kitec.lib.kwt.KColor;
import jp.kitec.lib.util.UtilString;
import jp.kitec.lib.util.tree.ObjectFolder;
import jp.kitec.lib.util.tree.ObjectNode;

public class GenericTextFormat implements ITextFormat, Serializable {

	private String fontName;
	/**
	 * Only the italic bit of a style is kept, so getFontStyle can return only 2 or 0; any other
	 * bits passed to setFontStyle are lost.
	 */
	private boolean italic = false;
	private double fontSize;
	private boolean underLine = false;

	private KColor textColor;
	private KColor backColor;

	/**
	 * readData replaces these defaults only for keys that are present in the node it reads.
	 */
	public GenericTextFormat() {
		super();
		fontName = "RyuminPro-Light";
		fontSize = 6f;
		textColor = KColor.BLACK;
		backColor = KColor.WHITE;

	}

	@Override
	public KColor getBackColor() {
		return backColor;
	}

	@Override
	public KColor getTextColor() {
		return textColor;
	}

	@Override
	public String getFontName() {
		return fontName;
	}

	@Override
	public int getFontStyle() {
		// 2 = italic, 0 = plain
		if (italic) {
			return 2;
		}
		return 0;
	}

	@Override
	public double getFontSize() {
		return fontSize;
	}

	@Override
	public boolean isUnderLine() {
		return underLine;
	}

	@Override
	public void setBackColor(KColor c) {
		backColor = c;
	}

	@Override
	public void setTextColor(KColor c) {
		textColor = c;
	}

	@Override
	public void setFontName(String name) {
		fontName = name;
	}

	@Override
	public void setFontStyle(int style) {
		// Only bit 2 is tested, so style 3 gives italic and style 1 gives plain.
		italic = (2 & style) == 2;
	}

	@Override
	public void setFontSize(double size) {
		fontSize = size;
	}

	@Override
	public void setUnderLine(boolean state) {
		underLine = state;
	}

	@Override
	public void setFormat(ITextFormat f) {
		// A null source leaves every field of this format as it was.
		if (f == null) {
			return;
		}
		setBackColor(f.getBackColor());
		setTextColor(f.getTextColor());
		setFontName(f.getFontName());
		setFontSize(f.getFontSize());
		setFontStyle(f.getFontStyle());
		setUnderLine(f.isUnderLine());

	}

	@Override
	public boolean isSameTextFormat(ITextFormat tf) {

		// tf must not be null, because its getters are called directly. Sizes 6.0 and 6.0005 count
		// as equal, while 6.0 and 6.01 do not.
		if (UtilString.isDiff(getFontName(), tf.getFontName())) {
			return false;
		}
		if (getFontStyle() != tf.getFontStyle()) {
			return false;
		}
		if (Math.abs(getFontSize() - tf.getFontSize()) > 0.001) {
			return false;
		}
		if (KColor.isDiff(getTextColor(), tf.getTextColor())) {
			return false;
		}
		if (KColor.isDiff(getBackColor(), tf.getBackColor())) {
			return false;
		}
		if (isUnderLine() != tf.isUnderLine()) {
			return false;
		}

		return true;
	}

	public static void readData(ObjectFolder node, GenericTextFormat t) throws Exception {
		// A null node changes nothing in t; a key missing from the node keeps t's current value.
		if (node == null) {
			return;
		}
		ObjectNode on;
		if (ObjectNode.isStringObject(on = node.getNode("textfont"))) {
			t.fontName = ObjectNode.getNodeString(on);
		}

		if (ObjectNode.isDoubleObject(on = node.getNode("textsize"))) {
			t.fontSize = ObjectNode.getNodeDouble(on);
		}

		if (ObjectNode.isBoolObject(on = node.getNode("underline"))) {
			t.underLine = ObjectNode.getNodeBool(on);
		}

		if (ObjectNode.isIntObject(on = node.getNode("textstyle"))) {
			// The int node's payload is cast to String and parsed, then passed through
			// setFontStyle so only the italic bit survives.
			t.setFontStyle(Integer.valueOf((String) on.getObject()));
		}

		// Colors are decoded whenever their node exists; unlike the other keys, there is no type
		// check first.
		if ((on = node.getNode("textcolor")) != null) {
			t.textColor = KColor.decode(ObjectNode.getNodeString(on));
		}

		if ((on = node.getNode("backcolor")) != null) {
			t.backColor = KColor.decode(ObjectNode.getNodeString(on));
		}
	}

	@Override
	public void save(ObjectFolder savenode) {
		if (savenode == null) {
			return;
		}
		savenode.setName("TEXTFORMAT");

		ObjectFolder.addNodeDouble(savenode, "textsize", fontSize);
		ObjectFolder.addNodeString(savenode, "textfont", fontName);
		ObjectFolder.addNodeInt(savenode, "textstyle", getFontStyle());
		ObjectFolder.addNodeBool(savenode, "underline", underLine);

		// Colors are written only when non-null, so a later readData keeps its defaults for any
		// missing color.
		if (textColor != null) {
			ObjectFolder.addNodeString(savenode, "textcolor", textColor.encode());
		}

		if (backColor != null) {
			ObjectFolder.addNodeString(savenode, "backcolor", backColor.encode());
		}

	}

}
