package online.melmetor.eligibly.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Loads the paged job feed and exposes it as observable state.
 */
class FeedModel(val client: ApiClient) {

    data class State(
        val jobs: List<Job> = emptyList(),
        val total: Int = 0,
        val categories: List<String> = emptyList(),
        val isLoading: Boolean = false,
        val errorMessage: String? = null,
        /** Home summary, set by loadSummary. */
        val summary: HomeSummary? = null,
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    private var filter = JobFilter()

    /**
     * Bumped by reload: a page still on the wire from the previous filter must
     * not write its results into the new list.
     */
    private var generation = 0

    private suspend fun load(offset: Int) {
        // A second call while a page is in flight returns here without fetching. reload clears the
        // flag first, so its fresh load is never skipped.
        if (_state.value.isLoading) return
        _state.update { it.copy(isLoading = true) }
        // Captured before the suspending fetch, so a reload during the request can be detected
        // afterwards.
        val loadGeneration = generation
        // The current filter, asking for the page at this offset.
        val requestFilter = filter.copy(offset = offset)
        try {
            val page = client.jobs(requestFilter)
            // A stale page is dropped. Its finally block also leaves isLoading alone, because the
            // flag now belongs to the newer load.
            if (loadGeneration != generation) return
            _state.update { current ->
                current.copy(
                    jobs = if (offset == 0) page.jobs else current.jobs + page.jobs,
                    total = page.total,
                    // Categories are only collected from pages not filtered by category.
                    categories = if (requestFilter.category.isEmpty()) {
                        (current.categories + page.jobs.map { it.category }
                            .filter(String::isNotEmpty)).distinct()
                    } else current.categories,
                    errorMessage = null,
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being shown as a load
            // error.
            throw e
        } catch (e: Exception) {
            if (loadGeneration == generation) {
                _state.update { it.copy(errorMessage = ERROR_MESSAGE) }
            }
        } finally {
            // Without this check, a stale load finishing late would clear isLoading while the
            // newer request is still running.
            if (loadGeneration == generation) {
                _state.update { it.copy(isLoading = false) }
            }
        }
    }

    /** Append the next page, or do nothing when there is none / one is in flight. */
    suspend fun loadMore() {
        val current = _state.value
        // An empty list always loads, even with total 0, so the first load or a retry after an
        // error goes through. With 40 of 40 jobs shown, it stops.
        if (current.jobs.isNotEmpty() && current.jobs.size >= current.total) return
        load(current.jobs.size)
    }

    /**
     * Fetch the home summary. Failure leaves the current summary unchanged.
     */
    suspend fun loadSummary(profile: Profile) {
        try {
            val summary = client.summary(profile)
            _state.update { it.copy(summary = summary) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // silent: the summary stays as it was
        }
    }

    /**
     * Start the feed over from scratch with a filter built from [profile].
     * [eligibleOnly] only takes effect when the profile has a residence.
     */
    suspend fun reload(profile: Profile, keyword: String?, eligibleOnly: Boolean, category: String) {
        val next = JobFilter(
            category = category,
            query = keyword.orEmpty(),
            residence = profile.residence,
            citizenships = profile.citizenships,
            verifiedOnly = eligibleOnly && profile.hasResidence,
        )
        // Only a different filter clears what is on screen. Either way the
        // generation bump makes any load started for the old filter stale.
        if (next != filter) _state.update { it.copy(jobs = emptyList(), total = 0) }
        filter = next
        generation += 1
        // Otherwise an old in-flight load would make load(0) return at its isLoading guard.
        _state.update { it.copy(isLoading = false) }
        load(0)
    }

    private companion object {
        const val ERROR_MESSAGE = "Couldn't load jobs. Check your connection and try again."
    }
}
