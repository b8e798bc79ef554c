/*
 * Stand-in for Realm Java's RealmConfiguration (see Realm.java): the settings the app builds.
 */
package io.realm;

public class RealmConfiguration {

    private final long schemaVersion;

    private RealmConfiguration(Builder builder) {
        schemaVersion = builder.schemaVersion;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public String getPath() {
        return "default.realm";
    }

    public static class Builder {
        private long schemaVersion;

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        /**
         * Ignored here, like migration and allowWritesOnUiThread; Realm applies them on schema
         * changes and UI-thread writes.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
