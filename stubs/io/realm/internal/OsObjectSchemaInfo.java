// Stand-in replacement for Realm's OsObjectSchemaInfo, for an in-memory Realm: Realm's native
// core can't load outside a device.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Schema of one model class: its fields in column order, their types, the class each link field
 * points to, and the primary key field (null when there is none).
 */
public final class OsObjectSchemaInfo {
    private final String className;
    private final String primaryKey;
    private final Map<String, RealmFieldType> fieldTypes;
    private final Map<String, Class<? extends RealmModel>> linkedClasses;

    public OsObjectSchemaInfo(String className, String primaryKey, Map<String, RealmFieldType> fieldTypes,
                              Map<String, Class<? extends RealmModel>> linkedClasses) {
        this.className = className;
        this.primaryKey = primaryKey;
        this.fieldTypes = Collections.unmodifiableMap(new LinkedHashMap<String, RealmFieldType>(fieldTypes));
        this.linkedClasses = Collections.unmodifiableMap(new LinkedHashMap<String, Class<? extends RealmModel>>(linkedClasses));
    }

    public String getClassName() {
        return className;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public List<String> getFieldNames() {
        return new ArrayList<String>(fieldTypes.keySet());
    }

    /**
     * Null when the class has no such field.
     */
    public RealmFieldType getFieldType(String fieldName) {
        return fieldTypes.get(fieldName);
    }

    /**
     * The model class an OBJECT field links to, null for other fields.
     */
    public Class<? extends RealmModel> getLinkedClass(String fieldName) {
        return linkedClasses.get(fieldName);
    }
}
