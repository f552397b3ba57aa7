/*
 * Stand-in for a DLNA/UPnP media renderer (see RendererStandIn): its RenderingControl service,
 * with the volume action the app sends.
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
import org.jupnp.model.types.UnsignedIntegerTwoBytes;

@UpnpService(serviceId = @UpnpServiceId("RenderingControl"), serviceType = @UpnpServiceType(value = "RenderingControl", version = 1))
@UpnpStateVariables({
        @UpnpStateVariable(name = "A_ARG_TYPE_InstanceID", datatype = "ui4", sendEvents = false),
        @UpnpStateVariable(name = "A_ARG_TYPE_Channel", datatype = "string", sendEvents = false),
        @UpnpStateVariable(name = "Volume", datatype = "ui2", sendEvents = false)
})
public class RenderingControl {
    public int volume = 50;

    @UpnpAction
    public void setVolume(@UpnpInputArgument(name = "InstanceID", stateVariable = "A_ARG_TYPE_InstanceID") UnsignedIntegerFourBytes id,
                          @UpnpInputArgument(name = "Channel", stateVariable = "A_ARG_TYPE_Channel") String channel,
                          @UpnpInputArgument(name = "DesiredVolume", stateVariable = "Volume") UnsignedIntegerTwoBytes desired) {
        // A single volume is kept for every Channel, and any two-byte value up to 65535 is stored
        // as is. UPnP RenderingControl keeps a volume per channel.
        volume = desired.getValue().intValue();
        RendererStandIn.log("SetVolume channel=" + channel + " volume=" + volume);
    }
}
