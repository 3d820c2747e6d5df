/*
 * Renders the home feed: FeedContent collects FeedModel state and the tracker's jobs, reloads the
 * feed when the profile's countries, the selected category or the eligibility flag change, and
 * asks the model for more jobs while the list sits near its end. Pull-to-refresh runs the same
 * reloadFeed call while the refresh indicator is shown. The list's first two items are HeroCard,
 * built from the summary's hero for the profile, and CategoryGrid, which lays the tiles out in
 * two-column rows and adds a toggle when there are more than four categories. Job rows follow,
 * keyed by job id.
 */
package app.cv.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cv.icons.EditIcon
import app.cv.icons.iconFor
import java.text.NumberFormat
import kotlinx.coroutines.launch
import online.melmetor.eligibly.core.CategoryCount
import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.HomeHero
import online.melmetor.eligibly.core.Profile
import online.melmetor.eligibly.core.Tracker
import online.melmetor.eligibly.core.tiles

/** Home feed: hero card, category grid and the pull-to-refresh list around them. */
object FeedScreens {
    /**
     * The opt-in is needed for PullToRefreshBox.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun FeedContent(
        model: FeedModel,
        profile: Profile,
        onOpen: (CategoryCount) -> Unit,
        onEditProfile: () -> Unit,
        tracker: Tracker
    ) {
        // Every emission of the model's state recomposes this function.
        val state by model.state.collectAsState()
        // Kept as a State rather than delegated so that JobListItem receives the holder and reads
        // the tracked jobs itself.
        val trackedJobs = tracker.jobs.collectAsState()
        // Kept as a State holder so reloadFeed reads the value at call time. It survives
        // recreation through rememberSaveable.
        val selected = rememberSaveable { mutableStateOf("") }
        // Saved across recreation and starts as true. The effective flag below also needs a
        // residence.
        val eligibleOnly by rememberSaveable { mutableStateOf(true) }
        // Flipped by the grid's toggle; saved, so the grid keeps its expanded or collapsed layout
        // after recreation.
        var expanded by rememberSaveable { mutableStateOf(false) }
        // Plain remember, so the refresh indicator is not restored after recreation.
        var refreshing by remember { mutableStateOf(false) }
        // Eligibility filtering only applies once a residence is set.
        val eligible = eligibleOnly && profile.hasResidence
        // Coroutines launched here are cancelled when FeedContent leaves the composition.
        val scope = rememberCoroutineScope()
        val listState = rememberLazyListState()

        // Runs on first composition and again when any key changes, cancelling a reload still in
        // progress. Because eligible is derived, setting a residence alone can change this key.
        LaunchedEffect(profile.residence, profile.citizenships, selected.value, eligible) {
            reloadFeed(model, profile, eligible, selected)
        }
        // The summary depends only on the countries, so changing the category or the eligibility
        // flag does not reload it.
        LaunchedEffect(profile.residence, profile.citizenships) {
            model.loadSummary(profile)
        }
        // derivedStateOf makes recomposition happen only when the boolean flips, not on every
        // scroll frame.
        val nearEnd by remember { derivedStateOf { listState.isNearEnd() } }
        // Keying on the job count reruns the effect after a page is appended. If the list is still
        // near its end, for example after a short page, another page is requested.
        LaunchedEffect(nearEnd, state.jobs.size) {
            if (nearEnd) model.loadMore()
        }

        // The indicator is driven by the refreshing flag, not by the model state.
        PullToRefreshBox(
            isRefreshing = refreshing,
            onRefresh = {
                scope.launch {
                    // reloadFeed suspends until model.reload returns, so the indicator stays up
                    // for the whole reload.
                    refreshing = true
                    reloadFeed(model, profile, eligible, selected)
                    refreshing = false
                }
            },
            modifier = Modifier.fillMaxSize()
        ) {
            // listState is also what isNearEnd reads, so indices here include the hero and the
            // grid items.
            LazyColumn(state = listState) {
                // While there is no summary, the hero is null and HeroCard shows its placeholder
                // number and caption.
                item { HeroCard(state.summary?.hero(profile), profile, onEditProfile) }
                item { CategoryGrid(state.summary?.categories.orEmpty(), selected.value, expanded, onOpen) { expanded = !expanded } }
                // Tracked jobs show their status; this list has no job route, so a card opens nothing.
                val listed = state.jobs
                // Rows are keyed by job id, so row state follows a job across reloads. LazyColumn
                // requires these ids to be unique within the list.
                items(listed.size, key = { listed[it].id }) { index ->
                    JobListItem(listed, profile, eligible, {}, trackedJobs).renderItem(this, index)
                }
            }
        }
    }

    @JvmStatic
    @Composable
    fun HeroCard(hero: HomeHero?, profile: Profile, onEditProfile: () -> Unit) {
        // The card's color follows hasResidence: positive when a residence is set, accent when
        // not.
        val colors = AppTheme.colors
        val hasResidence = profile.hasResidence
        val color = if (hasResidence) colors.positive else colors.accent
        // Formatted with the default locale's grouping, so 12345 becomes "12,345" in an English
        // locale.
        val number = hero?.number?.let { NumberFormat.getIntegerInstance().format(it) } ?: "…"
        val caption = hero?.caption ?: "Counting remote jobs…"

        // The whole card is one button that opens profile editing. Its click label switches with
        // hasResidence.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color.copy(alpha = 0.1f), RoundedCornerShape(Corners.card))
                .border(
                    1.dp,
                    if (hasResidence) colors.positive.copy(alpha = 0.35f) else colors.border,
                    RoundedCornerShape(Corners.card)
                )
                .clickable(
                    onClickLabel = if (hasResidence) "Edit your countries" else "Add your country",
                    role = Role.Button,
                    onClick = onEditProfile
                )
                .padding(Dimens.cardPadding),
            verticalArrangement = Arrangement.spacedBy(Dimens.gap)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    number,
                    modifier = Modifier.weight(1f),
                    fontSize = 52.sp,
                    fontWeight = FontWeight.Bold,
                    color = color,
                )
                // The icon has no description because the text beside it and the click label
                // already state the action.
                Icon(if (hasResidence) EditIcon else Icons.Filled.Add, contentDescription = null, tint = color)
                Text(
                    if (hasResidence) " Edit" else " Add your country",
                    color = color,
                    style = MaterialTheme.typography.labelLarge
                )
            }
            Text(
                caption,
                color = color,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
            )
            // Copied into a local so the smart cast to non-null applies.
            val summary = profile.summary
            if (summary != null) {
                Text(summary, color = color.copy(alpha = 0.8f), style = MaterialTheme.typography.bodyMedium)
            }
            // The date row appears only when the hero supplies a today value.
            val today = hero?.today
            if (today != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        Icons.Filled.DateRange,
                        contentDescription = null,
                        modifier = Modifier.padding(end = 4.dp),
                        tint = color
                    )
                    Text(today, color = color, style = MaterialTheme.typography.labelLarge)
                }
            }
        }
    }

    @JvmStatic
    @Composable
    fun CategoryGrid(
        categories: List<CategoryCount>,
        selected: String,
        expanded: Boolean,
        onOpen: (CategoryCount) -> Unit,
        onToggle: () -> Unit
    ) {
        val colors = AppTheme.colors
        // Which categories appear, and in what order, is decided by tiles from the selection and
        // the expanded flag.
        val tiles = categories.tiles(selected, expanded)
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.gap),
            horizontalAlignment = Alignment.End
        ) {
            // Five tiles become rows of 2, 2 and 1, and the single tile in the last row gets the
            // spacer below.
            tiles.chunked(2).forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(Dimens.gap)) {
                    row.forEach { count ->
                        val active = count.name == selected
                        // A tile is active when its name equals the selected string. Active tiles
                        // use accent fill with onAccent content and report selected to
                        // accessibility services.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .heightIn(min = 78.dp)
                                .background(
                                    if (active) colors.accent else colors.card,
                                    RoundedCornerShape(Corners.tile)
                                )
                                .border(
                                    1.dp,
                                    if (active) colors.accent else colors.border,
                                    RoundedCornerShape(Corners.tile)
                                )
                                .semantics { this.selected = active }
                                .clickable(role = Role.Tab) { onOpen(count) }
                                .padding(Dimens.tilePadding),
                            verticalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            val tint = if (active) colors.onAccent else colors.accent
                            Icon(iconFor(count.symbol), contentDescription = null, tint = tint)
                            Spacer(Modifier.weight(1f, fill = false))
                            Text(
                                count.name,
                                color = tint,
                                maxLines = 2,
                                style = MaterialTheme.typography.titleSmall
                            )
                            Text(
                                count.countLabel,
                                color = tint.copy(alpha = 0.75f),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                    // Keeps a lone tile in the last row at half width.
                    if (row.size == 1) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
            // With four or fewer categories no toggle is shown, because there is nothing to
            // expand.
            if (categories.size > 4) {
                TextButton(onClick = onToggle) {
                    // CategoryToggleButton returns composable content, which is invoked here with
                    // the button's RowScope.
                    CategoryToggleButton(expanded, categories, colors)(this)
                }
            }
        }
    }

    /**
     * Reading selected.value at call time means a pull-to-refresh uses the category current at
     * that moment, not the one captured when the lambda was created.
     */
    suspend fun reloadFeed(model: FeedModel, profile: Profile, eligible: Boolean, selected: State<String>) {
        model.reload(profile, "", eligible, selected.value)
    }

    /** True once the last visible item is within two items of the end of the list. */
    fun LazyListState.isNearEnd(): Boolean {
        // If nothing has been laid out yet, there is no last item and the result is false.
        val last = layoutInfo.visibleItemsInfo.lastOrNull() ?: return false
        // With 20 items this turns true once index 18 is visible. With only the hero and the grid,
        // before any job has loaded, the threshold is 0, so it is true as soon as anything is laid out.
        return last.index >= layoutInfo.totalItemsCount - 2
    }
}
