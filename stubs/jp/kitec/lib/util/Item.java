// Stand-in for the maker's jp.kitec.lib.util.Item: one link of a RefList ring.
package jp.kitec.lib.util;

import java.io.Serializable;

public class Item<E> implements Serializable {
	public Item<E> nextItem;
	public Item<E> prevItem;
	private final E mObject;

	Item(E obj) {
		mObject = obj;
	}

	public E getObject() {
		return mObject;
	}
}
