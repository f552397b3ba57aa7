package app.suspend2;

import L9.r_2;

import R9.i;

import app.network.client.VideoUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import P9.c;

public final class ContainsAnyKeyCheck extends i implements Function2 {
    public final ArrayList $keys;
    public Object L$0;

    public ContainsAnyKeyCheck(ArrayList keys, c continuation) {
        super(2, continuation);
        this.$keys = keys;
    }

    @Override
    public final c create(Object value, c continuation) {
        // Each create returns a new instance, so $keys is shared but L$0 belongs to a single call.
        ContainsAnyKeyCheck containsAnyKeyCheck = new ContainsAnyKeyCheck(this.$keys, continuation);
        containsAnyKeyCheck.L$0 = value;
        return containsAnyKeyCheck;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A value that is not a Map throws ClassCastException here.
        return ((ContainsAnyKeyCheck) create((Map) value, (c) continuation)).invokeSuspend(r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean any;
        Q9.a_2 coroutineSingletons = Q9.a_2.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the map is read.
        VideoUtilsKt.throwIfError(result);
        Map map = (Map) this.L$0;
        ArrayList keys = this.$keys;
        boolean z = false;
        // An empty key list always yields false, whatever the map contains.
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
