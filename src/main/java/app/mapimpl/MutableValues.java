/*
 * Live values view of a MapBuilder. contains asks the builder via containsValue, size is the entry
 * count, and add always throws.
 */
package app.mapimpl;

import java.util.Collection;
import java.util.Iterator;

public final class MutableValues extends kotlin.collections.AbstractMutableCollection implements Collection, kotlin.jvm.internal.markers.KMutableCollection {

	private final MapBuilder map;

	public MutableValues(MapBuilder map) {
		this.map = map;
	}

	public boolean add(Object element) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Clearing this view clears the entire builder, keys included.
	 */
	public void clear() {
		map.clear();
	}

    public boolean contains(Object element) {
        return map.containsValue(element);
    }

	public int getSize() {
		return map.size();
	}

	public Iterator iterator() {
		return new BuilderValuesIterator(map);
	}

}
