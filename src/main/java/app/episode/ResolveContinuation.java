/*
 * Resumption object for PlayUrlResolver.tryRefresh, with slots for a resolver, a key and a model.
 */
package app.episode;

import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel;

public final class ResolveContinuation extends R9.c {
    public final PlayUrlResolver service;
    public Object result;
    public PlayUrlResolver savedService;
    public String savedKey;
    public PlaySourceModel savedModel;
    public int stateBits;

    public ResolveContinuation(PlayUrlResolver service, R9.c completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, then returns tryRefresh(this, null, null) unwrapped, so a suspended
        // marker and a finished value both go straight back.
        this.stateBits |= Integer.MIN_VALUE;
        return this.service.tryRefresh(this, null, null);
    }
}
