/*
 * Gives typed access to the views of the room management panel layout: the copy-invite and exit
 * texts, a mask, a member list, its label, the panel and the room code text. The inflate overloads
 * create the layout and call bind, which finds each view by ID in order and builds the binding
 * with the root cast to FrameLayout. If any of the seven lookups fails, bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

/**
 * 「一起看」房间管理面板。
 */
public final class DialogWatchRoomManageBinding implements ViewBinding {
    @NonNull
    public final TextView watchManageCopyInvite;
    @NonNull
    public final TextView watchManageExit;
    @NonNull
    public final View watchManageMask;
    /**
     * bind only finds this RecyclerView; nothing here sets an adapter on it.
     */
    @NonNull
    public final RecyclerView watchManageMembers;
    @NonNull
    public final TextView watchManageMembersLabel;
    @NonNull
    public final LinearLayout watchManagePanel;
    @NonNull
    public final TextView watchManageRoomCode;
    /**
     * The only reference to the root; unlike the other two dialog bindings, there is no public
     * root field, so callers reach it only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private; bind is the single place that builds an instance, after all seven views are found.
     */
    private DialogWatchRoomManageBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView watchManageCopyInvite,
            @NonNull TextView watchManageExit,
            @NonNull View watchManageMask,
            @NonNull RecyclerView watchManageMembers,
            @NonNull TextView watchManageMembersLabel,
            @NonNull LinearLayout watchManagePanel,
            @NonNull TextView watchManageRoomCode) {
        this.rootView = rootView;
        this.watchManageCopyInvite = watchManageCopyInvite;
        this.watchManageExit = watchManageExit;
        this.watchManageMask = watchManageMask;
        this.watchManageMembers = watchManageMembers;
        this.watchManageMembersLabel = watchManageMembersLabel;
        this.watchManagePanel = watchManagePanel;
        this.watchManageRoomCode = watchManageRoomCode;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root gets no layout parameters from a
     * container.
     */
    @NonNull
    public static DialogWatchRoomManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWatchRoomManageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root. Attaching happens
        // in the next step only on request, and then requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_watch_room_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWatchRoomManageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id; a null result breaks out of this block to the
        // throw after it.
        missingId: {
            id = R.id.watchManageCopyInvite;
            TextView watchManageCopyInvite = ViewBindings.findChildViewById(rootView, id);
            if (watchManageCopyInvite == null) {
                break missingId;
            }
            id = R.id.watchManageExit;
            TextView watchManageExit = ViewBindings.findChildViewById(rootView, id);
            if (watchManageExit == null) {
                break missingId;
            }
            id = R.id.watchManageMask;
            View watchManageMask = ViewBindings.findChildViewById(rootView, id);
            if (watchManageMask == null) {
                break missingId;
            }
            id = R.id.watchManageMembers;
            // The generic return type is cast to RecyclerView at this assignment, so a view of
            // another class with this ID throws ClassCastException.
            RecyclerView watchManageMembers = ViewBindings.findChildViewById(rootView, id);
            if (watchManageMembers == null) {
                break missingId;
            }
            id = R.id.watchManageMembersLabel;
            TextView watchManageMembersLabel = ViewBindings.findChildViewById(rootView, id);
            if (watchManageMembersLabel == null) {
                break missingId;
            }
            id = R.id.watchManagePanel;
            LinearLayout watchManagePanel = ViewBindings.findChildViewById(rootView, id);
            if (watchManagePanel == null) {
                break missingId;
            }
            id = R.id.watchManageRoomCode;
            TextView watchManageRoomCode = ViewBindings.findChildViewById(rootView, id);
            if (watchManageRoomCode == null) {
                break missingId;
            }
            // The root is cast inline here, so a layout whose root is not a FrameLayout fails with
            // ClassCastException only after all lookups have succeeded.
            return new DialogWatchRoomManageBinding(
                    (FrameLayout) rootView,
                    watchManageCopyInvite,
                    watchManageExit,
                    watchManageMask,
                    watchManageMembers,
                    watchManageMembersLabel,
                    watchManagePanel,
                    watchManageRoomCode);
        }
        // Builds the message from the resource name of the first missing ID, e.g. a missing
        // watchManageRoomCode is reported under that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
