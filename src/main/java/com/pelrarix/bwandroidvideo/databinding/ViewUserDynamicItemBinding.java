/*
 * Binds one user-dynamic list item layout, rooted at a ConstraintLayout, to eighteen typed child
 * fields. Among them are the avatar, nickname, date, text, verified and pending badges, a video
 * capsule, like, comment and share controls, and a CalriVioView. inflate creates the view tree and
 * passes it to bind. bind resolves each child by id in a fixed order and throws on the first one
 * missing, so a returned binding never holds a null field. The views belong to the root, and the
 * binding only keeps references to them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.calrivio.CalriVioView;

/**
 * 用户动态单条视图的 ViewBinding，root 为 {@link ConstraintLayout}。
 */
public final class ViewUserDynamicItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it as a ConstraintLayout so callers
     * need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout dynActions;

    @NonNull
    public final ImageView dynAvatar;

    @NonNull
    public final LinearLayout dynBody;

    /**
     * Typed as plain View, so the layout may use any view class under this id without the lookup
     * failing on a cast.
     */
    @NonNull
    public final View dynBottomGap;

    @NonNull
    public final ImageView dynCommentIcon;

    @NonNull
    public final LinearLayout dynCommentPill;

    @NonNull
    public final TextView dynDate;

    @NonNull
    public final LinearLayout dynLike;

    @NonNull
    public final ImageView dynLikeIcon;

    @NonNull
    public final TextView dynLikeText;

    @NonNull
    public final TextView dynNickname;

    @NonNull
    public final TextView dynPendingBadge;

    @NonNull
    public final ImageView dynShare;

    @NonNull
    public final TextView dynText;

    @NonNull
    public final ImageView dynVerifiedBadge;

    @NonNull
    public final LinearLayout dynVideoCapsule;

    @NonNull
    public final TextView dynVideoTitle;

    /**
     * Bound last in bind, so a missing or mistyped view here is reported only after every other id
     * has resolved.
     */
    @NonNull
    public final CalriVioView dynCalriVio;

    /**
     * Parameter order mirrors the field list, and bind passes its arguments in the same order.
     * Adding a view means updating the field, the parameter, the assignment and the call in bind
     * together. Otherwise two views of the same type could swap silently.
     */
    private ViewUserDynamicItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout dynActions, @NonNull ImageView dynAvatar,
            @NonNull LinearLayout dynBody, @NonNull View dynBottomGap,
            @NonNull ImageView dynCommentIcon, @NonNull LinearLayout dynCommentPill,
            @NonNull TextView dynDate, @NonNull LinearLayout dynLike,
            @NonNull ImageView dynLikeIcon, @NonNull TextView dynLikeText,
            @NonNull TextView dynNickname, @NonNull TextView dynPendingBadge,
            @NonNull ImageView dynShare, @NonNull TextView dynText,
            @NonNull ImageView dynVerifiedBadge, @NonNull LinearLayout dynVideoCapsule,
            @NonNull TextView dynVideoTitle, @NonNull CalriVioView dynCalriVio) {
        this.rootView = rootView;
        this.dynActions = dynActions;
        this.dynAvatar = dynAvatar;
        this.dynBody = dynBody;
        this.dynBottomGap = dynBottomGap;
        this.dynCommentIcon = dynCommentIcon;
        this.dynCommentPill = dynCommentPill;
        this.dynDate = dynDate;
        this.dynLike = dynLike;
        this.dynLikeIcon = dynLikeIcon;
        this.dynLikeText = dynLikeText;
        this.dynNickname = dynNickname;
        this.dynPendingBadge = dynPendingBadge;
        this.dynShare = dynShare;
        this.dynText = dynText;
        this.dynVerifiedBadge = dynVerifiedBadge;
        this.dynVideoCapsule = dynVideoCapsule;
        this.dynVideoTitle = dynVideoTitle;
        this.dynCalriVio = dynCalriVio;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params, because attachToRoot is false; the flag below
        // decides attaching. Passing true for attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.view_user_dynamic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserDynamicItemBinding bind(@NonNull View rootView) {
        // A single id variable is shared by all blocks, so each error branch reads the id it just
        // looked up.
        int id;
        id = R.id.dynActions;
        LinearLayout dynActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (dynActions == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.dynAvatar;
        ImageView dynAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (dynAvatar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.dynBody;
        LinearLayout dynBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (dynBody == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.dynBottomGap;
        // No cast is needed here, because the field is a plain View. Any view found under this id
        // is accepted.
        View dynBottomGap = ViewBindings.findChildViewById(rootView, id);
        if (dynBottomGap == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.dynCommentIcon;
        ImageView dynCommentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (dynCommentIcon == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.dynCommentPill;
        LinearLayout dynCommentPill = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (dynCommentPill == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.dynDate;
        TextView dynDate = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (dynDate == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.dynLike;
        LinearLayout dynLike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (dynLike == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.dynLikeIcon;
        ImageView dynLikeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (dynLikeIcon == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.dynLikeText;
        TextView dynLikeText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (dynLikeText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.dynNickname;
        TextView dynNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (dynNickname == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.dynPendingBadge;
        TextView dynPendingBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (dynPendingBadge == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.dynShare;
        ImageView dynShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (dynShare == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.dynText;
        TextView dynText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (dynText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.dynVerifiedBadge;
        ImageView dynVerifiedBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (dynVerifiedBadge == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.dynVideoCapsule;
        LinearLayout dynVideoCapsule = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (dynVideoCapsule == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.dynVideoTitle;
        TextView dynVideoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (dynVideoTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        id = R.id.dynCalriVio;
        // CalriVioView is an app class. The layout must use it or a subclass under this id, or this
        // cast throws.
        CalriVioView dynCalriVio = (CalriVioView) ViewBindings.findChildViewById(rootView, id);
        if (dynCalriVio == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // rootView is cast only after all lookups, so a root that is not a ConstraintLayout fails
        // with ClassCastException only once every child was found. The arguments must follow the
        // constructor's parameter order. Swapping two of the same type, such as dynDate and
        // dynText, would still compile and bind the wrong views.
        return new ViewUserDynamicItemBinding((ConstraintLayout) rootView, dynActions, dynAvatar,
                dynBody, dynBottomGap, dynCommentIcon, dynCommentPill, dynDate, dynLike,
                dynLikeIcon, dynLikeText, dynNickname, dynPendingBadge, dynShare, dynText,
                dynVerifiedBadge, dynVideoCapsule, dynVideoTitle, dynCalriVio);
    }
}
