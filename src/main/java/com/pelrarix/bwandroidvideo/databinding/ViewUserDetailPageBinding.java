/*
 * Binds the user detail sub-page layout, a FrameLayout holding an empty-state TextView and a
 * RecyclerView, to typed fields. Both inflate overloads end in bind, which looks up each required
 * child by id and throws if one is missing. A returned instance therefore always holds non-null
 * references. Callers place the page with getRoot, and the fields stay fixed for the life of the
 * instance.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * 用户详情子页的 ViewBinding：FrameLayout 根布局（空态文字 + RecyclerView）。
 */
public final class ViewUserDetailPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView udPageEmpty;

    @NonNull
    public final RecyclerView udPageList;

    /**
     * Private, so bind is the only way to build an instance, and its null checks always run before
     * any field is set.
     */
    private ViewUserDetailPageBinding(@NonNull FrameLayout rootView, @NonNull TextView udPageEmpty,
            @NonNull RecyclerView udPageList) {
        this.rootView = rootView;
        this.udPageEmpty = udPageEmpty;
        this.udPageList = udPageList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserDetailPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here, because attachToRoot is false; attaching is
        // decided by the flag below. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.view_user_detail_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserDetailPageBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.udPageEmpty;
        TextView udPageEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (udPageEmpty == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.udPageList;
        RecyclerView udPageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (udPageList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        return new ViewUserDetailPageBinding((FrameLayout) rootView, udPageEmpty, udPageList);
    }
}
