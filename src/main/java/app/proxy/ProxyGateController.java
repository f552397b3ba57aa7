/*
 * Opens ProxyGateActivity when VpnProxyDetector.shouldBypassProxy returns true for the snapshot
 * that stateProvider supplies. It finishes the remembered gate activity once that check turns
 * false. Each update() call reads a fresh snapshot. The started flag ensures that only the first
 * true result in a row launches the activity. The close branch runs only if the previous result
 * was true or a launch is still marked.
 */
package app.proxy;

import app.common.ContextHolder;
import app.network2.AdaptedInvoker;
import app.player3.DeferredProvider;
import app.tellato.download.TellaToBridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelrarix.bwandroidvideo.ui.common.proxygate.ProxyGateActivity;

import java.lang.ref.Reference;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * 检测到代理时打开 ProxyGateActivity，代理消失后将其关闭.
 */
public final class ProxyGateController {
    public final boolean enabled;
    public final AdaptedInvoker stateProvider;
    public final ContextHolder activityHolder;
    public final DeferredProvider gateStatus;

    public final Function1 foregroundObserver;
    public static final ProxyGateObserverHost observerHost = new ProxyGateObserverHost();

    /**
     * Holds the result of the latest check; volatile makes each write visible to other threads.
     */
    public volatile boolean foreground;
    public boolean started,pendingStop;

    public ProxyGateController(AdaptedInvoker stateProvider,
                               ContextHolder activityHolder,
                               DeferredProvider gateStatus) {
        TellaToBridge foregroundObserver = new TellaToBridge(1, observerHost);
        this.enabled = true;
        this.stateProvider = stateProvider;
        this.activityHolder = activityHolder;
        this.gateStatus = gateStatus;
        this.foregroundObserver = foregroundObserver;
    }



    public void update() {
        if (!enabled) return;
        boolean blocked = VpnProxyDetector.INSTANCE.shouldBypassProxy((ProxyEnvironmentSnapshot) stateProvider.invoke());
        boolean was = foreground;
        foreground = blocked;
        if (blocked) {
            if (started) return;
            started = true;
            Timber.tag("ProxyGate").d("proxy detected, opening the gate");
            Context context = activityHolder.getContext();
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-Activity context,
            // and FLAG_ACTIVITY_SINGLE_TOP reuses the gate if it is already on top.
            context.startActivity(new Intent(context, ProxyGateActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (was || started) {
            started = false;
            Timber.tag("ProxyGate").d("proxy gone, closing the gate");
            Reference weakRef = activityHolder.getWeakRef();
            if (weakRef != null) {
                Activity activity = (Activity) weakRef.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            // The reference is cleared even when no activity was found, so a later close finds
            // nothing to finish.
            activityHolder.setWeakRef(null);
        }
    }

}
