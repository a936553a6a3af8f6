// Stand-in replacement for Realm's RealmFieldType, for an in-memory Realm: Realm's native core
// can't load outside a device.
package io.realm;

/**
 * Column types: INTEGER holds Long, STRING holds String, OBJECT links to another model.
 */
public enum RealmFieldType {
    INTEGER,
    STRING,
    OBJECT
}
