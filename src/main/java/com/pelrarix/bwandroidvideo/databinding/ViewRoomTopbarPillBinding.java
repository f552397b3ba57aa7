/*
 * Binds the room top bar pill layout: two TextView children plus the root LinearLayout. The root
 * is exposed twice, once through getRoot and once as the watchRoomTopbar field. Only the two
 * children are looked up, in a fixed order, and a missing one ends bind with NullPointerException
 * naming its resource.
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

public final class ViewRoomTopbarPillBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView watchRoomExit;

    @NonNull
    public final TextView watchRoomManage;

    /**
     * Always the same object as rootView, so changes made through either reference affect the one
     * view.
     */
    @NonNull
    public final LinearLayout watchRoomTopbar;

    private ViewRoomTopbarPillBinding(@NonNull LinearLayout rootView,
            @NonNull TextView watchRoomExit, @NonNull TextView watchRoomManage,
            @NonNull LinearLayout watchRoomTopbar) {
        this.rootView = rootView;
        this.watchRoomExit = watchRoomExit;
        this.watchRoomManage = watchRoomManage;
        this.watchRoomTopbar = watchRoomTopbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRoomTopbarPillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRoomTopbarPillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, and attaching is done only by the explicit addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_room_topbar_pill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRoomTopbarPillBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If both children are missing, watch_room_exit is the one named, because it is
            // checked first.
            id = R.id.watch_room_exit;
            TextView watchRoomExit = ViewBindings.findChildViewById(rootView, id);
            if (watchRoomExit == null) {
                break missingId;
            }

            id = R.id.watch_room_manage;
            TextView watchRoomManage = ViewBindings.findChildViewById(rootView, id);
            if (watchRoomManage == null) {
                break missingId;
            }

            // The root view itself is the top bar.
            LinearLayout watchRoomTopbar = (LinearLayout) rootView;

            // The root is cast rather than looked up because findChildViewById searches only
            // children and would never match the root's own ID. Both casts act on the same
            // rootView, and a root of another type throws ClassCastException here, after both
            // children were found.
            return new ViewRoomTopbarPillBinding((LinearLayout) rootView, watchRoomExit,
                    watchRoomManage, watchRoomTopbar);
        }
        // id still holds the ID of the child whose lookup broke out of the block, and it is turned
        // into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
