/*
 * Stand-in for a DLNA/UPnP media renderer (see RendererStandIn): its AVTransport service, with the
 * actions the app sends. It keeps the URI and the transport state and logs each action.
 */
package renderer;

import org.jupnp.binding.annotations.UpnpAction;
import org.jupnp.binding.annotations.UpnpInputArgument;
import org.jupnp.binding.annotations.UpnpService;
import org.jupnp.binding.annotations.UpnpServiceId;
import org.jupnp.binding.annotations.UpnpServiceType;
import org.jupnp.binding.annotations.UpnpStateVariable;
import org.jupnp.binding.annotations.UpnpStateVariables;
import org.jupnp.model.types.UnsignedIntegerFourBytes;

@UpnpService(serviceId = @UpnpServiceId("AVTransport"), serviceType = @UpnpServiceType(value = "AVTransport", version = 1))
@UpnpStateVariables({
        @UpnpStateVariable(name = "A_ARG_TYPE_InstanceID", datatype = "ui4", sendEvents = false),
        @UpnpStateVariable(name = "AVTransportURI", datatype = "string", sendEvents = false),
        @UpnpStateVariable(name = "AVTransportURIMetaData", datatype = "string", sendEvents = false),
        @UpnpStateVariable(name = "TransportPlaySpeed", datatype = "string", sendEvents = false),
        @UpnpStateVariable(name = "TransportState", datatype = "string", sendEvents = false)
})
public class AVTransport {
    public String uri = "";
    public String state = "NO_MEDIA_PRESENT";

    // The InstanceID argument is ignored by every action in this service, so any instance number
    // is accepted. The UPnP AVTransport service answers an unknown instance with an error instead.
    @UpnpAction
    public void setAVTransportURI(@UpnpInputArgument(name = "InstanceID", stateVariable = "A_ARG_TYPE_InstanceID") UnsignedIntegerFourBytes id,
                                  @UpnpInputArgument(name = "CurrentURI", stateVariable = "AVTransportURI") String currentUri,
                                  @UpnpInputArgument(name = "CurrentURIMetaData", stateVariable = "AVTransportURIMetaData") String metaData) {
        uri = currentUri;
        state = "STOPPED";
        RendererStandIn.log("SetAVTransportURI uri=" + currentUri + " metadata=" + (metaData == null ? 0 : metaData.length()) + "B");
    }

    @UpnpAction
    public void play(@UpnpInputArgument(name = "InstanceID", stateVariable = "A_ARG_TYPE_InstanceID") UnsignedIntegerFourBytes id,
                     @UpnpInputArgument(name = "Speed", stateVariable = "TransportPlaySpeed") String speed) {
        // Play only records the state: any Speed is accepted and nothing is fetched or played.
        state = "PLAYING";
        RendererStandIn.log("Play speed=" + speed + " uri=" + uri);
    }

    @UpnpAction
    public void pause(@UpnpInputArgument(name = "InstanceID", stateVariable = "A_ARG_TYPE_InstanceID") UnsignedIntegerFourBytes id) {
        state = "PAUSED_PLAYBACK";
        RendererStandIn.log("Pause uri=" + uri);
    }

    @UpnpAction
    public void stop(@UpnpInputArgument(name = "InstanceID", stateVariable = "A_ARG_TYPE_InstanceID") UnsignedIntegerFourBytes id) {
        state = "STOPPED";
        RendererStandIn.log("Stop uri=" + uri);
    }
}
