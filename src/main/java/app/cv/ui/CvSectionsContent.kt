package app.cv.ui

import actions.ItemAction
import online.melmetor.eligibly.core.JobDetail
import online.melmetor.eligibly.core.MyCV

/**
 * Card bodies: kind 0 lists the CV's jobs, kind 1 its education, any other kind shows a job description.
 */
class CvSectionsContent(
    val jobDetailState: J.c0_2<*>,
    val labels: AppColors,
    val loadFailed: J.c0_2<*>,
    val kind: Int,
) : a2.f {
    /**
     * arg1 is never read. arg2 must be a J.p_2 and arg3 a Number, or the casts throw. Every branch
     * returns N1.A_2.a.
     */
    override fun b(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        when (kind) {
            0 -> {
                val composer = arg2 as J.p_2
                val changed = (arg3 as Number).toInt()
                // The list is skipped only when changed masked with 0x11 is exactly 16 and
                // composer.x() is true. For example, changed 0x10 gives 16 and may skip, while
                // 0x11 gives 17 and always runs the list.
                if ((changed and 0x11) != 16 || !composer.x()) {
                    composer.Q(503301003)
                    val empty = J.l_2.a
                    // Rows follow orderedRoles, but the cap on the add button below counts roles.
                    for (role in (jobDetailState.value as MyCV).orderedRoles) {
                        val parts = O1.m_2.l0(arrayOf(role.title, role.company))
                        val filled = ArrayList<Any?>()
                        for (part in parts) {
                            if (!i2.o_2.R(part as String)) {
                                filled.add(part)
                            }
                        }
                        // If every part was dropped, the join is empty and the row falls back to a
                        // fixed label instead of a blank title.
                        var title: String = O1.l_2.z0(filled, ", ", null, null, null, 62)
                        if (title.length == 0) {
                            title = "Untitled job"
                        }
                        val rolePeriod: String = role.period
                        // An empty period is passed on as null rather than as "".
                        val period: String? = if (rolePeriod.length == 0) null else rolePeriod
                        composer.Q(-689155779)
                        val roleChanged = composer.h(role)
                        var onClick = composer.G()
                        // The ItemAction is rebuilt only when composer.h(role) reports true or the
                        // stored value is still J.l_2.a. Otherwise the stored one is reused.
                        if (roleChanged || onClick == empty) {
                            onClick = ItemAction(role, 7, loadFailed)
                            composer.a0(onClick)
                        }
                        composer.p(false)
                        a.a_2.a(title, period, null, onClick as a2.a_2, composer, 0, 4)
                        F.h0.c(null, 0.0f, labels.divider, composer, 0)
                    }
                    composer.p(false)
                    // The add button shows only below 20 roles. At 20 or more it is not drawn.
                    if ((jobDetailState.value as MyCV).roles.size < 20) {
                        val icon = a.a_2.x()
                        composer.Q(503312325)
                        var onAdd = composer.G()
                        // There is no change check here, so the first StateAction stored is reused
                        // on every later pass.
                        if (onAdd == empty) {
                            onAdd = StateAction(loadFailed, 27)
                            composer.a0(onAdd)
                        }
                        composer.p(false)
                        a.a_2.o(196614, 22, composer, null, onAdd as a2.a_2, icon, "Add a job", false, false)
                    }
                } else {
                    composer.L()
                }
                return N1.A_2.a
            }

            1 -> {
                val composer = arg2 as J.p_2
                val changed = (arg3 as Number).toInt()
                if ((changed and 0x11) != 16 || !composer.x()) {
                    composer.Q(503315600)
                    val empty = J.l_2.a
                    // Same layout as the jobs branch, over orderedSchools, with its own fallback
                    // title and cap.
                    for (school in (jobDetailState.value as MyCV).orderedSchools) {
                        val parts = O1.m_2.l0(arrayOf(school.qualification, school.school))
                        val filled = ArrayList<Any?>()
                        for (part in parts) {
                            if (!i2.o_2.R(part as String)) {
                                filled.add(part)
                            }
                        }
                        var title: String = O1.l_2.z0(filled, ", ", null, null, null, 62)
                        if (title.length == 0) {
                            title = "Untitled"
                        }
                        val schoolPeriod: String = school.period
                        val period: String? = if (schoolPeriod.length == 0) null else schoolPeriod
                        composer.Q(-689141089)
                        val schoolChanged = composer.h(school)
                        var onClick = composer.G()
                        // The ItemAction is rebuilt only when composer.h(school) reports true or
                        // nothing but J.l_2.a is stored.
                        if (schoolChanged || onClick == empty) {
                            onClick = ItemAction(school, 8, loadFailed)
                            composer.a0(onClick)
                        }
                        composer.p(false)
                        a.a_2.a(title, period, null, onClick as a2.a_2, composer, 0, 4)
                        F.h0.c(null, 0.0f, labels.divider, composer, 0)
                    }
                    composer.p(false)
                    // The add button shows only below 10 schools.
                    if ((jobDetailState.value as MyCV).schools.size < 10) {
                        val icon = a.a_2.x()
                        composer.Q(503327337)
                        var onAdd = composer.G()
                        // This is built once and reused, like the add-job action.
                        if (onAdd == empty) {
                            onAdd = StateAction(loadFailed, 28)
                            composer.a0(onAdd)
                        }
                        composer.p(false)
                        a.a_2.o(196614, 22, composer, null, onAdd as a2.a_2, icon, "Add education", false, false)
                    }
                } else {
                    composer.L()
                }
                return N1.A_2.a
            }

            else -> {
                val composer = arg2 as J.p_2
                val changed = (arg3 as Number).toInt()
                // This is the same skip test as the list branches, written with the condition
                // inverted.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    // detail is checked before loadFailed, so a loaded detail is shown even when
                    // loadFailed is true. loadFailed must hold a Boolean, or its cast throws.
                    val detail = jobDetailState.value as JobDetail?
                    if (detail != null) {
                        composer.Q(1852507814)
                        B.q0.c(null, R.f.b(-920754848, JobDetailContent(detail, 0, labels), composer), composer, 48)
                        composer.p(false)
                    } else if (loadFailed.value as Boolean) {
                        composer.Q(1852512133)
                        a.a_2.g("Couldn't load the description. You can still read it on the source.", null, composer, 6)
                        composer.p(false)
                    } else {
                        composer.Q(1852515382)
                        val modifier = V.n_2.a
                        composer.Q(1852516075)
                        var semantics = composer.G()
                        // The semantics block is created once and reused on later passes.
                        if (semantics == J.l_2.a) {
                            semantics = SemanticsBlock(8)
                            composer.a0(semantics)
                        }
                        composer.p(false)
                        val boxModifier = A0.k_2.a(modifier, false, semantics as a2.c_2)
                        // Box layout holding the loading indicator
                        val measurePolicy = r.n_2.e(V.b_2.b, false)
                        val compositeKeyHash = composer.P
                        val localMap = composer.m()
                        val materialized = V.a_2.d(composer, boxModifier)
                        val constructor = t0.j_2.b
                        composer.U()
                        if (composer.O) {
                            composer.l(constructor)
                        } else {
                            composer.d0()
                        }
                        J.d_2.Q(composer, t0.j_2.f, measurePolicy)
                        J.d_2.Q(composer, t0.j_2.e, localMap)
                        val setCompositeKeyHash = t0.j_2.g
                        if (composer.O || composer.G() != compositeKeyHash) {
                            A.q_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                        }
                        J.d_2.Q(composer, t0.j_2.d, materialized)
                        J1.a_2.i(0, composer)
                        composer.p(true)
                        composer.p(false)
                    }
                }
                return N1.A_2.a
            }
        }
    }
}
