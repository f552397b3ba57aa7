/*
 * Binds the item_search_result layout: a ConstraintLayout root whose eleven views, including
 * containers for the cover and blurb, a gradient view and several texts, are exposed as public
 * fields. bind checks the views one by one in alphabetical id order and throws on the first one
 * missing, naming it; only when all are found is the instance built. The inflate overloads inflate
 * the layout, optionally attach it to a parent, and then call bind.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSearchResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView actors;

    @NonNull
    public final TextView blurb;

    /**
     * blurb and cover each have a FrameLayout field of their own, so both the inner view and its
     * container can be reached.
     */
    @NonNull
    public final FrameLayout blurbContainer;

    @NonNull
    public final TextView category;

    @NonNull
    public final ShapeableImageView cover;

    @NonNull
    public final FrameLayout coverContainer;

    @NonNull
    public final TextView externalBadge;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView update;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View updateGradient;

    @NonNull
    public final TextView year;

    private ItemSearchResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actors,
            @NonNull TextView blurb, @NonNull FrameLayout blurbContainer, @NonNull TextView category,
            @NonNull ShapeableImageView cover, @NonNull FrameLayout coverContainer, @NonNull TextView externalBadge,
            @NonNull TextView title, @NonNull TextView update, @NonNull View updateGradient, @NonNull TextView year) {
        this.rootView = rootView;
        this.actors = actors;
        this.blurb = blurb;
        this.blurbContainer = blurbContainer;
        this.category = category;
        this.cover = cover;
        this.coverContainer = coverContainer;
        this.externalBadge = externalBadge;
        this.title = title;
        this.update = update;
        this.updateGradient = updateGradient;
        this.year = year;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchResultBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup. A break jumps past the return to the exception,
        // carrying the id of the view just found missing, and the lookups after that point never
        // run.
        missingId: {
            id = R.id.actors;
            TextView actors = ViewBindings.findChildViewById(rootView, id);
            if (actors == null) {
                break missingId;
            }

            id = R.id.blurb;
            TextView blurb = ViewBindings.findChildViewById(rootView, id);
            if (blurb == null) {
                break missingId;
            }

            id = R.id.blurb_container;
            FrameLayout blurbContainer = ViewBindings.findChildViewById(rootView, id);
            if (blurbContainer == null) {
                break missingId;
            }

            id = R.id.category;
            TextView category = ViewBindings.findChildViewById(rootView, id);
            if (category == null) {
                break missingId;
            }

            // cover must be a ShapeableImageView. Another class under this id throws
            // ClassCastException on assignment rather than breaking.
            id = R.id.cover;
            ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.cover_container;
            FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
            if (coverContainer == null) {
                break missingId;
            }

            id = R.id.external_badge;
            TextView externalBadge = ViewBindings.findChildViewById(rootView, id);
            if (externalBadge == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.update;
            TextView update = ViewBindings.findChildViewById(rootView, id);
            if (update == null) {
                break missingId;
            }

            id = R.id.update_gradient;
            // Typed as View, so any view class under update_gradient passes; only absence fails.
            View updateGradient = ViewBindings.findChildViewById(rootView, id);
            if (updateGradient == null) {
                break missingId;
            }

            id = R.id.year;
            TextView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException. All
            // eleven children are non-null at this point.
            return new ItemSearchResultBinding((ConstraintLayout) rootView, actors, blurb, blurbContainer, category,
                    cover, coverContainer, externalBadge, title, update, updateGradient, year);
        }
        // Example: with actors through external_badge present but title absent, the break at title
        // leaves id as R.id.title, and the thrown message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached row: null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent only for layout params. Attaching
        // then goes through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
