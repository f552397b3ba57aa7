package app.cast;

import kotlin.jvm.functions.Function0;

/**
 * A function that always returns null.
 */
public final class NullSupplier implements Function0 {
    /**
     * Stateless, so the one shared instance serves every caller.
     */
    public static final NullSupplier INSTANCE = new NullSupplier();

    @Override
    public Object invoke() { return null; }
}
