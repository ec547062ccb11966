/*
 * Declares a text style with font name, style bits, size, underline, text color and background
 * color, along with copying from another style, comparison and saving into an ObjectFolder.
 */
package tellelin.text;

import jp.kitec.lib.kwt.KColor;
import jp.kitec.lib.util.tree.ObjectFolder;

public interface ITextFormat {

	void setFormat(ITextFormat f);

	void setFontName(String name);

	String getFontName();

	void setFontStyle(int style);

	int getFontStyle();

	void setFontSize(double size);

	double getFontSize();

	void setUnderLine(boolean state);

	boolean isUnderLine();

	void setTextColor(KColor c);

	KColor getTextColor();

	void setBackColor(KColor c);

	KColor getBackColor();

	boolean isSameTextFormat(ITextFormat tf);

	void save(ObjectFolder savenode);

}
