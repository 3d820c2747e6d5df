package app.cv.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Profile

internal class FeedContent(
    private val colors: FeedPalette,
    private val profile: Profile,
    private val onAction: () -> Unit,
    private val feedState: MutableState<FeedModel.State>,
    private val selectedCategory: MutableState<String?>,
    private val categoryFilter: MutableState<String?>,
    private val compact: Boolean,
    private val searchState: MutableState<String>,
    private val coroutineScope: CoroutineScope,
    private val feedModel: FeedModel,
    private val jobAction: (Any?) -> Unit,
    private val bookmarks: MutableState<Set<String>>,
    private val loadingFlag: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    /**
     * Items are emitted in display order: header, hero, optional category grid, controls, then the
     * job area.
     */
    override fun invoke(lazy: LazyListScope) {
        lazy.item { FeedHeader(colors) }
        lazy.item { HeroSection(profile, onAction, feedState) }
        val categories = feedState.value.summary?.categories ?: emptyList()
        // The grid is left out when there is no summary or it lists no categories.
        if (categories.isNotEmpty()) {
            lazy.item {
                CategoryGrid(
                    categories,
                    selectedCategory,
                    categoryFilter,
                )
            }
        }
        lazy.item { FeedControls(colors, profile, selectedCategory, compact, searchState) }
        // With no jobs, loading wins over an error, and an error wins over the empty message.
        if (feedState.value.jobs.isEmpty() && feedState.value.isLoading) {
            lazy.item { LoadingPlaceholder() }
        } else if (feedState.value.jobs.isEmpty() && feedState.value.errorMessage != null) {
            lazy.item {
                ErrorBanner(
                    selectedCategory,
                    feedState,
                    feedModel,
                    profile,
                    coroutineScope,
                    compact,
                )
            }
        } else if (feedState.value.jobs.isEmpty()) {
            lazy.item { EmptyJobsMessage(compact) }
        } else {
            val jobs = feedState.value.jobs
            // Keys are job ids, so ids must be unique within the list, or LazyList throws.
            lazy.items(jobs, key = { job -> job.id }) { job ->
                JobListItem(
                    job,
                    profile,
                    compact,
                    jobAction,
                    bookmarks,
                )
            }
            // "Loading more" only while no refresh of the whole feed is running.
            if (feedState.value.isLoading && !loadingFlag.value) {
                lazy.item { LoadingMoreIndicator(colors) }
            }
            // An error that arrives while jobs are already listed shows as a notice below them,
            // not in place of them.
            val feedError = feedState.value.errorMessage
            if (feedError != null) {
                lazy.item { EmptyStateContent(feedError, 0) }
            }
            // The count stays last, after any loading or error item.
            lazy.item { JobCountLabel(colors, feedState) }
        }
    }
}
