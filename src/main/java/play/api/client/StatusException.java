/*
 * A final subclass of ApiStatusException that adds nothing beyond its Status constructor.
 */
package play.api.client;

import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiStatusException
{
    public StatusException(final Status status) {
        super(status);
    }
}
