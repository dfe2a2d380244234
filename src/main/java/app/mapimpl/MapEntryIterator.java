/*
 * Entry iterator over a MapBuilder. Traversal and removal go to a BuilderEntriesIterator built
 * with eight EntryNodeIterator levels. Each level holds a back-reference to this iterator, so
 * MapEntry.setValue calls come back through putEntry.
 */
package app.mapimpl;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {

	private final BuilderEntriesIterator trieIterator;

	public MapEntryIterator (MapBuilder map) {
		// The levels are created before trieIterator exists but only keep the reference to this,
		// so the order is harmless.
		NodeIterator[] path = new NodeIterator[8];
		for (int i = 0; i < 8; i ++) {
			path[i] = new EntryNodeIterator(this);
		}
		trieIterator = new BuilderEntriesIterator(map, path);
	}

	@Override
	public Map.Entry next() {
		return (Map.Entry) trieIterator.next();
	}

	/**
	 * Target of MapEntry.setValue; it writes the value for key into the builder through the
	 * traversal iterator.
	 */
	public final void putEntry(Object key, Object localValue) {
		trieIterator.setValue(key, localValue);
	}

	@Override
	public boolean hasNext() {
		return trieIterator.hasNext();
	}

	@Override
	public void remove() {
		trieIterator.remove();
	}
}
