/*
 * Singleton container for declarations that have no backing class, such as local functions and
 * lambdas. findLocal answers null for any index. Every other lookup (the Java class, all
 * declarations, and members or declarations by name) throws KotlinReflectionNotFoundError with the
 * same unsupported-introspection message. Callers can therefore hold it as a placeholder but
 * cannot query it.
 */
package app.reflect3;

import app.classid.Name;
import app.descriptors.LocalDescriptor;
import app.reflect2.KotlinReflectionNotFoundError;
import java.util.Collection;

public final class EmptyLocalContainer extends LayoutRemoteSource {
    /**
     * One shared instance serves all callers because the class keeps no state.
     */
    public static final EmptyLocalContainer INSTANCE;
    static {
        EmptyLocalContainer emptyLocalContainer = new EmptyLocalContainer();
        INSTANCE = emptyLocalContainer;
    }

    @Override
    public final LocalDescriptor findLocal(int index) {
        // Returns null for every index instead of throwing, so local lookups simply find nothing.
        return null;
    }

    @Override
    public final Class getJavaClass() {
        // Fails fast with the unsupported-introspection error; the second constructor argument is
        // always 0 across these four methods.
        throw new KotlinReflectionNotFoundError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection",
                0);
    }

    @Override
    public final Collection getAllDeclarations() {
        throw new KotlinReflectionNotFoundError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection",
                0);
    }

    @Override
    public final Collection findMembers(Name name) {
        throw new KotlinReflectionNotFoundError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection",
                0);
    }

    @Override
    public final Collection findDeclarations(Name name) {
        throw new KotlinReflectionNotFoundError("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection",
                0);
    }
}
