/*
 * Wraps a list in a read-only view and exposes it as a raw List that forwards each call to that
 * view. Mutating calls reach Collections.unmodifiableList and throw UnsupportedOperationException,
 * while reads pass straight through. The view shares storage with the wrapped list, so later
 * changes made through that list show up here.
 */
package app.util.collect;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableList implements List, RandomAccess {

    private final List list;

    private UnmodifiableList(List realList) {
        // The view keeps a reference, not a copy, so no element storage is duplicated; a null list
        // throws NullPointerException.
        this.list = Collections.unmodifiableList(realList);
    }

    /**
     * 返回一个不可修改的列表，不需要再次开辟元素内存
     *
     * @return 创建一个不可修改的列表
     */
    public static UnmodifiableList wrap(List realList) {
        return new UnmodifiableList(realList);
    }

    /**
     * 快速返回一个不可修改的列表
     *
     * @return elements的集合
     */
    public static UnmodifiableList ofElements(Object... elements) {
        // Arrays.asList is backed by the varargs array itself, so a caller that passes an existing
        // Object[] can still change elements through that array.
        return new UnmodifiableList(Arrays.asList(elements));
    }


    @Override
    public boolean add(Object o) {
        // This throws UnsupportedOperationException, as do set, clear, both remove and both addAll
        // forms, removeAll, retainAll and add at an index.
        return list.add(o);
    }

    @Override
    public boolean addAll(Collection c) {
        return list.addAll(c);
    }

    @Override
    public void clear() {
        list.clear();
    }

    @Override
    public boolean contains(Object o) {
        return list.contains(o);
    }

    @Override
    public boolean containsAll(Collection c) {
        return list.containsAll(c);
    }

    @Override
    public boolean equals(Object object) {
        // Compares element by element with any List, so this equals a plain list holding the same
        // elements, and hashCode agrees with that.
        return list.equals(object);
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public int indexOf(Object o) {
        return list.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public Iterator iterator() {
        // The iterator comes from the read-only view, so its remove throws too; the same holds for
        // both listIterator forms.
        return list.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return list.lastIndexOf(o);
    }

    @Override
    public ListIterator listIterator() {
        return list.listIterator();
    }

    @Override
    public boolean remove(Object o) {
        return list.remove(o);
    }

    @Override
    public boolean removeAll(Collection c) {
        return list.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection c) {
        return list.retainAll(c);
    }

    @Override
    public Object set(int index, Object element) {
        return list.set(index, element);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        // The sublist is also read-only and still reflects changes made through the wrapped list.
        return list.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return list.toArray();
    }

    @Override
    public void add(int index, Object element) {
        list.add(index, element);
    }

    @Override
    public boolean addAll(int index, Collection c) {
        return list.addAll(index, c);
    }

    @Override
    public ListIterator listIterator(int index) {
        return list.listIterator(index);
    }

    @Override
    public Object remove(int index) {
        return list.remove(index);
    }

    @Override
    public Object[] toArray(Object[] a) {
        // Fills a when it is large enough, otherwise allocates a new array of the runtime type of
        // a.
        return list.toArray(a);
    }
}
