// Stand-in replacement for Realm's RealmSchema, for an in-memory Realm: Realm's native core can't
// load outside a device.
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

/**
 * Read-only view of a Realm's schema.
 */
public class RealmSchema {
    private final OsSchemaInfo schemaInfo;

    RealmSchema(OsSchemaInfo schemaInfo) {
        this.schemaInfo = schemaInfo;
    }

    /**
     * The schema of the class with this simple name, or null when the Realm has no such class.
     */
    public RealmObjectSchema get(String className) {
        OsObjectSchemaInfo info = schemaInfo.getObjectSchemaInfo(className);
        return info == null ? null : new RealmObjectSchema(info);
    }
}
