package app.network;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Comparator;

// Sorts IPv4 addresses before all others.
public final class AddressOrderComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        // Each address becomes 0 if IPv4 and 1 otherwise. Then Integer.compare compares the two.
        return Integer.compare(!((InetAddress) o instanceof Inet4Address) ? 1 : 0,
                !((InetAddress) o1 instanceof Inet4Address) ? 1 : 0);
    }
}
