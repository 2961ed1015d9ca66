// Stand-in for Realm, written for this project from its callers (not the library's code): an in-memory store, no native code.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A database of model objects kept in this process's memory, one store per configuration name.
 * Writes happen between beginTransaction and commitTransaction; one transaction runs at a time.
 */
public class Realm implements Closeable {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();

    private final Store store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call Realm.init(Context) before calling this method.");
            }
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
        return getInstance(defaultConfiguration);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Store store = STORES.get(configuration.name);
        if (store == null) {
            store = new Store();
            STORES.put(configuration.name, store);
        }
        store.open(configuration);
        return new Realm(store);
    }

    public void beginTransaction() {
        checkOpen();
        store.lock.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.lock.unlock();
    }

    public void cancelTransaction() {
        commitTransaction();
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a new object of clazz made from the JSON object's fields. */
    public <E> E createObjectFromJson(Class<E> clazz, String json) {
        checkInTransaction();
        E object = new Gson().fromJson(json, clazz);
        if (object != null) {
            synchronized (store) {
                store.listOf(clazz).add(object);
            }
        }
        return object;
    }

    /** A copy of a stored object that is not stored: later changes to either do not reach the other. */
    @SuppressWarnings("unchecked")
    public <E> E copyFromRealm(E object) {
        checkOpen();
        return object == null ? null : (E) new Gson().fromJson(new Gson().toJson(object), object.getClass());
    }

    /** Takes one stored object (the same instance) out of the store that holds it. */
    static synchronized void deleteObject(Object object) {
        for (Store store : STORES.values()) {
            synchronized (store) {
                store.listOf(object.getClass()).removeIf(o -> o == object);
            }
        }
    }

    public void delete(Class<?> clazz) {
        checkInTransaction();
        synchronized (store) {
            store.listOf(clazz).clear();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (inTransaction) {
            commitTransaction();
        }
        closed = true;
    }

    @SuppressWarnings("unchecked")
    <E> List<E> objectsOf(Class<E> clazz) {
        synchronized (store) {
            return new ArrayList<>((List<E>) store.listOf(clazz));
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** The objects of one configuration, by class; the schema version it was opened with. */
    private static class Store {
        final ReentrantLock lock = new ReentrantLock();
        final Map<Class<?>, List<Object>> objects = new HashMap<>();
        long schemaVersion = -1;

        synchronized List<Object> listOf(Class<?> clazz) {
            List<Object> list = objects.get(clazz);
            if (list == null) {
                list = new ArrayList<>();
                objects.put(clazz, list);
            }
            return list;
        }

        /** A store first opened with an older schema version is migrated to the new one. */
        synchronized void open(RealmConfiguration configuration) {
            if (schemaVersion >= 0 && schemaVersion < configuration.schemaVersion && configuration.migration != null) {
                configuration.migration.migrate(new DynamicRealm(new RealmSchema(configuration.modelClasses)),
                        schemaVersion, configuration.schemaVersion);
            }
            schemaVersion = Math.max(schemaVersion, configuration.schemaVersion);
        }
    }
}
