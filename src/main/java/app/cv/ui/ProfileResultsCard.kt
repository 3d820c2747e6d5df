@file:JvmName("ProfileResultsCard")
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
fun ProfileResultsCard(
    results: FeedModel,
    profile: Profile,
    tracker: Tracker,
    onOpen: (Job) -> Unit,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(259178083)

    var changedBits = changed
    // Each argument has a two-bit slot (6, 48, 384, 3072), filled here only when the caller left
    // it zero. The higher bit is set if composer.h reports the argument, the lower bit otherwise.
    // For example, results with h false sets 2.
    if ((changedBits and 6) == 0) {
        changedBits = changedBits or (if (composer.changedInstance(results)) 4 else 2)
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
    // bit 0 is clear and every slot holds its lower value. composer.x() must also be true.
    if ((changedBits and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(-220803616)
        val cvPalette = composer.consume(CvTheme.LocalColors) as ColorScheme
        composer.endReplaceGroup()

        val feedState = composer.composeValue { results.state.collectAsState() }
        val trackerState = composer.composeValue { tracker.jobs.collectAsState() }

        val inputs = arrayOfNulls<Any>(0)
        composer.startReplaceGroup(1645050680)
        val nextValue = composer.rememberedValue()
        val empty = Composer.Empty
        // This is created only when the slot is empty, with no change check, so the same
        // init lambda is kept afterwards.
        val filterKey = (if (nextValue == empty) {
            val initValue = { mutableStateOf("") }
            composer.updateRememberedValue(initValue)
            initValue
        } else {
            nextValue
        }) as () -> MutableState<String>
        composer.endReplaceGroup()

        @Suppress("UNCHECKED_CAST")
        val filterState = composer.composeValue { rememberSaveable(*inputs, init = filterKey) }
        val queryLower = filterState.value.trim()

        val showScanner = composer.composeValue { rememberLazyListState() }

        composer.startReplaceGroup(1645054453)
        val nextValue2 = composer.rememberedValue()
        // Like filterKey, this is created once. isScannerMode reads its stored value on every
        // call.
        val scannerKey = (if (nextValue2 == empty) {
            val initValue2 = derivedStateOf { with(FeedScreens) { showScanner.isNearEnd() } }
            composer.updateRememberedValue(initValue2)
            initValue2
        } else {
            nextValue2
        }) as State<*>
        composer.endReplaceGroup()

        val isScannerMode = (scannerKey.value as Boolean)
        val resultsCount = (feedState.value as FeedModel.State).jobs.size

        composer.startReplaceGroup(1645059333)
        val searchChanged = composer.changed(queryLower) or composer.changedInstance(results) or composer.changedInstance(profile)
        val nextValue3 = composer.rememberedValue()
        // This is rebuilt when the query, results or profile change, then passed to LaunchedEffect with
        // queryLower and profile.
        val scannerResultsKey = (if (searchChanged || nextValue3 == empty) {
            val initValue3 = SearchDebounceReload(queryLower, results, profile)
            composer.updateRememberedValue(initValue3)
            initValue3
        } else {
            nextValue3
        }) as SearchDebounceReload
        composer.endReplaceGroup()

        composer.emitContent { LaunchedEffect(queryLower, profile) { scannerResultsKey(this) } }

        composer.startReplaceGroup(1645064820)
        val loadChanged = (composer.changed(queryLower) or composer.changed(feedState)) or composer.changedInstance(results)
        val nextValue4 = composer.rememberedValue()
        val scannerGlobalKey = (if (loadChanged || nextValue4 == empty) {
            // It captures scannerKey and feedState themselves, not their current values.
            @Suppress("UNCHECKED_CAST")
            val initValue4: suspend CoroutineScope.() -> Unit = { loadMoreJobs(queryLower, results, scannerKey as State<Boolean>, feedState) }
            composer.updateRememberedValue(initValue4)
            initValue4
        } else {
            nextValue4
        }) as suspend CoroutineScope.() -> Unit
        composer.endReplaceGroup()

        composer.emitContent { LaunchedEffect(isScannerMode, resultsCount, scannerGlobalKey) }

        val cardBrush = PaddingValues(
            CvDimens.screenPadding,
            CvDimens.screenPadding,
            CvDimens.screenPadding,
            CvDimens.screenPadding,
        )
        val cardShape = Arrangement

        val borderBrush = cardShape.spacedBy(CvDimens.itemSpacing)

        composer.startReplaceGroup(1645074328)
        // The last term is true only when bits 10 to 12 equal 2048, meaning composer.h(onOpen) was
        // true. With 1024, or any other caller-set value, it is false.
        val lambda = (composer.changed(filterState) or composer.changed(cvPalette) or composer.changed(queryLower)
            or composer.changed(feedState) or composer.changedInstance(profile) or composer.changed(trackerState)
            or (if ((changedBits and 7168) != 2048) false else true))

        val existing = composer.rememberedValue()
        val componentComposableLambda = (if (lambda || existing == empty) {
            val newValue = SearchResultsContent(queryLower, cvPalette, filterState, feedState, profile, onOpen, trackerState)
            composer.updateRememberedValue(newValue)
            newValue
        } else {
            existing
        }) as (LazyListScope) -> Unit
        composer.endReplaceGroup()

        composer.emitContent {
            LazyColumn(state = showScanner, contentPadding = cardBrush, verticalArrangement = borderBrush, content = componentComposableLambda)
        }
    }

    val endRestart = composer.endRestartGroup()
    if (endRestart != null) {
        // This passes the caller's original changed, not changedBits, so the slots are derived
        // again on the next call.
        @Suppress("UNCHECKED_CAST")
        endRestart.updateScope(ProfileResultsCardComposable(results, profile, tracker, onOpen, changed) as (Composer, Int) -> Unit)
    }
}
