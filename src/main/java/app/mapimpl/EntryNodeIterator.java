/*
 * Node iterator that yields MapEntry objects tied to the owning MapEntryIterator, built from a key
 * and value stored in adjacent buffer slots.
 */
package app.mapimpl;

import java.util.Map;

public final class EntryNodeIterator extends NodeIterator {

	private final MapEntryIterator map;

	public EntryNodeIterator(MapEntryIterator map) {
		this.map = map;
	}

	@Override
	public Map.Entry next() {
		y.a_2.a(hasNextKey());
		// Stepping past the whole pair first means index-2 holds the key and index-1 holds the
		// value just consumed.
		setIndex(getIndex() + 2);
		return new MapEntry(map, getBuffer()[getIndex() - 2], getBuffer()[getIndex() - 1]);
	}

}
