package app.cv.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import online.melmetor.eligibly.core.FeedModel
import online.melmetor.eligibly.core.Profile
import states.StatusViews

/**
 * Error item shown when the feed could not be loaded, with a button to try again.
 * The message is read from [FeedModel.State.errorMessage].
 */
class ErrorBanner(
    val selected: MutableState<String>,
    val feedState: State<FeedModel.State>,
    val model: FeedModel,
    val profile: Profile,
    val scope: CoroutineScope,
    val eligible: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(itemScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()

        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        } else {
            val icon = Icons.Outlined.CloudOff
            // The next line throws NullPointerException if errorMessage is null, so this item must
            // only appear in the error state.
            val message: String = feedState.value.errorMessage!!

            // Retry loads the feed again.
            val onRetry = run {
                composer.startReplaceGroup(-1947389999)
                // The action is rebuilt when any captured value changes, including eligible. A
                // retry therefore never reuses an older profile, model or eligibility flag.
                val inputsChanged = composer.changedInstance(scope) or
                    composer.changedInstance(model) or
                    composer.changedInstance(profile) or
                    composer.changed(selected) or
                    composer.changed(eligible)
                var retry = composer.rememberedValue()
                if (inputsChanged || retry == Composer.Empty) {
                    retry = TrackToggleAction(scope, model, profile, eligible, selected)
                    composer.updateRememberedValue(retry)
                }
                @Suppress("UNCHECKED_CAST")
                val action = retry as () -> Unit
                composer.endReplaceGroup()
                action
            }
            composer.emitContent {
                StatusViews.errorState(
                    icon,
                    "Can't reach Eligibly",
                    message,
                    "Try again",
                    onRetry,
                )
            }
        }
        return Unit
    }
}
