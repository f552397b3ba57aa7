/*
 * Stores the given Context's application Context, so holding this object never keeps a passed
 * Activity alive.
 */
package app.proxy;

import android.content.Context;

/**
 * 持有 application Context.
 */
public final class ContextHolder {
    public final Context appContext;

    public ContextHolder(Context context) {
        this.appContext = context.getApplicationContext();
    }
}
