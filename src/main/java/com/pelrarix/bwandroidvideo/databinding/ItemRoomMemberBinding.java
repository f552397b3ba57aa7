/*
 * Binds the item_room_member layout: a LinearLayout root with an avatar image, a host tag text and
 * a nickname text. bind finds the three children by id and throws naming the first one missing.
 * The inflate overloads inflate the layout, optionally add the root to a parent, and delegate to
 * bind.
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

public final class ItemRoomMemberBinding implements ViewBinding {
    /**
     * Returned by getRoot; the three public fields are views found under it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView watchMemberAvatar;

    @NonNull
    public final TextView watchMemberHostTag;

    @NonNull
    public final TextView watchMemberNickname;

    private ItemRoomMemberBinding(@NonNull LinearLayout rootView, @NonNull ImageView watchMemberAvatar,
            @NonNull TextView watchMemberHostTag, @NonNull TextView watchMemberNickname) {
        this.rootView = rootView;
        this.watchMemberAvatar = watchMemberAvatar;
        this.watchMemberHostTag = watchMemberHostTag;
        this.watchMemberNickname = watchMemberNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRoomMemberBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go avatar, host tag, nickname, and id is reassigned before each, so on a break
        // it holds the missing view's id. If two views are missing, only the earlier one in this
        // order is reported.
        missingId: {
            id = R.id.watch_member_avatar;
            ImageView watchMemberAvatar = ViewBindings.findChildViewById(rootView, id);
            if (watchMemberAvatar == null) {
                break missingId;
            }

            id = R.id.watch_member_host_tag;
            TextView watchMemberHostTag = ViewBindings.findChildViewById(rootView, id);
            if (watchMemberHostTag == null) {
                break missingId;
            }

            id = R.id.watch_member_nickname;
            TextView watchMemberNickname = ViewBindings.findChildViewById(rootView, id);
            if (watchMemberNickname == null) {
                break missingId;
            }

            // Reached only when all three children were found. The root must be a LinearLayout or
            // the cast throws ClassCastException.
            return new ItemRoomMemberBinding((LinearLayout) rootView, watchMemberAvatar, watchMemberHostTag,
                    watchMemberNickname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemRoomMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attaching, so the root gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, and the explicit addView then attaches the root. That step
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_room_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
