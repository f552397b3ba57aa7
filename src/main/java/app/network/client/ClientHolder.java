/*
 * Lazily creates one shared AttPreloadHandle on the first call and returns that same handle on
 * every later call. The singleton's monitor guards creation.
 */
package app.network.client;

import android.content.Context;

import app.preload.AttPreloadHandle;

/**
 * 单例持有者，懒加载 AttPreloadHandle 实例
 */
public final class ClientHolder {
    public static final ClientHolder INSTANCE;
    public AttPreloadHandle client;

    static {
        ClientHolder clientHolder = new ClientHolder();
        clientHolder.client = null;
        INSTANCE = clientHolder;
    }

    public static AttPreloadHandle getClient(Context context) {
        ClientHolder clientHolder = INSTANCE;
        AttPreloadHandle client;
        // Locking INSTANCE means that concurrent first calls build only one handle.
        synchronized (clientHolder) {
            if (clientHolder.client == null) {
                // Uses the application context when there is one, so the stored handle keeps that
                // rather than the caller's context; otherwise it falls back to the context given.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                // Once this is set, the context argument of later calls is ignored.
                clientHolder.client = new AttPreloadHandle(context, 3);
            }
            client = clientHolder.client;
        }
        return client;
    }
}
