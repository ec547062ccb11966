/*
 * Holds text layout settings: text direction, line wrapping mode, line and character alignment,
 * and horizontal and vertical flow kept separately for the Yoko and Tate cases. It also holds four
 * margins and three line spacing values. setLayout copies every setting from another ITextLayout
 * through the setters. saveLayout writes enums by name and the margins as one comma-joined string
 * into an ObjectFolder. loadLayout reads the same keys back, and a missing key keeps the current
 * value. A folder without the autoSpacing key is forced to fixed spacing of 1.5.
 */
package tellelin.text;

import java.io.Serializable;

import jp.kitec.lib.util.StringUtil;
import jp.kitec.lib.util.tree.ObjectFolder;
import jp.kitec.lib.util.tree.ObjectNode;

public class GenericTextLayout implements ITextLayout, Serializable {

	/**
	 * By default, Yoko text flows left to right and Tate text flows right to left; both flow top
	 * to bottom.
	 */
	private TextLayout.VerDirection vDirectionYoko = TextLayout.VerDirection.TB;
	private TextLayout.HorDirection hDirectionYoko = TextLayout.HorDirection.LR;
	private TextLayout.VerDirection vDirectionTate = TextLayout.VerDirection.TB;
	private TextLayout.HorDirection hDirectionTate = TextLayout.HorDirection.RL;

	protected TextLayout.Alignment lineAlignment = TextLayout.Alignment.TOP;
	protected TextLayout.Alignment charAlignment = TextLayout.Alignment.TOP;

	protected TextLayout.TextDirection textDirection = TextLayout.TextDirection.HOR;
	protected TextLayout.TextLineAutoTurn autoTurn = TextLayout.TextLineAutoTurn.ON;

	/**
	 * The margins follow the same top, bottom, left, right order used by setMargin and by the
	 * saved margin string.
	 */
	protected double marginTop = 1;
	protected double marginBot = 1;
	protected double marginLeft = 1;
	protected double marginRight = 1;

	protected double fixLineSpacePoint = 2;
	protected boolean autoSpacing = true;
	/**
	 * The value is set from a float literal, so the field holds the float nearest 0.6 widened to
	 * double (about 0.6000000238), not exactly 0.6.
	 */
	protected double autoSpaceRatio = 0.6f;

	@Override
	public TextLayout.TextLineAutoTurn getAutoTurn() {
		return autoTurn;
	}

	@Override
	public TextLayout.Alignment getCharAlignment() {
		return charAlignment;
	}

	@Override
	public TextLayout.HorDirection getHorDirectionTate() {
		return hDirectionTate;
	}

	@Override
	public TextLayout.HorDirection getHorDirectionYoko() {
		return hDirectionYoko;
	}

	@Override
	public TextLayout.Alignment getLineAlignment() {
		return lineAlignment;

	}

	@Override
	public TextLayout.TextDirection getTextDirection() {
		return textDirection;
	}

	@Override
	public TextLayout.VerDirection getVertDirectionTate() {
		return vDirectionTate;
	}

	@Override
	public TextLayout.VerDirection getVertDirectionYoko() {
		return vDirectionYoko;
	}

	@Override
	public void setAutoTurn(TextLayout.TextLineAutoTurn autoTurn) {
		this.autoTurn = autoTurn;
	}

	@Override
	public void setCharAlignment(TextLayout.Alignment charAlignment) {
		this.charAlignment = charAlignment;
	}

	@Override
	public void setHorDirectionTate(TextLayout.HorDirection hDirectionTate) {
		this.hDirectionTate = hDirectionTate;
	}

	@Override
	public void setHorDirectionYoko(TextLayout.HorDirection hDirectionYoko) {
		this.hDirectionYoko = hDirectionYoko;
	}

	@Override
	public void setLayout(ITextLayout layout) {
		// A null layout leaves this one unchanged. The four margins are passed in the top, bottom,
		// left, right order that setMargin expects.
		if (layout == null) {
			return;
		}
		setAutoTurn(layout.getAutoTurn());
		setCharAlignment(layout.getCharAlignment());
		setHorDirectionTate(layout.getHorDirectionTate());
		setHorDirectionYoko(layout.getHorDirectionYoko());
		setLineAlignment(layout.getLineAlignment());
		setTextDirection(layout.getTextDirection());
		setVertDirectionTate(layout.getVertDirectionTate());
		setVertDirectionYoko(layout.getVertDirectionYoko());
		setMargin(layout.getTopMargin(), layout.getBottomMargin(), layout.getLeftMargin(), layout.getRightMargin());
		setAutoLineSpacing(layout.isAutoLineSpacing());
		setFixLineSpaceInPoint(layout.getFixLineSpaceInPoint());
		setAutoLineSpaceRatio(layout.getAutoLineSpaceRatio());

	}

	@Override
	public void setLineAlignment(TextLayout.Alignment lineAlignment) {
		this.lineAlignment = lineAlignment;
	}

	@Override
	public void setTextDirection(TextLayout.TextDirection textDirection) {
		this.textDirection = textDirection;
	}

	@Override
	public void setVertDirectionTate(TextLayout.VerDirection vDirectionTate) {
		this.vDirectionTate = vDirectionTate;
	}

	@Override
	public void setVertDirectionYoko(TextLayout.VerDirection vDirectionYoko) {
		this.vDirectionYoko = vDirectionYoko;
	}

	@Override
	public void setMargin(double top, double bot, double left, double right) {
		this.marginTop = top;
		this.marginBot = bot;
		this.marginLeft = left;
		this.marginRight = right;
	}

	@Override
	public double getTopMargin() {
		return marginTop;
	}

	@Override
	public double getBottomMargin() {
		return marginBot;
	}

