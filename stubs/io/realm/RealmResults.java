/*
 * Stand-in for Realm's RealmResults (Realm is not served here; see Realm.java): a read-only live
 * list. Its contents change only when the store brings it up to date after a commit, and then its
 * listeners get the change set against its previous contents (objects compared by identity).
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A read-only list that the store refreshes after commits and diffs against its previous contents,
 * so listeners get deletions, insertions and changes.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    interface Source<E> {
        List<E> items();
    }

    final Realm realm;
    private final Source<E> source;
    private List<E> items;
    private Map<E, List<Object>> values;
    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(Realm realm, Source<E> source) {
        this.realm = realm;
        this.source = source;
        items = source.items();
        values = valuesOf(items);
        if (realm != null) Realm.store.live(this);
    }

    private static <E extends RealmObject> Map<E, List<Object>> valuesOf(List<E> items) {
        Map<E, List<Object>> values = new IdentityHashMap<>();
        for (E item : items) values.put(item, Store.values(item));
        return values;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    public boolean isLoaded() {
        // This always returns true, even before the posted first notification has run, whereas
        // Realm returns false for an async query until it has loaded.
        return true;
    }

    void loaded() {
        if (realm.isClosed()) return;
        for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this, null);
        }
    }

    void update() {
        List<E> fresh = source.items();
        Map<E, List<Object>> freshValues = valuesOf(fresh);
        List<Integer> deletions = new ArrayList<>();
        List<Integer> insertions = new ArrayList<>();
        List<Integer> changes = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (!freshValues.containsKey(items.get(i))) deletions.add(i);
        }
        for (int i = 0; i < fresh.size(); i++) {
            List<Object> before = values.get(fresh.get(i));
            if (before == null) {
                insertions.add(i);
            } else if (!before.equals(freshValues.get(fresh.get(i)))) {
                changes.add(i);
            }
        }
        items = fresh;
        values = freshValues;
        OrderedCollectionChangeSet changeSet = new OrderedCollectionChangeSet(deletions, insertions, changes);
        if (changeSet.isEmpty()) return;
        for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this, changeSet);
        }
    }
}
