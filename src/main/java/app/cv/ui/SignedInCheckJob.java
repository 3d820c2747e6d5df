package app.cv.ui;

import online.melmetor.eligibly.core.AccountModel;

/**
 * Resets the navigator only when the state says signed in. A signed-out state leaves it untouched.
 */
public final class SignedInCheckJob extends T1.i_2 implements a2.e_2 {
    public final TabNavigator $controller;
    public final J.c0_2 $stateValue$delegate;

    public SignedInCheckJob(TabNavigator navigator, J.c0_2 mutableState, R1.d_2 continuation) {
        super(2, continuation);
        this.$controller = navigator;
        this.$stateValue$delegate = mutableState;
    }

    @Override
    public final R1.d_2 create(Object obj, R1.d_2 continuation) {
        J.c0_2 stateValue = this.$stateValue$delegate;
        return new SignedInCheckJob(this.$controller, stateValue, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SignedInCheckJob job = (SignedInCheckJob) create(scope, (R1.d_2) continuation);
        N1.A_2 unit = N1.A_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N0.e_2.Q(result);
        // The state is read when the body runs, not when the job was created.
        if (((AccountModel.State) this.$stateValue$delegate.getValue()).isSignedIn()) {
            this.$controller.reset();
        }
        return N1.A_2.a;
    }
}
