/*
 * Resumption frame that re-enters SiteStore.fetch through source with null and zero arguments
 * after saving the resumed value and flagging label.
 */
package app.search;

public final class SiteStoreContinuation extends R9.c {
    public SiteStore store;
    public int index;
    public Object result;
    public final SiteStore source;
    public int label;

    public SiteStoreContinuation(SiteStore siteStore, R9.c continuation) {
        super(continuation);
        this.source = siteStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetch = this.source.fetch(null, 0, 0, 0, this);
        // A COROUTINE_SUSPENDED result is returned unchanged; anything else is wrapped in a new
        // L9.m_2.
        return fetch == Q9.a_2.COROUTINE_SUSPENDED ? fetch : new L9.m_2(fetch);
    }
}
