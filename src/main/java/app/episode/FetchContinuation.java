/*
 * Resumption object for PlayUrlResolver.fetch, keeping a result, a state word and slots for a key,
 * a model and a resolver.
 */
package app.episode;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel;

public final class FetchContinuation extends R9.c {
    public final PlayUrlResolver service;
    public String savedKey;
    public Object result;
    public PlayUrlResolver savedService;
    public int stateBits;
    public PlaySourceModel savedModel;

    public FetchContinuation(PlayUrlResolver service, R9.c completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set before fetch is re-entered with this object first and nulls for the
        // rest; COROUTINE_SUSPENDED passes through, anything else is wrapped in L9.m_2.
        this.stateBits |= Integer.MIN_VALUE;
        Object fetch = this.service.fetch(this, null, null);
        return fetch == CoroutineSingletons.COROUTINE_SUSPENDED ? fetch : new L9.m_2(fetch);
    }
}
