/*
 * Builds the scrolling feed inside a box scope as a LazyColumn bound to listState, with its items
 * supplied by FeedContent. FeedContent receives the feed state, profile, filter states, tracked
 * jobs, coroutine scope, feed model and callbacks. The list body lambda is remembered with every
 * constructor value except listState as a key, so it is rebuilt only when one of them compares
 * unequal to its previous value. listState goes straight to the LazyColumn, and refreshing is
 * passed on to FeedContent rather than read here.
 */
package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.Profile
import online.melmetor.eligibly.core.TrackedJob

class PullRefreshContent(
    val listState: LazyListState,
    val colors: AppColors,
    val feedState: State<FeedModel.State>,
    val profile: Profile,
    val onEditProfile: () -> Unit,
    val selectedCategory: MutableState<String>,
    val expanded: MutableState<Boolean>,
    val eligible: Boolean,
    val eligibleOnly: MutableState<Boolean>,
    val coroutineScope: CoroutineScope,
    val feedModel: FeedModel,
    val trackedJobs: State<List<TrackedJob>>,
    val onJob: (Job) -> Unit,
    val refreshing: MutableState<Boolean>,
) {
    @Composable
    fun renderBox(scope: BoxScope) {
        // The order is start, top, end, bottom: screen padding on three sides and bottomPadding
        // only below the last item.
        val padding = PaddingValues(Dimens.screenPadding, Dimens.screenPadding, Dimens.screenPadding, Dimens.bottomPadding)
        // The keys are the State objects, not their values. A change to feedState.value or
        // trackedJobs.value therefore does not rebuild this lambda, and new values reach the list
        // only through what FeedContent reads from those states.
        val listContent: LazyListScope.() -> Unit = remember(
            colors,
            feedState,
            profile,
            onEditProfile,
            selectedCategory,
            expanded,
            eligible,
            eligibleOnly,
            coroutineScope,
            feedModel,
            trackedJobs,
            onJob,
            refreshing
        ) {
            {
                // Positional arguments: feedState follows onEditProfile and onJob precedes
                // trackedJobs, unlike the constructor order, so keep them in step with FeedContent's
                // parameters.
                FeedContent(
                    colors, profile, onEditProfile, feedState, selectedCategory, expanded, eligible, eligibleOnly,
                    coroutineScope, feedModel, onJob, trackedJobs, refreshing
                )(this)
            }
        }
        val arrangement = Arrangement.spacedBy(Dimens.spacing)
        // spacedBy puts Dimens.spacing between adjacent items only, with no extra space before the
        // first item or after the last.
        LazyColumn(
            state = listState,
            contentPadding = padding,
            verticalArrangement = arrangement,
            content = listContent,
        )
    }
}
