/*
 * Suspend lambda that takes a Boolean and returns the same value boxed. invoke builds a fresh
 * instance through create, which stores the argument in value, then runs that instance's body at
 * once; the body returns value without suspending.
 */
package videodetail;

import kotlin.jvm.functions.Function2;

public final class VisibilityCollector extends R9.i implements Function2 {
    public boolean value;

    public VisibilityCollector(int arity, P9.c continuation) {
        super(arity, continuation);
    }

    @Override
    public final P9.c create(Object obj, P9.c continuation) {
        VisibilityCollector visibilityCollector = new VisibilityCollector(2, continuation);
        visibilityCollector.value = ((Boolean) obj).booleanValue();
        return visibilityCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The argument is unboxed and then boxed again, so a null argument throws
        // NullPointerException here.
        Boolean valueOf = Boolean.valueOf(((Boolean) obj).booleanValue());
        return ((VisibilityCollector) create(valueOf, (P9.c) continuation)).invokeSuspend(L9.r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Q9.a_2 coroutineSingletons = Q9.a_2.COROUTINE_SUSPENDED;
        S7.a_2.a0(obj);
        return Boolean.valueOf(this.value);
    }
}
