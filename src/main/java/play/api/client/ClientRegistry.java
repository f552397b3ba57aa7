/*
 * Holds one process-wide set of clients whose entries are weakly referenced, so clients that
 * become unreachable drop out of it.
 */
package play.api.client;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class ClientRegistry
{
    public static final Set clients;
    
    static {
        clients = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());
    }
}
