/*
 * Live key view of a MapBuilder. Membership, size, clearing and removal go straight to the
 * builder, and add is rejected.
 */
package app.mapimpl;

import java.util.Iterator;
import java.util.Set;

public final class MutableKeySet extends kotlin.collections.AbstractMutableSet implements Set, kotlin.jvm.internal.markers.KMutableSet {

	private final MapBuilder map;

	public MutableKeySet(MapBuilder map) {
		this.map = map;
	}

	public boolean add(Object element) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Clearing the key view empties the whole builder, values included.
	 */
	public void clear() {
		map.clear();
	}

	public boolean contains(Object element) {
		return map.containsKey(element);
	}

	public int getSize() {
		return map.size();
	}

	public Iterator iterator() {
		return new BuilderKeysIterator(map);
	}

	public boolean remove(Object element) {
		// Checks first so the boolean tells whether a key was present, because the builder's own
		// remove result is not used.
		if (map.containsKey(element)) {
			map.remove(element);
			return true;
		}
		return false;
	}
}
