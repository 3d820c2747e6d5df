/*
 * Builds the home feed's lazy list from the current FeedModel.State: fixed header items, an
 * optional category grid, then one body chosen from loading, error, empty or job rows. The states
 * are read while the list is built, and the grid's callbacks write back into selectedCategory and
 * expanded. When jobs are present, a loader, any error and a count label follow the rows.
 */
package app.cv.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.Profile
import online.melmetor.eligibly.core.TrackedJob

internal class FeedContent(
    private val colors: AppColors,
    private val profile: Profile,
    private val onEditProfile: () -> Unit,
    private val feedState: State<FeedModel.State>,
    private val selectedCategory: MutableState<String>,
    private val expanded: MutableState<Boolean>,
    private val eligible: Boolean,
    private val eligibleOnly: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val feedModel: FeedModel,
    private val onJob: (Job) -> Unit,
    private val trackedJobs: State<List<TrackedJob>>,
    private val refreshing: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazy: LazyListScope) {
        lazy.item { WhatIsSentContent(colors, 4).Content() }
        lazy.item { HeroSection(profile, onEditProfile, feedState) }
        // A missing summary counts as no categories, so the grid item is left out.
        val categories = feedState.value.summary?.categories ?: emptyList()
        if (categories.isNotEmpty()) {
            // Tapping the selected category again clears it to "", and tapping another one selects
            // it, so tapping "Design" twice leaves "".
            lazy.item {
                FeedScreens.CategoryGrid(
                    categories,
                    selectedCategory.value,
                    expanded.value,
                    { selectedCategory.value = if (selectedCategory.value == it.name) "" else it.name },
                ) { expanded.value = !expanded.value }
            }
        }
        lazy.item { JobsHeader(colors, profile, selectedCategory, eligible, eligibleOnly) }
        // Order matters: loading is checked before the error, so an empty feed that is still
        // loading shows the loader even when errorMessage is set.
        if (feedState.value.jobs.isEmpty() && feedState.value.isLoading) {
            lazy.item { WhatIsSentContent(colors, 5).Content() }
        } else if (feedState.value.jobs.isEmpty() && feedState.value.errorMessage != null) {
            lazy.item {
                // ErrorBanner and EmptyJobsMessage give back composable lambdas, which are called
                // in place with the item scope, the current composer and 0.
                ErrorBanner(
                    selectedCategory,
                    feedState,
                    feedModel,
                    profile,
                    coroutineScope,
                    eligible,
                )(this, currentComposer, 0)
            }
        } else if (feedState.value.jobs.isEmpty()) {
            lazy.item { EmptyJobsMessage(eligible)(this, currentComposer, 0) }
        } else {
            val jobs = feedState.value.jobs
            // Rows are keyed by job id so they keep their identity when the list changes, and
            // Compose rejects duplicate keys.
            lazy.items(jobs.size, key = { jobs[it].id }) { index ->
                JobListItem(
                    jobs,
                    profile,
                    eligible,
                    onJob,
                    trackedJobs,
                ).renderItem(this, index)
            }
            // "Loading more" only while no refresh of the whole feed is running.
            if (feedState.value.isLoading && !refreshing.value) {
                lazy.item { WhatIsSentContent(colors, 5).Content() }
            }
            // When jobs are present, an error is shown below them instead of replacing them.
            val feedError = feedState.value.errorMessage
            if (feedError != null) {
                lazy.item { EmptyStateContent(feedError, 0) }
            }
            lazy.item { JobCountLabel(colors, feedState) }
        }
    }
}
