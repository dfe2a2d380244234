/*
 * Depth-first iterator over a trie whose nodes keep key/value pairs and child nodes in one flat
 * buffer, with one NodeIterator per depth in path. index names the level that holds the next key.
 * Construction and every next() call end with advance(), which descends into children or climbs
 * back to parents until a key is found; when none remains, hasMore is cleared. Subclasses read
 * levels through getPath and reposition with setIndex.
 */
package app.mapimpl;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class TrieIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {

	private final NodeIterator[] path;
	private int index;
	private boolean hasMore;

	public TrieIterator(BaseActivity buffer, NodeIterator[] path) {
		this.path = path;
		hasMore = true;
		// The root's pairs take the first entryCount*2 slots, so a root with 3 entries gives level
		// 0 a range of 6 slots.
		path[0].reset(buffer.getBuffer(), buffer.entryCount() * 2);
		index = 0;
		advance();
	}

	private final void ensureHasNext() {
		if (!hasNext()) throw new NoSuchElementException();
	}

	// walks back up the path until a level with a further key is found
	private final void advance() {
		if (path[index].hasNextKey()) return;
		for (int i = index; -1 < i; i -= 1) {
			int next = findNext(i);
			if (next == -1 && path[i].hasNextNode()) {
				path[i].moveToNextNode();
				next = findNext(i);
			}
			if (next != -1) {
				index = next;
				return;
			}
			// This level is used up: step the parent past the child just finished and park this
			// level on the empty node before trying one level up.
			if (i > 0) path[i - 1].moveToNextNode();
			path[i].reset(BaseActivity.Companion.getEmpty().getBuffer(), 0);
		}
		hasMore = false;
	}

	private final int findNext(int i) {
		NodeIterator[] path = this.path;
		if (path[i].hasNextKey()) return i;
		if (path[i].hasNextNode()) {
			NodeIterator node = path[i];
			BaseActivity buffer = node.currentNode();
			// When descending from depth 6, the child at the last level gets its whole buffer as
			// range, not entryCount*2.
			if (i == 6) path[i + 1].reset(buffer.getBuffer(), buffer.getBuffer().length);
			else path[i + 1].reset(buffer.getBuffer(), buffer.entryCount() * 2);
			// Recursion returns the first depth below that has a key, or -1 when this branch has
			// neither keys nor child nodes.
			return findNext(i + 1);
		}
		return -1;
	}

	protected final Object getCurrentValue() {
		ensureHasNext();
		return path[index].currentKey();
	}

	protected final NodeIterator[] getPath() {
		return path;
	}

	protected final void setIndex(int index) {
		this.index = index;
	}

	@Override
	public boolean hasNext() {
		return hasMore;
	}

	@Override
	public Object next() {
		ensureHasNext();
		Object next = path[index].next();
		advance();
		return next;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
}
