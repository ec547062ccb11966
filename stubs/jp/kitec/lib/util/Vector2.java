// Stand-in for the maker's jp.kitec.lib.util.Vector2: a java.util.Vector.
package jp.kitec.lib.util;

import java.util.Vector;

public class Vector2<E> extends Vector<E> {
}
