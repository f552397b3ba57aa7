/*
 * Continuation for EpisodeTicketRepository.loadPlayInfo. When resumed, it saves the outcome and
 * re-enters loadPlayInfo, passing itself first and null for the remaining two arguments.
 */
package app.auth.ticket;

public final class ValidateContinuation extends R9.c {

    public final EpisodeTicketRepository owner;
    public int label;
    public Object result;

    public ValidateContinuation(EpisodeTicketRepository owner, R9.c continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label = this.label | Integer.MIN_VALUE;

        Object returned = owner.loadPlayInfo(this, null, null);

        // The suspension marker passes through as is, and results are wrapped in L9.m_2.
        return returned == Q9.a_2.COROUTINE_SUSPENDED
                ? returned : new L9.m_2(returned);
    }
}
