/*
 * Binds the detail custom tab page layout and exposes a network error state view, a not-found
 * text, a CapsuleRefreshHeaderView with the FrameLayout that clips it, and a web container
 * FrameLayout. The inflate overloads create the FrameLayout-rooted layout and pass it to bind.
 * bind resolves all five children in one pass, or throws naming the first one that is absent.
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
import com.pelrarix.bwandroidvideo.ui.common.refresh.CapsuleRefreshHeaderView;
import com.pelrarix.bwandroidvideo.ui.common.widget.NetworkErrorStateView;

public final class ViewDetailCustomTabPageBinding implements ViewBinding {
    /**
     * Typed FrameLayout because bind casts the root; a root of another type makes bind throw
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final NetworkErrorStateView networkError;
    @NonNull
    public final TextView notFound;
    @NonNull
    public final CapsuleRefreshHeaderView refreshHeader;
    @NonNull
    public final FrameLayout refreshHeaderClip;
    @NonNull
    public final FrameLayout webContainer;
    private ViewDetailCustomTabPageBinding(@NonNull FrameLayout rootView,
            @NonNull NetworkErrorStateView networkError, @NonNull TextView notFound,
            @NonNull CapsuleRefreshHeaderView refreshHeader,
            @NonNull FrameLayout refreshHeaderClip, @NonNull FrameLayout webContainer) {
        this.rootView = rootView;
        this.networkError = networkError;
        this.notFound = notFound;
        this.refreshHeader = refreshHeader;
        this.refreshHeaderClip = refreshHeaderClip;
        this.webContainer = webContainer;
    }
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ViewDetailCustomTabPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the root comes
        // back detached.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ViewDetailCustomTabPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root instead of parent; a non-null parent
        // only supplies layout params here.
        View root = inflater.inflate(R.layout.view_detail_custom_tab_page, parent, false);
        // Attaching by hand requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ViewDetailCustomTabPageBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        // Lookups follow field order, from network_error to web_container; e.g. if refresh_header
        // is missing but refresh_header_clip exists, id ends as R.id.refresh_header and the clip
        // is never searched.
        missingId: {
            id = R.id.network_error;
            // findChildViewById is generic, so its result is assigned to the custom view type
            // without a visible cast.
            NetworkErrorStateView networkError = ViewBindings.findChildViewById(rootView, id);
            if (networkError == null) {
                break missingId;
            }
            id = R.id.not_found;
            TextView notFound = ViewBindings.findChildViewById(rootView, id);
            if (notFound == null) {
                break missingId;
            }
            id = R.id.refresh_header;
            CapsuleRefreshHeaderView refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }
            id = R.id.refresh_header_clip;
            FrameLayout refreshHeaderClip = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeaderClip == null) {
                break missingId;
            }
            id = R.id.web_container;
            FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
            if (webContainer == null) {
                break missingId;
            }
            return new ViewDetailCustomTabPageBinding((FrameLayout) rootView, networkError,
                    notFound, refreshHeader, refreshHeaderClip, webContainer);
        }
        // Reached only by a break, when id names the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
