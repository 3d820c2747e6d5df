package app.cv.ui;

import java.util.Map;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Kind 0 expects AppStyle, MutableState and Map in style, tab and stacks. Other kinds expect two
 * Function0 actions and a String label.
 */
public final class BottomBarContent implements Function2 {
    public final int kind;
    public final Object styleOrFirst;
    public final Object tabOrSecond;
    public final Object stacksOrLabel;

    public BottomBarContent(Object styleOrFirst, Object tabOrSecond, Object stacksOrLabel, int kind) {
        this.kind = kind;
        this.styleOrFirst = styleOrFirst;
        this.tabOrSecond = tabOrSecond;
        this.stacksOrLabel = stacksOrLabel;
    }

    @Override
    public final Object invoke(Object composerObject, Object flags) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        AppStyle style = (AppStyle) this.styleOrFirst;
                        // The bar's items (ProfileCardContent kind 5) take the palette; the bar
                        // takes the style's topBar colour.
                        Function3 content = (Function3) ComposableLambdaKt.rememberComposableLambda(265644646, true, new ProfileCardContent((MutableState) this.tabOrSecond, (Map) stacksOrLabel,
                                composer.consume(AppThemeKt.getLocalAppColors()), 5), composer, 54);
                        ComposerContentKt.AppNavigationBar(style, content, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    if ((((Number) flags).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The group opened here closes at composer.endReplaceGroup(). Any early return
                        // between them would leave it unbalanced.
                        composer.startReplaceGroup(-269058003);
                        Function0 first = (Function0) this.styleOrFirst;
                        boolean firstChanged = composer.changed(first);
                        Function0 second = (Function0) this.tabOrSecond;
                        boolean invalid = firstChanged | composer.changed(second);
                        Object remembered = composer.rememberedValue();
                        // A new SequenceAction is built only when either action changed or nothing
                        // is stored yet. Otherwise the stored one is reused, so the click action
                        // stays the same object across passes.
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            remembered = new SequenceAction(first, second, 2);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null,
                                (Function3) ComposableLambdaKt.rememberComposableLambda(-309419302, true, new TextLambda((String) stacksOrLabel, 2), composer, 54), composer,
                                805306368, 510);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
