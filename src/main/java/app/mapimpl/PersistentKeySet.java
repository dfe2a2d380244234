/*
 * Read-only key set over a TrieMap: size and membership come from the map, and iteration walks its
 * root node with TrieKeysIterator.
 */
package app.mapimpl;

import java.util.Iterator;

public final class PersistentKeySet extends kotlin.collections.AbstractSet implements kotlinx.collections.immutable.ImmutableSet {

		private final TrieMap map;

		public PersistentKeySet(TrieMap map) {
			this.map = map;
		}

		public boolean contains(Object element) {
			return map.containsKey(element);
		}

		public int getSize() {
			return map.size();
		}

		public Iterator iterator() {
			return new TrieKeysIterator(map.getNode());
		}
}
