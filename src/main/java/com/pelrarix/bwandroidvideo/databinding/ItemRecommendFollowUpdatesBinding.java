/*
 * Binds the item_recommend_follow_updates layout, exposing a card, a row, a title, a chevron, a
 * deck with a Space slot and three ShapeableImageView posters. inflate builds the tree and passes
 * the root to bind. bind resolves nine children by ID and takes the tenth field,
 * followUpdatesRoot, from the root view itself, so the constructor receives that FrameLayout
 * twice. A missing ID ends in a NullPointerException naming it.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * 推荐页追更动态区块的 View Binding。
 */
public final class ItemRecommendFollowUpdatesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout followUpdatesCard;

    @NonNull
    public final ImageView followUpdatesChevron;

    @NonNull
    public final FrameLayout followUpdatesDeck;

    /**
     * Typed Space, so the followUpdatesDeckSlot view must be a Space or the generic cast in bind
     * throws ClassCastException.
     */
    @NonNull
    public final Space followUpdatesDeckSlot;

    /**
     * The three posters are separate fields; bind requires all three poster IDs, and a layout with
     * fewer fails at the first one missing.
     */
    @NonNull
    public final ShapeableImageView followUpdatesPoster0;

    @NonNull
    public final ShapeableImageView followUpdatesPoster1;

    @NonNull
    public final ShapeableImageView followUpdatesPoster2;

    /** 根容器，与 getRoot() 为同一个 View */
    @NonNull
    public final FrameLayout followUpdatesRoot;

    @NonNull
    public final LinearLayout followUpdatesRow;

    @NonNull
    public final TextView followUpdatesTitle;

    private ItemRecommendFollowUpdatesBinding(@NonNull FrameLayout rootView,
                                              @NonNull FrameLayout followUpdatesCard,
                                              @NonNull ImageView followUpdatesChevron,
                                              @NonNull FrameLayout followUpdatesDeck,
                                              @NonNull Space followUpdatesDeckSlot,
                                              @NonNull ShapeableImageView followUpdatesPoster0,
                                              @NonNull ShapeableImageView followUpdatesPoster1,
                                              @NonNull ShapeableImageView followUpdatesPoster2,
                                              @NonNull FrameLayout followUpdatesRoot,
                                              @NonNull LinearLayout followUpdatesRow,
                                              @NonNull TextView followUpdatesTitle) {
        this.rootView = rootView;
        this.followUpdatesCard = followUpdatesCard;
        this.followUpdatesChevron = followUpdatesChevron;
        this.followUpdatesDeck = followUpdatesDeck;
        this.followUpdatesDeckSlot = followUpdatesDeckSlot;
        this.followUpdatesPoster0 = followUpdatesPoster0;
        this.followUpdatesPoster1 = followUpdatesPoster1;
        this.followUpdatesPoster2 = followUpdatesPoster2;
        this.followUpdatesRoot = followUpdatesRoot;
        this.followUpdatesRow = followUpdatesRow;
        this.followUpdatesTitle = followUpdatesTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendFollowUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendFollowUpdatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done afterwards by addView, so
        // bind receives the inflated root.
        View root = inflater.inflate(R.layout.item_recommend_follow_updates, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendFollowUpdatesBinding bind(@NonNull View rootView) {
        int id;
        // IDs here are camelCase resource names that match the field names; as elsewhere, id is
        // set before each lookup so a break leaves the failing ID in it.
        missingId: {
            id = R.id.followUpdatesCard;
            FrameLayout followUpdatesCard = ViewBindings.findChildViewById(rootView, id);
            if (followUpdatesCard == null) {
                break missingId;
            }

            id = R.id.followUpdatesChevron;
            ImageView followUpdatesChevron = ViewBindings.findChildViewById(rootView, id);
            if (followUpdatesChevron == null) {
                break missingId;
            }

            id = R.id.followUpdatesDeck;
            FrameLayout followUpdatesDeck = ViewBindings.findChildViewById(rootView, id);
            if (followUpdatesDeck == null) {
                break missingId;
            }

            id = R.id.followUpdatesDeckSlot;
            Space followUpdatesDeckSlot = ViewBindings.findChildViewById(rootView, id);
            if (followUpdatesDeckSlot == null) {
                break missingId;
            }

            id = R.id.followUpdatesPoster0;
            ShapeableImageView followUpdatesPoster0 = ViewBindings.findChildViewById(rootView, id);
            if (followUpdatesPoster0 == null) {
                break missingId;
            }

            id = R.id.followUpdatesPoster1;
            ShapeableImageView followUpdatesPoster1 = ViewBindings.findChildViewById(rootView, id);
            if (followUpdatesPoster1 == null) {
                break missingId;
            }

            id = R.id.followUpdatesPoster2;
            ShapeableImageView followUpdatesPoster2 = ViewBindings.findChildViewById(rootView, id);
            if (followUpdatesPoster2 == null) {
                break missingId;
            }

            // The root is not looked up: ViewBindings.findChildViewById searches below the root,
            // so the root's own ID would not be found. This cast also means a root that is not a
            // FrameLayout throws ClassCastException before the remaining lookups run.
            FrameLayout followUpdatesRoot = (FrameLayout) rootView;

            // Lookups resume after the root cast; row and title are checked last, so they are
            // reported only if every earlier view exists.
            id = R.id.followUpdatesRow;
            LinearLayout followUpdatesRow = ViewBindings.findChildViewById(rootView, id);
            if (followUpdatesRow == null) {
                break missingId;
            }

            id = R.id.followUpdatesTitle;
            TextView followUpdatesTitle = ViewBindings.findChildViewById(rootView, id);
            if (followUpdatesTitle == null) {
                break missingId;
            }

            // Argument order must match the constructor: the root goes first as rootView and again
            // in the ninth position as followUpdatesRoot.
            return new ItemRecommendFollowUpdatesBinding(followUpdatesRoot, followUpdatesCard, followUpdatesChevron,
                    followUpdatesDeck, followUpdatesDeckSlot, followUpdatesPoster0, followUpdatesPoster1,
                    followUpdatesPoster2, followUpdatesRoot, followUpdatesRow, followUpdatesTitle);
        }
        // Example: if followUpdatesPoster1 is missing, card through poster0 are found, id is
        // R.id.followUpdatesPoster1 at the break, and the message names it; the root cast has not
        // run yet.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
