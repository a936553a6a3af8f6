// Stand-in replacement for Realm's RealmObjectSchema, for an in-memory Realm: Realm's native core
// can't load outside a device.
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;

/**
 * Read-only view of one class's schema.
 */
public class RealmObjectSchema {
    private final OsObjectSchemaInfo info;

    RealmObjectSchema(OsObjectSchemaInfo info) {
        this.info = info;
    }

    public boolean hasPrimaryKey() {
        return info.getPrimaryKey() != null;
    }

    /**
     * Throws IllegalStateException when the class has no primary key.
     */
    public String getPrimaryKey() {
        if (info.getPrimaryKey() == null) {
            throw new IllegalStateException(info.getClassName() + " doesn't have a primary key.");
        }
        return info.getPrimaryKey();
    }

    /**
     * Throws IllegalArgumentException when the class has no such field.
     */
    public RealmFieldType getFieldType(String fieldName) {
        RealmFieldType type = info.getFieldType(fieldName);
        if (type == null) {
            throw new IllegalArgumentException("Field name '" + fieldName + "' doesn't exist on object '"
                    + info.getClassName() + "'.");
        }
        return type;
    }
}
