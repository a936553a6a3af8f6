// Stands where Realm's annotation processor would generate the proxy; it delegates to ProxyState.
package io.realm;

import android.util.JsonReader;

import com.galrilin.giorgis.android.model.OrganizationType;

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
 * Managed OrganizationType: reads and writes its stored row instead of the model's fields.
 */
public class OrganizationTypeRealmProxy extends OrganizationType implements RealmObjectProxy, OrganizationTypeRealmProxyInterface {

    /**
     * All accessors share this per-proxy state; transient keeps it out of Java serialization.
     */
    private final transient ProxyState proxyState = new ProxyState();

    /**
     * ProxyState derives the expected schema from the OrganizationType class; getFieldNames below
     * reads the same schema.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return ProxyState.expectedObjectSchemaInfo(OrganizationType.class);
    }

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(OrganizationType.class, schemaInfo);
    }

    public static List<String> getFieldNames() {
        return getExpectedObjectSchemaInfo().getFieldNames();
    }

    /**
     * Fixed table name built as class_ plus the simple class name; it would not follow a rename.
     */
    public static String getTableName() {
        return "class_OrganizationType";
    }

    /**
     * update and cache pass through unchanged; the cache maps source objects already copied to
     * their proxies.
     */
    public static OrganizationType copyOrUpdate(Realm realm, OrganizationType object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return ProxyState.copyOrUpdate(realm, OrganizationType.class, object, update, cache);
    }

    /**
     * Both insert forms pass false to ProxyState and both insertOrUpdate forms pass true.
     */
    public static long insert(Realm realm, OrganizationType object, Map<RealmModel, Long> cache) {
        return ProxyState.insert(realm, OrganizationType.class, object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyState.insertAll(realm, OrganizationType.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, OrganizationType object, Map<RealmModel, Long> cache) {
        return ProxyState.insert(realm, OrganizationType.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyState.insertAll(realm, OrganizationType.class, objects, true, cache);
    }

    /**
     * JSON errors surface as JSONException; the update flag is passed on as given.
     */
    public static OrganizationType createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyState.createOrUpdateUsingJsonObject(realm, OrganizationType.class, json, update);
    }

    /**
     * The streaming reader form has no update flag and can raise IOException.
     */
    public static OrganizationType createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyState.createUsingJsonStream(realm, OrganizationType.class, reader);
    }

    /**
     * Produces an unmanaged copy; the depth pair and cache pass straight to ProxyState.
     */
    public static OrganizationType createDetachedCopy(OrganizationType realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyState.createDetachedCopy(OrganizationType.class, realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Returns the single ProxyState these accessors use.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Unlike the other proxies here, there is no id accessor. type is a String column read by name
     * and cast, so the name must match the model field exactly.
     */
    @Override public String realmGet$type() { return (String) proxyState.get("type"); }
    @Override public void realmSet$type(String value) { proxyState.set("type", value); }
    @Override public String realmGet$name() { return (String) proxyState.get("name"); }
    @Override public void realmSet$name(String value) { proxyState.set("name", value); }
    /**
     * A wrong column type would fail at this cast with ClassCastException.
     */
    @Override public String realmGet$description() { return (String) proxyState.get("description"); }
    @Override public void realmSet$description(String value) { proxyState.set("description", value); }
}
