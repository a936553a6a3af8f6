/*
 * Routes each schema and object operation for five model types to the proxy class of the matching
 * type, by comparing the requested or derived Class against each model class in turn. Schema setup
 * uses the expected-schema map, column info, field names and table names. Object creation, copy,
 * insert, JSON import and detached copies then call static methods of the chosen proxy. Every
 * dispatch chain ends, for an unknown class, in the exception from getMissingProxyClassException.
 * The only shared state is the fixed model-class set; per-call state travels in the cache maps
 * handed to proxies or, for newInstance, in the realm's object context.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The module annotation marks this mediator as one. Its model list is the five classes in
 * MODEL_CLASSES, and every dispatch method below names the same five, so adding a model means
 * touching each chain.
 */
@RealmModule
class GiorgisRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed set of the five model classes this mediator handles, built once; getModelClasses
     * returns this same instance to every caller.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        modelClasses.add(com.galrilin.giorgis.android.model.Region.class);
        modelClasses.add(com.galrilin.giorgis.android.model.Registration.class);
        modelClasses.add(com.galrilin.giorgis.android.model.MembershipLevel.class);
        modelClasses.add(com.galrilin.giorgis.android.model.OrganizationType.class);
        modelClasses.add(com.galrilin.giorgis.android.model.Address.class);
        // Wrapping the filled set in an unmodifiable view means callers of getModelClasses cannot
        // add or remove classes; being a HashSet underneath, it has no defined iteration order.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on each call, pairing each model class with the schema its proxy expects;
     * the initial capacity of 5 matches the five entries put below.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(5);
        infoMap.put(com.galrilin.giorgis.android.model.Region.class, io.realm.RegionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galrilin.giorgis.android.model.Registration.class, io.realm.RegistrationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galrilin.giorgis.android.model.MembershipLevel.class, io.realm.MembershipLevelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galrilin.giorgis.android.model.OrganizationType.class, io.realm.OrganizationTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.galrilin.giorgis.android.model.Address.class, io.realm.AddressRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the column layout for one model class, as worked out by that class's proxy from the
     * given schema info. checkClass runs before the equality chain, and a class that is none of
     * the five falls to the missing-proxy exception.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(com.galrilin.giorgis.android.model.Region.class)) {
            return io.realm.RegionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.galrilin.giorgis.android.model.Registration.class)) {
            return io.realm.RegistrationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.galrilin.giorgis.android.model.MembershipLevel.class)) {
            return io.realm.MembershipLevelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.galrilin.giorgis.android.model.OrganizationType.class)) {
            return io.realm.OrganizationTypeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.galrilin.giorgis.android.model.Address.class)) {
            return io.realm.AddressRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only for a class that is none of the five; the exception is thrown here, not
            // returned.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the proxy's list of field names for the class, checked and dispatched the same way
     * as createColumnInfo.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.galrilin.giorgis.android.model.Region.class)) {
            return io.realm.RegionRealmProxy.getFieldNames();
        } else if (clazz.equals(com.galrilin.giorgis.android.model.Registration.class)) {
            return io.realm.RegistrationRealmProxy.getFieldNames();
        } else if (clazz.equals(com.galrilin.giorgis.android.model.MembershipLevel.class)) {
            return io.realm.MembershipLevelRealmProxy.getFieldNames();
        } else if (clazz.equals(com.galrilin.giorgis.android.model.OrganizationType.class)) {
            return io.realm.OrganizationTypeRealmProxy.getFieldNames();
        } else if (clazz.equals(com.galrilin.giorgis.android.model.Address.class)) {
            return io.realm.AddressRealmProxy.getFieldNames();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to the table name its proxy reports; the names come from the proxies, so
     * this class holds no naming rule of its own.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.galrilin.giorgis.android.model.Region.class)) {
            return io.realm.RegionRealmProxy.getTableName();
        } else if (clazz.equals(com.galrilin.giorgis.android.model.Registration.class)) {
            return io.realm.RegistrationRealmProxy.getTableName();
        } else if (clazz.equals(com.galrilin.giorgis.android.model.MembershipLevel.class)) {
            return io.realm.MembershipLevelRealmProxy.getTableName();
        } else if (clazz.equals(com.galrilin.giorgis.android.model.OrganizationType.class)) {
            return io.realm.OrganizationTypeRealmProxy.getTableName();
        } else if (clazz.equals(com.galrilin.giorgis.android.model.Address.class)) {
            return io.realm.AddressRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy object bound to an existing row. The proxy constructors take no arguments,
     * so the realm, row, column info, default-value flag and excluded fields are placed in the
     * realm's object context before the constructor runs.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once and kept in a local, so the set call and the clear
        // call act on the same instance.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The cast requires baseRealm to be a BaseRealm; any other object throws
            // ClassCastException here, and the finally block still clears the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context has been filled, so if it throws, the finally
            // clause below is what resets the context.
            checkClass(clazz);

            if (clazz.equals(com.galrilin.giorgis.android.model.Region.class)) {
                return clazz.cast(new io.realm.RegionRealmProxy());
            } else if (clazz.equals(com.galrilin.giorgis.android.model.Registration.class)) {
                return clazz.cast(new io.realm.RegistrationRealmProxy());
            } else if (clazz.equals(com.galrilin.giorgis.android.model.MembershipLevel.class)) {
                return clazz.cast(new io.realm.MembershipLevelRealmProxy());
            } else if (clazz.equals(com.galrilin.giorgis.android.model.OrganizationType.class)) {
                return clazz.cast(new io.realm.OrganizationTypeRealmProxy());
            } else if (clazz.equals(com.galrilin.giorgis.android.model.Address.class)) {
                return clazz.cast(new io.realm.AddressRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally runs on every exit, including the missing-proxy throw, so the
            // values set above do not remain in the context for a later call.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself rather than a copy.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates an existing one when update is true, by handing
     * it and the caller's cache map to its model's proxy. The model class is found from the
     * object: a proxy instance yields its superclass, so an AddressRealmProxy gives Address, while
     * a plain Address gives Address itself. No checkClass call is made here, so a class outside
     * the five reaches the missing-proxy exception.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.galrilin.giorgis.android.model.Region.class)) {
            return clazz.cast(io.realm.RegionRealmProxy.copyOrUpdate(realm, (com.galrilin.giorgis.android.model.Region) obj, update, cache));
        } else if (clazz.equals(com.galrilin.giorgis.android.model.Registration.class)) {
            return clazz.cast(io.realm.RegistrationRealmProxy.copyOrUpdate(realm, (com.galrilin.giorgis.android.model.Registration) obj, update, cache));
        } else if (clazz.equals(com.galrilin.giorgis.android.model.MembershipLevel.class)) {
            return clazz.cast(io.realm.MembershipLevelRealmProxy.copyOrUpdate(realm, (com.galrilin.giorgis.android.model.MembershipLevel) obj, update, cache));
        } else if (clazz.equals(com.galrilin.giorgis.android.model.OrganizationType.class)) {
            return clazz.cast(io.realm.OrganizationTypeRealmProxy.copyOrUpdate(realm, (com.galrilin.giorgis.android.model.OrganizationType) obj, update, cache));
        } else if (clazz.equals(com.galrilin.giorgis.android.model.Address.class)) {
            return clazz.cast(io.realm.AddressRealmProxy.copyOrUpdate(realm, (com.galrilin.giorgis.android.model.Address) obj, update, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object through the insert method of its model's proxy, resolving the class
     * exactly as copyOrUpdate does and passing the caller's cache map on unchanged.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(com.galrilin.giorgis.android.model.Region.class)) {
            io.realm.RegionRealmProxy.insert(realm, (com.galrilin.giorgis.android.model.Region) object, cache);
        } else if (clazz.equals(com.galrilin.giorgis.android.model.Registration.class)) {
            io.realm.RegistrationRealmProxy.insert(realm, (com.galrilin.giorgis.android.model.Registration) object, cache);
        } else if (clazz.equals(com.galrilin.giorgis.android.model.MembershipLevel.class)) {
            io.realm.MembershipLevelRealmProxy.insert(realm, (com.galrilin.giorgis.android.model.MembershipLevel) object, cache);
        } else if (clazz.equals(com.galrilin.giorgis.android.model.OrganizationType.class)) {
            io.realm.OrganizationTypeRealmProxy.insert(realm, (com.galrilin.giorgis.android.model.OrganizationType) object, cache);
        } else if (clazz.equals(com.galrilin.giorgis.android.model.Address.class)) {
            io.realm.AddressRealmProxy.insert(realm, (com.galrilin.giorgis.android.model.Address) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection, using only the first element's class to pick the proxy. That
     * element goes through the single-object insert, and the same iterator, now on the second
     * element, is handed to the proxy's iterator form for the rest. For example, with three Region
     * objects the first is written by RegionRealmProxy.insert(realm, region, cache) and the other
     * two by RegionRealmProxy.insert(realm, iterator, cache).
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache, sized to the collection, is shared by the first-element call and the iterator
        // call, so both work on the same entries.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: nothing is written and the new cache goes unused.
        if (iterator.hasNext()) {
            //  We access the first object to find the proper Realm proxy.
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            if (clazz.equals(com.galrilin.giorgis.android.model.Region.class)) {
                io.realm.RegionRealmProxy.insert(realm, (com.galrilin.giorgis.android.model.Region) object, cache);
            } else if (clazz.equals(com.galrilin.giorgis.android.model.Registration.class)) {
                io.realm.RegistrationRealmProxy.insert(realm, (com.galrilin.giorgis.android.model.Registration) object, cache);
            } else if (clazz.equals(com.galrilin.giorgis.android.model.MembershipLevel.class)) {
                io.realm.MembershipLevelRealmProxy.insert(realm, (com.galrilin.giorgis.android.model.MembershipLevel) object, cache);
            } else if (clazz.equals(com.galrilin.giorgis.android.model.OrganizationType.class)) {
                io.realm.OrganizationTypeRealmProxy.insert(realm, (com.galrilin.giorgis.android.model.OrganizationType) object, cache);
            } else if (clazz.equals(com.galrilin.giorgis.android.model.Address.class)) {
                io.realm.AddressRealmProxy.insert(realm, (com.galrilin.giorgis.android.model.Address) object, cache);
            } else {
                // Reached when the first element's model class is none of the five; nothing has
                // been inserted at that point.
                throw getMissingProxyClassException(clazz);
            }
            // For a one-element collection this check is false and the iterator form is never
            // called.
            if (iterator.hasNext()) {
                // Finding the proper Realm proxy for the remained objects.
                if (clazz.equals(com.galrilin.giorgis.android.model.Region.class)) {
                    io.realm.RegionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galrilin.giorgis.android.model.Registration.class)) {
                    io.realm.RegistrationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galrilin.giorgis.android.model.MembershipLevel.class)) {
                    io.realm.MembershipLevelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galrilin.giorgis.android.model.OrganizationType.class)) {
                    io.realm.OrganizationTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.galrilin.giorgis.android.model.Address.class)) {
                    io.realm.AddressRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object insert-or-update, with the class resolved as in insert; the chosen proxy's
     * insertOrUpdate receives the object and the caller's cache.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(com.galrilin.giorgis.android.model.Region.class)) {
            io.realm.RegionRealmProxy.insertOrUpdate(realm, (com.galrilin.giorgis.android.model.Region) obj, cache);
        } else if (clazz.equals(com.galrilin.giorgis.android.model.Registration.class)) {
            io.realm.RegistrationRealmProxy.insertOrUpdate(realm, (com.galrilin.giorgis.android.model.Registration) obj, cache);
        } else if (clazz.equals(com.galrilin.giorgis.android.model.MembershipLevel.class)) {
            io.realm.MembershipLevelRealmProxy.insertOrUpdate(realm, (com.galrilin.giorgis.android.model.MembershipLevel) obj, cache);
        } else if (clazz.equals(com.galrilin.giorgis.android.model.OrganizationType.class)) {
            io.realm.OrganizationTypeRealmProxy.insertOrUpdate(realm, (com.galrilin.giorgis.android.model.OrganizationType) obj, cache);
        } else if (clazz.equals(com.galrilin.giorgis.android.model.Address.class)) {
            io.realm.AddressRealmProxy.insertOrUpdate(realm, (com.galrilin.giorgis.android.model.Address) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, dispatched like the collection insert. The first
     * element's class selects the proxy for every element; the first element is written alone, and
     * the advanced iterator carries the rest.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A single cache for the first element and the remaining ones, created even when the
        // collection turns out to be empty.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  We access the first object to find the proper Realm proxy.
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            if (clazz.equals(com.galrilin.giorgis.android.model.Region.class)) {
                io.realm.RegionRealmProxy.insertOrUpdate(realm, (com.galrilin.giorgis.android.model.Region) object, cache);
            } else if (clazz.equals(com.galrilin.giorgis.android.model.Registration.class)) {
                io.realm.RegistrationRealmProxy.insertOrUpdate(realm, (com.galrilin.giorgis.android.model.Registration) object, cache);
            } else if (clazz.equals(com.galrilin.giorgis.android.model.MembershipLevel.class)) {
                io.realm.MembershipLevelRealmProxy.insertOrUpdate(realm, (com.galrilin.giorgis.android.model.MembershipLevel) object, cache);
            } else if (clazz.equals(com.galrilin.giorgis.android.model.OrganizationType.class)) {
                io.realm.OrganizationTypeRealmProxy.insertOrUpdate(realm, (com.galrilin.giorgis.android.model.OrganizationType) object, cache);
            } else if (clazz.equals(com.galrilin.giorgis.android.model.Address.class)) {
                io.realm.AddressRealmProxy.insertOrUpdate(realm, (com.galrilin.giorgis.android.model.Address) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Only true when the collection held at least two elements.
            if (iterator.hasNext()) {
                // Finding the proper Realm proxy for the remained objects.
                if (clazz.equals(com.galrilin.giorgis.android.model.Region.class)) {
                    io.realm.RegionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galrilin.giorgis.android.model.Registration.class)) {
                    io.realm.RegistrationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galrilin.giorgis.android.model.MembershipLevel.class)) {
                    io.realm.MembershipLevelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galrilin.giorgis.android.model.OrganizationType.class)) {
                    io.realm.OrganizationTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.galrilin.giorgis.android.model.Address.class)) {
                    io.realm.AddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of the requested class from a JSONObject. The class comes from
     * the caller rather than from an object, so checkClass validates it first; the update flag
     * goes to the proxy, and any JSONException from the proxy propagates out.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
            throws JSONException
    {
        checkClass(clazz);

        if (clazz.equals(com.galrilin.giorgis.android.model.Region.class))
        {
            return clazz.cast(io.realm.RegionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.galrilin.giorgis.android.model.Registration.class))
        {
            return clazz.cast(io.realm.RegistrationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.galrilin.giorgis.android.model.MembershipLevel.class))
        {
            return clazz.cast(io.realm.MembershipLevelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.galrilin.giorgis.android.model.OrganizationType.class))
        {
            return clazz.cast(io.realm.OrganizationTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else if (clazz.equals(com.galrilin.giorgis.android.model.Address.class))
        {
            return clazz.cast(io.realm.AddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        else
        {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of the requested class from a JsonReader. The reader is passed on as it is
     * and the reading is left to the proxy, with any IOException reaching the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
            throws IOException
    {
        checkClass(clazz);

        if (clazz.equals(com.galrilin.giorgis.android.model.Region.class))
        {
            return clazz.cast(io.realm.RegionRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.galrilin.giorgis.android.model.Registration.class))
        {
            return clazz.cast(io.realm.RegistrationRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.galrilin.giorgis.android.model.MembershipLevel.class))
        {
            return clazz.cast(io.realm.MembershipLevelRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.galrilin.giorgis.android.model.OrganizationType.class))
        {
            return clazz.cast(io.realm.OrganizationTypeRealmProxy.createUsingJsonStream(realm, reader));
        }
        else if (clazz.equals(com.galrilin.giorgis.android.model.Address.class))
        {
            return clazz.cast(io.realm.AddressRealmProxy.createUsingJsonStream(realm, reader));
        }
        else
        {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of an object down to maxDepth, passing 0 before maxDepth and handing
     * the caller's cache to the proxy. Unlike copyOrUpdate, the class is always taken from the
     * superclass with no proxy check: an AddressRealmProxy resolves to Address. A non-proxy
     * argument resolves to its parent class instead, and it reaches a model branch only if that
     * parent is itself one of the five.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either a RealmObject or RealmObjectProxy,
        // both are of type E (or subclasses of E)
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.galrilin.giorgis.android.model.Region.class)) {
            return clazz.cast(io.realm.RegionRealmProxy.createDetachedCopy((com.galrilin.giorgis.android.model.Region) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.galrilin.giorgis.android.model.Registration.class)) {
            return clazz.cast(io.realm.RegistrationRealmProxy.createDetachedCopy((com.galrilin.giorgis.android.model.Registration) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.galrilin.giorgis.android.model.MembershipLevel.class)) {
            return clazz.cast(io.realm.MembershipLevelRealmProxy.createDetachedCopy((com.galrilin.giorgis.android.model.MembershipLevel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.galrilin.giorgis.android.model.OrganizationType.class)) {
            return clazz.cast(io.realm.OrganizationTypeRealmProxy.createDetachedCopy((com.galrilin.giorgis.android.model.OrganizationType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.galrilin.giorgis.android.model.Address.class)) {
            return clazz.cast(io.realm.AddressRealmProxy.createDetachedCopy((com.galrilin.giorgis.android.model.Address) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Always returns true; the value is a constant and does not depend on any model class.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

}
