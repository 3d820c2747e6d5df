package app.cv.ui;

import online.melmetor.eligibly.core.AccountModel;

/**
 * Its body matches ClearMessagesTask exactly. invoke runs the body at once and always returns
 * unit.
 */
public final class ClearMessagesJob2 extends T1.i_2 implements a2.e_2 {
    public final AccountHolder $holder;

    public ClearMessagesJob2(AccountHolder accountHolder, R1.d_2 continuation) {
        super(2, continuation);
        this.$holder = accountHolder;
    }

    @Override
    public final R1.d_2 create(Object obj, R1.d_2 continuation) {
        return new ClearMessagesJob2(this.$holder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance is made for each call, so the holder is the only state carried over.
        ClearMessagesJob2 job = (ClearMessagesJob2) create(scope, (R1.d_2) continuation);
        N1.A_2 unit = N1.A_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        N0.e_2.Q(result);
        ((AccountModel) this.$holder.model).clearMessages();
        return N1.A_2.a;
    }
}
