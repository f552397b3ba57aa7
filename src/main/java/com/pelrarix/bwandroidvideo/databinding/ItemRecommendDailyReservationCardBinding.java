/*
 * Binds the item_recommend_daily_reservation_card layout, exposing its nine required child views
 * (cover image, title and subtitle, reservation count, badge, fade overlay and the reserve button
 * with its icon and label) as public final fields. inflate turns the layout into a view tree and
 * passes the root to bind; bind finds every child by ID, casts the root to LinearLayout and builds
 * the instance. If any ID is missing, bind throws a NullPointerException naming it, so a layout
 * edit that drops or renames one of these views fails at bind time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;
import com.pelrarix.bwandroidvideo.ui.common.widget.ParentSizedImageView;

/**
 * 每日更新区块中预约卡片的 View Binding。
 */
public final class ItemRecommendDailyReservationCardBinding implements ViewBinding {
    /**
     * Kept apart from the public fields and exposed only through getRoot(), which returns it typed
     * as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View bottomFade;

    @NonNull
    public final TextView comingSoonBadge;

    @NonNull
    public final ParentSizedImageView cover;

    @NonNull
    public final TextView reservationCount;

    @NonNull
    public final LinearLayout reserveBtn;

    @NonNull
    public final ImageView reserveIcon;

    @NonNull
    public final TextView reserveLabel;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private ItemRecommendDailyReservationCardBinding(@NonNull LinearLayout rootView,
                                                     @NonNull View bottomFade,
                                                     @NonNull TextView comingSoonBadge,
                                                     @NonNull ParentSizedImageView cover,
                                                     @NonNull TextView reservationCount,
                                                     @NonNull LinearLayout reserveBtn,
                                                     @NonNull ImageView reserveIcon,
                                                     @NonNull TextView reserveLabel,
                                                     @NonNull TextView subtitle,
                                                     @NonNull TextView title) {
        this.rootView = rootView;
        this.bottomFade = bottomFade;
        this.comingSoonBadge = comingSoonBadge;
        this.cover = cover;
        this.reservationCount = reservationCount;
        this.reserveBtn = reserveBtn;
        this.reserveIcon = reserveIcon;
        this.reserveLabel = reserveLabel;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendDailyReservationCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendDailyReservationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                                   boolean attachToParent) {
        // The parent supplies layout params for the root, but attaching is left to the explicit
        // addView below, so bind always receives the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.item_recommend_daily_reservation_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendDailyReservationCardBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every null check share one throw: id is updated before each
        // lookup, so a break leaves it equal to the ID that was not found.
        missingId: {
            id = R.id.bottom_fade;
            View bottomFade = ViewBindings.findChildViewById(rootView, id);
            if (bottomFade == null) {
                break missingId;
            }

            id = R.id.coming_soon_badge;
            TextView comingSoonBadge = ViewBindings.findChildViewById(rootView, id);
            if (comingSoonBadge == null) {
                break missingId;
            }

            // findChildViewById is generic, so the assignment casts to ParentSizedImageView; if
            // the view with ID cover has another class, this line throws ClassCastException
            // instead of the missing-view error.
            id = R.id.cover;
            ParentSizedImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.reservation_count;
            TextView reservationCount = ViewBindings.findChildViewById(rootView, id);
            if (reservationCount == null) {
                break missingId;
            }

            id = R.id.reserve_btn;
            // Same generic cast: the view with ID reserve_btn must be a LinearLayout.
            LinearLayout reserveBtn = ViewBindings.findChildViewById(rootView, id);
            if (reserveBtn == null) {
                break missingId;
            }

            id = R.id.reserve_icon;
            ImageView reserveIcon = ViewBindings.findChildViewById(rootView, id);
            if (reserveIcon == null) {
                break missingId;
            }

            id = R.id.reserve_label;
            TextView reserveLabel = ViewBindings.findChildViewById(rootView, id);
            if (reserveLabel == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the root must itself be a LinearLayout
            // or the cast throws.
            return new ItemRecommendDailyReservationCardBinding((LinearLayout) rootView, bottomFade, comingSoonBadge,
                    cover, reservationCount, reserveBtn, reserveIcon, reserveLabel, subtitle, title);
        }
        // For example, if cover and title were both removed, id is R.id.cover when the block is
        // left, because cover is searched earlier, and only that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
