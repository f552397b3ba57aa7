package app.ads;

import android.util.Log;
import android.view.View;
import androidx.customview.widget.ViewDragHelper;
import app.castcore.CastLogger;
import app.castcore.RequestTracker;
import app.network.SignOutCallback;
import app.ref.SlotReference;
import app.result.ConnectionStatus;
import app.ui.insets.SettlingTracker;
import app.util.ClientConnection;
import app.util.ConnectionTimeout;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import play.api.client.ApiConnection;
import video.player.holder.PlayerHolder;
import java.lang.ref.ReferenceQueue;

/**
 * The kinds of [BackgroundTaskRunnable]'s R8 lambda group that are library code: Play services'
 * remote-display start check (0) and client-connection refresh, sign-out and timeout (8, 9, 10),
 * Material's end-icon click (5) and sheet settling (18), the cast request tracker's timeout (6),
 * Glide's request-manager registration (16) and Glide's active-resources reference-queue drain
 * (the default). They read private or obfuscated members of those libraries; nothing in the app
 * builds these kinds.
 */
public final class BackgroundTaskRunnableLibrary implements Runnable {
    public final Object target;
    public final int kind;

    public BackgroundTaskRunnableLibrary(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                CastRemoteDisplayLocalService castRemoteDisplayLocalService = (CastRemoteDisplayLocalService) target;
                String message = "onCreate after delay. The local service been started: " +
                        castRemoteDisplayLocalService.b_3;
                castRemoteDisplayLocalService.a(message);
                // When the flag is false, the service is stopped from inside itself.
                if (!castRemoteDisplayLocalService.b_3) {
                    Object[] args = new Object[2];
                    args[0] = castRemoteDisplayLocalService;
                    args[1] = "The local service has not been been started, stopping it";
                    CastLogger logger = CastRemoteDisplayLocalService.e;
                    Log.e(logger.tag, logger.format("[Instance: %s] %s", args));
                    castRemoteDisplayLocalService.stopSelf();
                }
                break;
            }
            case 5: {
                View endIconView = ((TextInputLayout) target).d_3.h;
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                break;
            }
            case 6: {
                RequestTracker tracker = (RequestTracker) target;
                // The check and finish happen under one shared lock, so no other thread can finish
                // the tracker between the two calls.
                synchronized (RequestTracker.lock) {
                    if (tracker.isActive()) {
                        tracker.finish(15);
                    }
                }
                break;
            }
            case 8: {
                ((ClientConnection) target).refresh();
                break;
            }
            case 9: {
                ApiConnection client = ((ClientConnection) ((SignOutCallback) target).connection).client;
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                break;
            }
            case 10: {
                ((ConnectionTimeout) target).listener.deliver(new ConnectionStatus(4));
                break;
            }
            case 16: {
                ((com.bumptech.glide.m_2) target).d.d(((com.bumptech.glide.m_2) target));
                break;
            }
            case 18: {
                SettlingTracker settlingTracker = (SettlingTracker) target;
                // The flag is cleared first so that continueSettlingToState can post this runnable
                // again.
                settlingTracker.settlePosted = false;
                ViewDragHelper helper = ((BottomSheetBehavior) settlingTracker.behavior).M;
                if (helper != null && helper.continueSettling(true)) {
                    settlingTracker.continueSettlingToState(settlingTracker.targetState);
                } else {
                    BottomSheetBehavior behavior = (BottomSheetBehavior) settlingTracker.behavior;
                    if (behavior.L == 2) {
                        behavior.r(settlingTracker.targetState);
                    }
                }
                break;
            }
            default: {
                PlayerHolder playerHolder = (PlayerHolder) target;

                // drains the reference queue for as long as the thread runs
                while (true) {
                    try {
                        SlotReference reference = (SlotReference) ((ReferenceQueue<?>) playerHolder.referenceQueue).remove();

                        playerHolder.release(reference);
                    } catch (InterruptedException e) {
                        // Sets the interrupt flag again after InterruptedException cleared it,
                        // then stops draining.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }
    }
}
