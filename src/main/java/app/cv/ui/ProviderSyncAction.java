package app.cv.ui;

import online.melmetor.eligibly.core.LLMProvider;
import online.melmetor.eligibly.core.LLMShape;

/**
 * Copies the provider's name, shape, base URL and model into the form states. Values are read once
 * per invoke, so later provider changes reach the form only on another call.
 */
public final class ProviderSyncAction implements a2.a_2 {
    public final LLMProvider provider;
    public final J.c0_2 nameState;
    public final J.c0_2 shapeState;
    public final J.c0_2 baseUrlState;
    public final J.c0_2 modelState;
    public final J.c0_2 enabledState;

    public ProviderSyncAction(LLMProvider llMProvider, J.c0_2 mutableState, J.c0_2 mutableState2, J.c0_2 mutableState3, J.c0_2 mutableState4, J.c0_2 mutableState5) {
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
        return N1.A_2.a;
    }
}
