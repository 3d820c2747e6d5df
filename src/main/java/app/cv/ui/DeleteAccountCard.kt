package app.cv.ui

import online.melmetor.eligibly.core.AccountModel

class DeleteAccountCard(
    val accountState: J.c0_2<*>,
    val deleteAction: J.c0_2<*>,
) : a2.f {
    override fun b(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        val composer = arg2 as J.p_2
        val changed = (arg3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.L()
        } else {
            a.a_2.g("Deletes your account and all its data from our servers, right away. It can't be undone.", null, composer, 6)
            composer.Q(-2138360969)
            // The billing warning appears only for Pro accounts.
            if ((accountState.value as AccountModel.State).isPro) {
                a.a_2.g("Your Eligibly Pro subscription is billed by Apple and is not cancelled when you delete your account. Cancel it on your iPhone first.", null, composer, 6)
            }
            composer.p(false)
            // The icon is built on first use and stored in a.a_2.f_2, so later passes skip the
            // path construction.
            var deleteIcon = a.a_2.f_2
            if (deleteIcon == null) {
                val builder = i0.d_2("Outlined.Delete", false)
                val fill = c0.P_2(c0.u_2.b)
                val path = J.R0_2(1)
                path.h(16.0f, 9.0f)
                path.l(10.0f)
                path.d(8.0f)
                path.k(9.0f)
                path.e(8.0f)
                val nodes = path.b
                nodes.add(i0.r_2(-1.5f, -6.0f))
                path.e(-5.0f)
                path.g(-1.0f, 1.0f)
                path.d(5.0f)
                path.l(2.0f)
                path.e(14.0f)
                path.k(4.0f)
                path.e(-3.5f)
                path.g(-1.0f, -1.0f)
                path.a()
                path.h(18.0f, 7.0f)
                path.d(6.0f)
                path.l(12.0f)
                path.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.e(8.0f)
                path.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.k(7.0f)
                path.a()
                i0.d_2.a(builder, nodes, fill)
                deleteIcon = builder.b()
                a.a_2.f_2 = deleteIcon
            }
            // The delete button is disabled while the account state is busy.
            val enabled = !(accountState.value as AccountModel.State).isBusy
            composer.Q(-2138352523)
            var onDelete = composer.G()
            // This is built once with no change check, and later passes reuse the stored
            // StateAction.
            if (onDelete == J.l_2.a) {
                onDelete = StateAction(deleteAction, 11)
                composer.a0(onDelete)
            }
            composer.p(false)
            a.a_2.o(221190, 2, composer, null, onDelete as a2.a_2, deleteIcon, "Delete account", enabled, true)
        }
        return N1.A_2.a
    }
}
