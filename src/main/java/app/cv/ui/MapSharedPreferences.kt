/*
 * Keeps preferences in an in-memory mutable map, read through the SharedPreferences getters and
 * written through the editor returned by edit(), which mutates this same map. Nothing is
 * persisted, so values last only as long as this object.
 */
package app.cv.ui

import android.content.SharedPreferences

internal class MapSharedPreferences : SharedPreferences {
    /**
     * Every editor from edit() writes into this map, and a key may hold a value of any type.
     */
    val values = mutableMapOf<String, Any?>()
    override fun contains(key: String): Boolean = key in values

    override fun edit(): SharedPreferences.Editor = MapPreferencesEditor(this)

    /**
     * Returns the live map itself, so a caller that changes it changes the store.
     */
    override fun getAll(): MutableMap<String, *> = values

    /**
     * A key that is missing, null or of another type yields defValue: with the Int 1 under "k",
     * getBoolean("k", false) returns false.
     */
    override fun getBoolean(
        key: String,
        defValue: Boolean
    ): Boolean = values[key] as? Boolean ?: defValue

    override fun getFloat(
        key: String,
        defValue: Float
    ): Float = values[key] as? Float ?: defValue

    override fun getInt(
        key: String,
        defValue: Int
    ): Int = values[key] as? Int ?: defValue

    override fun getLong(
        key: String,
        defValue: Long
    ): Long = values[key] as? Long ?: defValue

    override fun getString(
        key: String,
        defValue: String?
    ): String? = values[key] as? String ?: defValue

    override fun getStringSet(
        key: String,
        defValues: MutableSet<String>?
    ): MutableSet<String>? = defValues

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {}

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {}

}
