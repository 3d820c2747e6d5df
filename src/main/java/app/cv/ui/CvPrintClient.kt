package app.cv.ui

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient
import online.melmetor.eligibly.core.MyCV
import java.util.Locale

class CvPrintClient(
    private val cv: MyCV,
    private val context: Context
) : WebViewClient() {
    /**
     * Printing waits for page load because the adapter renders whatever the WebView currently
     * shows.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        // A blank or whitespace-only name gives the title "My CV".
        val base = cv.name.trim().ifEmpty { "My" }
        val jobName = "$base CV"
        // Letter paper in the US and Canada, A4 elsewhere
        val paperSize = if (listOf("US", "CA").contains(Locale.getDefault().country)) {
            PrintAttributes.MediaSize.NA_LETTER
        } else {
            PrintAttributes.MediaSize.ISO_A4
        }
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        val adapter = view.createPrintDocumentAdapter(jobName)
        printManager.print(jobName, adapter, PrintAttributes.Builder().setMediaSize(paperSize).build())
        loading = null
    }

    companion object {
        /** The WebView that loads the CV, held until its print adapter has been handed over. */
        @JvmField
        var loading: WebView? = null
    }
}
