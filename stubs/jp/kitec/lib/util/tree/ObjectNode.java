// Stand-in for the maker's jp.kitec.lib.util.tree.ObjectNode: a named value of an ObjectFolder,
// kept as a String with the kind it was added as.
package jp.kitec.lib.util.tree;

public class ObjectNode {
	enum Kind { STRING, DOUBLE, INT, BOOL }

	private final Kind mKind;
	private final String mValue;

	ObjectNode(Kind kind, String value) {
		mKind = kind;
		mValue = value;
	}

	public Object getObject() {
		return mValue;
	}

	public double getDouble() {
		return Double.parseDouble(mValue);
	}

	public String getString() {
		return mValue;
	}

	public static boolean isStringObject(ObjectNode on) { return on != null && on.mKind == Kind.STRING; }
	public static boolean isDoubleObject(ObjectNode on) { return on != null && on.mKind == Kind.DOUBLE; }
	public static boolean isBoolObject(ObjectNode on) { return on != null && on.mKind == Kind.BOOL; }
	public static boolean isIntObject(ObjectNode on) { return on != null && on.mKind == Kind.INT; }

	public static String getNodeString(ObjectNode on) {
		return on.getString();
	}

	public static double getNodeDouble(ObjectNode on) {
		return on.getDouble();
	}

	public static boolean getNodeBool(ObjectNode on) {
		return Boolean.parseBoolean(on.mValue);
	}
}
