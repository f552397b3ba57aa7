package app.queue;

import kotlin.jvm.functions.Function1;

public final class CarouselSelection {
    public final UpdateType metrics;
    public final Function1 onSelected;

    /**
     * Stores both arguments as given, without checking them.
     */
    public CarouselSelection(UpdateType metrics, Function1 onSelected) {
        this.metrics = metrics;
        this.onSelected = onSelected;
    }

    /**
     * Whether the newer selection takes this queued one's place: one popup of a kind waits at a
     * time.
     */
    public final boolean replacesPrevious(CarouselSelection newer) {
        return this.metrics == newer.metrics;
    }
}
