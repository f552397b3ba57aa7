/*
 * Binds and unbinds service connections whose type is FetchScriptAction. bindService first refuses
 * a target whose package is marked stopped. It then binds through an executor on API 29 and later
 * when one is given, and otherwise through Context.bindService with a fixed flag set.
 */
package app.connection;

import app.compat.ServiceBinder;
import app.network.client.ClientHolder;
import app.service.FetchScriptAction;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

public final class ConnectionTracker {
    public static volatile ConnectionTracker instance;
    public static final Object lock = new Object();

    /**
     * The platform throws when unbinding a connection that is unknown or already released. Those
     * exceptions are dropped, so unbinding more than once is harmless.
     */
    public final void unbindService(Context context, FetchScriptAction serviceConnection) {
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
        }
    }

    public final boolean bindService(Context context, String str, Intent intent, FetchScriptAction serviceConnection, Executor executor) {
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            String packageName = componentName.getPackageName();
            // the result of this comparison is not used
            "com.google.android.gms".equals(packageName);
            try {
                // Looks up the target package and refuses to bind when the flag bit named STOPPED
                // in the warning is set. A package that cannot be found is ignored, and binding
                // still goes ahead.
                if ((ClientHolder.getClient(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (executor == null) {
            executor = null;
        }
        // Executor-based binding is used only on SDK 29 or later with a non-null executor.
        // Otherwise Context.bindService runs with flags 4225 and delivers its callbacks on the
        // main thread.
        return Build.VERSION.SDK_INT >= 29 && executor != null
                ? ServiceBinder.bindService(context, intent, executor, serviceConnection)
                : context.bindService(intent, serviceConnection, 4225);
    }
}
