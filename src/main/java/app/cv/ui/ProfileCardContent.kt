package app.cv.ui

import actions.CapturedAction
import android.content.Context
import components.CommonUi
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
) : a2.f {
    /**
     * Each branch casts obj to its scope, obj2 to the composer and obj3 to the changed flags, then
     * casts the three captures to the types that case needs. Any caseIndex above 5 falls to the
     * status heading. Every branch returns unit.
     */
    override fun b(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        val empty = J.l_2.a
        val unit = N1.A_2.a
        when (caseIndex) {
            0 -> {
                val cardScope = obj as r.s_2
                val composer = obj2 as J.p_2
                val changed = (obj3 as Number).toInt()
                // The body is skipped only when the flags masked by 0x11 equal 16 and composer.x()
                // agrees. composer.L() then runs in place of the body, so the previously emitted
                // content is kept.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    var export = l0.c_2.o
                    // The icon is built at most once, on the first call that finds l0.c_2.o null.
                    // Later calls reuse the cached vector, so the path below must stay in step
                    // with the cached field it is stored to.
                    if (export == null) {
                        val builder = i0.d_2("Outlined.Download", false)
                        val defaultFillType = i0.A_2.a
                        val fill = c0.P_2(c0.u_2.b)
                        val path = J.R0_2(1)
                        path.h(19.0f, 9.0f)
                        path.e(-4.0f)
                        path.f(15.0f, 3.0f)
                        path.f(9.0f, 3.0f)
                        path.l(6.0f)
                        path.f(5.0f, 9.0f)
                        path.g(7.0f, 7.0f)
                        path.g(7.0f, -7.0f)
                        path.a()
                        path.h(11.0f, 11.0f)
                        path.f(11.0f, 5.0f)
                        path.e(2.0f)
                        path.l(6.0f)
                        path.e(1.17f)
                        path.f(12.0f, 13.17f)
                        path.f(9.83f, 11.0f)
                        path.f(11.0f, 11.0f)
                        path.a()
                        path.h(5.0f, 18.0f)
                        path.e(14.0f)
                        path.l(2.0f)
                        path.f(5.0f, 20.0f)
                        path.a()
                        i0.d_2.a(builder, path.b, fill)
                        export = builder.b()
                        l0.c_2.o = export
                    }
                    // Every composer.Q group is closed by the composer.p(false) that follows it.
                    // Adding or removing a pair on one side only would unbalance the groups read
                    // on recomposition.
                    composer.Q(-2138375822)
                    val scope = firstCapture as q2.c_2
                    val scopeChanged = composer.h(scope)
                    val account = secondCapture as AccountViewModel
                    val accountChanged = scopeChanged or composer.h(account)
                    val context = thirdCapture as Context
                    val exportChanged = accountChanged or composer.h(context)
                    // The remembered action is replaced only on first composition (slot holds the
                    // empty marker) or when scope, account or context changed. Otherwise the row
                    // keeps the same action instance.
                    var onExport: Any? = composer.G()
                    if (exportChanged || onExport === empty) {
                        onExport = TripleCaptureAction(scope, account, context, 0)
                        composer.a0(onExport)
                    }
                    val exportAction = onExport as a2.a_2
                    composer.p(false)
                    CommonUi.settingRow("Export my data", "A file with everything we hold about you", export, exportAction, composer, 54, 0)
                    composer.Q(-220803616)
                    val colors = composer.k(LocalAppColors) as AppColors
                    composer.p(false)
                    F.h0.c(null, 0.0f, colors.divider, composer, 0)
                    var logout = l0.c_2.b
                    if (logout == null) {
                        val builder = i0.d_2("AutoMirrored.Outlined.Logout", true)
                        val defaultFillType = i0.A_2.a
                        val fill = c0.P_2(c0.u_2.b)
                        val path = J.R0_2(1)
                        path.h(17.0f, 8.0f)
                        path.g(-1.41f, 1.41f)
                        path.f(17.17f, 11.0f)
                        path.d(9.0f)
                        path.l(2.0f)
                        path.e(8.17f)
                        path.g(-1.58f, 1.58f)
                        path.f(17.0f, 16.0f)
                        path.g(4.0f, -4.0f)
                        path.f(17.0f, 8.0f)
                        path.a()
                        path.h(5.0f, 5.0f)
                        path.e(7.0f)
                        path.k(3.0f)
                        path.d(5.0f)
                        path.b(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f)
                        path.l(14.0f)
                        path.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.e(7.0f)
                        path.l(-2.0f)
                        path.d(5.0f)
                        path.k(5.0f)
                        path.a()
                        i0.d_2.a(builder, path.b, fill)
                        logout = builder.b()
                        l0.c_2.b = logout
                    }
                    composer.Q(-2138367193)
                    // Sign-out depends only on scope and account. A new context alone does not
                    // recreate this action, unlike the export action above.
                    val signOutChanged = composer.h(scope) or composer.h(account)
                    var onSignOut: Any? = composer.G()
                    if (signOutChanged || onSignOut === empty) {
                        onSignOut = PairCaptureAction(scope, account, 1)
                        composer.a0(onSignOut)
                    }
                    val signOutAction = onSignOut as a2.a_2
                    composer.p(false)
                    CommonUi.settingRow("Sign out", "Your profile stays on this phone", logout, signOutAction, composer, 54, 0)
                }
                return unit
            }
            1 -> {
                val cardScope = obj as r.s_2
                val composer = obj2 as J.p_2
                val changed = (obj3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    val consentPurpose = firstCapture as ConsentPurpose
                    // The clause is wrapped in curly quotes, so a clause of share scores is shown
                    // as “share scores”.
                    val quote = "“${consentPurpose.clause}”"
                    val colors = secondCapture as AppColors
                    val italic = H0.i_2(1)
                    F.k2_2.b(quote, null, colors.accent, 0L, italic, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131050)
                    CommonUi.hintText(consentPurpose.disclose, null, composer, 0)
                    composer.Q(608673708)
                    val purposeHandler = thirdCapture as u0.X_2
                    // The confirm action captures both the handler and the purpose, so it is
                    // rebuilt if either one is replaced.
                    val handlerChanged = composer.h(purposeHandler) or composer.h(consentPurpose)
                    var onConfirm: Any? = composer.G()
                    if (handlerChanged || onConfirm === empty) {
                        onConfirm = CapturedAction(purposeHandler, 3, consentPurpose)
                        composer.a0(onConfirm)
                    }
                    val confirmAction = onConfirm as a2.a_2
                    composer.p(false)
                    F.h0.g(confirmAction, null, false, null, null, null, null, null, null, R.f.b(-1880391337, ColorsContent(colors, 2), composer), composer, 805306368, 510)
                }
                return unit
            }
            2 -> {
                val cardScope = obj as r.s_2
                val composer = obj2 as J.p_2
                val changed = (obj3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    CommonUi.hintText("Optional. Sent to Matchwise only when you allow match scores. Never your name or email.", null, composer, 6)
                    val profileState = firstCapture as J.c0_2
                    val roles = (profileState.value as Profile).roles
                    composer.Q(-45759439)
                    var onRolesChange: Any? = composer.G()
                    // Only the empty marker is checked here, not profileState. The updater is
                    // created once and kept for as long as this slot lives.
                    if (onRolesChange === empty) {
                        onRolesChange = StateUpdater(profileState, 15)
                        composer.a0(onRolesChange)
                    }
                    val rolesChange = onRolesChange as a2.c_2
                    composer.p(false)
                    CommonUi.formField(roles, rolesChange, "Roles you want, e.g. customer support", null, false, 0, false, 0, null, composer, 25008, 488)
                    val about = (profileState.value as Profile).about
                    composer.Q(-45755343)
                    var onAboutChange: Any? = composer.G()
                    if (onAboutChange === empty) {
                        onAboutChange = StateUpdater(profileState, 16)
                        composer.a0(onAboutChange)
                    }
                    val aboutChange = onAboutChange as a2.c_2
                    composer.p(false)
                    CommonUi.formField(about, aboutChange, "A few lines about your experience", null, false, 2, false, 0, null, composer, 221616, 456)
                    val jobTypes = (profileState.value as Profile).jobTypes
                    composer.Q(-45749673)
                    var jobTypeLabel: Any? = composer.G()
                    if (jobTypeLabel === empty) {
                        jobTypeLabel = ValueTransform(3)
                        composer.a0(jobTypeLabel)
                    }
                    val labelOf = jobTypeLabel as a2.c_2
                    composer.p(false)
                    // Each job type passes through labelOf before being joined with ", ". An empty
                    // list yields an empty string, which the next line turns into Any job type.
                    val joined = O1.l_2.z0(jobTypes, ", ", null, null, labelOf, 30)
                    val jobTypesText = if (joined.length == 0) "Any job type" else joined
                    composer.Q(-45746489)
                    var onPickJobTypes: Any? = composer.G()
                    val dialogState = secondCapture as J.c0_2
                    // The dialog action is not keyed on dialogState. It is created once, so
                    // dialogState is expected to stay the same object for the life of the slot.
                    if (onPickJobTypes === empty) {
                        onPickJobTypes = StateAction(dialogState, 16)
                        composer.a0(onPickJobTypes)
                    }
                    val pickJobTypes = onPickJobTypes as a2.a_2
                    composer.p(false)
                    CommonUi.settingRow("Job types", jobTypesText, null, pickJobTypes, composer, 3078, 4)
                    // Row holding the pay field and its button
                    val arrangement = r.j_2.a
                    val spacing = SectionSpacing
                    val spacedBy = r.g_2(spacing)
                    val centerVertically = V.b_2.r
                    val modifier = V.n_2.a
                    val measurePolicy = r.d0_2.b(spacedBy, centerVertically, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = V.a_2.d(composer, modifier)
                    val nodeFactory = t0.j_2.b
                    composer.U()
                    // composer.O decides between creating the row node (first insertion) and
                    // reusing the existing one. Either way the measure policy, locals and modifier
                    // are written next.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    J.d_2.Q(composer, t0.j_2.f, measurePolicy)
                    J.d_2.Q(composer, t0.j_2.e, localMap)
                    val setKeyHash = t0.j_2.g
                    // The key hash is stored only on insertion or when the stored value differs
                    // from composer.P, which avoids a redundant write on every recomposition.
                    if (composer.O || composer.G() != keyHash) {
                        A.q_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    J.d_2.Q(composer, t0.j_2.d, materialized)
                    val rowScope = r.g0_2.a
                    val payState = thirdCapture as J.c0_2
                    val pay = payState.value as String
                    composer.Q(-317739003)
                    // Unlike the profile updaters above, the pay updater is rebuilt when payState
                    // itself changes.
                    val payChanged = composer.f(payState)
                    var onPayChange: Any? = composer.G()
                    if (payChanged || onPayChange === empty) {
                        onPayChange = StateUpdater(payState, 17)
                        composer.a0(onPayChange)
                    }
                    val payChange = onPayChange as a2.c_2
                    composer.p(false)
                    CommonUi.formField(pay, payChange, "Lowest monthly pay", rowScope.a(modifier, true), false, 0, false, 9, null, composer, 12583296, 368)
                    composer.Q(-317733594)
                    var onPayButton: Any? = composer.G()
                    if (onPayButton === empty) {
                        onPayButton = StateAction(dialogState, 17)
                        composer.a0(onPayButton)
                    }
                    val payButtonAction = onPayButton as a2.a_2
                    composer.p(false)
                    F.h0.g(payButtonAction, null, false, null, null, null, null, null, null, R.f.b(20832997, StateContent(0, profileState), composer), composer, 805306374, 510)
                    // Closes the row opened by composer.U(). It must come after both children or
                    // they would land outside the row.
                    composer.p(true)
                }
                return unit
            }
            3 -> {
                val cardScope = obj as r.s_2
                val composer = obj2 as J.p_2
                val changed = (obj3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else if (((secondCapture as J.c0_2).value as List<*>).isEmpty()) {
                    composer.Q(503370061)
                    CommonUi.hintText("Save jobs in Jobs, then tailor your CV for each one here.", null, composer, 6)
                    composer.p(false)
                } else {
                    val allowedJobs = firstCapture as ArrayList<*>
                    if (allowedJobs.isEmpty()) {
                        composer.Q(503373505)
                        CommonUi.hintText("Your saved jobs come from sources that don't allow sending listings to an AI.", null, composer, 6)
                        composer.p(false)
                    } else {
                        composer.Q(-1575165225)
                        val iterator = allowedJobs.iterator()
                        while (iterator.hasNext()) {
                            val parts = arrayOfNulls<String>(2)
                            val trackedJob = iterator.next() as TrackedJob
                            parts[0] = trackedJob.job.title
                            parts[1] = trackedJob.job.company
                            // Title and company are collected, and blank ones are dropped before
                            // joining. A job titled Cashier with a blank company shows just
                            // Cashier, and one with both shows Cashier, company name.
                            val candidates = O1.m_2.l0(parts)
                            val filled = ArrayList<Any?>()
                            for (part in candidates) {
                                if (!i2.o_2.R(part as String)) {
                                    filled.add(part)
                                }
                            }
                            val title = O1.l_2.z0(filled, ", ", null, null, null, 62)
                            val label = trackedJob.status.label
                            composer.Q(-689079619)
                            val tailoring = thirdCapture as TailoringViewModel
                            val jobChanged = composer.h(tailoring) or composer.h(trackedJob)
                            var onOpen: Any? = composer.G()
                            // Each job row gets its own remembered action, rebuilt when the view
                            // model or that job changes.
                            if (jobChanged || onOpen === empty) {
                                onOpen = CapturedAction(tailoring, 10, trackedJob)
                                composer.a0(onOpen)
                            }
                            val openAction = onOpen as a2.a_2
                            composer.p(false)
                            CommonUi.settingRow(title, label, null, openAction, composer, 0, 4)
                        }
                        composer.p(false)
                    }
                }
                return unit
            }
            4 -> {
                val itemScope = obj as s.c_2
                val composer = obj2 as J.p_2
                val changed = (obj3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    val queryState = secondCapture as J.c0_2
                    val query = queryState.value as String
                    val expandedState = thirdCapture as J.c0_2
                    val expanded = expandedState.value as Boolean
                    composer.Q(-1947445695)
                    val queryChanged = composer.f(queryState)
                    var onQueryChange: Any? = composer.G()
                    // The query updater and the toggle are each rebuilt only when their own state
                    // object changes.
                    if (queryChanged || onQueryChange === empty) {
                        onQueryChange = TextStateUpdater(queryState, 2)
                        composer.a0(onQueryChange)
                    }
                    val queryChange = onQueryChange as a2.c_2
                    composer.p(false)
                    composer.Q(-1947443850)
                    val expandedChanged = composer.f(expandedState)
                    var onToggle: Any? = composer.G()
                    if (expandedChanged || onToggle === empty) {
                        onToggle = ToggleAction(expandedState, 0)
                        composer.a0(onToggle)
                    }
                    val toggle = onToggle as a2.a_2
                    composer.p(false)
                    SearchableList.render(firstCapture as List<*>, query, expanded, queryChange, toggle, composer, 0)
                }
                return unit
            }
            5 -> {
                val barScope = obj as r.f0_2
                val composer = obj2 as J.p_2
                var changed = (obj3 as Number).toInt()
                // When the caller left the scope bits (mask 6) unset, they are filled in here: 4
                // if barScope changed, 2 if not. The skip test below then reads them under mask
                // 0x13.
                if ((6 and changed) == 0) {
                    changed = changed or (if (composer.f(barScope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.x()) {
                    composer.L()
                } else {
                    for (destination in Destination.entries) {
                        val currentState: J.S0_2 = firstCapture as J.c0_2
                        val selected = currentState.value as Destination == destination
                        composer.Q(1916273595)
                        val stateChanged = composer.f(currentState) or composer.f(destination)
                        val screens = secondCapture as Map<*, *>
                        val anyChanged = stateChanged or composer.h(screens)
                        var onSelect: Any? = composer.G()
                        // One action per destination, keyed on the current-destination state, the
                        // destination and the screens map.
                        if (anyChanged || onSelect === empty) {
                            onSelect = TripleCaptureAction(destination, screens, currentState, 3)
                            composer.a0(onSelect)
                        }
                        val select = onSelect as a2.a_2
                        composer.p(false)
                        val icon = R.f.b(-2135414803, DestinationContent(destination, 0), composer)
                        val label = R.f.b(1755804426, DestinationContent(destination, 1), composer)
                        val colors = thirdCapture as AppColors
                        val unspecified = c0.u_2.g
                        val defaults = F.h0.h(composer.k(F.E_2.a) as F.C)
                        // 16L is the packed value of an unspecified color: fall back to the defaults
                        var selectedText = colors.accent
                        // selectedIcon is taken from colors.accent before selectedText may be
                        // overwritten below. Reordering these would let the icon read a default
                        // text colour. If accent is unspecified, the icon uses defaults.a and the
                        // text defaults.b.
                        val selectedIcon: Long
                        if (selectedText != 16L) {
                            selectedIcon = selectedText
                        } else {
                            selectedIcon = defaults.a
                        }
                        if (selectedText == 16L) {
                            selectedText = defaults.b
                        }
                        var indicator = colors.highlight
                        if (indicator == 16L) {
                            indicator = defaults.c
                        }
                        var unselectedText = colors.muted
                        val unselectedIcon = if (unselectedText != 16L) unselectedText else defaults.d
                        if (unselectedText == 16L) {
                            unselectedText = defaults.e
                        }
                        // The disabled colours do not read the app colours. They take unspecified
                        // unless it is 16L, in which case defaults.f and defaults.g are used.
                        val disabledIcon = if (unspecified != 16L) unspecified else defaults.f
                        val disabledText = if (unspecified != 16L) unspecified else defaults.g
                        // Only the scope bits (mask 0xe) of the incoming flags are passed on,
                        // combined with the fixed 0x180c00.
                        F.b1_2.b(barScope, selected, select, icon, null, false, label, false, F.S0_2(selectedIcon, selectedText, indicator, unselectedIcon, unselectedText, disabledIcon, disabledText), null, composer, (changed and 0xe) or 0x180c00)
                    }
                }
                return unit
            }
            else -> {
                val itemScope = obj as s.c_2
                val composer = obj2 as J.p_2
                val changed = (obj3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    // The heading is the status label and the item count, so a status with three
                    // saved items reads as its label followed by · 3.
                    val heading = (firstCapture as TrackStatus).label + " · " + (secondCapture as ArrayList<*>).size
                    val style = C0.K_2.a((composer.k(F.r2.a) as F.q2_2).i, 0L, 0L, H0.k_2.l, null, 0L, 0L, null, null, 16777211)
                    val color = (thirdCapture as AppColors).muted
                    F.k2_2.b(heading, androidx.compose.foundation.layout.b_2.j(V.n_2.a, 0.0f, SectionSpacing, 0.0f, 0.0f, 13), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528)
                }
                return unit
            }
        }
    }
}
