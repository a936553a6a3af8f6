// Stands where Realm's annotation processor would generate the proxy; it delegates to ProxyState.
package io.realm;

import android.util.JsonReader;

import com.galrilin.giorgis.android.model.Region;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed Region: reads and writes its stored row instead of the model's fields.
 */
public class RegionRealmProxy extends Region implements RealmObjectProxy, RegionRealmProxyInterface {

    /**
     * One ProxyState per proxy, used by every accessor; transient so Java serialization skips it.
     */
    private final transient ProxyState proxyState = new ProxyState();

    /**
     * Expected Region schema, derived by ProxyState from the class; getFieldNames reads its names.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return ProxyState.expectedObjectSchemaInfo(Region.class);
    }

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(Region.class, schemaInfo);
    }

    public static List<String> getFieldNames() {
        return getExpectedObjectSchemaInfo().getFieldNames();
    }

    /**
     * The class_ prefix plus the simple name, hard-coded, so renaming Region leaves it unchanged.
     */
    public static String getTableName() {
        return "class_Region";
    }

    /**
     * update and cache pass through as given; the cache ties each source object to its proxy.
     */
    public static Region copyOrUpdate(Realm realm, Region object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return ProxyState.copyOrUpdate(realm, Region.class, object, update, cache);
    }

    /**
     * The plain insert forms pass false and the insertOrUpdate forms pass true; otherwise the four
     * calls are the same.
     */
    public static long insert(Realm realm, Region object, Map<RealmModel, Long> cache) {
        return ProxyState.insert(realm, Region.class, object, false, cache);
    }

    /**
     * One cache serves every object the iterator yields.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyState.insertAll(realm, Region.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, Region object, Map<RealmModel, Long> cache) {
        return ProxyState.insert(realm, Region.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyState.insertAll(realm, Region.class, objects, true, cache);
    }

    /**
     * Parses a JSONObject into a Region with the given update flag; malformed JSON surfaces as
     * JSONException.
     */
    public static Region createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyState.createOrUpdateUsingJsonObject(realm, Region.class, json, update);
    }

    /**
     * Streaming form: no update flag, and read errors surface as IOException.
     */
    public static Region createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyState.createUsingJsonStream(realm, Region.class, reader);
    }

    /**
     * Unmanaged copy; the depth pair and cache pass through to ProxyState.
     */
    public static Region createDetachedCopy(Region realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyState.createDetachedCopy(Region.class, realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Each accessor reads or writes a column named by string and casts to the field's type; the
     * strings must match the Region field names exactly.
     */
    @Override public Long realmGet$id() { return (Long) proxyState.get("id"); }
    @Override public void realmSet$id(Long value) { proxyState.set("id", value); }
    @Override public Long realmGet$addressId() { return (Long) proxyState.get("addressId"); }
    @Override public void realmSet$addressId(Long value) { proxyState.set("addressId", value); }
    @Override public String realmGet$addressTypeId() { return (String) proxyState.get("addressTypeId"); }
    @Override public void realmSet$addressTypeId(String value) { proxyState.set("addressTypeId", value); }
    @Override public String realmGet$description() { return (String) proxyState.get("description"); }
    @Override public void realmSet$description(String value) { proxyState.set("description", value); }
    /**
     * parentAddressId is a plain number column here; Region has no link column, unlike
     * AddressRealmProxy's parentAddress.
     */
    @Override public Long realmGet$parentAddressId() { return (Long) proxyState.get("parentAddressId"); }
    @Override public void realmSet$parentAddressId(Long value) { proxyState.set("parentAddressId", value); }
}
