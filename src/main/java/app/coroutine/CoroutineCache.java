/*
 * Keeps a shared AdListenerHub built from 13 and three nulls, and a static cachedContinuation slot
 * that starts null.
 */
package app.coroutine;

import app.ads.AdListenerHub;

public abstract class CoroutineCache {
    public static final AdListenerHub emptyState = new AdListenerHub(13, null, null, null);
    public static AdListenerHub cachedContinuation;
}
