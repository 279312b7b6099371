/*
 * Stand-in for Realm's RealmObject, base class of the models (Realm is not served here; see
 * Realm.java). A listener belongs to the instance the screen works through when it is added, and
 * is told when the object's stored values (one level deep) have changed after a commit.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public abstract class RealmObject {

    private static final class Watch {
        final Realm owner;
        final RealmChangeListener<RealmObject> listener;
        List<Object> seen;

        Watch(Realm owner, RealmChangeListener<RealmObject> listener, List<Object> seen) {
            this.owner = owner;
            this.listener = listener;
            this.seen = seen;
        }
    }

    private final List<Watch> watches = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public final <E extends RealmObject> void addChangeListener(RealmChangeListener<E> listener) {
        watches.add(new Watch(Realm.store.current(), (RealmChangeListener<RealmObject>) listener, Store.values(this)));
        Realm.store.watch(this);
    }

    public final void removeAllChangeListeners() {
        Realm owner = Realm.store.current();
        if (owner == null) {
            watches.clear();
        } else {
            dropListenersOf(owner);
        }
    }

    public final boolean isLoaded() {
        return true;
    }

    public final void deleteFromRealm() {
        if (!Realm.store.isStored(this)) throw new IllegalStateException("Object is not managed by Realm.");
        Realm.store.delete(this);
    }

    void dropListenersOf(Realm realm) {
        for (int i = watches.size() - 1; i >= 0; i--) {
            if (watches.get(i).owner == realm) watches.remove(i);
        }
    }

    /** The first notification of an async query: the owner's listeners are told it has loaded. */
    void loaded(Realm owner) {
        for (Watch watch : new ArrayList<>(watches)) {
            if (watch.owner == owner && !owner.isClosed()) {
                watch.seen = Store.values(this);
                watch.listener.onChange(this);
            }
        }
    }

    /** Tells the listeners whose values changed; false once nothing listens any more. */
    boolean update(boolean stored) {
        if (stored) {
            List<Object> values = Store.values(this);
            for (Watch watch : new ArrayList<>(watches)) {
                if (!values.equals(watch.seen)) {
                    watch.seen = values;
                    watch.listener.onChange(this);
                }
            }
        }
        return !watches.isEmpty();
    }
}
