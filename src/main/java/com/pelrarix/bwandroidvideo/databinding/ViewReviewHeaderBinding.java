/*
 * Binds the review header layout to nineteen typed child views, so callers reach each child
 * without calling findViewById themselves. Instances come only from bind. bind is either called
 * directly on an existing view tree or reached through the inflate overloads, which inflate the
 * layout first and then hand its root to bind. bind looks the children up in a fixed order and
 * stops at the first one that is absent, turning that ID into its resource name for the exception
 * message. The root must be a LinearLayout, since bind casts it once every lookup has succeeded.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.CompactLineTextView;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.review.widget.ReviewStarsView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds references only. It keeps no other state and changes none of the views, so any header
 * behaviour lives with the code that uses these fields.
 */
public final class ViewReviewHeaderBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns it with its concrete LinearLayout type
     * rather than as a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is final and non-null once the constructor runs, because bind refuses to
     * construct the object when any lookup returns null.
     */
    @NonNull
    public final AppCompatTextView ratingCount;

    @NonNull
    public final LinearLayout ratingDistContainer;

    @NonNull
    public final ImageView ratingLaurelLeft;

    @NonNull
    public final ImageView ratingLaurelRight;

    @NonNull
    public final LinearLayout ratingPickerCard;

    @NonNull
    public final LinearLayout ratingPickerStars;

    @NonNull
    public final CompactLineTextView ratingPickerSubtitle;

    @NonNull
    public final ShapeableImageView ratingPoster;

    @NonNull
    public final LinearLayout ratingProgressCard;

    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View ratingProgressFill;

    @NonNull
    public final CompactLineTextView ratingProgressText;

    @NonNull
    public final AppCompatTextView ratingProgressTitle;

    @NonNull
    public final FrameLayout ratingProgressTrack;

    @NonNull
    public final AppCompatTextView ratingScore;

    @NonNull
    public final TextView reviewMineBadge;

    @NonNull
    public final LinearLayout reviewRatedCard;

    /**
     * Uses the app's own ReviewStarsView type. If the layout puts a view of another class under
     * this ID, bind fails with ClassCastException instead of reporting a missing view.
     */
    @NonNull
    public final ReviewStarsView reviewRatedStars;

    @NonNull
    public final TextView reviewRatedTier;

    @NonNull
    public final TextView reviewWriteText;

    /**
     * Private, so bind is the only way to get an instance. It stores each argument without checks,
     * relying on bind to have rejected nulls already.
     */
    private ViewReviewHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView ratingCount, @NonNull LinearLayout ratingDistContainer,
            @NonNull ImageView ratingLaurelLeft, @NonNull ImageView ratingLaurelRight,
            @NonNull LinearLayout ratingPickerCard, @NonNull LinearLayout ratingPickerStars,
            @NonNull CompactLineTextView ratingPickerSubtitle,
            @NonNull ShapeableImageView ratingPoster, @NonNull LinearLayout ratingProgressCard,
            @NonNull View ratingProgressFill, @NonNull CompactLineTextView ratingProgressText,
            @NonNull AppCompatTextView ratingProgressTitle,
            @NonNull FrameLayout ratingProgressTrack, @NonNull AppCompatTextView ratingScore,
            @NonNull TextView reviewMineBadge, @NonNull LinearLayout reviewRatedCard,
            @NonNull ReviewStarsView reviewRatedStars, @NonNull TextView reviewRatedTier,
            @NonNull TextView reviewWriteText) {
        this.rootView = rootView;
        this.ratingCount = ratingCount;
        this.ratingDistContainer = ratingDistContainer;
        this.ratingLaurelLeft = ratingLaurelLeft;
        this.ratingLaurelRight = ratingLaurelRight;
        this.ratingPickerCard = ratingPickerCard;
        this.ratingPickerStars = ratingPickerStars;
        this.ratingPickerSubtitle = ratingPickerSubtitle;
        this.ratingPoster = ratingPoster;
        this.ratingProgressCard = ratingProgressCard;
        this.ratingProgressFill = ratingProgressFill;
        this.ratingProgressText = ratingProgressText;
        this.ratingProgressTitle = ratingProgressTitle;
        this.ratingProgressTrack = ratingProgressTrack;
        this.ratingScore = ratingScore;
        this.reviewMineBadge = reviewMineBadge;
        this.reviewRatedCard = reviewRatedCard;
        this.reviewRatedStars = reviewRatedStars;
        this.reviewRatedTier = reviewRatedTier;
        this.reviewWriteText = reviewWriteText;
    }

    /**
     * Returns the same object bind received. For a binding made by inflate this is the newly
     * inflated layout root, whether or not it was added to a parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attachment. Without a parent the
     * inflater cannot turn the root's layout_ attributes into LayoutParams, and the caller must
     * add getRoot() to a container itself.
     */
    @NonNull
    public static ViewReviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent only supplies the type of
        // LayoutParams to build. When attachToParent is true, parent must be non-null or the
        // addView call below throws NullPointerException.
        View root = inflater.inflate(R.layout.view_review_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root rather than on parent, so the lookups are confined to this
        // layout's own subtree.
        return bind(root);
    }

    /**
     * Resolves every required child of rootView and returns a binding, or throws
     * NullPointerException naming the first missing ID.
     */
    @NonNull
    public static ViewReviewHeaderBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed.
        int id;
        // A break out of this block is the only route to the exception below, since the block
        // otherwise ends in return.
        missingId: {
            // id is set before each lookup so it always matches the view being searched for.
            // Setting it after the null check would make the message name the previous ID.
            id = R.id.rating_count;
            // findChildViewById searches the children of rootView, not rootView itself. Because
            // its return type is generic, a view of another class under this ID throws
            // ClassCastException at this assignment rather than yielding null.
            AppCompatTextView ratingCount = ViewBindings.findChildViewById(rootView, id);
            if (ratingCount == null) {
                break missingId;
            }

            id = R.id.rating_dist_container;
            LinearLayout ratingDistContainer = ViewBindings.findChildViewById(rootView, id);
            if (ratingDistContainer == null) {
                break missingId;
            }

            id = R.id.rating_laurel_left;
            ImageView ratingLaurelLeft = ViewBindings.findChildViewById(rootView, id);
            if (ratingLaurelLeft == null) {
                break missingId;
            }

            id = R.id.rating_laurel_right;
            ImageView ratingLaurelRight = ViewBindings.findChildViewById(rootView, id);
            if (ratingLaurelRight == null) {
                break missingId;
            }

            id = R.id.rating_picker_card;
            LinearLayout ratingPickerCard = ViewBindings.findChildViewById(rootView, id);
            if (ratingPickerCard == null) {
                break missingId;
            }

            id = R.id.rating_picker_stars;
            LinearLayout ratingPickerStars = ViewBindings.findChildViewById(rootView, id);
            if (ratingPickerStars == null) {
                break missingId;
            }

            id = R.id.rating_picker_subtitle;
            CompactLineTextView ratingPickerSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (ratingPickerSubtitle == null) {
                break missingId;
            }

            id = R.id.rating_poster;
            ShapeableImageView ratingPoster = ViewBindings.findChildViewById(rootView, id);
            if (ratingPoster == null) {
                break missingId;
            }

            id = R.id.rating_progress_card;
            LinearLayout ratingProgressCard = ViewBindings.findChildViewById(rootView, id);
            if (ratingProgressCard == null) {
                break missingId;
            }

            id = R.id.rating_progress_fill;
            View ratingProgressFill = ViewBindings.findChildViewById(rootView, id);
            if (ratingProgressFill == null) {
                break missingId;
            }

            id = R.id.rating_progress_text;
            CompactLineTextView ratingProgressText = ViewBindings.findChildViewById(rootView, id);
            if (ratingProgressText == null) {
                break missingId;
            }

            id = R.id.rating_progress_title;
            AppCompatTextView ratingProgressTitle = ViewBindings.findChildViewById(rootView, id);
            if (ratingProgressTitle == null) {
                break missingId;
            }

            id = R.id.rating_progress_track;
            FrameLayout ratingProgressTrack = ViewBindings.findChildViewById(rootView, id);
            if (ratingProgressTrack == null) {
                break missingId;
            }

            id = R.id.rating_score;
            AppCompatTextView ratingScore = ViewBindings.findChildViewById(rootView, id);
            if (ratingScore == null) {
                break missingId;
            }

            id = R.id.review_mine_badge;
            TextView reviewMineBadge = ViewBindings.findChildViewById(rootView, id);
            if (reviewMineBadge == null) {
                break missingId;
            }

            id = R.id.review_rated_card;
            LinearLayout reviewRatedCard = ViewBindings.findChildViewById(rootView, id);
            if (reviewRatedCard == null) {
                break missingId;
            }

            id = R.id.review_rated_stars;
            ReviewStarsView reviewRatedStars = ViewBindings.findChildViewById(rootView, id);
            if (reviewRatedStars == null) {
                break missingId;
            }

            id = R.id.review_rated_tier;
            TextView reviewRatedTier = ViewBindings.findChildViewById(rootView, id);
            if (reviewRatedTier == null) {
                break missingId;
            }

            id = R.id.review_write_text;
            TextView reviewWriteText = ViewBindings.findChildViewById(rootView, id);
            if (reviewWriteText == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups returned non-null views. The cast of rootView
            // then throws ClassCastException if the root is not a LinearLayout.
            return new ViewReviewHeaderBinding((LinearLayout) rootView, ratingCount,
                    ratingDistContainer, ratingLaurelLeft, ratingLaurelRight, ratingPickerCard,
                    ratingPickerStars, ratingPickerSubtitle, ratingPoster, ratingProgressCard,
                    ratingProgressFill, ratingProgressText, ratingProgressTitle, ratingProgressTrack,
                    ratingScore, reviewMineBadge, reviewRatedCard, reviewRatedStars,
                    reviewRatedTier, reviewWriteText);
        }
        // Example: if rating_score is absent, thirteen lookups succeed and the fourteenth breaks
        // out with id still set to R.id.rating_score. getResourceName then yields a name of the
        // form package:id/rating_score, and it throws Resources.NotFoundException instead if the
        // ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // This local shares its name with the block label without clashing, because Java keeps
        // labels in a separate namespace.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
