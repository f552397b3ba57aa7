/*
 * Listener told when a connection is made, or suspended with an int cause.
 */
package play.api.client;

public interface ConnectionCallbacks
{
    void onConnected();
    void onConnectionSuspended(final int cause);
}
