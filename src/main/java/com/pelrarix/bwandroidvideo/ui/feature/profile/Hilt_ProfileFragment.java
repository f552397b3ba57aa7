/*
 * Makes the fragment's context and layout inflater carry the fragment component, then injects the
 * fragment through ProfileFragmentEntryPoint on its first attach. Each onAttach overload builds
 * the context wrapper first and then calls inject(), and getContext() returns that wrapper in
 * place of the host's context. The component manager is created lazily under a lock and also feeds
 * the view-model factory. Because of the injected flag, attaching again never repeats injection.
 */
package com.pelrarix.bwandroidvideo.ui.feature.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.ui.base.BaseFragment;

import androidx.lifecycle.ViewModelProvider;

import app.profile.card.ProfileFragmentEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for ProfileFragment: wraps the context and inflater with the fragment component and injects the
 * fragment once, on its first attach.
 */
public abstract class Hilt_ProfileFragment<VB extends ViewBinding> extends BaseFragment<VB>
        implements GeneratedComponentManagerHolder {
    /**
     * Created once from the host context and reused afterwards; getContext() returns this object.
     */
    public ContextWrapper contextWrapper;

    /**
     * Taken from the host context when the wrapper is built; while false, getContext() yields null
     * for a fragment that has no host context.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile so a reader outside the lock never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: once set, this read avoids the lock, and the read inside it
        // stops two threads from both creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // With no host context and the fix enabled, return null rather than the wrapper left from
        // an earlier host.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    private void initializeComponentContext() {
        // Guarded so the wrapper and flag are set only once, from the first host context seen.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models of this fragment come from the component; all other view models use the
        // factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper has to exist before inject(), since the component is reached through this
        // fragment's context.
        initializeComponentContext();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws with the message below if a second attach comes from another activity, because
        // the kept wrapper still refers to the first.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater's context is wrapped with this fragment, so views it inflates can
        // reach the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void inject() {
        // Turned on before the injection call, so later attaches leave the fragment as it is.
        if (!injected) {
            injected = true;
            ((ProfileFragmentEntryPoint) generatedComponent()).injectProfileFragment((ProfileFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
