package app.flow;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Shared [FlowCollector] that ignores every emitted value.
 *
 * @see FlowCollector
 */
public final class NoOpCollector implements FlowCollector {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public Object emit( Object value, Continuation completion) {
        return Unit.INSTANCE;
    }
}
