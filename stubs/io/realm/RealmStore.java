/*
 * Stand-in for Realm Java's storage (see Realm.java): one in-memory store per process holding the
 * managed copies of the models, by class and primary key, with change listeners that run on the
 * looper of the thread that added them after each committed write.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class RealmStore {
    private static final RealmStore INSTANCE = new RealmStore();

    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
    private final Map<Class<?>, List<Field>> fieldCache = new HashMap<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private long version;
    private long noKey;

    static RealmStore get() {
        return INSTANCE;
    }

    synchronized long version() {
        return version;
    }

    synchronized void reset() {
        clear();
        listeners.clear();
    }

    synchronized void clear() {
        for (Map<Object, RealmObject> table : tables.values()) {
            for (RealmObject object : table.values()) object.deleted = true;
        }
        tables.clear();
        changed();
    }

    synchronized <E> List<E> all(Class<E> type) {
        List<E> result = new ArrayList<>();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> table : tables.entrySet()) {
            if (type.isAssignableFrom(table.getKey())) {
                for (RealmObject object : table.getValue().values()) result.add(type.cast(object));
            }
        }
        return result;
    }

    /** Stores a managed copy of the model (or updates the one with its primary key) and returns it. */
    @SuppressWarnings("unchecked")
    synchronized <E> E copyOrUpdate(E source) {
        if (!(source instanceof RealmObject)) throw new IllegalArgumentException("Not a Realm model: " + source);
        RealmObject from = (RealmObject) source;
        if (from.managed && !from.deleted) return source;
        Class<?> type = source.getClass();
        LinkedHashMap<Object, RealmObject> table = tables.computeIfAbsent(type, t -> new LinkedHashMap<>());
        Field key = primaryKey(type);
        // A model without a @PrimaryKey gets a fresh key on every call, so it is always stored as
        // a new object; Realm's copyToRealmOrUpdate throws IllegalArgumentException for such a
        // class instead.
        Object id = key == null ? Long.valueOf(++noKey) : read(key, source);
        RealmObject target = table.get(id);
        if (target == null) {
            try {
                java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                target = (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("A Realm model needs a constructor without arguments: " + type, e);
            }
            target.managed = true;
            table.put(id, target);
        }
        for (Field field : fields(type)) {
            Object value = read(field, source);
            if (value instanceof RealmObject) {
                value = copyOrUpdate(value);
            } else if (value instanceof RealmList) {
                // Each list field is stored as a new plain RealmList, whose isManaged gives false,
                // unlike the managed list Realm keeps on a stored object.
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) list.add(item instanceof RealmObject ? copyOrUpdate(item) : item);
                value = list;
            }
            // Values go straight into the one shared managed copy, so every instance and thread
            // sees them at once, and unlike Realm a cancelled transaction does not undo them.
            write(field, target, value);
        }
        changed();
        return (E) target;
    }

    synchronized void delete(RealmObject object) {
        LinkedHashMap<Object, RealmObject> table = tables.get(object.getClass());
        if (table == null || !table.values().remove(object)) return;
        object.deleted = true;
        // links to a deleted object are removed, as Realm does
        for (LinkedHashMap<Object, RealmObject> other : tables.values()) {
            for (RealmObject holder : other.values()) {
                for (Field field : fields(holder.getClass())) {
                    Object value = read(field, holder);
                    if (value == object) write(field, holder, null);
                    else if (value instanceof RealmList) ((RealmList<?>) value).removeIf(item -> item == object);
                }
            }
        }
        changed();
    }

    synchronized void deleteAll(Class<?> type) {
        LinkedHashMap<Object, RealmObject> table = tables.get(type);
        if (table == null) return;
        for (RealmObject object : new ArrayList<>(table.values())) delete(object);
    }

    /** Called when a write ends (it may have changed managed objects in place): each listener runs on its own looper. */
    void notifyListeners() {
        synchronized (this) {
            changed();
        }
        for (Runnable listener : listeners) listener.run();
    }

    Runnable addListener(Runnable onChange) {
        Looper looper = Looper.myLooper();
        if (looper == null) throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        Handler handler = new Handler(looper);
        Runnable posting = () -> {
            handler.removeCallbacks(onChange);
            handler.post(onChange);
        };
        listeners.add(posting);
        return posting;
    }

    void removeListener(Runnable posting) {
        listeners.remove(posting);
    }

    void changed() {
        version++;
    }

    /** Reads a field path such as "id" or "lastMessage.date"; a list on the way gives all values. */
    static Object path(Object object, String path) {
        Object value = object;
        for (String name : path.split("\\.")) {
            if (value == null) return null;
            if (value instanceof Collection) {
                List<Object> values = new ArrayList<>();
                for (Object item : (Collection<?>) value) values.add(path(item, name));
                value = values;
            } else {
                value = read(field(value.getClass(), name), value);
            }
        }
        return value;
    }

    static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + type.getSimpleName());
    }

    private synchronized List<Field> fields(Class<?> type) {
        return fieldCache.computeIfAbsent(type, t -> {
            List<Field> result = new ArrayList<>();
            for (Class<?> c = t; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) continue;
                    field.setAccessible(true);
                    result.add(field);
                }
            }
            return result;
        });
    }

    private Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
