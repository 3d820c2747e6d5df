package app.cv.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * One-argument callback that takes a Boolean. Both kinds behave the same, and a null argument
 * throws on unboxing.
 */
public final class ResetDetailAction implements Function1 {
    public final int kind;
    public final MutableState loadingState;
    public final CoroutineScope scope;
    public final AccountHolder accountHolder;
    public final online.melmetor.eligibly.core.JobDetail detail;
    public final MutableState outcomeState;

    public ResetDetailAction(MutableState mutableState, CoroutineScope coroutineScope, AccountHolder accountHolder, online.melmetor.eligibly.core.JobDetail jobDetail, MutableState mutableState2, int i) {
        this.kind = i;
        this.loadingState = mutableState;
        this.scope = coroutineScope;
        this.accountHolder = accountHolder;
        this.detail = jobDetail;
        this.outcomeState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0:
                // The loading state is cleared before the answer is checked, so it ends up null
                // even when the answer is false.
                this.loadingState.setValue(null);
                if (!booleanValue) {
                    break;
                } else {
                    // Only a true answer launches a TailorJobContinuation, and it gets
                    // the same loading and outcome states.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TailorJobContinuation(this.accountHolder, this.detail, this.outcomeState, this.loadingState));
                    break;
                }
            default:
                this.loadingState.setValue(null);
                if (!booleanValue) {
                    break;
                } else {
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TailorJobContinuation(this.accountHolder, this.detail, this.outcomeState, this.loadingState));
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
