package app.cv.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Profile

internal class SearchResultsContent(
    private val query: String,
    private val colors: FeedPalette,
    private val searchState: MutableState<String>,
    private val feedState: MutableState<FeedModel.State>,
    private val profile: Profile,
    private val jobAction: (Any?) -> Unit,
    private val bookmarks: MutableState<Set<String>>,
) : (LazyListScope) -> Unit {
    /**
     * An empty query shows the prompt whatever the feed state, so stale results are never listed.
     */
    override fun invoke(lazy: LazyListScope) {
        lazy.item { SearchHeader(colors, searchState) }
        if (query.isEmpty()) {
            lazy.item { SearchPrompt() }
        } else if (feedState.value.jobs.isEmpty() && feedState.value.isLoading) {
            lazy.item { SearchLoading() }
        } else if (feedState.value.jobs.isEmpty() && feedState.value.errorMessage != null) {
            lazy.item { SearchError(feedState) }
        } else if (feedState.value.jobs.isEmpty()) {
            lazy.item { EmptyStateContent(query, 1) }
        } else {
            val jobs = feedState.value.jobs
            // Keys are job ids, so duplicate ids make LazyList throw.
            lazy.items(jobs, key = { job -> job.id }) { job ->
                SearchResultItem(
                    job,
                    profile,
                    jobAction,
                    bookmarks,
                )
            }
            // The count always follows the results.
            lazy.item { SearchCountLabel(colors, feedState) }
        }
    }
}
