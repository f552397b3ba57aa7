/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.ad.splash;

/** An SDK splash loader (vendor-obfuscated name); a passes a result on to its listener. */
public class k_2 {
    /** Hears a splash result. */
    public interface a_2 {
        void a(boolean state, int code);
    }

    public static void a(k_2 loader, a_2 listener, boolean state, int code) {
        if (listener != null) listener.a(state, code);
    }
}
