/*
 * Maps an integer case to one fixed piece of composable content, so one class can stand in for
 * many composable lambdas. Most cases are single Text labels for buttons. Others are a section
 * title, empty states and loading placeholders. Each named instance is built once in the companion
 * object and reused. The case chosen at construction alone picks what is drawn. Destructive labels
 * use the theme's error color, and the others use the app accent.
 */
package app.cv.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.common.SectionTitle
import app.jobs.EmptyState
import app.jobs.JobsPlaceholderItem
import app.jobs.SavedJobsIcon
import app.jobs.SearchIcon

/** Content of the screens' text buttons and list items, picked by [case]. */
class ScreenButtonRenderer(private val case: Int) : @Composable (Any?) -> Unit {
    /**
     * The argument is ignored, so one instance can fill any composable slot that passes a single
     * value.
     */
    @Composable
    override operator fun invoke(scope: Any?) {
        // case is fixed at construction, so every call on one instance renders the same branch.
        when (this.case) {
            0 -> {
                Text(text = "Remove my key from this phone", color = MaterialTheme.colorScheme.error)
            }
            1 -> {
                Text("Forgot password?", color = AppTheme.colors.accent)
            }
            2 -> {
                Text("Send again", color = AppTheme.colors.accent)
            }
            3 -> {
                Text("Wrong address?", color = AppTheme.colors.accent)
            }
            4 -> {
                Text(text = "Clear my CV", color = MaterialTheme.colorScheme.error)
            }
            5 -> {
                Text("Delete", color = MaterialTheme.colorScheme.error)
            }
            6 -> {
                JobsPlaceholderItem()
            }
            7 -> {
                Text(text = "Remove from My jobs", color = MaterialTheme.colorScheme.error)
            }
            8 -> {
                EmptyState(SearchIcon, "Search remote jobs", "By job title, company or place.")
            }
            9 -> {
                // Same item as case 6, but with an explicit argument of 3.
                JobsPlaceholderItem(3)
            }
            10 -> {
                Text(text = "Remove", color = MaterialTheme.colorScheme.error)
            }
            11 -> {
                SectionTitle("My jobs")
            }
            12 -> {
                EmptyState(SavedJobsIcon, "No saved jobs yet", "Open a job and tap where you are, like Saved or Applied. Then follow it here: interview, offer.")
            }
            else -> {
                Text("Cancel", color = AppTheme.colors.accent)
            }
        }
    }

    /**
     * Shared instances that cover cases 0 to 13 once each; using them keeps raw case numbers out
     * of callers.
     */
    companion object {
        @JvmField val REMOVE_KEY_BUTTON = ScreenButtonRenderer(0)
        @JvmField val FORGOT_PASSWORD_BUTTON = ScreenButtonRenderer(1)
        @JvmField val SEND_AGAIN_BUTTON = ScreenButtonRenderer(2)
        @JvmField val WRONG_ADDRESS_BUTTON = ScreenButtonRenderer(3)
        @JvmField val CLEAR_CV_BUTTON = ScreenButtonRenderer(4)
        @JvmField val DELETE_BUTTON = ScreenButtonRenderer(5)
        @JvmField val LOADING_PLACEHOLDER = ScreenButtonRenderer(6)
        @JvmField val REMOVE_FROM_JOBS_BUTTON = ScreenButtonRenderer(7)
        @JvmField val SEARCH_JOBS_ITEM = ScreenButtonRenderer(8)
        @JvmField val LOADING_PLACEHOLDER_ROWS = ScreenButtonRenderer(9)
        @JvmField val REMOVE_BUTTON = ScreenButtonRenderer(10)
        @JvmField val MY_JOBS_TITLE = ScreenButtonRenderer(11)
        @JvmField val NO_SAVED_JOBS_ITEM = ScreenButtonRenderer(12)
        /**
         * 13 has no branch of its own, and any value outside 0 to 12 likewise falls to the else
         * case and shows Cancel.
         */
        @JvmField val CANCEL_BUTTON = ScreenButtonRenderer(13)
    }
}
