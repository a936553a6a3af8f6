// Stand-in replacement for Realm's RealmObject, for an in-memory Realm: Realm's native core
// can't load outside a device.
package io.realm;

/**
 * Base class of the stored models. An instance built with new is unmanaged; instances returned
 * by a Realm are proxy subclasses bound to a stored row.
 */
public abstract class RealmObject implements RealmModel {
}
