/*
 * Stand-in for com.google.firebase.database.IgnoreExtraProperties (Firebase Realtime Database,
 * not served here): marks a class whose mapping skips keys it has no field for. The stand-in's
 * DataSnapshot.getValue(Class) always skips them.
 */
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
