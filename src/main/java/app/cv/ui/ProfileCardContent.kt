/*
 * Draws, from one Function3 object, the body of one of several composable pieces: a settings card
 * with export and sign-out rows, a consent card with a link button, the profile form, the list of
 * jobs to tailor a CV for, a search field with its matches, the bottom navigation items and a
 * status heading. A caller builds an instance with up to three captured values and a case index,
 * and Compose later calls invoke with a scope, the composer and the changed flags. Each branch
 * casts its captures, keeps its click and change handlers in replace groups tied to the values
 * they capture, and emits the content through the composer. SearchableList draws the search field
 * and matching items for the search case.
 */
package app.cv.ui

import actions.CapturedAction
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import components.CommonUi
import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.ChoiceSearch
import online.melmetor.eligibly.core.ConsentPurpose
import online.melmetor.eligibly.core.Profile
import online.melmetor.eligibly.core.TrackStatus
import online.melmetor.eligibly.core.TrackedJob

/** Composable bodies of several cards and list items, picked by [caseIndex]. */
class ProfileCardContent(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each branch casts composerArg to the composer and changedArg to the changed flags (case 5 also
     * casts scope to its RowScope), then casts the three captures to the types that case needs. Any
     * caseIndex above 5 falls to the status heading. Every branch returns Unit.
     */
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // rememberedValue returns this marker for a slot that has never been written. Each
        // remember block below compares against it by identity to tell first composition apart
        // from later ones.
        val empty = Composer.Empty
        when (caseIndex) {
            // Settings card: an export row, a divider, then a sign-out row, each row with its own
            // remembered click action.
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The body is skipped only when the flags masked by 0x11 equal 16 and composer.skipping
                // agrees. composer.skipToGroupEnd() then runs in place of the body, so the previously emitted
                // content is kept.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val export = Icons.Outlined.Download
                    // Every startReplaceGroup is closed by the endReplaceGroup that follows it.
                    // Adding or removing a pair on one side only would unbalance the groups read
                    // on recomposition.
                    composer.startReplaceGroup(-2138375822)
                    val coroutineScope = firstCapture as CoroutineScope
                    val scopeChanged = composer.changedInstance(coroutineScope)
                    val holder = secondCapture as AccountHolder
                    // The infix or does not short-circuit, so every changedInstance call runs on
                    // every composition. Each call reads and writes one slot, so the calls must
                    // stay in the same order every time. Switching to || would skip calls and
                    // shift the slots that later reads expect.
                    val accountChanged = scopeChanged or composer.changedInstance(holder)
                    val context = thirdCapture as Context
                    val exportChanged = accountChanged or composer.changedInstance(context)
                    // The remembered action is replaced only on first composition (slot holds the
                    // empty marker) or when coroutineScope, holder or context changed. Otherwise the row
                    // keeps the same action instance.
                    var onExport: Any? = composer.rememberedValue()
                    if (exportChanged || onExport === empty) {
                        onExport = CvUpdateAction(coroutineScope, holder, context, 0)
                        composer.updateRememberedValue(onExport)
                    }
                    val exportAction = onExport as () -> Unit
                    composer.endReplaceGroup()
                    composer.emitContent { CommonUi.settingRow("Export my data", "A file with everything we hold about you", export, exportAction) }
                    composer.startReplaceGroup(-220803616)
                    // The app colours are read from the composition local inside their own group.
                    // The divider below takes its colour from colors.divider.
                    val colors = composer.consume(LocalAppColors)
                    composer.endReplaceGroup()
                    composer.emitContent { HorizontalDivider(color = colors.divider) }
                    val logout = Icons.AutoMirrored.Outlined.Logout
                    composer.startReplaceGroup(-2138367193)
                    // Sign-out depends only on coroutineScope and holder. A new context alone does not
                    // recreate this action, unlike the export action above.
                    val signOutChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(holder)
                    var onSignOut: Any? = composer.rememberedValue()
                    if (signOutChanged || onSignOut === empty) {
                        onSignOut = LaunchCoroutineAction(coroutineScope, holder, 1)
                        composer.updateRememberedValue(onSignOut)
                    }
                    val signOutAction = onSignOut as () -> Unit
                    composer.endReplaceGroup()
                    composer.emitContent { CommonUi.settingRow("Sign out", "Your profile stays on this phone", logout, signOutAction) }
                }
                return Unit
            }
            // Consent card: the purpose's clause in quotes and italics, its disclosure as a hint,
            // and a button whose action is built from the URI handler and the purpose.
            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val consentPurpose = firstCapture as ConsentPurpose
                    // The clause is wrapped in curly quotes. An empty clause still shows the two
                    // quote marks.
                    val quote = "“${consentPurpose.clause}”"
                    val colors = secondCapture as AppColors
                    composer.emitContent { Text(quote, color = colors.accent, fontStyle = FontStyle.Italic) }
                    composer.emitContent { CommonUi.hintText(consentPurpose.disclose) }
                    composer.startReplaceGroup(608673708)
                    val uriHandler = thirdCapture as UriHandler
                    // The action is rebuilt when either the handler or the purpose changes. The or
                    // runs both checks, so both slots are read on every pass.
                    val handlerChanged = composer.changedInstance(uriHandler) or composer.changedInstance(consentPurpose)
                    var onConfirm: Any? = composer.rememberedValue()
                    if (handlerChanged || onConfirm === empty) {
                        onConfirm = CapturedAction(uriHandler, 3, consentPurpose)
                        composer.updateRememberedValue(onConfirm)
                    }
                    val confirmAction = onConfirm as () -> Unit
                    composer.endReplaceGroup()
                    // The button label is drawn by WhatIsSentContent with the same colours as the
                    // quote.
                    composer.emitContent { TextButton(confirmAction) { WhatIsSentContent(colors, 2).Content() } }
                }
                return Unit
            }
            // Profile form: roles and about fields, a job types row, and a row with the pay field
            // and a button. Each field reads the current Profile from the captured state.
            2 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.emitContent { CommonUi.hintText("Optional. Sent to Eligibly only when you allow match scores. Never your name or email.") }
                    val profileState = firstCapture as MutableState<Any?>
                    // Reading profileState.value during composition registers the read, so storing
                    // a new Profile in that state makes this body run again with fresh values.
                    val roles = (profileState.value as Profile).roles
                    composer.startReplaceGroup(-45759439)
                    var onRolesChange: Any? = composer.rememberedValue()
                    // No key is checked here, so the roles setter is created on first composition
                    // and then reused for as long as the slot lives. The about setter below
                    // follows the same rule.
                    if (onRolesChange === empty) {
                        onRolesChange = ProfileFieldSetter(profileState, 15)
                        composer.updateRememberedValue(onRolesChange)
                    }
                    val rolesChange = onRolesChange as (String) -> Unit
                    composer.endReplaceGroup()
                    composer.emitContent { CommonUi.formField(roles, rolesChange, "Roles you want, e.g. customer support", singleLine = false) }
                    val about = (profileState.value as Profile).about
                    composer.startReplaceGroup(-45755343)
                    var onAboutChange: Any? = composer.rememberedValue()
                    if (onAboutChange === empty) {
                        onAboutChange = ProfileFieldSetter(profileState, 16)
                        composer.updateRememberedValue(onAboutChange)
                    }
                    val aboutChange = onAboutChange as (String) -> Unit
                    composer.endReplaceGroup()
                    composer.emitContent { CommonUi.formField(about, aboutChange, "A few lines about your experience", singleLine = false, minLines = 2) }
                    val jobTypes = (profileState.value as Profile).jobTypes
                    composer.startReplaceGroup(-45749673)
                    var jobTypeLabel: Any? = composer.rememberedValue()
                    if (jobTypeLabel === empty) {
                        jobTypeLabel = CaseMapper(3)
                        composer.updateRememberedValue(jobTypeLabel)
                    }
                    val labelOf = jobTypeLabel as (String) -> CharSequence
                    composer.endReplaceGroup()
                    // Each job type is mapped through the remembered CaseMapper and the results
                    // are joined with ", ".
                    val joined = jobTypes.joinToString(", ", transform = labelOf)
                    // An empty list joins to "", whose length is 0, so the row shows "Any job
                    // type". Two types show their two mapped labels separated by ", ".
                    val jobTypesText = if (joined.length == 0) "Any job type" else joined
                    composer.startReplaceGroup(-45746489)
                    var onPickJobTypes: Any? = composer.rememberedValue()
                    // dialogState is cast outside the remember block because the pay button inside
                    // the row below builds its action from the same state.
                    val dialogState = secondCapture as MutableState<*>
                    if (onPickJobTypes === empty) {
                        onPickJobTypes = SetStateAction(dialogState, 16)
                        composer.updateRememberedValue(onPickJobTypes)
                    }
                    val pickJobTypes = onPickJobTypes as () -> Unit
                    composer.endReplaceGroup()
                    composer.emitContent { CommonUi.settingRow("Job types", jobTypesText, null, pickJobTypes) }
                    // Row holding the pay field and its button
                    composer.emitContent { Row(horizontalArrangement = Arrangement.spacedBy(SectionSpacing), verticalAlignment = Alignment.CenterVertically) {
                    // The Row content runs as its own composable lambda, so the current composer
                    // is fetched again here and shadows the outer one.
                    val composer = currentComposer
                    val payState = thirdCapture as MutableState<Any?>
                    val pay = payState.value as String
                    composer.startReplaceGroup(-317739003)
                    // changed compares the state object that was passed in, not the value it
                    // holds. Typing into the field updates the value but does not rebuild the
                    // setter. Only a different state object does.
                    val payChanged = composer.changed(payState)
                    var onPayChange: Any? = composer.rememberedValue()
                    if (payChanged || onPayChange === empty) {
                        onPayChange = ProfileFieldSetter(payState, 17)
                        composer.updateRememberedValue(onPayChange)
                    }
                    val payChange = onPayChange as (String) -> Unit
                    composer.endReplaceGroup()
                    // weight comes from the RowScope, so the field takes whatever width the button
                    // beside it leaves.
                    CommonUi.formField(pay, payChange, "Lowest monthly pay", Modifier.weight(1f), keyboardType = KeyboardType.Decimal)
                    composer.startReplaceGroup(-317733594)
                    var onPayButton: Any? = composer.rememberedValue()
                    if (onPayButton === empty) {
                        onPayButton = SetStateAction(dialogState, 17)
                        composer.updateRememberedValue(onPayButton)
                    }
                    val payButtonAction = onPayButton as () -> Unit
                    composer.endReplaceGroup()
                    // The button label is drawn by a JobTagsContent built over profileState and
                    // invoked in place with the current composer and flags 0.
                    TextButton(payButtonAction) { JobTagsContent(0, profileState)(this, currentComposer, 0) }
                    // Closes the row. It must come after both children or they would land outside
                    // the row.
                    } }
                }
                return Unit
            }
            // Jobs card. It picks one of three layouts: a hint when no jobs are saved, another
            // hint when saved jobs exist but the first list is empty, otherwise one row per job in
            // that list.
            3 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (((secondCapture as State<*>).value as List<*>).isEmpty()) {
                    // Each branch has its own group key. Moving from one branch to another
                    // replaces that content rather than reusing the other branch's slots.
                    composer.startReplaceGroup(503370061)
                    composer.emitContent { CommonUi.hintText("Save jobs in Jobs, then tailor your CV for each one here.") }
                    composer.endReplaceGroup()
                } else {
                    val allowedJobs = firstCapture as List<*>
                    if (allowedJobs.isEmpty()) {
                        composer.startReplaceGroup(503373505)
                        composer.emitContent { CommonUi.hintText("Your saved jobs come from sources that don't allow sending listings to an AI.") }
                        composer.endReplaceGroup()
                    } else {
                        // This outer group holds one inner group per job, in list order. The loop
                        // emits nothing for a job whose group is skipped.
                        composer.startReplaceGroup(-1575165225)
                        val iterator = allowedJobs.iterator()
                        while (iterator.hasNext()) {
                            // The row title is built from the job's title and company. Null parts
                            // are dropped, then blank ones. For example, title "Agent" with
                            // company "  " gives "Agent"; both filled gives "Agent, Co"; both
                            // blank gives an empty title.
                            val parts = arrayOfNulls<String>(2)
                            val trackedJob = iterator.next() as TrackedJob
                            parts[0] = trackedJob.job.title
                            parts[1] = trackedJob.job.company
                            val candidates = parts.filterNotNull()
                            val filled = ArrayList<Any?>()
                            for (part in candidates) {
                                if (!part.isBlank()) {
                                    filled.add(part)
                                }
                            }
                            val title = filled.joinToString(", ")
                            // The row subtitle is the tracked status label.
                            val label = trackedJob.status.label
                            composer.startReplaceGroup(-689079619)
                            val navigator = thirdCapture as NavigationHistory
                            val jobChanged = composer.changedInstance(navigator) or composer.changedInstance(trackedJob)
                            var onOpen: Any? = composer.rememberedValue()
                            // Each job row gets its own remembered action, rebuilt when the
                            // navigator or that job changes.
                            if (jobChanged || onOpen === empty) {
                                onOpen = CapturedAction(navigator, 10, trackedJob)
                                composer.updateRememberedValue(onOpen)
                            }
                            val openAction = onOpen as () -> Unit
                            composer.endReplaceGroup()
                            composer.emitContent { CommonUi.settingRow(title, label, null, openAction) }
                        }
                        composer.endReplaceGroup()
                    }
                }
                return Unit
            }
            // Search card: a query field bound to secondCapture, a Show/Hide toggle bound to
            // thirdCapture, and the items from firstCapture.
            4 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val queryState = secondCapture as MutableState<Any?>
                    val query = queryState.value as String
                    val expandedState = thirdCapture as MutableState<*>
                    val expanded = expandedState.value as Boolean
                    composer.startReplaceGroup(-1947445695)
                    // As with the pay field, the setter is rebuilt only when a different query
                    // state object arrives, not when the query text changes.
                    val queryChanged = composer.changed(queryState)
                    var onQueryChange: Any? = composer.rememberedValue()
                    if (queryChanged || onQueryChange === empty) {
                        onQueryChange = ProfileFieldSetter(queryState, 2)
                        composer.updateRememberedValue(onQueryChange)
                    }
                    val queryChange = onQueryChange as (String) -> Unit
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1947443850)
                    val expandedChanged = composer.changed(expandedState)
                    var onToggle: Any? = composer.rememberedValue()
                    if (expandedChanged || onToggle === empty) {
                        onToggle = ToggleStateAction(expandedState, 0)
                        composer.updateRememberedValue(onToggle)
                    }
                    val toggle = onToggle as () -> Unit
                    composer.endReplaceGroup()
                    // The item list is cast only here, when it is passed to render. render filters
                    // it against the current query only when expanded is true.
                    composer.emitContent { SearchableList.render(firstCapture as List<*>, query, expanded, queryChange, toggle) }
                }
                return Unit
            }
            // Bottom navigation items, drawn in the RowScope passed as scope. The scope's
            // stability is folded into the changed flags before the skip test.
            5 -> {
                val barScope = scope as RowScope
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // When neither bit of the mask 6 is set, the scope has not been compared yet.
                // composer.changed(barScope) then adds 4 if the scope changed, or 2 if it did not.
                if ((6 and changed) == 0) {
                    changed = changed or (if (composer.changed(barScope)) 4 else 2)
                }
                // Example: flags 16 with an unchanged scope become 18, and 18 masked with 0x13 is
                // 18, so the body is skipped when composer.skipping is true. With a changed scope
                // the flags become 20, which masks to 16, so the body runs.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // One item per Destination entry, in declaration order. Every item uses the
                    // same group key, so items are told apart by their position in the loop.
                    for (destination in Destination.entries) {
                        val currentState: State<*> = firstCapture as MutableState<*>
                        // An item is selected when the destination held in the first state equals
                        // this entry. Reading the value here makes a change of destination run
                        // this body again.
                        val selected = currentState.value as Destination == destination
                        composer.startReplaceGroup(1916273595)
                        // The select action depends on the state object, this destination and the
                        // screens map. A change in any of them rebuilds that item's action.
                        val stateChanged = composer.changed(currentState) or composer.changed(destination)
                        val screens = secondCapture as Map<*, *>
                        val anyChanged = stateChanged or composer.changedInstance(screens)
                        var onSelect: Any? = composer.rememberedValue()
                        if (anyChanged || onSelect === empty) {
                            onSelect = CvUpdateAction(destination, screens, currentState, 3)
                            composer.updateRememberedValue(onSelect)
                        }
                        val select = onSelect as () -> Unit
                        composer.endReplaceGroup()
                        // The icon and label are wrapped as composable lambdas with fixed keys.
                        // Each one draws through a TabItemContent built for this destination, with
                        // the second argument 0 for the icon and 1 for the label.
                        val icon = composableLambdaInstance(-2135414803, true, TabItemContent(destination, 0)) as @Composable () -> Unit
                        val label = composableLambdaInstance(1755804426, true, TabItemContent(destination, 1)) as @Composable () -> Unit
                        val colors = thirdCapture as AppColors
                        // Selected items take the accent colour, with the highlight behind the icon;
                        // unselected ones the muted colour. Disabled colours keep the defaults.
                        composer.emitContent {
                            barScope.NavigationBarItem(selected, select, icon, label = label, colors = NavigationBarItemDefaults.colors(
                                selectedIconColor = colors.accent, selectedTextColor = colors.accent, indicatorColor = colors.highlight,
                                unselectedIconColor = colors.muted, unselectedTextColor = colors.muted,
                            ))
                        }
                    }
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Example: a status with label "Saved" and a list of 3 gives "Saved · 3". An
                    // empty list still shows the heading, with a count of 0.
                    val heading = (firstCapture as TrackStatus).label + " · " + (secondCapture as List<*>).size
                    val color = (thirdCapture as AppColors).muted
                    composer.emitContent {
                        // titleSmall is copied with Medium weight rather than replaced, so its
                        // other typography settings stay. The top padding of SectionSpacing
                        // separates the heading from the content above it.
                        val style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Medium)
                        Text(heading, Modifier.padding(top = SectionSpacing), color = color, style = style)
                    }
                }
                return Unit
            }
        }
    }
}

/** A search field over [items]; the matching items show while [expanded]. */
private object SearchableList {
    /**
     * Draws a single-line query field whose trailing button reads "Hide" while expanded and "Show"
     * otherwise. The button calls onToggle, and the field sends each edit to onQueryChange.
     */
    @Composable
    fun render(items: List<*>, query: String, expanded: Boolean, onQueryChange: (String) -> Unit, onToggle: () -> Unit) {
        OutlinedTextField(query, onQueryChange, singleLine = true, trailingIcon = { TextButton(onToggle) { Text(if (expanded) "Hide" else "Show") } })
        // While collapsed, ChoiceSearch.filter is not called at all. While expanded, each item is
        // turned into its string, filtered against the query, and each result is shown as plain
        // text.
        if (expanded) ChoiceSearch.filter(items.map { it.toString() }, query).forEach { Text(it) }
    }
}
