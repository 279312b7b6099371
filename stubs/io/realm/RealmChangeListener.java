/*
 * Stand-in for Realm's RealmChangeListener (Realm is not served here; see Realm.java).
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