	@Override
	public double getLeftMargin() {
		return marginLeft;
	}

	@Override
	public double getRightMargin() {
		return marginRight;
	}

	@Override
	public void loadLayout(ObjectFolder savenode) {

		// savenode must not be null. Each key is applied only when present, so the fields of
		// absent keys keep their current values.
		ObjectNode on;

		if ((on = savenode.getNode("textDirection")) != null) {
			// An unrecognised name falls back to the first declared constant through getEnum; for
			// example, an unknown textDirection becomes HOR and an unknown turn becomes OFF.
			textDirection = getEnum(TextLayout.TextDirection.class, on);
		}
		if ((on = savenode.getNode("turn")) != null) {
			autoTurn = getEnum(TextLayout.TextLineAutoTurn.class, on);
		}
		if ((on = savenode.getNode("alignChar")) != null) {
			charAlignment = getEnum(TextLayout.Alignment.class, on);
		}

		if ((on = savenode.getNode("alignLine")) != null) {
			lineAlignment = getEnum(TextLayout.Alignment.class, on);
		}

		if ((on = savenode.getNode("dirHorTate")) != null) {
			hDirectionTate = getEnum(TextLayout.HorDirection.class, on);
		}

		if ((on = savenode.getNode("dirHorYoko")) != null) {
			hDirectionYoko = getEnum(TextLayout.HorDirection.class, on);
		}

		if ((on = savenode.getNode("dirVerTate")) != null) {
			vDirectionTate = getEnum(TextLayout.VerDirection.class, on);
		}

		if ((on = savenode.getNode("dirVerYoko")) != null) {
			vDirectionYoko = getEnum(TextLayout.VerDirection.class, on);
		}

		if ((on = savenode.getNode("margin")) != null) {
			// If the parse yields null or fewer than four values, all four margins stay as they
			// were; a three-value result changes none of them.
			double margin[] = StringUtil.parseDouble(ObjectNode.getNodeString(on));
			if (margin != null && margin.length >= 4) {
				marginTop = margin[0];
				marginBot = margin[1];
				marginLeft = margin[2];
				marginRight = margin[3];
			}
		}

		if ((on = savenode.getNode("autoSpacing")) != null) {
			autoSpacing = (ObjectNode.getNodeBool(on));
		}

		if ((on = savenode.getNode("fixLineSpace")) != null) {
			fixLineSpacePoint = (ObjectNode.getNodeDouble(on));
		}

		if ((on = savenode.getNode("autoLineSpaceRatio")) != null) {
			autoSpaceRatio = (ObjectNode.getNodeDouble(on));
		}

		// This check runs after the spacing keys are read, so it overrides any fixLineSpace value
		// in a folder that lacks autoSpacing.
		if (savenode.getNode("autoSpacing") == null) {
			// 無いので旧ファイル。強制的に固定にする。
			setAutoLineSpacing(false);
			setFixLineSpaceInPoint(1.5f);
		}

	}

	@Override
	public void saveLayout(ObjectFolder savenode) {
		// Every enum field must be non-null here, because name() is called on each one. The
		// margins are written as, for example, "1.0,1.0,1.0,1.0" for the defaults.
		ObjectFolder.addNodeString(savenode, "textDirection", textDirection.name());
		ObjectFolder.addNodeString(savenode, "turn", autoTurn.name());
		ObjectFolder.addNodeString(savenode, "alignChar", charAlignment.name());
		ObjectFolder.addNodeString(savenode, "alignLine", lineAlignment.name());
		ObjectFolder.addNodeString(savenode, "dirHorTate", hDirectionTate.name());
		ObjectFolder.addNodeString(savenode, "dirHorYoko", hDirectionYoko.name());
		ObjectFolder.addNodeString(savenode, "dirVerTate", vDirectionTate.name());
		ObjectFolder.addNodeString(savenode, "dirVerYoko", vDirectionYoko.name());
		StringBuilder sb = new StringBuilder();
		sb.append(marginTop);
		sb.append(",");
		sb.append(marginBot);
		sb.append(",");
		sb.append(marginLeft);
		sb.append(",");
		sb.append(marginRight);
		ObjectFolder.addNodeString(savenode, "margin", sb.toString());

		// autoSpacing is always written, so a folder saved here is never taken for the older
		// format on reload.
		ObjectFolder.addNodeBool(savenode, "autoSpacing", autoSpacing);
		ObjectFolder.addNodeDouble(savenode, "fixLineSpace", fixLineSpacePoint);
		ObjectFolder.addNodeDouble(savenode, "autoLineSpaceRatio", autoSpaceRatio);

	}

	/**
	 * Returns the constant whose name matches the node's string exactly. Any failure, such as an
	 * unknown or misspelled name, returns the enum's first declared constant instead of throwing.
	 */
	private <E extends Enum<E>> E getEnum(Class<E> e, ObjectNode on) {
		try {
			return Enum.valueOf(e, ObjectNode.getNodeString(on));
		} catch (Exception ex) {
			return e.getEnumConstants()[0];
		}
	}

	@Override
	public double getFixLineSpaceInPoint() {
		return fixLineSpacePoint;
	}

	@Override
	public boolean isAutoLineSpacing() {
		return autoSpacing;
	}

	@Override
	public void setAutoLineSpacing(boolean state) {
		this.autoSpacing = state;
	}

	@Override
	public void setFixLineSpaceInPoint(double point) {
		this.fixLineSpacePoint = point;
	}

	@Override
	public void setAutoLineSpaceRatio(double ratio) {
		this.autoSpaceRatio = ratio;

	}

	@Override
	public double getAutoLineSpaceRatio() {
		return autoSpaceRatio;
	}

}
