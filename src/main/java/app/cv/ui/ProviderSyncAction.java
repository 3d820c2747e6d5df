package app.cv.ui;

import online.melmetor.eligibly.core.LLMProvider;
import online.melmetor.eligibly.core.LLMShape;

/**
 * Copies the provider's name, shape, base URL and model into the form states. Values are read once
 * per invoke, so later provider changes reach the form only on another call.
 */
public final class ProviderSyncAction implements kotlin.jvm.functions.Function0 {
    public final LLMProvider provider;
    public final androidx.compose.runtime.MutableState nameState;
    public final androidx.compose.runtime.MutableState shapeState;
    public final androidx.compose.runtime.MutableState baseUrlState;
    public final androidx.compose.runtime.MutableState modelState;
    public final androidx.compose.runtime.MutableState enabledState;

    public ProviderSyncAction(LLMProvider llMProvider, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5) {
        this.provider = llMProvider;
        this.nameState = mutableState;
        this.shapeState = mutableState2;
        this.baseUrlState = mutableState3;
        this.modelState = mutableState4;
        this.enabledState = mutableState5;
    }

    @Override
    public final Object invoke() {
        LLMProvider provider = this.provider;
        String name = provider.getName();
        nameState.setValue(name);
        LLMShape shape = provider.getShape();
        shapeState.setValue(shape);
        String baseUrl = provider.getBaseUrl();
        baseUrlState.setValue(baseUrl);
        String model = provider.getModel();
        modelState.setValue(model);
        // The enabled flag is never copied from the provider. It is always reset to false.
        enabledState.setValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
