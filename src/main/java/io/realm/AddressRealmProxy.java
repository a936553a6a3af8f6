// Stands where Realm's annotation processor would generate the proxy; it delegates to ProxyState.
package io.realm;

import android.util.JsonReader;

import com.galrilin.giorgis.android.model.Address;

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
 * Managed Address: reads and writes its stored row instead of the model's fields.
 */
public class AddressRealmProxy extends Address implements RealmObjectProxy, AddressRealmProxyInterface {

    /**
     * One state object per proxy, and each accessor below reads and writes through it. Being
     * transient, it is skipped by Java serialization.
     */
    private final transient ProxyState proxyState = new ProxyState();

    /**
     * Built by ProxyState from the Address class; getFieldNames reads its names, so both stay in
     * step with the model.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return ProxyState.expectedObjectSchemaInfo(Address.class);
    }

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(Address.class, schemaInfo);
    }

    public static List<String> getFieldNames() {
        return getExpectedObjectSchemaInfo().getFieldNames();
    }

    /**
     * A fixed string: the model's simple name after a class_ prefix. Renaming Address does not
     * change it.
     */
    public static String getTableName() {
        return "class_Address";
    }

    /**
     * Passes the update flag through. Because parentAddress links one Address to another, the same
     * object can be met twice; the cache, keyed by source object, maps each one to its single
     * proxy.
     */
    public static Address copyOrUpdate(Realm realm, Address object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return ProxyState.copyOrUpdate(realm, Address.class, object, update, cache);
    }

    /**
     * The single-object and iterator inserts pass false and the insertOrUpdate pair pass true;
     * that flag is the only difference between them.
     */
    public static long insert(Realm realm, Address object, Map<RealmModel, Long> cache) {
        return ProxyState.insert(realm, Address.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyState.insertAll(realm, Address.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, Address object, Map<RealmModel, Long> cache) {
        return ProxyState.insert(realm, Address.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyState.insertAll(realm, Address.class, objects, true, cache);
    }

    public static Address createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyState.createOrUpdateUsingJsonObject(realm, Address.class, json, update);
    }

    /**
     * The stream form takes no update flag, unlike the JSONObject form above.
     */
    public static Address createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyState.createUsingJsonStream(realm, Address.class, reader);
    }

    /**
     * currentDepth and maxDepth bound how far links such as parentAddress are followed when
     * copying out of Realm.
     */
    public static Address createDetachedCopy(Address realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyState.createDetachedCopy(Address.class, realmObject, currentDepth, maxDepth, cache);
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Each accessor looks up its column by a name string that must match the model field exactly,
     * and casts the result to the declared type; a wrong type fails here with ClassCastException.
     */
    @Override public Long realmGet$id() { return (Long) proxyState.get("id"); }
    @Override public void realmSet$id(Long value) { proxyState.set("id", value); }
    @Override public String realmGet$addressTypeId() { return (String) proxyState.get("addressTypeId"); }
    @Override public void realmSet$addressTypeId(String value) { proxyState.set("addressTypeId", value); }
    @Override public Address realmGet$parentAddress() { return (Address) proxyState.get("parentAddress"); }
    @Override public void realmSet$parentAddress(Address value) { proxyState.set("parentAddress", value); }
    /**
     * Held apart from the parentAddress link, which is a separate column with its own accessors.
     */
    @Override public Long realmGet$parentAddressId() { return (Long) proxyState.get("parentAddressId"); }
    @Override public void realmSet$parentAddressId(Long value) { proxyState.set("parentAddressId", value); }
    @Override public String realmGet$description() { return (String) proxyState.get("description"); }
    @Override public void realmSet$description(String value) { proxyState.set("description", value); }
    @Override public Long realmGet$addressId() { return (Long) proxyState.get("addressId"); }
    @Override public void realmSet$addressId(Long value) { proxyState.set("addressId", value); }
}
