// Stand-in for Realm, written for this project from its callers (not the library's code): an in-memory store, no native code.
package io.realm;

import java.util.HashMap;
import java.util.Map;

/** The model classes by simple name. */
public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(Iterable<Class<?>> modelClasses) {
        for (Class<?> clazz : modelClasses) {
            classes.put(clazz.getSimpleName(), new RealmObjectSchema(clazz));
        }
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
