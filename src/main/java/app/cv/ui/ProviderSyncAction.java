/*
 * Click action that copies a provider's name, shape, base URL and model into four form states and
 * closes the menu.
 */
package app.cv.ui;

import online.melmetor.eligibly.core.LLMProvider;

public final class ProviderSyncAction implements kotlin.jvm.functions.Function0 {
    /**
     * The provider is captured at construction. invoke calls its getters on each run, so a later
     * call copies whatever they return at that time.
     */
    public final LLMProvider provider;
    public final androidx.compose.runtime.MutableState nameState;
    public final androidx.compose.runtime.MutableState shapeState;
    public final androidx.compose.runtime.MutableState baseUrlState;
    public final androidx.compose.runtime.MutableState modelState;
    public final androidx.compose.runtime.MutableState menuOpenState;

    public ProviderSyncAction(LLMProvider provider, androidx.compose.runtime.MutableState nameState, androidx.compose.runtime.MutableState shapeState, androidx.compose.runtime.MutableState baseUrlState, androidx.compose.runtime.MutableState modelState, androidx.compose.runtime.MutableState menuOpenState) {
        this.provider = provider;
        this.nameState = nameState;
        this.shapeState = shapeState;
        this.baseUrlState = baseUrlState;
        this.modelState = modelState;
        this.menuOpenState = menuOpenState;
    }

    @Override
    public final Object invoke() {
        // Each setValue writes a separate state. The four copies and the menu reset run in this
        // order, with no check on whether the values differ from the current ones.
        nameState.setValue(provider.getName());
        shapeState.setValue(provider.getShape());
        baseUrlState.setValue(provider.getBaseUrl());
        modelState.setValue(provider.getModel());
        // The menu flag is never copied from the provider. It is always reset to false.
        menuOpenState.setValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
