// Stand-in for the maker's jp.kitec.lib.util.tree.ObjectFolder: a named folder of named value nodes.
package jp.kitec.lib.util.tree;

import java.util.HashMap;
import java.util.Map;

import jp.kitec.lib.util.tree.ObjectNode.Kind;

public class ObjectFolder {
	private String mName;
	private final Map<String, ObjectNode> mNodes = new HashMap<String, ObjectNode>();

	public void setName(String name) {
		mName = name;
	}

	/** the node of that name, null when absent */
	public ObjectNode getNode(String name) {
		return mNodes.get(name);
	}

	public void addNode(String name, double value) { mNodes.put(name, new ObjectNode(Kind.DOUBLE, String.valueOf(value))); }
	public void addNode(String name, int value) { mNodes.put(name, new ObjectNode(Kind.INT, String.valueOf(value))); }
	public void addNode(String name, boolean value) { mNodes.put(name, new ObjectNode(Kind.BOOL, String.valueOf(value))); }
	public void addNode(String name, String value) { mNodes.put(name, new ObjectNode(Kind.STRING, value)); }

	public static void addNodeDouble(ObjectFolder of, String name, double value) { of.addNode(name, value); }
	public static void addNodeString(ObjectFolder of, String name, String value) { of.addNode(name, value); }
	public static void addNodeInt(ObjectFolder of, String name, int value) { of.addNode(name, value); }
	public static void addNodeBool(ObjectFolder of, String name, boolean value) { of.addNode(name, value); }
}
