/*
 * Wraps the item_recommend_blur_header layout, whose single view is both the root and the
 * placeholder, so no child lookup is needed. The two inflate overloads build the view and hand it
 * to bind, which wraps it without searching.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;

/**
 * 推荐页模糊头部占位的 View Binding，根 View 即占位 View 本身。
 */
public final class ItemRecommendBlurHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View blurHeaderPlaceholder;

    private ItemRecommendBlurHeaderBinding(@NonNull View rootView, @NonNull View blurHeaderPlaceholder) {
        this.rootView = rootView;
        this.blurHeaderPlaceholder = blurHeaderPlaceholder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendBlurHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendBlurHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The parent is passed only so the root gets layout params generated by it; attaching is
        // done separately by addView when attachToParent is true.
        View root = inflater.inflate(R.layout.item_recommend_blur_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendBlurHeaderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The same view fills both fields, so getRoot() and blurHeaderPlaceholder return one
        // object.
        return new ItemRecommendBlurHeaderBinding(rootView, rootView);
    }
}
