package app.cv.ui

import android.content.Context
import app.cv.widgets.shareText

/** Export the user's data for them to keep. */
private suspend fun exportDataCoroutine(accountHolder: AccountHolder, context: Context) {
    // A null export result shares nothing.
    accountHolder.accountModel.exportData()?.let {
        shareText(context, it, "My Eligibly data")
    }
}
