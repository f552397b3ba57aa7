/*
 * Serves as the suspend-state frame for HomeSnapshotRepository.update. It keeps the values that
 * must survive a suspension, and when resumed it re-enters update with itself.
 */
package jalriza;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JalriZaContinuation extends ContinuationImpl {
    public HomeSnapshotRepository flow;
    public Object first;
    public Object second;
    public Object result;
    public int resumeState;
    public final HomeSnapshotRepository source;

    public JalriZaContinuation(HomeSnapshotRepository source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Following the Kotlin coroutine convention, the sign bit of resumeState is set so update
        // can tell this is a resumption. The resumed result is kept in result.
        this.resumeState |= Integer.MIN_VALUE;
        return this.source.update(null, this);
    }
}
