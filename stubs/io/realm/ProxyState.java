// Stand-in replacement for Realm's ProxyState, for an in-memory Realm: Realm's native core can't
// load outside a device.
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logic shared by all proxies. An instance ties one managed proxy to its Realm and row, and
 * the proxy's realmGet$/realmSet$ methods call get and set. The static methods do the work of the
 * proxies' static members for any model class, copying values through the models'
 * realmGet$/realmSet$ methods and copying linked objects through the mediator.
 */
public final class ProxyState {
    private final BaseRealm realm;
    private final Row row;
    private final ColumnInfo columnInfo;

    /**
     * Binds to the realm and row the mediator's newInstance put in this thread's object context.
     */
    public ProxyState() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        if (context.getRow() == null) {
            throw new IllegalStateException("Managed objects can only be created by a Realm.");
        }
        this.realm = context.getRealm();
        this.row = context.getRow();
        this.columnInfo = context.getColumnInfo();
    }

    /**
     * The field's stored value; a link is returned as a managed object, or null.
     */
    public Object get(String fieldName) {
        checkValid();
        int column = columnInfo.getColumnIndex(fieldName);
        Object value = row.getValue(column);
        if (value instanceof Row) {
            Row target = (Row) value;
            return target.isValid() ? realm.newObject(columnInfo.getLinkedClass(column), target) : null;
        }
        return value;
    }

    /**
     * Stores the value; needs an open write transaction. An object set on a link field that this
     * Realm doesn't manage is copied in through the mediator first.
     */
    public void set(String fieldName, Object value) {
        realm.checkInTransaction();
        checkValid();
        int column = columnInfo.getColumnIndex(fieldName);
        Object stored = row.getValue(column);
        if (column == columnInfo.getPrimaryKeyIndex() && (value == null ? stored != null : !value.equals(stored))) {
            throw new IllegalStateException("Primary key field '" + fieldName + "' cannot be changed after the object was created.");
        }
        if (value instanceof RealmModel) {
            RealmModel target = (RealmModel) value;
            if (!isManagedBy(realm, target)) {
                target = realm.getMediator().copyOrUpdate((Realm) realm, target, true, new HashMap<RealmModel, RealmObjectProxy>());
            }
            ProxyState targetState = ((RealmObjectProxy) target).realmGet$proxyState();
            targetState.checkValid();
            value = targetState.row;
        }
        row.setValue(column, value);
    }

    private void checkValid() {
        if (!row.isValid()) {
            throw new IllegalStateException("Object is no longer valid: it was deleted, or the transaction that added it was cancelled.");
        }
    }

    private static boolean isManagedBy(BaseRealm realm, RealmModel object) {
        return object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm == realm;
    }

    /**
     * Schema read from the model's fields: Long is INTEGER, String is STRING, a model is an
     * OBJECT link, and @PrimaryKey marks the primary key. Static and transient fields are skipped.
     */
    public static OsObjectSchemaInfo expectedObjectSchemaInfo(Class<? extends RealmModel> clazz) {
        Map<String, RealmFieldType> fieldTypes = new LinkedHashMap<String, RealmFieldType>();
        Map<String, Class<? extends RealmModel>> linkedClasses = new HashMap<String, Class<? extends RealmModel>>();
        String primaryKey = null;
        for (Field field : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == Long.class) {
                fieldTypes.put(field.getName(), RealmFieldType.INTEGER);
            } else if (type == String.class) {
                fieldTypes.put(field.getName(), RealmFieldType.STRING);
            } else if (RealmModel.class.isAssignableFrom(type)) {
                fieldTypes.put(field.getName(), RealmFieldType.OBJECT);
                linkedClasses.put(field.getName(), type.asSubclass(RealmModel.class));
            } else {
                throw new IllegalStateException("Unsupported type " + type.getName() + " of " + clazz.getSimpleName() + "." + field.getName());
            }
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                primaryKey = field.getName();
            }
        }
        return new OsObjectSchemaInfo(clazz.getSimpleName(), primaryKey, fieldTypes, linkedClasses);
    }

    /**
     * Returns the managed copy of the object: the object itself when this Realm already manages
     * it. With update, the stored object with the same primary key is overwritten; without, an
     * existing primary key is refused. Linked objects go through the mediator with the same cache.
     */
    public static <E extends RealmModel> E copyOrUpdate(Realm realm, Class<E> clazz, E object, boolean update,
                                                        Map<RealmModel, RealmObjectProxy> cache) {
        realm.checkInTransaction();
        if (isManagedBy(realm, object)) {
            return object;
        }
        RealmObjectProxy cached = cache.get(object);
        if (cached != null) {
            return clazz.cast(cached);
        }
        ColumnInfo info = realm.getColumnInfo(clazz);
        int primaryKey = info.getPrimaryKeyIndex();
        E managed = findOrCreate(realm, clazz, primaryKey < 0 ? null : info.read(object, primaryKey), update);
        cache.put(object, (RealmObjectProxy) managed);
        for (int column = 0; column < info.getColumnCount(); column++) {
            if (column == primaryKey) {
                continue;
            }
            Object value = info.read(object, column);
            if (value != null && info.getFieldType(column) == RealmFieldType.OBJECT) {
                value = realm.getMediator().copyOrUpdate(realm, (RealmModel) value, update, cache);
            }
            info.write(managed, column, value);
        }
        return managed;
    }

    /**
     * copyOrUpdate, recording the stored row's key in the cache.
     */
    public static <E extends RealmModel> long insert(Realm realm, Class<E> clazz, E object, boolean update,
                                                     Map<RealmModel, Long> cache) {
        Long key = cache.get(object);
        if (key == null) {
            E managed = copyOrUpdate(realm, clazz, object, update, new HashMap<RealmModel, RealmObjectProxy>());
            key = ((RealmObjectProxy) managed).realmGet$proxyState().row.getObjectKey();
            cache.put(object, key);
        }
        return key;
    }

    public static <E extends RealmModel> void insertAll(Realm realm, Class<E> clazz, Iterator<? extends RealmModel> objects,
                                                        boolean update, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            insert(realm, clazz, clazz.cast(objects.next()), update, cache);
        }
    }

    /**
     * Sets the fields present in the JSON; with update, on the stored object of the same primary
     * key when there is one.
     */
    public static <E extends RealmModel> E createOrUpdateUsingJsonObject(Realm realm, Class<E> clazz, JSONObject json,
                                                                         boolean update) throws JSONException {
        ColumnInfo info = realm.getColumnInfo(clazz);
        Map<Integer, Object> values = new LinkedHashMap<Integer, Object>();
        for (int column = 0; column < info.getColumnCount(); column++) {
            String name = info.getFieldName(column);
            if (!json.has(name)) {
                continue;
            }
            if (json.isNull(name)) {
                values.put(column, null);
            } else if (info.getFieldType(column) == RealmFieldType.INTEGER) {
                values.put(column, json.getLong(name));
            } else if (info.getFieldType(column) == RealmFieldType.STRING) {
                values.put(column, json.getString(name));
            } else {
                values.put(column, realm.getMediator().createOrUpdateUsingJsonObject(info.getLinkedClass(column), realm,
                        json.getJSONObject(name), update));
            }
        }
        return createWithValues(realm, clazz, values, update);
    }

    /**
     * Creates an object from the reader's next JSON object. Unknown names are skipped.
     */
    public static <E extends RealmModel> E createUsingJsonStream(Realm realm, Class<E> clazz, JsonReader reader)
            throws IOException {
        ColumnInfo info = realm.getColumnInfo(clazz);
        Map<Integer, Object> values = new LinkedHashMap<Integer, Object>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (!info.hasField(name)) {
                reader.skipValue();
                continue;
            }
            int column = info.getColumnIndex(name);
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                values.put(column, null);
            } else if (info.getFieldType(column) == RealmFieldType.INTEGER) {
                values.put(column, reader.nextLong());
            } else if (info.getFieldType(column) == RealmFieldType.STRING) {
                values.put(column, reader.nextString());
            } else {
                values.put(column, realm.getMediator().createUsingJsonStream(info.getLinkedClass(column), realm, reader));
            }
        }
        reader.endObject();
        return createWithValues(realm, clazz, values, false);
    }

    /**
     * An unmanaged copy of a managed object, following links down to maxDepth; links deeper than
     * that are left null.
     */
    @SuppressWarnings("unchecked")
    public static <E extends RealmModel> E createDetachedCopy(Class<E> clazz, E object, int currentDepth, int maxDepth,
                                                              Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (object == null || currentDepth > maxDepth) {
            return null;
        }
        if (!(object instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Only objects managed by a Realm can be detached.");
        }
        ProxyState state = ((RealmObjectProxy) object).realmGet$proxyState();
        state.checkValid();
        RealmObjectProxy.CacheData<RealmModel> cached = cache.get(object);
        E copy;
        if (cached == null) {
            copy = newUnmanaged(clazz);
            cache.put(object, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, copy));
        } else if (currentDepth >= cached.minDepth) {
            return clazz.cast(cached.object);
        } else {
            copy = clazz.cast(cached.object);
            cached.minDepth = currentDepth;
        }
        ColumnInfo info = state.columnInfo;
        for (int column = 0; column < info.getColumnCount(); column++) {
            Object value = info.read(object, column);
            if (value != null && info.getFieldType(column) == RealmFieldType.OBJECT) {
                value = createDetachedCopy((Class<RealmModel>) info.getLinkedClass(column), (RealmModel) value,
                        currentDepth + 1, maxDepth, cache);
            }
            info.write(copy, column, value);
        }
        return copy;
    }

    /**
     * The managed object with this primary key, or a new one in a new row.
     */
    private static <E extends RealmModel> E findOrCreate(Realm realm, Class<E> clazz, Object primaryKeyValue, boolean update) {
        int primaryKey = realm.getColumnInfo(clazz).getPrimaryKeyIndex();
        if (primaryKey >= 0) {
            for (Row row : realm.getRows(clazz)) {
                Object stored = row.getValue(primaryKey);
                if (stored == null ? primaryKeyValue == null : stored.equals(primaryKeyValue)) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                    }
                    return realm.newObject(clazz, row);
                }
            }
        }
        Row row = realm.createRow(clazz);
        if (primaryKey >= 0) {
            row.setValue(primaryKey, primaryKeyValue);
        }
        return realm.newObject(clazz, row);
    }

    private static <E extends RealmModel> E createWithValues(Realm realm, Class<E> clazz, Map<Integer, Object> values,
                                                             boolean update) {
        realm.checkInTransaction();
        ColumnInfo info = realm.getColumnInfo(clazz);
        int primaryKey = info.getPrimaryKeyIndex();
        if (primaryKey >= 0 && !values.containsKey(primaryKey)) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + info.getFieldName(primaryKey) + "'.");
        }
        E managed = findOrCreate(realm, clazz, primaryKey < 0 ? null : values.get(primaryKey), update);
        for (Map.Entry<Integer, Object> value : values.entrySet()) {
            if (value.getKey() != primaryKey) {
                info.write(managed, value.getKey(), value.getValue());
            }
        }
        return managed;
    }

    private static <E extends RealmModel> E newUnmanaged(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create an unmanaged " + clazz.getSimpleName(), e);
        }
    }
}
