/*
 * Entry handed out during iteration. It keeps its own copy of the value and sends setValue to its
 * owning MapEntryIterator, so edits reach the builder.
 */
package app.mapimpl;

import java.util.Map;

final class MapEntry extends KeyValueEntry implements Map.Entry, kotlin.jvm.internal.markers.KMutableMap.Entry {

	private Object value;
	private final MapEntryIterator owner;

	public MapEntry(MapEntryIterator owner, Object key, Object value) {
		super(key, value);
		this.owner = owner;
		this.value = value;
	}

	public void setLocalValue(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	// also writes the new value through to the map being iterated
	public Object setValue(Object newValue) {
		// Read before overwriting so the previous value can be returned, as Map.Entry.setValue
		// requires.
		Object oldValue = getValue();
		setLocalValue(newValue);
		owner.putEntry(getKey(), newValue);
		return oldValue;
	}
}
