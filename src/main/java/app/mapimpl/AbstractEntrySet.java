/*
 * Filters contains and remove for entry sets: anything that is not a Map.Entry, or a null entry,
 * yields false. Only real entries reach the subclass hooks hasEntry and deleteEntry, so subclasses
 * never see other kinds of object.
 */
package app.mapimpl;

import java.util.Map;

public abstract class AbstractEntrySet extends kotlin.collections.AbstractMutableSet {
	public final boolean contains(Object entry) {
		if (!(entry instanceof Map.Entry)) return false;
		return containsEntry((Map.Entry)entry);
	}

	public abstract boolean hasEntry(Map.Entry entry);
	public abstract boolean deleteEntry(Map.Entry entry);
	public final boolean containsEntry(Map.Entry element) {
		return element != null ? hasEntry(element) : false;
	}

	public final boolean removeEntry(Map.Entry element) {
		return element != null ? deleteEntry(element) : false;
	}

	public final boolean remove(Object entry) {
		if (!(entry instanceof Map.Entry)) return false;
		return removeEntry((Map.Entry)entry);
	}
}
