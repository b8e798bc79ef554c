/*
 * Stand-in for Realm Java's DynamicRealm (see Realm.java): the type RealmMigration.migrate takes.
 */
package io.realm;

public class DynamicRealm {
}
