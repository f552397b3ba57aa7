/*
 * Binds the item_recommend_horizontal layout, whose root is itself the RecyclerView, so bind
 * performs no child lookups and stores the same view as both root and horizontalList. The inflate
 * overloads build the tree and pass its root to bind.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrarix.bwandroidvideo.R;

/**
 * 推荐页横向列表的 View Binding，根 View 即 RecyclerView 本身。
 */
public final class ItemRecommendHorizontalBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView horizontalList;

    private ItemRecommendHorizontalBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView horizontalList) {
        this.rootView = rootView;
        this.horizontalList = horizontalList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recommend_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendHorizontalBinding bind(@NonNull View rootView) {
        // The only failure bind reports itself: a null root throws NullPointerException with
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout's root element to be a RecyclerView or a subclass;
        // otherwise ClassCastException is thrown instead of a missing-view error.
        RecyclerView horizontalList = (RecyclerView) rootView;
        return new ItemRecommendHorizontalBinding(horizontalList, horizontalList);
    }
}
