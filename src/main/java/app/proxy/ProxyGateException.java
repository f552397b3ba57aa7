/*
 * A checked IOException subtype that carries only a message and no cause.
 */
package app.proxy;

import java.io.IOException;

public final class ProxyGateException extends IOException {
    public ProxyGateException(String message) {
        super(message);
    }


}
