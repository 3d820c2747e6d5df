/*
 * Composable body that draws one of two buttons by variant. Variant 0 draws a text button whose
 * label is WhatIsSentContent and whose click handler is a ToggleStateAction on the stored state.
 * Any other variant draws an icon button showing the close icon from SearchToolbarContent variant
 * 5, and it appears only while the stored state holds non-empty text. Both branches skip their
 * group under the same low-bit and getSkipping() test as the other composables here.
 */
package app.cv.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NotYetOrClearButtonComposable implements Function2 {
    public final int variant;
    public final MutableState state;
    public final AppColors colors;

    public NotYetOrClearButtonComposable(int variant, AppColors colors, MutableState state) {
        this.variant = variant;
        this.state = state;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        switch (this.variant) {
            case 0:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // The remembered click handler sits in its own replace group, keeping its slot
                    // apart from the groups the button itself emits.
                    composer.startReplaceGroup(385797264);
                    Object remembered = composer.rememberedValue();
                    // The handler is created only on the first composition; later recompositions
                    // reuse it even if this.state has since changed, because nothing here compares
                    // it.
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new ToggleStateAction(this.state, 3);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceGroup();
                    Function3<RowScope, Composer, Integer, Unit> label = (scope, c, ch) -> { new WhatIsSentContent(this.colors, 8).Content(c, 0); return Unit.INSTANCE; };
                    // rememberComposableLambda keeps one lambda instance per key across
                    // recompositions, so the label lambda built on each call only replaces that
                    // instance's body.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-380436638, true, label, composer, 54), composer, 805306374, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // The query state must hold a non-null String, since the length check below
                    // would throw NullPointerException on null.
                    MutableState query = this.state;
                    // the clear button is only shown while there is text
                    if (((String) query.getValue()).length() > 0) {
                        composer.startReplaceGroup(-764175732);
                        // The clear action is rebuilt when changed() reports a change for the query
                        // state.
                        boolean queryChanged = composer.changed(query);
                        Object remembered = composer.rememberedValue();
                        if (queryChanged || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ToggleStateAction(query, 6);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // For an empty query nothing is emitted, including the startReplaceGroup() and endReplaceGroup()
                        // calls.
                        IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1217516682, true, new SearchToolbarContent(this.colors, 5), composer, 54), composer, 196608, 30);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
