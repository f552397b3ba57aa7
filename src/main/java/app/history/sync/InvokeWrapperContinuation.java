package app.history.sync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Runs the wrapped block once each time it is invoked. The receiver passed to create is ignored.
 */
public final class InvokeWrapperContinuation extends R9.i implements Function2 {
    public final Function0 $block;

    public InvokeWrapperContinuation(Function0 function0, P9.c continuation) {
        super(2, continuation);
        this.$block = function0;
    }

    @Override
    public final P9.c create(Object obj, P9.c continuation) {
        return new InvokeWrapperContinuation(this.$block, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InvokeWrapperContinuation invokeWrapperContinuation = (InvokeWrapperContinuation) create((qb.A_2) obj, (P9.c) obj2);
        L9.r_2 unit = L9.r_2.a;
        // invoke always returns the same fixed value, whatever invokeSuspend returns.
        invokeWrapperContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        S7.a_2.a0(obj);
        this.$block.invoke();
        return L9.r_2.a;
    }
}
