/*
 * Continuation for a suspending call into EpisodeTicketRepository. On resume it stores the outcome
 * and calls owner.loadPlaySource again, passing itself first and null for the other two arguments.
 */
package app.auth.ticket;

public final class ExchangeContinuation extends R9.c {

    public final EpisodeTicketRepository owner;
    public int label;
    public Object result;

    public ExchangeContinuation(EpisodeTicketRepository owner, R9.c continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Same suspend trampoline Kotlin emits for every suspending fun.
        this.result = outcome;
        this.label = this.label | Integer.MIN_VALUE;

        Object returned = owner.loadPlaySource(this, null, null);

        // The suspension marker is passed up unchanged, and any other value is wrapped in L9.m_2.
        return returned == Q9.a_2.COROUTINE_SUSPENDED
                ? returned : new L9.m_2(returned);
    }
}
