/*
 * Wraps the device skeleton layout, which exposes no child views, so the binding records only its
 * FrameLayout root. Both inflate overloads create the layout and hand its root to bind, which
 * checks for null and then casts.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;

public final class ViewDeviceSkeletonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    private ViewDeviceSkeletonBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ViewDeviceSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ViewDeviceSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout's root; attaching, when requested, happens
        // on the next line and requires a non-null parent.
        View root = inflater.inflate(R.layout.view_device_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ViewDeviceSkeletonBinding bind(@NonNull View rootView) {
        // With no children to look up, this check and the cast below are the only validation; the
        // cast fails for a root that is not a FrameLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewDeviceSkeletonBinding((FrameLayout) rootView);
    }
}
