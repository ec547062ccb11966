// Stand-in for the maker's jp.kitec.lib.util.RefList: a circular, doubly linked list of Items.
// Indexes wrap around (elementAt(size()) is the first element, elementAt(-1) the last),
// and inserts go after the given index or item.
package jp.kitec.lib.util;

import java.io.Serializable;
import java.util.Objects;

public class RefList<E> implements Serializable {
	private Item<E> mHead;
	private int mSize;

	public int size() {
		return mSize;
	}

	public boolean isEmpty() {
		return mSize == 0;
	}

	public Item<E> itemAt(int index) {
		if (mSize == 0) {
			return null;
		}
		Item<E> it = mHead;
		for (int i = Math.floorMod(index, mSize); i > 0; i--) {
			it = it.nextItem;
		}
		return it;
	}

	/** the item that holds obj, null when there is none */
	public Item<E> itemAt(E obj) {
		Item<E> it = mHead;
		for (int i = 0; i < mSize; i++, it = it.nextItem) {
			if (Objects.equals(it.getObject(), obj)) {
				return it;
			}
		}
		return null;
	}

	public E elementAt(int index) {
		Item<E> it = itemAt(index);
		return it == null ? null : it.getObject();
	}

	public E lastElement() {
		return mHead == null ? null : mHead.prevItem.getObject();
	}

	public void addElement(E obj) {
		if (mHead == null) {
			mHead = new Item<E>(obj);
			mHead.nextItem = mHead.prevItem = mHead;
			mSize = 1;
		} else {
			insertElementAt(obj, mHead.prevItem);
		}
	}

	/** inserts obj after the element at index */
	public void insertElementAt(E obj, int index) {
		if (mSize == 0) {
			addElement(obj);
		} else {
			insertElementAt(obj, itemAt(index));
		}
	}

	/** inserts obj after the item */
	public void insertElementAt(E obj, Item<E> after) {
		Item<E> it = new Item<E>(obj);
		it.prevItem = after;
		it.nextItem = after.nextItem;
		after.nextItem.prevItem = it;
		after.nextItem = it;
		mSize++;
	}

	@SuppressWarnings("unchecked")
	public void removeElement(Object obj) {
		removeItemAt(itemAt((E) obj));
	}

	/** unlinks the item; the item keeps its links so that a walk can go on from it */
	public void removeItemAt(Item<E> it) {
		if (it == null || mSize == 0) {
			return;
		}
		if (--mSize == 0) {
			mHead = null;
			return;
		}
		it.prevItem.nextItem = it.nextItem;
		it.nextItem.prevItem = it.prevItem;
		if (it == mHead) {
			mHead = it.nextItem;
		}
	}

	public void removeAllElements() {
		mHead = null;
		mSize = 0;
	}

	/** makes the item index 0 */
	public void setHead(Item<E> it) {
		mHead = it;
	}

	/** reverses the ring; the head item stays at index 0 */
	public void flip() {
		Item<E> it = mHead;
		for (int i = 0; i < mSize; i++) {
			Item<E> next = it.nextItem;
			it.nextItem = it.prevItem;
			it.prevItem = next;
			it = next;
		}
	}

	/** a shallow copy: new items, the same elements */
	public RefList<E> getCopy() {
		RefList<E> l = new RefList<E>();
		Item<E> it = mHead;
		for (int i = 0; i < mSize; i++, it = it.nextItem) {
			l.addElement(it.getObject());
		}
		return l;
	}
}
