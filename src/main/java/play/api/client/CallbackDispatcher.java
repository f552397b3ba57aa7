/*
 * Pairs an ApiExceptionMapper with a Looper and adds no behaviour beyond holding both. DEFAULT,
 * created once at class load, uses a new mapper and the main looper.
 */
package play.api.client;

import android.os.Looper;

import com.google.android.gms.common.api.internal.ApiExceptionMapper;

public final class CallbackDispatcher
{
    public static final CallbackDispatcher DEFAULT;
    public final ApiExceptionMapper callbacks;
    public final Looper looper;
    
    static {
        DEFAULT = new CallbackDispatcher(new ApiExceptionMapper(), Looper.getMainLooper());
    }
    
    public CallbackDispatcher(final ApiExceptionMapper callbacks, final Looper looper) {
        this.callbacks = callbacks;
        this.looper = looper;
    }
}
