/*
 * A Gson exclusion strategy that skips fields declared by RealmObject itself, keeps subclass
 * fields, and never skips whole classes.
 */
package com.talnotec.app.main.homefeed.makepost

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import io.realm.RealmObject

class RealmFieldExclusionStrategy : ExclusionStrategy {

    override fun shouldSkipField(f: FieldAttributes): Boolean {
        return f.declaringClass == RealmObject::class.java
    }

    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }

}
