/*
 * Builds the body of the delete-account card. It always shows a warning hint. A second hint is
 * added only when the account state reports isPro. Last comes a destructive button, which is
 * disabled while isBusy is true. The button does not delete anything itself: it gets a remembered
 * SetStateAction built on showDeleteConfirm.
 */
package app.cv.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import components.CommonUi
import components.Widgets
import online.melmetor.eligibly.core.AccountModel

class DeleteAccountCard(
    val accountState: State<*>,
    val showDeleteConfirm: MutableState<*>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any {
        val composer = arg2 as Composer
        val changed = (arg3 as Number).toInt()
        // For example, changed 0x10 masked with 0x11 gives 16 and may skip, while 0x01 gives 1 and
        // always emits.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.emitContent { CommonUi.hintText("Deletes your account and all its data from our servers, right away. It can't be undone.") }
            // The replace group wraps the optional hint, so the slots that follow keep their place
            // whether or not the hint is emitted.
            composer.startReplaceGroup(-2138360969)
            if ((accountState.value as AccountModel.State).isPro) {
                composer.emitContent { CommonUi.hintText("Your Eligibly Pro subscription is billed by Apple and is not cancelled when you delete your account. Cancel it on your iPhone first.") }
            }
            composer.endReplaceGroup()
            val deleteIcon = Icons.Outlined.Delete
            // accountState must hold an AccountModel.State, or this cast throws.
            val enabled = !(accountState.value as AccountModel.State).isBusy
            composer.startReplaceGroup(-2138352523)
            var onDelete = composer.rememberedValue()
            // This is built once with no change check, and later passes reuse the stored
            // SetStateAction.
            if (onDelete == Composer.Empty) {
                onDelete = SetStateAction(showDeleteConfirm, 11)
                composer.updateRememberedValue(onDelete)
            }
            composer.endReplaceGroup()
            composer.emitContent { Widgets.actionButton(label = "Delete account", icon = deleteIcon, onClick = onDelete as () -> Unit, enabled = enabled, destructive = true) }
        }
        return Unit
    }
}
