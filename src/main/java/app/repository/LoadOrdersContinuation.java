package app.repository;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadOrdersContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final OrderRepository this$0;

    public LoadOrdersContinuation(OrderRepository orderRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = orderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume of loadOrders.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.loadOrders(this);
        // The suspension marker goes back as is; a finished value is returned as the callee gave it.
        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return obj;
    }
}
