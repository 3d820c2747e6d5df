package online.melmetor.eligibly.core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer

/**
 * The tracked-jobs set: a status per job-id, persisted as JSON through [storage].
 * Tracked jobs keep their own job snapshot, independent of any other cache.
 *
 * [storage] abstracts the backing file, [now] the clock.
 */
class Tracker(
    private val storage: LocalFile,
    private val now: () -> Long = { System.currentTimeMillis() },
) {
    // Runs at construction, so the first [jobs] value is already loaded.
    private val _jobs = MutableStateFlow(load())
    val jobs: StateFlow<List<TrackedJob>> = _jobs.asStateFlow()

    private fun load(): List<TrackedJob> {
        val text = storage.read() ?: return emptyList()
        return runCatching {
            apiJson.decodeFromString(ListSerializer(TrackedJob.serializer()), text)
        }.getOrElse {
            // Moving the file aside first means the next save cannot overwrite data that failed to
            // decode.
            storage.setAside() // unreadable set: set it aside, don't overwrite blind
            return emptyList()
        }.sortedByDescending { it.changed }
    }

    private fun save(list: List<TrackedJob>) {
        // The new list is published before it is written.
        _jobs.value = list
        storage.write(apiJson.encodeToString(ListSerializer(TrackedJob.serializer()), list))
    }

    fun status(id: String): TrackStatus? = _jobs.value.find { it.id == id }?.status

    fun jobs(status: TrackStatus): List<TrackedJob> = _jobs.value.filter { it.status == status }

    fun note(id: String): String = _jobs.value.find { it.id == id }?.note.orEmpty()

    /** Tracked jobs with an AI CV variant. */
    val tailorable: List<TrackedJob> get() = _jobs.value.filter { it.job.aiOk }

    /** Set or clear a job's note; SILENT if the job isn't tracked; capped at [NOTE_LIMIT]. */
    fun setNote(note: String, id: String) {
        if (_jobs.value.none { it.id == id }) return
        // An empty note clears it; a longer one is cut to the first 1000 chars.
        save(_jobs.value.map { if (it.id == id) it.copy(note = note.take(NOTE_LIMIT)) else it })
    }

    /**
     * Keep a tracked entry's stored job snapshot fresh, but NEVER the status/added/changed.
     * Silent if the id isn't tracked.
     */
    fun refresh(job: Job) {
        if (_jobs.value.none { it.id == job.id }) return
        save(_jobs.value.map { if (it.id == job.id) it.copy(job = job) else it })
    }

    // Same status only refreshes the snapshot and keeps [changed]; a new status stamps [changed].
    // An untracked job gets equal [added] and [changed].
    fun set(status: TrackStatus, job: Job) {
        val updated = _jobs.value
            .map { if (it.id != job.id) it else
                if (it.status == status) it.copy(job = job)
                else it.copy(job = job, status = status, changed = now()) }
            .let { if (it.none { t -> t.id == job.id }) {
                val time = now()
                it + TrackedJob(job, status, added = time, changed = time)
            } else it }
        // Keeps newest change first, matching [load].
        save(updated.sortedByDescending { it.changed })
    }

    /**
     * Removing a tracked entry loses user work when it moved past [TrackStatus.saved]
     * or carries a note.
     */
    fun removalLosesData(id: String): Boolean {
        val job = _jobs.value.find { it.id == id } ?: return false
        // A saved entry with no note can be dropped without loss.
        return job.status != TrackStatus.saved || job.note.isNotEmpty()
    }

    fun remove(id: String) = save(_jobs.value.filterNot { it.id == id })

    /** Toggle: tapping the active status again removes the job. */
    fun toggle(status: TrackStatus, job: Job) {
        if (status(job.id) == status) remove(job.id) else set(status, job)
    }

    companion object {
        /** Hard cap on a note's length. */
        const val NOTE_LIMIT = 1000
    }
}
