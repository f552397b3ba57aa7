/*
 * Pairs a fixed Context with a ConfirmDialog listener that can be assigned or replaced later.
 */
package app.confirm;

import android.content.Context;

public final class ContextHolder {
    public final Context context;
    public ConfirmDialog listener;

    public ContextHolder(Context _context) {
        this.context = _context;
    }
}
