/*
 * Declares text layout settings: text direction, line wrapping mode, line and character alignment,
 * and horizontal and vertical flow directions kept separately for the Tate and Yoko cases. It also
 * covers four margins and line spacing as a fixed value, an auto flag and a ratio. Implementations
 * copy all of these from another layout with setLayout, and they store and restore them in an
 * ObjectFolder with saveLayout and loadLayout.
 */
package tellelin.text;

import jp.kitec.lib.util.tree.ObjectFolder;

public interface ITextLayout {

	TextLayout.TextDirection getTextDirection();

	void setTextDirection(TextLayout.TextDirection textDirection);

	TextLayout.TextLineAutoTurn getAutoTurn();

	void setAutoTurn(TextLayout.TextLineAutoTurn autoTurn);

	TextLayout.Alignment getCharAlignment();

	void setCharAlignment(TextLayout.Alignment charAlignment);

	void setLineAlignment(TextLayout.Alignment lineAlignment);

	TextLayout.Alignment getLineAlignment();

	TextLayout.HorDirection getHorDirectionTate();

	TextLayout.HorDirection getHorDirectionYoko();

	TextLayout.VerDirection getVertDirectionTate();

	TextLayout.VerDirection getVertDirectionYoko();

	void setHorDirectionTate(TextLayout.HorDirection hDirectionTate);

	void setHorDirectionYoko(TextLayout.HorDirection hDirectionYoko);

	void setVertDirectionTate(TextLayout.VerDirection vDirectionTate);

	void setVertDirectionYoko(TextLayout.VerDirection vDirectionYoko);

	void setLayout(ITextLayout layout);

	void saveLayout(ObjectFolder savenode);

	void loadLayout(ObjectFolder savenode);

	/**
	 * The arguments run in the order top, bottom, left, right.
	 */
	void setMargin(double top, double bot, double left, double right);

	double getTopMargin();

	double getBottomMargin();

	double getLeftMargin();

	double getRightMargin();

	double getFixLineSpaceInPoint();

	void setFixLineSpaceInPoint(double point);

	boolean isAutoLineSpacing();

	void setAutoLineSpacing(boolean state);

	double getAutoLineSpaceRatio();

	void setAutoLineSpaceRatio(double ratio);

}
