// Stand-in for Realm, written for this project from its callers (not the library's code): an in-memory store, no native code.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
