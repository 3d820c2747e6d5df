/*
 * Callback whose three untyped fields change meaning with kind and are cast inside invoke. The
 * kinds start a data export, open a job's source link, mark a job as applied, select a tab, share
 * CV or cover-letter text, copy the stored CV into an edit buffer, and save the edited CV. The
 * first constructor stores the holder in second, the second constructor fixes kind 4, and the
 * third stores its values in the given order.
 */
package app.cv.ui;

import kotlin.Unit;
import java.util.Map;
import online.melmetor.eligibly.core.Job;
import online.melmetor.eligibly.core.TrackStatus;
import shared.SharedUi;

public final class CvUpdateAction implements kotlin.jvm.functions.Function0 {
    /**
     * Kinds 0 to 5 each have a case; any other value, including negatives, takes the default path
     * that saves edited text as the CV.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * second always gets the holder; first is cast to Job by kind 2 and to a MutableState of
     * edited text by the default kind.
     */
    public CvUpdateAction(AccountHolder accountHolder, Object job, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.second = accountHolder;
        this.first = job;
        this.third = state;
    }

    /**
     * Kind 4 layout: text in first, the cover-letter flag state in second, and the Context in
     * third.
     */
    public CvUpdateAction(android.content.Context context, String text, androidx.compose.runtime.MutableState coverLetterState) {
        this.kind = 4;
        this.third = context;
        this.first = text;
        this.second = coverLetterState;
    }

    public CvUpdateAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.first;
                // Kind 0 reads first as the scope, second as the holder and third as the Context;
                // the Job returned by launch is discarded.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ExportDataCoroutine((AccountHolder) this.second, (android.content.Context) this.third));
                return Unit.INSTANCE;
            }
            // Kind 1 sets the flag in third to true before opening the job's source URL through
            // the UriHandler in first.
            case 1:
                ((androidx.compose.runtime.MutableState) this.third).setValue(Boolean.TRUE);
                ((androidx.compose.ui.platform.UriHandler) this.first).openUri(((online.melmetor.eligibly.core.Job) this.second).getSourceUrl());
                return Unit.INSTANCE;
            case 2: {
                AccountHolder accountHolder = (AccountHolder) this.second;
                // Kind 2 records the job as applied in the tracker first, then sets the flag in
                // third to false.
                accountHolder.getTracker().set(TrackStatus.applied, (Job) this.first);
                ((androidx.compose.runtime.MutableState) this.third).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) this.third;
                AppTab current = (AppTab) state.getValue();
                // The map in second needs an entry for tab when it is already selected, since
                // MapsKt.getValue throws NoSuchElementException for a missing key.
                AppTab tab = (AppTab) this.first;
                // selecting the already selected tab clears its stored entry
                if (current == tab) {
                    ((androidx.compose.runtime.snapshots.SnapshotStateList) kotlin.collections.MapsKt.getValue((Map) this.second, tab)).clear();
                }
                state.setValue(tab);
                return Unit.INSTANCE;
            }
            case 4:
                // A null flag throws on unboxing; true labels the shared text "Cover letter" and
                // false labels it "CV".
                boolean coverLetter = ((Boolean) ((androidx.compose.runtime.MutableState) this.second).getValue()).booleanValue();
                SharedUi.shareText((android.content.Context) this.third, (String) this.first, coverLetter ? "Cover letter" : "CV");
                return Unit.INSTANCE;
            case 5:
                // Kind 5 copies the current account state's CV into the buffer in second and flips
                // the boolean in third, so false becomes true and true becomes false.
                String cv = ((online.melmetor.eligibly.core.AccountModel.State) ((androidx.compose.runtime.MutableState) this.first).getValue()).getCv();
                ((androidx.compose.runtime.MutableState) this.second).setValue(cv);
                ((androidx.compose.runtime.MutableState) this.third).setValue(Boolean.valueOf(!((Boolean) ((androidx.compose.runtime.MutableState) this.third).getValue()).booleanValue()));
                return Unit.INSTANCE;
            default: {
                AccountHolder accountHolder = (AccountHolder) this.second;
                // The default kind writes the edited text from first into the account CV, then
                // sets the flag in third to false.
                accountHolder.getAccountModel().setCV((String) ((androidx.compose.runtime.MutableState) this.first).getValue());
                ((androidx.compose.runtime.MutableState) this.third).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
