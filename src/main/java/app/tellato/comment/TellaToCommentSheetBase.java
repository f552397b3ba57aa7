/*
 * Hilt base for a DialogFragment. A lazily created FragmentComponentManager supplies the fragment
 * component. On the first attach, the code wraps the host context so lookups and inflated views
 * resolve fragment bindings, then injects this fragment as a CommentDialogFragment once. Both
 * onAttach overloads share ensureContextWrapper and the injected flag, so whichever runs first
 * does the work.
 */
package app.tellato.comment;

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

/**
 * 短剧评论面板的 Hilt 注入基类
 */
public abstract class TellaToCommentSheetBase extends DialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Built once from the first attached context and reused afterwards.
     */
    public ContextWrapper contextWrapper;
    /**
     * Captured along with the wrapper; when true, getContext keeps returning the wrapper after
     * detach.
     */
    public boolean contextFixDisabled;
    /**
     * Being volatile lets the unlocked first check in componentManager see a fully built manager.
     */
    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Guards against injecting twice when both onAttach overloads run.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After detach super.getContext() is null, and the method returns null unless the context
        // fix is disabled.
        if (super.getContext() == null) {
            if (!contextFixDisabled) {
                return null;
            }
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can create view models that are set up for injection.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((TellaToCommentSheetInjector) generatedComponent()).injectTellaToCommentSheet(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the wrapped context lets views in the sheet reach the fragment
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking means only the first caller builds the manager, and later calls
        // skip the lock.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes when no wrapper exists yet or the wrapper's activity is this one; a retained
        // fragment attached to a new activity fails.
        boolean z = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        // checkState throws IllegalStateException with this message when the condition is false.
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((TellaToCommentSheetInjector) generatedComponent()).injectTellaToCommentSheet(UnsafeCasts.unsafeCast(this));
        }
    }
}
