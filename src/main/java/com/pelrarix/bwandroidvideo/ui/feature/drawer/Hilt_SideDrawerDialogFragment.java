/*
 * Hilt base for the side drawer dialog fragment. Both onAttach overloads build a cached context
 * wrapper and then inject the subclass once, through the lazily created fragment component cast to
 * SideDrawerInjector. getContext and the layout inflater hand out component-aware contexts instead
 * of the raw host context. The view-model factory is wrapped so Hilt view models resolve through
 * the same component.
 */
package com.pelrarix.bwandroidvideo.ui.feature.drawer;

import drawer.SideDrawerInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SideDrawerDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    public volatile FragmentComponentManager componentManagerInstance;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    @Override
    public final Context getContext() {
        // When the fragment has no base context and the fix flag is not disabled, null is
        // returned. If the flag is disabled, the cached wrapper is returned even while detached.
        if ((super.getContext() == null) && !this.contextFixDisabled) {
            return null;
        }
        this.ensureContext();
        return this.contextWrapper;
    }
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is prepared before injection so that getContext already returns it while
        // injected code runs.
        this.ensureContext();
        if (!this.injected) {
            this.injected = true;
            ((SideDrawerInjector) this.generatedComponent()).injectSideDrawerDialogFragment((SideDrawerDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper around its own context, so inflated views see a
        // context tied to this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking with a volatile field yields a single FragmentComponentManager,
        // even if several threads call this first.
        if (this.componentManagerInstance == null) {
            final Object lock = this.lock;
            synchronized (lock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }
    public final void ensureContext() {
        // Both fields are set only on the first call, and contextFixDisabled is read from the base
        // context at that moment. Later calls reuse the wrapper, so a different host is never
        // rewrapped.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach must resolve to the same activity as the cached wrapper, otherwise an
        // IllegalStateException is thrown with this message. A first attach passes because the
        // wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        // This flag is shared with the Context overload, so whichever onAttach runs first performs
        // the single injection.
        if (!this.injected) {
            this.injected = true;
            ((SideDrawerInjector) this.generatedComponent()).injectSideDrawerDialogFragment((SideDrawerDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
