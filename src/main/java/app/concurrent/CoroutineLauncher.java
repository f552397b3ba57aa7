package app.concurrent;

import kotlinx.coroutines.Dispatchers;

/** Start-up helper for the coroutine machinery requests run on. */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /** Creates the default dispatcher now, so the first request does not pay for it. */
    public static void warmUp() {
        Dispatchers.getDefault();
    }
}
