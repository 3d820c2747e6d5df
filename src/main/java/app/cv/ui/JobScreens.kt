/*
 * Shows one job vacancy in full: its header, an eligibility badge, tracking controls with notes, a
 * server match check and a link out to the listing. JobDetailScreen keeps per-job state for the
 * loaded detail, the loading flag and the match outcome. It passes those state objects to the
 * loader and to the child sections, which write back into them. Match requests go through
 * requestScore, which launches on a composition scope, raises a shared asking flag around the
 * server call and reports the answer through a callback that stores it in the screen's outcome
 * state. A lifecycle observer links opening the external listing to a "did you apply" prompt when
 * the screen resumes.
 */
package app.cv.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material.icons.outlined.WarningAmber
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.cv.components.BadgePill
import app.cv.components.ConfirmDialog
import app.cv.components.Section
import components.BodyText
import components.CommonUi
import components.Components
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import online.melmetor.eligibly.core.Countries
import online.melmetor.eligibly.core.EligibilityBadge
import online.melmetor.eligibly.core.Job
import online.melmetor.eligibly.core.JobDetail
import online.melmetor.eligibly.core.MatchOutcome
import online.melmetor.eligibly.core.TrackStatus
import online.melmetor.eligibly.core.Tracker
import online.melmetor.eligibly.core.monogram

