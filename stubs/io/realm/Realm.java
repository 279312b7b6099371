/*
 * Stand-in for Realm's Android library, which is not served here and whose native library does not
 * load on a desktop JVM. A small in-memory replacement doing Realm's work for the members this app
 * calls: one shared store per process (started empty by init), queries by field name, live results
 * and change listeners notified on the main looper after each commit. Nothing is written to disk.
 */
package io.realm;

import android.content.Context;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    static Store store;

    private boolean closed;
    /** The store as it was when the open transaction began; null outside a transaction. */
    private Store.Backup transaction;

    private Realm() {
    }

    public static void init(Context context) {
        store = new Store();
    }

    public static Realm getDefaultInstance() {
        if (store == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Realm realm = new Realm();
        store.open.add(realm);
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        if (isInTransaction()) throw new IllegalStateException("The Realm is already in a write transaction.");
        this.transaction = store.backup();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            throw e;
        }
        this.transaction = null;
        store.committed();
    }

    /** Runs the transaction later on the main looper, in an instance of its own, and commits it. */
    public void executeTransactionAsync(final Transaction transaction) {
        store.handler.post(new Runnable() {
            @Override
            public void run() {
                Realm realm = getDefaultInstance();
                try {
                    realm.executeTransaction(transaction);
                } finally {
                    realm.close();
                }
            }
        });
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        return store.manage(object);
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isInTransaction() {
        return transaction != null;
    }

    public void cancelTransaction() {
        if (!isInTransaction()) throw new IllegalStateException("No write transaction is open.");
        store.restore(transaction);
        transaction = null;
    }

    /** Ends this instance: results and listeners obtained through it are no longer notified. */
    public void close() {
        if (isInTransaction()) cancelTransaction();
        closed = true;
        store.open.remove(this);
        for (RealmObject object : store.watched()) {
            object.dropListenersOf(this);
        }
    }
}
