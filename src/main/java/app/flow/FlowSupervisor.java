package app.flow;

import app.channel.ProducerCoroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * A [ProducerCoroutine] that treats a [FlowCancellationException] as expected
 * and hands every other exception to [ProducerCoroutine.isExpectedFailure].
 */
public final class FlowSupervisor extends ProducerCoroutine {

    public FlowSupervisor(CoroutineContext owner, Continuation delegate) {
        super(owner, delegate);
    }

    @Override
    public boolean isExpected(Throwable e) {
        if (e instanceof FlowCancellationException) {
            return true;
        }
        return isExpectedFailure(e);
    }
}
