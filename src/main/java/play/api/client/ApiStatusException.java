/*
 * A checked exception that carries a Play services Status for callers to inspect.
 */
package play.api.client;

import com.google.android.gms.common.api.Status;

public class ApiStatusException extends Exception
{
    public final Status status;
    
    public ApiStatusException(final Status status) {
        // For a status with code 7 and a null message, the text is "7: ".
        super(status.getStatusCode() + ": " + ((status.getStatusMessage() == null) ? "" : status.getStatusMessage()));
        this.status = status;
    }
}
