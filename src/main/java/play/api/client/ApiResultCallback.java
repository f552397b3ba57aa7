/*
 * Callback interface that receives a ConnectionResult through its single onResultReceived method.
 */
package play.api.client;

import com.google.android.gms.common.ConnectionResult;

public interface ApiResultCallback
{
    void onResultReceived(final ConnectionResult result);
}
