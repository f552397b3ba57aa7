/*
 * Interface whose only member is one shared EmptyInstance constant; EmptyInstance itself
 * implements the interface.
 */
package play.api.client;

public interface EmptyHolder
{
    EmptyInstance INSTANCE = new EmptyInstance();
}
