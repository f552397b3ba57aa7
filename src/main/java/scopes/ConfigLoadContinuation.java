/*
 * Two lookups: one by name and location, one by a PlaylistEvent kind filter plus a Function1 name
 * filter.
 */
package scopes;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public interface ConfigLoadContinuation {
    oa.g getContributedClassifier(Ma.f name, wa.b location);

    Collection getContributedDescriptors(PlaylistEvent kindFilter, Function1 nameFilter);
}
