/*
 * Builds the Jobs and search tabs, plus small visuals they share. JobsTab collects the feed and
 * tracker flows as state and keeps filter choices across configuration changes. It starts effects
 * that sync the feed with the profile, load a summary, and load more pages as the list nears its
 * end. Pull-to-refresh launches FeedRefreshCoroutine in the tab's coroutine scope. SearchTab hands
 * off to JobSearchList with the current composer and zero changed bits. The card modifiers and
 * colour helpers let other code, Java included, draw in the same palette.
 */
package app.cv.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.Profile
import online.melmetor.eligibly.core.Tracker

/** The Jobs tab: the feed list of [PullRefreshContent] inside pull-to-refresh. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JobsTab(model: FeedModel, profile: Profile, onJob: (Job) -> Unit, onEditProfile: () -> Unit, tracker: Tracker) {
    val feedState = model.state.collectAsState()
    val trackedJobs = tracker.jobs.collectAsState()
    // rememberSaveable keeps the category, the expanded flag and the eligible-only toggle across
    // configuration changes.
    val selectedCategory = rememberSaveable { mutableStateOf("") }
    val expanded = rememberSaveable { mutableStateOf(false) }
    val eligibleOnly = rememberSaveable { mutableStateOf(true) }
    // refreshing uses plain remember, so it starts false again whenever the screen is recreated.
    val refreshing = remember { mutableStateOf(false) }
    // The eligible filter applies only when the profile has a residence. With no residence it
    // stays false even while eligibleOnly is on.
    val eligible = eligibleOnly.value && profile.hasResidence
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // The effect restarts, cancelling the previous run, whenever the residence, citizenships,
    // category or eligible filter change.
    LaunchedEffect(profile.residence, profile.citizenships, selectedCategory.value, eligible) {
        profileSync(model, profile, eligible, selectedCategory)
    }
    // The summary is keyed only on residence and citizenships, so changing the category does not
    // reload it.
    LaunchedEffect(profile.residence, profile.citizenships) { model.loadSummary(profile) }
    // derivedStateOf makes nearEnd change only when isNearEnd's result flips, not on every scroll
    // offset.
    val nearEnd by remember { derivedStateOf { with(FeedScreens) { listState.isNearEnd() } } }
    // Keying on the job count too restarts the effect after each page arrives. For example, if 20
    // jobs grow to 40 while the list is still near its end, loadMore runs again.
    LaunchedEffect(nearEnd, feedState.value.jobs.size) { if (nearEnd) model.loadMore() }

    PullToRefreshBox(
        isRefreshing = refreshing.value,
        onRefresh = { scope.launch { FeedRefreshCoroutine(refreshing, model, profile, eligible, selectedCategory)(this) } },
    ) {
        PullRefreshContent(
            listState, LocalAppColors.current, feedState, profile, onEditProfile, selectedCategory, expanded, eligible,
            eligibleOnly, scope, model, trackedJobs, onJob, refreshing,
        ).renderBox(this)
    }
}

/** The search tab: [JobSearchList] over the second feed. */
@Composable
fun SearchTab(feed: FeedModel, profile: Profile, tracker: Tracker, onJob: (Job) -> Unit) =
    JobSearchList(feed, profile, tracker, onJob, currentComposer, 0)

/** The company's first letter in a tinted rounded square. */
@Composable
fun MonogramBadge(letter: String) {
    val colors = LocalAppColors.current
    Box(Modifier.size(40.dp).background(colors.surfaceVariant, RoundedCornerShape(Corners.tile)), contentAlignment = Alignment.Center) {
        Text(letter, color = colors.primary, style = MaterialTheme.typography.titleMedium)
    }
}

/** The card surface with its border. */
fun Modifier.card(): Modifier = composed {
    // composed lets the modifier read LocalAppColors at each place it is applied.
    val colors = LocalAppColors.current
    background(colors.surface, RoundedCornerShape(Corners.card)).border(1.dp, colors.outline, RoundedCornerShape(Corners.card))
}

/** A list row's surface. */
fun Modifier.listItemSurface(): Modifier = card()

/** Material text and icon in a palette colour, for Java callers: Java holds a colour as its packed long. */
@Composable
fun ColorText(text: String, color: Long, style: TextStyle?) = Text(text, color = Color(color.toULong()), style = style ?: LocalTextStyle.current)

/**
 * tint is a colour packed into a long by Java code. toULong keeps its bits unchanged, so Color
 * rebuilds the same colour.
 */
@Composable
fun TintedIcon(icon: ImageVector, description: String?, tint: Long) = Icon(icon, description, tint = Color(tint.toULong()))
