package app.cv.ui

import kotlinx.coroutines.CoroutineScope

class DeleteAccountAction(
    val accountViewModel: AccountViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any failure from deleteAccount propagates to the caller.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        accountViewModel.accountModel.deleteAccount()
    }
}
