/*
 * Continuation for PlayPingRepository.pingPlay. On resume it records the outcome and calls
 * pingPlay again, with zeros and null for the data arguments and itself as the last argument.
 */
package app.auth.ticket;

public final class FetchContinuation extends R9.c {

    public final PlayPingRepository owner;
    public int label;
    public Object result;

    public FetchContinuation(PlayPingRepository owner, R9.c continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Mirrors the compiler-generated trampoline for the original suspend fun.
        this.result = outcome;
        // Sets the top bit of label and keeps its lower bits, so the re-entered call can tell this
        // resumption from a first call.
        this.label = this.label | Integer.MIN_VALUE;

        Object returned = owner.pingPlay(0, 0, 0L, null, this);

        return returned == Q9.a_2.COROUTINE_SUSPENDED
                ? returned : new L9.m_2(returned);
    }
}
