package app.cv.ui

import actions.ItemAction
import android.content.Context
import online.melmetor.eligibly.core.AccountModel
import online.melmetor.eligibly.core.CVText
import online.melmetor.eligibly.core.MyCV

class CvExportCard(
    val context: Context,
    val cvState: J.c0_2<*>,
    val accountViewModel: AccountViewModel,
    val accountState: J.c0_2<*>,
    val labels: AppColors,
) : a2.f {
    override fun b(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        val composer = arg2 as J.p_2
        val changed = (arg3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.L()
        } else {
            // PDF export is enabled only when the CV is not empty.
            val hasContent = !(cvState.value as MyCV).isEmpty()
            // The icon is built once and kept in a.a_2.l, and later passes reuse it.
            var pdfIcon = a.a_2.l
            if (pdfIcon == null) {
                val builder = i0.d_2("Outlined.PictureAsPdf", false)
                val fill = c0.P_2(c0.u_2.b)
                val path = J.R0_2(1)
                path.h(20.0f, 2.0f)
                path.f(8.0f, 2.0f)
                path.c(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.l(12.0f)
                path.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.e(12.0f)
                path.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.f(22.0f, 4.0f)
                path.c(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.a()
                path.h(20.0f, 16.0f)
                path.f(8.0f, 16.0f)
                path.f(8.0f, 4.0f)
                path.e(12.0f)
                path.l(12.0f)
                path.a()
                path.h(4.0f, 6.0f)
                path.f(2.0f, 6.0f)
                path.l(14.0f)
                path.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.e(14.0f)
                path.l(-2.0f)
                path.f(4.0f, 20.0f)
                path.f(4.0f, 6.0f)
                path.a()
                path.h(16.0f, 12.0f)
                path.f(16.0f, 9.0f)
                path.c(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.e(-2.0f)
                path.l(5.0f)
                path.e(2.0f)
                path.c(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.a()
                path.h(14.0f, 9.0f)
                path.e(1.0f)
                path.l(3.0f)
                path.e(-1.0f)
                path.f(14.0f, 9.0f)
                path.a()
                path.h(18.0f, 11.0f)
                path.e(1.0f)
                path.l(-1.0f)
                path.e(-1.0f)
                path.f(18.0f, 9.0f)
                path.e(1.0f)
                path.f(19.0f, 8.0f)
                path.e(-2.0f)
                path.l(5.0f)
                path.e(1.0f)
                path.a()
                path.h(10.0f, 11.0f)
                path.e(1.0f)
                path.c(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.f(12.0f, 9.0f)
                path.c(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.f(9.0f, 8.0f)
                path.l(5.0f)
                path.e(1.0f)
                path.l(-2.0f)
                path.a()
                path.h(10.0f, 9.0f)
                path.e(1.0f)
                path.l(1.0f)
                path.e(-1.0f)
                path.f(10.0f, 9.0f)
                path.a()
                i0.d_2.a(builder, path.b, fill)
                pdfIcon = builder.b()
                a.a_2.l = pdfIcon
            }
            composer.Q(503341796)
            // `or` does not short-circuit, so composer.f(cvState) runs even when
            // composer.h(context) is already true. Switching to || would skip that call.
            val pdfArgsChanged = composer.h(context) or composer.f(cvState)
            var onSavePdf = composer.G()
            val empty = J.l_2.a
            if (pdfArgsChanged || onSavePdf == empty) {
                onSavePdf = ItemAction(context, 9, cvState)
                composer.a0(onSavePdf)
            }
            composer.p(false)
            a.a_2.i(6, 10, composer, null, onSavePdf as a2.a_2, pdfIcon, "Save or share as PDF", hasContent, false)
            val plainText: String = (cvState.value as MyCV).plainText
            // This is an exact string match, so any later edit to the CV, even whitespace, brings
            // back the "Use for tailoring" button. An empty CV never shows the confirmation, even
            // when the stored cv is also empty.
            if ((accountState.value as AccountModel.State).cv == plainText && plainText.length > 0) {
                composer.Q(-1576147274)
                // Row with a check icon and a caption
                val verticalAlignment = V.b_2.r
                val spacing = r.g_2(Dimens.small)
                val modifier = V.n_2.a
                val rowPolicy = r.d0_2.b(spacing, verticalAlignment, composer, 48)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val materialized = V.a_2.d(composer, modifier)
                val constructor = t0.j_2.b
                composer.U()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.d0()
                }
                J.d_2.Q(composer, t0.j_2.f, rowPolicy)
                J.d_2.Q(composer, t0.j_2.e, localMap)
                val setCompositeKeyHash = t0.j_2.g
                if (composer.O || composer.G() != compositeKeyHash) {
                    A.q_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                J.d_2.Q(composer, t0.j_2.d, materialized)
                // Cached in a.a_2.d, the same way as the PDF icon.
                var checkIcon = a.a_2.d
                if (checkIcon == null) {
                    val builder = i0.d_2("Outlined.CheckCircle", false)
                    val fill = c0.P_2(c0.u_2.b)
                    val path = J.R0_2(1)
                    path.h(12.0f, 2.0f)
                    path.b(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.j(4.48f, 10.0f, 10.0f, 10.0f)
                    path.j(10.0f, -4.48f, 10.0f, -10.0f)
                    path.i(17.52f, 2.0f, 12.0f, 2.0f)
                    path.a()
                    path.h(12.0f, 20.0f)
                    path.c(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                    path.j(3.59f, -8.0f, 8.0f, -8.0f)
                    path.j(8.0f, 3.59f, 8.0f, 8.0f)
                    path.j(-3.59f, 8.0f, -8.0f, 8.0f)
                    path.a()
                    path.h(16.59f, 7.58f)
                    path.f(10.0f, 14.17f)
                    path.g(-2.59f, -2.58f)
                    path.f(6.0f, 13.0f)
                    path.g(4.0f, 4.0f)
                    path.g(8.0f, -8.0f)
                    path.a()
                    i0.d_2.a(builder, path.b, fill)
                    checkIcon = builder.b()
                    a.a_2.d = checkIcon
                }
                F.W_2.a(checkIcon, null, null, labels.success, composer, 48, 4)
                F.k2_2.b(
                    "Tailoring uses this CV",
                    null,
                    labels.success,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131066,
                )
                composer.p(true)
                composer.p(false)
            } else {
                composer.Q(-1575854076)
                // The button is enabled only when CVText.problem returns null for the current
                // text.
                val canUse = CVText.problem(plainText) == null
                val icon = J1.a_2.z()
                composer.Q(503359206)
                // This is the same non-short-circuit `or`. The action is rebuilt whenever
                // plainText changes, so it always carries the text currently shown.
                val useArgsChanged = composer.h(accountViewModel) or composer.f(plainText)
                var onUse = composer.G()
                if (useArgsChanged || onUse == empty) {
                    onUse = UseForTailoringAction(accountViewModel, plainText)
                    composer.a0(onUse)
                }
                composer.p(false)
                a.a_2.o(6, 18, composer, null, onUse as a2.a_2, icon, "Use for tailoring", canUse, false)
                // The hint appears for any non-null problem, and its wording stays the same
                // whatever problem was found.
                if (CVText.problem(plainText) != null) {
                    a.a_2.g("Add a bit more first: tailoring needs at least 100 characters.", null, composer, 0)
                }
                composer.p(false)
            }
        }
        return N1.A_2.a
    }
}
