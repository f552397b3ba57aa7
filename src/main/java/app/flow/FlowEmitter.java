/*
 * FlowCollector that passes each emitted value to the delegate of a StateFlowSlot and reports Unit
 * unless that call suspends.
 */
package app.flow;

import kotlinx.coroutines.flow.FlowCollector;
import app.scope.CoroutineScopeRef;
import app.scope.StateFlowSlot;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * A [FlowCollector] that forwards every emitted value to the delegate of a scope.
 *
 * @see CoroutineScopeRef
 */
public final class FlowEmitter implements FlowCollector {

    public final CoroutineScopeRef cSS;

    public FlowEmitter(CoroutineScopeRef scope) {
        this.cSS = scope;
    }

    @Override
    public Object emit(Object value, Continuation completion) {
        // The scope must actually be a StateFlowSlot, or this cast throws ClassCastException.
        StateFlowSlot slot = (StateFlowSlot)cSS;
        // emitSuspend takes the continuation first and the value second, the reverse of emit's
        // order.
        Object result = slot.delegate.emitSuspend(completion, value);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }
}
