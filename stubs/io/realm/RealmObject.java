// Stand-in for Realm, written for this project from its callers (not the library's code): an in-memory store, no native code.
package io.realm;

/** Base of the stored model classes. */
public abstract class RealmObject {
    /** Deletes a stored object from its Realm. */
    public static <E> void deleteFromRealm(E object) {
        Realm.deleteObject(object);
    }
}
