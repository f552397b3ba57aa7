/*
 * An unchecked exception naming a Play services Feature. Its message is "Missing " followed by the
 * feature's string form, so a null feature gives "Missing null".
 */
package play.api.client;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException
{
    public final Feature feature;
    
    public MissingFeatureException(final Feature feature) {
        this.feature = feature;
    }
    
    @Override
    public String getMessage() {
        return "Missing ".concat(String.valueOf(this.feature));
    }
}
