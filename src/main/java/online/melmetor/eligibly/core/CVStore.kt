package online.melmetor.eligibly.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Owns the master CV: an observable, persisted [MyCV]. Loads it, hands it to the UI as a
 * read-only [cv], and persists every change: a change applies, swaps the published value, then
 * writes.
 */
class CVStore(private val file: LocalFile) {
    /**
     * The saved CV is read once, while the store is being constructed; later reads come from the
     * flow.
     */
    private val _cv = MutableStateFlow(load())
    val cv: StateFlow<MyCV> = _cv.asStateFlow()

    /** Add or replace a role by id. */
    fun upsert(role: CVRole) = update { cv ->
        if (cv.roles.any { it.id == role.id }) {
            // Replacing through map keeps the role at its existing position in the list.
            cv.copy(roles = cv.roles.map { if (it.id == role.id) role else it })
        } else {
            // A role with an unseen id is appended at the end.
            cv.copy(roles = cv.roles + role)
        }
    }

    /** Add or replace a school by id. */
    fun upsert(school: CVSchool) = update { cv ->
        if (cv.schools.any { it.id == school.id }) {
            // Replacing through map keeps the school at its existing position.
            cv.copy(schools = cv.schools.map { if (it.id == school.id) school else it })
        } else {
            cv.copy(schools = cv.schools + school)
        }
    }

    /** Wipe the whole profile. */
    fun clear() = update { MyCV() }

    /** Remove the role with [id]. */
    fun removeRole(id: String) = update { cv -> cv.copy(roles = cv.roles.filter { it.id != id }) }

    /** Remove the school with [id]. */
    fun removeSchool(id: String) = update { cv -> cv.copy(schools = cv.schools.filter { it.id != id }) }

    /** Apply [change] to the current CV, clamp it, publish, and persist. */
    fun update(change: (MyCV) -> MyCV) {
        // Clamping after the change means every published and saved CV is bounded, whatever the
        // change returns.
        val updated = change(_cv.value).clamped()
        // The value is published before the write, so observers see the change first.
        _cv.value = updated
        file.write(apiJson.encodeToString(MyCV.serializer(), updated))
    }

    /** Decode the saved profile; never fails — a missing profile starts empty, and one that
     *  can't be decoded is set aside and replaced by an empty CV. */
    private fun load(): MyCV {
        val text = file.read() ?: return MyCV()
        // Any decoding failure falls back to an empty CV instead of propagating.
        return runCatching { apiJson.decodeFromString(MyCV.serializer(), text) }.getOrElse {
            // The next update writes over this file, so the unreadable text is set aside first.
            file.setAside()
            MyCV()
        }
    }
}
