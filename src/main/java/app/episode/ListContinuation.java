/*
 * Resumption object for PlayUrlResolver.prefetchTickets, with slots for a model, a
 * KernelToggleAction, a list and a resolver.
 */
package app.episode;

import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel;
import sync.KernelToggleAction;

import java.util.List;

public final class ListContinuation extends R9.c {
    public final PlayUrlResolver service;
    public PlaySourceModel savedModel;
    public KernelToggleAction savedState;
    public List savedList;
    public Object result;
    public PlayUrlResolver savedService;
    public int stateBits;

    public ListContinuation(PlayUrlResolver service, R9.c completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // After the sign bit is set, prefetchTickets is re-entered with null inputs, and its
        // return value, suspended or not, is handed back unwrapped.
        this.stateBits |= Integer.MIN_VALUE;
        return this.service.prefetchTickets(null, null, this);
    }
}
