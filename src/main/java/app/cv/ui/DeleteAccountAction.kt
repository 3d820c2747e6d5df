package app.cv.ui

import kotlinx.coroutines.CoroutineScope

class DeleteAccountAction(
    val holder: AccountHolder,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any failure from deleteAccount propagates to the caller.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        holder.accountModel.deleteAccount()
    }
}
