/*
 * Requests another page only when the nearEnd flag is true, the search query is non-empty and the
 * feed already holds jobs. Otherwise nothing happens.
 */
package app.cv.ui

import androidx.compose.runtime.State
import online.melmetor.eligibly.core.FeedModel

/** Fetch the next page. */
internal suspend fun loadMoreJobs(searchQuery: String, feedModel: FeedModel, nearEnd: State<Boolean>, feedState: State<FeedModel.State>) {
    if (nearEnd.value && searchQuery.isNotEmpty() &&
        feedState.value.jobs.isNotEmpty()
    ) feedModel.loadMore()
}
