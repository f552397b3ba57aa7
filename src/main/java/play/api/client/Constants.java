/*
 * An empty final class that declares no fields or methods.
 */
package play.api.client;

public final class Constants
{
}
