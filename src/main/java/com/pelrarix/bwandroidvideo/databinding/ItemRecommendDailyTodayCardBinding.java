/*
 * Binds the item_recommend_daily_today_card layout: inflate builds the view tree, and bind looks
 * up nine child views in a fixed order and returns a binding holding them as public final fields
 * with a LinearLayout root. The fields cover the cover image and fade, the title and update texts,
 * and a follow button with its icon and label. A failed lookup on any ID ends in one
 * NullPointerException naming the first missing ID.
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
 * 每日更新区块中今日更新卡片的 View Binding。
 */
public final class ItemRecommendDailyTodayCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View bottomFade;

    @NonNull
    public final ParentSizedImageView cover;

    @NonNull
    public final LinearLayout followBtn;

    @NonNull
    public final ImageView followIcon;

    @NonNull
    public final TextView followLabel;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView updateInfo;

    @NonNull
    public final TextView updateTime;

    /**
     * Filled from the view with ID vip_tag, so the field name differs from the one that ID would
     * give; callers reach that view through calriVio.
     */
    @NonNull
    public final TextView calriVio;

    private ItemRecommendDailyTodayCardBinding(@NonNull LinearLayout rootView,
                                               @NonNull View bottomFade,
                                               @NonNull ParentSizedImageView cover,
                                               @NonNull LinearLayout followBtn,
                                               @NonNull ImageView followIcon,
                                               @NonNull TextView followLabel,
                                               @NonNull TextView title,
                                               @NonNull TextView updateInfo,
                                               @NonNull TextView updateTime,
                                               @NonNull TextView calriVio) {
        this.rootView = rootView;
        this.bottomFade = bottomFade;
        this.cover = cover;
        this.followBtn = followBtn;
        this.followIcon = followIcon;
        this.followLabel = followLabel;
        this.title = title;
        this.updateInfo = updateInfo;
        this.updateTime = updateTime;
        this.calriVio = calriVio;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendDailyTodayCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendDailyTodayCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Inflating with the parent but attach false gives the root the parent's layout params
        // while returning the root, not the parent, for bind.
        View root = inflater.inflate(R.layout.item_recommend_daily_today_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendDailyTodayCardBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress; the first null result breaks here with id still set,
        // skipping all later lookups and the constructor.
        missingId: {
            id = R.id.bottom_fade;
            View bottomFade = ViewBindings.findChildViewById(rootView, id);
            if (bottomFade == null) {
                break missingId;
            }

            id = R.id.cover;
            ParentSizedImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.follow_btn;
            // The generic lookup casts on assignment, so the follow_btn view must be a
            // LinearLayout.
            LinearLayout followBtn = ViewBindings.findChildViewById(rootView, id);
            if (followBtn == null) {
                break missingId;
            }

            id = R.id.follow_icon;
            ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
            if (followIcon == null) {
                break missingId;
            }

            id = R.id.follow_label;
            TextView followLabel = ViewBindings.findChildViewById(rootView, id);
            if (followLabel == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.update_info;
            TextView updateInfo = ViewBindings.findChildViewById(rootView, id);
            if (updateInfo == null) {
                break missingId;
            }

            id = R.id.update_time;
            TextView updateTime = ViewBindings.findChildViewById(rootView, id);
            if (updateTime == null) {
                break missingId;
            }

            // The last lookup, and the only one whose ID (vip_tag) differs from its local name; if
            // this view is missing, the message names vip_tag.
            id = R.id.vip_tag;
            TextView calriVio = ViewBindings.findChildViewById(rootView, id);
            if (calriVio == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; otherwise
            // ClassCastException is thrown after all lookups succeeded.
            return new ItemRecommendDailyTodayCardBinding((LinearLayout) rootView, bottomFade, cover, followBtn,
                    followIcon, followLabel, title, updateInfo, updateTime, calriVio);
        }
        // Example: with update_time absent, lookups for bottom_fade through update_info succeed,
        // the break happens with id = R.id.update_time, and getResourceName turns it into the full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
