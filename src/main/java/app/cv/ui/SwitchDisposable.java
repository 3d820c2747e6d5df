/*
 * Undoes one registration when Compose disposes the effect. It casts target and secondary to the
 * pair that kind selects: a lifecycle and its observer, a transition or infinite transition and
 * its animation, a window-insets holder and a view, or a context and component callbacks. Kind 4
 * and every unlisted kind treat target as a MutableState holding a pending press; they emit a
 * cancel for that press and clear it.
 */
package app.cv.ui;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.view.View;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;

/** Releases one of several registrations, selected by {@code kind}. */
public final class SwitchDisposable implements DisposableEffectResult {
  public final int kind;
  public final Object target;
  public final Object secondary;

  public SwitchDisposable(Object target, int kind, Object secondary) {
    this.kind = kind;
    this.target = target;
    this.secondary = secondary;
  }

  @Override
  public void dispose() {
    switch (kind) {
      case 0:
        ((Lifecycle) target).removeObserver((SavedStatusObserver) secondary);
        break;
      case 1:
        ((InfiniteTransition) target).removeAnimation$animation_core_release((InfiniteTransition.TransitionAnimationState) secondary);
        break;
      case 2:
        ((Transition) target).removeAnimation$animation_core_release((Transition.TransitionAnimationState) secondary);
        break;
      case 3:
        ((WindowInsetsHolder) target).decrementAccessors((View) secondary);
        break;
      case 5:
        ((Context) target).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks) secondary);
        break;
      case 6:
        ((Context) target).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks) secondary);
        break;
      // Handles kind 4 and every value outside 0 to 6, negatives included.
      default:
        MutableState pressState = (MutableState) target;
        PressInteraction.Press press = (PressInteraction.Press) pressState.getValue();
        // With no held value there is nothing to cancel, so the interaction source is not
        // called. The interaction source may itself be null, and the value is still cleared.
        if (press != null) {
          PressInteraction.Cancel cancel = new PressInteraction.Cancel(press);
          MutableInteractionSource interactionSource = (MutableInteractionSource) secondary;
          if (interactionSource != null) {
            interactionSource.tryEmit(cancel);
          }
          pressState.setValue(null);
        }
        break;
    }
  }
}
