// Stand-in replacement for Realm's RealmModel, for an in-memory Realm: Realm's native core
// can't load outside a device.
package io.realm;

/**
 * Marker for classes that can be stored in a Realm.
 */
public interface RealmModel {
}
