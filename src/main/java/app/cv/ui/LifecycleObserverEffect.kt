/*
 * Serves as a DisposableEffect body that keeps a SavedStatusObserver attached to the lifecycle
 * while the effect stays in composition.
 */
package app.cv.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import online.melmetor.eligibly.core.Job

// Registers a saved-status observer on the lifecycle while the effect is active.
class LifecycleObserverEffect(
    private val lifecycle: Lifecycle,
    private val accountHolder: AccountHolder,
    private val job: Job,
    private val checkOnResumeState: MutableState<Boolean>,
    private val savedState: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // A fresh observer is created for each effect run, so each dispose removes exactly the
        // instance that run added.
        val observer = SavedStatusObserver(accountHolder, job, checkOnResumeState, savedState)
        lifecycle.addObserver(observer)
        // Runs when the effect leaves composition or restarts with new keys.
        return effectScope.onDispose { lifecycle.removeObserver(observer) }
    }
}
