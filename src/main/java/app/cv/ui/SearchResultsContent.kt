/*
 * Builds the search tab's lazy list: a choice row bound to queryState, then a body chosen from
 * query and the feed state. An empty query shows a search-jobs item and the tracked jobs.
 * Otherwise the loading, error, no-match and result states are tried in that order, and the
 * results are keyed by job id and followed by a total label.
 */
package app.cv.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.Profile
import online.melmetor.eligibly.core.TrackedJob

internal class SearchResultsContent(
    private val query: String,
    private val colors: AppColors,
    private val queryState: MutableState<String>,
    private val feedState: State<FeedModel.State>,
    private val profile: Profile,
    private val onJob: (Job) -> Unit,
    private val trackedJobs: State<List<TrackedJob>>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazy: LazyListScope) {
        lazy.item { ChoiceRowContent(2, colors, queryState)(this) }
        // The branch follows the query given at construction, not queryState's current value. In
        // this branch onJob must be a JobSelectAction, or the cast below throws.
        if (query.isEmpty()) {
            lazy.item { ScreenButtonRenderer.SEARCH_JOBS_ITEM(this) }
            // With no query the tab lists the tracked jobs; onJob opens jobs on the tab's navigator.
            lazy.trackedJobsItems(trackedJobs, (onJob as JobSelectAction).nav, colors)
        } else if (feedState.value.jobs.isEmpty() && feedState.value.isLoading) {
            lazy.item { WhatIsSentContent(colors, 5).Content() }
        } else if (feedState.value.jobs.isEmpty() && feedState.value.errorMessage != null) {
            lazy.item { ErrorMessageItem(feedState) }
        } else if (feedState.value.jobs.isEmpty()) {
            // The query is passed as the message, so the notice quotes what was typed, for example
            // No jobs match "nurse".
            lazy.item { EmptyStateContent(query, 1) }
        } else {
            val jobs = feedState.value.jobs
            lazy.items(jobs.size, key = { jobs[it].id }) { index ->
                JobBadgeItem(
                    index,
                    jobs,
                    profile,
                    onJob,
                    trackedJobs,
                )
            }
            lazy.item { JobTotalLabel(colors, feedState) }
        }
    }
}
