/*
 * Gives typed access to the views of the resolution panel layout. The inflate overloads create
 * that layout and pass its root to bind, which finds four required children by ID, casts the root
 * to FrameLayout and builds the binding. A missing child stops bind with a NullPointerException
 * naming that ID.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * 播放器清晰度底部面板 ViewBinding。
 */
public final class DialogVideoResolutionBinding implements ViewBinding {
    @NonNull
    public final TextView videoResolutionClose;
    @NonNull
    public final View videoResolutionMask;
    @NonNull
    public final FrameLayout videoResolutionPanel;
    /**
     * Set by casting the root view rather than by an ID lookup, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final FrameLayout videoResolutionRoot;
    @NonNull
    public final TextView videoResolutionValue;
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private, so only bind creates instances, after every view has been found.
     */
    private DialogVideoResolutionBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView videoResolutionClose,
            @NonNull View videoResolutionMask,
            @NonNull FrameLayout videoResolutionPanel,
            @NonNull FrameLayout videoResolutionRoot,
            @NonNull TextView videoResolutionValue) {
        this.rootView = rootView;
        this.videoResolutionClose = videoResolutionClose;
        this.videoResolutionMask = videoResolutionMask;
        this.videoResolutionPanel = videoResolutionPanel;
        this.videoResolutionRoot = videoResolutionRoot;
        this.videoResolutionValue = videoResolutionValue;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with no parent and no attaching.
     */
    @NonNull
    public static DialogVideoResolutionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoResolutionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToParent false, so the layout root, not the parent, reaches
        // bind. When attachToParent is true, parent must be non-null, since addView is then called
        // on it.
        View root = inflater.inflate(R.layout.dialog_video_resolution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoResolutionBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it holding the missing view's ID for
        // the message below.
        missingId: {
            id = R.id.videoResolutionClose;
            TextView videoResolutionClose = ViewBindings.findChildViewById(rootView, id);
            if (videoResolutionClose == null) {
                break missingId;
            }
            id = R.id.videoResolutionMask;
            View videoResolutionMask = ViewBindings.findChildViewById(rootView, id);
            if (videoResolutionMask == null) {
                break missingId;
            }
            id = R.id.videoResolutionPanel;
            FrameLayout videoResolutionPanel = ViewBindings.findChildViewById(rootView, id);
            if (videoResolutionPanel == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout root is not a FrameLayout; id is not touched
            // by this step.
            FrameLayout videoResolutionRoot = (FrameLayout) rootView;
            id = R.id.videoResolutionValue;
            TextView videoResolutionValue = ViewBindings.findChildViewById(rootView, id);
            if (videoResolutionValue == null) {
                break missingId;
            }
            // The root FrameLayout fills both the rootView and the videoResolutionRoot parameters.
            return new DialogVideoResolutionBinding(
                    videoResolutionRoot,
                    videoResolutionClose,
                    videoResolutionMask,
                    videoResolutionPanel,
                    videoResolutionRoot,
                    videoResolutionValue);
        }
        // Reached only through a break: the name of the first missing view in lookup order goes
        // into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
