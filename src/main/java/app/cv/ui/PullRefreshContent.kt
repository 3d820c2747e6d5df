package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.Profile

class PullRefreshContent(
    val listState: LazyListState,
    val theme: AppColors,
    val refreshState: MutableState<Boolean>,
    val profile: Profile?,
    val onRefresh: () -> Unit,
    val filters: MutableState<CurrentProfile>,
    val items: MutableState<List<Job>>,
    val loading: Boolean,
    val errors: MutableState<String?>,
    val feedSource: JobFeedSource,
    val feed: FeedModel,
    val selection: MutableState<Any?>,
    val onSelect: (Any?) -> Unit,
    val searchText: MutableState<String>,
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
                )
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
