package app.repository;

import L9.m_2;
import Q9.a_2;
import R9.c;

public final class LoadOrdersContinuation extends c {
    public int label;
    public Object result;
    public final OrderRepository this$0;

    public LoadOrdersContinuation(OrderRepository orderRepository, c continuation) {
        super(continuation);
        this.this$0 = orderRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume of loadOrders.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.loadOrders(this);
        // Suspension passes through unwrapped. A completed value is wrapped in m_2.
        if (obj == a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new m_2(obj);
    }
}
