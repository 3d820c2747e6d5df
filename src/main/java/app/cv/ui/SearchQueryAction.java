package app.cv.ui;

import java.util.List;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchQueryAction implements Function0 {
    public final boolean singleChoice;
    public final boolean selected;
    public final String option;
    public final MutableState choices;
    public final Function1 onSubmit;
    public final Function0 onDone;
    public final boolean immediate;

    public SearchQueryAction(boolean singleChoice, boolean selected, String option, MutableState choices, Function1 onSubmit, Function0 onDone, boolean immediate) {
        this.singleChoice = singleChoice;
        this.selected = selected;
        this.option = option;
        this.choices = choices;
        this.onSubmit = onSubmit;
        this.onDone = onDone;
        this.immediate = immediate;
    }

    @Override
    public final Object invoke() {
        // These values are fixed when the action is built, so selected reflects the state at that
        // time, not the current list.
        boolean singleChoice = this.singleChoice;
        boolean selected = this.selected;
        String option = this.option;
        MutableState choices = this.choices;
        // a single choice replaces the selection, otherwise the option is toggled
        if (singleChoice) {
            choices.setValue(selected ? CollectionsKt.emptyList() : CollectionsKt.listOf(option));
            // Only single-choice mode submits right away. Multi-choice changes are just stored in
            // choices.
            AccountScreens.commitChoices(onSubmit, onDone, choices, immediate);
        } else {
            choices.setValue(selected ? CollectionsKt.minus((List) choices.getValue(), option) : CollectionsKt.plus((List) choices.getValue(), option));
        }
        return Unit.INSTANCE;
    }
}
