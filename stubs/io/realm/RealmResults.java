/*
 * Stand-in for Realm Java's RealmResults (see Realm.java): the live result of a query, evaluated
 * again whenever the store has changed.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Re-runs its query on access whenever the store's version has moved since the last read, and
 * posts listeners after any store write; isValid always returns true here, whereas Realm returns
 * false once the Realm is closed.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmQuery<E> query;
    private final Map<RealmChangeListener<RealmResults<E>>, Runnable> listeners = new HashMap<>();
    private List<E> rows;
    private long version = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> rows() {
        long now = RealmStore.get().version();
        if (rows == null || now != version) {
            rows = query.evaluate();
            version = now;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    public E first() {
        return get(0);
    }

    public E last() {
        return get(size() - 1);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(query.type(), this::rows);
    }

    public RealmResults<E> sort(String field, Sort order) {
        return where().sort(field, order).findAll();
    }

    public boolean deleteAllFromRealm() {
        List<E> all = new ArrayList<>(rows());
        for (E object : all) ((RealmObject) object).deleteFromRealm();
        return !all.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        final long[] seen = {RealmStore.get().version()};
        Runnable onChange = () -> {
            long now = RealmStore.get().version();
            if (now != seen[0] && listeners.containsKey(listener)) {
                seen[0] = now;
                listener.onChange(this);
            }
        };
        listeners.put(listener, RealmStore.get().addListener(onChange));
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        Runnable posting = listeners.remove(listener);
        if (posting != null) RealmStore.get().removeListener(posting);
    }
}
