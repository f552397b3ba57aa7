package app.preload;

import android.content.Context;

/**
 * Holds the context that package-manager lookups go through (ClientHolder keeps one, built on the
 * application context); kind tells which of the holders merged under this name it is.
 */
public final class AttPreloadHandle {
    public final Context context;
    public final int kind;

    public AttPreloadHandle(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
