package app.cv.ui

import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.AccountModel

class DeleteAccountAction(
    val accountViewModel: AccountViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Throws ClassCastException if accountModel is not an AccountModel. Any failure from
     * deleteAccount propagates to the caller.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        (this.accountViewModel.accountModel as AccountModel).deleteAccount();
    }
}
