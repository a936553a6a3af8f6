// Stand-in replacement for Realm's @PrimaryKey, for an in-memory Realm: Realm's native core
// can't load outside a device.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the model field whose value identifies a row. Kept at runtime, where the schema is read.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
