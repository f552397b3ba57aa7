package app.lang;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import media.hls.ActiveRequestHandle;
import media.hls.PendingItem;
import media.hls.TaskLoader;

/**
 * The listener of a request queue: the handle that registered it, and the callback that gets the
 * queue's final status, posted on the given loader.
 */
public final class EarlyDelivery {
    public final TaskLoader loader;
    public final ActiveRequestHandle handle;
    public final Function1<PendingItem, Unit> callback;

    public EarlyDelivery(TaskLoader loader, ActiveRequestHandle handle, Function1<PendingItem, Unit> callback) {
        this.loader = loader;
        this.handle = handle;
        this.callback = callback;
    }
}
