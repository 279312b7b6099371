/*
 * Stand-in for Realm's @PrimaryKey (Realm is not served here; see Realm.java). Marks the field that
 * copyToRealmOrUpdate uses to find the stored object to update.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
