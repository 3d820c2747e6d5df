package app.cv.ui;

import online.melmetor.eligibly.core.Job;
import online.melmetor.eligibly.core.LLMProvider;

/**
 * The type of subject depends on kind: LLMProvider for 0, Job for 1, a2.a_2 otherwise. A wrong
 * pairing throws ClassCastException only when invoke runs.
 */
public final class DetailLambda implements a2.e_2 {
    public final int kind;
    public final Object subject;

    public DetailLambda(int kind, Object subject) {
        this.kind = kind;
        this.subject = subject;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        F.k2_2.b(((LLMProvider) subject).getName(), null, 0L, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return N1.A_2.a;
                }
            case 1:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        F.k2_2.b(A.q_2.k("Did you apply to ", ((Job) subject).getTitle(), "?"), null, 0L, 0L, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return N1.A_2.a;
                }
            default:
                {
                    J.p_2 composer = (J.p_2) p1;
                    if ((((Number) p2).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        // The label comes from ToggleLambdas.firstSlot, which wraps CANCEL_BUTTON.
                        // The subject itself is the click action.
                        R.a_2 label = ToggleLambdas.firstSlot;
                        F.h0.g((a2.a_2) subject, null, false, null, null, null, null, null, null, label, composer,
                                805306368, 510);
                    }
                    return N1.A_2.a;
                }
        }
    }
}
