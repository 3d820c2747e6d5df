@file:JvmName("JobSearchList")
@file:OptIn(InternalComposeApi::class)

package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.Profile
import online.melmetor.eligibly.core.Tracker

/**
 * Results list for the feed; the feed is searched again when the trimmed query
 * or the profile changes.
 */
fun JobSearchList(
    feedModel: FeedModel,
    profile: Profile,
    tracker: Tracker,
    onOpen: (Job) -> Unit,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(259178083)

    var changedBits = changed
    // Each argument has a two-bit slot (6, 48, 384, 3072), filled here only when the caller left
    // it zero. The higher bit is set if composer.changedInstance reports the argument, the lower bit
    // otherwise. For example, feedModel with changedInstance false sets 2.
    if ((changedBits and 6) == 0) {
        changedBits = changedBits or (if (composer.changedInstance(feedModel)) 4 else 2)
    }
    if ((changedBits and 48) == 0) {
        changedBits = changedBits or (if (composer.changedInstance(profile)) 32 else 16)
    }
    if ((changedBits and 384) == 0) {
        changedBits = changedBits or (if (composer.changedInstance(tracker)) 256 else 128)
    }
    if ((changedBits and 3072) == 0) {
        changedBits = changedBits or (if (composer.changedInstance(onOpen)) 2048 else 1024)
    }

    // 0x493 is 1171, which covers bit 0 and the lower bit of each slot. 1170 (2+16+128+1024) means
    // bit 0 is clear and every slot holds its lower value. composer.skipping must also be true.
    if ((changedBits and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(-220803616)
        val colors = composer.consume(LocalAppColors)
        composer.endReplaceGroup()

        val feedState = composer.composeValue { feedModel.state.collectAsState() }
        val trackedJobs = composer.composeValue { tracker.jobs.collectAsState() }

        val inputs = arrayOfNulls<Any>(0)
        composer.startReplaceGroup(1645050680)
        val rememberedInit = composer.rememberedValue()
        val empty = Composer.Empty
        // This is created only when the slot is empty, with no change check, so the same
        // init lambda is kept afterwards.
        val queryStateInit = (if (rememberedInit == empty) {
            val newInit = { mutableStateOf("") }
            composer.updateRememberedValue(newInit)
            newInit
        } else {
            rememberedInit
        }) as () -> MutableState<String>
        composer.endReplaceGroup()

        @Suppress("UNCHECKED_CAST")
        val queryState = composer.composeValue { rememberSaveable(*inputs, init = queryStateInit) }
        val query = queryState.value.trim()

        val listState = composer.composeValue { rememberLazyListState() }

        composer.startReplaceGroup(1645054453)
        val rememberedNearEnd = composer.rememberedValue()
        // Like queryStateInit, this is created once. isNearEnd reads its stored value on every
        // call.
        val nearEndState = (if (rememberedNearEnd == empty) {
            val newNearEnd = derivedStateOf { with(FeedScreens) { listState.isNearEnd() } }
            composer.updateRememberedValue(newNearEnd)
            newNearEnd
        } else {
            rememberedNearEnd
        }) as State<*>
        composer.endReplaceGroup()

        val isNearEnd = (nearEndState.value as Boolean)
        val resultsCount = feedState.value.jobs.size

        composer.startReplaceGroup(1645059333)
        val searchChanged = composer.changed(query) or composer.changedInstance(feedModel) or composer.changedInstance(profile)
        val rememberedSearch = composer.rememberedValue()
        // This is rebuilt when the query, feedModel or profile change, then passed to LaunchedEffect with
        // query and profile.
        val debouncedSearch = (if (searchChanged || rememberedSearch == empty) {
            val newSearch = SearchDebounceReload(query, feedModel, profile)
            composer.updateRememberedValue(newSearch)
            newSearch
        } else {
            rememberedSearch
        }) as SearchDebounceReload
        composer.endReplaceGroup()

        composer.emitContent { LaunchedEffect(query, profile) { debouncedSearch(this) } }

        composer.startReplaceGroup(1645064820)
        val loadChanged = (composer.changed(query) or composer.changed(feedState)) or composer.changedInstance(feedModel)
        val rememberedLoadMore = composer.rememberedValue()
        val loadMore = (if (loadChanged || rememberedLoadMore == empty) {
            // It captures nearEndState and feedState themselves, not their current values.
            @Suppress("UNCHECKED_CAST")
            val newLoadMore: suspend CoroutineScope.() -> Unit = { loadMoreJobs(query, feedModel, nearEndState as State<Boolean>, feedState) }
            composer.updateRememberedValue(newLoadMore)
            newLoadMore
        } else {
            rememberedLoadMore
        }) as suspend CoroutineScope.() -> Unit
        composer.endReplaceGroup()

        composer.emitContent { LaunchedEffect(isNearEnd, resultsCount, loadMore) }

        val contentPadding = PaddingValues(
            CvDimens.screenPadding,
            CvDimens.screenPadding,
            CvDimens.screenPadding,
            CvDimens.screenPadding,
        )
        val itemArrangement = Arrangement.spacedBy(CvDimens.itemSpacing)

        composer.startReplaceGroup(1645074328)
        // The last term is true only when bits 10 to 12 equal 2048, meaning composer.changedInstance(onOpen) was
        // true. With 1024, or any other caller-set value, it is false.
        val contentChanged = (composer.changed(queryState) or composer.changed(colors) or composer.changed(query)
            or composer.changed(feedState) or composer.changedInstance(profile) or composer.changed(trackedJobs)
            or ((changedBits and 7168) == 2048))

        val existing = composer.rememberedValue()
        val listContent = (if (contentChanged || existing == empty) {
            val newValue = SearchResultsContent(query, colors, queryState, feedState, profile, onOpen, trackedJobs)
            composer.updateRememberedValue(newValue)
            newValue
        } else {
            existing
        }) as (LazyListScope) -> Unit
        composer.endReplaceGroup()

        composer.emitContent {
            LazyColumn(state = listState, contentPadding = contentPadding, verticalArrangement = itemArrangement, content = listContent)
        }
    }

    val endRestart = composer.endRestartGroup()
    if (endRestart != null) {
        // This passes the caller's original changed, not changedBits, so the slots are derived
        // again on the next call.
        @Suppress("UNCHECKED_CAST")
        endRestart.updateScope(JobSearchListComposable(feedModel, profile, tracker, onOpen, changed) as (Composer, Int) -> Unit)
    }
}
