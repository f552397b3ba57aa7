package play.api.client;

import android.os.Looper;

import util.ResultCallbacks;

public final class CallbackDispatcher
{
    public static final CallbackDispatcher DEFAULT;
    public final ResultCallbacks callbacks;
    public final Looper looper;
    
    static {
        // DEFAULT pairs a new ResultCallbacks with the main looper, once at class init.
        DEFAULT = new CallbackDispatcher(new ResultCallbacks(), Looper.getMainLooper());
    }
    
    public CallbackDispatcher(final ResultCallbacks callbacks, final Looper looper) {
        this.callbacks = callbacks;
        this.looper = looper;
    }
}
