package app.cv.ui;

import java.util.List;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChoiceToggleAction implements Function0 {
    public final boolean singleChoice;
    public final boolean selected;
    public final String option;
    public final MutableState choices;
    public final Function1 onDone;
    public final Function0 onClose;
    public final boolean lowercase;

    public ChoiceToggleAction(boolean singleChoice, boolean selected, String option, MutableState choices, Function1 onDone, Function0 onClose, boolean lowercase) {
        this.singleChoice = singleChoice;
        this.selected = selected;
        this.option = option;
        this.choices = choices;
        this.onDone = onDone;
        this.onClose = onClose;
        this.lowercase = lowercase;
    }

    @Override
    public final Object invoke() {
        // These values are fixed when the action is built, so selected reflects the state at that
        // time, not the current list.
        // a single choice replaces the selection, otherwise the option is toggled
        if (singleChoice) {
            choices.setValue(selected ? CollectionsKt.emptyList() : CollectionsKt.listOf(option));
            // Only single-choice mode submits right away. Multi-choice changes are just stored in
            // choices.
            AccountScreens.commitChoices(onDone, onClose, choices, lowercase);
        } else {
            choices.setValue(selected ? CollectionsKt.minus((List) choices.getValue(), option) : CollectionsKt.plus((List) choices.getValue(), option));
        }
        return Unit.INSTANCE;
    }
}
