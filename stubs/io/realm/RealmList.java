/*
 * Stand-in for Realm's RealmList (Realm is not served here; see Realm.java): a plain list until
 * its owner is stored; from then on what is added to it is stored too (or, by primary key, updates
 * the stored object that takes its place).
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmObject> extends AbstractList<E> {

    final List<E> items = new ArrayList<>();
    boolean managed;

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E element) {
        items.add(index, managed ? Realm.store.manage(element) : element);
        modCount++;
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, managed ? Realm.store.manage(element) : element);
    }

    @Override
    public E remove(int index) {
        modCount++;
        return items.remove(index);
    }

    /** Live results over this list, in a stable ascending order of the field. */
    public RealmResults<E> sort(final String field) {
        return new RealmResults<>(Realm.store.current(), new RealmResults.Source<E>() {
            @Override
            public List<E> items() {
                return Store.sorted(new ArrayList<>(items), field);
            }
        });
    }

    public void removeAllChangeListeners() {
    }
}