/**
 * Where an application stands, and the notes the user keeps for themselves.
 *
 * Removing the job from the tracker asks for confirmation first, because its stage and notes go with it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TrackedJobSection(job: Job, tracker: Tracker) {
    val colors = LocalAppColors.current
    // Finds this job in the tracker's flow by id, where null means it is not tracked. Collecting
    // the flow recomposes on each emission, so the checkbox, status row and notes follow every
    // tracker change.
    val tracked = tracker.jobs.collectAsState().value.firstOrNull { it.id == job.id }
    // The MutableState object itself is kept, not just the delegated value, so the helpers it is
    // passed to share the same flag that the dialog below reads.
    val removingState = remember { mutableStateOf(false) }
    var removing by removingState
    // Keyed on job.id, so the note is seeded from the tracker once per job, and later tracker
    // emissions do not overwrite text being typed. If the job is not tracked on first composition,
    // the field starts empty.
    val noteState = remember(job.id) { mutableStateOf(tracked?.note ?: "") }
    var note by noteState

    Section("Your application") {
        Section {
            Text("${job.title} · ${job.company}", style = MaterialTheme.typography.titleMedium, color = colors.fg, fontWeight = FontWeight.Bold)

            // Checking tracks the job straight away. Unchecking removes it, but asks first when its
            // status is past saved or it has a note.
            Components.LabeledCheck(text = TrackStatus.saved.label, checked = tracked != null, onCheckedChange = { checked ->
                if (checked) tracker.set(TrackStatus.saved, job) else RemoveJobAction(tracker, job, removingState, 1)()
            })

            // The status row and the notes field exist only while the job is tracked, so removing
            // it hides them straight away.
            if (tracked != null) {
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm), modifier = Modifier.fillMaxWidth()) {
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                        // TrackStatusRowContent returns content that is applied directly to the
                        // FlowRow's scope.
                        TrackStatusRowContent(tracked, colors, tracker, job, removingState)(this)
                    }

                    // Each keystroke is written to the tracker (at most 1000 characters), and again
                    // when the field loses focus.
                    OutlinedTextField(
                        value = note,
                        onValueChange = noteChangeHandler(tracker, job, noteState),
                        label = { Text("Notes") },
                        supportingText = { Text("Notes are kept on this phone only.") },
                        singleLine = false,
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged { if (!it.isFocused) tracker.setNote(note, job.id) },
                    )
                }
            }
        }
    }

    // Confirming deletes the job by id and also clears the local note, so tracking the same job
    // again does not bring back the old text in the field.
    if (removing) {
        ConfirmDialog(
            title = "Remove from My jobs?",
            text = "Its stage and your notes are deleted from this phone.",
            confirmLabel = "Remove",
            onConfirm = {
                tracker.remove(job.id)
                note = ""
            },
            onDismiss = { removing = false },
        )
    }
}

/**
 * One vacancy in full: the header, whether the reader may apply, tracking, the match check, and a link to the
 * original listing.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun JobDetailScreen(
    job: Job,
    holder: AccountHolder,
    nav: Navigator,
) {
    val colors = LocalAppColors.current
    // Residence and citizenships from this profile are keys of the loading effect below, so
    // editing them reloads the detail.
    val profile = holder.model.state.collectAsState().value.profile

    // These states are keyed on job.id, so opening a different job starts again with no detail, no
    // loading flag and no outcome.
    val detailState = remember(job.id) { mutableStateOf<JobDetail?>(null) }
    var detail by detailState
    val loadingState = remember(job.id) { mutableStateOf(false) }
    var loading by loadingState
    val outcomeState = remember(job.id) { mutableStateOf<MatchOutcome?>(null) }
    // Set when the listing is opened, so that coming back to this screen can ask whether the reader applied.
    var openedListing by remember { mutableStateOf(false) }
    // While true, the "did you apply" dialog at the end of this screen is shown.
    var askingApplied by remember { mutableStateOf(false) }

    // Reloaded whenever the job or the countries it is judged against change.
    LaunchedEffect(job.id, profile.residence, profile.citizenships) {
        // The loader is given the detail and loading states, so the "Loading description…" text
        // follows the request.
        loading = true
        // The loader gets the state objects and writes into them. It runs in the effect's
        // coroutine, so a change of key cancels it before the next load starts.
        JobDetailLoader(holder, job, profile, detailState, loadingState).load()
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The observer is removed in onDispose, so a lifecycle that outlives this screen does not keep
    // calling into it.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && openedListing) {
                openedListing = false
                askingApplied = true
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    // Uses the loaded detail's job when there is one. Until loading finishes, the header shows the
    // job that was passed in.
    val shown = detail?.job ?: job
    // Only a Score outcome carries a score. For null or Consent it is null, so the geo-warning
    // argument below is false.
    val score = (outcomeState.value as? MatchOutcome.Score)?.score
    val badge = EligibilityBadge.of(shown.eligibility, profile, score?.geoWarning == true)
    val uriHandler = LocalUriHandler.current

    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.xl),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(Spacing.lg),
    ) {
        // Back pops this screen through the navigator.
        IconButton(onClick = nav::pop) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = colors.fg)
        }

        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            MonogramBadge(shown.monogram)
            Text(
                shown.title,
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold),
                color = colors.fg,
            )
            Text("${shown.company} · ${shown.location}", style = MaterialTheme.typography.bodyLarge, color = colors.fgDim)

            FlowRow(horizontalArrangement = Arrangement.spacedBy(Spacing.sm), verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                // JobTagsContent(1, shown) yields content that is called directly inside the
                // FlowRow with its scope.
                JobTagsContent(1, shown)(this, currentComposer, 0)
            }
        }

        // The badge and its explanation are read out together.
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.sm),
            modifier = Modifier
                .fillMaxWidth()
                .card()
                .padding(Spacing.lg)
                .semantics(mergeDescendants = true) {},
        ) {
            BadgePill(badge)
            BodyText(
                when (badge) {
                    EligibilityBadge.VERIFIED ->
                        "The listing is open to people living in ${Countries.name(profile.residence)}."
                    EligibilityBadge.UNVERIFIED ->
                        "The listing doesn't say clearly who can apply. Check it before you spend time on it."
                    EligibilityBadge.NEEDS_PROFILE ->
                        "Add the country you live in to see whether you can apply."
                },
            )

            // The shortcut to the profile appears only when the badge says a country is missing.
            if (badge == EligibilityBadge.NEEDS_PROFILE) {
                Button(onClick = { nav.openProfile() }) { Text("Add a country", color = colors.fg) }
            }
        }

        // Gets shown rather than job, so tracking and the applied answer use the loaded job once
        // it is there.
        TrackedJobSection(shown, holder.tracker)

        // Remembered on outcomeState, so the same callback instance is reused across
        // recompositions. Writing the outcome recomposes the badge, the geo warning and the match
        // section.
        val onScore = remember(outcomeState) { { result: MatchOutcome? -> outcomeState.value = result } }
        MatchOutcomeSection(holder, nav, shown.id, outcomeState.value, onScore)

        Section("Tailor my CV") {
            // CardSections receives detailState itself, not its current value.
            CardSections(nav, detailState)(this, currentComposer, 0)
        }

        Section("About the role") {
            val current = detail
            // Loaded text wins over the loading message. When there is no detail and loading is
            // false, only the section title shows.
            if (current != null) {
                DetailComposable(current, 0, colors)(currentComposer, 0)
            } else if (loading) {
                Text("Loading description…", color = colors.fgDim)
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
            // Each listing is shown with its source's credit above the outbound link.
            Text(shown.attribution.credit, style = MaterialTheme.typography.bodySmall, color = colors.fgDim)
            CommonUi.settingRow(
                "Open on ${shown.attribution.source}",
                null,
                icon = Icons.AutoMirrored.Outlined.OpenInNew,
                onClick = {
                    openedListing = true
                    uriHandler.openUri(shown.sourceUrl)
                },
            )
        }
    }

    if (askingApplied) {
        // "Yes" records the job as applied in the tracker, which also tracks it if it was not
        // tracked yet. Both buttons and dismissing close the dialog without other changes.
        AlertDialog(
            onDismissRequest = { askingApplied = false },
            confirmButton = {
                TextButton(onClick = {
                    holder.tracker.set(TrackStatus.applied, shown)
                    askingApplied = false
                }) { Text("Yes, I applied", color = colors.fg) }
            },
            dismissButton = {
                TextButton(onClick = { askingApplied = false }) { Text("Not yet", color = colors.fgDim) }
            },
            title = { Text("Did you apply to ${shown.company}?") },
            text = { Text("Your answer is kept in My jobs.") },
        )
    }
}

/**
 * The match check for one job, and the consent prompt when the server asks for it first.
 */
