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
    val theme: AppColors,
    val refreshState: State<FeedModel.State>,
    val profile: Profile,
    val onRefresh: () -> Unit,
    val filters: MutableState<String>,
    val items: MutableState<Boolean>,
    val loading: Boolean,
    val errors: MutableState<Boolean>,
    val feedSource: CoroutineScope,
    val feed: FeedModel,
    val selection: State<List<TrackedJob>>,
    val onSelect: (Job) -> Unit,
    val searchText: MutableState<Boolean>,
) {
    @Composable
    fun renderBox(scope: BoxScope) {
        // Screen padding at the start, top and end; bottomPadding at the bottom.
        val padding = PaddingValues(Dimens.screenPadding, Dimens.screenPadding, Dimens.screenPadding, Dimens.bottomPadding)
        // MutableState keys compare by instance, so changes to their values do not rebuild this
        // lambda. FeedContent receives the state objects and reads them itself. listState and
        // padding are not keys.
        val listContent: LazyListScope.() -> Unit = remember(
            theme,
            refreshState,
            profile,
            onRefresh,
            filters,
            items,
            loading,
            errors,
            feedSource,
            feed,
            selection,
            onSelect,
            searchText
        ) {
            {
                // Positional arguments: refreshState follows onRefresh and onSelect precedes
                // selection, unlike the constructor order, so keep them in step with FeedContent's
                // parameters.
                FeedContent(
                    theme, profile, onRefresh, refreshState, filters, items, loading, errors,
                    feedSource, feed, onSelect, selection, searchText
                )(this)
            }
        }
        val arrangement = Arrangement.spacedBy(Dimens.spacing)
        LazyColumn(
            state = listState,
            contentPadding = padding,
            verticalArrangement = arrangement,
            content = listContent,
        )
    }
}
