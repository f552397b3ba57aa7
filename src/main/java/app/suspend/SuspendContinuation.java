/*
 * Coroutine continuation tied to an explicit CoroutineContext. Its body passes the resumed value
 * to VideoUtilsKt.throwIfError and then returns that value unchanged.
 */
package app.suspend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import app.network.client.VideoUtilsKt;

public final class SuspendContinuation extends ContinuationImpl {
    public final Object invokeSuspend(Object _object) {
        VideoUtilsKt.throwIfError(_object);
        return _object;
    }

    public SuspendContinuation(CoroutineContext _context, Continuation _continuation) {
        super(_continuation, _context);
    }
}
