/*
 * Binds one user rating item layout, rooted at a ConstraintLayout, to sixteen typed child fields.
 * They cover the avatar, nickname, tier, time, star row, review text, like and reply counters, a
 * video card with cover, title and subtitle, and a CalriVioView. inflate builds the tree and
 * passes it to bind, which resolves each id in a fixed order and throws on the first one missing.
 * A returned binding therefore never holds a null field. The private constructor keeps bind as the
 * only way in.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.calrivio.CalriVioView;
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.review.widget.ReviewStarsView;

/**
 * 用户评分单条视图的 ViewBinding，root 为 {@link ConstraintLayout}。
 */
public final class ViewUserRatingItemBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ratingAvatar;

    @NonNull
    public final ImageView ratingCover;

    @NonNull
    public final LinearLayout ratingLike;

    @NonNull
    public final TextView ratingLikeCount;

    @NonNull
    public final ImageView ratingLikeIcon;

    @NonNull
    public final TextView ratingNickname;

    @NonNull
    public final LinearLayout ratingReply;

    @NonNull
    public final TextView ratingReplyCount;

    /**
     * Typed narrower than TextView. The view under this id must be an AppCompatTextView or a
     * subclass at runtime, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView ratingReview;

    /**
     * An app-defined view type, so the layout must declare ReviewStarsView or a subclass under
     * this id for the cast in bind to pass.
     */
    @NonNull
    public final ReviewStarsView ratingStars;

    @NonNull
    public final TextView ratingTier;

    @NonNull
    public final TextView ratingTime;

    @NonNull
    public final LinearLayout ratingVideoCard;

    @NonNull
    public final TextView ratingVideoSubtitle;

    @NonNull
    public final TextView ratingVideoTitle;

    /**
     * Also an app-defined type. It is resolved last, so a problem with it surfaces only after the
     * other fifteen lookups succeed.
     */
    @NonNull
    public final CalriVioView ratingCalriVio;

    /**
     * Parameter order matches the field list and the argument order at the end of bind. Adding or
     * removing a view means changing the field, the parameter, the assignment and that call
     * together.
     */
    private ViewUserRatingItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ratingAvatar, @NonNull ImageView ratingCover,
            @NonNull LinearLayout ratingLike, @NonNull TextView ratingLikeCount,
            @NonNull ImageView ratingLikeIcon, @NonNull TextView ratingNickname,
            @NonNull LinearLayout ratingReply, @NonNull TextView ratingReplyCount,
            @NonNull AppCompatTextView ratingReview, @NonNull ReviewStarsView ratingStars,
            @NonNull TextView ratingTier, @NonNull TextView ratingTime,
            @NonNull LinearLayout ratingVideoCard, @NonNull TextView ratingVideoSubtitle,
            @NonNull TextView ratingVideoTitle, @NonNull CalriVioView ratingCalriVio) {
        this.rootView = rootView;
        this.ratingAvatar = ratingAvatar;
        this.ratingCover = ratingCover;
        this.ratingLike = ratingLike;
        this.ratingLikeCount = ratingLikeCount;
        this.ratingLikeIcon = ratingLikeIcon;
        this.ratingNickname = ratingNickname;
        this.ratingReply = ratingReply;
        this.ratingReplyCount = ratingReplyCount;
        this.ratingReview = ratingReview;
        this.ratingStars = ratingStars;
        this.ratingTier = ratingTier;
        this.ratingTime = ratingTime;
        this.ratingVideoCard = ratingVideoCard;
        this.ratingVideoSubtitle = ratingVideoSubtitle;
        this.ratingVideoTitle = ratingVideoTitle;
        this.ratingCalriVio = ratingCalriVio;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserRatingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params, because attachToRoot is false; attaching is left to
        // the flag. Passing true for attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.view_user_rating_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserRatingItemBinding bind(@NonNull View rootView) {
        // A single id variable is shared across blocks, so each error branch names the id looked
        // up just before it.
        int id;
        id = R.id.ratingAvatar;
        ImageView ratingAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ratingAvatar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.ratingCover;
        ImageView ratingCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ratingCover == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.ratingLike;
        LinearLayout ratingLike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (ratingLike == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.ratingLikeCount;
        TextView ratingLikeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (ratingLikeCount == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.ratingLikeIcon;
        ImageView ratingLikeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ratingLikeIcon == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.ratingNickname;
        TextView ratingNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (ratingNickname == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.ratingReply;
        LinearLayout ratingReply = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (ratingReply == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.ratingReplyCount;
        TextView ratingReplyCount = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (ratingReplyCount == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.ratingReview;
        // The cast runs before the null check. A null result passes the cast and reaches the
        // check, while a view of the wrong class throws ClassCastException first.
        AppCompatTextView ratingReview =
                (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (ratingReview == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.ratingStars;
        ReviewStarsView ratingStars =
                (ReviewStarsView) ViewBindings.findChildViewById(rootView, id);
        if (ratingStars == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.ratingTier;
        TextView ratingTier = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (ratingTier == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.ratingTime;
        TextView ratingTime = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (ratingTime == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.ratingVideoCard;
        LinearLayout ratingVideoCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (ratingVideoCard == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.ratingVideoSubtitle;
        TextView ratingVideoSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (ratingVideoSubtitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.ratingVideoTitle;
        TextView ratingVideoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (ratingVideoTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.ratingCalriVio;
        CalriVioView ratingCalriVio = (CalriVioView) ViewBindings.findChildViewById(rootView, id);
        if (ratingCalriVio == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root cast happens after all lookups, so a non-ConstraintLayout root fails only when
        // every child is present. The arguments follow the constructor order. Several are
        // TextViews, for example ratingVideoTitle and ratingVideoSubtitle, so a swap would compile
        // and misbind.
        return new ViewUserRatingItemBinding((ConstraintLayout) rootView, ratingAvatar, ratingCover,
                ratingLike, ratingLikeCount, ratingLikeIcon, ratingNickname, ratingReply,
                ratingReplyCount, ratingReview, ratingStars, ratingTier, ratingTime,
                ratingVideoCard, ratingVideoSubtitle, ratingVideoTitle, ratingCalriVio);
    }
}
