/*
 * Handles a consent answer for tailoring a job. It clears the outcome state, and on a true answer
 * launches a TailorJobCoroutine in the captured scope, passing the holder, job detail and both
 * states. Both kinds run the same steps.
 */
package app.cv.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class TailorConsentAnswer implements Function1 {
    public final int kind;
    public final MutableState outcomeState;
    public final CoroutineScope scope;
    public final AccountHolder accountHolder;
    /**
     * The same detail goes to every launched coroutine, so repeated true answers start several
     * tailoring runs for one detail.
     */
    public final online.melmetor.eligibly.core.JobDetail detail;
    /**
     * invoke never touches this state; it is only passed on to the coroutine.
     */
    public final MutableState loadingState;

    public TailorConsentAnswer(MutableState outcomeState, CoroutineScope scope, AccountHolder accountHolder, online.melmetor.eligibly.core.JobDetail detail, MutableState loadingState, int kind) {
        this.kind = kind;
        this.outcomeState = outcomeState;
        this.scope = scope;
        this.accountHolder = accountHolder;
        this.detail = detail;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object answer) {
        // Unboxing happens before the kind check, so a null answer throws NullPointerException
        // before the outcome state is cleared.
        boolean allowed = ((Boolean) answer).booleanValue();
        switch (this.kind) {
            case 0:
                // The outcome state is cleared before the answer is checked, so it ends up null
                // even when the answer is false.
                this.outcomeState.setValue(null);
                if (!allowed) {
                    break;
                } else {
                    // Only a true answer launches a TailorJobCoroutine, and it gets
                    // the same loading and outcome states.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TailorJobCoroutine(this.accountHolder, this.detail, this.loadingState, this.outcomeState));
                    break;
                }
            default:
                // The default kind repeats kind 0 exactly: it clears the outcome, then launches
                // only on a true answer.
                this.outcomeState.setValue(null);
                if (!allowed) {
                    break;
                } else {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TailorJobCoroutine(this.accountHolder, this.detail, this.loadingState, this.outcomeState));
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
