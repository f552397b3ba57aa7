/*
 * Interface for results that expose a Play services Status.
 */
package play.api.client;

import com.google.android.gms.common.api.Status;

public interface StatusResult
{
    Status getStatus();
}
