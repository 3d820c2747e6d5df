/*
 * Runs as a suspend block that is given a scope and asks the account model to set consent for the
 * held purpose to false.
 */
package app.cv.ui

import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.ConsentPurpose

/** Turn a consent off. */
class RevokeConsent(private val accountHolder: AccountHolder, private val purpose: ConsentPurpose) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    accountHolder.accountModel.setConsent(purpose, false)
}
}
