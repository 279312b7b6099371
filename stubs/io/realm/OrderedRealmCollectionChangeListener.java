/*
 * Stand-in for Realm's OrderedRealmCollectionChangeListener (Realm is not served here; see
 * Realm.java). changeSet is null on the first call after an async query has loaded.
 */
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T collection, OrderedCollectionChangeSet changeSet);
}
