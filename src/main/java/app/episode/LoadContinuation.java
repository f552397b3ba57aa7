/*
 * Resumption object for PlayUrlResolver.getExpiresAt, with slots for a KernelToggleAction, a
 * resolver and a key.
 */
package app.episode;

import sync.KernelToggleAction;

public final class LoadContinuation extends R9.c {
    public KernelToggleAction savedState;
    public PlayUrlResolver savedService;
    public final PlayUrlResolver service;
    public String savedKey;
    public Object result;
    public int stateBits;

    public LoadContinuation(PlayUrlResolver service, R9.c completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, then returns getExpiresAt(null, this) directly, without the L9.m_2
        // wrapping that some sibling resumption objects apply.
        this.stateBits |= Integer.MIN_VALUE;
        return this.service.getExpiresAt(null, this);
    }
}
