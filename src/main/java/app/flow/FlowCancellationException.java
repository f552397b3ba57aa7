package app.flow;

import java.util.concurrent.CancellationException;

/**
 * Cancellation with a message that records no stack trace.
 *
 * @see CancellationException
 */
public final class FlowCancellationException extends CancellationException {

    public FlowCancellationException(String message) {
        super(message);
    }

    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return (Throwable)this;
    }

}
