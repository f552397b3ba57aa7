/*
 * A suspend lambda that takes a map and answers whether it holds any of the captured keys. create
 * makes a fresh copy for each call with the map stored in L$0, and invoke runs that copy at once.
 * invokeSuspend searches without suspending, so its result is always a Boolean.
 */
package app.suspend2;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.network.client.VideoUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public final class ContainsAnyKeyCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList $keys;
    public Object L$0;

    public ContainsAnyKeyCheck(ArrayList keys, Continuation continuation) {
        super(2, continuation);
        this.$keys = keys;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ContainsAnyKeyCheck containsAnyKeyCheck = new ContainsAnyKeyCheck(this.$keys, continuation);
        containsAnyKeyCheck.L$0 = value;
        return containsAnyKeyCheck;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The map arrives through create, so the Unit passed to invokeSuspend carries no value.
        return ((ContainsAnyKeyCheck) create((Map) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean any;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        VideoUtilsKt.throwIfError(result);
        Map map = (Map) this.L$0;
        ArrayList keys = this.$keys;
        boolean z = false;
        // An empty key list gives false without iterating; otherwise the loop stops at the first
        // key the map contains, e.g. keys [a, b] against {b=1} returns true on the second key.
        if (!keys.isEmpty()) {
            Iterator it = keys.iterator();
            while (true) {
                if (!it.hasNext()) {
                    any = false;
                    break;
                } else if (map.containsKey((String) it.next())) {
                    any = true;
                    break;
                }
            }
            if (any) {
                z = true;
            }
        }
        return Boolean.valueOf(z);
    }
}
