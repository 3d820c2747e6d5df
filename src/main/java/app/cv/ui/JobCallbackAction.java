package app.cv.ui;

import android.content.Context;
import android.webkit.WebView;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.UriHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import online.melmetor.eligibly.core.ConsentPurpose;
import online.melmetor.eligibly.core.Job;
import online.melmetor.eligibly.core.JobDetail;
import online.melmetor.eligibly.core.MyCV;
import online.melmetor.eligibly.core.Source;
import online.melmetor.eligibly.core.TrackedJob;

/**
 * Kinds 0 and 1 pass second as a Job to the Function1 in first. 3 and 4 open the terms of a
 * ConsentPurpose or Source (second) with the UriHandler in first. 7 and 8 put a role or school
 * (first) into the editor state (second). 9 prints the MyCV held by the state in second, with
 * the Context in first. 10 opens a TrackedJob (second) on the navigator in first. 12 pushes
 * the JobDetail in first, when there is one, as a tailoring route on the navigator in second.
 * Every other kind expects a TrackedJob and a navigator, and pushes a JobRoute for that job.
 */
public final class JobCallbackAction implements Function0<Unit> {

    public final int kind;
    public final Object first;
    public final Object second;

    public JobCallbackAction(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                Function1<Job, Unit> listener = (Function1<Job, Unit>) this.first;
                listener.invoke((Job) this.second);
                return Unit.INSTANCE;
            case 1:
                Function1<Job, Unit> callback = (Function1<Job, Unit>) this.first;
                Job job = (Job) this.second;
                callback.invoke(job);
                return Unit.INSTANCE;
            case 3:
                ((UriHandler) this.first).openUri(((ConsentPurpose) this.second).getTerms());
                return Unit.INSTANCE;
            case 4:
                ((UriHandler) this.first).openUri(((Source) this.second).getTerms());
                return Unit.INSTANCE;
            case 7:
            case 8:
                ((MutableState<Object>) this.second).setValue(this.first);
                return Unit.INSTANCE;
            case 9: {
                // The WebView prints once the page has loaded (CvPrintClient.onPageFinished).
                Context context = (Context) this.first;
                MyCV cv = ((State<MyCV>) this.second).getValue();
                WebView view = new WebView(context);
                view.setWebViewClient(new CvPrintClient(cv, context));
                CvPrintClient.loading = view;
                view.loadDataWithBaseURL(null, cv.getHtml(), "text/html", "UTF-8", null);
                return Unit.INSTANCE;
            }
            case 10:
                ((NavigationHistory) this.first).openJob((TrackedJob) this.second);
                return Unit.INSTANCE;
            case 12:
                if (this.first != null) {
                    ((NavigationHistory) this.second).push(new TailorJobDetail((JobDetail) this.first));
                }
                return Unit.INSTANCE;
            default:
                JobRoute screen = new JobRoute(((TrackedJob) this.second).getJob());
                NavigationHistory navigator = (NavigationHistory) this.first;
                navigator.push(screen);
                return Unit.INSTANCE;
        }
    }
}
