/*
 * Coroutine body that only asks the holder's account model to refresh.
 */
package app.cv.ui

import kotlinx.coroutines.CoroutineScope

class RefreshAccountCoroutine(private val holder: AccountHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { holder.account.refresh() }
}
