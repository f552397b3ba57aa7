/*
 * Hilt base for the downloading activity. Its constructor adds a context-available listener that
 * casts the activity component to DownloadingActivityInjector and injects the subclass once. That
 * component is created lazily and shared with the view-model factory wrapper and the
 * SavedStateHandleHolder. onCreate attaches default creation extras to the holder when needed, and
 * onDestroy clears the holder after the base teardown.
 */
package com.pelrarix.bwandroidvideo.ui.feature.download.active;


import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DownloadingActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_DownloadingActivity() {
        // The listener runs when a context becomes available, before the subclass uses its fields.
        // The flag prevents a second injection, and the unsafe cast assumes this object is the
        // type the injector accepts.
        this.addOnContextAvailableListener(context -> { if (!injected) { injected = true; ((app.download3.DownloadingActivityInjector) generatedComponent()).injectDownloadingActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this)); } });
    }
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only if the application implements GeneratedComponentManager. If
        // it does not, the field stays null and onDestroy skips clearing.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder reports itself invalid, so valid holders are
            // not overwritten.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
    @Override
    public final ActivityComponentManager componentManager() {
        // The volatile field plus the locked re-check means at most one ActivityComponentManager
        // is created, even when threads race on the first call.
        if (this.componentManagerInstance == null) {
            final Object lock = this.lock;
            synchronized (lock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }
}
