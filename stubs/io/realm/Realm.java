// Stand-in replacement for Realm's Realm, for an in-memory Realm: Realm's native core can't load
// outside a device.
package io.realm;

import android.content.Context;

import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An in-memory Realm. There is one instance, and so one store, per configuration name; it lives
 * until the JVM exits, and deleteRealm empties it.
 */
public class Realm extends BaseRealm {

    private static final Map<String, Realm> instances = new HashMap<String, Realm>();
    private static Context applicationContext;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    /**
     * Nothing is read from the context, so null is accepted.
     */
    public static synchronized void init(Context context) {
        applicationContext = context;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Realm realm = instances.get(configuration.getRealmFileName());
        if (realm == null) {
            realm = new Realm(configuration);
            instances.put(configuration.getRealmFileName(), realm);
        }
        return realm;
    }

    /**
     * Empties the store of the configuration's name. Instances already handed out stay usable
     * and see the empty store.
     */
    public static synchronized boolean deleteRealm(RealmConfiguration configuration) {
        Realm realm = instances.get(configuration.getRealmFileName());
        if (realm != null) {
            realm.deleteAllRows();
        }
        return true;
    }

    /**
     * Stores the object, replacing the stored one with the same primary key, and returns the
     * managed copy. Refuses classes without a primary key.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        return copyOrUpdate(object, new HashMap<RealmModel, RealmObjectProxy>());
    }

    /**
     * Same as copyToRealmOrUpdate(E) for each object, in order.
     */
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> managed = new ArrayList<E>();
        Map<RealmModel, RealmObjectProxy> cache = new HashMap<RealmModel, RealmObjectProxy>();
        for (E object : objects) {
            managed.add(copyOrUpdate(object, cache));
        }
        return managed;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    private <E extends RealmModel> E copyOrUpdate(E object, Map<RealmModel, RealmObjectProxy> cache) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Class<?> clazz = object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
        if (getColumnInfo(clazz.asSubclass(RealmModel.class)).getPrimaryKeyIndex() < 0) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        return getMediator().copyOrUpdate(this, object, true, cache);
    }
}
