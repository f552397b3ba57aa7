/*
 * Binds the item_search_ranking_row layout: a LinearLayout root with a ShapeableImageView cover,
 * rank, subtitle and title texts, and a tags LinearLayout. bind searches the five children in
 * alphabetical id order and fails on the first absent one, naming its resource. inflate creates
 * the view tree and passes it to bind.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSearchRankingRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView cover;

    @NonNull
    public final TextView rank;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final LinearLayout tags;

    @NonNull
    public final TextView title;

    private ItemSearchRankingRowBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView cover,
            @NonNull TextView rank, @NonNull TextView subtitle, @NonNull LinearLayout tags, @NonNull TextView title) {
        this.rootView = rootView;
        this.cover = cover;
        this.rank = rank;
        this.subtitle = subtitle;
        this.tags = tags;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchRankingRowBinding bind(@NonNull View rootView) {
        int id;
        // id carries the id under search into the exception path below. For example, if cover and
        // rank exist but subtitle does not, the break at subtitle leaves id as R.id.subtitle and
        // the message names that resource.
        missingId: {
            id = R.id.cover;
            // ShapeableImageView is a Material Components class. A cover of any other view class
            // fails the assignment's cast with ClassCastException.
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.rank;
            TextView rank = ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tags;
            LinearLayout tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // All five references are non-null here, matching the @NonNull fields.
            return new ItemSearchRankingRowBinding((LinearLayout) rootView, cover, rank, subtitle, tags, title);
        }
        // The name is resolved through the root's resources, so the message shows
        // package:type/name rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSearchRankingRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchRankingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Because attachToRoot is false, parent, when given, only shapes layout params. Attaching
        // is left to addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search_ranking_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
