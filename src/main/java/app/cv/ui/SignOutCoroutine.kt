package app.cv.ui

import online.melmetor.eligibly.core.AccountModel

/**
 * Signs the user out.
 */
suspend fun SignOutCoroutine(accountHolder: AccountHolder) {
    (accountHolder.accountModel as AccountModel).signOut()
}
