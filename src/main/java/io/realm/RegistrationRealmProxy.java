// Stands where Realm's annotation processor would generate the proxy; it delegates to ProxyState.
package io.realm;

import android.util.JsonReader;

import com.galrilin.giorgis.android.model.Registration;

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
 * Managed Registration: reads and writes its stored row instead of the model's fields.
 */
public class RegistrationRealmProxy extends Registration implements RealmObjectProxy, RegistrationRealmProxyInterface {

    /**
     * Per-proxy ProxyState through which all sixteen field accessors work; transient, so Java
     * serialization skips it.
     */
    private final transient ProxyState proxyState = new ProxyState();

    /**
     * Schema that ProxyState derives from the Registration class; getFieldNames reads from it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return ProxyState.expectedObjectSchemaInfo(Registration.class);
    }

    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(Registration.class, schemaInfo);
    }

    /**
     * Field names come from the same expected schema, so they follow the model's fields.
     */
    public static List<String> getFieldNames() {
        return getExpectedObjectSchemaInfo().getFieldNames();
    }

    /**
     * Hard-coded as class_ plus the simple name; a rename of Registration would not change it.
     */
    public static String getTableName() {
        return "class_Registration";
    }

    /**
     * update and cache pass to ProxyState unchanged. Since Registration has an id primary key,
     * update true is the case where an existing id is matched.
     */
    public static Registration copyOrUpdate(Realm realm, Registration object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return ProxyState.copyOrUpdate(realm, Registration.class, object, update, cache);
    }

    /**
     * insert passes false and insertOrUpdate passes true, both for one object and for iterators;
     * the flag is the only difference.
     */
    public static long insert(Realm realm, Registration object, Map<RealmModel, Long> cache) {
        return ProxyState.insert(realm, Registration.class, object, false, cache);
    }

    /**
     * The same cache map is shared by every object the iterator yields.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyState.insertAll(realm, Registration.class, objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, Registration object, Map<RealmModel, Long> cache) {
        return ProxyState.insert(realm, Registration.class, object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        ProxyState.insertAll(realm, Registration.class, objects, true, cache);
    }

    /**
     * Builds or updates from a JSONObject with the given flag; bad JSON surfaces as JSONException.
     */
    public static Registration createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return ProxyState.createOrUpdateUsingJsonObject(realm, Registration.class, json, update);
    }

    /**
     * Stream form, with no update flag; read failures surface as IOException.
     */
    public static Registration createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return ProxyState.createUsingJsonStream(realm, Registration.class, reader);
    }

    /**
     * Returns an unmanaged copy; the depth pair and the CacheData cache pass through to
     * ProxyState.
     */
    public static Registration createDetachedCopy(Registration realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, CacheData<RealmModel>> cache) {
        return ProxyState.createDetachedCopy(Registration.class, realmObject, currentDepth, maxDepth, cache);
    }

    /**
     * Always returns this proxy's one ProxyState instance.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Column names are strings that must match the Registration field names exactly. Each result
     * is cast to the field's type, so a stored type that disagrees throws ClassCastException at
     * the cast.
     */
    @Override public Long realmGet$id() { return (Long) proxyState.get("id"); }
    /**
     * Writes the id column, which is the primary key, so Realm refuses a change once the row
     * exists.
     */
    @Override public void realmSet$id(Long value) { proxyState.set("id", value); }
    @Override public String realmGet$memberType() { return (String) proxyState.get("memberType"); }
    @Override public void realmSet$memberType(String value) { proxyState.set("memberType", value); }
    @Override public String realmGet$membershipLevel() { return (String) proxyState.get("membershipLevel"); }
    @Override public void realmSet$membershipLevel(String value) { proxyState.set("membershipLevel", value); }
    @Override public String realmGet$organizationType() { return (String) proxyState.get("organizationType"); }
    @Override public void realmSet$organizationType(String value) { proxyState.set("organizationType", value); }
    /**
     * getName and setName in Registration call this pair, so on a proxy they reach the stored
     * name.
     */
    @Override public String realmGet$name() { return (String) proxyState.get("name"); }
    @Override public void realmSet$name(String value) { proxyState.set("name", value); }
    @Override public String realmGet$shortName() { return (String) proxyState.get("shortName"); }
    @Override public void realmSet$shortName(String value) { proxyState.set("shortName", value); }
    @Override public String realmGet$description() { return (String) proxyState.get("description"); }
    @Override public void realmSet$description(String value) { proxyState.set("description", value); }
    /**
     * The date is read as a Long and handed back as is; no conversion to a Date happens in the
     * proxy.
     */
    @Override public Long realmGet$dateEstablished() { return (Long) proxyState.get("dateEstablished"); }
    @Override public void realmSet$dateEstablished(Long value) { proxyState.set("dateEstablished", value); }
    /**
     * getUserName and setUserName route here the same way.
     */
    @Override public String realmGet$userName() { return (String) proxyState.get("userName"); }
    @Override public void realmSet$userName(String value) { proxyState.set("userName", value); }
    @Override public String realmGet$password() { return (String) proxyState.get("password"); }
    @Override public void realmSet$password(String value) { proxyState.set("password", value); }
    @Override public String realmGet$phoneNumber() { return (String) proxyState.get("phoneNumber"); }
    @Override public void realmSet$phoneNumber(String value) { proxyState.set("phoneNumber", value); }
    @Override public String realmGet$email() { return (String) proxyState.get("email"); }
    @Override public void realmSet$email(String value) { proxyState.set("email", value); }
    @Override public String realmGet$lastName() { return (String) proxyState.get("lastName"); }
    @Override public void realmSet$lastName(String value) { proxyState.set("lastName", value); }
    @Override public String realmGet$fathersName() { return (String) proxyState.get("fathersName"); }
    @Override public void realmSet$fathersName(String value) { proxyState.set("fathersName", value); }
    @Override public String realmGet$gender() { return (String) proxyState.get("gender"); }
    @Override public void realmSet$gender(String value) { proxyState.set("gender", value); }
    /**
     * dateOfBirth, like dateEstablished, stays a Long on both read and write.
     */
    @Override public Long realmGet$dateOfBirth() { return (Long) proxyState.get("dateOfBirth"); }
    @Override public void realmSet$dateOfBirth(Long value) { proxyState.set("dateOfBirth", value); }
}
