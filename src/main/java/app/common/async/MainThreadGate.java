/*
 * Injectable holder of a Handler bound to the main looper, plus a startup listener and pending
 * flag that other code sets. The constructor only creates the handler.
 */
package app.common.async;

import android.os.Handler;
import android.os.Looper;

import com.pelrarix.bwandroidvideo.MainStartupTask;

import javax.inject.Inject;

public final class MainThreadGate
{
    public final Handler mainHandler;
    public MainStartupTask listener;
    public boolean pending;

    @Inject
    public MainThreadGate()
    {
        Looper mainLooper = Looper.getMainLooper();
        mainHandler = new Handler(mainLooper);
    }
}
