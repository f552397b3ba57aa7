/*
 * A memberless final implementation of EmptyHolder; EmptyHolder.INSTANCE is its shared instance.
 */
package play.api.client;

public final class EmptyInstance implements EmptyHolder
{
}
