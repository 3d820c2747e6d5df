package app.cv.ui

import online.melmetor.eligibly.core.AccountModel

class DeleteAccountAction(
    val accountViewModel: AccountViewModel,
) {
    /**
     * Throws ClassCastException if accountModel is not an AccountModel. Any failure from
     * deleteAccount propagates to the caller.
     */
    public suspend fun invoke() {
        (this.accountViewModel.accountModel as AccountModel).deleteAccount();
    }
}
