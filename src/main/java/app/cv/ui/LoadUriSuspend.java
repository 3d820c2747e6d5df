/*
 * Suspend lambda that reads a document's text from a Uri using the captured Context and returns
 * that text, or null when the read throws. invoke creates a fresh copy bound to the continuation
 * and runs its body at once.
 */
package app.cv.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class LoadUriSuspend extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final android.content.Context context;
    public final android.net.Uri uri;
    public Object scopeValue;

    public LoadUriSuspend(android.content.Context context, android.net.Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LoadUriSuspend instance = new LoadUriSuspend(context, uri, continuation);
        // The scope passed to create is stored on the new copy.
        instance.scopeValue = value;
        return instance;
    }

    @Override
    public final Object invoke(Object scopeObject, Object continuationObject) {
        CoroutineScope scope = (CoroutineScope) scopeObject;
        Continuation cont = (Continuation) continuationObject;
        LoadUriSuspend action = (LoadUriSuspend) this.create(scope, cont);
        // Unlike the message-clearing lambdas, invoke returns the body's result, which is the text
        // or null, instead of Unit.
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown before any read begins.
        kotlin.ResultKt.throwOnFailure(result);
        Object read;
        // Catching Throwable also catches errors and cancellation raised by the read, and passes
        // them to createFailure.
        try {
            // A successful read returns whatever readDocumentText produced, unchanged.
            read = TailorScreen.readDocumentText(this.context, this.uri);
        } catch (Throwable e) {
            read = kotlin.ResultKt.createFailure(e);
        }
        // a failed read yields null
        return read instanceof kotlin.Result.Failure ? null : read;
    }
}
