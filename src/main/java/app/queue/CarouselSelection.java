package app.queue;

import kotlin.jvm.functions.Function1;

public final class CarouselSelection {
    public final SelectionMetrics metrics;
    public final Function1 onSelected;

    /**
     * Stores both arguments as given, without checking them.
     */
    public CarouselSelection(SelectionMetrics metrics, Function1 onSelected) {
        this.metrics = metrics;
        this.onSelected = onSelected;
    }
}
