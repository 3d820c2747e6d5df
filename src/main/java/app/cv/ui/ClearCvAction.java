/*
 * No-argument callback that, for kind 0, clears the holder's CV store, and for any other kind sets
 * the account model's CV to an empty string, keeping the account rather than removing it.
 */
package app.cv.ui;

import kotlin.Unit;

public final class ClearCvAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final AccountHolder accountHolder;

    public ClearCvAction(AccountHolder accountHolder, int kind) {
        this.kind = kind;
        this.accountHolder = accountHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.accountHolder.getCvStore().clear();
                break;
            default:
                this.accountHolder.getAccountModel().setCV("");
                break;
        }
        return Unit.INSTANCE;
    }
}
