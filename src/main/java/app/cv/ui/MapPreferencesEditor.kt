/*
 * Writes straight into the map owned by a MapSharedPreferences, so each put or remove is visible
 * to that store's getters at once, with nothing staged. Because there is no pending batch, apply
 * and commit only return, and commit always reports success.
 */
package app.cv.ui

import android.content.SharedPreferences

internal class MapPreferencesEditor(
    private val store: MapSharedPreferences,
) : SharedPreferences.Editor {
    override fun apply() = Unit

    /**
     * The map is emptied immediately rather than at commit, so this also drops values put earlier
     * through this same editor.
     */
    override fun clear(): SharedPreferences.Editor = apply {
        store.values.clear()
    }

    override fun commit(): Boolean = true

    /**
     * Kotlin's apply scope function returns this editor, which lets calls chain as the interface
     * expects; it is unrelated to the apply() override above.
     */
    override fun putBoolean(
        key: String,
        value: Boolean
    ): SharedPreferences.Editor =
        apply { store.values[key] = value }

    override fun putFloat(
        key: String,
        value: Float
    ): SharedPreferences.Editor =
        apply { store.values[key] = value }

    override fun putInt(
        key: String,
        value: Int
    ): SharedPreferences.Editor =
        apply { store.values[key] = value }

    override fun putLong(
        key: String,
        value: Long
    ): SharedPreferences.Editor =
        apply { store.values[key] = value }

    override fun putString(
        key: String,
        value: String?
    ): SharedPreferences.Editor =
        apply { store.values[key] = value }

    override fun putStringSet(
        key: String,
        set: MutableSet<String>?
    ): SharedPreferences.Editor = this

    override fun remove(key: String): SharedPreferences.Editor =
        apply { store.values.remove(key) }

}
