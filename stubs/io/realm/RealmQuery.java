// Stand-in for Realm, written for this project from its callers (not the library's code): an in-memory store, no native code.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(new ArrayList<>(realm.objectsOf(clazz)));
    }
}
