/*
 * Read-only values view over a TrieMap: containment checks the map's values, size is its entry
 * count, and iteration walks the root node with TrieValuesIterator.
 */
package app.mapimpl;

import java.util.Iterator;

public final class PersistentValues extends kotlin.collections.AbstractCollection implements kotlinx.collections.immutable.ImmutableCollection {

	private final TrieMap map;

	public PersistentValues(TrieMap map) {
		this.map = map;
	}

	public boolean contains(Object element) {
		return map.containsValue(element);
	}

	public int getSize() {
		return map.size();
	}

	public Iterator iterator() {
		return new TrieValuesIterator(map.getNode());
	}

}
