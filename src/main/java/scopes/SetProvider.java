/*
 * Extends ConfigLoadContinuation with name sets and per-name function and variable lookups;
 * DEFAULT, an implicit static constant, is ControlEvent.INSTANCE.
 */
package scopes;

import java.util.Collection;
import java.util.Set;

public interface SetProvider extends ConfigLoadContinuation {
    ControlEvent DEFAULT = ControlEvent.INSTANCE;

    Set getClassifierNames();

    Set getFunctionNames();

    Collection getContributedFunctions(Ma.f name, wa.b location);

    Collection getContributedVariables(Ma.f name, wa.b location);

    Set getNonDeclaredFunctionNames();
}
