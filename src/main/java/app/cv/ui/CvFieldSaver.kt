/*
 * Saves one edited CV value into the holder's store, which is read again on each call. Kinds 0 and
 * 1 upsert a role or school entry. Every other kind needs a String and sends it through a
 * CVFieldUpdater with a field code.
 */
package app.cv.ui

import online.melmetor.eligibly.core.CVRole
import online.melmetor.eligibly.core.CVSchool

internal class CvFieldSaver(
    private val holder: AccountHolder,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val store = holder.store
        when (kind) {
            0 -> store.upsert(value as CVRole)
            1 -> store.upsert(value as CVSchool)
            // The field code is not the same as kind: kind 2 gives code 1 and kind 4 gives code 0,
            // and any kind above 9 gives code 9.
            2 -> store.update(CVFieldUpdater(value as String, 1))
            3 -> store.update(CVFieldUpdater(value as String, 4))
            4 -> store.update(CVFieldUpdater(value as String, 0))
            5 -> store.update(CVFieldUpdater(value as String, 2))
            6 -> store.update(CVFieldUpdater(value as String, 6))
            7 -> store.update(CVFieldUpdater(value as String, 5))
            8 -> store.update(CVFieldUpdater(value as String, 7))
            9 -> store.update(CVFieldUpdater(value as String, 8))
            else -> store.update(CVFieldUpdater(value as String, 9))
        }
    }
}
