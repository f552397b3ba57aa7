package app.flow;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.concurrent.CancellationException;

/**
 * Thrown to stop a flow once the given collector needs no more elements.
 * <p>
 * It records no stack trace.
 * </p>
 *
 * @see CancellationException
 */
public final class FlowAbortException extends CancellationException {

    /**
     * Transient, so the collector is not serialized with the exception.
     */
    public transient final FlowCollector flow;

    public FlowAbortException(FlowCollector flow) {
        super("Flow was aborted, no more elements needed");
        this.flow = flow;
    }


    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
