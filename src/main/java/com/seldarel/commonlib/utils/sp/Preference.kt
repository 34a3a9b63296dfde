/*
 * A Kotlin delegated property backed by one shared preferences file; the default's runtime type
 * picks the getter and the assigned value's type picks the setter.
 */
package com.seldarel.commonlib.utils.sp

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the metro module's SharedPreferences under name, default when unset. Holds
 * Int, Long, Boolean, Float or String.
 */
class Preference<T>(private val context: Context, private val name: String, private val default: T) :
    ReadWriteProperty<Any?, T> {

    /**
     * Lazy, so the file is opened on the first read or write, not when the delegate is made.
     */
    private val prefs by lazy { context.getSharedPreferences(FILE, Context.MODE_PRIVATE) }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        // Example: Preference(context, "count", 0) reads with getInt; a null default or any other
        // type matches no branch and throws.
        when (default) {
            is Int -> getInt(name, default)
            is Long -> getLong(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            is String -> getString(name, default)
            else -> throw IllegalArgumentException("unsupported preference type")
        } as T
    }

    /**
     * Writes with apply, which updates memory at once and writes the file in the background.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(prefs.edit()) {
            when (value) {
                is Int -> putInt(name, value)
                is Long -> putLong(name, value)
                is Boolean -> putBoolean(name, value)
                is Float -> putFloat(name, value)
                is String -> putString(name, value)
                else -> throw IllegalArgumentException("unsupported preference type")
            }.apply()
        }
    }

    companion object {
        /**
         * Shared by every Preference, so two properties with the same name read and write one
         * value.
         */
        const val FILE = "metro_preference"
    }
}
