package app.coroutine;

public abstract class RestrictedContinuation extends BaseContinuation {

    public RestrictedContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
        // A null completion skips the context check entirely.
        if (completion != null && completion.getContext() != P9.i.b) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public P9.h getContext() {
        return P9.i.b;
    }
}
