/*
 * Stand-in for a DLNA/UPnP media renderer (a TV on the same Wi-Fi) for the cast jobs; the device is
 * not rebuilt. A jUPnP local device with the AVTransport and RenderingControl actions the app sends
 * (SetAVTransportURI, Play, Pause, Stop; SetVolume), its descriptors and control served over HTTP on
 * 127.0.0.1. It plays nothing: it keeps the transport state the control point sets and logs each
 * action it receives (LOG, and one line on standard output).
 */
package renderer;

import com.sun.net.httpserver.HttpServer;
import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder;
import org.jupnp.model.DefaultServiceManager;
import org.jupnp.model.message.Connection;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.LocalService;
import org.jupnp.model.meta.ManufacturerDetails;
import org.jupnp.model.meta.ModelDetails;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.model.meta.RemoteDeviceIdentity;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;
import org.jupnp.protocol.ProtocolFactory;
import org.jupnp.protocol.RetrieveRemoteDescriptors;
import org.jupnp.registry.Registry;
import org.jupnp.transport.Router;
import org.jupnp.transport.RouterImpl;
import org.jupnp.transport.impl.HttpExchangeUpnpStream;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RendererStandIn {
    /** The actions received, in order, as "Action arg=value ...". */
    public static final List<String> LOG = Collections.synchronizedList(new ArrayList<>());

    private final UpnpService upnp;
    private final HttpServer http;
    public final LocalDevice device;

    /** Starts a renderer called NAME answering on 127.0.0.1 (a free port). */
    @SuppressWarnings("unchecked")
    public RendererStandIn(String name) throws Exception {
        LocalService<AVTransport> transport = new AnnotationLocalServiceBinder().read(AVTransport.class);
        transport.setManager(new DefaultServiceManager<>(transport, AVTransport.class));
        LocalService<RenderingControl> rendering = new AnnotationLocalServiceBinder().read(RenderingControl.class);
        rendering.setManager(new DefaultServiceManager<>(rendering, RenderingControl.class));
        device = new LocalDevice(new DeviceIdentity(UDN.uniqueSystemIdentifier(name)), new UDADeviceType("MediaRenderer", 1),
                new DeviceDetails(name, new ManufacturerDetails("Stand-in"), new ModelDetails("Renderer stand-in")),
                new LocalService[]{transport, rendering});
        // No multicast: the device answers HTTP only, and is announced to a control point by announce().
        upnp = new UpnpServiceImpl(new DefaultUpnpServiceConfiguration()) {
            @Override protected Router createRouter(ProtocolFactory protocolFactory, Registry registry) {
                return new RouterImpl(getConfiguration(), protocolFactory) {
                    @Override public boolean enable() { return false; }
                };
            }
        };
        upnp.startup();
        upnp.getRegistry().addDevice(device);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> new HttpExchangeUpnpStream(upnp.getProtocolFactory(), exchange) {
            @Override protected Connection createConnection() {
                return new Connection() {
                    @Override public boolean isOpen() { return true; }
                    @Override public InetAddress getRemoteAddress() { return exchange.getRemoteAddress().getAddress(); }
                    @Override public InetAddress getLocalAddress() { return exchange.getLocalAddress().getAddress(); }
                };
            }
        }.run());
        http.start();
    }

    public URL descriptorUrl() throws Exception {
        return new URL("http", "127.0.0.1", http.getAddress().getPort(),
                upnp.getConfiguration().getNamespace().getDescriptorPath(device).toString());
    }

    /**
     * Does for the control point of APP what the device's SSDP announcement would do on a LAN:
     * the control point fetches the descriptors and adds the device to its registry.
     */
    public void announce(UpnpService app) throws Exception {
        new RetrieveRemoteDescriptors(app, new RemoteDevice(new RemoteDeviceIdentity(device.getIdentity().getUdn(), 1800,
                descriptorUrl(), null, InetAddress.getLoopbackAddress()))).run();
    }

    public void stop() {
        http.stop(0);
        upnp.shutdown();
    }

    static void log(String line) {
        LOG.add(line);
        System.out.println("[renderer] " + line);
    }
}
