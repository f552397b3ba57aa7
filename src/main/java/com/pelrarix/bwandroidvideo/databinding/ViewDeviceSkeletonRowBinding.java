/*
 * Wraps the device skeleton row layout, which exposes no child views, so the binding holds only
 * its LinearLayout root. Both inflate overloads end in bind, which rejects null and casts the
 * root.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;

public final class ViewDeviceSkeletonRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    private ViewDeviceSkeletonRowBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ViewDeviceSkeletonRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no parent-based layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ViewDeviceSkeletonRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the row's own root, which bind needs, even when
        // a parent is passed for layout params.
        View root = inflater.inflate(R.layout.view_device_skeleton_row, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ViewDeviceSkeletonRowBinding bind(@NonNull View rootView) {
        // A null root throws with the message rootView; a root that is not a LinearLayout throws
        // ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewDeviceSkeletonRowBinding((LinearLayout) rootView);
    }
}
