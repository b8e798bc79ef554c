/*
 * Stand-in for Realm Java (io.realm), which is served but needs its native library and its
 * bytecode transformer, neither of which runs on the JVM. Only the members the app calls are
 * here; every instance works on one in-memory store (RealmStore) shared by all threads, and a
 * committed write notifies the change listeners.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.Collection;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private boolean inTransaction;
    private boolean closed;

    /** The data lives with the application: another application (a new process) starts empty. */
    public static synchronized void init(Context context) {
        Context application = context.getApplicationContext();
        if (applicationContext != application) {
            applicationContext = application;
            defaultConfiguration = new RealmConfiguration.Builder().build();
            RealmStore.get().reset();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    public static synchronized boolean deleteRealm(RealmConfiguration configuration) {
        RealmStore.get().clear();
        return true;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction");
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        inTransaction = false;
        RealmStore.get().notifyListeners();
    }

    public void cancelTransaction() {
        checkOpen();
        inTransaction = false;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
        checkOpen();
        return new RealmQuery<>(type, null);
    }

    public void insertOrUpdate(RealmModel object) {
        checkInTransaction();
        RealmStore.get().copyOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        for (RealmModel object : objects) RealmStore.get().copyOrUpdate(object);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        return RealmStore.get().copyOrUpdate(object);
    }

    public void delete(Class<? extends RealmModel> type) {
        checkInTransaction();
        RealmStore.get().deleteAll(type);
    }

    /** Every instance already sees the one store, so there is nothing to catch up with. */
    public void refresh() {
        checkOpen();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed");
    }
}
