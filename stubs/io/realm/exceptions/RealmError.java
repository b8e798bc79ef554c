/*
 * Stand-in for Realm Java's RealmError (see ../Realm.java).
 */
package io.realm.exceptions;

public class RealmError extends Error {
    public RealmError(String detailMessage) {
        super(detailMessage);
    }
}
