/*
 * When invoked, calls signOut on the account model held by accountHolder.
 */
package app.cv.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Signs the user out.
 */
class SignOutCoroutine(private val accountHolder: AccountHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    accountHolder.accountModel.signOut()
}
}
