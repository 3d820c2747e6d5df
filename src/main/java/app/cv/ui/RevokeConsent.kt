package app.cv.ui

import online.melmetor.eligibly.core.ConsentPurpose

/** Turn a consent off. */
private suspend fun revokeConsent(accountHolder: AccountHolder, purpose: ConsentPurpose) {
    // Passing false turns off only this purpose's consent.
    accountHolder.accountModel.setConsent(purpose, false)
}
