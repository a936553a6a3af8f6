// Stands where Realm's annotation processor would generate the proxy; it delegates to ProxyState.
package io.realm;

import android.util.JsonReader;

import com.galrilin.giorgis.android.model.MembershipLevel;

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
 * Managed MembershipLevel: reads and writes its stored row instead of the model's fields.
 */
public class MembershipLevelRealmProxy extends MembershipLevel implements RealmObjectProxy, MembershipLevelRealmProxyInterface {

    /**
     * Per-proxy state that all accessors go through; transient, so Java serialization leaves it
     * out.
     */
    private final transient ProxyState proxyState = new ProxyState();

    /**
     * Schema expected for MembershipLevel, built by ProxyState from the class; getFieldNames lists
     * its field names.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return ProxyState.expectedObjectSchemaInfo(MembershipLevel.class);
    }

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(MembershipLevel.class, schemaInfo);
    }

    public static List<String> getFieldNames() {
        return getExpectedObjectSchemaInfo().getFieldNames();
    }

    /**
     * The class_ prefix plus the model's simple name, as a fixed string that a class rename would
     * not update.
     */
    public static String getTableName() {
        return "class_MembershipLevel";
    }

    /**
     * The update flag and cache pass straight to ProxyState; the cache maps each source object
     * already handled to its proxy.
     */
    public static MembershipLevel copyOrUpdate(Realm realm, MembershipLevel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return ProxyState.copyOrUpdate(realm, MembershipLevel.class, object, update, cache);
    }

    /**
     * Passing false here and true in insertOrUpdate is the one difference between the two entry
     * points; the single-object forms return the long from ProxyState.insert.
     */
    public static long insert(Realm realm, MembershipLevel object, Map<RealmModel, Long> cache) {
        return ProxyState.insert(realm, MembershipLevel.class, object, false, cache);
    }

    /**
     * Passes one cache for every object the iterator yields.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyState.insertAll(realm, MembershipLevel.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, MembershipLevel object, Map<RealmModel, Long> cache) {
        return ProxyState.insert(realm, MembershipLevel.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyState.insertAll(realm, MembershipLevel.class, objects, true, cache);
    }

    /**
     * Builds or updates an object from a JSONObject. The update flag passes straight through, and
     * parse errors surface as JSONException.
     */
    public static MembershipLevel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyState.createOrUpdateUsingJsonObject(realm, MembershipLevel.class, json, update);
    }

    public static MembershipLevel createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyState.createUsingJsonStream(realm, MembershipLevel.class, reader);
    }

    /**
     * Returns an unmanaged copy; currentDepth and maxDepth pass through unchanged.
     */
    public static MembershipLevel createDetachedCopy(MembershipLevel realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyState.createDetachedCopy(MembershipLevel.class, realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Hands back the same ProxyState on every call, the one the accessors below use.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Column names are plain strings matched to the model fields; the cast must agree with the
     * stored type or a ClassCastException is thrown here.
     */
    @Override public Long realmGet$id() { return (Long) proxyState.get("id"); }
    @Override public void realmSet$id(Long value) { proxyState.set("id", value); }
    @Override public String realmGet$name() { return (String) proxyState.get("name"); }
    @Override public void realmSet$name(String value) { proxyState.set("name", value); }
    @Override public String realmGet$description() { return (String) proxyState.get("description"); }
    @Override public void realmSet$description(String value) { proxyState.set("description", value); }
}
