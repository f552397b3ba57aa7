/*
 * Client handle built on AnnouncementEvent. It is paired with one shared DelegatingHandler, named
 * ClientTelemetry.API, which the static block creates once when the class loads.
 */
package app.dispatch2;

import app.dispatch.DelegatingHandler;
import app.ads.DetailHost;

import play.api.client.AnnouncementEvent;
import play.api.client.CallbackDispatcher;
import play.api.client.Constants;
import play.api.client.EmptyHolder;

import android.content.Context;

public final class TelemetryClient extends AnnouncementEvent {

    public static final DelegatingHandler API;

    static {
        Constants constants = new Constants();
        DetailHost host = new DetailHost(5);
        API = new DelegatingHandler("ClientTelemetry.API", host, constants);
    }

    /**
     * Passes all four arguments straight to the superclass; this class adds no state of its own.
     */
    public TelemetryClient(Context context, DelegatingHandler delegatingHandler, EmptyHolder emptyHolder, CallbackDispatcher callbackDispatcher) {
        super(context, delegatingHandler, emptyHolder, callbackDispatcher);
    }
}
