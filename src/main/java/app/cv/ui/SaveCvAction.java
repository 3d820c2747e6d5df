package app.cv.ui;

import kotlin.Unit;
import java.util.List;
import online.melmetor.eligibly.core.AccountModel;
import online.melmetor.eligibly.core.CVStore;

public final class SaveCvAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final AccountHolder accountHolder;
    public final String cv;

    /**
     * Argument order picks the kind. Holder first gives kind 1, which sets the account CV. Text
     * first gives kind 0, which updates the CV store.
     */
    public SaveCvAction(AccountHolder accountHolder, String str) {
        this.kind = 1;
        this.accountHolder = accountHolder;
        this.cv = str;
    }

    public SaveCvAction(String str, AccountHolder accountHolder) {
        this.kind = 0;
        this.cv = str;
        this.accountHolder = accountHolder;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.kind) {
            case 0:
                // Kind 0 goes through cvStore.update with a CVFieldUpdater and does not touch the
                // account CV.
                CVFieldUpdater updater = new CVFieldUpdater(this.cv, 3);
                List items = CvScreens.getMonthNames();
                ((CVStore) this.accountHolder.getCvStore()).update(updater);
                unit = Unit.INSTANCE;
                break;
            default:
                ((AccountModel) this.accountHolder.getAccountModel()).setCV(this.cv);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
