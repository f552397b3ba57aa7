/*
 * Resumption object for the static PlayUrlResolver.cacheTicket, with slots for an EpisodeTicket,
 * two longs, a key, a KernelToggleAction and a resolver.
 */
package app.episode;

import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeTicket;
import sync.KernelToggleAction;

public final class TicketContinuation extends R9.c {
    public final PlayUrlResolver service;
    public long savedTime;
    public Object result;
    public EpisodeTicket savedTicket;
    public PlayUrlResolver savedService;
    public String savedKey;
    public KernelToggleAction savedState;
    public long savedId;
    public int stateBits;

    public TicketContinuation(PlayUrlResolver service, R9.c completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // Since cacheTicket is static, the resolver goes in as its first argument; the two middle
        // arguments are null and the result returns unwrapped.
        return PlayUrlResolver.cacheTicket(this.service, null, null, this);
    }
}
