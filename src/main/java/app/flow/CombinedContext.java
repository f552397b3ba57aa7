/*
 * CoroutineContext that forwards fold, get, minusKey and plus to the wrapped left context and
 * carries a Throwable alongside it.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A [CoroutineContext] that delegates every operation to another context
 * and keeps an exception alongside it.
 */
public final class CombinedContext implements CoroutineContext {

    public final CoroutineContext left;
    public final Throwable element;

    public CombinedContext(CoroutineContext left, Throwable throwable) {
        super();
        this.left = left;
        this.element = throwable;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return this.left.fold(initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.left.get(key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        // minusKey and plus return only left's results, so the Throwable held here is absent from
        // the context they return.
        return this.left.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return this.left.plus(context);
    }
}
