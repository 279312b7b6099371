/*
 * Stand-in for Realm's RealmQuery (Realm is not served here; see Realm.java): equality conditions
 * on the fields as the model declares them. Async queries are computed at once; their first
 * notification is posted to the main looper, as Realm does when they have loaded.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, long value) {
        return condition(field, value);
    }

    public RealmQuery<E> equalTo(String field, boolean value) {
        return condition(field, value);
    }

    private RealmQuery<E> condition(String field, Object value) {
        Store.field(clazz, field);
        fields.add(field);
        values.add(value);
        return this;
    }

    private List<E> find() {
        List<E> found = new ArrayList<>();
        for (RealmObject object : Realm.store.table(clazz)) {
            boolean matches = true;
            for (int i = 0; i < fields.size() && matches; i++) {
                Object value = Store.get(Store.field(clazz, fields.get(i)), object);
                Object wanted = values.get(i);
                matches = value instanceof Number && wanted instanceof Number
                        ? ((Number) value).longValue() == ((Number) wanted).longValue()
                        : wanted.equals(value);
            }
            if (matches) found.add(clazz.cast(object));
        }
        return found;
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    /** Where nothing matches, an object that is stored nowhere and never notified. */
    public E findFirstAsync() {
        E first = findFirst();
        if (first == null) {
            try {
                first = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        final E object = first;
        Realm.store.handler.post(new Runnable() {
            @Override
            public void run() {
                object.loaded(realm);
            }
        });
        return object;
    }

    public RealmResults<E> findAllSortedAsync(final String field) {
        final RealmResults<E> results = new RealmResults<>(realm, new RealmResults.Source<E>() {
            @Override
            public List<E> items() {
                return Store.sorted(find(), field);
            }
        });
        Realm.store.handler.post(new Runnable() {
            @Override
            public void run() {
                results.loaded();
            }
        });
        return results;
    }
}
