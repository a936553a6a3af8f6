package com.galrilin.giorgis.android.core;

import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Generates primary keys for Realm objects.
 */
public class PrimaryKeyFactory {
    private static Map<Class<? extends RealmModel>, AtomicLong> keyMap;

    /**
     * Initialize the key generator. This method should only be called once (ideally when the
     * Realm has been configured).
     */
    public void init(Realm realm) {
        synchronized (this) {
            // Check if the variable is initialized
            if (keyMap == null) {
                RealmSchema schema = realm.getSchema();
                Map<Class<? extends RealmModel>, AtomicLong> tempKeyMap =
                        new HashMap<>();

                // Iterate over the Realm classes and find the ones with primary keys
                //noinspection unchecked
                Set<Class<? extends RealmModel>> realmModelClasses =
                        realm.getConfiguration().getRealmObjectClasses();

                for (Class<? extends RealmModel> clazz : realmModelClasses) {
                    RealmObjectSchema objectSchema = schema.get(clazz.getSimpleName());

                    if (objectSchema.hasPrimaryKey()) {
                        String primaryKey = objectSchema.getPrimaryKey();
                        RealmFieldType fieldType = objectSchema.getFieldType(primaryKey);

                        // Check that the primary key is an integer
                        if (fieldType == RealmFieldType.INTEGER) {
                            Number number = realm.where(clazz).max(primaryKey);
                            AtomicLong value = new AtomicLong(
                                    number != null ? number.longValue() : -1);

                            // Add the pair of (Realm class, current maximum ID)
                            tempKeyMap.put(clazz, value);
                        }
                    }
                }

                keyMap = tempKeyMap;
            } else {
                throw new IllegalStateException("Factory has already been initialized. Call " +
                        "reset() before initializing again.");
            }
        }
    }

    public synchronized static void reset() {
        keyMap = null;
    }

    /**
     * Get the next (atomically incremented) key for the specified class
     */
    public long nextKey(Class<? extends RealmObject> cls) {
        //noinspection unchecked
        return keyMap.get(cls).incrementAndGet();
    }
}
