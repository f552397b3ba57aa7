/*
 * Resumption object for PlayUrlResolver.resolveTicket, holding a result slot, a state word and
 * slots for a model, an input, a key and a flag.
 */
package app.episode;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel;

public final class DetailContinuation extends R9.c {
    public final PlayUrlResolver service;
    public PlayUrlResolver savedService;
    public boolean savedFlag;
    public Object result;
    public PlaySourceModel savedModel;
    public Object savedInput;
    public String savedKey;
    public int stateBits;

    public DetailContinuation(PlayUrlResolver service, R9.c completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of stateBits is set before re-entry; with null and false as arguments,
        // resolveTicket can only get real inputs from this object.
        this.stateBits |= Integer.MIN_VALUE;
        Object fetch = this.service.resolveTicket(null, null, false, this);
        return fetch == CoroutineSingletons.COROUTINE_SUSPENDED ? fetch : new L9.m_2(fetch);
    }
}
