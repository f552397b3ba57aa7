/*
 * Shared singleton GestureTracker whose three name-set queries all return the same set, G_2.b, so
 * callers get one instance for all three.
 */
package scopes;

import M9.G_2;

import java.util.Set;

public final class EmptySetProvider extends GestureTracker {
    public static final EmptySetProvider INSTANCE = new EmptySetProvider();

    @Override
    public final Set getClassifierNames() {
        return G_2.b;
    }

    @Override
    public final Set getFunctionNames() {
        return G_2.b;
    }

    @Override
    public final Set getNonDeclaredFunctionNames() {
        return G_2.b;
    }
}
