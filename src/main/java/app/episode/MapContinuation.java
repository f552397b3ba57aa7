/*
 * Resumption object for PlayUrlResolver2.resolve, whose slots include an Iterator, a List, a Map
 * and an int index alongside a model, a key and a resolver.
 */
package app.episode;

import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MapContinuation extends R9.c {
    public Object result;
    public PlaySourceModel savedModel;
    public Iterator savedIterator;
    public List savedList;
    public Map savedMap;
    public int index;
    public int stateBits;
    public final PlayUrlResolver2 service;
    public PlayUrlResolver2 savedService;
    public String savedKey;

    public MapContinuation(PlayUrlResolver2 service, R9.c completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set before resolve is re-entered with this object first and null for
        // both other arguments; COROUTINE_SUSPENDED passes through, any other value is wrapped in
        // L9.m_2.
        this.stateBits |= Integer.MIN_VALUE;
        Object invoke = this.service.resolve(this, null, null);
        return invoke == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : new L9.m_2(invoke);
    }
}
