/*
 * Resumption object for PlayUrlResolver.getTicket, with slots for a KernelToggleAction, a resolver
 * and a key.
 */
package app.episode;

import sync.KernelToggleAction;

public final class SourceContinuation extends R9.c {
    public int stateBits;
    public Object result;
    public final PlayUrlResolver service;
    public KernelToggleAction savedState;
    public PlayUrlResolver savedService;
    public String savedKey;

    public SourceContinuation(PlayUrlResolver service, R9.c completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, then passes back whatever getTicket(null, this) returns, without any
        // wrapping.
        this.stateBits |= Integer.MIN_VALUE;
        return this.service.getTicket(null, this);
    }
}
