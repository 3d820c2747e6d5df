package app.cv.ui;

import N1.Unit;
import java.util.Map;
import online.melmetor.eligibly.core.AccountModel;
import online.melmetor.eligibly.core.Job;
import online.melmetor.eligibly.core.TrackStatus;
import online.melmetor.eligibly.core.Tracker;
import shared.SharedUi;

/**
 * The fields change meaning with kind, and the casts in invoke rely on which constructor filled
 * them. A mismatched kind throws ClassCastException.
 */
public final class CvUpdateAction implements a2.Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Here second is the holder, first the job or other value, and third the state.
     */
    public CvUpdateAction(AccountHolder accountHolder, Object job, J.MutableState mutableState, int i) {
        this.kind = i;
        this.second = accountHolder;
        this.first = job;
        this.third = mutableState;
    }

    /**
     * Always kind 4. third holds the context, first the text, and second the state whose Boolean
     * picks the share subject.
     */
    public CvUpdateAction(android.content.Context context, String str, J.MutableState mutableState) {
        this.kind = 4;
        this.third = context;
        this.first = str;
        this.second = mutableState;
    }

    public CvUpdateAction(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // first is cast to a scope and third to a Context, so kind 0 can only come from
                // the four-Object constructor.
                q2.c_2 scope = (q2.c_2) this.first;
                l2.x_2.p(scope, null, null, new ExportDataCoroutine((AccountHolder) this.second, (android.content.Context) this.third, null), 3);
                return Unit.INSTANCE;
            }
            // The state is set to true before the job's source URL is passed on.
            case 1:
                ((J.MutableState) this.third).setValue(Boolean.TRUE);
                ((u0.X_2) this.first).a(((online.melmetor.eligibly.core.Job) this.second).getSourceUrl());
                return Unit.INSTANCE;
            case 2: {
                // Marks the job as applied and then sets the state to false.
                AccountHolder accountHolder = (AccountHolder) this.second;
                ((Tracker) accountHolder.tracker).set(TrackStatus.applied, (Job) this.first);
                ((J.MutableState) this.third).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            // second must be a Map keyed by Tab. The stored entry is cleared before the tab is
            // set, and only when it is reselected.
            case 3: {
                J.MutableState state = (J.MutableState) this.third;
                Tab current = (Tab) state.getValue();
                Tab tab = (Tab) this.first;
                // selecting the already selected tab clears its stored entry
                if (current == tab) {
                    ((T.s_2) O1.y_2.Y(tab, (Map) this.second)).clear();
                }
                state.setValue(tab);
                return Unit.INSTANCE;
            }
            case 4:
                // true shares the text under "Cover letter", and false under "CV".
                boolean booleanValue = ((Boolean) ((J.MutableState) this.second).getValue()).booleanValue();
                SharedUi.shareText((android.content.Context) this.third, (String) this.first, booleanValue ? "Cover letter" : "CV");
                return Unit.INSTANCE;
            case 5:
                // Copies the stored CV into the edit state, then flips the Boolean state, which
                // throws if that state is null.
                String cv = ((online.melmetor.eligibly.core.AccountModel.State) ((J.MutableState) this.first).getValue()).getCv();
                ((J.MutableState) this.second).setValue(cv);
                ((J.MutableState) this.third).setValue(Boolean.valueOf(!((Boolean) ((J.MutableState) this.third).getValue()).booleanValue()));
                return Unit.INSTANCE;
            // Kinds 6 and above save the edited text as the CV and then set the state to false.
            default: {
                AccountHolder accountHolder = (AccountHolder) this.second;
                ((AccountModel) accountHolder.accountModel).setCV((String) ((J.MutableState) this.first).getValue());
                ((J.MutableState) this.third).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
