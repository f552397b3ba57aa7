package play.api.client;

import common.KernelToggleAction;

public final class MissingFeatureException extends UnsupportedOperationException
{
    public final KernelToggleAction feature;
    
    public MissingFeatureException(final KernelToggleAction feature) {
        this.feature = feature;
    }
    
    @Override
    public String getMessage() {
        return "Missing ".concat(String.valueOf(this.feature));
    }
}
