/*
 * Hilt base for the download foreground service. onCreate injects the concrete service through the
 * lazily built service component before the platform's Service.onCreate runs. The component
 * manager is created once under a lock and backs generatedComponent.
 */
package com.pelrarix.bwandroidvideo.ui.feature.download.background;

import android.app.Service;

import app.download.service.DownloadServiceEntryPoint;
import com.pelrarix.bwandroidvideo.ServiceComponentImpl;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DownloadForegroundService extends Service implements GeneratedComponentManagerHolder {
    public volatile ServiceComponentManager serviceComponentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final ServiceComponentManager componentManager() {
        // Checked once without the lock and again inside it, so concurrent first calls still share
        // one ServiceComponentManager.
        if (this.serviceComponentManager == null) {
            final Object lock = this.lock;
            synchronized (lock) {
                if (this.serviceComponentManager == null) {
                    this.serviceComponentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.serviceComponentManager;
    }
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    @Override
    public void onCreate() {
        // Injection precedes super.onCreate and is guarded by the flag, so it runs at most once
        // per instance. The component is cast twice, first to the entry point and then to
        // ServiceComponentImpl, whose injectService does the work.
        if (!this.injected) {
            this.injected = true;
            DownloadServiceEntryPoint entryPoint = (DownloadServiceEntryPoint) this.generatedComponent();
            DownloadForegroundService downloadForegroundService = (DownloadForegroundService) UnsafeCasts.unsafeCast(this);
            ((ServiceComponentImpl) entryPoint).injectService(downloadForegroundService);
        }
        super.onCreate();
    }
}
