/*
 * Thread-local slot whose starting value on each thread depends on the kind given at construction.
 * The value is created on that thread's first get.
 */
package app.util;

import java.util.Random;

public final class DefaultValueThreadLocal
extends ThreadLocal {
    public final int kind;

    public DefaultValueThreadLocal(int kind) {
        this.kind = kind;
    }

    // 0: a Boolean flag, 1: a Long counter, otherwise a per-thread Random
    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return Boolean.FALSE;
            case 1:
                return 0L;
            default:
                // A new Random for each thread, so threads never share one generator's state.
                return new Random();
        }
    }
}
