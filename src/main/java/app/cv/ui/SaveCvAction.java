package app.cv.ui;

import kotlin.Unit;

public final class SaveCvAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final AccountHolder accountHolder;
    public final String text;

    /**
     * Argument order picks the kind. Holder first gives kind 1, which sets the account CV. Text
     * first gives kind 0, which sets the CV email.
     */
    public SaveCvAction(AccountHolder accountHolder, String text) {
        this.kind = 1;
        this.accountHolder = accountHolder;
        this.text = text;
    }

    public SaveCvAction(String text, AccountHolder accountHolder) {
        this.kind = 0;
        this.text = text;
        this.accountHolder = accountHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 goes through cvStore.update with a CVFieldUpdater and does not touch the
                // account CV.
                CVFieldUpdater updater = new CVFieldUpdater(this.text, 3);
                this.accountHolder.getCvStore().update(updater);
                return Unit.INSTANCE;
            default:
                this.accountHolder.getAccountModel().setCV(this.text);
                return Unit.INSTANCE;
        }
    }
}
