package app.cv.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The coroutine body Java launches. */
class ImportCvFileCoroutine(
    private val accountHolder: AccountHolder,
    private val context: Context,
    private val uri: Uri,
    private val errorState: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = importCvFile(accountHolder, context, uri, errorState)
}

// Reads the text of a picked CV file off the main thread and stores it as the CV, or reports an error.
suspend fun importCvFile(accountHolder: AccountHolder, context: Context, uri: Uri, errorState: MutableState<String?>) {
    // The file is read on the IO dispatcher so the main thread never blocks on it.
    val text = withContext(Dispatchers.IO) { LoadUriSuspend(context, uri, null).invokeSuspend(Unit) as String? }
    // Null or whitespace-only text counts as a failed read.
    if (text != null && !text.isBlank()) {
        // Clears any earlier error before the CV is stored.
        errorState.value = null
        accountHolder.model.setCV(text)
    } else errorState.value = "Couldn't read text from that file. Try a PDF with real text, or paste it."
}
