package app.flow;

import kotlin.coroutines.Continuation;

/**
 * Checks a [DanmakuLevels] and hands back the continuations held for it.
 */
public abstract class FlowMatcher {
    /**
     * Reports whether this matcher applies to the given range.
     */
    public abstract boolean matches(DanmakuLevels range);

    public abstract Continuation[] continuations(DanmakuLevels range);
}
