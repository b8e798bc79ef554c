/* Stand-in for Realm Java's RealmObject (see Realm.java): a model stored in RealmStore. */
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient boolean managed;
    transient boolean deleted;

    public boolean isValid() {
        return !deleted;
    }

    public boolean isManaged() {
        return managed;
    }

    /**
     * Unlike Realm, which throws IllegalStateException when no write transaction is open, this
     * stub deletes the object at any time.
     */
    public void deleteFromRealm() {
        if (!managed) throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        RealmStore.get().delete(this);
    }

    public static boolean isValid(RealmModel object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }
}
