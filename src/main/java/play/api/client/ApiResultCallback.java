package play.api.client;

import common.ConnectionResult;

public interface ApiResultCallback
{
    /**
     * Single-method interface, so a lambda can implement it.
     */
    void onResultReceived(final ConnectionResult result);
}
