/*
 * Asks the account model for an export and, when the result is non-null, shares its string form as
 * text. A null export shares nothing.
 */
package app.cv.ui

import android.content.Context
import app.cv.widgets.shareText
import kotlinx.coroutines.CoroutineScope

/** Export the user's data for them to keep. */
class ExportDataCoroutine(private val accountHolder: AccountHolder, private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    accountHolder.accountModel.exportData()?.let {
        shareText(context, it.toString(), "My Eligibly data")
    }
}
}
