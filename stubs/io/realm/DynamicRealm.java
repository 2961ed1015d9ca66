// Stand-in for Realm, written for this project from its callers (not the library's code): an in-memory store, no native code.
package io.realm;

/** The schema-level view a migration works on. */
public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
