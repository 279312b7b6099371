/*
 * Part of the Realm stand-in (see Realm.java): the shared in-memory store behind every Realm
 * instance, with the reflection over the models' declared fields that queries, copies, change
 * detection and rollback rest on.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps every stored object in per-class tables in memory only, so nothing outlasts the process,
 * unlike Realm's file. Model fields are reached by reflection and cached per class for queries,
 * copies, change detection and rollback.
 */
final class Store {

    final Handler handler = new Handler(Looper.getMainLooper());
    /** Open instances, oldest first. */
    final List<Realm> open = new ArrayList<>();
    private Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private final List<WeakReference<RealmResults<?>>> results = new ArrayList<>();
    private final Set<RealmObject> watched = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    /** The most recently opened instance still open: the one the calling screen works through. */
    Realm current() {
        return open.isEmpty() ? null : open.get(open.size() - 1);
    }

    List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    boolean isStored(RealmObject object) {
        for (RealmObject stored : table(object.getClass())) {
            if (stored == object) return true;
        }
        return false;
    }

    <E extends RealmObject> E manage(E object) {
        @SuppressWarnings("unchecked")
        E managed = (E) manage(object, Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>()));
        return managed;
    }

    /**
     * Stores the object and what it links to. An object whose primary key is already stored has its
     * values copied into the stored one, which is returned in its place.
     */
    private RealmObject manage(RealmObject object, Set<RealmObject> done) {
        if (object == null) return null;
        RealmObject target = object;
        if (!isStored(object)) {
            target = byPrimaryKey(object);
            if (target == null) {
                target = object;
                // This stores the caller's own object and returns it, so the argument itself
                // becomes the stored object. Realm's copyToRealm instead returns a new managed
                // copy and leaves the argument unmanaged.
                table(object.getClass()).add(object);
            }
        }
        if (!done.add(target)) return target;
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = manage((RealmObject) value, done);
            } else if (value instanceof RealmList) {
                List<RealmObject> elements = new ArrayList<>();
                for (Object element : ((RealmList<?>) value).items) elements.add(manage((RealmObject) element, done));
                @SuppressWarnings("unchecked")
                RealmList<RealmObject> list = (RealmList<RealmObject>) (target == object ? value : get(field, target));
                if (list == null) list = new RealmList<>();
                list.items.clear();
                list.items.addAll(elements);
                list.managed = true;
                value = list;
            }
            set(field, target, value);
        }
        return target;
    }

    private RealmObject byPrimaryKey(RealmObject object) {
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                Object key = get(field, object);
                for (RealmObject stored : table(object.getClass())) {
                    if (key.equals(get(field, stored))) return stored;
                }
            }
        }
        return null;
    }

    /** Removes the object from its table and from every list of the stored objects. */
    void delete(RealmObject object) {
        // This only unlinks the object from tables and lists, and its own fields keep their
        // values. In Realm, a deleted managed object no longer gives readable data.
        List<RealmObject> table = table(object.getClass());
        for (int i = table.size() - 1; i >= 0; i--) {
            if (table.get(i) == object) table.remove(i);
        }
        for (List<RealmObject> objects : tables.values()) {
            for (RealmObject stored : objects) {
                for (Field field : fields(stored.getClass())) {
                    Object value = get(field, stored);
                    if (value instanceof RealmList) {
                        List<?> items = ((RealmList<?>) value).items;
                        for (int i = items.size() - 1; i >= 0; i--) {
                            if (items.get(i) == object) items.remove(i);
                        }
                    }
                }
            }
        }
    }

    /** What a transaction may change: the tables, the stored objects' values and their lists. */
    static final class Backup {
        final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
        final Map<RealmObject, Object[]> values = new IdentityHashMap<>();
        final Map<RealmList<?>, List<Object>> lists = new IdentityHashMap<>();
    }

    Backup backup() {
        Backup backup = new Backup();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
            backup.tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (RealmObject object : entry.getValue()) {
                List<Field> fields = fields(object.getClass());
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = get(fields.get(i), object);
                    if (values[i] instanceof RealmList) {
                        backup.lists.put((RealmList<?>) values[i], new ArrayList<Object>(((RealmList<?>) values[i]).items));
                    }
                }
                backup.values.put(object, values);
            }
        }
        return backup;
    }

    @SuppressWarnings("unchecked")
    void restore(Backup backup) {
        tables = backup.tables;
        for (Map.Entry<RealmObject, Object[]> entry : backup.values.entrySet()) {
            List<Field> fields = fields(entry.getKey().getClass());
            for (int i = 0; i < fields.size(); i++) set(fields.get(i), entry.getKey(), entry.getValue()[i]);
        }
        for (Map.Entry<RealmList<?>, List<Object>> entry : backup.lists.entrySet()) {
            List<Object> items = (List<Object>) entry.getKey().items;
            items.clear();
            items.addAll(entry.getValue());
        }
    }

    void live(RealmResults<?> result) {
        results.add(new WeakReference<RealmResults<?>>(result));
    }

    void watch(RealmObject object) {
        watched.add(object);
    }

    List<RealmObject> watched() {
        return new ArrayList<>(watched);
    }

    /** After each commit, live results and watched objects are brought up to date on the main looper. */
    void committed() {
        // Updates always run on the main looper, whichever thread committed or opened the
        // instance, while Realm notifies each instance on its own looper thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (WeakReference<RealmResults<?>> reference : new ArrayList<>(results)) {
                    RealmResults<?> result = reference.get();
                    if (result == null || result.realm.isClosed()) {
                        results.remove(reference);
                    } else {
                        result.update();
                    }
                }
                for (RealmObject object : watched()) {
                    if (!object.update(isStored(object))) watched.remove(object);
                }
            }
        });
    }

    // Reflection over the fields a model declares (RealmObject's own bookkeeping is left out).

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A stable ascending sort by the named field. */
    static <E> List<E> sorted(List<E> items, String name) {
        if (items.isEmpty()) return items;
        final Field field = field(items.get(0).getClass(), name);
        Collections.sort(items, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) get(field, a);
                Object y = get(field, b);
                if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
                return x.compareTo(y);
            }
        });
        return items;
    }

    /**
     * An object's stored values one level deep: its own fields, and those of the objects and list
     * elements it links to. Linked objects enter by identity, so a swapped link counts as a change.
     */
    static List<Object> values(RealmObject object) {
        List<Object> values = new ArrayList<>();
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = flat((RealmObject) value);
            } else if (value instanceof RealmList) {
                List<Object> elements = new ArrayList<>();
                for (Object element : ((RealmList<?>) value).items) elements.add(flat((RealmObject) element));
                value = elements;
            }
            values.add(value);
        }
        return values;
    }

    private static List<Object> flat(RealmObject object) {
        List<Object> values = new ArrayList<>();
        values.add(object);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (!(value instanceof RealmObject) && !(value instanceof RealmList)) values.add(value);
        }
        return values;
    }
}
