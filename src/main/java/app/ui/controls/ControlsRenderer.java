package app.ui.controls;

import kotlin.jvm.functions.Function0;

/** The three actions of a controls row; ControlAction reads them when it is invoked. */
public final class ControlsRenderer {
    public Function0 primaryAction;
    public Function0 secondaryAction;
    public Function0 tertiaryAction;

    public ControlsRenderer(Function0 primaryAction, Function0 secondaryAction, Function0 tertiaryAction) {
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
    }
}
