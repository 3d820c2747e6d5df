package app.cv.ui

import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.AccountModel

/**
 * Signs the user out.
 */
class SignOutCoroutine(private val accountHolder: AccountHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
    (accountHolder.accountModel as AccountModel).signOut()
}
}
