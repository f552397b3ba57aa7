package casting;

import org.fourthline.cling.android.AndroidUpnpServiceConfiguration;
import org.jupnp.model.types.ServiceType;
import org.jupnp.model.types.UDAServiceType;

/**
 * UPnP configuration for casting: only the services a media renderer is driven through are
 * retrieved, AVTransport for playback and RenderingControl for volume.
 */
public class DlnaUpnpConfiguration extends AndroidUpnpServiceConfiguration {

    @Override
    public ServiceType[] getExclusiveServiceTypes() {
        return new ServiceType[]{
                new UDAServiceType("AVTransport"),
                new UDAServiceType("RenderingControl")
        };
    }
}