@Composable
private fun MatchOutcomeSection(
    holder: AccountHolder,
    nav: Navigator,
    jobId: String,
    outcome: MatchOutcome?,
    onOutcome: (MatchOutcome?) -> Unit,
) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    // The asking flag is local to this section. It is shared by the button, requestScore and
    // MatchScoreCard, so all of them see one request in flight.
    val asking = remember { mutableStateOf(false) }

    Section {
        // No outcome yet, or a consent request, shows the check button. Every other outcome is
        // rendered by MatchScoreCard.
        when (outcome) {
            null, is MatchOutcome.Consent -> Button(
                onClick = { requestScore(holder, asking, onOutcome, jobId, scope) },
                enabled = !asking.value,
            ) {
                // Both the label and enabled follow asking, so taps during a request cannot start
                // a second one.
                Text(if (asking.value) "Checking…" else "Check my match", color = colors.fg)
            }
            else -> {
                MatchScoreCard(outcome, colors, scope, onOutcome, holder, jobId, nav, asking)
                // The geo warning applies only to a Score whose score flags it. Other non-consent
                // outcomes show the card alone.
                if ((outcome as? MatchOutcome.Score)?.score?.geoWarning == true) {
                    WarningRow("This listing may not be open where you live.")
                }
            }
        }
    }

    // The consent sheet stays in composition while the outcome is Consent. Granting repeats the
    // score request, and a refusal does nothing here.
    val consent = outcome as? MatchOutcome.Consent
    if (consent != null) {
        ConsentSheet(holder, consent.purpose) { granted: Boolean ->
            if (granted) requestScore(holder, asking, onOutcome, jobId, scope)
        }
    }
}

/** Asks the account server for the match score and reports the answer; [asking] is set while it runs. */
internal fun requestScore(
    holder: AccountHolder,
    asking: MutableState<Boolean>,
    onOutcome: (MatchOutcome?) -> Unit,
    jobId: String,
    scope: CoroutineScope,
): kotlinx.coroutines.Job = scope.launch {
    // Set inside the coroutine, so asking turns true only once the launch runs.
    asking.value = true
    // The finally block clears asking even if matchScore throws or the coroutine is cancelled. On
    // failure onOutcome is not called, and the exception goes on to the scope.
    try {
        onOutcome(holder.model.matchScore(jobId))
    } finally {
        asking.value = false
    }
}

@Composable
private fun WarningRow(text: String) {
    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm), verticalAlignment = Alignment.Top) {
        val colors = LocalAppColors.current
        // The icon has no content description, so accessibility services read only the warning
        // text.
        Icon(Icons.Outlined.WarningAmber, contentDescription = null, modifier = Modifier.size(18.dp), tint = colors.fgDim)
        BodyText(text)
    }
}

/** The names Java and the shell call these screens by. */
object JobScreens {
    @JvmStatic
    @Composable
    fun jobDetailScreen(job: Job, holder: AccountHolder, nav: Navigator) = JobDetailScreen(job, holder, nav)

    @JvmStatic
    @Composable
    fun trackedJobSection(job: Job, tracker: Tracker) = TrackedJobSection(job, tracker)

    @JvmStatic
    @Composable
    fun warningNote(text: String) = WarningRow(text)

    /**
     * launchConsentCheck is requestScore under another name and returns the same coroutine Job,
     * which callers can use to cancel the request.
     */
    @JvmStatic
    fun launchConsentCheck(holder: AccountHolder, asking: MutableState<Boolean>, onOutcome: (MatchOutcome?) -> Unit, jobId: String, scope: CoroutineScope) =
        requestScore(holder, asking, onOutcome, jobId, scope)
}
