/*
 * Restricted continuation, limited to the empty coroutine context. It passes the resumed value to
 * VideoUtilsKt.throwIfError and returns it unchanged.
 */
package app.suspend;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import kotlin.coroutines.Continuation;
import app.network.client.VideoUtilsKt;

public final class SuspendResultHolder extends RestrictedContinuationImpl {
    public final Object invokeSuspend(Object _object) {
        VideoUtilsKt.throwIfError(_object);
        return _object;
    }

    public SuspendResultHolder(Continuation _continuation) {
        super(_continuation);
    }
}
